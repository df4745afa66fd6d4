/*
 * Shows one device's maintenance records as a paged list, with a month calendar that can narrow
 * the list to a single day. Setup runs through init, which reads the intent extras and requests
 * page 0 when the "enter" extra names InspectionFacilityInfoActivity. Each list request goes
 * through requestData to the presenter, which answers via showGetDeviceDetailMaintenance or
 * showError; the shared loading, refreshing, pageIndex and loadedCount fields tie requests,
 * responses and load-more together. Opening the calendar fetches the days that have records for
 * the visible month, and showMaintenanceSummaryContent marks them. Picking a day while the
 * calendar is open sets startTime and endTime and reloads from page 0.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceTimeRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.calendarview.AccessCalendarView;
import com.meltavel.sc.componentservice.view.calendarview.Calendar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionMaintenanceListModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionMaintenanceListPresenterIml;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 保养记录界面
 */

@Route(path = "/inspection/InspectionMaintenanceListActivity")
@BindEventBus
public class InspectionMaintenanceListActivity extends MvpBaseActivity<InspectionMaintenanceListPresenterIml, InspectionMaintenanceListModelIml> implements PopupWindowAdapter.OnBackClickListener, InspectionContract.InspectionMaintenanceListView, AccessCalendarView.OnDateSelectedListener, AccessCalendarView.OnDateChangeListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built in initToolbar; its right text view is the calendar toggle, and its visibility depends
     * on the permission check in initData.
     */
    public FraToolBar toolBar;
    public TextView titleText;//标题
    public ImageView titleImage;//标题图标
    public RecyclerView recyclerView;//保养记录列表
    /**
     * 进入本页面的来源页面
     */
    public String enterFrom;
    public MaintenanceAdapter maintenanceAdapter;//适配器
    /**
     * True while a list request is in flight; requestData refuses to start another until a
     * response or error clears it.
     */
    public boolean loading = false;
    /**
     * Tells the response handler whether to replace the list (refresh) or append to it (next
     * page); it is set by requestData and read in showError.
     */
    public boolean refreshing = false;
    /**
     * Zero-based page index of the last list request; load-more asks for this value plus one.
     */
    public int pageIndex = 0;
    /**
     * Size of the last non-empty page; below 20 the load-more listener treats the list as
     * finished.
     */
    public int loadedCount;//本次加载个数
    /**
     * Null when no day is selected, so the list request covers every record; onDateSelected sets
     * it to the start of the chosen day.
     */
    public String startTime;//开始时间
    public String endTime;//结束时间
    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout dateLayout;
    public TextView dateText;//显示时间
    public ImageView dateNextImage;//下一个月
    public ImageView datePreImage;//上一个月
    public TextView dateRightText;//日历复位
    public AccessCalendarView calendarView;//日历
    /**
     * Chooses which of the overlapping infoLayout and listDateLayout sits in front; every toggle
     * pairs a bringToFront with a change to this flag.
     */
    public boolean calendarShown;//日历是否显示
    public String serialNumber;//设备编号
    public String deviceName;//设备名称
    public String deviceAddress;//设备地址
    public RelativeLayout listDateLayout;
    public LinearLayout infoLayout;
    public LinearLayout dateNextLayout;
    public LinearLayout datePreLayout;
    public LinearLayout noDataLayout;
    public ImageView noDataImage;
    public TextView noDataText;
    public String deviceClassify;//设备分类
    /**
     * Month range for the summary request, refreshed by onDateChange; while still empty, the
     * calendar toggle builds the range from the calendar's selected month.
     */
    public String monthStartTime;//月开始时间
    public String monthEndTime;//月结束时间

    /**
     * Static accessors and forwarders used by the anonymous listeners in initListeners to read and
     * write this activity's fields; each one only gets, sets or forwards.
     */
    public static boolean isCalendarShown(InspectionMaintenanceListActivity activity) {
        return activity.calendarShown;
    }

    /**
     * Returns the value it stores, so a caller can set and test the flag in one expression.
     */
    public static boolean setCalendarShown(InspectionMaintenanceListActivity activity, boolean calendarShown) {
        activity.calendarShown = calendarShown;
        return calendarShown;
    }

    public static LinearLayout getInfoLayout(InspectionMaintenanceListActivity activity) {
        return activity.infoLayout;
    }

    public static TextView getDateRightText(InspectionMaintenanceListActivity activity) {
        return activity.dateRightText;
    }

    public static AccessCalendarView getCalendarView(InspectionMaintenanceListActivity activity) {
        return activity.calendarView;
    }

    public static String setStartTime(InspectionMaintenanceListActivity activity, String startTime) {
        activity.startTime = startTime;
        return startTime;
    }

    public static RelativeLayout getListDateLayout(InspectionMaintenanceListActivity activity) {
        return activity.listDateLayout;
    }

    public static String getMonthStartTime(InspectionMaintenanceListActivity activity) {
        return activity.monthStartTime;
    }

    public static String getMonthEndTime(InspectionMaintenanceListActivity activity) {
        return activity.monthEndTime;
    }

    public static MaintenanceAdapter getAdapter(InspectionMaintenanceListActivity activity) {
        return activity.maintenanceAdapter;
    }

    public static String getDeviceAddress(InspectionMaintenanceListActivity activity) {
        return activity.deviceAddress;
    }

    public static int getLoadedCount(InspectionMaintenanceListActivity activity) {
        return activity.loadedCount;
    }

    public static int getPageIndex(InspectionMaintenanceListActivity activity) {
        return activity.pageIndex;
    }

    public static String setEndTime(InspectionMaintenanceListActivity activity, String endTime) {
        activity.endTime = endTime;
        return endTime;
    }

    /**
     * Forwards to requestData, which ignores the call while another list request is loading.
     */
    public static void requestDataFrom(InspectionMaintenanceListActivity activity, boolean refreshing, int pageIndex) {
        activity.requestData(refreshing, pageIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_repair_list;
    }

    /**
     * The order matters: the icon font is loaded before initToolbar applies it, views and the
     * adapter exist before initData may call requestData, and listeners are attached last because
     * they need those views.
     */
    public void init() {
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        initToolbar();
        initView();
        initData();
        initListeners();
    }

    public void initData() {
        // With any other or missing "enter" value, no title is set and no first request is made
        // here.
        enterFrom = getIntent().getStringExtra("enter");
        if (TextUtils.equals(enterFrom, InspectionFacilityInfoActivity.class.getSimpleName())) {
            serialNumber = getIntent().getStringExtra("serial_number");
            deviceName = getIntent().getStringExtra("device_name");
            deviceAddress = getIntent().getStringExtra("device_address");
            deviceClassify = getIntent().getStringExtra("device_classify");
            titleText.setText("保养记录");
            requestData(true, 0);
        }
        if (TextUtils.equals(enterFrom, InspectionFacilityInfoActivity.class.getSimpleName())) {
            // The calendar toggle is shown only when the device-inspection permission check
            // passes; both branches apply the same check.
            if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK8)) {
                toolBar.setRightTextViewVisible(true);
            } else {
                toolBar.setRightTextViewVisible(false);
            }
        } else {
            if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK8)) {
                toolBar.setRightTextViewVisible(true);
            } else {
                toolBar.setRightTextViewVisible(false);
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
    }

    /**
     * Runs when a popup item is picked: it shows the item name as the title, closes the calendar
     * and resets it to the current month, drops the day filter, then reloads from page 0.
     */
    @Override
    public void onBackClick(PopupWindowEntity popupWindowEntity) {
        titleText.setText(popupWindowEntity.getName());
        calendarShown = false;
        dateRightText.setVisibility(View.INVISIBLE);
        calendarView.scrollToCurrent();
        calendarView.setIsFirst(this, true);
        pageIndex = 0;
        startTime = null;
        endTime = null;
        onRefresh();
    }

    @Override
    public void onDateChange(com.meltavel.sc.componentservice.view.calendarview.Calendar calendar) {
        // Called when the calendar's shown month changes; it updates the header and recomputes the
        // month range, then asks the presenter for the days in that month that have records.
        dateText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        monthStartTime = MyDateUtils.getFirstDayOfMonth(calendar.getYear(), calendar.getMonth()) + " 00:00:00";
        monthEndTime = MyDateUtils.getLastDayOfMonth(calendar.getYear(), calendar.getMonth()) + " 23:59:59";
        mPresenter.getMaintenanceSummary(getIntent().getStringExtra("device_id"), monthStartTime, monthEndTime, getIntent().getStringExtra("areaId"));
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onDateSelected(com.meltavel.sc.componentservice.view.calendarview.Calendar calendar) {
        // The reset text shows only after a user choice; the reset paths set the calendar's
        // isFirst flag to true, which keeps it hidden.
        if (calendarView.getIsFirst()) {
            dateRightText.setVisibility(View.INVISIBLE);
        } else {
            dateRightText.setVisibility(View.VISIBLE);
        }
        dateText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        // A selection reported while the calendar is hidden only updates the header; the day
        // filter is set only while it is open.
        if (calendarShown) {
            infoLayout.bringToFront();
            calendarShown = false;
            // Year, month and day are joined with hyphens without zero padding, and the day is
            // covered from 00:00:00 to 23:59:59.
            startTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + "00:00:00";
            endTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + "23:59:59";
            onRefresh();
        }
    }

    @Subscribe
    public void onEvent(PatrolTaskCommonAction action) {
        if (TextUtils.equals(action.getType(), "type_close_and_refresh")) {
            // Calls requestData directly, unlike onRefresh, so if a request is already loading
            // this event produces no new request.
            requestData(true, 0);
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once because requestData shows a progress dialog
        // instead; clearing loading lets the refresh start even while another request is pending.
        refreshLayout.setRefreshing(false);
        loading = false;
        requestData(true, 0);
    }

    //初始化简单控件
    public void initView() {
        dateLayout = (RelativeLayout) findViewById(R.id.rl_inspection_date);
        listDateLayout = (RelativeLayout) findViewById(R.id.rl_inspection_list_date);
        infoLayout = (LinearLayout) findViewById(R.id.ll_inspection_list_info);
        // The record list and the calendar overlay share the same space; bringing infoLayout to
        // front first shows the list with the calendar closed.
        infoLayout.bringToFront();
        dateText = (TextView) findViewById(R.id.tv_inspection_date);
        dateRightText = (TextView) findViewById(R.id.tv_inspection_date_right);
        dateRightText.setVisibility(View.INVISIBLE);
        noDataImage = (ImageView) findViewById(R.id.iv_no_data);
        // The empty-state image and text are set here because the layout is the shared repair-list
        // layout.
        noDataImage.setImageDrawable(getResources().getDrawable(R.mipmap.common_maintain_list_no_data));
        noDataLayout = (LinearLayout) findViewById(R.id.ll_repair_list_no_data);
        noDataText = (TextView) findViewById(R.id.tv_repair_list_no_data);
        noDataText.setText("暂无保养记录");
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_repair_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        maintenanceAdapter = new MaintenanceAdapter();
        recyclerView.setAdapter(maintenanceAdapter);
        calendarView = (AccessCalendarView) findViewById(R.id.dialog_calendarView);
        java.util.Calendar mCurrentDate = java.util.Calendar.getInstance();
        int year = mCurrentDate.get(java.util.Calendar.YEAR);
        // java.util.Calendar months start at zero, so one is added to match the 1-based months the
        // calendar view uses; the current year and month become the end of its range.
        int month = mCurrentDate.get(java.util.Calendar.MONTH) + 1;
        calendarView.setRange(2014, 1, year, month);
        datePreLayout = (LinearLayout) findViewById(R.id.ll_inspection_date_pre);
        dateNextLayout = (LinearLayout) findViewById(R.id.ll_inspection_date_next);
        datePreImage = (ImageView) findViewById(R.id.iv_inspection_date_pre);
        dateNextImage = (ImageView) findViewById(R.id.iv_inspection_date_next);
    }


    public void initListeners() {
        toolBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar button toggles the calendar: when open it brings the list back to
                // front, otherwise it fetches the month's marked days and then brings the calendar
                // to front.
                if (isCalendarShown(InspectionMaintenanceListActivity.this)) {
                    getInfoLayout(InspectionMaintenanceListActivity.this).bringToFront();
                    setCalendarShown(InspectionMaintenanceListActivity.this, false);
                } else {
                    getListDateLayout(InspectionMaintenanceListActivity.this).bringToFront();
                    // Uses the range stored by onDateChange; until that has run, the range is
                    // built from the calendar's selected month, from its first day at 00:00:00 to
                    // its last day at 23:59:59.
                    mPresenter.getMaintenanceSummary(getIntent().getStringExtra("device_id"), TextUtils.isEmpty(getMonthStartTime(InspectionMaintenanceListActivity.this)) ? MyDateUtils.getFirstDayOfMonth(getCalendarView(InspectionMaintenanceListActivity.this).getSelectedCalendar().getYear(), getCalendarView(InspectionMaintenanceListActivity.this).getSelectedCalendar().getMonth()) + " 00:00:00" : getMonthStartTime(InspectionMaintenanceListActivity.this), TextUtils.isEmpty(getMonthEndTime(InspectionMaintenanceListActivity.this)) ? MyDateUtils.getLastDayOfMonth(getCalendarView(InspectionMaintenanceListActivity.this).getSelectedCalendar().getYear(), getCalendarView(InspectionMaintenanceListActivity.this).getSelectedCalendar().getMonth()) + " 23:59:59" : getMonthEndTime(InspectionMaintenanceListActivity.this), getIntent().getStringExtra("areaId"));
                    setCalendarShown(InspectionMaintenanceListActivity.this, true);
                }
            }
        });
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        maintenanceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到详情页面
                if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK8)) {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
                Intent intent = new Intent(InspectionMaintenanceListActivity.this, InspectionMaintenanceDetailActivity.class);
                // The position indexes the adapter's data list, so the record id sent comes from
                // the item the user tapped.
                intent.putExtra("mId", getAdapter(InspectionMaintenanceListActivity.this).getData().get(position).getDeviceMaintenanceId());
                intent.putExtra("device_address", getDeviceAddress(InspectionMaintenanceListActivity.this));
                intent.putExtra("device_icon", getIntent().getStringExtra("device_icon"));
                InvokeStartActivityUtils.startActivity(InspectionMaintenanceListActivity.this, intent, false);
            }
        });

        maintenanceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 20 matches the page size sent in requestData; a shorter last page means nothing
                // is left. For example, 13 rows end loading, while 20 rows request page pageIndex
                // + 1.
                if (getLoadedCount(InspectionMaintenanceListActivity.this) < 20) {
                    getAdapter(InspectionMaintenanceListActivity.this).loadMoreComplete();
                    // In BaseQuickAdapter, false keeps the end-of-list footer visible instead of
                    // removing it.
                    getAdapter(InspectionMaintenanceListActivity.this).loadMoreEnd(false);
                } else {
                    requestDataFrom(InspectionMaintenanceListActivity.this, false, getPageIndex(InspectionMaintenanceListActivity.this) + 1);
                }
            }
        }, recyclerView);
        // The activity itself receives month changes (onDateChange) and day picks
        // (onDateSelected).
        calendarView.setOnDateChangeListener(this);
        calendarView.setOnDateSelectedListener(this);
        // Tapping the calendar, its backdrop view or the date header closes an open calendar and
        // leaves the filter unchanged.
        calendarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCalendarShown(InspectionMaintenanceListActivity.this)) {
                    getInfoLayout(InspectionMaintenanceListActivity.this).bringToFront();
                    setCalendarShown(InspectionMaintenanceListActivity.this, false);
                }
            }
        });

        findViewById(R.id.v_dialog_calendarView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCalendarShown(InspectionMaintenanceListActivity.this)) {
                    getInfoLayout(InspectionMaintenanceListActivity.this).bringToFront();
                    setCalendarShown(InspectionMaintenanceListActivity.this, false);
                }
            }
        });

        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCalendarShown(InspectionMaintenanceListActivity.this)) {
                    getInfoLayout(InspectionMaintenanceListActivity.this).bringToFront();
                    setCalendarShown(InspectionMaintenanceListActivity.this, false);
                }
            }
        });

        // Previous and next only scroll the calendar; onDateChange then updates the header and
        // fetches that month's marks.
        datePreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCalendarView(InspectionMaintenanceListActivity.this).scrollToPre();
            }
        });

        dateNextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCalendarView(InspectionMaintenanceListActivity.this).scrollToNext();
            }
        });

        // The reset text acts only while the calendar is open: it closes it, returns it to the
        // current month, clears the day filter and reloads page 0.
        dateRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCalendarShown(InspectionMaintenanceListActivity.this)) {
                    getInfoLayout(InspectionMaintenanceListActivity.this).bringToFront();
                    setCalendarShown(InspectionMaintenanceListActivity.this, false);
                    getCalendarView(InspectionMaintenanceListActivity.this).scrollToCurrent();
                    getCalendarView(InspectionMaintenanceListActivity.this).setIsFirst(InspectionMaintenanceListActivity.this, true);
                    setStartTime(InspectionMaintenanceListActivity.this, null);
                    setEndTime(InspectionMaintenanceListActivity.this, null);
                    requestDataFrom(InspectionMaintenanceListActivity.this, true, 0);
                    getDateRightText(InspectionMaintenanceListActivity.this).setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Runs before initView and reuses the icon font loaded in init; the right text view shows an
     * icon glyph from that font.
     */
    public void initToolbar() {
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        titleText = toolBar.getTitleTextView();
        titleImage = toolBar.getTitleImageView();
        toolBar.getTitleTextView().setTextColor(getResources().getColor(R.color.common_color_black));
        toolBar.setBackIconResource(R.drawable.back_black);
        toolBar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_gray_33));
        // Set in scaled pixels so the glyph follows the user's font size setting.
        toolBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        toolBar.getRightTextView().setText(R.string.common_inspection_repair_calendar);
        toolBar.getRightTextView().setTypeface(iconfont);
        toolBar.getRightTextView().setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(ApiException e) {
        // The progress dialog is dismissed and the loading flag is cleared so later requests can run.
        // A failed next page is asked for again when the load-more footer is tapped.
        if (loading && !refreshing) {
            // The load-more listener requests pageIndex + 1, so stepping back makes a retry ask
            // for the same page. For example, if page 2 fails, pageIndex goes back to 1 and the
            // retry requests 2. A failed refresh is not rolled back.
            pageIndex--;
            maintenanceAdapter.loadMoreFail();
        }
        loading = false;
        DialogHelper.stopProgressMD();
    }

    @Override
    public void showGetDeviceDetailMaintenance(DeviceDetailMaintenanceRsp rsp) {
        // The loading flag is cleared before the result is checked, so a failed response still
        // unblocks later requests.
        loading = false;
        DialogHelper.stopProgressMD();
        if (rsp.isSuccess()) {
            if (rsp.getListData() != null && rsp.getListData().size() > 0) {
                showListView();
                // Recorded only for non-empty pages; the load-more listener compares it with the
                // page size.
                loadedCount = rsp.getListData().size();
                maintenanceAdapter.loadMoreComplete();
                // A refresh replaces all rows, and a next page appends its rows after the existing
                // ones.
                if (refreshing) {
                    maintenanceAdapter.setNewData(rsp.getListData());
                } else {
                    maintenanceAdapter.addData(rsp.getListData());
                }
            } else {
                // An empty page ends load-more; the empty view is shown only when the first page
                // is empty, so existing rows stay visible when a later page comes back empty.
                maintenanceAdapter.loadMoreEnd();
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showMaintenanceSummaryContent(DeviceDetailMaintenanceTimeRsp rsp) {
        if (rsp.isSuccess()) {
            if (rsp.getData() != null && rsp.getData().size() > 0) {
                List<Calendar> scheme = new ArrayList<>();
                for (int k = 0; k < rsp.getData().size(); k++) {
                    // Each entry must split on "-" into at least three integer parts (year, month,
                    // day); otherwise parsing or indexing throws.
                    scheme.add(createCalendar(Integer.parseInt(rsp.getData().get(k).split("-")[0]), Integer.parseInt(rsp.getData().get(k).split("-")[1]), Integer.parseInt(rsp.getData().get(k).split("-")[2]), 0xFFFFAD53, "标记"));
                }
                // Today's mark is added last, with a different color and no text, and only when
                // the month has at least one marked day.
                scheme.add(createCalendar(Integer.parseInt(MyDateUtils.getCurrentStringDay().split("-")[0]), Integer.parseInt(MyDateUtils.getCurrentStringDay().split("-")[1]), Integer.parseInt(MyDateUtils.getCurrentStringDay().split("-")[2]), 0x33347AEB, ""));
                calendarView.setSchemeDate(scheme);
            }
        }
    }

    //请求数据
    public final void requestData(boolean isRefreshing, int pageIndex) {
        // A call made while loading only finishes any pending load-more footer, so the list never
        // has two requests in flight.
        if (loading) {
            maintenanceAdapter.loadMoreComplete();
            return;
        }
        loading = true;
        if (isRefreshing) {
            // A refresh turns load-more back on, because loadMoreEnd from an earlier short or
            // empty page may have stopped it.
            maintenanceAdapter.setEnableLoadMore(true);
        }
        refreshing = isRefreshing;
        this.pageIndex = pageIndex;
        DialogHelper.showProgressMD(this, "请稍等...");
        // Null startTime and endTime mean no day filter; the page is sent as a string together
        // with the fixed page size "20".
        mPresenter.getDeviceDetailMaintenance(getIntent().getStringExtra("device_id"), startTime, endTime, String.valueOf(this.pageIndex), "20", getIntent().getStringExtra("areaId"));
    }

    /**
     * 显示空View
     */
    public final void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示列表
     */
    public final void showListView() {
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    /**
     * Builds one calendar mark for the given 1-based month and day, using the given color and
     * label; every mark carries today's date and is clickable.
     */
    public final com.meltavel.sc.componentservice.view.calendarview.Calendar createCalendar(int year, int month, int day, int color, String text) {
        com.meltavel.sc.componentservice.view.calendarview.Calendar calendar = new com.meltavel.sc.componentservice.view.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setToday(MyDateUtils.getCurrentStringDay());
        calendar.setSchemeColor(color);//设置标记的颜色
        calendar.setScheme(text);
        calendar.setIsClickable(true);
        return calendar;
    }

    @Override
    public Context getContext() {
        return this;
    }

    //适配器
    public class MaintenanceAdapter extends BaseQuickAdapter<DeviceDetailMaintenanceRsp.ListDataBean, BaseViewHolder> {
        public MaintenanceAdapter() {
            super(R.layout.inspection_item_repair_list);
        }

        @Override
        public void convert(BaseViewHolder helper, DeviceDetailMaintenanceRsp.ListDataBean item) {
            TextView repairDate = helper.getView(R.id.tv_repair_date);
            TextView repairType = helper.getView(R.id.tv_repair_type);
            TextView repairNum = helper.getView(R.id.tv_repair_num);
            TextView repairName = helper.getView(R.id.tv_repair_name);
            // Labels are joined before filtNull is called, so filtNull receives the full prefixed
            // string for the date and serial number fields.
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(repairDate, "保养日期:" + item.getDeviceMaintenanceTime());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(repairType, item.getDeviceMaintenanceTypeName());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(repairNum, "设备编号:" + item.getDeviceSerialNumber());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(repairName, item.getDeviceName());
        }
    }


    /**
     * On Android N and above, the popup height is set to the screen height minus the bottom of the
     * anchor's visible area, so the popup fills the space below the anchor; older versions only
     * show it as a drop-down.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
