/*
 * Reads an exam paper, starts an exam and submits answers through ApiInterface. Each call uses
 * BaseConstant.currentApp6 and IS_PROJECT_MODEL, and its Observable passes through
 * RxUtil.handleRestfullResult(). The class holds no state and enforces no order, so any sequence
 * between detail, start and submit is left to the caller.
 */
package com.meltavel.sc.oacomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineExamDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.req.OnLineExamReq;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.Observable;

public class OnLineExamDetailModelImpl implements AppContract.OnLineExamDetailModel {
    @Override
    public Observable<OnLineExamDetailRsp> getPagerDetail(String ticket, boolean isRefresh, Map params) {
        // The contract method is getPagerDetail, while the ApiInterface method it calls is
        // getPaperDetail, so both names lead to this request.
        return RxService.createApi(ApiInterface.class).
                getPaperDetail(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,params).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> getStartExam(String ticket, boolean isRefresh, Map params) {
        // Its result type is BaseCommonStringBean, not the BaseCommonBean that postSubmitExam
        // returns, so callers handle the two responses as different types.
        return RxService.createApi(ApiInterface.class).
                getStartExam(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,params).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> postSubmitExam(String ticket, boolean isRefresh, OnLineExamReq req) {
        // The OnLineExamReq object is sent unchanged as the third argument; this method builds no
        // part of it.
        return RxService.createApi(ApiInterface.class).
                postSubmitExam(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,req).compose(RxUtil.handleRestfullResult());
    }

}
