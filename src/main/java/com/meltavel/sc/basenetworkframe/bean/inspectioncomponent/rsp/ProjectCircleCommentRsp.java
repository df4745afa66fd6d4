/*
 * Plain response bean holding an md5 string and a two-level list of comment beans defined inside
 * InspectionDynamicListRsp, read and replaced through direct getters and setters.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class ProjectCircleCommentRsp extends BaseCommonBean {


    public String md5;
    /**
     * Null until assigned; getData returns the stored lists themselves, not copies.
     */
    public List<List<InspectionDynamicListRsp.ListDataBean.CommentListBean>> data;

    public List<List<InspectionDynamicListRsp.ListDataBean.CommentListBean>> getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(List<List<InspectionDynamicListRsp.ListDataBean.CommentListBean>> data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }


}
