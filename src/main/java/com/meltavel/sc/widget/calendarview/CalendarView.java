package com.meltavel.sc.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import com.meltavel.sc.componentservice.view.calendarview.AccessCalendarView;

/**
 * Month calendar of the travel-record screens: the shared AccessCalendarView with listeners that
 * take this package's Calendar.
 */
public class CalendarView extends AccessCalendarView {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar);
    }

    public interface OnDateChangeListener {
        void onDateChange(Calendar calendar);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDateSelectedListener(final OnDateSelectedListener listener) {
        setOnDateSelectedListener(listener == null ? null : new AccessCalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(com.meltavel.sc.componentservice.view.calendarview.Calendar calendar) {
                listener.onDateSelected(Calendar.of(calendar));
            }
        });
    }

    public void setOnDateChangeListener(final OnDateChangeListener listener) {
        setOnDateChangeListener(listener == null ? null : new AccessCalendarView.OnDateChangeListener() {
            @Override
            public void onDateChange(com.meltavel.sc.componentservice.view.calendarview.Calendar calendar) {
                listener.onDateChange(Calendar.of(calendar));
            }
        });
    }
}
