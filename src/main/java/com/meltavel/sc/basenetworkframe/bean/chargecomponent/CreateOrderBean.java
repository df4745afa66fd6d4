/*
 * Describes an order-creation payload for property charges: the owner's address, name and phone,
 * the property right id, two order-level amounts, and a list of StandardListBean lines, one per
 * charge standard. The order-level amounts are double, while each line's discount amount and price
 * are text, so combining them needs parsing. StandardListBean is an inner, non-static class. Each
 * line must be created through an existing CreateOrderBean instance, as in order.new
 * StandardListBean(), and it keeps a hidden reference to that instance.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;
import java.util.List;

public class CreateOrderBean implements Serializable {

    /**
     * address : string       地址
     * countMonery : 0         实收
     * discount : 49.75        折扣金额
     * owenName : string      姓名
     * owenPhone : string     手机号
     * propertyRightId : 0  物业权证id
     * standardList : [{"discountAmountMonery":"49.75","discountReason":"string","endChargingTime":"2018-06-02","otherStandardName":"string","shouldCharge":100,"standardDesc":"string","standardId":0,"standardName":"string","standardPrice":"string","startChargingTime":"2018-06-02"}]
     */

    public String address;
    /**
     * As a double, a value like 49.75 is stored exactly, but sums such as 0.1 + 0.2 come out as
     * 0.30000000000000004. Round before showing totals built from this field or from discount.
     */
    public double countMonery;
    public double discount;
    public String owenName;
    public String owenPhone;
    /**
     * As an int, this id holds at most 2,147,483,647. It is 0 when never set, which is also the
     * value shown in the field comment above.
     */
    public int propertyRightId;
    /**
     * Stays null until set. Each element must be an inner StandardListBean tied to an outer
     * CreateOrderBean.
     */
    public List<StandardListBean> standardList;

    public String getAddress() {
        return address;
    }

    public double getCountMonery() {
        return countMonery;
    }

    public double getDiscount() {
        return discount;
    }

    public String getOwenName() {
        return owenName;
    }

    public String getOwenPhone() {
        return owenPhone;
    }

    public int getPropertyRightId() {
        return propertyRightId;
    }

    public List<StandardListBean> getStandardList() {
        return standardList;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCountMonery(double countMonery) {
        this.countMonery = countMonery;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setOwenName(String owenName) {
        this.owenName = owenName;
    }

    public void setOwenPhone(String owenPhone) {
        this.owenPhone = owenPhone;
    }

    public void setPropertyRightId(int propertyRightId) {
        this.propertyRightId = propertyRightId;
    }

    public void setStandardList(List<StandardListBean> standardList) {
        this.standardList = standardList;
    }

    /**
     * This class is not static, so Java serialization of a line also writes its enclosing
     * CreateOrderBean through the hidden outer reference. That only succeeds while the outer class
     * stays Serializable.
     */
    public class StandardListBean implements Serializable{
        /**
         * discountAmountMonery : 49.75  折扣金额
         * discountReason : string     折扣原因
         * endChargingTime : 2018-06-02   结束时间
         * otherStandardName : string   其他标准名字
         * shouldCharge : 100      应收
         * standardDesc : string     标准描述
         * standardId : 0            标准id
         * standardName : string    标准名字
         * standardPrice : string    标准价格
         * startChargingTime : 2018-06-02  开始时间
         */

        public String discountAmountMonery;
        public String discountReason;
        /**
         * Both dates are plain strings in yyyy-MM-dd form in the sample. Nothing here checks the
         * format or that the start date comes before the end date.
         */
        public String endChargingTime;
        public String otherStandardName;
        /**
         * shouldCharge is a double, while discountAmountMonery and standardPrice are strings.
         * Taking a discount off the amount due, for example 100 - 49.75 = 50.25, needs
         * Double.parseDouble on the string first.
         */
        public double shouldCharge;
        public String standardDesc;
        /**
         * An int that stays 0 when unset. The request bean for creating orders holds its standard
         * id as a long instead.
         */
        public int standardId;
        public String standardName;
        public String standardPrice;
        public String startChargingTime;

        public String getDiscountAmountMonery() {
            return discountAmountMonery;
        }

        public String getDiscountReason() {
            return discountReason;
        }

        public String getEndChargingTime() {
            return endChargingTime;
        }

        public String getOtherStandardName() {
            return otherStandardName;
        }

        public double getShouldCharge() {
            return shouldCharge;
        }

        public String getStandardDesc() {
            return standardDesc;
        }

        public int getStandardId() {
            return standardId;
        }

        public String getStandardName() {
            return standardName;
        }

        public String getStandardPrice() {
            return standardPrice;
        }

        public String getStartChargingTime() {
            return startChargingTime;
        }

        public void setDiscountAmountMonery(String discountAmountMonery) {
            this.discountAmountMonery = discountAmountMonery;
        }

        public void setDiscountReason(String discountReason) {
            this.discountReason = discountReason;
        }

        public void setEndChargingTime(String endChargingTime) {
            this.endChargingTime = endChargingTime;
        }

        public void setOtherStandardName(String otherStandardName) {
            this.otherStandardName = otherStandardName;
        }

        public void setShouldCharge(double shouldCharge) {
            this.shouldCharge = shouldCharge;
        }

        public void setStandardDesc(String standardDesc) {
            this.standardDesc = standardDesc;
        }

        public void setStandardId(int standardId) {
            this.standardId = standardId;
        }

        public void setStandardName(String standardName) {
            this.standardName = standardName;
        }

        public void setStandardPrice(String standardPrice) {
            this.standardPrice = standardPrice;
        }

        public void setStartChargingTime(String startChargingTime) {
            this.startChargingTime = startChargingTime;
        }
    }
}
