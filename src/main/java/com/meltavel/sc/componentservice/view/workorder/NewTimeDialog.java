/*
 * Shows a three-wheel picker for a day from a 14-day list, an hour and a five-minute slot, and
 * returns the choice as a "yyyy-MM-dd HH:mm:00" string. createDialog reads the clock and works out
 * the first hour and minute slot still open today. It then inflates the layout, fills the three
 * wheels and wires the two buttons. showDialog must come after it, since it does nothing while
 * dialog is null. The class listens to its own wheels: onItemSelected refills the hour and minute
 * lists when the day or hour changes, and narrows them only for the first day and its first hour.
 * The confirm handler reads the chosen indexes from dateIndex, hourIndex and minuteIndex together
 * with the dates, hours and minutes arrays.
 */
package com.meltavel.sc.componentservice.view.workorder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.bean.CalendarData;
import com.meltavel.sc.baselibrary.utils.CalendarUtils;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.dialog.BaseDialog;
import com.dralavel.library.wheel.AbstractWheelView;
import com.dralavel.library.wheel.OnWheelSelectedListener;
import com.dralavel.library.wheel.adapter.AbstractWheelTextAdapter;
import com.dralavel.library.wheel.adapter.ArrayWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class NewTimeDialog extends BaseDialog implements OnWheelSelectedListener {

    public Context context;
    public Dialog dialog;
    /**
     * Must be set before either button is pressed, because both click handlers call it without a
     * null check.
     */
    public SelectedTimeListener listener;
    public AbstractWheelView dateWheel;
    public AbstractWheelView hourWheel;
    public AbstractWheelView minuteWheel;

    public boolean startTime;// 创建时起始时间为true，终止时间为false

    public String[] dates;
    /**
     * Index into dates; on confirm, calendar is also moved forward by this many days to get the
     * year.
     */
    public int dateIndex = 0;
    public String[] hours;
    public int hourIndex = 0;
    public String[] minutes;
    public int minuteIndex = 0;
    /**
     * Number of five-minute slots of the current hour that have already begun, e.g. minute 23
     * gives 4; 0 means the full twelve-slot list.
     */
    public double minuteOffset = 0;
    /**
     * First hour offered on the first day; it goes up by one when the clock is past the hour's
     * last slot.
     */
    public int hour;

    /**
     * Base day for the date list, taken when the object is built; createDialog moves it only in
     * the midnight rollover case.
     */
    public Calendar calendar = Calendar.getInstance(Locale.getDefault());

    public NewTimeDialog(Context context) {
        this.context = context;
    }

    public interface SelectedTimeListener {
        void selectedTime(String time,boolean startTime);

        void cancelTime(String time);
    }

    public void setSelectedTimeListener(SelectedTimeListener listener) {
        this.listener = listener;
    }

    public void setStartTime(boolean startTime){
        this.startTime = startTime;
    }

    public boolean isStartTime(){
        return startTime;
    }

    public void createDialog() {
        long now = System.currentTimeMillis();
        CalendarData calendarData = CalendarUtils.getTodayFormat(now);

        dateIndex = 0;
        // Integer division already truncates, so minute 23 gives 23 / 5 = 4 and minute 55 gives
        // 11.
        minuteOffset = Math.floor(Integer.valueOf(calendarData.getMinute()) / 5);
        hour = Integer.valueOf(calendarData.getHour());

        // Minutes 56 to 59 are past the last slot, so the picker starts at the next hour with all
        // twelve slots.
        if (Integer.valueOf(calendarData.getMinute()) > 55 && Integer.valueOf(calendarData.getMinute()) < 60) {
            hour++;
            minuteOffset = 0;
            // Past the last slot of the day the wheels start at midnight of the next day.
            if (hour == 24) {
                hour = 0;
                calendar.setTimeInMillis(now);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        }


        // Each call builds a new Dialog and replaces any earlier one held in the field.
        dialog = new Dialog(context, R.style.custom_dialog);

        View contentView = LayoutInflater.from(context).inflate(R.layout.common_dialog_time, null);

        TextView cancelTv = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView confirmTv = (TextView) contentView.findViewById(R.id.tv_confirm);

        dateWheel = contentView.findViewById(R.id.activity_popup_wheelDate);
        dateWheel.addSelectListener(this);
        dateWheel.setShowShadow(false);

        hourWheel = contentView.findViewById(R.id.activity_popup_wheelHour);
        hourWheel.addSelectListener(this);
        hourWheel.setShowShadow(false);

        minuteWheel = contentView.findViewById(R.id.activity_popup_wheelMinute);
        minuteWheel.addSelectListener(this);
        minuteWheel.setShowShadow(false);
        minuteWheel.setVisibleItems(10);

        // The hour and minute wheels start from today's limits because dateIndex was just reset to
        // 0.
        initDateWheel();
        initHourWheel(hour);
        initMinuteWheel(minuteOffset);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports an empty string, then closes.
                listener.cancelTime("");
                dismissDialog();
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date labels carry only month and day, so the year comes from the first
                // listed date moved forward by the selected index.
                Calendar selected = (Calendar) calendar.clone();
                selected.add(Calendar.DAY_OF_YEAR, dateIndex);
                String year = String.valueOf(selected.get(Calendar.YEAR));
                // Month and day are cut from the label around 月 and 日; the MM月dd日 pattern already
                // pads both to two digits.
                String month = dates[dateIndex].substring(0,dates[dateIndex].indexOf("月"));
                String day = dates[dateIndex].substring(dates[dateIndex].indexOf("月") + 1, dates[dateIndex].indexOf("日"));
                String h = hours[hourIndex];
                // The minute list is empty when minuteOffset is 11 (minute 55), since 11 - 11
                // leaves no slots; the value then falls back to 55.
                String m = minutes.length == 0 ? "55" : minutes[minuteIndex];

                // Wheel labels are unpadded numbers, so hour 9 and minute 5 become 09 and 05 and
                // the result ends in 09:05:00.
                if (Integer.parseInt(h) < 10) {
                    h = "0" + h;
                }

                if (Integer.parseInt(m) < 10) {
                    m = "0" + m;
                }

                // startTime is passed through unchanged so the listener can tell a start choice
                // from an end choice.
                listener.selectedTime(year+"-"+month+"-"+day+" "+h+":"+m+":00",startTime);
                dismissDialog();
            }
        });


        // An outside touch closes the dialog without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        setDialogLocation(dialog, Gravity.CENTER, R.style.DialogStyle);
        setDialogWidth(dialog, context, 0, 80);


        Window dlgwin = dialog.getWindow();

        // Removing the decor padding and background and forcing full width lets the content layout
        // span the whole display.
        dlgwin.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0f;

        dlgwin.setAttributes(lp);

        dlgwin.getDecorView().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        dlgwin.getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    public void showDialog() {
        // Calls before createDialog, or while already showing, do nothing.
        if (null != dialog && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onItemSelected(AbstractWheelView wheel, int itemIndex) {
        // One listener serves all three wheels, so the view id decides which index to update.
        if (wheel.getId() == R.id.activity_popup_wheelDate) {
            dateIndex = itemIndex;

            hourWheel.setCurrentItem(hourIndex, true);

            // Day 0 keeps today's limits from hour and minuteOffset; later days list hours 0 to 23
            // and all twelve minute slots.
            if (dateIndex == 0) {
                initHourWheel(hour);
                initMinuteWheel(minuteOffset);
            } else {
                initHourWheel(0);
                initMinuteWheel(0);
            }
        } else if (wheel.getId() == R.id.activity_popup_wheelHour) {
            hourIndex = itemIndex;

            for (int i = 0; i < hours.length; i++) {
            }

            // Only the first hour entry of today keeps the minute list limited by minuteOffset.
            // Every other hour shows all twelve slots.
            if (hourIndex != 0 || dateIndex != 0) {
                initMinuteWheel(0);
            } else {
                initMinuteWheel(minuteOffset);
            }
        } else if (wheel.getId() == R.id.activity_popup_wheelMinute) {
            // Only the index is stored; the label is read from minutes on confirm.
            minuteIndex = itemIndex;
        }
    }

    /**
     * Builds 14 labels made of "MM月dd日" followed by the weekday name. DAY_OF_YEAR is added, which
     * carries into the next year.
     */
    public final void initDateWheel() {
        this.dates = new String[14];
        for (int i = 0; i < dates.length; i++) {
            // Cloning keeps the calendar field itself from moving while each day is built.
            Calendar temp = (Calendar) calendar.clone();
            temp.add(Calendar.DAY_OF_YEAR,i);
            SimpleDateFormat sdf_weekday = new SimpleDateFormat("EEEE");
            SimpleDateFormat sdf_date = new SimpleDateFormat("MM月dd日");

            dates[i] = sdf_date.format(temp.getTime())+sdf_weekday.format(temp.getTime());
            if (dates[i].equals("" + dateIndex)) {
                minuteIndex = i;
            }
        }

        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(context, dates);
        adapter.setTextSize(17);
        adapter.setTextColor(Color.parseColor("#666666"));
        dateWheel.setViewAdapter(adapter);
        // Selects dateIndex, which createDialog has reset to 0, so the wheel opens on the first
        // day.
        dateWheel.setCurrentItem(dateIndex);

    }

    public final void initHourWheel(int hour) {
        // Lists hours from the argument up to 23, e.g. 22 gives {22, 23} and 0 gives 24 entries.
        // The first entry always equals the argument, so hourIndex ends at 0.
        this.hours = new String[24 - hour];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = "" + String.valueOf(hour + i);
            if (hours[i].equals("" + hour)) {
                hourIndex = i;
            }
        }
        AbstractWheelTextAdapter adapter = new ArrayWheelAdapter<>(context, hours);
        adapter.setTextSize(17);
        adapter.setTextColor(Color.parseColor("#666666"));
        hourWheel.setViewAdapter(adapter);
        hourWheel.setCurrentItem(hourIndex);
    }

    public final void initMinuteWheel(double offset) {
        // Offset 0 gives twelve slots, 0 to 55.
        if (offset == 0) {
            this.minutes = new String[12];
        } else {
            // Otherwise there are 11 - offset slots ending at 55. Offset 4 gives 7 entries, 25,
            // 30, ... 55, which start at the slot after the current one; offset 11 gives none.
            this.minutes = new String[11 - (int) offset];
        }

        for (int i = 0; i < minutes.length; i++) {
            if (offset == 0) {
                minutes[i] = "" + String.valueOf(i * 5);
            } else {
                minutes[i] = "" + String.valueOf(60 - ((minutes.length - i) * 5));
            }
        }

        AbstractWheelTextAdapter adapter = new ArrayWheelAdapter<>(context, minutes);
        adapter.setTextSize(17);
        adapter.setTextColor(Color.parseColor("#666666"));
        minuteWheel.setViewAdapter(adapter);
        // Every rebuild resets the selection to the first slot, which keeps minuteIndex inside the
        // new, possibly shorter array.
        minuteIndex = 0;
        minuteWheel.setCurrentItem(minuteIndex);
    }
}
