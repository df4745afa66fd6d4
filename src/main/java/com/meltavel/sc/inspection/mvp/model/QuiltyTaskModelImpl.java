/*
 * Groups the endpoints for quality check, recheck and rectification work. It covers three work
 * lists, three per-record downloads, a download count and three submissions. Every method follows
 * one pattern: get an ApiInterface from RxService.createApi, call one endpoint with
 * BaseConstant.currentApp4 and BaseConstant.IS_PROJECT_MODEL as the first two arguments, then
 * compose with RxUtil.handleRestfullResult. No fields are kept, so calls are independent of one
 * another. Several methods call an endpoint whose name differs from their own, which matters when
 * tracing a call into ApiInterface.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CheckTaskReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.RecheckTaskReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.RectificationTaskReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CheckWorkListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCountRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRecheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRectificationRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RecheckWorkListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RectifyWorkListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class QuiltyTaskModelImpl implements InspectionContract.QuiltyTaskModel {


    /**
     * The check, recheck and rectify list methods differ only in the endpoint they call. Each
     * forwards its String-to-String map untouched as the query values.
     */
    @Override
    public Observable<CheckWorkListRsp> getCheckWorkList(Map<String, String> map) {
        return  RxService.createApi(ApiInterface.class)
                .getCheckWorkList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Delegates to getDownloadQualityCheck, not an endpoint named getDownloadCheck. The recordId
     * is passed through without validation.
     */
    @Override
    public Observable<DownloadCheckRsp> getDownloadCheck(String recordId) {
        return RxService.createApi(ApiInterface.class)
                .getDownloadQualityCheck(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, recordId)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * All eight strings go to getQualityDownloadCount positionally, in the order taskId, caseId,
     * planId, startTime, endTime, stageName, personId, type. Swapping two arguments of the same
     * type still compiles but sends the wrong filter.
     */
    @Override
    public Observable<DownloadCountRsp> getDownloadCount(String taskId,
                                                         String caseId,
                                                         String planId,
                                                         String startTime,
                                                         String endTime,
                                                         String stageName,
                                                         String personId,
                                                         String type) {
        // Any of the eight values may be null or empty here; this method does no checks and leaves
        // that to the endpoint.
        return RxService.createApi(ApiInterface.class)
                .getQualityDownloadCount(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,
                        taskId,caseId,planId,startTime,endTime,stageName,
                        personId,type)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * The rechecttId parameter goes straight to getDownloadRecheck; its spelling only affects this
     * signature, not the call.
     */
    @Override
    public Observable<DownloadRecheckRsp> getDownloadRecheck(String rechecttId) {
        return RxService.createApi(ApiInterface.class)
                .getDownloadRecheck(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, rechecttId)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Fetches one rectification record by id through getDownloadRectification, using the same
     * prefix arguments as the other calls.
     */
    @Override
    public Observable<DownloadRectificationRsp> getDownloadRectification(String rectificationId) {
        return RxService.createApi(ApiInterface.class)
                .getDownloadRectification(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, rectificationId)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Recheck work list; uses the same map contract as getCheckWorkList.
     */
    @Override
    public Observable<RecheckWorkListRsp> getRecheckWorkList(Map<String, String> map) {
        return  RxService.createApi(ApiInterface.class)
                .getRecheckWorkList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Rectify work list; uses the same map contract as getCheckWorkList.
     */
    @Override
    public Observable<RectifyWorkListRsp> getRectifyWorkList(Map<String, String> map) {
        return  RxService.createApi(ApiInterface.class)
                .getRectifyWorkList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Submits a check result through the putQualityCheck endpoint. The method name putCheckTask
     * does not match the endpoint name.
     */
    @Override
    public Observable<BaseCommonStringBean> putCheckTask(CheckTaskReq checkTaskReq) {
        return RxService.createApi(ApiInterface.class)
                .putQualityCheck(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, checkTaskReq)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Submits a recheck result; the caller gets a BaseCommonStringBean after handleRestfullResult.
     */
    @Override
    public Observable<BaseCommonStringBean> putRecheckTask(RecheckTaskReq recheckTaskReq) {
        return RxService.createApi(ApiInterface.class)
                .putRecheckTask(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, recheckTaskReq)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Submits a rectification result with the same prefix arguments and result handling as the
     * other two submissions.
     */
    @Override
    public Observable<BaseCommonStringBean> putRectificationTask(RectificationTaskReq rectificationTaskReq) {
        return RxService.createApi(ApiInterface.class)
                .putRectificationTask(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, rectificationTaskReq)
                .compose(RxUtil.handleRestfullResult());
    }


}
