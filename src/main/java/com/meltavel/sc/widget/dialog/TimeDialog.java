/*
 * Builds a three-wheel picker (date, hour, minute) that offers five-minute steps starting near the
 * current time and reports the choice as a "yyyy-MM-dd HH:mm:00" string. createDialog must run
 * before showDialog: it reads the clock, works out the earliest hour and minute mark, and fills
 * all three wheels. Each wheel scroll comes back through onItemSelected, which rebuilds the hour
 * and minute lists so the first date starts from the current time and later dates start at 00:00.
 * The confirm button combines the base calendar, the day offset and the chosen labels, then hands
 * the string to the SelectedTimeListener.
 */
package com.meltavel.sc.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavel.sc.R;
import com.meltavel.sc.baselibrary.bean.CalendarData;
import com.meltavel.sc.baselibrary.utils.CalendarUtils;
import com.meltavel.sc.widget.BaseDialog;
import com.dralavel.library.wheel.AbstractWheelView;
import com.dralavel.library.wheel.OnWheelSelectedListener;
import com.dralavel.library.wheel.adapter.ArrayWheelAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeDialog extends BaseDialog implements OnWheelSelectedListener {
    /**
     * Captured when the dialog object is built, or set to the next day by createDialog after
     * 23:55. initDates clones it, so building the date list never moves this base date.
     */
    Calendar calendar = Calendar.getInstance(Locale.getDefault());
    private Context context;
    private String[] dates;// 日期，包含月日和周几
    private int selectedDate = 0;// 默认选中今天
    private String[] hours;
    /**
     * Position in hours, not the hour itself: if today's list starts at 14, index 2 means 16.
     */
    private int hourIndex = 0;
    private String[] minutes;
    /**
     * Earliest hour offered for today: the current hour, or the next one when the minute is past
     * 55.
     */
    private int hour;
    /**
     * Position in minutes; it is kept across list rebuilds unless it falls past the end of the new
     * list.
     */
    private int minuteIndex = 0;
    private double roundedMinute = 0;  // 当前分钟除以5的值

    private Dialog dialog;
    private AbstractWheelView dateWheel, hourWheel, minuteWheel;


    public TimeDialog(Context context) {
        this.context = context;
    }

    public void createDialog() {
        CalendarData today = CalendarUtils.getTodayFormat(System.currentTimeMillis());
        selectedDate = 0;
        //当前时间去尾舍入计算出的整数分钟,向下取整
        roundedMinute = Math.floor((Integer.valueOf(today.getMinute())) / 5);
        hour = Integer.valueOf(today.getHour());
        //如果时间为00:56~00:59时，认为时间是01:00
        if (Integer.valueOf(today.getMinute()) > 55 && Integer.valueOf(today.getMinute()) < 60) {
            hour++;
            roundedMinute = 0;
            // From 23:56 to 23:59 the hour wraps to 0 and the base date is rebuilt one day ahead,
            // so the first date entry becomes tomorrow.
            if (hour == 24) {
                hour = 0;
                calendar = Calendar.getInstance(Locale.getDefault());
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        }

        dialog = new Dialog(context, R.style.custom_dialog);
        //加载布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.common_dialog_time, null);
        TextView cancelTv = contentView.findViewById(R.id.tv_cancel);
        TextView confirmTv = contentView.findViewById(R.id.tv_confirm);

        dateWheel = contentView.findViewById(R.id.activity_popup_wheelDate);
        dateWheel.addSelectListener(this);
        dateWheel.setShowShadow(false);
        hourWheel = contentView.findViewById(R.id.activity_popup_wheelHour);
        hourWheel.addSelectListener(this);
        hourWheel.setShowShadow(false);
        minuteWheel = contentView.findViewById(R.id.activity_popup_wheelMinute);
        minuteWheel.addSelectListener(this);
        minuteWheel.setShowShadow(false);
        minuteWheel.setVisibleItems(10);//可见项为10

        // The wheels must already be looked up at this point, because each init method sets an
        // adapter on its own wheel.
        initDates();
        initHours(hour);
        initMinutes(roundedMinute);

        //取消选择
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is used without a null check, so setSelectedTimeListener must be
                // called before either button is pressed.
                listener.cancelTime("");
                dismissDialog();
            }
        });
        //确认选择
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clone leaves the base calendar unchanged for later confirms, and add carries
                // into the year when the offset crosses the year end.
                Calendar calendar = (Calendar) TimeDialog.this.calendar.clone();
                calendar.add(Calendar.DAY_OF_YEAR, selectedDate);
                String year = String.valueOf(calendar.get(Calendar.YEAR));
                // Month and day are cut from the label text: "03月05日" followed by the weekday
                // gives month "03" and day "05", which are already two digits.
                String month = dates[selectedDate].substring(0, dates[selectedDate].indexOf("月"));
                String day = dates[selectedDate].substring(dates[selectedDate].indexOf("月")+1, dates[selectedDate].indexOf("日"));
                String hour = hours[hourIndex];
                String minute;
                if(minutes.length == 0){// 没有可选分钟时（当前为55分），取55分
                    minute = "55";
                }else{
                    minute = minutes[minuteIndex];
                }
                // Values from the lists are not padded, so "9" and "5" become "09" and "05".
                if(Integer.parseInt(hour) < 10){
                    hour = "0" + hour;
                }
                if(Integer.parseInt(minute) < 10){
                    minute = "0" + minute;
                }
                String select = year + "-"+ month + "-" +day + " " + hour + ":" + minute + ":00";// yyyy-MM-dd HH:mm:00
                listener.selectedTime(select);
                dismissDialog();
            }
        });
        // 对整个外部进行点击
        dialog.setCanceledOnTouchOutside(true);
        //初始化
        dialog.setContentView(contentView);
        //设置在中间
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        //设置宽度、靠近屏幕底部
        setDialogWidth(dialog, context, 0, Gravity.BOTTOM);
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 滚轮选中回调
     */
    @Override
    public void onItemSelected(AbstractWheelView wheel, int index) {
        // The wheel's view id tells which list the index belongs to.
        switch (wheel.getId()) {
            case R.id.activity_popup_wheelDate://日期滚动
                selectedDate = index;
                hourWheel.setCurrentItem(hourIndex, true);
                if (selectedDate == 0) {// 今天的最小时间是当前时间，其余从0点开始
                    initHours(hour);
                    initMinutes(roundedMinute);
                } else {
                    initHours(0);
                    initMinutes(0);
                }
                break;
            case R.id.activity_popup_wheelHour://小时滚动
                hourIndex = index;
                for (int i = 0; i < hours.length; i++) {
                }
                // Only the first hour entry gets the minute list shortened by roundedMinute; any
                // later hour gets all twelve marks from 0 to 55.
                if (hourIndex != 0) {
                    initMinutes(0);// 列出全部分钟，间隔5分钟
                } else {
                    initMinutes(roundedMinute);// 第一项从当前分钟之后开始
                }

                break;
            case R.id.activity_popup_wheelMinute://分钟滚动
                minuteIndex = index;
                break;
        }
    }

    /**
     * Fills the date wheel with five labels starting at the base date, each "MM月dd日" followed by
     * the weekday name in the default locale, and selects entry selectedDate.
     */
    private void initDates() {
        dates = new String[5];
        for (int i = 0; i < dates.length; i++) {
            Calendar calendar = (Calendar) this.calendar.clone();
            calendar.roll(Calendar.DAY_OF_YEAR, i);
            DateFormat dateWeekFormat = new SimpleDateFormat("EEEE");
            DateFormat dateFormat = new SimpleDateFormat("MM月dd日");
            dates[i] = dateFormat.format(calendar.getTime()) + dateWeekFormat.format(calendar.getTime());
            if (dates[i].equals(selectedDate + "")) {
                minuteIndex = i;
            }
        }
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(context, dates);
        adapter.setTextSize(17);
        adapter.setTextColor(Color.parseColor("#666666"));
        dateWheel.setViewAdapter(adapter);
        dateWheel.setCurrentItem(selectedDate);
    }

    /**
     * 从给定小时到23点生成小时列表
     *
     * @param hour 起始小时
     */
    private void initHours(int hour) {
        // Lists the start hour through 23, so hour 14 gives ten entries, "14" to "23", and hour 0
        // gives all 24.
        hours = new String[24 - hour];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = "" + (hour + i);
            // Only entry 0 equals the start hour, so every rebuild resets hourIndex to 0 and
            // selects the first hour.
            if (hours[i].equals("" + hour)) {
                hourIndex = i;
            }
        }
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(context, hours);
        adapter.setTextSize(17);
        adapter.setTextColor(Color.parseColor("#666666"));
        hourWheel.setViewAdapter(adapter);
        hourWheel.setCurrentItem(hourIndex);
    }

    /**
     * 生成间隔5分钟的分钟列表，为0时列出全部分钟，否则从当前分钟之后的整5分钟开始
     *
     * @param p 当前分钟除以5的值，double类型
     */
    private void initMinutes(double p) {
        // A p of 0 gives twelve marks, 0 to 55. A p from 1 to 11 gives 11 - p marks ending at 55:
        // p = 7 gives 40, 45, 50, 55, and p = 11 gives none.
        if (p == 0) {// 当前时间的分钟除以5，表示最小时间
            minutes = new String[12];
        } else {
            minutes = new String[11 - (int) p];
        }
        for (int i = 0; i < minutes.length; i++) {
            if (p == 0) {
                minutes[i] = "" + String.valueOf(i * 5);// 所有分钟间隔5分钟
            } else {
                minutes[i] = "" + String.valueOf(60 - (minutes.length - i) * 5);// 从当前分钟之后的整5分钟开始
            }
        }
        // The previous choice is kept when it still fits: index 5 survives a switch to the full
        // list, but it falls back to 0 on a four-entry list.
        if (minuteIndex >= minutes.length) {
            minuteIndex = 0;
        }
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(context, minutes);
        adapter.setTextSize(17);
        adapter.setTextColor(Color.parseColor("#666666"));
        minuteWheel.setViewAdapter(adapter);
        minuteWheel.setCurrentItem(minuteIndex);
    }

    /**
     * Receives the results of both buttons.
     */
    private SelectedTimeListener listener;

    public void setSelectedTimeListener(SelectedTimeListener selectedTimeListener) {
        this.listener = selectedTimeListener;
    }

    //接口回调
    public interface SelectedTimeListener {
        void selectedTime(String str);

        void cancelTime(String str);
    }
}
