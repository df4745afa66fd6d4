/*
 * Shows the access records for one day: a calendar picks the day, a time picker narrows the range,
 * and each change rewrites startTime/endTime and asks HttpController for page 0 of the
 * "getOpenRecordList" request. Replies come back through responseData, which parses them and
 * appends them to the shared items list behind a lazily built adapter. Pull-to-refresh and
 * load-more move the page counter, and responseData wipes the list only when that counter is 0.
 * Both time strings use the form "Y-M-D HH:MM:SS". Date changes keep the text after the space,
 * while a picked time keeps the date from the calendar's current selection.
 */
package com.meltavel.sc.ui.travelrecord;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltavel.sc.R;
import com.meltavel.sc.api.HttpController;
import com.meltavel.sc.base.NetworkActivity;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.componentservice.utils.YcLogUtil;
import com.meltavel.sc.entity.OpenRecordListEntity;
import com.meltavel.sc.manager.Constant;
import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.componentservice.view.calendarview.Calendar;
import com.meltavel.sc.componentservice.view.calendarview.AccessCalendarView;
import com.dralavel.library.viewType.ProgressActivity;
import com.meltavel.sc.componentservice.view.pickerview.TimePickerView2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 出入记录
 */
@ContentView(R.layout.activity_travel_record_list)
public class TravelRecordListActivity extends NetworkActivity {
    @ViewInject(R.id.tv_time_selected)
    public TextView timeSelectedText;//时间选择
    /**
     * Its getCurYear/getCurMonth/getCurDay values serve as "today": they are the defaults for the
     * intent extras and the upper limit in both calendar listeners.
     */
    @ViewInject(R.id.calendarView)
    public AccessCalendarView calendarView;//日历
    /**
     * Looked up by id rather than injected. The listeners write the visible month into it as
     * "year年month月".
     */
    public TextView optionalText;
    @ViewInject(R.id.typePageProgress)
    public ProgressActivity pageProgress;//进度条
    @ViewInject(R.id.xRecyclerView)
    public XRecyclerView recyclerView;
    /**
     * Page index sent as "$page". It is 0 after sendRequest or a refresh and goes up by one on
     * each load-more. responseData treats 0 as "replace the list" and any other value as "append".
     */
    public int page = 0;
    /**
     * Cleared by the first sendRequest call. Both of its branches send the same page-0 request.
     */
    public boolean firstRequest = true;
    /**
     * Comes from the "selectedId" intent extra, with null turned into "". It is the first field of
     * filter_params in every request.
     */
    public String selectedId = "";
    /**
     * Date part comes from the calendar or the intent, time part from the time picker. Later date
     * changes reuse the text after the space, so this must always keep exactly one space.
     */
    public String startTime = "";
    public String endTime = "";
    /**
     * The adapter holds this same list object. Appending here and then calling
     * notifyDataSetChanged is how new pages appear, so the list is cleared but never replaced.
     */
    public List<OpenRecordListEntity.ItemsBean> items = new ArrayList<>();
    /**
     * Null until the first reply is handled, and set back to null on page-0 replies and in the
     * refresh listener, so the next reply builds a fresh adapter.
     */
    public BaseRecyclerAdapter adapter; //适配器
    public int selectYear;//选择的年
    public int selectMonth;//选择的月
    public int selectDay;//选择的日

    @Override
    public void initViewData() {

        goBack(this, false);
        setPageTitle(this, "出入记录");
        setNeedBackGesture(false);
        optionalText = findViewById(R.id.tv_edit_my_optional);
        optionalText.setVisibility(View.VISIBLE);
        timeSelectedText.setOnClickListener(this);
        // Any of the three date extras that is missing falls back to today's value from the
        // calendar view.
        selectYear = this.getIntent().getIntExtra("selectYear", calendarView.getCurYear());
        selectMonth = this.getIntent().getIntExtra("selectMonth", calendarView.getCurMonth());
        selectDay = this.getIntent().getIntExtra("selectDay", calendarView.getCurDay());
        selectedId = this.getIntent().getStringExtra("selectedId");
        if (selectedId == null) {
            selectedId = "";
        }
        // Numbers are joined without zero padding. Month 3, day 5 of year Y gives "Y-3-5 00:00:00"
        // and "Y-3-5 23:59:59", so the first request covers the whole day.
        startTime = selectYear + "-" + selectMonth + "-" + selectDay + " 00:00:00";
        endTime = selectYear + "-" + selectMonth + "-" + selectDay + " 23:59:59";
        // Moves the calendar to the starting day, which can come from the intent, before the
        // listeners below are registered.
        calendarView.scrollToCalendar(selectYear, selectMonth, selectDay);
        //日期选择监听
        calendarView.setOnDateSelectedListener(new AccessCalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar) {
                // Compares only the day-of-month of the selection with today's. On a match the
                // selection gets the white highlight, and its date is applied without the
                // later-than-today checks that follow.
                if (calendarView.getCurDay() == calendarView.getSelectedCalendar().getDay()) {
                    calendarView.setTextColor(getResources().getColor(R.color.white), getResources().getColor(R.color.gray_33), getResources().getColor(R.color.gray_cc), getResources().getColor(R.color.gray_33), getResources().getColor(R.color.gray_33));
                    calendarView.update();
                    // split(" ")[1] keeps the current time of day. A range of "08:30:00" to
                    // "08:45:59" from the picker carries over to the new date.
                    startTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + startTime.split(" ")[1];
                    endTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + endTime.split(" ")[1];
                    sendRequest(0);
                } else {
                    // Any other day first gets the red highlight. The checks below then compare
                    // year, month and day with today in turn.
                    calendarView.setTextColor(getResources().getColor(R.color.red), getResources().getColor(R.color.gray_33), getResources().getColor(R.color.gray_cc), getResources().getColor(R.color.gray_33), getResources().getColor(R.color.gray_33));
                    calendarView.update();
                    // Any selection later than today, at year, month or day level, is handled the
                    // same way: a toast, a scroll back to today, the white highlight again, the
                    // title reset, and today's date used in place of the choice.
                    if (calendar.getYear() > calendarView.getCurYear()) {
                        showToast("最晚可以选择的日期为今天");
                        calendarView.scrollToCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
                        optionalText.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
                        calendarView.setTextColor(getResources().getColor(R.color.white), getResources().getColor(R.color.gray_33), getResources().getColor(R.color.gray_cc), getResources().getColor(R.color.gray_33), getResources().getColor(R.color.gray_33));
                        calendarView.update();
                        startTime = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay() + " " + startTime.split(" ")[1];
                        endTime = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay() + " " + endTime.split(" ")[1];
                        sendRequest(0);
                    } else if (calendar.getYear() == calendarView.getCurYear()) {
                        if (calendar.getMonth() > calendarView.getCurMonth()) {
                            showToast("最晚可以选择的日期为今天");
                            calendarView.scrollToCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
                            optionalText.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
                            calendarView.setTextColor(getResources().getColor(R.color.white), getResources().getColor(R.color.gray_33), getResources().getColor(R.color.gray_cc), getResources().getColor(R.color.gray_33), getResources().getColor(R.color.gray_33));
                            calendarView.update();
                            startTime = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay() + " " + startTime.split(" ")[1];
                            endTime = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay() + " " + endTime.split(" ")[1];
                            sendRequest(0);
                        } else if (calendar.getMonth() == calendarView.getCurMonth()) {
                            if (calendar.getDay() > calendarView.getCurDay()) {
                                showToast("最晚可以选择的日期为今天");
                                calendarView.scrollToCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
                                optionalText.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
                                calendarView.setTextColor(getResources().getColor(R.color.white), getResources().getColor(R.color.gray_33), getResources().getColor(R.color.gray_cc), getResources().getColor(R.color.gray_33), getResources().getColor(R.color.gray_33));
                                calendarView.update();
                                startTime = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay() + " " + startTime.split(" ")[1];
                                endTime = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay() + " " + endTime.split(" ")[1];
                                sendRequest(0);
                            } else {
                                // Same month and not later than today, so the chosen day is used
                                // as it is.
                                startTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + startTime.split(" ")[1];
                                endTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + endTime.split(" ")[1];
                                sendRequest(0);
                            }
                        } else {
                            // An earlier month of the current year changes the visible month, so
                            // the title follows the selection.
                            optionalText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                            startTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + startTime.split(" ")[1];
                            endTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + endTime.split(" ")[1];
                            sendRequest(0);
                        }
                    } else {
                        // Any earlier year is always accepted, and the title shows the selected
                        // year and month.
                        optionalText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                        startTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + startTime.split(" ")[1];
                        endTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay() + " " + endTime.split(" ")[1];
                        sendRequest(0);
                    }
                }
            }
        });
        // 滑动监听,在月份改变的时候,改变title的数据
        calendarView.setOnDateChangeListener(new AccessCalendarView.OnDateChangeListener() {
            @Override
            public void onDateChange(Calendar calendar) {
                // Year and month are checked separately, so the title changes only when the year
                // is not above the current year and the month number is not above the current
                // month. A later year scrolls back to today.
                if (calendar.getYear() <= calendarView.getCurYear()) {
                    if (calendar.getMonth() <= calendarView.getCurMonth()) {
                        optionalText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                    }
                } else {
                    showToast("最晚可以选择的日期为今天");
                    calendarView.scrollToCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
                    calendarView.update();
                }
            }

            @Override
            public void onYearChange(int year) {

            }
        });
        // initRecyclerView, called at the end of this method, sets a loading listener again
        // through the same call, with its own onRefresh and onLoadMore.
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // This refresh path drops the list and the adapter before sending, so the page-0
                // reply builds a new adapter.
                items.clear();
                adapter = null;
                recyclerView.removeAllViews();
                page = 0;
                // Spaces become %20 so that the time strings fit into the query string. The fields
                // are comma-separated, and "ENTRANCE_GUARD" is always the last one.
                String filter_params = selectedId + "," + startTime.replace(" ", "%20") + "," + endTime.replace(" ", "%20") + "," + "ENTRANCE_GUARD";
                new HttpController().doGet("getOpenRecordList",
                        "https://api.example/pro_app_api/access_logs?filter_name=region_id_eq_times_between&filter_params=" + filter_params + "&$page=" + page + "&$page_size=50",
                        null, "component_egs", TravelRecordListActivity.this);

            }

            @Override
            public void onLoadMore() {
                // Raised before the request is sent, so the reply is handled with page above 0 and
                // added to the items already shown.
                page++;
                String filter_params = selectedId + "," + startTime.replace(" ", "%20") + "," + endTime.replace(" ", "%20") + "," + "ENTRANCE_GUARD";
                new HttpController().doGet("getOpenRecordList",
                        "https://api.example/pro_app_api/access_logs?filter_name=region_id_eq_times_between&filter_params=" + filter_params + "&$page=" + page + "&$page_size=50",
                        null, "component_egs", TravelRecordListActivity.this);
            }
        });
        initRecyclerView();
    }

    /**
     * 请求数据初始化
     */

    @Override
    public void sendRequest(int requestCode) {
        // Only the dialog message is set here. responseData dismisses the dialog when the reply
        // arrives.
        getLoadingDialog().setMessage("正在加载,请稍后...");
        // Clearing first and notifying the adapter keeps the list from showing the old day's
        // records while the new request is pending.
        items.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 0;
        recyclerView.removeAllViews();

        // With selectedId "7" and the whole day 5 of month 3 of year Y, this gives
        // "7,Y-3-5%2000:00:00,Y-3-5%2023:59:59,ENTRANCE_GUARD". Page size is fixed at 50 in the
        // query.
        String filter_params = selectedId + "," + startTime.replace(" ", "%20") + "," + endTime.replace(" ", "%20") + "," + "ENTRANCE_GUARD";
        // After the first call firstRequest is false. Either branch requests page 0 with the same
        // filter.
        if (firstRequest) {
            new HttpController().doGet("getOpenRecordList",
                    "https://api.example/pro_app_api/access_logs?filter_name=region_id_eq_times_between&filter_params=" + filter_params + "&$page=" + page + "&$page_size=50",
                    null, "component_egs", TravelRecordListActivity.this);
            firstRequest = false;
        } else {
            new HttpController().doGet("getOpenRecordList",
                    "https://api.example/pro_app_api/access_logs?filter_name=region_id_eq_times_between&filter_params=" + filter_params + "&$page=" + page + "&$page_size=50",
                    null, "component_egs", TravelRecordListActivity.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewClick(View v) {
        // The picker gives four numbers, read as follows in the code below: date.getYear() is the
        // start hour, the part before the first ":" after the space in time is the start minute,
        // date.getMinutes() is the end hour, and date.getSeconds() is the end minute.
        TimePickerView2 pvTime = new TimePickerView2.Builder(TravelRecordListActivity.this, new TimePickerView2.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String time, Date date, View v) {
                // The end must not come before the start. A later end hour is accepted at once.
                // Equal hours need start minute ≤ end minute, so 08:30–08:45 passes (8 = 8, 30 ≤
                // 45) and so does 08:30–08:30, while 09:00–08:59 is refused.
                if (date.getYear() <= date.getMinutes()) {
                    if (date.getYear() < date.getMinutes() || Integer.parseInt(time.split(" ")[1].split(":")[0]) <= date.getSeconds()) {
                        // The date comes from the calendar's current selection, not from the old
                        // startTime. Values under 10 get a leading "0", and the seconds are fixed
                        // at "00", so 8 and 30 become "08:30:00".
                        startTime = calendarView.getSelectedCalendar().getYear() + "-" + calendarView.getSelectedCalendar().getMonth() + "-" + calendarView.getSelectedCalendar().getDay() + " " + (date.getYear() < 10 ? "0" + date.getYear() : date.getYear()) + ":" + (Integer.parseInt(time.split(" ")[1].split(":")[0]) < 10 ? "0" + time.split(" ")[1].split(":")[0] : time.split(" ")[1].split(":")[0]) + ":" + "00";
                        // End seconds are fixed at "59", so the range includes the whole end
                        // minute: 8 and 45 give "08:45:59".
                        endTime = calendarView.getSelectedCalendar().getYear() + "-" + calendarView.getSelectedCalendar().getMonth() + "-" + calendarView.getSelectedCalendar().getDay() + " " + (date.getMinutes() < 10 ? "0" + date.getMinutes() : date.getMinutes()) + ":" + (date.getSeconds() < 10 ? "0" + date.getSeconds() : date.getSeconds()) + ":" + "59";
                        // The label shows only hours and minutes of both ends, such as "08:30 --
                        // 08:45", with spaces around the dash.
                        timeSelectedText.setText((date.getYear() < 10 ? "0" + date.getYear() : date.getYear()) + ":" + (Integer.parseInt(time.split(" ")[1].split(":")[0]) < 10 ? "0" + time.split(" ")[1].split(":")[0] : time.split(" ")[1].split(":")[0]) + "      --       " + (date.getMinutes() < 10 ? "0" + date.getMinutes() : date.getMinutes()) + ":" + (date.getSeconds() < 10 ? "0" + date.getSeconds() : date.getSeconds()));
                        // Goes through sendRequest, so the list is cleared and page 0 of the new
                        // range is requested.
                        sendRequest(0);
                    } else {
                        showToast("结束时间应当晚于开始时间");
                    }
                } else {
                    showToast("结束时间应当晚于开始时间");
                }
            }
        }).setContentSize(18).setType(new boolean[]{true, false, false, true, true, true}).setLabel("", "", "", "", "", "").setLineSpacingMultiplier(2.0f).setTextXOffset(0, 0, 0, 0, 0, 0).isCenterLabel(true).setDividerColor(Color.DKGRAY).build();
        // The picker opens at the current time each time. It does not start from the range already
        // chosen.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    @Override
    public void responseData(String result, String requestCode) {
        YcLogUtil.e("出入记录列表:" + result);
        // The dialog is dismissed for every request code. Only "getOpenRecordList" is handled
        // below.
        disMissLoadDialog();
        switch (requestCode) {
            case "getOpenRecordList":
                // Page 0 means a new query or a refresh, so the old items and adapter are
                // discarded. Any later page is appended after the existing items.
                if (page == 0) {
                    adapter = null;
                    items.clear();
                    recyclerView.removeAllViews();
                }
                // Both calls are made on every reply, so whichever of the refresh or load-more
                // indicators is running stops.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                // Each parsed item is copied into the shared items list, which keeps the adapter's
                // reference valid.
                OpenRecordListEntity info = GsonUtil.changeGsonToBean(result, OpenRecordListEntity.class);
                for (int i = 0; i < info.getItems().size(); i++) {
                    items.add(info.getItems().get(i));
                }

                // Checks the total list, not just this reply. A later page that comes back empty
                // still leaves the earlier records on screen, and the empty view's button closes
                // the activity.
                if (Lists.isEmpty(items)) {
                    pageProgress.showEmpty(getResources().getDrawable(R.mipmap.ic_no_ticket), Constant.EMPTY_NO_MESSAGE, Constant.EMPTY_BUTTON_CONTENT, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } else {
                    pageProgress.showContent();
                }

                if (adapter == null) {
                    // Built over the same items list. The row layout shows the time part of
                    // access_time (the text after the space), the user's name and phone, and the
                    // region name.
                    adapter = new BaseRecyclerAdapter<OpenRecordListEntity.ItemsBean>(TravelRecordListActivity.this, items) {
                        @Override
                        public int getItemLayoutId(int viewType) {
                            return R.layout.adpter_travel_record_list_item;
                        }

                        @Override
                        public void bindData(RecyclerViewHolder holder, int position, OpenRecordListEntity.ItemsBean item) {
                            holder.getTextView(R.id.tv_time_travel_record).setText(item.getAccess_time().split(" ")[1]);
                            holder.getTextView(R.id.tv_person_name_travel_record).setText(item.getOperate_username());
                            holder.getTextView(R.id.tv_person_phone_travel_record).setText(item.getOperate_user_phone());
                            holder.getTextView(R.id.tv_area_bottom_name_travel_record).setText(item.getRegion_name());
                            //REMOTE_OPEN_DOOR,SWIPE_CARD,BLUE_TOOTH

                            if ("REMOTE_OPEN_DOOR".equals(item.getAccess_type())) {
                                // Three access_type values map to labels. Any other value leaves
                                // the text view as it was.
                                holder.getTextView(R.id.tv_area_way_travel_record).setText("远程开门");

                            } else if ("SWIPE_CARD".equals(item.getAccess_type())) {
                                holder.getTextView(R.id.tv_area_way_travel_record).setText("刷卡开门");
                            } else if ("BLUE_TOOTH".equals(item.getAccess_type())) {
                                holder.getTextView(R.id.tv_area_way_travel_record).setText("蓝牙开门");
                            }
                        }
                    };
                    // Replacing the adapter makes the view rebuild its rows from the new list.
                    recyclerView.setAdapter(adapter);
                } else {
                    // Refresh is skipped only when the view is scrolling and computing a layout at
                    // the same moment. In every other case the appended items are shown at once.
                    if (recyclerView.getScrollState() == XRecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }

    }

    /**
     * recyclerView设置数据都是在这里
     */
    public final void initRecyclerView() {
        // Vertical linear layout. This runs at the end of initViewData, after the calendar
        // listeners are in place.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TravelRecordListActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLoadingMoreEnabled(true);
        // This is the listener registered last with setLoadingListener. Its onRefresh only resets
        // page to 0, and responseData then clears the list when the page-0 reply arrives.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 0;
                // Same filter as sendRequest, built from the current selectedId and time range, so
                // a refresh repeats the latest query from its first page.
                String filter_params = selectedId + "," + startTime.replace(" ", "%20") + "," + endTime.replace(" ", "%20") + "," + "ENTRANCE_GUARD";
                new HttpController().doGet("getOpenRecordList",
                        "https://api.example/pro_app_api/access_logs?filter_name=region_id_eq_times_between&filter_params=" + filter_params + "&$page=" + page + "&$page_size=50",
                        null, "component_egs", TravelRecordListActivity.this);

            }

            @Override
            public void onLoadMore() {
                // The next page is requested with the same filter. Its reply is added to the end
                // because page is no longer 0.
                page++;
                String filter_params = selectedId + "," + startTime.replace(" ", "%20") + "," + endTime.replace(" ", "%20") + "," + "ENTRANCE_GUARD";
                new HttpController().doGet("getOpenRecordList",
                        "https://api.example/pro_app_api/access_logs?filter_name=region_id_eq_times_between&filter_params=" + filter_params + "&$page=" + page + "&$page_size=50",
                        null, "component_egs", TravelRecordListActivity.this);
            }
        });
    }

}
