/*
 * Static helpers that show and dismiss dialogs, keeping the latest dialog of each kind in shared
 * static fields so later calls can dismiss it without holding a reference. The three showDialog
 * overloads all end in the string version, which stores its dialog in alertDialog and clears that
 * field when either button is clicked. Spinners come in two families: ProgressDialog through
 * showProgressDlg and stopProgressDlg, and MaterialDialog through showProgressMD,
 * showProgressPayDil and stopProgressMD. Each show call is paired with the stop method of its own
 * family.
 */
package com.meltavel.sc.baselibrary.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogHelper {
    /**
     * Each of these fields holds one dialog for the whole process, so a new dialog of a kind
     * replaces the one tracked before it.
     */
    public static AlertDialog alertDialog;
    public static MaterialDialog materialDialog;
    public static ProgressDialog progressDialog;
    public static Dialog genericDialog;

    /**
     * Returns the assigned value so it can be set and used in one expression; the button handlers
     * pass null to forget the clicked dialog.
     */
    public static AlertDialog setAlertDialog(AlertDialog dialog) {
        return alertDialog = dialog;
    }

    public DialogHelper() {
    }

    /**
     * Dismisses without clearing the field, so alertDialog still points at the closed dialog
     * afterwards.
     */
    public static void dismissDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public static void showProgressDlg(Context context) {
        showProgressDlg(context, "");
    }
    public static void stopProgressDlg()
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
            // Cleared only when it was showing. showProgressDlg builds a new dialog once this
            // field is null or its dialog no longer shows.
            progressDialog = null;
        }
        // The generic dialog is dismissed and cleared under the same showing test as the progress
        // dialog.
        if (genericDialog != null && genericDialog.isShowing())
        {
            genericDialog.dismiss();
            genericDialog = null;
        }
    }


    public interface OnCancelClickListener {
        public void onCancelClick();
    }


    public interface OnOkClickListener {
        public void onOkClick();
    }


    /**
     * Unlike showProgressDlg, a second call dismisses any showing MaterialDialog and replaces it,
     * so new text does appear; progress(true, 0) makes an indeterminate spinner.
     */
    public static void showProgressMD(Context context,String content){
        if (materialDialog==null){
            materialDialog = new MaterialDialog.Builder(context)
                    .content(content)
                    .progress(true, 0)
                    .show();
        }else {
            if (materialDialog.getContext()!=null&&materialDialog.isShowing()){
                materialDialog.dismiss();
            }
            materialDialog = new MaterialDialog.Builder(context)
                    .content(content)
                    .progress(true, 0)
                    .show();
        }
    }
    /**
     * Same flow as showProgressMD but with cancelable(false), so back presses and outside taps do
     * not close it; only stopProgressMD or another show call removes it.
     */
    public static void showProgressPayDil(Context context,String string){
        if (materialDialog==null){
            materialDialog = new MaterialDialog.Builder(context)
                    .content(string)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
        }else {
            if (materialDialog.getContext()!=null&&materialDialog.isShowing()){
                materialDialog.dismiss();
            }
            materialDialog = new MaterialDialog.Builder(context)
                    .content(string)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
        }
    }
    /**
     * The field stays set after dismissal, so the next show call takes its else branch, where the
     * isShowing test skips the dismiss.
     */
    public static void stopProgressMD(){
        if (materialDialog!=null&&materialDialog.isShowing()){
            materialDialog.dismiss();
        }
    }

    /**
     * Builds a dialog that cannot be cancelled, so the user must press a button; each handler runs
     * its listener when non-null and then clears alertDialog.
     */
    public static void showDialog(final Context context, final String okString,
                                  final String cancelString, String title, String message,
                                  final OnOkClickListener okListener, final OnCancelClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setPositiveButton(okString, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (null != okListener) {
                    okListener.onOkClick();
                }
                setAlertDialog(null);
            }
        });
        builder.setNegativeButton(cancelString, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (null != listener) {
                    listener.onCancelClick();
                }
                setAlertDialog(null);
            }
        });
        builder.setCancelable(false);
        alertDialog = builder.create();
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }

        // Window attributes are changed after show(); for a screen 1080 px wide the width becomes
        // (int)(1080 * 0.95) = 1026 px, centred.
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (ToolsUtils.getScreenWidth(context)*0.95);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public static void showProgressDlg(Context context, String progressDlgText) {
        // A dialog is built only when none is showing, so a later call with different text is
        // ignored while one shows. A null context shows nothing.
        if (progressDialog == null || !progressDialog.isShowing()) {
            if (context == null)
                return;
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(progressDlgText);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }

    }

    /**
     * Resolves the four string resources through the context and delegates, so each id must exist
     * or getString throws Resources.NotFoundException.
     */
    public static void showDialog(Context context, int okStringResId,
                                  int cancelStringResId, int titleResId,
                                  int msgResId, OnOkClickListener okListener,
                                  OnCancelClickListener cancelListener) {
        String okString = context.getString(okStringResId);
        String cancelString = context.getString(cancelStringResId);
        String title = context.getString(titleResId);
        String message = context.getString(msgResId);
        showDialog(context, okString, cancelString, title, message,
                okListener, cancelListener);
    }

    /**
     * Uses the platform's own OK and Cancel labels for the two buttons.
     */
    public static void showDialog(Context context, String title,
                                  String msg, OnOkClickListener okListener,
                                  OnCancelClickListener cancelListener) {
        String ok = context.getString(android.R.string.ok);
        String cancel = context.getString(android.R.string.cancel);
        showDialog(context, ok, cancel, title, msg,
                okListener, cancelListener);
    }

}
