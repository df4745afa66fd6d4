/*
 * Lets a user change their password from three text fields and sends the change through the MVP
 * presenter. initView binds the views and attaches a TextWatcher to each field. Every edit
 * re-reads all three fields to toggle the clear icons, the canSubmit flag and the color of the
 * toolbar's right text. onClick routes the clicks: a submit branch trims the input, validates it,
 * shows a progress dialog and calls mPresenter.modifyPassword. The presenter answers through
 * showModifyPasswordContent or showError, which both close that dialog, and a successful change
 * ends in a logout.
 */
package com.meltavel.sc.homecomponent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.rsp.UpdateUserInforRsp;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.UserModelIml;
import com.meltavel.sc.homecomponent.mvp.presenter.UserPresenterIml;

/**
 * PackageName: com.meltavel.sc.homecomponent.activity
 * 描述: 修改密码
 */
public class ModifyPassWordActivity extends MvpBaseActivity<UserPresenterIml, UserModelIml> implements View.OnClickListener,
        HomeContract.UserView{

    public FraToolBar toolbar;
    //旧密码
    public EditText oldPasswordInput;
    //新密码
    public EditText newPasswordInput;
    //确认密码
    public EditText confirmPasswordInput;
    //ToolBar右边
    public TextView rightTextView;
    //ToolBar左边
    public TextView backTextView;
    //保存按钮
    public TextView saveButton;
    //旧密码的清除按钮
    public ImageView cleanOldIcon;
    //新密码的清除按钮
    public ImageView cleanNewIcon;
    //确认密码的清除按钮
    public ImageView cleanConfirmIcon;
    /**
     * Set only by EditTextClick: true while all three fields are non-empty, measured before
     * trimming. Only the tv_right branch of onClick reads it; the save button does its own checks.
     */
    public boolean canSubmit = false;


    @Override
    public int getLayoutId() {
        return R.layout.home_modify_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //标题
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        // The right text starts in gray_99, the color EditTextClick uses when any field is empty,
        // so the starting look matches canSubmit being false.
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolbar.setRightTextViewColor(getResources().getColor(R.color.common_color_gray_99));
        toolbar.setIvLeftVisable(true);
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setRightTextViewVisible(false);
        rightTextView = toolbar.getRightTextView();
        backTextView = toolbar.getBackTextView();
        // The toolbar's back text closes the screen without sending anything.
        backTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rightTextView.setOnClickListener(this);

        //界面
        saveButton = findViewById(R.id.tv_save_btn);
        saveButton.setOnClickListener(this);
        oldPasswordInput = findViewById(R.id.et_old_password);
        // Each field gets its own watcher, but every watcher re-evaluates all three fields, so an
        // edit anywhere keeps the icons and canSubmit consistent.
        oldPasswordInput.addTextChangedListener(new EditTextClick());
        newPasswordInput = findViewById(R.id.et_new_password);
        newPasswordInput.addTextChangedListener(new EditTextClick());
        confirmPasswordInput = findViewById(R.id.et_confirm_password);
        confirmPasswordInput.addTextChangedListener(new EditTextClick());
        cleanOldIcon = findViewById(R.id.iv_clean_old_password);
        cleanOldIcon.setOnClickListener(this);
        cleanNewIcon = findViewById(R.id.iv_clean_new_password);
        cleanNewIcon.setOnClickListener(this);
        cleanConfirmIcon = findViewById(R.id.iv_clean_confirm_password);
        cleanConfirmIcon.setOnClickListener(this);
    }

    /**
     * Dispatches on view id; a click whose id is not listed here is ignored.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.tv_right){
            // Values are trimmed before they are compared and sent, so "abc " and "abc" count as
            // the same password.
            String oldPassword = oldPasswordInput.getText().toString().trim();
            String newPassword = newPasswordInput.getText().toString().trim();
            String passwordConfirm = confirmPasswordInput.getText().toString().trim();
            // This branch relies on canSubmit for the non-empty check and only compares the new
            // password against the confirmation; while canSubmit is false the click does nothing.
            if(canSubmit){
                if(newPassword.equals(passwordConfirm)){
                    // The progress dialog stays up until showModifyPasswordContent or showError
                    // stops it.
                    DialogHelper.showProgressDlg(ModifyPassWordActivity.this, "请稍等...");
                    mPresenter.modifyPassword(false, oldPassword, newPassword, "", "");
                }else{
                    ToastUtils.showCenterToast("新密码不一致");
                }
            }
        }else if(view.getId() == R.id.tv_save_btn){
            String oldPassword = oldPasswordInput.getText().toString().trim();
            String newPassword = newPasswordInput.getText().toString().trim();
            String passwordConfirm = confirmPasswordInput.getText().toString().trim();
            // The checks run in this order and only the first failing one shows its toast: old
            // "a1", new "a1", confirm "b2" stops at the same-as-old check, not at the mismatch.
            if(TextUtils.isEmpty(oldPassword)){
                ToastUtils.showCenterToast("原密码不能为空");
            }else if(TextUtils.isEmpty(newPassword)){
                ToastUtils.showCenterToast("新密码不能为空");
            }else if(TextUtils.isEmpty(passwordConfirm)){
                ToastUtils.showCenterToast("确认密码不能为空");
            }else if(newPassword.equals(oldPassword)){
                ToastUtils.showCenterToast("新密码与原密码相同");
            }else if(newPassword.equals(passwordConfirm)){//提交修改密码请求
                DialogHelper.showProgressDlg(this, "请稍等...");
                mPresenter.modifyPassword(false, oldPassword, newPassword, "", "");
            }else {
                ToastUtils.showCenterToast("新密码不一致");
            }
        }else if(view.getId() == R.id.iv_clean_old_password){
            // Clearing a field fires its TextWatcher, which hides this icon and resets canSubmit
            // to false.
            oldPasswordInput.setText("");
        }else if(view.getId() == R.id.iv_clean_new_password){
            newPasswordInput.setText("");
        }else if(view.getId() == R.id.iv_clean_confirm_password){
            confirmPasswordInput.setText("");
        }
    }

    @Override
    public void showError(ApiException error) {
        // Only closes the progress dialog; no message is shown for the error here.
        DialogHelper.stopProgressDlg();
    }

    /**
     * The contract's other callbacks are not used by this screen and do nothing.
     */
    @Override
    public void showUpdateUserInfor(UpdateUserInforRsp inforRsp) {}

    @Override
    public void showPostUploadImage(BaseCommonStringBean rsp) {}

    @Override
    public void showModifyPasswordContent(BaseCommonStringBean bean) {
        DialogHelper.stopProgressDlg();
        // On success the session is ended through LoginManager.logout; otherwise the error message
        // from the response is shown as a short toast.
        if(bean.isSuccess()){
            ToastUtils.showCenterToast("密码修改成功");
            LoginManager.getInstance().logout();
        }else {
            ToastUtils.showNormalShortToast(bean.getErrorMsg());
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 监听输入框变化，如果为空则不能提交。
     */
    public class EditTextClick implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads all three fields rather than s, so the result is the same whichever field
            // changed.
            String oldPassword = oldPasswordInput.getText().toString();
            String newPassword = newPasswordInput.getText().toString();
            String confirmPassword = confirmPasswordInput.getText().toString();
            if(oldPassword.length()>0){
                // INVISIBLE rather than GONE keeps the icon's layout space while it is hidden.
                cleanOldIcon.setVisibility(View.VISIBLE);
            }else {
                cleanOldIcon.setVisibility(View.INVISIBLE);
            }
            if(newPassword.length()>0){
                cleanNewIcon.setVisibility(View.VISIBLE);
            }else {
                cleanNewIcon.setVisibility(View.INVISIBLE);
            }
            if(confirmPassword.length()>0){
                cleanConfirmIcon.setVisibility(View.VISIBLE);
            }else {
                cleanConfirmIcon.setVisibility(View.INVISIBLE);
            }

            // Example: old "x", new "y" and confirm empty give canSubmit false and gray_99; typing
            // one character into confirm flips it to true and gray_33.
            if(oldPassword.length()>0 && newPassword.length()>0 && confirmPassword.length()>0){
                toolbar.setRightTextViewColor(getResources().getColor(R.color.common_color_gray_33));
                canSubmit = true;
            }else {
                toolbar.setRightTextViewColor(getResources().getColor(R.color.common_color_gray_99));
                canSubmit = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
