/*
 * Runs the attendance clock-in screen and a calendar of past punches for the selected company
 * area. initView binds the views, builds the week and month calendar pages, asks for location
 * permission, and requests the clock-in places and the month totals. The presenter answers through
 * the show* callbacks, which fill the shared params map and attendanceData. A punch then runs in
 * order: fetchLocation adds place keys, the camera result uploads a photo, a successful upload
 * submits params, and a successful submit clears params and refreshes. Each calendar fragment
 * keeps its days as JSON under "bean" in its arguments, so every page switch parses that JSON and
 * writes it back.
 */
package com.meltavel.sc.oacomponent.activity;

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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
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
import com.meltavel.sc.oacomponent.adapter.AttendanceOfDayListAdapter;
import com.meltavel.sc.oacomponent.adapter.FragmentAdapter;
import com.meltavel.sc.oacomponent.adapter.TextListAdapter;
import com.meltavel.sc.oacomponent.dialog.ShowAlertDialog;
import com.meltavel.sc.oacomponent.fragment.CalendarFragment;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.OAAttendanceModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.OAAttendancePresenterImpl;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The ARouter path is how other modules open this screen by route, and the BindEventBus marker
 * goes with the Subscribe handler onEvent below.
 */
@Route(path = "/oa/AttendanceNewActivity")
@BindEventBus
public class AttendanceNewActivity extends MvpBaseActivity<OAAttendancePresenterImpl, OAAttendanceModelImpl> implements View.OnClickListener, AppContract.OAAttendanceView {
    /**
     * Created while the activity is built on the main thread, so it posts to the main looper. Its
     * only job is to repeat clockTimeTicker once a second while the screen is resumed.
     */
    private Handler handler=new Handler();
    private TextView statisticsTab;//统计标签
    private TextView punchCardTab;//考勤标签
    private TextView addressNameText;//打卡地点
    private TextView workTypeNameText;//下班打卡
    private TextView workTypeTimeText;//当前时间
    private TextView distanceText;//距离打卡位置
    private TextView onWorkDateText;//上班时间日期
    private TextView onWorkStateText;//上班打卡状态
    private TextView onWorkApplyText;//上班去申请弹窗
    private TextView offWorkDateText;//下班时间日期
    private TextView offWorkStateText;//下班打卡状态
    private TextView offWorkApplyText;//下班去申请弹窗
    private TextView areaNameText;//区域名称
    private ImageView changeAreaIcon;//地点更换icon
    private ImageView fieldPunchIcon;//外勤打卡icon

    private View onWorkTypeView;//上班申请
    private View offWorkTypeView;//下班申请

    private ImageView onWorkStateIcon;//上班状态icon
    private ImageView offWorkStateIcon;//下班状态icon

    private View topView;
    private View bottomView;

    private View clContentView;

    //打卡按钮
    private View timeLayout;

    private View contentLayout;
    //日历展开收起
    private ImageView openIcon;
    private TextView monthTitle;
    private TextView hours;
    private TextView attendances;
    private TextView abnormalAttendances;
    private TextView monthCalendar;
    //当天打卡次数和工时
    private TextView workHours;
    //星期日到六的标题
    private RecyclerView weekTitle;
    //当天的所有考勤打卡的列表
    private RecyclerView dayAttendance;
    //空布局
    private View emptyLayout;
    //返回今天
    private TextView goToToday;

    private ViewPager datePager;
    /**
     * Last location fix. It stays null until the first successful callback in fetchLocation, and
     * the address and distance clicks refuse to open the map until it is set.
     */
    private LocationBean location;
    /**
     * Created in fetchLocation and cancelled and destroyed in onDestroy. It stays null when
     * permission is never granted, which is why onDestroy checks it.
     */
    private LocationUitl locationHelper;
    /**
     * Request body for the clock submit, shared by several callbacks. showGetClockRecordDetail
     * sets "fillCardType" and "id", fetchLocation adds place keys, and showPostUploadImage adds
     * company, user and image keys. The map is cleared only after a successful submit.
     */
    private HashMap<String, Object> params = new HashMap<>();
    //今天所在页面
    private int todayPageIndex;
    //当前所在页面
    private int currentPage;
    //是否展开
    private boolean isOpen;
    //选择的具体时间
    private CalendarBean.DayBean selectedDay;
    /**
     * Gives the index of the page shown in the pager, within the list that is loaded at the time.
     */
    public int getCurrentPage() {
        return currentPage;
    }
    /**
     * Position in monthList of the current month, set in buildCalendar. Index 0 is January of the
     * previous year.
     */
    private int todayMonthIndex;

    /**
     * Thirty-six month fragments, running from January of last year through December of next year,
     * in order. The position of each is (year - first year) * 12 + zero-based month.
     */
    ArrayList<Fragment> monthList = new ArrayList<>();
    /**
     * Week fragments of seven days each, cut in order from the month days. The pager starts on
     * this list.
     */
    ArrayList<Fragment> weekList = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;

    /**
     * Null until the first getClockList response arrives. A successful response with no rows sets
     * an empty list, so null means "not loaded yet" and empty means "no places configured".
     */
    private List<AttendanceAddressListRsp.ListDataBean> addressList;
    private AttendanceOfDayListAdapter dayAdapter;
    /**
     * Valid radius and "lng,lat" coordinate of the place nearest to the last fix, as chosen in
     * fetchLocation. Both are handed to the map screen.
     */
    private int validRange;
    private String coordinate;
    /**
     * Today's open attendance record from showGetClockRecordDetail, or null when the server
     * returns no record. The apply buttons and the punch dialog read its fill-card ids and
     * statuses.
     */
    private UnFinishedAttendanceRsp.DataBean attendanceData;

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_attendance;
    }

    /**
     * Views must be bound before initWeekTitle runs, because buildCalendar calls refreshBottomList
     * for today, and that method touches goToToday and the presenter.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        FraToolBar toolBar = findViewById(R.id.toolbar);
        areaNameText = findViewById(R.id.tv_area_name);
        TextView attendanceScope = findViewById(R.id.tv_attendance_scope);
        onWorkDateText = findViewById(R.id.tv_on_work_date);
        onWorkStateText = findViewById(R.id.tv_on_work_state);
        onWorkApplyText = findViewById(R.id.tv_on_work_apply);
        offWorkDateText = findViewById(R.id.tv_off_work_date);
        offWorkStateText = findViewById(R.id.tv_off_work_state);
        offWorkApplyText = findViewById(R.id.tv_off_work_apply);
        workTypeNameText = findViewById(R.id.tv_work_type_name);
        workTypeTimeText = findViewById(R.id.tv_work_type_time);
        addressNameText = findViewById(R.id.tv_address_name);
        fieldPunchIcon = findViewById(R.id.iv_wai_qin);
        statisticsTab = findViewById(R.id.tv_statistics);
        punchCardTab = findViewById(R.id.tv_punch_card);
        distanceText = findViewById(R.id.tv_distance);
        onWorkStateIcon = findViewById(R.id.iv_on_work_state);
        offWorkStateIcon = findViewById(R.id.iv_off_work_state);

        View catalogueIcon = findViewById(R.id.ll_catalogue);

        topView = findViewById(R.id.ll_top_view);
        bottomView = findViewById(R.id.ll_bottom_view);
        clContentView = findViewById(R.id.cl_content);


        onWorkTypeView = findViewById(R.id.tv_on_work_type);
        offWorkTypeView = findViewById(R.id.tv_off_work_type);

        timeLayout = findViewById(R.id.ll_time);
        changeAreaIcon = findViewById(R.id.iv_change_area);

        contentLayout = findViewById(R.id.sLayout_content);
        //icon跳转页
        ImageView iconImage = findViewById(R.id.iv_icon);
        monthTitle = findViewById(R.id.tv_month_title);
        openIcon = findViewById(R.id.iv_open);
        hours = findViewById(R.id.tv_hours);
        attendances = findViewById(R.id.tv_attendances);
        abnormalAttendances = findViewById(R.id.tv_abnormal_attendances);
        monthCalendar = findViewById(R.id.tv_month_calendar);
        workHours = findViewById(R.id.tv_work_hours);
        weekTitle = findViewById(R.id.rv_week_title);
        dayAttendance = findViewById(R.id.rv_day_attendance);
        datePager = findViewById(R.id.vp_date);
        emptyLayout = findViewById(R.id.ll_empty);
        goToToday = findViewById(R.id.tv_go_to_today);

        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        attendanceScope.setOnClickListener(this);
        catalogueIcon.setOnClickListener(this);
        punchCardTab.setOnClickListener(this);
        statisticsTab.setOnClickListener(this);
        areaNameText.setOnClickListener(this);
        changeAreaIcon.setOnClickListener(this);
        offWorkApplyText.setOnClickListener(this);
        onWorkApplyText.setOnClickListener(this);
        timeLayout.setOnClickListener(this);


        iconImage.setOnClickListener(this);
        openIcon.setOnClickListener(this);
        monthTitle.setOnClickListener(this);
        addressNameText.setOnClickListener(this);
        distanceText.setOnClickListener(this);
        goToToday.setOnClickListener(this);
        offWorkTypeView.setOnClickListener(this);
        onWorkTypeView.setOnClickListener(this);

        // The screen opens on the punch tab: punch content shown, statistics layout hidden.
        // tv_punch_card in onClick repeats these same settings.
        punchCardTab.setTextColor(getResources().getColor(R.color.common_color_34));
        statisticsTab.setTextColor(getResources().getColor(R.color.common_color_33));
        topView.setVisibility(View.VISIBLE);
        clContentView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        // The digit font for the two punch-time texts is loaded from the app assets by path. If
        // that asset is missing the call fails.
        Typeface typeface = Typeface.createFromAsset(getAssets(),"iconfont/DIN-Alternate-Bold.ttf");
        onWorkDateText.setTypeface(typeface);
        offWorkDateText.setTypeface(typeface);

        // Also builds every calendar page and the pager, and along the way asks for today's record
        // list.
        initWeekTitle();
        initDayList();

        TextUtils.filtNullString(areaNameText, SharedPreferenceHelper.getAreaName());
        // The location fix can arrive before getClockList answers. In that case addressList is
        // still null, and the fix takes the "no range set" branch of fetchLocation.
        checkLocationPermission();
        // The loading dialog stays open through the getClockList response and refreshData.
        // showGetClockRecordDetail or an error callback closes it.
        showLoadDialog();
        // Asks for page "0" with up to "100" clock-in places for the stored company.
        // showGetClockList then starts the first refreshData.
        mPresenter.getClockList(SharedPreferenceHelper.getCompanyType(), String.valueOf( SharedPreferenceHelper.getCompanyid()), "0", "100");
        // The month key is today's date formatted "yyyyMM", six digits of year and month.
        // showGetClockRecordTotal writes the answer into the statistics tab.
        mPresenter.getClockRecordTotal(MyDateUtils.formatDateLongToString(System.currentTimeMillis(), "yyyyMM"), SharedPreferenceHelper.getCompanyid()+"",SharedPreferenceHelper.getCompanyType());
    }

    /**
     * Delivered on the main thread. Only "homepage_choose_area" events are handled, and their data
     * is cast to a CompaniesBean without a type check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction commonEvent) {
        if (commonEvent != null) {
            if (android.text.TextUtils.equals(commonEvent.getType(), "homepage_choose_area")) {
                MineBean.CompaniesBean companiesBean = (MineBean.CompaniesBean) commonEvent.getData();
                // Saves the new company's name, type and id in preferences. Every later request
                // reads them back from there.
                SharedPreferenceHelper.setAreaName(companiesBean.getCompanyName());
                SharedPreferenceHelper.setCompanyType(companiesBean.getType());
                SharedPreferenceHelper.setCompanyid(companiesBean.getObjectId());
                // Set to null so that onResume does not refresh for the old company before the new
                // place list arrives.
                addressList = null;
                TextUtils.filtNullString(areaNameText, SharedPreferenceHelper.getAreaName());
                showLoadDialog();
                //打卡位置获取
                mPresenter.getClockList(SharedPreferenceHelper.getCompanyType(), String.valueOf( SharedPreferenceHelper.getCompanyid()), "0", "100");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One dispatcher handles every clickable view registered in initView, matching on the view
        // id.
        int id = v.getId();
        if (id == R.id.tv_attendance_scope) {

            // Sends the current places to the list screen as JSON under "dataList". Gson writes a
            // null list as the text "null".
            Intent intent=new Intent(this,AttendanceAddressListActivity.class);
            Bundle bundle=new Bundle();
            String json = new Gson().toJson(addressList);
            bundle.putString("dataList",json);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.iv_change_area) {
            // iv_change_area and tv_area_name work the same way. Both parse the "dataList" JSON
            // that was passed in the launching intent, and they open the area chooser only when
            // that list has at least one company.
            if (getIntent() != null && getIntent().getExtras() != null) {
                String json = getIntent().getExtras().getString("dataList");
                ArrayList<MineBean.CompaniesBean> companies = new Gson().fromJson(json
                        , new TypeToken<ArrayList<MineBean.CompaniesBean>>() {
                        }.getType());
                if (!ArrayUtil.isEmpty(companies)) {
                    ARouter.getInstance().build("/home/ChooseAreaActivity")
                            .withParcelableArrayList("AREALIST", companies)
                            .navigation();
                }
            }
        } else if (id == R.id.ll_catalogue) {
            // Picks the third constant of OAApplyFindType by its position, so reordering that enum
            // changes which list opens.
            ARouter.getInstance()
                    .build("/oa/OAApplyListActivity")
                    .withString("applyFindType", BeanEnum.OAApplyFindType.values()[2].toString())
                    .navigation();
        } else if (id == R.id.tv_punch_card) {
            punchCardTab.setTextColor(getResources().getColor(R.color.common_color_34));
            statisticsTab.setTextColor(getResources().getColor(R.color.common_color_33));
            topView.setVisibility(View.VISIBLE);
            clContentView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else if (id == R.id.tv_statistics) {
            punchCardTab.setTextColor(getResources().getColor(R.color.common_color_33));
            statisticsTab.setTextColor(getResources().getColor(R.color.common_color_34));
            topView.setVisibility(View.GONE);
            clContentView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_area_name) {
            if (getIntent() != null && getIntent().getExtras() != null) {
                String json = getIntent().getExtras().getString("dataList");
                ArrayList<MineBean.CompaniesBean> companies = new Gson().fromJson(json
                        , new TypeToken<ArrayList<MineBean.CompaniesBean>>() {
                        }.getType());
                if (!ArrayUtil.isEmpty(companies)) {
                    ARouter.getInstance().build("/home/ChooseAreaActivity")
                            .withParcelableArrayList("AREALIST", companies)
                            .navigation();
                }
            }
        } else if (id == R.id.tv_on_work_apply) {
            if (attendanceData!=null&&!android.text.TextUtils.isEmpty(attendanceData.getFillCardStatusUp())&&
                    !BeanEnum.FillCardStatusType.NOT_SUBMIT.toString().equals(attendanceData.getFillCardStatusUp())) {
                Bundle apply = new Bundle();
                apply.putString("fillCardType", "UP");
                apply.putString("recordId", "" + attendanceData.getFillCardIdUp());
                startActivity(AttendanceApplyDetailActivity.class, apply);
            }else {
                Bundle apply = new Bundle();
                apply.putString("fillCardType", "UP");
                if (attendanceData!=null){
                    apply.putInt("recordId", attendanceData.getId());
                }
                startActivity(AttendanceApplyActivity.class, apply);
            }
        } else if (id == R.id.tv_off_work_apply) {
            // Unlike the up branch, the down branch needs a record, because the down apply form
            // always sends attendanceData.getId().
            if (attendanceData==null){
                showToast("数据出错，请刷新页面");
                return;
            }
            if (!android.text.TextUtils.isEmpty(attendanceData.getFillCardStatusDown())&&
                    !BeanEnum.FillCardStatusType.NOT_SUBMIT.toString().equals(attendanceData.getFillCardStatusDown())) {
                Bundle apply = new Bundle();
                apply.putString("recordId", "" + attendanceData.getFillCardIdDown());
                apply.putString("fillCardType", "DOWN");
                startActivity(AttendanceApplyDetailActivity.class, apply);
            }else {
                Bundle apply = new Bundle();
                apply.putString("fillCardType", "DOWN");
                apply.putInt("recordId", attendanceData.getId());
                startActivity(AttendanceApplyActivity.class, apply);
            }
        } else if (id == R.id.ll_time) {
            // There are two preconditions for a punch: at least one clock-in place must be
            // configured, and fetchLocation must have stored a place name for either punch type.
            if (ArrayUtil.isEmpty(addressList)){
                showToast("未设置考勤范围");
                return;
            }
            if (params.get("placeNameUp") == null && params.get("placeNameDown") == null){
                showToast("未获取到定位信息,无法完成打卡");
                return;
            }
            // Builds the confirmation text from today's "MM-dd", the weekday, the current punch
            // type label and the "MM-dd HH:mm" time.
            String formatDateLongToString = MyDateUtils.formatDateLongToString(System.currentTimeMillis(), "MM-dd");
            String s = "本次打卡为" + formatDateLongToString + "日"+MyDateUtils.getWeekOfDate(MyDateUtils.getCurrentDate()) +
                    workTypeNameText.getText()+"打卡时间为" + MyDateUtils.formatDateLongToString(System.currentTimeMillis(), "MM-dd HH:mm");

            SpannableString style = new SpannableString(s);
            // The three color spans cover characters 0–13, 13–17 and 17 to the end, fixed offsets.
            // Any change to the prefix wording or to the date format moves the highlighted run,
            // and a text shorter than 17 characters would make setSpan throw.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color_33)), 0, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color_ED)), 13, 17, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color_33)), 17, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


            // The dialog's negative button leads to the fill-card form and the positive button
            // leads to the camera. Only the camera path ends in a real clock submit.
            ShowAlertDialog.showCommenDialog(this, style, "", "补卡", "确定", true, new ShowAlertDialog.CallBackInterface() {
                @Override
                public void cancle() {
                    // If an up request is already in progress, the down form opens, but only when
                    // the down side has no request yet. In every other case, including when
                    // attendanceData is null, the up form opens.
                    if (attendanceData!=null&&!android.text.TextUtils.isEmpty(attendanceData.getFillCardStatusUp())&&
                            !BeanEnum.FillCardStatusType.NOT_SUBMIT.toString().equals(attendanceData.getFillCardStatusUp())) {
                        if (android.text.TextUtils.isEmpty(attendanceData.getFillCardStatusDown()) ||
                                BeanEnum.FillCardStatusType.NOT_SUBMIT.toString().equals(attendanceData.getFillCardStatusDown())) {
                            Bundle apply = new Bundle();
                            apply.putString("fillCardType", "DOWN");
                            apply.putInt("recordId", attendanceData.getId());
                            startActivity(AttendanceApplyActivity.class, apply);
                        }
                    }else {
                        Bundle apply = new Bundle();
                        apply.putString("fillCardType", "UP");
                        if (attendanceData!=null) {
                            apply.putInt("recordId", attendanceData.getId());
                        }
                        startActivity(AttendanceApplyActivity.class, apply);
                    }
                }

                @Override
                public void execute() {
                    // Request code 100 is the one onActivityResult waits for to pick up the photo
                    // path.
                    Intent intent = new Intent(AttendanceNewActivity.this, CameraActivity.class);
                    startActivityForResult(intent, 100);
                }
            });
        } else if (id == R.id.iv_icon) {
            startActivity(AttendanceStatisticsActivity.class);
        } else if (id == R.id.tv_month_title) {
            startActivity(AttendanceStatisticsActivity.class);
        } else if (id == R.id.iv_open) {
            // isOpen is flipped first, so in the branch below, true means switching from week
            // pages to month pages.
            isOpen = !isOpen;
            Gson gson = new Gson();

            if (isOpen){
                // The adapter still holds weekList at this point, so the pager's current item
                // indexes into weekList.
                Fragment fragment = weekList.get(datePager.getCurrentItem());
                Bundle dataBundle = fragment.getArguments();
                String dataBeanJson = dataBundle.getString("bean");
                CalendarBean.MonthBean dataBean = new Gson().fromJson(dataBeanJson, new TypeToken<CalendarBean.MonthBean>() {}.getType());
                List<CalendarBean.DayBean> checkedList = dataBean.getDayList();
                CalendarBean.MonthBean firstMonth = gson.fromJson(monthList.get(0).getArguments().getString("bean"), new TypeToken<CalendarBean.MonthBean>() {}.getType());
                // This is a first guess at the month page: (week year - first year) * 12 +
                // zero-based month. A week whose year is first year + 1 and whose month is "3"
                // gives 15. A week's year and month come from its seventh day. The guess stands
                // only if no checked day is matched below.
                currentPage = (Integer.parseInt(dataBean.getYear()) - Integer.parseInt(firstMonth.getYear())) * 12 + Integer.parseInt(dataBean.getMonth());

                // Looks for the checked day of the week inside the month page where that day is a
                // current-month day, not padding. The page found becomes currentPage, and that day
                // becomes its only checked day.
                for (CalendarBean.DayBean days :checkedList){
                    if (days.isChecked()){
                        boolean isBreak = false;
                        for (int i = 0; i <monthList.size() ; i++) {
                            CalendarBean.MonthBean monthBean = gson.fromJson(monthList.get(i).getArguments().getString("bean"), new TypeToken<CalendarBean.MonthBean>() {
                            }.getType());
                            for (CalendarBean.DayBean callbackBean : monthBean.getDayList()) {
                                if (days.getDay().equals(callbackBean.getDay()) && days.getMonth().equals(callbackBean.getMonth())
                                        && days.getYear().equals(callbackBean.getYear()) && callbackBean.isCurrentMonth()) {

                                    currentPage = i;

                                    for (CalendarBean.DayBean curBean: monthBean.getDayList()){
                                        curBean.setChecked(days.getDay().equals(curBean.getDay())&&days.getMonth().equals(curBean.getMonth())
                                                &&days.getYear().equals(curBean.getYear())&&curBean.isCurrentMonth());
                                    }

                                    Fragment monthFrag = monthList.get(i);
                                    Bundle bundle = new Bundle();
                                    String json = new Gson().toJson(monthBean);
                                    bundle.putString("bean", json);
                                    bundle.putInt("index", currentPage);
                                    // The fragment gets a new arguments Bundle carrying the
                                    // re-marked JSON and its index, so the month page draws the
                                    // same selection the week page had.
                                    monthFrag.setArguments(bundle);

                                    // isBreak passes the match up through all three loops, so only
                                    // the first checked day counts.
                                    isBreak = true;
                                    break;
                                }
                            }
                            if (isBreak){
                                break;
                            }
                        }
                        if (isBreak){
                            break;
                        }
                    }
                }


                // Swaps the adapter's list and jumps without animation, so the user does not see
                // the pages scroll past.
                mFragmentAdapter.setFragmentList(monthList);
                datePager.setCurrentItem( currentPage, false);

            }else {
                // Reverse direction. The adapter holds monthList here, and the first checked day
                // of the shown month is searched for across the week pages.
                Fragment fragment = monthList.get(datePager.getCurrentItem());
                Bundle dataBundle = fragment.getArguments();
                String dataBeanJson = dataBundle.getString("bean");
                CalendarBean.MonthBean dataBean = gson.fromJson(dataBeanJson, new TypeToken<CalendarBean.MonthBean>() {}.getType());
                List<CalendarBean.DayBean> checkedList = dataBean.getDayList();

                for (int j = 0; j < checkedList.size(); j++) {
                    CalendarBean.DayBean days = checkedList.get(j);

                    if (days.isChecked()){
                        int i = 0;
                        boolean isBreak = false;
                        for (Fragment fragm : weekList) {
                            CalendarBean.MonthBean monthBean = gson.fromJson(fragm.getArguments().getString("bean"), new TypeToken<CalendarBean.MonthBean>() {
                            }.getType());
                            // Week pages hold only real days, apart from the leading padding of
                            // the first week, so no isCurrentMonth check is needed. The first week
                            // that contains the day wins. If no day is checked, currentPage keeps
                            // whatever value it had before the loop.
                            for (CalendarBean.DayBean item : monthBean.getDayList()) {
                                if (item.getDay().equals(checkedList.get(j).getDay())&&
                                        item.getMonth().equals(checkedList.get(j).getMonth())&&
                                        item.getYear().equals(checkedList.get(j).getYear())) {

                                    currentPage = i;
                                    for (CalendarBean.DayBean bean : monthBean.getDayList()) {
                                        bean.setChecked(item.getDay().equals(bean.getDay())&&
                                                item.getMonth().equals(bean.getMonth())&&item.getYear().equals(bean.getYear()));
                                    }
                                    Bundle bundle = new Bundle();
                                    String json = new Gson().toJson(monthBean);
                                    bundle.putString("bean", json);
                                    bundle.putInt("index", currentPage);
                                    fragm.setArguments(bundle);
                                    isBreak = true;
                                    break;
                                }
                            }

                            if (isBreak){
                                break;
                            }
                            i++;
                        }

                        if (isBreak){
                            break;
                        }
                    }

                }

                mFragmentAdapter.setFragmentList(weekList);
                datePager.setCurrentItem( currentPage, false);

            }
            // The height must be recomputed for the new list: one row in week mode, the page's row
            // count in month mode.
            updateCalendarHeight(isOpen);
        } else if (id == R.id.tv_distance || id == R.id.tv_address_name) {
            if (location == null) {
                showToast("未获取到定位信息");
                return;
            }
            // The map screen gets the shown place text, the nearest place's coordinate, the device
            // position as "lng,lat", and that place's radius.
            Bundle bundle = new Bundle();
            bundle.putString("name",addressNameText.getText().toString());
            bundle.putString("coordinate",coordinate);
            bundle.putString("locaCoordinate",location.getGeoLng()+","+location.getGeoLat());
            bundle.putInt("validRange",validRange);
            startActivity(AttendanceMapActivity.class,bundle);
        } else if (id == R.id.tv_go_to_today) {
            // The mode is detected from the page's day count. A week page has exactly 7 days, and
            // a month page has 28, 35 or 42, so 7 can only mean week mode.
            Fragment fragment = (Fragment) mFragmentAdapter.getFragments().get(datePager.getCurrentItem());
            Bundle dataBundle = fragment.getArguments();
            String dataBeanJson = dataBundle.getString("bean");
            CalendarBean.MonthBean dataBean = new Gson().fromJson(dataBeanJson,
                    new TypeToken<CalendarBean.MonthBean>(){}.getType());

            if (dataBean.getDayList().size()==7){
                currentPage = todayPageIndex;
                CalendarFragment todayFragment = (CalendarFragment) mFragmentAdapter.getFragments().get(todayPageIndex);
                Bundle todayBundle = todayFragment.getArguments();
                dataBeanJson = todayBundle.getString("bean");
                dataBean = new Gson().fromJson(dataBeanJson,
                        new TypeToken<CalendarBean.MonthBean>(){}.getType());
                for (CalendarBean.DayBean dayBean: dataBean.getDayList()){
                    dayBean.setChecked(dayBean.isToday());
                }

                // Writes the re-marked JSON back into the same arguments Bundle, rather than a new
                // one. setDataChange then makes the fragment redraw from it, with today as the
                // only checked day.
                todayBundle.putString("bean",new Gson().toJson(dataBean));
                datePager.setCurrentItem( todayPageIndex);
                todayFragment.setDataChange();
            }else {
                currentPage = todayMonthIndex;
                CalendarFragment todayFragment = (CalendarFragment) mFragmentAdapter.getFragments().get(todayMonthIndex);
                Bundle todayBundle = todayFragment.getArguments();
                dataBeanJson = todayBundle.getString("bean");
                dataBean = new Gson().fromJson(dataBeanJson,
                        new TypeToken<CalendarBean.MonthBean>(){}.getType());
                for (CalendarBean.DayBean dayBean: dataBean.getDayList()){
                    dayBean.setChecked(dayBean.isToday());
                }

                todayBundle.putString("bean",new Gson().toJson(dataBean));
                datePager.setCurrentItem( todayMonthIndex);
                todayFragment.setDataChange();
            }
        } else if (id == R.id.tv_off_work_type) {
            // showGetClockRecordDetail makes this view and tv_on_work_type visible only in its
            // non-null branch, when that side's status is PASSED. Both open the approved request
            // by its id, sent as a String.
            Bundle apply = new Bundle();
            apply.putString("recordId", "" + attendanceData.getFillCardIdDown());
            apply.putString("fillCardType", "DOWN");
            startActivity(AttendanceApplyDetailActivity.class, apply);
        } else if (id == R.id.tv_on_work_type) {
            Bundle apply = new Bundle();
            apply.putString("fillCardType", "UP");
            apply.putString("recordId", "" + attendanceData.getFillCardIdUp());
            startActivity(AttendanceApplyDetailActivity.class, apply);
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Stops the location request before the activity is torn down, so no fix callback runs against
     * a destroyed screen.
     */
    @Override
    public void onDestroy() {
        if (null != locationHelper) {
            locationHelper.cancelGetLoaction();
            locationHelper.destroyLocation();
        }
        super.onDestroy();
    }

    /**
     * The ticker runs only while the screen is in the foreground. onResume posts it again, and
     * this removal stops a second loop from stacking up.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(clockTimeTicker);
    }

    /**
     * Forwards the result so PermissionsUtils can call passPermissions or forbidPermissions in
     * checkLocationPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions,
                grantResults);
    }

    /**
     * The first onResume comes before the place list arrives, so refreshData is skipped there and
     * showGetClockList runs it instead. Later resumes, such as coming back from an apply screen,
     * reload today's record and the selected day.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (addressList!=null) {
            refreshData();
        }
        handler.post(clockTimeTicker);
    }

    /**
     * Only request code 100, the camera started from the punch dialog, is handled. A null result
     * means the photo was cancelled, and nothing is uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null) {
                String picPath = data.getStringExtra("PIC_PATH");
                // The dialog stays up through the upload, the submit and the refreshData that
                // follows. showGetClockRecordDetail closes it at the end of that chain.
                showLoadDialog();
                mPresenter.postUploadImage(new File(picPath));
            }
        }
    }

    /**
     * Every failed call lands here. It closes the loading dialog so a failed step cannot leave the
     * screen blocked.
     */
    @Override
    public void showError(ApiException e) {
        stopLoadDialog();
        showToast(e.errorInfo.error);
    }

    @Override
    public void showGetClockList(AttendanceAddressListRsp rsp) {
        // Any successful answer leaves addressList non-null, even with no rows, so that onResume
        // refreshes from then on. refreshData keeps the dialog open until the record detail
        // arrives.
        if (rsp.isSuccess()){
            if (ArrayUtil.isEmpty(rsp.getListData())){
                addressList = new ArrayList<>();
            }else {
                addressList = rsp.getListData();
            }
            refreshData();
        }else {
            stopLoadDialog();
            showToast(rsp.getErrorMsg());
        }
    }

    /**
     * Fills the two punch rows and decides which punch comes next. It stores that choice in
     * params: "UP", or "DOWN" with the record "id". Only the up side and a null record change
     * params, so once the up side counts as done, every later punch is DOWN.
     */
    @Override
    public void showGetClockRecordDetail(UnFinishedAttendanceRsp rsp) {
        stopLoadDialog();
        if (rsp.isSuccess()){
            // The punch views are shown again only when the statistics tab is not the visible one,
            // so a late response does not cover the statistics view.
            if (contentLayout.getVisibility()!=View.VISIBLE){
                topView.setVisibility(View.VISIBLE);
                clContentView.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
            }
            // No record today: both rows show not punched, only the up row offers a fill-card
            // request, and the next punch is UP.
            if (rsp.getData()==null){
                attendanceData = null;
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
            }else{
                attendanceData = rsp.getData();
                // A clockTimeUp of 0 means no up punch was recorded. The fill-card status then
                // decides the row text.
                if (attendanceData.getClockTimeUp()==0){
                    onWorkTypeView.setVisibility(View.GONE);
                    onWorkStateIcon.setVisibility(View.GONE);
                    onWorkDateText.setVisibility(View.GONE);
                    if (BeanEnum.FillCardStatusType.NOT_SUBMIT.toString().equals(attendanceData.getFillCardStatusUp())) {
                        onWorkStateText.setVisibility(View.VISIBLE);
                        onWorkApplyText.setVisibility(View.VISIBLE);
                        onWorkStateText.setText("未打卡");
                        onWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                        onWorkApplyText.setText("补卡申请");
                        workTypeNameText.setText("上班打卡");
                        params.put("fillCardType", "UP");
                    } else if (BeanEnum.FillCardStatusType.APPROVING.toString().equals(attendanceData.getFillCardStatusUp())){
                        onWorkStateText.setVisibility(View.GONE);
                        onWorkApplyText.setVisibility(View.VISIBLE);
                        onWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                        onWorkApplyText.setText("已提交补卡申请");
                        workTypeNameText.setText("下班打卡");
                        params.put("fillCardType","DOWN");
                        params.put("id",attendanceData.getId());
                    }else if (BeanEnum.FillCardStatusType.REJECT.toString().equals(attendanceData.getFillCardStatusUp())){
                        onWorkStateText.setVisibility(View.VISIBLE);
                        onWorkApplyText.setVisibility(View.VISIBLE);
                        onWorkStateText.setText("未打卡");
                        onWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                        onWorkApplyText.setText("补卡申请已拒绝");
                        workTypeNameText.setText("上班打卡");
                        params.put("fillCardType","UP");
                    }else if (BeanEnum.FillCardStatusType.CANCEL.toString().equals(attendanceData.getFillCardStatusUp())){
                        onWorkStateText.setVisibility(View.VISIBLE);
                        onWorkApplyText.setVisibility(View.VISIBLE);
                        onWorkStateText.setText("未打卡");
                        onWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                        onWorkApplyText.setText("补卡申请已撤销");
                        workTypeNameText.setText("上班打卡");
                        params.put("fillCardType","UP");
                    }else {
                        onWorkStateText.setVisibility(View.VISIBLE);
                        onWorkApplyText.setVisibility(View.VISIBLE);
                        onWorkStateText.setText("未打卡");
                        onWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                        onWorkApplyText.setText("补卡申请");
                        workTypeNameText.setText("上班打卡");
                        params.put("fillCardType","UP");
                    }
                }else{
                    // The up punch exists. Its time is shown as "MM-dd HH:mm", and a field punch
                    // gets red text.
                    onWorkStateIcon.setVisibility(View.VISIBLE);
                    onWorkDateText.setVisibility(View.VISIBLE);
                    onWorkDateText.setText(MyDateUtils.formatDateLongToString(attendanceData.getClockTimeUp(),"MM-dd HH:mm"));
                    onWorkStateText.setVisibility(View.VISIBLE);
                    onWorkApplyText.setVisibility(View.GONE);

                    if (attendanceData.isIsFieldPunchUp()){
                        onWorkStateText.setText("外勤打卡");
                        onWorkStateText.setTextColor(getResources().getColor(R.color.common_color_red_ED5B53));
                    }else {
                        onWorkStateText.setText("已打卡");
                        onWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                    }
                    // The marker view appears only when a fill-card request for this side was
                    // approved, which is also the condition that makes the tv_on_work_type click
                    // branch reachable.
                    if (BeanEnum.FillCardStatusType.PASSED.toString().equals(attendanceData.getFillCardStatusUp())) {
                        onWorkTypeView.setVisibility(View.VISIBLE);
                    }else {
                        onWorkTypeView.setVisibility(View.GONE);
                    }
                    workTypeNameText.setText("下班打卡");
                    params.put("fillCardType","DOWN");
                    params.put("id",attendanceData.getId());
                }

                // The down row follows the same status cases as the up row, but it only changes
                // the display and never changes params.
                if (attendanceData.getClockTimeDown()==0){
                    offWorkTypeView.setVisibility(View.GONE);
                    offWorkStateIcon.setVisibility(View.GONE);
                    offWorkDateText.setVisibility(View.GONE);
                    if (BeanEnum.FillCardStatusType.NOT_SUBMIT.toString().equals(attendanceData.getFillCardStatusDown())) {
                        offWorkStateText.setVisibility(View.VISIBLE);
                        offWorkApplyText.setVisibility(View.VISIBLE);
                        offWorkStateText.setText("未打卡");
                        offWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                        offWorkApplyText.setText("补卡申请");
                    } else if (BeanEnum.FillCardStatusType.APPROVING.toString().equals(attendanceData.getFillCardStatusDown())){
                        offWorkStateText.setVisibility(View.GONE);
                        offWorkApplyText.setVisibility(View.VISIBLE);
                        offWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                        offWorkApplyText.setText("已提交补卡申请");
                    }else if (BeanEnum.FillCardStatusType.REJECT.toString().equals(attendanceData.getFillCardStatusDown())){
                        offWorkStateText.setVisibility(View.VISIBLE);
                        offWorkApplyText.setVisibility(View.VISIBLE);
                        offWorkStateText.setText("未打卡");
                        offWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                        offWorkApplyText.setText("补卡申请已拒绝");
                    }else if (BeanEnum.FillCardStatusType.CANCEL.toString().equals(attendanceData.getFillCardStatusDown())){
                        offWorkStateText.setVisibility(View.VISIBLE);
                        offWorkApplyText.setVisibility(View.VISIBLE);
                        offWorkStateText.setText("未打卡");
                        offWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                        offWorkApplyText.setText("补卡申请已撤销");
                    }else {
                        offWorkStateText.setVisibility(View.VISIBLE);
                        offWorkApplyText.setVisibility(View.VISIBLE);
                        offWorkStateText.setText("未打卡");
                        offWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                        offWorkApplyText.setText("补卡申请");
                    }
                }else{
                    offWorkStateIcon.setVisibility(View.VISIBLE);
                    offWorkDateText.setVisibility(View.VISIBLE);
                    offWorkDateText.setText(MyDateUtils.formatDateLongToString(attendanceData.getClockTimeDown(),"MM-dd HH:mm"));
                    offWorkStateText.setVisibility(View.VISIBLE);
                    offWorkApplyText.setVisibility(View.GONE);
                    if (attendanceData.isIsFieldPunchDown()){
                        offWorkStateText.setText("外勤打卡");
                        offWorkStateText.setTextColor(getResources().getColor(R.color.common_color_red_ED5B53));
                    }else {
                        offWorkStateText.setText("已打卡");
                        offWorkStateText.setTextColor(getResources().getColor(R.color.common_color_33));
                    }
                    if (BeanEnum.FillCardStatusType.PASSED.toString().equals(attendanceData.getFillCardStatusDown())) {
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

    /**
     * mdate is the date the request was made for. The response is applied only if that date is
     * still a current-month day on the page shown now, so a reply for a page the user has already
     * left is dropped.
     */
    @Override
    public void showGetClockRecordList(AttendanceRecordListRsp rsp, String mdate) {
        if (rsp.isSuccess()){

            Fragment fragment = (Fragment) mFragmentAdapter.getFragments().get(datePager.getCurrentItem());
            Bundle dataBundle = fragment.getArguments();
            String dataBeanJson = dataBundle.getString("bean");
            CalendarBean.MonthBean dataBean = new Gson().fromJson(dataBeanJson,
                    new TypeToken<CalendarBean.MonthBean>(){}.getType());
            List<CalendarBean.DayBean> checkedList = dataBean.getDayList();
            for (CalendarBean.DayBean days : checkedList){
                if (formatDate(days).equals(mdate)&&days.isCurrentMonth()){
                    List<AttendanceRecordListRsp.ListDataBean> listData = rsp.getListData();
                    if (ArrayUtil.isEmpty(listData)){
                        hideDayList();
                        continue;
                    }
                    float manHourCount = 0;
                    int attendanceCount = 0;
                    // Walks backwards so that remove(j) does not shift records that have not been
                    // visited yet.
                    for (int j =listData.size()-1; j >=0; j--) {
                        AttendanceRecordListRsp.ListDataBean bean = listData.get(j);
                        // A record counts only if its up side was punched or has a fill-card
                        // status. Records failing that test are removed from the list before it
                        // reaches the adapter.
                        boolean attendanceUp = (bean.getClockTimeUp()==0&&!android.text.TextUtils.isEmpty(bean.getFillCardStatusUp()));
                        if (attendanceUp||bean.getClockTimeUp()>0){
                            attendanceCount++;
                            // The down side adds one more count and the record's man-hours when it
                            // was punched or has a status. Example: a record with a fill-card
                            // status on up, a down punch and man-hour 8 gives 2 punches and "8.0"
                            // hours. A record with no up punch and no status is dropped.
                            boolean attendanceDown = (bean.getClockTimeDown()==0&&!android.text.TextUtils.isEmpty(bean.getFillCardStatusDown()));
                            if (attendanceDown){
                                attendanceCount++;
                                manHourCount = manHourCount + listData.get(j).getManHour();
                            }else if (bean.getClockTimeDown()>0){
                                attendanceCount++;
                                manHourCount = manHourCount + listData.get(j).getManHour();
                            }
                        }else {
                            listData.remove(j);
                        }
                    }
                    // The adapter gets the day string as well as the filtered rows.
                    dayAdapter.setDayString(mdate);
                    dayAdapter.setNewData(listData);
                    DecimalFormat format = new DecimalFormat("0.0");
                    workHours.setText("共打卡"+attendanceCount+"次，工时"+format.format(manHourCount)+"时");

                    // If every record was filtered out, the count stays 0 and the empty layout is
                    // shown instead of the list.
                    if (attendanceCount>0){
                        showDayList();
                    }else {
                        hideDayList();
                    }

                }

            }

        }else {
            showToast(rsp.getErrorMsg());
        }
    }

    /**
     * Fills the three statistics numbers. filtNullString turns a null value into display text.
     */
    @Override
    public void showGetClockRecordTotal(AttendanceClockRecordTotalRsp rsp) {

        if (rsp.isSuccess()){
            hours.setText(TextUtils.filtNullString(rsp.getData().getAverageManHour()));
            attendances.setText(TextUtils.filtNullString(rsp.getData().getClockCount()));
            abnormalAttendances.setText(TextUtils.filtNullString(rsp.getData().getAbnormalTotal()));
        }else {
            showToast(rsp.getErrorMsg());
        }
    }

    /**
     * The upload returned the stored image reference. Company, user and a fill-card flag of false
     * are added to params, and the image goes under "upImg" when fillCardType is "UP", or under
     * "downImg" for any other value.
     */
    @Override
    public void showPostUploadImage(BaseCommonStringBean rsp) {
        if (rsp.isSuccess()){
            params.put("companyId", SharedPreferenceHelper.getCompanyid());
            params.put("companyType", SharedPreferenceHelper.getCompanyType());
            params.put("companyName", SharedPreferenceHelper.getAreaName());
            params.put("clockName",SharedPreferenceHelper.getUserInfo().getRealName());
            params.put("isFillCard",false);
            if ("UP".equals(params.get("fillCardType"))) {
                params.put("upImg", rsp.getData());
            }else{
                params.put("downImg", rsp.getData());
            }
            mPresenter.putClockRecordClock(params);
        }else {
            stopLoadDialog();
            showToast(rsp.getErrorMsg());
        }
    }

    /**
     * Clearing params removes the place keys too. The punch button's location check then fails
     * until fetchLocation stores a fix again. refreshData sets fillCardType afresh from the new
     * record.
     */
    @Override
    public void showPutClockRecordClock(BaseCommonObjectBean rsp) {
        if (rsp.isSuccess()){
            params.clear();
            showToast("打卡成功");
            refreshData();
        }else{
            stopLoadDialog();
            showToast(rsp.getErrorMsg());
        }
    }

    /**
     * Shows the current time as "HH:mm:ss" and then posts itself again 1000 ms later, so it keeps
     * running until onPause removes it.
     */
    private Runnable clockTimeTicker = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    workTypeTimeText.setText(MyDateUtils.formatDateLongToString(System.currentTimeMillis(),"HH:mm:ss"));
                }
            });
            handler.postDelayed(this , 1000 );
        }
    };

    /**
     * index is the position of the tapped day in its page's day list. Below 7 means a leading
     * padding day, so the page moves back one. Any other index means a trailing day, so it moves
     * forward one. currentPage stays within 0 and monthList.size() - 1. This method always works
     * on monthList pages.
     */
    public void setCurrentPage(CalendarBean.DayBean beanItem,int index) {
        currentPage = datePager.getCurrentItem();

        if (index<7){
            if (currentPage>0){
                currentPage--;
            }
        }else{
            if (currentPage<monthList.size()-1){
                currentPage++;
            }
        }

        CalendarFragment current = (CalendarFragment) monthList.get(currentPage);

        Bundle bundle = current.getArguments();
        String dataBeanJson = bundle.getString("bean");
        CalendarBean.MonthBean bean = new Gson().fromJson(dataBeanJson, new TypeToken<CalendarBean.MonthBean>() {}.getType());
        for (CalendarBean.DayBean dayBean : bean.getDayList()){
            // Days are matched by day and month only. One month page never holds the same month
            // number from two different years, so this finds exactly one day.
            if (dayBean.getDay().equals(beanItem.getDay())&&dayBean.getMonth().equals(beanItem.getMonth())){
                dayBean.setChecked(true);
            }else {
                dayBean.setChecked(false);
            }
        }
        // Writes back into the existing arguments Bundle. setDataChange then redraws the page with
        // its new selection.
        bundle.putString("bean",new Gson().toJson(bean));

        datePager.setCurrentItem( currentPage, false);
        current.setDataChange();
    }

    /**
     * Reloads today's record detail, and the bottom list when a day has been selected. It is
     * called after the place list loads, after a punch and on resume.
     */
    private void refreshData(){
        mPresenter.getClockRecordDetail(SharedPreferenceHelper.getCompanyType(), String.valueOf(SharedPreferenceHelper.getCompanyid()));
        if (selectedDay!=null){
            refreshBottomList(selectedDay);
        }
    }


    private final void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The location fix starts only after both location permissions are granted. After
            // that, a toast appears when the network is connected but location services are off.
            PermissionsUtils.getInstance().checkPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, new PermissionsUtils.IPermissionsResult() {
                public void passPermissions() {
                    fetchLocation();
                    if (NetUtils.isConnected() && (!OtherUtils.isLocationEnabled())) {
                        ToastUtils.showToastNormal(ToastUtils.LOCATION_SERVICE_OFF);
                    }

                }

                public void forbidPermissions() {
                    ToastUtils.showCenterToast("获取权限不通过");
                }
            });
        }
    }

    /**
     * Takes a fix, finds the nearest clock-in place, and records the place name and field-punch
     * flag for the pending punch type in params.
     */
    private void fetchLocation() {
        //获取定位信息
        locationHelper = new LocationUitl(this, false);
        locationHelper.startGetLocation(new IGetLocationCallBack() {
            @Override
            public void getLocationSuccess(LocationBean locationBean) {
                // Closes any progress dialog that DialogHelper is showing once a fix arrives.
                DialogHelper.stopProgressMD();
                location = locationBean;
                double geoLat = locationBean.getGeoLat();
                double geoLng = locationBean.getGeoLng();
                boolean isInRange = false;
                String placeName = null;
                int placeId = -1;
                int distanceOut = 0;
                if (!ArrayUtil.isEmpty(addressList)){
                    // The fix's POI name is the default place name. It stays the name used
                    // whenever no place's range contains the fix.
                    placeName = locationBean.getPoiName();
                    for (int i = 0; i <addressList.size() ; i++) {
                        // Coordinates are stored as "lng,lat", so index 1 is passed as latitude
                        // and index 0 as longitude. Entries without exactly two parts are skipped.
                        if (!android.text.TextUtils.isEmpty(addressList.get(i).getCoordinate())&&addressList.get(i).getCoordinate().split(",").length==2) {
                            String[] clockCoordinates = addressList.get(i).getCoordinate().split(",");
                            // Distance is the straight-line metres to the place minus its valid
                            // range, so 0 or less means inside. Example: 250 m from a place with
                            // range 200 gives 50, and 80 m from a place with range 100 gives -20,
                            // which counts as inside.
                            int distance = (int) ToolsUtils.distanceOfTwoPoints(geoLat, geoLng, Double.parseDouble(clockCoordinates[1]), Double.parseDouble(clockCoordinates[0])) - addressList.get(i).getValidRange();
                            if (i == 0) {
                                validRange = addressList.get(i).getValidRange();
                                coordinate = addressList.get(i).getCoordinate();
                                if (distance <= 0) {
                                    placeName = addressList.get(i).getPlaceName();
                                    placeId = addressList.get(i).getId();
                                    isInRange = true;
                                    distanceOut = distance;
                                }else {
                                    distanceOut = distance;
                                }
                            } else if (distanceOut > distance) {

                                validRange = addressList.get(i).getValidRange();
                                coordinate = addressList.get(i).getCoordinate();

                                if (distance <= 0) {
                                    placeName = addressList.get(i).getPlaceName();
                                    placeId = addressList.get(i).getId();
                                    isInRange = true;
                                    distanceOut = distance;
                                }else {
                                    distanceOut = distance;
                                }
                            }
                        }
                    }
                    // fillCardType comes from the record detail. If that has not arrived yet,
                    // neither branch below writes place keys, and the punch button reports that no
                    // location is available.
                    String fillCardType = (String) params.get("fillCardType");
                    // Inside a range, the punch button uses the in-range background and the
                    // matched place's name and id are stored. Outside every range, the field-punch
                    // icon and the remaining distance are shown, and the POI name is stored
                    // without an id.
                    if (isInRange){
                        timeLayout.setBackgroundResource(R.drawable.attendance_icon);
                        distanceText.setVisibility(View.GONE);
                        fieldPunchIcon.setVisibility(View.GONE);
                        if ("UP".equals(fillCardType)) {
                            addressNameText.setText("已进入考勤范围："+placeName);
                            params.put("placeIdUp", placeId);
                            params.put("placeNameUp", placeName);
                            params.put("isFieldPunchUp",false);
                        }else if ("DOWN".equals(fillCardType)){
                            addressNameText.setText("已进入考勤范围："+placeName);
                            params.put("placeIdDown", placeId);
                            params.put("placeNameDown", placeName);
                            params.put("isFieldPunchDown",false);
                        }
                    }else {
                        timeLayout.setBackgroundResource(R.drawable.attendance_icon_01);
                        distanceText.setVisibility(View.VISIBLE);
                        fieldPunchIcon.setVisibility(View.VISIBLE);
                        if ("UP".equals(fillCardType)) {
                            TextUtils.filtNullString(addressNameText, placeName);
                            distanceText.setText("距离打卡位置还差" + distanceOut + "米");
                            params.put("placeNameUp", placeName);
                            params.put("isFieldPunchUp", true);
                        }else if ("DOWN".equals(fillCardType)){
                            TextUtils.filtNullString(addressNameText, placeName);
                            distanceText.setText("距离打卡位置还差" + distanceOut + "米");
                            params.put("placeNameDown", placeName);
                            params.put("isFieldPunchDown", true);
                        }
                    }

                }else {

                    // With no places loaded, both names are set to null so the punch button's
                    // location check fails.
                    params.put("placeNameUp", null);
                    params.put("placeNameDown", null);
                    addressNameText.setText("未设置考勤范围");
                    distanceText.setVisibility(View.GONE);
                }
            }
            // Failures are only logged. location keeps its previous value, which is null if no fix
            // ever succeeded.
            public void getLocationFail(String message) {
                LogUtils.log("getLocationGFail-->" + message);
            }
            public void permissionRefuse() {
                LogUtils.log("permissionRefuse");
            }

        });
    }

    private void showDayList(){
        workHours.setVisibility(View.VISIBLE);
        dayAttendance.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    private void hideDayList(){
        workHours.setVisibility(View.GONE);
        dayAttendance.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the 36 month pages starting at January of last year. Each month is padded with
     * neighbouring days to whole Sunday-first weeks. The week pages are then cut from the same
     * days.
     */
    private void buildCalendar(){
        monthList.clear();
        weekList.clear();
        Calendar ca = Calendar.getInstance();

        int currentYear = ca.get(Calendar.YEAR);
        int currentMonth = ca.get(Calendar.MONTH);
        int currentDay = ca.get(Calendar.DATE);

        // Titles show the current month as 1-based. Calendar.MONTH, and every DayBean month built
        // here, is 0-based.
        monthTitle.setText((currentMonth+1)+"月汇总");
        monthCalendar.setText(currentYear+"年"+(currentMonth+1)+"月");
        ca.add(Calendar.MONTH, 1);

        int monthIndex = -1;
        for (int i = currentYear-1; i <currentYear+2; i++){
            for (int j = 0; j < 12; j++) {
                CalendarBean.MonthBean bean = new CalendarBean.MonthBean();
                bean.setYear(String.valueOf(i));
                bean.setMonth(String.valueOf(j));

                // getLastDayOfMonthNum takes a 1-based month, hence j + 1. getDayOfWeek takes j as
                // it is.
                int period = MyDateUtils.getLastDayOfMonthNum(i,j+1);
                List<CalendarBean.DayBean> day_list = new ArrayList<>();
                for (int k = 1; k <= period; k++) {
                    if (k == 1) {
                        // The code's own notes treat getDayOfWeek as returning 7 for Sunday and 6
                        // for Saturday. The first-day value is also the count of padding days
                        // needed before it.
                        int week = MyDateUtils.getDayOfWeek(i, j, 1);
                        int lastMonthPeriod;
                        int lastMonth;
                        int lastYear;

                        //week是星期日不需要补充
                        if (week != 7) {
                            if (j == 0) {
                                lastYear = i - 1;
                                lastMonth = 11;
                                lastMonthPeriod = MyDateUtils.getLastDayOfMonthNum(lastYear, 12);
                            } else {
                                lastYear = i;
                                lastMonth = j - 1;
                                lastMonthPeriod = MyDateUtils.getLastDayOfMonthNum(lastYear, j);
                            }

                            // Adds the last `week` days of the previous month, oldest first.
                            // Example: a month starting on Wednesday (3) after a 30-day month gets
                            // 28, 29 and 30. January takes its padding from December of the year
                            // before.
                            for (int l = week - 1; l >= 0; l--) {
                                CalendarBean.DayBean dayBean = new CalendarBean.DayBean();
                                dayBean.setDay(String.valueOf(lastMonthPeriod - l));
                                dayBean.setMonth(String.valueOf(lastMonth));
                                dayBean.setYear(String.valueOf(lastYear));
                                dayBean.setCurrentMonth(false);
                                day_list.add(dayBean);
                            }
                        }
                    }

                    CalendarBean.DayBean item = new CalendarBean.DayBean();
                    //显示日期从1开始
                    item.setDay(String.valueOf(k));
                    item.setMonth(String.valueOf(j));
                    item.setYear(String.valueOf(i));

                    // Today is marked checked and flagged as today. Its record list is requested
                    // right here, and this is the first request for the bottom list.
                    if (currentYear == i && currentMonth == j && currentDay == k) {
                        item.setChecked(true);
                        item.setToday(true);
                        refreshBottomList(item);
                    }

                    day_list.add(item);

                    if (k == period) {
                        //如果是最后一天，就要补全为7的数量
                        int week = MyDateUtils.getDayOfWeek(i, j, period);
                        int nextMonth;
                        int nextYear;

                        //week是星期六不需要补齐
                        if (week != 6) {
                            if (j == 11) {
                                nextMonth = 0;
                                nextYear = i + 1;
                            } else {
                                nextMonth = j + 1;
                                nextYear = i;
                            }

                            // A month ending on Sunday gets six following days and one ending on
                            // Thursday (4) gets two. Sunday is treated as 0 so that 6 - week
                            // counts the days left in the row.
                            if (week == 7) {
                                week=0;
                            }
                            for (int m = 1; m <= 6 - week; m++) {
                                CalendarBean.DayBean dayBean = new CalendarBean.DayBean();
                                dayBean.setDay(String.valueOf(m));
                                dayBean.setMonth(String.valueOf(nextMonth));
                                dayBean.setYear(String.valueOf(nextYear));
                                dayBean.setCurrentMonth(false);
                                day_list.add(dayBean);
                            }
                        }
                    }
                }
                bean.setDayList(day_list);
                Fragment fragment = new CalendarFragment();
                Bundle bundle = new Bundle();
                String json = new Gson().toJson(bean);
                bundle.putString("bean", json);
                // The "index" argument matches the fragment's position in monthList.
                monthIndex++;
                bundle.putInt("index", monthIndex);
                fragment.setArguments(bundle);
                monthList.add(fragment);
            }
        }

        ArrayList<CalendarBean.DayBean> week_list = new ArrayList<>();

        int dayWeek = -1;
        int weekIndex = -1;
        ArrayList<CalendarBean.MonthBean> beans = new ArrayList<>();
        for (Fragment fragment: monthList) {
            CalendarBean.MonthBean bean = new Gson().fromJson(fragment.getArguments().getString("bean"), new TypeToken<CalendarBean.MonthBean>() {
            }.getType());
            beans.add(bean);
        }
        for (int m = 0; m < beans.size(); m++) {

            for (int l = 0; l < beans.get(m).getDayList().size(); l++) {

                CalendarBean.DayBean calendarBean = beans.get(m).getDayList().get(l);
                // Only current-month days are used, so each month's padding is skipped and weeks
                // run on across month borders. The first month's leading padding is the exception,
                // kept so the first week is full. Days left over after the last full group of
                // seven are not turned into a page.
                if (calendarBean.isCurrentMonth() || (m == 0 && l < 7)){
                    week_list.add(calendarBean);

                    if (week_list.size() == 7) {
                        dayWeek++;
                        for (CalendarBean.DayBean item : week_list) {
                            // The pager starts on week pages, so today's week index is the
                            // starting currentPage. m records today's month page for
                            // tv_go_to_today.
                            if (item.isToday()) {
                                currentPage = dayWeek;
                                todayPageIndex = dayWeek;
                                todayMonthIndex = m;
                            }
                        }
                        // A week page takes its year and month from its seventh day, so a week
                        // spanning two months is labelled with the later one.
                        CalendarBean.MonthBean bean = new CalendarBean.MonthBean();
                        bean.setDayList(week_list);
                        bean.setYear(calendarBean.getYear());
                        bean.setMonth(calendarBean.getMonth());
                        Fragment fragment = new CalendarFragment();
                        Bundle bundle = new Bundle();
                        String json = new Gson().toJson(bean);
                        bundle.putString("bean", json);
                        weekIndex++;
                        bundle.putInt("index", weekIndex);
                        fragment.setArguments(bundle);
                        weekList.add(fragment);
                        week_list = new ArrayList<>();
                    }
                }
            }
        }
    }

    /**
     * Seven Sunday-first header cells in a seven-column grid, matching the order the calendar days
     * are padded in. This method also builds the calendar and the pager, so it must run after the
     * views are bound.
     */
    private void initWeekTitle(){
        String[] weeks = new String[]{"日","一","二","三","四","五","六"};
        weekTitle.setLayoutManager(new GridLayoutManager(this,7));
        TextListAdapter adapter = new TextListAdapter(this);
        weekTitle.setAdapter(adapter);
        List<TestBean> data = new ArrayList<>();
        for (String week :weeks){
            TestBean bean = new TestBean();
            bean.setContent(week);
            data.add(bean);
        }
        adapter.setNewData(data);

        buildCalendar();

        initPager();
    }

    /**
     * The pager starts with the week pages on today's week, one row high. Calendar fragments come
     * from this adapter, and both lists are swapped into it.
     */
    private void initPager() {

        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        datePager.setAdapter(mFragmentAdapter);


        mFragmentAdapter.setFragmentList(weekList);

        datePager.setCurrentItem( currentPage, false);
        updateCalendarHeight(isOpen);

        datePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int position) {
                // Reads the page from getCurrentItem instead of position. The list it indexes is
                // whichever one the adapter holds at the time.
                CalendarFragment fragment = (CalendarFragment) mFragmentAdapter.getFragments().get(datePager.getCurrentItem());
                monthCalendar.setText( fragment.getDate());
                // Posted so the height change runs after the page switch. Each row of 7 days gets
                // 42 dp, so a 35-day month page becomes 5 × 42 dp high.
                datePager.post(new Runnable() {
                    @Override
                    public void run() {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) datePager.getLayoutParams();
                        Bundle dataBundle = fragment.getArguments();
                        String dataBeanJson = dataBundle.getString("bean");
                        CalendarBean.MonthBean dataBean = new Gson().fromJson(dataBeanJson,
                                new TypeToken<CalendarBean.MonthBean>(){}.getType());
                        int height = dataBean.getDayList().size() / 7 * Utildp.dip2px( AttendanceNewActivity.this,42);
                        layoutParams.height = height;
                        datePager.setLayoutParams(layoutParams);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Keeps currentPage in step with swipes, so iv_open and setCurrentPage start from
                // the page actually shown.
                currentPage = datePager.getCurrentItem();
                Log.e(TAG, "onPageScrolled: ");
            }
        });
    }

    /**
     * Child clicks on a row's up or down request button open that request's detail, with the
     * matching fill-card id sent as a String.
     */
    private void initDayList(){
        dayAttendance.setLayoutManager(new LinearLayoutManager(this));
        dayAdapter = new AttendanceOfDayListAdapter(this);
        dayAttendance.setAdapter(dayAdapter);
        dayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttendanceRecordListRsp.ListDataBean dataBean = (AttendanceRecordListRsp.ListDataBean) adapter.getData().get(position);
                Bundle apply = new Bundle();
                if (view.getId()==R.id.tv_up_apply){
                    apply.putString("recordId", ""+dataBean.getFillCardIdUp());
                    apply.putString("fillCardType", "UP");
                }else if (view.getId()==R.id.tv_down_apply){
                    apply.putString("recordId", ""+dataBean.getFillCardIdDown());
                    apply.putString("fillCardType", "DOWN");
                }
                startActivity(AttendanceApplyDetailActivity.class, apply);
            }
        });
    }

    /**
     * The params map here is a new local map and not the punch field, so a day query never
     * disturbs a pending punch. The same date goes into both clock-time filters, page 0 with up to
     * 100 rows. mdate is passed along so the response can be matched to its day.
     */
    public void refreshBottomList(CalendarBean.DayBean currentTime) {
        selectedDay = currentTime;
        String mdate = formatDate(currentTime);
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", 0);
        params.put("pageSize", 100);
        params.put("clockTimeUp", mdate);
        params.put("clockTimeDown", mdate);
        params.put("companyType", SharedPreferenceHelper.getCompanyType());
        params.put("companyId", SharedPreferenceHelper.getCompanyid());
        mPresenter.getClockRecordList(params, mdate);
        refreshGoToTodayView(currentTime);
    }

    /**
     * The "back to today" link appears only while a day other than today is selected.
     */
    public void refreshGoToTodayView(CalendarBean.DayBean currentTime) {
        if (currentTime.isToday()){
            goToToday.setVisibility(View.GONE);
        }else {
            goToToday.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Week mode is one 42 dp row. Month mode uses the current month page's day count / 7: 42 days
     * give 6 rows, that is 6 × 42 dp. The arrow icon follows the isOpen field, not the parameter.
     * The work is posted so it runs after setCurrentItem.
     */
    private void updateCalendarHeight(boolean isCurrent){
        datePager.post(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) datePager.getLayoutParams();

                int index = 1;
                if (isCurrent) {
                    Fragment fragment = monthList.get(datePager.getCurrentItem());
                    CalendarBean.MonthBean bean = new Gson().fromJson(fragment.getArguments().getString("bean"), new TypeToken<CalendarBean.MonthBean>() {}.getType());
                    index = bean.getDayList().size() / 7;
                }
                layoutParams.height = index * Utildp.dip2px(AttendanceNewActivity.this,42);
                datePager.setLayoutParams(layoutParams);
                openIcon.setBackgroundResource(isOpen? R.drawable.propertyfee_up_arrow:R.drawable.propertyfee_down_arrow);
            }
        });
    }

    /**
     * Turns a DayBean into "year-MM-dd", with the stored 0-based month raised by one and both
     * parts padded to two digits. Example: day "5" and month "8" give "-09-05" after the year. Day
     * and month must be numeric strings, or Integer.parseInt throws.
     */
    private String formatDate(CalendarBean.DayBean currentTime) {
        String day ;
        String month;
        if (Integer.parseInt(currentTime.getDay())>9){
            day = currentTime.getDay();
        }else{
            day = "0"+ currentTime.getDay();
        }
        int i = Integer.parseInt(currentTime.getMonth())+1;
        if (i>9){
            month = i +"";
        }else{
            month = "0"+i;
        }
        return currentTime.getYear()+"-"+month+"-"+day;
    }
}
