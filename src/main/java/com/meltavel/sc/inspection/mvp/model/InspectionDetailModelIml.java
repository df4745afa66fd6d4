/*
 * Loads a patrol task's detail through ApiInterface.getPatrolTaskDetail, passing
 * BaseConstant.currentApp4 and IS_PROJECT_MODEL, then composes RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

/**
 * @desc  巡检详情模型
 */
public class InspectionDetailModelIml implements InspectionContract.InspectionDetailModel {


    /**
     * Although this reads a task detail, its first argument is a deviceId. It is passed with the
     * params Map straight through, with no keys added here.
     */
    @Override
    public Observable<PatrolTaskDetailRsp> getPatrolTaskDetail(String deviceId, Map params) {
        return RxService.createApi(ApiInterface.class)
                .getPatrolTaskDetail(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,deviceId,params)
                .compose(RxUtil.handleRestfullResult());
    }


}
