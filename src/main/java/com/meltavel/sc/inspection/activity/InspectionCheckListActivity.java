/*
 * Shows a device's completed patrol task items in a paged list, with a month calendar that can
 * filter the list to a single day. Setup runs in a fixed order: views first, then intent extras,
 * which also start the first page request, then listeners. Each step uses views or the adapter
 * created by the step before it. Every list request goes through requestTaskItems, whose loading
 * flag blocks overlapping calls. Presenter callbacks then replace or append adapter data depending
 * on the refreshing flag. The selectingDate flag tracks whether the calendar layer or the list
 * layer is in front, and month changes fetch per-day summaries that mark days on the calendar.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceDetailPatrolTaskItemsTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailPatrolTaskItemsRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.calendarview.AccessCalendarView;
import com.meltavel.sc.componentservice.view.calendarview.Calendar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionDeviceDetailActivity;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionCheckListModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionCheckListPresenterIml;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the MVP view for the check-list presenter, and is also the listener for popup choices,
 * calendar date and month changes, and pull-to-refresh.
 */
public class InspectionCheckListActivity extends MvpBaseActivity<InspectionCheckListPresenterIml, InspectionCheckListModelIml> implements InspectionContract.InspectionCheckListView, PopupWindowAdapter.OnBackClickListener, AccessCalendarView.OnDateSelectedListener, AccessCalendarView.OnDateChangeListener,SwipeRefreshLayout.OnRefreshListener {

    public TextView titleTextView;
    public View statusBarView;
    public FraToolBar toolbar;
    public AccessCalendarView calendarView;
    public RelativeLayout dateLayout;
    public RelativeLayout listDateLayout;
    public RelativeLayout listInfoLayout;
    public LinearLayout datePrevLayout;
    public LinearLayout dateNextLayout;
    public ImageView titleImageView;
    public ImageView datePrevImage;
    public ImageView dateNextImage;
    public TextView dateText;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    public LinearLayout noDataLayout;
    public TextView noDataText;
    public TextView dateRightText;

    /**
     * Built in initView and used by getIntentParms and initListeners, so initView must run before
     * both.
     */
    public CheckListAdapter adapter;
    /**
     * The intent extras overwrite these empty defaults, and Intent.getStringExtra returns null for
     * a missing key, so they can become null.
     */
    public String deviceId = "";            //   设备id
    public String serialNumber = "";        //   设备编号
    public String deviceName = "";          //   设备名称
    public String deviceAddress = "";       //   设备地址


    /**
     * True while listDateLayout (the calendar layer) is brought to the front. Every close path
     * sets it back to false and brings listInfoLayout forward.
     */
    public boolean selectingDate;           //   选择日期状态
    /**
     * Compared with InspectionFacilityInfoActivity's simple name to choose the light toolbar
     * style.
     */
    public String enterSource;              //   进入方式
    public PopupWindow datePopupWindow;
    /**
     * Start of the single-day filter passed to the presenter. Both ends are null when no day is
     * chosen, and each reset path clears them again.
     */
    public String selectedStartDate;        //   选择起始日期
    public String selectedEndDate;          //   选择结束日期
    /**
     * First-of-month bound set by onDateChange. The toolbar calendar button reuses it, or computes
     * it from the selected calendar when it is still empty.
     */
    public String startTime;                //   当月初
    public String endTime;                  //   当月末
    /**
     * Page index of the most recent request, where 0 is the first page. The response handler shows
     * the empty view only when this is 0.
     */
    public int pageIndex = 0;
    /**
     * Size of the last non-empty page. Load-more compares it with the page size of 20, so a
     * shorter page means there is nothing left to fetch.
     */
    public int listSize;
    /**
     * Set while a list request is in flight. It is cleared by both the success and the error
     * callbacks, so a response that never arrives blocks any further request.
     */
    public boolean loading = false;         //    重复刷新
    /**
     * Records whether the current request started over. The response then replaces the adapter
     * data with setNewData instead of appending it with addData.
     */
    public boolean refreshing = false;      //   刷新状态

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_check_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The order matters: getIntentParms fills titleTextView and calls the adapter, and
        // initListeners registers on the adapter, so views must exist first.
        initView();
        getIntentParms();
        initListeners();

    }

    /**
     * Reads the device extras and immediately requests page 0. The request therefore uses whatever
     * deviceId the intent supplied, with no date filter yet.
     */
    public final void getIntentParms() {
        if (null != getIntent()) {
            enterSource = getIntent().getStringExtra("enter");
            deviceId = getIntent().getStringExtra("device_id");
            serialNumber = getIntent().getStringExtra("serial_number");
            deviceName = getIntent().getStringExtra("device_name");
            deviceAddress = getIntent().getStringExtra("device_address");
            requestTaskItems(true, 0);
        }

        // When entered from the facility info screen, the title is fixed and not clickable, and
        // the toolbar switches to a white background with dark text and a dark back icon.
        if (TextUtils.equals(enterSource, InspectionFacilityInfoActivity.class.getSimpleName())) {
            titleTextView.setText("巡检列表");
            titleImageView.setVisibility(View.GONE);
            titleTextView.setOnClickListener(null);
            statusBarView.setBackgroundColor(getResources().getColor(R.color.common_color_white));
            toolbar.setBackgroundColor(getResources().getColor(R.color.common_color_white));
            toolbar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_gray_33));
            toolbar.getTitleTextView().setTextColor(getResources().getColor(R.color.common_color_black));
            toolbar.setBackIconResource(R.drawable.back_black);
        }
    }

    /**
     * A popup choice resets the screen to the unfiltered list: the calendar returns to the current
     * month, the reset text hides, both day bounds are cleared and page 0 is reloaded.
     */
    @Override
    public void onBackClick(PopupWindowEntity taskBean) {
        datePopupWindow.dismiss();
        titleTextView.setText(taskBean.getName());
        selectingDate = false;
        dateRightText.setVisibility(View.INVISIBLE);
        calendarView.scrollToCurrent();
        calendarView.setIsFirst(this, true);
        selectedEndDate = null;
        selectedStartDate = null;
        requestTaskItems(true, 0);
    }


    @Override
    public void onDateChange(Calendar calendar) {
        dateText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        startTime = MyDateUtils.getFirstDayOfMonth(calendar.getYear(), calendar.getMonth()) + " 00:00:00";
        endTime = MyDateUtils.getLastDayOfMonth(calendar.getYear(), calendar.getMonth()) + " 23:59:59";
        mPresenter.getCheckSummary(deviceId, startTime, endTime);
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        if (calendarView.getIsFirst()) {
            dateRightText.setVisibility(View.INVISIBLE);
        } else {
            dateRightText.setVisibility(View.VISIBLE);
        }
        dateText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        // A day is applied as a filter only while the calendar layer is open, so selections made
        // programmatically while the list is in front do not reload. The bounds are built without
        // zero padding, so month 5 and day 7 become "-5-7".
        if (selectingDate) {
            listInfoLayout.bringToFront();
            selectingDate = false;
            selectedStartDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " 00:00:00";
            selectedEndDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " 23:59:59";
            requestTaskItems(true, 0);
        }
    }

    @Override
    public void onYearChange(int year) {

    }

    @Subscribe
    public void onEvent(PatrolTaskCommonAction action) {
        if (TextUtils.equals(action.getType(), "type_close_and_refresh")) {
            requestTaskItems(true, 0);
        }
    }
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(false);
        loading = false;
        requestTaskItems(true, 0);
    }

    @Override
    public void showGetDeviceDetailPatrolTaskItems(DeviceDetailPatrolTaskItemsRsp rsp) {
        // Cleared before any branch so that the next load-more or refresh is accepted.
        loading = false;
        if (rsp.isSuccess()) {
            DialogHelper.stopProgressMD();
            // A non-empty page shows the list, records its size for the load-more check, and
            // either replaces or appends the data.
            if (null != rsp.getListData() && rsp.getListData().size() > 0) {
                showListView();
                listSize = rsp.getListData().size();
                adapter.loadMoreComplete();
                if (refreshing) {
                    adapter.setNewData(rsp.getListData());
                } else {
                    adapter.addData(rsp.getListData());
                }
            } else {
                // An empty page ends load-more. Only an empty first page switches to the empty
                // view, so an empty later page keeps the rows that were already loaded.
                adapter.loadMoreEnd();
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            DialogHelper.stopProgressMD();
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showCheckSummaryContent(DeviceDetailPatrolTaskItemsTimeRsp rsp) {
        if (rsp.isSuccess()) {
            if (rsp.getData() != null && rsp.getData().size() > 0) {
                List<Calendar> schemes = new ArrayList<>();
                for (int i = 0; i < rsp.getData().size(); i++) {
                    schemes.add(buildCalendar(Integer.parseInt(rsp.getData().get(i).split("-")[0]), Integer.parseInt(rsp.getData().get(i).split("-")[1]), Integer.parseInt(rsp.getData().get(i).split("-")[2]), -21165, "标记"));
                }
                schemes.add(buildCalendar(Integer.parseInt(MyDateUtils.getCurrentStringDay().split("-")[0]), Integer.parseInt(MyDateUtils.getCurrentStringDay().split("-")[1]), Integer.parseInt(MyDateUtils.getCurrentStringDay().split("-")[2]), 859077355, ""));
                calendarView.setSchemeDate(schemes);
            }
        }
    }

    @Override
    public void showError(ApiException exception) {
        loading = false;
        DialogHelper.stopProgressMD();
    }

    public void initListeners() {

        toolbar.getRightTextView().setTypeface(iconfont);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Toggles the calendar layer. Opening it also requests the month summary, falling back to
        // the selected calendar month's bounds when no month change has stored startTime or
        // endTime yet.
        toolbar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectingDate) {
                    listInfoLayout.bringToFront();
                    selectingDate = false;
                } else {
                    listDateLayout.bringToFront();
                    mPresenter.getCheckSummary(deviceId, TextUtils.isEmpty(startTime) ? MyDateUtils.getFirstDayOfMonth(calendarView.getSelectedCalendar().getYear(), calendarView.getSelectedCalendar().getMonth()) + " 00:00:00" : startTime, TextUtils.isEmpty(endTime) ? MyDateUtils.getLastDayOfMonth(calendarView.getSelectedCalendar().getYear(), calendarView.getSelectedCalendar().getMonth()) + " 23:59:59" : endTime);
                    selectingDate = true;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(InspectionCheckListActivity.this, InspectionDeviceDetailActivity.class);
                intent.putExtra("task_item_id", InspectionCheckListActivity.this.adapter.getData().get(position).getId() + "");
                startActivity(intent);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fewer than 20 rows in the last page means it was the final page, so load-more is
                // marked finished instead of asking for another page.
                if (listSize < 20) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                } else {
                    // The pageIndex field is advanced by requestTaskItems only when the loading
                    // guard lets the request through.
                    requestTaskItems(false, pageIndex + 1);
                }
            }
        }, recyclerView);

        calendarView.setOnDateChangeListener(this);
        calendarView.setOnDateSelectedListener(this);

        // Acts as a "clear filter" control, and only while the calendar is open: it closes the
        // calendar, returns it to the current month, drops the day bounds and reloads page 0.
        dateRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectingDate) {
                    listInfoLayout.bringToFront();
                    selectingDate = false;
                    calendarView.scrollToCurrent();
                    calendarView.setIsFirst(InspectionCheckListActivity.this, true);
                    selectedStartDate = null;
                    selectedEndDate = null;
                    requestTaskItems(true, 0);
                    dateRightText.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Taps on the calendar view, the date header or the overlay view close the calendar layer
        // without changing the filter.
        calendarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectingDate) {
                    listInfoLayout.bringToFront();
                    selectingDate = false;
                }
            }
        });
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectingDate) {
                    listInfoLayout.bringToFront();
                    selectingDate = false;
                }
            }
        });
        findViewById(R.id.v_dialog_calendarView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectingDate) {
                    listInfoLayout.bringToFront();
                    selectingDate = false;
                }
            }
        });

        // Paging the calendar fires onDateChange, which stores the new month bounds and fetches
        // that month's marks.
        datePrevLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToPre();
            }
        });
        dateNextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToNext();
            }
        });

    }

    /**
     * Only one of the list and the empty-state layout is visible at a time; showListView does the
     * reverse.
     */
    public final void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    public final void showListView() {
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    public void initView() {
        // The icon font must be loaded before initListeners applies it to the toolbar's right text
        // view.
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        initToolbar();
        statusBarView = findViewById(R.id.status);
        dateLayout = (RelativeLayout) findViewById(R.id.rl_inspection_date);
        listDateLayout = (RelativeLayout) findViewById(R.id.rl_inspection_list_date);
        listInfoLayout = (RelativeLayout) findViewById(R.id.rl_inspection_list_info);
        // The list layer starts in front, which matches selectingDate being false at startup.
        listInfoLayout.bringToFront();

        datePrevLayout = (LinearLayout) findViewById(R.id.ll_inspection_date_pre);
        dateNextLayout = (LinearLayout) findViewById(R.id.ll_inspection_date_next);

        datePrevImage = (ImageView) findViewById(R.id.iv_inspection_date_pre);
        dateNextImage = (ImageView) findViewById(R.id.iv_inspection_date_next);

        dateText = (TextView) findViewById(R.id.tv_inspection_date);
        dateRightText = (TextView) findViewById(R.id.tv_inspection_date_right);
        dateRightText.setVisibility(View.INVISIBLE);

        noDataLayout = (LinearLayout) findViewById(R.id.ll_repair_list_no_data);
        noDataText = (TextView) findViewById(R.id.tv_repair_list_no_data);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(InspectionCheckListActivity.this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_repair_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CheckListAdapter();
        recyclerView.setAdapter(adapter);

        calendarView = (AccessCalendarView) findViewById(R.id.dialog_calendarView);
        java.util.Calendar cal = java.util.Calendar.getInstance();
        // Limits paging from January 2014 to the current month. Java's Calendar.MONTH is
        // zero-based, so 1 is added to match the 1-based months used here.
        calendarView.setRange(2014, 1, cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1);
    }


    /**
     * 初始化 Toolbar
     */
    public void initToolbar() {
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        titleTextView = toolbar.getTitleTextView();
        titleImageView = toolbar.getTitleImageView();
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_white));
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.getRightTextView().setVisibility(View.VISIBLE);
        toolbar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // The right text view shows a calendar icon glyph from the icon font and serves as the
        // button that opens the calendar layer.
        toolbar.getRightTextView().setText(R.string.common_inspection_repair_calendar);
    }

    public class CheckListAdapter extends BaseQuickAdapter<DeviceDetailPatrolTaskItemsRsp.ListDataBean, BaseViewHolder> {

        public CheckListAdapter() {
            super(R.layout.inspection_item_check_list);
        }

        @Override
        public void convert(BaseViewHolder helper, DeviceDetailPatrolTaskItemsRsp.ListDataBean item) {

            LinearLayout titleTipsLayout = (LinearLayout) helper.getView(R.id.ll_inspection_title_tips);
            TextView titleText = (TextView) helper.getView(R.id.tv_inspection_title);

            TextView contentTopText = (TextView) helper.getView(R.id.tv_inspection_content_top);
            TextView contentMidText = (TextView) helper.getView(R.id.tv_inspection_content_mid);
            TextView contentBottomText = (TextView) helper.getView(R.id.tv_inspection_content_bottom);
            TextView rightBottomNumText = (TextView) helper.getView(R.id.tv_inspection_right_bottom_num);
            TextView rightBottomSumText = (TextView) helper.getView(R.id.tv_inspection_right_bottom_sum);
            TextView taskStatusText = (TextView) helper.getView(R.id.tv_inspection_item_task_status);

            titleTipsLayout.setVisibility(View.INVISIBLE);
            titleText.setText(item.getTaskName());
            contentTopText.setVisibility(View.VISIBLE);
            contentTopText.setText("设备编号：" + item.getDeviceSerialNo());
            // The completion time must be a numeric string, because it is parsed as a long before
            // being formatted to a year-month-day text.
            contentMidText.setText("巡检时间：" + MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(item.getCompleteTime())), "yyyy-MM-dd"));
            contentBottomText.setText("巡检人员：" + item.getUserName());
            rightBottomNumText.setVisibility(View.INVISIBLE);
            rightBottomSumText.setVisibility(View.INVISIBLE);

            // The status label is "正常" for "YES" and "异常" for "NO", each with its own colour. Any
            // other value, including null, hides the label.
            if (TextUtils.equals("YES", item.getDeviceStatus())) {
                taskStatusText.setVisibility(View.VISIBLE);
                taskStatusText.setText("正常");
                taskStatusText.setTextColor(getResources().getColor(R.color.common_door_online_color));
            } else if (TextUtils.equals("NO", item.getDeviceStatus())) {
                taskStatusText.setVisibility(View.VISIBLE);
                taskStatusText.setText("异常");
                taskStatusText.setTextColor(getResources().getColor(R.color.common_door_unline_color));
            } else {
                taskStatusText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Builds one scheme entry for the calendar's mark list. Each entry is marked clickable and
     * carries today's date string, along with the given colour value and scheme text.
     */
    public final Calendar buildCalendar(int year, int month, int day, int colorId, String msg) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setToday(MyDateUtils.getCurrentStringDay());
        calendar.setSchemeColor(colorId);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(msg);
        calendar.setIsClickable(true);
        return calendar;
    }

    /**
     * Single entry point for list requests. If a request is already loading, it only ends the
     * adapter's load-more state and returns without touching pageIndex. A refresh re-enables
     * load-more, which an earlier loadMoreEnd may have turned off. The date bounds are sent
     * exactly as stored, both null when no day is chosen, with a fixed page size of 20.
     */
    public final void requestTaskItems(boolean isRefresh, int pageIndex) {
        if (loading) {
            adapter.loadMoreComplete();
            return;
        }
        loading = true;
        if (isRefresh) {
            adapter.setEnableLoadMore(true);
        }
        this.refreshing = isRefresh;
        this.pageIndex = pageIndex;
        DialogHelper.showProgressMD(this, "请稍等...");
        mPresenter.getDeviceDetailPatrolTaskItems(deviceId, this.pageIndex, 20, selectedStartDate, selectedEndDate);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
