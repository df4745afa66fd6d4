/*
 * Request object describing one dispatch: an id, an area id, a checking user's open id and a list
 * of time settings, each naming a check object and its start and end window. Every field is public
 * and also has a plain getter and setter, so a caller can fill it either way and both reach the
 * same field. Nothing here validates input or sets defaults, so unset strings and the list stay
 * null until assigned.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req;

import java.io.Serializable;
import java.util.List;

public class QualityDispatchReq implements Serializable {

    public String id;

    public String areaId;
    public String checkUserOpenId;
    /**
     * setTimeSettings stores the caller's list reference as it is, so later changes to that list
     * show up in this request.
     */
    public List<TimeSettingsBean> timeSettings;

    public String getAreaId() {
        return areaId;
    }

    public String getCheckUserOpenId() {
        return checkUserOpenId;
    }

    public String getId() {
        return id;
    }

    public List<TimeSettingsBean> getTimeSettings() {
        return timeSettings;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCheckUserOpenId(String checkUserOpenId) {
        this.checkUserOpenId = checkUserOpenId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimeSettings(List<TimeSettingsBean> timeSettings) {
        this.timeSettings = timeSettings;
    }

    /**
     * One time window for one check object. The window is held twice, as the int fields
     * startTime/endTime and as the strings startTimeDes/endTimeDes, and nothing in this class
     * keeps the two forms in step.
     */
    public static class TimeSettingsBean {

        public String checkObjectId;
        public String checkObjectType;
        /**
         * An int left unset stays 0, so an end time that was never set cannot be told apart from
         * one set to 0.
         */
        public int endTime;
        public String endTimeDes;
        public String frequencyType;
        public int startTime;
        public String startTimeDes;
        /**
         * The time string is stored separately from the int start and end values, and no code here
         * derives one from the other.
         */
        public String time;

        public String getCheckObjectId() {
            return checkObjectId;
        }

        public String getCheckObjectType() {
            return checkObjectType;
        }

        public int getEndTime() {
            return endTime;
        }

        public String getEndTimeDes() {
            return endTimeDes;
        }

        public String getFrequencyType() {
            return frequencyType;
        }

        public int getStartTime() {
            return startTime;
        }

        public String getStartTimeDes() {
            return startTimeDes;
        }

        public String getTime() {
            return time;
        }

        public void setCheckObjectId(String checkObjectId) {
            this.checkObjectId = checkObjectId;
        }

        public void setCheckObjectType(String checkObjectType) {
            this.checkObjectType = checkObjectType;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setEndTimeDes(String endTimeDes) {
            this.endTimeDes = endTimeDes;
        }

        public void setFrequencyType(String frequencyType) {
            this.frequencyType = frequencyType;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public void setStartTimeDes(String startTimeDes) {
            this.startTimeDes = startTimeDes;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
