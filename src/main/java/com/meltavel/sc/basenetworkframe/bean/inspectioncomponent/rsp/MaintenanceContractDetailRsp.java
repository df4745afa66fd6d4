/*
 * Holds the reply for a maintenance contract's detail: an md5 string and a DataBean. The DataBean
 * carries the contract's id and name, its start and end dates as strings, and lists of device and
 * image strings, none of which is parsed or checked.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class MaintenanceContractDetailRsp extends BaseCommonBean {

    /**
     * Null until set, so callers must check it before reading contract fields.
     */
    public DataBean data;
    public String md5;

    public DataBean getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public static class DataBean {

        /**
         * Dates are kept as raw strings; nothing here parses them or checks that start comes
         * before end.
         */
        public String contractEndDate;
        public String contractName;
        public String contractStartDate;
        public String id;
        public List<String> deviceList;
        public List<String> imageList;

        public String getContractEndDate() {
            return contractEndDate;
        }

        public String getContractName() {
            return contractName;
        }

        public String getContractStartDate() {
            return contractStartDate;
        }

        /**
         * Declared to return List<?>, so callers get elements as Object and must cast them to
         * String themselves, even though the field and setter use List<String>.
         */
        public List<?> getDeviceList() {
            return deviceList;
        }

        public String getId() {
            return id;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public void setContractEndDate(String contractEndDate) {
            this.contractEndDate = contractEndDate;
        }

        public void setContractName(String contractName) {
            this.contractName = contractName;
        }

        public void setContractStartDate(String contractStartDate) {
            this.contractStartDate = contractStartDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDeviceList(List<String> deviceList) {
            this.deviceList = deviceList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }
    }
}
