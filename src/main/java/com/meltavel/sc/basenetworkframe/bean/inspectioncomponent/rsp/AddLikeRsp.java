/*
 * Response class that extends BaseCommonBean and adds an md5 string and a data list. The list's
 * elements reuse InspectionDynamicListRsp.ListDataBean.LikesListBean, so they share that type with
 * the list response.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class AddLikeRsp extends BaseCommonBean {

    public String md5;
    public List<InspectionDynamicListRsp.ListDataBean.LikesListBean> data;

    public List<InspectionDynamicListRsp.ListDataBean.LikesListBean> getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(List<InspectionDynamicListRsp.ListDataBean.LikesListBean> data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
