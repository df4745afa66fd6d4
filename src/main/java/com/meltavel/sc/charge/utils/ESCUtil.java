/*
 * Builds raw ESC/POS byte sequences for the printer; each call returns a new array, so callers may
 * change it freely.
 */
package com.meltavel.sc.charge.utils;

/**
 * ESC/POS commands sent raw to the receipt printer.
 */
public class ESCUtil {

    public static final byte ESC = 0x1B;

    /**
     * ESC E 1: emphasized (bold) printing on.
     */
    public static byte[] boldOn() {
        return new byte[]{ESC, 0x45, 0x01};
    }

    /**
     * ESC E 0: emphasized (bold) printing off.
     */
    public static byte[] boldOff() {
        return new byte[]{ESC, 0x45, 0x00};
    }
}
