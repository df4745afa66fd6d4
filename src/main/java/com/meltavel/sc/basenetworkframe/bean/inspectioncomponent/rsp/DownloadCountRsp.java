/*
 * Carries a response whose payload is a DataBean of three string lists, alongside an md5 string,
 * on top of the fields inherited from BaseCommonBean. Both levels are plain public-field beans
 * with matching getters and setters and no logic of their own.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class DownloadCountRsp extends BaseCommonBean {
    public DataBean data;
    public String md5;

    public DataBean getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Payload holding three independent lists of string entries. Nothing links the lists to each
     * other, and each stays null until it is set, so callers need to check before iterating.
     */
    public static class DataBean {
        public List<String> qualityTaskRecordList;
        public List<String> recheckRecordList;
        public List<String> rectificationRecordList;

        public List<String> getQualityTaskRecordList() {
            return qualityTaskRecordList;
        }

        public List<String> getRecheckRecordList() {
            return recheckRecordList;
        }

        public List<String> getRectificationRecordList() {
            return rectificationRecordList;
        }

        public void setQualityTaskRecordList(List<String> qualityTaskRecordList) {
            this.qualityTaskRecordList = qualityTaskRecordList;
        }

        public void setRecheckRecordList(List<String> recheckRecordList) {
            this.recheckRecordList = recheckRecordList;
        }

        public void setRectificationRecordList(List<String> rectificationRecordList) {
            this.rectificationRecordList = rectificationRecordList;
        }
    }
}
