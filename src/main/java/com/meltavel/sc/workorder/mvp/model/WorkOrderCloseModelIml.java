/*
 * Loads the reasons for closing a work order and submits the close, both as rx Observables. Both
 * calls are built by RxService.createApi and the ApiInterface call with BaseConstant.currentApp2
 * and BaseConstant.IS_PROJECT_MODEL, then composed with RxUtil.handleRestfullResult. No state is
 * kept, and nothing in the class requires fetching the reasons before the close is sent.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessCloseReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderCloseRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import rx.Observable;

public class WorkOrderCloseModelIml implements WorkorderContract.WorkOrderCloseModel{

    @Override
    public Observable<WorkOrderCloseRsp> getOrderCloseReasons(String orderId, boolean isCtx) {
        return RxService.createApi(ApiInterface.class)
                .getOrderCloseReasons(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Sends the same ApiInterface.putBusinessClose call as
     * WorkOrdeDetailModelImpl.putBusinessClose, with the BusinessCloseReq as its only
     * caller-supplied argument.
     */
    @Override
    public Observable<BaseCommonStringBean> putBusinessClose(String orderId, boolean isCtx, BusinessCloseReq request) {
        return RxService.createApi(ApiInterface.class)
                .putBusinessClose(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,request)
                .compose(RxUtil.handleRestfullResult());
    }
}
