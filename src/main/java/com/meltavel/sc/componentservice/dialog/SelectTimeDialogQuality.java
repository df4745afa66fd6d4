/*
 * Builds and runs a bottom dialog where the user picks a start and an end date with paired year,
 * month, day, hour and minute wheels, then hands the chosen range to a callback. Callers construct
 * it, call createDialog once, optionally adjust it with setShow, then call showDialog.
 * createDialog inflates the layout, binds the wheels, wires the listeners and seeds every wheel
 * from the clock. Each wheel's listener stores the picked text in a start or end field and calls
 * refreshPickers, which rebuilds the lower wheels so that when the current year, month, day or
 * hour is selected they stop at the present moment. On confirm only year, month and day reach the
 * display view and the listener.
 */
package com.meltavel.sc.componentservice.dialog;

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
import com.meltavel.sc.componentservice.view.PickerViewSQBJ;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SelectTimeDialogQuality extends BaseDialog {
    public Dialog dialog;
    public TextView chooseTimeText;
    public TextView cancelButton, confirmButton;
    public Context context;
    public PickerViewSQBJ startYearPicker;
    public PickerViewSQBJ startMonthPicker;
    public PickerViewSQBJ startDayPicker;
    public PickerViewSQBJ startHourPicker;
    public PickerViewSQBJ startMinutePicker;
    public PickerViewSQBJ endYearPicker;
    public PickerViewSQBJ endMonthPicker;
    public PickerViewSQBJ endDayPicker;
    public PickerViewSQBJ endHourPicker;
    public PickerViewSQBJ endMinutePicker;
    /**
     * Today's year, month and day, filled by initData. The refresh methods reuse currentMonth and
     * currentDay as the default selection index for rebuilt month and day wheels.
     */
    public int currentYear, currentMonth, currentDay;

    /**
     * Initial wheel entries that initData builds with the suffixes 年, 月, 日, 时 and 分.
     * refreshPickers replaces every list except the year list straight away.
     */
    public ArrayList<String> years = new ArrayList<>();
    public ArrayList<String> months = new ArrayList<>();
    public ArrayList<String> days = new ArrayList<>();
    public ArrayList<String> hours = new ArrayList<>();
    public ArrayList<String> minutes = new ArrayList<>();
    /**
     * Number of past years the year wheel offers besides the current one. initData reads it, so
     * only a value set before createDialog has any effect.
     */
    public int maxYearsBefore = 5;

    // 开始时间
    public String startYear, startMonth, startDay, startHour, startMinute;
    // 结束时间
    public String endYear, endMonth, endDay, endHour, endMinute;

    /**
     * Optional view that shows the confirmed range. It is null-checked before use.
     */
    public TextView timeDisplayView;
    public OnSelectedTimeListener listener;


    /**
     * Only stores its arguments. No views exist until createDialog runs, so setShow, initViews and
     * the wheel fields must wait until after that call.
     */
    public SelectTimeDialogQuality(Context context, TextView displayView, OnSelectedTimeListener listener) {
        this.timeDisplayView = displayView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * The order of steps matters: initViews must bind the wheels before setListeners and initData
     * touch them, or those calls hit null fields.
     */
    public void createDialog() {
        dialog = new Dialog(context, R.style.custom_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_select_quality, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        setDialogWidthHeight(dialog, context, 0, Utildp.dip2px(context, 600f), Gravity.BOTTOM);
        initViews(view);
        setListeners();
        initData();
    }

    /**
     * Safe to call before createDialog, because it does nothing while dialog is null or hidden.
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
     * Both string arguments are bare numbers with the 年/月 suffix already stripped by
     * refreshPickers, and anything else makes parseInt throw. The method rebuilds one day wheel
     * and resets startDay or endDay.
     */
    public void refresDayData(boolean isStartTimeFlag, String currentYear, String currentMonth) {
        ArrayList<String> list = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        int current_year = calendar.get(Calendar.YEAR);
        int current_month = calendar.get(Calendar.MONTH) + 1;
        int current_day = calendar.get(Calendar.DAY_OF_MONTH);
        // For today's year and month the list stops at today. Otherwise it runs to the month's
        // last day, for example 29 entries for February 2024.
        if (Integer.parseInt(currentYear) == current_year && Integer.parseInt(currentMonth) == current_month) {
            for (int i = 1; i <= current_day; i++) {
                list.add(i + "日");
            }
        } else {
            int lastMonthDate = getMonthLastDay(Integer.parseInt(currentYear), Integer.parseInt(currentMonth));
            for (int i = 1; i <= lastMonthDate; i++) {
                list.add(i + "日");
            }
        }

        if (isStartTimeFlag) {
            startDayPicker.setData(list);
            startDayPicker.setSelected( this.currentDay- 1);
            // Clamps the stored day when today's day number is past the end of the list. If today
            // is the 31st and the wheel shows a 30-day month, endDay becomes "30日".
            if (this.currentDay > list.size()) {
                startDay = list.get(list.size() - 1);
            }else {
                startDay = list.get(  this.currentDay- 1);
            }

        } else {
            endDayPicker.setData(list);
            endDayPicker.setSelected( this.currentDay - 1);
            if (this.currentDay > list.size()) {
                endDay = list.get(list.size() - 1);
            }else {
                endDay = list.get(  this.currentDay- 1);
            }
        }

    }


    /**
     * Rebuilds one hour wheel but leaves startHour/endHour unchanged. For today the list is "1时"
     * up to the current hour, so it is empty between midnight and 1 a.m.; any other day gets "0时"
     * to "23时".
     */
    public void refresHourData(boolean isStartTimeFlag, String currentYear, String currentMonth, String currentDay) {
        Calendar calendar = Calendar.getInstance();
        int current_year = calendar.get(Calendar.YEAR);
        int current_month = calendar.get(Calendar.MONTH) + 1;
        int current_day = calendar.get(Calendar.DAY_OF_MONTH);
        int current_hour = calendar.get(Calendar.HOUR_OF_DAY);
        ArrayList<String> list = new ArrayList<>();
        if (Integer.parseInt(currentYear) == current_year && Integer.parseInt(currentMonth) == current_month && Integer.parseInt(currentDay) == current_day) {
            for (int i = 1; i <= current_hour; i++) {
                list.add(i + "时");
            }
        }else {
            for (int i = 0; i < 24; i++) {
                list.add(i + "时");
            }
        }
        if (isStartTimeFlag){
            startHourPicker.setData(list);
        }else {
            endHourPicker.setData(list);
        }

    }

    /**
     * Rebuilds one minute wheel from the selected date and hour, with suffixes already stripped.
     * If that hour is the current hour, the list runs from "1分" to the current minute. Otherwise
     * it runs from "1分" to "60分".
     */
    public void refresMinutData(boolean isStartTimeFlag, String currentYear, String currentMonth, String currentDay, String currentHour) {
        Calendar calendar = Calendar.getInstance();
        int current_year = calendar.get(Calendar.YEAR);
        int current_month = calendar.get(Calendar.MONTH) + 1;
        int current_day = calendar.get(Calendar.DAY_OF_MONTH);
        int current_hour = calendar.get(Calendar.HOUR_OF_DAY);
        int current_minut = calendar.get(Calendar.MINUTE);
        ArrayList<String> list = new ArrayList<>();
        if (Integer.parseInt(currentYear) == current_year && Integer.parseInt(currentMonth) == current_month && Integer.parseInt(currentDay) == current_day && Integer.parseInt(currentHour) == current_hour) {
            for (int i = 1; i <= current_minut; i++) {
                list.add(i + "分");
            }
        }else {
            for (int i = 1; i <= 60; i++) {
                list.add(i + "分");
            }
        }
        if (isStartTimeFlag){
            startMinutePicker.setData(list);

        }else {
            endMinutePicker.setData(list);
        }
    }

    /**
     * Rebuilds one month wheel: up to today's month for the current year, all twelve otherwise.
     */
    public void refresMonthData(boolean isStartTimeFlag, String currentYear) {

        Calendar calendar = Calendar.getInstance();
        int current_year = calendar.get(Calendar.YEAR);
        int current_month = calendar.get(Calendar.MONTH) + 1;
        ArrayList<String> list = new ArrayList<>();
        if (Integer.parseInt(currentYear) == current_year) {
            for (int i = 1; i <= current_month; i++) {
                list.add(i + "月");
            }
        }else {
            for (int i = 1; i <= 12; i++) {
                list.add(i + "月");
            }
        }

        // The index currentMonth - 1 always exists, because the list has either currentMonth or 12
        // entries. In May of the current year the list is 1月–5月 and index 4 gives "5月". Choosing
        // any year therefore resets the stored month to today's month.
        if (isStartTimeFlag){
            startMonthPicker.setData(list);
            // The selection moves to the current month's index, and startMonth or endMonth takes
            // that entry's text.
            startMonthPicker.setSelected( this.currentMonth - 1);
            startMonth = list.get(this.currentMonth - 1);
        }else {
            endMonthPicker.setData(list);
            endMonthPicker.setSelected( this.currentMonth - 1);
            endMonth = list.get(this.currentMonth - 1);
        }

    }

    /**
     * 设置可往前追溯的最大年限，默认 5年
     *
     * @param maxYearsBefore
     */
    public void setMaxBeforeYear(int maxYearsBefore) {
        // Must be called before createDialog, because initData builds the year list and the
        // default year index from this value.
        this.maxYearsBefore = maxYearsBefore;
    }

    public void setOnSelectedTimeListener(OnSelectedTimeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置时、分选择器是否显示
     * @param isShowHour  显示时
     * @param isShowMinute 显示分
     */
    public void setShow(boolean isShowHour,boolean isShowMinute){
        // Needs createDialog to have run first, because the wheels are null until initViews binds
        // them. Hiding a wheel leaves its stored start/end text unchanged.
        if (isShowHour){
            startHourPicker.setVisibility(View.VISIBLE);
            endHourPicker.setVisibility(View.VISIBLE);
        }else {
            startHourPicker.setVisibility(View.GONE);
            endHourPicker.setVisibility(View.GONE);
        }

        if (isShowMinute){
            startMinutePicker.setVisibility(View.VISIBLE);
            endMinutePicker.setVisibility(View.VISIBLE);
        }else {
            startMinutePicker.setVisibility(View.GONE);
            endMinutePicker.setVisibility(View.GONE);
        }
    }


    /**
     * Does nothing until createDialog has built the dialog, and does nothing if it is already
     * showing.
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Formats the current system time with a SimpleDateFormat pattern, using the default locale
     * and time zone. For example, "MM" gives a two-digit month.
     */
    public static String getDate2String(String template) {
        Date current = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat(template);
        return format.format(current);
    }

    /**
     * 获取某年某月的 最后一天日期
     *
     * @param year
     * @param month
     * @return
     */
    public static int getMonthLastDay(final int year, final int month) {
        // Starts from the current time and moves to the 1st of the given month, where month runs
        // from 1 to 12 and is shifted to Calendar's zero-based MONTH.
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        // roll changes only the DATE field, so going back from the 1st wraps to the last day of
        // the same month instead of the previous month. For year 2024 and month 2 this returns 29.
        a.roll(Calendar.DATE, -1);
        return a.get(Calendar.DATE);
    }

    /**
     * Binds the views of the inflated layout. Ids ending in 1 belong to the end-time wheels.
     */
    public void initViews(View view) {
        chooseTimeText = view.findViewById(R.id.tvChooseTime);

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

        confirmButton = view.findViewById(R.id.tvWorkOrderConfirm);
        cancelButton = view.findViewById(R.id.tvWorkOrderCancle);
    }

    /**
     * Listener sets for the start and end wheels mirror each other. The flags passed to
     * refreshPickers turn off every wheel at or above the one picked, so only the wheels below it
     * are rebuilt.
     */
    public void setListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        // 确认按钮
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hour and minute are left out, so the range covers whole days. The trailing space
                // on startTime shows in the display text, for example "2024年5月3日 -2024年5月9日".
                String startTime = startYear + startMonth + startDay + " " ;
                String endTime = endYear + endMonth + endDay ;
                LogUtils.log("startTime：:" +  startTime +
                        "--endTime:" +  endTime);
                // Picker text such as "2024年5月3日" is passed to DateUtil with the source pattern
                // "yyyy年MM月dd日" and the target "yyyy-MM-dd". The results are what the listener
                // receives.
                String startValue = DateUtil.getInstance().convertStringDateToFormatString(startTime, "yyyy年MM月dd日", "yyyy-MM-dd" );
                String endValue = DateUtil.getInstance().convertStringDateToFormatString(endTime, "yyyy年MM月dd日", "yyyy-MM-dd" );
                // The display, the callback and the dismissal all depend on this MyDateUtils check
                // of the two values. When it fails, a toast appears and the dialog stays open.
                if (MyDateUtils.currentTimeIsInTime(startValue, endValue, "yyyy-MM-dd")){
                    if (timeDisplayView != null) {
                        timeDisplayView.setText(startTime + "-" + endTime);
                    }
                    if (listener!=null){
                        listener.setConfirm(startValue,endValue);
                    }
                    dismissDialog();
                }else {
                    ToastUtils.showNormalShortToast("开始时间必须小与结束时间");
                }


            }
        });

        /**
         * 开始时间 监听事件
         */
        startYearPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                startYear = text;
                // A new year can change how many months, days, hours and minutes are valid, so
                // every lower wheel is rebuilt.
                refreshPickers(true, true, true,
                        true, true  );
                updateTimeText();
            }
        });

        startMonthPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                startMonth = text;
                refreshPickers(true, false, true,
                        true, true  );
                updateTimeText();
            }
        });

        startDayPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                startDay = text;
                // Only hour and minute depend on the day, so month and day stay as they are.
                refreshPickers(true, false, false,
                        true, true  );
                updateTimeText();
            }
        });

        startHourPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                startHour = text;
                refreshPickers(true, false, false,
                        false, true  );
                updateTimeText();
            }
        });

        startMinutePicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                startMinute = text;
                // No wheel depends on the minute, so the minute listeners only update the header.
                updateTimeText();
            }
        });

        /**
         * 结束时间 监听事件
         */

        endYearPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                endYear = text;
                refreshPickers(false, true, true,
                        true, true  );
                updateTimeText();
            }
        });

        endMonthPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                endMonth = text;
                refreshPickers(false, false, true,
                        true, true  );
                updateTimeText();
            }
        });

        endDayPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                endDay = text;
                refreshPickers(false, false, false,
                        true, true  );
                updateTimeText();
            }
        });

        endHourPicker.setOnSelectListener(new PickerViewSQBJ.onSelectListener() {
            @Override
            public void onSelect(String text) {
                endHour = text;
                refreshPickers(false, false, false,
                        false, true  );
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

    /**
     * Shows only the date part of both ends in the header. Each date goes through DateUtil with
     * the same pattern on both sides, so the header shows the converted form rather than the raw
     * picker text.
     */
    public void updateTimeText() {

        String startTime = startYear + startMonth + startDay ;
        String endTime = endYear + endMonth + endDay ;

        // Text missing from a field still reaches the conversion as part of the concatenated
        // string. Every field is set by initData before the first call.
        String startValue = DateUtil.getInstance().convertStringDateToFormatString(startTime, "yyyy年MM月dd日", "yyyy年MM月dd日" );
        String endValue = DateUtil.getInstance().convertStringDateToFormatString(endTime, "yyyy年MM月dd日", "yyyy年MM月dd日" );
        chooseTimeText.setText(startValue + "-" + endValue);
    }

    /**
     * Each call to getDate2String reads the clock separately, so the five parts come from slightly
     * different instants.
     */
    public final void initData() {
        currentYear = Integer.parseInt(getDate2String("yyyy"));
        currentMonth = Integer.parseInt(getDate2String("MM"));
        currentDay = Integer.parseInt(getDate2String("dd"));

        int currentHour = Integer.parseInt(getDate2String("HH"));
        int currentMinute = Integer.parseInt(getDate2String("mm"));

        // 最近maxYearsBefore年
        for (int i = currentYear - maxYearsBefore; i <= currentYear; i++) {
            // Years run from currentYear - maxYearsBefore to currentYear inclusive, giving
            // maxYearsBefore + 1 entries. With 2024 and the default 5 that is 2019年 to 2024年.
            years.add(i + "年");
        }
        for (int i = 1; i <= 12; i++) {
            months.add(i + "月");
        }
        for (int i = 1; i <= 31; i++) {
            days.add(i + "日");
        }

        for (int i = 0; i < 24; i++) {
            hours.add(i + "时");
        }

        for (int i = 1; i <= 60; i++) {
            minutes.add(i + "分");
        }

        // The stored values need the same suffixes as the wheel entries, because refreshPickers
        // strips exactly these characters before parsing.
        startYear = currentYear + "年";
        endYear = currentYear + "年";
        startMonth = currentMonth + "月";
        endMonth = currentMonth + "月";
        startDay = currentDay + "日";
        endDay = currentDay + "日";

        startHour = currentHour + "时";
        endHour = currentHour+ "时";

        startMinute = currentMinute + "分";
        endMinute = currentMinute+ "分";

        // These full lists are placeholders: the two refreshPickers calls below replace every
        // wheel except the year wheels with lists trimmed to today.
        startYearPicker.setData(years);
        startMonthPicker.setData(months);
        startDayPicker.setData(days);

        startHourPicker.setData(hours);
        startMinutePicker.setData(minutes);

        endYearPicker.setData(years);
        endMonthPicker.setData(months);
        endDayPicker.setData(days);

        endHourPicker.setData(hours);
        endMinutePicker.setData(minutes);

        // Both sides are built from today, so month, day, hour and minute wheels end at the
        // present moment.
        refreshPickers(true, true, true,
                true, true  );
        refreshPickers(false, true, true,
                true, true  );
        updateTimeText();


        /**
         * 设置 开始默认选中
         */
        startYearPicker.setSelected(maxYearsBefore);
        // The current year sits at index maxYearsBefore in the year list, for example index 5 for
        // 2024 in 2019–2024.
        startMonthPicker.setSelected(currentMonth - 1);
        startDayPicker.setSelected(currentDay- 1);

        /**
         * 设置 结束默认选中
         */
        endYearPicker.setSelected(maxYearsBefore);
        endMonthPicker.setSelected(currentMonth -1);
        endDayPicker.setSelected(currentDay- 1);

        /**
         * 设置时分选中，当前时-1
         */
        startHourPicker.setSelected(currentHour - 1);
        // Against today's lists, index n - 1 picks the entry n. At 14:37 the hour wheel holds
        // 1时–14时 and index 13 is "14时", and the minute wheel holds 1分–37分 and index 36 is "37分".
        startMinutePicker.setSelected(currentMinute - 1);

        /**
         * 设置时分选中，当前时-1
         */
        endHourPicker.setSelected(currentHour - 1);
        endMinutePicker.setSelected(currentMinute - 1);
    }

    /**
     * The flags say which wheels may be rebuilt, and the four checks are separate ifs, not
     * else-ifs. With every flag true the month wheel is rebuilt once, the day wheel twice, the
     * hour wheel three times and the minute wheel four times. Each rebuild reads the stored
     * strings after the earlier steps have reset them.
     */
    public void refreshPickers(boolean isStartPickers, boolean isMonthPickerViewConfirm, boolean isDayPickerViewConfirm,
                               boolean isHourPickerConfirm, boolean isMinutePickerConfirm) {

        if (isStartPickers) {
            // Runs before the day rebuild so that startMonth already holds its reset value when
            // the day list is computed.
            if (isMonthPickerViewConfirm && isDayPickerViewConfirm && isHourPickerConfirm && isMinutePickerConfirm) {
                refresMonthData(true, startYear.replace("年", ""));
                refresDayData(true, startYear.replace("年", ""), startMonth.replace("月", ""));
                refresHourData(true, startYear.replace("年", ""), startMonth.replace("月", ""),
                        startDay.replace("日", ""));

                refresMinutData(true, startYear.replace("年", ""), startMonth.replace("月", ""),
                        startDay.replace("日", ""), startHour.replace("时", ""));
            }

            // Runs for a month or year change, because the month and year fix how many days exist.
            if (isDayPickerViewConfirm && isHourPickerConfirm && isMinutePickerConfirm) {
                refresDayData(true, startYear.replace("年", ""), startMonth.replace("月", ""));
                refresHourData(true, startYear.replace("年", ""), startMonth.replace("月", ""),
                        startDay.replace("日", ""));

                refresMinutData(true, startYear.replace("年", ""), startMonth.replace("月", ""),
                        startDay.replace("日", ""), startHour.replace("时", ""));
            }

            if (isHourPickerConfirm && isMinutePickerConfirm) {
                refresHourData(true, startYear.replace("年", ""), startMonth.replace("月", ""),
                        startDay.replace("日", ""));

                refresMinutData(true, startYear.replace("年", ""), startMonth.replace("月", ""),
                        startDay.replace("日", ""), startHour.replace("时", ""));

            }

            // Every listener that calls this method passes true here, so the minute wheel is
            // rebuilt on every call.
            if (isMinutePickerConfirm) {
                refresMinutData(true, startYear.replace("年", ""), startMonth.replace("月", ""),
                        startDay.replace("日", ""), startHour.replace("时", ""));
            }
        } else {
            // The end-time branch mirrors the start branch step for step, reading and resetting
            // the end* fields instead.
            if (isMonthPickerViewConfirm && isDayPickerViewConfirm && isHourPickerConfirm && isMinutePickerConfirm) {
                refresMonthData(false, endYear.replace("年", ""));
                refresDayData(false, endYear.replace("年", ""), endMonth.replace("月", ""));
                refresHourData(false, endYear.replace("年", ""), endMonth.replace("月", ""),
                        endDay.replace("日", ""));

                refresMinutData(false, endYear.replace("年", ""), endMonth.replace("月", ""),
                        endDay.replace("日", ""), endHour.replace("时", ""));

            }

            if (isDayPickerViewConfirm && isHourPickerConfirm && isMinutePickerConfirm) {
                refresDayData(false, endYear.replace("年", ""), endMonth.replace("月", ""));
                refresHourData(false, endYear.replace("年", ""), endMonth.replace("月", ""),
                        endDay.replace("日", ""));

                refresMinutData(false, endYear.replace("年", ""), endMonth.replace("月", ""),
                        endDay.replace("日", ""), endHour.replace("时", ""));
            }

            if (isHourPickerConfirm && isMinutePickerConfirm) {
                refresHourData(false, endYear.replace("年", ""), endMonth.replace("月", ""),
                        endDay.replace("日", ""));

                refresMinutData(false, endYear.replace("年", ""), endMonth.replace("月", ""),
                        endDay.replace("日", ""), endHour.replace("时", ""));
            }

            if (isMinutePickerConfirm) {
                refresMinutData(false, endYear.replace("年", ""), endMonth.replace("月", ""),
                        endDay.replace("日", ""), endHour.replace("时", ""));
            }
        }
    }


    /**
     * The confirm button calls it with both dates after DateUtil has converted them to the
     * "yyyy-MM-dd" pattern.
     */
    public interface OnSelectedTimeListener {
        public void setConfirm(String startTimes,String endTimes);
    }
}
