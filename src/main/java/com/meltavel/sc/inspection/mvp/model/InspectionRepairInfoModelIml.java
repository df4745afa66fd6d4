/*
 * Fetches one repair record's detail by id as an Observable, building the ApiInterface proxy per
 * call, prefixing BaseConstant.currentApp4 and BaseConstant.IS_PROJECT_MODEL, and composing
 * RxUtil.handleRestfullResult(); it keeps no state.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRepairDetailRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

/**
 * 巡检部件 维修记录信息
 */
public class InspectionRepairInfoModelIml implements InspectionContract.InspectionRepairInfoModel {
    /**
     * The id is forwarded unchecked; a null or empty id is left to the request layer.
     */
    @Override
    public Observable<DeviceDetailRepairDetailRsp> getDeviceDetailRepairDetail(String id) {
        //定义请求服务
        return RxService.createApi(ApiInterface.class).getDeviceDetailRepairDetail(BaseConstant.currentApp4,
                BaseConstant.IS_PROJECT_MODEL,id)
                .compose(RxUtil.handleRestfullResult());
    }

}
