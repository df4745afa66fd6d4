/*
 * creataDialog builds and immediately shows a centered AlertDialog with a custom layout, whose
 * title, content, cancel and submit texts are each optional. An empty string hides the matching
 * view, and an empty cancel or submit text also hides the divider line. Both buttons dismiss the
 * dialog and then notify the NormalClick listener if one is set. setContent and show work only
 * after creataDialog has run, because that call creates the dialog and looks up the views.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltavel.sc.componentservice.R;

/**
 * 常规 弹出框的
 */
public class CommonAlertDialog {

    /**
     * Null until creataDialog runs, which is why show and dismissDialog check it first.
     */
    private AlertDialog dialog = null;
    private Context context;
    private NormalClick listener;
    private  TextView contentText;
    private  TextView titleText;




    // 接口回调设置监听
    public void setNormalClick(NormalClick listener) {
        this.listener = listener;
    }

    public CommonAlertDialog(Context context) {
        this.context = context;




    }

    /**
     * isShow controls only whether a touch outside the dialog cancels it. Every call creates and
     * shows a new AlertDialog.
     */
    public void creataDialog(String title, String content, String cancel, String submit, boolean isShow) {

        dialog = new AlertDialog.Builder(context, R.style.common_shareDialog).create();
        dialog.setCanceledOnTouchOutside(isShow);
        // The dialog is shown before its window receives the custom layout, and the views are then
        // looked up from that window.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.common_normal_dialog);
        TextView sub = (TextView) window.findViewById(R.id.tv_quit_btn);
        TextView cancle = (TextView) window.findViewById(R.id.tv_cancel_btn);
        contentText = window.findViewById(R.id.tv_content);
        titleText = window.findViewById(R.id.tv_title);
        View view_line = window.findViewById(R.id.view_line);
        if (TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(content);
        }

        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {

            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
        // The divider is hidden if either button is hidden. For example, cancel "" with submit
        // "OK" leaves a single button and no line.
        if (TextUtils.isEmpty(cancel)) {
            cancle.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        } else {
            cancle.setVisibility(View.VISIBLE);
            cancle.setText(cancel);
        }
        if(TextUtils.isEmpty(submit)){
            sub.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }else {
            sub.setVisibility(View.VISIBLE);
            sub.setText(submit);
        }


        /**
         * 确定按钮
         */
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (listener == null) {
                    return;
                }
                listener.dialogConfirmClick();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (listener == null) {
                    return;
                }
                listener.dialogBackClick();
            }
        });

    }
    /**
     * Uses the same empty-hides rule as creataDialog, and relies on contentText having been looked
     * up there.
     */
    public void setContent(String str){
        if (TextUtils.isEmpty(str)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(str);
        }
    }
    // 接口回调
    public interface NormalClick {
        void dialogBackClick();

        void dialogConfirmClick();
    }


    /*
	 * 展示Dialog
	 */
    public void show() {

        if (dialog != null) {
            if(!dialog.isShowing()) {
                dialog.show();
            }
        }
    }




    /*
     * 隐藏Dialog
     */
    private void dismissDialog() {


        if (dialog != null&&dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
