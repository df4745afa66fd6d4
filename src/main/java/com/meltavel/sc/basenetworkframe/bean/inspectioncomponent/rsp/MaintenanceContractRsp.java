/*
 * Maps a maintenance contract list: each ListDataBean holds the contract's id, name, community id
 * and name, start and end dates, and status. Dates and status stay raw strings; nothing here
 * parses or compares them. With no setters, rows keep their parsed values.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class MaintenanceContractRsp extends BaseCommonBean {
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        private String communityId;
        private String communityName;
        private String endDate;
        private String id;
        private String name;
        private String startDate;
        private String status;

        public String getCommunityId() {
            return communityId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStatus() {
            return status;
        }
    }
}
