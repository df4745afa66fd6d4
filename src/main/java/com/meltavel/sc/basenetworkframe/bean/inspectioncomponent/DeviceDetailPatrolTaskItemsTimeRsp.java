/*
 * Adds a list of Strings, data, and a separate md5 String to the fields BaseCommonBean provides;
 * nothing here computes md5 or checks it against data.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class DeviceDetailPatrolTaskItemsTimeRsp extends BaseCommonBean {
    public List<String> data;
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
}
