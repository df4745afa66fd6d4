/*
 * Runs a worker search. The Map goes to mModel.getSearchWorker, the WorkerListRsp is passed to
 * mView.showGetSearchWorker, and the subscription is kept in mRxManager.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkerListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class SelectWorkerPresenterImpl extends InspectionContract.SelectWorkerPresenter {


    @Override
    public void getSearchWorker(Map data) {
        mRxManager.add(mModel.getSearchWorker(data).subscribe(new Action1<WorkerListRsp>() {
            @Override
            public void call(WorkerListRsp s) {
                mView.showGetSearchWorker(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                    // Only an ApiException reaches the view. Other failures are logged, so a
                    // search can finish with no callback at all.
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Empty. No search runs until getSearchWorker is called.
     */
    @Override
    public void onStart() {

    }
}
