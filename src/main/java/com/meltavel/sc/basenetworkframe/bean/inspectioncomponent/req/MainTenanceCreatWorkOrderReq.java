/*
 * Holds twenty-two String fields plus one list of nested resource entries, every field public and
 * mirrored by a getter and setter that read or write only that field. No method derives, validates
 * or copies anything; the only non-null starting value in the file is the type field of each
 * resource entry. Code that fills an instance can set fields in any order and leave any of them
 * null.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req;

import java.util.List;

/**
 * The resource list is the only nested part, and it is held by reference like every other list in
 * this package.
 */
public class MainTenanceCreatWorkOrderReq {

    /**
     * acceptContent and acceptedNotes are two independent text fields; setting one never fills the
     * other.
     */
    public String acceptContent;
    public String typeId;
    public String levelId;
    public String patrolItemId;
    /**
     * audioUrl and audioName are set separately, and nothing keeps them consistent with each
     * other.
     */
    public String audioUrl;
    /**
     * The creator fields (name, phone, type, open id) are each set on their own; no method fills
     * one from another.
     */
    public String createUserPhone;
    /**
     * Executor name, phone and open id are likewise independent, so a partly filled executor is
     * stored as given.
     */
    public String executorUserName;
    public String address;
    public String taskId;
    public String createUserName;
    public String areaId;
    public String createUserType;
    /**
     * Held as text rather than a boolean, so unset means null, not false.
     */
    public String isDeal;
    public String taskItemId;
    public String executorUserPhone;
    public String audioName;
    public String receptionModeId;
    /**
     * A single String, separate from resourceList; the two are not kept in step.
     */
    public String imageId;
    public String createOpenId;
    public String executorOpenId;
    public String acceptedNotes;
    public String tenantId;
    /**
     * Null until setResourceList is called, which is different from an empty list.
     */
    public List<ResourceListBean> resourceList;

    public String getAcceptContent() {
        return acceptContent;
    }

    public String getAcceptedNotes() {
        return acceptedNotes;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getCreateOpenId() {
        return createOpenId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateUserPhone() {
        return createUserPhone;
    }

    public String getCreateUserType() {
        return createUserType;
    }

    public String getExecutorOpenId() {
        return executorOpenId;
    }

    public String getExecutorUserName() {
        return executorUserName;
    }

    public String getExecutorUserPhone() {
        return executorUserPhone;
    }

    public String getImageId() {
        return imageId;
    }

    public String getIsDeal() {
        return isDeal;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getPatrolItemId() {
        return patrolItemId;
    }

    public String getReceptionModeId() {
        return receptionModeId;
    }

    /**
     * Returns the stored list, not a copy, so adding to the result changes this object.
     */
    public List<ResourceListBean> getResourceList() {
        return resourceList;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskItemId() {
        return taskItemId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setAcceptContent(String acceptContent) {
        this.acceptContent = acceptContent;
    }

    public void setAcceptedNotes(String acceptedNotes) {
        this.acceptedNotes = acceptedNotes;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCreateOpenId(String createOpenId) {
        this.createOpenId = createOpenId;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setCreateUserPhone(String createUserPhone) {
        this.createUserPhone = createUserPhone;
    }

    public void setCreateUserType(String createUserType) {
        this.createUserType = createUserType;
    }

    public void setExecutorOpenId(String executorOpenId) {
        this.executorOpenId = executorOpenId;
    }

    public void setExecutorUserName(String executorUserName) {
        this.executorUserName = executorUserName;
    }

    public void setExecutorUserPhone(String executorUserPhone) {
        this.executorUserPhone = executorUserPhone;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setIsDeal(String isDeal) {
        this.isDeal = isDeal;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setPatrolItemId(String patrolItemId) {
        this.patrolItemId = patrolItemId;
    }

    public void setReceptionModeId(String receptionModeId) {
        this.receptionModeId = receptionModeId;
    }

    /**
     * Keeps the caller's list reference; later edits to that list show through getResourceList.
     */
    public void setResourceList(List<ResourceListBean> resourceList) {
        this.resourceList = resourceList;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskItemId(String taskItemId) {
        this.taskItemId = taskItemId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Static, so entries can be created on their own and then placed in resourceList.
     */
    public static class ResourceListBean {

        public String acceptStatus;
        /**
         * Separate from the outer areaId; setting one leaves the other unchanged.
         */
        public String areaId;
        public String bizType;
        public String businessOrderId;
        /**
         * createTime and updateTime are free text, with no parsing or ordering check.
         */
        public String createTime;
        public String id;
        public String thumbnails;
        public String timelineItemId;
        /**
         * The only field with a starting value: new ResourceListBean().getType() returns "IMAGE"
         * while every other getter returns null. Calling setType(null) replaces it with null, and
         * nothing restores the default.
         */
        public String type = "IMAGE";
        public String updateTime;
        public String url;

        public String getAcceptStatus() {
            return acceptStatus;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getBizType() {
            return bizType;
        }

        public String getBusinessOrderId() {
            return businessOrderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getThumbnails() {
            return thumbnails;
        }

        public String getTimelineItemId() {
            return timelineItemId;
        }

        /**
         * Returns "IMAGE" unless setType has stored something else.
         */
        public String getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUrl() {
            return url;
        }

        public void setAcceptStatus(String acceptStatus) {
            this.acceptStatus = acceptStatus;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public void setBusinessOrderId(String businessOrderId) {
            this.businessOrderId = businessOrderId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setThumbnails(String thumbnails) {
            this.thumbnails = thumbnails;
        }

        public void setTimelineItemId(String timelineItemId) {
            this.timelineItemId = timelineItemId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
