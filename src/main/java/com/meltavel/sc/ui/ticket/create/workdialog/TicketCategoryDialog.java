/*
 * Wraps a TicketCategoryControl in a bottom-aligned dialog for choosing a ticket's category. The
 * constructor creates the control, uses its view as the content, then stretches the window to full
 * width and content height at the bottom of the screen. The other methods forward listeners, text
 * size and colours to the control, which owns the selection.
 */
package com.meltavel.sc.ui.ticket.create.workdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.meltavel.sc.R;

/**
 * Bottom sheet for a ticket's category: main category, sub-category, last level. The picking itself is done by TicketCategoryControl; this dialog shows its view at the bottom of
 * the screen and passes the settings on.
 */
public class TicketCategoryDialog extends Dialog {

    public final TicketCategoryControl control;

    public TicketCategoryDialog(Context context) {
        super(context, R.style.bottom_dialog);
        control = new TicketCategoryControl(context);
        setContentView(control.getView());
        Window window = getWindow();
        // Editing the fetched params and writing them back with setAttributes gives a full-width
        // sheet as tall as the control's view.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Takes an OnTicketCategoryListener from the mentiondialog package, passes it to
     * setOnCategorySelectedListener, and keeps the method name the other picker dialogs use.
     */
    public void setOnAddressSelectedListener(com.meltavel.sc.ui.ticket.create.mentiondialog.OnTicketCategoryListener listener) {
        control.setOnCategorySelectedListener(listener);
    }

    public void setDialogDismisListener(TicketCategoryControl.OnDialogCloseListener listener) {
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
}
