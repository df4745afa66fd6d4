/*
 * Holds a response whose data is a plain list of Integer values plus an md5 string, on
 * BaseCommonBean, with only field access and no checks.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class ChargeSchemeAppQueryIdentityFloorsRsp extends BaseCommonBean {

    public List<Integer> data;
    public String md5;

    public List<Integer> getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
