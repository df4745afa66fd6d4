/*
 * Holds one calendar moment as separate strings for year, month, day, weekday label, hour and
 * minute, as filled in by CalendarUtils; values are stored as given, with no parsing or checks.
 */
package com.meltavel.sc.baselibrary.bean;

import java.io.Serializable;

public class CalendarData implements Serializable {
    public String year;
    public String month;
    public String day;
    /**
     * Weekday label such as 周一; it is read and written only through getEe and setEe, and toString
     * prints it under the key ee.
     */
    public String week;
    public String hour;
    public String minute;

    public String getDay() {
        return day;
    }

    public String getEe() {
        return week;
    }

    public String getHour() {
        return hour;
    }

    public String getMinute() {
        return minute;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setEe(String ee) {
        this.week = ee;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return "CalendarData{" +
                "year='" + year + '\'' +
                ", month='" + month + '\'' +
                ", day='" + day + '\'' +
                ", ee='" + week + '\'' +
                ", hour='" + hour + '\'' +
                ", minute='" + minute + '\'' +
                '}';
    }

    /**
     * The fourth argument ee is stored in week; every argument is kept exactly as passed.
     */
    public CalendarData(String year, String month, String day, String ee, String hour, String minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.week = ee;
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Leaves every field null; CalendarUtils.getArrayDatas uses it and then sets only year, month,
     * day and weekday.
     */
    public CalendarData() {
    }
}
