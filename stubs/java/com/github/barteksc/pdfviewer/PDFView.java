// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer) PDFView, written from the app's callers; pages are drawn by the framework's PdfRenderer.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import java.io.File;
import java.io.IOException;

/**
 * Shows the pages of a PDF file one below the other, each drawn to the view's width. Scrolling
 * reports the page at the top and how far into it the view is.
 */
public class PDFView extends ScrollView {

    private final LinearLayout pages;
    private boolean recycled = true;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public boolean isRecycled() {
        return recycled;
    }

    /** Drops the drawn pages. */
    public void recycle() {
        pages.removeAllViews();
        recycled = true;
    }

    private void load(Configurator config) {
        recycle();
        recycled = false;
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Every page is drawn here, on the calling thread, before load returns; the library opens
        // the file in the background and draws pages as they come into view.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                int height = Math.max(1, page.getHeight() * width / Math.max(1, page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                ImageView view = new ImageView(getContext());
                view.setAdjustViewBounds(true);
                view.setImageBitmap(bitmap);
                pages.addView(view);
            }
        } catch (IOException | RuntimeException e) {
            if (config.onError != null) {
                config.onError.onError(e);
            }
            return;
        }
        final OnPageScrollListener listener = config.onPageScroll;
        final int first = config.defaultPage;
        post(new Runnable() {
            @Override
            public void run() {
                if (first > 0 && first < pages.getChildCount()) {
                    scrollTo(0, pages.getChildAt(first).getTop());
                }
            }
        });
        setOnScrollChangeListener(listener == null ? null : new OnScrollChangeListener() {
            @Override
            public void onScrollChange(android.view.View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                for (int i = 0; i < pages.getChildCount(); i++) {
                    android.view.View page = pages.getChildAt(i);
                    if (scrollY < page.getBottom()) {
                        // Offset within this page: scrollY 1500 on a page spanning 1200..2200
                        // gives 0.3; the library's offset runs 0..1 over the whole document.
                        listener.onPageScrolled(i, (scrollY - page.getTop()) / (float) Math.max(1, page.getHeight()));
                        return;
                    }
                }
            }
        });
    }

    /** Settings of one load; load() shows the file. */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnErrorListener onError;
        private OnPageScrollListener onPageScroll;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        /**
         * Ignored: pages always stack vertically here.
         */
        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        /**
         * Ignored, so a password-protected file goes to onError; the library uses it to open such
         * files.
         */
        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(Object handle) {
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            onPageScroll = listener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
