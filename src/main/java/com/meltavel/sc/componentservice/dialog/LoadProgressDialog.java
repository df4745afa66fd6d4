/*
 * Shows a titled progress bar in a dialog 85 percent of the screen wide. creataDialog builds and
 * sizes the dialog once, and later calls only show it again. The title, progress, cancelable and
 * show methods act on that dialog and its views, so they need creataDialog to have run first.
 * isShow and dismissDialog also work before it.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.componentservice.R;

public class LoadProgressDialog {

    /**
     * 上下文
     */
    public Context context;
    /**
     * dialog
     */
    public AlertDialog dialog = null;
    /**
     * progress
     */
    public ProgressBar progressBar;
    /**
     * titleText
     */
    public TextView titleText;

    public LoadProgressDialog(Context context){
        this.context = context;
    }

    /**
     * 初始化dialog
     */
    public void creataDialog() {
        if (dialog==null) {
            dialog = new AlertDialog.Builder(context,R.style.common_shareDialog).create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            // Runs after setCanceledOnTouchOutside, so the dialog starts out not cancelable by the
            // back key; setCancelable can change that later.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams p = window.getAttributes();
            // The width is 0.85 of ToolsUtils.getScreenWidth, truncated to an int; a 1080-pixel
            // screen gives 918.
            p.width = (int) (ToolsUtils.getScreenWidth(context)*0.85);
            window.setAttributes(p);
            window.setContentView(R.layout.dialog_load_progress);
            titleText = window.findViewById(R.id.tv_title_name);
            progressBar = window.findViewById(R.id.progress);
        }else {
            dialog.show();
        }
    }

    /**
     * 关闭dialog
     */
    public void dismissDialog(){
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public boolean isShow(){
        if(dialog == null){
            return false;
        }
        return dialog.isShowing();
    }

    public void setCancelable(boolean cancelable){
        dialog.setCancelable(cancelable);
    }

    public void setProgress(int progress) {
        // The value goes straight to the ProgressBar, which keeps it within its own range.
        progressBar.setProgress(progress);
    }

    public void show() {
        dialog.show();
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }
}
