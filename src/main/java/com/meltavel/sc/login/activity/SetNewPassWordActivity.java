/*
 * Takes the verified user name, message code and tenant id from the launching intent and lets the
 * user submit a new password. Pressing confirm compares the two fields and, when they match, asks
 * the presenter to change the password with those values. The reply arrives in
 * showPutModifyPassword, which on success opens LoginActivity and closes this screen.
 */
package com.meltavel.sc.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.LoginRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.TenantListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.ClearEditText;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.login.R;
import com.meltavel.sc.login.mvp.constract.LoginContract;
import com.meltavel.sc.login.mvp.model.LoginModelIml;
import com.meltavel.sc.login.mvp.presenter.LoginPresenterIml;

/**
 * Description: 设置新密码
 */
@Route(path = "/login/SetNewPassWordActivity")
public class SetNewPassWordActivity extends MvpBaseActivity<LoginPresenterIml, LoginModelIml> implements LoginContract.LoginView, View.OnClickListener {
    public ClearEditText newPasswordEdit, confirmPasswordEdit;
    public Button confirmButton;
    public FraToolBar toolBar;
    public String userName, tenantId, valueCode;

    @Override
    public int getLayoutId() {
        return R.layout.login_set_new_pass_word;
    }

    /**
     * The extra keys are "username", "code_value" and "tenantId"; any missing one stays null and
     * is passed on as null.
     */
    public final void initData() {
        Intent data = getIntent();
        userName = data.getStringExtra("username");
        valueCode = data.getStringExtra("code_value");
        tenantId = data.getStringExtra("tenantId");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs before the listeners are set, so the three values are in place by the time onClick
        // can read them.
        initData();
        toolBar = findViewById(R.id.toolbar);
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.getMenuImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        newPasswordEdit=findViewById(R.id.ed_new_password);
        confirmPasswordEdit=findViewById(R.id.ed_confirm_new_password);
        confirmButton=findViewById(R.id.btn_confirm);
        setListeners();
        initViewData();
    }

    public final void setListeners(){
        confirmButton.setOnClickListener(this);
    }
    public final void initViewData() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showGetMessageCode(BaseCommonStringBean loginModel) {

    }

    @Override
    public void showToLogin(LoginRsp loginModel) {

    }

    @Override
    public void showGetTenantList(TenantListRsp tenantListRsp) {

    }

    @Override
    public void showGetVertyCode(BaseCommonStringBean loginModel) {

    }

    @Override
    public void showPutModifyPassword(BaseCommonStringBean loginModel) {
        DialogHelper.stopProgressDlg();
        if (loginModel.isSuccess()) {
            ToastUtils.showCenterToast("密码修改成功");
            // On success the login screen is started and finish removes this one, so back does not
            // return to the reset form.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            ToastUtils.showNormalShortToast(loginModel.getErrorMsg());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn_confirm){
            // Compares the raw text, spaces included, while the request sends the trimmed new
            // password; two empty fields also count as a match.
            if (newPasswordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())){
                //请求接口
                DialogHelper.showProgressDlg(SetNewPassWordActivity.this, "请稍等...");
                // showPutModifyPassword or showError closes this progress dialog.
                mPresenter.putModifyPassword(true,"",newPasswordEdit.getText().toString().trim(),valueCode,userName,tenantId);
            }else {
                ToastUtils.showToast(this,"新密码不一致");
            }
        }
    }

    @Override
    public void showError(ApiException e) {
        // On failure only the dialog closes, and both fields keep their text.
        DialogHelper.stopProgressDlg();
    }
}
