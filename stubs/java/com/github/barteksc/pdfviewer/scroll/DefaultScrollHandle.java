// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle: the scroll handle the
// callers hand to PDFView; the stand-in PDFView draws no handle, so it only keeps its context.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    final Context context;

    public DefaultScrollHandle(Context context) {
        this.context = context;
    }
}
