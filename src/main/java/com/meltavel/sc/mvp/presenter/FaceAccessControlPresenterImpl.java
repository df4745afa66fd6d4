/*
 * Drives the face access-control screen: it fetches device types, device details and the park
 * list, and binds, unbinds or opens a face device. Each call subscribes to one model observable,
 * stores the subscription in the inherited mRxManager and hands the response object straight to
 * one view callback without inspecting it. None of these requests pass the BaseConstant app or
 * project-mode values that the other access-control presenters send. Errors follow the same split
 * everywhere: ApiException goes to showError, anything else is only logged.
 */
package com.meltavel.sc.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceDeviceBindRsp;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceDeviceDetailBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceDeviceTypeBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.mvp.constract.AppContract;

import java.util.Map;

import rx.functions.Action1;

public class FaceAccessControlPresenterImpl extends AppContract.FaceAccessControlPresenter {
    /**
     * Empty because no request is started automatically; the view must call the methods it needs.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void getDeviceTypeList() {
        mRxManager.add(mModel.getDeviceTypeList().subscribe(new Action1<FaceDeviceTypeBean>() {
            @Override
            public void call(FaceDeviceTypeBean bean) {
                mView.showGetDeviceTypeList(bean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    // Errors other than ApiException end here after logging; the view receives
                    // neither a result nor showError for that request.
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getFaceDeviceBinding(FaceDeviceBindRsp body) {
        // The body object is sent as is, and the presenter does not look inside the returned
        // BaseCommonBean, so any success flag it carries is for the view to read.
        mRxManager.add(mModel.getFaceDeviceBinding(body).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean bean) {
                mView.showGetFaceDeviceBinding(bean);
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

    @Override
    public void getFaceDeviceDetail(String imeiOrSn) {

        // imeiOrSn goes to the model unchanged; no null or empty check is made here, so such
        // values reach the request.
        mRxManager.add(mModel.getFaceDeviceDetail(imeiOrSn).subscribe(new Action1<FaceDeviceDetailBean>() {
            @Override
            public void call(FaceDeviceDetailBean bean) {
                mView.showGetFaceDeviceDetail(bean);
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

    @Override
    public void getFaceDeviceOpen(String id, Map<String, String> body) {
        // The device id and the body map travel as separate arguments; the map reference is passed
        // on without copying or validation.
        mRxManager.add(mModel.getFaceDeviceOpen(id,body).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean bean) {
                mView.showGetFaceDeviceOpen(bean);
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

    @Override
    public void getFaceDeviceUnbinding(Map<String, String> body) {
        // Unbinding identifies the device only through the body map, whereas opening also takes an
        // explicit id.
        mRxManager.add(mModel.getFaceDeviceUnbinding(body).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean bean) {
                mView.showGetFaceDeviceUnbinding(bean);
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

    @Override
    public void getFaceParkList() {
        // The park list arrives as a GroupTenantListRsp, the same response type the access-control
        // tenant list uses.
        mRxManager.add(mModel.getFaceParkList().subscribe(new Action1<GroupTenantListRsp>() {
            @Override
            public void call(GroupTenantListRsp rsp) {
                mView.showGetFaceParkList(rsp);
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
