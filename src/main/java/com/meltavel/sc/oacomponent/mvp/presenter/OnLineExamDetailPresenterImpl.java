/*
 * Runs the online exam flow: it loads the paper detail, starts the exam and submits answers. Each
 * step is one model call carrying the current BaseConstant app and project-mode values. The
 * presenter keeps no state between the three calls, so any ordering between them is up to the
 * view, which supplies each call's arguments. Each reply goes to its own show method on mView, and
 * each subscription is registered with mRxManager. ApiException failures reach showError; other
 * throwables are only logged.
 */
package com.meltavel.sc.oacomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineExamDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.req.OnLineExamReq;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.functions.Action1;

public class OnLineExamDetailPresenterImpl extends AppContract.OnLineExamDetailPresenter {
    /**
     * Empty; loading begins only when the view calls getPagerDetail.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getPagerDetail(Map map) {
        // The map is forwarded unchanged, and the typed OnLineExamDetailRsp goes to
        // showGetPagerDetail.
        mRxManager.add(mModel.getPagerDetail( BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,map)
                .subscribe(new Action1<OnLineExamDetailRsp>() {
                    @Override
                    public void call(OnLineExamDetailRsp onLineExamDetailRsp) {
                        mView.showGetPagerDetail(onLineExamDetailRsp);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void getStartExam(Map map) {
        // The reply is a BaseCommonStringBean that the view reads in showGetStartExam; nothing
        // here stores it for the later submit.
        mRxManager.add(mModel.getStartExam( BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,map)
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean baseCommonStringBean) {
                        mView.showGetStartExam(baseCommonStringBean);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void postSubmitExam(OnLineExamReq req) {
        // The OnLineExamReq goes to the model as given. A failed submit that is not an
        // ApiException is only logged, so the view gets no callback for it.
        mRxManager.add(mModel.postSubmitExam( BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,req)
                .subscribe(new Action1<BaseCommonBean>() {
                    @Override
                    public void call(BaseCommonBean baseCommonBean) {
                        mView.showPostSubmitExam(baseCommonBean);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }
}
