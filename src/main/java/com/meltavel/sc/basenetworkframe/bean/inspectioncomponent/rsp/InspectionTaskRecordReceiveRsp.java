/*
 * Holds the reply to a task sign-off call as a bare data string plus an md5 string, layered on
 * whatever BaseCommonBean carries; it does no work of its own.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * 任务签收接口返回数据
 */
public class InspectionTaskRecordReceiveRsp extends BaseCommonBean {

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
