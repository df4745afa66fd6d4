/*
 * Response bean holding an md5 string and a list of entries that each pair a dynamicId with an id;
 * every accessor reads or assigns a field directly, with no checks or defaults.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class ProjectInspctionCircleUnreadCountRep extends BaseCommonBean{


    public String md5;
    /**
     * Null until assigned; setData keeps the caller's list itself, so later changes to that list
     * show through getData.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public static class DataBean {

        public String dynamicId;
        public String id;

        public String getDynamicId() {
            return dynamicId;
        }

        public String getId() {
            return id;
        }

        public void setDynamicId(String dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
