/*
 * Carries a request to cancel orders: a list of long order ids and one int reason code that
 * applies to all of them. cancelReasonId stays 0 unless it is set, and orderIds stays null unless
 * it is set.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;
import java.util.List;

public class DeleteCancelBean implements Serializable {


    /**
     * orderIds : [0]
     * cancelReasonId : 0   1 房屋转租 2 客户退租 3 房屋装修 4 房屋改造 5 房屋自用 6 自定义或其他原因
     */

    public int cancelReasonId;
    public List<Long> orderIds;

    public int getCancelReasonId() {
        return cancelReasonId;
    }

    public List<Long> getOrderIds() {
        return orderIds;
    }

    public void setCancelReasonId(int cancelReasonId) {
        this.cancelReasonId = cancelReasonId;
    }

    public void setOrderIds(List<Long> orderIds) {
        this.orderIds = orderIds;
    }
}
