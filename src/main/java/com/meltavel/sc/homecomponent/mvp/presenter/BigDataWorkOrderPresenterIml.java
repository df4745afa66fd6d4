/*
 * Fetches the figures for the big-data work-order board and hands each answer to the view. Each
 * request method follows one pattern: it asks mModel for an observable built from its arguments,
 * registers the subscription with mRxManager, forwards a successful bean to the matching mView
 * show method, and sends any failure through handleThrowable. The requests share no state with one
 * another, so they can be issued in any order or together, and each answer reaches the view on its
 * own.
 */
package com.meltavel.sc.homecomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardComplaintBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRegoinBranchRankBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.functions.Action1;

public class BigDataWorkOrderPresenterIml  extends HomeContract.BigDataWorkOrderPresenter{

    @Override
    public void onStart() {

    }

    /**
     * Sends no request body, and the BaseCommonBooleanBean answer goes to the view as received, so
     * what the flag means is decided there.
     */
    @Override
    public void getDataBoardCheckArea() {
        mRxManager.add( mModel.getDataBoardCheckArea()
                .subscribe(new Action1<BaseCommonBooleanBean>() {
                    @Override
                    public void call(BaseCommonBooleanBean baseCommonBooleanBean) {
                        mView.showGetDataBoardCheckArea(baseCommonBooleanBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));
    }

    /**
     * Community ranking uses the same bean type as getDataBoardRegoinBranchRank. The two rankings
     * are kept apart in the view only by the callback chosen here, showGetDataBoardCommunityRank.
     */
    @Override
    public void getDataBoardCommunityRank(Map reqBody) {
        mRxManager.add( mModel.getDataBoardCommunityRank(reqBody)
                .subscribe(new Action1<BigDataBoardRegoinBranchRankBean>() {
                    @Override
                    public void call(BigDataBoardRegoinBranchRankBean dataBoardRegoinBranchRankBean) {
                        mView.showGetDataBoardCommunityRank(dataBoardRegoinBranchRankBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));

    }

    @Override
    public void getDataBoardComplaint(Map reqBody) {
        mRxManager.add( mModel.getDataBoardComplaint(reqBody)
                .subscribe(new Action1<BigDataBoardComplaintBean>() {
                    @Override
                    public void call(BigDataBoardComplaintBean bigDataBoardComplaintBean) {
                        mView.showGetDataBoardComplaint(bigDataBoardComplaintBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));

    }

    /**
     * The index answer is read as a BigDataBoardComplaintBean, the same type getDataBoardComplaint
     * uses. It is told apart from the complaint answer only by going to showGetDataBoardIndex.
     */
    @Override
    public void getDataBoardIndex(Map reqBody) {
        mRxManager.add( mModel.getDataBoardIndex(reqBody)
                .subscribe(new Action1<BigDataBoardComplaintBean>() {
                    @Override
                    public void call(BigDataBoardComplaintBean bigDataBoardComplaintBean) {
                        mView.showGetDataBoardIndex(bigDataBoardComplaintBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));

    }

    @Override
    public void getDataBoardRegoinBranchRank(Map reqBody) {
        mRxManager.add( mModel.getDataBoardRegoinBranchRank(reqBody)
                .subscribe(new Action1<BigDataBoardRegoinBranchRankBean>() {
                    @Override
                    public void call(BigDataBoardRegoinBranchRankBean bigDataBoardRegoinBranchRankBean) {
                        mView.showGetDataBoardRegoinBranchRank(bigDataBoardRegoinBranchRankBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));

    }



    /**
     * Splits failures in two: an ApiException is shown by the view, while any other Throwable is
     * only logged with its message and stack, so the view hears nothing of it. Because the method
     * is final, a subclass cannot change this routing.
     */
    public final void handleThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            mView.showError((ApiException)throwable);
        } else {
            LogUtils.e(throwable.getMessage(), throwable);
        }
    }
}
