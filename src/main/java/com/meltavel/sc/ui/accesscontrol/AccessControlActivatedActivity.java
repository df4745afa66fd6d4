/*
 * Shows one door access device passed in through an Intent, lets the user choose a control area,
 * and then either refreshes the device from the server or moves on to binding it. createIntent
 * packs the device and area extras, and initView reads them and fills the views. showDeviceStatus
 * sets the main button's label, which onClick later reads to decide what a tap does. Refreshes go
 * through the presenter and return through showGetDevicesInfo or showError, area choices return
 * through onActivityResult, and DoorControlAction events close the screen.
 */
package com.meltavel.sc.ui.accesscontrol;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavel.sc.R;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessControlDevicesInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.manager.action.DoorControlAction;
import com.meltavel.sc.mvp.constract.AppContract;
import com.meltavel.sc.mvp.model.AccessControlModelImpl;
import com.meltavel.sc.mvp.presenter.AccessControlPresenterImpl;
import com.meltavel.sc.ui.travelrecord.SelectAreaActivity;
import com.meltavel.sc.widget.dialog.CleanCashDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class AccessControlActivatedActivity extends MvpBaseActivity<AccessControlPresenterImpl, AccessControlModelImpl>
        implements AppContract.AccessControlView, View.OnClickListener, CleanCashDialog.CleanCashCallBack {
    public TextView tvDeviceName;
    public TextView tvTypeNum;
    public TextView tvDeviceId;
    public TextView tvBindState;
    public ImageView ivDeviceImage;
    public Button btnNext;
    public TextView tvBindControl;
    public TextView ivBindControl;
    public FraToolBar toolbar;
    public TextView tvPosition;
    public String selectedId;
    public String selectedGateName;
    public TextView tvBindHint;
    /**
     * Extra key under which createIntent stores the Parcelable device bean and initData reads it
     * back.
     */
    public static final String DEVICE_INFO = "DeviceNumber.key";
    /**
     * Copied from the device in showDeviceInfo and used as the id for requestDevicesInfo.
     */
    public String deviceUuid;
    public CleanCashDialog cleanCashDialog;
    /**
     * Starts as the bean from the Intent and is replaced by each successful refresh, so the bind
     * checks in onClick use the latest server data.
     */
    public AccessControlDevicesInfoRsp.DataBean deviceInfo;
    public RelativeLayout rlChooseDoor;

    /**
     * The areaId extra is compared against the device's area in showDeviceInfo and forwarded to
     * SelectAreaActivity, the refresh request and BindDoneActivity; selectedGateName and
     * selectedId prefill the chosen control area.
     */
    public static Intent createIntent(Context context, AccessControlDevicesInfoRsp.DataBean deviceInfoItemBean,
                                      String selectedId, String selectedGateName, String areaId) {
        Intent intent = new Intent(context, AccessControlActivatedActivity.class);
        intent.putExtra(DEVICE_INFO, deviceInfoItemBean);
        intent.putExtra("selectedGateName", selectedGateName);
        intent.putExtra("selectedId", selectedId);
        intent.putExtra("areaId", areaId);
        return intent;
    }

    /**
     * The online check matches the exact string "OFFLINE"; any other value shows the device as
     * online.
     */
    public void showDeviceStatus(AccessControlDevicesInfoRsp.DataBean deviceInfoItemBean) {
        String onLineStatus;
        if (deviceInfoItemBean.getOnlineStatus().equals("OFFLINE")) {
            ivDeviceImage.setImageResource(R.drawable.doordevice_unactive);
            onLineStatus = "离线";
        } else {
            ivDeviceImage.setImageResource(R.drawable.doordevice_active);
            onLineStatus = "在线";
        }
        // Activated devices get the bind label and show the area picker row, and others get the
        // activate label and hide it. onClick branches on these exact label strings, so changing
        // the text here changes what the button does.
        if (deviceInfoItemBean.isActivation()) {
            tvBindHint.setVisibility(View.GONE);
            if (deviceInfoItemBean.isBind()) {
                tvBindState.setText(deviceInfoItemBean.getAreaName() + "-" + deviceInfoItemBean.getRegionName() + "\n门禁已激活" + "(" + onLineStatus + ")");
            } else {
                tvBindState.setText("未绑定管控区域" + "\n门禁已激活" + "(" + onLineStatus + ")");
            }
            tvBindState.setTextColor(getResources().getColor(R.color.blue));
            tvBindState.setVisibility(View.VISIBLE);
            btnNext.setText("绑定门禁");
            rlChooseDoor.setVisibility(View.VISIBLE);
        } else {
            tvBindHint.setVisibility(View.VISIBLE);
            tvBindState.setText("未激活" + "(" + onLineStatus + ")");
            tvBindState.setTextColor(getResources().getColor(R.color.red));
            tvBindState.setVisibility(View.VISIBLE);
            btnNext.setText("激活门禁");
            rlChooseDoor.setVisibility(View.GONE);
        }

    }

    public void showDeviceInfo(AccessControlDevicesInfoRsp.DataBean deviceInfoItemBean) {
        // A null bean leaves every view unchanged.
        if (deviceInfoItemBean != null) {
            deviceUuid = deviceInfoItemBean.getDeviceUuid();
            tvTypeNum.setText("型号:" + deviceInfoItemBean.getDeviceType());
            tvDeviceId.setText("设备编号:" + deviceUuid);
            // The hint is made visible here, but showDeviceStatus hides it again for activated
            // devices, so it only stays for inactive ones.
            tvBindHint.setVisibility(View.VISIBLE);
            // Area id "0" picks the unbound hint, and an area that differs from the areaId extra
            // picks the other-community hint; otherwise the hint keeps its existing text.
            if (deviceInfoItemBean.getAreaId().equals("0")) {
                tvBindHint.setText("门禁未绑定,请刷门禁激活加密卡");
            } else if (!deviceInfoItemBean.getAreaId().equals(getIntent().getStringExtra("areaId"))) {
                tvBindHint.setText("非本小区门禁请刷门禁激活加密卡");
            }
            showDeviceStatus(deviceInfoItemBean);
        }
    }


    /**
     * Callback from CleanCashDialog, registered in onClick only for a device that is already
     * bound; it goes to BindDoneActivity with the same arguments as a first bind and then closes
     * this screen.
     */
    @Override
    public void confirmClick() {
        startActivity(BindDoneActivity.createIntent(this, deviceInfo, selectedId,
                selectedGateName, deviceInfo.getDeviceType(), getIntent().getStringExtra("areaId")));
        finish();
    }

    public void init() {
        rlChooseDoor = (RelativeLayout) findViewById(R.id.rlChooseDoor);
        // Stays hidden until showDeviceStatus finds the device activated.
        rlChooseDoor.setVisibility(View.GONE);
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvDeviceName = (TextView) findViewById(R.id.tv_deviceName);
        tvTypeNum = (TextView) findViewById(R.id.tv_typeNum);
        tvDeviceId = (TextView) findViewById(R.id.tv_deviceId);
        tvBindState = (TextView) findViewById(R.id.tv_bindState);
        ivDeviceImage = (ImageView) findViewById(R.id.iv_deviceImage);
        btnNext = (Button) findViewById(R.id.btn_next);
        tvBindControl = (TextView) findViewById(R.id.tv_bind_control);
        tvBindHint = (TextView) findViewById(R.id.tv_binHint);
        tvPosition = (TextView) findViewById(R.id.tv_position);
        ivBindControl = (TextView) findViewById(R.id.iv_bind_control);
        btnNext.setOnClickListener(this);
        tvPosition.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        tvPosition.setOnClickListener(this);

        // Registers for the events handled by onEvent; onDestroy unregisters.
        DataTransmissionProvider.getInstance().register(this);
    }

    /**
     * Must run after init, because it writes into the views that init looks up.
     */
    public void initData() {
        cleanCashDialog = new CleanCashDialog(this);
        deviceInfo = (AccessControlDevicesInfoRsp.DataBean) getIntent().getParcelableExtra(DEVICE_INFO);
        showDeviceInfo(deviceInfo);
        ivBindControl.setBackgroundResource(R.drawable.circle_blue_bg);
        tvBindControl.setTextColor(getResources().getColor(R.color.blue));
        // With no gate name the placeholder text is shown and selectedId stays null; onClick
        // checks for that placeholder and blocks binding until an area is chosen.
        if (TextUtils.isEmpty(getIntent().getStringExtra("selectedGateName"))) {
            tvPosition.setText("请选择管控区域");
        } else {
            tvPosition.setText(getIntent().getStringExtra("selectedGateName"));
            selectedId = getIntent().getStringExtra("selectedId");
            selectedGateName = getIntent().getStringExtra("selectedGateName");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_access_control_activated;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, for example from a cancelled picker that returns no data, leaves
        // the current selection as it is.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // 选择管控区域返回
            case 202:
                tvPosition.setText(data.getStringExtra("selectedGateName"));
                // Resets the red color that onClick applies when binding is tried without an area.
                tvPosition.setTextColor(getResources().getColor(R.color.gray_33));
                selectedId = data.getStringExtra("selectedId");
                selectedGateName = data.getStringExtra("selectedGateName");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The action follows the button label set by showDeviceStatus rather than a
                // separate state field.
                if (btnNext.getText().toString().trim().equals("激活门禁") || btnNext.getText().toString().trim().equals("重试激活")) {
                    requestDevicesInfo(deviceUuid);
                } else if (btnNext.getText().toString().trim().equals("绑定门禁")) {
                    // Binding needs the EK2 access control permission from the stored permission
                    // string, while choosing an area needs EK1.
                    if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ACCESS_CONTROL, AppPermissionUtils.KEY_ACCESS_CONTROL_EK2)) {
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    } else {
                        // Checks run in order: offline first, then no area chosen, then bound
                        // state.
                        if (deviceInfo.getOnlineStatus().equals("OFFLINE")) {
                            ToastUtils.showToast(AccessControlActivatedActivity.this, "设备已离线");
                        } else if (tvPosition.getText().equals("请选择管控区域")) {
                            tvPosition.setTextColor(Color.RED);
                            ToastUtils.showToast(AccessControlActivatedActivity.this, "请选择绑定区域");
                        } else {
                            // An unbound device goes straight to BindDoneActivity; a bound one
                            // first asks through the dialog, and confirmClick continues from
                            // there.
                            if (!deviceInfo.isBind()) {
                                // 第一次绑定设备
                                startActivity(BindDoneActivity.createIntent(this, deviceInfo, selectedId,
                                        selectedGateName, deviceInfo.getDeviceType(), getIntent().getStringExtra("areaId")));
                                finish();
                            } else {
                                //询问解绑
                                cleanCashDialog.creataDialog("门禁设备已经被绑定，是否要从（" + deviceInfo.getAreaName() + "-" + deviceInfo.getRegionName() + "）区域解绑,重新绑定到("
                                        + SharedPreferenceHelper.getAreaName() + "-" + tvPosition.getText().toString() + ")？ ", "是", "否");
                                cleanCashDialog.setCleanCashCallBack(this);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_position:
                if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ACCESS_CONTROL, AppPermissionUtils.KEY_ACCESS_CONTROL_EK1)) {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                } else {
                    Intent intent = new Intent(this, SelectAreaActivity.class);
                    intent.putExtra("ActivityFrom", "AccessControlActivity");
                    intent.putExtra("areaId", getIntent().getStringExtra("areaId"));
                    // The result returns to onActivityResult under 202.
                    startActivityForResult(intent, 202);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DataTransmissionProvider.getInstance().unregister(this);
    }

    /**
     * Both event types close this screen, and other types are ignored.
     */
    @Subscribe
    public void onEvent(DoorControlAction doorControlAction) {
        switch (doorControlAction.getType()) {
            case "complete_access_control":
                finish();
                break;
            case "update_access_control":
                finish();
                break;
        }
    }

    @Override
    public void showGetTenantList(GroupTenantListRsp groupTenantListRsp) {

    }

    @Override
    public void showPutBindDevice(BaseCommonStringBean baseCommonStringBean) {

    }

    @Override
    public void showGetDevicesInfo(AccessControlDevicesInfoRsp accessControlDevicesInfoRsp) {
        // Closes the progress dialog that requestDevicesInfo opened. Success with data refreshes
        // deviceInfo and the views, which can change the button label; success with null data
        // changes nothing, and failure shows the server's message.
        DialogHelper.stopProgressMD();
        if (accessControlDevicesInfoRsp.isSuccess()) {
            if (accessControlDevicesInfoRsp.getData() != null) {
                deviceInfo = accessControlDevicesInfoRsp.getData();
                showDeviceInfo(deviceInfo);
            }
        } else {
            ToastUtils.showNormalShortToast(accessControlDevicesInfoRsp.getErrorMsg());
        }
    }

    @Override
    public void showError(ApiException e) {
        // Only closes the progress dialog; no message is shown.
        DialogHelper.stopProgressMD();
    }

    /**
     * An empty id shows a prompt instead of sending a request. Otherwise it opens a progress
     * dialog, sends the areaId extra as a parameter, and waits for showGetDevicesInfo or showError
     * to close the dialog.
     */
    public final void requestDevicesInfo(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            DialogHelper.showProgressMD(this, "正在获取,请稍后...");
            Map<String, String> param = new HashMap<>();
            param.put("areaId", getIntent().getStringExtra("areaId"));
            mPresenter.getDevicesInfo(deviceId, param);
        } else {
            ToastUtils.showToast(AccessControlActivatedActivity.this, "请输入门禁机序号");
        }
    }
}
