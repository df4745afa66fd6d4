/*
 * Holds a reply with one data object of three integer counts, each of them 0 on a new instance
 * until set.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class BusinessWorkCountRsp extends BaseCommonBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * dealCount, dispatchCount and returnVisitCount are stored separately and never combined
         * here; a total such as 4 + 2 + 1 = 7 is up to the caller.
         */
        public int dealCount;
        public int dispatchCount;
        /**
         * A primitive int, so a missing value cannot be told apart from a real 0.
         */
        public int returnVisitCount;

        public int getDealCount() {
            return dealCount;
        }

        public void setDealCount(int dealCount) {
            this.dealCount = dealCount;
        }

        public int getDispatchCount() {
            return dispatchCount;
        }

        public void setDispatchCount(int dispatchCount) {
            this.dispatchCount = dispatchCount;
        }

        public int getReturnVisitCount() {
            return returnVisitCount;
        }

        public void setReturnVisitCount(int returnVisitCount) {
            this.returnVisitCount = returnVisitCount;
        }

    }
}
