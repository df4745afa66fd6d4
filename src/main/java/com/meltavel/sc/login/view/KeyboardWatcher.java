package com.meltavel.sc.login.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Tells its listeners when the soft keyboard opens (with its height) or closes, judged from the
 * visible part of the watched view's window.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View rootView;
    private boolean opened;

    public KeyboardWatcher(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int heightDiff = rootView.getRootView().getHeight() - (visible.bottom - visible.top);
        // More than a quarter of the screen hidden: that is the keyboard, not a bar.
        boolean nowOpened = heightDiff > rootView.getRootView().getHeight() / 4;
        if (nowOpened != opened) {
            opened = nowOpened;
            for (SoftKeyboardStateListener listener : listeners) {
                if (opened) {
                    listener.onSoftKeyboardOpened(heightDiff);
                } else {
                    listener.onSoftKeyboardClosed();
                }
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }
}
