/*
 * Response carrying two task counts, patrol and quality, as strings; callers needing numbers must
 * parse them, and a missing count reads as null, not zero.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class QualityTaskCountRsp extends BaseCommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String patrolTaskNum;
        private String qualityTaskNum;

        public String getPatrolTaskNum() {
            return patrolTaskNum;
        }

        public String getQualityTaskNum() {
            return qualityTaskNum;
        }
    }
}
