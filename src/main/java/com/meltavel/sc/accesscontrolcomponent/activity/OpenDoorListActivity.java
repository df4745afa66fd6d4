/*
 * Lists the doors of a chosen area on two tab pages and opens them remotely, with Bluetooth as a
 * fallback. On start the presenter fetches the tenant area list; the first area becomes current,
 * and loadData sends the region-door, access-list and Bluetooth-list requests. The region-door and
 * access-list callbacks both append to the shared doorList and count down the base latch; a
 * background thread waits on it and then refreshes both fragments on the UI thread. openDoor and
 * openOldDoor start an open request, and doorOpening blocks a second request until a result or
 * error clears it. When an openOldDoor request fails, offerBluetoothFallback can save a one-device
 * auth list and start Bluetooth through initBle3, and onScanner then opens only the device whose
 * serial matches the stored one.
 */
package com.meltavel.sc.accesscontrolcomponent.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torbezo.util.BeaconUtils;
import com.torbezo.util.BluetoothAdapterStateReceiver;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.accesscontrolcomponent.fragment.DistantBluetoothOpenDoorFragment;
import com.meltavel.sc.accesscontrolcomponent.fragment.NearbyBluetoothOpenDoorFragment;
import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.accesscontrolcomponent.mvp.model.OpenDoorListModelImpl;
import com.meltavel.sc.accesscontrolcomponent.mvp.presenter.OpenDoorListPresenterImpl;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OnLineRegionDoorBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.adapter.MyFragmentPagerAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.CommonAlertDialog;
import com.meltavel.sc.componentservice.utils.opendoor.OpenDoorService;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.BleCallback;
import com.meltavel.smart_sdk.callback.OpenDoorCallback;
import com.meltavel.smart_sdk.networkframe.bean.BluetoothListRsp;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/accesscontrol/OpenDoorListActivity")
@BindEventBus
public class OpenDoorListActivity extends MvpBaseActivity<OpenDoorListPresenterImpl, OpenDoorListModelImpl> implements AccessControlContract.OpenDoorListView
        , BleCallback, OpenDoorService.ScanListener {
    public FraToolBar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Played on each success path: remote open, open by client id and Bluetooth open.
     */
    public MediaPlayer mediaPlayer = null;
    /**
     * Set to true by openDoor and openOldDoor. Cleared by showError, showPutRemoteOpenDoor,
     * showGetOpenDoor and onBleClose.
     */
    public boolean doorOpening = false;
    /**
     * Non-null only while registered, and every unregister site sets it back to null. The null
     * checks avoid unregistering twice, which Android rejects with an IllegalArgumentException.
     */
    public BluetoothAdapterStateReceiver adapterStateReceiver;
    /**
     * Stays null until showBluetoothList gets a successful response; a failed response keeps the
     * previous value.
     */
    public List<BluetoothListRsp.DataBean> bluetoothList;

    /**
     * Index-aligned with fragments: title 0 goes with the nearby fragment and title 1 with the
     * distant fragment.
     */
    public List<String> tabTitles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Filled by setupTabs. The page listener and setupTabs read indices 0 and 1 directly, so both
     * tab headers must exist.
     */
    public List<RelativeLayout> tabHeaderLayouts = new ArrayList<>();
    /**
     * Rebuilt from the tenant list and handed to the choose-area screen.
     */
    public ArrayList<BaseTempBean> areaList = new ArrayList<>();
    /**
     * Id of the current area. It is empty until the tenant list arrives, and loadData parses it
     * with Integer.parseInt, so it must be numeric by then.
     */
    public String areaId = "";
    /**
     * Merged entries from both list callbacks; cleared at the start of each loadData.
     */
    public List<OnLineRegionDoorBean.DataBean> doorList = new ArrayList<>();
    /**
     * Stored by openOldDoor so that offerBluetoothFallback and onScanner can match the device
     * after the remote response arrives.
     */
    public String serialNumber = "";
    public String blueKey = "";

    @Override
    public int getLayoutId() {
        return R.layout.accesscontrol_activity_online_opendoor;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A latch with a non-zero count means a loadData is still waiting, so taps are
                // ignored until both lists are in. A null latch means no load has started yet.
                if (getCountDownLatch() != null && getCountDownLatch().getCount() != 0) {
                    return;
                }
                // The chosen area does not come back as a result; it arrives later as an event
                // handled in onEvent.
                ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity").withParcelableArrayList("AREALIST", areaList).navigation();
            }
        });
        toolbar.getTitleImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCountDownLatch() != null && getCountDownLatch().getCount() != 0) {
                    return;
                }
                ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity").withParcelableArrayList("AREALIST", areaList).navigation();
            }
        });
        // Must run after the findViewById calls above, because it attaches the adapter to
        // viewPager and tabLayout.
        initData();

        mediaPlayer = new MediaPlayer();
        // MediaPlayer.create returns a player that is already prepared, so the success paths can
        // call start() directly.
        mediaPlayer = MediaPlayer.create(this, R.raw.opendoorsound);

        // This dialog is closed by showGetTenantList on its failure branches, or by loadData's
        // waiting thread once both door lists are in.
        showLoadDialog();
        HashMap<String, Object> hashMap1 = new HashMap<>();
        hashMap1.put("companyType", SharedPreferenceHelper.getCompanyType());
        // Appending "" sends the company id as a string.
        hashMap1.put("companyId", SharedPreferenceHelper.getCompanyid() + "");
        mPresenter.getTenantList(hashMap1);

    }

    /**
     * setupWithViewPager creates one tab per adapter page. setupTabs then swaps in the custom
     * headers, so the fragments must exist before either call.
     */
    public final void initData() {
        tabTitles.clear();
        fragments.clear();
        tabTitles.add("区域门");
        tabTitles.add("单元门");
        // Only indices 0 and 1 get a fragment, so adding a third title would leave it without a
        // page.
        for (int i = 0; i < tabTitles.size(); i++) {
            if (i == 0) {
                NearbyBluetoothOpenDoorFragment fragment = new NearbyBluetoothOpenDoorFragment();
                fragments.add(fragment);
            } else if (i == 1) {
                DistantBluetoothOpenDoorFragment fragment = new DistantBluetoothOpenDoorFragment();
                fragments.add(fragment);
            }
        }
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(myFragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swaps the header backgrounds. For example, selecting page 1 sets header 0 to
                // unselected_first and header 1 to selected_third.
                if (i == 0) {
                    tabHeaderLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
                    tabHeaderLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_third);
                } else if (i == 1) {
                    tabHeaderLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_first);
                    tabHeaderLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_selected_third);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        setupTabs(tabTitles);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException e) {
        doorOpening = false;
        if (getCountDownLatch() != null && getCountDownLatch().getCount() == 0) {
            stopLoadDialog();
        }
        if (getCountDownLatch() == null) {
            stopLoadDialog();
        }
        showToast(e.errorInfo.error);
    }

    @Override
    public void showGetRegionById(OnLineRegionDoorBean onLineRegionDoorBean) {
        if (onLineRegionDoorBean.isSuccess()) {
            if (!ArrayUtil.isEmpty(onLineRegionDoorBean.getData())) {
                if (areaId.equals(onLineRegionDoorBean.getData().get(0).getAreaId())) {
                    for (OnLineRegionDoorBean.DataBean dataBean : onLineRegionDoorBean.getData()) {
                        dataBean.setTypeState("新");
                    }
                    doorList.addAll(onLineRegionDoorBean.getData());
                }
            }
        } else {
            showToast(onLineRegionDoorBean.getErrorMsg());
        }
        // Counts down on success, failure and empty data alike, so the wait in loadData finishes
        // either way.
        setCountDownLatchDown();
    }

    @Override
    public void showGetAccessList(AccessListRsp accessListRsp) {
        if (accessListRsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(accessListRsp.getData())) {
                // Counts UNIT entrances across the whole response, so range ids run "0", "1", "2",
                // and so on. For example, two groups each holding one UNIT entrance and one other
                // entrance give range ids "0" and "1".
                int iiii = 0;
                for (AccessListRsp.DataBean dataBean : accessListRsp.getData()) {
                    for (AccessListRsp.DataBean.EntranceAccessGroupsBean entranceAccessGroupsBean : dataBean.getEntranceAccessGroups()) {
                        for (AccessListRsp.DataBean.EntranceAccessGroupsBean.EntranceAccessListBean entranceAccessListBean : entranceAccessGroupsBean.getEntranceAccessList()) {
                            OnLineRegionDoorBean.DataBean dataBean1 = new OnLineRegionDoorBean.DataBean();
                            dataBean1.setTypeState("旧");
                            dataBean1.setShowBlueTooth(true);
                            OnLineRegionDoorBean.GuardDeviceInfoBean guardDeviceInfoBean = new OnLineRegionDoorBean.GuardDeviceInfoBean();
                            // Assumes each entrance has at least one device; an empty device list
                            // makes get(0) throw.
                            guardDeviceInfoBean.setDeviceSn(entranceAccessListBean.getEntranceDeviceList().get(0).getSerialNumber());
                            guardDeviceInfoBean.setOnlineStatus("Online".equals(entranceAccessListBean.getEntranceDeviceList().get(0).getDeviceStatus()) ? "1" : "0");
                            guardDeviceInfoBean.setBlueKey(entranceAccessListBean.getEntranceDeviceList().get(0).getBlueKey());

                            dataBean1.setGuardDeviceInfo(guardDeviceInfoBean);
                            dataBean1.setBindStatus("1");
                            dataBean1.setControlName(entranceAccessListBean.getName());
                            // A UNIT entrance gets controlType "2" and a single range entry
                            // carrying the group as floor and the entrance region as unit. Any
                            // other type gets controlType "1" and no range list.
                            if ("UNIT".equals(entranceAccessListBean.getType())) {
                                dataBean1.setControlType("2");
                                ArrayList<OnLineRegionDoorBean.DataBean.RangeListBean> rangeListBeans = new ArrayList<>();
                                OnLineRegionDoorBean.DataBean.RangeListBean rangeListBean = new OnLineRegionDoorBean.DataBean.RangeListBean();
                                rangeListBean.setBindStatus("1");
                                rangeListBean.setFloorId(entranceAccessGroupsBean.getRegionId());
                                rangeListBean.setFloorName(entranceAccessGroupsBean.getName());
                                rangeListBean.setManagerAreaId(dataBean.getManagerAreaId());
                                rangeListBean.setManagerAreaName(dataBean.getManagerName());
                                rangeListBean.setFloorUnitId(entranceAccessListBean.getRegionId());
                                rangeListBean.setId(String.valueOf(iiii));
                                rangeListBean.setShowBlueTooth(true);
                                rangeListBeans.add(rangeListBean);
                                dataBean1.setRangeList(rangeListBeans);
                                iiii++;
                            } else {
                                dataBean1.setControlType("1");
                            }
                            doorList.add(dataBean1);
                        }
                    }
                }
            }
        } else {
            showToast(accessListRsp.getErrorMsg());
        }
        setCountDownLatchDown();
    }

    @Override
    public void showPutRemoteOpenDoor(BaseCommonBooleanBean baseCommonBooleanBean) {
        doorOpening = false;
        stopLoadDialog();
        if (baseCommonBooleanBean.isSuccess()) {
            if (baseCommonBooleanBean.isData()) {
                showToast("开门成功");
                mediaPlayer.start();
            } else {
                offerBluetoothFallback();
            }
        } else {
            if (baseCommonBooleanBean.getCode().equals("RC0002")) {
                offerBluetoothFallback();
            } else {
                showToast(baseCommonBooleanBean.getErrorMsg());
            }
        }
    }

    @Override
    public void showGetOpenDoor(BaseCommonStringBean baseCommonStringBean, String clientid) {
        doorOpening = false;
        stopLoadDialog();
        if (baseCommonStringBean.isSuccess()) {
            if ("SUCCESS".equals(baseCommonStringBean.getData())) {
                showToast("开门成功");
                mediaPlayer.start();
                DataTransmissionProvider.getInstance().sendMessage(new CommonAction("opendoor_success", clientid));
            } else {
                showToast("开门失败");
            }
        } else {
            showToast(baseCommonStringBean.getErrorMsg());
        }
    }

    @Override
    public void showGetTenantList(GroupTenantListRsp groupTenantListRsp) {
        if (groupTenantListRsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(groupTenantListRsp.getData())) {
                areaList.clear();
                for (int i = 0; i < groupTenantListRsp.getData().size(); i++) {
                    BaseTempBean baseTempBean = new BaseTempBean();
                    // Appending "" turns the numeric id into a string, which is the form that
                    // areaId and the choose-area screen use.
                    baseTempBean.setId(groupTenantListRsp.getData().get(i).getId() + "");
                    baseTempBean.setName(groupTenantListRsp.getData().get(i).getAreaName() + "");
                    areaList.add(baseTempBean);
                }
                if (areaList.size() > 0) {
                    areaId = areaList.get(0).getId();
                    toolbar.setTitle(areaList.get(0).getName());
                    loadData();
                } else {
                    stopLoadDialog();
                    ToastUtils.showNormalShortToast("暂无数据");
                }
            } else {
                stopLoadDialog();
                ToastUtils.showNormalShortToast("暂无数据");
            }
        } else {
            stopLoadDialog();
            ToastUtils.showNormalShortToast(groupTenantListRsp.getErrorMsg());
        }
    }

    @Override
    public void showPostChangeState(BaseCommonBean baseCommonBean, String clientid) {
        if (baseCommonBean.isSuccess()) {
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("change_door_state_success", clientid));
        }
    }

    @Override
    public void showBluetoothList(BluetoothListRsp bluetoothListRsp) {
        if (bluetoothListRsp.isSuccess()) {
            bluetoothList = bluetoothListRsp.getData();
        }
    }

    @Override
    public void onBleOpen() {

    }

    @Override
    public void onBleClose(int errorType) {
        doorOpening = false;
        stopLoadDialog();
        if (errorType == 1001) {
            showToast("该设备不支持蓝牙模块");
        } else if (errorType == 1002) {
            showToast("暂无您可通行的门");
        } else if (errorType == 1003) {
            showToast("蓝牙未开启");
        }
    }

    public void loadData() {
        // The latch is set to 2 before either request starts: one count for showGetRegionById and
        // one for showGetAccessList. getBluetoothList is not counted, so its result can arrive
        // after the fragments refresh.
        setCountDownLathcNoLoading(2);
        // Cleared before the requests so that entries from the previous area cannot mix with the
        // new area.
        doorList.clear();
        HashMap<String, Object> hashMap2 = new HashMap<>();
        hashMap2.put("checkDeviceInfo", true);
        mPresenter.getRegionById(areaId, hashMap2);

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("areaId", areaId);
        mPresenter.getAccessList(hashMap);
        // Integer.parseInt throws a NumberFormatException if areaId is not a plain integer.
        mPresenter.getBluetoothList(Integer.parseInt(areaId));

        // Waits for both door lists before refreshing the fragments
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks this worker thread rather than the UI thread until both callbacks
                    // have counted down.
                    getCountDownLatch().await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                } finally {
                    // Because it sits in the finally block, the dialog is closed and the fragments
                    // refreshed even when await is interrupted.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopLoadDialog();
                            refreshFragments();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Returns the live list rather than a copy, so callers see later additions and the clear in
     * loadData.
     */
    public List<OnLineRegionDoorBean.DataBean> getDataBeanList() {
        return doorList;
    }

    /**
     * Sends state "y" for the given client id; the outcome arrives in showPostChangeState.
     */
    public void changeDoorState(String deviceId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("clientid", deviceId);
        hashMap.put("state", "y");
        mPresenter.postChangeState(hashMap);
    }

    /**
     * Counts the latch down by one, the same call each list callback makes, so an extra call
     * shortens loadData's wait.
     */
    public void cleanList() {
        setCountDownLatchDown();
    }

    /**
     * Serial and key are stored before the request because the fallback and the scan callback read
     * them after the response. A call made while another open is pending is dropped.
     */
    public void openOldDoor(String serialNumber, String blueKey) {
        if (doorOpening) {
            return;
        }
        this.serialNumber = serialNumber;
        this.blueKey = blueKey;
        doorOpening = true;
        DialogHelper.showProgressMD(this, "开门中，请稍等...");
        mPresenter.putRemoteOpenDoor(serialNumber);
    }

    /**
     * Opens by client id only and leaves serialNumber untouched, so a later fallback still uses
     * the last openOldDoor device.
     */
    public void openDoor(String clientid) {
        if (doorOpening) {
            return;
        }
        doorOpening = true;
        DialogHelper.showProgressMD(this, "开门中，请稍等...");
        mPresenter.getOpenDoor(clientid);
    }

    @Override
    public void onScanner(BluetoothListRsp.DataBean dataBean) {
        if (!dataBean.getEntranceDeviceList().get(0).getSerialNumber().equals(serialNumber)) {
            return;
        }
        OpenDoorService.getInstance().openDoorBySerialNumber(dataBean, new OpenDoorCallback() {
            @Override
            public void onSuccess(String observerContext) {
                // Success and failure alike close the progress dialog and release both the
                // service's receiver and this activity's adapter receiver.
                DialogHelper.stopProgressMD();
                showToast("蓝牙开门成功");
                mediaPlayer.start();
                OpenDoorService.getInstance().unregistStateReceiver();
                if (adapterStateReceiver != null) {
                    unregisterReceiver(adapterStateReceiver);
                    adapterStateReceiver = null;
                }
            }

            @Override
            public void onFailure(String errorContext) {
                DialogHelper.stopProgressMD();
                showToast("蓝牙开门失败");
                OpenDoorService.getInstance().unregistStateReceiver();
                if (adapterStateReceiver != null) {
                    unregisterReceiver(adapterStateReceiver);
                    adapterStateReceiver = null;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OpenDoorService.getInstance().unregistStateReceiver();
        if (adapterStateReceiver != null) {
            unregisterReceiver(adapterStateReceiver);
            adapterStateReceiver = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Subscribe
    public void onEvent(Action action) {
        if (action != null) {
            if (TextUtils.equals(action.getType(), "workorder_search_choosearea")) {
                BaseTempBean baseTempBean = (BaseTempBean) action.getData();
                if (!baseTempBean.getId().equals(areaId)) {
                    areaId = baseTempBean.getId();
                    toolbar.setTitle(baseTempBean.getName());
                    showLoadDialog();
                    loadData();
                }
            }
        }
    }

    /**
     * Inflates a custom header for each existing tab and skips missing tabs, then shows page 0 as
     * selected to match the pager's starting page.
     */
    public final void setupTabs(List<String> titleData) {
        for (int i = 0; i < titleData.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                View customTabView = LayoutInflater.from(this).inflate(R.layout.accesscontrol_common_header, null);
                RelativeLayout rlHeader = customTabView.findViewById(R.id.rlTitle);
                TextView tvTabTitle = customTabView.findViewById(R.id.tvTabTitle);
                tvTabTitle.setText(titleData.get(i));
                tabHeaderLayouts.add(rlHeader);
                tabAt.setCustomView(customTabView);
            }
        }
        tabHeaderLayouts.get(0).setBackgroundResource(R.drawable.common_shape_tablayout_selected_first);
        tabHeaderLayouts.get(1).setBackgroundResource(R.drawable.common_shape_tablayout_unselected_third);
    }

    /**
     * Index 0 is cast to the nearby fragment and every other index to the distant fragment,
     * matching the order in which initData adds them.
     */
    public final void refreshFragments() {
        for (int i = 0; i < fragments.size(); i++) {
            if (i == 0) {
                (((NearbyBluetoothOpenDoorFragment) fragments.get(i))).refreshFragment(areaId);
            } else {
                (((DistantBluetoothOpenDoorFragment) fragments.get(i))).refreshFragment(areaId);
            }
        }
    }

    /**
     * The receiver is single-use: after its first callback it unregisters itself, whatever the
     * state. Only STATE_ON calls initBle3 again.
     */
    public final void registerStateReceiver() {
        adapterStateReceiver = new BluetoothAdapterStateReceiver();
        adapterStateReceiver.setBluetoothAdapterStateListener(new BluetoothAdapterStateReceiver.BluetoothAdapterStateListener() {
            @Override
            public void onStateChanged(int state) {
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        break;
                    case BluetoothAdapter.STATE_ON:
                        initBle3();
                        break;
                }
                unregisterReceiver(adapterStateReceiver);
                adapterStateReceiver = null;
            }
        });
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(adapterStateReceiver, intentFilter);
    }

    /**
     * With Bluetooth on, API 23 and later first need the location permissions that BLE scanning
     * requires before initBle and registStateReceiver run. Older versions skip the runtime check.
     */
    public final void initBle3() {
        if (BeaconUtils.checkIsOpenBluetooth(SmartSdk.getContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionsUtils.getInstance().checkPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissions() {
                        OpenDoorService.getInstance().initBle(OpenDoorListActivity.this, OpenDoorListActivity.this);
                        OpenDoorService.getInstance().registStateReceiver();
                    }

                    @Override
                    public void forbidPermissions() {
                        ToastUtils.showNormalShortToast("获取权限不通过");
                    }
                });
            } else {
                OpenDoorService.getInstance().initBle(OpenDoorListActivity.this, OpenDoorListActivity.this);
                OpenDoorService.getInstance().registStateReceiver();
            }
        } else {
            // With Bluetooth off, a dialog asks the user to enable it.
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(this);
            commonAlertDialog.creataDialog(
                    "蓝牙", "蓝牙未打开，去开启", "取消", "确定", true);
            commonAlertDialog.show();
            commonAlertDialog.setNormalClick(new CommonAlertDialog.NormalClick() {
                @Override
                public void dialogConfirmClick() {
                    // The receiver is registered before the enable request, so the STATE_ON
                    // broadcast that follows leads back into initBle3.
                    registerStateReceiver();
                    BeaconUtils.checkIfNeedOpenBluetooth(OpenDoorListActivity.this);
                }

                @Override
                public void dialogBackClick() {
                }

            });
        }
    }

    // Offers Bluetooth opening when the remotely failed door is in the Bluetooth list
    public final void offerBluetoothFallback() {
        // Looks up the stored serial number among the first devices of bluetoothList. The fallback
        // is offered only on a match, and the matching region id is kept for the saved entry.
        boolean isInfra = false;
        int regionId = 0;
        if (!ArrayUtil.isEmpty(bluetoothList)) {
            for (BluetoothListRsp.DataBean dataBean : bluetoothList) {
                if (dataBean.getEntranceDeviceList().get(0).getSerialNumber().equals(serialNumber)) {
                    isInfra = true;
                    regionId = dataBean.getRegionId();
                    break;
                }
            }
        }
        if (isInfra) {
            CommonAlertDialog commonAlertDialog = new CommonAlertDialog(OpenDoorListActivity.this);
            commonAlertDialog.creataDialog("远程开门失败", "是否使用蓝牙开门", "取消", "确定", true);
            commonAlertDialog.show();
            // A local copy is needed because the anonymous click handler can only capture
            // effectively final variables.
            int finalRegionId = regionId;
            commonAlertDialog.setNormalClick(new CommonAlertDialog.NormalClick() {
                @Override
                public void dialogConfirmClick() {
                    if (!TextUtils.isEmpty(areaId)) {
                        DialogHelper.showProgressMD(OpenDoorListActivity.this, "蓝牙开门中，请稍等...");
                        // Builds a one-entry list holding the stored serial number, blue key and
                        // matched region id, saves it as JSON through SmartSdkSpHelper and then
                        // starts Bluetooth with initBle3.
                        BluetoothListRsp.DataBean dataBean = new BluetoothListRsp.DataBean();
                        List<BluetoothListRsp.DataBean.EntranceDeviceListBean> list = new ArrayList<>();
                        BluetoothListRsp.DataBean.EntranceDeviceListBean entranceDeviceListBean = new BluetoothListRsp.DataBean.EntranceDeviceListBean();
                        entranceDeviceListBean.setSerialNumber(serialNumber);
                        entranceDeviceListBean.setBlueKey(blueKey);
                        list.add(entranceDeviceListBean);
                        dataBean.setEntranceDeviceList(list);
                        dataBean.setRegionId(finalRegionId);
                        List<BluetoothListRsp.DataBean> beanList = new ArrayList<>();
                        beanList.add(dataBean);
                        SmartSdkSpHelper.saveAuthDeviceList(new Gson().toJson(beanList));
                        initBle3();
                    }
                }

                @Override
                public void dialogBackClick() {
                }
            });
        } else {
            // No Bluetooth entry matches the serial number, so only the failure toast is shown.
            showToast("开门失败");
        }
    }
}
