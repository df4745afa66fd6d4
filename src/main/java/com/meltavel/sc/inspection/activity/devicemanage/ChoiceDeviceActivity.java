/*
 * Lists the device ledger for one area, page by page, and lets the user narrow it by building, by
 * smart or non-smart category, and by fields from a separate filter screen. On start, initView
 * wires the views and calls initVillageData to fetch the area list. showGetTenantList then picks
 * the first area, and getData asks for that area's buildings and the first page of devices. Every
 * later change (filter pick, filter-screen result, pull-to-refresh, bus event) goes through
 * loadData, which records the replace mode and page index that showGetDeviceList and showError
 * read back to replace or append rows. Tapping a row either hands the device back to the caller or
 * opens its detail screen.
 */
package com.meltavel.sc.inspection.activity.devicemanage;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DevicesRoomRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.popupwindow.CustomSelectPopupWindow;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.suspensionfab.ExpandOrientation;
import com.meltavel.sc.componentservice.view.suspensionfab.FabAttributes;
import com.meltavel.sc.componentservice.view.suspensionfab.OnFabClickListener;
import com.meltavel.sc.componentservice.view.suspensionfab.SuspensionFab;
import com.meltavel.sc.componentservice.view.suspensionfab.manager.AnimationManager;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.CategoryManageListActivity;
import com.meltavel.sc.inspection.activity.DeviceTemplateActivity;
import com.meltavel.sc.inspection.activity.InspectionDeviceFilterActivity;
import com.meltavel.sc.inspection.activity.InspectionFacilityInfoActivity;
import com.meltavel.sc.inspection.activity.ModelManageListActivity;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.DeviceStandingBookModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.DeviceStandingBookPresenterIml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 选择设备台账
 *  传参：
 * isRelateDevice：是否为选择关联设备
 * device_room_address_id：楼id
 */
@BindEventBus
@Route(path = "/inspection/ChoiceDeviceActivity")
public class ChoiceDeviceActivity extends MvpBaseActivity<DeviceStandingBookPresenterIml, DeviceStandingBookModelImpl> implements View.OnClickListener, InspectionContract.DeviceStandingBookView ,SwipeRefreshLayout.OnRefreshListener{

    /*  region 传参数据 */
    public Context context = this;
    //  设备名称
    public String deviceName = "";
    //  设备编号
    public String deviceNum = "";
    // 设备分类
    public String categoryName;
    // 监测状态
    public String nonTrueStatusId = "";
    /**
     * Set from the filter screen's status id in onActivityResult: holds that id only when it
     * equals "true", while nonTrueStatusId holds any other non-empty id.
     */
    public String trueStatusId = "";
    //  监测状态
    public String deviceState;
    // 区域选择(存后台id)
    public String choiceAreaId;
    //  区域名称
    public String areaName;
    // 设备分类选项
    public List<CustomSelectPopupWindow.DataBean> categoryOptions = new ArrayList<>();
    //  设备位置（所在楼号）
    //  楼位置赋值
    public List<DevicesRoomRsp.DataBean> rooms = new ArrayList<>();
    /**
     * Options for the building popup, rebuilt by showGetDevicesRoom with a "不限" entry at index 0;
     * the popup is built from this list on first tap.
     */
    public List<CustomSelectPopupWindow.DataBean> positionOptions = new ArrayList<>();
    //  楼位置——id
    public String roomAddressId = "";
    // 设备分类——id
    public String deviceCategoryId = "";
    /**
     * Raw status id returned by the filter screen; this, not trueStatusId or nonTrueStatusId, is
     * what loadData sends.
     */
    public String statusId;
    /* region 控件 */
    public FraToolBar toolBar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout areaLayout;
    public LinearLayout positionLayout;
    public LinearLayout categoryLayout;
    public TextView areaNameView;
    public TextView positionView;
    public TextView categoryView;

    public TextView areaArrow;
    public TextView positionArrow;
    public TextView categoryArrow;
    public RecyclerView recyclerView;
    public MyAdapter adapter;
    public LinearLayout emptyView;
    /**
     * True when the launching intent sets isRelateDevice; a row tap then returns the device as a
     * result instead of opening its details.
     */
    public boolean relateDevice;

    /*  region 弹出框 */
    public CustomSelectPopupWindow positionPopup;
    /**
     * Both popups are created lazily on first tap and set to null on an area change, so they are
     * rebuilt with the new options and an empty preselection.
     */
    public CustomSelectPopupWindow categoryPopup;

    /*  region 请求参数 */
    //  分页数
    public int pageIndex = 0;
    /**
     * Id of the area currently shown; loadData refuses to request devices while it is empty, so
     * nothing loads until an area is known.
     */
    public String areaId;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_choice_device;
    }

    /**
     * Guards against overlapping list requests. It is set in loadData and cleared by
     * showGetDeviceList or showError; onRefresh and onEvent force it false before reloading.
     */
    public boolean loading = false;
    /**
     * Remembers whether the pending request should replace the list (page 0) or append a page,
     * because the response callback has no other way to know.
     */
    public boolean replaceData = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Lets ARouter fill any fields annotated for injection from the launching intent before
        // the views are set up.
        ARouter.getInstance().inject(this);
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");

        toolBar = findViewById(R.id.toolbar);
        TextView titleTextView = (TextView) toolBar.getTitleTextView();
        titleTextView.setText("设备台账");
        // Title icon and title text both open the area picker with the current areaList; a chosen
        // area is applied in onEvent under the type workorder_search_choosearea.
        toolBar.getTitleImageView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ARouter.getInstance()//传入目的地址  启动
                        .build("/workorder/WorkOrderSearchChooseAreaActivity")
                        .withParcelableArrayList("AREALIST", areaList)
                        .navigation();
            }
        });
        toolBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ARouter.getInstance()//传入目的地址  启动
                        .build("/workorder/WorkOrderSearchChooseAreaActivity")
                        .withParcelableArrayList("AREALIST", areaList)
                        .navigation();
            }
        });

        // Safe to run before the views are found, because initData only reads intent extras and
        // fills categoryOptions.
        initData();
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.getRightTextView().setText(R.string.common_search);
        toolBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        toolBar.getRightTextView().setTypeface(iconfont);
        // Opens the filter screen prefilled with the current filter values; its answer is handled
        // in onActivityResult only for request 1027 with result 1028.
        toolBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context, InspectionDeviceFilterActivity.class);
                intent.putExtra("inspection_deviceName", deviceName);
                intent.putExtra("inspection_deviceNum", deviceNum);
                intent.putExtra("inspection_device_category", categoryName);
                intent.putExtra("inspection_device_state", deviceState);
                intent.putExtra("inspection_areaName", areaName);
                //跳转到新活动
                startActivityForResult(intent, 1027);
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        swipeRefreshLayout.setOnRefreshListener(this);
        areaLayout = findViewById(R.id.ll_choice_device_part1);
        positionLayout = findViewById(R.id.ll_choice_device_part2);
        categoryLayout = findViewById(R.id.ll_choice_device_part3);
        areaNameView = findViewById(R.id.tv_area_name);
        positionView = findViewById(R.id.tv_choice_device_position);
        categoryView = findViewById(R.id.tv_device_type);

        areaArrow = findViewById(R.id.tv_area_down);
        positionArrow = findViewById(R.id.tv_position_down);
        categoryArrow = findViewById(R.id.tv_type_down);

        areaArrow.setTypeface(iconfont);
        positionArrow.setTypeface(iconfont);
        categoryArrow.setTypeface(iconfont);

        //  点击事件
        areaLayout.setOnClickListener(this);
        positionLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_alarm_device);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false);
        //指定布局管理器
        recyclerView.setLayoutManager(layoutManager);
        // Keeps the list drawn above sibling views in the same parent.
        recyclerView.bringToFront();
        adapter = new MyAdapter();
        //指定recyclerview的适配器
        recyclerView.setAdapter(adapter);
        // Each extra is read from the adapter data at the tapped position, so the row's device
        // fields travel with the intent.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            /**
             * Callback method to be invoked when an item in this RecyclerView has
             * been clicked.
             *
             * @param view     The itemView within the RecyclerView that was clicked (this
             *                 will be a view provided by the adapter)
             * @param position The position of the view in the adapter.
             */
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, InspectionFacilityInfoActivity.class);
                // In relate mode the intent only carries the result (code 1030) back to the caller
                // and the screen closes; its target activity is never started.
                if (relateDevice) {
                    intent.putExtra("inspection_choice_relate_device_id",
                            String.valueOf(ChoiceDeviceActivity.this.adapter.getData().get(position).getId()));
                    intent.putExtra("inspection_choice_relate_device_name",
                            ChoiceDeviceActivity.this.adapter.getData().get(position).getDeviceName());
                    intent.putExtra("inspection_choice_relate_device_num",
                            ChoiceDeviceActivity.this.adapter.getData().get(position).getSerialNumber());
                    intent.putExtra("inspection_choice_relate_device_address",
                            ChoiceDeviceActivity.this.adapter.getData().get(position).getAddress());
                    intent.putExtra("inspection_choice_relate_device_icon",
                            ChoiceDeviceActivity.this.adapter.getData().get(position).getDeviceCategoryIcon());
                    intent.putExtra("inspection_choice_area_id", areaId);
                    setResult(1030, intent);
                    finish();
                } else {
                    intent.putExtra("device_icon",
                            ChoiceDeviceActivity.this.adapter.getData().get(position).getDeviceCategoryIcon());
                    intent.putExtra("device_id",
                            String.valueOf(ChoiceDeviceActivity.this.adapter.getData().get(position).getId()));
                    InvokeStartActivityUtils.startActivity(context, intent,false);
                }
            }
        });
        // loadedCount is the size of the last non-empty page. Fewer than 20 rows means that page
        // was the last, e.g. 13 rows ends paging without a request, while exactly 20 asks for
        // pageIndex + 1.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (loadedCount < 20) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                    return;
                }
                loadData(false, pageIndex + 1);
            }
        }, recyclerView);

        emptyView = findViewById(R.id.ll_device_no_data);

        //region 表单模板悬浮按钮
        setupFab();
        //endregion
        initVillageData();
    }

    /**
     * Row count of the most recent non-empty page; compared with the page size of 20 to decide
     * whether another page may exist.
     */
    public int loadedCount;

    /**
     * Starts one device-list request with the current filters. replace true means page 0 replaces
     * the list; false means the page is appended. The call returns at once; the result arrives in
     * showGetDeviceList or showError.
     */
    public final void loadData(boolean replace, int pageIndex) {
        // Without an area the request would be meaningless, so the user sees an error toast and
        // nothing is sent.
        if(TextUtils.isEmpty(areaId)){
            showToast("数据出错");
            return;
        }
        // While a request is in flight, only the load-more spinner is closed, so a second scroll
        // or tap cannot start a parallel request.
        if (loading) {
            adapter.loadMoreComplete();
            return;
        }
        loading = true;
        // A reset re-enables paging so that a list which earlier hit loadMoreEnd can page again.
        if (replace)
            this.adapter.setEnableLoadMore(true);
        replaceData = replace;
        // Stored before the call so showError can step it back and showGetDeviceList can tell
        // whether this was page 0.
        this.pageIndex = pageIndex;
        DialogHelper.showProgressPayDil(this, "请稍等……");
        LogUtils.log("开始搜索：" + "filter_device_name:"+deviceName
                +"filter_device_num:" + deviceNum
                + "category_name:" + categoryName
                + "state_name" + statusId
                + "choiceAreaID:" + choiceAreaId);
        // The page size of 20 here must stay equal to the 20 in the load-more check, or paging
        // would stop early or request past the end.
        mPresenter.getDeviceList(
                roomAddressId,
                deviceCategoryId,
                deviceName,
                deviceNum,
                choiceAreaId,
                statusId,
                this.pageIndex,
                20,
                areaId,
                BeanEnum.CompanyType.COMMUNITY.getCompanyType());
    }

    /**
     * Reads relate mode and an optional building id from the intent; it is called again after an
     * area change to restore that building id after the reset.
     */
    public void getIntentParms(){
        Intent intent = getIntent();
        if(intent!=null){
            relateDevice = intent.getBooleanExtra("isRelateDevice",false);

            if(intent.getStringExtra("device_room_address_id")!=null){
                roomAddressId = intent.getStringExtra("device_room_address_id");
            }
        }
    }

    /**
     * Fires the building-list request and the first device page together; the two responses are
     * handled independently by showGetDevicesRoom and showGetDeviceList.
     */
    public void getData(){
        Map<String, String> params = new HashMap<>();
        params.put("areaId",areaId);
        mPresenter.getDevicesRoom(params);
        loadData(true,0);
    }

    /**
     * Fills categoryOptions with three fixed entries whose ids become deviceCategoryId: "" for
     * all, "smart" and "non-smart".
     */
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            //   接收 楼号静态数据
            getIntentParms();
        }

        //  初始化 设备分类 弹窗数据
        for (int i = 0; i < 3; i++) {
            CustomSelectPopupWindow.DataBean dataBean = new CustomSelectPopupWindow.DataBean();
            if (i == 0) {
                dataBean.setId("");
                dataBean.setItemName("全部");
            }
            if (i == 1) {
                dataBean.setId("smart");
                dataBean.setItemName("智能设备");
            }
            if (i == 2) {
                dataBean.setId("non-smart");
                dataBean.setItemName("非智能设备");
            }

            categoryOptions.add(dataBean);
        }
    }

    /**
     * Areas available to this user as id/name pairs, filled by showGetTenantList and passed to the
     * area picker.
     */
    public ArrayList<BaseTempBean> areaList = new ArrayList<>();

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Only a failed load-more (loading and not replacing) steps pageIndex back, e.g. page 2 fails,
     * leaving pageIndex 1, so the next scroll asks for page 2 again; a failed reset keeps page 0.
     */
    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        if (loading && !replaceData) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        loading = false;
    }

    /**
     * 广播接收
     */
    @Subscribe
    public void onEvent(Action event) {
        if(TextUtils.equals(event.getType(),"type_close_and_refresh")){
            loading = false;
            loadData(true,0);
        }
        else if (TextUtils.equals(event.getType(),"type_close_to_details")){
            loading = false;
            loadData(true,0);
        } else if(event!=null&& TextUtils.equals(event.getType(), "workorder_search_choosearea")){
            BaseTempBean areaBean = (BaseTempBean) event.getData();
            if(!areaBean.getId().equals(areaId)){
                toolBar.setTitle(areaBean.getName());
                areaId = areaBean.getId();
                areaName = areaBean.getName();
                positionView.setText("设备位置");
                categoryView.setText("设备分类");
                roomAddressId = "";
                deviceCategoryId = "";
                getIntentParms();
                positionPopup = null;
                categoryPopup = null;
                getData();
            }
        }
    }

    /**
     * Each popup is created on first tap with the current selection id and reused on later taps.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_choice_device_part2) {
            //  弹出层
            if (positionPopup == null) {
                positionPopup = new CustomSelectPopupWindow(this, positionLayout, positionOptions,
                        "设备位置", false, roomAddressId, new CustomSelectPopupWindow.OnCustomSelectCallback() {
                    @Override
                    public void onSelected(String selectId, String selectValue) {
                        positionView.setText(selectValue);
                        // The "不限" entry carries id "0", so matching on its label turns it into an
                        // empty roomAddressId, meaning no building filter; any other pick stores
                        // the building's address id.
                        if(selectValue .equals( "不限")){
                            roomAddressId="";
                        }
                        else
                            roomAddressId = selectId;
                        loadData(true,0);
                    }
                });
                positionPopup.show();
            } else {
                positionPopup.show();
            }
        } else if (v.getId() == R.id.ll_choice_device_part3) {
            //  弹出层
            if (categoryPopup == null) {
                categoryPopup = new CustomSelectPopupWindow(this, positionLayout, categoryOptions,
                        "设备分类", false, deviceCategoryId, new CustomSelectPopupWindow.OnCustomSelectCallback() {
                    @Override
                    public void onSelected(String selectId, String selectValue) {

                        categoryView.setText(selectValue);
                        // "全部" already has an empty id, so this branch gives the same empty
                        // category filter either way.
                        if(selectValue .equals( "全部")){
                            deviceCategoryId="";
                        }
                        else
                            deviceCategoryId = selectId;
                        loadData(true,0);
                    }
                });
                categoryPopup.show();
            } else {
                categoryPopup.show();
            }
        }

    }

    /**
     * The pull spinner is hidden at once because loadData shows its own progress dialog. With no
     * area yet, for example after an empty or failed area list, the area list is fetched again
     * instead.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        loading = false;
        if(TextUtils.isEmpty(areaId))
           initVillageData();
        else
            loadData(true,0);
    }

    /**
     * A non-empty page records its size and either replaces or appends rows according to
     * replaceData. An empty page ends paging, and the empty view appears only on page 0; e.g. with
     * exactly 40 devices, pages 0 and 1 hold 20 each and the empty page 2 just stops loading more.
     */
    @Override
    public void showGetDeviceList(DeviceListRsp deviceListRsp) {
        DialogHelper.stopProgressMD();
        swipeRefreshLayout.setRefreshing(false);
        loading = false;
        if (deviceListRsp.isSuccess()) {
            if(deviceListRsp.getListData()!=null&& deviceListRsp.getListData().size()>0){
                showRecyclerView();
                loadedCount = deviceListRsp.getListData().size();
                adapter.loadMoreComplete();
                if (replaceData) {
                    adapter.setNewData(deviceListRsp.getListData());
                } else {
                    adapter.addData(deviceListRsp.getListData());
                }
            } else {
                adapter.loadMoreEnd();
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        }
        else{
            ToastUtils.showNormalShortToast(deviceListRsp.getErrorMsg());
        }
    }

    /**
     * On a non-empty answer, rebuilds the building options with "不限" (id "0") in front, then looks
     * up roomAddressId among the buildings so a preset building shows its name. An empty answer
     * leaves the previous options untouched.
     */
    @Override
    public void showGetDevicesRoom(DevicesRoomRsp rsp) {
        if (rsp.isSuccess()) {
            if(rsp.getData()!=null && rsp.getData().size()>0){
                positionOptions.clear();
                rooms.clear();
                rooms.addAll(rsp.getData());
                for (int i = 0; i < rsp.getData().size(); i++) {
                    CustomSelectPopupWindow.DataBean bean = new CustomSelectPopupWindow.DataBean();
                    bean.setId(rsp.getData().get(i).getAddressId());
                    bean.setItemName(rsp.getData().get(i).getName());
                    positionOptions.add(bean);
                }
                CustomSelectPopupWindow.DataBean bean = new CustomSelectPopupWindow.DataBean();
                bean.setId("0");
                bean.setItemName("不限");
                positionOptions.add(0,bean);

                if (roomAddressId != null) {
                    for (DevicesRoomRsp.DataBean dataBean : rooms) {   //这个是增强型for,不可以遍历删除的时候使用这个for
                        // The id is compared as a string because roomAddressId is a string from
                        // the intent or the popup.
                        String addressId = String.valueOf(dataBean.getAddressId());
                        if(roomAddressId.equals(addressId)){
                            positionView.setText(dataBean.getName());
                            break;
                        }
                    }
                }
            }
        }else{
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    /**
     * Converts each area into an id/name pair; string concatenation turns a null name into the
     * text "null". The first area is selected automatically and its data is loaded through
     * getData.
     */
    @Override
    public void showGetTenantList(GroupTenantListRsp rsp) {
        if(rsp.isSuccess()){
            if(!ArrayUtil.isEmpty(rsp.getData())){
                areaList.clear();
                for(int i=0;i<rsp.getData().size();i++){
                    BaseTempBean baseTempBean = new BaseTempBean();
                    baseTempBean.setId(""+ rsp.getData().get(i).getId());
                    baseTempBean.setName(""+ rsp.getData().get(i).getAreaName());
                    areaList.add(baseTempBean);
                }
                if(areaList.size()>0){
                    areaId = areaList.get(0).getId();
                    areaName = areaList.get(0).getName();
                    toolBar.setTitle(areaList.get(0).getName());
                    getData();
                }
            }else{
                ToastUtils.showNormalShortToast("暂无数据");
            }
        }else{
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    /**
     * Requests the area list for the company type and id stored in shared preferences; the answer
     * arrives in showGetTenantList.
     */
    public void initVillageData() {
        Map<String,String> params = new HashMap<>();
        params.put( "companyType", SharedPreferenceHelper.getCompanyType());
        params.put( "companyId", SharedPreferenceHelper.getCompanyid()+"");
        mPresenter.getTenantList(params);
    }


    /**
     * Applies the filter screen's values only for request 1027 with result 1028, then reloads from
     * page 0. data is read without a null check on that path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1027 &&
                resultCode == 1028) {
            // 获取到filter页面返回的数据
            deviceName = data.getStringExtra("inspection_et_device_name");
            deviceNum = data.getStringExtra("inspection_et_device_num");
            categoryName = data.getStringExtra("inspection_device_category");
            deviceState = data.getStringExtra("inspection_device_state");
            statusId = data.getStringExtra("inspection_status_id");
            // Only when both category extras are present does choiceAreaId change: a non-empty
            // second-level id wins, otherwise the first-level id is used; if either is missing,
            // the previous value stays.
            if (data.getStringExtra("inspection_category_id2") != null &&
                    data.getStringExtra("inspection_category_id") != null) {
                String categoryId = data.getStringExtra("inspection_category_id2");
                if (!categoryId.equals("")) {
                    choiceAreaId = categoryId;
                }
                else {
                    choiceAreaId = data.getStringExtra("inspection_category_id");
                }
            }
            // Splits the status id: empty clears both fields, exactly "true" goes to trueStatusId,
            // and any other value goes to nonTrueStatusId.
            if (StringUtils.isEmpty(data.getStringExtra("inspection_status_id"))) {
                nonTrueStatusId = "";
                trueStatusId = "";
            } else if (TextUtils.equals(data.getStringExtra("inspection_status_id"), "true")) {
                trueStatusId = data.getStringExtra("inspection_status_id");
                nonTrueStatusId = "";
            } else {
                trueStatusId = "";
                nonTrueStatusId = data.getStringExtra("inspection_status_id");
            }

            LogUtils.log("开始搜索：" + "filter_device_name:"+deviceName
                    +"filter_device_num:" + deviceNum
                    + "category_name:" + categoryName
                    + "state_name" + deviceState
                    + "choiceAreaID:" + choiceAreaId);
            loadData(true,0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Binds each device row: name, address and serial number, a smart marker, a status badge and a
     * category icon.
     */
    public class MyAdapter extends BaseQuickAdapter<DeviceListRsp.ListDataBean, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.inspection_item_choice_device);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, DeviceListRsp.ListDataBean listDataBean) {
            //  初始化适配器部件
            TextView alarmDeviceName = (TextView) baseViewHolder.getView(R.id.tv_alarm_device_name);
            TextView alarmDevicePosition = (TextView) baseViewHolder.getView(R.id.tv_alarm_device_position);
            TextView alarmDeviceNum = (TextView) baseViewHolder.getView(R.id.tv_alarm_device_num);
            ImageView iconSmartDevice = (ImageView) baseViewHolder.getView(R.id.icon_smart_device);
            ImageView alarmDeviceIcon = (ImageView) baseViewHolder.getView(R.id.iv_alarm_device_icon);
            TextView tv_device_status = (TextView) baseViewHolder.getView(R.id.tv_device_status);
            //  为设备名称赋值
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(alarmDeviceName, listDataBean.getDeviceName());
            //  为楼号 赋值
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(alarmDevicePosition, listDataBean.getAddress());
            //  为设备编号 赋值
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(alarmDeviceNum, listDataBean.getSerialNumber());
            //  判断是智能设备还是非智能设备
            if (StringUtils.isEmpty(listDataBean.getProviderKey())) {   //非智能设备
                iconSmartDevice.setVisibility(View.GONE);
            } else {
                iconSmartDevice.setVisibility(View.VISIBLE);
            }
            //  判断设备状态
            String deviceState = listDataBean.getStatus();
            if (TextUtils.equals(deviceState, "STORED")) {      //在库
                tv_device_status.setText("在库");
                tv_device_status.setBackgroundResource(R.drawable.common_fillet_gray_r15_bg1);
                tv_device_status.setTextColor(getResources().getColor(R.color.common_color_gray_99));
            } else if (TextUtils.equals(deviceState, "USED")) {    //使用中
                tv_device_status.setText("使用中");
                tv_device_status.setBackgroundResource(R.drawable.common_fillet_blue_r15_bg1);
                tv_device_status.setTextColor(getResources().getColor(R.color.common_color_34));
            } else {                                             //已报废
                tv_device_status.setText("已报废");
                tv_device_status.setBackgroundResource(R.drawable.common_fillet_gray_r15_bg1);
                tv_device_status.setTextColor(getResources().getColor(R.color.common_color_gray_99));
            }

            // 按分类图标名查找本地矢量图，找不到时使用默认图标
            ApplicationInfo appInfo = getApplicationInfo();
            // A null icon name becomes an empty suffix, and getIdentifier returns 0 when no
            // drawable of that name exists, which selects the default icon below.
            int resID = getResources().getIdentifier("common_vector_" +(
                    listDataBean.getDeviceCategoryIcon() == null ? "" : listDataBean.getDeviceCategoryIcon()),"drawable", appInfo.packageName);
            if(resID != 0){
                alarmDeviceIcon.setImageResource(resID);
            }else{
                alarmDeviceIcon.setImageResource(R.drawable.common_vector_zidingyi);
            }
       }
    }

    /**
     * The list and the empty view are toggled as a pair so exactly one of them is visible.
     */
    public void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void showRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }


    /**
     * Adds three floating buttons tagged 1, 2 and 3. The click listener maps these tags to the
     * template, category and model management screens, so tags and branches must change together.
     */
    public final void setupFab() {
        SuspensionFab fabView = (SuspensionFab) findViewById(R.id.fab_bottom);
        fabView.addFab(new FabAttributes.Builder()
                        .setBackgroundTint(Color.parseColor("#E87272"))
                        .setSrc(getResources().getDrawable(R.drawable.fab_button_device))
                        .setFabSize(FloatingActionButton.SIZE_NORMAL)
                        .setPressedTranslationZ(10)
                        .setTag(1)
                        .build(),
                new FabAttributes.Builder()
                        .setBackgroundTint(Color.parseColor("#54C9D8"))
                        .setSrc(getResources().getDrawable(R.drawable.fab_button_category))
                        .setFabSize(FloatingActionButton.SIZE_NORMAL)
                        .setPressedTranslationZ(10)
                        .setTag(2)
                        .build(),
                new FabAttributes.Builder()
                        .setBackgroundTint(Color.parseColor("#FFAD53"))
                        .setSrc(getResources().getDrawable(R.drawable.fab_button_model))
                        .setFabSize(FloatingActionButton.SIZE_NORMAL)
                        .setPressedTranslationZ(10)
                        .setTag(3)
                        .build()
        );

        AnimationManager animationManager = new AnimationManager(fabView) {
            @Override
            public void openAnimation(FloatingActionButton expandingFab, ExpandOrientation orientation) {
                switch (orientation) {
                    case FAB_TOP: {

                        break;
                    }

                    case FAB_BOTTOM: {

                        break;
                    }

                    case FAB_LEFT: {

                        break;
                    }

                    case FAB_RIGHT: {

                        break;
                    }

                    case FAB_TOP_AND_LEFT:
                        break;
                }
            }

            @Override
            public void closeAnimation(FloatingActionButton expandingFab, ExpandOrientation orientation) {
                switch (orientation) {
                    case FAB_TOP: {

                        break;
                    }

                    case FAB_BOTTOM: {

                        break;
                    }

                    case FAB_LEFT: {

                        break;
                    }

                    case FAB_RIGHT: {

                        break;
                    }

                    case FAB_TOP_AND_LEFT:
                        break;
                }
            }

            // Only the main button rotates: expanding turns it from 0 to 45 degrees, collapsing
            // from -45 to -90, over the view's own animation duration.
            @Override
            public void defaultFabAnimation(FloatingActionButton expandingFab, ExpandOrientation orientation, boolean isExpand) {
                if (isExpand) {
                    ObjectAnimator rotation = ObjectAnimator.ofFloat(expandingFab, "rotation", 0f, 45f);
                    rotation.setDuration(fabView.getAnimateDuration());
                    rotation.start();
                } else {
                    ObjectAnimator rotation = ObjectAnimator.ofFloat(expandingFab, "rotation", -45f, -90f);
                    rotation.setDuration(fabView.getAnimateDuration());
                    rotation.start();
                }
            }
        };
        fabView.setAnimationManager(animationManager);

        fabView.setFabClickListener(new OnFabClickListener() {
            @Override
            public void onFabClick(FloatingActionButton fab, Object tag) {
                // setTag(1) stores a boxed Integer, so equals(1) matches it; a tag of any other
                // type would match no branch and the tap would do nothing.
                if (tag.equals(1)) {
                    Intent intent = new Intent(ChoiceDeviceActivity.this, DeviceTemplateActivity.class);
                    InvokeStartActivityUtils.startActivity(ChoiceDeviceActivity.this, intent,false);
                } else if (tag.equals(2)) {
                    Intent intent = new Intent(ChoiceDeviceActivity.this, CategoryManageListActivity.class);
                    InvokeStartActivityUtils.startActivity(ChoiceDeviceActivity.this, intent,false);
                } else if (tag.equals(3)) {
                    Intent intent = new Intent(ChoiceDeviceActivity.this, ModelManageListActivity.class);
                    InvokeStartActivityUtils.startActivity(ChoiceDeviceActivity.this, intent,false);
                }
            }
        });
    }
}
