/*
 * Two stateless string helpers: zero padding and a digits-only check.
 */
package com.torbezo.util;

/**
 * String helpers for door serial numbers.
 */
public class ByteUtil {

    /**
     * Pads str with '0' to strLength characters: on the left when isLeft, else on the right. A
     * longer string is returned as it is.
     */
    public static String addZeroForNum(String str, int strLength, boolean isLeft) {
        // null pads to a string of strLength zeros; a zero or negative strLength returns str
        // unchanged.
        if (str == null) {
            str = "";
        }
        StringBuilder builder = new StringBuilder(str);
        // For example ("12", 5, true) gives "00012" and ("12", 5, false) gives "12000".
        while (builder.length() < strLength) {
            if (isLeft) {
                builder.insert(0, '0');
            } else {
                builder.append('0');
            }
        }
        return builder.toString();
    }

    /**
     * Whether the text is a plain non-negative number (digits only); ZY doors name themselves so.
     */
    public static boolean canParseInt(String str) {
        // null and empty are rejected, so at least one digit is needed.
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Checks characters only and never parses, so there is no length limit.
            // Character.isDigit also accepts non-ASCII Unicode digits.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
