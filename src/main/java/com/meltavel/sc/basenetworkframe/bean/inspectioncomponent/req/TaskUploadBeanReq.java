/*
 * Request object for uploading a task, built by nesting. The top level holds a task id, a reason
 * and a list of ItemsBeanX, each being one task item with its device, template, completion time,
 * sign URLs, work record, images, an optional OrderInfoBean and a list of ItemsBean. OrderInfoBean
 * in turn holds a list of ResourcesEntity. Data only flows downward: no class refers back to its
 * parent, and every method simply reads or writes one field. Three fields start with defaults
 * (receptionModeId 2, levelId 1, ResourcesEntity type "IMAGE"), and all others start null.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req;

import java.io.Serializable;
import java.util.List;

public class TaskUploadBeanReq implements Serializable {

    /**
     * Plain string with no checks; it stays null unless set.
     */
    public String reason;

    public String taskId;

    /**
     * Null until setItems is called. The setter keeps the caller's list, so edits made to that
     * list afterward reach this request.
     */
    public List<TaskUploadBeanReq.ItemsBeanX> items;

    public String getReason() {
        return reason;
    }

    public String getTaskId() {
        return taskId;
    }

    public List<TaskUploadBeanReq.ItemsBeanX> getItems() {
        return items;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setItems(List<TaskUploadBeanReq.ItemsBeanX> items) {
        this.items = items;
    }


    /**
     * One task item in the upload. Its own items field is a different list from
     * TaskUploadBeanReq.items: the outer list holds ItemsBeanX, while this one holds ItemsBean.
     */
    public static class ItemsBeanX {

        /**
         * Nothing here creates an OrderInfoBean, so this stays null unless the caller builds one
         * and attaches it.
         */
        public OrderInfoBean orderInfo;

        /**
         * Kept as a String, not a number or date, so its format is whatever the caller supplies.
         */
        public String completeTime;

        public String maintenancePeopleSignUrl;

        public String managePeopleSignUrl;

        public String deviceId;

        public String templateId;

        public String taskItemId;

        public String workRecord;

        /**
         * Plain strings with no type marker, unlike OrderInfoBean.resourceList, whose entries
         * carry a type, URL and thumbnails.
         */
        public List<String> images;

        /**
         * Shares the name items with the outer field but has a different element type. getItems
         * here returns List<ItemsBean>, while TaskUploadBeanReq.getItems returns List<ItemsBeanX>.
         */
        public List<ItemsBean> items;

        public OrderInfoBean getOrderInfo() {
            return orderInfo;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public String getMaintenancePeopleSignUrl() {
            return maintenancePeopleSignUrl;
        }

        public String getManagePeopleSignUrl() {
            return managePeopleSignUrl;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getTemplateId() {
            return templateId;
        }

        public String getTaskItemId() {
            return taskItemId;
        }

        public String getWorkRecord() {
            return workRecord;
        }

        public List<String> getImages() {
            return images;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setOrderInfo(OrderInfoBean orderInfo) {
            this.orderInfo = orderInfo;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public void setMaintenancePeopleSignUrl(String maintenancePeopleSignUrl) {
            this.maintenancePeopleSignUrl = maintenancePeopleSignUrl;
        }

        public void setManagePeopleSignUrl(String managePeopleSignUrl) {
            this.managePeopleSignUrl = managePeopleSignUrl;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public void setTaskItemId(String taskItemId) {
            this.taskItemId = taskItemId;
        }

        public void setWorkRecord(String workRecord) {
            this.workRecord = workRecord;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Order data attached to one task item. It repeats taskId, taskItemId and areaId, but
         * nothing links these to the enclosing item's taskItemId or the request's taskId, so a
         * caller that wants them equal must set each one.
         */
        public static class OrderInfoBean {
            public String audioUrl;
            public String audioName;
            public String address;
            public String areaId;
            public String acceptedNotes;
            public String acceptContent;
            /**
             * Starts at 2 in every new instance, so a caller that never calls setReceptionModeId
             * still carries 2 rather than 0.
             */
            public int receptionModeId=2;
            public String typeId;

            public String executorOpenId;
            public String executorUserName;
            public String executorUserPhone;
            public String taskId;
            public String taskItemId;

            /**
             * Starts at 1 in every new instance, so an unset level is carried as 1, not 0.
             */
            public int levelId=1;
            /**
             * Null until set. getResourceList returns the stored list itself, so adding to the
             * returned list changes this bean.
             */
            public List<TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity> resourceList;

            /**
             * Kept as a String, not a boolean, so any text is accepted and none is checked.
             */
            public String isDeal;


            public List<TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity> getResourceList() {
                return resourceList;
            }

            public void setResourceList(List<TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity> resourceList) {
                this.resourceList = resourceList;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public void setAudioUrl(String audioUrl) {
                this.audioUrl = audioUrl;
            }

            public String getAudioName() {
                return audioName;
            }

            public void setAudioName(String audioName) {
                this.audioName = audioName;
            }

            public int getReceptionModeId() {
                return receptionModeId;
            }

            public void setReceptionModeId(int receptionModeId) {
                this.receptionModeId = receptionModeId;
            }

            public int getLevelId() {
                return levelId;
            }

            public void setLevelId(int levelId) {
                this.levelId = levelId;
            }

            public String getAreaId() {
                return areaId;
            }

            public void setAreaId(String areaId) {
                this.areaId = areaId;
            }

            public String getExecutorOpenId() {
                return executorOpenId;
            }

            public void setExecutorOpenId(String executorOpenId) {
                this.executorOpenId = executorOpenId;
            }

            public String getExecutorUserName() {
                return executorUserName;
            }

            public void setExecutorUserName(String executorUserName) {
                this.executorUserName = executorUserName;
            }

            public String getExecutorUserPhone() {
                return executorUserPhone;
            }

            public void setExecutorUserPhone(String executorUserPhone) {
                this.executorUserPhone = executorUserPhone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAcceptedNotes() {
                return acceptedNotes;
            }

            public void setAcceptedNotes(String acceptedNotes) {
                this.acceptedNotes = acceptedNotes;
            }

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public String getAcceptContent() {
                return acceptContent;
            }

            public void setAcceptContent(String acceptContent) {
                this.acceptContent = acceptContent;
            }

            public String getTaskId() {
                return taskId;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public String getTaskItemId() {
                return taskItemId;
            }

            public void setTaskItemId(String taskItemId) {
                this.taskItemId = taskItemId;

            }

            public String getIsDeal() {
                return isDeal;
            }

            public void setIsDeal(String isDeal) {
                this.isDeal = isDeal;
            }


            /**
             * One attached resource holding a bizType, a URL and a thumbnails string. type starts
             * as "IMAGE" in each new instance, so only resources of another kind need a setType
             * call.
             */
            public static class ResourcesEntity {
                public String bizType;
                public String type="IMAGE";
                public String url;
                public String thumbnails;

                public String getBizType() {
                    return bizType;
                }

                public void setBizType(String bizType) {
                    this.bizType = bizType;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getThumbnails() {
                    return thumbnails;
                }

                public void setThumbnails(String thumbnails) {
                    this.thumbnails = thumbnails;
                }

            }
        }


        /**
         * One recorded entry under a task item, tied to an order id and a patrol item by id, name,
         * record type and type.
         */
        public static class ItemsBean {
            public String orderId;
            public String patrolItemId;

            public String patrolItemName;
            public String patrolItemRecordType;

            public String patrolItemType;
            public String patrolItemValue;


            /**
             * Kept apart from patrolItemValue. The class has no link between the two, so setting
             * one leaves the other as it was.
             */
            public String value;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getPatrolItemId() {
                return patrolItemId;
            }

            public void setPatrolItemId(String patrolItemId) {
                this.patrolItemId = patrolItemId;
            }

            public String getPatrolItemName() {
                return patrolItemName;
            }

            public void setPatrolItemName(String patrolItemName) {
                this.patrolItemName = patrolItemName;
            }

            public String getPatrolItemRecordType() {
                return patrolItemRecordType;
            }

            public void setPatrolItemRecordType(String patrolItemRecordType) {
                this.patrolItemRecordType = patrolItemRecordType;
            }

            public String getPatrolItemType() {
                return patrolItemType;
            }

            public void setPatrolItemType(String patrolItemType) {
                this.patrolItemType = patrolItemType;
            }

            public String getPatrolItemValue() {
                return patrolItemValue;
            }

            public void setPatrolItemValue(String patrolItemValue) {
                this.patrolItemValue = patrolItemValue;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }


    }
}
