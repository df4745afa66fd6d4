/*
 * Shows an upload progress dialog with a bar, a percentage, a done/total count and a failed-task
 * line. creataDialog builds the AlertDialog once, sizes it, looks up the views and sets them back
 * to zero. Later calls reset the same dialog and show it again. The progress and fail setters need
 * creataDialog to have run first, because the views are only found there. Reaching exactly 100
 * percent, or calling dismissDialog, starts a one-second CountDownTimer, and the dialog closes
 * when that timer finishes.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.componentservice.R;

public class CustomerProgressDialog {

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
     * 标题、进度、总数和失败数量的文本
     */
    public TextView titleText,progressText,totalText,failText;
    /**
     * 设置对话框显示的内容
     */
    public void setContent(String str){
        titleText.setText(str);
    }
    /**
     * 回调函数接口
     *
     */
    public interface CashFlowIml {
        /**
         * 确定显示回调
         */
        void confirmCashClick();//点击确定按钮事件
    }
    public CustomerProgressDialog(Context context){
        this.context = context;
    }



    /**
     * 初始化dialog
     */
    public void creataDialog(boolean cancelable) {
        if (dialog==null) {
            // show() comes before setContentView so that the custom layout replaces the content
            // AlertDialog installs when it is shown.
            dialog = new AlertDialog.Builder(context,R.style.common_shareDialog).create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            setDialogWidth(dialog,context);
            window.setContentView(R.layout.common_customer_press_dialog);
            progressBar = window.findViewById(R.id.progress);
            failText = window.findViewById(R.id.tvFailTitle);
            totalText = window.findViewById(R.id.tvTotle);
            progressText = window.findViewById(R.id.tvProgress);
            titleText = window.findViewById(R.id.tvTitle);


            resetProgress();
        }else {
            resetProgress();
            dialog.show();
        }
    }

    /**
     * 倒计时取消  ，包括文件上传成功和任务上传失败取消
     */
    public void dismissDialog(){
        startCountDownTimer();
    }

    /**
     * 倒计时取消
     */
    public CountDownTimer countDownTimer = new CountDownTimer(1000, 1) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            if (dialog!=null && dialog.isShowing()){
                dialog.dismiss();
            }
        }
    };

    /**
     * 开始倒计时
     */
    public void startCountDownTimer(){
        countDownTimer.start();
    }


    /**
     * 设置dialog 的位置
     * @param dialog
     * @param context
     */
    public void setDialogWidth(final Dialog dialog, Context context) {
        Window dialogWindow = dialog.getWindow();
        if(context==null){
            return;
        }
        WindowManager m = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width is the display width minus Utildp.dp2px(40) and the height wraps the content;
        // for example, a 1080-pixel display with dp2px(40) returning 120 gives 960.
        p.width = d.getWidth() - Utildp.dp2px(40);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
    }

    /**
     * 设置上传失败的任务数量
     * @param i
     */
    public void setFailProgress(int i){
        // A count of zero or less hides the line with INVISIBLE, which keeps its space;
        // setProgress hides it again, so call this after setProgress.
        if (i>0){
            failText.setVisibility(View.VISIBLE);
            failText.setText(i+"个任务上传失败");
        }else {
            failText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 进度条
     */
    public void setProgress(int cur,int total){
        // Float division, then truncation: 3 of 4 gives 75 and 1 of 3 gives 33; a total of 0 gives
        // NaN, which casts to 0.
        int  progress = (int)(((float)cur/(float)total)*100);
        failText.setVisibility(View.INVISIBLE);
        totalText.setText(cur+"/"+total);
        progressText.setText(progress+"%");
        progressBar.setProgress(progress);
        // Only an exact 100 starts the delayed dismiss; cur above total gives more than 100 and
        // does not start it.
        if (progress==100){
            dismissDialog();
        }
    }


    /**
     * 至初始状态
     */
    public  void  resetProgress(){
        progressBar.setProgress(0);
        progressText.setText("0%");
        totalText.setText("0/0");
    }


    public void setCashFlowIml(CashFlowIml cashFlowIml) {

    }
}
