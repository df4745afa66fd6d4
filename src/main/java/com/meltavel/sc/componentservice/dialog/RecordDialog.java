/*
 * Shows a centered AlertDialog with the record layout. The style comes from the constructor, or
 * R.style.common_shareDialog by default. dismissDialog closes it.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import com.meltavel.sc.componentservice.R;

/**
 * 录制 Dialog
 */
public class RecordDialog {

    public Context context;
    public AlertDialog alertDialog;
    public int style = R.style.common_shareDialog;

    public RecordDialog(Context context) {
        this.context = context;
        alertDialog = null;
    }

    public RecordDialog(Context context, int style) {
        this.context = context;
        this.style = style;
    }

    /**
     * Every call creates a new AlertDialog and replaces the reference, so dismissDialog only
     * reaches the latest one. The content view is set after show because AlertDialog installs its
     * own layout when it is first shown.
     */
    public void creataDialog() {

        alertDialog = new AlertDialog.Builder(context, style).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_record);
    }

    public void dismissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
