/*
 * Serves the inspection detail screen. It sends four read requests through mModel, each built from
 * a Map of parameters supplied by the caller, and forwards each result unchanged to the matching
 * show method on mView. The maps are raw types passed straight through, so the caller and the
 * model fix the keys and values each request needs; nothing checks them here. Every subscription
 * goes into mRxManager, and failures follow one rule: an ApiException reaches mView.showError,
 * anything else is only written to the log.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskRecordReceiveRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskrecordDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordOffLineRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionReformPeopleListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class QualityInspectionDetailPresenterIml extends InspectionContract.QualityInspectionDetailPresenter{
    @Override
    public void onStart() {

    }

    @Override
    public void getInspectionCategoryUserInfo(Map requestMap) {
        mRxManager.add(mModel.getInspectionCategoryUserInfo(requestMap).subscribe(new Action1<QualityInspectionReformPeopleListRsp>() {
            @Override
            public void call(QualityInspectionReformPeopleListRsp qualityInspectionReformPeopleListRsp) {
                mView.showGetInspectionCategoryUserInfo(qualityInspectionReformPeopleListRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only an ApiException reaches the view; any other error leaves the screen with no
                // callback at all for this request.
                if(throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else{
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getInspectionTaskrecordDetail(Map requestMap) {
        mRxManager.add(mModel.getInspectionTaskrecordDetail(requestMap).subscribe(new Action1<InspectionTaskrecordDetailRsp>() {
            @Override
            public void call(InspectionTaskrecordDetailRsp inspectionTaskrecordDetailRsp) {
                mView.showGetInspectionTaskrecordDetail(inspectionTaskrecordDetailRsp);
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
    public void getInspectionTaskrecordInspectionReceive(Map requestMap) {

        mRxManager.add(mModel.getInspectionTaskrecordInspectionReceive(requestMap).subscribe(new Action1<InspectionTaskRecordReceiveRsp>() {
            @Override
            public void call(InspectionTaskRecordReceiveRsp inspectionTaskRecordReceiveRsp) {
                mView.showGetInspectionTaskrecordInspectionReceive(inspectionTaskRecordReceiveRsp);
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
    public void getInspectionTaskrecordLoadTask(Map requestMap) {

        mRxManager.add(mModel.getInspectionTaskrecordLoadTask(requestMap).subscribe(new Action1<QualityInspectionRecordOffLineRsp>() {
            @Override
            public void call(QualityInspectionRecordOffLineRsp qualityInspectionRecordOffLineRsp) {
                mView.showGetInspectionTaskrecordLoadTask(qualityInspectionRecordOffLineRsp);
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
