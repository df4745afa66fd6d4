/*
 * A one-button notice dialog that shows a text and calls the listener when confirm is tapped;
 * neither the back key nor a touch outside closes it. creataDialog builds the window on its first
 * call, and later calls only show it again, so setContent and setCashFlowIml act on that single
 * instance.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltavel.sc.componentservice.R;

public class ConfirmCancelFalseDialog {
    public Context context;
    public AlertDialog dialog = null;
    public TextView contentView;
    public CashFlowIml cashFlowListener;

    public ConfirmCancelFalseDialog(Context context) {
        this.context = context;
    }

    /**
     * Only the first call puts the layout into the window, after show(), and wires the buttons;
     * later calls just show the existing dialog again.
     */
    public void creataDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.common_shareDialog).create();
            dialog.setCancelable(false);
            dialog.show();
        } else {
            dialog.setCancelable(false);
            dialog.show();
            return;
        }

        Window window = dialog.getWindow();
        // 设置内容居中对齐
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.common_confirm_dialog);
        TextView confirmBtn = (TextView) window.findViewById(R.id.tv_quit_btn);
        TextView cancleBtn = (TextView) window.findViewById(R.id.tv_cancel_btn);
        View view = (View) window.findViewById(R.id.view);
        // Hiding the divider and the cancel button leaves confirm as the only visible button.
        view.setVisibility(View.GONE);
        cancleBtn.setVisibility(View.GONE);
        contentView = (TextView) window.findViewById(R.id.tv_content);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCashFlowIml must have been called before this click, since the listener is
                // used without a null check.
                cashFlowListener.confirmCashClick();
                dismissDialog();
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    public void setCashFlowIml(CashFlowIml cashFlowListener) {
        this.cashFlowListener = cashFlowListener;
    }

    public  interface CashFlowIml {
        void confirmCashClick();
    }

    /**
     * contentView is found in creataDialog, so this must be called after it.
     */
    public void setContent(String content) {
        contentView.setText(content);
    }

    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
