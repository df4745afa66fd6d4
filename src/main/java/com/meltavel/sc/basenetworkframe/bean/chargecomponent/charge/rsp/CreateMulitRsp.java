/*
 * Holds one created order as a top-level object with an md5 string and a DataBean of twenty string
 * fields, each reachable both as a public field and through a getter and setter. Every value,
 * including amounts, times and yes/no markers, is a String, so this class does no parsing,
 * validation or conversion and keeps exactly what it is given. Unset fields stay null. Readers
 * must parse numbers and compare markers themselves, and must handle null.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Adds data and md5 to BaseCommonBean. Unlike CodePayRsp in the same package, it has no Parcel
 * support and keeps the default no-argument constructor.
 */
public class CreateMulitRsp extends BaseCommonBean {

    /**
     * Null until assigned; nothing here creates the DataBean.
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
     * Static nested, so it can be built on its own without an enclosing CreateMulitRsp.
     */
    public static class DataBean {

        public String addressId;
        /**
         * A string rather than a number, so comparing two amounts as text gives wrong answers:
         * "10.5".compareTo("9") is negative even though 10.5 is larger. Parse amounts before
         * comparing them.
         */
        public String billAmount;
        public String billCycle;
        public String chargeUserName;
        public String chargeUserOpenId;
        public String chargeUserPhone;
        /**
         * Kept as text in whatever format was assigned; no date parsing happens here.
         */
        public String createTime;
        public String description;
        public String feeId;
        public String feeName;
        public String houseAddress;
        public String id;
        /**
         * A yes/no-style marker held as a String, not a boolean. Checking it means a string
         * comparison, and a null value must be handled before calling equals on it.
         */
        public String isCustom;
        public String isHasBill;
        public String orderNumber;
        public String orderStatus;
        public String orderType;
        public String payAmount;
        public String projectName;
        /**
         * Plain text with no link to any other object; nothing here resolves it to another order.
         */
        public String relationOrder;

        public String getAddressId() {
            return addressId;
        }

        public String getBillAmount() {
            return billAmount;
        }

        public String getBillCycle() {
            return billCycle;
        }

        public String getChargeUserName() {
            return chargeUserName;
        }

        public String getChargeUserOpenId() {
            return chargeUserOpenId;
        }

        public String getChargeUserPhone() {
            return chargeUserPhone;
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

        public String getPayAmount() {
            return payAmount;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getRelationOrder() {
            return relationOrder;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setBillAmount(String billAmount) {
            this.billAmount = billAmount;
        }

        public void setBillCycle(String billCycle) {
            this.billCycle = billCycle;
        }

        public void setChargeUserName(String chargeUserName) {
            this.chargeUserName = chargeUserName;
        }

        public void setChargeUserOpenId(String chargeUserOpenId) {
            this.chargeUserOpenId = chargeUserOpenId;
        }

        public void setChargeUserPhone(String chargeUserPhone) {
            this.chargeUserPhone = chargeUserPhone;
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

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setRelationOrder(String relationOrder) {
            this.relationOrder = relationOrder;
        }
    }
}
