/*
 * Shows a bottom-anchored dialog with two rows of wheel pickers, one for a start and one for an
 * end date-time, and reports the chosen pair. Callers construct it, call createDialog once, and
 * only then call showDialog. createDialog inflates the layout and runs findViews, setListeners and
 * initData in that order. Each picker selection writes a suffixed label such as "2024年" into a
 * string field. Above the minute level it also rebuilds the lower pickers through
 * refreshPickersFrom, and every selection redraws the summary text. On confirm the start and end
 * days are converted to yyyy-MM-dd, checked by MyDateUtils, written to the target view and passed
 * to the listener; hour and minute selections never reach that output.
 */
package com.meltavel.sc.inspection.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.DateUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.dialog.BaseDialog;
import com.meltavel.sc.componentservice.dialog.SelectTimeDialogQuality;
import com.meltavel.sc.componentservice.view.PickerViewSQBJ;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SelectTimeNewDialogQuality extends BaseDialog {

    public TextView targetTextView, confirmButton, cancelButton, chooseTimeText;

    public Context context;

    public PickerViewSQBJ startYearPicker, startMonthPicker, startDayPicker, startHourPicker, startMinutePicker,
            endYearPicker, endMonthPicker, endDayPicker, endHourPicker, endMinutePicker;

    /**
     * These hold the current selection as picker labels with their unit suffix, e.g. "3月". The
     * refresh methods strip the suffix before Integer.parseInt, while the confirm path
     * concatenates the labels unchanged.
     */
    public String startYear, endYear, startMonth, endMonth, startDay, endDay,
            startHour, endHour, startMinute, endMinute;

    public SelectTimeDialogQuality.OnSelectedTimeListener selectedTimeListener;

    /**
     * These lists are built once in initData, and each list instance is handed to both the start
     * and the end picker. The refresh methods later give the day, hour and minute pickers fresh
     * lists.
     */
    public ArrayList<String> yearList = new ArrayList<>();
    public ArrayList<String> monthList = new ArrayList<>();
    public ArrayList<String> dayList = new ArrayList<>();
    public ArrayList<String> hourList = new ArrayList<>();

    public ArrayList<String> minuteList = new ArrayList<>();

    /**
     * Null until createDialog runs, which is why showDialog and dismissDialog check it first.
     */
    public Dialog dialog;

    /**
     * Today's date, captured once in initData. refresMonthData and refresDayData move selections
     * back to these values rather than keeping the user's earlier choice.
     */
    public int currentYear, currentMonth, currentDay;

    public interface OnSelectedTimeListener {
        void setConfirm(String startTime, String endTime);
    }

    /**
     * Only stores references; no view or picker exists until createDialog is called.
     */
    public SelectTimeNewDialogQuality(Context context, TextView targetTextView, SelectTimeDialogQuality.OnSelectedTimeListener l) {
        this.targetTextView = targetTextView;
        this.context = context;
        this.selectedTimeListener = l;
    }

    /**
     * 创建窗口
     */
    public void createDialog(){
        // Touches outside the dialog do not dismiss it, so taps end it only through the cancel or
        // confirm buttons or a call to dismissDialog.
        dialog = new Dialog(context, R.style.custom_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_select_quality, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        // The height is 600dp converted to pixels for the screen density, and the dialog is placed
        // at the bottom edge.
        setDialogWidthHeight(dialog, context, 0,
                Utildp.dip2px(context, 600), Gravity.BOTTOM);
        // findViews must run first, because setListeners and initData both dereference the picker
        // and button fields it fills.
        findViews(view);
        setListeners();
        initData();
    }

    /**
     * 取消窗口
     */
    public void dismissDialog(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * 打开窗口
     */
    public void showDialog(){
        if(dialog != null && !dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * @Description:查找视图id
     */
    public void findViews(View view) {
        //年月日时分
        chooseTimeText = (TextView)view.findViewById(R.id.tvChooseTime);

        startYearPicker = view.findViewById(R.id.year_pv);
        startMonthPicker = view.findViewById(R.id.month_pv);
        startDayPicker = view.findViewById(R.id.day_pv);
        startHourPicker = view.findViewById(R.id.hour_pv);
        startMinutePicker = view.findViewById(R.id.minute_pv);

        endYearPicker = view.findViewById(R.id.year_pv1);
        endMonthPicker = view.findViewById(R.id.month_pv1);
        endDayPicker = view.findViewById(R.id.day_pv1);
        endHourPicker = view.findViewById(R.id.hour_pv1);
        endMinutePicker = view.findViewById(R.id.minute_pv1);
        //设置按钮
        confirmButton = view.findViewById(R.id.tvWorkOrderConfirm);
        cancelButton = view.findViewById(R.id.tvWorkOrderCancle);

    }

    /**
     * @Description:绑定事件
     */
    public void setListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each part carries its suffix, so year 2024, month 3, day 5 gives "2024年3月5日 ".
                // Only the start string has a trailing space; the end string has none.
                String startTime = startYear + startMonth + startDay + " ";
                String endTime = endYear + endMonth + endDay;
                LogUtils.log("startTime：:"+startTime+"--endTime:"+endTime);
                // Reformats from the label pattern to yyyy-MM-dd, the form that both MyDateUtils
                // and the listener receive.
                String startTimeFormat = DateUtil.getInstance().convertStringDateToFormatString(startTime,"yyyy年MM月dd日","yyyy-MM-dd");
                String endTimeFormat = DateUtil.getInstance().convertStringDateToFormatString(endTime,"yyyy年MM月dd日","yyyy-MM-dd");
                // When the check returns false, a toast appears and the method returns before
                // anything is written or dismissed, leaving the dialog open for another choice.
                boolean isInformet = MyDateUtils.currentTimeIsInTime(startTimeFormat,endTimeFormat,"yyyy-MM-dd");
                if(!isInformet){
                    ToastUtils.showNormalShortToast("开始时间必须小与结束时间");
                    return;
                }
                if (targetTextView != null) {
                    // The target receives the raw labels joined by "-", so the start's trailing
                    // space shows, as in "2024年3月5日 -2024年3月8日".
                    targetTextView.setText(startTime + "-" + endTime);
                }
                if (null != selectedTimeListener) {
                    // The listener gets the yyyy-MM-dd forms, not the labels written to the target
                    // view.
                    selectedTimeListener.setConfirm(startTimeFormat,endTimeFormat);
                }
                dismissDialog();
            }
        });

        //开始选择
        startYearPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                startYear = text;

                // With all flags true, refreshPickersFrom rebuilds months, days, hours and
                // minutes. The month snaps back to currentMonth and the day to currentDay (or the
                // month's last day), discarding earlier month and day picks.
                refreshPickersFrom(true,true,true,true,true);
                updateTimeText();
            }
        });

        startMonthPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                startMonth = text;

                // Skips the month rebuild, so the chosen month stays. The day list is resized for
                // that month and the day resets to currentDay.
                refreshPickersFrom(true,false,true ,true,true);
                updateTimeText();
            }
        });

        startDayPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                startDay = text;
                // Only hours and minutes are rebuilt, because the day decides whether the
                // today-limited hour and minute ranges apply.
                refreshPickersFrom(true,false,false ,true,true);
                updateTimeText();
            }
        });

        startHourPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                startHour = text;
                // Only minutes depend on the hour, through the today-and-this-hour limit in
                // refresMinutData.
                refreshPickersFrom(true,false,false ,false,true);
                updateTimeText();
            }
        });

        startMinutePicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Minutes feed nothing below them, so only the summary text is redrawn.
                startMinute = text;
                updateTimeText();
            }
        });

        //结束选择
        endYearPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                endYear = text;
                // Same cascade as the start year picker, applied to the end fields and pickers;
                // the other end handlers mirror their start counterparts in the same way.
                refreshPickersFrom(false,true,true ,true,true);
                updateTimeText();
            }
        });

        endMonthPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                endMonth = text;
                refreshPickersFrom(false,false,true ,true,true);
                updateTimeText();
            }
        });

        endDayPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                endDay = text;
                refreshPickersFrom(false,false,false ,true,true);
                updateTimeText();
            }
        });

        endHourPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                endHour = text;
                refreshPickersFrom(false,false,false ,false,true);
                updateTimeText();
            }
        });

        endMinutePicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                endMinute = text;
                updateTimeText();
            }
        });
    }

    //刷新时间
    public void updateTimeText() {
        // Passes each joined label through DateUtil with identical input and output patterns, then
        // shows start-end in the summary view. Hour and minute never appear here.
        String startTime = startYear + startMonth + startDay;
        String endTime = endYear + endMonth + endDay;
        String startTimeFormat = DateUtil.getInstance().convertStringDateToFormatString(startTime,"yyyy年MM月dd日","yyyy年MM月dd日");
        String endTimeFormat = DateUtil.getInstance().convertStringDateToFormatString(endTime,"yyyy年MM月dd日","yyyy年MM月dd日");
        chooseTimeText.setText(startTimeFormat + "-" + endTimeFormat);
    }

    /**
     * Needs findViews to have run. It reads today's clock, fills the base lists and seeds every
     * selection field with now. refreshPickersFrom then replaces the month, day, hour and minute
     * lists before the final setSelected calls index into them.
     */
    public final void initData() {

        currentYear = Integer.parseInt(getDate2String("yyyy"));
        currentMonth = Integer.parseInt(getDate2String("MM"));
        currentDay = Integer.parseInt(getDate2String("dd"));
        int currentHour = Integer.parseInt(getDate2String("HH"));
        int currentMinute = Integer.parseInt(getDate2String("mm"));

        // Eleven years centred on now, so index 5 is the current year; for 2024 the list runs from
        // 2019年 to 2029年, matching setSelected(5) below.
        for (int i = currentYear - 5; i <= currentYear + 5; i++) {
            yearList.add(i + "年");
        }

        for (int i = 1; i <= 12; i++) {
            monthList.add(i + "月");
        }

        for (int i = 1; i <= 31; i++) {
            dayList.add(i + "日");
        }

        for (int i = 0; i < 24; i++) {
            hourList.add(i + "时");
        }

        // Minutes run from 1 to 60 with no 0分 entry, so index m-1 holds m分, the same layout the
        // refreshed lists use.
        for (int i = 1; i <= 60; i++) {
            minuteList.add(i + "分");
        }
        // The fields must be seeded before refreshPickersFrom, which calls replace on them; a null
        // field would throw there.
        startYear = currentYear + "年";
        endYear = currentYear + "年";
        startMonth = currentMonth + "月";
        endMonth = currentMonth + "月";
        startDay = currentDay + "日";
        endDay = currentDay + "日";
        startHour = currentHour + "时";
        endHour = currentHour + "时";
        startMinute = currentMinute + "分";
        endMinute = currentMinute + "分";

        startYearPicker.setData(yearList);
        startMonthPicker.setData(monthList);
        startDayPicker.setData(dayList);
        startHourPicker.setData(hourList);
        startMinutePicker.setData(minuteList);

        endYearPicker.setData(yearList);
        endMonthPicker.setData(monthList);
        endDayPicker.setData(dayList);
        endHourPicker.setData(hourList);
        endMinutePicker.setData(minuteList);

        // Both cascades run with all flags set, so the month, day, hour and minute lists are
        // rebuilt for today, replacing the generic lists just assigned.
        refreshPickersFrom(true,true, true, true, true);
        refreshPickersFrom(false,true, true, true, true);
        //刷新时间会影响到小时选择列表，小时选择刷新会影响到分钟选择的列表。
        updateTimeText();

        // Index 5 is currentYear in yearList. Because the seeded date is today, the hour list is
        // 1..currentHour and the minute list 1..currentMinute. At 14:37 that is 1时..14时, where
        // index 13 is 14时, and 1分..37分, where index 36 is 37分.
        startYearPicker.setSelected(5);
        startMonthPicker.setSelected(currentMonth - 1);
        startDayPicker.setSelected(currentDay - 1);
        endYearPicker.setSelected(5);
        endMonthPicker.setSelected(currentMonth - 1);
        endDayPicker.setSelected(currentDay - 1);
        startHourPicker.setSelected(currentHour - 1);
        startMinutePicker.setSelected(currentMinute - 1);
        endHourPicker.setSelected(currentHour - 1);
        endMinutePicker.setSelected(currentMinute - 1);
    }

    /**
     * Hides or shows the start and end hour pickers together, and likewise the minute pickers;
     * GONE also removes their layout space. Hidden pickers keep their field values, which confirm
     * does not read anyway.
     */
    public void setShow(boolean isShowHour, boolean isShowMinute) {
        if (isShowHour) {
            startHourPicker.setVisibility(View.VISIBLE);
            endHourPicker.setVisibility(View.VISIBLE);
        } else {
            startHourPicker.setVisibility(View.GONE);
            endHourPicker.setVisibility(View.GONE);
        }
        if (isShowMinute) {
            startMinutePicker.setVisibility(View.VISIBLE);
            endMinutePicker.setVisibility(View.VISIBLE);
        } else {
            startMinutePicker.setVisibility(View.GONE);
            endMinutePicker.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the current instant with the given SimpleDateFormat pattern in the default locale
     * and time zone; each call reads the clock anew.
     */
    public static String getDate2String(String formatStyle) {
        Date dt = new Date(System.currentTimeMillis());
        SimpleDateFormat strSDformat = new SimpleDateFormat(formatStyle);
        String str_date = strSDformat.format(dt);
        return str_date;
    }

    /**
     * Calendar months are 0-based, hence month - 1. For year 2024, month 2, the calendar is set to
     * 1 February 2024 and rolling back one day wraps inside February to 29; for 2023 the same call
     * gives 28.
     */
    public static int getMonthLastDay(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DATE, 1);
        //roll 只在本月内回卷，从第一天回滚一天即得到本月最后一天
        cal.roll(Calendar.DATE, -1);
        int maxDate = cal.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * Each block runs when its own flags hold, and the blocks do not exclude one another. With all
     * flags true, the minute list is rebuilt four times and the hour list three times. The start
     * or end string fields supply the values, parsed after their suffix is stripped. A year change
     * passes all true, a month change skips only the first block, a day change reaches the last
     * two blocks, and an hour change reaches only the minute block.
     */
    public void refreshPickersFrom(boolean isStart, boolean isRefreshYear, boolean isRefreshMonth, boolean isRefreshDay, boolean isMinute) {
        if (isStart) {
            if (isRefreshYear && isRefreshMonth && isRefreshDay && isMinute) {
                refresMonthData(true,startYear.replace("年", ""));
                refresDayData(true,startYear.replace("年", ""), startMonth.replace("月", ""));
                refresHourData(true,startYear.replace("年", ""), startMonth.replace("月", ""), startDay.replace("日", ""));
                refresMinutData(true,startYear.replace("年", ""), startMonth.replace("月", ""), startDay.replace("日", ""), startHour.replace("时", ""));
            }

            if (isRefreshMonth && isRefreshDay && isMinute) {
                refresDayData(true,startYear.replace("年", ""), startMonth.replace("月", ""));
                refresHourData(true,startYear.replace("年", ""), startMonth.replace("月", ""), startDay.replace("日", ""));
                refresMinutData(true,startYear.replace("年", ""), startMonth.replace("月", ""), startDay.replace("日", ""), startHour.replace("时", ""));
            }

            if (isRefreshDay && isMinute) {
                refresHourData(true,startYear.replace("年", ""), startMonth.replace("月", ""), startDay.replace("日", ""));
                refresMinutData(true,startYear.replace("年", ""), startMonth.replace("月", ""), startDay.replace("日", ""), startHour.replace("时", ""));
                //逐级刷新
            }

            if (isMinute) {

                refresMinutData(true,startYear.replace("年", ""), startMonth.replace("月", ""), startDay.replace("日", ""), startHour.replace("时", ""));
            }
        } else {
            if (isRefreshYear && isRefreshMonth && isRefreshDay && isMinute) {
                refresMonthData(false,endYear.replace("年", ""));
                refresDayData(false,endYear.replace("年", ""), endMonth.replace("月", ""));
                refresHourData(false,endYear.replace("年", ""), endMonth.replace("月", ""), endDay.replace("日", ""));
                refresMinutData(false,endYear.replace("年", ""), endMonth.replace("月", ""), endDay.replace("日", ""), endHour.replace("时", ""));
            }

            if (isRefreshMonth && isRefreshDay && isMinute) {
                refresDayData(false,endYear.replace("年", ""), endMonth.replace("月", ""));
                refresHourData(false,endYear.replace("年", ""), endMonth.replace("月", ""), endDay.replace("日", ""));
                refresMinutData(false,endYear.replace("年", ""), endMonth.replace("月", ""), endDay.replace("日", ""), endHour.replace("时", ""));
            }

            if (isRefreshDay && isMinute) {
                refresHourData(false, endYear.replace("年", ""), endMonth.replace("月", ""), endDay.replace("日", ""));
                refresMinutData(false, endYear.replace("年", ""), endMonth.replace("月", ""), endDay.replace("日", ""), endHour.replace("时", ""));
                //逐级刷新
            }

            if (isMinute) {

                refresMinutData(false, endYear.replace("年", ""), endMonth.replace("月", ""), endDay.replace("日", ""), endHour.replace("时", ""));
            }
        }
    }


    /**
     * Rebuilds the day list to the month's real length, then resets the selection and the day
     * field to currentDay. The field is clamped to the last day when the month is shorter: on the
     * 31st, choosing February 2023 sets it to 28日.
     */
    public  void refresDayData(boolean isStart,String year,String month){

        //动态获取月份最大天数
        ArrayList<String> dayList = new ArrayList();
        // 获取当前系统的年月日
        Calendar cal = Calendar.getInstance();
        int thisYear = cal.get(Calendar.YEAR);
        int thisMonth = cal.get(Calendar.MONTH);
        int thisDay = cal.get(Calendar.DAY_OF_MONTH);
        int maxDayOfMonth;
        // Year and month arrive without suffix; a value that is not numeric throws
        // NumberFormatException here.
        maxDayOfMonth = getMonthLastDay(Integer.parseInt(year), Integer.parseInt(month));

        for (int i = 1; i <= maxDayOfMonth; i++) {
            dayList.add(i + "日");
        }

        if(isStart){

            startDayPicker.setData(dayList);
            startDayPicker.setSelected(currentDay - 1);
            if(currentDay > dayList.size()){
                startDay = dayList.get(dayList.size() - 1);
            }else{
                startDay = dayList.get(currentDay - 1);
            }

        }else{
            endDayPicker.setData(dayList);
            endDayPicker.setSelected(currentDay - 1);
            if(currentDay > dayList.size()){
                endDay = dayList.get(dayList.size() - 1);
            }else{
                endDay = dayList.get(currentDay - 1);
            }
        }

    }
    /**
     * When the given date is today, hours run from 1 to the current hour, so at 14:xx the list is
     * 1时..14时, 14 entries. On any other day the list is 0时..23时. Only the picker's list changes;
     * the hour string field keeps its prior value.
     */
    public  void refresHourData(boolean isStart,String year,String month,String day){

        Calendar cal = Calendar.getInstance();
        int _thisYear = cal.get(Calendar.YEAR);
        int _thisMonth = cal.get(Calendar.MONTH) + 1;
        int _thisDay = cal.get(Calendar.DAY_OF_MONTH);
        int _thisHour = cal.get(Calendar.HOUR_OF_DAY);
        ArrayList<String> _hourList = new ArrayList();

        if (Integer.parseInt(year) == _thisYear && Integer.parseInt(month) == _thisMonth && Integer.parseInt(day) == _thisDay) {
            for (int i = 1; i <= _thisHour; i++) {
                _hourList.add(i + "时");
            }
        } else {
            for (int i = 0; i < 24; i++) {
                _hourList.add(i + "时");
            }
        }

        if(isStart){
            startHourPicker.setData(_hourList);
        }else {
            endHourPicker.setData(_hourList);
        }

    }
    /**
     * Minutes are limited to 1 through the current minute only when the date is today and the hour
     * equals the current hour; otherwise the list is 1..60. At 14:37 with 14时 selected today, the
     * list is 1分..37分.
     */
    public  void refresMinutData(boolean isStart,String year,String month,String day,String hour){

        Calendar cal = Calendar.getInstance();
        int _thisYear = cal.get(Calendar.YEAR);
        int _thisMonth = cal.get(Calendar.MONTH) + 1;
        int _thisDay = cal.get(Calendar.DAY_OF_MONTH);
        int _thisHour = cal.get(Calendar.HOUR_OF_DAY);
        int _thisminute = cal.get(Calendar.MINUTE);
        ArrayList<String> _minuteList = new ArrayList();

        if (Integer.parseInt(year) == _thisYear && Integer.parseInt(month) == _thisMonth && Integer.parseInt(day) == _thisDay) {
            if(Integer.parseInt(hour) == _thisHour){
                for (int i = 1; i <= _thisminute; i++) {
                    _minuteList.add(i + "分");
                }
            }else {
                for (int i = 1; i <= 60; i++) {
                    _minuteList.add(i + "分");
                }
            }
        } else {
            for (int i = 1; i <= 60; i++) {
                _minuteList.add(i + "分");
            }
        }

        if(isStart){
            startMinutePicker.setData(_minuteList);
        }else {
            endMinutePicker.setData(_minuteList);
        }

    }
    /**
     * The month list is always 1 to 12 whatever the year; only the selection moves back to the
     * month captured in initData, and the month string field is set to match it.
     */
    public void refresMonthData(boolean isStart,String year){

        Calendar cal = Calendar.getInstance();
        int thisYear = cal.get(Calendar.YEAR);
        int thisMonth = cal.get(Calendar.MONTH);
        ArrayList<String> monthList = null;
        monthList = new ArrayList();
        for (int i = 1; i <= 12; i++) {
            monthList.add(i + "月");
        }
        if(isStart){
            startMonthPicker.setData(monthList);
            startMonthPicker.setSelected(currentMonth - 1);
            startMonth = monthList.get(currentMonth - 1);
        }else {
            endMonthPicker.setData(monthList);
            endMonthPicker.setSelected(currentMonth - 1);
            endMonth = monthList.get(currentMonth - 1);
        }


    }


    public SelectTimeDialogQuality.OnSelectedTimeListener getOnSelectedTimeListener() {
        return selectedTimeListener;
    }

    /**
     * Replaces the listener that confirm notifies. It can be set after createDialog, because the
     * click handler reads the field each time it runs.
     */
    public void setOnSelectedTimeListener(SelectTimeDialogQuality.OnSelectedTimeListener onSelectedTimeListener) {
        this.selectedTimeListener = onSelectedTimeListener;
    }

}
