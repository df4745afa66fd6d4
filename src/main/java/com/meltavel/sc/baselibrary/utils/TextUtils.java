/*
 * Formats values for display: adds the currency sign to amounts, writes null as empty text into
 * TextViews, trims trailing zeros from number text and rounds doubles to given decimal places. The
 * money and TextView helpers fall back to the plain text through filtNullString, so nothing here
 * writes "null" on screen.
 */
package com.meltavel.sc.baselibrary.utils;

import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Null-safe text display and money/number formatting for list rows and detail screens.
 */
public class TextUtils {

    /** Currency sign put in front of amounts. */
    public static String convertMoney() {
        return "¥";
    }

    /** An amount with the currency sign and two decimals; the text as given when it is no number. */
    public static String convertMoneyFormat(String amount) {
        try {
            // BigDecimal reads the text exactly and DecimalFormat rounds half-even to two places,
            // so "12.5" gives ¥12.50 and "1.005" gives ¥1.00.
            return convertMoney() + new DecimalFormat("0.00").format(new BigDecimal(amount.trim()));
        } catch (RuntimeException e) {
            // Null, blank and non-numeric text all land here: null gives "" and other text comes
            // back without the currency sign.
            return filtNullString(amount);
        }
    }

    /** Shows the value in the view, or nothing when it is null. */
    public static void filtNull(TextView view, Object value) {
        if (view != null) {
            view.setText(value == null ? "" : String.valueOf(value));
        }
    }

    public static void filtNullString(TextView view, String value) {
        filtNull(view, value);
    }

    /** "" for null, else the text itself. */
    public static String filtNullString(String value) {
        return value == null ? "" : value;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return android.text.TextUtils.equals(a, b);
    }

    /** Drops trailing zeros and a trailing dot: "12.50" gives "12.5", "12.00" gives "12". */
    public static String subZeroAndDot(String number) {
        if (number == null) {
            return "";
        }
        // indexOf > 0 needs a digit before the dot, so whole numbers such as "120" keep their
        // zeros.
        if (number.indexOf('.') > 0) {
            number = number.replaceAll("0+?$", "");
            // Runs after the zeros are gone, so "12.00" first becomes "12." and then "12".
            number = number.replaceAll("[.]$", "");
        }
        return number;
    }

    /** Rounds half up to the given decimal places. */
    public static double keepPointByHalfUp(double value, int places) {
        // Double.toString gives the shortest decimal text of the double, so 2.675 is rounded as
        // written, to 2.68, not from its binary value.
        return new BigDecimal(Double.toString(value)).setScale(places, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** Cuts (rounds towards zero) to the given decimal places. */
    public static double keepPointByDown(double value, int places) {
        // Cuts toward zero: 1.239 to 2 places gives 1.23, and -1.239 gives -1.23.
        return new BigDecimal(Double.toString(value)).setScale(places, BigDecimal.ROUND_DOWN).doubleValue();
    }
}
