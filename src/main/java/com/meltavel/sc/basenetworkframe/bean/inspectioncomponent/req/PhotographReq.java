/*
 * Flat holder of ten String fields and one list of image strings, each public and mirrored by a
 * getter and setter that touch only that field. Its rectification, user and time fields share
 * names with those in CheckTaskReq's nested rectification block, but the two are separate types,
 * so changes to one never reach the other. Nothing is checked or defaulted, and unset fields read
 * as null.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req;

import java.io.Serializable;
import java.util.List;

public class PhotographReq implements Serializable {


    public String areaId;
    public String position;
    /**
     * Free text; no fixed set of values is enforced here.
     */
    public String qualityType;
    public String questionDes;
    /**
     * The three open-id fields are set on their own, and nothing requires any of them before the
     * object is used.
     */
    public String recheckUserOpenId;
    public String rectificationType;
    public String rectificationUserOpenId;
    public String reportUserOpenId;
    /**
     * startTime and endTime are plain text; their format and order are left to whoever sets them.
     */
    public String startTime;
    public String endTime;
    /**
     * Stored by reference, so getImageList returns the caller's own list, or null if setImageList
     * was never called.
     */
    public List<String> imageList;

    public String getAreaId() {
        return areaId;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getPosition() {
        return position;
    }

    public String getQualityType() {
        return qualityType;
    }

    public String getQuestionDes() {
        return questionDes;
    }

    public String getRecheckUserOpenId() {
        return recheckUserOpenId;
    }

    public String getRectificationType() {
        return rectificationType;
    }

    public String getRectificationUserOpenId() {
        return rectificationUserOpenId;
    }

    public String getReportUserOpenId() {
        return reportUserOpenId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setQualityType(String qualityType) {
        this.qualityType = qualityType;
    }

    public void setQuestionDes(String questionDes) {
        this.questionDes = questionDes;
    }

    public void setRecheckUserOpenId(String recheckUserOpenId) {
        this.recheckUserOpenId = recheckUserOpenId;
    }

    public void setRectificationType(String rectificationType) {
        this.rectificationType = rectificationType;
    }

    public void setRectificationUserOpenId(String rectificationUserOpenId) {
        this.rectificationUserOpenId = rectificationUserOpenId;
    }

    public void setReportUserOpenId(String reportUserOpenId) {
        this.reportUserOpenId = reportUserOpenId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
