/*
 * Maps a reform list reply: each ListDataBean holds the area name, category, check situation,
 * creation time, id, reform status and the reformer's name and phone, all as strings taken as
 * sent. Only reformStatus can change after parsing.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class InspectionMangerReformListRsp extends BaseCommonBean {
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        private String areaName;
        private String category;
        private String checkSituation;
        /**
         * The creation time stays a string; no date parsing happens here.
         */
        private String createTime;
        private String id;
        private String reformStatus;
        private String reformorName;
        private String reformorPhone;

        public String getAreaName() {
            return areaName;
        }

        public String getCategory() {
            return category;
        }

        public String getCheckSituation() {
            return checkSituation;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getReformStatus() {
            return reformStatus;
        }

        /**
         * The only setter, so a row's status can be changed in place without a new reply.
         */
        public void setReformStatus(String reformStatus) {
            this.reformStatus = reformStatus;
        }

        public String getReformorName() {
            return reformorName;
        }

        public String getReformorPhone() {
            return reformorPhone;
        }

    }
}
