/*
 * Drives the charge overview data board. Each of its six request methods subscribes to the
 * matching model stream, passes the bean to the view method of the same name prefixed with "show",
 * and sends failures to handleThrowable. The methods do not depend on each other, so they can be
 * called in any order, and their results may reach the view in any order. Every subscription is
 * registered in mRxManager. mModel and mView come from the base presenter and are dereferenced on
 * each call, so both must be set first.
 */
package com.meltavel.sc.homecomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardOverviewGroupFeeItemRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardOverviewIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardOverviewRegoinBranchRankBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * the Presenter layer
 */
public class BigDataChargeOverviewPresenterIml extends HomeContract.BigDataChargeOverviewPresenter {

    @Override
    public void getDataBoardCheckArea() {
        // The area check answers with a boolean bean, which is passed to the view unchanged.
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
    public void getDataBoardIsHevol() {
        // Also answers with a boolean bean, passed straight to its own show method.
        mRxManager.add(mModel.getDataBoardIsHevol().subscribe(new Action1<BaseCommonBooleanBean>() {
            @Override
            public void call(BaseCommonBooleanBean s) {
                mView.showGetDataBoardIsHevol(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    public void getDataBoardOverviewCommunityRank(Map params) {
        // The community rank uses the same bean type as the region/branch rank, so the view can
        // tell the two apart only by which show method receives the data.
        mRxManager.add(mModel.getDataBoardOverviewCommunityRank(params).subscribe(new Action1<BigDataBoardOverviewRegoinBranchRankBean>() {
            @Override
            public void call(BigDataBoardOverviewRegoinBranchRankBean s) {
                mView.showGetDataBoardOverviewCommunityRank(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    public void getDataBoardOverviewGroupFeeItemRank(Map params) {
        // The params map is handed to the model untouched. Being a raw Map, its keys and values
        // are not checked here.
        mRxManager.add(mModel.getDataBoardOverviewGroupFeeItemRank(params).subscribe(new Action1<BigDataBoardOverviewGroupFeeItemRankBean>() {
            @Override
            public void call(BigDataBoardOverviewGroupFeeItemRankBean s) {
                mView.showGetDataBoardOverviewGroupFeeItemRank(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    public void getDataBoardOverviewIndex(Map params) {
        // The index figures arrive in their own bean type and are shown without any change.
        mRxManager.add(mModel.getDataBoardOverviewIndex(params).subscribe(new Action1<BigDataBoardOverviewIndexBean>() {
            @Override
            public void call(BigDataBoardOverviewIndexBean s) {
                mView.showGetDataBoardOverviewIndex(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    public void getDataBoardOverviewRegoinBranchRank(Map params) {
        // Shares its bean type with the community rank above.
        mRxManager.add(mModel.getDataBoardOverviewRegoinBranchRank(params).subscribe(new Action1<BigDataBoardOverviewRegoinBranchRankBean>() {
            @Override
            public void call(BigDataBoardOverviewRegoinBranchRankBean s) {
                mView.showGetDataBoardOverviewRegoinBranchRank(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    /**
     * Starts no request; data loads only when one of the get methods is called.
     */
    @Override
    public void onStart() {

    }

    /**
     * ApiException failures go to the view's showError. Anything else is logged with its message
     * and stack and is not shown to the user.
     */
    public final void handleThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            mView.showError((ApiException) throwable);
        } else {
            LogUtils.e(throwable.getMessage(), throwable);
        }
    }
}
