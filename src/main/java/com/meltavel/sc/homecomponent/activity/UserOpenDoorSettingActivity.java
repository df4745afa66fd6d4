/*
 * Lets the user switch two door-opening modes on or off and stores each switch state through
 * SharedPreferenceHelper. Only the screen switch also broadcasts an on or off action. The stored
 * flags are loaded in initData and applied to the switches in initViewData, and the change
 * listener is attached only after that. When the screen opens with no Bluetooth adapter, or with
 * Bluetooth off, a dialog offers the system Bluetooth settings, and declining it closes the
 * screen.
 */
package com.meltavel.sc.homecomponent.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.homecomponent.R;

/**
 * 用户设置开门方式的Activity
 * 目前支持两种开门方式
 * 1.亮屏开门
 * 2.摇一摇开门
 */
@Route(path = "/home/UserOpenDoorSettingActivity")
public class UserOpenDoorSettingActivity extends MvpBaseActivity implements CompoundButton.OnCheckedChangeListener{

    public FraToolBar toolbar;
    public Switch screenSwitch;
    public Switch shakeSwitch;

    /**
     * Flags cached from storage; only openByShake is used as cached, while openByScreen is read
     * again in initViewData.
     */
    public boolean openByScreen;
    public boolean openByShake;

    public final void bindListeners() {
        screenSwitch.setOnCheckedChangeListener(this);
        shakeSwitch.setOnCheckedChangeListener(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.home_user_open_door_setting;
    }

    public final void initData() {
        openByScreen = SharedPreferenceHelper.isUserOpenByScreen();
        openByShake = SharedPreferenceHelper.isUserOpenByShake();
    }

    //初始化布局元素
    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserOpenDoorSettingActivity.this.finish();
            }
        });
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolbar.setIvLeftVisable(true);
        toolbar.setLeftIcon(R.drawable.back_black);
        screenSwitch = findViewById(R.id.switch_open_by_screen);
        shakeSwitch = findViewById(R.id.switch_open_by_shake);
        initViewData();
        // The listeners are bound after initViewData calls setChecked, so applying the stored
        // states neither writes them back nor sends a screen action.
        bindListeners();
        //判断手机蓝牙是否打开,如何没有打开，提示用户打开蓝牙
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //获取蓝牙开启的状态，如果蓝牙没有打开，提示开启蓝牙
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            //弹框提示用户
            DialogHelper.showDialog(this, "开启蓝牙", "拒绝开启", "开启蓝牙", "您的蓝牙未开启，是否现在开启？", new DialogHelper.OnOkClickListener() {
                @Override
                public void onOkClick() {
                    Toast.makeText(UserOpenDoorSettingActivity.this, "蓝牙未开启", Toast.LENGTH_SHORT).show();
                    //跳转到system 设置
                    Intent intentSettings = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    // The Bluetooth settings screen opens on top of this one; this screen does not
                    // re-check the adapter when the user returns.
                    InvokeStartActivityUtils.startActivity(UserOpenDoorSettingActivity.this, intentSettings, true);
                }
            }, new DialogHelper.OnCancelClickListener() {
                @Override
                public void onCancelClick() {
                    DialogHelper.dismissDialog();
                    // Declining closes the dialog and this activity, so the switches can't be used
                    // while Bluetooth is off.
                    UserOpenDoorSettingActivity.this.finish();
                }
            });
        }

    }

    public final void initViewData() {
        shakeSwitch.setChecked(openByShake);
        // The screen flag is read from storage again here, while the shake switch uses the value
        // cached in initData.
        openByScreen = SharedPreferenceHelper.isUserOpenByScreen();
        screenSwitch.setChecked(openByScreen);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.switch_open_by_screen) {
            SharedPreferenceHelper.setUserOpenByScreen(isChecked);
            // Each screen toggle broadcasts "opendoor_screen_on" or "opendoor_screen_off" after
            // storing the new state; the shake toggle is only stored.
            String type = isChecked ? "opendoor_screen_on" : "opendoor_screen_off";
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction(type,null));
        } else if (buttonView.getId() == R.id.switch_open_by_shake) {
            SharedPreferenceHelper.setUserOpenByShake(isChecked);
        }
    }

}
