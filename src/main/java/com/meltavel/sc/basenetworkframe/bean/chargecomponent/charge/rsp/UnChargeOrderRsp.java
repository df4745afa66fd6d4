/*
 * Holds one page of order records in listData, along with five paging and scope values and an md5
 * string, on top of BaseCommonBean. Unlike the other records, these entries sit directly on the
 * bean rather than under a data field. Entries mix types: createTime is a long, feeId and id are
 * ints, paidAt and payType are untyped Objects, and the rest are Strings. Every field is public,
 * and every getter/setter only reads or writes it.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class UnChargeOrderRsp extends BaseCommonBean {

    public String scope;
    /**
     * The paging counters are text. Integer.parseInt("20") gives 20, while null or non-digit text
     * throws NumberFormatException, so guard before doing arithmetic.
     */
    public String totalCount;
    public String pageSize;
    public String pageIndex;
    public String totalPage;
    public String md5;

    /**
     * Null until set; nothing here ties its length to the pageSize or totalCount text.
     */
    public List<ListDataBean> listData;

    public String getScope() {
        return scope;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    /**
     * Static nested, so entries can be created without an enclosing UnChargeOrderRsp instance.
     */
    public static class ListDataBean {
        public String houseAddress;
        public String isCustom;
        public String chargeUserOpenId;
        public String relationOrder;
        /**
         * Declared Object, so the stored value may be of any type or null; check it with
         * instanceof before casting.
         */
        public Object paidAt;
        public String isHasBill;
        /**
         * Typed Object like paidAt, so callers must not assume a String.
         */
        public Object payType;
        public String orderNumber;
        /**
         * A primitive long that reads as 0 when unset. CustomDetailRsp keeps createTime as text,
         * so moving a value between the two needs String.valueOf or Long.parseLong.
         */
        public long createTime;
        public String addressId;
        public String billAmount;
        public String payAmount;
        public String chargeUserName;
        public String chargeUserPhone;
        public String projectName;
        public String feeName;
        public String orderStatus;
        public String orderType;
        public String description;
        /**
         * An int here but a String in CustomDetailRsp, so converting between them needs
         * Integer.parseInt or String.valueOf; an unset value reads as 0.
         */
        public int feeId;
        public String billCycle;
        /**
         * Also a primitive int, with 0 as the unset value.
         */
        public int id;
        public String applicationKey;

        public String getHouseAddress() {
            return houseAddress;
        }

        public String getIsCustom() {
            return isCustom;
        }

        public String getChargeUserOpenId() {
            return chargeUserOpenId;
        }

        public String getRelationOrder() {
            return relationOrder;
        }

        public Object getPaidAt() {
            return paidAt;
        }

        public String getIsHasBill() {
            return isHasBill;
        }

        public Object getPayType() {
            return payType;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getAddressId() {
            return addressId;
        }

        public String getBillAmount() {
            return billAmount;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getChargeUserName() {
            return chargeUserName;
        }

        public String getChargeUserPhone() {
            return chargeUserPhone;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getFeeName() {
            return feeName;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getDescription() {
            return description;
        }

        public int getFeeId() {
            return feeId;
        }

        public String getBillCycle() {
            return billCycle;
        }

        public int getId() {
            return id;
        }

        public String getApplicationKey() {
            return applicationKey;
        }

        /**
         * Sits apart from the other getters but reads orderStatus like any of them.
         */
        public String getOrderStatus() {
            return orderStatus;
        }

        public void setHouseAddress(String houseAddress) {
            this.houseAddress = houseAddress;
        }

        public void setIsCustom(String isCustom) {
            this.isCustom = isCustom;
        }

        public void setChargeUserOpenId(String chargeUserOpenId) {
            this.chargeUserOpenId = chargeUserOpenId;
        }

        public void setRelationOrder(String relationOrder) {
            this.relationOrder = relationOrder;
        }

        /**
         * Accepts any Object, so nothing limits what later reads of paidAt return.
         */
        public void setPaidAt(Object paidAt) {
            this.paidAt = paidAt;
        }

        public void setIsHasBill(String isHasBill) {
            this.isHasBill = isHasBill;
        }

        public void setPayType(Object payType) {
            this.payType = payType;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setBillAmount(String billAmount) {
            this.billAmount = billAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public void setChargeUserName(String chargeUserName) {
            this.chargeUserName = chargeUserName;
        }

        public void setChargeUserPhone(String chargeUserPhone) {
            this.chargeUserPhone = chargeUserPhone;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFeeId(int feeId) {
            this.feeId = feeId;
        }

        public void setBillCycle(String billCycle) {
            this.billCycle = billCycle;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setApplicationKey(String applicationKey) {
            this.applicationKey = applicationKey;
        }
    }
}
