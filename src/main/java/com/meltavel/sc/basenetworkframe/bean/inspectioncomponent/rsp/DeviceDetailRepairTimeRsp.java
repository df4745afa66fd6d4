/*
 * Carries an md5 string and a list of strings under data, each read and written through plain
 * accessors with no checks; data stays null until it is set.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class DeviceDetailRepairTimeRsp extends BaseCommonBean {
    public String md5;

    public List<String> getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public List<String> data;
}
