/*
 * Pads a view at the bottom by the part of the screen that lies below the window's visible frame,
 * which keeps content above a soft keyboard. enable switches the window to resize mode and
 * registers a global layout listener on the decor view; disable switches it to pan mode and
 * unregisters the listener. On every layout pass the listener recomputes the padding and reports
 * the visible frame's bottom to the KeyboardListener. That listener must be set before enable,
 * because it is called without a null check.
 */
package com.meltavel.sc.inspection.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public class KeyboardPatch {

    public Activity activity;
    public View decorView;
    public View paddedView;
    public KeyboardListener keyboardListener;

    public KeyboardPatch(Activity activity, View paddedView) {
        this.activity = activity;
        decorView = activity.getWindow().getDecorView();
        this.paddedView = paddedView;
    }

    public void disable() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    public void enable() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            // This is screen height minus the visible frame's bottom. With heightPixels 2000 and
            // rect.bottom 1200, the padding becomes 800. A frame that reaches past heightPixels
            // gives a negative value, which is clamped to 0 just below.
            int navigationBarHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels - rect.bottom;
            if (navigationBarHeight < 0) {
                navigationBarHeight = 0;
            }
            // Both branches report rect.bottom, so the listener learns the visible bottom even
            // when the padding resets to 0.
            if (navigationBarHeight != 0) {
                paddedView.setPadding(0, 0, 0, navigationBarHeight);
                keyboardListener.keyboardListener(rect.bottom);
            } else {
                paddedView.setPadding(0, 0, 0, 0);
                keyboardListener.keyboardListener(rect.bottom);
            }
        }
    };

    public interface KeyboardListener {
        void keyboardListener(int selfheight);
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

}
