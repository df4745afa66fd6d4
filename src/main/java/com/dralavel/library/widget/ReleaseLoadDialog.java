/*
 * Loading dialog with a transparent window, a progress bar and a message line, set up the same way
 * by both constructors. loading and setMessage behave the same: each shows the dialog if it is
 * hidden, then replaces the text, so repeated calls update one dialog. Touches outside do not
 * cancel it, but the back key dismisses it.
 */
package com.dralavel.library.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.dralavel.library.R;

public class ReleaseLoadDialog extends AppCompatDialog {

    private TextView messageView;
    private ProgressBar progressBar;
    private Activity activity;
    private Handler handler = new Handler();

    public ReleaseLoadDialog(@NonNull Activity activity) {
        super(activity);
        initView(activity);
    }

    private void initView(Activity activity) {
        this.activity = activity;
        // With the window background transparent, only the inflated layout is visible.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.loading_dialog_view);
        messageView = findViewById(R.id.tv_loading_message);
        progressBar = findViewById(R.id.tv_loading_progress);
        setCanceledOnTouchOutside(false);
    }

    public void loading(String message) {
        if (!isShowing()) {
            show();
        }
        if (null != messageView) {
            messageView.setText(message);
        }
    }

    public void setLoadingGone() {
        // Hides the spinner for the rest of this dialog's life; nothing here makes it visible
        // again.
        progressBar.setVisibility(View.GONE);
    }

    public ReleaseLoadDialog(@NonNull Activity activity, @StyleRes int themeResId) {
        super(activity, themeResId);
        initView(activity);
    }

    public void setMessage(final String msg) {
        if (!isShowing()) {
            show();
        }
        if (null != messageView) {
            messageView.setText(msg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back dismisses directly and consumes the event; any other key returns false without
        // reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;

        }
        return false;
    }
}
