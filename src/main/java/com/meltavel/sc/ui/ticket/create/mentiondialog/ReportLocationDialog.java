/*
 * Wraps a ReportLocationControl in a bottom-aligned dialog for choosing where a ticket is
 * reported. The constructor creates the control with the same context, makes its view the dialog's
 * content, then sizes the window to full width and content height and pins it to the bottom. The
 * remaining methods only forward listeners, text size and colours to the control, which keeps all
 * selection state.
 */
package com.meltavel.sc.ui.ticket.create.mentiondialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.meltavel.sc.R;

/**
 * Bottom sheet for the place a ticket is about: area, building, unit, room. The picking itself is done by ReportLocationControl; this dialog shows its view at the bottom of
 * the screen and passes the settings on.
 */
public class ReportLocationDialog extends Dialog {

    public final ReportLocationControl control;

    public ReportLocationDialog(Context context) {
        super(context, R.style.bottom_dialog);
        control = new ReportLocationControl(context);
        setContentView(control.getView());
        Window window = getWindow();
        // Params are fetched, edited and written back with setAttributes, so the window spans the
        // screen's width and is only as tall as the control's view.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        control.setOnAddressSelectedListener(listener);
    }

    /**
     * The close listener is registered on the control, so closing is reported by the control
     * rather than through Dialog's own dismiss listener.
     */
    public void setDialogDismisListener(ReportLocationControl.OnDialogCloseListener listener) {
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
