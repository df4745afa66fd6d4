/*
 * Represents one bill or order row used by both the bill list and the bill detail: bill amounts,
 * fee, project, payment and order fields, resident and house details, and a checked flag. The
 * owed, discounted, paid and payable amounts are doubles, while amountSum, ids and dates are
 * Strings, and the status codes listed in the class comment arrive as Strings. BillListBean and
 * ChargeListBean both hold lists of this class, so a field change here reaches both. It only
 * stores and returns values; no method derives one field from another.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;

/**
 * Description : 所有账单（账单列表 和 账单明细）
 * 1    待支付
 * 2    已支付
 * 3    已退款
 * 4    取消订单
 * 5    未支付
 * 6    创建中
 * 7    线上核销
 */

public class ChargeBean implements Serializable {
    //账单
    public String id;
    public String billNumber;//账单名称（APP端）  气费充值
    public double paidAmount;//实缴金额  IM6.8充值
    public double discountAmount;//优惠金额
    public double payableAmount;//应缴金额   IM1.0
    /**
     * orderType is a String, so the 1 and 0 in its comment must be compared as the text "1" and
     * "0", not as numbers.
     */
    public String orderType;//是否预缴 1：是 0：否（APP端）
    /**
     * status and orderStatus are Strings, so matching them against the numeric codes in the class
     * comment, such as code 2, means comparing text like "2".
     */
    public String status;//账单状态（APP端）  完成
    public String projectId;//项目ID
    public String projectName;//项目名称
    public int feeId;//费项ID（APP端）
    public String feeName;//费项名称（APP端）  蓝牙水表
    public double debtAmount;//欠款
    public boolean reminder;//是否提醒

    public String orderStatus;//订单状态 (APP端)
    public String paidAt;
    public String payType;//支付方式：微信，支付宝（app端是这个）
    public String payChannel;//支付方式：WEIXIN，ALIPAY，OFFLINECASH  微信，支付宝，现金
    public String orderNumber;//收银流水号

    //公共的（账单列表和订单明细都需要的一些字段）
    public String room;//房间号
    public String name;//住户姓名
    public String residenName;//客户名称
    public String residenPhone;//客户电话

    public String receivableDate;//实收时间
    /**
     * addressId and openId are single Strings here, while AddressToHouseBean carries lists under
     * the same names.
     */
    public String addressId;//个人收款单的subjectId
    public String openId;//个人收款单的subjectId
    public String createdAt;//账单创建时间
    public String orderId;//订单id
    public String houseAddress;//房屋地址


    /**
     * amountSum is a String, unlike the double paidAmount and payableAmount, so combining it with
     * them needs parsing first.
     */
    public String amountSum;
    /**
     * checked and reminder are the two booleans here. Their getters use the is-prefix (isChecked,
     * isReminder), so bean-property lookups name them checked and reminder.
     */
    public boolean checked;


    public String getAddressId() {
        return addressId;
    }

    public String getAmountSum() {
        return amountSum;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public double getDebtAmount() {
        return debtAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public int getFeeId() {
        return feeId;
    }

    public String getFeeName() {
        return feeName;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    /**
     * id is a String here, while OrderDetailListBean and the nested bill classes use int ids, so
     * comparing ids across these beans needs a conversion.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOrderId() {
        return orderId;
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

    public double getPaidAmount() {
        return paidAmount;
    }

    public String getPaidAt() {
        return paidAt;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayType() {
        return payType;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getReceivableDate() {
        return receivableDate;
    }

    public String getResidenName() {
        return residenName;
    }

    public String getResidenPhone() {
        return residenPhone;
    }

    public String getRoom() {
        return room;
    }

    /**
     * These getters, and the matching setters further down, use staffName and staffPhone, which
     * are declared at the end of the class. Java lets a method use a field declared later, so the
     * order has no effect.
     */
    public String getStaffName() {
        return staffName;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    public String getStatus() {
        return status;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isReminder() {
        return reminder;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAmountSum(String amountSum) {
        this.amountSum = amountSum;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDebtAmount(double debtAmount) {
        this.debtAmount = debtAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFeeId(int feeId) {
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

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPaidAt(String paidAt) {
        this.paidAt = paidAt;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReceivableDate(String receivableDate) {
        this.receivableDate = receivableDate;
    }

    public void setReminder(boolean reminder) {
        this.reminder = reminder;
    }

    public void setResidenName(String residenName) {
        this.residenName = residenName;
    }

    public void setResidenPhone(String residenPhone) {
        this.residenPhone = residenPhone;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setStaffPhone(String staffPhone) {
        this.staffPhone = staffPhone;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * These two fields sit after the accessors; their position changes nothing at runtime, and
     * they behave like any other public field here.
     */
    public String staffName;//业务员信息
    public String staffPhone;//业务员电话
}
