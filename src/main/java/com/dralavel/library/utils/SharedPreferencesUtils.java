/*
 * Saves and reads strings by key in one private preferences file, shared by every caller of this
 * class.
 */
package com.dralavel.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in the library's own preferences file.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "dralavel_library_prefs";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so an immediate
        // getString already sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        // defValue comes back for a key that was never saved.
        return preferences(context).getString(key, defValue);
    }
}
