/*
 * Shows a paged list of door-access records for one gate, filtered to one day and optionally a
 * time-of-day window. The gate id and name arrive as intent extras. Two calendar views (an inline
 * one and an overlay) and a time-range picker rewrite the shared startTime and endTime strings.
 * loadOpenRecords, onRefresh and onLoadmore turn gateId, those strings and pageIndex into a query
 * for the presenter, which answers through showTravelcordsListContent or showError. The overlay is
 * shown or hidden by bringing dateLayout or contentLayout to the front, and calendarShown records
 * which one is in front.
 */
package com.meltavel.sc.accesscontrolcomponent.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.accesscontrolcomponent.mvp.model.TravelecordModeIml;
import com.meltavel.sc.accesscontrolcomponent.mvp.presenter.TravelecordPresenterIml;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenRecordListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.base.stateview.StateView;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.calendarview.AccessCalendarLayout;
import com.meltavel.sc.componentservice.view.calendarview.AccessCalendarView;
import com.meltavel.sc.componentservice.view.calendarview.Calendar;
import com.meltavel.sc.componentservice.view.pickerview.TimePickerView2;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>Description 门禁出行记录列表界面<p>
 */
public class AccessControlTravelRecordsActivity extends MvpBaseActivity<TravelecordPresenterIml, TravelecordModeIml> implements AccessCalendarView.OnDateSelectedListener, AccessCalendarView.OnDateChangeListener, AccessControlContract.TravelecordView, OnRefreshListener, OnLoadmoreListener {
    /**
     * Toolbar's right text: it shows the selected year and month, and tapping it opens or closes
     * the overlay calendar.
     */
    public TextView rightText;
    //头部布局日历
    public RelativeLayout contentLayout;
    public TextView dateText;
    public AccessCalendarView calendarView;

    //选择日期弹窗
    public boolean calendarShown;
    /**
     * dateLayout holds the overlay calendar and overlaps contentLayout, so whichever was last
     * brought to front is visible; calendarShown must be kept in step with that.
     */
    public RelativeLayout dateLayout;
    public AccessCalendarView dialogCalendarView;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public AccessCalendarLayout calendarLayout;
    public BaseRecyclerAdapter adapter;
    /**
     * Rows shown by the list: cleared on every new query and on page 0, and appended to on each
     * later page.
     */
    public List<OpenRecordListBean.ItemsBean> items = new ArrayList<>();
    public StateView stateView;

    //按时间筛选
    public TextView timeSelectedView;
    /**
     * Query bounds in the form year-month-day hh:mm:ss, with month and day not zero-padded (month
     * 3 gives -3-). When only the day changes, the part after the space is kept.
     */
    public String startTime = "";
    public String endTime = "";
    /**
     * Zero-based page sent to the presenter; 0 is the first page and makes the reply replace the
     * list.
     */
    public int pageIndex = 0;

    /**
     * Set from the selectedId and selectedName extras; gateId is the first field of every query
     * filter.
     */
    public String gateId = "";
    public String gateName = "";

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.accesscontrol_activity_accesscontrol_travel_records;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar bar = (FraToolBar) findViewById(R.id.toolbar);
        bar.setTitle("出入记录");
        bar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rightText = bar.getRightTextView();


        gateId = getIntent().getStringExtra("selectedId");
        gateName = getIntent().getStringExtra("selectedName");

        dateLayout = (RelativeLayout) findViewById(R.id.rl_accesscontrol_date);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_accesscontrol_content);
        // contentLayout starts in front, so the overlay is hidden at launch, matching
        // calendarShown's initial false.
        contentLayout.bringToFront();

        dateText = (TextView) findViewById(R.id.tv_accesscontrol_date);
        timeSelectedView = (TextView) findViewById(R.id.tv_time_selected);

        TextView gateNameText = (TextView) findViewById(R.id.tv_accesscontrol_gate_name);
        gateNameText.setText(gateName);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(AccessControlTravelRecordsActivity.this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(AccessControlTravelRecordsActivity.this));
        refreshLayout.setOnLoadmoreListener(AccessControlTravelRecordsActivity.this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.xRecyclerView);
        // The state view wraps the refresh layout and is switched between loading, content, empty
        // and retry views by the methods below.
        stateView = StateView.inject(refreshLayout);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(AccessControlTravelRecordsActivity.this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        calendarLayout = (AccessCalendarLayout) findViewById(R.id.calendarLayout);
        dialogCalendarView = (AccessCalendarView) findViewById(R.id.dialog_calendarView);
        calendarView = (AccessCalendarView) findViewById(R.id.calendarView);


        // The initial window is the whole current day, 00:00:00 to 23:59:59, built from the inline
        // calendar's current date.
        startTime = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay() + " 00:00:00";
        endTime = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay() + " 23:59:59";

        // Only the overlay calendar reports month paging through onDateChange; both calendars
        // report taps through onDateSelected.
        dialogCalendarView.setOnDateSelectedListener(this);
        dialogCalendarView.setOnDateChangeListener(this);
        calendarView.setOnDateSelectedListener(this);

        List<Calendar> list = new ArrayList<>();
        // Both calendars get the same non-clickable scheme entries: today labelled 今天 from the
        // calendar's current date, and the day parsed from the MyDateUtils year-month-day string
        // with an empty label.
        list.add(buildCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay(), 0x33347AEB, "今天"));
        list.add(buildCalendar(Integer.parseInt(MyDateUtils.getCurrentStringDay().split("-")[0]), Integer.parseInt(MyDateUtils.getCurrentStringDay().split("-")[1]), Integer.parseInt(MyDateUtils.getCurrentStringDay().split("-")[2]), 0x33347AEB, ""));
        calendarView.setSchemeDate(list);
        dialogCalendarView.setSchemeDate(list);
        dialogCalendarView.setIsDateClickable(AccessControlTravelRecordsActivity.this, true);
        // 点击弹窗外的遮罩时收起日期弹窗
        findViewById(R.id.v_dialog_calendarView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the mask closes the overlay without moving the inline calendar, unlike
                // closing it from the toolbar.
                if (calendarShown) {
                    contentLayout.bringToFront();
                    calendarShown = false;
                }
            }
        });
        // Closing the overlay scrolls the inline calendar to the overlay's selection, and opening
        // it does the reverse, so both show the same day.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (calendarShown) {
                    contentLayout.bringToFront();
                    calendarView.scrollToCalendar(dialogCalendarView.getSelectedCalendar().getYear(), dialogCalendarView.getSelectedCalendar().getMonth(), dialogCalendarView.getSelectedCalendar().getDay());
                    calendarShown = false;
                } else {
                    dateLayout.bringToFront();
                    dialogCalendarView.scrollToCalendar(calendarView.getSelectedCalendar().getYear(), calendarView.getSelectedCalendar().getMonth(), calendarView.getSelectedCalendar().getDay());
                    calendarShown = true;
                }
            }
        });

        timeSelectedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked window applies to the day selected in the inline calendar, not the
                // overlay.
                TimePickerView2 pvTime = new TimePickerView2.Builder(AccessControlTravelRecordsActivity.this, new TimePickerView2.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String date1, Date date, View v) {
                        // The range is rejected when the start hour is above the end hour, or when
                        // the hours match and the start minute is above the end minute.
                        if (date.getYear() > date.getMinutes()) {
                            showToast("结束时间应当晚于开始时间");
                        } else {
                            if (date.getYear() == date.getMinutes() && Integer.parseInt(date1.split(" ")[1].split(":")[0]) > date.getSeconds()) {
                                showToast("结束时间应当晚于开始时间");
                            } else {
                                // Fields are read as follows: start hour from date.getYear(),
                                // start minute from the hour part of date1, end hour from
                                // date.getMinutes() and end minute from date.getSeconds(). Each
                                // value below 10 gets a leading 0. Picking 8:05 to 17:30 gives
                                // startTime ending 08:05:00 and endTime ending 17:30:59, so the
                                // :59 keeps the whole last minute.
                                startTime = calendarView.getSelectedCalendar().getYear() + "-" + calendarView.getSelectedCalendar().getMonth() + "-" + calendarView.getSelectedCalendar().getDay() + " " + (date.getYear() < 10 ? "0" + date.getYear() : date.getYear()) + ":" + (Integer.parseInt(date1.split(" ")[1].split(":")[0]) < 10 ? "0" + date1.split(" ")[1].split(":")[0] : date1.split(" ")[1].split(":")[0]) + ":00";
                                endTime = calendarView.getSelectedCalendar().getYear() + "-" + calendarView.getSelectedCalendar().getMonth() + "-" + calendarView.getSelectedCalendar().getDay() + " " + (date.getMinutes() < 10 ? "0" + date.getMinutes() : date.getMinutes()) + ":" + (date.getSeconds() < 10 ? "0" + date.getSeconds() : date.getSeconds()) + ":" + 59;

                                // The label uses the same padded values, e.g. 08:05 and 17:30
                                // separated by a spaced dash.
                                timeSelectedView.setText((date.getYear() < 10 ? "0" + date.getYear() : date.getYear()) + ":" + (Integer.parseInt(date1.split(" ")[1].split(":")[0]) < 10 ? "0" + date1.split(" ")[1].split(":")[0] : date1.split(" ")[1].split(":")[0]) + "      --       " + (date.getMinutes() < 10 ? "0" + date.getMinutes() : date.getMinutes()) + ":" + (date.getSeconds() < 10 ? "0" + date.getSeconds() : date.getSeconds()));
                                // A new window always restarts from page 0.
                                loadOpenRecords();
                            }
                        }
                    }
                }).setContentSize(18).setType(new boolean[]{true, false, false, true, true, true}).setLabel("", "", "", "", "", "").setLineSpacingMultiplier(2f).setTextXOffset(0, 0, 0, 0, 0, 0).isCenterLabel(true).setDividerColor(0xFF444444).build();
                // The picker opens at the current moment.
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                pvTime.setDate(calendar);
                pvTime.show();
            }
        });
    }

    /**
     * Builds a marker entry for setSchemeDate. It is flagged not clickable and carries today's
     * date string from MyDateUtils along with the given colour and label.
     */
    public final Calendar buildCalendar(int year, int month, int day, int color, String schemeName) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setToday(MyDateUtils.getCurrentStringDay());
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(schemeName);
        calendar.setIsClickable(false);
        return calendar;
    }

    //日期改变时同步两处年月显示
    @Override
    public void onDateChange(Calendar calendar) {
        // Fires as the overlay calendar pages. Only the year and month headers change; the query
        // is left alone.
        rightText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        dateText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
    }

    // 日期选择简单监听回调
    @Override
    public void onDateSelected(Calendar calendar) {
        // The headers are updated first, so they follow the tapped date even when the branches
        // below reject it.
        rightText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        dateText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");

        // A tap inside the overlay closes it and moves the inline calendar to the same day, so
        // later reads of calendarView.getSelectedCalendar() see the new date.
        if (calendarShown) {
            contentLayout.bringToFront();
            calendarView.scrollToCalendar(dialogCalendarView.getSelectedCalendar().getYear(), dialogCalendarView.getSelectedCalendar().getMonth(), dialogCalendarView.getSelectedCalendar().getDay());
            calendarShown = false;
        }

        // Only today's day-of-month and the inline selection's day-of-month are compared here;
        // when they match, the tapped date is used as is. Otherwise the year, then the month, then
        // the day are compared with today, so the query never reaches past today.
        if (calendarView.getCurDay() == calendarView.getSelectedCalendar().getDay()) {
            // Only the date part is swapped. The time after the space is kept, so a picked window
            // such as 08:05 to 17:30 carries over to the new day.
            startTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + startTime.split(" ")[1];
            endTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + endTime.split(" ")[1];
            loadOpenRecords();
        } else {
            // A later year shows a warning, scrolls back to today and queries today with the kept
            // time window.
            if (calendar.getYear() > calendarView.getCurYear()) {
                showToast("最晚可以选择的日期为今天");
                calendarView.scrollToCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
                rightText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                dateText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                startTime = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay() + " " + startTime.split(" ")[1];
                endTime = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay() + " " + endTime.split(" ")[1];
                loadOpenRecords();
            } else if (calendar.getYear() == calendarView.getCurYear()) {
                // The same year with a later month gets the same fallback to today.
                if (calendar.getMonth() > calendarView.getCurMonth()) {
                    showToast("最晚可以选择的日期为今天");
                    calendarView.scrollToCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
                    rightText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                    dateText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                    startTime = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay() + " " + startTime.split(" ")[1];
                    endTime = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay() + " " + endTime.split(" ")[1];
                    loadOpenRecords();
                } else if (calendar.getMonth() == calendarView.getCurMonth()) {
                    // Within the same month, a later day falls back to today, while today or an
                    // earlier day is queried as tapped.
                    if (calendar.getDay() > calendarView.getCurDay()) {
                        showToast("最晚可以选择的日期为今天");
                        calendarView.scrollToCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
                        rightText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                        dateText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                        startTime = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay() + " " + startTime.split(" ")[1];
                        endTime = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay() + " " + endTime.split(" ")[1];
                        loadOpenRecords();
                    } else {
                        startTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + startTime.split(" ")[1];
                        endTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + endTime.split(" ")[1];
                        loadOpenRecords();
                    }
                } else {
                    // An earlier month of the current year is accepted without a day check.
                    rightText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                    dateText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                    startTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + startTime.split(" ")[1];
                    endTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + endTime.split(" ")[1];
                    loadOpenRecords();
                }
            } else {
                // Any earlier year is accepted without further checks.
                rightText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                dateText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                startTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + startTime.split(" ")[1];
                endTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + endTime.split(" ")[1];
                loadOpenRecords();
            }
        }
    }

    @Override
    public void onYearChange(int year) {
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request, so the first load-more after a fresh query asks
        // for page 1. The filter is gateId, startTime, endTime and the fixed type ENTRANCE_GUARD
        // joined by commas, with pages of 50.
        pageIndex++;
        String searchRegionId = gateId+","+startTime+","+endTime+"," + "ENTRANCE_GUARD";
        mPresenter.getOpenRecordList("region_id_eq_times_between", searchRegionId, pageIndex + "", "50");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Same reset as loadOpenRecords but without stateView.showLoading(); the refresh header
        // stays until showTravelcordsListContent or showError finishes it.
        items.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pageIndex = 0;
        String searchRegionId = gateId+","+startTime+","+endTime+"," + "ENTRANCE_GUARD";
        mPresenter.getOpenRecordList("region_id_eq_times_between", searchRegionId, pageIndex + "", "50");
    }

    @Override
    public void showError(ApiException e) {
        // Retry reloads from page 0 with the current window, whichever page failed.
        stateView.showRetry();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadOpenRecords();
            }
        });

        // Both are finished as failed, so whichever of refresh or load-more was running stops.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
    }

    @Override
    public void showTravelcordsListContent(OpenRecordListBean response) {
        // Success ends any running refresh or load-more.
        stateView.showContent();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // Page 0 replaces the list, dropping rows left from a previous query.
        if (pageIndex == 0) {
            items.clear();
        }

        // A page shorter than page_size is taken as the last one and disables load-more. With
        // page_size 50, a reply of 12 items appends 12 and stops paging, while a full 50 keeps
        // load-more on. An empty page adds nothing.
        if (response.getItems().size() < response.getPage_size()) {
            if (response.getItems().size() != 0) {
                items.addAll(response.getItems());
            }
            refreshLayout.setEnableLoadmore(false);
        }else {
            refreshLayout.setEnableLoadmore(true);
            items.addAll(response.getItems());
        }

        // The adapter is built on the first reply; later replies only notify it of changes.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<OpenRecordListBean.ItemsBean>(this, items) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, OpenRecordListBean.ItemsBean itemsBean) {
                    // access_time is split on a space and its second part is shown, so it must
                    // contain a space-separated time.
                    holder.getTextView(R.id.tv_time_travel_record).setText(itemsBean.getAccess_time().split(" ")[1]);
                    holder.getTextView(R.id.tv_person_name_travel_record).setText(itemsBean.getOperate_username());
                    holder.getTextView(R.id.tv_person_phone_travel_record).setText(itemsBean.getOperate_user_phone());
                    holder.getTextView(R.id.tv_area_bottom_name_travel_record).setText(itemsBean.getRegion_name());

                    // Access types other than these four leave the way text unchanged.
                    if ("REMOTE_OPEN_DOOR".equals(itemsBean.getAccess_type())) {
                        holder.getTextView(R.id.tv_area_way_travel_record).setText("远程开门");
                    } else if ("SWIPE_CARD".equals(itemsBean.getAccess_type())) {
                        holder.getTextView(R.id.tv_area_way_travel_record).setText("刷卡开门");
                    } else if ("BLUE_TOOTH".equals(itemsBean.getAccess_type())) {
                        holder.getTextView(R.id.tv_area_way_travel_record).setText("蓝牙开门");
                    } else if ("FACE_ID".equals(itemsBean.getAccess_type())) {
                        holder.getTextView(R.id.tv_area_way_travel_record).setText("刷脸开门");
                    }
                }

                @Override
                public int getItemLayoutId(int position) {
                    return R.layout.accesscontrol_adpter_travel_record_list_item;
                }
            };
            recyclerView.setAdapter(adapter);
        } else if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
        // An empty list after a reply switches to the empty view, overriding the showContent call
        // above.
        if (items.size() == 0) {
            stateView.showEmpty();
        }
    }

    /**
     * Shared entry point for date changes, time-window changes and retry. It clears the rows,
     * resets paging and asks for page 0 with the same filter as onRefresh and onLoadmore, showing
     * the loading view until a reply arrives.
     */
    public final void loadOpenRecords() {
        items.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        pageIndex = 0;
        String searchRegionId = gateId+","+startTime+","+endTime+"," + "ENTRANCE_GUARD";
        mPresenter.getOpenRecordList("region_id_eq_times_between", searchRegionId, pageIndex + "", "50");
        stateView.showLoading();
    }
}
