/*
 * Groups a paid amount under one fee name, together with a list of detail records, using public
 * fields and getters and setters that neither validate nor copy. The double paidAmount is not
 * computed from the detail list, so the two agree only if whoever fills the bean keeps them
 * consistent.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;
import java.util.List;

public class OrderInfoListBean implements Serializable {
    public String feeName;
    public double paidAmount;
    public List<OrderDetailListBean> orderDetailBean;

    public String getFeeName() {
        return feeName;
    }

    public List<OrderDetailListBean> getOrderDetailBean() {
        return orderDetailBean;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public void setOrderDetailBean(List<OrderDetailListBean> orderDetailBean) {
        this.orderDetailBean = orderDetailBean;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }
}
