/*
 * Gathers date and time helpers: converting between strings, Date and millisecond values,
 * elapsed-time text, offsets from today in days, weeks, minutes or months, a time-of-day window
 * test and named ranges returned as TimeScope. Instance methods share the formatters and
 * timeOffset held by the object from getInstance; getDate adds timeOffset to the device clock and
 * the offset helpers build on it through getCalendar and getDayCalendar. Some conversions pin
 * GMT+8 and others use the default zone, so results from the two kinds line up only when the
 * device is in GMT+8.
 */
package com.meltavel.sc.baselibrary.utils;

import android.text.format.Time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 日期操作
 */
public class DateUtil {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static DateUtil instance ;

    public String commonFormat = "yyyy-MM-dd HH:mm:ss";
    public final SimpleDateFormat sdf = new SimpleDateFormat(commonFormat);

    public final SimpleDateFormat simpleDateFormat_HHmm = new SimpleDateFormat("HH:mm");

    /**
     * Digits are not pattern letters, so 00:00:00 is copied literally and every formatted value
     * reads as midnight of its day.
     */
    public final SimpleDateFormat sdfSub = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
    public final SimpleDateFormat sdfSub1 = new SimpleDateFormat("yyyy-MM-dd");
    public final SimpleDateFormat sdfDateSimple = new SimpleDateFormat("yyyyMMdd");

    /**
     * Added to the device clock by getDate and subtracted by getAndroidDate; it stays 0 unless a
     * caller assigns it.
     */
    public long timeOffset = 0;

    public static final int SECOND = 1;
    public static final int MINUTE = 2;
    public static final int HOUR = 3;
    public static final int DAY = 4;
    /**
     * Index 0 is Sunday, matching Calendar.SUNDAY = 1 once one is subtracted.
     */
    public static String[] weekDays = { "星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

    public static String formDate(long date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(date));
    }

    /**
     * 判断时间是否在指定的时间段内
     */
    public static boolean isCurrentInTimeScope(long date, int startHour,
                                               int startMin, int endHour, int endMin) {
        boolean result = false;

        // 将传进来的时间转换成 Time 对象
        final Time time = new Time();
        time.set(date);

        // 将传进来的开始时间转换成 Time 对象
        Time startTime = new Time();
        startTime.set(date);
        startTime.hour = startHour;
        startTime.minute = startMin;

        // 将传进来的结束时间转换成 Time 对象
        Time endTime = new Time();
        endTime.set(date);
        endTime.hour = endHour;
        endTime.minute = endMin;
        // When the start is not before the end, the window crosses midnight. With start 22:00 and
        // end 06:00 the start moves to 22:00 of the previous day, so 03:00 passes the first test;
        // startTime2 is 22:00 of the given day, so 23:30 passes the second; 12:00 fails both.
        // Equal start and end also take this branch and accept every time of day.
        if (!startTime.before(endTime)) {
            startTime.set(startTime.toMillis(true) - 3600 * 24 * 1000);
            result = !time.before(startTime) && !time.after(endTime);
            Time startTime2 = new Time();
            startTime2.set(startTime.toMillis(true) + 3600 * 24 * 1000);
            if (!time.before(startTime2)) {
                result = true;
            }
        } else {
            // 比较两个时间是否在 startTime endTime 之间
            result = !time.before(startTime) && !time.after(endTime);
        }
        return result;
    }

    public static DateUtil getInstance() {
        if (instance == null) {
            instance = new DateUtil();
        }
        return instance;
    }
    /**
     * 计算 秒数
     * @param second
     * @return
     */
    public String computSecond(long second) {
        // Only the part below one hour is shown: 3725 seconds leaves 125 seconds past the hour,
        // giving 02:05, and the hour is dropped.
        long minute = (second % 3600) / 60; //剩余的分钟
        String strMinute;
        if (minute < 10) {
            strMinute = "0" + minute;
        } else {
            strMinute = String.valueOf(minute);
        }
        long nSecond = (second % 3600) % 60; // 剩余的秒
        String strSecond;
        if (nSecond < 10) {
            strSecond = "0" + nSecond;
        } else {
            strSecond = String.valueOf(nSecond);
        }
        return strMinute + ":" + strSecond;
    }

    /**
     * 计算 秒数
     *
     * @param second
     * @return
     */
    public String computSecondToFullTime(long second) {
        // Hours are not capped: 3725 seconds gives 01:02:05 and 360000 seconds gives 100:00:00.
        long oneHour = second / 3600; // 有几个小时
        String strHour;
        if (oneHour < 10) {
            strHour = "0" + oneHour;
        } else {
            strHour = String.valueOf(oneHour);
        }
        final long minute = (second % 3600) / 60; //剩余的分钟
        final String strMinute;
        if (minute < 10) {
            strMinute = "0" + minute;
        } else {
            strMinute = String.valueOf(minute);
        }
        long nSecond = (second % 3600) % 60; // 剩余的秒
        String strSecond;
        if (nSecond < 10) {
            strSecond = "0" + nSecond;
        } else {
            strSecond = String.valueOf(nSecond);
        }
        return strHour + ":" + strMinute + ":" + strSecond;
    }

    /**
     * 转换日期为字符串
     *
     * @param date
     * @param fromat
     * @return
     */
    public String convertDateToString(final Date date, String fromat) {
        String dateStr;
        // A null date gives null and a null pattern falls back to yyyy-MM-dd HH:mm:ss; output is
        // always in GMT+8.
        if (date == null) {
            return null;
        }
        if (fromat == null) {
            fromat = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat dFormat = new SimpleDateFormat(fromat);
        dFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        dateStr = dFormat.format(date);
        return dateStr;
    }

    /**
     * 转换格式化的日期为字符串
     *
     * @param formatData
     * @return
     */
    public String convertFormatDataToString(String formatData) {
        // Expects date and time separated by one space, with dash and colon separators; a value
        // with day 07 and time 15:00:00 gives 07150000, keeping day, hour, minute and second.
        // Input lacking either part throws ArrayIndexOutOfBoundsException.
        String[] sub = formatData.split(" ");
        String[] subDate = sub[0].split("-");
        String[] subTime = sub[1].split(":");
        return subDate[2] + subTime[0] + subTime[1] + subTime[2];
    }


    public String convertStringDateToFormatString(String sourceDate, String sourceFormat, String targetFormat) {
        String result = "";
        // Null or empty input returns an empty string; an unparsable input reaches the formatter
        // as 0 ms, so the epoch is formatted in GMT+8.
        if (sourceDate == null || "".equals(sourceDate)) {
            return result;
        }
        // Both parsing and formatting use GMT+8.
        Long longDate = formatDateStringToLong(sourceDate, sourceFormat);
        result = convertDateToString(new Date(longDate), targetFormat);
        return result;
    }

    /**
     * 返回 "MM-dd  星期X" 格式的字符串
     */
    public String dateToWeek(Date date) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        cal.setTime(date);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so the label comes from weekDays; both the
        // weekday and the MM-dd part are computed in GMT+8.
        if (dayOfWeek >= 1 && dayOfWeek <= 7) {
            return convertDateToString(date, "MM-dd") + "  " + weekDays[dayOfWeek - 1];
        }
        return null;
    }

    /**
     * Formats in the default time zone, unlike convertDateToString; a null longDate fails on
     * unboxing.
     */
    public String formatDateLongToString(Long longDate, String targetFormat) {
        Date newDate = new Date(longDate);
        SimpleDateFormat sdf = new SimpleDateFormat(targetFormat);
        return sdf.format(newDate);
    }


    /**
     * 字符串时间转换成long类型时间
     *
     * @param sourceDate
     * @param sourceFormat
     */
    public Long formatDateStringToLong(String sourceDate, String sourceFormat) {

        SimpleDateFormat sdf = new SimpleDateFormat(sourceFormat);
        // Parsing is in GMT+8; on a ParseException the trace is printed and 0 is returned.
        Long longDate = 0L;
        try {
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            Date date = sdf.parse(sourceDate);
            longDate = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return longDate;
    }


    /**
     * 格式化字符串到时间类型
     *
     * @param dateStr
     * @param fromat
     * @return
     */
    public Date formatStringToDate(String dateStr, String fromat) {
        // Parses in the default zone and returns null when the text does not match.
        Date date = null;
        SimpleDateFormat dFormat = new SimpleDateFormat(fromat);
        try {
            date = dFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * 去除时间偏移
     */
    public Calendar getAndroidCalendar(Calendar calendar) {
        // The result holds the given calendar's time minus timeOffset in a new default-zone
        // Calendar, undoing the shift made by getDate.
        Calendar androidCalendar = Calendar.getInstance();
        Date androidDate = getAndroidDate(calendar.getTime());
        androidCalendar.setTime(androidDate);

        return androidCalendar;
    }

    public Date getAndroidDate(Date date) {
        long time0 = date.getTime() - timeOffset;
        return new Date(time0);
    }

    public Calendar getCalendar() {
        // Starts from the clock shifted by timeOffset, so the day, minute, week and month offset
        // methods all count from that shifted now.
        Calendar cal = Calendar.getInstance();
        cal.setTime(getDate());
        return cal;
    }

    public Date getDate() {
        long time0 = new Date().getTime() + timeOffset;
        return new Date(time0);
    }


    public String getDateString() {
        Date d = getDate();
        return sdf.format(d);
    }

    /**
     * 格式化字符串
     *
     * @param pattern
     * @return
     */
    public String getDateStringByFormatString(String pattern) {
        Date d = getDate();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(d);
    }

    public String getDayCalendar(Calendar cal) {
        Date time = cal.getTime();
        // Through sdfSub only the date is kept and the time is always written as 00:00:00.
        return sdfSub.format(time);
    }

    /**
     * 进行时间段的计算
     * @param beginDate
     * @param endDate
     * @param timeFormat
     * @return
     */
    public long getIntervalSecond(String beginDate, String endDate, String timeFormat) {
        long total = 0L;
        SimpleDateFormat nowDateFormat = new SimpleDateFormat(timeFormat);
        try {
            Date date = nowDateFormat.parse(beginDate);
            long beginMillis = date.getTime();
            Date date1 = nowDateFormat.parse(endDate);
            long endMillis = date1.getTime();
            // The absolute difference makes argument order irrelevant; leftover milliseconds are
            // truncated and any parse failure leaves 0.
            total = (Math.abs(endMillis - beginMillis)) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }


    /**
     * 返回指定日期  距离今天 dayOffset 天的字符串
     *
     * @param dayOffset
     * @return
     */
    public String getSpecifyDateStringByDayOffset(int dayOffset) {
        Calendar cal = getCalendar();
        // dayOffset may be negative; Calendar carries into months and years, and the result is
        // that day at midnight.
        cal.add(Calendar.DAY_OF_YEAR, dayOffset);
        return getDayCalendar(cal);
    }

    /**
     * 返回指定日期  距离今天 minuteOffset 分的字符串
     *
     * @param minuteOffset
     * @return
     */
    public String getSpecifyDateStringByMinuteOffset(int minuteOffset) {
        Calendar cal =  getCalendar();
        cal.add(Calendar.MINUTE, minuteOffset);
        // The pattern writes 00 for seconds, so only the minute of the shifted time is kept.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:00");
        return sdf.format(cal.getTime());
    }


    /**
     * 返回指定日期  距离今天 monthOffset 月的字符串
     *
     * @param monthOffset
     * @return
     */

    public String getSpecifyDateStringByMonthOffset(int monthOffset) {
        Calendar cal = getCalendar();
        // Adding months clamps the day when the target month is shorter: day 31 plus one month
        // into a 30-day month gives day 30.
        cal.add(Calendar.MONTH, monthOffset);
        return getDayCalendar(cal);
    }

    /**
     * 按照距离本周周数 返回制定的周一的日期
     *
     * @param weekOffset 距离的周
     * @return yyyy-MM-dd 00:00:00
     */
    public String getSpecifyDateStringByWeekOffset(int weekOffset) {
        Calendar cal = getCalendar();
        cal.add(Calendar.WEEK_OF_YEAR, weekOffset);
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // Sunday counts as the last day of the week: mapping it to 8 makes the shift -6, back to
        // the Monday before; Wednesday (4) shifts by -2.
        if (dayOfWeek == Calendar.SUNDAY) {
            dayOfWeek = 8;
        }
        cal.add(Calendar.DAY_OF_YEAR, -dayOfWeek + 2);
        return getDayCalendar(cal);
    }

    public String getTimeByHHmm(long millis) {
        String format = simpleDateFormat_HHmm.format(millis);
        simpleDateFormat_HHmm.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format;
    }

    /**
     * 获取开始时间与结束时间的时间差
     */
    public String getTimeDifference(String beforeTime, String afterTime) {
        String time = "";
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date beforeDate = df.parse(beforeTime);
            Date afterDate = df.parse(afterTime);

            // Splits the millisecond difference into days, hours, minutes and seconds without
            // padding: 90061000 ms gives 1 1:1:1. A negative difference yields negative parts, and
            // a parse failure returns an empty string.
            long diff = afterDate.getTime() - beforeDate.getTime();
            day = diff / (24 * 60 * 60 * 1000);
            hour = (diff / (60 * 60 * 1000) - day * 24);
            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
            time = day + " " + hour + ":" + min + ":" + sec;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 为获取时间的范围
     */
    public TimeScope getTimeScopeByState(String state) {
        TimeScope timeScope = new TimeScope();
        // TODAY uses the offset clock from getDate, while CURRENTMONTH and THREEMONTH start from
        // an unshifted GregorianCalendar; all dates are written as yyyyMMdd in GMT+8, and any
        // other state returns null.
        if ("TODAY".equals(state)) {
            timeScope.setBeginDate(convertDateToString(getDate(), "yyyyMMdd"));
            timeScope.setEndDate(convertDateToString(getDate(), "yyyyMMdd"));
        } else if ("CURRENTMONTH".equals(state)) {
            GregorianCalendar cal = new GregorianCalendar();
            cal.set(Calendar.DATE, 1);
            Date firstDate = cal.getTime();
            timeScope.setBeginDate(convertDateToString(firstDate, "yyyyMMdd"));
            // roll changes only the day field and wraps within the month, so day 1 rolled back by
            // one becomes the month's last day, 28 to 31, without leaving the month.
            cal.roll(Calendar.DATE, -1);
            Date lastDate = cal.getTime();
            timeScope.setEndDate(convertDateToString(lastDate, "yyyyMMdd"));
        } else if ("THREEMONTH".equals(state)) {
            GregorianCalendar cal = new GregorianCalendar();
            // The begin date is three months before now and the end date is today.
            cal.add(Calendar.MONTH, -3);
            Date endDate = cal.getTime();
            timeScope.setBeginDate(convertDateToString(endDate, "yyyyMMdd"));
            timeScope.setEndDate(convertDateToString(getDate(), "yyyyMMdd"));
        } else {
            return null;
        }
        return timeScope;
    }

    public String getTimeByHHmm(String orderTime) {
        return "";
    }

    /**
     * Inner, non-static class, so each instance needs an enclosing DateUtil; getTimeScopeByState
     * creates it with begin and end as yyyyMMdd strings.
     */
    public class TimeScope {
        public String beginDate;

        public String endDate;

        public String getBeginDate() {
            return beginDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }


    /**
     * 判断两个时间的差值，如果大于设定时间则返回true
     * 否则返回false
     */
    public boolean judgeData(int amount, int unit, Date date, Date nowDate) {
        boolean isOverTime;
        long date0 = date.getTime();
        long nowDate0 = nowDate.getTime();
        // The test is strictly greater than. If amount is 0 or
        // less the threshold is 0, and an unknown unit gives -1, so any difference counts as over.
        long limit = formatToTimeMillis(amount, unit);
        // The absolute difference makes the order of date and nowDate irrelevant; amount 2 with
        // HOUR returns true once they are more than 7,200,000 ms apart.
        long lDate = Math.abs(date0 - nowDate0);
        isOverTime = lDate > limit;

        return isOverTime;
    }

    public String getDateString(Date endData) {
        return sdf.format(endData);
    }

    //    2014年11月07日 15:00----2014-11-07 15:00:00
    public static String getDate(String beginDate) {
        // Returns null when the text does not match the pattern with Chinese year, month and day
        // markers.
        SimpleDateFormat font = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date parse = null;
        try {
            parse = font.parse(beginDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        SimpleDateFormat behind = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return behind.format(parse);
    }

    /**
     * @param date
     * @param unit 类型1秒 2分钟 3小时 4天
     * @return
     */
    public long formatToTimeMillis(double date, int unit) {
        if (date <= 0) {
            return 0;
        }
        // Cases fall through from DAY down to SECOND, multiplying by 24, 60, 60 and 1000 as
        // needed: 2 with HOUR gives 2 × 60 × 60 × 1000 = 7,200,000 ms. Non-positive amounts give 0
        // and unknown units give -1.
        switch (unit) {
            case DateUtil.DAY:
                date = date * 24;
            case DateUtil.HOUR:
                date = date * 60;
            case DateUtil.MINUTE:
                date = date * 60;
            case DateUtil.SECOND:
                date = date * 1000;
                break;
            default:
                return -1;
        }
        return (long) date;
    }

}
