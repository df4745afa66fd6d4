// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer) listener.OnErrorListener, written from the app's callers.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
