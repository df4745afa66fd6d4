/*
 * Wraps a DataBean of three task counters in data, each a plain int with a getter and setter and
 * no derived totals.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class WorkTaskMyCreateDetailTaListRsp extends BaseCommonBean {

    /**
     * data : {"completeCount":0,"overdueCompleteCount":0,"unCompleteCount":0}
     */

    public DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The counters are ints, so an unset counter reads as 0. The class computes no total, so a
     * caller wanting one must add completeCount, overdueCompleteCount and unCompleteCount itself,
     * for example 3 + 1 + 2 = 6.
     */
    public static class DataBean {
        public int completeCount;
        public int overdueCompleteCount;
        public int unCompleteCount;

        public int getCompleteCount() {
            return completeCount;
        }

        public int getOverdueCompleteCount() {
            return overdueCompleteCount;
        }

        public int getUnCompleteCount() {
            return unCompleteCount;
        }

        public void setCompleteCount(int completeCount) {
            this.completeCount = completeCount;
        }

        public void setOverdueCompleteCount(int overdueCompleteCount) {
            this.overdueCompleteCount = overdueCompleteCount;
        }

        public void setUnCompleteCount(int unCompleteCount) {
            this.unCompleteCount = unCompleteCount;
        }
    }
}
