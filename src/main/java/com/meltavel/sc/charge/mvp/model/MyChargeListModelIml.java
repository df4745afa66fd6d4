/*
 * Serves the charge order lists and payments: paid and unpaid order pages, pay types and projects
 * for filters, cash and code payments, and order cancellation. Every call builds ApiInterface
 * through RxService and composes the response with RxUtil.handleRestfullResult. getProjectsList
 * passes BaseConstant.currentApp0 and the rest pass BaseConstant.currentApp3, each together with
 * BaseConstant.IS_PROJECT_MODEL. The class keeps no fields, so paging state such as the current
 * page stays with the caller.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CashPayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CodePayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CashPayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CodePayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.PayTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.UnChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import rx.Observable;

public class MyChargeListModelIml implements ChargeContract.MyChargeListModel {
    @Override
    public Observable<UnChargeOrderRsp> getChargePayedOrderList(String value, boolean search, int page, int pageSize, String type, String createTime, String keyword) {
        // After the two constants, the request carries page, pageSize, type, createTime and
        // keyword in that order. Page numbering is whatever the caller passes.
        return RxService.createApi(ApiInterface.class).getChargePayedOrderList(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL, page, pageSize, type, createTime, keyword).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<PayTypeRsp> getPayType(String projectType, String projectId) {
        return RxService.createApi(ApiInterface.class).getPayType(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL, projectType, projectId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<ProjectsListRsp> getProjectsList(String projectType, boolean all) {
        return RxService.createApi(ApiInterface.class).getProjectsList(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<UnChargeOrderRsp> getUnChargeOrderList(String projectType, boolean all, int page, int pageSize, String createTime) {
        // The unpaid list sends page, pageSize and createTime after the constants, so a call with
        // page 2 and pageSize 10 asks for the second page of ten.
        return RxService.createApi(ApiInterface.class).getUnChargeOrderList(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL, page, pageSize, createTime).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<CashPayRsp> postCashPay(CashPayReq reqBean) {
        // Cash and code payments post their request beans unchanged and return CashPayRsp and
        // CodePayRsp respectively.
        return RxService.createApi(ApiInterface.class).postCashPay(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,reqBean).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<CodePayRsp> postCodePay(CodePayReq reqBean) {
        return RxService.createApi(ApiInterface.class).postCodePay(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL, reqBean).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> putCancleChargeOrder(String id) {
        // Cancels by id through the same ApiInterface call as
        // MyChargeDetailModelImpl.putCancleChargeOrder.
        return RxService.createApi(ApiInterface.class).putCancleChargeOrder(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,id).compose(RxUtil.handleRestfullResult());
    }
}
