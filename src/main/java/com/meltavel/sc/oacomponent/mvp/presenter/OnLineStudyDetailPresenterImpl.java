/*
 * Sends two requests through the model, getDocumentDetail and getLikeDocument, each as an Rx
 * stream whose subscription is registered with mRxManager. Both calls pass
 * BaseConstant.currentApp6 and BaseConstant.IS_PROJECT_MODEL, as they stand when the method runs,
 * ahead of the caller's map. Both route outcomes the same way: a reply goes to one view callback,
 * an ApiException goes to showError, and any other failure is only logged.
 */
package com.meltavel.sc.oacomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineStudyDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.functions.Action1;

public class OnLineStudyDetailPresenterImpl extends AppContract.OnLineStudyDetailPresenter {

    /**
     * Nothing is requested on start; every fetch waits for the view to call one of the methods
     * below.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void getDocumentDetail(Map map) {
        // The keys that identify the document travel in map unchanged; nothing is added or checked
        // here, so a null or empty map goes to the model as given.
        mRxManager.add(mModel.getDocumentDetail(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL, map).subscribe(new Action1<OnLineStudyDetailRsp>() {
            @Override
            public void call(OnLineStudyDetailRsp onLineStudyDetailRsp) {
                mView.showGetDocumentDetail(onLineStudyDetailRsp);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    // Failures other than ApiException reach only the log, and the view gets no
                    // callback for them.
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void getLikeDocument(Map map) {
        // The BaseCommonBean reply is handed to the view without being inspected here.
        mRxManager.add(mModel.getLikeDocument(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL, map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                mView.showGetLikeDocument(baseCommonBean);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }
}
