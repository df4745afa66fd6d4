/*
 * A confirm dialog with a message, a confirm button that calls the listener and a cancel button
 * that only closes it. Its setters change the button texts, the cancel text color and whether
 * confirm shows. creataDialog builds the layout and finds the views on its first call only, so
 * every setter here needs that call to have happened first. Later calls show the same dialog
 * again.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltavel.sc.componentservice.R;

/**
 * 自定义dialoag
 * 二次确认提示框
 *
 */
public class ConfirmDialog {
    public  Context context;
    public    AlertDialog dialog=null;
    /**
     * These fields are filled by the first creataDialog call and stay null until then.
     */
    public TextView contentView,confirmButton,cancelButton;
    public CashFlowIml cashFlowListener;
    public View divider;
    public ConfirmDialog(Context context) {
        this.context=context;
    }
    public void creataDialog(){
        if(dialog==null){
            dialog=new AlertDialog.Builder(context, R.style.common_shareDialog).create();
            dialog.show();
        }else{
            dialog.show();
            return;
        }
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.common_confirm_dialog);
        confirmButton = (TextView) window.findViewById(R.id.tv_quit_btn);
        cancelButton = (TextView) window.findViewById(R.id.tv_cancel_btn);
        contentView = (TextView) window.findViewById(R.id.tv_content);
        divider = (View)window.findViewById(R.id.view);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCashFlowIml must come first, as the listener is called without a null check.
                cashFlowListener.confirmCashClick();
                dismissDialog();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    public void setTv_cancel(String str){
        cancelButton.setText(str);
    }

    /**
     * The int goes straight to setTextColor, which reads it as a color value such as Color.RED.
     */
    public void setTv_cancelTextColor(int mResourceId){
        cancelButton.setTextColor(mResourceId);
    }

    public void setTv_comfirm(String str) {
        confirmButton.setText(str);
    }

    /**
     * The divider is hidden together with confirm, so the separator goes away with the button.
     */
    public void setTv_comfirmVisibility(boolean visibility) {
        confirmButton.setVisibility(visibility?View.VISIBLE:View.GONE);
        divider.setVisibility(visibility?View.VISIBLE:View.GONE);
    }


    public static  interface CashFlowIml{
        public abstract void confirmCashClick();
    }
    public void setCashFlowIml(CashFlowIml cashFlowListener){
        this.cashFlowListener=cashFlowListener;
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * Does nothing if the dialog was never built or is already hidden.
     */
    public final void dismissDialog(){
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
