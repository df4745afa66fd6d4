/*
 * Uses a private preferences file as a bounded set of strings: each record is a key with value 0,
 * and only the keys matter. `getAllRecords` renders the keys as a quoted, comma-separated list
 * suited to an SQL `IN` clause.
 */
package com.dalretec.miaodou.sdk.core.dao;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class RecordsCache {

    public SharedPreferences preferences;

    public RecordsCache(Context context) {
        preferences = context.getSharedPreferences("records_cache", Context.MODE_PRIVATE);
    }

    public boolean addRecords(String record) {
        // A duplicate key is rejected without writing anything.
        if (preferences.contains(record)) {
            return false;
        } else {
            // The size is checked before adding, so with 100 keys stored a 101st is still
            // accepted; after that, further adds return false.
            if (preferences.getAll().size() > 100) {
                return false;
            }

            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(record, 0);
            // `commit` writes synchronously before `true` is returned.
            editor.commit();
            return true;
        }
    }

    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    public void deleteRecords(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Keys "a" and "b" give "'a','b'", in the map's iteration order rather than insertion order.
     * An empty cache gives "".
     */
    public String getAllRecords() {
        StringBuilder builder = new StringBuilder();
        Set<String> records = preferences.getAll().keySet();
        for (String record : records) {
            builder.append("'");
            builder.append(record);
            builder.append("'");
            builder.append(",");
        }
        if (builder.toString().endsWith(",")) {
            return builder.toString().substring(0, builder.toString().length() - 1);
        }
        return "";
    }

    public Set<String> getAllRecordsList() {

        return preferences.getAll().keySet();
    }
}
