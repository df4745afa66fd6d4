/*
 * Holds a reply whose data object sums up one person's scores: statistic info, satisfaction,
 * evaluation count, head image url, id and name, plus an admin flag. Every value is stored and
 * returned unchanged.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class BusinessAdminScoreRsp extends BaseCommonBean {

    /**
     * Stays null until set, and every score field is reached through it, so a null check comes
     * first.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The statistic info, satisfaction and evaluation count are all Strings, not numbers.
         * Sorting or arithmetic on them needs parsing first, and that parsing must cope with null
         * or non-numeric text. For example, "10" sorts before "9" as text.
         */
        public String adminScoreStatisticInfo;
        public String degreeOfSatisfaction;
        public String evaluateCount;
        public String headUrl;
        public String id;
        public String name;
        /**
         * The only primitive field here, so it reads false when never set, while every String
         * field reads null instead.
         */
        public boolean admin;

        public String getAdminScoreStatisticInfo() {
            return adminScoreStatisticInfo;
        }

        public void setAdminScoreStatisticInfo(String adminScoreStatisticInfo) {
            this.adminScoreStatisticInfo = adminScoreStatisticInfo;
        }

        public String getDegreeOfSatisfaction() {
            return degreeOfSatisfaction;
        }

        public void setDegreeOfSatisfaction(String degreeOfSatisfaction) {
            this.degreeOfSatisfaction = degreeOfSatisfaction;
        }

        public String getEvaluateCount() {
            return evaluateCount;
        }

        public void setEvaluateCount(String evaluateCount) {
            this.evaluateCount = evaluateCount;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isAdmin() {
            return admin;
        }

        public void setAdmin(boolean admin) {
            this.admin = admin;
        }

    }
}
