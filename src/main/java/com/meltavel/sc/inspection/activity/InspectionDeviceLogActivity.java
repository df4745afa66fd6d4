/*
 * Shows one device's log as a paged list. A calendar overlay filters the list by day. The device
 * id and provider key come from the launching intent, and the selected date and filter are kept in
 * fields. All of them are joined into one comma-separated query value that every call to
 * mPresenter.getDeviceLogList sends. The presenter answers through showGetDeviceLogContent or
 * showError. These either replace or extend logList, and pageIndex, logList and adapter are shared
 * by every load path. The toolbar's right icon, the backdrop, a date pick and the reset text
 * switch between the calendar and the list by bringing one layout to the front.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionDeviceLogBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionDeviceLogBean.ListDataBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.calendarview.AccessCalendarView;
import com.meltavel.sc.componentservice.view.calendarview.Calendar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionDeviceLogModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionDeviceLogPresenterIml;
import com.meltavel.smart_sdk.SmartSdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 巡检-设备日志
 */
@Route(path = "/inspection/InspectionDeviceLogActivity")
public class InspectionDeviceLogActivity extends MvpBaseActivity<InspectionDeviceLogPresenterIml,InspectionDeviceLogModelIml >  implements
        AccessCalendarView.OnDateSelectedListener
        , AccessCalendarView.OnDateChangeListener
        , InspectionContract.InspectionDeviceLogView {

    public FraToolBar toolbar;

    /**
     * 标题布局
     */
    public TextView dateText , dateRightText;
    public ImageView datePreImage , dateNextImage;
    public RelativeLayout dateLayout;
    public LinearLayout infoLayout;
    public AccessCalendarView calendarView;
    /**
     * True while dateLayout is in front (calendar open), false while infoLayout is. Every handler
     * that changes the front layout updates this flag with it.
     */
    public boolean calendarShowing = false;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Stays null until the first non-empty page arrives. A null adapter tells updateAdapter to
     * build a new one.
     */
    public BaseRecyclerAdapter<ListDataBean> adapter;

    /**
     * 无数据布局
     */
    public LinearLayout noDataLayout;
    public TextView noDataText;

    @Autowired(name = "paramter")
    public String extraParameter;

    public String deviceId;
    public String providerKey;

    /**
     * The list that DeviceLogAdapter is built on. Each page from the presenter is appended to it,
     * and it is cleared when page 0 arrives.
     */
    public List<ListDataBean> logList = new ArrayList<>();
    /**
     * Zero-based page number, sent as a string. Load-more increments it before the request, and
     * showError undoes that increment.
     */
    public int pageIndex = 0;
    public String pageSize = "10";
    /**
     * Empty until a calendar day is picked, then year-month-day without zero padding. It is the
     * first field of the query value.
     */
    public String selectedDate = "";
    /**
     * Second field of the query value. The code here only resets it to empty.
     */
    public String selectedFilter = "";

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_device_log;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before the fields marked @Autowired are read.
        ARouter.getInstance().inject(this);
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.getTitleTextView().setText("设备日志");
        // getStringExtra returns null when the extra is absent, so deviceId and providerKey may be
        // null.
        deviceId = getIntent().getStringExtra("device_id");
        providerKey = getIntent().getStringExtra("provider_key");
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.getRightTextView().setVisibility(View.VISIBLE);
        toolbar.getRight2TextView().setVisibility(View.GONE);
        toolbar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        toolbar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_gray_6c));
        toolbar.getRightTextView().setText(R.string.common_inspection_repair_calendar);
        toolbar.getRightTextView().setTypeface(iconfont);
        // Toggles the calendar overlay. On opening, today is marked with a scheme colour before
        // the calendar is shown.
        toolbar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calendarShowing){
                    infoLayout.bringToFront();
                    calendarShowing = false;
                }else {
                    dateLayout.bringToFront();
                    List<Calendar> markList = new ArrayList<>();
                    // Assumes getCurrentStringDay returns year, month and day separated by '-'.
                    // Index 0, 1 and 2 of the split become the year, month and day.
                    markList.add(createCalendar(Integer.parseInt(MyDateUtils.getCurrentStringDay().split("-")[0]),
                            Integer.parseInt(MyDateUtils.getCurrentStringDay().split("-")[1]),
                            Integer.parseInt(MyDateUtils.getCurrentStringDay().split("-")[2]),
                            0x33347AEB, ""));
                    calendarView.setSchemeDate(markList);
                    calendarShowing = true;
                }
            }
        });
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping this view closes the calendar only when it is open. A tap while the list is
        // shown does nothing.
        findViewById(R.id.v_dialog_calendarView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (calendarShowing){
                    infoLayout.bringToFront();
                    calendarShowing = false;
                }
            }
        });

        dateText = (TextView) findViewById(R.id.tv_inspection_date);
        dateRightText = (TextView) findViewById(R.id.tv_inspection_date_right);
        dateRightText.setVisibility(View.INVISIBLE);
        dateLayout = (RelativeLayout) findViewById(R.id.rl_inspection_log_date);
        infoLayout = (LinearLayout) findViewById(R.id.ll_inspection_log_info);
        // Starts with the list in front, which matches calendarShowing being false.
        infoLayout.bringToFront();
        calendarView = (AccessCalendarView) findViewById(R.id.dialog_calendarView);
        // initCalendar registers this activity as the date-selected listener, and the listener set
        // further down is registered after it.
        initCalendar();

        datePreImage = (ImageView) findViewById(R.id.iv_inspection_date_pre);
        datePreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToPre();
            }
        });
        dateNextImage = (ImageView) findViewById(R.id.iv_inspection_date_next);
        dateNextImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToNext();
            }
        });

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-down restarts from page 0, so showGetDeviceLogContent clears logList before adding
        // the answer.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 0;
                refreshData();
            }
        });

        // Asks for the next page. If it fails, showError steps pageIndex back, so the same page is
        // requested on the next try.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                pageIndex ++;
                refreshData();
            }
        });

        calendarView.setOnDateSelectedListener(new AccessCalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar) {
                // Only acts while the overlay is open. Picking a day restarts paging at 0 and
                // shows the reset text.
                if (calendarShowing){
                    pageIndex = 0;
                    dateText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
                    infoLayout.bringToFront();
                    calendarShowing = false;
                    dateRightText.setVisibility(View.VISIBLE);
                    DialogHelper.showProgressPayDil(InspectionDeviceLogActivity.this, "请稍后…");
                    // Month and day are concatenated as plain ints, so the fifth day of month
                    // three becomes year-3-5.
                    selectedDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                    // Field order is date, filter, device id, provider key. Null ids are sent as
                    // empty fields.
                    String queryValue = selectedDate + "," + selectedFilter + "," + (deviceId == null ? "" : deviceId) + "," + (providerKey == null ? "" : providerKey);
                    mPresenter.getDeviceLogList(pageIndex + "" ,pageSize, "start_time_and_end_time_and_device_id_eq_provider_key", queryValue);
                }
            }
        });

        dateRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the date and filter and reloads page 0. logList is cleared here as well
                // as when page 0 arrives.
                dateRightText.setVisibility(View.INVISIBLE);
                infoLayout.bringToFront();
                calendarShowing = false;
                // Returns the calendar to the current month before the view is reset for its next
                // opening.
                calendarView.scrollToCurrent();
                calendarView.setIsFirst(InspectionDeviceLogActivity.this , true);
                selectedFilter = "";
                selectedDate = "";
                pageIndex = 0;
                logList.clear();
                DialogHelper.showProgressPayDil(InspectionDeviceLogActivity.this, "请稍后…");
                String queryValue = selectedDate + "," + selectedFilter + "," + (deviceId == null ? "" : deviceId) + "," + (providerKey == null ? "" : providerKey);
                mPresenter.getDeviceLogList(pageIndex + "" ,pageSize, "start_time_and_end_time_and_device_id_eq_provider_key", queryValue);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.rv_device_log);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this , LinearLayoutManager.VERTICAL , false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this , DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this , R.drawable.common_shape_rv_divide_grayf5));
        recyclerView.addItemDecoration(dividerItemDecoration);

        noDataLayout = (LinearLayout) findViewById(R.id.ll_device_log_no_data);
        noDataText = (TextView) findViewById(R.id.tv_device_log_no_data);
        noDataText.setText("暂无设备日志");
        DialogHelper.showProgressPayDil(InspectionDeviceLogActivity.this, "请稍后…");
        // First load, with empty date and filter. Unlike the date and reset paths, a null deviceId
        // or providerKey is concatenated here and appears as the text null.
        String queryValue = selectedDate + "," + selectedFilter + "," + deviceId + "," + providerKey;
        mPresenter.getDeviceLogList(pageIndex + "" ,pageSize, "start_time_and_end_time_and_device_id_eq_provider_key", queryValue);


    }

    /**
     * Shows the no-data layout when logList is empty and the recycler otherwise. Only one of the
     * two is visible at a time.
     */
    public final void initViewData() {
        if (logList.size() == 0){
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化日历控件
     */
    public final void initCalendar() {
        calendarView.setOnDateChangeListener(this);
        calendarView.setOnDateSelectedListener(this);
        calendarView.setIsDateClickable(this, true);
        calendarView.setAfterTodayNotClick(true);
        // Allows browsing from January fifty years before the current year up to the current
        // month.
        calendarView.setRange(calendarView.getCurYear() - 50, 1, calendarView.getCurYear(), calendarView.getCurMonth());
    }

    /**
     * Builds a calendar entry for marking a day. The colour and the inf text become its scheme.
     */
    public final Calendar createCalendar(int year, int month, int day, int color, String inf) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setToday(MyDateUtils.getCurrentStringDay());
        calendar.setSchemeColor(color);
        calendar.setScheme(inf);
        calendar.setIsClickable(true);
        return calendar;
    }

    //日历的点击和切换事件
    @Override
    public void onDateChange(Calendar calendar) {
        dateText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
    }

    @Override
    public void onYearChange(int year) {

    }

    @Override
    public void onDateSelected(Calendar calendar) {
        dateText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
    }

    /**
     * Used by pull-to-refresh and load-more. It reuses the current date and filter, so paging
     * stays within the chosen day.
     */
    public final void refreshData() {
        DialogHelper.showProgressPayDil(InspectionDeviceLogActivity.this, "请稍后…");
        String queryValue = selectedDate + "," + selectedFilter + "," + deviceId + "," + providerKey;
        mPresenter.getDeviceLogList(pageIndex + "" ,pageSize, "start_time_and_end_time_and_device_id_eq_provider_key", queryValue);
        // Both pull indicators are closed as soon as the request is sent. The progress dialog
        // stays until showError or showGetDeviceLogContent stops it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(ApiException errMsg) {
        DialogHelper.stopProgressMD();
        // Rolls back a load-more increment; page 0 is left as is. Example: a failed request for
        // page 2 sets pageIndex to 1, so the next load-more asks for page 2 again.
        if (pageIndex > 0) {
            pageIndex--;
        }
    }

    @Override
    public void showGetDeviceLogContent(InspectionDeviceLogBean deviceLogBean) {
        DialogHelper.stopProgressMD();
        // A first page replaces everything. Dropping the adapter makes updateAdapter attach a
        // fresh one bound to logList.
        if (pageIndex == 0){
            logList.clear();
            adapter = null;
            initViewData();
        }
        // Later pages are appended, so the list grows by up to pageSize entries per load.
        logList.addAll(deviceLogBean.getListData());
        if (logList.size() == 0){
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            updateAdapter();
        }
    }

    /**
     * Creates and attaches the adapter on first use. Afterwards it only notifies the existing one,
     * which shares logList.
     */
    public final void updateAdapter() {
        if (null == adapter) {
            adapter = new DeviceLogAdapter(mContext, logList);
            recyclerView.setAdapter(adapter);
        } else if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
        // Runs on every update, so the click listener is replaced each time rather than added
        // again.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) {
                // Without this permission the tap only shows a toast and no screen opens.
                if (!SmartSdk.getInstance().getCommonService().checkPermission("FMP" ,"DEVICE/DETAIL/SERVICE/DETAIL","")) {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
                // The clicked position indexes logList directly, because the adapter was built on
                // that same list.
                ARouter.getInstance().build("/inspection/InspectionDeviceLogDetailsActivity").withString("log_id",logList.get(postion).getLog_id()).navigation();
            }
        });
    }

    /**
     * Renders each entry's time and a one-line summary of its series values.
     */
    class DeviceLogAdapter extends BaseRecyclerAdapter<ListDataBean>{

        public DeviceLogAdapter(Context ctx, List<ListDataBean> datas) {
            super(ctx, datas);
        }

        @Override
        public void bindData(RecyclerViewHolder holder, int position, ListDataBean bean) {
            holder.getTextView(R.id.tv_item_inspection_log_time).setText(bean.getLog_time());
            TextView contentText = holder.getTextView(R.id.tv_item_inspection_log_content);
            StringBuilder contentStrBuilder = new StringBuilder();
            // Tracing the loop: one entry is shown alone. Two to four entries are joined with 、.
            // Five or more show the first five, the fifth followed by 等。. For example, seven
            // entries give a、b、c、d、e等。 and drop the last two.
            if (bean.getLog_list() != null){
                for (int i = 0;i < bean.getLog_list().size();i++){
                    if (bean.getLog_list().size() == 1){
                        String info = resolveParam(bean.getLog_list().get(0).getSeries_name(),
                                bean.getLog_list().get(0).getSeries_value(),
                                bean.getLog_list().get(0).getSeries_unit());
                        contentStrBuilder.append(info);
                        break;
                    }
                    // The last of up to four entries is written without a separator.
                    if (i == bean.getLog_list().size() - 1 && bean.getLog_list().size() < 5){
                        String info = resolveParam( bean.getLog_list().get(i).getSeries_name(),
                                bean.getLog_list().get(i).getSeries_value(),
                                bean.getLog_list().get(i).getSeries_unit());
                        contentStrBuilder.append(info);
                        break;
                    }
                    // Also reached when there are exactly five entries, because the branch above
                    // only handles lists shorter than five.
                    if (i == 4){
                        String info = resolveParam(bean.getLog_list().get(i).getSeries_name(),
                                bean.getLog_list().get(i).getSeries_value(),
                                bean.getLog_list().get(i).getSeries_unit());
                        contentStrBuilder.append(info);
                        contentStrBuilder.append("等。");
                        break;
                    }
                    String info = resolveParam(bean.getLog_list().get(i).getSeries_name(),
                            bean.getLog_list().get(i).getSeries_value(),
                            bean.getLog_list().get(i).getSeries_unit());
                    contentStrBuilder.append(info);
                    contentStrBuilder.append("、");
                }
                // An empty but non-null list never enters the loop and leaves the text empty.
                contentText.setText(contentStrBuilder.toString());
            }else {
                contentText.setText("暂无日志数据");
            }

        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.inspection_item_device_log;
        }
    }

    /**
     * Returns the text for one series entry. It falls back to a not-found message plus the value
     * when both the name and the unit are blank.
     */
    public final String resolveParam(String paramName , String paramValue , String paramUnit){
        String text = "";
        if (StringUtils.isBlank(paramName) && StringUtils.isBlank(paramUnit)){
            text = "未找到对应参数" + (paramValue == null ? "" : paramValue);
        }else if (paramUnit != null && paramUnit.contains("{")) {
            // the unit holds a JSON object that maps the value to its text
            try {
                // The value is used as the key. For example, a unit of {"1":"on"} and a value of 1
                // give the name followed by on.
                text = paramName + new JSONObject(paramUnit).getString(paramValue);
            } catch (JSONException e) {
                // If parsing or the key lookup fails, the empty default is returned.
                e.printStackTrace();
            }
        }else {
            // Plain concatenation. For example, name Temp, value 25 and unit C give Temp25C.
            text = paramName + paramValue + paramUnit;
        }
        return text;
    }
}
