/*
 * Holds a list of scale records in data plus an md5 string, on top of BaseCommonBean. Each record
 * keeps price, unit, cycle and linkage values as public String fields plus one untyped list, all
 * with getter/setter pairs that only read or write them. No record points to another object; links
 * such as feeId and parentScaleId are plain text ids that callers must match up themselves.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class FeeScaleAllRsp extends BaseCommonBean {

    /**
     * Null until set; an empty list and a null list are different states, and callers must handle
     * both.
     */
    public List<DataBean> data;
    public String md5;

    /**
     * Returns the list itself rather than a copy, so edits through it change this bean.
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

    public static class DataBean {

        /**
         * Numeric-looking values such as this one and price are text. Parse them before any
         * arithmetic, e.g. new BigDecimal("3.5"), which throws NumberFormatException on
         * non-numeric text and NullPointerException on null.
         */
        public String chargeUnitPrice;
        public String chargeUnitTimeCycle;
        public String createdAt;
        public String deleteStatus;
        public String feeId;
        public String id;
        public String isHasAttachFee;
        /**
         * Holds another record's id as text, not a reference, so going from a child to its parent
         * means searching the list for a matching id.
         */
        public String parentScaleId;
        public String splitType;
        public String updatedAt;
        public String areaId;
        /**
         * Pairs with isHasAttachFee, but nothing here keeps the two consistent.
         */
        public String attachFee;
        public String billCycleSettingType;
        public String chargeCycle;
        public String chargeObjectType;
        public String chargeUnit;
        public String costingObjectType;
        /**
         * Text like the other settings; Integer.parseInt("2") gives 2, while null or non-digit
         * text throws NumberFormatException.
         */
        public String keepFigures;
        public String name;
        public String operateMode;
        public String price;
        /**
         * The wildcard element type means elements come back as Object and need a cast, and the
         * setter accepts a list of any element type.
         */
        public List<?> bppRefScaleAddressInfoList;

        public String getChargeUnitPrice() {
            return chargeUnitPrice;
        }

        public String getChargeUnitTimeCycle() {
            return chargeUnitTimeCycle;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDeleteStatus() {
            return deleteStatus;
        }

        public String getFeeId() {
            return feeId;
        }

        public String getId() {
            return id;
        }

        public String getIsHasAttachFee() {
            return isHasAttachFee;
        }

        public String getParentScaleId() {
            return parentScaleId;
        }

        public String getSplitType() {
            return splitType;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAttachFee() {
            return attachFee;
        }

        public String getBillCycleSettingType() {
            return billCycleSettingType;
        }

        public String getChargeCycle() {
            return chargeCycle;
        }

        public String getChargeObjectType() {
            return chargeObjectType;
        }

        public String getChargeUnit() {
            return chargeUnit;
        }

        public String getCostingObjectType() {
            return costingObjectType;
        }

        public String getKeepFigures() {
            return keepFigures;
        }

        public String getName() {
            return name;
        }

        public String getOperateMode() {
            return operateMode;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Returns the stored list reference as is.
         */
        public List<?> getBppRefScaleAddressInfoList() {
            return bppRefScaleAddressInfoList;
        }

        public void setChargeUnitPrice(String chargeUnitPrice) {
            this.chargeUnitPrice = chargeUnitPrice;
        }

        public void setChargeUnitTimeCycle(String chargeUnitTimeCycle) {
            this.chargeUnitTimeCycle = chargeUnitTimeCycle;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDeleteStatus(String deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public void setFeeId(String feeId) {
            this.feeId = feeId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsHasAttachFee(String isHasAttachFee) {
            this.isHasAttachFee = isHasAttachFee;
        }

        public void setParentScaleId(String parentScaleId) {
            this.parentScaleId = parentScaleId;
        }

        public void setSplitType(String splitType) {
            this.splitType = splitType;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAttachFee(String attachFee) {
            this.attachFee = attachFee;
        }

        public void setBillCycleSettingType(String billCycleSettingType) {
            this.billCycleSettingType = billCycleSettingType;
        }

        public void setChargeCycle(String chargeCycle) {
            this.chargeCycle = chargeCycle;
        }

        public void setChargeObjectType(String chargeObjectType) {
            this.chargeObjectType = chargeObjectType;
        }

        public void setChargeUnit(String chargeUnit) {
            this.chargeUnit = chargeUnit;
        }

        public void setCostingObjectType(String costingObjectType) {
            this.costingObjectType = costingObjectType;
        }

        public void setKeepFigures(String keepFigures) {
            this.keepFigures = keepFigures;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOperateMode(String operateMode) {
            this.operateMode = operateMode;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Accepts List<?>, so a list of any element type is stored without checks.
         */
        public void setBppRefScaleAddressInfoList(List<?> bppRefScaleAddressInfoList) {
            this.bppRefScaleAddressInfoList = bppRefScaleAddressInfoList;
        }
    }
}
