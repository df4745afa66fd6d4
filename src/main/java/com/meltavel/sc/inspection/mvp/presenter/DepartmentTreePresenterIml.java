/*
 * Fetches a tenant's department tree for a given parent id and passes the response to the view.
 * The single request subscribes to the model's observable and registers the subscription with
 * mRxManager. On failure, an ApiException is shown through the view, while any other throwable is
 * only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.TenantDepartmentTreeNewRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class DepartmentTreePresenterIml extends InspectionContract.DepartmentTreePresenter {

    @Override
    public void onStart() {

    }


    /**
     * 获取租户部门树
     */
    @Override
    public void getTenantDepartmentTree(String tenantId, String parentId) {
        // Both ids go to the model unchanged. No observeOn is applied here, so
        // showGetTenantDepartmentTree runs on whatever thread the model's observable delivers on.
        mRxManager.add(mModel.getTenantDepartmentTree(tenantId,parentId).subscribe(new Action1<TenantDepartmentTreeNewRsp>() {

            @Override
            public void call(TenantDepartmentTreeNewRsp tenantDepartmentTreeRsp) {
                mView.showGetTenantDepartmentTree(tenantDepartmentTreeRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError(((ApiException) throwable));
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

}
