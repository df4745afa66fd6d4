/*
 * Renders the About screen. initView looks up the toolbar, version text, service-number text, logo
 * and phone button, fills them in, and only then attaches the click handler. Tapping the phone
 * button starts a call to a fixed number through FraCommUtil. The class carries the event-bus
 * annotation and has a CommonAction subscriber.
 */
package com.meltavel.sc.homecomponent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.homecomponent.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * 用户中心-关于
 */
@BindEventBus
public class UserAboutActivity extends MvpBaseActivity implements View.OnClickListener {
    public FraToolBar toolbar;
    public TextView phoneButton;
    public TextView versionText;
    public TextView serviceNumText;
    public ImageView logoView;

    /**
     * Must run after initView has assigned phoneButton; called earlier it would dereference null.
     */
    public final void bindClickListeners() {
        phoneButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_user_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar = (FraToolBar)findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen with finish() directly instead of going through
                // onBackPressed().
                finish();
            }
        });
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolbar.setIvLeftVisable(true);
        toolbar.setLeftIcon(R.drawable.back_black);
        phoneButton =(TextView)findViewById(R.id.tv_button_phone);
        serviceNumText=(TextView)findViewById(R.id.tv_service_num);
        versionText =(TextView)findViewById(R.id.tv_verison_code);
        logoView =(ImageView)findViewById(R.id.iv_logo);
        // Data is filled in and the listener bound only after every view is found, because both
        // steps read these fields.
        initViewData();
        bindClickListeners();
    }

    public final void initViewData() {
        // The installed version name, as returned by FraCommUtil, is appended to a fixed prefix.
        versionText.setText("智社区当前版本 "+FraCommUtil.getVersionName(this));
        logoView.setImageResource(R.drawable.home_about_us_image);
        phoneButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Only the phone button is bound to this listener, so other ids fall through and do
        // nothing.
        if (view.getId()==R.id.tv_button_phone){
            FraCommUtil.callPhone(UserAboutActivity.this,"010-55501234");
        }

    }

    /**
     * Called by EventBus for each posted CommonAction while the activity is registered.
     */
    @Subscribe
    public void onEvent(CommonAction commonAction){
        TextUtils.equals(commonAction.getType(), "result_app_type");
    }
}
