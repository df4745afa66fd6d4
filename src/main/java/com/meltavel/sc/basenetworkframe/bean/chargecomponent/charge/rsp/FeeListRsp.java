/*
 * Holds a list of fee records in data plus an md5 string, on top of BaseCommonBean. The nested
 * record keeps fourteen String fields, all public and each with a getter/setter pair that only
 * reads or writes it. Nothing is validated or converted, so ids, flags and timestamps arrive and
 * leave as text.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class FeeListRsp extends BaseCommonBean {

    /**
     * May be null, empty, or hold entries in any order; nothing here sorts the list or removes
     * duplicates.
     */
    public List<DataBean> data;
    public String md5;

    /**
     * Returns the stored list itself, so adding or removing through the result changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Static nested, so it can be created without an enclosing FeeListRsp instance.
     */
    public static class DataBean {

        public String billCycle;
        public String categoryId;
        public String chargeObjectType;
        public String createdAt;
        public String feeKey;
        public String id;
        /**
         * Stored as text rather than a boolean, like isHasFeeScale; compare strings and handle
         * null explicitly.
         */
        public String isHasBill;
        public String isHasFeeScale;
        public String name;
        public String updatedAt;
        public String sourceApp;
        public String tenantCode;
        /**
         * A text status; nothing here filters entries by it, so readers of data see every entry
         * whatever its value.
         */
        public String deleteStatus;
        public String description;

        /**
         * The accessors are declared in two groups, but each pair maps one-to-one onto the field
         * of the same name.
         */
        public String getSourceApp() {
            return sourceApp;
        }

        public String getTenantCode() {
            return tenantCode;
        }

        public String getDeleteStatus() {
            return deleteStatus;
        }

        public String getDescription() {
            return description;
        }

        public void setSourceApp(String sourceApp) {
            this.sourceApp = sourceApp;
        }

        public void setTenantCode(String tenantCode) {
            this.tenantCode = tenantCode;
        }

        public void setDeleteStatus(String deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBillCycle() {
            return billCycle;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getChargeObjectType() {
            return chargeObjectType;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getFeeKey() {
            return feeKey;
        }

        public String getId() {
            return id;
        }

        public String getIsHasBill() {
            return isHasBill;
        }

        public String getIsHasFeeScale() {
            return isHasFeeScale;
        }

        public String getName() {
            return name;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setBillCycle(String billCycle) {
            this.billCycle = billCycle;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setChargeObjectType(String chargeObjectType) {
            this.chargeObjectType = chargeObjectType;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setFeeKey(String feeKey) {
            this.feeKey = feeKey;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsHasBill(String isHasBill) {
            this.isHasBill = isHasBill;
        }

        public void setIsHasFeeScale(String isHasFeeScale) {
            this.isHasFeeScale = isHasFeeScale;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }
}
