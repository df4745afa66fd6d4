/*
 * Serves the daily-charge board by giving the view data from the model. Each public fetch method
 * gets one observable from mModel, subscribes to it and passes the emitted bean to the matching
 * mView show method. Each subscription is handed to mRxManager rather than kept in a field. The
 * class holds no state of its own, so the six fetch methods do not depend on one another and can
 * be called in any order. Every failure goes through handleThrowable, which treats API errors
 * differently from all other errors.
 */
package com.meltavel.sc.homecomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardDayChargeGroupFeeItemRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardDayChargeRegoinBranchRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardDayOfChargeBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.functions.Action1;

public class BigDataDayOfChargePresenterIml extends HomeContract.BigDataDayOfChargePresenter {
    /**
     * This presenter does no setup of its own when it starts. The fetch methods rely only on the
     * inherited mModel, mView and mRxManager.
     */
    @Override
    public void onStart() {

    }

    /**
     * Unlike the charge-index fetch and the rank fetches, this method takes no query map. The
     * BaseCommonBooleanBean from mModel is passed to mView unchanged.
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
     * Works the same way as the area check: it takes no parameters, forwards the result as it is
     * and sends any failure to handleThrowable.
     */
    @Override
    public void getDataBoardIsHevol() {
        mRxManager.add((mModel.getDataBoardIsHevol()).subscribe(new Action1<BaseCommonBooleanBean>() {
            @Override
            public void call(BaseCommonBooleanBean mineRsp) {
                mView.showGetDataBoardIsHevol(mineRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    /**
     * The map goes to mModel untouched, and this presenter neither checks it for null nor adds
     * keys to it. Any query values the map carries are therefore set by the caller.
     */
    @Override
    public void getDataBoardDayChargeIndex(Map map) {
        mRxManager.add((mModel.getDataBoardDayChargeIndex(map)).subscribe(new Action1<BigDataBoardDayOfChargeBean>() {
            @Override
            public void call(BigDataBoardDayOfChargeBean mineRsp) {
                mView.showGetDataBoardDayChargeIndex(mineRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    /**
     * The region/branch ranking and the community ranking both arrive as
     * BigDataBoardDayChargeRegoinBranchRankBean. Only the model call and the view callback tell
     * them apart, so if the show calls in these two methods were swapped, each ranking would land
     * in the other's place.
     */
    @Override
    public void getDataBoardDayChargeRegoinBranchRank(Map map) {
        mRxManager.add((mModel.getDataBoardDayChargeRegoinBranchRank(map)).subscribe(new Action1<BigDataBoardDayChargeRegoinBranchRankBean>() {
            @Override
            public void call(BigDataBoardDayChargeRegoinBranchRankBean mineRsp) {
                mView.showGetDataBoardDayChargeRegoinBranchRank(mineRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    public void getDataBoardDayChargeCommunityRank(Map map) {
        mRxManager.add((mModel.getDataBoardDayChargeCommunityRank(map)).subscribe(new Action1<BigDataBoardDayChargeRegoinBranchRankBean>() {
            @Override
            public void call(BigDataBoardDayChargeRegoinBranchRankBean mineRsp) {
                mView.showGetDataBoardDayChargeCommunityRank(mineRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    /**
     * The fee-item ranking has its own bean type. Apart from that, it subscribes, forwards the
     * result and handles errors in the same way as the other fetches.
     */
    @Override
    public void getDataBoardDayChargeGroupFeeItemRank(Map map) {
        mRxManager.add((mModel.getDataBoardDayChargeGroupFeeItemRank(map)).subscribe(new Action1<BigDataBoardDayChargeGroupFeeItemRankBean>() {
            @Override
            public void call(BigDataBoardDayChargeGroupFeeItemRankBean mineRsp) {
                mView.showGetDataBoardDayChargeGroupFeeItemRank(mineRsp);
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
        // Only an ApiException reaches mView.showError. Any other throwable is only logged, so for
        // that request the view receives neither a result nor an error call.
        if (throwable instanceof ApiException) {
            mView.showError((ApiException) throwable);
        } else {
            // getMessage() can be null for some throwables, so the throwable itself is also passed
            // to the logger.
            LogUtils.e(throwable.getMessage(), throwable);
        }
    }

}
