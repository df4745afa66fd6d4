/*
 * Provides the data access for the records table through a lazily created shared instance.
 * `addRecords` turns an `MDRecord` into column values and inserts one row.
 * `getRecordsListJsonString` selects rows whose `open_time` appears in a caller-built list and
 * renders them as a JSON array. Each call opens the writable database and closes it before
 * returning.
 */
package com.dalretec.miaodou.sdk.core.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.dalretec.miaodou.sdk.common.util.DateUtil;
import com.dalretec.miaodou.sdk.core.model.MDRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MDDatabaseService {

    public DatabaseHelper databaseHelper;

    public static MDDatabaseService instance;

    public Context mContext;

    public MDDatabaseService(Context context) {
        mContext = context;
        databaseHelper = new DatabaseHelper(context);
    }

    /**
     * Not synchronized. The first context passed is kept, and later contexts are ignored.
     */
    public static MDDatabaseService getInstance(Context context) {
        if (null == instance) {
            instance = new MDDatabaseService(context);
        }
        return instance;
    }

    /**
     * `systemTime` must be a decimal long string: null, "" or "abc" make `parseLong` throw
     * `NumberFormatException`. The value is stored after formatting with `datePattern2`, while
     * every other field is stored unchanged.
     */
    public final ContentValues buildContentValues(MDRecord record) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.Records.USER_ID, record.userId);
        values.put(DatabaseHelper.Records.MAC_ADDRESS, record.macAddress);
        values.put(DatabaseHelper.Records.SERVER_ID, record.serverId);
        values.put(DatabaseHelper.Records.NAME, record.name);
        values.put(DatabaseHelper.Records.OPEN_TIME, record.openTime);
        values.put(DatabaseHelper.Records.SYSTEM_TIME,
                DateUtil.getFormatTimeString(Long.parseLong(record.systemTime), DateUtil.datePattern2));
        values.put(DatabaseHelper.Records.APP_KEY, record.appKey);
        values.put(DatabaseHelper.Records.APP_PACKAGE, record.appPackage);
        values.put(DatabaseHelper.Records.COMMUNITY, record.community);
        return values;
    }

    public void addRecords(MDRecord record) {
        SQLiteDatabase database = getDataBase();
        database.insert(DatabaseHelper.Tables.RECORDS, null, buildContentValues(record));
        database.close();
    }

    public void deleteDatabase() {
        databaseHelper.delete(mContext);
    }

    public SQLiteDatabase getDataBase() {
        // The first call creates the database file and runs `DatabaseHelper.onCreate`.
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            throw new SQLiteException("Can NOT find any writable database.");
        }
        return db;
    }

    public String getRecordsListJsonString(String recordsList) {
        SQLiteDatabase database = getDataBase();
        // `recordsList` is placed into the SQL text as is, so it must already be a comma-separated
        // list of quoted values such as "'123000','456000'", the format
        // `RecordsCache.getAllRecords()` produces.
        Cursor cursor = database.rawQuery("SELECT * FROM " + DatabaseHelper.Tables.RECORDS + " WHERE "
                + DatabaseHelper.Records.OPEN_TIME + " in ( " + recordsList + " ) ", null);
        JSONArray jsonArray = new JSONArray();
        while (cursor.moveToNext()) {
            try {
                JSONObject object = new JSONObject();
                object.put("mac", cursor.getString(cursor.getColumnIndex(DatabaseHelper.Records.MAC_ADDRESS)));
                // Reads the text column as a long and divides with integer division, so a stored
                // "123456" becomes "123".
                object.put("open_time", (cursor.getLong(cursor.getColumnIndex(DatabaseHelper.Records.OPEN_TIME))) / 1000 + "");
                object.put("lock_name", cursor.getString(cursor.getColumnIndex(DatabaseHelper.Records.NAME)));
                // JSON keys differ from column names: `server_id` is sent as "lock_validity" and
                // `app_package` as "app_bname".
                object.put("lock_validity", cursor.getString(cursor.getColumnIndex(DatabaseHelper.Records.SERVER_ID)));
                object.put("community", cursor.getString(cursor.getColumnIndex(DatabaseHelper.Records.COMMUNITY)));
                object.put("user_id", cursor.getString(cursor.getColumnIndex(DatabaseHelper.Records.USER_ID)));
                object.put("app_key", cursor.getString(cursor.getColumnIndex(DatabaseHelper.Records.APP_KEY)));
                object.put("app_bname", cursor.getString(cursor.getColumnIndex(DatabaseHelper.Records.APP_PACKAGE)));

                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        database.close();
        // When no rows match, the result is "[]".
        return jsonArray.toString();
    }
}
