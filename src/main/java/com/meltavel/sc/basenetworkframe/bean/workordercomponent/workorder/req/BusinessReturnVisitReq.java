/*
 * Holds the data for a return visit on a work order: the order id, whether the issue was resolved,
 * notes, a numeric reception-mode id, a satisfaction mode and a nested signature resource. Fields
 * are public and mirrored by plain accessors. The two primitives default to false and 0 when never
 * set, while the object fields default to null.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req;

public class BusinessReturnVisitReq {

    public String businessOrderId;

    /**
     * A primitive, so leaving it unset sends false. Its accessors are isIsResolve and
     * setIsResolve.
     */
    public boolean isResolve;
    public String notes;
    /**
     * 平台来源
     */
    public int receptionModeId;

    public String satisfactionMode;
    /**
     * A single resource entry, not a list. It stays null until setSignResource is called, and
     * reading its fields before then throws NullPointerException.
     */
    public SignResourceBean signResource;

    public String getBusinessOrderId() {
        return businessOrderId;
    }

    public String getNotes() {
        return notes;
    }

    public int getReceptionModeId() {
        return receptionModeId;
    }

    public String getSatisfactionMode() {
        return satisfactionMode;
    }

    public SignResourceBean getSignResource() {
        return signResource;
    }

    public boolean isIsResolve() {
        return isResolve;
    }

    public void setBusinessOrderId(String businessOrderId) {
        this.businessOrderId = businessOrderId;
    }

    public void setIsResolve(boolean isResolve) {
        this.isResolve = isResolve;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setReceptionModeId(int receptionModeId) {
        this.receptionModeId = receptionModeId;
    }

    public void setSatisfactionMode(String satisfactionMode) {
        this.satisfactionMode = satisfactionMode;
    }

    public void setSignResource(SignResourceBean signResource) {
        this.signResource = signResource;
    }

    /**
     * A nested class with the same four string fields as the other resource beans, used here for
     * one signature resource.
     */
    public static class SignResourceBean {
        public String bizType;
        public String thumbnails;
        public String type;
        public String url;

        public String getBizType() {
            return bizType;
        }

        public String getThumbnails() {
            return thumbnails;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public void setThumbnails(String thumbnails) {
            this.thumbnails = thumbnails;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
