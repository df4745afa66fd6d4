/*
 * Turns millisecond timestamps into CalendarData objects with zero-padded month, day, hour and
 * minute strings and a Chinese weekday label, and adds helpers for future offsets, days per month
 * and a string array view. getCalendarData is the shared conversion path: getTodayFormat,
 * getFormatDay and getTodayFormatAfter30Day all reach it with an offset from the current time,
 * while getArrayDatas fills its list directly without hour or minute. All calendars use the
 * default time zone.
 */
package com.meltavel.sc.baselibrary.utils;

import com.meltavel.sc.baselibrary.bean.CalendarData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期的工具类
 */
public class CalendarUtils {

    /**
     * Equals 86,400,000 ms, which fits in an int; callers multiply it as a long, so multi-day
     * offsets stay in long arithmetic.
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * 获取完整的时间
     * @param millis
     * @return
     */
    public static CalendarData getCalendarData(long millis) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(new Date(millis));
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added; a timestamp in March gives the month string
        // 03.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String week = getWeekDay(calendar);
        // The year is left unpadded while the other numeric parts go through format2String.
        return new CalendarData(year + "", format2String(month), format2String(day), week, format2String(hour), format2String(minute));
    }

    public static String format2String(int temp) {
        // Pads single digits only: 7 becomes 07 while 12 stays 12.
        if (temp < 10) {
            return "0" + temp;
        } else {
            return String.valueOf(temp);
        }
    }

    /**
     * 从20天后开始的连续19天的日期列表
     * @return
     */
    public static List<CalendarData> getArrayDatas() {
        List<CalendarData> list = new ArrayList<CalendarData>();
        // The base is 20 days ahead and the loop starts at i = 1, so the entries run from 21 to 39
        // days after now; hour and minute stay null.
        long currentTimeMillis = System.currentTimeMillis() + 20 * CalendarUtils.ONE_DAY_MILLIS;
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        for (int i = 1; i < 20; i++) {
            CalendarData data = new CalendarData();
            calendar.setTime(new Date(currentTimeMillis + i * ONE_DAY_MILLIS));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String week = getWeekDay(calendar);
            data.setDay(format2String(day));
            data.setEe(week);
            data.setMonth(format2String(month));
            data.setYear(String.valueOf(year));
            list.add(data);
        }

        return list;
    }

    /**
     * 根据月份和按照那一年判断其中有多少天
     */
    public static int getDays(String year, String month) {
        // Both strings must be decimal integers or parseInt throws NumberFormatException; leading
        // zeros such as 02 are accepted.
        int month1 = Integer.parseInt(month);
        int year1 = Integer.parseInt(year);
        return getDays(year1, month1);
    }

    /**
     * 根据月份和按照那一年判断其中有多少天
     */
    public static int getDays(int year, int month) {
        int days = 0;
        // Months outside 1 to 12 match no case and yield 0.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                // Gregorian leap rule: 2000 and 2024 give 29, 1900 gives 28.
                if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;

        }
        return days;
    }

    /**
     * 返回从今天开始 day + 30 天后的时间
     *
     * @param day
     */
    public static CalendarData getFormatDay(int day) {
        // day is added to 30, so day = 0 matches getTodayFormatAfter30Day and day = 5 lands 35
        // days from now.
        return getTodayFormat(System.currentTimeMillis() + CalendarUtils.ONE_DAY_MILLIS * (day + 30));
    }

    /**
     * 按照毫秒数进行格式化
     */
    public static CalendarData getTodayFormat(long millis) {
        return CalendarUtils.getCalendarData(millis);
    }

    public static String getWeekDay(Calendar calendar) {
        // Starts with Monday's label and replaces it only for the other six days, so the default
        // is what Monday returns.
        String weekDay = "周一";
        if (Calendar.MONDAY != calendar.get(Calendar.DAY_OF_WEEK)) {
            if (Calendar.TUESDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
                weekDay = "周二";
            } else if (Calendar.WEDNESDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
                weekDay = "周三";
            } else if (Calendar.THURSDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
                weekDay = "周四";
            } else if (Calendar.FRIDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
                weekDay = "周五";
            } else if (Calendar.SATURDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
                weekDay = "周六";
            } else if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
                weekDay = "周日";
            }

        }
        return weekDay;
    }

    public static CalendarData getTodayFormatAfter30Day() {
        return getTodayFormat(System.currentTimeMillis() + CalendarUtils.ONE_DAY_MILLIS * 30);

    }

    /**
     * 格式化成数组
     */
    public static String[] list2Array(List<CalendarData> data) {
        String[] temp = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            // Each element is CalendarData.toString, of the form CalendarData{year='...',
            // month='...', ...}, not just the date text.
            temp[i] = data.get(i).toString();
        }

        return temp;
    }

}
