/*
 * Lists the equipment rooms of the communities the user manages, filtered by community and by
 * smart or non-smart category, with pull-to-refresh and paged load-more. Start-up fetches the
 * managed communities, builds the community picker with an all-communities entry first, and
 * requests the first page. The presenter answers through showDeviceRoomList, which appends to
 * deviceRoomList. Each page then runs a fixed chain: owner details, then addresses, then the
 * adapter update, with an error at either lookup skipping ahead. Every request reads the shared
 * pageIndex, areaId and deviceType, and each filter change or refresh resets paging to page zero.
 */
package com.meltavel.sc.inspection.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AddressInfoBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionUserInfoBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.popupwindow.CustomSelectPopupWindow;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.DeviceRoomModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.DeviceRoomPresenterImpl;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Describe: 设备间管理界面
 */
@BindEventBus
@Route(path = "/inspection/InspectionDeviceRoomActivity")
public class InspectionDeviceRoomActivity extends MvpBaseActivity<DeviceRoomPresenterImpl, DeviceRoomModelImpl> implements InspectionContract.DeviceRoomView, View.OnClickListener{

    public FraToolBar toolBar;
    public FloatingActionButton addButton;
    public SmartRefreshLayout refreshLayout;
    /**
     * Comma-joined community ids sent inside brackets by refreshData; loadManagerAreas first sets
     * it to every managed id, and it stays null until that call succeeds.
     */
    public String areaId;
    /**
     * Fallback position text for rooms with no resolved address; only loadManagerAreas assigns it,
     * so picking a community in the popup does not change it.
     */
    public String areaName;
    public RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter and mutated in place, so clearing or appending here is
     * what the adapter shows after notifyDataSetChanged; loadOwnerDetails and loadAddresses also
     * write into its items.
     */
    public List<DeviceRoomListBean.ListDataBean> deviceRoomList = new ArrayList<>();
    public BaseRecyclerAdapter adapter;
    /**
     * Zero-based page number sent with each request; refresh and filter changes reset it to 0 and
     * load-more increments it before requesting.
     */
    public int pageIndex=0;
    public LinearLayout noDataLayout;
    public CustomSelectPopupWindow areaPopup, categoryPopup;
    public TextView areaText, categoryText;
    public LinearLayout areaLayout, categoryLayout;
    public List<CustomSelectPopupWindow.DataBean> areaList;
    public List<CustomSelectPopupWindow.DataBean> categoryList;
    public TextView areaDownArrow;
    public TextView positionDownArrow;
    /**
     * Category filter appended after the community ids: empty for all categories, "smart" or
     * "common" otherwise, set from the category popup's item name.
     */
    public String deviceType = "";

    @Override
    public Context getContext() {
        // The activity itself serves as the view's context for the presenter and for toasts.
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_device_room;
    }

    @Override
    public void initView(Bundle savedInstanceState) {


        // The icon font is needed by the two filter arrows and by the smart, video and message
        // badges drawn in each list row.
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");

        toolBar = findViewById(R.id.toolbar);
        toolBar.getTitleTextView().setText("设备间管理");
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_white));
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        addButton = findViewById(R.id.fab_device_room);
        addButton.setOnClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        refreshLayout.setRefreshHeader(mClassicsHeader);
        ClassicsFooter mClassicsFooter = new ClassicsFooter(this);
        refreshLayout.setRefreshFooter(mClassicsFooter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always reloads from the first page, which makes
                // showDeviceRoomList clear the list before appending.
                pageIndex = 0;
                refreshData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request; showDeviceRoomList and showError undo it when
                // the page comes back empty or fails.
                pageIndex++;
                refreshData();
            }
        });
        // Category entries must exist before the category popup can be opened; community entries
        // arrive asynchronously from loadManagerAreas.
        initCategoryList();
        areaLayout = findViewById(R.id.ll_alarm_device_part1);
        categoryLayout = findViewById(R.id.ll_alarm_device_part2);
        areaText = findViewById(R.id.tv_device_room_area);
        categoryText = findViewById(R.id.tv_device_room_category);
        areaDownArrow = findViewById(R.id.tv_area_down);
        positionDownArrow = findViewById(R.id.tv_position_down);

        areaDownArrow.setTypeface(iconfont);
        positionDownArrow.setTypeface(iconfont);


        areaLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);

        recyclerView = findViewById(R.id.rv_device_room__list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);

        noDataLayout = findViewById(R.id.ll_device_room_no_data);

        // Starts the start-up chain; the first list request is only issued once the managed
        // communities have been returned.
        loadManagerAreas();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab_device_room) {
            // Opens the editor in create mode; the list reloads only if a PatrolTaskCommonAction
            // of type close-and-refresh is later posted.
            Intent deviceRoomIntent = new Intent(this, DeviceRoomEditActivity.class);
            deviceRoomIntent.putExtra("action_type", "create");
            startActivity(deviceRoomIntent);
        } else if (v.getId() == R.id.ll_alarm_device_part1) {
            // Guards against opening the picker before loadManagerAreas has filled areaList or
            // when no communities came back.
            if (Lists.isEmpty(areaList)) {
                ToastUtils.showToast(getContext(), "暂无小区数据");
                return;
            }
            // The popup is built once with the areaList reference and reused, so later clicks only
            // show it again.
            if (areaPopup == null) {
                areaPopup = new CustomSelectPopupWindow(this,
                        areaLayout,
                        areaList,
                        "全部小区",
                        false,
                        new CustomSelectPopupWindow.OnCustomSelectCallback() {
                            @Override
                            public void onSelected(String value, String itemName) {
                                areaText.setText(itemName);
                                // For the all-communities entry the value is the comma-joined id
                                // list, for example "12,15,20", so the query still covers every
                                // community.
                                areaId = value;
                                pageIndex = 0;
                                refreshData();
                            }
                        });
                areaPopup.show();
            } else {
                areaPopup.show();
            }
        } else if (v.getId() == R.id.ll_alarm_device_part2) {
            if (categoryPopup == null) {
                categoryPopup = new CustomSelectPopupWindow(this,
                        areaLayout,
                        categoryList,
                        "全部分类",
                        false,
                        new CustomSelectPopupWindow.OnCustomSelectCallback() {
                            @Override
                            public void onSelected(String value, String itemName) {
                                categoryText.setText(itemName);
                                // The filter value is chosen by the displayed name, not by the
                                // entry id, so these strings must match the names added in
                                // initCategoryList.
                                if (itemName.equals("全部分类")) {
                                    deviceType = "";
                                } else if (itemName.equals("智能设备间")) {
                                    deviceType = "smart";
                                } else if (itemName.equals("非智能设备间")) {
                                    deviceType = "common";
                                }
                                pageIndex = 0;
                                refreshData();
                            }
                        });
                categoryPopup.show();
            } else {
                categoryPopup.show();
            }
        }
    }
    /**
     * 接收EventBus消息事件
     */
    @Subscribe
    public void onEvent(PatrolTaskCommonAction action) {
        // Refreshes only after the communities have loaded; before that areaId is empty and a
        // request would carry no community filter.
        if (TextUtils.equals(action.getType(), "type_close_and_refresh")) {// 刷新列表
            if (!TextUtils.isEmpty(areaId)) {
                pageIndex = 0;
                refreshData();
            }
        }
    }

    public final void refreshData() {
        DialogHelper.showProgressPayDil(InspectionDeviceRoomActivity.this, "请稍等……");
        // With areaId "12,15" and deviceType "smart" the query becomes "[12,15],smart"; with no
        // category chosen it is "[12,15]," with an empty second value.
        String queryString = "[" + areaId + "]";
        queryString = queryString + "," + deviceType; //拼接 分类型号参数
        // Page size is fixed at 10, and the result is delivered to showDeviceRoomList or
        // showError.
        mPresenter.getDeviceRoomList("community_id_eq_and_type_eq", queryString, pageIndex + "", "10");
        // Both pull animations stop as soon as the request is handed to the presenter, without
        // waiting for the response; the progress dialog shown above stays until a result handler
        // closes it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showDeviceRoomList(DeviceRoomListBean bean) {
        // An empty or missing page closes the dialog here, because the owner and address chain
        // that would normally close it is skipped.
        if (bean == null || bean.getListData() == null || bean.getListData().size() == 0) {
            DialogHelper.stopProgressMD();
            // Only a first page that comes back empty shows the no-data view; an empty later page
            // leaves the rows already loaded on screen.
            if (pageIndex == 0) {
                recyclerView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
            // Undoes the increment made before the request so a later load-more asks for this page
            // again.
            pageIndex--;
            return;
        }
        if (pageIndex == 0) {
            // Page zero replaces the old rows; later pages append to them.
            deviceRoomList.clear();
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
        deviceRoomList.addAll(bean.getListData());

        // 获取负责人信息
        loadOwnerDetails();
    }

    /**
     * Final step of each page load: it closes the progress dialog and creates the adapter on the
     * first call or notifies the existing one afterwards.
     */
    public final void updateAdapter() {
        DialogHelper.stopProgressMD();
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
        // The room name may use the screen width minus Utildp.getPixels(1, 120.0F), leaving that
        // much for the rest of the row.
        final int maxWidth = metric.widthPixels- Utildp.getPixels(1,120.0F);
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<DeviceRoomListBean.ListDataBean>(InspectionDeviceRoomActivity.this, deviceRoomList) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, DeviceRoomListBean.ListDataBean item) {
                    holder.getTextView(R.id.tv_inspection_device_room_name).setMaxWidth(maxWidth);
                    holder.getTextView(R.id.tv_inspection_device_room_name).setText(item.getName());
                    holder.getTextView(R.id.tv_inspection_device_room_position).setText("位置：" + item.getPosition());

                    // Owner fields stay null when the owner lookup failed or returned fewer
                    // entries, so placeholders are shown instead.
                    String owner = item.getOwnerName() == null ? "暂无": item.getOwnerName();
                    String phone = item.getOwnerPhone() == null ? "" : item.getOwnerPhone();
                    holder.getTextView(R.id.tv_inspection_room_charge).setText( owner + "  " + phone);
                    // 智能化空间
                    if (StringUtils.isBlank(item.getProvider_key())) {
                        holder.getTextView(R.id.tv_inspection_room_smart).setVisibility(View.GONE);
                    } else {
                        holder.getTextView(R.id.tv_inspection_room_smart).setTypeface(iconfont);
                        holder.getTextView(R.id.tv_inspection_room_smart).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_inspection_room_smart).setText(R.string.common_inspection_device_room_smart);
                    }
                    // 智能化视频
                    if (StringUtils.isBlank(item.getVideo_url())) {
                        holder.getTextView(R.id.tv_inspection_room_video).setVisibility(View.GONE);
                    } else {
                        holder.getTextView(R.id.tv_inspection_room_video).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_inspection_room_video).setTypeface(iconfont);
                        holder.getTextView(R.id.tv_inspection_room_video).setText(R.string.common_inspection_device_room_video);
                    }
                    // 智能化消息
                    if (item.getMessage_count() > 0) {
                        holder.getTextView(R.id.tv_inspection_room_msg).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_inspection_room_msg).setTypeface(iconfont);
                        holder.getTextView(R.id.tv_inspection_room_msg).setText(R.string.common_inspection_device_room_msg);
                    } else {
                        holder.getTextView(R.id.tv_inspection_room_msg).setVisibility(View.GONE);
                    }
                    
                    holder.getTextView(R.id.tv_inspection_room_video).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_device_room;
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            // The notify is skipped only while the list is scrolling and computing layout at the
            // same time.
            if((recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout())){
                adapter.notifyDataSetChanged();
            }
        }
        // The listener is attached on every call, so it is present whether the adapter was just
        // created or reused.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Intent intent = new Intent(InspectionDeviceRoomActivity.this, InspectionDeviceRoomDetailActivity.class);
                // The detail screen receives the room id, provider key, current community filter
                // and the owner and position values filled in by the lookups, read from
                // deviceRoomList at the clicked position.
                intent.putExtra("inspection_device_room_id", deviceRoomList.get(pos).getDevices_room_id());
                intent.putExtra("inspection_device_room_provider", deviceRoomList.get(pos).getProvider_key());
                intent.putExtra("area_id", areaId);
                intent.putExtra("area_name", areaName);
                intent.putExtra("inspection_device_room_address_id", deviceRoomList.get(pos).getAddress_id());
                intent.putExtra("inspection_device_room_owner", deviceRoomList.get(pos).getOwnerName());
                intent.putExtra("inspection_device_room_phone", deviceRoomList.get(pos).getOwnerPhone());
                intent.putExtra("inspection_device_room_position", deviceRoomList.get(pos).getPosition());
                InvokeStartActivityUtils.startActivity(InspectionDeviceRoomActivity.this, intent, false);
            }
        });
    }

    @Override
    public void showError(ApiException e) {
        // The progress dialog is closed and the list keeps what it showed before. A failed
        // load-more undoes its increment so the next load-more asks for the same page again.
        DialogHelper.stopProgressMD();
        if (pageIndex > 0) {
            pageIndex--;
        }
    }

    /**
     * Collects one owner id per loaded room, in list order and with duplicates kept, covering
     * every page loaded so far and not just the newest one.
     */
    public final void loadOwnerDetails() {
        List<String> ownerIdList = new ArrayList<>();
        for (int i = 0; i < deviceRoomList.size(); i++) {
            ownerIdList.add(deviceRoomList.get(i).getOwner());
        }
        SmartSdk.getInstance().getCommonService().getUserDetailsByOpenId(ownerIdList, new ServiceCallback() {
            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                // A failed owner lookup still continues to the address step so the list is drawn.
                loadAddresses();
            }
            @Override
            public void onSuccess(String result) {
                List<InspectionUserInfoBean> ownerList = JSON.parseArray(result, InspectionUserInfoBean.class);
                // Names and phones are copied by position, which assumes the service returns users
                // in the same order as the requested ids.
                for (int i = 0; i < ownerList.size(); i++) {
                    deviceRoomList.get(i).setOwnerName(ownerList.get(i).getName());
                    deviceRoomList.get(i).setOwnerPhone(ownerList.get(i).getPhone_number());
                }
                loadAddresses();
            }
            @Override
            public void onInvalid() {
            }
        });
    }



    /**
     * Sends each distinct address id once; rooms sharing an address id add a single entry to the
     * request.
     */
    public final void loadAddresses() {
        List<String> addressList = new ArrayList<>();
        for (int i = 0; i < deviceRoomList.size(); i++) {
            if (!addressList.contains(String.valueOf(deviceRoomList.get(i).getAddress_id()))) {
                addressList.add(String.valueOf(deviceRoomList.get(i).getAddress_id()));
            }
        }
        SmartSdk.getInstance().getCommonService().getAddressesByAddressIds(addressList, new ServiceCallback() {

            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                updateAdapter();
            }

            @Override
            public void onSuccess(String result) {
                List<AddressInfoBean> addressInfoList = JSON.parseArray(result, AddressInfoBean.class);
                for (int i = 0; i < deviceRoomList.size(); i++) {
                    for (int j = 0; j < addressInfoList.size(); j++) {
                        // Every room is compared with every returned address; entries without
                        // address details are skipped and leave the room's position unchanged.
                        if (deviceRoomList.get(i).getAddress_id().equals(addressInfoList.get(j).getId()) && addressInfoList.get(j).getAddress() != null) {
                            // Joins the address parts with hyphens only between present parts; for
                            // example area "A", project "P", building number "3" with name "栋",
                            // unit "2" with name "单元" gives "A-P-3栋-2单元". A blank project drops
                            // both the project and the hyphen after it.
                            String address = new StringBuilder().append(addressInfoList.get(j).getAddress().getManageAreaName() == null ? "" : (addressInfoList.get(j).getAddress().getManageAreaName() + "-"))
                                    .append(StringUtils.isBlank(addressInfoList.get(j).getAddress().getProjectName()) ? "" : addressInfoList.get(j).getAddress().getProjectName())
                                    .append(StringUtils.isBlank(addressInfoList.get(j).getAddress().getProjectName()) || (StringUtils.isBlank(addressInfoList.get(j).getAddress().getBuildingNumber())) ? "" : "-")
                                    .append(StringUtils.isBlank(addressInfoList.get(j).getAddress().getBuildingNumber()) ? "" : addressInfoList.get(j).getAddress().getBuildingNumber())
                                    .append(StringUtils.isBlank(addressInfoList.get(j).getAddress().getBuildingName()) ? "" : addressInfoList.get(j).getAddress().getBuildingName())
                                    .append(StringUtils.isBlank(addressInfoList.get(j).getAddress().getBuildingNumber()) || StringUtils.isBlank(addressInfoList.get(j).getAddress().getUnitNumber()) ? "" : "-")
                                    .append(StringUtils.isBlank(addressInfoList.get(j).getAddress().getUnitNumber()) ? "" : addressInfoList.get(j).getAddress().getUnitNumber())
                                    .append(StringUtils.isBlank(addressInfoList.get(j).getAddress().getUnitName()) ? "" : addressInfoList.get(j).getAddress().getUnitName()).toString();
                            deviceRoomList.get(i).setPosition(address);
                        }
                    }
                }
                // Rooms still without a position after the lookup show areaName instead.
                for (int i = 0; i < deviceRoomList.size(); i++) {
                    if (deviceRoomList.get(i).getPosition() == null) {
                        deviceRoomList.get(i).setPosition(areaName);
                    }
                }
                // Runs only after owners and positions are filled so each row binds its final
                // values.
                updateAdapter();
            }

            @Override
            public void onInvalid() {
            }
        });
    }

    public final void loadManagerAreas() {
        // Resets the picker list before the request; the success handler below declares a local
        // list with the same name, hence the qualified field access there.
        areaList = new ArrayList<>();
        SmartSdk.getInstance().getCommonService().
                getManagerAreaBasicsByAppKey_RoleKey("FMP", "OPERATOR_MANAGER", new ServiceCallback() {
                    @Override
                    public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                        // On failure no community ids are set, so no list request is made and
                        // refresh events are ignored.
                        ToastUtils.showCenterToast("error");
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e(TextUtils.isEmpty(result) ? "无小区数据" :result);
                        List<AreaBasicsBean.ManageAreaDetailsBean> areaList = com.alibaba.fastjson.JSON.parseArray(result, AreaBasicsBean.ManageAreaDetailsBean.class);
                        StringBuilder sb = new StringBuilder();
                        if (areaList != null) {
                            // Null entries are skipped; each remaining community becomes a picker
                            // entry whose id is its numeric id as text.
                            for (int i = 0; i < areaList.size(); i++) {
                                if (areaList.get(i) != null) {
                                    AreaBasicsBean.ManageAreaDetailsBean areaItem = areaList.get(i);
                                    PopupWindowEntity popupWindowEntity = new PopupWindowEntity();
                                    popupWindowEntity.setId(String.valueOf(areaItem.getId()));
                                    popupWindowEntity.setName(areaItem.getFullName());
                                    popupWindowEntity.setBoolean(false);

                                    CustomSelectPopupWindow.DataBean dataBean = new CustomSelectPopupWindow.DataBean();
                                    dataBean.setId(String.valueOf(areaList.get(i).getId()));
                                    dataBean.setItemName(areaList.get(i).getFullName());
                                    InspectionDeviceRoomActivity.this.areaList.add(dataBean);
                                    // Builds the all-communities id list, comma separated, for
                                    // example ids 12, 15 and 20 give "12,15,20".
                                    if (i != areaList.size() - 1) {
                                        sb.append(String.valueOf(areaList.get(i).getId()));
                                        sb.append(",");
                                    } else {
                                        sb.append(String.valueOf(areaList.get(i).getId()));
                                    }
                                }
                            }
                            CustomSelectPopupWindow.DataBean dataBean = new CustomSelectPopupWindow.DataBean();
                            dataBean.setId(sb.toString());
                            dataBean.setItemName("全部小区");
                            // The default filter covers all managed communities, and this is the
                            // value the first request uses.
                            areaId = sb.toString();
                            areaName = "全部小区";
                            dataBean = new CustomSelectPopupWindow.DataBean();
                            dataBean.setId(areaId);
                            dataBean.setItemName( areaName);
                            // The all-communities entry is put first so it heads the picker list.
                            InspectionDeviceRoomActivity.this.areaList.add(0, dataBean);

                            // First list request, made only once the community filter exists.
                            refreshData();
                        }
                    }
                    @Override
                    public void onInvalid() {

                    }
                });
    }

    public final void initCategoryList() {
        categoryList = new ArrayList<>();
        // Entry names must stay in step with the name checks in the category popup callback, which
        // map them to "", "smart" and "common".
        categoryList.add(new CustomSelectPopupWindow.DataBean("-1", "", "全部分类"));
        categoryList.add(new CustomSelectPopupWindow.DataBean("1", "", "智能设备间"));
        categoryList.add(new CustomSelectPopupWindow.DataBean("2", "", "非智能设备间"));
    }

}
