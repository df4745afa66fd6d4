/*
 * Wraps the full profile of one device in a single DataBean, next to an md5 string. DataBean holds
 * identifiers, names, times, status, owner contact fields, document fields, and monthly and yearly
 * event counts, all stored as Strings. Each field has a getter and setter that read or write the
 * public field directly. Nothing is parsed, defaulted, validated or derived, so the object returns
 * exactly what was last assigned, and the calls can come in any order.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class DeviceDetailRsp extends BaseCommonBean {
    /**
     * Null until it is set, so check it before reading any device field through getData().
     */
    public DataBean data;
    public String md5;

    public DataBean getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Four fields are declared before the accessors and the rest after them. Java accepts either
     * order, so a new field can go anywhere in the class, but it still needs its own getter and
     * setter to be reachable through accessors.
     */
    public static class DataBean {
        public String address;
        public String addressId;
        public String areaId;
        public String brandId;

        public String getAddress() {
            return address;
        }

        public String getAddressId() {
            return addressId;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getDescription() {
            return description;
        }

        public String getDeviceCategoryIcon() {
            return deviceCategoryIcon;
        }

        public String getDeviceCategoryName() {
            return deviceCategoryName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDocumentId() {
            return documentId;
        }

        public String getDocumentName() {
            return documentName;
        }

        public String getDocumentType() {
            return documentType;
        }

        public String getId() {
            return id;
        }

        /**
         * Install, launch and purchase times are plain strings that are never parsed here.
         * Comparing them means parsing them first, and a malformed value only causes an error at
         * that point.
         */
        public String getInstallTime() {
            return installTime;
        }

        public String getLaunchTime() {
            return launchTime;
        }

        public String getModelId() {
            return modelId;
        }

        public String getModelName() {
            return modelName;
        }

        /**
         * The event counts are strings, not numbers. Adding monthly counts such as "3" and "4"
         * with + gives "34", not 7, so parse them first; Integer.parseInt throws
         * NumberFormatException on null or non-numeric text.
         */
        public String getMonthEventMaintenanceCount() {
            return monthEventMaintenanceCount;
        }

        public String getMonthEventPatrolCount() {
            return monthEventPatrolCount;
        }

        public String getMonthEventRepairCount() {
            return monthEventRepairCount;
        }

        public String getProviderKey() {
            return providerKey;
        }

        public String getPurchaseTime() {
            return purchaseTime;
        }

        /**
         * repairCount is held separately from the monthly and yearly repair counts, and nothing
         * here keeps it consistent with them.
         */
        public String getRepairCount() {
            return repairCount;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        /**
         * Status is free text, so any value that is set is returned unchanged, and no list of
         * allowed values is enforced.
         */
        public String getStatus() {
            return status;
        }

        public String getTemplateId() {
            return templateId;
        }

        /**
         * The user name, open id and phone are stored as given, and the phone string gets no
         * format check.
         */
        public String getUserName() {
            return userName;
        }

        public String getUserOpenId() {
            return userOpenId;
        }

        public String getUserPhone() {
            return userPhone;
        }

        /**
         * Nothing here relates a yearly count to its monthly counterpart; each one holds whatever
         * was last set.
         */
        public String getYearEventMaintenanceCount() {
            return yearEventMaintenanceCount;
        }

        public String getYearEventPatrolCount() {
            return yearEventPatrolCount;
        }

        public String getYearEventRepairCount() {
            return yearEventRepairCount;
        }

        /**
         * The setters assign directly with no trimming or null check, so passing null clears the
         * value.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDeviceCategoryIcon(String deviceCategoryIcon) {
            this.deviceCategoryIcon = deviceCategoryIcon;
        }

        public void setDeviceCategoryName(String deviceCategoryName) {
            this.deviceCategoryName = deviceCategoryName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDocumentId(String documentId) {
            this.documentId = documentId;
        }

        public void setDocumentName(String documentName) {
            this.documentName = documentName;
        }

        public void setDocumentType(String documentType) {
            this.documentType = documentType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInstallTime(String installTime) {
            this.installTime = installTime;
        }

        public void setLaunchTime(String launchTime) {
            this.launchTime = launchTime;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setMonthEventMaintenanceCount(String monthEventMaintenanceCount) {
            this.monthEventMaintenanceCount = monthEventMaintenanceCount;
        }

        public void setMonthEventPatrolCount(String monthEventPatrolCount) {
            this.monthEventPatrolCount = monthEventPatrolCount;
        }

        public void setMonthEventRepairCount(String monthEventRepairCount) {
            this.monthEventRepairCount = monthEventRepairCount;
        }

        public void setProviderKey(String providerKey) {
            this.providerKey = providerKey;
        }

        public void setPurchaseTime(String purchaseTime) {
            this.purchaseTime = purchaseTime;
        }

        public void setRepairCount(String repairCount) {
            this.repairCount = repairCount;
        }

        /**
         * serialNumber is the only serial field in this class. Other responses in this package
         * call theirs deviceSerialNumber or deviceSerialNo, so code that maps between them must
         * rename it.
         */
        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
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

        public void setYearEventMaintenanceCount(String yearEventMaintenanceCount) {
            this.yearEventMaintenanceCount = yearEventMaintenanceCount;
        }

        public void setYearEventPatrolCount(String yearEventPatrolCount) {
            this.yearEventPatrolCount = yearEventPatrolCount;
        }

        public void setYearEventRepairCount(String yearEventRepairCount) {
            this.yearEventRepairCount = yearEventRepairCount;
        }

        /**
         * The remaining fields, declared after the accessors. Each starts as null until its setter
         * or a direct assignment runs.
         */
        public String brandName;
        public String description;
        public String deviceCategoryIcon;
        public String deviceCategoryName;
        public String deviceName;
        /**
         * Document id, name and type are three independent strings, so setting one does not clear
         * or update the others.
         */
        public String documentId;
        public String documentName;
        public String documentType;
        public String id;
        public String installTime;
        public String launchTime;
        public String modelId;
        public String modelName;
        public String monthEventMaintenanceCount;
        public String monthEventPatrolCount;
        public String monthEventRepairCount;
        public String providerKey;
        public String purchaseTime;
        public String repairCount;
        public String serialNumber;
        public String status;
        public String templateId;
        public String userName;
        public String userOpenId;
        public String userPhone;
        public String yearEventMaintenanceCount;
        public String yearEventPatrolCount;
        public String yearEventRepairCount;
    }
}
