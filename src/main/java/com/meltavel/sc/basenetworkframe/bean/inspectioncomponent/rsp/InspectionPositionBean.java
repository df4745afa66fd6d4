package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

/**
 * One inspection position, as the position lists of {@link InspectionPositionRsp} carry it.
 */
public class InspectionPositionBean extends InspectionPositionRsp.ListDataBean {
}
