/*
 * A centered confirm/cancel AlertDialog is built lazily on the first creataDialog call, and later
 * calls only show it again with its earlier texts and listeners. setContent fills the content and
 * both button labels, and it needs creataDialog to have run first because the views are looked up
 * there. Both buttons call the CallBack before dismissing, so setCallBack must have been called by
 * the time either button is tapped.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltavel.sc.componentservice.R;

/*
 * 全局弹窗
 */
public class CommonDialog {

    private AlertDialog dialog = null;
    private Context context;
    private CallBack callBack;
    private TextView confirmText;
    private TextView cancelText;
    private TextView contentText;

    public CommonDialog(Context context) {
        this.context = context;
    }

    public void creataDialog() {

        // The first call builds, shows and wires the dialog. Later calls skip all of that and only
        // show it again.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context, R.style.common_shareDialog).create();
            dialog.show();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.common_dialog);
            confirmText = (TextView) window.findViewById(R.id.tvConfirm);
            cancelText = (TextView) window.findViewById(R.id.tvCancle);
            contentText = (TextView) window.findViewById(R.id.tvContent);
            confirmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs while the dialog is still visible, and dismissal follows
                    // it.
                    getCallBack().confirmCashClick();
                    dismissDialog();
                }
            });
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCallBack().conCancleClick();
                    dismissDialog();
                }
            });

        } else {
            dialog.show();
        }
    }

    public interface CallBack {
        void confirmCashClick();

        void conCancleClick();
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /*
     * 设置内容和按钮文字
     */
    public void setContent(String title,String cancle,String confirmCash) {
       contentText.setText(title);
       confirmText.setText(confirmCash);
       cancelText.setText(cancle);
    }




    /*
     * 隐藏Dialog
     */
    private void dismissDialog() {


        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
