/*
 * Carries order counts grouped by state inside a single DataBean; data stays null until set, so
 * readers must check it before using the count getters.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class OrderHistoryCountRsp extends BaseCommonBean {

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

    public static class DataBean {

        /**
         * Stored on its own: nothing here sums the other four, so allCount can hold 10 while the
         * parts add up to 7.
         */
        public int allCount;
        public int sentCount;
        public int createdCount;
        public int acceptingCount;
        public int acceptedCount;

        public int getAllCount() {
            return allCount;
        }

        public int getSentCount() {
            return sentCount;
        }

        public int getCreatedCount() {
            return createdCount;
        }

        public int getAcceptingCount() {
            return acceptingCount;
        }

        public int getAcceptedCount() {
            return acceptedCount;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public void setSentCount(int sentCount) {
            this.sentCount = sentCount;
        }

        public void setCreatedCount(int createdCount) {
            this.createdCount = createdCount;
        }

        public void setAcceptingCount(int acceptingCount) {
            this.acceptingCount = acceptingCount;
        }

        public void setAcceptedCount(int acceptedCount) {
            this.acceptedCount = acceptedCount;
        }
    }
}
