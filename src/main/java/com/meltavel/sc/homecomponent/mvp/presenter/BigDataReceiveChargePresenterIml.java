/*
 * Serves the income board. It fetches an income index and three income rankings (region/branch,
 * admin and community), each with a map supplied by the caller, plus an area check that takes no
 * parameters. Each method subscribes to one model observable, forwards the emitted bean to its own
 * mView callback and adds the subscription to mRxManager. The three rankings all use
 * BigDataBoardReceiveChargeBottomBean, so only the callback shows which ranking a response belongs
 * to. Every failure goes through handleThrowable.
 */
package com.meltavel.sc.homecomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardIncomeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardReceiveChargeBottomBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.functions.Action1;

public class BigDataReceiveChargePresenterIml extends HomeContract.BigDataReceiveChargePresenter {
    /**
     * This presenter does no setup of its own when it starts.
     */
    @Override
    public void onStart() {

    }

    /**
     * The index comes back as BigDataBoardIncomeIndexBean, a different type from the ranking bean.
     * The map is passed on unchanged and without a null check.
     */
    @Override
    public void getDataBoardIncomeIndex(Map map) {
        mRxManager.add((mModel.getDataBoardIncomeIndex(map)).subscribe(new Action1<BigDataBoardIncomeIndexBean>() {
            @Override
            public void call(BigDataBoardIncomeIndexBean mineRsp) {
                mView.showGetDataBoardIncomeIndex(mineRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    /**
     * The region/branch, admin and community rankings share BigDataBoardReceiveChargeBottomBean.
     * For example, an admin response reaches showGetDataBoardIncomeAdminRank only because this
     * method pairs the admin model call with that callback.
     */
    @Override
    public void getDataBoardIncomeRegoinBranchRank(Map map) {
        mRxManager.add((mModel.getDataBoardIncomeRegoinBranchRank(map)).subscribe(new Action1<BigDataBoardReceiveChargeBottomBean>() {
            @Override
            public void call(BigDataBoardReceiveChargeBottomBean mineRsp) {
                mView.showGetDataBoardIncomeRegoinBranchRank(mineRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    public void getDataBoardIncomeAdminRank(Map map) {
        mRxManager.add((mModel.getDataBoardIncomeAdminRank(map)).subscribe(new Action1<BigDataBoardReceiveChargeBottomBean>() {
            @Override
            public void call(BigDataBoardReceiveChargeBottomBean mineRsp) {
                mView.showGetDataBoardIncomeAdminRank(mineRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    /**
     * The community ranking follows the same pattern, with its own model call and view callback.
     */
    @Override
    public void getDataBoardIncomeCommunityRank(Map map) {
        mRxManager.add((mModel.getDataBoardIncomeCommunityRank(map)).subscribe(new Action1<BigDataBoardReceiveChargeBottomBean>() {
            @Override
            public void call(BigDataBoardReceiveChargeBottomBean mineRsp) {
                mView.showGetDataBoardIncomeCommunityRank(mineRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }


    /**
     * Takes no map. The BaseCommonBooleanBean goes straight to showGetDataBoardCheckArea.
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
        // Only an ApiException is shown through mView.showError. Any other failure is logged only,
        // so the view receives no result and no error for that request.
        if (throwable instanceof ApiException) {
            mView.showError((ApiException) throwable);
        } else {
            LogUtils.e(throwable.getMessage(), throwable);
        }
    }
}
