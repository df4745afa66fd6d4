/*
 * Reads a device's inspection history: a summary for a time window and a paged list of patrol task
 * items in that window. Both use an ApiInterface client from RxService.createApi with
 * BaseConstant.currentApp4 and IS_PROJECT_MODEL ahead of their arguments, then compose
 * RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceDetailPatrolTaskItemsTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailPatrolTaskItemsRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

/**
 * @desc 巡检维护Model层接口实现类
 */
public class InspectionCheckListModelIml implements InspectionContract.InspectionCheckListModel {


    /**
     * startTime and endTime pass through as strings in whatever format the caller built. Nothing
     * here parses them or checks that start precedes end.
     */
    @Override
    public Observable<DeviceDetailPatrolTaskItemsTimeRsp> getCheckSummary(String deviceId, String startTime, String endTime) {
        return RxService.createApi(ApiInterface.class)
                .getDeviceDetailPatrolTaskItemsTime(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,deviceId,startTime,endTime)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Arguments reach the API in this signature's order, followed by the literal "DEVICE" as a
     * final argument that callers cannot change.
     */
    @Override
    public Observable<DeviceDetailPatrolTaskItemsRsp> getDeviceDetailPatrolTaskItems(String deviceId, int pageNum, int pageSize, String startTime, String endTime) {
        return RxService.createApi(ApiInterface.class)
                .getDeviceDetailPatrolTaskItems(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,deviceId,pageNum,pageSize,startTime,endTime,"DEVICE")
                .compose(RxUtil.handleRestfullResult());
    }
}
