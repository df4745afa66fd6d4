/*
 * Builds a request that creates orders from several items at once: a top-level addressId and
 * description plus a list of ItemsBean entries, each naming a fee, its bill ids, an amount and a
 * bill flag. Getters return the stored lists themselves, not copies, so a caller who edits a
 * returned list changes this request.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req;

import java.util.List;

/**
 * 公共类
 * 创建多条生成订单请求
 */
public class CreateMulitReq {
    public String addressId;
    public String description;
    public List<ItemsBean> items;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        /**
         * billIdList : ["aer4sf56a6d4fdaf4","23dr37fe5sdg6","sw6bfg5w6f4"]
         * feeId : abcd
         * bill : true
         * orderAmount : 2484.23
         */

        public boolean bill;
        public List<String> billIdList;
        public String feeId;
        /**
         * The amount is kept as a String, so a value such as 2484.23 travels exactly as written
         * with no floating-point rounding; nothing here parses or validates it.
         */
        public String orderAmount;

        public List<String> getBillIdList() {
            return billIdList;
        }

        public void setBillIdList(List<String> billIdList) {
            this.billIdList = billIdList;
        }

        public String getFeeId() {
            return feeId;
        }

        public void setFeeId(String feeId) {
            this.feeId = feeId;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        /**
         * A primitive boolean reads false until set, so an unset flag and an explicit false look
         * alike.
         */
        public boolean isBill() {
            return bill;
        }

        public void setBill(boolean bill) {
            this.bill = bill;
        }
    }
}
