/*
 * Shows a two-button confirmation with a title and message supplied by the caller.
 * createCoinDialog builds it and must run before showDialog. Confirming passes woId and mType to
 * the WorkCloseListener, while cancelling only dismisses. Touches outside the dialog do not close
 * it.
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

/**
 * 完工，关闭工单dialog
 */

public class WorkDoingDialog extends BaseDialog {
    private Context context;
    private Dialog dialog;

    public WorkDoingDialog(Context context) {
        this.context = context;
    }

    /**
     * type only sets the title text and content fills the body; the confirm handler keeps woId and
     * mType and reports them later.
     */
    public void createCoinDialog(final String woId, final String type,String content,String mType) {
        dialog = new Dialog(context, R.style.custom_dialog);
        //加载布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_work_doing, null);
        TextView mTitle = contentView.findViewById(R.id.tv_title);
        TextView mContent = contentView.findViewById(R.id.tv_contentt);
        mTitle.setText(type);
        TextView cancelTv = contentView.findViewById(R.id.tv_cancel_btn);
        TextView submitTv = contentView.findViewById(R.id.tv_ok_btn);
        mContent.setText(content);
        //取消
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        //确认
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no listener is set, confirm just dismisses the dialog.
                if (coinListener != null) {
                    coinListener.closeWorkListener(woId, mType);
                }
                dismissDialog();
            }
        });
        // 对整个外部不进行点击
        dialog.setCanceledOnTouchOutside(false);
        //初始化
        dialog.setContentView(contentView);
        //设置在中间
        setDialogLocation(dialog, Gravity.CENTER, 0);
        //设置宽度，居中
        setDialogWidth(dialog, context, 300, Gravity.CENTER);
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Does nothing unless the dialog exists and is showing, so both buttons can call it without
     * checks.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private WorkCloseListener coinListener;

    public void setCoinDialogCallBack(WorkCloseListener coinDialogCallBack) {
        this.coinListener = coinDialogCallBack;
    }

    //接口回调
    public interface WorkCloseListener {
        /**
         * Receives the woId and mType given to createCoinDialog, in that order.
         */
        void closeWorkListener(String s,String type);
    }
}
