/*
 * Wraps a single data object that has no fields and, unlike the neighbouring replies, extends no
 * common base class.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

public class DeviceDetailMaintenanceLastTimeRsp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
