/*
 * Wraps one process-wide SharedPreferences instance, the default preferences of the SDK context,
 * behind static getters and setters. The instance is created on first use and cached in the static
 * field, so SmartSdk.getContext() must return a usable context before then. Each write opens its
 * own editor and calls commit(), which writes synchronously; its success result is discarded.
 */
package com.meltavel.smart_sdk.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.meltavel.smart_sdk.SmartSdk;

public class SharedPreferenceUtil {
    public static SharedPreferences preferences;

    /**
     * Synchronized so that concurrent first calls create the instance only once. Later calls just
     * return the cached field.
     */
    public static synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(SmartSdk.getContext());
        }
        return preferences;
    }

    public static void clear() {
        getPreferences().edit().clear().commit();
    }

    public static boolean getBoolean(String key, boolean def) {
        return getPreferences().getBoolean(key, def);
    }

    /**
     * A missing key reads as 0, the same as a stored 0. Use getInt(key, def) to tell them apart.
     */
    public static int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public static long getLong(String key) {
        return getPreferences().getLong(key, 0L);
    }

    public static SharedPreferences getSharedPreferences() {
        return getPreferences();
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getString(String key) {
        return getPreferences().getString(key, null);
    }

    public static void print() {
        System.out.println(getPreferences().getAll());
    }

    public static void putBoolean(String key, Boolean t) {
        getPreferences().edit().putBoolean(key, t).commit();
    }

    public static void putInt(String key, int integer) {
        getPreferences().edit().putInt(key, integer).commit();
    }

    public static void putLong(String key, long l) {
        getPreferences().edit().putLong(key, l).commit();
    }

    public static void putString(String key, String t) {
        getPreferences().edit().putString(key, t).commit();
    }

    public static void removeString(String key) {
        getPreferences().edit().remove(key).commit();
    }

    public static int getInt(String key, int def) {
        return getPreferences().getInt(key, def);
    }

    public static String getString(String key, String def) {
        return getPreferences().getString(key, def);
    }
}
