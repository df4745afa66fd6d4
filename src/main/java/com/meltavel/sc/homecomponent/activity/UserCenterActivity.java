/*
 * Shows the signed-in user's profile (phone, name, gender, tenant full name, area and round
 * avatar) from the records cached in SharedPreferenceHelper, and lets the user edit it or log out.
 * initView loads the cached user and tenant, fills the views and wires the click handlers. Each
 * row opens a child screen, a route or a dialog. Gender and avatar edits go through the presenter,
 * whose results come back through the HomeContract.UserView callbacks; these re-read the cached
 * user and redraw. An avatar change runs in steps: pick from the gallery, crop into a cache file,
 * upload it, then call updateUserInfoMe with the returned URL.
 */
package com.meltavel.sc.homecomponent.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.rsp.UpdateUserInforRsp;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.TenantEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserEntity;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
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
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

@Route(path = "/home/UserCenterActivity")
public class UserCenterActivity extends MvpBaseActivity<UserPresenterIml, UserModelIml> implements HomeContract.UserView, View.OnClickListener {
    /**
     * Request codes for this screen's child activities; onActivityResult branches only on
     * MODIFY_NAME, AVATAR_GALLERY and AVATAR_CUT_PHOTO.
     */
    public static final int AVATAR_GALLERY = 1;
    public static final int AVATAR_TAKE_PHOTO = 2;
    public static final int AVATAR_CUT_PHOTO = 3;
    public static final int MODIFY_NAME = 4;
    public static final int MODIFY_PASSWORD = 5;
    private FraToolBar fraToolBar;
    private RelativeLayout mRelativeLayout_passWord, mRelativeLayout_name, mRelativeLayout_gender, mRelativeLayout_logout, mRelativeLayout_area;
    private RelativeLayout rl_button_about;
    /**
     * Option labels of the dialog that is open now; it is reassigned each time a dialog opens,
     * because the gender callback maps the chosen index back through this array.
     */
    private String[] photoKey;
    private UserEntity userInfo;//用户信息
    private TenantEntity tenantInfo;//租户信息
    private TextView tv_phone, tv_name, tv_sex, tv_address, tv_area;//手机号码,姓名,性别,地址,地区
    private ImageView image;//头像
    /**
     * File URI of head.jpg in the external cache dir, set in initData; the same file is given to
     * the crop step and later uploaded.
     */
    private Uri mUriSave;//保存的地址
    private String areaName;

    @Override
    public int getLayoutId() {
        return R.layout.home_user_center;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before initViewData, which reads userInfo and tenantInfo.
        initData();
        fraToolBar = (FraToolBar) findViewById(R.id.toolbar);
        fraToolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        fraToolBar.setIvLeftVisable(true);
        fraToolBar.setLeftIcon(R.drawable.back_black);
        // The toolbar's left icon acts as the back button and closes the screen.
        fraToolBar.getMenuImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRelativeLayout_name = (RelativeLayout) findViewById(R.id.mRelativeLayout_name);
        mRelativeLayout_passWord = (RelativeLayout) findViewById(R.id.mRelativeLayout_passWord);
        mRelativeLayout_gender = (RelativeLayout) findViewById(R.id.mRelativeLayout_gender);
        mRelativeLayout_logout = (RelativeLayout) findViewById(R.id.mRelativeLayout_logout);
        mRelativeLayout_area = (RelativeLayout) findViewById(R.id.mRelativeLayout_area);
        rl_button_about = (RelativeLayout) findViewById(R.id.rl_button_about);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_area = (TextView) findViewById(R.id.tv_area);
        image = (ImageView) findViewById(R.id.image);

        initViewData();
        initListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so an area picked on the area-change screen shows when the
        // user comes back.
        areaName = SharedPreferenceHelper.getAreaName();
        tv_area.setText(areaName);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mRelativeLayout_name.setOnClickListener(this);
        mRelativeLayout_passWord.setOnClickListener(this);
        mRelativeLayout_gender.setOnClickListener(this);
        mRelativeLayout_logout.setOnClickListener(this);
        mRelativeLayout_area.setOnClickListener(this);
        rl_button_about.setOnClickListener(this);
        image.setOnClickListener(this);
    }

    /**
     * 视图填充数据
     */
    private void initViewData() {
        // Without a stored session access token, the fields keep whatever the layout set and the
        // avatar is not loaded.
        if (TextUtils.isEmpty(SharedPreferenceHelper.getSessionAccessToken())) {
            return;
        }
        tv_phone.setText(userInfo.getPhone_number());
        // An empty or null name is shown as the placeholder "用户".
        tv_name.setText(TextUtils.isEmpty(userInfo.getName()) ? "用户" : userInfo.getName());
        tv_address.setText(tenantInfo.getFull_name());
        // Gender codes map as "Male" to 男 and "Female" to 女; any other value, null included, gives
        // an empty label, since TextUtils.equals accepts null.
        if (TextUtils.equals("Male", userInfo.getGender())){
            tv_sex.setText("男");
        }else if (TextUtils.equals("Female", userInfo.getGender())){
            tv_sex.setText("女");
        }else {
            tv_sex.setText("");
        }
        //加载圆形头像
        Glide.with(UserCenterActivity.this).load(userInfo.getAvatar())
                .centerCrop()
                .placeholder(R.drawable.login_photo_user)
                .error(R.drawable.login_photo_user)
                .transform(new GlideCircleTransform(UserCenterActivity.this))
                .into(image);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Built on every initView call.
        mUriSave = Uri.fromFile(new File(getExternalCacheDir(), "head.jpg"));
        userInfo = SharedPreferenceHelper.getUserInfo();
        tenantInfo = SharedPreferenceHelper.getTenantInfo();
    }

    @Override
    public void onClick(View v) {
        // The name, password, gender, avatar and area rows do nothing without a session token;
        // logout and about always respond.
        if (v.getId() == R.id.mRelativeLayout_name) {//修改姓名

            if (TextUtils.isEmpty(SharedPreferenceHelper.getSessionAccessToken())) {
                return;
            }
            Intent intent = new Intent(this, ModifyNameActivity.class);
            // The result comes back as MODIFY_NAME in onActivityResult, which refreshes the name
            // label.
            startActivityForResult(intent, MODIFY_NAME);

        } else if (v.getId() == R.id.mRelativeLayout_passWord) {//修改密码

            if (TextUtils.isEmpty(SharedPreferenceHelper.getSessionAccessToken())) {
                return;
            }
            Intent intent = new Intent(this, ModifyPassWordActivity.class);
            startActivityForResult(intent, MODIFY_PASSWORD);

        } else if (v.getId() == R.id.mRelativeLayout_gender) {//修改性别

            if (TextUtils.isEmpty(SharedPreferenceHelper.getSessionAccessToken())) {
                return;
            }
            HomeDialog homeDialog = new HomeDialog(this);
            // Index 0 is 男 and index 1 is 女; the callback below depends on this order.
            photoKey = new String[]{"男", "女"};
            homeDialog.initDialog(photoKey, new HomeDialog.HomeDialogOnClickListener() {
                @Override
                public void onClickBackListener(View view, int dialog, long timeStamp) {
                    // The callback's int is BUTTON_NEGATIVE for cancel, otherwise an index into
                    // photoKey. For example, tapping 女 gives 1, photoKey[1] is 女, and "Female" is
                    // sent. Avatar, birthdate and name are resent from the cached userInfo, so
                    // only gender changes.
                    if (dialog != DialogInterface.BUTTON_NEGATIVE) {
                        String s = photoKey[dialog];
                        if (TextUtils.equals("男", s)) {
                            mPresenter.updateUserInfoMe(userInfo.getAvatar(), "Male", userInfo.getBirthdate(), userInfo.getName());
                        } else if (TextUtils.equals("女", s)) {
                            mPresenter.updateUserInfoMe(userInfo.getAvatar(), "Female", userInfo.getBirthdate(), userInfo.getName());
                        } else {
                            mPresenter.updateUserInfoMe(userInfo.getAvatar(), "Other", userInfo.getBirthdate(), userInfo.getName());
                        }
                    }
                }
            }, false);
            homeDialog.enableButton(false);
            homeDialog.showSexDialog();

        } else if (v.getId() == R.id.image) {//上传头像

            if (TextUtils.isEmpty(SharedPreferenceHelper.getSessionAccessToken())) {
                return;
            }
            HomeDialog homeDialog = new HomeDialog(this);
            photoKey = new String[]{"从手机相册选择"};
            homeDialog.initDialog(photoKey, new HomeDialog.HomeDialogOnClickListener() {
                @Override
                public void onClickBackListener(View view, int dialog, long timeStamp) {
                    // With one option, any choice other than cancel opens the image picker.
                    if (dialog != DialogInterface.BUTTON_NEGATIVE) {
                        AvatarUtils.startImageCapture(UserCenterActivity.this);
                    }
                }
            }, true);
            homeDialog.showSexDialog();

        } else if (v.getId() == R.id.mRelativeLayout_logout) {//退出登录
            // Confirming hands off to LoginManager.logout; cancelling only dismisses the dialog.
            DialogHelper.showDialog(this, "退出应用", "取消", "示例家园", "您确认退出示例家园吗?", new DialogHelper.OnOkClickListener() {
                @Override
                public void onOkClick() {
                    LoginManager.getInstance().logout();
                }
            }, new DialogHelper.OnCancelClickListener() {
                @Override
                public void onCancelClick() {
                    DialogHelper.dismissDialog();
                }
            });
        }else if (v.getId() == R.id.mRelativeLayout_area) {//切换地区
            if (TextUtils.isEmpty(SharedPreferenceHelper.getSessionAccessToken())) {
                return;
            }
            // Opened by route path, with no result; onResume picks up the new area name.
            ARouter.getInstance().build("/app/AreaChangeActivity")
                    .navigation();
        }else if (v.getId() == R.id.rl_button_about) {//关于我们
            InvokeStartActivityUtils.startActivity(this, new Intent(this, UserAboutActivity.class), false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example after the user backs out of a child screen, ends handling for
        // every request code.
        if (data == null) {
            return;
        } else if (requestCode == MODIFY_NAME) {//修改姓名
            data.getStringExtra("name");
            // The label is refreshed from the cached user record rather than from the returned
            // extra, so it shows whatever preferences hold at this point.
            userInfo = SharedPreferenceHelper.getUserInfo();
            tv_name.setText(TextUtils.isEmpty(userInfo.getName()) ? "用户" : userInfo.getName());
        } else if (requestCode == AVATAR_GALLERY) {//打开相册
            if (data != null) {
                Uri uri = data.getData();
                // Passes mUriSave, the same file that is uploaded when AVATAR_CUT_PHOTO returns,
                // along with the URI of the picked image.
                AvatarUtils.startPhotoZoom(mUriSave, uri, 300, this);
            }
        } else if (requestCode == AVATAR_CUT_PHOTO) {//裁剪相册
            if (data != null) {
                LogUtils.i("path ===== " + mUriSave);
                try {
                    mPresenter.uploadImage(new File(new URI(mUriSave.toString())));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public Context getContext() {
        // Hands the presenter this activity as its Context.
        return this;
    }

    @Override
    public void showError(ApiException e) {
        // Only logs the failure; the user sees no message, and the labels keep their previous
        // values.
        LogUtils.e("用户信息更新失败", e);
    }

    /**
     * Empty; this screen shows nothing after a password change.
     */
    @Override
    public void showModifyPasswordContent() {

    }

    @Override
    public void showUpdateUserInfoMeContent(UserEntity s) {
        // Takes the fresh record from preferences, not from the argument, and then redraws every
        // field, avatar included.
        userInfo = SharedPreferenceHelper.getUserInfo();
        initViewData();
        ToastUtils.showCenterToast("用户信息更新成功");
    }

    @Override
    public void showUploadImageContent(ImageOssEntity s) {
        LogUtils.i("上传成功");
        List<ImageOssEntity.DataBean> data = s.getData();
        // The avatar is updated only when the upload returns exactly one entry; its URL is saved
        // with the cached gender, birthdate and name. Zero or several entries leave the profile as
        // it was.
        if (data.size() == 1) {
            mPresenter.updateUserInfoMe(data.get(0).getUrl(), userInfo.getGender(), userInfo.getBirthdate(), userInfo.getName());
        }
    }

    @Override
    public void showContent(UserEntity s) {
        // A null user or empty gender leaves the current label unchanged.
        if (s == null || TextUtils.isEmpty(s.getGender())) {
            return;
        }
        // Uses the same code-to-label mapping as initViewData.
        if (TextUtils.equals("Male", s.getGender())){
            tv_sex.setText("男");
        }else if (TextUtils.equals("Female", s.getGender())){
            tv_sex.setText("女");
        }else {
            tv_sex.setText("");
        }
    }

    // The newer user screens' answers: this screen asks for none of them.
    @Override
    public void showUpdateUserInfor(UpdateUserInforRsp data) {
    }

    /**
     * Like the parameterless overload, this overload ignores its response.
     */
    @Override
    public void showModifyPasswordContent(BaseCommonStringBean data) {
    }

    @Override
    public void showPostUploadImage(BaseCommonStringBean data) {
    }
}
