/*
 * Extends BaseCommonBean with a list of build-record rows. Each row carries an apply time, build
 * and check status codes with their display names, dates, household name, id, phone and address,
 * all as read-only text.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class BuildManageListRsp extends BaseCommonBean {
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        private String applyTime;
        private String buildStatus;
        private String buildStatusName;
        private String checkResult;
        private String checkStatus;
        private String checkStatusName;
        private String endDate;
        /**
         * Spelled houseHoldName, unlike householdName in BuildManageDetailRsp, so the two are
         * distinct properties. Renaming either one breaks any binding by field name.
         */
        private String houseHoldName;
        /**
         * id is text here, so code that passes it on as a number must parse it first.
         */
        private String id;
        private String phone;
        private String showAddress;
        private String startDate;

        public String getApplyTime() {
            return applyTime;
        }

        public String getBuildStatus() {
            return buildStatus;
        }

        public String getBuildStatusName() {
            return buildStatusName;
        }

        public String getCheckResult() {
            return checkResult;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getCheckStatusName() {
            return checkStatusName;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getHouseHoldName() {
            return houseHoldName;
        }

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getShowAddress() {
            return showAddress;
        }

        public String getStartDate() {
            return startDate;
        }
    }
}
