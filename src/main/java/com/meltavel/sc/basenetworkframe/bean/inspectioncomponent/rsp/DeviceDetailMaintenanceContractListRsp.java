/*
 * Extends BaseCommonBean with a list of maintenance contracts, each holding a name, id, status,
 * start and end dates, and a community name and id. Every value is read-only text. Checking
 * whether a contract is current means parsing startDate and endDate and confirming that start <=
 * today <= end.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class DeviceDetailMaintenanceContractListRsp extends BaseCommonBean {
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        private String endDate;
        private String name;
        private String startDate;
        private String id;
        private String status;
        private String communityName;
        private String communityId;

        public String getEndDate() {
            return endDate;
        }

        public String getName() {
            return name;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getCommunityId() {
            return communityId;
        }
    }
}
