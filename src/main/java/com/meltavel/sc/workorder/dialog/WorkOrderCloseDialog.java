/*
 * Asks for a reason before a work order is closed and passes the typed text to a CallBack.
 * createDialog builds the view and wires Cancel and Finish, and showDialog then displays it.
 * setOnCallBack must be called before Finish is tapped with text entered.
 */
package com.meltavel.sc.workorder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentservice.dialog.BaseDialog;
import com.meltavel.sc.workorder.R;

/**
 * describe 工单结束dialog
 */
public class WorkOrderCloseDialog extends BaseDialog {

    public Context context;
    public Dialog dialog;
    public TextView cancelView;
    public TextView finishView;
    public EditText reasonEdit;

    public CallBack callBack;


    public WorkOrderCloseDialog(Context context) {
        this.context = context;
    }

    public void createDialog() {
        dialog = new Dialog(context, R.style.custom_dialog_type1);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.workorder_dialog_close, null);

        reasonEdit = view.findViewById(R.id.etReason);
        cancelView = view.findViewById(R.id.tvCancel);
        finishView = view.findViewById(R.id.tvFinish);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        // Finish proceeds only when the field holds at least one character, and whitespace counts,
        // so a lone space is accepted. Empty input shows a prompt toast and keeps the dialog open.
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(reasonEdit.getText().toString())){
                    callBack.getCallBackResult(reasonEdit.getText().toString());
                    dismissDialog();
                }else{
                    ToastUtils.showToastNormal("请输入关闭原因");
                }
            }
        });
        // Unlike the category picker, a touch outside the window does not close this dialog, so a
        // half-typed reason is not lost to a stray tap.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle, android.R.color.transparent);
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }


    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Receives the reason exactly as typed, untrimmed.
     */
    public interface CallBack {
        void getCallBackResult(String reason);
    }

    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
