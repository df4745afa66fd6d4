/*
 * Holds the data for closing a work order: the order id, a free-text close reason with a matching
 * reason key, and attached resource entries. Fields are public and mirrored by getters and setters
 * that only read and write them, so the reason text and key are not checked against each other.
 * The resources list is kept by reference and may be null or empty.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req;

import java.util.List;

public class BusinessCloseReq {
    /**
     * The only identifier of the order being closed; like every other field it starts null and is
     * never checked here.
     */
    public String businessOrderId;
    /**
     * 关闭操作原因
     */
    public String closeReason;
    /**
     * 关闭操作原因Key
     */
    public String closeReasonKey;
    /**
     * bizType : String，业务资源类型
     * thumbnails : String，缩略图key
     * type : String,文件类型
     * url : String，资源地址key
     */

    public List<ResourcesListBean> resourcesList;

    public String getBusinessOrderId() {
        return businessOrderId;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public String getCloseReasonKey() {
        return closeReasonKey;
    }

    /**
     * Returns the stored list reference, not a copy.
     */
    public List<ResourcesListBean> getResourcesList() {
        return resourcesList;
    }

    public void setBusinessOrderId(String businessOrderId) {
        this.businessOrderId = businessOrderId;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public void setCloseReasonKey(String closeReasonKey) {
        this.closeReasonKey = closeReasonKey;
    }

    /**
     * Stores the list reference as given; null leaves the request with no resource entries.
     */
    public void setResourcesList(List<ResourcesListBean> resourcesList) {
        this.resourcesList = resourcesList;
    }

    /**
     * A nested class with the same four string fields as the resource beans of the other requests,
     * yet a separate type. Values from those classes must be copied field by field to reuse them.
     */
    public static class ResourcesListBean {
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
