/*
 * Presenter for the work-order detail screen, covering detail loading, the channel and type
 * change, the charge sheet's pay types and cash payment, close-style status changes, and two
 * dispatch paths. Each method turns one model call into a subscription registered with the
 * inherited mRxManager and forwards the successful result unchanged to its mView callback.
 * Failures are routed the same way in every method: an ApiException goes to mView.showError and
 * anything else only to the log. The class holds no fields, so the calls are independent of one
 * another; the only state involved is the inherited model, view and subscription manager.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CashPayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CashPayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.PayTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessCloseReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessDispatchReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeUpdateRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import rx.functions.Action1;

/**
 * 工单详情大项
 */
public class WorkOrderDetailPresenterImpl extends WorkorderContract.WorkOrderDetailPresenter{
    /**
     * Empty: detail data is fetched only when the view calls getBusinessDetail with an order id.
     */
    @Override
    public void onStart() {

    }

    /**
     * 物业业务（新）-报事报修-工单详情-工单详情
     * @param orderId
     */
    @Override
    public void getBusinessDetail(String orderId) {
        // The orderId goes to the model as given; a null or blank id is not rejected here.
        mRxManager.add(mModel.getBusinessDetail(orderId).subscribe(new Action1<BusinessDetailRsp>() {
            @Override
            public void call(BusinessDetailRsp businessDetailRsp) {
                mView.showGetBusinessDetail(businessDetailRsp);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // As in every method, a failure of any other type leaves the view without a
                // callback, so nothing here tells the view that the load ended.
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    /**
     * 物业业务（新）-报事报修-工单详情-工单详情-渠道修改-tab列表
     */
    @Override
    public void getBusinessType() {
        // The contract method takes no arguments, yet the model is called with
        // BaseConstant.currentApp2 and true, so both values are fixed for this screen; the create
        // presenter calls a no-argument model overload instead.
        mRxManager.add(mModel.getBusinessType(BaseConstant.currentApp2,true).subscribe(new Action1<BusinessTypeRsp>() {
            @Override
            public void call(BusinessTypeRsp businessTypeRsp) {
                mView.showGetBusinessType(businessTypeRsp);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    /**
     * 物业业务（新）-报事报修-工单详情-收费单-获取付款方式
     * @param orderId
     */
    @Override
    public void getPayType(String orderId) {
        // Pay types are requested per order id, so the returned list belongs to the order whose id
        // was passed.
        mRxManager.add(mModel.getPayType(orderId).subscribe(new Action1<PayTypeRsp>() {
            @Override
            public void call(PayTypeRsp payTypeRsp) {
                mView.showGetPayType(payTypeRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    /**
     *工单详情-收费单-工单现金收费
     * @param cashPayReq
     */
    @Override
    public void postCashPay(CashPayReq cashPayReq) {
        // Unlike most calls here, the success type is a dedicated CashPayRsp rather than the
        // generic string bean, and it is handed to showPostCashPay unread.
        mRxManager.add(mModel.postCashPay(cashPayReq).subscribe(new Action1<CashPayRsp>() {
            @Override
            public void call(CashPayRsp cashPayRsp) {
                mView.showPostCashPay(cashPayRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    /**
     *物业业务（新）-报事报修-工单详情-退回/关闭/确认/回访
     * @param businessCloseReq
     */
    @Override
    public void putBusinessClose(BusinessCloseReq businessCloseReq) {
        // Which status action runs depends wholly on the contents of BusinessCloseReq, since this
        // method adds nothing to the request.
        mRxManager.add(mModel.putBusinessClose(businessCloseReq).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showPutBusinessClose(baseCommonStringBean);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    /**
     * 物业业务（新）-报事报修-工单详情-工单详情-工单指派
     * @param businessDispatchReq
     */
    @Override
    public void putBusinessDispatch(BusinessDispatchReq businessDispatchReq) {
        // Same body as putBusinessDispatch in the other two presenters; keep them in step.
        mRxManager.add(mModel.putBusinessDispatch(businessDispatchReq).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showPutBusinessDispatch(baseCommonStringBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    /**
     * 物业业务（新）-报事报修-工单详情-工单详情-渠道修改
     * @param orderId  orderId
     * @param businessChannel 工单渠道
     * @param businessTypeId  投诉来源 id
     */
    @Override
    public void putBusinessTypeUpdate(String orderId, String businessChannel, String businessTypeId) {
        // The three strings are passed positionally in parameter order; since all are String,
        // swapping businessChannel and businessTypeId would still compile.
        mRxManager.add(mModel.putBusinessTypeUpdate(orderId,businessChannel,businessTypeId).subscribe(new Action1<BusinessTypeUpdateRsp>() {
            @Override
            public void call(BusinessTypeUpdateRsp businessTypeUpdateRsp) {
                mView.showPutBusinessTypeUpdate(businessTypeUpdateRsp);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    /**
     * 物业业务（新）-投诉管理-我的工单-工单详情-派单
     * @param orderId
     * @param userId
     */
    @Override
    public void putComplaintOrderDispatch(String orderId, String userId) {
        // A separate dispatch path that takes bare ids instead of a BusinessDispatchReq. It has
        // its own callback, showPutComplaintOrderDispatch, so the view can tell its result apart
        // from putBusinessDispatch.
        mRxManager.add(mModel.putComplaintOrderDispatch(orderId,userId).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showPutComplaintOrderDispatch(baseCommonStringBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }
}
