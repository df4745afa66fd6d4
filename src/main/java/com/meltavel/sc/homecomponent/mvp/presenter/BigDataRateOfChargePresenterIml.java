/*
 * Serves the charge-rate board. It fetches a headline index and three rankings (region/branch,
 * admin and community), each using a map supplied by the caller, plus an area check that takes no
 * parameters. Each method subscribes to one model observable, forwards the emitted bean to its own
 * mView callback and registers the subscription with mRxManager. The three rankings all use
 * BigDataBoardRateOfChargeRankBean, so the bean type does not show which ranking a response
 * belongs to; the callback that receives it does. Every failure goes through handleThrowable.
 */
package com.meltavel.sc.homecomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRateOfChargeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRateOfChargeRankBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.functions.Action1;

public class BigDataRateOfChargePresenterIml extends HomeContract.BigDataRateOfChargePresenter {
    /**
     * This presenter does no setup when it starts, and it keeps no fields that would need one.
     */
    @Override
    public void onStart() {

    }

    /**
     * The index uses BigDataBoardRateOfChargeIndexBean, which is a different type from the ranking
     * bean. The map reaches mModel unchanged.
     */
    @Override
    public void getDataBoardChargeIndex(Map map) {
        mRxManager.add((mModel.getDataBoardChargeIndex(map)).subscribe(new Action1<BigDataBoardRateOfChargeIndexBean>() {
            @Override
            public void call(BigDataBoardRateOfChargeIndexBean mineRsp) {
                mView.showGetDataBoardChargeIndex(mineRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    /**
     * A region/branch response arrives in showGetDataBoardChargeRegoinBranchRank and an admin
     * response in showGetDataBoardChargeAdminRank, even though both are the same bean class. The
     * model call and the show call in each method must stay paired.
     */
    @Override
    public void getDataBoardChargeRegoinBranchRank(Map map) {
        mRxManager.add((mModel.getDataBoardChargeRegoinBranchRank(map)).subscribe(new Action1<BigDataBoardRateOfChargeRankBean>() {
            @Override
            public void call(BigDataBoardRateOfChargeRankBean mineRsp) {
                mView.showGetDataBoardChargeRegoinBranchRank(mineRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    public void getDataBoardChargeAdminRank(Map map) {
        mRxManager.add((mModel.getDataBoardChargeAdminRank(map)).subscribe(new Action1<BigDataBoardRateOfChargeRankBean>() {
            @Override
            public void call(BigDataBoardRateOfChargeRankBean mineRsp) {
                mView.showGetDataBoardChargeAdminRank(mineRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    /**
     * The community ranking follows the same pattern, with a third view callback for the shared
     * rank bean.
     */
    @Override
    public void getDataBoardChargeCommunityRank(Map map) {
        mRxManager.add((mModel.getDataBoardChargeCommunityRank(map)).subscribe(new Action1<BigDataBoardRateOfChargeRankBean>() {
            @Override
            public void call(BigDataBoardRateOfChargeRankBean mineRsp) {
                mView.showGetDataBoardChargeCommunityRank(mineRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    /**
     * The same area check as on the daily-charge board. It takes no map and passes the
     * BaseCommonBooleanBean through unchanged.
     */
    @Override
    public void getDataBoardCheckArea() {
        mRxManager.add((mModel.getDataBoardCheckArea()).subscribe(new Action1<BaseCommonBooleanBean>() {
            @Override
            public void call(BaseCommonBooleanBean mineRsp) {
                mView.showGetDataBoardCheckArea(mineRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    /**
     * 处理异常
     */
    private void handleThrowable(Throwable throwable) {
        // Only an ApiException reaches the view. Any other throwable is logged with its message,
        // which may be null, and the view gets no further call for that request.
        if (throwable instanceof ApiException) {
            mView.showError((ApiException) throwable);
        } else {
            LogUtils.e(throwable.getMessage(), throwable);
        }
    }
}
