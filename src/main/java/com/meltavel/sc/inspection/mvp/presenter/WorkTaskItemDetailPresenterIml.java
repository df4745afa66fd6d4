/*
 * Backs a work-task item detail screen with two independent requests: fetching an item's details
 * by id, and submitting the item's data as a map. Each request subscribes to an Observable from
 * the inherited mModel, forwards the success value to a show method on mView, and adds the
 * subscription to mRxManager. Failures of type ApiException go to mView.showError; other failures
 * are only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskItemDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class WorkTaskItemDetailPresenterIml extends InspectionContract.WorkTaskItemDetailPresenter{
    
    @Override
    public void onStart() {
    }
    
    @Override
    public void getWorkTaskItemDetail(String itemId) {
        // Nothing is cached; each call fetches the item again and produces one more
        // showGetWorkTaskItemDetail callback on success.
        mRxManager.add(mModel.getWorkTaskItemDetail(itemId)
                .subscribe(new Action1<WorkTaskItemDetailRsp>() {
                    @Override
                    public void call(WorkTaskItemDetailRsp workTaskItemDetailRsp) {
                        mView.showGetWorkTaskItemDetail(workTaskItemDetailRsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }
    
    @Override
    public void putWorkTaskSubmit(Map map) {
        // Unlike the putWorkTaskSubmit in WorkTaskPresenterIml, this one takes no submit type, so
        // the view learns only the BaseCommonBean reply.
        mRxManager.add(mModel.putWorkTaskSubmit(map)
                .subscribe(new Action1<BaseCommonBean>() {
                    @Override
                    public void call(BaseCommonBean baseCommonBean) {
                        mView.showPutWorkTaskSubmit(baseCommonBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }
}
