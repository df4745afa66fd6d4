/*
 * Flat holder of five Strings and two lists of strings, reached either directly or through getters
 * and setters that each touch only one field. No value is checked, copied or defaulted.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req;

import java.io.Serializable;
import java.util.List;

/**
 * 创建维保合同
 */
public class CreatMaintenanceContractReq implements Serializable {


    public String areaId;
    /**
     * Start and end dates are text with no parsing, so their format and order are left to the
     * caller.
     */
    public String contractEndDate;
    public String contractName;
    public String contractStartDate;
    /**
     * Sits beside the other fields with no special handling; the class behaves the same whether id
     * is null or set.
     */
    public String id;
    /**
     * deviceList and imageList are stored by reference, so the getters return the caller's own
     * lists, or null if never set.
     */
    public List<String> deviceList;
    public List<String> imageList;


    public String getAreaId() {
        return areaId;
    }

    public String getContractEndDate() {
        return contractEndDate;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractStartDate() {
        return contractStartDate;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    public String getId() {
        return id;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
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

    public void setDeviceList(List<String> deviceList) {
        this.deviceList = deviceList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
