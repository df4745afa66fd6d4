/*
 * Builds and shows a centered agreement prompt with confirm and cancel buttons and two tappable
 * agreement links, and reports every tap to one CallInterface callback. creatAgreementDialog does
 * all the setup and shows the dialog at once. The dialog, its window and the root activity are
 * kept in fields, so showAgreementDialog can show the dialog again after a button has cancelled
 * it. The callback field is read only when a tap happens, so setOnClickCallBack may be called
 * before or after creation. LinkSpan is an inner class because it reads both callback and activity
 * from the enclosing instance.
 */
package com.meltavel.sc.login.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.login.R;

public class ShowAlertDialog {

    public Window dialogWindow;

    public CallInterface callback;

    public AlertDialog dialog;

    public Activity activity;

    /**
     * 获取最顶层activity
     *
     * @param activity
     */
    public void creatAgreementDialog(Activity activity) {
        // A null or destroyed activity leaves every field unchanged, so a later
        // showAgreementDialog stays a no-op if no dialog was built before.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Activity rootActivity = activity;
        // Climbs to the top of the getParent chain, since an activity embedded in another has a
        // parent, and builds the dialog on that outermost activity.
        while (rootActivity.getParent() != null) {
            rootActivity = rootActivity.getParent();
        }
        this.activity = rootActivity;
        dialog = new AlertDialog.Builder(rootActivity).create();
        dialog.setCanceledOnTouchOutside(false);
        // Shown before the window is customised, because AlertDialog installs its own content when
        // first shown, which would replace a content view set earlier.
        dialog.show();
        dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Dialog width is 85% of the screen width, truncated to int; for example, 1080 px gives
        // 918.
        layoutParams.width = (int) ((ToolsUtils.getScreenWidth(rootActivity) * 0.85));
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setContentView(R.layout.login_dialog_common_layout);
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        final TextView tvContent = dialogWindow.findViewById(R.id.tv_content);
        final TextView tvCancel = dialogWindow.findViewById(R.id.tv_cancel);
        final TextView tvConfirm = dialogWindow.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.execute();
                }
                dialog.cancel();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null)
                    callback.cancel();
                dialog.cancel();
            }
        });
        StringBuilder contentString = new StringBuilder();
        String content1 = "为了更好的保障您的合法权益，";
        String content2 = "请您阅读并同意以下协议";
        String userAgreement = "《服务协议》";
        String privacy = "《隐私政策》";
        contentString.append(content1).append(content2).append(userAgreement)
                .append(privacy);
        SpannableString spannableString = new SpannableString(contentString.toString());
        // Spans are placed by string lengths: the two lead-in sentences total 25 chars, so the
        // service link covers [25,31) and the privacy link covers [31,37), each title being 6
        // chars with its brackets.
        spannableString.setSpan(new LinkSpan(1), (content1 + content2).length(), (content1 + content2 + userAgreement).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new LinkSpan(2), (content1 + content2 + userAgreement).length(), (content1 + content2 + userAgreement + privacy).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(rootActivity.getResources().getColor(R.color.trans));
    }

    /**
     * 展示dialog
     */
    public void showAgreementDialog(){
        if (dialog == null || dialog.isShowing()){
            return;
        }
        dialog.show();
    }

    public void setOnClickCallBack(CallInterface callback) {
        this.callback = callback;
    }

    public interface CallInterface {
        void execute();

        void cancel();

        /**
         * 点击协议链接
         * @param index 1：用户服务协议；2：隐私政策
         */
        void clickLink(int index);
    }

    public class LinkSpan extends ClickableSpan implements View.OnClickListener {
        public int index;

        public LinkSpan(int index) {
            this.index = index;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (callback != null)
                callback.clickLink(index);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(activity.getResources().getColor(R.color.common_color_34));
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }
}
