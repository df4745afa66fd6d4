/*
 * Shows the doors the signed-in user may open in one selected area, split into a near tab of
 * Bluetooth doors found by a local scan and a far tab of doors opened remotely through the server.
 * Startup asks the presenter for the tenant area list; showGetTenantList picks the first area and
 * getData then requests both the remote access list and the authorized Bluetooth list for that
 * area. showBluetoothList stores the authorized list and calls refreshBleState, which chooses the
 * near-tab empty state or starts the scan through OpenDoorService, whose results arrive one by one
 * in onScanner. authorizedDeviceList and areaList are shared by both response handlers, and
 * initView() reads them after each response to decide whether the whole screen shows the no-door
 * layout. Picking another area in the chooser comes back as an event to onEvent, which clears both
 * lists and repeats getData.
 */
package com.meltavel.sc.accesscontrolcomponent.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torbezo.util.BeaconUtils;
import com.torbezo.util.BluetoothAdapterStateReceiver;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.accesscontrolcomponent.activity.adapter.AccessControrItemForBleDoorAdapter;
import com.meltavel.sc.accesscontrolcomponent.activity.adapter.AccessControrMainForBleDoorAdapter;
import com.meltavel.sc.accesscontrolcomponent.activity.adapter.BleOpenDoorLeftAdapter;
import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.accesscontrolcomponent.mvp.model.RegionListModelImpl;
import com.meltavel.sc.accesscontrolcomponent.mvp.presenter.RegionListPresenterImpl;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.PermissionDescribeDialog;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.utils.opendoor.OpenDoorService;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.QuickIndexBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.BleCallback;
import com.meltavel.smart_sdk.callback.OpenDoorCallback;
import com.meltavel.smart_sdk.networkframe.bean.BluetoothListRsp;
import com.meltavel.smart_sdk.networkframe.bean.egsbean.AuthDeviceListBean;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * ARouter route; other screens open this activity by this path string instead of by class.
 */
@Route(path = "/accesscontrol/BleOpenDoorListActivity")
public class BleOpenDoorListActivity extends MvpBaseActivity<RegionListPresenterImpl,RegionListModelImpl>
        implements AccessControlContract.RegionListView , OpenDoorService.ScanListener , BleCallback, View.OnClickListener, PopupWindowAdapter.OnBackClickListener ,AccessControrItemForBleDoorAdapter.OpenDoorClick{


    public FraToolBar toolBar;
    /**
     * Shown only when initView() finds both the authorized Bluetooth list and the remote area list
     * empty; contentLayout is hidden at the same time.
     */
    public LinearLayout fullNoDoorLayout; // 完全无门
    public LinearLayout contentLayout ; // 蓝牙列表


    //TODO 蓝牙门
    public RecyclerView doorListView;
    /**
     * Near-tab empty state: it holds noDataText for the reason (no hardware, no door, Bluetooth
     * off) and the inline open-Bluetooth link.
     */
    public LinearLayout bleNoDataLayout;
    public TextView nearDoorButton;
    public TextView farDoorButton;
    public RelativeLayout nearDoorContainer;
    public RelativeLayout farDoorContainer;
    public TextView noDataText;
    /**
     * Near-tab waiting state, shown while the authorized list has not arrived or while a scan has
     * started but found nothing yet.
     */
    public LinearLayout bleLocalNoDataLayout;
    public TextView openBluetoothText;
    public LinearLayout locationLayout ;
    public TextView openLocationText;
    /**
     * True shows the near (Bluetooth) container and false the far (remote) one; the Bluetooth
     * receiver also reads it, so a Bluetooth-off broadcast only changes the UI while the near tab
     * is selected.
     */
    public boolean nearMode = true; // 近 or 远满足门

    /**
     * Created in initData, appended to by onScanner and cleared in onPause; bleAdapter is built
     * over this same list and its click handler indexes it by row position, so rows and list
     * entries must stay aligned.
     */
    public List<BluetoothListRsp.DataBean> scannedDeviceList; // 扫描到的蓝牙设备列表
    /**
     * Stays null until the first Bluetooth list response; refreshBleState treats null as still
     * loading and an empty list as no passable door, so the two cases must not be merged.
     */
    public List<BluetoothListRsp.DataBean> authorizedDeviceList; // 授权的设备列表

    /**
     * Created in initData and cleared in onPause.
     */
    public Map<String,AuthDeviceListBean.ItemsBean> itemMap;


    //TODO 远程门
    public RecyclerView leftRecyclerView;
    public RecyclerView rightRecyclerView;
    public QuickIndexBar indexBar;
    public RelativeLayout managerLayout,managerRightLayout;
    /**
     * Left column of the far tab, one row per area returned by the access list; recreated on every
     * successful access response.
     */
    public BleOpenDoorLeftAdapter leftAdapter;
    /**
     * Right column of the far tab, showing the entrance groups of the checked area; a new instance
     * is created whenever a checked area has groups.
     */
    public AccessControrMainForBleDoorAdapter mainAdapter;
    public LinearLayout noDoorLayout; // 部分无门
    /**
     * Remote areas from the last access response; each entry carries the checked flag that the
     * left adapter draws, and at most one is checked at a time.
     */
    public List<AccessListRsp.DataBean> areaList ;
    public SmartRefreshLayout leftRefreshLayout,rightRefreshLayout;


    /**
     * The activity's own Bluetooth on/off receiver; registerBluetoothStateReceiver unregisters the
     * previous one before replacing it, so only one is registered at a time, and onDestroy
     * unregisters the last.
     */
    public BluetoothAdapterStateReceiver stateReceiver;
    public String permissionHint = "您没有开启蓝牙的权限,请在设置中开放权限" ;

    /**
     * 蓝牙弹框判断
     */
    public boolean bluetoothDialogShown;

    /**
     * 公共的区域集合
     */
    public ArrayList<BaseTempBean> tempAreaList = new ArrayList<>();
    /**
     * Id of the selected area as a string; getData parses it with Integer.parseInt, so it must be
     * set to a numeric id before getData runs.
     */
    public String areaId ;

    @Override
    public int getLayoutId() {
        return R.layout.accesscontrol_activity_ble_opendoor_list;
    }


    /**
     * The order matters: views are found in init before bindClickListeners attaches listeners to
     * them, and the tenant request is sent last, starting the chain that sets areaId and loads
     * both door lists.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        //注册eventbus
        if (!DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().register(this);
        }
        init();
        initData();
        bindClickListeners();
        Map<String,String> map = new HashMap<>();
        map.put("companyType", SharedPreferenceHelper.getCompanyType());
        map.put("companyId",SharedPreferenceHelper.getCompanyid()+"");
        // The reply arrives in showGetTenantList, which picks the first area and calls getData.
        mPresenter.getTenantList(map);

        // Asks only on Android M and later and only when both coarse and fine location are denied;
        // holding either one is enough for the checks elsewhere in this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            PermissionDescribeDialog.showPermissionDialog(this,"访问地理位置信息权限说明",
                    "用于蓝牙开门、考勤打卡、巡检、品检等功能,不授权该权限将影响app正常使用。", 3, true);

            // The result of request code 1 comes back through onRequestPermissionsResult and is
            // forwarded to PermissionsUtils.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    /**
     * Must run before any scan callback, because onScanner appends to scannedDeviceList and
     * refreshBleAdapter hands this same instance to the adapter.
     */
    public final void initData() {
        scannedDeviceList = new ArrayList<>();
        itemMap = new HashMap<>();
    }


    /**
     * Finds every view and sets up the toolbar; it ends with switchDoorTab so the near tab is
     * shown first, matching the initial nearMode of true.
     */
    public void init() {
        // The icon font lets the right toolbar text draw the personal-settings glyph held in a
        // string resource.
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_white));
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        toolBar.getRightTextView().setText(R.string.common_app_icon_personal);
        toolBar.getRightTextView().setTypeface(iconfont);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //设置点击个人设置
        toolBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/home/UserOpenDoorSettingActivity").navigation();
            }
        });
        // Both the title image and the title text open the area chooser with the current
        // tempAreaList; the chosen area returns as an event to onEvent rather than as an activity
        // result.
        toolBar.getTitleImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity")
                        .withParcelableArrayList("AREALIST",tempAreaList)
                        .navigation();
            }
        });
        toolBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/workorder/WorkOrderSearchChooseAreaActivity")
                    .withParcelableArrayList("AREALIST",tempAreaList)
                        .navigation();            }
        });


        // The screen starts with the content visible and the no-door layout hidden until
        // initView() has response data to judge.
        fullNoDoorLayout = findViewById(R.id.ll_full_no_door);
        fullNoDoorLayout.setVisibility(View.GONE);
        contentLayout = findViewById(R.id.ll_container);
        contentLayout.setVisibility(View.VISIBLE);
        doorListView = findViewById(R.id.rv_open_door_list);
        doorListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Fixed size lets the RecyclerView skip relayout of itself when items change, since its
        // size does not depend on its content.
        doorListView.setHasFixedSize(true);
        bleNoDataLayout = findViewById(R.id.ll_ble_list_no_data);
        noDataText = findViewById(R.id.tv_ble_list_no_data);
        bleLocalNoDataLayout = findViewById(R.id.ll_ble_local_no_data);
        nearDoorContainer = findViewById(R.id.rl_near_door_container);
        farDoorContainer = findViewById(R.id.rl_far_door_container);
        nearDoorButton = findViewById(R.id.tv_near_door_btn);
        farDoorButton = findViewById(R.id.tv_far_door_btn);
        leftRefreshLayout = findViewById(R.id.refreshLayout_left);
        // Pure scroll mode with refresh disabled leaves only overscroll bounce on both far-tab
        // columns; they do not pull to refresh.
        leftRefreshLayout.setEnablePureScrollMode(true);
        leftRefreshLayout.setEnableRefresh(false);
        rightRefreshLayout = findViewById(R.id.refreshLayout_right);
        rightRefreshLayout.setEnablePureScrollMode(true);
        rightRefreshLayout.setEnableRefresh(false);
        leftRecyclerView = (RecyclerView) findViewById(R.id.left_recyclerView);
        rightRecyclerView = (RecyclerView) findViewById(R.id.right_recyclerView);
        openBluetoothText = findViewById(R.id.open_bluetools);
        locationLayout = findViewById(R.id.ll_location);
        openLocationText = findViewById(R.id.open_location);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        managerLayout = findViewById(R.id.rl_accesscontrol_manager);
        managerRightLayout = findViewById(R.id.rl_accesscontrol_manager_right);
        noDoorLayout = findViewById(R.id.ll_no_door);
        indexBar = findViewById(R.id.index_bar);
        // The quick index bar is never shown on this screen.
        indexBar.setVisibility(View.GONE);
        switchDoorTab(nearMode);
    }


    /**
     * Shows the near-tab empty state for two cases: isOpenBluetool false means Bluetooth is off
     * and the reason text is shown, while true means Bluetooth is on but location is missing, so
     * the reason text is hidden and only the location row may appear.
     */
    public void applyBlueToothDialog(boolean isOpenBluetool){
        bleNoDataLayout.setVisibility(View.VISIBLE);
        if (!isOpenBluetool ) {
            noDataText.setText("蓝牙未开启");
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }

        doorListView.setVisibility(View.GONE);
        bleLocalNoDataLayout.setVisibility(View.GONE);
        // The first call prompts the system to enable Bluetooth and hides the inline link; later
        // calls copy noDataText's visibility to it, e.g. a second call with false shows the text
        // and the link, while a call with true hides both.
        if (!bluetoothDialogShown){
            BeaconUtils.checkIfNeedOpenBluetooth(this);
            bluetoothDialogShown = true ;
            openBluetoothText.setVisibility(View.GONE);
        } else {
            openBluetoothText.setVisibility(noDataText.getVisibility());
        }

        // The location row appears only on M and later when neither coarse nor fine location is
        // granted; its link starts the request in onClick.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if(checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED ){
                locationLayout.setVisibility(View.GONE);
            } else {
                locationLayout.setVisibility(View.VISIBLE);
            }
        } else {
            locationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called at the end of both response handlers, so whichever response comes second decides the
     * final state; e.g. two authorized Bluetooth devices with an empty area list still keeps the
     * content visible, and the no-door layout appears only when both lists are empty.
     */
    public final void initView(){
        if (ArrayUtil.isEmpty(authorizedDeviceList) &&  ArrayUtil.isEmpty(areaList)){
            contentLayout.setVisibility(View.INVISIBLE);
            fullNoDoorLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            fullNoDoorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the empty state for the waiting layout and starts the SDK's Bluetooth setup with this
     * activity as context and as listener; found devices come back through onScanner and errors
     * through onBleClose.
     */
    public void beginBle() {
        bleNoDataLayout.setVisibility(View.INVISIBLE);
        bleLocalNoDataLayout.setVisibility(View.VISIBLE);
        OpenDoorService.getInstance().initBle(this, this);
    }

    /**
     * 展示授权蓝牙列表
     * @param bluetoothListRsp
     */
    @Override
    public void showBluetoothList(BluetoothListRsp bluetoothListRsp) {
        // On success the list is saved as JSON through SmartSdkSpHelper before it replaces
        // authorizedDeviceList.
        if (bluetoothListRsp.isSuccess()) {
            String savePermissionJson = new Gson().toJson(bluetoothListRsp.getData());
            SmartSdkSpHelper.saveAuthDeviceList(savePermissionJson);
            this.authorizedDeviceList = bluetoothListRsp.getData();
            // refreshBleState runs before the empty check, so an empty list still shows the
            // no-door message instead of the waiting state.
            refreshBleState();
            /** scan ble */
            if (authorizedDeviceList == null || authorizedDeviceList.size() == 0) {
                return;
            }
            // The SDK's own state receiver is only registered while Bluetooth is already on;
            // onPause and onDestroy unregister it.
            boolean openBluetooth = BeaconUtils.checkIsOpenBluetooth(SmartSdk.getContext());
            if (openBluetooth) {
                OpenDoorService.getInstance().registStateReceiver();
            }
        }else {
            // A failed response drops any list kept from an earlier area, both in memory and in
            // storage, so an old authorization is not reused for the new area.
            if ( !ArrayUtil.isEmpty(authorizedDeviceList)) {
                SmartSdkSpHelper.clearAuthDeviceList();
                authorizedDeviceList.clear();
            }
            refreshBleState();
        }
        // The no-door decision also depends on areaList, which the access response may already
        // have filled.
        initView();
    }

    @Override
    public void onScanner(BluetoothListRsp.DataBean itemsBean) {
        // Each found device hides both empty layouts and the whole-screen no-door layout, because
        // one device is enough to show the list.
        fullNoDoorLayout.setVisibility(View.GONE);
        bleLocalNoDataLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        // The log line reads the first entrance device, so it requires each reported item to carry
        // a non-empty entrance device list.
        String logStr = "BleListActivity.onScanner  ---->  " + itemsBean.getEntranceDeviceList().get(0).getSerialNumber();
        LogUtils.log(logStr);
        // Devices are appended as reported; the list is emptied only in onPause.
        scannedDeviceList.add(itemsBean);
        doorListView.setVisibility(View.VISIBLE);
         refreshBleAdapter();
    }


    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Clearing the adapter and scannedDeviceList here means a scan after resume starts from an
     * empty list; the activity's own stateReceiver stays registered until onDestroy or until it is
     * replaced.
     */
    @Override
    public void onPause() {
        super.onPause();
        itemMap.clear();
        if(bleAdapter != null){
            bleAdapter.deleteAll();
            bleAdapter.notifyDataSetChanged();
        }
        if (scannedDeviceList != null){
            scannedDeviceList.clear();
        }
        String logStr = "BleListActivity.onPause  ---->  ";
        LogUtils.log(logStr);
        OpenDoorService.getInstance().unregistStateReceiver();
    }

    /**
     * Codes 1001, 1002 and 1003 each show their own toast (no Bluetooth hardware, no passable
     * door, Bluetooth off); any other code is only logged.
     */
    @Override
    public void onBleClose(int errorCode) {
        String logStr = "BleListActivity.onBleClose  ---->  " + errorCode;
        LogUtils.log(logStr);
        if (errorCode == 1001) {
            ToastUtils.showNormalShortToast("该设备不支持蓝牙模块");
        } else if (errorCode == 1002) {
            ToastUtils.showNormalShortToast("暂无您可通行的门");
        } else if (errorCode == 1003) {
            ToastUtils.showNormalShortToast("蓝牙未开启");
        }
    }

    @Override
    public void onBleOpen() {

    }

    /**
     * Both receivers and the event subscription are released here so none of them calls back into
     * the destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OpenDoorService.getInstance().unregistStateReceiver();
        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
        }
        if (DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().unregister(this);
        }
    }



    /**
     * Returns early while the authorized list is null or empty, so the first resume before any
     * response does nothing; showBluetoothList starts the scan in that case, and later resumes
     * call refreshBleState again to restart it.
     */
    @Override
    public void onResume() {
        super.onResume();
        String logStr = "BleListActivity.onResume  ---->  ";
        LogUtils.log(logStr);
        if (authorizedDeviceList == null || authorizedDeviceList.size() == 0) {
            return;
        }
        refreshBleState();
        boolean openBluetooth = BeaconUtils.checkIsOpenBluetooth(SmartSdk.getContext());
        if (openBluetooth) {
            OpenDoorService.getInstance().registStateReceiver();
        }

    }

    /**
     * Forwarding lets PermissionsUtils report the location request started in onClick to its pass
     * or forbid callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Turns each tenant into a BaseTempBean with string id and name; e.g. a first item with id 12
     * and area name A gives areaId "12", title A, and a getData call for area 12.
     */
    @Override
    public void showGetTenantList(GroupTenantListRsp groupTenantListRsp) {
        if (groupTenantListRsp.isSuccess()){
           if (!ArrayUtil.isEmpty(groupTenantListRsp.getData())) {
               tempAreaList.clear();
               for (int i = 0; i <groupTenantListRsp.getData().size() ; i++) {
                   BaseTempBean baseTempBean = new BaseTempBean();
                   baseTempBean.setId(groupTenantListRsp.getData().get(i).getId()+"");
                   baseTempBean.setName(groupTenantListRsp.getData().get(i).getAreaName()+"");
                   tempAreaList.add(baseTempBean);
               }
               // Only the first area is picked on load; other areas can only be reached through
               // the chooser.
               if (tempAreaList.size() > 0 ) {
                   areaId = tempAreaList.get(0).getId();
                   toolBar.setTitle(tempAreaList.get(0).getName());
                   getData();
               }
           } else {
               ToastUtils.showNormalShortToast("暂无数据");
           }

        } else {
            // A failed response leaves areaId unset, so getData is not called and neither door
            // list is requested.
            ToastUtils.showNormalShortToast(groupTenantListRsp.getErrorMsg());
        }
    }

    @Override
    public void showError(ApiException e) {

    }

    @Override
    public void onBackClick(PopupWindowEntity popupWindowEntity) {

    }

    /**
     * Builds both far-tab columns from the access response; on success with data the first area is
     * checked and its groups fill the right column, otherwise areaList is emptied and the no-door
     * views are shown.
     */
    @Override
    public void showGetAccessList(final AccessListRsp rsp) {
        if (rsp.isSuccess()) {
            if (rsp.getData() != null && rsp.getData().size() > 0) {
                noDoorLayout.setVisibility(View.GONE);
                areaList = rsp.getData();
                managerLayout.setVisibility(View.VISIBLE);
                managerRightLayout.setVisibility(View.VISIBLE);
                leftAdapter = new BleOpenDoorLeftAdapter();
                leftAdapter.setNewData(rsp.getData());
                leftRecyclerView.setAdapter(leftAdapter);

                // Exactly one area, the first, starts checked so the left highlight matches the
                // groups shown on the right.
                for (int i = 0; i < areaList.size(); i++) {
                    if (i == 0) {
                        areaList.get(i).setAreaChecked(true);
                    } else {
                        areaList.get(i).setAreaChecked(false);
                    }
                }
                // The right adapter is only built when the first area has at least one entrance
                // group.
                if (leftAdapter.getData().get(0) != null && leftAdapter.getData().get(0).getEntranceAccessGroups() != null && leftAdapter.getData().get(0).getEntranceAccessGroups().size() > 0) {
                    mainAdapter = new AccessControrMainForBleDoorAdapter(this);
                    mainAdapter.setNewData(leftAdapter.getData().get(0).getEntranceAccessGroups());
                    rightRecyclerView.setAdapter(mainAdapter);
                }
                // Tapping an area moves the checked flag to every entry with the same
                // managerAreaId and, if that area has groups, swaps in a new right adapter over
                // them.
                leftAdapter.setItemClick(new BleOpenDoorLeftAdapter.LeftItemClick() {
                    @Override
                    public void leftItemOnClick(AccessListRsp.DataBean dataBean) {
                        for (int i = 0; i < areaList.size(); i++) {
                            if (areaList.get(i).getManagerAreaId() == dataBean.getManagerAreaId()){
                                areaList.get(i).setAreaChecked(true);
                            } else {
                                areaList.get(i).setAreaChecked(false);
                            }
                        }
                        leftAdapter.notifyDataSetChanged();
                        if (dataBean.getEntranceAccessGroups() != null && dataBean.getEntranceAccessGroups().size() > 0) {
                            mainAdapter = new AccessControrMainForBleDoorAdapter(BleOpenDoorListActivity.this);
                            rightRecyclerView.setAdapter(mainAdapter);
                            mainAdapter.setNewData(dataBean.getEntranceAccessGroups());
                        }
                    }
                });
            } else {
                // Clearing instead of nulling keeps areaList non-null, and initView() then counts
                // it as empty.
                if (areaList != null){
                    areaList.clear();
                }
                // 展示没有门的UI
                 noDoorLayout.setVisibility(View.VISIBLE);
                managerRightLayout.setVisibility(View.GONE);
                managerLayout.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
            // The error path clears the areas and shows the same no-door views as an empty
            // success.
            if ( areaList != null){
                areaList.clear();
            }
            noDoorLayout.setVisibility(View.VISIBLE);
            managerRightLayout.setVisibility(View.GONE);
            managerLayout.setVisibility(View.GONE);
        }
        initView();
    }

    /**
     * Runs on the main thread; only the area chooser's event type is handled, and choosing the
     * area already selected does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction changeTentant) {
        if (changeTentant != null && TextUtils.equals(changeTentant.getType(), "workorder_search_choosearea")) {
            // The cast assumes that events of this type always carry a BaseTempBean.
            BaseTempBean baseTempBean = (BaseTempBean) changeTentant.getData();
            if (!baseTempBean.getId().equals(areaId)){
                // Both lists are emptied before the new requests so the screen does not show doors
                // of the previous area while the responses are pending.
                if (authorizedDeviceList != null) {
                    SmartSdkSpHelper.clearAuthDeviceList();
                    authorizedDeviceList.clear();
                }
                if (areaList != null){
                    areaList.clear();
                }
                toolBar.setTitle(baseTempBean.getName());
                areaId = baseTempBean.getId();
                getData();
            }
        }
    }

    /**
     * Sends the two area requests; their replies arrive in showGetAccessList and showBluetoothList
     * in either order, and parseInt throws if areaId is null or not a number.
     */
    public final void getData(){
        Map<String, String> params = new HashMap<>();
        params.put("areaId",areaId);
        mPresenter.getAccessList(params);
        mPresenter.getBluetoothList(Integer.parseInt(areaId));
    }

    /**
     * Opens a far door through the server: the row's Lottie view loops a loading animation in
     * place of the door icon until the reply comes back, and every outcome ends by showing the
     * icon again.
     */
    @Override
    public void OpenDoorClick(AccessListRsp.DataBean.EntranceAccessGroupsBean.EntranceAccessListBean.EntranceDeviceListBean bean,final LottieAnimationView lottie, final ImageView image) {
        lottie.setAnimation("accesscontrolkaimengloading.json");
        lottie.loop(true);
        lottie.playAnimation();
        lottie.setVisibility(View.VISIBLE);
        image.setVisibility(View.GONE);
        // The request runs on a new thread and its result is observed on the main thread, so the
        // callbacks below may touch views.
        RxService.createApi(ApiInterface.class).putRemoteOpenDoor(BaseConstant.currentApp5,
                BaseConstant.IS_PROJECT_MODEL ,bean.getSerialNumber()).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BaseCommonBooleanBean>() {
            @Override
            public void call(BaseCommonBooleanBean rsp) {
                if (rsp.isSuccess()) {
                    if (rsp.isData()) {
                        lottie.setAnimation("kaimengsuccess.json");
                        lottie.loop(false);
                        lottie.playAnimation();
                        // The Handler is created inside the main-thread callback, so the delayed
                        // restore also runs on the main thread, 2000 ms after the success
                        // animation starts.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lottie.setVisibility(View.GONE);
                                image.setVisibility(View.VISIBLE);
                                ToastUtils.showNormalShortToast("开门成功");
                            }
                        }, 2000);
                    } else {
                        lottie.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                        ToastUtils.showNormalShortToast("开门失败");
                    }
                } else {
                    lottie.setVisibility(View.GONE);
                    image.setVisibility(View.VISIBLE);
                    ToastUtils.showNormalShortToast(rsp.getErrorMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                lottie.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                ToastUtils.showNormalShortToast("开门失败");
            }
        });
    }

    /**
     * Must run after init. The item adapter's listener is set through a static setter on its
     * class, so open taps from any of its rows reach OpenDoorClick.
     */
    public final void bindClickListeners() {
        nearDoorButton.setOnClickListener(this);
        farDoorButton.setOnClickListener(this);
        openBluetoothText.setOnClickListener(this);
        openLocationText.setOnClickListener(this);
        AccessControrItemForBleDoorAdapter.setOnOpenClick(this);
    }


    /**
     * 初始化切换门模式
     *
     * @param nearMode 近or远
     */
    public final void switchDoorTab(boolean nearMode) {
        if (nearMode) {
            nearDoorButton.setTextColor(getResources().getColor(R.color.common_color_26));
            nearDoorButton.setBackgroundColor(getResources().getColor(R.color.common_color_white));

            farDoorButton.setTextColor(getResources().getColor(R.color.common_color_white));
            farDoorButton.setBackgroundColor(getResources().getColor(R.color.common_color_26));

            nearDoorContainer.setVisibility(View.VISIBLE);
            farDoorContainer.setVisibility(View.GONE);
        } else {
            nearDoorButton.setTextColor(getResources().getColor(R.color.common_color_white));
            nearDoorButton.setBackgroundColor(getResources().getColor(R.color.common_color_26));

            farDoorButton.setTextColor(getResources().getColor(R.color.common_color_26));
            farDoorButton.setBackgroundColor(getResources().getColor(R.color.common_color_white));

            nearDoorContainer.setVisibility(View.GONE);
            farDoorContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Selecting the near tab prompts to enable Bluetooth when it is off, but switches tabs
        // whether or not the user agrees.
        if (v.getId() == R.id.tv_near_door_btn) {
            boolean openBluetooth = BeaconUtils.checkIsOpenBluetooth(SmartSdk.getContext());
            if (!openBluetooth) {
                BeaconUtils.checkIfNeedOpenBluetooth(this);
            }
            nearMode = true;
            switchDoorTab(nearMode);
        } else if (v.getId() == R.id.tv_far_door_btn) {
            nearMode = false;
            switchDoorTab(nearMode);
        } else if (v.getId() == R.id.open_bluetools) {
            BeaconUtils.checkIfNeedOpenBluetooth(this);
        } else if (v.getId() == R.id.open_location) {
            // Granting needs no action here because the state receiver and later refreshes recheck
            // location; only a refusal shows a toast.
            PermissionsUtils.getInstance().checkPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    new PermissionsUtils.IPermissionsResult() {
                        @Override
                        public void passPermissions() {

                        }

                        @Override
                        public void forbidPermissions() {
                            ToastUtils.showNormalShortToast("获取权限不通过");
                        }
                    });
        }
    }

    //TODO 通知UI更新蓝牙状态
    public void refreshBleState(){
        //当前设备不支持蓝牙
        if (!BeaconUtils.hasBeaconFeature(this)) {
            // refreshBleState checks in order: no Bluetooth hardware, an authorized list known to
            // be empty, a non-empty list, and otherwise the waiting state; each branch sets all
            // three near-tab views so no earlier state stays visible.
            bleNoDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText("该设备不支持蓝牙模块");
            doorListView.setVisibility(View.GONE);
            bleLocalNoDataLayout.setVisibility(View.GONE);
            return;
        }

        // 授权的蓝牙设备列表为空，认为没有可通行的门
        if (authorizedDeviceList != null && authorizedDeviceList.size() == 0) {
            bleNoDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText("暂无您可通行的门");
            doorListView.setVisibility(View.GONE);
            bleLocalNoDataLayout.setVisibility(View.GONE);
            return;
        }

        // With authorized doors, scanning starts only if Bluetooth is on and, on M and later,
        // coarse or fine location is granted; otherwise applyBlueToothDialog shows why.
        if (authorizedDeviceList != null && authorizedDeviceList.size() > 0){
            bleNoDataLayout.setVisibility(View.GONE);
            doorListView.setVisibility(View.VISIBLE);
            bleLocalNoDataLayout.setVisibility(View.GONE);
            boolean openBluetooth = BeaconUtils.checkIsOpenBluetooth(SmartSdk.getContext());
            if (openBluetooth) {
                //判断是否有位置权限授权
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED ){
                        //有位置权限授权，初始化蓝牙相关
                        beginBle();
                    } else {
                        applyBlueToothDialog(true);
                    }
                } else {
                    //有位置权限授权，初始化蓝牙相关
                    beginBle();
                }


            } else {
                applyBlueToothDialog(false);
            }
            //注册蓝牙开关状态监听
            registerBluetoothStateReceiver();
            // Registering on every refresh with doors does not stack receivers, because the
            // previous one is unregistered first.
            return;
        }
        //其余情况说明当期UI显示正在加载中界面，只用等待数据返回即可。
        bleNoDataLayout.setVisibility(View.GONE);
        doorListView.setVisibility(View.GONE);
        bleLocalNoDataLayout.setVisibility(View.VISIBLE);

    }


    /**
     * 注册蓝牙开关状态监听广播
     */
    public final void registerBluetoothStateReceiver() {
        // 先注销之前注册的监听，避免重复注册
        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
        }
        // A new receiver is built each time so the listener below always belongs to this activity
        // instance.
        stateReceiver = new BluetoothAdapterStateReceiver();
        stateReceiver.setBluetoothAdapterStateListener(new BluetoothAdapterStateReceiver.BluetoothAdapterStateListener() {
            @Override
            public void onStateChanged(int code) {
                // Off shows the Bluetooth-off state only in near mode; on repeats the location
                // check and starts the scan, or shows the missing-location state.
                if (code == BluetoothAdapter.STATE_OFF) {
                    if (nearMode) {
                        applyBlueToothDialog(false);
                    }
                } else if (code == BluetoothAdapter.STATE_ON) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        if(checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED ){
                            beginBle();
                        } else {
                            // 没有定位权限
                            applyBlueToothDialog(true);
                        }
                    } else {
                        beginBle();
                    }
                }
            }
        });
        // ACTION_STATE_CHANGED broadcasts each adapter state change, including the turning on and
        // off states, which the listener ignores.
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(stateReceiver, filter);
    }

    /**
     * Created once by refreshBleAdapter on the first scan result; onPause empties it without
     * setting it back to null.
     */
    public BaseRecyclerAdapter<BluetoothListRsp.DataBean> bleAdapter ;

    /**
     * The first call creates the adapter over scannedDeviceList and attaches it with its click
     * handler; later calls push the list into the existing adapter and refresh it.
     */
    public final void refreshBleAdapter() {
        if (bleAdapter == null){
            bleAdapter = new BaseRecyclerAdapter<BluetoothListRsp.DataBean>(mContext , scannedDeviceList) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.accesscontrol_item_ble_device;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, final BluetoothListRsp.DataBean model) {
                    LogUtils.log(position + "---" + model.getName());
                    holder.getTextView(R.id.tv_ble_name).setText(model.getName());

                    // The device type picks one of four icons; any other type leaves the image
                    // view unchanged.
                    if(TextUtils.equals(model.getType(),"COMMUNITY")) {
                        holder.getImageView(R.id.iv_ble_img).setImageDrawable(BleOpenDoorListActivity.this.getResources().getDrawable(R.drawable.accesscontrol_iv_area_door));
                    }
                    else if(TextUtils.equals(model.getType(),"PROJECT")) {
                        holder.getImageView(R.id.iv_ble_img).setImageDrawable(BleOpenDoorListActivity.this.getResources().getDrawable(R.drawable.accesscontrol_iv_project));
                    } else if(TextUtils.equals(model.getType(),"FLOOR")) {
                        holder.getImageView(R.id.iv_ble_img).setImageDrawable(BleOpenDoorListActivity.this.getResources().getDrawable(R.drawable.accesscontrol_iv_floor));
                    } else if(TextUtils.equals(model.getType(),"UNIT")) {
                        holder.getImageView(R.id.iv_ble_img).setImageDrawable(BleOpenDoorListActivity.this.getResources().getDrawable(R.drawable.accesscontrol_iv_unit));
                    }

                }
            };
            doorListView.setAdapter(bleAdapter);

            bleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The progress dialog is closed in both callbacks, so a call that never
                    // answers would leave it open.
                    DialogHelper.showProgressMD(BleOpenDoorListActivity.this, "请稍等...");
                    // The tapped row's position indexes scannedDeviceList directly, which relies
                    // on the adapter rows matching that list in order.
                    final BluetoothListRsp.DataBean dataBean = scannedDeviceList.get(position);
                    OpenDoorService.getInstance().openDoorBySerialNumber(dataBean, new OpenDoorCallback() {
                        @Override
                        public void onFailure(String error) {
                            DialogHelper.stopProgressMD();
                            LogUtils.e("蓝牙开门失败 + " + error);
                            ToastUtils.showNormalShortToast("开门失败");
                        }

                        @Override
                        public void onSuccess(String data) {
                            DialogHelper.stopProgressMD();
                            LogUtils.d("蓝牙开门成功 + " + data);
                            ToastUtils.showNormalShortToast("开门成功");
                        }
                    });
                }
            });
        }else {
            // The update is skipped only while the list is scrolling and computing layout at the
            // same time; the device already added to scannedDeviceList then shows on the next
            // refresh.
            if( doorListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !doorListView.isComputingLayout()){
                bleAdapter.add(scannedDeviceList);
                bleAdapter.notifyDataSetChanged();
            }
        }

    }


}
