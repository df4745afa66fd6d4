/*
 * Sends the work-order handling requests from the view to the model and routes each reply back to
 * the view. The requests cover cash and code payment, warehouse, payment-type and material
 * lookups, work-order detail, accept updates, material creation and image upload. Every method
 * calls the matching mModel method and subscribes a success action that passes the response to one
 * matching mView callback. It then hands that subscription to mRxManager. An ApiException goes to
 * mView.showError, while any other throwable is only logged and the view gets no callback for it.
 * No method here reads a result that another produced.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CashPayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CodePayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CashPayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CodePayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.PayTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessAcceptedReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessAcceptingReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessMaterialCreatReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessAcceptedRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessMaterialCreatRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessMaterialRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WareHouseListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.io.File;
import java.util.Map;

import rx.functions.Action1;

/**
 * Concrete presenter for the WorkOrderHandlerPresenter contract. mModel, mView and mRxManager are
 * inherited and must be set before any request method runs, because each method uses all three at
 * once.
 */
public class WorkOrderHandlerPresenterImpl extends WorkorderContract.WorkOrderHandlerPresenter {
    /**
     * Left empty, so nothing loads on start and the screen must trigger each request itself.
     */
    @Override
    public void onStart() {
    }

    /**
     * Submits a cash payment. The subscription goes to mRxManager and is not kept here, so this
     * presenter holds no handle to cancel a single request on its own.
     */
    @Override
    public void postCashPay(CashPayReq req) {
        mRxManager.add(mModel.postCashPay(req).subscribe(new Action1<CashPayRsp>() {
            @Override
            public void call(CashPayRsp rsp) {
                // Runs once for each item the observable emits. A stream that completes without an
                // item reaches neither this action nor the error action, because no completion
                // action is given.
                mView.showPostCashPay(rsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only an ApiException reaches the view. For any other throwable the view receives
                // neither showPostCashPay nor showError.
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    mView.showError(exception);
                } else {
                    // The throwable is passed as well as its message, because getMessage() can
                    // return null.
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Same flow as postCashPay but for a code payment, with the reply going to showPostCodePay.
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
                    ApiException exception = (ApiException) throwable;
                    mView.showError(exception);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * The raw Map is passed on unchanged. The keys it must carry are set by mModel and are not
     * checked here.
     */
    @Override
    public void getWarehouseList(Map param) {
        mRxManager.add(mModel.getWarehouseList(param).subscribe(new Action1<WareHouseListRsp>() {
            @Override
            public void call(WareHouseListRsp wareHouseListRsp) {
                mView.showGetWarehouseList(wareHouseListRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    mView.showError(exception);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Loads one work order by businessId. A null or empty id is passed through unchanged.
     */
    @Override
    public void getBusinessDetail(String businessId) {
        mRxManager.add(mModel.getBusinessDetail(businessId).subscribe(new Action1<BusinessDetailRsp>() {
            @Override
            public void call(BusinessDetailRsp businessDetailRsp) {
                mView.showGetBusinessDetail(businessDetailRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    mView.showError(exception);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Fetches the payment types for organizationId and shows them through showGetPayType, using
     * the same error split as the other methods.
     */
    @Override
    public void getPayType(String organizationId) {
        mRxManager.add(mModel.getPayType(organizationId).subscribe(new Action1<PayTypeRsp>() {
            @Override
            public void call(PayTypeRsp payTypeRsp) {
                mView.showGetPayType(payTypeRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    mView.showError(exception);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Uses the same raw-Map pass-through as getWarehouseList, with the reply going to
     * showGetBusinessMaterial.
     */
    @Override
    public void getBusinessMaterial(final Map param) {
        mRxManager.add(mModel.getBusinessMaterial(param).subscribe(new Action1<BusinessMaterialRsp>() {
            @Override
            public void call(BusinessMaterialRsp businessMaterialRsp) {
                mView.showGetBusinessMaterial(businessMaterialRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    mView.showError(exception);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Creates a material record from req and passes the created result to showPostMaterialCreat.
     */
    @Override
    public void postMaterialCreat(BusinessMaterialCreatReq req) {
        mRxManager.add(mModel.postMaterialCreat(req).subscribe(new Action1<BusinessMaterialCreatRsp>() {
            @Override
            public void call(BusinessMaterialCreatRsp businessMaterialCreatRsp) {
                mView.showPostMaterialCreat(businessMaterialCreatRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    mView.showError(exception);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Sends the accepted update. Its reply is a BusinessAcceptedRsp, unlike putBusinessAccepting
     * below, which gets a BaseCommonStringBean.
     */
    @Override
    public void putBusinessAccepted(BusinessAcceptedReq businessAcceptedReq) {
        mRxManager.add(mModel.putBusinessAccepted(businessAcceptedReq).subscribe(new Action1<BusinessAcceptedRsp>() {
            @Override
            public void call(BusinessAcceptedRsp businessAcceptedRsp) {
                mView.showPutBusinessAccepted(businessAcceptedRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    mView.showError(exception);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Sends the accepting update and forwards the plain string bean reply to
     * showPutBusinessAccepting.
     */
    @Override
    public void putBusinessAccepting(BusinessAcceptingReq businessAcceptingReq) {
        mRxManager.add(mModel.putBusinessAccepting(businessAcceptingReq).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showPutBusinessAccepting(baseCommonStringBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    mView.showError(exception);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * The file is declared final so that both anonymous actions can capture it and delete it.
     */
    @Override
    public void postUplodeImage(final File file) {
        mRxManager.add(mModel.postUplodeImage(file).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                // Deletes the local file before telling the view. The error path does the same, so
                // the File passed in is gone whichever way the upload ends. A stream that
                // completes without emitting leaves the file in place.
                ScreenShot.deleteFile(file.getPath());
                mView.showPostUplodeImage(baseCommonStringBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The file is also deleted here, before the error is routed, so retrying with the
                // same File needs the file written again first.
                ScreenShot.deleteFile(file.getPath());
                if (throwable instanceof ApiException) {
                    // Casts inline rather than through a local variable, with the same routing as
                    // the other error actions.
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

}
