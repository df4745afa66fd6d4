/*
 * Shows six numeric wheels and keeps the current value of each slot in values, which each wheel's
 * listener updates when the wheel settles and which setDate writes when the picker is filled.
 * Submit reads only values and never the wheels, so values has to match what the wheels show at
 * all times. The Builder collects the listener, which wheels are visible, the labels and the text
 * offsets, and the private constructor applies them to each wheel in slot order.
 */
package com.meltavel.sc.componentservice.view.pickerview;

import android.content.Context;
import android.view.View;

import com.meltavel.sc.componentservice.view.wheelview.listener.OnItemSelectedListener;
import com.meltavel.sc.componentservice.view.wheelview.view.WheelView;

import java.util.Calendar;
import java.util.Date;

/**
 * Picker of a time span within a day: start hour, start minute, end hour, end minute. Its six
 * slots follow TimePickerView's (year, month, day, hour, minute, second), and they carry, in that
 * order, the start hour, (unused), (unused), the start minute, the end hour and the end minute.
 * Submit hands them over as the text "yyyy-MM-dd HH:mm:ss" of the six slots and as
 * new Date(slot1, slot2 - 1, slot3, slot4, slot5, slot6), so date.getYear() is the start hour,
 * date.getMinutes() the end hour and date.getSeconds() the end minute.
 */
public class TimePickerView2 extends BasePickerView {

    /** Highest value of each slot; the unused month and day slots hold 1. */
    private static final int[] MAX = {23, 1, 1, 59, 23, 59};

    private final OnTimeSelectListener listener;
    private final WheelView[] wheels = new WheelView[6];
    /**
     * These start at each slot's lowest value, which matches a fresh wheel, because
     * WheelView.setAdapter leaves every wheel at position 0.
     */
    private final int[] values = {0, 1, 1, 0, 0, 0};

    public interface OnTimeSelectListener {
        void onTimeSelect(String date1, Date date, View v);
    }

    private TimePickerView2(Builder builder) {
        super(builder);
        this.listener = builder.listener;
        for (int i = 0; i < 6; i++) {
            final int slot = i;
            // The month and day slots count from 1 and the others from 0. The item listener adds
            // this same offset to a wheel position, and setDate takes it off again.
            int min = i == 1 || i == 2 ? 1 : 0;
            wheels[i] = addWheel(false);
            wheels[i].setAdapter(new TimePickerView.NumberAdapter(min, MAX[i]));
            // Either array stays null when its Builder setter was never called, and the wheels
            // then keep their defaults.
            if (builder.labels != null) {
                wheels[i].setLabel(builder.labels[i]);
            }
            if (builder.xOffsets != null) {
                wheels[i].setTextXOffset(builder.xOffsets[i]);
            }
            // A hidden wheel still keeps its slot value, so Submit always sends all six.
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    values[slot] = index + (slot == 1 || slot == 2 ? 1 : 0);
                }
            });
        }
    }

    /** Both the start and the end open at the hour and minute of this time. */
    public void setDate(Calendar calendar) {
        // A null calendar means the current time. WheelView.setCurrentItem does not fire the item
        // listener, so values is written here directly before the wheels are moved.
        Calendar c = calendar == null ? Calendar.getInstance() : calendar;
        values[0] = c.get(Calendar.HOUR_OF_DAY);
        values[3] = c.get(Calendar.MINUTE);
        values[4] = c.get(Calendar.HOUR_OF_DAY);
        values[5] = c.get(Calendar.MINUTE);
        for (int i = 0; i < 6; i++) {
            // Example: for 9:05, values is {9, 1, 1, 5, 9, 5} and the wheel positions are 9, 0, 0,
            // 5, 9, 5.
            wheels[i].setCurrentItem(values[i] - (i == 1 || i == 2 ? 1 : 0));
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onSubmit(View submitView) {
        if (listener == null) {
            return;
        }
        // Example: start 8:30 and end 17:45 give "0008-01-01 30:17:45". Locale.US keeps the digits
        // ASCII.
        String text = String.format(java.util.Locale.US, "%04d-%02d-%02d %02d:%02d:%02d",
                values[0], values[1], values[2], values[3], values[4], values[5]);
        Date date = new Date(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        listener.onTimeSelect(text, date, submitView);
    }

    public static class Builder extends BaseBuilder<Builder> {
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, false, false, true, true, true};
        private String[] labels;
        private int[] xOffsets;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            // A null array, or one whose length is not six, is ignored and the default is kept.
            // The given array is stored by reference, not copied.
            if (type != null && type.length == 6) {
                this.type = type;
            }
            return this;
        }

        public Builder setLabel(String s1, String s2, String s3, String s4, String s5, String s6) {
            this.labels = new String[]{s1, s2, s3, s4, s5, s6};
            return this;
        }

        public Builder setTextXOffset(int x1, int x2, int x3, int x4, int x5, int x6) {
            this.xOffsets = new int[]{x1, x2, x3, x4, x5, x6};
            return this;
        }

        public TimePickerView2 build() {
            return new TimePickerView2(this);
        }
    }
}
