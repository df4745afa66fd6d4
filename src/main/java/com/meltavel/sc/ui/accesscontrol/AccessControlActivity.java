/*
 * Lets the user pick a residential area, enter or scan an access-control device serial number,
 * fetch that device's details through the presenter, and then move toward activating it. initView
 * runs init to bind the views and then initData to wire listeners, register on the event bus and
 * request the area list. The next button's label acts as the screen's state. "确定" fetches device
 * info, "下一步" shows the activation view, and "激活门禁" or "重试激活" fetches again with activateRequested
 * set, which showGetDevicesInfo uses to pick how the reply is shown. The area choice comes back as
 * a bus event, while the scanned number and the gate choice come back through onActivityResult.
 */
package com.meltavel.sc.ui.accesscontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.R;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessControlDevicesInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.mvp.constract.AppContract;
import com.meltavel.sc.mvp.model.AccessControlModelImpl;
import com.meltavel.sc.mvp.presenter.AccessControlPresenterImpl;
import com.meltavel.sc.ui.travelrecord.SelectAreaActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered under an ARouter path so other modules can open it by path string. The class acts as
 * the MVP view for the access-control contract and also handles clicks, text changes in the number
 * field and popup back clicks.
 */
@Route(path = "/app/AccessControlActivity")
public class AccessControlActivity extends MvpBaseActivity<AccessControlPresenterImpl, AccessControlModelImpl>
        implements AppContract.AccessControlView, View.OnClickListener, TextWatcher, PopupWindowAdapter.OnBackClickListener {

    /**
     * Hidden in init and set hidden again in routeByActivation, so this file never shows it.
     */
    public RelativeLayout doorChooseLayout;
    public TextView bindHintText;//绑定提示
    public EditText accessControlNumEdit;
    public ImageView qrCodeButton;
    public TextView scanHintText;
    public Button nextButton;

    public LinearLayout accessControlLayout;
    public LinearLayout doorInfoLayout;
    public TextView typeNumText;//型号
    public TextView deviceIdText;//设备编号
    /**
     * Shows activation plus online state, for example "未激活(离线)", coloured blue when activated and
     * red otherwise.
     */
    public TextView bindLocationText;//激活状态
    public ImageView cleanImage;

    public ImageView deviceImage;
    public LinearLayout errorLayout;
    public TextView positionText;
    public TextView hintText;
    public Button retryButton;
    public TextView startControlText;

    public TextView startDoorControlIcon;
    public LinearLayout backLayout;//返回按钮
    public TextView titleText;
    public ImageView nextImage;
    public RelativeLayout areaLayout;//选择小区的布局。
    public TextView areaText;//存放选择的小区名称。

    /**
     * Request code for the QR scanner; onActivityResult reads the scanned number from the extra
     * "accessControlNum.KEY".
     */
    public static final int QR_REQUET_CODE = 0xC9;
    /**
     * Set as a string from the area-choice event. onTextChanged only enables the next button once
     * this is non-empty, loadDeviceInfo sends it as the "areaId" parameter, and
     * showDeviceForActivation compares it with the device's own area.
     */
    public String areaId;
    public String gateName;//门禁机置位的名称
    /**
     * Filled by showDeviceForActivation from the reply and sent again as the serial when the user
     * taps the activate button.
     */
    public String deviceUuid;//设备号，用来重新绑定小区（激活门禁机）的设备号
    public String gateId;//门禁机的ID，用来绑定小区（激活门禁机）的ID
    /**
     * Last successful device reply; the "下一步" branch hands it to showDeviceForActivation.
     */
    public AccessControlDevicesInfoRsp.DataBean deviceInfo;
    public boolean activateRequested;
    /**
     * Rebuilt by showGetTenantList and passed to the area chooser screen as a parcelable list.
     */
    public List<BaseTempBean> areaList = new ArrayList<>();


    /**
     *  加载设备信息
     * @param data ,输入框中输入的或者二维码扫描得到的。
     */
    public final void loadDeviceInfo(String data) {
        // A null or empty serial never reaches the presenter and only shows a toast. The progress
        // dialog opened here is closed in showGetDevicesInfo or showError.
        if(!TextUtils.isEmpty(data)){
            DialogHelper.showProgressMD(AccessControlActivity.this, "正在获取,请稍后...");
            // Besides the serial passed as the first argument, the request carries only the
            // currently chosen area id.
            HashMap map = new HashMap<>();
            map.put("areaId", areaId);
            mPresenter.getDevicesInfo(data, map);
        }else{
            ToastUtils.showToast(AccessControlActivity.this,"请输入门禁机序号");
        }
    }
    /**
     * Receives events posted through DataTransmissionProvider, which initData registers. Both the
     * complete and update events simply close this screen. The area-choice event carries a
     * BaseTempBean with the picked area.
     */
    @Subscribe
    public void onEvent(Action action){
        switch (action.getType()){
            case "complete_access_control":
                finish();
                break;
            case "update_access_control":
                finish();
                break;
            case "workorder_search_choosearea":
                BaseTempBean tempBean = (BaseTempBean) action.getData();
                if(tempBean != null){
                    areaText.setText(tempBean.getName());
                    // The id is turned into a string by concatenation, so an id of 12 becomes
                    // "12", the form later compared with the device's area id.
                    areaId = ""+tempBean.getId();

                    // After an area is picked, the button is enabled only if the number field
                    // holds non-blank text. Alpha 100 dims the button and 255 shows it at full
                    // strength.
                    if (TextUtils.isEmpty(accessControlNumEdit.getText().toString().trim())) {
                        nextButton.setEnabled(false);
                        nextButton.getBackground().setAlpha(100);
                    } else {
                        nextButton.setEnabled(true);
                        nextButton.getBackground().setAlpha(255);
                    }

                }
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_access_control;
    }

    /**
     * Must run before initData, which calls methods on these fields.
     */
    public void init() {
        bindHintText = (TextView) findViewById(R.id.tv_binHint);
        doorChooseLayout = (RelativeLayout) findViewById(R.id.rlChooseDoor);
        doorChooseLayout.setVisibility(View.GONE);//隐藏楼号和门号的选择

        accessControlNumEdit = (EditText) findViewById(R.id.et_accessControlNum);
        qrCodeButton = (ImageView) findViewById(R.id.btn_qr_code);
        scanHintText = (TextView) findViewById(R.id.tv_scan_hint);
        nextButton = (Button) findViewById(R.id.btn_next);

        accessControlLayout = (LinearLayout) findViewById(R.id.ll_acan_layout);
        doorInfoLayout = (LinearLayout) findViewById(R.id.ll_doorInfo);
        typeNumText = (TextView) findViewById(R.id.tv_typeNum);
        deviceIdText = (TextView) findViewById(R.id.tv_deviceId);
        bindLocationText = (TextView) findViewById(R.id.tv_bindLocation);
        cleanImage = (ImageView) findViewById(R.id.iv_clean);

        deviceImage = (ImageView) findViewById(R.id.iv_deviceImage);
        errorLayout = (LinearLayout) findViewById(R.id.ll_errorImage);
        positionText = (TextView) findViewById(R.id.tv_position);
        hintText = (TextView) findViewById(R.id.tv_hint);
        retryButton = (Button) findViewById(R.id.btn_retry);
        startControlText = (TextView) findViewById(R.id.tv_start_door_control);
        startDoorControlIcon = (TextView) findViewById(R.id.iv_start_door_control);

        backLayout = (LinearLayout) findViewById(R.id.tv_back_btn);
        titleText = (TextView) findViewById(R.id.activity_title);
        nextImage = (ImageView) findViewById(R.id.next);
        areaLayout = (RelativeLayout) findViewById(R.id.rlArea);
        areaText = (TextView) findViewById(R.id.tvChooseArea);
    }


    public void initData() {
        qrCodeButton.setOnClickListener(this);
        cleanImage.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        positionText.setOnClickListener(this);
        //当小区名称被选中的时候进行监听。
        areaLayout.setOnClickListener(this);
        // The button starts disabled and is enabled once an area and a number are both present,
        // either in onTextChanged or in the area event.
        nextButton.setEnabled(false);
        //设置按钮的背景色获取透明度；
        nextButton.setBackgroundColor(getResources().getColor(R.color.blue));
        // The alpha is applied after setBackgroundColor, so it affects the new colour background.
        nextButton.getBackground().setAlpha(100);

        accessControlLayout.setVisibility(View.VISIBLE);
        doorInfoLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        accessControlNumEdit.addTextChangedListener(this);
        startDoorControlIcon.setBackgroundResource(R.drawable.circle_blue_bg);
        startControlText.setTextColor(getResources().getColor(R.color.blue));
        // Paired with the unregister in onDestroy.
        DataTransmissionProvider.getInstance().register(this);

        // Requested at startup so the area chooser has entries by the time the user taps the area
        // row.
        getAreaList();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        initData();
    }

    @Override
    public void onClick(View v) {
        // The next button has no state field of its own. Its current label decides whether a tap
        // fetches info, shows activation details or starts activation.
        switch (v.getId()) {
            case R.id.btn_next:
                // First stage: fetch the device by whatever is typed in the field.
                if (nextButton.getText().toString().trim().equals("确定")) {
                    loadDeviceInfo(accessControlNumEdit.getText().toString());
                }else if(nextButton.getText().toString().trim().equals("下一步")){
                    // Uses the reply stored by the previous fetch rather than fetching again.
                    showDeviceForActivation(deviceInfo);
                }else if(nextButton.getText().toString().trim().equals("激活门禁")||nextButton.getText().toString().trim().equals("重试激活")){
                    //权限限制
                    if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_ACCESS_CONTROL,AppPermissionUtils.KEY_ACCESS_CONTROL_EK2)){
                        // Without the EK2 permission key the early return skips both the fetch and
                        // setting the flag.
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }
                    //重新调取门禁信息
                    loadDeviceInfo(deviceUuid);
                    // Once set, every later device-info reply goes to showDeviceForActivation
                    // instead of showDeviceInfo. Clearing the number after an error resets it.
                    activateRequested=true;
                }
                break;
            case R.id.btn_retry:
                // showDeviceError relabels this button "清除序号", so after a failed lookup it returns
                // the screen to the input stage. With any other label it fetches again with the
                // current field text.
                if(retryButton.getText().toString().equals("清除序号")){
                    scanHintText.setVisibility(View.GONE);
                    accessControlLayout.setVisibility(View.VISIBLE);
                    doorInfoLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    accessControlNumEdit.setText("");
                    nextButton.setText("确定");
                    // Clears the flag so the next reply is shown as plain device info again.
                    activateRequested = false;
                }else{
                    loadDeviceInfo(accessControlNumEdit.getText().toString());
                }
                break;
            case R.id.btn_qr_code:
                // The scanned number comes back in onActivityResult under QR_REQUET_CODE.
                startActivityForResult(QrCodeActivity.creatIntent(this), QR_REQUET_CODE);
                break;
            case R.id.iv_clean:
                accessControlNumEdit.setText("");
                // INVISIBLE keeps the icon's space in the layout, unlike GONE.
                cleanImage.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_back_btn:
                this.finish();
                break;
            case R.id.tv_position:
                // Choosing a position needs the EK1 permission key, while activation checks EK2.
                if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_ACCESS_CONTROL,AppPermissionUtils.KEY_ACCESS_CONTROL_EK1)){
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
                Intent intent = new Intent(this, SelectAreaActivity.class);
                intent.putExtra("ActivityFrom", "AccessControlActivity");
                // Matched by the 0xCA case in onActivityResult, which reads the chosen gate's name
                // and id.
                startActivityForResult(intent, 0xCA);
                break;
            case R.id.rlArea://选择小区操作
                // The chosen area does not come back as an activity result. It arrives as the
                // "workorder_search_choosearea" event handled in onEvent.
                ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity").
                        withParcelableArrayList("AREALIST", (ArrayList) areaList)
                        .navigation();
                break;
        }
    }


    /**
     * Both values come from shared preferences, and the company id is sent as a string through
     * concatenation.
     */
    public void getAreaList() {
        HashMap map = new HashMap<>();
        map.put("companyType", SharedPreferenceHelper.getCompanyType());
        map.put("companyId", SharedPreferenceHelper.getCompanyid()+"");
        mPresenter.getTenantList(map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent, for example when a screen closes without setting one, is ignored
        // for both request codes.
        if (data != null) {
            switch (requestCode) {
                case QR_REQUET_CODE:
                    String QRString = data.getStringExtra("accessControlNum.KEY");
                    if (!TextUtils.isEmpty(QRString)) {
                        // Setting the text also fires onTextChanged, which shows the clean icon
                        // and may enable the next button, before the lookup starts.
                        accessControlNumEdit.setText(QRString);
                        loadDeviceInfo(QRString);
                    }
                    break;
                case 0xCA://跳转选择楼号界面返回
                    // The gate name and id are stored so routeByActivation can pass them to the
                    // activated-device screen.
                    positionText.setText(data.getStringExtra("selectedGateName"));
                    gateName = data.getStringExtra("selectedGateName");
                    gateId = data.getStringExtra("selectedId");
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DataTransmissionProvider.getInstance().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showGetTenantList(GroupTenantListRsp data) {
        // On success the list is cleared and rebuilt only when the reply holds entries, so an
        // empty successful reply keeps any earlier list. On failure the server's message is shown.
        if(data.isSuccess()){
            if(!ArrayUtil.isEmpty(data.getData())){
                areaList.clear();
                for (int i = 0;i<data.getData().size();i++){
                    BaseTempBean baseTempBean = new BaseTempBean();
                    baseTempBean.setId(data.getData().get(i).getId()+"");
                    baseTempBean.setName(data.getData().get(i).getAreaName()+"");
                    areaList.add(baseTempBean);
                }
            }
        }else{
            ToastUtils.showNormalShortToast(data.getErrorMsg());
        }
    }

    @Override
    public void showGetDevicesInfo(AccessControlDevicesInfoRsp data) {
        // Closes the dialog opened in loadDeviceInfo before anything else. A successful reply with
        // null data changes nothing further.
        DialogHelper.stopProgressMD();
        if (data.isSuccess()) {
            if(data.getData()!=null){
                AccessControlDevicesInfoRsp.DataBean devicesInfo = data.getData();
                this.deviceInfo = devicesInfo;
                // The flag is set by the activate branch of onClick, and in that case this reply
                // goes straight to the activation view.
                if (activateRequested) {
                    showDeviceForActivation(deviceInfo);
                } else {
                    showDeviceInfo(devicesInfo);
                }
            }
        } else {
            // Switches to the error panel, which also relabels the retry button as clear.
            showDeviceError();
            ToastUtils.showNormalShortToast(data.getErrorMsg());
        }
    }

    public void showDeviceInfo(AccessControlDevicesInfoRsp.DataBean devicesInfo) {
        //更新显示的页面,将序列号输入界面隐藏，将设备信息展示界面显示。
        accessControlLayout.setVisibility(View.GONE);
        doorInfoLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        typeNumText.setText("型号:" + devicesInfo.getDeviceType());
        deviceIdText.setText("设备编号:" + devicesInfo.getDeviceUuid());
        String deviceStatus;
        // Only the exact string "OFFLINE" counts as offline; any other status is shown as online.
        // For example, status "ONLINE" on a device that is not activated gives "未激活(在线)" in red.
        if (devicesInfo.getOnlineStatus().equals("OFFLINE")) {
            deviceImage.setImageResource(R.drawable.doordevice_unactive);
            deviceStatus="离线";
        }else{
            deviceImage.setImageResource(R.drawable.doordevice_active);
            deviceStatus="在线";
        }
        if (devicesInfo.isActivation()) {
            bindLocationText.setText("已激活(" + deviceStatus + ")");
            bindLocationText.setTextColor(getResources().getColor(R.color.blue));
        } else {
            bindLocationText.setText("未激活(" + deviceStatus + ")");
            bindLocationText.setTextColor(getResources().getColor(R.color.red));
        }

        // Moves the button to the "下一步" stage so the next tap opens the activation view from the
        // stored reply.
        showNextStepButton();
    }

    public void showDeviceForActivation(AccessControlDevicesInfoRsp.DataBean infoRsp) {
        // A null reply, possible when "下一步" runs before any successful fetch, does nothing.
        if (infoRsp != null) {
            deviceUuid=infoRsp.getDeviceUuid();
            typeNumText.setText("型号:" + infoRsp.getDeviceType());
            deviceIdText.setText("设备编号:" + deviceUuid);
            //未绑定或非本小区的门禁，提示刷卡激活加密卡。
            bindHintText.setVisibility(View.VISIBLE);
            // An area id of "0" gets the unbound hint. A device in another area gets the
            // other-area hint. When the ids match, the hint is made visible but its text is left
            // as it was.
            if (infoRsp.getAreaId().equals("0")) {
                bindHintText.setText("门禁未绑定,请刷门禁激活加密卡");
            } else {
                if (!infoRsp.getAreaId().equals(areaId)) {
                    bindHintText.setText("非本小区门禁请刷门禁激活加密卡");
                }
            }
            routeByActivation(infoRsp);
        }

    }

    //新增或者重试激活，根据激活状态路由跳转到相应页面；
    public void routeByActivation(AccessControlDevicesInfoRsp.DataBean infoRsp) {
        // Recomputes the online state the same way showDeviceInfo does, since this path can run
        // without showDeviceInfo.
        String deviceStatus;
        if (infoRsp.getOnlineStatus().equals("OFFLINE")) {
            deviceImage.setImageResource(R.drawable.doordevice_unactive);
            deviceStatus="离线";
        }else{
            deviceImage.setImageResource(R.drawable.doordevice_active);
            deviceStatus="在线";
        }
        if (infoRsp.isActivation()) {
            // An already activated device opens the activated-device screen with the gate and area
            // chosen here, and this screen finishes.
            startActivity(AccessControlActivatedActivity.createIntent(this, infoRsp, gateId, gateName, areaId));
            finish();
        } else {
            bindHintText.setVisibility(View.VISIBLE);
            bindLocationText.setText("未激活(" + deviceStatus + ")");
            bindLocationText.setTextColor(getResources().getColor(R.color.red));
            bindLocationText.setVisibility(View.VISIBLE);
            // The new label makes the next tap run the activate branch of onClick, which fetches
            // again with activateRequested set.
            nextButton.setText("激活门禁");
            doorChooseLayout.setVisibility(View.GONE);
        }
    }

    public void showNextStepButton() {
        // Also enables the button at full strength, whether or not an area has been chosen.
        hintText.setVisibility(View.GONE);
        nextButton.setText("下一步");
        nextButton.setEnabled(true);
        nextButton.getBackground().setAlpha(255);
    }

    public void showDeviceError() {
        scanHintText.setVisibility(View.GONE);
        accessControlLayout.setVisibility(View.GONE);
        doorInfoLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        // Gives the retry button its clear role for the next tap.
        retryButton.setText("清除序号");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing shows the clean icon and enables the button only once an area has been chosen. An
        // empty field just hides the icon.
        if (s.length() > 0) {
            cleanImage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(areaId)) {
                nextButton.setEnabled(true);
                nextButton.getBackground().setAlpha(255);
            }
        } else {
            cleanImage.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void showPutBindDevice(BaseCommonStringBean data) {

    }

    @Override
    public void showError(ApiException e) {
        // Closes the progress dialog when the request fails at the API level, since
        // showGetDevicesInfo is not called in that case.
        DialogHelper.stopProgressMD();
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onBackClick(PopupWindowEntity bean) {

    }
}
