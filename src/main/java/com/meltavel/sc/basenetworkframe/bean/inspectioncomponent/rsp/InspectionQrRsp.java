/*
 * Maps the QR check reply: data holds deviceId, relationId and a valid flag. Because valid is a
 * primitive, a reply without it reads as false.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class InspectionQrRsp extends BaseCommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String deviceId;
        private String relationId;
        private boolean valid;

        public String getDeviceId() {
            return deviceId;
        }

        public String getRelationId() {
            return relationId;
        }

        public boolean isValid() {
            return valid;
        }
    }
}
