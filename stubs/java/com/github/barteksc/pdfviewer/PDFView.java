// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView (the served fork needs Android-only native
// pdfium). load() reads the file and reports its page count through OnLoadCompleteListener.loadComplete(int): counted
// by android.graphics.pdf.PdfRenderer where it runs (which then also draws the page at the current position, fitted to
// the width), otherwise by counting the file's "/Type /Page" objects. The position (0..1 through the document) is kept.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private int pageCount;
    private float positionOffset;
    private PdfRenderer renderer;
    private Bitmap pageBitmap;
    private int pageShown = -1;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * moveHandle is ignored and nothing scrolls; the value only chooses which page onDraw renders.
     */
    public void setPositionOffset(float progress, boolean moveHandle) {
        positionOffset = progress;
        invalidate();
    }

    public float getPositionOffset() {
        return positionOffset;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Runs synchronously, so loadComplete fires before load() returns, and a read error is thrown
     * as IllegalStateException; the library loads in the background and reports errors to an
     * onError listener instead.
     */
    private void load(File file, OnLoadCompleteListener listener) {
        closeRenderer();
        positionOffset = 0;
        try {
            pageCount = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? openRenderer(file) : countPages(file);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
        invalidate();
        if (listener != null) {
            listener.loadComplete(pageCount);
        }
    }

    private int openRenderer(File file) throws IOException {
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            if (renderer.getPageCount() > 0) {
                return renderer.getPageCount();
            }
            closeRenderer();
        } catch (LinkageError | RuntimeException e) {
            renderer = null;
        }
        // no working native PDF renderer here (a JVM host)
        return countPages(file);
    }

    private static int countPages(File file) throws IOException {
        RandomAccessFile in = new RandomAccessFile(file, "r");
        byte[] bytes = new byte[(int) in.length()];
        try {
            in.readFully(bytes);
        } finally {
            in.close();
        }
        Matcher matcher = PAGE.matcher(new String(bytes, "ISO-8859-1"));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    private void closeRenderer() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        pageShown = -1;
    }

    @Override
    protected void onDetachedFromWindow() {
        closeRenderer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || renderer == null || pageCount == 0 || getWidth() == 0) {
            return;
        }
        int index = Math.max(0, Math.min(pageCount - 1, (int) (positionOffset * pageCount)));
        if (index != pageShown || pageBitmap == null || pageBitmap.getWidth() != getWidth()) {
            PdfRenderer.Page page = renderer.openPage(index);
            pageBitmap = Bitmap.createBitmap(getWidth(), Math.max(1, getWidth() * page.getHeight() / page.getWidth()), Bitmap.Config.ARGB_8888);
            pageBitmap.eraseColor(Color.WHITE);
            page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            pageShown = index;
        }
        canvas.drawBitmap(pageBitmap, 0, 0, null);
    }

    /**
     * swipeHorizontal, scrollHandle, spacing and pageFitPolicy are only stored and never read, so
     * these options change nothing in this stub.
     */
    public class Configurator {
        private final File file;
        private OnLoadCompleteListener onLoadCompleteListener;
        private boolean swipeHorizontal;
        private DefaultScrollHandle scrollHandle;
        private int spacing;
        private FitPolicy pageFitPolicy;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            this.pageFitPolicy = pageFitPolicy;
            return this;
        }

        public void load() {
            PDFView.this.load(file, onLoadCompleteListener);
        }
    }
}
