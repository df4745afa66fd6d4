/*
 * Asks the user to confirm using a given amount or item. creataDialog builds and shows an
 * AlertDialog whose prompt wraps the passed text as "确定使用" + text + "？". The tv_quit_btn button
 * passes the code to CashFlowIml and closes; cancel only closes. Each call creates a new
 * AlertDialog and replaces the stored reference.
 */
package com.meltavel.sc.charge.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltavel.sc.charge.R;

public class ConfirmMoneyDialog {
    public Context context;
    public AlertDialog alertDialog = null;

    public ConfirmMoneyDialog(Context context) {
        this.context = context;
    }
    public CashFlowIml cashFlowIml;

    public void creataDialog(String editText, String code) {

        // 创建并显示对话框
        alertDialog = new AlertDialog.Builder(context, R.style.common_shareDialog).create();
        alertDialog.show();
        // 获取Window窗口
        Window window = alertDialog.getWindow();
        // 设置窗口居中显示
        window.setGravity(Gravity.CENTER);
        // 设置窗口内容
        window.setContentView(R.layout.charge_dialog_monery);

        TextView quite_button = (TextView) window.findViewById(R.id.tv_quit_btn);
        TextView cancle_button = (TextView) window.findViewById(R.id.tv_cancel_btn);
        contentText = (TextView) window.findViewById(R.id.tv_content);
        contentText.setText("确定使用" + editText +"？");
        quite_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Requires setCashFlowIml to have been called before this button is tapped.
                cashFlowIml.confirmCashClick(code);
                dismissDialog();
            }
        });
        cancle_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

    }

    public TextView contentText;

    /**
     * Only usable after creataDialog, which assigns contentText; it replaces the prompt text set
     * there.
     */
    public void setContent(String content){
        contentText.setText(content);
    }

    public final void dismissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public interface CashFlowIml {
        void confirmCashClick(String code);
    }

    public void setCashFlowIml(CashFlowIml cashFlowImlflowIml) {
        this.cashFlowIml = cashFlowImlflowIml;
    }


}
