/*
 * Serves the charge list screen: it loads projects, unpaid and paid order pages and payment types,
 * cancels an order, and posts cash or code payments. Each method is a one-step pipe from the
 * inherited model's Observable to one view callback, with the subscription registered in
 * mRxManager. The project and order-list requests supply BaseConstant values and a true flag ahead
 * of the caller's arguments, so the caller never passes those. An ApiException goes to showError,
 * and any other throwable is only logged.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CashPayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CodePayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CashPayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CodePayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.PayTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.UnChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import rx.functions.Action1;

public class MyChargeListPresenterIml extends ChargeContract.MyChargeListPresenter {
    /**
     * Nothing runs on start; each request is triggered by an explicit call.
     */
    @Override
    public void onStart() {

    }

    /**
     * Takes no arguments: the model call is built from BaseConstant.currentApp2 and true rather
     * than from caller input.
     */
    @Override
    public void getProjectsList() {
        mRxManager.add(mModel.getProjectsList(BaseConstant.currentApp2,true).subscribe(new Action1<ProjectsListRsp>() {
            @Override
            public void call(ProjectsListRsp rsp) {
                mView.showGetProjectsList(rsp);
            }
        }, new Action1<Throwable>() {
            // The cast relies on the instanceof check above. Other throwables go to LogUtils.e
            // with their message, and the view is not told.
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Paging and the id come from the caller, while BaseConstant.currentApp3 and true are supplied
     * here ahead of them.
     */
    @Override
    public void getUnChargeOrderList(int page, int pagesize, String id) {
        mRxManager.add(mModel.getUnChargeOrderList(BaseConstant.currentApp3,true,page, pagesize, id).subscribe(new Action1<UnChargeOrderRsp>() {
            @Override
            public void call(UnChargeOrderRsp rsp) {
                mView.showGetUnChargeOrderList(rsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Uses the same BaseConstant.currentApp3 and true prefix and, like getUnChargeOrderList,
     * delivers to showGetUnChargeOrderList. A view that issues both requests must therefore keep
     * track of which list it last asked for.
     */
    @Override
    public void getChargePayedOrderList(int page, int pagesize, String communityOldId,String houseOldId,String name) {
        mRxManager.add(mModel.getChargePayedOrderList(BaseConstant.currentApp3,true,page, pagesize, communityOldId,houseOldId,name).subscribe(new Action1<UnChargeOrderRsp>() {
            @Override
            public void call(UnChargeOrderRsp rsp) {
                mView.showGetUnChargeOrderList(rsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Unlike the paged lists, this passes only the two ids, with no BaseConstant values.
     */
    @Override
    public void getPayType(String communityOldId, String houseOldId) {
        mRxManager.add(mModel.getPayType(communityOldId,houseOldId).subscribe(new Action1<PayTypeRsp>() {
            @Override
            public void call(PayTypeRsp rsp) {
                mView.showGetPayType(rsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Same cancel call and view method as in the detail presenter; the list is not reloaded here
     * after a cancel.
     */
    @Override
    public void putCancleChargeOrder(String workOrderId) {
        mRxManager.add(mModel.putCancleChargeOrder(workOrderId).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showPutCancleChargeOrder(baseCommonStringBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * The cash payment request is forwarded unchanged and the CashPayRsp is shown as returned. A
     * failure other than ApiException leaves the view with neither a result nor an error callback.
     */
    @Override
    public void postCashPay(CashPayReq req) {
        mRxManager.add(mModel.postCashPay(req).subscribe(new Action1<CashPayRsp>() {
            @Override
            public void call(CashPayRsp rsp) {
                mView.showPostCashPay(rsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Same flow as postCashPay, using the code-payment request and response types.
     */
    @Override
    public void postCodePay(CodePayReq req) {
        mRxManager.add(mModel.postCodePay(req).subscribe(new Action1<CodePayRsp>() {
            @Override
            public void call(CodePayRsp rsp) {
                mView.showPostCodePay(rsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

}
