/*
 * Lets the user pick a time with five wheels for year, month, day, hour and minute, and reports
 * the chosen date to an OnSelectedTimeListener. initData fills the wheels with full ranges, then
 * refreshCascade narrows them so that nothing after the current moment can be chosen in the
 * current year, month, day and hour. Each wheel's listener stores its text in the matching string
 * field and refreshes only the wheels below it. The string fields keep their unit suffixes (年, 月,
 * 日, 时, 分), which are stripped before parsing. createDialog must run before showDialog, setShow or
 * any refresh method, because it binds the pickers.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.DateUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.view.PickerViewSQBJ;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 工单搜索的选择时间Dialog
 */

public class WorkOrderSearchSelectTimeDialog extends BaseDialog {
    //定义全局的变量
    private PickerViewSQBJ year_pv;
    private PickerViewSQBJ month_pv;
    private PickerViewSQBJ day_pv;
    private PickerViewSQBJ hour_pv;
    private PickerViewSQBJ minute_pv;
    private TextView tvWorkOrderCancle;
    private TextView tvWorkOrderConfirm;

    /**
     * Full ranges used as the initial wheel data. The refresh methods give the wheels new lists
     * and leave these untouched.
     */
    private ArrayList<String>      years    = new ArrayList<>();
    private ArrayList<String>      months   = new ArrayList<>();
    private ArrayList<String>      days     = new ArrayList<>();
    private ArrayList<String>      hours    = new ArrayList<>();
    private ArrayList<String>      minutes  = new ArrayList<>();
    private Dialog                 dialog;
    
    public OnSelectedTimeListener listener;
    public interface OnSelectedTimeListener{

        void setConfirm(String str);
    }
    //选择变化时的回调,默认不处理
    public void onSelectionChanged() {
    }
    private Activity activity;
    /**
     * A snapshot of the clock taken in initData. The refresh methods use these values as the
     * preferred selection indexes, not the live time.
     */
    private int      currentYear;
    private int      currentMonth;
    private int      currentDay;
    private int      currentHour;
    private int      currentMinute;

    public WorkOrderSearchSelectTimeDialog(Activity activity, OnSelectedTimeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Builds a new Dialog on every call but does not show it; call showDialog afterwards.
     * bindViews must run before setClickListeners and initData, because both use the bound
     * pickers.
     */
    public void createDialog() {
        //创建一个全屏大小的Dialog
        dialog = new Dialog(activity, R.style.custom_dialog);
        //获取自定义布局
        View view = LayoutInflater.from(activity).inflate(R.layout.common_workorder_search_select_time, null);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        //把自定义布局设置给dialog
        dialog.setContentView(view);
        //加载自定义样式dialog
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        //设置dialog的显示大小
        setDialogWidth(dialog, activity, 0, 80);
        //dialog显示拉伸屏幕(保证底部显示)
        Window dialogWindow = dialog.getWindow();
        // The width from setDialogWidth is replaced here by MATCH_PARENT, with no decor padding
        // and a minimum width equal to the screen's pixel width, so the wheels span the screen.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //设置宽度
        lp.horizontalMargin = 0.0f;
        dialogWindow.setAttributes(lp);
        dialogWindow.getDecorView().setMinimumWidth(activity.getResources().getDisplayMetrics().widthPixels);
        dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);

        //绑定控件
        bindViews(view);
        setClickListeners();
        //设置初始化数据(年,月,日)
        initData();
    }


    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
 

    public void showDialog() {
        // Only a created and hidden dialog is shown, so calling this before createDialog does
        // nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
    
    public void bindViews(View view) {
        year_pv = (PickerViewSQBJ)view. findViewById(R.id.year_pv);
        month_pv = (PickerViewSQBJ) view.findViewById(R.id.month_pv);
        day_pv = (PickerViewSQBJ) view.findViewById(R.id.day_pv);
        hour_pv = (PickerViewSQBJ) view.findViewById(R.id.hour_pv);
        minute_pv = (PickerViewSQBJ) view.findViewById(R.id.minute_pv);
        tvWorkOrderConfirm = (TextView) view.findViewById(R.id.tvWorkOrderConfirm);
        tvWorkOrderCancle = (TextView) view.findViewById(R.id.tvWorkOrderCancle);
    }

    public void setClickListeners() {
        tvWorkOrderCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        tvWorkOrderConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For month 3月, day 5日, hour 9时 and minute 7分, this builds the year text followed
                // by "3月5日 9:7". The date parts keep their suffixes, while 时 and 分 are removed.
                // DateUtil receives the string with the two patterns, and its result goes to the
                // listener before the dialog closes.
                String startTime = year + month + day + " " + hour.replace("时","") + ":" + minute.replace("分","");
                LogUtils.log("startTime：:"+startTime);
                String dateTime = DateUtil.getInstance().convertStringDateToFormatString(startTime, "yyyy年MM月dd日 HH:mm","yyyy-MM-dd");
                if (listener != null) {
                    listener.setConfirm(dateTime);
                }
                dismissDialog();
            }
        });
        // Each wheel refreshes only the wheels below it. A year change rebuilds month, day, hour
        // and minute; a month change rebuilds day, hour and minute; a day change rebuilds hour and
        // minute; an hour change rebuilds minute. The minute wheel refreshes nothing.
        year_pv.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                year = text;
                refreshCascade(true, true, true, true, true);
                onSelectionChanged();
            }
        });
        month_pv.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                month = text;
                refreshCascade(true, false, true, true, true);
                onSelectionChanged();
            }
        });
        day_pv.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                day = text;
                refreshCascade(true, false, false, true, true);
                onSelectionChanged();
            }
        });
        hour_pv.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                hour = text;
                refreshCascade(true, false, false, false, true);
                onSelectionChanged();
            }
        });
        minute_pv.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                minute = text;
                onSelectionChanged();
            }
        });
    }

    /**
     * Current wheel texts with suffixes, such as "7分". They are set by initData, by the wheel
     * listeners and by the month and day refresh steps.
     */
    private String year;
    private String month;
    private String day;
    private String hour;
    private String minute;

    public OnSelectedTimeListener getOnSelectedTimeListener() {
        return listener;
    }

    public void setOnSelectedTimeListener(OnSelectedTimeListener listener) {
        this.listener = listener;
    }


    private void initData() {
        // Each part is parsed as an int; for example, month "03" becomes 3, so the wheel labels
        // have no leading zeros.
        String nowstring = getDate2String("yyyy");
        String nowMon = getDate2String("MM");
        String nowDay = getDate2String("dd");
        String nowHour = getDate2String("HH");
        String nowMin = getDate2String("mm");
        currentYear = Integer.parseInt(nowstring);
        currentMonth = Integer.parseInt(nowMon);
        currentDay = Integer.parseInt(nowDay);
        currentHour = Integer.parseInt(nowHour);
        currentMinute = Integer.parseInt(nowMin);
        //year
        int startYear = currentYear - 5;
        for (int i = startYear; i <= currentYear; i++) {
            years.add(i + "年");
        }
        //month
        for (int i = 1; i <= 12; i++) {
            months.add(i + "月");
        }
        //day
        for (int i = 1; i <= 31; i++) {
            days.add(i + "日");
        }
        // hour
        for (int i = 0; i < 24; i++) {
            hours.add(i + "时");
        }
        // minute
        for (int i = 0; i < 60; i++) {
            minutes.add(i + "分");
        }
        year = currentYear + "年";
        month = currentMonth + "月";
        day = currentDay + "日";
        hour = currentHour + "时";
        minute = currentMinute + "分";
        // 设置数据
        year_pv.setData(years);
        month_pv.setData(months);
        day_pv.setData(days);
        hour_pv.setData(hours);
        minute_pv.setData(minutes);

        // year is the current year here, so this trims the month list to months up to now.
        // Likewise, the day list stops at today in the current month, and the hour and minute
        // lists are cut when today and the current hour are picked.
        refreshCascade(true, true, true, true, true);
        refreshCascade(false, true, true, true, true);
        onSelectionChanged();

        // The month and day lists start at 1, so a value n sits at index n - 1. For
        // example, month 3 is at index 2. The hour and minute lists start at 0.
        int startMonth = currentMonth - 1;
        int startDay = currentDay - 1;
        int startHour = currentHour;
        int startMinute = currentMinute;
        //设置默认选中的时间---年月日
        year_pv.setSelectedNew(5);
        month_pv.setSelectedNew(startMonth);
        day_pv.setSelectedNew(startDay);
        hour_pv.setSelectedNew(startHour);
        minute_pv.setSelectedNew(startMinute);

    }
    /**
     * Nothing happens unless selectNow is true. The four blocks overlap rather than exclude each
     * other: with every flag true, the month step runs once, day twice, hour three times and
     * minute four times. Each step reads the string fields, which the month and day steps may just
     * have reset.
     */
    public void refreshCascade(boolean selectNow, boolean cascadeMonth, boolean cascadeDay, boolean cascadeHour, boolean cascadeMinute) {
        if (selectNow) {
            if (cascadeMonth && cascadeDay && cascadeHour && cascadeMinute) {
                refresMonthData(selectNow, year.replace("年", ""));
                refresDayData(selectNow, year.replace("年", ""), month.replace("月", ""));
                refresHourData(selectNow, year.replace("年", ""), month.replace("月", ""), day.replace("日", ""));
                refresMinutData(selectNow, year.replace("年", ""), month.replace("月", ""), day.replace("日", ""), hour.replace("时", ""));
            }
            if (cascadeDay && cascadeHour && cascadeMinute) {

                refresDayData(selectNow, year.replace("年", ""), month.replace("月", ""));
                refresHourData(selectNow, year.replace("年", ""), month.replace("月", ""), day.replace("日", ""));
                refresMinutData(selectNow, year.replace("年", ""), month.replace("月", ""), day.replace("日", ""), hour.replace("时", ""));
            }
            if (cascadeHour && cascadeMinute) {

                refresHourData(selectNow, year.replace("年", ""), month.replace("月", ""), day.replace("日", ""));
                refresMinutData(selectNow, year.replace("年", ""), month.replace("月", ""), day.replace("日", ""), hour.replace("时", ""));
            }
            if (cascadeMinute) {
                refresMinutData(selectNow, year.replace("年", ""), month.replace("月", ""), day.replace("日", ""), hour.replace("时", ""));
            }
        }
    }

    /**
     * 根据给定格式转换时间
     * 获取系统时间
     */
    public static String getDate2String(String formatStyle) {
        // Formats the current time with SimpleDateFormat's default locale and time zone.
        long currentTime = System.currentTimeMillis();
        Date current = new Date(currentTime);
        SimpleDateFormat sdf = new SimpleDateFormat(formatStyle);
        return sdf.format(current);
    }


    /**
     * @param needRedraw true 重绘 false 不重绘
     * @param eYear
     * @param eMonth
     */
    public void refresDayData(boolean needRedraw, String eYear, String eMonth) {
        // Past months get their full length. The current month of the current year stops at today;
        // for example, on the 12th the list holds 1日 to 12日.
        ArrayList<String> dayList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (Integer.parseInt(eYear) == nowYear && Integer.parseInt(eMonth) == nowMonth) {
            for (int i = 1; i <= nowDay; i++) {
                dayList.add(i + "日");
            }
        } else {
            int days = getMonthLastDay(Integer.parseInt(eYear), Integer.parseInt(eMonth));
            for (int i = 1; i <= days; i++) {
                dayList.add(i + "日");
            }
        }
        if (needRedraw) {
            day_pv.setData(dayList);
            // The selection always moves back to today's day index, or the last day of a shorter
            // month, whatever day was picked before. The stored day follows it.
            int dayIndex = Math.min(currentDay, dayList.size()) - 1;
            // For example, with currentDay 31 and a 30-day month, the index is 29, which selects
            // 30日.
            day_pv.setSelectedNew(dayIndex);
            day = dayList.get(dayIndex);
        }
    }

    /**
     * 获取某年某月最大天数（年月选择后根据情况展示）
     *
     * @param year
     * @param month
     * @return
     */
    public static int getMonthLastDay(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        // Calendar months count from 0, so month 4 is stored as 3.
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        // roll changes only the date field and wraps within the month, so stepping back from the
        // 1st lands on the last day: 30 for month 4, and 28 or 29 for month 2.
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }
    /**
     * 小时
     *
     * @param needRedraw
     * @param eYear
     * @param eMonth
     * @param eDay
     */
    public void refresHourData(boolean needRedraw, String eYear, String eMonth, String eDay) {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);

        ArrayList<String> hourList = new ArrayList<>();

        // Only the current day limits the hours to the current one; for example, at 14:xx the list
        // holds 0时 to 14时.
        if (Integer.parseInt(eYear) == nowYear && Integer.parseInt(eMonth) == nowMonth && Integer.parseInt(eDay) == nowDay) {
            for (int i = 0; i <= nowHour; i++) {
                hourList.add(i + "时");
            }
        } else {
            for (int i = 0; i < 24; i++) {
                hourList.add(i + "时");
            }
        }

        if (needRedraw) {
            hour_pv.setData(hourList);
            // The selection moves to index currentHour from initData, not to the previous choice.
            // Unlike the day and month steps, this step does not update the hour field.
            hour_pv.setSelectedNew(currentHour);
        }
    }

    /**
     * @param needRedraw true 重绘 false 不重绘
     */
    public void refresMinutData(boolean needRedraw, String eYear, String eMonth, String eDay, String eHour) {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        int nowMinute = calendar.get(Calendar.MINUTE);

        ArrayList<String> minuteList = new ArrayList<>();

        // Only when the current hour of today is picked is the list cut at the current minute.
        // Otherwise it runs from 0 to 59.
        if (Integer.parseInt(eYear) == nowYear && Integer.parseInt(eMonth) == nowMonth && Integer.parseInt(eDay) == nowDay && Integer.parseInt(eHour) == nowHour) {
            for (int i = 0; i <= nowMinute; i++) {
                minuteList.add(i + "分");
            }
        } else {
            for (int i = 0; i < 60; i++) {
                minuteList.add(i + "分");
            }
        }
        if (needRedraw) {
            minute_pv.setData(minuteList);
            // Like the hour step, this selects index currentMinute and leaves the minute field as
            // it was.
            minute_pv.setSelectedNew(currentMinute);
        }
    }

    /**
     * 月
     *
     * @param needRedraw
     * @param eYear
     */
    public void refresMonthData(boolean needRedraw, String eYear) {

        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        ArrayList<String> monthList = new ArrayList<>();

        // Only the current year is cut at the current month; for example, in month 4 the list
        // holds 1月 to 4月.
        if (Integer.parseInt(eYear) == nowYear) {
            for (int i = 1; i <= nowMonth; i++) {
                monthList.add(i + "月");
            }

        } else {
            for (int i = 1; i <= 12; i++) {
                monthList.add(i + "月");
            }
        }
        //重绘月份栏目
        if (needRedraw) {
            month_pv.setData(monthList);
            // Keeps the month from initData when it fits, and otherwise the last listed month. The
            // stored month text follows the selection.
            int monthIndex = Math.min(currentMonth, monthList.size()) - 1;
            month_pv.setSelectedNew(monthIndex);
            month = monthList.get(monthIndex);
        }
    }
    /*
     设置 显示时间  HH、mm
     */
    public void setShow(boolean is_hour, boolean is_minute) {
        // Hiding a wheel does not change its stored value, so confirm still adds the hour and
        // minute fields to the text.
        if (is_hour) {
            hour_pv.setVisibility(View.VISIBLE);
        } else {
            hour_pv.setVisibility(View.GONE);
        }
        if (is_minute) {
            minute_pv.setVisibility(View.VISIBLE);
        } else {
            minute_pv.setVisibility(View.GONE);
        }
    }
}
