/*
 * Builds and shows a one-off consent dialog whose message carries two clickable links, one to the
 * user agreement page and one to the privacy policy page. creatAgreementDialog does all the work:
 * it climbs to the top-level activity, shows an AlertDialog, swaps in the dialog_agreement layout
 * and wires the confirm and cancel buttons to the CallInterface stored by setOnClickCallBack.
 * Because the buttons read callInterface at click time, the callback may be set before or after
 * creation. showAgreementDialog only re-shows a dialog that creatAgreementDialog has already
 * created.
 */
package com.meltavel.sc.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltavel.sc.R;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;

/**
 * @des 用户协议对话框
 */

public class AgreementDialog {


    public Window window;
    public String userAgreementUrl = "https://static-m.example/agreement/app/userAgreement_v2.html";
    public String privacyPolicyUrl = "https://static-m.example/agreement/app/privacyPolicy.html";
    public AlertDialog alertDialog;
    public CallInterface callInterface;
    public Activity activity;


    /**
     * 开启开启监听事件
     * 回调接口
     *
     */
    public interface CallInterface {
        /**
         * 执行事件
         */
        void execute();

        /**
         * 取消事件
         */
        void cancel();
    }

    /**
     * 创建用户协议对话框
     */
    public void creatAgreementDialog(Activity activity) {

        // A destroyed activity cannot host a window, so creation is skipped and alertDialog keeps
        // its earlier value.
        if (null == activity || activity.isDestroyed()) return;

        // An activity embedded in a parent activity is replaced by the outermost one, whose window
        // can host the dialog.
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        this.activity = activity;
        alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setCanceledOnTouchOutside(false);

        // The dialog is shown before its window is configured, so the size and content view below
        // are applied to the live window.
        alertDialog.show();
        window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 85% of the screen width, truncated to an int; a screen 1080 pixels wide
        // gives 918.
        int screenWidth = (int) (ToolsUtils.getScreenWidth(activity) * 0.85);
        params.width = screenWidth;

        window.setAttributes(params);
        window.setContentView(R.layout.dialog_agreement);
        window.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView mTvContent = window.findViewById(R.id.tv_content);
        TextView mCancelBtn = window.findViewById(R.id.tv_cancel);
        TextView mConfrimBtn = window.findViewById(R.id.tv_confirm);

        // The callback runs before the dialog closes. cancel() is used rather than dismiss(), so
        // any cancel listener on the dialog also fires.
        mConfrimBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callInterface != null)
                    callInterface.execute();
                alertDialog.cancel();
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callInterface != null)
                    callInterface.cancel();
                alertDialog.cancel();
            }
        });

        String content = "青禾邻里通APP尊重并保护所有使用服务用户的个人隐私权。\r\n" +
                "为了给您提供更准确、更优质的服务，青禾邻里通APP会按照本隐私权政策的规定使用和披露您的个人信息。\r\n" +
                "除本隐私权政策另有规定外，在未征得您事先许可的情况下，青禾邻里通APP不会将这些信息对外披露或向第三方提供。您可通过阅读完整的"
                + "《服务协议》" + "和" + "《隐私政策》" + "来了解详细信息";

        // 144-150 为《服务协议》，151-157 为《隐私政策》
        SpannableString spannableString = new SpannableString(content);
        URLSpan naviSpan = new URLSpanNoUnderline(userAgreementUrl);
        // The span offsets are fixed character indexes into content. Any edit to the text before
        // or inside the two titles shifts the link ranges, and these numbers must be changed to
        // match.
        spannableString.setSpan(naviSpan, 144, 150, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        URLSpan privateSpan = new URLSpanNoUnderline(privacyPolicyUrl);
        spannableString.setSpan(privateSpan, 151, 157, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContent.setText(spannableString);
        // Without LinkMovementMethod the URLSpans would be drawn but would not react to taps; a
        // tap opens the span's URL through a view intent.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvContent.setHighlightColor(activity.getResources().getColor(R.color.trans));
    }

    public class URLSpanNoUnderline extends URLSpan {

        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The parent sets the link colour and underline first, and the lines after it drop the
            // underline and recolour the link.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            // Reads the outer activity field, so this span must only be drawn after
            // creatAgreementDialog has set it.
            ds.setColor(activity.getResources().getColor(R.color.common_color_blue));
            ds.clearShadowLayer();
        }
    }

    public void setOnClickCallBack(CallInterface callIn) {
        callInterface = callIn;
    }


    public void showAgreementDialog() {
        // Has no effect until creatAgreementDialog has created alertDialog.
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }


}
