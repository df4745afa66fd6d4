/*
 * Shows an update prompt with the new version name and its notes; the user can start a download
 * through GotoDownloadListener or, for an optional update, dismiss the prompt. createDialog must
 * run before showDialog. A forced update hides the cancel button, and touches outside the dialog
 * do not close it.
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
 * 版本更新弹框
 */

public class VersionDialog extends BaseDialog {
    private Context context;

    private Dialog dialog;

    public VersionDialog(Context context) {
        this.context = context;
    }

    /**
     * mustInstall must not be null; only the exact text "YES" makes the update mandatory.
     */
    public void createDialog(String verionName, String verionContent,String mustInstall) {
        dialog = new Dialog(context, R.style.custom_dialog);
        //加载布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_check_version, null);
        TextView mVersionTitle = contentView.findViewById(R.id.tv_versionTitle);
        TextView mVersionCancel = contentView.findViewById(R.id.tv_cancel_btn);
        TextView mVersionContent = contentView.findViewById(R.id.tv_content);

        mVersionTitle.setText("发现新版本v"+verionName);
        // This looks up the same view id as mVersionCancel, so hiding that view also removes this
        // click path.
        TextView cancelTv = contentView.findViewById(R.id.tv_cancel_btn);
        TextView submitTv = contentView.findViewById(R.id.tv_ok_btn);
        mVersionContent.setText(verionContent);
        if(mustInstall.equals("YES")){
            mVersionCancel.setVisibility(View.GONE);
        }else {
            mVersionCancel.setVisibility(View.VISIBLE);
        }
        //取消升级
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        //跳转下载界面
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no listener is registered, the confirm button only closes the dialog.
                if (downloadListener != null) {
                    downloadListener.DownloadApking();
                }
                dismissDialog();
            }
        });
        // 对整个外部不进行点击
        dialog.setCanceledOnTouchOutside(false);
        //初始化
        dialog.setContentView(contentView);
        //设置在中间
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        //设置宽度，居中
        setDialogWidth(dialog, context, 300,Gravity.CENTER);
    }

    /**
     * Does nothing when no dialog has been built yet or when it is already visible.
     */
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

    private GotoDownloadListener downloadListener;

    public void setGotoDownloadListener(GotoDownloadListener gotoDownloadListener) {
        this.downloadListener = gotoDownloadListener;
    }

    //接口回调
    public interface GotoDownloadListener {
        void DownloadApking();

    }

}
