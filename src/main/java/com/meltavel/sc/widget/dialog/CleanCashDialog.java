/*
 * Shows a confirmation prompt whose message and both button labels come from the caller, and
 * reports a confirm tap through CleanCashCallBack. creataDialog shows an AlertDialog at once and
 * then replaces its window content with layout_quit_dialog. One shared click listener tells the
 * two buttons apart by id, and both buttons end by closing the dialog.
 */
package com.meltavel.sc.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltavel.sc.R;
import com.meltavel.sc.widget.BaseDialog;

/**
 * 清除缓存的对话框
 */

public class CleanCashDialog extends BaseDialog {

    public CleanCashCallBack callBack;
    public Context context;
    public AlertDialog alertDialog=null;

    /**
     * 清除缓存提示框
     */
    public CleanCashDialog(Context context) {
        this.context = context;
    }

    public void setCleanCashCallBack(CleanCashCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 点击事件回调
     */
    public interface CleanCashCallBack {
        /**
         * 确认退出
         */
        void confirmClick();
    }

    /**
     * 清除缓存提示框
     *
     * @param content 内容
     * @param ok      确定
     * @param cancel  取消
     */
    public void creataDialog(String content, String ok, String cancel) {

        alertDialog = new AlertDialog.Builder(context, R.style.shareDialog).create();
        // Shown first because the window content is set afterward on the live window.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.layout_quit_dialog);

        TextView ok_btn = window.findViewById(R.id.tv_quit_btn);
        TextView cancel_btn = window.findViewById(R.id.tv_cancel_btn);
        TextView content_tv = window.findViewById(R.id.tv_content);
        content_tv.setText(content);
        ok_btn.setText(ok);
        cancel_btn.setText(cancel);
        // clickListener is a field initializer, which runs at construction, so it is already set
        // when this method runs even though it is declared further down.
        ok_btn.setOnClickListener(clickListener);
        cancel_btn.setOnClickListener(clickListener);

    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps on views with ids other than the two button ids are ignored.
            int id = v.getId();
            if (id == R.id.tv_cancel_btn) {
                dismissDialog();
            } else if (id == R.id.tv_quit_btn) {
                // The callback must have been set through setCleanCashCallBack before confirm is
                // tapped; it runs before the dialog closes.
                callBack.confirmClick();
                dismissDialog();
            }
        }
    };

    /**
     * 关闭dialog
     */
    public final void dismissDialog() {
        if (alertDialog!=null&&alertDialog.isShowing()){
            alertDialog.dismiss();
        }
    }
}
