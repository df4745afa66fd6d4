/*
 * Sends snapshot data to the server. One call posts a photograph request, and the other puts a
 * nearby request whose typed response is returned to the view. Both subscribe to an mModel
 * observable, store the subscription in mRxManager, and split failures so that only ApiException
 * reaches mView.showError. The two calls share no state and can run in either order.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.NearByReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.PhotographReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PutNearByRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class SnapshotPresenterImpl extends InspectionContract.SnapshotPresenter {
    @Override
    public void postPhotograph(PhotographReq req) {
        // The photograph request bean is sent as given. The reply is a plain BaseCommonStringBean,
        // passed to showPostPhotograph without inspection.
        mRxManager.add(mModel.postPhotograph(req).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean s) {
                mView.showPostPhotograph(s);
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
    public void putNearBy(NearByReq req) {
        // Unlike the photograph post, this call yields a dedicated PutNearByRsp, which the view
        // receives whole through showPutNearBy.
        mRxManager.add(mModel.putNearBy(req).subscribe(new Action1<PutNearByRsp>() {
            @Override
            public void call(PutNearByRsp s) {
                mView.showPutNearBy(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                    // A non-ApiException failure is logged only, so the view gets neither
                    // showPutNearBy nor showError for it.
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Empty start hook. Nothing is sent without an explicit call.
     */
    @Override
    public void onStart() {

    }
}
