/*
 * Backs the submission-record screen. It lists photograph submissions, loads one item's details,
 * and transfers a recheck or rectify task to another user. Each method subscribes to an mModel
 * observable, forwards the result to a view callback, and stores the subscription in mRxManager.
 * The two transfer calls report through the same view callbacks that task submissions use
 * elsewhere in this package. Errors follow the shared split, with ApiException shown and
 * everything else logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.SubmitRecordDetailsBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.SubmitRecordListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class SubmitRecordPresenterImpl extends InspectionContract.SubmitRecordPresenter {
    @Override
    public void getPhotographList(Map data) {
        // The raw Map is forwarded unchanged. The returned SubmitRecordListBean goes straight to
        // showGetPhotographList.
        mRxManager.add(mModel.getPhotographList(data).subscribe(new Action1<SubmitRecordListBean>() {
            @Override
            public void call(SubmitRecordListBean s) {
                mView.showGetPhotographList(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getSubmitItemDetails(String data) {
        // The item-details call goes to mModel.getRectificationDetail, so the string passed as
        // data is whatever id that endpoint expects. The result arrives as a
        // SubmitRecordDetailsBean.
        mRxManager.add(mModel.getRectificationDetail(data).subscribe(new Action1<SubmitRecordDetailsBean>() {
            @Override
            public void call(SubmitRecordDetailsBean s) {
                mView.showGetSubmitItemDetails(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void putRecheckTransferUser(String recheckTaskId,String userId) {
        mRxManager.add(mModel.putRecheckTransferUser(recheckTaskId,userId).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean s) {
                // A successful recheck transfer is reported through showPutRecheckTask, not a
                // transfer-specific callback. The view handles it exactly like a recheck task
                // submission.
                mView.showPutRecheckTask(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void putRectifyTransferUser(String rectifyTaskId,String userId) {
        mRxManager.add(mModel.putRectifyTransferUser(rectifyTaskId,userId).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean s) {
                // The rectify transfer likewise reports through showPutRectificationTask. Both ids
                // are passed to the model in the order rectifyTaskId then userId.
                mView.showPutRectificationTask(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Empty. Every request starts from an explicit view call.
     */
    @Override
    public void onStart() {

    }
}
