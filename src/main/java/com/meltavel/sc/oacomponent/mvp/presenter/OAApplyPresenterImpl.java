/*
 * Handles the workflow application form: loading a new form, loading a form for a restarted
 * application, and sending a submit or resubmit. Each method passes BaseConstant.currentApp6,
 * BaseConstant.IS_PROJECT_MODEL and the caller's Map to mModel, subscribes, registers the
 * subscription with mRxManager and forwards the result to the matching view method. An
 * ApiException goes to showError, and other errors are only logged. The presenter keeps no state
 * between calls, so pairing a form load with its later submit is left to the view.
 */
package com.meltavel.sc.oacomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowFormRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.functions.Action1;

public class OAApplyPresenterImpl extends AppContract.OAApplyPresenter {

    /**
     * Starting the presenter loads no form; the view asks for one explicitly.
     */
    @Override
    public void onStart() {

    }

    /**
     * 获取申请页面的数据
     * @param map
     */
    @Override
    public void getWorkflowForm(Map map) {
        // Both form loads return a WorkFlowFormRsp. They differ only in the model call and in
        // which view method receives the result, which is how the view tells a fresh form from a
        // restart form.
        mRxManager.add(mModel.getWorkflowForm(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL,map).subscribe(new Action1<WorkFlowFormRsp>() {
            @Override
            public void call(WorkFlowFormRsp workFlowFormRsp) {
                mView.showGetWorkflowForm(workFlowFormRsp);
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
     * 重新发起申请时获取表单数据
     * @param map
     */
    @Override
    public void getWorkflowRestartForm(Map map) {
        mRxManager.add(mModel.getWorkflowRestartForm(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL,map).subscribe(new Action1<WorkFlowFormRsp>() {
            @Override
            public void call(WorkFlowFormRsp workFlowFormRsp) {
                mView.showGetWorkflowRestartForm(workFlowFormRsp);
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
     * 重新提交
     * @param map
     */
    @Override
    public void putWorkflowResubmit(Map map) {
        // Resubmit reports back through showPutWorkflowResubmit only; unlike putWorkflowSubmit, it
        // echoes nothing from map.
        mRxManager.add(mModel.putWorkflowResubmit(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL,map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                mView.showPutWorkflowResubmit(baseCommonBean);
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
     * 提交
     * @param map
     */
    @Override
    public void putWorkflowSubmit(Map map) {
        mRxManager.add(mModel.putWorkflowSubmit(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL,map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                // isApply is read from map when the reply arrives, not when the request is sent,
                // so the view sees whatever the map holds at that moment. A missing key gives
                // null, and a value that is not a String fails the cast inside this callback.
                mView.showPutWorkflowSubmit(baseCommonBean,(String) map.get("isApply"));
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
