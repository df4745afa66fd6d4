/*
 * Wraps an OwnerControl in a bottom-aligned dialog for choosing which householder of a room
 * reports a ticket. The constructor creates the control, makes its view the whole content, then
 * sizes the window to full width and content height and pins it to the bottom. Every other method
 * only forwards to the control, so the dialog holds no selection of its own.
 * setDisplaySelectorCategory passes the room id on, and the control loads that room's householders
 * from it.
 */
package com.meltavel.sc.ui.ticket.create.mentiondialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.meltavel.sc.R;

/**
 * Bottom sheet for the owner reporting a ticket, among the householders of the chosen room. The picking itself is done by OwnerControl; this dialog shows its view at the bottom of
 * the screen and passes the settings on.
 */
public class OwnerDialog extends Dialog {

    /**
     * Exposed directly, while the forwarding methods below cover only listeners, appearance and
     * the room to load.
     */
    public final OwnerControl control;

    public OwnerDialog(Context context) {
        super(context, R.style.bottom_dialog);
        control = new OwnerControl(context);
        setContentView(control.getView());
        Window window = getWindow();
        // The window's params are fetched, edited and written back with setAttributes so the
        // full-width, content-height size takes effect.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Takes an OnOwnerSelectedListener and keeps the method name the other picker dialogs use.
     */
    public void setOnAddressSelectedListener(OnOwnerSelectedListener listener) {
        control.setOnAddressSelectedListener(listener);
    }

    public void setDialogDismisListener(OwnerControl.OnDialogCloseListener listener) {
        control.setOnDialogCloseListener(listener);
    }

    public void setTextSize(float size) {
        control.setTextSize(size);
    }

    public void setTextSelectedColor(int colorId) {
        control.setTextSelectedColor(colorId);
    }

    public void setTextUnSelectedColor(int colorId) {
        control.setTextUnSelectedColor(colorId);
    }

    public void setIndicatorBackgroundColor(int colorId) {
        control.setIndicatorBackgroundColor(colorId);
    }

    /** Loads the householders of that room into the list. */
    public void setDisplaySelectorCategory(String roomId) {
        control.getSelectedArea(roomId);
    }
}
