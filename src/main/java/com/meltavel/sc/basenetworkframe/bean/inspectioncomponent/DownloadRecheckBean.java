/*
 * A Serializable mutable row of thirteen fields. Twelve are strings: id, record number, quality
 * type, quality item name, quality status, check target, source type, status, start and end times,
 * recheck user and a locally kept recheck status. The thirteenth is a boolean flag. Each field has
 * a plain getter and setter with no validation, so nulls and any string values pass through.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;

/**
 * A quality recheck task row, with the recheck state kept on the device.
 */
public class DownloadRecheckBean implements Serializable {
    private String id;
    private String recordNo;
    private String qualityType;
    private String qualityItemName;
    /**
     * qualityStatus and status are separate strings, and setting one never updates the other.
     */
    private String qualityStatus;
    private String checkTargetName;
    /**
     * sourceType is free text here; no set of allowed values is enforced.
     */
    private String sourceType;
    private String status;
    /**
     * Times are kept as strings, so ordering or parsing them is left to the caller.
     */
    private String startTime;
    private String endTime;
    private String recheckUserName;
    /**
     * localRecheckStatus is independent of status and qualityStatus, so the local state can differ
     * from both.
     */
    private String localRecheckStatus;
    /**
     * This is a primitive boolean, false on a new instance.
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

    public String getQualityType() {
        return qualityType;
    }

    public void setQualityType(String qualityType) {
        this.qualityType = qualityType;
    }

    public String getQualityItemName() {
        return qualityItemName;
    }

    public void setQualityItemName(String qualityItemName) {
        this.qualityItemName = qualityItemName;
    }

    public String getQualityStatus() {
        return qualityStatus;
    }

    public void setQualityStatus(String qualityStatus) {
        this.qualityStatus = qualityStatus;
    }

    public String getCheckTargetName() {
        return checkTargetName;
    }

    public void setCheckTargetName(String checkTargetName) {
        this.checkTargetName = checkTargetName;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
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

    public String getRecheckUserName() {
        return recheckUserName;
    }

    public void setRecheckUserName(String recheckUserName) {
        this.recheckUserName = recheckUserName;
    }

    public String getLocalRecheckStatus() {
        return localRecheckStatus;
    }

    public void setLocalRecheckStatus(String localRecheckStatus) {
        this.localRecheckStatus = localRecheckStatus;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }
}
