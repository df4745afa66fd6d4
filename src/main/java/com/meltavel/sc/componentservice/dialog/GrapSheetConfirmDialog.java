/*
 * Asks the user to confirm or decline an action in a centered dialog. creataDialog builds it once
 * and wires two buttons, each of which calls the matching CashFlowIml method and then closes;
 * later calls only show the same dialog. No cancel flags are changed, so the back key closes it
 * without either callback.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltavel.sc.componentservice.R;

public class GrapSheetConfirmDialog {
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
        contentText.setText(str);
    }
    /**
     * CashFlowIml 点击按钮的响应事件，设置成接口回调的形式
     */
    public CashFlowIml callBack;
    /**
     * 回调函数接口
     *
     */
    public interface CashFlowIml {
        void confirmCashClick();//点击确定按钮事件

        void conCancleClick();
    }
    public GrapSheetConfirmDialog(Context context){
        this.context = context;
    }
    /**
     * CashFlowIml 接口定义
     *
     */
    public void setCashFlowIml(CashFlowIml cashFlowIml) {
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
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.common_grapsheet_confirm_dialog);
            TextView tv_quit_btn = window.findViewById(R.id.tv_quit_btn);
            TextView tv_cancel_btn = window.findViewById(R.id.tv_cancel_btn);
            contentText = window.findViewById(R.id.tv_content);
            tv_quit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.confirmCashClick();
                    closeDialog();
                }
            });
            tv_cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.conCancleClick();
                    closeDialog();
                }
            });
        }else {
            dialog.show();
        }
    }

    /**
     * 取消dialog
     */
    public final void closeDialog()  {
        // Does nothing when the dialog was never built or is already hidden.
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
