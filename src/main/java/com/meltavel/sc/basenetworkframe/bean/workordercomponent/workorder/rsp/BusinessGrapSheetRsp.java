/*
 * Holds the parsed reply of a call that answers with a single status object: the data field
 * carries one DataBean with a result flag and a description, and the getters read them with no
 * checks.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class BusinessGrapSheetRsp extends BaseCommonBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Starts false on a new instance, so a reply that never sets it reads as false.
         */
        public boolean result;
        public String resultDesc;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public String getResultDesc() {
            return resultDesc;
        }

        public void setResultDesc(String resultDesc) {
            this.resultDesc = resultDesc;
        }

    }
}
