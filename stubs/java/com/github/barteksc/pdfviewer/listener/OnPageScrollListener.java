// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer) listener.OnPageScrollListener, written from the app's callers.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
