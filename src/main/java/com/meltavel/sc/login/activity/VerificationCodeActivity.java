/*
 * Lets the user type a six-digit SMS code for the phone number passed in the intent, checks it
 * through the presenter and, when it is accepted, opens SetNewPassWordActivity with the phone,
 * code and tenant identifier. initView reads the extras, looks up the views, starts a 60-second
 * countdown on the resend label, attaches listeners and shows the masked number. Confirm and
 * resend both show a progress dialog before calling the presenter, and each presenter callback
 * closes that dialog again. The resend label only acts once the countdown has finished, and a
 * successful resend starts the countdown again.
 */
package com.meltavel.sc.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.req.UpdateVerifyCodeReq;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.LoginRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.TenantListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.login.R;
import com.meltavel.sc.login.mvp.constract.LoginContract;
import com.meltavel.sc.login.mvp.model.LoginModelIml;
import com.meltavel.sc.login.mvp.presenter.LoginPresenterIml;
import com.meltavel.sc.login.view.PinEntryEditText;

public class VerificationCodeActivity extends MvpBaseActivity<LoginPresenterIml, LoginModelIml> implements LoginContract.LoginView, View.OnClickListener {

    public FraToolBar toolBar;
    public TextView phoneView, timeView;
    public Button confirmButton;
    public PinEntryEditText pinEntry;
    public TextView codeView;
    /**
     * Phone number taken from the "username" extra; it is masked for display and sent as the phone
     * in both requests.
     */
    public String username;
    /**
     * Read from the "unique_code" extra but forwarded to the next screen under the key "tenantId".
     */
    public String tenantId;
    @Override
    public int getLayoutId() {
        return R.layout.login_verification_code;
    }

    //接收传递的数据
    public final void initData() {
        username = getIntent().getStringExtra("username"); //电话号码
        tenantId = this.getIntent().getStringExtra("unique_code"); //标识符
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
        //工具栏
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.getMenuImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        phoneView = (TextView) findViewById(R.id.phone_tv); //号码
        timeView = (TextView) findViewById(R.id.tv_time); //倒计时
        confirmButton = (Button) findViewById(R.id.btn_confirm); //确定
        codeView = (TextView) findViewById(R.id.tv_code); //提示信息
        pinEntry = (PinEntryEditText) findViewById(R.id.txt_pin_entry); //验证码输入框
        // Runs after timeView is looked up, because the timer's callbacks write to it on every
        // tick.
        startCountdown();//倒计时
        bindListeners(); //设置监听
        // Relies on username already being set by initData at the start of initView.
        initViewData(); //设置数据
    }

    //设置数据
    public final void initViewData() {
        //手机号码加密
        phoneView.setText(StringUtils.phoneEncrypt(StringUtils.removeAllSpace(username)));
    }



    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            //提交验证码
            DialogHelper.showProgressDlg(this, "请稍等...");
            UpdateVerifyCodeReq req = new UpdateVerifyCodeReq();
            // The button is enabled only at exactly six characters, so the trimmed code is
            // normally six characters long.
            req.setCode(pinEntry.getText().toString().trim());
            req.setPhone(username);
            req.setVerifyType("UPDATE_SECRET");
            // The result comes back through showGetVertyCode on a normal response or showError on
            // failure, and both close the dialog opened above.
            mPresenter.getVertyCode(req);
        } else if (view.getId() == R.id.tv_time) {
            // The label reads the prompt text only after the countdown's onFinish, and shows
            // "(Ns)" while counting, so taps during the countdown do nothing.
            if (timeView.getText().toString().equals("获取验证码")) {//重新获取验证码
                timeView.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                //重新获取短信验证码
                DialogHelper.showProgressDlg(this, "请稍等...");
                // On success, showGetMessageCode starts a fresh 60-second countdown.
                mPresenter.getMessageCode(username);
            }
        }
    }

    @Override
    public void showError(ApiException apiException) {
        DialogHelper.stopProgressDlg();
        // The server may put the code in either error_description or error, so both fields are
        // checked. Any other error closes the dialog without a toast.
        if (TextUtils.equals(apiException.errorInfo.error_description, "invalid_code_value")
                || TextUtils.equals(apiException.errorInfo.error, "invalid_code_value")) {
            ToastUtils.showCenterToast("手机验证码错误");
        } else if (TextUtils.equals(apiException.errorInfo.error_description, "expired_code_value") ||
                TextUtils.equals(apiException.errorInfo.error, "expired_code_value")) {
            ToastUtils.showCenterToast("验证码已过期，请重新获取");
        }
    }

    @Override
    public void showToLogin(LoginRsp loginRsp) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showGetTenantList(TenantListRsp tenantListRsp) {

    }

    @Override
    public void showGetVertyCode(BaseCommonStringBean vertyCodeRsp) {
        DialogHelper.stopProgressDlg();
        if (vertyCodeRsp.isSuccess()) {
            // The code is read from the input again here, so it matches what was sent unless the
            // user edited it while waiting.
            Intent intent = new Intent(this, SetNewPassWordActivity.class);
            intent.putExtra("username", username);
            intent.putExtra("code_value", pinEntry.getText().toString().trim());
            intent.putExtra("tenantId", tenantId);
            startActivity(intent);
        } else {
            ToastUtils.showNormalShortToast(vertyCodeRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetMessageCode(BaseCommonStringBean vertyCodeRsp) {
        DialogHelper.stopProgressDlg();
        if (vertyCodeRsp.isSuccess()) {
            ToastUtils.showNormalShortToast("发送成功");
            startCountdown(); //开启倒计时
        } else {
            ToastUtils.showNormalShortToast(vertyCodeRsp.getErrorMsg());
        }
    }

    @Override
    public void showPutModifyPassword(BaseCommonStringBean vertyCodeRsp) {

    }


    //开启倒计时
    public final void startCountdown() {
        // 60,000 ms in total, ticking every 100 ms. The label shows whole seconds by integer
        // division, so 59,950 ms left shows "(59s)" and the last 999 ms show "(0s)".
        new CountDownTimer(60000, 100) {
            @Override
            public void onFinish() {
                // Re-enables the label and sets the exact text that onClick compares against
                // before resending.
                timeView.setEnabled(true); //设置可用
                timeView.setText("获取验证码");//显示提示
                timeView.setTextColor(getResources().getColor(R.color.common_color_blue)); //改变颜色
            }

            //显示剩余秒数
            @Override
            public void onTick(long millisUntilFinished) {
                timeView.setEnabled(false);
                timeView.setText("(" + (millisUntilFinished / 1000) + "s)");
            }
        }.start();
    }


    //设置监听
    public final void bindListeners() {
        timeView.setOnClickListener(this);//重新获取验证码
        confirmButton.setOnClickListener(this); //点击确定
        //获取焦点
        pinEntry.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint text is hidden while the input has focus and shown again when it loses
                // focus.
                if (hasFocus) {//有焦点 隐藏验证码提示文字
                    codeView.setVisibility(View.GONE);
                } else {
                    codeView.setVisibility(View.VISIBLE);
                }
            }
        });
        //监听输入
        pinEntry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Exactly six characters enables confirm. Five or seven characters disable it
                // again.
                if (pinEntry.getText().toString().length() == 6) {
                    confirmButton.setEnabled(true); //确定按钮可用
                } else {
                    confirmButton.setEnabled(false); //确定按钮不可用
                }
            }
        });

    }
}
