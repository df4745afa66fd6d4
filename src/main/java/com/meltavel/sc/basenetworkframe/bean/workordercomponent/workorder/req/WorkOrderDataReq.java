/*
 * Holds the filters for a work-order data query: the area and region ids, a job id, a chart type,
 * a query date type, and a start and end date. All are strings read and written directly or
 * through plain accessors, with no parsing or checks.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req;

/**
 * Every field starts null, and unset filters are passed on as null.
 */
public class WorkOrderDataReq {
    /**
     * 区域ID
     */
    public String areaId;
    /**
     * 工单类型
     */
    public String businessJobId;
    /**
     * 工单类型
     */
    public String chartType;
    /**
     * 时间范围
     */
    public String endDate;
    /**
     * 查询数据的时间范围
     */
    public String queryDateType;
    /**
     * 区域Id
     */
    public String regionId;
    /**
     * 时间范围
     */
    public String startDate;

    public String getAreaId() {
        return areaId;
    }

    public String getBusinessJobId() {
        return businessJobId;
    }

    public String getChartType() {
        return chartType;
    }

    /**
     * The two dates are separate strings. The class neither parses them nor checks that startDate
     * comes before endDate, so an inverted or malformed range passes through unchanged.
     */
    public String getEndDate() {
        return endDate;
    }

    public String getQueryDateType() {
        return queryDateType;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getStartDate() {
        return startDate;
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

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Set independently of startDate and endDate; nothing here reconciles a date-type choice with
     * explicit dates when both are given.
     */
    public void setQueryDateType(String queryDateType) {
        this.queryDateType = queryDateType;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
