/*
 * Holds one order record as plain data: identifiers, an address, status strings, payable and paid
 * totals, resident and staff contact strings, two flags, and three lists of child records. Every
 * field is public and also has a getter and setter that only read or assign it, so nothing
 * validates or derives a value, and writing a field directly has the same effect as calling its
 * setter. Like its nested PayInfoListBean, the class implements Serializable. Java serialization
 * of an instance also writes the three lists and their elements, so those elements must be
 * serializable as well.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves ints at 0, doubles at 0.0,
 * booleans false, and every String and List null until something assigns them.
 */
public class OrderInfoBean implements Serializable{

    public int addressId;
    public String houseAddress;
    public int id;
    public String operatorId;
    public String orderNumber;
    public String orderStatus;
    /**
     * Both totals are plain doubles, and nothing ties the paid total to the payable total. Binary
     * rounding applies, so adding 0.1 and 0.2 reads back as 0.30000000000000004 rather than 0.3.
     */
    public double paidAmountTotal;
    /**
     * Kept as a String, so no parsing or format check happens when it is set.
     */
    public String paidAt;
    public double payableAmountTotal;
    /**
     * These two flags default to false, and this class only stores and returns them without acting
     * on them.
     */
    public boolean refundPermission;
    public String residenName;
    public String residenPhone;
    public boolean showMobileRefundBtn;
    public String staffName;
    public String staffPhone;
    /**
     * The lists are kept by reference. The setters store the caller's list, and the getters hand
     * back that same list, so adding to the result of getOrderDetailList changes this bean. A list
     * that was never set comes back null, not empty.
     */
    public List<OrderDetailListBean> orderDetailList;
    public List<OrderInfoListBean> orderInfoList;
    public List<PayInfoListBean> payInfoList;

    public int getAddressId() {
        return addressId;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public int getId() {
        return id;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public double getPaidAmountTotal() {
        return paidAmountTotal;
    }

    public String getPaidAt() {
        return paidAt;
    }

    public double getPayableAmountTotal() {
        return payableAmountTotal;
    }

    /**
     * The boolean getters use the is prefix, which JavaBeans property lookup maps to the
     * properties refundPermission and showMobileRefundBtn.
     */
    public boolean isRefundPermission() {
        return refundPermission;
    }

    public String getResidenName() {
        return residenName;
    }

    public String getResidenPhone() {
        return residenPhone;
    }

    public boolean isShowMobileRefundBtn() {
        return showMobileRefundBtn;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    public List<OrderDetailListBean> getOrderDetailList() {
        return orderDetailList;
    }

    public List<OrderInfoListBean> getOrderInfoList() {
        return orderInfoList;
    }

    public List<PayInfoListBean> getPayInfoList() {
        return payInfoList;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaidAmountTotal(double paidAmountTotal) {
        this.paidAmountTotal = paidAmountTotal;
    }

    public void setPaidAt(String paidAt) {
        this.paidAt = paidAt;
    }

    public void setPayableAmountTotal(double payableAmountTotal) {
        this.payableAmountTotal = payableAmountTotal;
    }

    public void setRefundPermission(boolean refundPermission) {
        this.refundPermission = refundPermission;
    }

    public void setResidenName(String residenName) {
        this.residenName = residenName;
    }

    public void setResidenPhone(String residenPhone) {
        this.residenPhone = residenPhone;
    }

    public void setShowMobileRefundBtn(boolean showMobileRefundBtn) {
        this.showMobileRefundBtn = showMobileRefundBtn;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    public void setOrderDetailList(List<OrderDetailListBean> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public void setOrderInfoList(List<OrderInfoListBean> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

    public void setPayInfoList(List<PayInfoListBean> payInfoList) {
        this.payInfoList = payInfoList;
    }

    /**
     * Represents one payment entry within payInfoList. Apart from the double amount, every field
     * is a String stored exactly as given, including the refund and account fields.
     */
    public static class PayInfoListBean implements Serializable{

        /**
         * Uses the same double rounding as the outer totals, and it is not summed into
         * paidAmountTotal by any code here.
         */
        public double amount;
        public String completedAt;
        public String description;
        public String openId;
        public String openName;
        public String outTranNo;
        public String payAccount;
        public String payChannel;
        public String payType;
        public String receivingAccount;
        public String refundReason;
        /**
         * These refund fields share their names with RefundBean's fields, but no code here copies
         * values between the two classes.
         */
        public String refundRecord;
        public String status;
        public String transactionNumber;
        public String transactionType;

        public double getAmount() {
            return amount;
        }

        public String getCompletedAt() {
            return completedAt;
        }

        public Object getDescription() {
            return description;
        }

        public String getOpenId() {
            return openId;
        }

        public String getOpenName() {
            return openName;
        }

        public String getOutTranNo() {
            return outTranNo;
        }

        public String getPayAccount() {
            return payAccount;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public String getPayType() {
            return payType;
        }

        public String getReceivingAccount() {
            return receivingAccount;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public String getRefundRecord() {
            return refundRecord;
        }

        public String getStatus() {
            return status;
        }

        public String getTransactionNumber() {
            return transactionNumber;
        }

        public String getTransactionType() {
            return transactionType;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setCompletedAt(String completedAt) {
            this.completedAt = completedAt;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setOpenName(String openName) {
            this.openName = openName;
        }

        public void setOutTranNo(String outTranNo) {
            this.outTranNo = outTranNo;
        }

        public void setPayAccount(String payAccount) {
            this.payAccount = payAccount;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setReceivingAccount(String receivingAccount) {
            this.receivingAccount = receivingAccount;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public void setRefundRecord(String refundRecord) {
            this.refundRecord = refundRecord;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTransactionNumber(String transactionNumber) {
            this.transactionNumber = transactionNumber;
        }

        public void setTransactionType(String transactionType) {
            this.transactionType = transactionType;
        }
    }
}
