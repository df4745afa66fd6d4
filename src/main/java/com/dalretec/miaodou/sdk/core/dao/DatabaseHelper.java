/*
 * Creates and opens the single local SQLite database, which holds one `records` table. `onCreate`
 * builds the table the first time the database is opened, while `onUpgrade` leaves the schema
 * untouched. The `Tables` and `Records` constants give the table and column names that the data
 * service uses to insert and read rows.
 */
package com.dalretec.miaodou.sdk.core.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "miaodou_sdk.db";

    /**
     * Raising this value makes the helper call `onUpgrade`, which does nothing, so existing
     * installs keep the old table.
     */
    public static final int DB_VER = 1;

    public interface Tables {
        String RECORDS = "records";

    }

    /**
     * These strings are the real column names, so renaming one changes the schema and every query
     * built from it.
     */
    public interface Records {
        String ID = "id";
        /**
         * 用户id
         */
        String USER_ID = "user_d";

        /**
         * 蓝牙MAC地址
         */
        String MAC_ADDRESS = "mac_address";

        String SERVER_ID = "server_id";

        /**
         * 蓝牙名称
         */
        String NAME = "name";

        String OPEN_TIME = "open_time";

        /**
         * 系统时间
         */
        String SYSTEM_TIME = "system_time";

        /**
         * 小区名称
         */
        String COMMUNITY = "community";

        /**
         * 相应的appkey
         */
        String APP_KEY = "app_key";


        /**
         * 相应的appbname
         */
        String APP_PACKAGE = "app_package";
    }

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VER);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // `IF NOT EXISTS` makes a repeated create harmless. SQLite does not enforce `varchar`
        // lengths, so longer values are still stored. Every column except `id` defaults to NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.RECORDS + " ("
                + Records.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + Records.USER_ID + " varchar(16) DEFAULT NULL,"
                + Records.MAC_ADDRESS + " varchar(16) DEFAULT NULL,"
                + Records.SERVER_ID + " varchar(80) DEFAULT NULL,"
                + Records.NAME + " varchar(50) DEFAULT NULL,"
                + Records.OPEN_TIME + " varchar(16) DEFAULT NULL,"
                + Records.SYSTEM_TIME + " varchar(16) DEFAULT NULL,"
                + Records.COMMUNITY + " varchar(50) DEFAULT NULL,"
                + Records.APP_KEY  + " varchar(50) DEFAULT NULL,"
                + Records.APP_PACKAGE + " TEXT DEFAULT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Do nothing
    }

    /**
     * Removes the whole database file by name through the context, not just the table rows.
     */
    public void delete(Context context) {
        context.deleteDatabase(DB_NAME);
    }
}
