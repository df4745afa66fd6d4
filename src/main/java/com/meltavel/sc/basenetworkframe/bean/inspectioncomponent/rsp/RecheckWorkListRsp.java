/*
 * Reads a list of recheck work entries from a response; each entry gives names, an id, a record
 * number and several status and type values, all as strings with getters only.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class RecheckWorkListRsp extends BaseCommonBean {
    /**
     * The payload sits under listData rather than data; it is null when the response has none.
     */
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    /**
     * All nine fields are strings, including status, qualityStatus and sourceType, so comparisons
     * go by string value, not by enum or number.
     */
    public static class ListDataBean {
        private String checkTargetName;
        private String id;
        private String qualityItemName;
        private String qualityStatus;
        private String qualityType;
        private String recheckUserName;
        private String recordNo;
        private String sourceType;
        private String status;

        public String getCheckTargetName() {
            return checkTargetName;
        }

        public String getId() {
            return id;
        }

        public String getQualityItemName() {
            return qualityItemName;
        }

        public String getQualityStatus() {
            return qualityStatus;
        }

        public String getQualityType() {
            return qualityType;
        }

        public String getRecheckUserName() {
            return recheckUserName;
        }

        public String getRecordNo() {
            return recordNo;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getStatus() {
            return status;
        }
    }
}
