/*
 * A two-button dialog that shows a text, reports confirm or cancel to one listener and closes
 * itself after either click. Only the first creataDialog call builds the layout and wires the
 * buttons; later calls show the same dialog again. setCancelable is never called, so the
 * AlertDialog default applies, and closing the dialog that way reaches neither callback.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltavel.sc.componentservice.R;

public class ConfirmCancleDialog {
    public Context context;
    public AlertDialog dialog = null;
    public TextView contentView;
    public CashFlowIml cashFlowListener;

    public ConfirmCancleDialog(Context context) {
        this.context = context;
    }

    public void creataDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.common_shareDialog).create();
            dialog.show();
        } else {
            dialog.show();
            return;
        }
        // The layout goes into the window only after show(), once the dialog has been created.
        Window window = dialog.getWindow();
        // 设置内容居中对齐
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.common_confirm_dialog);
        TextView confirmBtn = (TextView) window.findViewById(R.id.tv_quit_btn);
        TextView cancleBtn = (TextView) window.findViewById(R.id.tv_cancel_btn);
        contentView = (TextView) window.findViewById(R.id.tv_content);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks run before the dismiss, and the listener must be set first
                // because it is called without a null check.
                cashFlowListener.confirmCashClick();
                dismissDialog();
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cashFlowListener.conCancleClick();
                dismissDialog();
            }
        });
    }

    public void setCashFlowIml(CashFlowIml cashFlowListener) {
        this.cashFlowListener = cashFlowListener;
    }

    public static interface CashFlowIml {
        void conCancleClick();
        void confirmCashClick();
    }

    /**
     * Needs creataDialog to have run first, since that call finds contentView.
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
