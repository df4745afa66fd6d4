/*
 * Shows one month's attendance totals in five expandable sections, four of which also show a
 * record list that is fetched only when the section is opened. initView wires the views, sets
 * startDate and endDate to the first and last day of the current month, and asks the presenter for
 * the totals; showGetClockRecordTotal stores them in summary. Opening a section calls
 * loadRecordList when summary reports a positive count and the list is empty, and
 * showGetClockRecordList turns the reply into TestBean rows. switchMonth shifts the range, reloads
 * the totals and calls resetViews. resetViews uses pendingListTypes and staleListTypes so that
 * list replies for the old month are dropped.
 */
package com.meltavel.sc.oacomponent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceClockRecordTotalRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceRecordListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.adapter.AttendanceStatisticsListAdapter;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.OAAttendanceStatistcsModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.OAAttendanceStatisticsPresenterImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AttendanceStatisticsActivity extends MvpBaseActivity<OAAttendanceStatisticsPresenterImpl, OAAttendanceStatistcsModelImpl> implements View.OnClickListener, AppContract.OAAttendanceStatistcsView {

    /**
     * Both are "yyyy-MM-dd" strings for the first and last day of the shown month; switchMonth
     * parses startDate back, so it must keep that format and always be day 01.
     */
    public String startDate;
    public String endDate;
    public TextView tv_month;
    public TextView tv_total_hours;
    public TextView tv_clock_count;
    public TextView tv_average_man_hour;
    public TextView tv_abnormal_total;
    public TextView tv_field_punch_count;
    public ImageView iv_month_back;
    public ImageView iv_month_next;
    public ImageView iv_total_hours;
    public ImageView iv_clock_count;
    public ImageView iv_average_man_hour;
    public ImageView iv_abnormal_total;
    public ImageView iv_field_punch_count;
    public View ll_total_hours;
    public View ll_clock_count;
    public View ll_average_man_hour;
    public View cl_average_man_hour;
    public View ll_abnormal_total;
    public View ll_field_punch_count;
    public RecyclerView rv_total_hours_list;
    public RecyclerView rv_clock_count;
    public RecyclerView rv_abnormal_total;
    public RecyclerView rv_field_punch_count;
    public AttendanceStatisticsListAdapter total_hoursAdapter;
    public AttendanceStatisticsListAdapter clockCountAdapter;
    public AttendanceStatisticsListAdapter abnormalTotalAdapter;
    public AttendanceStatisticsListAdapter fieldPunchCountAdapter;
    /**
     * Null until the first successful totals reply; onClick checks it before fetching any list.
     */
    public AttendanceClockRecordTotalRsp.DataBean summary;
    /**
     * List types ("all", "clockCount", "anomalous", "fieldPunch") that have been requested and not
     * yet answered.
     */
    private final Set<String> pendingListTypes = new HashSet<>();
    /**
     * List types whose next reply was requested for a previous month; showGetClockRecordList drops
     * one reply for each entry.
     */
    private final Set<String> staleListTypes = new HashSet<>();

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_attendance_statistics;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar mTitle = (FraToolBar) findViewById(R.id.toolbar);
        tv_month = findViewById(R.id.tv_month);
        tv_total_hours = findViewById(R.id.tv_total_hours);
        tv_clock_count = findViewById(R.id.tv_clock_count);
        tv_average_man_hour = findViewById(R.id.tv_average_man_hour);
        tv_abnormal_total = findViewById(R.id.tv_abnormal_total);
        tv_field_punch_count = findViewById(R.id.tv_field_punch_count);
        iv_month_back = findViewById(R.id.iv_month_back);
        iv_month_next = findViewById(R.id.iv_month_next);
        iv_total_hours = findViewById(R.id.iv_total_hours);
        iv_clock_count = findViewById(R.id.iv_clock_count);
        iv_average_man_hour = findViewById(R.id.iv_average_man_hour);
        iv_abnormal_total = findViewById(R.id.iv_abnormal_total);
        iv_field_punch_count = findViewById(R.id.iv_field_punch_count);
        ll_total_hours = findViewById(R.id.ll_total_hours);
        ll_clock_count = findViewById(R.id.ll_clock_count);
        ll_average_man_hour = findViewById(R.id.ll_average_man_hour);
        cl_average_man_hour = findViewById(R.id.cl_average_man_hour);
        ll_abnormal_total = findViewById(R.id.ll_abnormal_total);
        ll_field_punch_count = findViewById(R.id.ll_field_punch_count);
        rv_total_hours_list = (RecyclerView) findViewById(R.id.rv_total_hours_list);
        rv_clock_count = (RecyclerView) findViewById(R.id.rv_clock_count);
        rv_abnormal_total = (RecyclerView) findViewById(R.id.rv_abnormal_total);
        rv_field_punch_count = (RecyclerView) findViewById(R.id.rv_field_punch_count);


        iv_month_back.setOnClickListener(this);
        iv_month_next.setOnClickListener(this);
        ll_total_hours.setOnClickListener(this);
        ll_clock_count.setOnClickListener(this);
        ll_average_man_hour.setOnClickListener(this);
        ll_abnormal_total.setOnClickListener(this);
        ll_field_punch_count.setOnClickListener(this);


        mTitle.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Calendar.MONTH is zero-based, so March gives 2 and the header reads "3月汇总".
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        tv_month.setText((month + 1) + "月汇总");
        // The range is built from the current time: "-01" is appended for the start, and the end
        // uses the day number from getLastDayOfMonthNum for this year and the 1-based month.
        startDate = MyDateUtils.formatDateLongToString(System.currentTimeMillis(), "yyyy-MM") + "-01";
        endDate = MyDateUtils.formatDateLongToString(System.currentTimeMillis(), "yyyy-MM") + "-" + MyDateUtils.getLastDayOfMonthNum(calendar.get(Calendar.YEAR), month + 1);

        // The adapters must exist before any reply or tap arrives, since onClick and resetViews
        // read them directly.
        initRecyclerViews();
        showLoadDialog();
        // Totals are requested by a "yyyyMM" month key, not by the date range; the loading dialog
        // is closed by showGetClockRecordTotal or showError.
        mPresenter.getClockRecordTotal(MyDateUtils.formatDateLongToString(System.currentTimeMillis(), "yyyyMM"), "" + SharedPreferenceHelper.getCompanyid(), SharedPreferenceHelper.getCompanyType());
    }


    /**
     * Each of the four lists gets its own vertical LinearLayoutManager and its own adapter; only
     * the abnormal list reacts to item child clicks.
     */
    public final void initRecyclerViews() {
        rv_total_hours_list.setLayoutManager(new LinearLayoutManager(this));
        total_hoursAdapter = new AttendanceStatisticsListAdapter();
        rv_total_hours_list.setAdapter(total_hoursAdapter);

        rv_clock_count.setLayoutManager(new LinearLayoutManager(this));
        clockCountAdapter = new AttendanceStatisticsListAdapter();
        rv_clock_count.setAdapter(clockCountAdapter);

        rv_abnormal_total.setLayoutManager(new LinearLayoutManager(this));
        abnormalTotalAdapter = new AttendanceStatisticsListAdapter();
        rv_abnormal_total.setAdapter(abnormalTotalAdapter);

        rv_field_punch_count.setLayoutManager(new LinearLayoutManager(this));
        fieldPunchCountAdapter = new AttendanceStatisticsListAdapter();
        rv_field_punch_count.setAdapter(fieldPunchCountAdapter);

        // Rows in the abnormal list carry the type ("UP" or "DOWN") and fill card id set in
        // showGetClockRecordList; both are passed on to AttendanceApplyDetailActivity.
        abnormalTotalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<TestBean> datas = adapter.getData();
                TestBean beanInfo = datas.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("fillCardType", beanInfo.getType());
                bundle.putString("recordId", beanInfo.getId());
                startActivity(AttendanceApplyDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // For each section the arrow is chosen from the visibility before the toggle: an open list
        // gets the down arrow as it closes, and a closed one gets the up arrow as it opens.
        if (view.getId() == R.id.iv_month_back) {
            switchMonth(false);
        } else if (view.getId() == R.id.iv_month_next) {
            switchMonth(true);
        } else if (view.getId() == R.id.ll_total_hours) {
            iv_total_hours.setBackgroundResource(rv_total_hours_list.getVisibility() == View.VISIBLE ? R.drawable.propertyfee_down_arrow : R.drawable.propertyfee_up_arrow);
            rv_total_hours_list.setVisibility(rv_total_hours_list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            // Hours are parsed as a float because they can be fractional; a value that is not
            // numeric makes the parse throw NumberFormatException. The fetch happens only while
            // the adapter is empty, so reopening a section already filled does not request it
            // again.
            if (summary != null && !TextUtils.isEmpty(summary.getSumManHour()) && Float.parseFloat(summary.getSumManHour()) > 0) {
                if (total_hoursAdapter.getData().size() == 0) {
                    loadRecordList("all");
                }
            }
        } else if (view.getId() == R.id.ll_clock_count) {
            iv_clock_count.setBackgroundResource(rv_clock_count.getVisibility() == View.VISIBLE ? R.drawable.propertyfee_down_arrow : R.drawable.propertyfee_up_arrow);
            rv_clock_count.setVisibility(rv_clock_count.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            // The other counts are parsed as integers; a zero count opens an empty list without a
            // request.
            if (summary != null && !TextUtils.isEmpty(summary.getClockCount()) && Integer.parseInt(summary.getClockCount()) > 0) {
                if (clockCountAdapter.getData().size() == 0) {
                    loadRecordList("clockCount");
                }
            }
        } else if (view.getId() == R.id.ll_average_man_hour) {
            // The average section has no list: it only toggles a fixed view that shows the value
            // set from summary.
            iv_average_man_hour.setBackgroundResource(cl_average_man_hour.getVisibility() == View.VISIBLE ? R.drawable.propertyfee_down_arrow : R.drawable.propertyfee_up_arrow);
            cl_average_man_hour.setVisibility(cl_average_man_hour.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (view.getId() == R.id.ll_abnormal_total) {
            iv_abnormal_total.setBackgroundResource(rv_abnormal_total.getVisibility() == View.VISIBLE ? R.drawable.propertyfee_down_arrow : R.drawable.propertyfee_up_arrow);
            rv_abnormal_total.setVisibility(rv_abnormal_total.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            if (summary != null && !TextUtils.isEmpty(summary.getAbnormalTotal()) && Integer.parseInt(summary.getAbnormalTotal()) > 0) {
                if (abnormalTotalAdapter.getData().size() == 0) {
                    loadRecordList("anomalous");
                }
            }
        } else if (view.getId() == R.id.ll_field_punch_count) {
            iv_field_punch_count.setBackgroundResource(rv_field_punch_count.getVisibility() == View.VISIBLE ? R.drawable.propertyfee_down_arrow : R.drawable.propertyfee_up_arrow);
            rv_field_punch_count.setVisibility(rv_field_punch_count.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            if (summary != null && !TextUtils.isEmpty(summary.getFieldPunchCount()) && Integer.parseInt(summary.getFieldPunchCount()) > 0) {
                if (fieldPunchCountAdapter.getData().size() == 0) {
                    loadRecordList("fieldPunch");
                }
            }
        }

    }

    /**
     * Used for failures of both the totals and the list requests; it shows the message and closes
     * the loading dialog.
     */
    @Override
    public void showError(ApiException errorInfo) {
        showToast(errorInfo.errorInfo.error);
        stopLoadDialog();
    }

    @Override
    public void showGetClockRecordList(AttendanceRecordListRsp attendanceRecordListRsp, String type) {
        // remove returns true only when this type was marked stale. Example: open "all" in March
        // and switch to April before the reply; resetViews moves "all" to staleListTypes, so the
        // March reply is dropped here and cannot fill the April list.
        if (staleListTypes.remove(type)) {
            return;
        }
        // This reply is current, so the type is no longer in flight.
        pendingListTypes.remove(type);
        if(attendanceRecordListRsp.isSuccess()) {
            // An empty or missing list leaves the adapter as it is, which after resetViews means
            // empty.
            if(!ArrayUtil.isEmpty(attendanceRecordListRsp.getListData())) {
                List<TestBean> records = new ArrayList<>();
                for (AttendanceRecordListRsp.ListDataBean recordBean : attendanceRecordListRsp.getListData()) {
                    // Every row shows "date(weekday)" as content; the date column holds the figure
                    // for that type, such as "8小时" for hours or "3次" for punches.
                    if (type.equals("all")) {
                        TestBean total_hours = new TestBean();
                        total_hours.setContent(recordBean.getClockDate() + "(" + recordBean.getClockWeekName() + ")");
                        total_hours.setDate(recordBean.getManHour() + "小时");
                        records.add(total_hours);
                    } else if (type.equals("clockCount")) {
                        TestBean clockCount = new TestBean();
                        clockCount.setContent(recordBean.getClockDate() + "(" + recordBean.getClockWeekName() + ")");
                        clockCount.setDate(recordBean.getClockCount() + "次");
                        records.add(clockCount);
                    } else if (type.equals("anomalous")){
                        // At most one row is added per record: the up status is checked first, and
                        // the down status only when the up one is PASSED, so a record with both
                        // PASSED gives no row. A status string with no matching FillCardStatusType
                        // constant is shown with the OTHER label.
                        if(!BeanEnum.FillCardStatusType.PASSED.toString().equals(recordBean.getFillCardStatusUp())) {
                            TestBean abnormalTotal = new TestBean();
                            abnormalTotal.setContent(recordBean.getClockDate() + "(" + recordBean.getClockWeekName() + ")" +
                                    EnumsUtils.getIfPresent(BeanEnum.FillCardStatusType.class, recordBean.getFillCardStatusUp()).or(BeanEnum.FillCardStatusType.OTHER).getValue());
                            abnormalTotal.setDate("处理");
                            abnormalTotal.setSelect(true);
                            // The "UP" or "DOWN" type and the matching fill card id are what the
                            // child-click handler sends to the detail screen.
                            abnormalTotal.setType("UP");
                            abnormalTotal.setId(recordBean.getFillCardIdUp() + "");
                            records.add(abnormalTotal);
                        } else if (!BeanEnum.FillCardStatusType.PASSED.toString().equals(recordBean.getFillCardStatusDown())) {
                            TestBean abnormalTotal = new TestBean();
                            abnormalTotal.setContent(recordBean.getClockDate() + "(" + recordBean.getClockWeekName() + ")" + EnumsUtils.getIfPresent(BeanEnum.FillCardStatusType.class, recordBean.getFillCardStatusDown()).or(BeanEnum.FillCardStatusType.OTHER).getValue());
                            abnormalTotal.setDate("处理");
                            abnormalTotal.setSelect(true);
                            abnormalTotal.setType("DOWN");
                            abnormalTotal.setId(recordBean.getFillCardIdDown() + "");
                            records.add(abnormalTotal);
                        }
                    } else if (type.equals("fieldPunch")) {
                        TestBean fieldPunch = new TestBean();
                        fieldPunch.setContent(recordBean.getClockDate() + "(" + recordBean.getClockWeekName() + ")");
                        // A field punch row shows the place of the up punch when that punch was a
                        // field punch, otherwise the place of the down punch.
                        if(recordBean.isIsFieldPunchUp()) {
                            fieldPunch.setDate(recordBean.getPlaceNameUp());
                        } else {
                            fieldPunch.setDate(recordBean.getPlaceNameDown());
                        }
                        records.add(fieldPunch);
                    }
                }
                // The rows built above replace the whole data of the adapter matching the
                // requested type.
                if (type.equals("all")) {
                    total_hoursAdapter.setNewData(records);
                } else if (type.equals("clockCount")) {
                    clockCountAdapter.setNewData(records);
                } else if (type.equals("anomalous")){
                    abnormalTotalAdapter.setNewData(records);
                } else if (type.equals("fieldPunch")) {
                    fieldPunchCountAdapter.setNewData(records);
                }
            }
        }else {
            // A failed reply only shows the server message; the type was already removed from
            // pendingListTypes above.
            showToast(attendanceRecordListRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetClockRecordTotal(AttendanceClockRecordTotalRsp attendanceClockRecordTotalRsp) {
        // The dialog is closed before the success check, so it also closes on a failed reply.
        // summary is replaced only on success.
        stopLoadDialog();
        if(attendanceClockRecordTotalRsp.isSuccess()){
            summary = attendanceClockRecordTotalRsp.getData();
            tv_total_hours.setText(attendanceClockRecordTotalRsp.getData().getSumManHour() + "小时");
            tv_clock_count.setText(attendanceClockRecordTotalRsp.getData().getClockCount() + "次");
            tv_average_man_hour.setText(attendanceClockRecordTotalRsp.getData().getAverageManHour() + "小时");
            tv_abnormal_total.setText(attendanceClockRecordTotalRsp.getData().getAbnormalTotal() + "次");
            tv_field_punch_count.setText(attendanceClockRecordTotalRsp.getData().getFieldPunchCount() + "次");
        }else {
            showToast(attendanceClockRecordTotalRsp.getErrorMsg());
        }
    }


    /**
     * Requests the first page of up to 100 records between startDate and endDate. "anomalous",
     * "fieldPunch" and "clockCount" each add their own boolean flag, while "all" sends none.
     */
    public final void loadRecordList(String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", 0);
        map.put("pageSize", 100);
        map.put("clockTimeUp", startDate);
        map.put("clockTimeDown", endDate);
        map.put("companyType", SharedPreferenceHelper.getCompanyType());
        map.put("companyId", SharedPreferenceHelper.getCompanyid());
        if (type.equals("anomalous")) {
            map.put("isAnomalous", true);
        }
        if (type.equals("fieldPunch")) {
            map.put("isFieldPunch", true);
        }
        if (type.equals("clockCount")) {
            map.put("clockCount", true);
        }
        // The type is marked pending before the call so a month switch during the request can mark
        // it stale. The same type string is passed back in showGetClockRecordList to pick the
        // adapter.
        pendingListTypes.add(type);
        mPresenter.getClockRecordList(map, type);
    }

    /**
     * Because startDate is always day 01, adding or removing a month never spills into another
     * month, and Calendar rolls the year. For example, "2024-01-01" moved back gives "2023-12-01"
     * and the header "12月汇总". On a ParseException the stack trace is printed and the range, header
     * and lists stay as they were.
     */
    public final void switchMonth(boolean next) {
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            calendar.setTime(format.parse(startDate));
            if (next) {
                calendar.add(Calendar.MONTH, 1);
            } else {
                calendar.add(Calendar.MONTH, -1);
            }
            int month = calendar.get(Calendar.MONTH);
            startDate = MyDateUtils.formatDateLongToString(calendar.getTimeInMillis(), "yyyy-MM") + "-01";
            endDate = MyDateUtils.formatDateLongToString(calendar.getTimeInMillis(), "yyyy-MM") + "-" + MyDateUtils.getLastDayOfMonthNum(calendar.get(Calendar.YEAR), month + 1);
            tv_month.setText((month + 1) + "月汇总");
            showLoadDialog();
            mPresenter.getClockRecordTotal(MyDateUtils.formatDateLongToString(calendar.getTimeInMillis(), "yyyyMM"), "" + SharedPreferenceHelper.getCompanyid(), SharedPreferenceHelper.getCompanyType());

            // The lists are cleared after the totals request is sent; list requests already in
            // flight are then marked stale.
            resetViews();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collapses every section, empties the four adapters so that opening a section in the new
     * month fetches it again, and resets all arrows to down.
     */
    public final void resetViews() {
        rv_total_hours_list.setVisibility(View.GONE);
        rv_clock_count.setVisibility(View.GONE);
        rv_abnormal_total.setVisibility(View.GONE);
        rv_field_punch_count.setVisibility(View.GONE);
        cl_average_man_hour.setVisibility(View.GONE);

        total_hoursAdapter.setNewData(null);
        clockCountAdapter.setNewData(null);
        abnormalTotalAdapter.setNewData(null);
        fieldPunchCountAdapter.setNewData(null);
        // Requests still in flight were made with the old dates. Moving their types to
        // staleListTypes makes showGetClockRecordList drop their replies, and pendingListTypes
        // starts empty for the new month.
        staleListTypes.addAll(pendingListTypes);
        pendingListTypes.clear();

        iv_total_hours.setBackgroundResource(R.drawable.propertyfee_down_arrow);
        iv_clock_count.setBackgroundResource(R.drawable.propertyfee_down_arrow);
        iv_abnormal_total.setBackgroundResource(R.drawable.propertyfee_down_arrow);
        iv_average_man_hour.setBackgroundResource(R.drawable.propertyfee_down_arrow);
        iv_field_punch_count.setBackgroundResource(R.drawable.propertyfee_down_arrow);
    }

    @Override
    public Context getContext() {
        return null;
    }

}
