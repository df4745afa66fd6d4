/*
 * Shows a centered dialog with five wheel pickers for year, month, day, hour and minute that offer
 * only moments from now onward, and reports the chosen day to a listener. createDialog inflates
 * the layout and then calls initViews, bindListeners and initData in that order, because each step
 * uses the views found before it. A pick on one wheel stores its text in the matching selected
 * field and rebuilds the wheels below it through refreshCascade, so no later wheel offers a value
 * earlier than now. Confirm joins the selected texts, converts them to a date string and closes
 * the dialog.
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

public class CommonSelectDateDialog extends BaseDialog{

    /**
     * Receives the converted date when confirm is clicked; it may be null, and then confirm only
     * closes the dialog.
     */
    public OnSelectedTimeListener listener;
    public PickerViewSQBJ yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;

    /**
     * Hold the picked entries with their unit suffix, such as "5月"; the suffix is stripped with
     * replace before any parseInt.
     */
    public String selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute;

    /**
     * Only the first lists handed to the pickers in initData; later refreshes build fresh lists
     * and leave these as they are.
     */
    public ArrayList<String> yearList = new ArrayList<>();
    public ArrayList<String> monthList = new ArrayList<>();
    public ArrayList<String> dayList = new ArrayList<>();
    public ArrayList<String> hourList = new ArrayList<>();
    public ArrayList<String> minuteList = new ArrayList<>();
    public Activity activity;
    public Dialog dialog;
    /**
     * Clock values read once in initData; the hour and minute refreshes use currentHour and
     * currentMinute to choose which entry to select.
     */
    public int currentYear, currentMonth, currentDay, currentHour, currentMinute;

    public TextView confirmButton;
    public TextView cancelButton;

    public CommonSelectDateDialog(Activity activity, OnSelectedTimeListener onSelectedTimeListener){
        this.activity = activity;
        this.listener = onSelectedTimeListener;
    }

    public interface OnSelectedTimeListener {
        void setConfirm( String date);
    }

    public void createDialog() {
        dialog = new Dialog(activity, R.style.custom_dialog);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.common_workorder_search_select_time, null);
        // The back key does not close the dialog, but a touch outside it does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        setDialogWidth(dialog, activity,0, 80);
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        //去掉padding
        decorView.setPadding(0, 0, 0, 0);
        // A MATCH_PARENT width with no horizontal margin, together with a minimum width equal to
        // the screen width, stretches the window across the display, and the transparent
        // background leaves only the inflated layout visible.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        window.setAttributes(lp);
        decorView.setMinimumWidth(activity.getResources().getDisplayMetrics().widthPixels);
        decorView.setBackgroundColor(Color.TRANSPARENT);
        // initViews must run before bindListeners and initData, since both use the picker and
        // button fields it fills.
        initViews(dialogView);
        bindListeners();
        initData();
    }

    public void initViews(View dialogView){
        yearPicker = dialogView.findViewById(R.id.year_pv);
        monthPicker = dialogView.findViewById(R.id.month_pv);
        dayPicker = dialogView.findViewById(R.id.day_pv);
        hourPicker = dialogView.findViewById(R.id.hour_pv);
        minutePicker = dialogView.findViewById(R.id.minute_pv);
        confirmButton = (TextView)dialogView.findViewById(R.id.tvWorkOrderConfirm) ;
        cancelButton = (TextView)dialogView.findViewById(R.id.tvWorkOrderCancle) ;
    }

    public void  bindListeners(){
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, hour "9时" and minute "5分" become "9:5" once their suffixes are
                // stripped, while year, month and day keep theirs to match the 年, 月 and 日 in the
                // input pattern. The target pattern carries only year, month and day, so the hour
                // and minute never reach the listener.
                String startTime = selectedYear + selectedMonth + selectedDay+ " " + selectedHour.replace("时","")+":"+selectedMinute.replace("分","");
                LogUtils.log("startTime：:"+startTime);
                String endTime = DateUtil.getInstance().convertStringDateToFormatString(startTime, "yyyy年MM月dd日 HH:mm", "yyyy-MM-dd");
                if (listener != null) {
                    listener.setConfirm( endTime);
                }
                dismissDialog();
            }
        });
        yearPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedYear = text;
                // A new year can change every list below it, so all flags are true and the whole
                // cascade runs.
                refreshCascade(true, true, true, true, true);
                onDataChanged();
            }
        });
        monthPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedMonth = text;
                // The month flag is false, so the cascade starts at the day list.
                refreshCascade(true, false, true, true, true);
                onDataChanged();
            }
        });
        dayPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedDay = text;
                // Only the hour and minute lists depend on the day.
                refreshCascade(true, false, false, true, true);
                onDataChanged();
            }
        });
        hourPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedHour = text;
                // Only the minute list depends on the hour.
                refreshCascade(true, false, false, false, true);
                onDataChanged();
            }
        });
        minutePicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Minute is the last wheel, so nothing below it needs rebuilding.
                selectedMinute = text;
                onDataChanged();
            }
        });
    }

    public final void initData() {
        // Each parseInt reads a zero-padded field from getDate2String; for example, "05" for the
        // month becomes 5 and later the entry "5月".
        currentYear = Integer.parseInt(getDate2String("yyyy"));
        currentMonth = Integer.parseInt(getDate2String("MM"));
        currentDay = Integer.parseInt(getDate2String("dd"));
        currentHour = Integer.parseInt(getDate2String("HH"));
        currentMinute = Integer.parseInt(getDate2String("mm"));
        // Six years, from the current year up to five years ahead.
        for (int i = currentYear; i <= currentYear + 5; i++) {
            yearList.add(i + "年");
        }
        for (int i = currentMonth; i <= 12; i++) {
            monthList.add(i + "月");
        }
        // Days run to 31 whatever the month; the cascade below replaces this list with one that
        // ends on the month's real last day.
        for (int i = currentDay; i <= 31; i++) {
            dayList.add(i + "日");
        }
        for (int i = 0; i < 24; i++) {
            hourList.add(i + "时");
        }
        for (int i = 0; i < 60; i++) {
            minuteList.add(i + "分");
        }
        selectedYear = currentYear + "年";
        selectedMonth = currentMonth + "月";
        selectedDay = currentDay + "日";
        selectedHour = (currentHour) + "时";
        selectedMinute = currentMinute +  "分";
        yearPicker.setData(yearList);
        monthPicker.setData(monthList);
        dayPicker.setData(dayList);
        hourPicker.setData(hourList);
        minutePicker.setData(minuteList);
        // With every flag true, the month, day, hour and minute lists are rebuilt for the current
        // year, and the month and day selections reset to their first entry. For the current year
        // and month, that entry is the current month and day.
        refreshCascade(true, true, true, true, true);
        refreshCascade(false, true, true, true, true);
        onDataChanged();
        //设置滚轮默认选中
        yearPicker.setSelectedNew(0);
        monthPicker.setSelectedNew(0);
        dayPicker.setSelectedNew(0);
        hourPicker.setSelectedNew(0);
        minutePicker.setSelectedNew(0);
    }

    /**
     * Does nothing when isBegincycle is false. Otherwise the blocks do not exclude each other, and
     * every later block runs whenever its own flags are true. With all flags true, days are
     * therefore rebuilt twice, hours three times and minutes four times. Each rebuild reads the
     * selected fields that the one before may have reset; the day rebuild, for example, uses the
     * month just reset by refresMonthData. With (true, false, true, true, true), as the month
     * wheel passes, days are rebuilt once, hours twice and minutes three times.
     */
    public void refreshCascade(boolean isBegincycle,boolean isYear, boolean isMonth, boolean isDay, boolean isHour) {
        if (isBegincycle) {
            if (isYear && isMonth && isDay && isHour){
                refresMonthData(true,selectedYear.replace("年", ""));
                refresDayData(true, selectedYear.replace("年", ""), selectedMonth.replace("月", ""));
                refresHourData(true, selectedYear.replace("年", ""), selectedMonth.replace("月", ""), selectedDay.replace("日", ""));
                refresMinutData(true,selectedYear.replace("年", ""), selectedMonth.replace("月", ""), selectedDay.replace("日", ""), selectedHour.replace("时", ""));
            }
            if (isMonth && isDay && isHour){
                refresDayData(true, selectedYear.replace("年", ""), selectedMonth.replace("月", ""));
                refresHourData(true, selectedYear.replace("年", ""), selectedMonth.replace("月", ""), selectedDay.replace("日", ""));
                refresMinutData(true, selectedYear.replace("年", ""), selectedMonth.replace("月", ""), selectedDay.replace("日", ""), selectedHour.replace("时", ""));
            }
            if (isDay && isHour) {
                refresHourData(true, selectedYear.replace("年", ""), selectedMonth.replace("月", ""), selectedDay.replace("日", ""));
                refresMinutData(true, selectedYear.replace("年", ""), selectedMonth.replace("月", ""), selectedDay.replace("日", ""), selectedHour.replace("时", ""));
            }
            if (isHour) {
                refresMinutData(true, selectedYear.replace("年", ""), selectedMonth.replace("月", ""), selectedDay.replace("日", ""), selectedHour.replace("时", ""));
            }
        }
    }

    /**
     * Empty hook called after every wheel selection and at the end of initData; a subclass can
     * override it to react to the new selected values.
     */
    public void onDataChanged() {
    }

    /**
     * In the current year the months start at the current month; any other year gets all twelve.
     * Calendar.MONTH is zero-based, hence the +1. The selection, and selectedMonth with it, resets
     * to the first entry.
     */
    public void refresMonthData(boolean isBegincycle,String selecteYear) {//，根据年月变化移动日期月数
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        ArrayList<String> list = new ArrayList<>();
        if (Integer.parseInt(selecteYear) == year){
            for (int i = month; i <= 12; i++) {
                list.add(i + "月");
            }
        } else {
            for (int i = 1; i <= 12; i++){
                list.add(i + "月");
            }
        }
        if (isBegincycle) {
            monthPicker.setData(list);
            monthPicker.setSelectedNew(0);
            // The list holds at least one entry because the month is at most 12, so get(0) always
            // has an element.
            selectedMonth = list.get(0);
        }
    }

    /**
     * In the current year and month the days run from today to the month's last day; otherwise
     * they run from 1. The parameters shadow only the year and month fields, so the assignment to
     * selectedDay below updates the field.
     */
    public void refresDayData(boolean isBegincycle,String selectedYear,String selectedMonth) {//，根据年月变化移动日期天数
        ArrayList<String> list = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        if (Integer.parseInt(selectedYear) == year && Integer.parseInt(selectedMonth) == month) {
            int monthLastDay = getMonthLastDay(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth));
            for (int i = day; i <= monthLastDay; i++) {
                list.add(i + "日");
            }
        } else {
            // For month 2 of a leap year this yields 29 entries; for month 4 it yields 30.
            int monthLastDay = getMonthLastDay(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth));
            for (int i = 1; i <= monthLastDay; i++) {
                list.add(i + "日");
            }
        }
        if (isBegincycle) {
            dayPicker.setData(list);
            dayPicker.setSelectedNew(0);
            selectedDay = list.get(0);
        }
    }

    /**
     * On today's date the hours start at the current hour, otherwise at 0. The picker selects the
     * entry for currentHour, read in initData, and falls back to index 0 when indexOf returns -1.
     * The selectedHour field is left unchanged.
     */
    public void refresHourData(boolean isBegincycle,String selecteYear,String selectedMonth,String selectedDay) {//，根据年月变化移动日期小时
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        ArrayList<String> list = new ArrayList<>();
        if (Integer.parseInt(selecteYear) == year && Integer.parseInt(selectedMonth) == month && Integer.parseInt(selectedDay) == day) {
            for (int i = hour; i < 24; i++) {
                list.add(i + "时");
            }
        } else {
            for (int i = 0; i < 24; i++) {
                list.add(i + "时");
            }
        }
        if (isBegincycle) {
            hourPicker.setData(list);
            // For example, currentHour 14 on another day selects index 14 ("14时"); on a list for
            // today that starts at 15, the lookup fails and index 0 ("15时") is selected.
            hourPicker.setSelectedNew(Math.max(0, list.indexOf(currentHour + "时")));
        }
    }

    /**
     * Uses the same scheme for minutes: within today's current hour they start at the current
     * minute, otherwise they run from 0 to 59, and currentMinute is selected when present. The
     * parameters shadow all four selected fields, and selectedMinute is left as it was.
     */
    public void refresMinutData(boolean isBegincycle,String selectedYear,String selectedMonth,String selectedDay ,String selectedHour) {//，根据时分变化移动日期分
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        ArrayList<String> list = new ArrayList<>();
        if (Integer.parseInt(selectedYear) == year && Integer.parseInt(selectedMonth) == month && Integer.parseInt(selectedDay) == day && Integer.parseInt(selectedHour) == hour){
            for (int i = minute; i < 60; i++) {
                list.add(i + "分");
            }
        } else {
            for (int i = 0; i < 60; i++){
                list.add(i + "分");
            }
        }
        if (isBegincycle) {
            minutePicker.setData(list);
            minutePicker.setSelectedNew(Math.max(0, list.indexOf(currentMinute + "分")));
        }
    }

    /**
     * GONE removes a wheel from the layout so it takes no space; the pickers exist only after
     * createDialog, so call this afterwards.
     */
    public void setShow (boolean isHourShow,boolean isMinuteShow) {//是否显示时、分选择
        if (isHourShow)
            hourPicker.setVisibility(View.VISIBLE);
        else
            hourPicker.setVisibility(View.GONE);
        if (isMinuteShow)
            minutePicker.setVisibility(View.VISIBLE);
        else
            minutePicker.setVisibility(View.GONE);
    }

    /**
     * Setting the day to 1 before any field is recomputed keeps a current day such as 31 from
     * spilling into the next month. roll then steps back one day within the same month, wrapping
     * from 1 to the last day, for example 30 for month 4.
     */
    public static int getMonthLastDay(int year, int month) {//获取本月最后一天
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, 1);
        cal.roll(Calendar.DATE, -1);
        int maxDate = cal.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * Formats the current time with the given pattern in the default time zone and locale; "MM",
     * for example, yields a two-digit month.
     */
    public static String getDate2String(String pattern){//获取时间
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return  format.format(date);
    }

    /**
     * Does nothing before createDialog has built the dialog, or while it is already showing.
     */
    public void showDialog(){
        if (dialog != null && !dialog.isShowing()){
            dialog.show();
        }
    }
    public void dismissDialog(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public OnSelectedTimeListener getOnSelectedTimeListener() {
        return listener;
    }

    public void setOnSelectedTimeListener(OnSelectedTimeListener listener) {
        this.listener = listener;
    }
}
