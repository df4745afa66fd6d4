package com.meltavel.sc.componentservice.utils;

/**
 * Number text for the data boards.
 */
public class NumberFormatUtils {
    /** Groups the whole part by thousands: "1234567.80" gives "1,234,567.80", "-1000" gives "-1,000". */
    public static String numberAddSeparator(String number) {
        if (number == null || number.isEmpty()) {
            return number;
        }
        String sign = "";
        if (number.startsWith("-") || number.startsWith("+")) {
            sign = number.substring(0, 1);
            number = number.substring(1);
        }
        int dot = number.indexOf('.');
        String whole = dot < 0 ? number : number.substring(0, dot);
        String rest = dot < 0 ? "" : number.substring(dot);
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < whole.length(); i++) {
            if (i > 0 && (whole.length() - i) % 3 == 0) {
                grouped.append(',');
            }
            grouped.append(whole.charAt(i));
        }
        return sign + grouped + rest;
    }
}
