/*
 * Stores one patrol task bean as a row in the inspection_task table that ZSQDbHelper creates.
 * insert opens a writable database from the helper, copies each bean getter into the column of the
 * same name, inserts the row, shows a toast and closes the database, so each call uses its own
 * connection. The helper comes from the one-argument constructor and must be set before insert
 * runs.
 */
package com.meltavel.sc.componentservice.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListDetailBean;

public class InspectionTaskIO {
    public ZSQDbHelper dbHelper;
    /**
     * Holds only the handle used during the current insert. It is closed before insert returns.
     */
    public SQLiteDatabase database;

    public InspectionTaskIO(ZSQDbHelper dbHelper){
        this.dbHelper = dbHelper;
    }

    public InspectionTaskIO(){
    }

    /**
     * Column names must match the INSPECTION_TASK schema. _id is left out, so SQLite assigns it.
     * user_open_name is never set here and stays null.
     */
    public void  insert(PatrolTaskListDetailBean patrolTaskListDetailBean){
        database = dbHelper.getWritableDatabase();
        ContentValues values =  new ContentValues();
        values.put("task_id", patrolTaskListDetailBean.getTask_id());
        values.put("completed_item_count", patrolTaskListDetailBean.getCompleted_item_count());
        values.put("reason", patrolTaskListDetailBean.getReason());
        values.put("plan_cycle_value", patrolTaskListDetailBean.getPlan_cycle_value());
        values.put("task_status", patrolTaskListDetailBean.getTask_status());
        values.put("real_end_time", patrolTaskListDetailBean.getReal_end_time());
        values.put("end_time", patrolTaskListDetailBean.getEnd_time());
        values.put("close_time", patrolTaskListDetailBean.getClose_time());
        values.put("real_start_time", patrolTaskListDetailBean.getReal_start_time());
        values.put("total_item_count", patrolTaskListDetailBean.getTotal_item_count());
        values.put("start_time", patrolTaskListDetailBean.getStart_time());
        values.put("scan_enable", patrolTaskListDetailBean.getScan_enable());
        values.put("plan_cycle", patrolTaskListDetailBean.getPlan_cycle());
        values.put("name", patrolTaskListDetailBean.getName());
        values.put("user_open_id", patrolTaskListDetailBean.getUser_open_id());
        values.put("week_days", patrolTaskListDetailBean.getWeek_days());
        values.put("disabled", patrolTaskListDetailBean.getDisabled());
        values.put("create_at", patrolTaskListDetailBean.getCreate_at());
        values.put("task_type", patrolTaskListDetailBean.getTask_type());

        // The returned row id, or -1 on error, is not checked, and the toast follows in either
        // case.
        database.insert("inspection_task",null,values);
        values.clear();
        ToastUtils.showCenterToast("insert success");
        database.close();
    }
}
