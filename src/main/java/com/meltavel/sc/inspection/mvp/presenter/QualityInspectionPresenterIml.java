/*
 * Drives the inspection task list screen. It loads category user info, reform details and lists,
 * task record lists and task load data, and sends item uploads, reform uploads and receiver
 * updates through mModel. Each method subscribes once, registers the subscription with mRxManager
 * and forwards the model's result unchanged to a dedicated show method on mView. Three write
 * methods also take values the model never sees, either list positions or an id, and return them
 * to the view with the result, so each response can be matched to the row or record that started
 * it.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskReformDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskrecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordOffLineRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionReformPeopleListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class QualityInspectionPresenterIml extends InspectionContract.QualityInspectionPresenter{
    /**
     * Empty, so the screen's data loads only when the view calls the get methods itself.
     */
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
                if(throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else{
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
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
    public void getInspectionTaskReformList(Map requestMap) {
        mRxManager.add(mModel.getInspectionTaskReformList(requestMap).subscribe(new Action1<InspectionTaskrecordListRsp>() {
            @Override
            public void call(InspectionTaskrecordListRsp inspectionTaskrecordListRsp) {
                mView.showGetInspectionTaskReformList(inspectionTaskrecordListRsp);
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
    public void getInspectionTaskrecordList(Map requestMap) {

        mRxManager.add(mModel.getInspectionTaskrecordList(requestMap).subscribe(new Action1<InspectionTaskrecordListRsp>() {
            @Override
            public void call(InspectionTaskrecordListRsp inspectionTaskrecordListRsp) {
                mView.showGetInspectionTaskrecordList(inspectionTaskrecordListRsp);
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

    @Override
    public void postInspectionRecordTaskItemUpLoad(Object requestBody, int groupPosition, int childPosition) {
        mRxManager.add(mModel.postInspectionRecordTaskItemUpLoad(requestBody).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                mView.showPostInspectionRecordTaskItemUpLoad(baseCommonBean,groupPosition, childPosition);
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
    public void postInspectionReformTaskUpLoad(Map requestMap, String id) {
        mRxManager.add(mModel.postInspectionReformTaskUpLoad(requestMap).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                mView.showPostInspectionReformTaskUpLoad(baseCommonBean,id);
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
    public void putInspectionTaskRecformReceiver(Map requestMap, String id) {

        mRxManager.add(mModel.putInspectionTaskRecformReceiver(requestMap).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                mView.showPutInspectionTaskRecformReceiver(baseCommonBean,id);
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
