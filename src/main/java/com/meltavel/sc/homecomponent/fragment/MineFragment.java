/*
 * Shows the signed-in user's profile card (name, phone, avatar, gender and a separately stored
 * full name) and a menu that opens settings, about, agreement pages, system notification settings
 * or a logout prompt. initUI runs the steps in order: loadUserInfo reads the cached MineBean, the
 * views are looked up, bindUserInfo fills them, and bindClickListeners sends every menu entry to
 * onClick. The userInfo field is shared state: it is re-read and rebound when a "user_info_update"
 * action arrives on the event bus. onResume re-checks notification permission, so the status text
 * follows changes made in system settings.
 */
package com.meltavel.sc.homecomponent.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.utils.NotificationUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.UserAboutActivity;
import com.meltavel.sc.homecomponent.activity.UserInfoSettingActivity;
import com.meltavel.sc.homecomponent.activity.UserSettingActivity;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onEvent below is an EventBus subscriber, so it only receives actions while this fragment is
 * registered with the bus.
 */
@BindEventBus
public class MineFragment extends MvpBaseFragment implements View.OnClickListener {
    public FraToolBar toolbar;
    public ImageView avatarImage;
    public TextView userNameText;
    public CardView userInfoCard;
    public ImageView genderIcon;
    public TextView userPhoneText;
    public LinearLayout settingBtn;
    public LinearLayout aboutBtn;
    public TextView logoutBtn;
    /**
     * Snapshot of the stored profile; it is never edited here, only replaced by a fresh read, so
     * it stays stale until loadUserInfo or an update event runs.
     */
    public MineBean userInfo;
    public TextView userDarNameText;

    public LinearLayout agreementBtn;
    public LinearLayout agreementBtn2;
    public LinearLayout notificationSettingBtn;
    public TextView notificationDesText;

    /**
     * Must run before bindUserInfo, which dereferences userInfo without a null check.
     */
    public final void loadUserInfo() {
        userInfo = SharedPreferenceHelper.getUserInfo();
    }

    /**
     * Requires the views to have been found already, so it is only valid after the lookups in
     * initUI.
     */
    public final void bindUserInfo() {
        // A null or empty real name falls back to a fixed placeholder name instead of a blank
        // label.
        userNameText.setText(TextUtils.isEmpty(userInfo.getRealName()) ? "用户" : userInfo.getRealName());
        userPhoneText.setText(userInfo.getPhone());
        // The default user photo shows while loading and again on failure, so the avatar is never
        // empty; the transform crops the image to a circle.
        Glide.with(getActivity()).load(userInfo.getHeadUrl()).centerCrop().placeholder(R.drawable.login_photo_user)
                .error(R.drawable.login_photo_user)
                .transform(new GlideCircleTransform(getContext())).into(avatarImage);

        // INVISIBLE keeps the icon's space, so the layout does not shift when the gender is
        // unknown.
        if (TextUtils.isEmpty(userInfo.getSexType())) {
            genderIcon.setVisibility(View.INVISIBLE);
        } else {
            // The match is exact and case-sensitive: only "Male" gives the boy icon, and any other
            // non-empty value, such as "male", gives the girl icon.
            if (TextUtils.equals("Male", userInfo.getSexType())) {
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(com.meltavel.sc.componentservice.R.mipmap.common_icon_boy);
            } else {
                genderIcon.setVisibility(View.VISIBLE);
                genderIcon.setImageResource(com.meltavel.sc.componentservice.R.mipmap.common_icon_girl);
            }
        }
        // This name comes from its own preference, not from MineBean.
        userDarNameText.setText(SharedPreferenceHelper.getTempFullName());

    }

    /**
     * One listener serves all seven entries, and onClick tells them apart by view id;
     * notificationDesText gets no listener and is only a status label.
     */
    public final void bindClickListeners() {
        userInfoCard.setOnClickListener(this);
        aboutBtn.setOnClickListener(this);
        settingBtn.setOnClickListener(this);
        logoutBtn.setOnClickListener(this);
        agreementBtn.setOnClickListener(this);
        agreementBtn2.setOnClickListener(this);
        notificationSettingBtn.setOnClickListener(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_mine;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // Loaded first so userInfo is ready when bindUserInfo runs at the end of this method.
        loadUserInfo();
        iconfont = Typeface.createFromAsset(getActivity().getAssets(), "iconfont/iconfont.ttf");
        toolbar = (FraToolBar) view.findViewById(R.id.toolbar);
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolbar.setIvLeftVisable(false);
        toolbar.setTitle("我的");

        userNameText = (TextView) view.findViewById(R.id.tv_user_name);
        userPhoneText = (TextView) view.findViewById(R.id.tv_user_phone);
        userDarNameText = (TextView) view.findViewById(R.id.tv_user_dar_name);
        genderIcon = (ImageView) view.findViewById(R.id.iv_user_gender);
        avatarImage = (ImageView) view.findViewById(R.id.iv_user_avatar);
        userInfoCard = (CardView) view.findViewById(R.id.cv_user_info);
        settingBtn = (LinearLayout) view.findViewById(R.id.ll_setting_btn);
        aboutBtn = (LinearLayout) view.findViewById(R.id.ll_about_btn);
        logoutBtn = (TextView) view.findViewById(R.id.tv_logout_btn);
        agreementBtn = (LinearLayout) view.findViewById(R.id.ll_agreement);
        agreementBtn2 = (LinearLayout) view.findViewById(R.id.ll_agreement_2);

        notificationSettingBtn=(LinearLayout)view.findViewById(R.id.ll_notification_setting_btn);
        notificationDesText=(TextView)view.findViewById(R.id.tv_notification_des);

        // Binding and listeners come last because both touch every view found above.
        bindUserInfo();
        bindClickListeners();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cv_user_info) {
            InvokeStartActivityUtils.startActivity(getContext(), new Intent(getContext(), UserInfoSettingActivity.class), false);
        } else if (v.getId() == R.id.ll_setting_btn) {
            InvokeStartActivityUtils.startActivity(getContext(), new Intent(getContext(), UserSettingActivity.class), false);
        } else if (v.getId() == R.id.ll_about_btn) {
            InvokeStartActivityUtils.startActivity(getContext(), new Intent(getContext(), UserAboutActivity.class), false);
        } else if (v.getId() == R.id.tv_logout_btn) {
            DialogHelper.showDialog(getContext(), "退出应用", "取消", "示例家园", "您确认退出示例家园吗?", new DialogHelper.OnOkClickListener() {
                @Override
                public void onOkClick() {
                    // Only for a logged-in user, screen-open and shake-open are switched off in
                    // preferences, and a matching action is broadcast for each so listeners stop
                    // those features; logout then runs in every case.
                    if (SharedPreferenceHelper.getLoginStatus()) {
                        SharedPreferenceHelper.setUserOpenByScreen(false);
                        DataTransmissionProvider.getInstance().sendMessage(new CommonAction("opendoor_screen_off", null));
                        SharedPreferenceHelper.setUserOpenByShake(false);
                        DataTransmissionProvider.getInstance().sendMessage(new CommonAction("opendoor_shake_off", null));
                    }
                    LoginManager.getInstance().logout();
                }
            }, new DialogHelper.OnCancelClickListener() {
                @Override
                public void onCancelClick() {
                    // Cancel only closes the dialog, and the session is left as it was.
                    DialogHelper.dismissDialog();
                }
            });
        } else if (v.getId() == R.id.ll_agreement) {
            // Both agreement entries open the same routed web page, and the int extra "id" (1
            // here, 2 below) selects which document it shows.
            ARouter.getInstance().build("/login/WebViewActivity")
                    .withInt("id", 1).navigation();
        } else if (v.getId() == R.id.ll_agreement_2) {
            ARouter.getInstance().build("/login/WebViewActivity")
                    .withInt("id", 2).navigation();
        }else if(v.getId() == R.id.ll_notification_setting_btn){
            // On API 21 and above this opens the app's notification settings, passing both the
            // older "app_package"/"app_uid" extras and the EXTRA_APP_PACKAGE key so more system
            // versions accept it; on API 19–20 it opens the app details screen through a package:
            // URI; below 19 the tap does nothing.
            int i=Build.VERSION.SDK_INT;
            if (i >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getActivity().getPackageName());
                intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
                startActivity(intent);

            } else if (i >= Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivity(intent);
            }
        }
    }

    /**
     * Runs on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final CommonAction action){
        // Null actions and all other action types are ignored; an update re-reads the stored
        // profile and rebinds every field.
        if(action!=null && TextUtils.equals(action.getType(), "user_info_update")) {
            userInfo = SharedPreferenceHelper.getUserInfo();
            bindUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume rather than once, so returning from the settings screen opened
        // above shows the new state.
        if (NotificationUtils.checkNotificationsEnabled(getContext())){
            notificationDesText.setText("已开启");
        }else {
            notificationDesText.setText("未开启，去“设置”修改");
        }

    }
}
