/*
 * Opens the SQLite database and creates the inspection_task table when the database file is first
 * created. The file name, cursor factory and version are whatever the caller passes to the
 * constructor. onCreate runs the INSPECTION_TASK statement. onUpgrade does nothing, so raising the
 * version keeps the existing schema and data.
 */
package com.meltavel.sc.componentservice.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class ZSQDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "mysql.db";
    /**
     * _id is the autoincrement key, and the other columns mirror the fields InspectionTaskIO
     * writes. Because of "if not exists", running this against an existing table has no effect.
     */
    public static String INSPECTION_TASK = "create table if not exists inspection_task(" +
            "_id integer primary key autoincrement, " +
            "task_id text, " +
            "completed_item_count integer, " +
            "reason text, " +
            "plan_cycle_value text, " +
            "task_status text, " +
            "real_end_time text, " +
            "end_time text, " +
            "close_time text, " +
            "real_start_time text, " +
            "total_item_count integer, " +
            "start_time text, " +
            "scan_enable text, " +
            "plan_cycle text, " +
            "name text, " +
            "user_open_id text, " +
            "week_days text, " +
            "disabled text, " +
            "create_at text, " +
            "user_open_name text, " +
            "task_type text)";

    public ZSQDbHelper(@Nullable Context context, @Nullable String name, @Nullable SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not yet exist, not on later opens.
        db.execSQL(INSPECTION_TASK);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
