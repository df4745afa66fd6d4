/*
 * Forwards access-control screen requests to the model and routes each result back to the view:
 * device info for a region, the tenant list, and binding a device to a tenant. Each method
 * subscribes to one model observable, hands the subscription to the inherited mRxManager, and
 * passes the response to the matching show method of the view. Failures that are ApiException
 * instances go to the view's showError; every other throwable is only logged, so the view gets no
 * callback for it.
 */
package com.meltavel.sc.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessControlDevicesInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.mvp.constract.AppContract;

import java.util.Map;

import rx.functions.Action1;

public class AccessControlPresenterImpl extends AppContract.AccessControlPresenter {
    /**
     * Left empty because the presenter keeps no state that needs preparing before its request
     * methods run.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void getDevicesInfo(String regionId, Map map) {
        // BaseConstant.currentApp5 and IS_PROJECT_MODEL are read when this method is called and
        // passed as arguments, so a later change to them only affects later requests.
        mRxManager.add(mModel.getDevicesInfo(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL, regionId, map).subscribe(new Action1<AccessControlDevicesInfoRsp>() {
            @Override
            public void call(AccessControlDevicesInfoRsp accessControlDevicesInfoRsp) {
                mView.showGetDevicesInfo(accessControlDevicesInfoRsp);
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
    public void getTenantList(Map map) {
        // Unlike the other two requests, the tenant list takes no app or project-mode values; only
        // the caller's map is passed on.
        mRxManager.add(mModel.getTenantList(map).subscribe(new Action1<GroupTenantListRsp>() {
            @Override
            public void call(GroupTenantListRsp groupTenantListRsp) {
                mView.showGetTenantList(groupTenantListRsp);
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
    public void putBindDevice(String deviceId, String id, String tenantId) {
        mRxManager.add(mModel.putBindDevice(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL, deviceId, id, tenantId).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showPutBindDevice(baseCommonStringBean);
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
