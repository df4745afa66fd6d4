/*
 * A Serializable mutable row with these fields: string id, record number, task name, quality type,
 * status, and start and end times. It also has two int counters and a boolean flag. Every field
 * has a plain getter and setter that neither validates nor converts.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;

/**
 * A quality check task row: the downloaded task with its progress, and whether it is kept on the device.
 */
public class DownloadCheckBean implements Serializable {
    private String id;
    private String recordNo;
    private String taskName;
    private String qualityType;
    /**
     * Status and both times are plain strings; no format or allowed values are checked here.
     */
    private String status;
    private String startTime;
    private String endTime;
    /**
     * Both counters are plain ints that default to 0, and nothing enforces hasCompleteNum <=
     * completeAllNum. A caller dividing hasCompleteNum by completeAllNum, say 3 by 5 for 60%,
     * meets a zero divisor on a fresh row.
     */
    private int completeAllNum;
    private int hasCompleteNum;
    /**
     * Defaults to false on a new instance.
     */
    private boolean cache;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecordNo() {
        return recordNo;
    }

    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getQualityType() {
        return qualityType;
    }

    public void setQualityType(String qualityType) {
        this.qualityType = qualityType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getCompleteAllNum() {
        return completeAllNum;
    }

    public void setCompleteAllNum(int completeAllNum) {
        this.completeAllNum = completeAllNum;
    }

    public int getHasCompleteNum() {
        return hasCompleteNum;
    }

    public void setHasCompleteNum(int hasCompleteNum) {
        this.hasCompleteNum = hasCompleteNum;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }
}
