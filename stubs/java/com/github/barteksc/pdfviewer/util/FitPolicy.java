// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.util.FitPolicy: how pages fit the view (the stand-in
// PDFView always fits the page width).
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    BOTH
}
