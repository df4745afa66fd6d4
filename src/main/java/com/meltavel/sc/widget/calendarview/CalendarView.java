package com.meltavel.sc.widget.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import com.meltavel.sc.componentservice.view.calendarview.AccessCalendarView;

/**
 * Month calendar of the travel-record screens: the shared AccessCalendarView with listeners that
 * take this package's Calendar, the text colours the screens set, and a range that ends with the
 * current month.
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

    /** Months from fifty years back up to the current month. */
    public void setRange() {
        setRange(getCurYear() - 50, 1, getCurYear(), getCurMonth());
    }

    /**
     * Text colours: today's number, the month's other days, then the colours of days outside the
     * month, of marks and of lunar dates, which this calendar does not draw.
     */
    public void setTextColor(int curDayTextColor, int curMonthTextColor, int otherMonthTextColor,
                             int schemeTextColor, int lunarTextColor) {
        todayTextColor = curDayTextColor;
        monthTextColor = curMonthTextColor;
    }

    public void update() {
        invalidate();
    }
}
