/*
 * Shows one device room: its header details, a flipper of alarm or running-state messages,
 * swipeable pages of running data with page dots, and one tab per device category holding a paged,
 * pull-to-refresh device list. initView reads the launch extras and asks the presenter for the
 * room detail; showDeviceRoomDetail fills the header and, when the room has a provider key,
 * requests alarms, whose reply builds the flipper and then the data pages. Category replies build
 * the tabs, and each device page runs a chain of presenter list request, owner lookup, icon lookup
 * and adapter setup, all keyed by the shared currentTab index. A toolbar menu opens the edit
 * screen, whose result updates the header, or a confirm dialog that deletes the room and closes
 * the screen.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceAlarmRealBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomCategoryBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomDeviceListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRunDataBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionUserInfoBean;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.devicemanage.ChoiceDeviceActivity;
import com.meltavel.sc.inspection.adpter.InspectionFacilityAdapter;
import com.meltavel.sc.inspection.adpter.InspectionRoomPagerAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.DeviceRoomDetailPresenterIml;
import com.meltavel.sc.inspection.mvp.presenter.DeviceRoomDetailModelIml;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.fmpbean.IconByCategoryIdBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
   @describe 设施间详情
 */
public class InspectionDeviceRoomDetailActivity extends MvpBaseActivity<DeviceRoomDetailPresenterIml,DeviceRoomDetailModelIml> implements InspectionContract.DeviceRoomDetailView, ConfirmDialog.CashFlowIml {

    /**
     * Room id from the launch extra; it stays -1 when the extra is missing, which skips the detail
     * request in initView, and it is sent as text in the delete request.
     */
    public int roomId;
    /**
     * Area id handed on unchanged to the device info screen opened from the device list.
     */
    public String areaId;

    public FraToolBar toolBar;
    public TextView nameView,smartView,ownerView,positionView,deviceListView;
    public TabLayout tabLayout;
    public ViewPager facilityPager,devicePager;
    /**
     * Index of the selected category tab; every per-tab list (refreshLayouts, recyclerViews,
     * pageNumbers, deviceLists, adapters) is read at this index, also inside asynchronous
     * callbacks, so each step works on whichever tab is selected when its reply arrives.
     */
    public int currentTab = 0;
    /**
     * Set only by showDeviceRoomDetail and null until then; the device list button, the edit
     * result handler and openEditRoom all read it.
     */
    public DeviceRoomDetailBean roomDetail;//设施间详情
    public List<View> pageViews;
    public List<SmartRefreshLayout> refreshLayouts;
    public List<RecyclerView> recyclerViews;
    /**
     * ②：页面索引值
     */
    public List<Integer> pageNumbers;
    /**
     * ③：设施间
     */
    public BaseRecyclerAdapter[] adapters;
    /**
     * ③.1：弹出框内容视图
     */
    public View popupView;
    public RecyclerView popupList;
    public CustomPopWindow popupWindow;
    /**
     * Created on the first menu opening and reused afterwards, bound to the item list of that
     * first opening.
     */
    public BaseRecyclerAdapter popupAdapter;
    /**
     * Categories from showDeviceCategoryList; their order fixes the tab order and the index into
     * every per-tab list.
     */
    public List<DeviceRoomCategoryBean.CategoryListBean> categories = new ArrayList<>();
    /**
     * One device list per category tab, created empty in setupPages; each list is the same object
     * handed to that tab's adapter, so it is cleared and refilled in place rather than replaced.
     */
    public List<List<DeviceRoomDeviceListBean.ListDataBean>> deviceLists = new ArrayList<>();//设施间数据集合
    public List<String> tabTitles = new ArrayList<>();
    public InspectionRoomPagerAdapter roomPagerAdapter;
    public InspectionFacilityAdapter facilityAdapter;
    /**
     * Alarm messages from the latest alarm reply; an empty list makes the flipper show a single
     * running-state item instead.
     */
    public List<DeviceAlarmRealBean.MessageListBean> messageList;

    // 存放图片的数组
    public List<ImageView> dotViews;
    // 点的个数
    public int dotCount;
    // 包含小点的布局
    public LinearLayout dotLayout;
    public LinearLayout stateLayout;//运行状态盒子
    /**
     * Address id from the launch extra, later overwritten by the room detail; it forms the first
     * half of the device list filter and is sent with the delete request.
     */
    public int addressId;
    // 带轮播的文本框
    public ViewFlipper alarmFlipper;
    /**
     * Running parameters from the room detail; setupAlarmFlipper reads its status entries (series
     * key "1") and setupRunDataPages then removes a leading status entry before paging.
     */
    public List<DeviceRunDataBean> runDataList;//运行数据
    public LinearLayout deviceRoomLayout;//设施间盒子
    public String owner;
    public String phone;
    public String position;
    public ConfirmDialog confirmDialog;
    /**
     * Scratch value for the page being requested; the per-tab value in pageNumbers is what
     * refreshData actually sends.
     */
    public int pageNo;

    /**
     * Called by ConfirmDialog when the user confirms deletion; the presenter's reply arrives in
     * showDeleteDeviceRoom or, on failure, in showError.
     */
    @Override
    public void confirmCashClick() {
        mPresenter.deleteDeviceRoom(roomId+"",addressId+"");
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_room_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The icon font renders the glyph strings used for the toolbar, smart, state, device and
        // popup icons.
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolBar = findViewById(R.id.toolbar);
        // initData must run here, before the detail request below reads roomId and before the
        // confirm dialog can be opened.
        initData();
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setTitle("设备间详情");
        toolBar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_white));
        toolBar.getRightTextView().setText(R.string.common_inspection_todo_list_detail_icon);
        toolBar.getRightTextView().setTypeface(iconfont);
        popupView = View.inflate(this, R.layout.inspection_layout_pointer_popupwindow, null);
        popupList = popupView.findViewById(R.id.recyclerview);
        toolBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap and shown below the right toolbar text, raised
                // by 50 px; the menu list passed to showPopupMenu is rebuilt each time too.
                popupWindow = new CustomPopWindow.PopupWindowBuilder(InspectionDeviceRoomDetailActivity.this)
                        .setView(popupView)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create()
                        .showAsDropDown(toolBar.getRightTextView(), 0, -50);
                // 菜单数据
                List<String> items = new ArrayList<String>();
                items.add("编辑");
                items.add("删除");
                // 展示菜单
                showPopupMenu(items);
            }
        });

        nameView = findViewById(R.id.tv_inspection_facility_name);
        smartView = findViewById(R.id.tv_inspection_facility_smart);
        ownerView = findViewById(R.id.tv_inspection_facility_owner);
        positionView = findViewById(R.id.tv_inspection_facility_position);
        deviceListView = findViewById(R.id.tv_device_list);
        deviceListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the device chooser for this room's community and address; reading
                // roomDetail here relies on the detail reply having arrived.
                Intent intent = new Intent(InspectionDeviceRoomDetailActivity.this, ChoiceDeviceActivity.class);
                intent.putExtra("device_room_area_id",String.valueOf(roomDetail.getCommunity_id()));
                intent.putExtra("device_room_address_id",String.valueOf(roomDetail.getAddress_id()));
                startActivity(intent);
            }
        });
        // 该设备需要显示smart center 图标
        smartView.setText(R.string.common_inspection_device_room_smart);
        smartView.setTypeface(iconfont);

        tabLayout = findViewById(R.id.tb_inspection_facility_room);
        facilityPager = findViewById(R.id.vp_inspection_facility_room);
        devicePager = findViewById(R.id.vp_device_room);
        deviceRoomLayout = findViewById(R.id.ll_device_room);
        alarmFlipper = findViewById(R.id.vl_device_room);
        dotLayout = findViewById(R.id.ll_device_room_dot);
        stateLayout = findViewById(R.id.ll_device_room_state);
        // 获取设施间详情
        if (roomId > 0) {
            // Only a positive id (a missing extra gives -1) triggers the request; otherwise the
            // progress dialog is never shown and the header stays empty.
            DialogHelper.showProgressMD(this,"请稍等...");
            mPresenter.getDeviceRoomDetail(roomId+"");
        }
    }

    /**
     * Reads the launch extras and also builds a fresh confirm dialog each call, so calling it
     * again from onActivityResult replaces the dialog and resets owner, phone and position to
     * their launch values.
     */
    public final void initData() {
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setCashFlowIml(this);
        Intent intent = getIntent();
        roomId = intent.getIntExtra("inspection_device_room_id",-1);
        areaId = intent.getStringExtra("area_id");
        addressId = intent.getIntExtra("inspection_device_room_address_id",0);
        owner = getIntent().getStringExtra("inspection_device_room_owner");
        phone = getIntent().getStringExtra("inspection_device_room_phone");
        position = getIntent().getStringExtra("inspection_device_room_position");
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit screen's success result (request 1088, result 1089) updates the header;
        // any other result leaves the screen unchanged.
        if (requestCode == 1088 && resultCode == 1089) {
            // Re-reads the launch intent, so owner, phone and position go back to their launch
            // values before they are overwritten below. addressId keeps its current value.
            int mAddressId = addressId;
            initData();
            addressId = mAddressId;
            // Owner and phone are joined with two spaces, the same layout fillData uses.
            String mOwnerName = StringUtils.filterEmpty(data.getStringExtra("inspection_device_room_owner"));
            String mPhoneNumber = StringUtils.filterEmpty(data.getStringExtra("inspection_device_room_phone"));
            ownerView.setText(mOwnerName + "  " + mPhoneNumber);

            nameView.setText(StringUtils.filterEmpty(data.getStringExtra("inspection_device_room_name")));
            positionView.setText(StringUtils.filterEmpty(data.getStringExtra("inspection_device_room_position")));
            // The bean's owner field takes the open id, while the display name goes to local_owner
            // below, so the next edit starts with both.
            roomDetail.setOwner(data.getStringExtra("inspection_device_room_open_id"));
            // owner keeps the raw extra while phone and position keep filtered values;
            // openEditRoom later sends these three back to the edit screen.
            owner = data.getStringExtra("inspection_device_room_owner");
            phone = mPhoneNumber;
            position = StringUtils.filterEmpty(data.getStringExtra("inspection_device_room_position"));
            roomDetail.setLocal_owner(owner);
            roomDetail.setLocal_phone(phone);
            roomDetail.setName(data.getStringExtra("inspection_device_room_name"));
        }
    }

    // 获取设备间报警数据
    @Override
    public void showGetDeviceRoomAlarm(DeviceAlarmRealBean bean) {

        // 设备间数据 和 报警数据
        if (bean != null && bean.getMessage_list() != null) {
            // Nothing is built when the reply or its message list is null, so the flipper and the
            // data pages both stay empty.
            messageList = bean.getMessage_list();
            // The flipper is built first because it scans runDataList for status entries, and
            // setupRunDataPages removes one of them next.
            setupAlarmFlipper();
            // 设备间数据 和 报警数据
            if (runDataList != null && runDataList.size() != 0) {
                setupRunDataPages();
            } else {
                // A room with no running data hides the whole data box.
                deviceRoomLayout.setVisibility(View.GONE);
            }
        }
    }

    // 创建设施运行数据包含的所有页面
    public final void setupRunDataPages() {
        // 只检查第一项，运行状态数据不在分页中显示
        Iterator<DeviceRunDataBean> iterator = runDataList.iterator();
        // Only the head of the list is checked; a status entry further down stays in the list and
        // is paged like any other value.
        if (iterator.hasNext() && iterator.next().getSeries_key().equals("1")) {
            iterator.remove();
        }
        dotViews = new ArrayList<ImageView>();
        List<View> viewPageList = new ArrayList<>();
        List<List<DeviceRunDataBean>> runDataGroupList = new ArrayList<>();

        // Page count is size divided by four rounded up, with at least one page: 8 items give 2
        // pages, 9 give 3, and 0 to 4 give 1.
        int pagesSize = runDataList.size()/4 > 0 ? (runDataList.size()%4 == 0 ? (runDataList.size()/4) : (runDataList.size()/4+1)) : 1;

        // 创建每一页包含的数据
        for (int i = 0; i < pagesSize; i++){
            List<DeviceRunDataBean> pageDeviceRunDataList = new ArrayList<>();
            runDataGroupList.add(pageDeviceRunDataList);
        }

        // Starts at -1 so the first item moves it to page 0; with 6 items, items 0 to 3 land on
        // page 0 and items 4 and 5 on page 1.
        int pageRunDataIndex = -1;
        for (int i = 0; i < runDataList.size(); i++) {
            if (i % 4 == 0) {
                pageRunDataIndex++;
            }
            runDataGroupList.get(pageRunDataIndex).add(runDataList.get(i));
        }

        for (int pageIndex = 0; pageIndex < runDataGroupList.size(); pageIndex++) {
            View runDatePageView = LayoutInflater.from(this).inflate(R.layout.inspection_item_device_room_data, null);
            final RecyclerView runDatePageRecyclerView = runDatePageView.findViewById(R.id.rv_device_room_detail);

            // A single value overall is shown in one column without the divider line; otherwise
            // each page is a two-column grid holding up to two rows of two.
            if (runDataList.size() == 1) {
                runDatePageView.findViewById(R.id.view_run_data_line).setVisibility(View.GONE);
                runDatePageRecyclerView.setLayoutManager(new GridLayoutManager(this, 1,  GridLayoutManager.VERTICAL, false));
                runDatePageRecyclerView.setHasFixedSize(true);
            } else {
                runDatePageRecyclerView.setLayoutManager(new GridLayoutManager(this, 2,  GridLayoutManager.VERTICAL, false));
                runDatePageRecyclerView.setHasFixedSize(true);
            }

            // 设施间运行数据
            runDatePageRecyclerView.setAdapter(new BaseRecyclerAdapter<DeviceRunDataBean>(this, runDataGroupList.get(pageIndex)){
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_device_room_page;
                }
                @Override
                public void bindData(RecyclerViewHolder holder, int position, DeviceRunDataBean item) {
                    String seriesUnit = item.getSeries_unit() == null ? "" : item.getSeries_unit();
                    // A unit containing a brace is read as a JSON object mapping raw values to
                    // labels, so unit {"a":"Open"} with value "a" shows Open; a missing key or bad
                    // JSON throws JSONException, is printed, and leaves both text views unset.
                    if (item.getSeries_unit() != null && item.getSeries_unit().contains("{")) {
                        try {
                            JSONObject json = new JSONObject(seriesUnit);
                            String value = json.getString(item.getSeries_value());
                            holder.getTextView(R.id.tv_device_detail_key).setText(item.getSeries_name());
                            holder.getTextView(R.id.tv_device_detail_value).setText(value);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        // Plain values show the unit in brackets after the name, so name Temp with
                        // unit C gives "Temp(C)" and an empty unit gives just "Temp".
                        String seriesValue = item.getSeries_name() + (!StringUtils.isEmpty(item.getSeries_unit()) ? "("+ item.getSeries_unit()+")" : "");
                        holder.getTextView(R.id.tv_device_detail_key).setText(seriesValue);
                        holder.getTextView(R.id.tv_device_detail_value).setText(item.getSeries_value());
                    }
                }
            });
            // 获取设备间信息控件的高度
            if (pageIndex == 0) {
                // measure(0,0) measures without limits, so the outer box takes the first page's
                // full height plus 25 px; later pages are not measured and share that height.
                runDatePageRecyclerView.measure(0,0);
                ViewGroup.LayoutParams params = deviceRoomLayout.getLayoutParams();
                params.height = runDatePageRecyclerView.getMeasuredHeight() + 25;
                deviceRoomLayout.setLayoutParams(params);
            }

            viewPageList.add(runDatePageView);
        }

        // dotCount must be set before the listener is built, because its constructor creates that
        // many dots; it is at least 1 since the page count is at least 1.
        this.dotCount = runDataGroupList.size();//因为点的个数和页面的个数是一样的
        // 设置viewPager的滑动监听事件
        devicePager.addOnPageChangeListener(new DotPageChangeListener());

        // The pager adapter receives the grouped data and one inflated view per group, both in the
        // same page order.
        facilityAdapter = new InspectionFacilityAdapter(runDataGroupList,viewPageList);
        devicePager.setAdapter(facilityAdapter);
    }

    // 创建报警包含的所有页面
    public final void setupAlarmFlipper() {
        // textStr and prefixStr matter only in the alarm branch, where both are set again for each
        // message.
        String textStr = "";
        String prefixStr = "";
        // With no alarms a single, non-flipping item shows the running state; the flipper only
        // starts flipping when there are messages.
        if (messageList.size() == 0) {
            String stateStr = null;
            boolean isNormal = true;
            // 只取第一项运行状态数据的状态文字
            for (int i = 0; i < runDataList.size(); i++) {
                // Only the first status entry supplies text: its JSON unit maps the raw value to a
                // label, and a unit without a brace leaves stateStr null, which shows the default
                // normal text.
                if (runDataList.get(i).getSeries_key().equals("1")) {
                    String seriesUnit = runDataList.get(i).getSeries_unit() == null ? "" : runDataList.get(i).getSeries_unit();
                    if (seriesUnit != null && seriesUnit.contains("{")) {
                        try {
                            JSONObject json = new JSONObject(seriesUnit);
                            stateStr = json.getString(runDataList.get(i).getSeries_value());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
            // 以最后一项运行状态数据判断是否正常
            for (Iterator<DeviceRunDataBean> iterator = runDataList.iterator(); iterator.hasNext();){
                // Every status entry overwrites isNormal, so the last one decides: value "1.0"
                // means normal, anything else abnormal, and no status entry at all keeps the
                // default normal.
                DeviceRunDataBean next = iterator.next();
                if (next.getSeries_key().equals("1")) {
                    if (next.getSeries_value().equals("1.0")) {
                        isNormal = true;
                        continue;
                    }
                    isNormal = false;
                }
            }
            View viewItem =  LayoutInflater.from(this).inflate(R.layout.inspection_viewflipper_item_facility,null);
            TextView iconTextView = viewItem.findViewById(R.id.tv_inspection_facility_state_bg);
            iconTextView.setTypeface(iconfont);
            TextView textView = viewItem.findViewById(R.id.tv_inspection_facility_state);
            textView.setText(StringUtils.isBlank(stateStr) ? "运行正常": stateStr);
            // Green tick icon and text for normal, red message icon and text otherwise; the label
            // can still read the default normal text in the red case when no state label was
            // found.
            if (isNormal) {
                iconTextView.setText(R.string.common_inspection_todo_list_icon);
                iconTextView.setTextColor(getResources().getColor(R.color.common_color_green));
                textView.setTextColor(getResources().getColor(R.color.common_color_green));
            } else {
                iconTextView.setText(R.string.common_inspection_device_room_msg);
                iconTextView.setTextColor(getResources().getColor(R.color.common_color_red_f7));
                textView.setTextColor(getResources().getColor(R.color.common_color_red_f7));
            }
            alarmFlipper.addView(viewItem);
        } else {
            // 创建报警包含的所有页面
            alarmFlipper.setInAnimation(this, R.anim.common_viewflipper_in);
            alarmFlipper.setOutAnimation(this, R.anim.common_viewflipper_out);
            for (int i = 0; i < messageList.size(); i++){
                // The four known levels, prompt, general, important and urgent, each get their own
                // Chinese prefix; any other level gets no prefix.
                if (messageList.get(i).getMessage_level().equals("prompt")) {
                    prefixStr = "提示：";
                } else if (messageList.get(i).getMessage_level().equals("general")) {
                    prefixStr = "一般：";
                } else if (messageList.get(i).getMessage_level().equals("important")) {
                    prefixStr = "重要：";
                } else if (messageList.get(i).getMessage_level().equals("urgent")) {
                    prefixStr = "紧急：";
                } else {
                    prefixStr = "";
                }
                textStr = prefixStr;
                DeviceAlarmRealBean.MessageListBean item = messageList.get(i);
                View viewItem =  LayoutInflater.from(this).inflate(R.layout.inspection_viewflipper_item_facility,null);
                TextView iconTextView = viewItem.findViewById(R.id.tv_inspection_facility_state_bg);
                iconTextView.setText(R.string.common_inspection_device_room_msg);
                iconTextView.setTextColor(getResources().getColor(R.color.common_color_red_f7));
                iconTextView.setTypeface(iconfont);
                TextView textView = viewItem.findViewById(R.id.tv_inspection_facility_state);
                textView.setTextColor(getResources().getColor(R.color.common_color_red_f7));
                // Each message becomes its own red item, so an urgent message reads 紧急： followed
                // by its body.
                textView.setText(textStr+item.getMessage_body());
                alarmFlipper.addView(viewItem);
            }
            alarmFlipper.startFlipping();
        }
    }


    @Override
    public void showDeviceRoomDetail(DeviceRoomDetailBean bean) {
        // The progress dialog from initView is closed before the reply is checked, so a null reply
        // just leaves the header empty.
        DialogHelper.stopProgressMD();
        roomDetail = bean;
        if (roomDetail != null) {
            // The video icon appears only when there is a video URL; its click handler checks
            // roomDetail and the URL again at click time.
            if (!StringUtils.isBlank(bean.getVideo_url())) {
                final ImageView videoView = findViewById(R.id.iv_smart);
                videoView.setVisibility(View.VISIBLE);
                videoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (roomDetail != null && roomDetail.getVideo_url() != null) {
                            Intent intent = new Intent(InspectionDeviceRoomDetailActivity.this, InspectionVideoActivity.class);
                            intent.putExtra("device_room_video", roomDetail.getVideo_url());
                            InvokeStartActivityUtils.startActivity(InspectionDeviceRoomDetailActivity.this,intent,false);
                        } else {
                            ToastUtils.showCenterToast("数据处理失败");
                        }
                    }
                });
            }
            // fillData takes the name from the bean but owner, phone and position from the launch
            // extras.
            fillData();
            // No provider key means no running data: the state box is hidden and no alarm request
            // is made, so the flipper and data pages are never built.
            if (StringUtils.isEmpty(roomDetail.getProvider_key())) {
                stateLayout.setVisibility(View.GONE);
            } else {
                // 取得设施间运行数据，用于设置控件高度
                runDataList = bean.getParameter_list() == null ? new ArrayList<DeviceRunDataBean>() : bean.getParameter_list();
                // The filter value pairs this room id with sensor type ENV, so room 42 gives
                // "42,ENV"; the reply arrives in showGetDeviceRoomAlarm.
                mPresenter.getDeviceRoomAlarm("devices_room_id_eq_and_sensor_type",roomId + "," + "ENV");
            }
            // From here on addressId follows the room detail rather than the launch extra, so
            // device list requests and the delete request use the detail's value.
            addressId = roomDetail.getAddress_id();
        }
    }

    public void fillData() {
        nameView.setText(roomDetail.getName());
        // A room without a provider key shows neither the running data box nor the smart icon.
        if (StringUtils.isBlank(roomDetail.getProvider_key())) {
            deviceRoomLayout.setVisibility(View.GONE);
            smartView.setVisibility(View.GONE);
        }
        // Owner and phone come from the launch extras or the edit result rather than from
        // roomDetail, joined with two spaces.
        String phoneStr = StringUtils.filterEmpty(owner) + "  " + StringUtils.filterEmpty(phone);
        ownerView.setText(phoneStr);
        positionView.setText("位置：" + StringUtils.filterEmpty(position));
    }

    @Override
    public void showDeviceCategoryList(DeviceRoomCategoryBean bean) {
        DialogHelper.stopProgressMD();
        if (bean != null) {
            // An empty category list builds no tabs, so the per-tab lists, adapters and refresh
            // layouts are never created.
            if (bean.getCategory_list().size() == 0) {
                return;
            }
            // Categories are appended to any already held, and their order becomes the tab order.
            categories.addAll(bean.getCategory_list());//获取分类集合

            // 创建各个标签页面
            setupPages();
        }
    }

    /**
     * Builds one page per category, each with its own refresh layout, recycler view, page number 0
     * and empty device list, all stored at the category's index, then binds the pager and tabs and
     * loads the first tab.
     */
    public final void setupPages() {
        pageViews = new ArrayList<>();
        refreshLayouts = new ArrayList<>();
        recyclerViews = new ArrayList<>();
        pageNumbers = new ArrayList<>();
        adapters = new BaseRecyclerAdapter[categories.size()];
        for (int categoryIndex = 0; categoryIndex < categories.size(); categoryIndex++){
            tabTitles.add(categories.get(categoryIndex).getCategory_name());
            // These placeholder tab texts do not last, because setupWithViewPager below rebuilds
            // the tabs from the pager adapter's page titles.
            tabLayout.addTab(tabLayout.newTab().setText("tab"+ categoryIndex));//给每一个tab设置名称
            View pageFacilityView = LayoutInflater.from(InspectionDeviceRoomDetailActivity.this).inflate(R.layout.inspection_viewpager_facility_page, null);

            // 创建每一页的SmartRefreshLayout，并初始化各种属性值
            SmartRefreshLayout refreshLayout = pageFacilityView.findViewById(R.id.refreshLayout_bottom);
            refreshLayout.setRefreshHeader(new ClassicsHeader(InspectionDeviceRoomDetailActivity.this));
            refreshLayout.setRefreshFooter(new ClassicsFooter(InspectionDeviceRoomDetailActivity.this));
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Pull-to-refresh restarts the current tab at page 0, so showDeviceList clears
                    // its list before adding the reply.
                    pageNo = 0;
                    pageNumbers.set(currentTab,pageNo);
                    refreshData();
                }
            });
            refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
                @Override
                public void onLoadmore(RefreshLayout refreshLayout) {
                    // Load-more asks for the current tab's next page: after page 0 it requests 1,
                    // then 2, and so on, and each reply is appended.
                    pageNo = pageNumbers.get(currentTab) + 1;
                    pageNumbers.set(currentTab,pageNo);
                    refreshData();
                }
            });

            // 创建每一页的RecyclerView，并初始化各种属性值
            RecyclerView pageRecyclerView = pageFacilityView.findViewById(R.id.tv_inspection_facility);//每个标签的RecyclerView
            pageRecyclerView.setLayoutManager(new LinearLayoutManager(InspectionDeviceRoomDetailActivity.this, LinearLayoutManager.VERTICAL, false));
            pageRecyclerView.setHasFixedSize(true);

            refreshLayouts.add(refreshLayout);
            recyclerViews.add(pageRecyclerView);
            pageViews.add(pageFacilityView);
            // Every tab starts at page 0 with an empty list, so its first selection triggers a
            // load in onPageSelected.
            pageNumbers.add(0);

            List<DeviceRoomDeviceListBean.ListDataBean> allDeviceList = new ArrayList<>();
            deviceLists.add(allDeviceList);
        }

        roomPagerAdapter = new InspectionRoomPagerAdapter(pageViews, tabTitles);
        facilityPager.setAdapter(roomPagerAdapter);
        tabLayout.setupWithViewPager(facilityPager);
        // Each tab gets 15 px on both sides, applied after layout by setTabWidth.
        setTabWidth(tabLayout, 15);
        this.currentTab = 0;
        facilityPager.setCurrentItem(this.currentTab);
        // Only the first tab is loaded here; other tabs load when first selected.
        refreshData();//获取(未加载)ViewPager中的设备列表数据
        facilityPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //设施间视图等-滚动
                currentTab = position;
                // Selecting a tab resets its page counter to 0 and reloads only while its list is
                // still empty, showing a progress dialog that showDeviceList closes.
                pageNumbers.set(currentTab, 0);
                if((deviceLists.get(currentTab) == null) || (deviceLists.get(currentTab).size() == 0)){
                    DialogHelper.showProgressMD(InspectionDeviceRoomDetailActivity.this,"请稍后...");
                    refreshData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // 通过反射设置TabLayout中每个tab的宽度和左右间距
    public void setTabWidth(final TabLayout tabLayout, final int margin) {
        // Posted so the tab views exist and may have been laid out before their widths are read.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < tabStrip.getChildCount(); i++) {
                        View tabView = tabStrip.getChildAt(i);
                        // The tab view's text view is read through its private mTextView field by
                        // reflection; if the field is missing, the exception is printed and that
                        // tab and the rest keep their default width.
                        Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);
                        TextView textView = (TextView) textViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        // A text view not yet laid out reports width 0, so it is measured without
                        // limits to get its natural width.
                        int width = textView.getWidth();
                        if (width == 0) {
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The tab becomes exactly as wide as its text, with its padding removed
                        // and the given margin in pixels on both sides.
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 初始化（加载/刷新）ViewPager中的设备列表数据
    public final void refreshData() {
        // Any running refresh or load-more animation on the current tab is stopped before the
        // request is sent.
        refreshLayouts.get(currentTab).finishRefresh();//在刷新完成或失败之后调用
        refreshLayouts.get(currentTab).finishLoadmore();
        // The filter value is "addressId,categoryId", so address 12 and category 7 give "12,7",
        // matching the two equality terms of the filter name; each page holds 10 rows.
        String category_id = addressId + "," + categories.get(currentTab).getCategory_id();
        mPresenter.getDeviceList("address_id_eq_category_id_eq",category_id, ""+pageNumbers.get(currentTab),"10");
    }

    // 获取设备列表（按设备类型查询设备）
    @Override
    public void showDeviceList(DeviceRoomDeviceListBean bean) {
        // Page 0 means a fresh load, so the tab's list is emptied before new rows arrive; later
        // pages append.
        if (pageNumbers.get(currentTab) == 0) {
            deviceLists.get(currentTab).clear();//清空List集合里的数据，防止多次加载的数据重复显示
        }
        DialogHelper.stopProgressMD();
        if (bean != null) {
            // An empty page ends the chain here, so owner lookup and icon lookup are skipped,
            // and an existing adapter is only notified.
            if (bean.getListData().size() == 0) {
                if (adapters[currentTab] != null) {
                    adapters[currentTab].notifyDataSetChanged();
                }
                return;
            }
            // Rows are appended to the list the adapter already holds; the owner lookup then
            // starts the rest of the chain.
            deviceLists.get(currentTab).addAll(bean.getListData());
            loadOwnerDetails();
        }
    }

    // 根据OpenId获取用户列表
    public final void loadOwnerDetails() {
        // Collects one owner open id per row of the current tab, including rows from earlier
        // pages, so every lookup covers the whole list.
        List<String> ownerIds = new ArrayList<>();
        for (int i = 0;i < deviceLists.get(currentTab).size(); i++) ownerIds.add(deviceLists.get(currentTab).get(i).getOwner());
        SmartSdk.getInstance().getCommonService().getUserDetailsByOpenId(ownerIds, new ServiceCallback() {
            @Override
            public void onSuccess(String result) {
                List<InspectionUserInfoBean> InspectionUserInfoBeans = JSON.parseArray(result, InspectionUserInfoBean.class);
                // Names and phones are matched to rows by position, for as many users as the reply
                // holds; a missing name shows 暂无.
                for (int i = 0;i < InspectionUserInfoBeans.size(); i++) {
                    deviceLists.get(currentTab).get(i).setOwnerName(InspectionUserInfoBeans.get(i).getName() == null ? "暂无" : InspectionUserInfoBeans.get(i).getName());
                    deviceLists.get(currentTab).get(i).setOwnerPhone(InspectionUserInfoBeans.get(i).getPhone_number());
                }
                getIconByCategoryId();
            }

            @Override
            public void onError(ApiException e) {
                // On failure every row shows 暂无 as owner and the chain still goes on to the icon
                // lookup.
                for (int i = 0;i < deviceLists.get(currentTab).size(); i++) {
                    deviceLists.get(currentTab).get(i).setOwnerName("暂无");
                }
                getIconByCategoryId();
            }

            // onInvalid does nothing, so in that case the icon lookup and adapter setup do not
            // run.
            @Override
            public void onInvalid() {
            }
        });
    }

    // 获取设备类型图标
    public void getIconByCategoryId() {
        // Collects one category id per row of the current tab, in row order, so the icons can be
        // matched back to rows by position.
        List<Long> categoryIds = new ArrayList<>();
        for (int i = 0; i < deviceLists.get(currentTab).size(); i++) {
            categoryIds.add(Long.valueOf(deviceLists.get(currentTab).get(i).getCategory_id()));
        }
        SmartSdk.getInstance().getFMPServcice().getIconByCategoryId(categoryIds, new ServiceCallback() {
            @Override
            public void onSuccess(String result) {
                // Icons are matched to rows by position, one reply entry per row of the current
                // tab.
                List<IconByCategoryIdBean.CategoryIconBean> iconList = JSON.parseArray(result, IconByCategoryIdBean.CategoryIconBean.class);
                for (int i = 0; i < deviceLists.get(currentTab).size(); i++) {
                    deviceLists.get(currentTab).get(i).setIcon(iconList.get(i).getIcon());
                }
                setupDeviceAdapter();
            }

            @Override
            public void onError(ApiException e) {
                // On failure the adapter is still built or refreshed, and rows keep any icon they
                // already had.
                setupDeviceAdapter();
            }

            @Override
            public void onInvalid() {

            }

        });

    }

    // 初始化列表数据适配器相关设置，内部含初始化和更新适配器
    public final void setupDeviceAdapter() {
        // Creates the current tab's adapter once, bound to that tab's device list; later calls
        // only notify it, skipping the notify while the list is both scrolling and in a layout
        // pass, since RecyclerView throws when notified during layout.
        final ApplicationInfo appInfo = getApplicationInfo();
        if (adapters[currentTab] == null) {
            adapters[currentTab] = new BaseRecyclerAdapter<DeviceRoomDeviceListBean.ListDataBean>(this,deviceLists.get(currentTab)) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_device_room_list;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, DeviceRoomDeviceListBean.ListDataBean item) {
                    holder.getTextView(R.id.tv_inspection_title).setText(item.getDevice_name());//设备名称
                    holder.getTextView(R.id.tv_inspection_content_mid).setText(item.getSerial_number());
                    // Owner name and phone are joined here without any separator.
                    String ownerText = StringUtils.filterEmpty(item.getOwnerName()) + StringUtils.filterEmpty(item.getOwnerPhone());
                    holder.getTextView(R.id.tv_inspection_owner).setText(ownerText);
                    holder.getTextView(R.id.tv_inspection_smart).setTypeface(iconfont);
                    if (StringUtils.isBlank(item.getProvider_key())) {
                        holder.getTextView(R.id.tv_inspection_smart).setVisibility(View.GONE);
                    }
                    if (item.getMessage_count() > 0 ) {
                        holder.getImageView(R.id.iv_inspection_msg).setVisibility(View.VISIBLE);
                    } else {
                        holder.getImageView(R.id.iv_inspection_msg).setVisibility(View.GONE);
                    }

                    // Icon names map to drawables named common_vector_ plus the icon, so icon
                    // "pump" looks up common_vector_pump; getIdentifier returns 0 when no such
                    // drawable exists, which selects the custom-device drawable.
                    String mipmapResId = "common_vector_"+ (item.getIcon() == null ? "" : item.getIcon());//图片资源名
                    int ResID = InspectionDeviceRoomDetailActivity.this.getResources().getIdentifier(mipmapResId, "drawable", appInfo.packageName);
                    if (ResID != 0){
                        holder.getImageView(R.id.iv_img_todo_list_detail).setImageResource(ResID);
                    } else {
                        holder.getImageView(R.id.iv_img_todo_list_detail).setImageResource(R.drawable.common_vector_zidingyi);
                    }//设施注册时的图标

                }
            };
            recyclerViews.get(currentTab).setAdapter(adapters[currentTab]);//RecyclerView关联适配器
        } else {
            if (recyclerViews.get(currentTab).getScrollState() != RecyclerView.SCROLL_STATE_IDLE && recyclerViews.get(currentTab).isComputingLayout()){
            }else{
                adapters[currentTab].notifyDataSetChanged();
            }

        }
        //点击列表中的某项的相关设置
        adapters[currentTab].setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            // The click listener is set again on every setupDeviceAdapter call, replacing the
            // previous one; the clicked row is read from the current tab's list at click time.
            @Override
            public void onItemClick(View v, int position) {
                // Opening device details needs the DEVICE/DETAIL permission under FMP; without it
                // only a toast is shown.
                if (!SmartSdk.getInstance().getCommonService().checkPermission("FMP" , "DEVICE/DETAIL" , "")) {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
                Intent detailIntent = new Intent(InspectionDeviceRoomDetailActivity.this, InspectionFacilityInfoActivity.class);
                detailIntent.putExtra("curAreaId", areaId);//设施所在片区的Id
                detailIntent.putExtra("curAreaName", getIntent().getStringExtra("area_name"));
                detailIntent.putExtra("device_id", deviceLists.get(currentTab).get(position).getDevice_id());//设施的Id
                detailIntent.putExtra("category_id",deviceLists.get(currentTab).get(position).getCategory_id());//设备的类型的Id
                detailIntent.putExtra("serial_number",deviceLists.get(currentTab).get(position).getSerial_number());//序列号(设施的名字码)
                detailIntent.putExtra("device_icon",deviceLists.get(currentTab).get(position).getIcon());

                InvokeStartActivityUtils.startActivity(InspectionDeviceRoomDetailActivity.this,detailIntent,false);
            }
        });

    }

    /**
     * Keeps the dot row in step with the running data pager; it is built in setupRunDataPages
     * after dotViews is recreated and dotCount is set, which the constructor relies on.
     */
    public class DotPageChangeListener implements ViewPager.OnPageChangeListener {
        public DotPageChangeListener() {
            // 循环加入点点
            for (int i = 0; i < dotCount; i++) {
                ImageView dotImage = new ImageView(mContext);
                // Dots are 7 dp square; the first starts highlighted and the rest are spaced 20 px
                // apart.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(Utildp.dip2px(InspectionDeviceRoomDetailActivity.this, 7),Utildp.dip2px(InspectionDeviceRoomDetailActivity.this, 7));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutParams);
                if (i == 0) {
                    dotImage.setBackgroundResource(R.drawable.common_dot_gray2);
                } else {
                    dotImage.setBackgroundResource(R.drawable.common_dot_gray1);
                }
                if (i != 0) {
                    params.leftMargin = 20;
                }
                dotLayout.addView(dotImage, params);
                dotViews.add(dotImage);
            }
        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            for (int i = 0; i < dotCount; i++) {
                // The selected page's dot gets the highlight drawable and all others the plain
                // one; the modulo keeps the index below dotCount, which is at least 1.
                if (arg0 % dotCount == i) {
                    dotViews.get(i).setBackgroundResource(R.drawable.common_dot_gray2);
                } else {
                    dotViews.get(i).setBackgroundResource(R.drawable.common_dot_gray1);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    // 打开编辑设备间页面
    public final void openEditRoom() {
        // 将该设备间信息传递到编辑页面
        if (roomDetail == null) {
            ToastUtils.showCenterToast("设备间详情获取失败");
            return;
        }
        // The latest owner, position and phone are copied into the bean so the edit screen starts
        // from what this screen shows; its result returns through onActivityResult with request
        // code 1088.
        roomDetail.setLocal_owner(owner);
        roomDetail.setLocal_position(position);
        roomDetail.setLocal_phone(StringUtils.filterEmpty(phone));
        Intent intent = new Intent(this, DeviceRoomEditActivity.class);
        intent.putExtra("action_type","update");
        intent.putExtra("detailBean", roomDetail);
        startActivityForResult(intent, 1088);
    }

    // 显示删除提示框
    public final void openDeleteDialog(){
        // Confirming this dialog calls confirmCashClick, which sends the delete request.
        confirmDialog.creataDialog();
        confirmDialog.setContent("是否确认删除该设备间？");
    }

    // 删除设备间成功后通知刷新并关闭页面
    @Override
    public void showDeleteDeviceRoom(Object bean) {
        // Broadcasts a close-and-refresh action with no payload through the transmission provider,
        // then closes this screen.
        DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh", null));
        finish();
    }

    // 请求接口失败
    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {
        // Failed presenter requests end here: the progress dialog closes and the server's error
        // description is shown only when error info is present.
        DialogHelper.stopProgressMD();
        com.meltavel.sc.basenetworkframe.net.exception.ApiException.ErrorInfo errorInfo = e.errorInfo;
        if (null != errorInfo) {
            ToastUtils.showToast(this, errorInfo.error_description);
        }
    }

    // 显示弹出菜单
    public final void showPopupMenu(List<String> items) {
        // The layout manager and a divider are set on every menu opening, while the adapter is
        // created on the first opening only.
        popupList.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        MultiItemDivider divider = new MultiItemDivider(getContext(), 1, R.drawable.common_recyclerview_driver_1dp_gray);
        divider.setDividerMode(0);
        popupList.addItemDecoration(divider);
        if (popupAdapter == null) {
            popupAdapter = new BaseRecyclerAdapter<String>(this, items) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_popup_icon_text;
                }
                @Override
                public void bindData(RecyclerViewHolder holder, int position, String item) {
                    holder.getTextView(R.id.tv_popup_item_icon).setTypeface(iconfont);
                    // The edit label gets the edit glyph and any other item the delete glyph.
                    if (item.equals("编辑")) {
                        holder.getTextView(R.id.tv_popup_item_icon).setText(R.string.common_inspection_todo_list_detail_edit);
                    } else {
                        holder.getTextView(R.id.tv_popup_item_icon).setText(R.string.common_inspection_todo_list_detail_delete);
                    }
                    holder.getTextView(R.id.tv_popup_item_text).setText(item);
                }
            };
            popupList.setAdapter(popupAdapter);
        } else {
            popupAdapter.notifyDataSetChanged();
        }
        popupAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The popup closes first; then the chosen label decides between opening the edit
                // screen and showing the delete confirmation.
                popupWindow.dissmiss();
                if ("编辑".equals(items.get(position))) {
                    // 打开编辑设备间页面
                    openEditRoom();
                } else if ("删除".equals(items.get(position))) {
                    openDeleteDialog();
                }
            }
        });
    }

}
