/*
 * Static slots for the exact screen width and height, shared by all readers; each reads 0 until
 * some code assigns it.
 */
package com.meltavel.sc.componentservice.view.videoimage;

public class Config {

    /**
     * 屏幕的宽度
     */
    public static int EXACT_SCREEN_WIDTH;

    /**
     * 屏幕的高度
     */
    public static int EXACT_SCREEN_HEIGHT;
}
