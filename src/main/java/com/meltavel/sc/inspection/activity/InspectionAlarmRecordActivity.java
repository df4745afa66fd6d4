/*
 * Lists alarm records for one device page by page, with an optional day filter picked from a
 * calendar overlay. initView wires up the toolbar, calendar, pull-to-refresh and list, then asks
 * the presenter for page 0. Every request calls mPresenter.getDeviceAlarmRecord with the page
 * index, the page size, a fixed filter key and a comma-joined filter string, and the answer comes
 * back through showGetDeviceAlarmRecordContent or showError. The shared state is pageIndex,
 * alarmList, adapter, selectedDate, extraFilter and calendarVisible: a page-0 response replaces
 * the list, and later pages append to it. The calendar overlay and the record list share one area,
 * and calendarVisible tracks which of them is in front.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAlarmBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.calendarview.AccessCalendarView;
import com.meltavel.sc.componentservice.view.calendarview.Calendar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionAlarmModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.InspectionAlarmPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class InspectionAlarmRecordActivity extends MvpBaseActivity<InspectionAlarmPresenterImpl, InspectionAlarmModelImpl> implements InspectionContract.InspectionAlarmView, AccessCalendarView.OnDateChangeListener, AccessCalendarView.OnDateSelectedListener {
    public FraToolBar toolBar;

    /**
     * Device whose alarms are listed, read from the "device_id" extra; it is the third field of
     * every filter string.
     */
    public String deviceId;

    public TextView noDataText;
    public RecyclerView recyclerView;
    /**
     * Built lazily by updateRecordList and set to null by a page-0 response, so the next update
     * creates a fresh adapter over alarmList.
     */
    public BaseRecyclerAdapter<InspectionAlarmBean.ListDataBean> adapter;
    public SmartRefreshLayout refreshLayout;//下拉刷新控件
    public LinearLayout noDataLayout;//空布局父布局

    /**
     * Handed to the adapter and also read by position in the item click handler, so it must match
     * what the list shows.
     */
    public List<InspectionAlarmBean.ListDataBean> alarmList = new ArrayList<>();//告警数据
    /**
     * Zero-based page to request; 0 means a fresh load that replaces the list, load-more adds one,
     * and a failed request takes it back.
     */
    public int pageIndex = 0;
    /**
     * Kept as text because the presenter takes its page values as strings; pageIndex is turned
     * into text the same way when sent.
     */
    public String pageSize = "20";

    public TextView dateRightText;
    public RelativeLayout dateLayout;
    public LinearLayout infoLayout;
    public TextView dateText;
    public ImageView preButton;
    public ImageView nextButton;
    public AccessCalendarView calendarView;
    /**
     * True while the calendar overlay is in front; every handler that closes it brings infoLayout
     * forward and clears this flag.
     */
    public boolean calendarVisible = false;
    /**
     * Day picked on the calendar as year-month-day without zero padding, or empty for no day
     * filter; it is the first field of the filter string.
     */
    public String selectedDate = "";
    /**
     * Second field of the filter string; the only value this screen ever assigns to it is empty.
     */
    public String extraFilter = "";

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_device_alarm;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Icon font from assets, used by the toolbar's right text so that the calendar string
        // resource renders as a glyph.
        iconfont = Typeface.createFromAsset(getAssets(),"iconfont/iconfont.ttf");

        toolBar = findViewById(R.id.toolbar);
        //回显头部标题
        toolBar.getTitleTextView().setText("告警记录");
        toolBar.setLeftIcon(R.drawable.back_black);
        //获取传进来的数据
        Intent intent = getIntent();
        // Null when the caller passed no such extra.
        deviceId = intent.getStringExtra("device_id");

        //设置头部样式
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.getRightTextView().setVisibility(View.VISIBLE);
        toolBar.getRight2TextView().setVisibility(View.GONE);

        toolBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        toolBar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_gray_6c));
        toolBar.getRightTextView().setText(R.string.common_inspection_repair_calendar);
        toolBar.getRightTextView().setTypeface(iconfont);
        toolBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the calendar button hides the overlay again by raising the list
                // area above it.
                if(calendarVisible){
                    infoLayout.bringToFront();
                    calendarVisible = false;
                }else{
                    //右上角日期按钮点击事件显示Calendar
                    dateLayout.bringToFront();
                    //标记今天的日期
                    List<Calendar> calendarList = new ArrayList<>();
                    // Splits the current day string on '-' and reads fields 0, 1 and 2 as year,
                    // month and day, so it depends on that format; today's entry is the only one
                    // passed to setSchemeDate.
                    Calendar calendar = buildCalendar(Integer.parseInt(MyDateUtils.getCurrentStringDay().split("-")[0]), Integer.parseInt(MyDateUtils.getCurrentStringDay().split("-")[1]), Integer.parseInt(MyDateUtils.getCurrentStringDay().split("-")[2]), 0x33347AEB, "");
                    calendarList.add(calendar);
                    calendarView.setSchemeDate(calendarList);
                    calendarVisible = true;
                }
            }
        });
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //头部返回按钮点击事件
                finish();
            }
        });
        // Tapping the dimmed area around the calendar closes it the same way as the toolbar
        // button.
        findViewById(R.id.v_dialog_calendarView).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //calendar蒙层点击
                        if(calendarVisible){
                            infoLayout.bringToFront();
                            calendarVisible = false;
                        }
                    }
                }
        );

        dateText = findViewById(R.id.tv_inspection_date);
        dateRightText = findViewById(R.id.tv_inspection_date_right);
        dateRightText.setVisibility(View.INVISIBLE);
        dateLayout = findViewById(R.id.rl_alarm_record_date);
        infoLayout = findViewById(R.id.ll_alarm_record_info);
        // The list area starts in front, so the calendar stays hidden until the toolbar button
        // raises dateLayout.
        infoLayout.bringToFront();
        calendarView = findViewById(R.id.dialog_calendarView);
        // Must run after calendarView is found; it registers the activity's own change and
        // selection listeners and sets the clickable range.
        setupCalendar();
        preButton = findViewById(R.id.iv_inspection_date_pre);
        preButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToPre();
            }
        });
        nextButton = findViewById(R.id.iv_inspection_date_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToNext();
            }
        });



        //下拉刷新
        refreshLayout = findViewById(R.id.refreshLayout);
        //设置样式
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull resets to page 0, so the response clears and rebuilds the list.
                pageIndex = 0;
                refreshData();
            }
        });

        //上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; showError decrements it back if that request
                // fails.
                pageIndex += 1;
                refreshData();
            }
        });

        //日期选中事件监听
        calendarView.setOnDateSelectedListener(new AccessCalendarView.OnDateSelectedListener(){
            @Override
            public void onDateSelected(Calendar calendar) {
                // Acts only while the overlay is open; this listener is set after setupCalendar
                // registered the activity for the same event. A pick resets to page 0, shows the
                // reset control and requests that day: for year Y, month 3, day 7 the filter is
                // "Y-3-7," plus "," and the device id, with an empty third field when the id is
                // null.
                if (calendarVisible) {
                    pageIndex = 0;
                    //显示选中的年月
                    dateText.setText(calendar.getYear()+"年"+calendar.getMonth()+"月");
                    infoLayout.bringToFront();
                    calendarVisible = false;
                    dateRightText.setVisibility(View.VISIBLE);
                    DialogHelper.showProgressPayDil(InspectionAlarmRecordActivity.this,"请稍等...");
                    selectedDate = calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay();
                    String filter = selectedDate+","+extraFilter+","+(deviceId == null ? "" : deviceId);
                    mPresenter.getDeviceAlarmRecord(pageIndex+"",pageSize, "start_time_bew_and_end_time_and_device_id_eq",filter);
                }
            }
        });

        // Reset control: clears the day filter and goes back to the unfiltered list. It empties
        // alarmList and shows the empty layout at once, so old records are not shown while page 0
        // of all records loads.
        dateRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateRightText.setVisibility(View.INVISIBLE);
                infoLayout.bringToFront();
                calendarVisible = false;
                calendarView.scrollToCurrent();
                calendarView.setIsFirst(InspectionAlarmRecordActivity.this,true);
                extraFilter = "";
                selectedDate = "";
                pageIndex = 0;
                alarmList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Shows the no-data layout now that the list is empty.
                initViewData();
                DialogHelper.showProgressPayDil(InspectionAlarmRecordActivity.this,"请稍等...");
                String filter = selectedDate+","+extraFilter+","+(deviceId == null ? "" : deviceId);
                mPresenter.getDeviceAlarmRecord(pageIndex+"",pageSize, "start_time_bew_and_end_time_and_device_id_eq",filter);
            }
        });

        //给recyclerView设置布局样式  纵向排列
        recyclerView = findViewById(R.id.rv_alarm_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // Item changes do not resize the RecyclerView itself, so it can skip re-measuring when the
        // adapter changes.
        recyclerView.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_rv_divide_grayf5));
        recyclerView.addItemDecoration(dividerItemDecoration);

        noDataLayout = findViewById(R.id.ll_alarm_record_no_data);
        noDataText = findViewById(R.id.tv_alarm_record_no_data);
        noDataText.setText("暂无告警记录");
        DialogHelper.showProgressPayDil(this,"请稍等...");

        // First load: both filter parts are still empty, so the string is two commas followed by
        // deviceId, joined as is.
        String filter = selectedDate+","+extraFilter+","+deviceId;
        mPresenter.getDeviceAlarmRecord(pageIndex+"",pageSize, "start_time_bew_and_end_time_and_device_id_eq",filter);
    }

    @Override
    public void showError(ApiException e) {
        // On error the progress dialog is stopped and the list keeps whatever it showed before. A
        // failed load-more undoes its increment so the next load-more asks for the same page again.
        DialogHelper.stopProgressMD();
        if (pageIndex > 0) {
            pageIndex--;
        }
    }

    /**
     * Not used by this screen; its body does nothing.
     */
    @Override
    public void showGetDeviceAlarmMsgContent(InspectionAlarmBean deviceAlarmMsg) {

    }

    @Override
    public void showGetDeviceAlarmRecordContent(InspectionAlarmBean deviceAlarmRecord) {
        DialogHelper.stopProgressMD();
        // A page-0 response replaces everything; dropping the adapter makes updateRecordList build
        // a new one and attach it.
        if(pageIndex == 0){
            //刷新需要清空数据
            alarmList.clear();
            adapter = null;
        }
        // Later pages append; getListData() must not be null here, because addAll throws on null.
        alarmList.addAll(deviceAlarmRecord.getListData());
        //设置有无数据来显示recyclerview
        initViewData();
        //设置列表信息
        updateRecordList();
    }

    /**
     * Year changes need no handling here.
     */
    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onDateChange(Calendar calendar) {
        // Keeps the header label in year年month月 form as the calendar moves.
        dateText.setText(calendar.getYear()+"年"+calendar.getMonth()+"月");
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        dateText.setText(calendar.getYear()+"年"+calendar.getMonth()+"月");
    }

    /**
     * Builds one clickable scheme entry for a day, stamped with today's date string and the given
     * colour and title, for use with setSchemeDate.
     */
    public final Calendar buildCalendar(int year,int month,int day,int color,String title){
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setToday(MyDateUtils.getCurrentStringDay());
        calendar.setSchemeColor(color);
        calendar.setScheme(title);
        calendar.setIsClickable(true);
        return calendar;
    }

    public final void setupCalendar() {
        calendarView.setOnDateChangeListener(this);
        calendarView.setOnDateSelectedListener(this);

        // Days are clickable, but not after today. The viewable range runs from January fifty
        // years back to the current month: with current year N and month M, that is N-50/1 to N/M.
        calendarView.setIsDateClickable(InspectionAlarmRecordActivity.this,true);
        //今天之后的日期不可点击
        calendarView.setAfterTodayNotClick(true);

        //设置可以预览的时间
        calendarView.setRange(calendarView.getCurYear()-50, 1, calendarView.getCurYear(), calendarView.getCurMonth());
    }

    /**
     * Shows either the empty layout or the list, decided only by the size of alarmList; callers
     * run it after each change to the list.
     */
    public final void initViewData() {
        if(alarmList.size()==0){
            noDataLayout.setVisibility(View.VISIBLE);
            //没有数据的时候隐藏空的rv
            recyclerView.setVisibility(View.GONE);
        }else {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 封装更新记录列表的逻辑
     */
    public final void updateRecordList() {
        //设置适配器
        if (adapter == null) {
            // Created only when adapter is null, which happens on the first response or after a
            // page-0 response.
            adapter = new BaseRecyclerAdapter<InspectionAlarmBean.ListDataBean>(mContext,alarmList) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, InspectionAlarmBean.ListDataBean listDataBean) {
                    // Rows are recycled, so later branches set visibility and colours on both
                    // paths. A blank status is treated like a handled one for the level tag and
                    // the name colour.
                    if (StringUtils.isBlank(listDataBean.getStatus()) || listDataBean.getStatus().equals("handle")) {
                        holder.getTextView(R.id.tv_item_inspection_alarm_level).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_item_inspection_alarm_name).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                    }

                    // Maps the four known levels to their label text, text colour and badge
                    // background.
                    if ("prompt".equals(listDataBean.getMessage_level())) {
                        holder.getTextView(R.id.tv_item_inspection_alarm_level).setText("提示");
                        holder.getTextView(R.id.tv_item_inspection_alarm_level).setTextColor(getResources().getColor(R.color.common_color_gray_6c));
                        holder.getTextView(R.id.tv_item_inspection_alarm_level).setBackground(getResources().getDrawable(R.drawable.common_shape_gray_radius2_bg));
                    } else if ("general".equals(listDataBean.getMessage_level())) {
                        holder.getTextView(R.id.tv_item_inspection_alarm_level).setText("一般");
                        holder.getTextView(R.id.tv_item_inspection_alarm_level).setTextColor(getResources().getColor(R.color.common_color_34));
                        holder.getTextView(R.id.tv_item_inspection_alarm_level).setBackground(getResources().getDrawable(R.drawable.common_shape_blue_radius2_bg));
                    } else if ("important".equals(listDataBean.getMessage_level())) {
                        holder.getTextView(R.id.tv_item_inspection_alarm_level).setText("重要");
                        holder.getTextView(R.id.tv_item_inspection_alarm_level).setTextColor(getResources().getColor(R.color.common_color_yellow_f90));
                        holder.getTextView(R.id.tv_item_inspection_alarm_level).setBackground(getResources().getDrawable(R.drawable.common_shape_yellow_radius2_bg));
                    } else if ("urgent".equals(listDataBean.getMessage_level())) {
                        holder.getTextView(R.id.tv_item_inspection_alarm_level).setText("紧急");
                        holder.getTextView(R.id.tv_item_inspection_alarm_level).setTextColor(getResources().getColor(R.color.common_color_red_f7));
                        holder.getTextView(R.id.tv_item_inspection_alarm_level).setBackground(getResources().getDrawable(R.drawable.common_shape_radius2_red_box));
                    }

                    holder.getTextView(R.id.tv_item_inspection_alarm_name).setText(listDataBean.getMessage_type());

                    holder.getTextView(R.id.tv_item_inspection_alarm_state).setText(statusToText(listDataBean.getStatus()));
                    if("handle".equals(listDataBean.getStatus())){
                        //已处理
                        holder.getTextView(R.id.tv_item_inspection_alarm_level).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_item_inspection_alarm_name).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                        holder.getTextView(R.id.tv_item_inspect_alarm_body).setTextColor(getResources().getColor(R.color.common_color_gray_99));
                        holder.getTextView(R.id.tv_item_inspect_alarm_receiver).setTextColor(getResources().getColor(R.color.common_color_gray_99));
                        holder.getTextView(R.id.tv_item_inspection_alarm_state).setTextColor(getResources().getColor(R.color.common_color_gray_99));
                    }else{
                        // For rows not yet handled, the level tag shows only when a level is
                        // present, undoing a hide left over from a recycled handled row.
                        holder.getTextView(R.id.tv_item_inspection_alarm_level).setVisibility(StringUtils.isBlank(listDataBean.getMessage_level()) ? View.GONE : View.VISIBLE);
                        holder.getTextView(R.id.tv_item_inspection_alarm_name).setTextColor(getResources().getColor(R.color.common_color_gray_33));
                        holder.getTextView(R.id.tv_item_inspect_alarm_body).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                        holder.getTextView(R.id.tv_item_inspect_alarm_receiver).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                        holder.getTextView(R.id.tv_item_inspection_alarm_state).setTextColor(getResources().getColor(R.color.common_color_34));
                    }
                    // Device name, serial number and message body are joined with no separator.
                    holder.getTextView(R.id.tv_item_inspect_alarm_body).setText(listDataBean.getDevice_name()+listDataBean.getSerial_number()+listDataBean.getMessage_body());
                    holder.getTextView(R.id.tv_item_inspect_alarm_time).setText(listDataBean.getMessage_time());
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_alarm_record;
                }
            };
            recyclerView.setAdapter(adapter);
        } else if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }

        //设置点击事件
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转具体告警记录条目详情页面activity
                Intent intent = new Intent(InspectionAlarmRecordActivity.this,InspectionAlarmRecordDetailsActivity.class);
                // Passes the record's message id and contact, a marker naming this screen as the
                // entry point, and the device address taken from this screen's own intent.
                intent.putExtra("alarm_message_id",alarmList.get(position).getMessage_id());
                intent.putExtra("device_alarm_enter","InspectionAlarmRecordActivity");
                intent.putExtra("alarm_user_name",alarmList.get(position).getUser_name());
                intent.putExtra("alarm_user_phone",alarmList.get(position).getUser_phone());
                intent.putExtra("device_address",getIntent().getStringExtra
                        ("device_address"));
                InvokeStartActivityUtils.startActivity(InspectionAlarmRecordActivity.this, intent, false);
            }
        });
    }

    /**
     * status转状态文字
     *
     * @param status 状态
     * @return 状态文字
     */
    public final String statusToText(String status) {
        // Blank or unrecognised statuses give an empty string.
        String text = "";
        if (!StringUtils.isBlank(status)) {
            if (status.equals("unprocessed")) {
                text = "待处理";
            } else if (status.equals("processing")) {
                text = "处理中";
            } else if (status.equals("handle")) {
                text = "已处理";
            }
        }

        return text;
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the view's Context.
        return this;
    }

    /**
     * 下拉刷新数据
     */
    public final void refreshData() {
        // Sends the current page with the same filter layout that initView uses.
        DialogHelper.showProgressPayDil(this,"请稍等...");
        String filter = selectedDate+","+extraFilter+","+deviceId;
        mPresenter.getDeviceAlarmRecord(pageIndex+"",pageSize, "start_time_bew_and_end_time_and_device_id_eq",filter);
        // Both refresh-layout indicators stop as soon as the request is sent, not when it answers;
        // the progress dialog covers the wait until showGetDeviceAlarmRecordContent or showError
        // stops it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
