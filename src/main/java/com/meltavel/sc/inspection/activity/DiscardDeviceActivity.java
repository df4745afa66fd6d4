/*
 * Screen for discarding a device. It reads the device passed as JSON in the intent, shows a
 * summary of it, and sends a discard request with the user's typed reason through the presenter.
 * initView binds the views first, and only then do fillData and addListeners run, since both use
 * mDeviceInfo and the bound views. The presenter answers through showGetDeviceDiscard, which on
 * success broadcasts a close-and-refresh action and closes the screen, or through showError; the
 * other view callbacks of the shared contract do nothing here.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.DeviceDiscardReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceAlarmRealRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceRealTimeDataRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionFacilityModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.InspectionFacilityPresenterImpl;
import com.meltavel.smart_sdk.SmartSdk;

/**
 * 废弃设备
 */
public class DiscardDeviceActivity extends MvpBaseActivity<InspectionFacilityPresenterImpl, InspectionFacilityModelImpl>
        implements InspectionContract.InspectionFacilityView, ConfirmDialog.CashFlowIml {

    public ConfirmDialog confirmDialog;
    public FraToolBar toolBar;

    public TextView tv_name;
    public TextView tv_category;
    public TextView tv_model;
    public TextView tv_owner;
    public TextView tv_position;
    public TextView tv_smart_type;
    public TextView tv_smart_num;
    public TextView tv_log;
    public TextView tv_alarm_record;
    public EditText et_content;
    public Button btn_discard;

    /**
     * Monitoring provider key copied from the device; a blank value means the smart-device rows
     * are hidden in fillData.
     */
    public String providerKey;

    /**
     * Device parsed from the mDeviceInfo intent extra; it is null when the extra is missing or
     * does not parse, and then initView stops early.
     */
    public DeviceDetailRsp.DataBean mDeviceInfo;

    @Override
    public void confirmCashClick() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_discard_device;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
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
        tv_name = (TextView) findViewById(R.id.tv_device_name);
        tv_smart_type = (TextView) findViewById(R.id.tv_device_type_smart);
        tv_category = (TextView) findViewById(R.id.tv_device_type);
        tv_model = (TextView) findViewById(R.id.tv_device_model);
        tv_owner = (TextView) findViewById(R.id.tv_device_owner);
        tv_position = (TextView) findViewById(R.id.tv_device_position);
        tv_smart_num = (TextView) findViewById(R.id.tv_device_smart_num);
        tv_log = (TextView) findViewById(R.id.tv_device_log);
        tv_alarm_record = (TextView) findViewById(R.id.tv_alarm_record);
        et_content = (EditText) findViewById(R.id.et_discard_content);
        btn_discard = (Button) findViewById(R.id.btn_discard_c);
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setCashFlowIml(this);

        // The caller passes the device as a JSON string, which fastjson maps onto
        // DeviceDetailRsp.DataBean.
        String deviceInfo = getIntent().getStringExtra("mDeviceInfo");
        mDeviceInfo = JSON.parseObject(deviceInfo, DeviceDetailRsp.DataBean.class);
        // Without a device there is nothing to show or discard, so filling and listeners are
        // skipped and the views keep their layout defaults.
        if (mDeviceInfo == null) return;
        providerKey = mDeviceInfo.getProviderKey();
        // Discard starts disabled; the text watcher added in addListeners enables it once a reason
        // is typed.
        btn_discard.setEnabled(false);

        fillData();
        addListeners();
    }

    public void fillData() {
        tv_name.setText(mDeviceInfo.getDeviceName());
        tv_smart_type.setTypeface(iconfont);
        if (StringUtils.isBlank(providerKey)) {  // 无监控厂家时隐藏智能设备信息
            tv_smart_type.setVisibility(View.GONE);
            tv_smart_num.setVisibility(View.GONE);
        } else {
            tv_smart_type.setVisibility(View.VISIBLE);
            tv_smart_type.setTypeface(iconfont);
            // The log and alarm-record links are hidden when the SDK permission check for LINK/LOG
            // or LINK/WARNING returns false; without a provider key these checks are not made and
            // the links keep their layout visibility.
            if (!SmartSdk.getInstance().getCommonService().checkPermission("FMP", "DEVICE/DETAIL", "LINK/LOG")) {
                tv_log.setVisibility(View.GONE);
            }
            if (!SmartSdk.getInstance().getCommonService().checkPermission("FMP", "DEVICE/DETAIL", "LINK/WARNING")) {
                tv_alarm_record.setVisibility(View.GONE);
            }
        }
        tv_category.setText("类别：" + mDeviceInfo.getDeviceCategoryName());
        // An empty or null address shows the placeholder text instead of a blank value.
        tv_position.setText("位置：" + (TextUtils.isEmpty(mDeviceInfo.getAddress()) ? "暂无" : mDeviceInfo.getAddress()));
        tv_model.setText("编号：" + mDeviceInfo.getSerialNumber());
        tv_owner.setText("负责人：" + mDeviceInfo.getUserName());
    }

    public final void addListeners() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character, spaces included, enables the button, and clearing the field
                // disables it again, so a click always comes with at least one typed character.
                if (s.length() > 0) {
                    btn_discard.setEnabled(true);
                } else {
                    btn_discard.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_discard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceDiscardReq mFacilityDiscardReq = new DeviceDiscardReq();
                // The reason is trimmed before sending, so an entry of only spaces is sent as an
                // empty description.
                mFacilityDiscardReq.setDescription(et_content.getText().toString().trim());
                // The id becomes a string by concatenation, e.g. id 42 is sent as 42; the outcome
                // arrives later in showGetDeviceDiscard or showError.
                mPresenter.getDeviceDiscard(mFacilityDiscardReq, "" + mDeviceInfo.getId());
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void showError(ApiException error) {
        // Only errors that carry errorInfo produce a toast; any other error is dropped without
        // feedback.
        if (error.errorInfo != null) {
            ToastUtils.showToast(this, error.errorInfo.error_description);
        }
    }

    @Override
    public void showGetDeviceDetail(DeviceDetailRsp deviceDetailRsp) {

    }

    @Override
    public void showGetDeviceRunData(DeviceRealTimeDataRsp devcieRealTimeDataRsp) {

    }

    @Override
    public void showGetDeviceAlarmRunData(DeviceAlarmRealRsp deviceAlarmRealRsp) {

    }

    @Override
    public void showGetDeviceDelete(BaseCommonStringBean baseCommonStringBean) {

    }

    @Override
    public void showGetDeviceDiscard(BaseCommonStringBean do_delete) {
        if (do_delete.isSuccess()) {
            // Success reaches the rest of the app only through this broadcast action, which is
            // sent before the screen closes.
            DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh", null));
            finish();
        } else {
            // On failure the screen stays open with the typed reason and an enabled button, so the
            // user can send again.
            ToastUtils.showNormalShortToast(do_delete.getErrorMsg());
        }
    }


}
