/*
 * Shows a two-row wheel picker dialog in which a start time and an end time are chosen by year,
 * month, day, hour and minute, both starting at the current moment. Each picker's select listener
 * stores its label text, such as "5月", in a string field. Choosing a year, month, day or hour also
 * rebuilds the lists of the smaller units through refreshPickers, which caps them at the present
 * and resets their selection. refreshTimeText then shows the range in the header. Confirm turns
 * the ten labels into two formatted strings and hands them to the result view and the listener.
 * The constructor only stores references, so createDialog must run before showDialog or setShow,
 * because the pickers stay null until bindViews.
 */
package com.meltavel.sc.componentservice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.DateUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.view.PickerViewSQBJ;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The start and end rows each keep their own five label fields, and every refresh or confirm reads
 * them, so each field must hold a label from its picker's list.
 */
public class SelectTimeDialogWorkOrderNew extends BaseDialog {
    public Dialog dialog;
    public TextView resultTextView;
    public OnSelectedTimeListener listener;
    public Context context;
    //展示  开始时间  和  结束时间
    public PickerViewSQBJ startYearPicker, startMonthPicker, startDayPicker, startHourPicker, startMinutePicker;
    public PickerViewSQBJ endYearPicker, endMonthPicker, endDayPicker, endHourPicker, endMinutePicker;
    public TextView confirmText, cancelText, chooseTimeText;

    /**
     * These are read from the clock once, in initData, and every refresh method uses them to
     * choose the selected index, whatever the picker lists hold at that moment.
     */
    public int currentYear, currentMonth, currentDay, currentHour, currentMinute;

    /**
     * Nothing is inflated here, and resultTextView and listener may be null because confirm checks
     * both.
     */
    public SelectTimeDialogWorkOrderNew(Context context, TextView resultTextView, OnSelectedTimeListener listener) {
        this.resultTextView = resultTextView;
        this.context = context;
        this.listener = listener;
    }


    /**
     * The order matters: bindViews fills the picker fields, bindListeners needs those fields, and
     * initData sets data on them and reads the label fields the listeners write.
     */
    public void createDialog() {
        dialog = new Dialog(context, R.style.custom_dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.common_dialog_select_time_workorder, null);
        // Taps outside the dialog do not close it, so only the cancel or confirm buttons close it
        // that way.
        dialog.setCanceledOnTouchOutside(false);


        dialog.setContentView(contentView);
        setDialogWidthHeight(dialog, context, 0, 0, 80);
        bindViews(contentView);
        bindListeners();
        initData();
    }


    /**
     * Before createDialog, or when the dialog is already hidden, this does nothing.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public OnSelectedTimeListener getOnSelectedTimeListener() {
        return listener;
    }


    /**
     * Start pickers use the ids without a suffix and end pickers use the ids ending in 1, so the
     * layout must have all ten ids or setData later fails on null.
     */
    public void bindViews(View contentView) {
        chooseTimeText = contentView.findViewById(R.id.tvChooseTime);
        startYearPicker = contentView.findViewById(R.id.year_pv);
        startMonthPicker = contentView.findViewById(R.id.month_pv);
        startDayPicker = contentView.findViewById(R.id.day_pv);
        startHourPicker = contentView.findViewById(R.id.hour_pv);
        startMinutePicker = contentView.findViewById(R.id.minute_pv);
        endYearPicker = contentView.findViewById(R.id.year_pv1);
        endMonthPicker = contentView.findViewById(R.id.month_pv1);
        endDayPicker = contentView.findViewById(R.id.day_pv1);
        endHourPicker = contentView.findViewById(R.id.hour_pv1);
        endMinutePicker = contentView.findViewById(R.id.minute_pv1);

        confirmText = contentView.findViewById(R.id.tvWorkOrderConfirm);
        cancelText = contentView.findViewById(R.id.tvWorkOrderCancle);
    }

    /**
     * The same five list objects are passed to both rows in initData. Refreshes later give each
     * picker a new list.
     */
    public ArrayList<String> yearList = new ArrayList<>();

    public ArrayList<String> monthList = new ArrayList<>();

    public ArrayList<String> dayList = new ArrayList<>();

    public ArrayList<String> hourList = new ArrayList<>();

    public ArrayList<String> minuteList = new ArrayList<>();
    //开始和结束时间
    public String startYear, endYear, startMonth, endMonth, startDay, endDay, startHour, endHour, startMinute, endMinute;

    /**
     * Cancel only dismisses, so the label fields keep whatever was last chosen.
     */
    public void bindListeners() {
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 时 and 分 suffixes are removed, but 年, 月 and 日 stay, so the text fits the
                // input pattern "yyyy年MM月dd日 HH:mm". For example "9时" and "5分" give "9:5".
                String startTime = startYear + startMonth + startDay + " " + startHour.replace("时", "") + ":" + startMinute.replace("分", "");
                String endTime = endYear + endMonth + endDay + " " + endHour.replace("时", "") + ":" + endMinute.replace("分", "");
                LogUtils.log("startTime：:" + startTime + "--endTime:" + endTime);
                String startTime1 = DateUtil.getInstance().convertStringDateToFormatString(startTime, "yyyy年MM月dd日 HH:mm", "yyyy-MM-dd HH:mm:ss");
                String endTime1 = DateUtil.getInstance().convertStringDateToFormatString(endTime, "yyyy年MM月dd日 HH:mm", "yyyy-MM-dd HH:mm:ss");

                // Only when this check returns true are the result view and listener updated.
                // Otherwise a toast is shown and the early return keeps the dialog open to allow
                // another choice.
                if (MyDateUtils.currentTimeIsInTime(startTime1, endTime1, "yyyy-MM-dd HH:mm:ss")) {
                    if (resultTextView != null) {
                        // The view gets the unconverted Chinese-format strings joined by "-",
                        // while the listener gets the converted "yyyy-MM-dd HH:mm:ss" strings.
                        resultTextView.setText(startTime + "-" + endTime);
                    }
                    if (listener != null) {
                        listener.setConfirm(startTime1, endTime1);
                    }
                } else {
                    ToastUtils.showNormalShortToast("开始时间必须小与结束时间");
                    return;
                }

                dismissDialog();
            }
        });

        // Each select listener passes flags for only the units below the one that changed. The
        // minute listeners pass none and just update the header.
        startMonthPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                startMonth = text;
                refreshPickers(true, false, true, true, true);
                refreshTimeText();
            }
        });
        startDayPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                startDay = text;
                refreshPickers(true, false, false, true, true);
                refreshTimeText();
            }
        });

        startHourPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                startHour = text;
                refreshPickers(true, false, false, false, true);
                refreshTimeText();
            }
        });
        // A year change rebuilds the whole start row, so month, day, hour and minute all go back
        // to the current values.
        startYearPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                startYear = text;
                refreshPickers(true, true, true, true, true);
                refreshTimeText();
            }
        });
        startMinutePicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                startMinute = text;
                refreshTimeText();
            }
        });

        endYearPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                endYear = text;
                refreshPickers(false, true, true, true, true);
                refreshTimeText();
            }
        });
        endMonthPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                endMonth = text;
                refreshPickers(false, false, true, true, true);

                refreshTimeText();
            }
        });

        endDayPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                endDay = text;
                refreshPickers(false, false, false, true, true);
                refreshTimeText();
            }
        });
        endHourPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                endHour = text;
                refreshPickers(false, false, false, false, true);
                refreshTimeText();
            }
        });

        endMinutePicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                endMinute = text;
                refreshTimeText();
            }
        });

    }


    /**
     * All ten label fields must be non-null here, which initData makes sure of before its first
     * call.
     */
    public void refreshTimeText() {
        String startTime = startYear + startMonth + startDay + " " + startHour.replace("时", "") + ":" + startMinute.replace("分", "");

        String endTime = endYear + endMonth + endDay + " " + endHour.replace("时", "") + ":" + endMinute.replace("分", "");

        // Input and output patterns are the same, so this only re-renders the header text through
        // that pattern rather than converting it.
        String startTime1 = DateUtil.getInstance().convertStringDateToFormatString(startTime, "yyyy年MM月dd日 HH:mm", "yyyy年MM月dd日 HH:mm");
        String endTime1 = DateUtil.getInstance().convertStringDateToFormatString(endTime, "yyyy年MM月dd日 HH:mm", "yyyy年MM月dd日 HH:mm");

        chooseTimeText.setText(startTime1 + "-" + endTime1);
    }

    public final void initData() {
        // Each getDate2String call reads the clock anew, so the five parts come from five separate
        // calls.
        currentYear = Integer.parseInt(getDate2String("yyyy"));
        currentMonth = Integer.parseInt(getDate2String("MM"));
        currentDay = Integer.parseInt(getDate2String("dd"));
        currentHour = Integer.parseInt(getDate2String("HH"));
        currentMinute = Integer.parseInt(getDate2String("mm"));


        // The year list covers the current year and the five before it, six entries, so index 5 is
        // the current year, as used below.
        for (int i = currentYear - 5; i <= currentYear; i++) {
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
        for (int i = 0; i < 60; i++) {
            minuteList.add(i + "分");
        }

        // The label fields must be set before refreshPickers, because it strips the suffixes and
        // parses these strings as integers.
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
        // These calls replace the fixed 1 to 31, 0 to 23 and 0 to 59 lists with lists capped at
        // the present time, and they overwrite the month, day, hour and minute labels.
        refreshPickers(true, true, true, true, true);
        refreshPickers(false, true, true, true, true);

        refreshTimeText();

        // Month and day lists start at 1, so value minus one is its index. The hour and minute
        // lists start at 0, so currentHour and currentMinute are their own indexes.
        startYearPicker.setSelectedNew(5);
        startMonthPicker.setSelectedNew(currentMonth - 1);
        startDayPicker.setSelectedNew(currentDay - 1);
        startHourPicker.setSelectedNew(currentHour);
        startMinutePicker.setSelectedNew(currentMinute);

        endYearPicker.setSelectedNew(5);
        endMonthPicker.setSelectedNew(currentMonth - 1);
        endDayPicker.setSelectedNew(currentDay - 1);
        endHourPicker.setSelectedNew(currentHour);
        endMinutePicker.setSelectedNew(currentMinute);
    }

    /**
     * The four checks are separate ifs, not else-ifs, so they run in sequence. With all flags true
     * the month list is rebuilt once, the day list twice, the hour list three times and the minute
     * list four times. Each rebuild reads the labels the one before it just set, so later lists
     * follow the earlier choices.
     */
    public void refreshPickers(boolean isStart, boolean refreshMonth, boolean refreshDay, boolean refreshHour, boolean refreshMinute) {
        if (isStart) {
            if (refreshMonth && refreshDay && refreshHour && refreshMinute) {
                refresMonthData(true, startYear.replace("年", ""));
                refresDayData(true, startYear.replace("年", ""), startMonth.replace("月", ""));
                refresHourData(true, startYear.replace("年", ""), startMonth.replace("月", ""), startDay.replace("日", ""));
                refresMinutData(true, startYear.replace("年", ""), startMonth.replace("月", ""), startDay.replace("日", ""), startHour.replace("时", ""));
            }
            if (refreshDay && refreshHour && refreshMinute) {
                refresDayData(true, startYear.replace("年", ""), startMonth.replace("月", ""));
                refresHourData(true, startYear.replace("年", ""), startMonth.replace("月", ""), startDay.replace("日", ""));
                refresMinutData(true, startYear.replace("年", ""), startMonth.replace("月", ""), startDay.replace("日", ""), startHour.replace("时", ""));
            }
            if (refreshHour && refreshMinute) {
                refresHourData(true, startYear.replace("年", ""), startMonth.replace("月", ""), startDay.replace("日", ""));
                refresMinutData(true, startYear.replace("年", ""), startMonth.replace("月", ""), startDay.replace("日", ""), startHour.replace("时", ""));
            }
            if (refreshMinute) {
                refresMinutData(true, startYear.replace("年", ""), startMonth.replace("月", ""), startDay.replace("日", ""), startHour.replace("时", ""));
            }
        } else {
            if (refreshMonth && refreshDay && refreshHour && refreshMinute) {
                refresMonthData(false, endYear.replace("年", ""));
                refresDayData(false, endYear.replace("年", ""), endMonth.replace("月", ""));
                refresHourData(false, endYear.replace("年", ""), endMonth.replace("月", ""), endDay.replace("日", ""));
                refresMinutData(false, endYear.replace("年", ""), endMonth.replace("月", ""), endDay.replace("日", ""), endHour.replace("时", ""));
            }
            if (refreshDay && refreshHour && refreshMinute) {
                refresDayData(false, endYear.replace("年", ""), endMonth.replace("月", ""));
                refresHourData(false, endYear.replace("年", ""), endMonth.replace("月", ""), endDay.replace("日", ""));
                refresMinutData(false, endYear.replace("年", ""), endMonth.replace("月", ""), endDay.replace("日", ""), endHour.replace("时", ""));
            }
            if (refreshHour && refreshMinute) {
                refresHourData(false, endYear.replace("年", ""), endMonth.replace("月", ""), endDay.replace("日", ""));
                refresMinutData(false, endYear.replace("年", ""), endMonth.replace("月", ""), endDay.replace("日", ""), endHour.replace("时", ""));
            }
            if (refreshMinute) {
                refresMinutData(false, endYear.replace("年", ""), endMonth.replace("月", ""), endDay.replace("日", ""), endHour.replace("时", ""));
            }
        }
    }

    /** 刷新月下面选择列表的数据 */
    public void refresMonthData(boolean isStart, String yearStr) {
        Calendar a = Calendar.getInstance();
        //得到系统的年份
        int nowYear = a.get(Calendar.YEAR);
        //从1开始
        int nowMonth = a.get(Calendar.MONTH) + 1;
        ArrayList<String> lm = new ArrayList<>();
        // In the current year the list stops at the current month. For example, in the fifth month
        // it holds 1月 to 5月. Any other year gets all twelve.
        if (Integer.parseInt(yearStr) == nowYear) {
            for (int i = 1; i <= nowMonth; i++) {
                lm.add(i + "月");
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                lm.add(i + "月");
            }
        }

        if (isStart) {
            startMonthPicker.setData(lm);
            // Selection goes back to the current month's index whatever the year is. The
            // startMonth/endMonth field is set to match.
            startMonthPicker.setSelectedNew(currentMonth - 1);
            startMonth = currentMonth + "月";
        } else {
            endMonthPicker.setData(lm);
            endMonthPicker.setSelectedNew(currentMonth - 1);
            endMonth = currentMonth + "月";
        }
    }

    /** 刷新日下面选择列表的数据 */
    public void refresDayData(boolean isStart, String yearStr, String monthStr) {
        ArrayList<String> ld = new ArrayList<>();
        Calendar a = Calendar.getInstance();
        //得到系统的年份
        int nowYear = a.get(Calendar.YEAR);
        //注意这是从0开始的
        int nowMonth = a.get(Calendar.MONTH) + 1;
        int nowDay = a.get(Calendar.DAY_OF_MONTH);
        // Only in the current year and month does the list stop at today. Otherwise it runs to
        // that month's last day.
        if (Integer.parseInt(yearStr) == nowYear && Integer.parseInt(monthStr) == nowMonth) {
            for (int i = 1; i <= nowDay; i++) {
                ld.add(i + "日");
            }
        } else {
            int lastDay = getMonthLastDay(Integer.parseInt(yearStr), Integer.parseInt(monthStr));
            for (int i = 1; i <= lastDay; i++) {
                ld.add(i + "日");
            }
        }
        // The index is clamped to the list length, and the label is read from the list, so both
        // always agree. For example, with currentDay 31 in a 30-day month, min(30, 29) = 29
        // selects "30日".
        int dayIndex = Math.min(currentDay - 1, ld.size() - 1);
        if (isStart) {
            startDayPicker.setData(ld);
            startDayPicker.setSelectedNew(dayIndex);
            startDay = ld.get(dayIndex);
        } else {
            endDayPicker.setData(ld);
            endDayPicker.setSelectedNew(dayIndex);
            endDay = ld.get(dayIndex);
        }
    }

    /** 刷新时下面选择列表的数据 */
    public void refresHourData(boolean isStart, String yearStr, String monthStr, String dayStr) {
        Calendar a = Calendar.getInstance();
        //得到系统的年份
        int nowYear = a.get(Calendar.YEAR);
        //注意这是从0开始的
        int nowMonth = a.get(Calendar.MONTH) + 1;
        int nowDay = a.get(Calendar.DAY_OF_MONTH);
        int nowHour = a.get(Calendar.HOUR_OF_DAY);
        ArrayList<String> lh = new ArrayList<>();
        // Today the hours run from 0时 to the current hour. Any other day gets 0时 to 23时.
        if (Integer.parseInt(yearStr) == nowYear && Integer.parseInt(monthStr) == nowMonth
                && Integer.parseInt(dayStr) == nowDay) {
            for (int i = 0; i <= nowHour; i++) {
                lh.add(i + "时");
            }
        } else {
            for (int i = 0; i < 24; i++) {
                lh.add(i + "时");
            }
        }
        // Unlike the day list, the selection is not clamped here. The index and label come
        // straight from currentHour.
        if (isStart) {
            startHourPicker.setData(lh);
            startHourPicker.setSelectedNew(currentHour);
            startHour = currentHour + "时";
        } else {
            endHourPicker.setData(lh);
            endHourPicker.setSelectedNew(currentHour);
            endHour = currentHour + "时";
        }
    }


    public void refresMinutData(boolean isStart, String yearStr, String monthStr, String dayStr, String hourStr) {
        Calendar a = Calendar.getInstance();
        //得到系统的年份
        int nowYear = a.get(Calendar.YEAR);
        //注意这是从0开始的
        int nowMonth = a.get(Calendar.MONTH) + 1;
        int nowDay = a.get(Calendar.DAY_OF_MONTH);
        int nowHour = a.get(Calendar.HOUR_OF_DAY);
        int nowMinute = a.get(Calendar.MINUTE);
        ArrayList<String> lh = new ArrayList<>();
        // In the current hour the minutes stop at the current minute. Otherwise they run 0分 to
        // 59分.
        if (Integer.parseInt(yearStr) == nowYear && Integer.parseInt(monthStr) == nowMonth
                && Integer.parseInt(dayStr) == nowDay && Integer.parseInt(hourStr) == nowHour) {
            for (int i = 0; i <= nowMinute; i++) {
                lh.add(i + "分");
            }
        } else {
            for (int i = 0; i < 60; i++) {
                lh.add(i + "分");
            }
        }
        // As with hours, the index and label come from currentMinute without checking the new list
        // length.
        if (isStart) {
            startMinutePicker.setData(lh);
            startMinutePicker.setSelectedNew(currentMinute);
            startMinute = currentMinute + "分";
        } else {
            endMinutePicker.setData(lh);
            endMinutePicker.setSelectedNew(currentMinute);
            endMinute = currentMinute + "分";
        }
    }


    /**
     * Both arguments are the "yyyy-MM-dd HH:mm:ss" strings made on confirm, and the call happens
     * only after the confirm check passes.
     */
    public interface OnSelectedTimeListener {
        void setConfirm(String confirmStartTime, String confirmEndTime);
    }

    /**
     * 获取当前时间
     */
    public static String getDate2String(String pattern) {
        // A new SimpleDateFormat is made for each call, using the default locale and time zone.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * 参数 year 年份，参数 month  月份
     */
    public static int getMonthLastDay(int year, int month) {
        // The month argument is 1-based, so 1 is subtracted for Calendar. Setting day 1 and
        // rolling back by one wraps inside the same month to its last day, because roll does not
        // carry into the month field. For example, month 4 rolls from 1 to 30. An add would move
        // into the month before.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.roll(Calendar.DAY_OF_MONTH, -1);
        int maxDate = cal.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 设置可选项是否显示时分
     *
     * @param isHour   是否显示时
     * @param isMinute 是否显示分
     */
    public void setShow(boolean isHour, boolean isMinute) {
        // Hiding only sets visibility to GONE. The hour and minute labels still feed the header,
        // the confirm strings and the range check with their current values.
        if (isHour) {
            startHourPicker.setVisibility(View.VISIBLE);
            endHourPicker.setVisibility(View.VISIBLE);
        } else {
            startHourPicker.setVisibility(View.GONE);
            endHourPicker.setVisibility(View.GONE);
        }
        if (isMinute) {
            startMinutePicker.setVisibility(View.VISIBLE);
            endMinutePicker.setVisibility(View.VISIBLE);
        } else {
            startMinutePicker.setVisibility(View.GONE);
            endMinutePicker.setVisibility(View.GONE);
        }
    }

    /**
     * show dialog
     */
    public void showDialog() {
        // This does nothing if createDialog has not run or the dialog is already showing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * set listener
     */
    public void setOnSelectedTimeListener(OnSelectedTimeListener listener) {
        // This replaces the listener given to the constructor, and confirm reads the field when it
        // is tapped, so a listener set after creation is still used.
        this.listener = listener;
    }

}
