/*
 * Wraps a custom Dialog that shows a title and a message with OK and cancel buttons, where OK
 * notifies a BlueToothListener. Callers construct it with a Context, call createCoinDialog to
 * build the view, and then call showDialog to display it; creating it alone shows nothing.
 * dismissDialog and showDialog check the dialog's state first, so repeated calls do nothing.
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

public class BlueToothDialog extends BaseDialog {
    public Context context;
    public Dialog dialog;
    public BlueToothListener listener;


    public interface BlueToothListener {
        void openBlueToothListener();
    }

    public BlueToothDialog(Context context) {
        this.context = context;
    }

    /**
     * 创建对话框
     *
     * @param title  标题
     * @param content 显示内容
     */
    public void createCoinDialog(String title, String content) {

        // Each call builds a new Dialog and replaces the previous reference without dismissing it.
        dialog = new Dialog(context, R.style.custom_dialog);
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_work_doing, null);
        TextView titleTv = (TextView) v.findViewById(R.id.tv_title);
        TextView contentTv = (TextView) v.findViewById(R.id.tv_contentt);
        titleTv.setText(title);
        TextView cancleTv = (TextView) v.findViewById(R.id.tv_cancel_btn);
        TextView okTv = (TextView) v.findViewById(R.id.tv_ok_btn);
        contentTv.setText(content);
        // Cancel only closes the dialog; the listener is not told.
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        // The listener is read at tap time, so setOpenBlueToothCallBack may be called after
        // creation; it runs before the dialog closes.
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.openBlueToothListener();
                dismissDialog();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(v);
        // Placement and width are delegated to BaseDialog helpers, with 300 passed as the width
        // argument.
        setDialogLocation(dialog, Gravity.CENTER, 0);
        setDialogWidth(dialog, context, 300, Gravity.CENTER);
    }


    public void setOpenBlueToothCallBack(BlueToothListener listener) {
        this.listener = listener;
    }

    /**
     * 关闭dialog
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
