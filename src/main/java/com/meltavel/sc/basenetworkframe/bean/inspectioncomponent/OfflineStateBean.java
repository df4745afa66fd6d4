/*
 * Reports the progress of an offline submission for one task: a completed count, the task id as
 * text, and a free-form status string such as the sample's doing.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;

/**
 * 离线数据提交状态列表
 */
public class OfflineStateBean implements Serializable {


    /**
     * completedCount : 0
     * task_id : 5196
     * task_status : doing
     */

    public int completedCount;
    /**
     * completedCount is camelCase, unlike the snake_case task fields, and defaults to 0 when
     * unset.
     */
    public String task_id;
    public String task_status;

    public int getCompletedCount() {
        return completedCount;
    }

    public void setCompletedCount(int completedCount) {
        this.completedCount = completedCount;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTask_status() {
        return task_status;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }
}
