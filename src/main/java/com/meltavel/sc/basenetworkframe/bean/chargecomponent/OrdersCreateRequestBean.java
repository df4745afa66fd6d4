/*
 * Describes a request to create charge orders for one property right: an order-level discount, an
 * isPush flag, the property right id and a list of StandardListBean lines. Unlike the line class
 * in CreateOrderBean, this StandardListBean is static and holds all its amounts as double. Lines
 * can therefore be built on their own with new OrdersCreateRequestBean.StandardListBean(). Ids are
 * long because sample values such as 122039252222087 exceed the int maximum of 2,147,483,647.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;
import java.util.List;

public class OrdersCreateRequestBean implements Serializable{

    /**
     * discount : 3
     * isPush : 0
     * propertyRightId : 122039252222087
     * standardList : [{"discountReason":"string1","endChargingTime":"2017-06-01","otherStandardName":"string","reduce":0,"shouldCharge":49.75,"standardId":122008087937159,"startChargingTime":"2017-06-01"}]
     */

    public double discount;
    /**
     * An int flag that is 0 in the sample and by default. The class accepts any other int as well.
     */
    public int isPush;
    public long propertyRightId;
    /**
     * Stays null until set. Each element is a standalone static StandardListBean.
     */
    public List<StandardListBean> standardList;

    public double getDiscount() {
        return discount;
    }

    public int getIsPush() {
        return isPush;
    }

    public long getPropertyRightId() {
        return propertyRightId;
    }

    public List<StandardListBean> getStandardList() {
        return standardList;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public void setPropertyRightId(long propertyRightId) {
        this.propertyRightId = propertyRightId;
    }

    public void setStandardList(List<StandardListBean> standardList) {
        this.standardList = standardList;
    }

    public static class StandardListBean implements Serializable {
        /**
         * discountReason : string1
         * endChargingTime : 2017-06-01
         * otherStandardName : string
         * reduce : 0
         * shouldCharge : 49.75
         * standardId : 122008087937159
         * startChargingTime : 2017-06-01
         */

        public String discountReason;
        /**
         * Both dates are strings, 2017-06-01 for start and end in the sample. There is no parsing
         * and no check that start comes before end.
         */
        public String endChargingTime;
        public String otherStandardName;
        /**
         * reduce and shouldCharge are both doubles. In the sample, a line due 49.75 carries reduce
         * 0, and nothing here derives or checks one from the other.
         */
        public double reduce;
        public double shouldCharge;
        /**
         * A long, so sample ids such as 122008087937159 fit. It stays 0 when unset.
         */
        public long standardId;
        public String startChargingTime;

        public String getDiscountReason() {
            return discountReason;
        }

        public String getEndChargingTime() {
            return endChargingTime;
        }

        public String getOtherStandardName() {
            return otherStandardName;
        }

        public double getReduce() {
            return reduce;
        }

        public double getShouldCharge() {
            return shouldCharge;
        }

        public long getStandardId() {
            return standardId;
        }

        public String getStartChargingTime() {
            return startChargingTime;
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

        public void setReduce(double reduce) {
            this.reduce = reduce;
        }

        public void setShouldCharge(double shouldCharge) {
            this.shouldCharge = shouldCharge;
        }

        public void setStandardId(long standardId) {
            this.standardId = standardId;
        }

        public void setStartChargingTime(String startChargingTime) {
            this.startChargingTime = startChargingTime;
        }
    }
}
