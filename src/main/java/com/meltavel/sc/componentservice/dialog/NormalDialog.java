/*
 * Shows a centered dialog with a title, a message and confirm and back buttons, and reports each
 * button click through NormalClick before closing. Only the button clicks reach the callback;
 * closing the dialog any other way does not call it.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltavel.sc.componentservice.R;

public class NormalDialog {
    /**
     * 上下文
     */
    public Context context;
    /**
     * dialog
     */
    public AlertDialog dialog = null;
    /**
     * contentText
     */
    public TextView contentText,titleText;
    /**
     * normalClick 点击按钮的响应事件，设置成接口回调的形式
     */
    public NormalClick normalClick;
    /**
     * 回调函数接口
     *
     */
    public interface NormalClick {
        void dialogConfirmClick();//点击确定按钮事件
        void dialogBackClick();
    }
    public NormalDialog(Context context){
        this.context = context;
    }


    /**
     * 初始化dialog
     */
    public void creataDialog() {
            // There is no null check here: every call builds and shows a new AlertDialog and
            // replaces the field, and dismissDialog only reaches the newest one.
            dialog = new AlertDialog.Builder(context,R.style.common_shareDialog).create();
            // show() comes before setContentView so that the custom layout replaces the content
            // AlertDialog installs when it is shown.
            dialog.show();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setContentView(R.layout.common_normal_dialog);
            TextView tv_quit_btn = window.findViewById(R.id.tv_quit_btn);
            TextView tv_cancel_btn = window.findViewById(R.id.tv_cancel_btn);
            contentText = window.findViewById(R.id.tv_content);
            titleText = window.findViewById(R.id.tv_title);
            tv_quit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // normalClick must be set through setNormalClick before any click, since it is
                    // called without a null check.
                    normalClick.dialogConfirmClick();
                    dismissDialog();
                }
            });
            tv_cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    normalClick.dialogBackClick();
                    dismissDialog();
                }
            });
    }

    public void setNormalClick(NormalClick normalClick) {
        this.normalClick = normalClick;
    }

    public void setContent(String  content){
        // Needs creataDialog to have run first, because that is where contentText is bound.
        contentText.setText(content);
    }

    /**
     * 关闭dialog
     */
    public final void dismissDialog()  {
        // Does nothing when no dialog was built or it is already hidden.
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
