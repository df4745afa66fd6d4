/*
 * Shows a progress bar with a message, then swaps the bar for an icon on success or error.
 * loading() sets the text and shows the dialog. loadSuccess() shows the result and posts
 * dismissTask through handler to close it after delayMillis, while loadError() closes it at once.
 * onDismiss, when called, puts the views back to the loading look, so a reused dialog starts from
 * progress again.
 */
package com.meltavel.sc.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltavel.sc.R;

public class LoadingDialog extends Dialog implements DialogInterface.OnDismissListener {
    public final String loadingText = "数据加载中，请稍后...";
    public final String errorText = "加载失败，请稍后再试...";
    public final String successText = "加载成功";
    public ProgressBar progressBar;
    public ImageView iconView;
    public TextView messageView;
    public Activity activity;
    /**
     * Delay before the success state closes the dialog, 1000 ms by default.
     */
    public int delayMillis = 1000;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so
     * dismissTask runs there.
     */
    public Handler handler = new Handler();
    public Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            // The activity and isShowing checks let a late or repeated task do nothing once the
            // dialog is gone.
            if(getActivity(LoadingDialog.this) != null && isShowing()) dismiss();
        }
    };

    public LoadingDialog(@NonNull Activity activity) {
        super(activity);
        setupViews(activity);
    }

    public LoadingDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
        setupViews(activity);
    }

    public static Activity getActivity(LoadingDialog dialog) {
        return dialog.activity;
    }

    public void loadError(String text, int icon) {
        if (isShowing()) {
            if(messageView != null) {
                if (!TextUtils.isEmpty(text)) {
                    messageView.setText(text);
                }else{
                    messageView.setText(errorText);
                }
            }
            showIcon(R.mipmap.default_avatar);
            LoadingDialog.this.dismiss();
        }
    }

    public void loadSuccess(String text, int icon) {
        // Success updates only a showing dialog; otherwise nothing is scheduled.
        if (!isShowing()) {
            return;
        }
        if(messageView != null) {
            messageView.setText(text);
        }else{
            messageView.setText(successText);
        }
        if (icon != 0) {
            showIcon(icon);
        }else{
            showIcon(R.mipmap.default_avatar);
        }
        // Each call posts another task and none are removed. The first one to run closes the
        // dialog, and later ones find it hidden.
        handler.postDelayed(dismissTask, delayMillis);
    }

    public void loading(String text) {
        if(messageView != null) {
            if (!TextUtils.isEmpty(text)) {
                messageView.setText(text);
            }else{
                messageView.setText(loadingText);
            }
        }
        if(progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if(iconView != null) {
            iconView.setVisibility(View.GONE);
        }
        // Repeated calls only refresh the text and views; show() runs only while the dialog is
        // hidden.
        if (activity != null && !isShowing()) {
            this.show();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(messageView != null) messageView.setText(loadingText);
        if(iconView != null) iconView.setVisibility(View.INVISIBLE);
        if(progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Back closes the dialog through dismiss rather than cancel, and the key is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                dismiss();
                return true;
            default:
                return false;
        }
    }

    public final void setupViews(Activity activity) {
        this.activity = activity;
        // 0x000000 has zero alpha, so the window background is fully transparent.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0x000000));
        this.setContentView(R.layout.loading_dialog_view);
        progressBar = (ProgressBar) findViewById(R.id.tv_loading_progress);
        iconView = (ImageView) findViewById(R.id.tv_loading_icon);
        messageView = (TextView) findViewById(R.id.tv_loading_message);
        // Outside touches are ignored; Back still closes the dialog through onKeyDown.
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Hides the progress bar and shows res in its place.
     */
    public final void showIcon(int res) {
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if(iconView != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(res);
        }
    }
}
