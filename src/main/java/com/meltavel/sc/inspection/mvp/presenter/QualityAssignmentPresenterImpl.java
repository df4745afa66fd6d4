/*
 * Connects the quality-assignment screen to its model. Each public method starts one model
 * request, subscribes to it with RxJava 1 callbacks and registers the returned Subscription with
 * mRxManager, which all requests of this presenter share. A successful result goes unchanged to a
 * matching show method on mView. A failure splits two ways: an ApiException is passed to
 * mView.showError, while any other Throwable is only logged, so the view gets no callback for it.
 * onStart does nothing, so no request runs until the view calls one of these methods.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DepartmentTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRecheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRectificationRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class QualityAssignmentPresenterImpl extends InspectionContract.QualityAssignmentPresenter{
    /**
     * Left empty, so starting the presenter loads nothing; every request needs an explicit call
     * from the view.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getDepartmentTree(String community_id, String need_employee_user,boolean handler) {
        mRxManager.add(mModel.getDepartmentTree(community_id,need_employee_user,handler).subscribe(new Action1<DepartmentTreeRsp>() {
            @Override
            public void call(DepartmentTreeRsp departmentTreeRsp) {
                mView.showGetDepartmentTree(departmentTreeRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The instanceof check decides who sees the failure: an ApiException reaches the
                // view, and any other Throwable stops here after logging, so a screen waiting for
                // the tree gets neither data nor an error callback.
                if(throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else{
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getQualityCheckDetail(String id) {
        mRxManager.add(mModel.getQualityCheckDetail(id).subscribe(new Action1<DownloadCheckRsp>() {
            @Override
            public void call(DownloadCheckRsp downloadCheckRsp) {
                mView.showGetQualityCheckDetail(downloadCheckRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if(throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else{
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getRecheckDetail(String id) {
        mRxManager.add(mModel.getRecheckDetail(id).subscribe(new Action1<DownloadRecheckRsp>() {
            @Override
            public void call(DownloadRecheckRsp downloadRecheckRsp) {
                mView.showGetRecheckDetail(downloadRecheckRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if(throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else{
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getRectificationDetail(String id) {
        mRxManager.add(mModel.getRectificationDetail(id).subscribe(new Action1<DownloadRectificationRsp>() {
            @Override
            public void call(DownloadRectificationRsp downloadRectificationRsp) {
                mView.showGetRectificationDetail(downloadRectificationRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if(throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else{
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void putRecheckTransferUser(String id, String workerId) {
        mRxManager.add(mModel.putRecheckTransferUser(id,workerId).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showPutRecheckTask(baseCommonStringBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if(throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else{
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void putRectifyTransferUser(String id, String workerId) {

        mRxManager.add(mModel.putRectifyTransferUser(id,workerId).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showPutRectificationTask(baseCommonStringBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if(throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else{
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

}
