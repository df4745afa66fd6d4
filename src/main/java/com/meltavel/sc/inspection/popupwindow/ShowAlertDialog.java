/*
 * Shows a confirm/cancel hint dialog built from a custom layout, with two overloads that differ
 * only in the callback type they accept. Each call climbs to the outermost parent activity,
 * creates and shows an AlertDialog, then swaps its window content for the custom layout and fills
 * in the title, message, HTML hint and button labels. The confirm button runs the callback's
 * execute before cancelling the dialog, and the cancel button only cancels it. Nothing is shown
 * when the activity is null or already destroyed.
 */
package com.meltavel.sc.inspection.popupwindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltavel.sc.inspection.R;

public class ShowAlertDialog {

    public static void showCommenDialog(Activity activity, String title, String msg, String hint,
                                        String cancel, String ok, boolean outsideTouch, final CallInterface callBack) {
        // A destroyed activity can no longer host a dialog, so in that case the method does
        // nothing and no callback ever runs.
        if (activity != null && !activity.isDestroyed()) {
            // The empty loop body is intended: the loop only reassigns activity until getParent
            // returns null, so an activity embedded in a parent shows the dialog through the
            // top-level one.
            for (; activity.getParent() != null; activity = activity.getParent()) {

            }
            AlertDialog dlg = new AlertDialog.Builder(activity).create();
            dlg.setCanceledOnTouchOutside(outsideTouch);
            // show runs before setContentView so the AlertDialog creates its own content first and
            // the custom layout then replaces it; the findViewById calls below only work after
            // that swap.
            dlg.show();
            Window window = dlg.getWindow();
            // 设置窗口的内容页面
            window.setContentView(R.layout.inspection_dialog_common_hint_layout);
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView tvTitle = window.findViewById(R.id.tv_title);
            TextView tvMsg = window.findViewById(R.id.tv_msg);
            TextView tvHint = window.findViewById(R.id.tv_hint);
            TextView btnCancel = window.findViewById(R.id.btn_cancel);
            TextView btnOk = window.findViewById(R.id.btn_ok);
            // TextUtils.isEmpty treats null and "" alike, so either one hides the title row
            // instead of leaving a blank one.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
            // On API 24 and above the flag-taking fromHtml is used, and older devices fall back to
            // the single-argument form, so the hint can carry simple HTML markup on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvHint.setText(Html.fromHtml(hint, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvHint.setText(Html.fromHtml(hint));
            }
            tvMsg.setText(msg);
            btnCancel.setText(cancel);
            btnOk.setText(ok);

            // execute runs before cancel, so the callback still sees the dialog open; with a null
            // callback the button just closes the dialog.
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.execute();
                    }
                    dlg.cancel();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.cancel();
                }
            });
        }
    }


    /**
     * Follows the same steps as the CallInterface overload above; the confirm button calls this
     * callback's execute and then cancels the dialog.
     */
    public static void showCommenDialog(Activity activity, String title, String msg, String hint,
                                        String cancel, String ok, boolean outsideTouch, final CallBackInterface callBack) {
        if (activity != null && !activity.isDestroyed()) {
            for (; activity.getParent() != null; activity = activity.getParent()) {

            }
            AlertDialog dlg = new AlertDialog.Builder(activity).create();
            dlg.setCanceledOnTouchOutside(outsideTouch);
            dlg.show();
            Window window = dlg.getWindow();
            // 设置窗口的内容页面
            window.setContentView(R.layout.inspection_dialog_common_hint_layout);
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView tvTitle = window.findViewById(R.id.tv_title);
            TextView tvMsg = window.findViewById(R.id.tv_msg);
            TextView tvHint = window.findViewById(R.id.tv_hint);
            TextView btnCancel = window.findViewById(R.id.btn_cancel);
            TextView btnOk = window.findViewById(R.id.btn_ok);
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvHint.setText(Html.fromHtml(hint, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvHint.setText(Html.fromHtml(hint));
            }
            tvMsg.setText(msg);
            btnCancel.setText(cancel);
            btnOk.setText(ok);

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.execute();
                    }
                    dlg.cancel();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.cancel();
                }
            });
        }
    }



    public interface CallInterface {
        /**
         * 点了确认按钮后执行这个
         */
        void execute();
    }


    public interface CallBackInterface {
        /**
         * 点了确认按钮后执行这个
         */
        void execute();
        void cancel();

    }
}
