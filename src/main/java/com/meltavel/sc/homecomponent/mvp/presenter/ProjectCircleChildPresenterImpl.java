/*
 * Loads and updates the project circle's dynamics list. getDynamicList fetches the list, while
 * postDynamicSaveComment, putDynamicAddLike and putDynamicCancelLike change a single entry and
 * report back with its position. The only shared state is dynamicListSubscription, which lets a
 * new list request cancel the previous one; comment and like requests are never cancelled and may
 * finish in any order. Every failure follows one split: an ApiException is shown by the view, and
 * anything else is only logged.
 */
package com.meltavel.sc.homecomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.AddLikeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectCircleCommentRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class ProjectCircleChildPresenterImpl extends HomeContract.ProjectCircleChildPresenter{


    @Override
    public void onStart() {

    }

    /**
     * Holds the latest list subscription. The assignment inside the add call below sets it before
     * registration, so the next getDynamicList call can unsubscribe it. It is not cleared when a
     * request ends, so the next call may unsubscribe one that already finished, which RxJava
     * allows.
     */
    private Subscription dynamicListSubscription;

    @Override
    public void getDynamicList(Map reqBody) {
        // A new list request replaces one still in flight, so the older answer never reaches the
        // view.
        if (dynamicListSubscription != null) {
            dynamicListSubscription.unsubscribe();
        }
        mRxManager.add(dynamicListSubscription = mModel.getDynamicList(reqBody)
                .subscribe(new Action1<InspectionDynamicListRsp>() {
                    @Override
                    public void call(InspectionDynamicListRsp rsp) {
                        mView.showGetDynamicList(rsp);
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
     * id and position come from the call rather than the reply, so the view can find the entry the
     * comment belongs to.
     */
    @Override
    public void postDynamicSaveComment(final String id, final int position, Map map) {
        mRxManager.add(mModel.postDynamicSaveComment(map)
                .subscribe(new Action1<ProjectCircleCommentRsp>() {
                    @Override
                    public void call(ProjectCircleCommentRsp rsp) {
                        mView.showPostDynamicSaveComment(id,position,rsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A comment that fails with a non-API error is only logged, so the view
                        // gets no callback for that position.
                        if (throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        } else {
                            LogUtils.e(throwable.getMessage(), throwable);
                        }

                    }
                }));

    }

    /**
     * Liking sends a map while cancelling sends only an id; both answers are AddLikeRsp and carry
     * the caller's position back to the view.
     */
    @Override
    public void putDynamicAddLike(final int position, Map map) {
        mRxManager.add(mModel.putDynamicAddLike(map)
                .subscribe(new Action1<AddLikeRsp>() {
                    @Override
                    public void call(AddLikeRsp rsp) {
                        mView.showPutDynamicAddLike(position,rsp);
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
     * Nothing here tracks which positions are liked, so cancelling is not checked against an
     * earlier putDynamicAddLike, and the caller decides when each call applies.
     */
    @Override
    public void putDynamicCancelLike(final int position, String id) {
        mRxManager.add(mModel.putDynamicCancelLike(id)
                .subscribe(new Action1<AddLikeRsp>() {
                    @Override
                    public void call(AddLikeRsp rsp) {
                        mView.showPutDynamicCancelLike(position,rsp);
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
