/*
 * Builds and shows a two-button alert from a fixed layout, with an optional title, message and
 * HTML hint. Each call creates a new dialog and stores its window in a field, and getWindow
 * returns it, so callers can adjust the window after showCommenDialog returns. Confirm runs the
 * optional callback and then cancels; cancel only cancels.
 */
package com.meltavel.sc.workorder.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltavel.sc.workorder.R;

public class ShowAlertDialog {

    /**
     * Replaced on every call that shows a dialog. It is null before the first such call and is not
     * updated when the call returns early.
     */
    Window window;

    public ShowAlertDialog() {

    }

    /**
     * 　普通弹出框
     *
     * @param activity         页面
     * @param title            　标题
     * @param message          　内容
     * @param hint             　　提示
     * @param cancelBtnText    　取消按钮文字
     * @param callBtnText      　确认按钮文字
     * @param isCanceledOnTouchOutside 点击空白是否消失
     * @param callInterface
     */
    public void showCommenDialog(final Activity activity,
                                 final String title,
                                 final String message,
                                 final String hint,
                                 final String cancelBtnText,
                                 final String callBtnText,
                                 boolean isCanceledOnTouchOutside,
                                 final CallInterface callInterface) {
        // Nothing is shown for a missing or destroyed activity.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Activity activitys = activity;
        // Walks up to the outermost parent activity and builds the dialog with it.
        while (activitys.getParent() != null) {
            activitys = activitys.getParent();
        }
        final AlertDialog dialog = new AlertDialog.Builder(activitys).create();//创建对话框
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        // Showing first lets the AlertDialog set up its own content, so setting the layout on the
        // window afterwards replaces it with the custom layout.
        dialog.show();// 显示对话框　
        window = dialog.getWindow();  // 得到对话框窗口
        window.setContentView(R.layout.workorder_dialog_common_layout);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
        TextView tvMessage = (TextView) window.findViewById(R.id.tv_msg);
        TextView tvHint = (TextView) window.findViewById(R.id.tv_hint);
        TextView btnCancel = (TextView) window.findViewById(R.id.btn_cancel);
        TextView btnCall = (TextView) window.findViewById(R.id.btn_ok);

        // A null or empty title hides the view so it takes no space; the message and hint follow
        // the same rule.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }

        if (TextUtils.isEmpty(hint)) {
            tvHint.setVisibility(View.GONE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            // From API 24 on, the flagged fromHtml overload is used; older versions have only the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvHint.setText(Html.fromHtml(hint, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvHint.setText(Html.fromHtml(hint));
            }
        }
        btnCancel.setText(cancelBtnText);
        btnCall.setText(callBtnText);
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callInterface != null) {
                    callInterface.execute();
                }
                // The callback runs before the dialog is cancelled. If it throws, the dialog stays
                // open.
                dialog.cancel();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

    }

    public Window getWindow() {
        return window;
    }

    public interface CallInterface {
        void execute();
    }
}
