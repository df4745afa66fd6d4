/*
 * Provides a device's repair-record list and its time summary, each as a single request through
 * the ApiInterface proxy with BaseConstant.currentApp4 and BaseConstant.IS_PROJECT_MODEL in front
 * and RxUtil.handleRestfullResult() composed on. The class holds no state.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRepairRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRepairTimeRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

/**
 * 巡检部件 维修记录
 */
public class InspectionRepairListModelIml implements InspectionContract.InspectionRepairListModel {
    /**
     * page and size arrive as strings and are sent as such; no parsing or bounds check happens
     * here.
     */
    @Override
    public Observable<DeviceDetailRepairRsp> getDeviceDetailRepair(String type, String page, String size, String id, String interval, String deviceId) {
        //定义请求服务
        return RxService.createApi(ApiInterface.class).getDeviceDetailRepair(BaseConstant.currentApp4,
                BaseConstant.IS_PROJECT_MODEL, type, page,
                size, id, interval, deviceId)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Argument order differs from the parameter order: the request receives id first, then time
     * and time1, then devicename.
     */
    @Override
    public Observable<DeviceDetailRepairTimeRsp> getRepairSummary(String time, String time1, String id,String devicename) {

        //定义请求服务
        return RxService.createApi(ApiInterface.class).getDeviceDetailRepairTime(BaseConstant.currentApp4,
                BaseConstant.IS_PROJECT_MODEL,id,time,time1,devicename)
                .compose(RxUtil.handleRestfullResult());
    }
}
