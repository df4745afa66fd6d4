/*
 * Backs the approval-detail screen for workflow applications: each method issues one mModel
 * request, subscribes to it, registers the subscription with mRxManager and forwards the result to
 * the view method with the same name prefixed by show. The workflow calls pass
 * BaseConstant.currentApp6 and BaseConstant.IS_PROJECT_MODEL ahead of the caller's argument, while
 * getPointApplyDetail sends only its process instance id. Errors follow one rule throughout: an
 * ApiException goes to showError, and any other Throwable is logged without telling the view. The
 * calls share no state, so the view alone decides when and in what order they run.
 */
package com.meltavel.sc.oacomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.functions.Action1;

public class OAApplyDetailPresenterImpl extends AppContract.OAApplyDetailPresenter {

    /**
     * Nothing is fetched on start; every request begins with one of the methods below.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getWorkflowBusinessId(String businessId){
        // The two BaseConstant values are read from that class rather than supplied by the caller,
        // so every screen using this presenter sends the same pair and only businessId varies.
        mRxManager.add(mModel.getWorkflowBusinessId(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,businessId).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean workFlowApplyDetailRsp) {
                mView.showGetWorkflowBusinessId(workFlowApplyDetailRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // For a failure that is not an ApiException, the view receives neither a result
                // nor an error callback; the failure appears only in the log.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));

    }

    /**
     * 获取流程详情
     * @param businessId
     */
    @Override
    public void getWorkflowDetail(String businessId){
        // Sends the same BaseConstant pair and businessId as getWorkflowBusinessId, but the reply
        // is a WorkFlowApplyDetailRsp delivered to showGetWorkflowDetail.
        mRxManager.add(mModel.getWorkflowDetail(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,businessId).subscribe(new Action1<WorkFlowApplyDetailRsp>() {
            @Override
            public void call(WorkFlowApplyDetailRsp rsp) {
                mView.showGetWorkflowDetail(rsp);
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
     * 催办
     * @param map
     */
    @Override
    public void postWorkflowPress(Map map){
        // The Map is forwarded unchanged, and the presenter adds no keys of its own.
        mRxManager.add(mModel.postWorkflowPress(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                mView.showPostWorkflowPress(baseCommonBean);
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
     * 审核过程 同意/拒绝
     * @param map
     */
    @Override
    public void putWorkflowHandle(Map map){
        // Agree and refuse both go through this one call, so whatever tells them apart must
        // already be in map, which the presenter passes on untouched.
        mRxManager.add(mModel.putWorkflowHandle(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                mView.showPutWorkflowHandle(baseCommonBean);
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
     * 积分申请详情
     * @param processInstanceId
     */
    @Override
    public void getPointApplyDetail(String processInstanceId){
        // Unlike the other calls here, no BaseConstant values are passed: the model receives only
        // processInstanceId.
        mRxManager.add(mModel.getPointApplyDetail(processInstanceId).subscribe(new Action1<IntegralApplyDetailRsp>() {
            @Override
            public void call(IntegralApplyDetailRsp rsp) {
                mView.showGetPointApplyDetail(rsp);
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
