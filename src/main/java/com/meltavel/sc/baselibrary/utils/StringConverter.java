/*
 * Checks an 18-character ID number three ways: its format, the range of its month and day digits,
 * and a weighted check character.
 */
package com.meltavel.sc.baselibrary.utils;

/**
 * Text checks for personal data.
 */
public class StringConverter {

    /**
     * Weight of each of the first 17 digits, position by position.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11: remainder 0 expects '1' and remainder 2 expects 'X'.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Whether the text is a valid 18-digit resident ID number: 17 digits, a plausible birth date
     * and the ISO 7064 MOD 11-2 check character (digit or X).
     */
    public static boolean isLegalIdCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        // Indices 10-13 hold the birth month and day; only their ranges are tested, so day 31
        // passes for any month.
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // Upper-casing lets a lower-case x match the 'X' check code.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
