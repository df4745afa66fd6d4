/*
 * Date helpers built on java.util.Calendar in the default locale and time zone. They turn a
 * millisecond instant into a CalendarData of zero-padded strings plus a Chinese weekday label,
 * build a list of upcoming days, and count the days in a month. getFormatDay(),
 * getTodayFormatAfter30Day() and getArrayDatas() all offset from System.currentTimeMillis(), so
 * their results change with the clock.
 */
package com.meltavel.sc.utils;

import com.meltavel.sc.baselibrary.bean.CalendarData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarUtils {

	/**
	 * 24 × 60 × 60 × 1000 milliseconds.
	 */
	public static final long ONE_DAY_MILLIS = 86400000;

	/**
	 * Maps DAY_OF_WEEK to a short Chinese weekday label; the final else returns the Monday label
	 * and is reached only if Calendar reports a value outside its seven constants.
	 */
	public static String getWeekDay(Calendar date) {
		String weekString = "";

		if (Calendar.MONDAY == date.get(Calendar.DAY_OF_WEEK)) {
			weekString = "周一";
		} else if (Calendar.TUESDAY == date.get(Calendar.DAY_OF_WEEK)) {
			weekString = "周二";
		} else if (Calendar.WEDNESDAY == date.get(Calendar.DAY_OF_WEEK)) {
			weekString = "周三";
		} else if (Calendar.THURSDAY == date.get(Calendar.DAY_OF_WEEK)) {
			weekString = "周四";
		} else if (Calendar.FRIDAY == date.get(Calendar.DAY_OF_WEEK)) {
			weekString = "周五";
		} else if (Calendar.SATURDAY == date.get(Calendar.DAY_OF_WEEK)) {
			weekString = "周六";
		} else if (Calendar.SUNDAY == date.get(Calendar.DAY_OF_WEEK)) {
			weekString = "周日";
		} else {
			weekString = "周一";
		}
		return weekString;
	}

	public static CalendarData getTodayFormatAfter30Day() {
		// 2592000000 ms is 30 × 86400000, so this formats the moment 30 days from now, at the same
		// time of day.
		long fromMills = System.currentTimeMillis() + 2592000000L;
		return getTodayFormat(fromMills);
	}

	/**
	 * Formats the moment 30 + i days from now; for i = 2 that is 32 × 86400000 ms ahead, and i =
	 * -30 gives now. fromMills is long, so the product does not overflow int.
	 */
	public static CalendarData getFormatDay(int i){
		long fromMills = 30;
		fromMills += i;
		long currentMills=System.currentTimeMillis()+(fromMills*86400000L);

		return getTodayFormat(currentMills);
	}


	public static CalendarData getTodayFormat(long mills) {
		return getCalendarData(mills);
	}

	private static CalendarData getCalendarData(long mills) {
		Calendar calendar = Calendar.getInstance(Locale.getDefault());
		calendar.setTime(new Date(mills));
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January (0) becomes 1.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		String weekDay = getWeekDay(calendar);
		CalendarData data = new CalendarData("" + year, format2String(month)
				, format2String(day),weekDay,format2String(hour),format2String(minute));
		return data;
	}

	/**
	 * Pads to two digits: 5 gives "05", and 12 gives "12".
	 */
	public static String format2String(int num){
		if(num < 10){
			return "0" + num;
		}
		return String.valueOf(num);
	}

	/**
	 * Element i is datas.get(i).toString(), so the text depends on CalendarData's toString(); an
	 * empty list gives an empty array.
	 */
	public static String[] list2Array(List<CalendarData> datas){
		String[] a = new String[datas.size()];
		for(int i = 0 ; i < datas.size() ; i++){
			a[i] = datas.get(i).toString();
		}
		return a;
	}

	/**
	 * Starts 20 days ahead (1728000000 = 20 × 86400000), and the loop adds 1 to 19 days, giving 19
	 * entries for days 21 through 39 from now. Only year, month, day and weekday are set on each
	 * entry.
	 */
	public static List<CalendarData> getArrayDatas(){
		List<CalendarData> datas = new ArrayList<>();
		long fromMills = System.currentTimeMillis() + 1728000000L;
		Calendar calendar = Calendar.getInstance(Locale.getDefault());
		for(int i = 1 ; i < 20 ; i++){
			// One Calendar is reused across iterations; each value is copied into strings before
			// the next setTime().
			CalendarData data = new CalendarData();
			calendar.setTime(new Date(fromMills + ONE_DAY_MILLIS * i));
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			String weekDay = getWeekDay(calendar);
			data.setDay(format2String(day));
			data.setEe(weekDay);
			data.setMonth(format2String(month));
			data.setYear(String.valueOf(year));
			datas.add(data);
		}
		return datas ;
	}

	/**
	 * Returns the month number with 月 appended; any value outside 1 to 12 falls back to "1月".
	 */
	private static String transformat(int month) {
		String result = "1月";
		switch (month){
			case 1:
				result = "1月";
				break;
			case 2:
				result = "2月";
				break;
			case 3:
				result = "3月";
				break;
			case 4:
				result = "4月";
				break;
			case 5:
				result = "5月";
				break;
			case 6:
				result = "6月";
				break;
			case 7:
				result = "7月";
				break;
			case 8:
				result = "8月";
				break;
			case 9:
				result = "9月";
				break;
			case 10:
				result = "10月";
				break;
			case 11:
				result = "11月";
				break;
			case 12:
				result = "12月";
				break;
		}
		return result;
	}

	/**
	 * Days in a month of the given year. February uses the Gregorian leap rule: 2024 and 2000 give
	 * 29, and 1900 gives 28. A month outside 1 to 12 gives 0.
	 */
	public static int getDays(int year, int month) {
		int days = 0;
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
			  if(year%4==0 && year%100!=0 || year%400==0)
				{
					days = 29;
				}
				else {
					days = 28;
				}
				break;
			default:
				break;
		}
		return days;
	}

	/**
	 * Integer.parseInt throws NumberFormatException on non-numeric text such as "3月".
	 */
	public static int getDays(String strYear, String strMonth) {
		int month=Integer.parseInt(strMonth);
		int year=Integer.parseInt(strYear);
		return getDays(year, month);
	}

}
