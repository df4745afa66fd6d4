/*
 * Converts between Date objects, millisecond time stamps and date text in three fixed patterns,
 * and derives calendar facts (week starts, month ends, weekdays) and duration texts from them.
 * Nearly every method funnels into format(pattern), which builds a fresh China-locale
 * SimpleDateFormat per call, and into getString2Date, whose null result on bad text each caller
 * turns into its own fallback: the input text, 0, null, false or an empty string. Date arithmetic
 * goes through add on a Calendar in the device's default time zone, and the "current" helpers read
 * the clock at the moment of the call.
 */
package com.meltavel.sc.baselibrary.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting for lists, pickers and filters.
 * Patterns: "...String2"/"String2Date1" = yyyy-MM-dd HH:mm:ss, "...String3"/"String2Date2" =
 * yyyy-MM-dd, "...String4"/"Date4String" = yyyy-MM-dd HH:mm.
 */
public class MyDateUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_MINUTE = "yyyy-MM-dd HH:mm";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (value 1) comes first.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static SimpleDateFormat format(String pattern) {
        // A new formatter on every call, so no formatter instance is shared between callers or
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /** Parses text with the pattern; null when it does not match. */
    public static Date getString2Date(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            // The formatter is lenient by default, so out-of-range fields such as month 13 roll
            // into the next year instead of failing, and text left over after a match is ignored.
            return format(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date getString2Date1(String date) {
        return getString2Date(date, DATE_TIME);
    }

    public static Date getString2Date2(String date) {
        return getString2Date(date, DATE);
    }

    public static String date2String(Date date, String pattern) {
        // A null date gives an empty string rather than an exception, and every fixed-pattern
        // wrapper below inherits that.
        return date == null ? "" : format(pattern).format(date);
    }

    public static String getDate2String(Date date, String pattern) {
        return date2String(date, pattern);
    }

    public static String getDate2String(long millis, String pattern) {
        // The stamp is read as milliseconds since the epoch and shown in the device's default time
        // zone.
        return format(pattern).format(new Date(millis));
    }

    public static String getDate2String2(Date date) {
        return date2String(date, DATE_TIME);
    }

    public static String getDate2String3(Date date) {
        return date2String(date, DATE);
    }

    public static String getDate2String4(Date date) {
        return date2String(date, DATE_MINUTE);
    }

    public static String getDate4String(Date date) {
        return date2String(date, DATE_MINUTE);
    }

    public static String formatDateLongToString(long millis, String pattern) {
        return getDate2String(millis, pattern);
    }

    /** Empty text for a null time. */
    public static String formatDateLongToString(Long millis, String pattern) {
        // Lets a missing time from a data object show as empty text; a non-null value goes to the
        // primitive overload.
        return millis == null ? "" : getDate2String(millis.longValue(), pattern);
    }

    public static String getFormatTime(long millis, String pattern) {
        return getDate2String(millis, pattern);
    }

    public static String timeStamp2Date(long millis, String pattern) {
        return getDate2String(millis, pattern);
    }

    /** The same for a time stamp sent as text. */
    public static String timeStamp2Date(String millis, String pattern) {
        // Long.parseLong throws NumberFormatException for null or non-numeric text, and nothing
        // here catches it.
        return timeStamp2Date(Long.parseLong(millis), pattern);
    }

    /** Re-formats date text from one pattern to another; the text as given when it does not parse. */
    public static String getStringDate2StringFormat(String date, String fromPattern, String toPattern) {
        Date parsed = getString2Date(date, fromPattern);
        // Three outcomes: parsed text is rewritten in toPattern, unparseable text comes back
        // unchanged, and null comes back as empty text.
        return parsed == null ? (date == null ? "" : date) : date2String(parsed, toPattern);
    }

    /** Milliseconds of the date text read with the pattern; 0 when it does not parse. */
    public static long getDateOfLong(String pattern, String date) {
        Date parsed = getString2Date(date, pattern);
        // 0 is also the value of the epoch instant itself, so callers cannot tell that instant
        // from a failed parse.
        return parsed == null ? 0 : parsed.getTime();
    }

    /** The date text read with the pattern, as milliseconds in decimal text ("0" when it does not parse). */
    public static String dateToCurrentTime(String date, String pattern) {
        return String.valueOf(getDateOfLong(pattern, date));
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    public static String getCurrentTime() {
        return getCurrentTime(DATE_TIME);
    }

    public static String getCurrentTime(String pattern) {
        return date2String(new Date(), pattern);
    }

    public static String getCurrentDateStr() {
        return date2String(new Date(), DATE);
    }

    public static String getCurrentStringDay() {
        return getCurrentStringDay(DATE);
    }

    public static String getCurrentStringDay(String pattern) {
        return date2String(new Date(), pattern);
    }

    private static Date add(Date date, int field, int amount) {
        // Calendar.add carries into larger fields and clamps the day, e.g. one month after January
        // 31 gives the last day of February; a new Date is returned and the argument is left as it
        // was.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    public static Date getDateOfLater(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    /** yyyy-MM-dd text moved by the given days; the text as given when it does not parse. */
    public static String getDateOfLaterString1(String date, Integer days) {
        Date parsed = getString2Date2(date);
        // A null day count is treated as 0, so valid text is only re-formatted through a parse and
        // format round trip.
        return parsed == null ? date : getDate2String3(getDateOfLater(parsed, days == null ? 0 : days));
    }

    public static Date getMonthOfLater(Date date, int months) {
        return add(date, Calendar.MONTH, months);
    }

    /** yyyy-MM-dd text moved by the given months; null when it does not parse. */
    public static Date getMonthOfLater(String date, Integer months) {
        Date parsed = getString2Date2(date);
        // A null month count is treated as 0, so valid text just comes back as its Date at
        // midnight.
        return parsed == null ? null : getMonthOfLater(parsed, months == null ? 0 : months);
    }

    public static Date getMonthOfLater1(Date date, int months) {
        return add(date, Calendar.MONTH, months);
    }

    public static Date getYearOfLater1(Date date, int years) {
        return add(date, Calendar.YEAR, years);
    }

    public static String getAfterXDayDataStr(int days) {
        return getDate2String3(getDateOfLater(new Date(), days));
    }

    public static String getBeforXDayDataStr(int days) {
        // Reuses the forward helper with the count negated, so a negative argument moves forward
        // instead.
        return getDate2String3(getDateOfLater(new Date(), -days));
    }

    public static String getFirstDayOfCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        // Only the day-of-year field is reset; the time of day stays that of now, which the
        // yyyy-MM-dd output hides.
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return getDate2String3(calendar.getTime());
    }

    public static String getFirstDayOfCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return getDate2String3(calendar.getTime());
    }

    /** Monday of the current week. */
    public static String getFirstDayOfCurrentWeek() {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 through Saturday 7, so Monday..Saturday give 0..5 days since
        // Monday, while Sunday belongs to the week that began six days earlier and gives 6.
        int sinceMonday = dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY;
        calendar.add(Calendar.DAY_OF_MONTH, -sinceMonday);
        return getDate2String3(calendar.getTime());
    }

    /** First day (yyyy-MM-dd) of a month given 1-based. */
    public static String getFirstDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time and all other fields, so only the year, month and day set
        // next count.
        calendar.clear();
        // Calendar months are 0-based, so the 1-based month goes in as month - 1 and 1 becomes
        // January.
        calendar.set(year, month - 1, 1);
        return getDate2String3(calendar.getTime());
    }

    /** Last day (yyyy-MM-dd) of a month given 1-based. */
    public static String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The day number comes from getLastDayOfMonthNum, which also takes the month 1-based.
        calendar.set(year, month - 1, getLastDayOfMonthNum(year, month));
        return getDate2String3(calendar.getTime());
    }

    /** Number of days of a month given 1-based. */
    public static int getLastDayOfMonthNum(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // getActualMaximum follows leap years, so February gives 29 in a leap year and 28
        // otherwise.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Day of week of a date whose month is 0-based: 1 = Monday ... 7 = Sunday. */
    public static int getDayOfWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The month goes to Calendar unchanged here, so callers must pass it 0-based, unlike the
        // month helpers above.
        calendar.set(year, month, day);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Maps Calendar's Sunday=1..Saturday=7 onto Monday=1..Sunday=7: Monday (2) becomes 1 and
        // Sunday (1) becomes 7.
        return dayOfWeek == Calendar.SUNDAY ? 7 : dayOfWeek - 1;
    }

    /** "星期一" ... "星期日". */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs 1..7 from Sunday, so minus one indexes WEEK_DAYS directly.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Week of the year of a yyyy-MM-dd date; 0 when it does not parse. */
    public static int getWeekOfYear(Object date) {
        // The argument is read through String.valueOf, so only objects whose text is yyyy-MM-dd
        // give a week number.
        Date parsed = getString2Date2(date == null ? null : String.valueOf(date));
        if (parsed == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        // Weeks start on Monday here; how many days the first week of the year needs stays the
        // locale default, and that decides the numbering of weeks near the start of the year.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(parsed);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /** Whether time falls on the same calendar day as day. */
    public static boolean isToday(long day, long time) {
        // Compares the yyyy-MM-dd texts of both instants, so two times on the same local calendar
        // day match whatever their hours.
        return getDate2String(day, DATE).equals(getDate2String(time, DATE));
    }

    /** Whether time falls on today's date. */
    public static boolean isToday(long time) {
        return isToday(System.currentTimeMillis(), time);
    }

    /** True when the end is not before the start (both read with the pattern). */
    public static boolean currentTimeIsInTime(String start, String end, String pattern) {
        Date startDate = getString2Date(start, pattern);
        Date endDate = getString2Date(end, pattern);
        if (startDate == null || endDate == null) {
            return false;
        }
        // Only the two given texts are compared: equal times count as true, and text that does not
        // parse gives false.
        return !endDate.before(startDate);
    }

    /** True when the end lies more than the given years after the start. */
    public static boolean dateCompare(String start, String end, String pattern, int years) {
        Date startDate = getString2Date(start, pattern);
        Date endDate = getString2Date(end, pattern);
        if (startDate == null || endDate == null) {
            return false;
        }
        // Moves the start forward by the years and asks for an end strictly later, so an end
        // exactly that many years after the start gives false.
        return endDate.after(getYearOfLater1(startDate, years));
    }

    /** Seconds as mm:ss, or HH:mm:ss from one hour on. */
    public static String secToTime(int seconds) {
        if (seconds <= 0) {
            return "00:00";
        }
        // E.g. 3725 seconds splits into 1 hour, 2 minutes and 5 seconds and gives 01:02:05, while
        // 125 seconds gives 02:05.
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /** Two decimals, e.g. 12.5 gives "12.50". */
    public static String getDoubleNum(double value) {
        // DecimalFormat rounds half-even by default, so 0.125 gives "0.12" and 0.135 gives "0.14".
        return new DecimalFormat("0.00").format(value);
    }

    /** Whole days of a duration in milliseconds, e.g. "2天". */
    public static String convertDay(long millis) {
        // Integer division drops the remainder, so 36 hours gives 1天.
        return millis / (24 * 3600 * 1000L) + "天";
    }

    /** Hours and minutes of a duration in milliseconds, e.g. "5小时3分钟"; empty when not positive. */
    public static String convertHourAndMin(long millis) {
        if (millis <= 0) {
            return "";
        }
        long hours = millis / (3600 * 1000L);
        // Minutes come from what is left after whole hours, e.g. 3,780,000 ms gives 1小时3分钟.
        long minutes = millis % (3600 * 1000L) / (60 * 1000L);
        return hours + "小时" + minutes + "分钟";
    }

    /** A duration in milliseconds as days, hours and minutes, leaving out leading zero parts. */
    public static String getStringTimeDes(long millis) {
        // E.g. 90,060,000 ms is one day (86,400,000) plus 3,660,000, that is 1 hour 1 minute,
        // giving 1天1小时1分钟; 60,000 ms gives just 1分钟.
        long days = millis / (24 * 3600 * 1000L);
        long hours = millis % (24 * 3600 * 1000L) / (3600 * 1000L);
        long minutes = millis % (3600 * 1000L) / (60 * 1000L);
        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(days).append("天");
        }
        // Once days are shown, hours are kept even when zero, so the text reads 1天0小时5分钟; minutes
        // always appear.
        if (days > 0 || hours > 0) {
            builder.append(hours).append("小时");
        }
        builder.append(minutes).append("分钟");
        return builder.toString();
    }

    /** Time left until endTime (milliseconds) as days/hours/minutes; empty once it has passed. */
    public static String getTimeAfterToNow(long endTime) {
        long left = endTime - System.currentTimeMillis();
        // Reads the clock once, so the result is a snapshot and must be recomputed to count down.
        return left <= 0 ? "" : getStringTimeDes(left);
    }
}
