/*
 * Models a calendar as a three-level tree: yearList holds YearBean entries, each holding a
 * monthList of MonthBean, each holding a dayList of DayBean. Year, month and day are kept as
 * strings. MonthBean and DayBean repeat the year, and DayBean the month, of their parents, so a
 * single day carries its full date without reference to the levels above. DayBean also carries
 * display state for one cell: whether it is today, whether it is selected, whether it belongs to
 * the current month, and whether a marker dot is shown and in which state.
 */
package com.meltavel.sc.basenetworkframe.bean;

import java.util.ArrayList;
import java.util.List;

public class CalendarBean {
    public ArrayList<YearBean> yearList;//年列表

    public ArrayList<YearBean> getYearList() {
        return yearList;
    }

    public void setYearList(ArrayList<YearBean> yearList) {
        this.yearList = yearList;
    }
    public static class YearBean{
        public String year;//年份
        public ArrayList<MonthBean> monthList;//月份列表

        public ArrayList<MonthBean> getMonthList() {
            return monthList;
        }

        public String getYear() {
            return year;
        }

        public void setMonthList(ArrayList<MonthBean> monthList) {
            this.monthList = monthList;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
    public static class MonthBean{
        public String month;//月份
        public String year;//年份
        /**
         * Typed as List where the other levels use ArrayList, so any List implementation can be
         * assigned here.
         */
        public List<DayBean> dayList;//日期列表

        public List<DayBean> getDayList() {
            return dayList;
        }



        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setDayList(List<DayBean> dayList) {
            this.dayList = dayList;
        }



        public void setYear(String year) {
            this.year = year;
        }
    }
    public static class DayBean{
        public String day;//天
        public String year;//年份
        public String month;//月份
        public boolean isToday;//是否是今天
        /**
         * Plain int with no range check; its numbering is whatever the code filling it uses.
         */
        public int dayOfWeek;//星期中的第几天
        public boolean checked;//是否选中
        public boolean showPoint;//是否展示小点
        /**
         * Defaults to true, so a day counts as in the current month unless setCurrentMonth(false)
         * is called.
         */
        public boolean currentMonth = true;//是否是当前月份
        /**
         * Defaults to false and is read through getPointState, not an is-prefixed getter.
         */
        public boolean pointState;//小点状态
        public String getDay() {
            return day;
        }

        public int getDayOfWeek() {
            return dayOfWeek;
        }

        public String getMonth() {
            return month;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean isShowPoint() {
            return showPoint;
        }

        public String getYear() {
            return year;
        }

        public boolean isToday() {
            return isToday;
        }

        public boolean isCurrentMonth() {
            return currentMonth;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setCurrentMonth(boolean currentMonth) {
            this.currentMonth = currentMonth;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setDayOfWeek(int dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setShowPoint(boolean showPoint) {
            this.showPoint = showPoint;
        }

        /**
         * The setter is named setToday while the field is isToday, so property tools pair setToday
         * with isToday().
         */
        public void setToday(boolean today) {
            isToday = today;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public boolean getPointState() {
            return pointState;
        }

        public void setPointState(boolean pointState) {
            this.pointState = pointState;
        }
    }
}
