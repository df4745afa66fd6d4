/*
 * Holds a single record in data plus an md5 string, on top of whatever BaseCommonBean carries.
 * Every field is public and also has a getter/setter pair that just reads or writes it, so both
 * routes reach the same storage and neither checks nor converts anything. All 23 fields of the
 * nested record are Strings, including amounts, ids, flags and times, so any arithmetic,
 * comparison or date handling happens in callers after parsing.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Extends BaseCommonBean, so instances also carry whatever that base declares; this class adds
 * only data and md5.
 */
public class CustomDetailRsp extends BaseCommonBean {

    /**
     * Stays null until set, so callers must check it before reading fields through getData().
     */
    public DataBean data;
    /**
     * Kept as an opaque string; nothing here computes it or compares it against data.
     */
    public String md5;

    public DataBean getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * Stores the reference as given rather than a copy, so later changes to that DataBean show
     * through this response.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Static nested, so it can be created on its own without an enclosing CustomDetailRsp
     * instance.
     */
    public static class DataBean {

        public String addressId;
        /**
         * The amount is held as text, so parse it before adding or comparing, e.g. new
         * BigDecimal("12.50"); comparing the strings directly would put "9" after "10".
         */
        public String billAmount;
        public String billCycle;
        public String chargeUserPhone;
        public String chargeUserOpenId;
        /**
         * The time is text with no format enforced here, so whoever reads it decides how to parse
         * it.
         */
        public String createTime;
        public String description;
        public String feeId;
        public String feeName;
        public String houseAddress;
        public String id;
        /**
         * Flag-like values such as isCustom and isHasBill are Strings, not booleans, so a test
         * must compare text and treat null as a separate case.
         */
        public String isCustom;
        public String isHasBill;
        public String orderNumber;
        public String orderStatus;
        public String orderType;
        public String outTradeNo;
        public String paidAt;
        public String payAmount;
        public String payType;
        public String projectName;
        public String relationOrder;
        public String chargeUserName;
        /**
         * Each getter returns its field unchanged and gives null when the value was never set.
         */
        public String getAddressId() {
            return addressId;
        }

        public String getBillAmount() {
            return billAmount;
        }

        public String getBillCycle() {
            return billCycle;
        }

        public String getChargeUserPhone() {
            return chargeUserPhone;
        }

        public String getChargeUserOpenId() {
            return chargeUserOpenId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }

        public String getFeeId() {
            return feeId;
        }

        public String getFeeName() {
            return feeName;
        }

        public String getHouseAddress() {
            return houseAddress;
        }

        public String getId() {
            return id;
        }

        public String getIsCustom() {
            return isCustom;
        }

        public String getIsHasBill() {
            return isHasBill;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getPaidAt() {
            return paidAt;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getPayType() {
            return payType;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getRelationOrder() {
            return relationOrder;
        }

        public String getChargeUserName() {
            return chargeUserName;
        }

        /**
         * Setters assign without checks, so null, empty or malformed text is stored as given.
         */
        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setBillAmount(String billAmount) {
            this.billAmount = billAmount;
        }

        public void setBillCycle(String billCycle) {
            this.billCycle = billCycle;
        }

        public void setChargeUserPhone(String chargeUserPhone) {
            this.chargeUserPhone = chargeUserPhone;
        }

        public void setChargeUserOpenId(String chargeUserOpenId) {
            this.chargeUserOpenId = chargeUserOpenId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFeeId(String feeId) {
            this.feeId = feeId;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }

        public void setHouseAddress(String houseAddress) {
            this.houseAddress = houseAddress;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsCustom(String isCustom) {
            this.isCustom = isCustom;
        }

        public void setIsHasBill(String isHasBill) {
            this.isHasBill = isHasBill;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public void setPaidAt(String paidAt) {
            this.paidAt = paidAt;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setRelationOrder(String relationOrder) {
            this.relationOrder = relationOrder;
        }

        public void setChargeUserName(String chargeUserName) {
            this.chargeUserName = chargeUserName;
        }
    }
}
