/*
 * Loads ranking data and the user's identity for a ranking screen. There are three requests, each
 * taking a parameter map: the area ranking list, the general ranking list and the identity query.
 * The two ranking requests share the RankingListRsp type but report through different view
 * callbacks, so the view knows which list arrived. Failures go to showError when they are
 * ApiException and are logged otherwise.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.RankingListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.UserQueryIdentityRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import java.util.Map;

import rx.functions.Action1;

public class ChargeRankingListPresenterIml extends ChargeContract.ChargeRankingListPresenter {

    /**
     * Empty, so no request is started until the view asks.
     */
    @Override
    public void onStart() {
    }

    /**
     * The area ranking goes to showGetAreaRankingList, and the map is forwarded unchanged.
     */
    @Override
    public void getAreaRankingList(Map map) {
        mRxManager.add(mModel.getAreaRankingList(map).subscribe(new Action1<RankingListRsp>() {
            @Override
            public void call(RankingListRsp rsp) {
                mView.showGetAreaRankingList(rsp);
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
        }));
    }

    /**
     * This call has the same model response type as the area call but is delivered to
     * showGetRankingList. Swapping the two callbacks would put data in the wrong list.
     */
    @Override
    public void getRankingList(Map map) {
        mRxManager.add(mModel.getRankingList(map).subscribe(new Action1<RankingListRsp>() {
            @Override
            public void call(RankingListRsp rsp) {
                mView.showGetRankingList(rsp);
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
        }));
    }

    /**
     * The identity result arrives as UserQueryIdentityRsp at showGetUserQueryIdentity, and its
     * timing is independent of the ranking calls.
     */
    @Override
    public void getUserQueryIdentity(Map map) {
        mRxManager.add(mModel.getUserQueryIdentity(map).subscribe(new Action1<UserQueryIdentityRsp>() {
            @Override
            public void call(UserQueryIdentityRsp rsp) {
                mView.showGetUserQueryIdentity(rsp);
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
        }));
    }
}
