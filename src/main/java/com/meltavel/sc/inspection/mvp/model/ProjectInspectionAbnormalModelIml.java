/*
 * Loads the unnormal patrol task list by passing a caller-built parameter map to
 * getPatrolTaskUnnormalList with currentApp4 and IS_PROJECT_MODEL.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskUnnormalListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class ProjectInspectionAbnormalModelIml implements InspectionContract.ProjectInspectionAbnormalModel {
    /**
     * No paging defaults are added here, so page index and size, if needed, must already be in
     * params.
     */
    @Override
    public Observable<PatrolTaskUnnormalListRsp> getPatrolTaskUnnormalList(Map params) {
        return RxService.createApi(ApiInterface.class)
                .getPatrolTaskUnnormalList(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,params).compose(RxUtil.handleRestfullResult());
    }
}
