/*
 * Pairs a type string, rnType, with a payload holding an int area id, a phone string and an order
 * item taken from OrdersBean. Both the outer class and the payload implement Serializable, so the
 * whole object can be written with Java serialization. The setters store what they are given
 * without checks.
 */
package com.meltavel.sc.basenetworkframe.bean.rncomponent;

import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;

import java.io.Serializable;

public class RNNativeBean implements Serializable {
    /**
     * rnData : {"areaId":0,"phone":"","detailInfo":{}}
     * rnType : MyPropertyDetail
     */


    public RnDataBean rnData;
    /**
     * rnType is free text; nothing here restricts it to the value shown in the sample.
     */
    public String rnType;

    public RnDataBean getRnData() {
        return rnData;
    }

    public String getRnType() {
        return rnType;
    }

    public void setRnData(RnDataBean rnData) {
        this.rnData = rnData;
    }

    public void setRnType(String rnType) {
        this.rnType = rnType;
    }

    public static class RnDataBean implements Serializable {
        /**
         * areaId : 0
         * phone :
         * detailInfo : order item, see OrdersBean.ItemsBean
         */

        public int areaId;
        public String phone;
        /**
         * Java serialization writes this field too, so serializing an RnDataBean succeeds only if
         * OrdersBean.ItemsBean is itself serializable or detailInfo is null.
         */
        public OrdersBean.ItemsBean detailInfo;

        public int getAreaId() {
            return areaId;
        }

        public String getPhone() {
            return phone;
        }

        public OrdersBean.ItemsBean getDetailInfo() {
            return detailInfo;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setDetailInfo(OrdersBean.ItemsBean detailInfo) {
            this.detailInfo = detailInfo;
        }


    }
}
