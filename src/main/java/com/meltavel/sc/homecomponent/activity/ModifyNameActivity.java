/*
 * Lets the user edit their real name. initView reads the cached profile from shared preferences,
 * prefills the input and binds listeners. Either the toolbar's right text or the save button sends
 * the name through the presenter's updateUserInfor, with the other five arguments as empty
 * strings. A successful response with data is saved back as the cached profile, a
 * "user_info_update" event is broadcast and the screen closes; errors show a toast.
 */
package com.meltavel.sc.homecomponent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.rsp.UpdateUserInforRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.UserModelIml;
import com.meltavel.sc.homecomponent.mvp.presenter.UserPresenterIml;

public class ModifyNameActivity extends MvpBaseActivity<UserPresenterIml, UserModelIml> implements HomeContract.UserView, View.OnClickListener {
    public TextView backText;
    public EditText nameInput;
    public TextView rightText;
    public TextView saveButton;
    public FraToolBar toolbar;
    /**
     * Cached profile read in initData; initViewData takes the current real name from it.
     */
    public MineBean userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.home_modify_name;
    }

    @Override
    public void initView(Bundle bundle) {
        // initData must run first, because initViewData reads userInfo.
        initData();
        this.toolbar = (FraToolBar) findViewById(R.id.toolbar);
        this.backText = this.toolbar.getBackTextView();
        this.rightText = this.toolbar.getRightTextView();
        // The right text is hidden, but it still gets the click listener and the colour changes
        // from the TextWatcher.
        this.toolbar.setRightTextViewVisible(false);
        this.nameInput = (EditText) findViewById(R.id.et_name);
        this.saveButton = (TextView) findViewById(R.id.tv_save_btn);
        initViewData();
        bindListeners();
    }

    public final void initData() {
        this.userInfo = SharedPreferenceHelper.getUserInfo();
    }

    public final void initViewData() {
        this.toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        // Starts in the lighter gray; the prefill below happens before the TextWatcher is added,
        // so it does not darken this text even when a name is present.
        this.toolbar.setRightTextViewColor(getResources().getColor(R.color.common_color_gray_99));
        this.toolbar.setIvLeftVisable(true);
        this.toolbar.setLeftIcon(R.drawable.back_black);
        this.nameInput.setText(this.userInfo.getRealName());
    }

    public final void bindListeners() {
        this.backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModifyNameActivity.this.finish();
            }
        });
        // The activity handles both clicks itself, and onClick tells the two views apart by id.
        this.rightText.setOnClickListener(this);
        this.nameInput.addTextChangedListener(new EditTextClick());
        this.saveButton.setOnClickListener(this);
    }

    // Highlights the toolbar's right text while a name is entered
    public class EditTextClick implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the input field rather than s, which holds the same text; a non-empty name
            // uses gray_33, and an empty one goes back to gray_99.
            if (ModifyNameActivity.this.nameInput.getText().toString().length() > 0) {
                ModifyNameActivity.this.toolbar.setRightTextViewColor(ModifyNameActivity.this.getResources().getColor(R.color.common_color_gray_33));
            } else {
                ModifyNameActivity.this.toolbar.setRightTextViewColor(ModifyNameActivity.this.getResources().getColor(R.color.common_color_gray_99));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    @Override
    public void onClick(View view) {
        // Both ids run the same check and request, and clicks from any other view are ignored.
        if (view.getId() == R.id.tv_right) {
            // EditText.length() is the text length, so the else-if below covers exactly the empty
            // case.
            if (this.nameInput.length() > 0) {
                // The name goes in the second argument; the response arrives in
                // showUpdateUserInfor, or in showError on failure.
                this.mPresenter.updateUserInfor("", this.nameInput.getText().toString(), "", "", "", "");
            } else if (this.nameInput.length() == 0) {
                // The toast asks the user to enter a name.
                ToastUtils.showToast(this, "请输入姓名");
            }
        } else if (view.getId() == R.id.tv_save_btn) {
            if (this.nameInput.length() > 0) {
                this.mPresenter.updateUserInfor("", this.nameInput.getText().toString(), "", "", "", "");
            } else if (this.nameInput.length() == 0) {
                ToastUtils.showToast(this, "请输入姓名");
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(ApiException apiException) {
        LogUtils.e("用户信息更新失败", apiException);
        ToastUtils.showNormalShortToast("用户信息更新失败");
    }

    @Override
    public void showUpdateUserInfor(UpdateUserInforRsp updateUserInforRsp) {
        // A success flag with null data does nothing, so the screen stays open without a toast.
        if (updateUserInforRsp.isSuccess()) {
            if (updateUserInforRsp.getData() != null) {
                // The new cached profile is built from just these five response fields, not merged
                // into the old one.
                MineBean mineBean = new MineBean();
                mineBean.setPhone(updateUserInforRsp.getData().getPhone());
                mineBean.setNickName(updateUserInforRsp.getData().getNickName());
                mineBean.setRealName(updateUserInforRsp.getData().getRealName());
                mineBean.setHeadUrl(updateUserInforRsp.getData().getHeadUrl());
                mineBean.setSexType(updateUserInforRsp.getData().getSexType());
                SharedPreferenceHelper.saveUserInfo(mineBean);
                // Saving happens before the broadcast, so subscribers to "user_info_update" read
                // the updated preferences; the action carries a null payload.
                DataTransmissionProvider.getInstance().sendMessage(new CommonAction("user_info_update", null));
                finish();
            }
        } else {
            // Shows the server's error message when the update is rejected.
            ToastUtils.showNormalShortToast(updateUserInforRsp.getErrorMsg());
        }
    }

    @Override
    public void showModifyPasswordContent(BaseCommonStringBean baseCommonStringBean) {
    }

    @Override
    public void showPostUploadImage(BaseCommonStringBean baseCommonStringBean) {
    }
}
