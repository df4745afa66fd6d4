/*
 * Screen shown after an access-control device is added: it reads the device bean and selection
 * extras that createIntent stores, starts a loading animation and at once asks the presenter to
 * bind the device. The presenter reports back through showPutBindDevice, which swaps the loading
 * area for either the open-door button or the rebind button and turns the complete button on or
 * off. The open-door button calls the remote-open API directly through RxService and relabels
 * itself from the reply. The goto-bind and complete buttons post a DoorControlAction through
 * DataTransmissionProvider before leaving, and init must run before initData because initData uses
 * the views that init finds.
 */
package com.meltavel.sc.ui.accesscontrol;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavel.sc.R;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessControlDevicesInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.manager.action.DoorControlAction;
import com.meltavel.sc.mvp.constract.AppContract;
import com.meltavel.sc.mvp.model.AccessControlModelImpl;
import com.meltavel.sc.mvp.presenter.AccessControlPresenterImpl;
import com.meltavel.sc.ui.accesscontrol.entity.DeviceNumberEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 添加设备绑定成功后的页面
 */
public class BindDoneActivity extends MvpBaseActivity<AccessControlPresenterImpl, AccessControlModelImpl> implements AppContract.AccessControlView, View.OnClickListener {

    /**
     * Extra key for the parcelable device bean; createIntent writes it and initData reads it back,
     * so both sides rely on this constant.
     */
    public static final String DEVICE_NUMBER = "deviceNumber.KEY"; //设备对象
    public Button completeButton; //绑定完成
    public Button gotoBindButton;
    public Button resetBindButton; //重新绑定
    public TextView tv_acceptComplete;
    public TextView tv_bind_control;
    public TextView iv_bind_door;
    public ImageView iv_loadingView; //等待绑定图标
    public ImageView iv_deviceImage; //设备图标
    public TextView tv_position; //设备方位
    public TextView tv_typeNum; //型号
    public TextView tv_deviceId; //设备编号
    public LinearLayout ll_binding;
    /**
     * Filled from the DEVICE_NUMBER extra in initData; its UUID is what both the bind and
     * open-door requests send, and it is used without a null check, so the extra has to be
     * present.
     */
    public AccessControlDevicesInfoRsp.DataBean deviceInfo; //设备详情
    /**
     * Cast from the progressbar drawable in initData, so that drawable must be an
     * AnimationDrawable or the cast throws ClassCastException.
     */
    public AnimationDrawable progressAnimation;
    public Button openDoorButton; //开门按钮

    /**
     * 创建启动该Activity的Intent
     */
    public static Intent createIntent(Context context, AccessControlDevicesInfoRsp.DataBean dataBean,String checkedId,String selectedPlaceMent,String modelNum,String areaId) {
        Intent intent = new Intent(context, BindDoneActivity.class);
        intent.putExtra(DEVICE_NUMBER, dataBean);
        // These four string extras are read back by the same names: selectedGateName and modelNum
        // feed the labels, while selectedId and areaId go into the bind request.
        intent.putExtra("selectedId", checkedId);
        intent.putExtra("selectedGateName", selectedPlaceMent);
        intent.putExtra("modelNum", modelNum);
        intent.putExtra("areaId", areaId);

        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_done;
    }

    /**
     * Binds every view field from activity_bind_done; the rest of the class assumes these are set
     * before any listener or callback runs.
     */
    public void init() {
        completeButton = (Button) findViewById(R.id.btn_complete);
        gotoBindButton = (Button) findViewById(R.id.btn_goto_bind);
        resetBindButton = (Button) findViewById(R.id.btn_resetBind);
        openDoorButton = (Button) findViewById(R.id.btn_onpenDoor);
        tv_acceptComplete = (TextView) findViewById(R.id.tv_acceptComplete);
        tv_bind_control = (TextView) findViewById(R.id.tv_bind_control);
        iv_bind_door = (TextView) findViewById(R.id.iv_bind_door);
        iv_loadingView = (ImageView) findViewById(R.id.iv_loadingView);
        iv_deviceImage = (ImageView) findViewById(R.id.iv_deviceImage);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_typeNum = (TextView) findViewById(R.id.tv_typeNum);
        tv_deviceId = (TextView) findViewById(R.id.tv_deviceId);
        ll_binding = (LinearLayout) findViewById(R.id.ll_bind_loading);
    }

    public void initData() {
        completeButton.setOnClickListener(this);
        gotoBindButton.setOnClickListener(this);
        openDoorButton.setOnClickListener(this);
        gotoBindButton.setOnClickListener(this);
        resetBindButton.setOnClickListener(this);
        iv_bind_door.setBackgroundResource(R.drawable.circle_blue_bg);
        tv_acceptComplete.setTextColor(getResources().getColor(R.color.blue));
        // The bean comes from the intent extra; the following lines and bindDevice all read its
        // UUID.
        deviceInfo = getIntent().getParcelableExtra(DEVICE_NUMBER);
        ll_binding.setVisibility(View.VISIBLE);
        tv_position.setText(getIntent().getStringExtra("selectedGateName"));
        iv_deviceImage.setImageResource(R.drawable.doordevice_active);
        // Fixed Chinese prefixes are joined to the extras, e.g. modelNum "A1" shows as "型号:A1" and
        // a UUID "123" as "设备编号:123".
        tv_typeNum.setText("型号:"+getIntent().getStringExtra("modelNum"));
        tv_deviceId.setText("设备编号:"+deviceInfo.getDeviceUuid());
        progressAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.progressbar);
        iv_loadingView.setBackgroundDrawable(progressAnimation);
        // Starts the frame animation only when it is not already running.
        if (progressAnimation != null && !progressAnimation.isRunning()){
            progressAnimation.start();
        }
        // Binding starts automatically once the screen is set up; the outcome comes back
        // asynchronously in showPutBindDevice or showError.
        bindDevice(deviceInfo.getDeviceUuid());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Views are looked up first because initData sets listeners and text on them.
        init();
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_goto_bind:
                // Posts "update_access_control" with an empty DeviceNumberEntity, then opens
                // AccessControlActivity and finishes this screen so Back does not return here.
                DataTransmissionProvider.getInstance().sendMessage(new DoorControlAction("update_access_control", new DeviceNumberEntity()));
                startActivity(new Intent(this, AccessControlActivity.class));
                finish();
                break;
            case R.id.btn_complete:
                // Posts "complete_access_control" with an empty entity and closes the screen.
                DataTransmissionProvider.getInstance().sendMessage(new DoorControlAction("complete_access_control", new DeviceNumberEntity()));
                finish();
                break;
            case R.id.btn_onpenDoor:
                // With an empty UUID the click does nothing; otherwise a progress dialog is shown
                // until the request answers.
                if (!TextUtils.isEmpty(deviceInfo.getDeviceUuid())) {
                    DialogHelper.showProgressMD(BindDoneActivity.this, "正在开门,请稍后...");
                    RxService.createApi(ApiInterface.class)
                            .putRemoteOpenDoor(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, deviceInfo.getDeviceUuid())
                            .subscribeOn(Schedulers.newThread())//子线程访问网络
                            .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                            .subscribe(new Action1<BaseCommonBooleanBean>() {
                                @Override
                                public void call(BaseCommonBooleanBean inspectionTypeBean) {
                                    DialogHelper.stopProgressMD();
                                    // Three outcomes: success with data true shows the "开门成功"
                                    // toast and relabels the button "测试开门"; success with data
                                    // false shows "开门失败" and "重试开门"; an unsuccessful reply shows
                                    // the server error message and "重试开门".
                                    if (inspectionTypeBean.isSuccess()) {
                                        if (inspectionTypeBean.isData()) {
                                            ToastUtils.showNormalShortToast("开门成功");
                                            // The anonymous subscriber reaches the button through
                                            // the static getOpenDoorButton accessor.
                                            getOpenDoorButton(BindDoneActivity.this).setText("测试开门");
                                        }else{
                                            ToastUtils.showNormalShortToast("开门失败");
                                            getOpenDoorButton(BindDoneActivity.this).setText("重试开门");
                                        }
                                    } else {
                                        getOpenDoorButton(BindDoneActivity.this).setText("重试开门");
                                        ToastUtils.showNormalShortToast(inspectionTypeBean.getErrorMsg());
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // On a network error only the progress dialog is closed; the
                                    // button label stays as it was and no toast is shown.
                                    DialogHelper.stopProgressMD();
                                }
                            });
                }
                break;
            case R.id.btn_resetBind:
                // Repeats the bind with the same UUID; showPutBindDevice makes this button visible
                // after a failed bind.
                bindDevice(deviceInfo.getDeviceUuid());
                break;
            default:
                break;
        }

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException e) {
        // Presenter errors only dismiss the dialog, leaving the loading area that initData made
        // visible on screen.
        DialogHelper.stopProgressMD();
    }

    @Override
    public void showGetDevicesInfo(AccessControlDevicesInfoRsp authInfoRsp) {

    }

    @Override
    public void showGetTenantList(GroupTenantListRsp groupTenantListRsp) {

    }

    @Override
    public void showPutBindDevice(BaseCommonStringBean baseCommonStringBean) {
        DialogHelper.stopProgressMD();
        // On success the loading area and rebind button are hidden, the open-door button is shown
        // and the complete button is enabled in blue. On failure the rebind button is shown,
        // complete is disabled and dimmed to blue_60, and the server message is toasted.
        if (baseCommonStringBean.isSuccess()) {
            ll_binding.setVisibility(View.GONE);
            openDoorButton.setVisibility(View.VISIBLE);
            resetBindButton.setVisibility(View.GONE);
            completeButton.setEnabled(true);
            completeButton.setTextColor(getResources().getColor(R.color.blue));
        } else {
            resetBindButton.setVisibility(View.VISIBLE);
            ll_binding.setVisibility(View.GONE);
            openDoorButton.setVisibility(View.GONE);
            completeButton.setEnabled(false);
            completeButton.setTextColor(getResources().getColor(R.color.blue_60));
            ToastUtils.showNormalShortToast(baseCommonStringBean.getErrorMsg());
        }
    }

    public final void bindDevice(String deviceNumber) {
        // An empty device UUID is reported with a toast and no request is sent.
        if (TextUtils.isEmpty(deviceNumber)) {
            ToastUtils.showToast(this, "门禁序列号为空");
            return;
        }
        if (TextUtils.isEmpty(deviceNumber)) {
            DialogHelper.showProgressMD(this, "正在绑定,请稍后...");
        }
        // The bind request goes out only when the selectedId extra exists; areaId is passed along
        // as read, even if it is null.
        if (getIntent().getStringExtra("selectedId") != null) {
            mPresenter.putBindDevice(getIntent().getStringExtra("selectedId"), deviceNumber, getIntent().getStringExtra("areaId"));
        }
    }

    /**
     * Static accessor that lets the open-door subscriber reach this activity's openDoorButton.
     */
    public static Button getOpenDoorButton(BindDoneActivity activity) {
        return activity.openDoorButton;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
