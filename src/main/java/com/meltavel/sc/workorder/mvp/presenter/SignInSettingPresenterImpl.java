/*
 * Backs a settings screen with four model requests. getManagerAreaByAreaId and getRecentLyUserSign
 * read data by id. postOrderSign and postUpdateManagerAreaId send a caller-built Map and get back
 * a BaseCommonBean. Each call subscribes to the Observable from mModel, hands the result to one
 * mView callback, and stores the Subscription in mRxManager. Errors follow the same rule
 * everywhere: ApiException goes to mView.showError, and anything else is logged and goes no
 * further.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.RecentLyUserSignRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignManageAreaRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class SignInSettingPresenterImpl extends WorkorderContract.SignInSettingPresenter {

    @Override
    public void onStart() {

    }

    @Override
    public void getManagerAreaByAreaId(String areaId) {
        Subscription rxSubscription = mModel.getManagerAreaByAreaId(areaId).subscribe(new Action1<SignManageAreaRsp>() {
            @Override
            public void call(SignManageAreaRsp signManageAreaRsp) {
                mView.showGetManagerAreaByAreaId(signManageAreaRsp);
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
        });
        mRxManager.add(rxSubscription);
    }

    /**
     * Both userId and sn go to the model in that order; nothing here checks either for null.
     */
    @Override
    public void getRecentLyUserSign(String userId,String sn) {
        Subscription rxSubscription = mModel.getRecentLyUserSign(userId, sn).subscribe(new Action1<RecentLyUserSignRsp>() {
            @Override
            public void call(RecentLyUserSignRsp recentLyUserSignRsp) {
                mView.showGetRecentLyUserSign(recentLyUserSignRsp);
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
        });
        mRxManager.add(rxSubscription);
    }

    /**
     * Both post methods take a raw Map and pass it straight through, so the caller decides the
     * keys and the value types.
     */
    @Override
    public void postOrderSign(Map map) {
        Subscription rxSubscription = mModel.postOrderSign(map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                mView.showPostOrderSign(baseCommonBean);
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
        });
        mRxManager.add(rxSubscription);
    }

    /**
     * An update is reported only through showPostUpdateManagerAreaId. This presenter does not run
     * getManagerAreaByAreaId again afterwards, so any refresh of the area has to come from the
     * view.
     */
    @Override
    public void postUpdateManagerAreaId(Map map) {
        Subscription rxSubscription = mModel.postUpdateManagerAreaId(map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                mView.showPostUpdateManagerAreaId(baseCommonBean);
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
        });
        mRxManager.add(rxSubscription);
    }
}
