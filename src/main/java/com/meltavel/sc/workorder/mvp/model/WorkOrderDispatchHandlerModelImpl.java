/*
 * Finds users who can handle a work order and dispatches orders and complaints to a chosen
 * handler. Each call returns an rx Observable built through RxService.createApi and the matching
 * ApiInterface method with BaseConstant.currentApp2 and BaseConstant.IS_PROJECT_MODEL, then
 * RxUtil.handleRestfullResult. The class keeps no state, so the handler lists and the dispatch
 * calls can run in any order.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessDispatchReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessPermissionUserListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderHandlerUserRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import rx.Observable;

public class WorkOrderDispatchHandlerModelImpl implements WorkorderContract.WorkOrderDispatchHandlerModel {

    /**
     * orderId, businessTypeId and pagerequest are forwarded in that order to
     * getHandlerPermissionUserList.
     */
    @Override
    public Observable<BusinessPermissionUserListRsp> getHandlerPermissionUserList(String orderId, String businessTypeId, String pagerequest) {
        return RxService.createApi(ApiInterface.class)
                .getHandlerPermissionUserList(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,orderId,businessTypeId,pagerequest)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * The final argument is always the fixed string "ENABLE"; isRequestZzPage goes through as a
     * boolean between orderId and businessTypeId.
     */
    @Override
    public Observable<OrderHandlerUserRsp> getHandlerUserList(String orderId,boolean isRequestZzPage, String businessTypeId,String pagerequest) {
        return RxService.createApi(ApiInterface.class)
                .getHandlerUserList(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,orderId,isRequestZzPage,businessTypeId,"ENABLE")
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> putBusinessDispatch(BusinessDispatchReq request) {
        return RxService.createApi(ApiInterface.class)
                .putBusinessDispatch(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,request)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Sends the same ApiInterface.putComplaintDispatch call as
     * WorkOrdeDetailModelImpl.putComplaintOrderDispatch, with id before handlerId.
     */
    @Override
    public Observable<BaseCommonStringBean> putComplaintOrderDispatch(String id, String handlerId) {
        return RxService.createApi(ApiInterface.class)
                .putComplaintDispatch(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,id,handlerId)
                .compose(RxUtil.handleRestfullResult());
    }

}
