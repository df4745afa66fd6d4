/*
 * Backs work order detail with rx Observable calls for reading an order, its business types and
 * pay types, and for cash payment, closing, dispatching, changing the business type and
 * dispatching a complaint. Every method makes a new ApiInterface through RxService.createApi and
 * passes BaseConstant.currentApp2 and BaseConstant.IS_PROJECT_MODEL before its own arguments. It
 * then composes RxUtil.handleRestfullResult. The class has no fields, so nothing is cached between
 * calls.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CashPayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CashPayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.PayTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessCloseReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessDispatchReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeUpdateRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import rx.Observable;

public class WorkOrdeDetailModelImpl implements WorkorderContract.WorkOrdeDetailModel {

    @Override
    public Observable<BusinessDetailRsp> getBusinessDetail(String orderId) {
        return RxService.createApi(ApiInterface.class)
                .getBusinessDetail(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,orderId)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Uses the same two-argument ApiInterface.getBusinessType call as
     * WorkOrderCreatModelIml.getBusinessType.
     */
    @Override
    public Observable<BusinessTypeRsp> getBusinessType(String orderId, boolean isCtx) {
        return RxService.createApi(ApiInterface.class)
                .getBusinessType(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * The string literal is fixed and sent between IS_PROJECT_MODEL and orderId on every call; it
     * does not come from the caller, so changing it affects every pay type lookup made through
     * this model.
     */
    @Override
    public Observable<PayTypeRsp> getPayType(String orderId) {
        return RxService.createApi(ApiInterface.class)
                .getPayType(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,"tsp",orderId)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * The CashPayReq is forwarded whole; the response type is CashPayRsp, while the other write
     * calls in this class return BaseCommonStringBean or BusinessTypeUpdateRsp.
     */
    @Override
    public Observable<CashPayRsp> postCashPay(CashPayReq request) {
        return RxService.createApi(ApiInterface.class)
                .postCashPay(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,request)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Sends the same ApiInterface.putBusinessClose call as
     * WorkOrderCloseModelIml.putBusinessClose.
     */
    @Override
    public Observable<BaseCommonStringBean> putBusinessClose(BusinessCloseReq request) {
        return RxService.createApi(ApiInterface.class)
                .putBusinessClose(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,request)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> putBusinessDispatch(BusinessDispatchReq request) {
        return RxService.createApi(ApiInterface.class)
                .putBusinessDispatch(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,request)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * orderId, typeId and note are all Strings passed in that order, so swapping typeId and note
     * at a call site would compile without error.
     */
    @Override
    public Observable<BusinessTypeUpdateRsp> putBusinessTypeUpdate(String orderId, String typeId, String note) {
        return RxService.createApi(ApiInterface.class)
                .putBusinessTypeUpdate(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,orderId,typeId,note)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Forwards to ApiInterface.putComplaintDispatch, whose name differs from this method's; id
     * goes before handlerId.
     */
    @Override
    public Observable<BaseCommonStringBean> putComplaintOrderDispatch(String id, String handlerId) {
        return RxService.createApi(ApiInterface.class)
                .putComplaintDispatch(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,id,handlerId)
                .compose(RxUtil.handleRestfullResult());
    }
}
