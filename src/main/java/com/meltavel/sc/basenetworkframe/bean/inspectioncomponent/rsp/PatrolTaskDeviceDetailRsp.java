/*
 * Holds the response for one inspected device: the inherited BaseCommonBean part, a md5 string and
 * a single DataBean payload. DataBean carries the device, project, person-in-charge, review and
 * sign-off fields, plus three lists: image strings, FileInfoBean attachments and per-item
 * ItemsBean records. The classes only store values. Setters assign, getters return, and nothing
 * validates, converts or links the fields. Because the fields are public and also have accessors,
 * code can read or write them either way with the same effect.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * 获取巡检设备详情
 */
public class PatrolTaskDeviceDetailRsp extends BaseCommonBean {
    /**
     * Stays null until set, because it has no initializer. Callers must check it before reaching
     * into DataBean, or a response without a payload will throw a NullPointerException.
     */
    public DataBean data;

    /**
     * Returns the same DataBean instance that is stored, not a copy, so changes made through it
     * show up in this response.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Kept as an opaque string. Nothing in this class computes it or compares it against the
     * payload, so it can disagree with data.
     */
    public String md5;

    /**
     * Returns whatever was last assigned, or null if nothing was.
     */
    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Flat holder for one device's inspection record. Every value is a String, a List or null, so
     * dates, phone numbers, type codes and flags are kept exactly as text and are never parsed
     * here.
     */
    public static class DataBean {
        /**
         * The identifier fields below (taskId, taskItemId, templateId, orderId, deviceId,
         * userOpenId) also appear on each ItemsBean entry. Nothing here keeps the two copies
         * equal, so code that edits one level must update the other itself.
         */
        public String taskId;//任务id
        public String address;//项目地址
        public String addressName;//项目地址名称
        public String communityId;//项目id
        public String addressId;//项目address_id
        public String deviceId;//设备id
        public String name;//设备名称
        public String deviceBrandName;//设备品牌
        public String userName;//负责人
        public String icon;//图标
        public String serialNumber;//序列号
        public String userOpenId;//负责人id
        public String userPhone;//负责人电话
        public String model;//产品型号
        public String categoryName;//装备类型
        public String categoryId;//装备类型id
        public String taskItemId;//任务项目id
        /**
         * A String rather than a boolean, so any check on it is a text comparison, and null means
         * the value was never set.
         */
        public String normal;
        public String templateId;//模板id
        public String patrolTaskItemId;//巡检项目id
        public String patrolTaskItemType;//巡检类型
        public String maintenanceTaskItemType;//维保项目类型
        /**
         * Stored separately from templateId, and nothing here checks that the name matches that
         * id.
         */
        public String templateName;
        public String requirement;//标准要求
        public String completeName;//责任人复核名称
        public String completePhone;
        /**
         * Held as a raw string. Sorting or comparing these values needs parsing by the caller,
         * because the class applies no date format.
         */
        public String completedTime;//复核时间
        public String orderId;//工单号
        public String workRecord;//工作记录
        /**
         * Both signature fields hold a URL as plain text. Nothing here checks that it is well
         * formed or reachable.
         */
        public String managePeopleSignUrl;//管理人员 签字
        public String maintenancePeopleSignUrl;//维保人员签字
        public String deviceUserName;//设备设施责任人姓名
        public String deviceUserPhone;
        public String deviceUserOpenId;
        /**
         * A missing list stays null rather than empty, so iterate only after a null check.
         */
        public List<String> images;
        /**
         * Holds FileInfoBean entries, which are separate from the plain strings in images. A
         * caller showing every attachment has to read both lists.
         */
        public List<FileInfoBean> fileInfo;
        /**
         * Each entry is one checked item for this device. The list order is whatever was assigned,
         * because this class never sorts it.
         */
        public List<ItemsBean> items;//项明细

        public String getAddress() {
            return address;
        }

        public String getAddressId() {
            return addressId;
        }

        public String getAddressName() {
            return addressName;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getCompleteName() {
            return completeName;
        }

        public String getCompletePhone() {
            return completePhone;
        }

        public String getCompletedTime() {
            return completedTime;
        }

        public String getDeviceBrandName() {
            return deviceBrandName;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceUserName() {
            return deviceUserName;
        }

        public String getDeviceUserOpenId() {
            return deviceUserOpenId;
        }

        public String getDeviceUserPhone() {
            return deviceUserPhone;
        }

        /**
         * Hands back the stored list itself. Adding to or removing from the result changes this
         * DataBean's attachments.
         */
        public List<FileInfoBean> getFileInfo() {
            return fileInfo;
        }

        public String getIcon() {
            return icon;
        }

        public List<String> getImages() {
            return images;
        }

        /**
         * Returns the live item list, or null if none was set. There is no defensive copy.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public String getMaintenancePeopleSignUrl() {
            return maintenancePeopleSignUrl;
        }

        public String getMaintenanceTaskItemType() {
            return maintenanceTaskItemType;
        }

        public String getManagePeopleSignUrl() {
            return managePeopleSignUrl;
        }

        public String getModel() {
            return model;
        }

        public String getName() {
            return name;
        }

        public String getNormal() {
            return normal;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPatrolTaskItemId() {
            return patrolTaskItemId;
        }

        public String getPatrolTaskItemType() {
            return patrolTaskItemType;
        }

        public String getRequirement() {
            return requirement;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTaskItemId() {
            return taskItemId;
        }

        public String getTemplateId() {
            return templateId;
        }

        public String getTemplateName() {
            return templateName;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserOpenId() {
            return userOpenId;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getWorkRecord() {
            return workRecord;
        }

        /**
         * The setters from here on assign their argument directly, with no trimming, null check or
         * format check. For example, setAddress(null) clears the address.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public void setCompleteName(String completeName) {
            this.completeName = completeName;
        }

        public void setCompletePhone(String completePhone) {
            this.completePhone = completePhone;
        }

        public void setCompletedTime(String completedTime) {
            this.completedTime = completedTime;
        }

        public void setDeviceBrandName(String deviceBrandName) {
            this.deviceBrandName = deviceBrandName;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceUserName(String deviceUserName) {
            this.deviceUserName = deviceUserName;
        }

        public void setDeviceUserOpenId(String deviceUserOpenId) {
            this.deviceUserOpenId = deviceUserOpenId;
        }

        public void setDeviceUserPhone(String deviceUserPhone) {
            this.deviceUserPhone = deviceUserPhone;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list are
         * seen through getFileInfo.
         */
        public void setFileInfo(List<FileInfoBean> fileInfo) {
            this.fileInfo = fileInfo;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * Keeps the reference that is passed in, so the caller and this bean share the same image
         * list.
         */
        public void setImages(List<String> images) {
            this.images = images;
        }

        /**
         * Shares the given list with the caller. Passing null leaves getItems returning null.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public void setMaintenancePeopleSignUrl(String maintenancePeopleSignUrl) {
            this.maintenancePeopleSignUrl = maintenancePeopleSignUrl;
        }

        public void setMaintenanceTaskItemType(String maintenanceTaskItemType) {
            this.maintenanceTaskItemType = maintenanceTaskItemType;
        }

        public void setManagePeopleSignUrl(String managePeopleSignUrl) {
            this.managePeopleSignUrl = managePeopleSignUrl;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPatrolTaskItemId(String patrolTaskItemId) {
            this.patrolTaskItemId = patrolTaskItemId;
        }

        public void setPatrolTaskItemType(String patrolTaskItemType) {
            this.patrolTaskItemType = patrolTaskItemType;
        }

        public void setRequirement(String requirement) {
            this.requirement = requirement;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTaskItemId(String taskItemId) {
            this.taskItemId = taskItemId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserOpenId(String userOpenId) {
            this.userOpenId = userOpenId;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public void setWorkRecord(String workRecord) {
            this.workRecord = workRecord;
        }

        /**
         * Shares its simple name with PatrolTaskListRsp.ItemsBean, but it is a different nested
         * type. Code that uses both must qualify them, for example
         * PatrolTaskDeviceDetailRsp.DataBean.ItemsBean.
         */
        public static class ItemsBean {
            /**
             * The create and update fields are plain strings, so ordering them by text only
             * matches time order when they share one fixed-width format.
             */
            public String createAt;//创建时间
            public String createBy;//创建人
            public String updateAt;//更新时间
            public String updateBy;//更新人
            /**
             * A per-entry id, separate from patrolItemId and taskItemId. Nothing in this class
             * makes it unique within the list.
             */
            public String id;//id
            public String taskItemId;//任务项目id
            public String patrolItemId;//巡检项id
            /**
             * The record type is text, and nothing here uses it to check or convert
             * patrolItemValue.
             */
            public String patrolItemRecordType;//值类型
            public String patrolItemValue;//巡检项值
            public String patrolItemType;//巡检类型
            public String patrolItemName;//巡检项名称
            public String maintenanceRequirement;//标准要求
            public String templateId;//模板id
            public String taskId;//任务id
            public String orderId;//工单id
            public String deviceId;//设备id
            public String userOpenId;//责任人id
            /**
             * Independent of patrolItemValue. Setting one leaves the other untouched, so code
             * reading a result has to know which field was filled.
             */
            public String value;

            public String getCreateAt() {
                return createAt;
            }

            public String getCreateBy() {
                return createBy;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getId() {
                return id;
            }

            public String getMaintenanceRequirement() {
                return maintenanceRequirement;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getPatrolItemId() {
                return patrolItemId;
            }

            public String getPatrolItemName() {
                return patrolItemName;
            }

            public String getPatrolItemRecordType() {
                return patrolItemRecordType;
            }

            public String getPatrolItemType() {
                return patrolItemType;
            }

            public String getPatrolItemValue() {
                return patrolItemValue;
            }

            public String getTaskId() {
                return taskId;
            }

            public String getTaskItemId() {
                return taskItemId;
            }

            public String getTemplateId() {
                return templateId;
            }

            public String getUpdateAt() {
                return updateAt;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public String getUserOpenId() {
                return userOpenId;
            }

            /**
             * Returns value exactly as stored, which may be null, and does not fall back to
             * patrolItemValue.
             */
            public String getValue() {
                return value;
            }

            public void setCreateAt(String createAt) {
                this.createAt = createAt;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMaintenanceRequirement(String maintenanceRequirement) {
                this.maintenanceRequirement = maintenanceRequirement;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setPatrolItemId(String patrolItemId) {
                this.patrolItemId = patrolItemId;
            }

            public void setPatrolItemName(String patrolItemName) {
                this.patrolItemName = patrolItemName;
            }

            public void setPatrolItemRecordType(String patrolItemRecordType) {
                this.patrolItemRecordType = patrolItemRecordType;
            }

            public void setPatrolItemType(String patrolItemType) {
                this.patrolItemType = patrolItemType;
            }

            public void setPatrolItemValue(String patrolItemValue) {
                this.patrolItemValue = patrolItemValue;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public void setTaskItemId(String taskItemId) {
                this.taskItemId = taskItemId;
            }

            public void setTemplateId(String templateId) {
                this.templateId = templateId;
            }

            public void setUpdateAt(String updateAt) {
                this.updateAt = updateAt;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public void setUserOpenId(String userOpenId) {
                this.userOpenId = userOpenId;
            }

            /**
             * Changes only value, not patrolItemValue.
             */
            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Describes one attachment by name, sort key and storage URL, all kept as strings.
         */
        public static class FileInfoBean {
            public String fileName;
            /**
             * Being a String, it orders as text if compared directly. For example,
             * "10".compareTo("9") is negative, so "10" would come before "9" unless the caller
             * parses the values as numbers.
             */
            public String fileSort;
            /**
             * The link is stored verbatim, and nothing here checks or builds it.
             */
            public String ossUrl;

            public String getFileName() {
                return fileName;
            }

            public String getFileSort() {
                return fileSort;
            }

            public String getOssUrl() {
                return ossUrl;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFileSort(String fileSort) {
                this.fileSort = fileSort;
            }

            /**
             * Replaces the stored URL as given, including with null.
             */
            public void setOssUrl(String ossUrl) {
                this.ossUrl = ossUrl;
            }
        }
    }
}
