/*
 * Shows one device's repair records as a paged list, with a month calendar overlay that filters
 * the list to one day and marks the days that have repairs. The activity calls two presenter
 * requests. getDeviceDetailRepair is answered by showGetDeviceDetailRepair or showError, and
 * getRepairSummary is answered by showRepairSummaryContent. The fields requestData, isRefresh,
 * mPage and size carry paging state between a request and its reply, and startTime/endTime hold
 * the day filter. The overlay is shown by bringing rlListDate to the front and hidden by bringing
 * llListInfo to the front, and showCalendarView tracks which of the two is on top.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRepairRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRepairTimeRsp;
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
import com.meltavel.sc.inspection.mvp.model.InspectionRepairListModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionRepairListPresenterIml;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 设备-维修记录列表页面
 */

@BindEventBus
@Route(path = "/inspection/InspectionRepairListActivity")
public class InspectionRepairListActivity extends MvpBaseActivity<InspectionRepairListPresenterIml, InspectionRepairListModelIml> implements InspectionContract.InspectionRepairListView,
        AccessCalendarView.OnDateSelectedListener, AccessCalendarView.OnDateChangeListener, PopupWindowAdapter.OnBackClickListener, SwipeRefreshLayout.OnRefreshListener {

    public FraToolBar faToolBar;
    public TextView titleTextView,dateText, dateRightText;
    public ImageView titleImageView;
    public RelativeLayout rlDate,rlListDate;
    public LinearLayout llDatePre, llDateNext,llListInfo;
    public ImageView ivDatePre, ivDateNext;
    public AccessCalendarView calendarView;
    /**
     * True while the calendar layer (rlListDate) is on top; every path that closes it brings
     * llListInfo to the front and sets this back to false.
     */
    public boolean showCalendarView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout ll_repair_list_no_data;
    /**
     * These device fields keep their defaults unless the page was entered from the facility info
     * screen, so deviceId stays null otherwise and is sent to the presenter as null.
     */
    public String serialNumber = "";
    public String deviceId;
    public String deviceName = "";
    public String deviceAddress = "";
    public View status;

    public RecyclerView rv_repair_list;
    public RepairListAdapter mRepairListAdapter;

    public String enterSource;// 页面入口标识
    /**
     * Zero-based page index, sent to the presenter as a string; showError rolls it back after a
     * failed load-more.
     */
    public int mPage = 0;
    public boolean requestData = false; //防止重复请求
    /**
     * Row count of the last non-empty page received; load-more asks for another page only when
     * this reached the page size of 20.
     */
    public int size = 0;
    public boolean isRefresh = false; //是否为下拉刷新
    /**
     * Null means no day filter; onDateSelected sets both ends to cover one whole day, and the
     * reset button clears them again.
     */
    public String startTime; // 日历开始时间
    public String endTime; // 日历结束时间
    /**
     * Bounds of the month shown in the calendar header, set by onDateChange; they stay empty until
     * the header first changes.
     */
    public String monthStart,monthEnd;

    public void getIntentParms() {
        enterSource = getIntent().getStringExtra("enter");
        // The extras are read only when the "enter" extra equals the simple name of
        // InspectionFacilityInfoActivity.
        if (TextUtils.equals(enterSource, InspectionFacilityInfoActivity.class.getSimpleName())) {
            serialNumber = getIntent().getStringExtra("serial_number");
            deviceId = getIntent().getStringExtra("device_id");
            deviceName = getIntent().getStringExtra("device_name");
            deviceAddress = getIntent().getStringExtra("device_address");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_repair_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
    }

    /**
     * Order matters: the icon font and the intent extras must be ready before initData styles the
     * toolbar and requests data, and the views must be found before bindListeners attaches to
     * them.
     */
    public void init() {
        // The toolbar's right text uses this font in initData, so the calendar button renders as
        // an icon glyph rather than as plain text.
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        getIntentParms();
        initToolbar();
        initView();
        initData();
        bindListeners();
    }

    public void initView() {
        status = findViewById(R.id.status);
        rlDate = (RelativeLayout) findViewById(R.id.rl_inspection_date);
        rlListDate= (RelativeLayout) findViewById(R.id.rl_inspection_list_date);
        llListInfo= (LinearLayout) findViewById(R.id.ll_inspection_list_info);
        // The list layer starts above the calendar layer, which matches showCalendarView starting
        // false.
        llListInfo.bringToFront();
        llDatePre = (LinearLayout) findViewById(R.id.ll_inspection_date_pre);
        llDateNext = (LinearLayout) findViewById(R.id.ll_inspection_date_next);
        ivDatePre = (ImageView) findViewById(R.id.iv_inspection_date_pre);
        ivDateNext = (ImageView) findViewById(R.id.iv_inspection_date_next);
        dateText = (TextView) findViewById(R.id.tv_inspection_date);
        dateRightText = (TextView) findViewById(R.id.tv_inspection_date_right);
        // The reset-date button stays hidden until the user picks a day other than the first
        // automatic selection.
        dateRightText.setVisibility(View.INVISIBLE);

        //下拉刷新
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);

        ll_repair_list_no_data = findViewById(R.id.ll_repair_list_no_data);
        rv_repair_list = findViewById(R.id.rv_repair_list);
        rv_repair_list.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        mRepairListAdapter = new RepairListAdapter();
        rv_repair_list.setAdapter(mRepairListAdapter);

        calendarView = (AccessCalendarView) findViewById(R.id.dialog_calendarView);
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Calendar range runs from January 2014 to the current month; java.util.Calendar.MONTH is
        // zero-based, so a MONTH value of 2 becomes month 3.
        calendarView.setRange(2014, 1, calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1);
        calendarView.setOnDateChangeListener(this);
        calendarView.setOnDateSelectedListener(this);

    }

    public void initToolbar() {
        faToolBar = (FraToolBar) findViewById(R.id.toolbar);
        titleTextView = faToolBar.getTitleTextView();
        titleImageView = faToolBar.getTitleImageView();

    }

    public void initData() {

        // On facility entry the toolbar gets a white background, black title and back icon, and a
        // 20sp icon-font glyph as the right button.
        if (TextUtils.equals(enterSource, InspectionFacilityInfoActivity.class.getSimpleName())) {
            titleTextView.setText("维修列表");
            titleImageView.setVisibility(View.GONE);
            titleTextView.setOnClickListener(null);
            status.setBackgroundColor(getResources().getColor(R.color.common_color_white));
            faToolBar.setBackgroundColor(getResources().getColor(R.color.common_color_white));
            faToolBar.setBackIconResource(R.drawable.back_black);
            faToolBar.getTitleTextView().setTextColor(getResources().getColor(R.color.common_color_black));
            faToolBar.getRightTextView().setText(R.string.common_inspection_repair_calendar);
            faToolBar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_gray_33));
            faToolBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            faToolBar.getRightTextView().setTypeface(iconfont);
            faToolBar.getRightTextView().setVisibility(View.VISIBLE);
            faToolBar.getRight2TextView().setTextColor(getResources().getColor(R.color.common_color_gray_33));
        }

        // For either entry source, the calendar button is visible only when the stored permission
        // string passes the device inspection check.
        if(TextUtils.equals(enterSource, InspectionFacilityInfoActivity.class.getSimpleName())){
            if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                    AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK5)) {
                faToolBar.setRightTextViewVisible(true);
            } else {
                faToolBar.setRightTextViewVisible(false);
            }
        }else {
            if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                    AppPermissionUtils.KEY_DEVICE_INSPECT, AppPermissionUtils.KEY_DEVICE_INSPECT_EK5)) {
                faToolBar.setRightTextViewVisible(true);
            } else {
                faToolBar.setRightTextViewVisible(false);
            }

        }

        // 获取设备维修记录列表
        loadRepairs(true, 0);
    }
    /**
     * Exactly one of the list and the empty placeholder is visible at a time; showListView below
     * restores the list.
     */
    public final void showEmptyView() {
        rv_repair_list.setVisibility(View.GONE);
        ll_repair_list_no_data.setVisibility(View.VISIBLE);
    }

    public final void showListView() {
        rv_repair_list.setVisibility(View.VISIBLE);
        ll_repair_list_no_data.setVisibility(View.GONE);
    }
    public void bindListeners() {
        // The right button toggles the overlay. Opening it requests the repair summary for
        // monthStart/monthEnd when set, otherwise for the selected month's first day at 00:00:00
        // through its last day at 23:59:59.
        faToolBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //"维修日历"
                if(showCalendarView){
                    llListInfo.bringToFront();
                    showCalendarView=false;
                }else {
                    rlListDate.bringToFront();
                    mPresenter.getRepairSummary(TextUtils.isEmpty(monthStart)? MyDateUtils.getFirstDayOfMonth(calendarView.getSelectedCalendar().getYear(),
                            calendarView.getSelectedCalendar().getMonth()) + " 00:00:00":monthStart,
                            TextUtils.isEmpty(monthEnd)? MyDateUtils.getLastDayOfMonth(calendarView.getSelectedCalendar().getYear(),
                            calendarView.getSelectedCalendar().getMonth()) + " 23:59:59":monthEnd,
                            deviceId, getIntent().getStringExtra("areaId"));
                    showCalendarView=true;
                }


            }
        });
        faToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //加载更多
        mRepairListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A page with fewer than 20 rows is taken as the last one, so load-more ends
                // without a request; for example, a page of 13 ends paging, while a page of 20
                // asks for mPage + 1.
                if(size<20){
                    mRepairListAdapter.loadMoreComplete();
                    mRepairListAdapter.loadMoreEnd(false);
                }else {
                    loadRepairs(false, mPage + 1);
                }
            }
        },(RecyclerView) rv_repair_list);

        // 查看维修详情
        mRepairListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail page opens only with the inspection permission and receives the
                // tapped record's id plus the device id and address.
                if(AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                        AppPermissionUtils.KEY_DEVICE_INSPECT,
                        AppPermissionUtils.KEY_DEVICE_INSPECT_EK5)){
                    Intent detailIntent = new Intent(InspectionRepairListActivity.this, InspectionRepairInfoActivity.class);
                    detailIntent.putExtra("mId", mRepairListAdapter.getData().get(position).getId());
                    detailIntent.putExtra("device_id",deviceId);
                    detailIntent.putExtra("device_address",deviceAddress);
                    InvokeStartActivityUtils.startActivity(InspectionRepairListActivity.this, detailIntent, false);
                }else {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                }

            }
        });

        //解决 滑动冲突
        rv_repair_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView == null) {
                    refreshLayout.setEnabled(true);
                }
                if (recyclerView != null) {
                    int topRowVerticalPosition =
                            (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(
                                    0).getTop();
                    refreshLayout.setEnabled(topRowVerticalPosition >= 0);
                }
            }
        });


        // Taps on the calendar view, its backdrop or the date bar close the overlay without
        // changing the day filter or reloading.
        calendarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(showCalendarView){
                    llListInfo.bringToFront();
                    showCalendarView=false;
                }
            }
        });
        findViewById(R.id.v_dialog_calendarView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(showCalendarView){
                    llListInfo.bringToFront();
                    showCalendarView=false;
                }
            }
        });
       rlDate.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if(showCalendarView){
                   llListInfo.bringToFront();
                   showCalendarView=false;
               }
           }
       });

        llDatePre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToPre();
            }
        });
        llDateNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToNext();
            }
        });
        // The reset button acts only while the overlay is open. It returns the calendar to the
        // current date and marks the next selection as the first one, so onDateSelected hides this
        // button again. It then clears the day filter and reloads page 0.
        dateRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(showCalendarView){
                    llListInfo.bringToFront();
                    showCalendarView=false;
                    calendarView.scrollToCurrent();
                    calendarView.setIsFirst(InspectionRepairListActivity.this, true);
                    startTime = null;
                    endTime = null;
                    loadRepairs(true, 0);
                    dateRightText.setVisibility(View.INVISIBLE);
                }

            }
        });
    }


    @Override
    public void onRefresh() {
        // The swipe spinner stops at once because the progress dialog shows loading instead.
        // requestData is cleared so that the in-flight guard in loadRepairs does not drop this
        // refresh.
        refreshLayout.setRefreshing(false);
        requestData = false;
        loadRepairs(true, 0);
    }


    @Override
    public void onDateChange(Calendar calendar) {
        //选择日历头部变化修改
        String date = calendar.getYear() + "年" + calendar.getMonth() + "月";
        dateText.setText(date);
        monthStart=MyDateUtils.getFirstDayOfMonth(calendar.getYear(), calendar.getMonth()) + " 00:00:00";
        monthEnd= MyDateUtils.getLastDayOfMonth(calendar.getYear(), calendar.getMonth()) + " 23:59:59";
        mPresenter.getRepairSummary(monthStart,monthEnd,deviceId, getIntent().getStringExtra("areaId"));

    }

    @Override
    public void onDateSelected(Calendar calendar) {
        // The reset button is hidden for the calendar's first selection and shown for any
        // selection after it.
        if(calendarView.getIsFirst()){
            dateRightText.setVisibility(View.INVISIBLE);
        }else {
            dateRightText.setVisibility(View.VISIBLE);
        }
        dateText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        //请求列表数据
        if(showCalendarView){
            llListInfo.bringToFront();
            showCalendarView=false;
            startTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " 00:00:00";
            endTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " 23:59:59";
            loadRepairs(true, 0);
        }
    }

    /**
     * 获取设备维修记录列表
     * @param isRefresh 是否为下拉刷新、push 刷新
     * @param page 页码
     */
    public final void loadRepairs(boolean isRefresh, int page) {
        // Only one list request may be in flight. A call made while one is pending is dropped, and
        // only the load-more spinner is closed. The flag is cleared when the list response or an
        // error arrives, or by pull-to-refresh.
        if (requestData) {
            mRepairListAdapter.loadMoreComplete();
            return;
        }
        requestData = true;
        // A refresh re-enables load-more, which an earlier short or empty page may have ended.
        if (isRefresh) {
            mRepairListAdapter.setEnableLoadMore(true);
        }
        this.isRefresh = isRefresh;
        // The page is stored before the request, so the response and error handlers know whether
        // this was a refresh and which page to roll back.
        this.mPage = page;
        DialogHelper.showProgressMD(this, "请稍等...");
        // The page size "20" sent here is the same value the load-more check compares size
        // against.
        mPresenter.getDeviceDetailRepair(deviceId, startTime, endTime, String.valueOf(mPage), "20", getIntent().getStringExtra("areaId"));
    }


    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        // Only a failed load-more rolls the page back and shows the adapter's retry state, so the
        // next attempt asks for the same page again; a failed refresh leaves the page unchanged.
        if (requestData && !isRefresh) {
            mPage--;
            mRepairListAdapter.loadMoreFail();
        }
        requestData = false;
    }

    @Override
    public void showGetDeviceDetailRepair(DeviceDetailRepairRsp rsp) {
        DialogHelper.stopProgressMD();
        requestData = false;
        // On a failure reply only the server message is shown; the rows and paging state stay as
        // they were.
        if (rsp.isSuccess()) {
            if (rsp.getListData() != null && rsp.getListData().size() > 0) {
                showListView();
                // size is updated only for non-empty pages, and it decides whether load-more
                // fetches again.
                size = rsp.getListData().size();
                mRepairListAdapter.loadMoreComplete();
                // A refresh replaces all rows, while a load-more page is appended.
                if (isRefresh) {
                    mRepairListAdapter.setNewData(rsp.getListData());
                } else {
                    mRepairListAdapter.addData(rsp.getListData());

                }
            } else {
                // An empty reply ends load-more. The placeholder appears only when page 0 is
                // empty, so an empty later page keeps the rows already shown.
                mRepairListAdapter.loadMoreEnd();// 加载完毕
                if (mPage == 0) {
                    showEmptyView();// 显示无数据
                }
            }
        } else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showRepairSummaryContent(DeviceDetailRepairTimeRsp rsp) {
        // Each summary entry is split on '-' into year, month and day integers and marked with the
        // "标记" scheme. Today is added with a second color and an empty scheme. An entry without
        // three numeric parts throws here, and an empty or failed reply leaves the previous
        // markers in place.
        if (rsp.isSuccess() && rsp.getData() != null && rsp.getData().size()>0) {
            List<Calendar> calendars = new ArrayList<>();
            for (int i = 0; i <rsp.getData().size() ; i++) {
                Calendar calendar1 = createCalendar(Integer.parseInt(rsp.getData().get(i).split("-")[0]),
                        Integer.parseInt(rsp.getData().get(i).split("-")[1]), Integer.parseInt(rsp.getData().get(i).split("-")[2]),
                        0xFFFFAD53, "标记");
                calendars.add(calendar1);
            }

            Calendar calendarToday = createCalendar(Integer.parseInt(MyDateUtils.getCurrentStringDay().split("-")[0]), Integer.parseInt(MyDateUtils.getCurrentStringDay().split("-")[1]), Integer.parseInt(MyDateUtils.getCurrentStringDay().split("-")[2]), 0x33347AEB, "");
            calendars.add(calendarToday);

            calendarView.setSchemeDate(calendars);
        }
    }

    /**
     * Binds each repair record to the item layout, adding text labels before the repair date and
     * the device serial number.
     */
    public class RepairListAdapter extends BaseQuickAdapter<DeviceDetailRepairRsp.ListDataBean, BaseViewHolder> {
        public RepairListAdapter() {
            super(R.layout.inspection_item_repair_list);
        }

        @Override
        public void convert(BaseViewHolder helper, DeviceDetailRepairRsp.ListDataBean item) {
            TextView tv_repair_date = (TextView) helper.getView(R.id.tv_repair_date);
            TextView tv_repair_type = (TextView) helper.getView(R.id.tv_repair_type);
            TextView tv_repair_num = (TextView) helper.getView(R.id.tv_repair_num);
            TextView tv_repair_name = (TextView) helper.getView(R.id.tv_repair_name);

            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tv_repair_date, "维修日期:" + item.getDeviceRepairTime());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tv_repair_type, item.getDeviceRepairTypeName());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tv_repair_num, "设备编号:" + item.getDeviceSerialNumber());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tv_repair_name, item.getDeviceName());
        }

    }

    /**
     * Builds one calendar marker for the given day, records today's date string on it, and marks
     * it clickable with the given color and scheme text.
     */
    public final Calendar createCalendar(int year,int month,int day,int colours,String schem){
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setToday(MyDateUtils.getCurrentStringDay());
        calendar.setSchemeColor(colours);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(schem);
        calendar.setIsClickable(true);
        return calendar;
    }




    /**
     * Year changes are ignored; month changes are handled in onDateChange.
     */
    @Override
    public void onYearChange(int year) {

    }

    /**
     * Resets the calendar state the same way the reset button does, but it neither reloads the
     * list nor brings the list layer to the front.
     */
    @Override
    public void onBackClick(PopupWindowEntity popupWindowEntity) {
        showCalendarView=false;
        dateRightText.setVisibility(View.INVISIBLE);
        calendarView.scrollToCurrent();
        calendarView.setIsFirst(InspectionRepairListActivity.this, true);
    }


    /**
     * A close-and-refresh event reloads from page 0 and keeps any day filter currently set.
     */
    @Subscribe
    public void onEvent(PatrolTaskCommonAction event) {
        if (TextUtils.equals(event.getType(), "type_close_and_refresh")) {
            loadRepairs(true, 0);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
