/*
 * Wraps the detail and handling requests for attendance applications. Each method gets an
 * ApiInterface from RxService.createApi and sends BaseConstant.currentApp5 and
 * BaseConstant.IS_PROJECT_MODEL, followed by the caller's id or map. It then returns the
 * Observable composed with RxUtil.handleRestfullResult. The class keeps no state.
 */
package com.meltavel.sc.oacomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.Observable;

public class OAAttendanceApplyDetailModelImpl implements AppContract.OAAttendanceApplyDetailModel {

    /**
     * id is passed as the third argument with no check, and the response is a
     * WorkFlowApplyDetailRsp.
     */
    @Override
    public Observable<WorkFlowApplyDetailRsp> getWorkflowDetail(String appKey, boolean isProjectModel, String id) {
        return RxService.createApi(ApiInterface.class)
                .getWorkflowDetail(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL,id)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Uses the same id-based request as getWorkflowDetail but calls getClockFillCardDetail and
     * yields an AttendanceApplyDetailRsp.
     */
    @Override
    public Observable<AttendanceApplyDetailRsp> getClockFillCardDetail(String appKey, boolean isProjectModel, String id) {
        return RxService.createApi(ApiInterface.class)
                .getClockFillCardDetail(BaseConstant.currentApp5,BaseConstant.IS_PROJECT_MODEL,id)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Sends the caller's map unchanged through putWorkflowHandle.
     */
    @Override
    public Observable<BaseCommonBean> putWorkflowHandle(String appKey, boolean isProjectModel, Map map) {
        return RxService.createApi(ApiInterface.class)
                .putWorkflowHandle(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

}
