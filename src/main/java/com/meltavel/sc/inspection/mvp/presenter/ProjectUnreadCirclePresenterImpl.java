/*
 * Runs the unread dynamics view of the project circle: listing dynamics, counting and clearing
 * unread ones, commenting, and liking or unliking. Each method hands its map or id to the model,
 * subscribes, and stores the subscription in mRxManager. Success is reported through the view
 * method with the matching name. Failures of type ApiException go to showError, while every other
 * throwable is logged and the view gets nothing.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.AddLikeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectCircleCommentRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectInspctionCircleUnreadCountRep;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class ProjectUnreadCirclePresenterImpl extends InspectionContract.ProjectUnreadCirclePresenter {

    /**
     * Empty; every request here is started by the view.
     */
    @Override
    public void onStart() {

    }

    /**
     * Sends the clear request with map as given and forwards the BaseCommonBean reply. The
     * presenter does not refetch the count afterwards, so the view must call getDynamicUnreadCount
     * if it needs the new value.
     */
    @Override
    public void putDynamicUnreadClear(Map map) {
        mRxManager.add(mModel.putDynamicUnreadClear(map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean basecommonbean) {
                mView.showPutDynamicUnreadClear(basecommonbean);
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
     * Unlike the circle presenter's version, no dynamic id is passed. Only position is echoed back
     * with the ProjectCircleCommentRsp.
     */
    @Override
    public void postDynamicSaveComment(int position, Map map) {
        mRxManager.add(mModel.postDynamicSaveComment(map).subscribe(new Action1<ProjectCircleCommentRsp>() {
            @Override
            public void call(ProjectCircleCommentRsp basecommonbean) {
                mView.showPostDynamicSaveComment(position, basecommonbean);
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
     * Returns the same InspectionDynamicListRsp type as the circle presenter; which dynamics come
     * back depends only on what the map holds.
     */
    @Override
    public void getDynamicList(Map map) {
        mRxManager.add(mModel.getDynamicList(map).subscribe(new Action1<InspectionDynamicListRsp>() {
            @Override
            public void call(InspectionDynamicListRsp basecommonbean) {
                mView.showGetDynamicList(basecommonbean);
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
     * Delivers the count to showGetDynamicUnreadCount. Paired with putDynamicUnreadClear, it lets
     * the view read the counter and later clear it.
     */
    @Override
    public void getDynamicUnreadCount(Map map) {
        mRxManager.add(mModel.getDynamicUnreadCount(map).subscribe(new Action1<ProjectInspctionCircleUnreadCountRep>() {
            @Override
            public void call(ProjectInspctionCircleUnreadCountRep projectInspctionCircleUnreadCountRep) {
                mView.showGetDynamicUnreadCount(projectInspctionCircleUnreadCountRep);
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
     * The callback holds position and returns it with the like result; only map goes to the model.
     */
    @Override
    public void putDynamicAddLike(int position, Map map) {
        mRxManager.add(mModel.putDynamicAddLike(map).subscribe(new Action1<AddLikeRsp>() {
            @Override
            public void call(AddLikeRsp mAddLikeRsp) {
                mView.showPutDynamicAddLike(position, mAddLikeRsp);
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
     * Cancelling identifies the like by id rather than by a map, yet reports through the same
     * AddLikeRsp type and view position.
     */
    @Override
    public void putDynamicCancelLike(int position, String id) {
        mRxManager.add(mModel.putDynamicCancelLike(id).subscribe(new Action1<AddLikeRsp>() {
            @Override
            public void call(AddLikeRsp mAddLikeRsp) {
                mView.showPutDynamicCancelLike(position, mAddLikeRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    // Logged only; no view callback follows for non-API errors.
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

}
