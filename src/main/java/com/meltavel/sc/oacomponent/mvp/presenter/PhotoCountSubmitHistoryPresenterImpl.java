/*
 * Loads a PhotoCountSubmitHistoryListRsp list and a company tree, each from the model with the
 * caller's map. The list request keeps its Subscription in a field. The tree request is not
 * tracked that way, so overlapping tree calls all deliver to the view. Both subscriptions are
 * registered with mRxManager, and errors follow the same split: an ApiException goes to showError,
 * and anything else goes to the log.
 */
package com.meltavel.sc.oacomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountSubmitHistoryListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class PhotoCountSubmitHistoryPresenterImpl extends AppContract.PhotoCountSubmitHistoryPresenter {

    /**
     * This holds the latest list subscription, or null before the first call. It is overwritten on
     * each call and not cleared when a request finishes.
     */
    private Subscription personCountListSubscription;

    @Override
    public void onStart() {
    }

    @Override
    public void getPersonCountList(Map map) {
        // Any paging or filter keys travel in map; this presenter adds none. A new list request
        // replaces one still in flight, so the older answer never reaches the view.
        if (personCountListSubscription != null) {
            personCountListSubscription.unsubscribe();
        }
        // The field is assigned inside the add call, so the tracked subscription and the one
        // registered with mRxManager are the same object.
        mRxManager.add(personCountListSubscription = mModel.getPersonCountList(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL, map).subscribe(new Action1<PhotoCountSubmitHistoryListRsp>() {
            @Override
            public void call(PhotoCountSubmitHistoryListRsp photoCountSubmitHistoryListRsp) {
                mView.showGetPersonCountList(photoCountSubmitHistoryListRsp);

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
    public void getCompanyTree(Map map) {
        // Every call starts its own tree request, and none is cancelled by a later one.
        mRxManager.add(mModel.getCompanyTree(map).subscribe(new Action1<CompanyTreeRsp>() {
            @Override
            public void call(CompanyTreeRsp rsp) {
                mView.showGetCompanyTree(rsp);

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
