/*
 * Holds three string parameters (area id, business job id and chart type) as public fields with
 * matching getters and setters; nothing is validated or defaulted, so any field left unset stays
 * null.
 */
package com.meltavel.sc.basenetworkframe.bean.app.req;

public class AppDataReq {

    public String areaId;
    public String businessJobId;
    public String chartType;

    public String getAreaId() {
        return areaId;
    }

    public String getBusinessJobId() {
        return businessJobId;
    }

    public String getChartType() {
        return chartType;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setBusinessJobId(String businessJobId) {
        this.businessJobId = businessJobId;
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }
}
