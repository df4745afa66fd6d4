/*
 * Pairs a project id and name with a list of ChargeBean records, which are read and written
 * through plain accessors or the public fields. Unlike the other beans in this package, it does
 * not implement Serializable, so writing an instance with an ObjectOutputStream throws
 * NotSerializableException.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.util.List;

public class SearchBean {
    public String projectId;
    public String projectName;
    public List<ChargeBean> chargeBeanList;

    public List<ChargeBean> getChargeBeanList() {
        return chargeBeanList;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setChargeBeanList(List<ChargeBean> chargeBeanList) {
        this.chargeBeanList = chargeBeanList;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
