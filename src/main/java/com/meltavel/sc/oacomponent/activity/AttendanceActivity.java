/*
 * Drives the attendance screen: a clock-in action, today's on-work and off-work status, and a
 * swipeable calendar that switches between week pages and month pages. Startup loads the company's
 * clock-in places, then today's record. The record decides whether the next punch is UP or DOWN.
 * Once the places are known, each location fix is compared with them to fill the place keys of the
 * shared params map. Tapping the clock area needs a place name in params, asks for confirmation
 * and sends the whole map; a successful punch clears it and reloads the record. Both calendar
 * lists are built once from shared day objects, and the pager shows one list at a time.
 */
package com.meltavel.sc.oacomponent.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonObjectBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.CalendarBean;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceAddressListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceClockRecordTotalRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceRecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.UnFinishedAttendanceRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.OtherUtils;
import com.meltavel.sc.componentservice.utils.location.IGetLocationCallBack;
import com.meltavel.sc.componentservice.utils.location.LocationBean;
import com.meltavel.sc.componentservice.utils.location.LocationUitl;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.adapter.ListPagerAdapter;
import com.meltavel.sc.oacomponent.adapter.TextListAdapter;
import com.meltavel.sc.oacomponent.dialog.ShowAlertDialog;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.OAAttendanceModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.OAAttendancePresenterImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考勤记录
 */
@BindEventBus
@Route(path = "/oa/AttendanceActivity")
public class AttendanceActivity extends MvpBaseActivity<OAAttendancePresenterImpl, OAAttendanceModelImpl>  implements View.OnClickListener, AppContract.OAAttendanceView {

    public TextView attendancesText;
    public TextView statisticsText;
    public TextView punchCardText;

    /**
     * Shown together on the punch tab; the statistics tab hides topView and contentView and shows
     * contentScrollView instead. bottomView is made visible only by a successful record response.
     */
    public View topView;
    public View bottomView;
    public View contentView;

    public TextView onWorkDateText;
    public TextView onWorkStateText;
    public TextView onWorkApplyText;
    public TextView offWorkDateText;
    public TextView offWorkStateText;
    public TextView offWorkApplyText;
    public TextView workTypeNameText;
    public TextView workTypeTimeText;
    public TextView addressNameText;
    public ImageView onWorkStateIcon;
    public ImageView offWorkStateIcon;
    public View contentScrollView;
    public TextView hoursText;
    public TextView abnormalAttendancesText;
    public TextView monthCalendarText;
    public TextView workHoursText;
    public RecyclerView weekTitleView;
    public RecyclerView dayListView;
    /**
     * Shows either weekPages or monthPages through pagerAdapter, depending on isExpanded. Its
     * height is set in code at 42 dp per row of seven days.
     */
    public ViewPager datePager;
    /**
     * Pager position to use after building or swapping lists. initCalendarData sets it to the week
     * page holding today. The expand toggle recomputes it as an index into whichever list is about
     * to be shown.
     */
    public int currentPage;

    /**
     * One page per month, from January of last year to December of next year, each padded with
     * cells from neighbouring months. Its real-day cells are the same DayBean objects that appear
     * in weekPages.
     */
    public ArrayList<CalendarBean.MonthBean> monthPages = new ArrayList<>();
    /**
     * Runs of seven consecutive days over the same three years; the last page may be shorter.
     * Because it shares DayBean objects with monthPages, a checked flag set on a real day through
     * one list is seen in the other.
     */
    public ArrayList<CalendarBean.MonthBean> weekPages = new ArrayList<>();
    /**
     * False while the pager shows weekPages (one row), true while it shows monthPages. Only the
     * iv_open button flips it.
     */
    public boolean isExpanded;
    public ImageView openIcon;
    public View timeView;
    /**
     * Replaced by each startLocating call; onDestroy cancels whichever instance is current.
     */
    public LocationUitl locationHelper;
    public LocationBean locationBean;
    public ListPagerAdapter pagerAdapter;
    public TextView distanceText;
    public ImageView fieldIcon;
    public View onWorkTypeView;
    public View offWorkTypeView;
    public ImageView changeAreaIcon;
    /**
     * Clock-in places of the current company. It is null until the first list response and again
     * after an area change, and an empty list when the response has none. onResume refreshes the
     * record only once this is non-null, and the range check in startLocating runs only when it
     * has entries.
     */
    public List<AttendanceAddressListRsp.ListDataBean> addressList;
    /**
     * Created with no looper argument while the activity is being constructed, so its callbacks,
     * timeTicker included, run on the main thread.
     */
    public Handler handler = new Handler();
    /**
     * Request body for a punch, assembled in stages. showGetClockRecordDetail sets fillCardType
     * and sometimes id, a location fix adds the place keys for that type, and the confirm dialog
     * adds company and user fields. The ll_time click reads placeNameUp/placeNameDown, and a
     * successful punch clears the whole map.
     */
    public HashMap<String, Object> params = new HashMap<>();
    /**
     * 每秒刷新显示当前时间
     */
    public Runnable timeTicker = new Runnable() {
        // Writes the current time as HH:mm:ss, then schedules itself again after 1000 ms. One post
        // therefore keeps it ticking until onPause removes the pending callback.
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String curDateStr = MyDateUtils.formatDateLongToString(System.currentTimeMillis(), "HH:mm:ss");
                    workTypeTimeText.setText(curDateStr);
                }
            });
            // The re-post is what makes the clock repeat; without it the time would stay at the
            // first tick.
            handler.postDelayed(timeTicker, 1000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_attendance;
    }

    /**
     * Binds views, wires clicks, opens on the punch tab, builds the calendar and asks for location
     * permission. It then starts the load chain: getClockList, then showGetClockList calls
     * refreshData, and showGetClockRecordDetail finally stops the load dialog.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolbar = findViewById(R.id.toolbar);
        punchCardText = findViewById(R.id.tv_punch_card);
        statisticsText = findViewById(R.id.tv_statistics);
        TextView attendanceAreaNameText = findViewById(R.id.tv_area_name);
        TextView attendanceScopeText = findViewById(R.id.tv_attendance_scope);
        onWorkDateText = findViewById(R.id.tv_on_work_date);
        onWorkStateText = findViewById(R.id.tv_on_work_state);
        onWorkApplyText = findViewById(R.id.tv_on_work_apply);
        offWorkDateText = findViewById(R.id.tv_off_work_date);
        offWorkStateText = findViewById(R.id.tv_off_work_state);
        offWorkApplyText = findViewById(R.id.tv_off_work_apply);
        workTypeNameText = findViewById(R.id.tv_work_type_name);
        workTypeTimeText = findViewById(R.id.tv_work_type_time);
        addressNameText = findViewById(R.id.tv_address_name);
        fieldIcon = findViewById(R.id.iv_wai_qin);
        distanceText = findViewById(R.id.tv_distance);
        onWorkStateIcon = findViewById(R.id.iv_on_work_state);
        offWorkStateIcon = findViewById(R.id.iv_off_work_state);
        View catalogueView = findViewById(R.id.ll_catalogue);
        topView = findViewById(R.id.ll_top_view);
        bottomView = findViewById(R.id.ll_bottom_view);
        contentView = findViewById(R.id.cl_content);
        onWorkTypeView = findViewById(R.id.tv_on_work_type);
        offWorkTypeView = findViewById(R.id.tv_off_work_type);
        timeView = findViewById(R.id.ll_time);
        changeAreaIcon = findViewById(R.id.iv_change_area);

        contentScrollView = findViewById(R.id.sLayout_content);
        ImageView iconView = findViewById(R.id.iv_icon);
        openIcon = findViewById(R.id.iv_open);
        TextView monthTitleText = findViewById(R.id.tv_month_title);
        hoursText = findViewById(R.id.tv_hours);
        attendancesText = findViewById(R.id.tv_attendances);
        abnormalAttendancesText = findViewById(R.id.tv_abnormal_attendances);
        monthCalendarText = findViewById(R.id.tv_month_calendar);
        workHoursText = findViewById(R.id.tv_work_hours);
        weekTitleView = findViewById(R.id.rv_week_title);
        dayListView = findViewById(R.id.rv_day_attendance);
        datePager = findViewById(R.id.vp_date);

        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        attendanceScopeText.setOnClickListener(this);
        catalogueView.setOnClickListener(this);
        punchCardText.setOnClickListener(this);
        statisticsText.setOnClickListener(this);
        attendanceAreaNameText.setOnClickListener(this);
        changeAreaIcon.setOnClickListener(this);
        offWorkApplyText.setOnClickListener(this);
        onWorkApplyText.setOnClickListener(this);
        timeView.setOnClickListener(this);
        iconView.setOnClickListener(this);
        openIcon.setOnClickListener(this);
        monthTitleText.setOnClickListener(this);

        // Same colours and visibilities as the tv_punch_card click, so the screen starts on the
        // punch tab.
        punchCardText.setTextColor(getResources().getColor(R.color.common_color_34));
        statisticsText.setTextColor(getResources().getColor(R.color.common_color_33));
        topView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        contentScrollView.setVisibility(View.GONE);

        //设置字体
        Typeface mTypeface2 = Typeface.createFromAsset(getAssets(), "iconfont/DIN-Alternate-Bold.ttf");
        onWorkDateText.setTypeface(mTypeface2);
        offWorkDateText.setTypeface(mTypeface2);

        // Builds monthPages and weekPages and attaches the pager in week mode. It must run before
        // any click on iv_open, which indexes those lists.
        initWeekTitle();
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(attendanceAreaNameText, SharedPreferenceHelper.getAreaName());
        // Location may start before the clock-in places arrive. A fix that lands while addressList
        // is null or empty only stores locationBean and changes neither the banner nor params.
        checkLocationPermission();
        showLoadDialog();
        // The company id is sent as text; the two trailing strings are passed through as given.
        mPresenter.getClockList(SharedPreferenceHelper.getCompanyType(),String.valueOf(SharedPreferenceHelper.getCompanyid()),"0","100");

    }


    /**
     * Routes each registered view. ll_catalogue, both apply texts, iv_icon and tv_month_title have
     * empty cases, so clicks on them do nothing.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Passes the places as a Gson JSON string under dataList; while addressList is still
            // null, Gson writes the text null. The iv_change_area case below does exactly the
            // same.
            case R.id.tv_attendance_scope:
                Intent intent1 = new Intent(AttendanceActivity.this,AttendanceAddressListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("dataList", new Gson().toJson(addressList));
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case R.id.iv_change_area:
                Intent intent = new Intent(AttendanceActivity.this,AttendanceAddressListActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("dataList", new Gson().toJson(addressList));
                intent.putExtras(bundle1);
                startActivity(intent);
                break;
            case R.id.ll_catalogue:
                break;
            case R.id.tv_punch_card:
                punchCardText.setTextColor(getResources().getColor(R.color.common_color_34));
                statisticsText.setTextColor(getResources().getColor(R.color.common_color_33));
                topView.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.VISIBLE);
                contentScrollView.setVisibility(View.GONE);
                break;
            case R.id.tv_statistics:
                punchCardText.setTextColor(getResources().getColor(R.color.common_color_33));
                statisticsText.setTextColor(getResources().getColor(R.color.common_color_34));
                topView.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                contentScrollView.setVisibility(View.VISIBLE);
                break;
            // Reads a different dataList: the JSON company list that came in with this activity's
            // own intent. Navigation happens only when that list parses to something non-empty.
            // onEvent handles the homepage_choose_area event that carries a chosen company.
            case R.id.tv_area_name:
                if(getIntent() != null && getIntent().getExtras() != null){
                    String companies = getIntent().getExtras().getString("dataList");
                    ArrayList<MineBean.CompaniesBean> companiesBeans = new Gson().fromJson(companies, new TypeToken<ArrayList<MineBean.CompaniesBean>>() {
                    }.getType());
                    if(!ArrayUtil.isEmpty(companiesBeans)){
                        ARouter.getInstance().build("/home/ChooseAreaActivity")
                                .withParcelableArrayList("AREALIST",companiesBeans)
                                .navigation();
                    }
                }
                break;
            case R.id.tv_on_work_apply:

                break;
            case R.id.tv_off_work_apply:

                break;
            // Punching requires at least one place name in params, which only a location fix with
            // a known punch type puts there. After a successful punch clears params, this check
            // fails until another fix arrives.
            case R.id.ll_time:
                if (params.get("placeNameUp") == null && params.get("placeNameDown") == null){
                    showToast("未获取到定位信息,无法完成打卡");
                    return;
                }
                // The confirmation text is built from fixed words, today's date, the weekday, the
                // current punch label and the current time.
                String dateStr0 = "本次打卡为";
                String dateStr1 = MyDateUtils.formatDateLongToString(System.currentTimeMillis(), "MM-dd");
                String dateStr2 = "日";
                String dateStr3 = MyDateUtils.getWeekOfDate(MyDateUtils.getCurrentDate());
                String dateStr4 = workTypeNameText.getText().toString();
                String dateStr5 = "打卡时间为";
                String dateStr6 = MyDateUtils.formatDateLongToString(System.currentTimeMillis(), "MM-dd HH:mm");
                String tipStr = dateStr0 + dateStr1 + dateStr2 + dateStr3 + dateStr4 + dateStr5 + dateStr6;
                // The colour spans always fit: the fixed pieces alone are 5+5+1+5+11 = 27
                // characters, above the largest end index 17. The first 11 characters hold the
                // prefix, the date and 日. The highlighted range 13..17 lines up with the
                // four-character punch label only when the weekday text is two characters long.
                SpannableString spannableString = new SpannableString(tipStr);
                //文字颜色
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color_33)),
                        0,
                        13,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color_ED)),
                        13,
                        17,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color_33)),
                        17,
                        tipStr.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The dialog's buttons are labelled 补卡 and 确定; only the confirm path sends a
                // punch.
                ShowAlertDialog.showCommenDialog(this, spannableString, "", "补卡", "确定", true, new ShowAlertDialog.CallBackInterface() {
                    // The 补卡 button only shows a toast; no request is made.
                    @Override
                    public void cancle() {
                        showToast("补卡");
                    }

                    @Override
                    public void execute() {
                        // On failure showPutClockRecordClock stops this dialog; on success the
                        // record reload that follows stops it.
                        showLoadDialog();
                        // Company and user fields are read at send time, so an area change made
                        // earlier is included; isFillCard false marks a normal punch rather than a
                        // make-up one.
                        params.put("companyId", SharedPreferenceHelper.getCompanyid());
                        params.put("companyType", SharedPreferenceHelper.getCompanyType());
                        params.put("companyName", SharedPreferenceHelper.getAreaName());
                        params.put("clockName", SharedPreferenceHelper.getUserInfo().getRealName());
                        params.put("isFillCard", false);//是否是补卡
                        mPresenter.putClockRecordClock(params);

                    }
                });
                break;
            case R.id.iv_icon:
            case R.id.tv_month_title:
                break;
            // Swaps the pager between week and month pages while keeping the checked day in view.
            // currentPage is recalculated as a position in the list about to be shown.
            case R.id.iv_open:
                isExpanded = !isExpanded;
                if(isExpanded){
                    // First guess: the month page whose year and month match the shown week's
                    // label, which is the month of that week's seventh day.
                    CalendarBean.MonthBean shownWeek = weekPages.get(datePager.getCurrentItem());
                    for(int i = 0; i < monthPages.size(); i++){
                        if(shownWeek.getYear().equals(monthPages.get(i).getYear()) && shownWeek.getMonth().equals(monthPages.get(i).getMonth())){
                            currentPage = i;
                            break;
                        }
                    }
                    // Refinement: if a day of the shown week is checked, the month page that holds
                    // that day as a current-month cell wins. A week spanning two months then opens
                    // on the checked day's month rather than on the label's.
                    weekSearch:
                    for (CalendarBean.DayBean dayBean : weekPages.get(datePager.getCurrentItem()).getDayList()) {
                        if(dayBean.isChecked()){
                            for(int i = 0; i < monthPages.size(); i++){
                                if(!dayBean.getYear().equals(monthPages.get(i).getYear())){
                                    continue;
                                }
                                if(!dayBean.getMonth().equals(monthPages.get(i).getMonth())){
                                    continue;
                                }
                                for (CalendarBean.DayBean bean : monthPages.get(i).getDayList()) {
                                    if(dayBean.getDay().equals(bean.getDay()) && dayBean.getMonth().equals(bean.getMonth()) && dayBean.getYear().equals(bean.getYear()) && bean.isCurrentMonth()){
                                        currentPage = i;
                                        break weekSearch;
                                    }
                                }
                            }
                        }
                    }
                    // setNewList swaps the adapter's data, and setCurrentItem without smooth
                    // scrolling jumps straight to the computed page.
                    pagerAdapter.setNewList(monthPages);
                    datePager.setCurrentItem(currentPage,false);
                }else {
                    // Reverse lookup: the checked day of the shown month is matched to the week
                    // page holding it, else the month's first week is used. currentPage ends up
                    // as that page's position in weekPages.
                    CalendarBean.MonthBean shownMonth = monthPages.get(datePager.getCurrentItem());
                    for(int k = 0; k < weekPages.size(); k++){
                        if(shownMonth.getYear().equals(weekPages.get(k).getYear()) && shownMonth.getMonth().equals(weekPages.get(k).getMonth())){
                            currentPage = k;
                            break;
                        }
                    }
                    // A week is searched if either its label or its first day has the checked
                    // day's year and month. This still covers weeks that start in one month but
                    // are labelled with the next.
                    List<CalendarBean.DayBean> dayList = monthPages.get(datePager.getCurrentItem()).getDayList();
                    int i = -1;
                    monthSearch:
                    for(int j = 0; j < dayList.size(); j++){
                        if(dayList.get(j).isChecked()){
                            for (CalendarBean.MonthBean monthBean : weekPages) {
                                i++;
                                if(!monthBean.getYear().equals(dayList.get(j).getYear()) && !monthBean.getDayList().get(0).getYear().equals(dayList.get(j).getYear())){
                                    continue;
                                }
                                if(!monthBean.getMonth().equals(dayList.get(j).getMonth()) && !monthBean.getDayList().get(0).getMonth().equals(dayList.get(j).getMonth())){
                                    continue;
                                }
                                for (CalendarBean.DayBean bean : monthBean.getDayList()) {
                                    if(bean.getDay().equals(dayList.get(j).getDay()) && bean.getMonth().equals(dayList.get(j).getMonth()) && bean.getYear().equals(dayList.get(j).getYear())){
                                        currentPage = i;
                                        currentPage = weekPages.indexOf(monthBean);
                                        break monthSearch;
                                    }
                                }
                            }
                        }
                    }
                    pagerAdapter.setNewList(weekPages);
                    datePager.setCurrentItem(currentPage,false);
                }
                // Runs after the list swap so the posted height update reads the new current item;
                // when collapsed the height is always one row.
                updateExpandState(isExpanded);
                break;
        }
    }


    /**
     * Stops the current location request, if one was started, when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationHelper != null){
            locationHelper.cancelGetLoaction();
        }
    }

    /**
     * Handles an area chosen elsewhere. The new company name, type and id are saved in
     * SharedPreferenceHelper, then the screen reloads as at startup: first the places, then the
     * record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction action) {
        if (action != null && android.text.TextUtils.equals(action.getType(), "homepage_choose_area")) {
            MineBean.CompaniesBean companiesBean = (MineBean.CompaniesBean) action.getData();
            //设置服务中心id和服务中心名称
            SharedPreferenceHelper.setAreaName(companiesBean.getCompanyName());
            SharedPreferenceHelper.setCompanyType(companiesBean.getType());
            SharedPreferenceHelper.setCompanyid(companiesBean.getObjectId());
            // Null stops onResume from refreshing the record against the old place list until the
            // new list arrives.
            addressList = null;
            showLoadDialog();
            mPresenter.getClockList(SharedPreferenceHelper.getCompanyType(),String.valueOf(SharedPreferenceHelper.getCompanyid()),"0","100");
        }
    }

    /**
     * Stops the clock ticker; onResume posts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(timeTicker);
    }

    /**
     * Forwards every permission result to the PermissionsUtils singleton as well as to the
     * framework.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Refreshes the record on each return to the screen once a place list has arrived, and
     * restarts the one-second clock.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(addressList != null){
            refreshData();
        }
        handler.post(timeTicker);
    }

    /**
     * Requests today's record for the saved company. The answer arrives in
     * showGetClockRecordDetail, which also stops the load dialog.
     */
    public final void refreshData() {
        mPresenter.getClockRecordDetail(SharedPreferenceHelper.getCompanyType(),String.valueOf(SharedPreferenceHelper.getCompanyid()));
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Any API failure ends the loading state and shows the server's message; nothing is retried.
     */
    @Override
    public void showError(ApiException e) {
        stopLoadDialog();
        showToast(e.errorInfo.error);
    }

    /**
     * On success the place list is stored (an empty list, never null) and the record is requested
     * next, with the load dialog still open. On failure the chain stops here.
     */
    @Override
    public void showGetClockList(AttendanceAddressListRsp rsp) {
        if(rsp.isSuccess()){
            if(ArrayUtil.isEmpty(rsp.getListData())){
                addressList = new ArrayList<>();
            }else {
                addressList = rsp.getListData();
            }
            // Runs even when no places came back, so the status rows still load.
            refreshData();
        }else {
            stopLoadDialog();
             showToast(rsp.getErrorMsg());
        }
    }

    /**
     * Redraws the on-work and off-work rows and picks the next punch. Only the on-work row sets
     * fillCardType. It is UP while there is no on-work punch and no pending make-up request, and
     * DOWN (with the record id) once that punch exists or a make-up request is being approved.
     */
    @Override
    public void showGetClockRecordDetail(UnFinishedAttendanceRsp rsp) {
        stopLoadDialog();
        if(rsp.isSuccess()){
            topView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            //没有打卡记录
            if(rsp.getData() == null){
                // With no record at all, both rows read 未打卡, only the on-work row offers a make-up
                // request, and the next punch is UP.
                onWorkTypeView.setVisibility(View.GONE);
                onWorkStateIcon.setVisibility(View.GONE);
                onWorkDateText.setVisibility(View.GONE);
                onWorkStateText.setVisibility(View.VISIBLE);
                onWorkApplyText.setVisibility(View.VISIBLE);
                onWorkStateText.setText("未打卡");
                onWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                onWorkApplyText.setText("补卡申请");

                offWorkTypeView.setVisibility(View.GONE);
                offWorkStateIcon.setVisibility(View.GONE);
                offWorkDateText.setVisibility(View.GONE);
                offWorkStateText.setVisibility(View.VISIBLE);
                offWorkApplyText.setVisibility(View.GONE);
                offWorkStateText.setText("未打卡");
                offWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                workTypeNameText.setText("上班打卡");
                params.put("fillCardType","UP");
            }else {
                UnFinishedAttendanceRsp.DataBean data = rsp.getData();
                // A clock time of zero means the on-work punch is missing; the make-up status then
                // decides the row text.
                if(data.getClockTimeUp() == 0){
                    onWorkTypeView.setVisibility(View.GONE);
                    onWorkStateIcon.setVisibility(View.GONE);
                    onWorkDateText.setVisibility(View.GONE);
                    if(BeanEnum.FillCardStatusType.NOT_SUBMIT.toString().equals(data.getFillCardStatusUp()) || BeanEnum.FillCardStatusType.CANCEL.toString().equals(data.getFillCardStatusUp())) {
                        onWorkStateText.setVisibility(View.VISIBLE);
                        onWorkApplyText.setVisibility(View.VISIBLE);
                        onWorkStateText.setText("未打卡");
                        onWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                        onWorkApplyText.setText("补卡申请");
                        workTypeNameText.setText("上班打卡");
                        params.put("fillCardType","UP");
                    }else if(BeanEnum.FillCardStatusType.APPROVING.toString().equals(data.getFillCardStatusUp())){
                        onWorkStateText.setVisibility(View.GONE);
                        onWorkApplyText.setVisibility(View.VISIBLE);
                        onWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                        onWorkApplyText.setText("已提交补卡申请");
                        workTypeNameText.setText("下班打卡");
                        params.put("fillCardType","DOWN");
                        params.put("id",data.getId());
                    }else if(BeanEnum.FillCardStatusType.REJECT.toString().equals(data.getFillCardStatusUp())){
                        onWorkStateText.setVisibility(View.VISIBLE);
                        onWorkApplyText.setVisibility(View.VISIBLE);
                        onWorkStateText.setText("未打卡");
                        onWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                        onWorkApplyText.setText("补卡申请已拒绝");
                        workTypeNameText.setText("上班打卡");
                        params.put("fillCardType","UP");
                    }else {
                        // Any other status, null included, falls back to the plain not-punched
                        // display with a make-up option and an UP punch.
                        onWorkStateText.setVisibility(View.VISIBLE);
                        onWorkApplyText.setVisibility(View.VISIBLE);
                        onWorkStateText.setText("未打卡");
                        onWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                        onWorkApplyText.setText("补卡申请");
                        workTypeNameText.setText("上班打卡");
                        params.put("fillCardType","UP");
                    }
                }else {
                    // Punched: the time is shown as MM-dd HH:mm and the text is a red 外勤打卡 for a
                    // field punch. The type view appears only when the make-up status is PASSED.
                    onWorkStateIcon.setVisibility(View.VISIBLE);
                    onWorkDateText.setVisibility(View.VISIBLE);
                    onWorkDateText.setText(MyDateUtils.formatDateLongToString(data.getClockTimeUp(), "MM-dd HH:mm"));
                    onWorkStateText.setVisibility(View.VISIBLE);
                    onWorkApplyText.setVisibility(View.GONE);
                    if(data.isIsFieldPunchUp()){
                        onWorkStateText.setText("外勤打卡");
                        onWorkStateText.setTextColor(getResources().getColor(R.color.common_color_red_ED5B53));
                    }else{
                        onWorkStateText.setText("已打卡");
                        onWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                    }
                    if(BeanEnum.FillCardStatusType.PASSED.toString().equals(data.getFillCardStatusUp())){
                        onWorkTypeView.setVisibility(View.VISIBLE);
                    }else {
                        onWorkTypeView.setVisibility(View.GONE);
                    }
                    workTypeNameText.setText("下班打卡");
                    params.put("fillCardType","DOWN");
                    params.put("id",data.getId());
                }
                // Same status branches as the on-work row, but params is not touched here. The
                // punch type therefore stays whatever the on-work row set, even after both punches
                // exist.
                if(data.getClockTimeDown() == 0){
                    offWorkTypeView.setVisibility(View.GONE);
                    offWorkStateIcon.setVisibility(View.GONE);
                    offWorkDateText.setVisibility(View.GONE);
                    if(BeanEnum.FillCardStatusType.NOT_SUBMIT.toString().equals(data.getFillCardStatusDown()) || BeanEnum.FillCardStatusType.CANCEL.toString().equals(data.getFillCardStatusDown())){
                        offWorkStateText.setVisibility(View.VISIBLE);
                        offWorkApplyText.setVisibility(View.VISIBLE);
                        offWorkStateText.setText("未打卡");
                        offWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                        offWorkApplyText.setText("补卡申请");
                    }else if(BeanEnum.FillCardStatusType.APPROVING.toString().equals(data.getFillCardStatusDown())){
                        offWorkStateText.setVisibility(View.GONE);
                        offWorkApplyText.setVisibility(View.VISIBLE);
                        offWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                        offWorkApplyText.setText("已提交补卡申请");
                    }else if(BeanEnum.FillCardStatusType.REJECT.toString().equals(data.getFillCardStatusDown())){
                        offWorkStateText.setVisibility(View.VISIBLE);
                        offWorkApplyText.setVisibility(View.VISIBLE);
                        offWorkStateText.setText("未打卡");
                        offWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                        offWorkApplyText.setText("补卡申请已拒绝");
                    }else {
                        offWorkStateText.setVisibility(View.VISIBLE);
                        offWorkApplyText.setVisibility(View.VISIBLE);
                        offWorkStateText.setText("未打卡");
                        offWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                        offWorkApplyText.setText("补卡申请");
                    }
                }else {
                    offWorkStateIcon.setVisibility(View.VISIBLE);
                    offWorkDateText.setVisibility(View.VISIBLE);
                    offWorkDateText.setText(MyDateUtils.formatDateLongToString(data.getClockTimeDown(), "MM-dd HH:mm"));
                    offWorkStateText.setVisibility(View.VISIBLE);
                    offWorkApplyText.setVisibility(View.GONE);
                    if(data.isIsFieldPunchDown()){
                        offWorkStateText.setText("外勤打卡");
                        offWorkStateText.setTextColor(getResources().getColor(R.color.common_color_red_ED5B53));
                    }else{
                        offWorkStateText.setText("已打卡");
                        offWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                    }
                    if(BeanEnum.FillCardStatusType.PASSED.toString().equals(data.getFillCardStatusDown())) {
                        offWorkTypeView.setVisibility(View.VISIBLE);
                    }else {
                        offWorkTypeView.setVisibility(View.GONE);
                    }
                }
            }
        }else {
            showToast(rsp.getErrorMsg());
        }
    }


    @Override
    public void showGetClockRecordList(AttendanceRecordListRsp rsp, String tag) {

    }

    @Override
    public void showGetClockRecordTotal(AttendanceClockRecordTotalRsp rsp) {

    }


    @Override
    public void showPostUploadImage(BaseCommonStringBean rsp) {

    }

    /**
     * On success the load dialog stays open and is closed by the record reload that follows.
     */
    @Override
    public void showPutClockRecordClock(BaseCommonObjectBean rsp) {
        if(rsp.isSuccess()){
            // Clearing drops fillCardType, id and every place key. The reload restores the punch
            // type, but the place keys return only with the next location fix.
            params.clear();
            showToast("打卡成功");
            refreshData();
        }else {
            stopLoadDialog();
            showToast(rsp.getErrorMsg());
        }
    }

    /**
     * Fills the seven-column header starting with Sunday, then builds both page lists and attaches
     * the pager showing weekPages.
     */
    public final void initWeekTitle() {
        String[] weekArr = {"日","一","二","三","四","五","六"};
        weekTitleView.setLayoutManager(new GridLayoutManager(this, 7));
        TextListAdapter adapter = new TextListAdapter(this);
        weekTitleView.setAdapter(adapter);
        List<TestBean> data1 = new ArrayList<>();
        for (String s : weekArr) {
            TestBean bean = new TestBean();
            bean.setContent(s);
            data1.add(bean);
        }
        adapter.setNewData(data1);
        // currentPage is set during this build, so it must come before setupPager, which jumps to
        // that page.
        initCalendarData();
        setupPager(weekPages);
    }

    /**
     * Location is requested only on API 23 and above. On older versions this returns without
     * starting location, so the place keys are never set from here.
     */
    public final void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionsUtils.getInstance().checkPermissions(AttendanceActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionsUtils.IPermissionsResult() {
                @Override
                public void passPermissions() {
                    // Location starts as soon as permission is granted. The toast only warns when
                    // the network is up but system location is off; it does not stop the request.
                    startLocating();
                    if (NetUtils.isConnected()&&!OtherUtils.isLocationEnabled()){
                        ToastUtils.showToastNormal(ToastUtils.LOCATION_SERVICE_OFF);
                    }
                }

                @Override
                public void forbidPermissions() {
                    ToastUtils.showCenterToast("获取权限不通过");

                }
            });
        }
    }

    /**
     * Starts a location request. On each fix it finds the nearest usable clock-in place, updates
     * the banner and writes the place fields for the pending punch type into params.
     */
    public final void startLocating() {
       locationHelper = new LocationUitl(this,false);
            locationHelper.startGetLocation(new IGetLocationCallBack() {
                @Override
                public void getLocationSuccess(LocationBean locationBean) {
                    DialogHelper.stopProgressMD();
                    // Stored on every fix, whether or not the place list has arrived yet.
                    AttendanceActivity.this.locationBean = locationBean;
                    double lat = locationBean.getGeoLat();
                    double lng = locationBean.getGeoLng();
                    if(!ArrayUtil.isEmpty(addressList)){
                        boolean isIn = false;
                        //距离最近的考勤地点的距离
                        int index = -1;
                        String address = locationBean.getPoiName();
                        int placeId = -1;
                        // index holds the smallest whole-metre distance so far, or -1 before any
                        // usable place. A place is tested against its validRange only when it
                        // becomes the new nearest, and isIn never resets once true. Example: A at
                        // 80 m with range 100 sets isIn and address A; B at 50 m with range 30
                        // then becomes nearest but leaves isIn true and address A.
                        for (AttendanceAddressListRsp.ListDataBean listData : addressList) {
                            if(android.text.TextUtils.isEmpty(listData.getCoordinate())){
                                continue;
                            }
                            // A coordinate needs exactly two comma-separated parts; blank ones are
                            // skipped. A part that is not a number makes Double.parseDouble throw
                            // NumberFormatException, which is not caught here.
                            if(listData.getCoordinate().split(",").length != 2){
                                continue;
                            }
                            String[] cStrings = listData.getCoordinate().split(",");
                            // The stored order is longitude first, latitude second.
                            double lat1 = Double.parseDouble(cStrings[1]);
                            double lng1 = Double.parseDouble(cStrings[0]);
                            // The int cast truncates, so 99.9 m is compared as 99 against the
                            // range.
                            int distance = (int) ToolsUtils.distanceOfTwoPoints(lat, lng, lat1, lng1);
                            if(index == -1){
                                index = distance;
                                if(distance < listData.getValidRange()){
                                    address = listData.getPlaceName();
                                    placeId = listData.getId();
                                    isIn  = true;
                                }
                            }else {
                                // Strictly greater: on a tie the earlier place stays nearest.
                                if(index > distance){
                                    index = distance;
                                    if(distance < listData.getValidRange()){
                                        address = listData.getPlaceName();
                                        placeId = listData.getId();
                                        isIn  = true;
                                    }
                                }
                            }
                        }
                        // The punch type comes from the last record response. When it is absent,
                        // only the banner changes and params is left as it was.
                        String type = (String) params.get("fillCardType");
                        // Inside range: the place id and name are stored and the punch is marked
                        // as non-field.
                        if(isIn){
                            timeView.setBackgroundResource(R.drawable.attendance_icon);
                            distanceText.setVisibility(View.GONE);
                            fieldIcon.setVisibility(View.GONE);
                            addressNameText.setText("已进入考勤范围："+address);
                            if("UP".equals(type)){
                                params.put("placeIdUp",placeId);
                                params.put("placeNameUp",address);
                                params.put("isFieldPunchUp",false);
                            }else if("DOWN".equals(type)){
                                params.put("placeIdDown",placeId);
                                params.put("placeNameDown",address);
                                params.put("isFieldPunchDown",false);
                            }
                        }else {
                            // Outside range: the address falls back to the fix's POI name, and the
                            // punch is marked as a field punch with no place id. If no place had
                            // usable coordinates, index is still -1 and the distance text shows
                            // -1.
                            timeView.setBackgroundResource(R.drawable.attendance_icon_01);
                            distanceText.setVisibility(View.VISIBLE);
                            fieldIcon.setVisibility(View.VISIBLE);
                            com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(addressNameText, address);
                            distanceText.setText("距离打卡位置还差" + index + "米");
                            if("UP".equals(type)){
                                params.put("placeNameUp",address);
                                params.put("isFieldPunchUp",true);
                            }else if("DOWN".equals(type)){
                                params.put("placeNameDown",address);
                                params.put("isFieldPunchDown",true);
                            }
                        }

                    }
                }

                @Override
                public void getLocationFail(String errorReason) {
                    LogUtils.log("getLocationGFail-->" + errorReason);
                }

                @Override
                public void permissionRefuse() {
                    LogUtils.log("permissionRefuse");
                }
            });
    }

    /**
     * Creates the adapter over pageList, jumps to currentPage, sizes the pager for the current
     * expand state and installs the page and day listeners. It is called once, from initWeekTitle.
     */
    public final void setupPager(ArrayList<CalendarBean.MonthBean> pageList) {
        pagerAdapter = new ListPagerAdapter(this, pageList);
        datePager.setAdapter(pagerAdapter);
        datePager.setCurrentItem(currentPage,false);
        updateExpandState(isExpanded);
        datePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e(TAG, "onPageScrolled: ");
            }

            @Override
            public void onPageSelected(int position) {
                // Posted so the resize runs after the page change settles. Height is 42 dp per row
                // of seven: 7 days give one row and 42 days give six.
                datePager.post(new Runnable() {
                    @Override
                    public void run() {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) datePager.getLayoutParams();
                        layoutParams.height = pagerAdapter.getList().get(datePager.getCurrentItem()).getDayList().size() / 7 * Utildp.dip2px(AttendanceActivity.this, 42);
                        datePager.setLayoutParams(layoutParams);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e(TAG, "onPageScrolled: ");
            }
        });
        // Moves the checked mark to the tapped day on the shown page, then mirrors it into the
        // other list. A page with exactly seven days is treated as a week page; any other size is
        // treated as a month page.
        pagerAdapter.setOnChildClickListener(new ListPagerAdapter.OnChildClickListener() {
            @Override
            public void childClick(int position) {
                if(pagerAdapter.getList().get(datePager.getCurrentItem()).getDayList().size() == 7){
                    List<CalendarBean.DayBean> dayList = weekPages.get(datePager.getCurrentItem()).getDayList();
                    CalendarBean.DayBean bean = dayList.get(position);
                    // Tapping the day that is already checked does nothing.
                    if(bean.isChecked()){

                    }else {
                        // Only the shown page's days are reset here, and the adapter is then
                        // notified through notifyChild.
                        for(int m = 0; m < dayList.size(); m++){
                            if(m == position){
                                dayList.get(m).setChecked(true);
                            }else {
                                dayList.get(m).setChecked(false);
                            }
                        }
                        pagerAdapter.notifyChild();
                        // In each month page labelled with the tapped day's year and month, the
                        // cell with the same day number is checked and all others unchecked.
                        for (CalendarBean.MonthBean bean1 : monthPages) {
                            if(bean1.getYear().equals(bean.getYear()) && bean1.getMonth().equals(bean.getMonth())){
                                for (CalendarBean.DayBean dayBean : bean1.getDayList()) {
                                    if(dayBean.getDay().equals(bean.getDay())){
                                        dayBean.setChecked(true);
                                    }else {
                                        dayBean.setChecked(false);
                                    }
                                }
                            }

                        }
                    }
                }else {
                    // Month mode: position indexes the shown month's list, padding cells included.
                    List<CalendarBean.DayBean> dayList = monthPages.get(datePager.getCurrentItem()).getDayList();
                    CalendarBean.DayBean bean = dayList.get(position);
                    if(bean.isChecked()){

                    }else {
                        for(int m = 0; m < dayList.size(); m++){
                            if(m == position){
                                dayList.get(m).setChecked(true);
                            }else {
                                dayList.get(m).setChecked(false);
                            }
                        }
                        pagerAdapter.notifyChild();
                        // Mirrors the mark into week pages labelled with the tapped day's year and
                        // month, matching by day number only.
                        for (CalendarBean.MonthBean bean1 : weekPages) {
                            if(bean1.getYear().equals(bean.getYear()) && bean1.getMonth().equals(bean.getMonth())){
                                for (CalendarBean.DayBean dayBean : bean1.getDayList()) {
                                    if(dayBean.getDay().equals(bean.getDay())){
                                        dayBean.setChecked(true);
                                    }else {
                                        dayBean.setChecked(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds both page lists for last year, this year and next year, and sets currentPage to the
     * week page holding today. Stored month strings are 0-based, as with Calendar.MONTH, which
     * today's month is compared against.
     */
    public final void initCalendarData() {
        monthPages.clear();
        weekPages.clear();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.MONTH,1);

        ArrayList<CalendarBean.DayBean> weekList = new ArrayList<>();

        CalendarBean.MonthBean monthBean = new CalendarBean.MonthBean();
        // Counts completed week pages from -1. If today falls in the first, still unfinished week,
        // currentPage becomes 0.
        int weekPageIndex = -1;
        for(int y = year - 1; y < year + 2; y++){
            for(int m = 0; m < 12; m++){
                CalendarBean.MonthBean bean = new CalendarBean.MonthBean();
                bean.setYear(String.valueOf(y));
                bean.setMonth(String.valueOf(m));
                ArrayList<CalendarBean.DayBean> dayList = new ArrayList<>();
                // getLastDayOfMonthNum takes a 1-based month, hence m + 1 while m itself is
                // 0-based.
                int mDay = MyDateUtils.getLastDayOfMonthNum(y, m + 1);//每月有多少天

                for(int d = 1; d <= mDay; d++){
                    //判断是不是这个月的一号 一号包含几天上个月的天数（只考虑是不是周一到周末）
                    if(d == 1){
                        // A weekday value w other than 7 adds w leading cells numbered up to the
                        // previous month's last day. With w = 3 and a 31-day previous month, they
                        // read 29, 30, 31.
                        int w = MyDateUtils.getDayOfWeek(y,m,d);
                        if(w != 7){
                            int ly = y;
                            int lm = m;//获取月份
                            int ldday;
                            // January takes its leading day count from December of the previous
                            // year.
                            if(m == 0){
                                lm = 11;
                                ldday = MyDateUtils.getLastDayOfMonthNum(ly - 1,lm + 1);
                                ly = ly - 1;
                            }else {
                                ldday = MyDateUtils.getLastDayOfMonthNum(y,m);
                            }
                            for(int j = w-1; j >= 0; j--){
                                CalendarBean.DayBean dayBean = new CalendarBean.DayBean();
                                dayBean.setDay(String.valueOf(ldday - j));
                                dayBean.setMonth(String.valueOf(lm));
                                dayBean.setYear(String.valueOf(ly));
                                dayBean.setCurrentMonth(false);
                                dayList.add(dayBean);
                                // Only for January of the first year are these leading cells also
                                // put into the week list, so the very first week page starts with
                                // them.
                                if(y == year - 1 && m == 0){
                                    weekList.add(dayBean);
                                }
                            }
                        }
                    }

                    CalendarBean.DayBean dayBean = new CalendarBean.DayBean();
                    dayBean.setDay(String.valueOf(d));
                    dayBean.setMonth(String.valueOf(m));
                    dayBean.setYear(String.valueOf(y));

                    // Today is checked and flagged, and the index of the week page being filled is
                    // remembered.
                    if(year == y && month == m && day == d){
                        dayBean.setChecked(true);
                        dayBean.setToday(true);
                        currentPage = weekPageIndex + 1;
                    }
                    dayList.add(dayBean);

                    //判断是不是这个月的最后一天 最后一天包含几天下个月的天数（只考虑是不是周一到周末）
                    if(d == mDay){
                        // A weekday value other than 6 adds trailing cells numbered from 1: 6 - w
                        // of them, or 6 when w is 7.
                        int w = MyDateUtils.getDayOfWeek(y,m,d);//获取是周几
                        if(w != 6){
                            int ly = y;
                            int lm = m;//获取月份
                            if(lm == 12){
                                ly = ly + 1;
                                lm = 0;
                            }

                            for(int j = 1; j <= 6 - (w == 7 ? 0 : w); j++){
                                CalendarBean.DayBean dayBean1 = new CalendarBean.DayBean();
                                dayBean1.setDay(String.valueOf(j));
                                dayBean1.setMonth(String.valueOf(lm));
                                dayBean1.setYear(String.valueOf(ly));
                                dayBean1.setCurrentMonth(false);
                                dayList.add(dayBean1);
                            }
                        }
                    }

                    // Real days go into week pages, plus the leading padding of the first January.
                    // Weeks are therefore consecutive runs of 7 days counted from the Sunday on or
                    // before January 1 of the first year, and
                    // each week page is labelled with the year and month of its seventh day.
                    weekList.add(dayBean);

                    // Seven collected days close a week page, labelled with the year and month of
                    // the day that completed it.
                    if(weekList.size() == 7){
                        weekPageIndex++;
                        monthBean.setDayList(weekList);
                        monthBean.setYear(String.valueOf(y));
                        monthBean.setMonth(String.valueOf(m));
                        weekPages.add(monthBean);
                        monthBean = new CalendarBean.MonthBean();
                        weekList = new ArrayList<CalendarBean.DayBean>();
                    }
                    // After the last day of the final year, a leftover partial week becomes the
                    // last page. If the week had just closed, weekList is empty and nothing is
                    // added twice.
                    if((y == year + 1 && m == 11 && d == mDay) && weekList.size() != 0){
                        monthBean.setDayList(weekList);
                        monthBean.setYear(String.valueOf(y));
                        monthBean.setMonth(String.valueOf(m));
                        weekPages.add(monthBean);
                    }

                }
                // Each month page owns its list, but the real-day objects in it also sit in
                // weekPages.
                bean.setDayList(dayList);
                monthPages.add(bean);
            }
        }
    }

    /**
     * Sets the pager height after layout: one row when collapsed, otherwise the shown month's cell
     * count divided by seven, times 42 dp. The arrow icon follows the isExpanded field, not the
     * argument.
     */
    public final void updateExpandState(final boolean expanded) {

        datePager.post(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) datePager.getLayoutParams();
                int rowCount = 1;
                if (expanded) {
                    int pos = datePager.getCurrentItem();
                    int size = monthPages.get(pos).getDayList().size();
                    // Integer division: 35 cells give 5 rows, 42 give 6.
                    rowCount = size / 7;
                }
                layoutParams.height = rowCount * Utildp.dip2px(AttendanceActivity.this, 42);
                datePager.setLayoutParams(layoutParams);
                openIcon.setBackgroundResource(isExpanded ? R.drawable.propertyfee_up_arrow : R.drawable.propertyfee_down_arrow);
            }
        });
    }
}
