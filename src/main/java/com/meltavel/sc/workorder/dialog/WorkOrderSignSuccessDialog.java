/*
 * Shows a full-width success dialog that the back key and outside taps cannot close. Its only exit
 * is the cancel image. Tapping it calls the registered CallBack and then dismisses. createDialog
 * runs before showDialog. The click handler calls callBack directly, so setOnCallBack is called
 * before the image can be tapped.
 */
package com.meltavel.sc.workorder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.meltavel.sc.componentservice.dialog.BaseDialog;
import com.meltavel.sc.workorder.R;

public class WorkOrderSignSuccessDialog extends BaseDialog {
    public Context context;
    public Dialog dialog;
    public ImageView cancelImage;

    /**
     * Stored by setOnCallBack and invoked from the cancel image's click handler.
     */
    public CallBack callBack;

    public void setOnCallBack(CallBack callBack){
        this.callBack=callBack;
    }

    public WorkOrderSignSuccessDialog(Context context) {
        this.context = context;
    }

    public void createDialog() {
        dialog = new Dialog(this.context, R.style.custom_dialog);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.workorder_dialog_sign_success, null);

        cancelImage = (ImageView) view.findViewById(R.id.ivCancel);

        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs while the dialog is still showing, and the dialog is dismissed
                // right after it returns.
                callBack.getCallBackResult();
                dismissDialog();
            }
        });
        // Blocking both the back key and outside taps means every close goes through the handler
        // above, so the callback always fires.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(view);
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        setDialogWidth(dialog, this.context, 0, 80);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Matches the width setup in the category dialog: MATCH_PARENT with zero margin, zero
        // padding and a screen-wide minimum width.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.horizontalMargin = 0.0f;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.getDecorView().setMinimumWidth(this.context.getResources().getDisplayMetrics().widthPixels);
        dialogWindow.getDecorView().setBackgroundColor(0x00000000);
    }

    public void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    /**
     * Shows the dialog only after createDialog has run, and only when it is not already visible.
     */
    public void showDialog() {
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    public interface CallBack{
        void getCallBackResult();
    }
}
