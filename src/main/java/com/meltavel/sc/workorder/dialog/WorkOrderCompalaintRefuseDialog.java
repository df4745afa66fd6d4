/*
 * Collects a refusal reason in a centred custom dialog and hands it to the registered CallBack.
 * createDialog must run before showDialog or dismissDialog have any effect. It is also where the
 * views are looked up, so calling it again replaces the dialog and those fields. setOnCallBack can
 * come at any time before Finish is tapped, because the click handler reads the field when it
 * runs.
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
 * describe 投诉工单拒绝签收dialog：输入拒绝原因后交给 CallBack
 */
public class WorkOrderCompalaintRefuseDialog extends BaseDialog {

    public Context context;
    public Dialog dialog;
    public TextView cancelView;
    public TextView finishView;
    public EditText reasonEdit;

    public CallBack callBack;

    public WorkOrderCompalaintRefuseDialog(Context context) {
        this.context = context;
    }

    public void createDialog() {
        dialog = new Dialog(context, R.style.custom_dialog_type1);
        final View view = LayoutInflater.from(context).inflate(R.layout.workorder_dialog_complaint_refuse, null);

        reasonEdit = view.findViewById(R.id.etReason);
        cancelView = view.findViewById(R.id.tvCancel);
        finishView = view.findViewById(R.id.tvFinish);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only tests for null or zero length, so a reason made only of
                // spaces is accepted. The callback gets the text before the dialog closes.
                if (!TextUtils.isEmpty(reasonEdit.getText().toString())) {
                    if (callBack != null) {
                        callBack.getCallBackResult(reasonEdit.getText().toString());
                    }
                    dismissDialog();
                } else {
                    ToastUtils.showToastNormal("请输入拒绝原因");
                }
            }
        });
        // A stray tap outside cannot close the dialog and lose the typed reason.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle, android.R.color.transparent);
    }

    public void showDialog() {
        // The isShowing check keeps a second call from showing it again.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface CallBack {
        void getCallBackResult(String result);
    }

    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
