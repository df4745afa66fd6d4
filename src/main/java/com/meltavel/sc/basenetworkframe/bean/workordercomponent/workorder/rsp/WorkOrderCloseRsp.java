/*
 * Carries the list of close reasons. Each entry pairs a reason text with its reasonKey and a
 * select flag.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class WorkOrderCloseRsp extends BaseCommonBean {

    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        public String reason;
        public String reasonKey;
        /**
         * Starts false and has a setter, so a screen can mark the chosen reason on these same
         * objects; an entry built without a value for it stays unselected.
         */
        public boolean select;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getReasonKey() {
            return reasonKey;
        }

        public void setReasonKey(String reasonKey) {
            this.reasonKey = reasonKey;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

    }
}
