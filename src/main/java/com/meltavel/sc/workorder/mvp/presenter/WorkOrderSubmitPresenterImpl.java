/*
 * Presenter for the work order submit screen: it loads business types, sends a new patrol task
 * item order, and fetches the dynamic order relation list. Each method subscribes to the matching
 * mModel observable, registers the subscription with mRxManager and passes a successful result
 * straight to one view callback. In every method, ApiException failures go to mView.showError, and
 * any other throwable is only written to the log. The maps given to the two parameterised methods
 * are forwarded as they are, with no checks or copies here. onStart does nothing.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.DynamicOrderRelationListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * 提交工单 presenter
 */

public class WorkOrderSubmitPresenterImpl extends WorkorderContract.WorkOrderSubmitPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getBusinessType() {
        // Unlike the search presenter, getBusinessType is called here with no arguments.
        mRxManager.add(mModel.getBusinessType()
                .subscribe(new Action1<BusinessTypeRsp>() {
                    @Override
                    public void call(BusinessTypeRsp businessTypeRsp) {
                        mView.showGetBusinessType(businessTypeRsp);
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
    public void postPatrolTaskItemsOrderCreate(Map map) {
        // The caller builds the whole request map; this method neither validates nor changes it
        // before handing it to the model.
        mRxManager.add(mModel.postPatrolTaskItemsOrderCreate(map)
                .subscribe(new Action1<BaseCommonBean>() {
                    @Override
                    public void call(BaseCommonBean baseCommonBean) {
                        // The view receives the raw BaseCommonBean, so any check of a success code
                        // inside it is left to the view.
                        mView.showPostPatrolTaskItemsOrderCreate(baseCommonBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Non-ApiException errors only reach the log, so the view gets no callback
                        // and any loading state it shows stays as it is.
                        if (throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        } else {
                            LogUtils.e(throwable.getMessage(), throwable);
                        }
                    }
                }));
    }

    @Override
    public void getDynamicOrderRelationList(Map queryMap) {
        // queryMap is passed through as is, so the filter keys are whatever the caller puts in.
        mRxManager.add(mModel.getDynamicOrderRelationList(queryMap)
                .subscribe(new Action1<DynamicOrderRelationListRsp>() {
                    @Override
                    public void call(DynamicOrderRelationListRsp dynamicOrderRelationListRsp) {
                        mView.showGetDynamicOrderRelationList(dynamicOrderRelationListRsp);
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
