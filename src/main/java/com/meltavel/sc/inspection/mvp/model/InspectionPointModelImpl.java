/*
 * Wraps two point-management requests as Observables: deleting a point by device id, and fetching
 * a page of cards related to a device. Both build the ApiInterface proxy on each call, put
 * BaseConstant.currentApp4 and BaseConstant.IS_PROJECT_MODEL ahead of the caller's arguments, and
 * compose RxUtil.handleRestfullResult() so callers receive the mapped result type.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailCardRelationRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

/**
 * 巡检部件 点位管理详情
 */
public class InspectionPointModelImpl implements InspectionContract.InspectionPointModel {
    @Override
    public Observable<BaseCommonStringBean> deleteInsPoint(String deviceId) {
        //定义请求服务
        return RxService.createApi(ApiInterface.class).deleteInspoint(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,deviceId)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceDetailCardRelationRsp> getDeviceDetailCardRelation(String dturn, int page, int size) {

        // page and size go through unchanged; no range check or default is applied here.
        return RxService.createApi(ApiInterface.class)
                .getDeviceDetailCardRelation(BaseConstant.currentApp4,
                        BaseConstant.IS_PROJECT_MODEL, dturn, page, size)
                .compose(RxUtil.handleRestfullResult());

    }

}
