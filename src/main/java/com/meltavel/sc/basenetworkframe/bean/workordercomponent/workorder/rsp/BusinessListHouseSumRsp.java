/*
 * Carries a reply with three integer counts under one data object. Each count is a primitive int,
 * so a fresh DataBean reads 0 for any count that was never set.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class BusinessListHouseSumRsp extends BaseCommonBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * lrCount, ucCount and complaintCount are independent; no getter derives a total, so a
         * caller that needs one adds them, e.g. 2, 3 and 1 give 6.
         */
        public int lrCount;
        public int ucCount;
        public int complaintCount;

        public int getLrCount() {
            return lrCount;
        }

        public void setLrCount(int lrCount) {
            this.lrCount = lrCount;
        }

        public int getUcCount() {
            return ucCount;
        }

        public void setUcCount(int ucCount) {
            this.ucCount = ucCount;
        }

        public int getComplaintCount() {
            return complaintCount;
        }

        public void setComplaintCount(int complaintCount) {
            this.complaintCount = complaintCount;
        }

    }
}
