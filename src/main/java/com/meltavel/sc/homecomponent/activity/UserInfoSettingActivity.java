/*
 * Shows the signed-in user's real name, avatar and gender from the record stored by
 * SharedPreferenceHelper, and lets the user change the avatar, open the name editor or pick a
 * gender. An avatar change runs through several callbacks: the dialog starts
 * AvatarUtils.startImageCapture, the gallery result is sent to a crop that writes to headUri, and
 * the crop result uploads that file through the presenter. showPostUploadImage then passes the
 * returned string to updateUserInfor, which is also the call a gender pick makes.
 * showUpdateUserInfor stores the returned profile and posts a "user_info_update" action, the same
 * type onEvent reacts to by redrawing the screen. initData must run before showUserInfo, because
 * it loads userInfo.
 */
package com.meltavel.sc.homecomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.util.ProviderUtil;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.rsp.UpdateUserInforRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.componentservice.dialog.HomeDialog;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.UserModelIml;
import com.meltavel.sc.homecomponent.mvp.presenter.UserPresenterIml;
import com.meltavel.sc.homecomponent.utils.AvatarUtils;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class UserInfoSettingActivity extends MvpBaseActivity<UserPresenterIml, UserModelIml> implements HomeContract.UserView, View.OnClickListener {

    public FraToolBar toolbar;

    public LinearLayout avatarLayout;
    public LinearLayout nameLayout;
    public LinearLayout genderLayout;
    public ImageView avatarImage;
    public TextView nameText;
    public TextView genderText;
    /**
     * Stored user record read in initData; it stays null when nothing is stored, and then the
     * initial showUserInfo call is skipped.
     */
    public MineBean userInfo;
    /**
     * Labels of whichever dialog was opened last; the gender listener reads it by position, so it
     * must still hold the gender labels when that callback fires.
     */
    public String[] itemNames;
    /**
     * Output target for the crop step, chosen by API level in initData; the crop result handler
     * turns it back into a File for upload.
     */
    public Uri headUri;

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_user_info_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoSettingActivity.this.finish();
            }
        });
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolbar.setTitle("设置");
        toolbar.setIvLeftVisable(true);
        toolbar.setLeftIcon(R.drawable.back_black);
        avatarLayout = findViewById(R.id.ll_set_avatar);
        nameLayout = findViewById(R.id.ll_set_name);
        genderLayout = findViewById(R.id.ll_set_gender);
        avatarImage = findViewById(R.id.iv_user_avatar);
        nameText = findViewById(R.id.tv_user_name);
        genderText = findViewById(R.id.tv_user_gender);
        // Runs before showUserInfo so userInfo is loaded, and after the findViewById calls so the
        // views it fills exist.
        initData();
        if (userInfo != null) {
            showUserInfo(userInfo);
        }
        setListener();

    }

    public final void initData() {
        // On API 24 to 28 the crop target is a FileProvider content Uri for head.jpg in the
        // external cache. Above 28 it is a file Uri in the public Pictures directory, and below 24
        // it is a file Uri in the external cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            headUri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), new File(getExternalCacheDir(), "head.jpg"));
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {//适配Android 10
            headUri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "head.jpg"));
        } else {
            headUri = Uri.fromFile(new File(getExternalCacheDir(), "head.jpg"));
        }
        userInfo = SharedPreferenceHelper.getUserInfo();
    }

    /**
     * A result with no Intent is ignored for both request codes. On INFO_SETTING_GALLERY the image
     * URI goes to AvatarUtils.startPhotoZoom with headUri. On INFO_SETTING_CUT_PHOTO the cropped
     * file behind headUri is uploaded, but only when data is non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == AvatarUtils.INFO_SETTING_GALLERY) {
                if (data != null) {
                    AvatarUtils.startPhotoZoom(headUri, data.getData(), 300, this);
                }
            } else if (requestCode == AvatarUtils.INFO_SETTING_CUT_PHOTO) {
                if (data != null) {
                    // On API 24 to 28 headUri is a content Uri, and its path is not a filesystem
                    // path, so the cache file is rebuilt directly. On other levels headUri is a
                    // file Uri and getPath() gives the real file.
                    File headFile = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                            ? new File(getExternalCacheDir(), "head.jpg") : new File(headUri.getPath());
                    mPresenter.postUploadImage(headFile);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_set_avatar) {
            HomeDialog dialog = new HomeDialog(this);
            // The dialog has a single entry, so every callback position except -2 starts image
            // capture.
            itemNames = new String[]{"从手机相册选择"};
            dialog.initDialog(itemNames, new HomeDialog.HomeDialogOnClickListener() {
                @Override
                public void onClickBackListener(View data, int position, long id) {
                    if (position != -2) {
                        AvatarUtils.startImageCapture(UserInfoSettingActivity.this);
                    }
                }
            }, true);
            dialog.showSexDialog();
        } else if (v.getId() == R.id.ll_set_name) {
            InvokeStartActivityUtils.startActivity(this, new Intent(this, ModifyNameActivity.class), false);
        } else if (v.getId() == R.id.ll_set_gender) {
            HomeDialog dialog = new HomeDialog(this);
            itemNames = new String[]{"男", "女"};
            dialog.initDialog(itemNames, new HomeDialog.HomeDialogOnClickListener() {
                @Override
                public void onClickBackListener(View data, int position, long id) {
                    if (position != -2) {
                        // position indexes the two labels set just above. Position 0 sends "Male"
                        // and position 1 sends "Female"; the "Other" branch is reached only if the
                        // label matches neither.
                        String sex = itemNames[position];
                        if (TextUtils.equals("男", sex)) {
                            updateUserInfo("Male");
                        } else if (TextUtils.equals("女", sex)) {
                            updateUserInfo("Female");
                        } else {
                            updateUserInfo("Other");
                        }
                    }
                }
            }, false);
            dialog.enableButton(false);
            dialog.showSexDialog();
        }
    }

    @Override
    public void showError(ApiException e) {
        // Failures are only logged; no message is shown to the user.
        LogUtils.e("用户信息更新失败", e);
    }

    @Override
    public void showModifyPasswordContent(BaseCommonStringBean commonStringBean) {
    }

    @Override
    public void showPostUploadImage(BaseCommonStringBean commonStringBean) {
        if (commonStringBean.isSuccess()) {
            if (null != commonStringBean.getData()) {
                // The upload's returned string goes in the last argument, with the other five left
                // empty. A successful or null-data result is handled in showUpdateUserInfor.
                mPresenter.updateUserInfor("", "", "", "", "", commonStringBean.getData());
            }
        } else {
            ToastUtils.showNormalShortToast(commonStringBean.getErrorMsg());
        }
    }

    @Override
    public void showUpdateUserInfor(UpdateUserInforRsp updateUserInforRsp) {
        if (updateUserInforRsp.isSuccess()) {
            if (null != updateUserInforRsp.getData()) {
                // A fresh MineBean is built from the response, so only phone, nick name, real
                // name, head URL and sex type end up in the stored record. Saving happens before
                // the broadcast, because onEvent reloads from storage rather than from this
                // response.
                MineBean mineBean = new MineBean();
                mineBean.setPhone(updateUserInforRsp.getData().getPhone());
                mineBean.setNickName(updateUserInforRsp.getData().getNickName());
                mineBean.setRealName(updateUserInforRsp.getData().getRealName());
                mineBean.setHeadUrl(updateUserInforRsp.getData().getHeadUrl());
                mineBean.setSexType(updateUserInforRsp.getData().getSexType());
                SharedPreferenceHelper.saveUserInfo(mineBean);
                DataTransmissionProvider.getInstance().sendMessage(new CommonAction("user_info_update", null));
            }
        } else {
            ToastUtils.showNormalShortToast(updateUserInforRsp.getErrorMsg());
        }
    }

    /**
     * Runs on the main thread, so it can update the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction action) {
        if (action != null) {
            if (TextUtils.equals(action.getType(), "user_info_update")) {
                showUserInfo(SharedPreferenceHelper.getUserInfo());
                ToastUtils.showCenterToast("用户信息更新成功");
            }
        }
    }

    public final void setListener() {
        avatarLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
    }

    /**
     * The sex value goes in the third argument and the other fields are sent empty.
     */
    public void updateUserInfo(String sex) {
        mPresenter.updateUserInfor("", "", sex, "", "", "");
    }

    public final void showUserInfo(MineBean user) {
        // An empty real name falls back to a default label.
        nameText.setText(TextUtils.isEmpty(user.getRealName()) ? "用户" : user.getRealName());
        Glide.with(this).load(user.getHeadUrl()).centerCrop().placeholder(R.drawable.login_photo_user)
                .error(R.drawable.login_photo_user).transform(new GlideCircleTransform(this)).into(avatarImage);
        // An empty sex type clears the label, "Male" maps to 男, and any other value, including
        // "Female" or "Other", maps to 女.
        if (TextUtils.isEmpty(user.getSexType())) {
            genderText.setText("");
        } else if (TextUtils.equals("Male", user.getSexType())) {
            genderText.setText("男");
        } else {
            genderText.setText("女");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
