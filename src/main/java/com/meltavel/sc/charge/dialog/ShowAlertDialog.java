/*
 * Shows a centered confirmation dialog with an optional title, message and HTML hint. The cancel
 * button just closes it, and the OK button runs a callback before closing it. The window of the
 * latest dialog is kept so callers can adjust it after the call.
 */
package com.meltavel.sc.charge.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltavel.sc.charge.R;

public class ShowAlertDialog {
    /**
     * Null until showCommenDialog has displayed a dialog; each call replaces it.
     */
    private Window window;

    public Window getWindow() {
        return window;
    }

    /**
     * 通用dialog  最终显示layout为：charge_dialog_common_layout   tv_title tv_msg tv_hint btn_ok btn_cancel
     * @param context 上下文
     * @param title   参数值为null时隐藏标题
     * @param msg     参数值为null时隐藏信息主体
     * @param hint    参数值为null时隐藏提示信息
     * @param cancelBtn 取消按钮
     * @param okBtn   确定按钮
     * @param canceledOnTouchOutside                触摸dialog外是否消失
     * @param callInterface dialog点击确定按钮后执行的回调
     */
    public void showCommenDialog(Activity context, String title, String msg, String hint,
                                 String cancelBtn, String okBtn,
                                 boolean canceledOnTouchOutside, final CallInterface callInterface) {
        // Nothing is shown for a missing or destroyed activity.
        if( context == null || context.isDestroyed() ) return;
        // Climbs to the top-level activity so a dialog from an embedded activity attaches to its
        // root window.
        while( context.getParent() != null ){
            context = context.getParent();
        }

        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Shown before the content is replaced, because AlertDialog installs its own layout when
        // first shown and would otherwise override this one.
        alertDialog.show();
        window = alertDialog.getWindow();
        window.setContentView(R.layout.charge_dialog_common_layout);

        window.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView tvTitle = window.findViewById(R.id.tv_title);
        TextView tvMsg = window.findViewById(R.id.tv_msg);
        TextView tvHint = window.findViewById(R.id.tv_hint);
        TextView tvCancel = window.findViewById(R.id.btn_cancel);
        TextView tvOk = window.findViewById(R.id.btn_ok);
        // An empty string hides a field just as null does.
        if( TextUtils.isEmpty(title) )
            tvTitle.setVisibility(View.GONE);
        else{
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        if( TextUtils.isEmpty(msg) )
            tvMsg.setVisibility(View.GONE);
        else{
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(msg);
        }

        if( TextUtils.isEmpty(hint) )
            tvHint.setVisibility(View.GONE);
        else{
            tvHint.setVisibility(View.VISIBLE);
            // From API 24 the overload with a mode flag is used; older versions only have the
            // single-argument form.
            if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N )
                tvHint.setText(Html.fromHtml(hint , Html.FROM_HTML_MODE_LEGACY));
            else
                tvHint.setText(Html.fromHtml(hint));
        }
        // Button labels are set as given and are never hidden.
        tvCancel.setText(cancelBtn);
        tvOk.setText(okBtn);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first, then cancel closes the dialog, which also fires any
                // cancel listener.
                if( callInterface != null )  callInterface.execute();
                alertDialog.cancel();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
    }

    public interface CallInterface{ void execute(); }
}
