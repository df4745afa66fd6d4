/*
 * Maps a room list reply: each DataBean pairs an addressId with a display name. Neither level has
 * setters, so both fields stay as parsed.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class DevicesRoomRsp extends BaseCommonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String addressId;
        private String name;

        public String getAddressId() {
            return addressId;
        }

        public String getName() {
            return name;
        }
    }
}
