/*
 * Asks the user to confirm or decline a download in a centered dialog that neither the back key
 * nor an outside touch can close. creataDialog builds it once and wires both buttons, and each
 * click first calls the matching CallBack method, then dismisses. Later calls reuse the same
 * dialog and only show it again.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltavel.sc.componentservice.R;

public class DownloadDialog {
    /**
     * 上下文
     */
    public Context context;
    /**
     * dialog
     */
    public AlertDialog dialog = null;
    /**
     * contentText
     */
    public TextView contentText;
    /**
     * 设置对话框显示的内容
     */
    public void setContent(String str){
        // Only valid after creataDialog, which binds contentText.
        contentText.setText(str);
    }
    /**
     * CashFlowIml 点击按钮的响应事件，设置成接口回调的形式
     */
    public CallBack callBack;
    /**
     * 回调函数接口
     *
     */
    public interface CallBack {
        void confirmCashClick();//点击确定按钮事件  开始下载

        void conCancleClick();
    }
    public DownloadDialog(Context context){
        this.context = context;
    }
    /**
     * CashFlowIml 接口定义
     *
     */
    public void setCashFlowIml(CallBack cashFlowIml) {
        this.callBack = cashFlowIml;
    }

    /**
     * 初始化dialog
     */
    public void creataDialog() {
        if (dialog==null) {
            dialog = new AlertDialog.Builder(context,R.style.common_shareDialog).create();
            // show() comes before setContentView so that the custom layout replaces the content
            // AlertDialog installs when it is shown.
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.common_download_dialog);
            TextView tv_quit_btn = window.findViewById(R.id.tv_quit_btn);
            TextView tv_cancel_btn = window.findViewById(R.id.tv_cancel_btn);
            contentText = window.findViewById(R.id.tv_content);
            tv_quit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.confirmCashClick();
                    dismissDialog();
                }
            });
            tv_cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.conCancleClick();
                    dismissDialog();
                }
            });
        }else {
            dialog.show();
        }
    }

    /**
     * 取消dialog
     */
    public final void dismissDialog()  {
        // Does nothing for a dialog that was never created or is already hidden, so it can be
        // called more than once.
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
