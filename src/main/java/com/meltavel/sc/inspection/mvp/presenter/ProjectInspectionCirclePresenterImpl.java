/*
 * Presenter for a project inspection circle feed: it passes request data to mModel, subscribes to
 * the RxJava 1 observable it returns, and hands each result to mView. Every subscription is
 * registered with mRxManager. Each method splits errors the same way: an ApiException goes to
 * mView.showError, and any other failure is only logged. Only the dynamic list keeps a reference
 * to its subscription, so comment and like requests can overlap freely.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.AddLikeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectCircleCommentRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class ProjectInspectionCirclePresenterImpl extends InspectionContract.ProjectInspectionCirclePresenter {

    /**
     * Latest list subscription, kept so the next getDynamicList call can cancel it; null until the
     * first call.
     */
    private Subscription dynamicListSubscription;

    /**
     * No setup is needed here, since each request subscribes when its own method is called.
     */
    @Override
    public void onStart() {
    }


    @Override
    public void getDynamicList(Map map) {
        // A new list request replaces one still in flight, so the older answer never reaches the
        // view.
        if (dynamicListSubscription != null) {
            dynamicListSubscription.unsubscribe();
        }
        // Assigning inside add both stores the reference for the next call's cancellation and
        // registers the subscription with mRxManager.
        mRxManager.add(dynamicListSubscription = mModel.getDynamicList(map).subscribe(new Action1<InspectionDynamicListRsp>() {
            @Override
            public void call(InspectionDynamicListRsp mInspectionDynamicListRsp) {
                mView.showGetDynamicList(mInspectionDynamicListRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The view gets a callback only for an ApiException; any other failure is logged
                // and the view hears nothing.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void postDynamicSaveComment(String dynamicId,int position, Map map) {
        // dynamicId and position are captured and returned unchanged with the response, so the
        // view can update that row even if several comments finish in a different order.
        mRxManager.add(mModel.postDynamicSaveComment(map).subscribe(new Action1<ProjectCircleCommentRsp>() {
            @Override
            public void call(ProjectCircleCommentRsp mProjectCircleCommentRsp) {
                mView.showPostDynamicSaveComment(dynamicId,position,mProjectCircleCommentRsp);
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

    @Override
    public void putDynamicAddLike(int position, Map map) {
        // The like request sends the full map, and the row position comes back with the
        // AddLikeRsp.
        mRxManager.add(mModel.putDynamicAddLike(map).subscribe(new Action1<AddLikeRsp>() {
            @Override
            public void call(AddLikeRsp mAddLikeRsp) {
                mView.showPutDynamicAddLike(position,mAddLikeRsp);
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

    @Override
    public void putDynamicCancelLike(int position, String id) {
        // Unlike sends only the id, yet replies with the same AddLikeRsp type, and position is
        // echoed back.
        mRxManager.add(mModel.putDynamicCancelLike(id).subscribe(new Action1<AddLikeRsp>() {
            @Override
            public void call(AddLikeRsp mAddLikeRsp) {
                mView.showPutDynamicCancelLike(position,mAddLikeRsp);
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
