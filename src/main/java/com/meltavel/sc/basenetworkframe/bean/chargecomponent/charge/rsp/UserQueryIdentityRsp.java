/*
 * Holds a single String in data and an md5 string, on top of BaseCommonBean, each with a getter
 * and setter that only read or write the field.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class UserQueryIdentityRsp extends BaseCommonBean {

    public String data;
    public String md5;

    public String getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
