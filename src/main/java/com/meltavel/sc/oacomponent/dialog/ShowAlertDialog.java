/*
 * Two static helpers show a centered AlertDialog with a custom layout and wire its two buttons.
 * The first overload shows a plain title, a message and an HTML-formatted hint, and notifies only
 * on confirm. The second shows a styled title, fixes the width to four fifths of the screen, hides
 * the hint, and notifies on both confirm and cancel. Both return without showing anything for a
 * null or destroyed activity, climb to the top-level parent activity, and close the dialog after
 * running any callback.
 */
package com.meltavel.sc.oacomponent.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.oacomponent.R;

public class ShowAlertDialog {


    /**
     * 居中的提示框
     */
    public static void showCommenDialog(Activity activity, String title,
                                        String message, String hint, String cancel, String confirm, boolean isLeftRightEquDivide, CallInterface callInterface) {
        // After the null and destroyed check, the loop walks getParent() up to the outermost
        // activity, and the dialog is then built on that activity.
        if(activity ==null || activity.isDestroyed())return;
        while (activity.getParent() != null){
            activity = (Activity) activity.getParent();
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // The boolean argument is passed straight to setCanceledOnTouchOutside, so it decides
        // whether a tap outside closes the dialog.
        dialog.setCanceledOnTouchOutside(isLeftRightEquDivide);
        // show() comes before setContentView because AlertDialog installs its own content when it
        // is first shown; setting the layout afterwards keeps the custom layout from being
        // replaced.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.oa_dialog_common_hint_layout);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView tvTitle = window.findViewById(R.id.tv_title);
        TextView tv = window.findViewById(R.id.tv_msg);
        TextView tv_hint = window.findViewById(R.id.tv_hint);

        TextView btn_cancel = window.findViewById(R.id.btn_cancel);
        TextView btn_true = window.findViewById(R.id.btn_ok);
        // A null or empty title hides the title view, so the dialog starts with the message.
        if(TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        // The hint is rendered as HTML: API 24 and later use the FROM_HTML_MODE_LEGACY flag, and
        // earlier versions use the one-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_hint.setText(Html.fromHtml(hint, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv_hint.setText(Html.fromHtml(hint));
        }
        tv.setText(message);
        btn_cancel.setText(cancel);
        btn_true.setText(confirm);
        btn_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm runs the callback first and then cancels the dialog; the cancel button
                // below only closes it, without notifying the caller.
                if (callInterface != null)
                {callInterface.execute();}
                dialog.cancel();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * 居中的提醒框
     */
    public static void showCommenDialog(Activity activity, SpannableString tvTitle,
                                        String message, String cancel, String confirm, boolean isLeftRightEquDivide, CallBackInterface callBackInterface) {
        if(activity ==null || activity.isDestroyed())return;
        while (activity.getParent() != null){
            activity = (Activity) activity.getParent();
        }
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(isLeftRightEquDivide);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.oa_dialog_common_remind_layout);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setBackgroundDrawableResource(R.drawable.common_shape_white_radius12_bg);
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer math gives a width of four fifths of the screen; for example, 1080 pixels gives
        // 1080 * 4 / 5 = 864.
        int screenWith = FraCommUtil.getScreenMetrics(activity).widthPixels;
        params.width = screenWith * 4 / 5;
        window.setAttributes(params);
        // 获取控件
        TextView title = window.findViewById(R.id.tv_title);
        TextView tv = window.findViewById(R.id.tv_msg);
        TextView tv_hint = window.findViewById(R.id.tv_hint);
        // This variant never shows the hint text that the shared layout provides.
        tv_hint.setVisibility(View.GONE);
        TextView btn_cancel = window.findViewById(R.id.btn_cancel);
        TextView btn_true = window.findViewById(R.id.btn_ok);
        if(TextUtils.isEmpty(tvTitle)){
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(tvTitle);
        }
        tv.setText(message);
        btn_cancel.setText(cancel);
        btn_true.setText(confirm);

        btn_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackInterface != null)
                {callBackInterface.execute();}
                dialog.cancel();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the first overload, cancel also notifies the caller, through cancle(),
                // before the dialog closes.
                if (callBackInterface != null)
                {callBackInterface.cancle();}
                dialog.cancel();
            }
        });
    }

    /**
     * Used by the SpannableString overload, which reports both buttons.
     */
    public interface CallBackInterface {
        void execute();
        void cancle();
    }

    /**
     * Used by the plain-title overload, which reports only confirm.
     */
    public interface CallInterface {
        void execute();
    }
}
