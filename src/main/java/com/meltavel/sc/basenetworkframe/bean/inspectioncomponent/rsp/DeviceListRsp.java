package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.io.Serializable;
import java.util.List;

public class DeviceListRsp extends BaseCommonBean implements Serializable {
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean implements Serializable {
        private String address;
        private String deviceCategoryIcon;
        private String deviceName;
        private String id;
        private String providerKey;
        private String serialNumber;
        private String status;

        public String getAddress() {
            return address;
        }

        public String getDeviceCategoryIcon() {
            return deviceCategoryIcon;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getId() {
            return id;
        }

        public String getProviderKey() {
            return providerKey;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getStatus() {
            return status;
        }
    }
}
