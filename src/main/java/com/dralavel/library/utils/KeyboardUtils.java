/*
 * Hides the soft keyboard for the activity's focused view. With no focused view or no input method
 * service, it does nothing.
 */
package com.dralavel.library.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard.
 */
public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && manager != null) {
            // The focused view's window token tells the input method which window's keyboard to
            // close.
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
