package com.meltavel.sc.widget;

/**
 * Keys of values the old ticket screens keep in the shared preferences.
 */
public class SharePreferKey {

    /** The ticket categories last loaded, as JSON. */
    public static final String CATEGORY = "ticket_category";
}
