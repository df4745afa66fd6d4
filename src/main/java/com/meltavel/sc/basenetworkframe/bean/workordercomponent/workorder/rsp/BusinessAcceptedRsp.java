/*
 * Carries a reply whose data is one bare String, returned as stored, with no parsing of its
 * content.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class BusinessAcceptedRsp extends BaseCommonBean {

    public String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
