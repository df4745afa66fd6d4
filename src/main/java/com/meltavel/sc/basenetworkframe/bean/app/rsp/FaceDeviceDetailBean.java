/*
 * Wraps a device detail answer: the shared response fields plus one nested Data object. Data's
 * fields are private and have only getters, so from outside the class they can be filled only by
 * reflection, which is how a JSON parser sets them.
 */
package com.meltavel.sc.basenetworkframe.bean.app.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class FaceDeviceDetailBean extends BaseCommonBean {
    /**
     * getData returns null while this is unset, so chaining into Data needs a null check first.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int areaId;
        private String areaName;
        private String deviceName;
        private String regionName;
        private boolean bind;

        public int getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getRegionName() {
            return regionName;
        }

        public boolean isBind() {
            return bind;
        }
    }
}
