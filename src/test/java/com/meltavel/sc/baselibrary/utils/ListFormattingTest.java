/*
 * Pins the exact output of the TextUtils amount helpers and the MyDateUtils date helpers for
 * chosen inputs, including rounding, leap years and the 0-based month.
 */
package com.meltavel.sc.baselibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Amount and date rules the charge, work-order and inspection lists and filters rest on.
 */
public class ListFormattingTest {

    @Test
    public void amountsDropTrailingZerosAndRoundHalfUp() {
        assertEquals("12.5", TextUtils.subZeroAndDot("12.50"));
        assertEquals("12", TextUtils.subZeroAndDot("12.00"));
        assertEquals("1200", TextUtils.subZeroAndDot("1200"));
        // 3 * 12.5 is exactly 37.5, so rounding to 2 places must leave it unchanged.
        assertEquals(37.5, TextUtils.keepPointByHalfUp(3 * 12.5, 2), 0);
        // The double nearest 1.005 lies just below it, yet the result is 1.01. This pins that the
        // rounding works from the decimal form and not the binary value.
        assertEquals(1.01, TextUtils.keepPointByHalfUp(1.005, 2), 0);
        assertEquals("¥8.00", TextUtils.convertMoneyFormat("8"));
        assertEquals("12.50", MyDateUtils.getDoubleNum(12.5));
    }

    @Test
    public void dateRangesAndMonthLengths() {
        // Equal start and end dates count as inside the range; a start after the end does not.
        assertTrue(MyDateUtils.currentTimeIsInTime("2024-01-01", "2024-01-01", "yyyy-MM-dd"));
        assertFalse(MyDateUtils.currentTimeIsInTime("2024-01-02", "2024-01-01", "yyyy-MM-dd"));
        // With 1, a span of exactly one year gives false and a year and a day gives true, so the
        // bound is strict.
        assertTrue(MyDateUtils.dateCompare("2023-01-01", "2024-01-02", "yyyy-MM-dd", 1));
        assertFalse(MyDateUtils.dateCompare("2023-01-01", "2024-01-01", "yyyy-MM-dd", 1));
        assertEquals(29, MyDateUtils.getLastDayOfMonthNum(2024, 2));
        // 2024-09-01 is a Sunday; the month is 0-based here.
        assertEquals(7, MyDateUtils.getDayOfWeek(2024, 8, 1));
        // From 2024-02-29, one day later crosses into March of a leap year.
        assertEquals("2024-03-01", MyDateUtils.getDateOfLaterString1("2024-02-29", 1));
        assertEquals("2024/01/31", MyDateUtils.getStringDate2StringFormat("2024-01-31 08:00:00", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd"));
    }
}
