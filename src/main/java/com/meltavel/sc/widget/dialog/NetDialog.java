/*
 * Shows a centered message dialog with a given text, and shows or hides it on request.
 * createNetDialog must run first, because showDialog and dismissDialog do nothing while dialog is
 * still null.
 */
package com.meltavel.sc.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavel.sc.R;
import com.meltavel.sc.widget.BaseDialog;

public class NetDialog extends BaseDialog {
    public Context context;
    public Dialog dialog;


    public NetDialog(Context context) {
        super();
        this.context = context;
    }

    /**
     * 创建提示框
     *
     */
    public void createNetDialog(String text) {
        // Each call builds a new dialog and replaces the held one. A dialog built earlier and
        // still on screen can then no longer be closed through dismissDialog.
        dialog = new Dialog(context, R.style.net_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_net_layout, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(text);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);

        setDialogWidth(dialog, context, 300, Gravity.CENTER);

    }

    //关闭提示框
    public void dismissDialog() {

        // The isShowing checks keep repeated show or dismiss calls from acting twice on the same
        // dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();

        }
    }

    //显示提示框
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

}
