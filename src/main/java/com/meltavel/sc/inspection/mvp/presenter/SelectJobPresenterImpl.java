/*
 * Backs the job-selection screen with two lookups: the department tree for a tenant and the post
 * list for a department. Each lookup subscribes to an mModel observable and stores the
 * subscription in mRxManager. The post-list call also carries two caller ids through to its
 * result. ApiException failures go to mView.showError, and other errors are only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DepartmentPostListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.TenantDepartmentTreeRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class SelectJobPresenterImpl extends InspectionContract.SelectJobPresenter {
    @Override
    public void getDepartmentPostList(Map data, String positionID,String departmentID) {
        // Only the Map reaches the model. positionID and departmentID are captured by the
        // anonymous success action and handed back with the response, so the view learns which
        // selection the list belongs to. If two calls overlap, each result arrives with its own
        // pair of ids.
        mRxManager.add(mModel.getDepartmentPostList(data).subscribe(new Action1<DepartmentPostListRsp>() {
            @Override
            public void call(DepartmentPostListRsp s) {
                mView.showGetDepartmentPostList(s,positionID,departmentID);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getTenantDepartmentTree(String data) {
        // The single String argument is the only input sent for the department tree. Its result
        // goes to showGetTenantDepartmentTree with no extra context.
        mRxManager.add(mModel.getTenantDepartmentTree(data).subscribe(new Action1<TenantDepartmentTreeRsp>() {
            @Override
            public void call(TenantDepartmentTreeRsp s) {
                mView.showGetTenantDepartmentTree(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * No work on start. The view must request the tree or the post list itself.
     */
    @Override
    public void onStart() {

    }
}
