/*
 * Supports the reform detail screen with one read and two writes. It loads a reform's detail by id
 * and sends receiver and redirect updates built from maps supplied by the caller. Results go
 * unchanged to the matching show method on mView, ApiException failures go to mView.showError, and
 * other failures go only to the log. Every subscription is registered with mRxManager.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskReformDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class QualityInspectionReformDetailPresenterIml extends InspectionContract.QualityInspectionReformDetailPresenter {
    @Override
    public void onStart() {

    }


    @Override
    public void getInspectionTaskReformDetail(String id) {
        mRxManager.add(mModel.getInspectionTaskReformDetail(id).subscribe(new Action1<InspectionTaskReformDetailRsp.ReformDataBean>() {
            @Override
            public void call(InspectionTaskReformDetailRsp.ReformDataBean reformDataBean) {
                mView.showGetInspectionTaskReformDetail(reformDataBean);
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
    public void putInspectionTaskRecformReceiver(Map requestMap) {
        mRxManager.add(mModel.putInspectionTaskRecformReceiver(requestMap).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                mView.showPutInspectionTaskRecformReceiver(baseCommonBean);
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
    public void putInspectionTaskRecformRedirect(Map requestMap) {
        mRxManager.add(mModel.putInspectionTaskRecformRedirect(requestMap).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                mView.showPutInspectionTaskRecformRedirect(baseCommonBean);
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
