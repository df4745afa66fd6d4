package com.meltavel.sc.widget.calendarview;

/**
 * A day of the travel-record CalendarView (month 1-12).
 */
public class Calendar extends com.meltavel.sc.componentservice.view.calendarview.Calendar {

    static Calendar of(com.meltavel.sc.componentservice.view.calendarview.Calendar day) {
        Calendar calendar = new Calendar();
        calendar.setYear(day.getYear());
        calendar.setMonth(day.getMonth());
        calendar.setDay(day.getDay());
        return calendar;
    }
}
