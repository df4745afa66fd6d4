/*
 * Drives the clearing-charge data board. Each of its five request methods subscribes to one model
 * stream, passes the bean to the matching view show method, and sends errors to handleThrowable.
 * Every subscription is registered in mRxManager. The calls do not depend on each other, so they
 * may be issued and answered in any order.
 */
package com.meltavel.sc.homecomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardClearChargeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardClearChargeRankBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * the Presenter layer
 */
public class BigDataClearChargePresenterIml extends HomeContract.BigDataClearChargePresenter {

    @Override
    public void getDataBoardCheckArea() {
        // The area check answers with a boolean bean, which is forwarded unchanged.
        mRxManager.add(mModel.getDataBoardCheckArea().subscribe(new Action1<BaseCommonBooleanBean>() {
            @Override
            public void call(BaseCommonBooleanBean s) {
                mView.showGetDataBoardCheckArea(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    public void getDataBoardClearChargeAdminRank(Map params) {
        // The admin, community and region/branch ranks all share the
        // BigDataBoardClearChargeRankBean type. The view tells them apart only by which show
        // method it receives.
        mRxManager.add(mModel.getDataBoardClearChargeAdminRank(params).subscribe(new Action1<BigDataBoardClearChargeRankBean>() {
            @Override
            public void call(BigDataBoardClearChargeRankBean s) {
                mView.showGetDataBoardClearChargeAdminRank(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    public void getDataBoardClearChargeCommunityRank(Map params) {
        // The same rank bean type as the admin rank; params are forwarded as given.
        mRxManager.add(mModel.getDataBoardClearChargeCommunityRank(params).subscribe(new Action1<BigDataBoardClearChargeRankBean>() {
            @Override
            public void call(BigDataBoardClearChargeRankBean s) {
                mView.showGetDataBoardClearChargeCommunityRank(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    public void getDataBoardClearChargeIndex(Map params) {
        // Index figures come in their own bean type and go straight to the view.
        mRxManager.add(mModel.getDataBoardClearChargeIndex(params).subscribe(new Action1<BigDataBoardClearChargeIndexBean>() {
            @Override
            public void call(BigDataBoardClearChargeIndexBean s) {
                mView.showGetDataBoardClearChargeIndex(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    public void getDataBoardClearChargeRegoinBranchRank(Map params) {
        // The third user of the shared rank bean, keyed to its own show method.
        mRxManager.add(mModel.getDataBoardClearChargeRegoinBranchRank(params).subscribe(new Action1<BigDataBoardClearChargeRankBean>() {
            @Override
            public void call(BigDataBoardClearChargeRankBean s) {
                mView.showGetDataBoardClearChargeRegoinBranchRank(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    /**
     * No request starts here; loading waits for a get method call.
     */
    @Override
    public void onStart() {

    }



    /**
     * API errors reach the view through showError; other throwables are only logged.
     */
    public final void handleThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            mView.showError((ApiException) throwable);
        } else {
            LogUtils.e(throwable.getMessage(), throwable);
        }
    }
}
