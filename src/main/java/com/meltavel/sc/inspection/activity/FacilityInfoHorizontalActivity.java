/*
 * Read-only screen showing a device's details, taken from the mDeviceInfo JSON intent extra, with
 * the smart-device rows shown only when the device has a monitoring provider key. initView(Bundle)
 * delegates to the no-argument initView, which styles the status bar and toolbar, binds the views,
 * and fills them through fillData when the extra parses. Tapping the info block or the back icon
 * closes the screen.
 */
package com.meltavel.sc.inspection.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.StatusBarUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;

/**
 * 设备信息展示
 */
public class FacilityInfoHorizontalActivity extends MvpBaseActivity {

    public FraToolBar toolBar;
    /**
     * Icon font loaded from the app assets and applied to the smart-type label.
     */
    public Typeface iconTypeface;

    public TextView deviceNameText;
    public TextView categoryText;
    public TextView serialText;
    public TextView ownerText;
    public TextView positionText;
    public TextView purchaseText;
    public TextView launchText;
    public TextView installText;
    public TextView remarkText;
    public TextView smartIdText;
    public TextView smartTypeText;
    public LinearLayout infoLayout;
    public TextView logText;
    public TextView alarmRecordText;

    /**
     * Device parsed from the intent; it is null when the extra is missing or invalid, and then the
     * views keep their layout text.
     */
    public DeviceDetailRsp.DataBean device;
    public String providerKey;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_facility_horizontal;
    }

    public void initView() {
        StatusBarUtils.from(this)
                .setLightStatusBar(true)
                .setTransparentStatusbar(true)
                .setTransparentNavigationbar(false)
                .process();
        iconTypeface = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        infoLayout = (LinearLayout) findViewById(R.id.ll_inspection_device_info_1);
        deviceNameText = (TextView) findViewById(R.id.tv_device_name);
        smartTypeText = (TextView) findViewById(R.id.tv_device_type_smart);
        categoryText = (TextView) findViewById(R.id.tv_device_type);
        serialText = (TextView) findViewById(R.id.tv_device_model);
        ownerText = (TextView) findViewById(R.id.tv_device_owner);
        positionText = (TextView) findViewById(R.id.tv_device_position);
        smartIdText = (TextView) findViewById(R.id.tv_device_smart_num);
        logText = (TextView) findViewById(R.id.tv_device_log);
        alarmRecordText = (TextView) findViewById(R.id.tv_alarm_record);
        purchaseText = (TextView) findViewById(R.id.tv_purchase_at);
        launchText = (TextView) findViewById(R.id.tv_launch_at);
        installText = (TextView) findViewById(R.id.tv_install_at);
        remarkText = (TextView) findViewById(R.id.tv_remark);

        // The whole info block acts as a close control, like the toolbar back icon.
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String deviceInfo = getIntent().getStringExtra("mDeviceInfo");
        device = JSON.parseObject(deviceInfo, DeviceDetailRsp.DataBean.class);
        if (device != null) {
            fillData();
        }
    }

    public final void fillData() {
        // providerKey is read here rather than in initView, so fillData must only run with a
        // non-null device.
        providerKey = device.getProviderKey();
        deviceNameText.setText(device.getDeviceName());
        smartTypeText.setTypeface(iconTypeface);

        if (StringUtils.isBlank(providerKey)) {  // 无监控厂家时隐藏智能设备信息
            smartTypeText.setVisibility(View.GONE);
            smartIdText.setVisibility(View.GONE);
        } else {
            smartTypeText.setVisibility(View.VISIBLE);
            smartTypeText.setTypeface(iconTypeface);
            // The ID shown here is the device's own id from the detail data.
            smartIdText.setText("监控厂家设备ID：" + device.getId());
            // The log and alarm-record links are hidden when the stored permission string fails
            // the device-inspect check for EK10 or EK11 respectively; without a provider key they
            // keep their layout visibility.
            if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                    AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK10)) {
                logText.setVisibility(View.GONE);
            }
            if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                    AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK11)) {
                alarmRecordText.setVisibility(View.GONE);
            }
        }
        // Values are concatenated exactly as returned, so a null field shows as the text null
        // after its label, and the dates print in whatever form the bean holds them.
        categoryText.setText("类别：" + device.getDeviceCategoryName());
        positionText.setText("位置：" + device.getAddress());
        serialText.setText("编号：" + device.getSerialNumber());
        ownerText.setText("负责人：" + device.getUserName());
        purchaseText.setText("采购日期：" + device.getPurchaseTime());
        installText.setText("安装日期：" + device.getInstallTime());
        launchText.setText("启用日期：" + device.getLaunchTime());
        remarkText.setText("备注：" + device.getDescription());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This is the Bundle overload required by the base class; it only delegates, and saved
        // state is not used.
        initView();
    }
}
