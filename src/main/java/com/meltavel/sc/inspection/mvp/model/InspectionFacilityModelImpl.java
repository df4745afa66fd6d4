/*
 * Wraps the calls for a single facility, each keyed by a device id: alarm data for a date,
 * deletion, detail, discarding, and live running data. Each method creates an ApiInterface proxy
 * through RxService.createApi with no explicit base URL. It passes BaseConstant.currentApp4 and
 * BaseConstant.IS_PROJECT_MODEL as the first two arguments ahead of the device values. The result
 * is composed with RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.DeviceDiscardReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceAlarmRealRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceRealTimeDataRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class InspectionFacilityModelImpl implements InspectionContract.InspectionFacilityModel {
    @Override
    public Observable<DeviceAlarmRealRsp> getDeviceAlarmRunData(String deviceId,String date) {
        // This call takes a date, while getDeviceRunData below takes only the device id and calls
        // a different endpoint.
        return RxService.createApi(ApiInterface.class)
                .getDeviceAlarmRunData(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, deviceId, date).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> getDeviceDelete(String deviceId) {
        // Despite the get prefix, this issues the deleteDevice request.
        return RxService.createApi(ApiInterface.class)
                .deleteDevice(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, deviceId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceDetailRsp> getDeviceDetail(String deviceId) {
        return RxService.createApi(ApiInterface.class)
                .getDeviceDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, deviceId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> getDeviceDiscard(DeviceDiscardReq deviceDiscardReq,String  deviceId) {
        // The parameters arrive as request then id but go to putDeviceDiscard as id then request;
        // keep that order if either signature changes.
        return RxService.createApi(ApiInterface.class)
                .putDeviceDiscard(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, deviceId, deviceDiscardReq).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceRealTimeDataRsp> getDeviceRunData(String deviceId) {
        // This reads real-time data through getDeviceDetailRealTimeData, not the alarm endpoint
        // used above.
        return RxService.createApi(ApiInterface.class)
                .getDeviceDetailRealTimeData(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, deviceId).compose(RxUtil.handleRestfullResult());
    }

}
