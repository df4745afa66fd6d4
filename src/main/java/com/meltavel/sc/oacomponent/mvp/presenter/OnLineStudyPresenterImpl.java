/*
 * Loads two lists for the online-study screens, one through getDocumentList and one through
 * getPagerList, and both replies are typed OnLineStudyPaperListRsp. Each call passes the current
 * BaseConstant.currentApp6 and IS_PROJECT_MODEL with the caller's map, registers its subscription
 * with mRxManager and sends the reply to its own view callback. An ApiException goes to showError,
 * and any other failure is only logged.
 */
package com.meltavel.sc.oacomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineStudyPaperListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.functions.Action1;

public class OnLineStudyPresenterImpl extends AppContract.OnLineStudyPresenter {

    @Override
    public void onStart() {
    }

    @Override
    public void getDocumentList(Map map) {
        // Repeated calls are not merged or cancelled: each one starts its own request, and replies
        // reach showGetDocumentList in whatever order they arrive.
        mRxManager.add(mModel.getDocumentList(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL, map).subscribe(new Action1<OnLineStudyPaperListRsp>() {
            @Override
            public void call(OnLineStudyPaperListRsp onLineStudyPaperListRsp) {
                mView.showGetDocumentList(onLineStudyPaperListRsp);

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

    @Override
    public void getPagerList(Map map) {
        // This shares its response type with getDocumentList, so the view can tell the two apart
        // only by which callback fires.
        mRxManager.add(mModel.getPagerList(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL, map).subscribe(new Action1<OnLineStudyPaperListRsp>() {
            @Override
            public void call(OnLineStudyPaperListRsp onLineStudyPaperListRsp) {
                mView.showGetPagerList(onLineStudyPaperListRsp);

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
