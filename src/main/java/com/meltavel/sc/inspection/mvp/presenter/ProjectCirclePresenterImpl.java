/*
 * Fetches the unread dynamic count for the project circle and pushes it to the view. The model
 * call's observable is subscribed here, and the subscription is added to mRxManager. Success goes
 * to showGetDynamicUnreadCount, and only ApiException failures reach the view.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectInspctionCircleUnreadCountRep;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class ProjectCirclePresenterImpl extends InspectionContract.ProjectCirclePresenter {

    /**
     * Left empty, so nothing is fetched at start; the count is requested only when the view calls
     * getDynamicUnreadCount.
     */
    @Override
    public void onStart() {
    }


    @Override
    public void getDynamicUnreadCount(Map map) {
        mRxManager.add(mModel.getDynamicUnreadCount(map).subscribe(new Action1<ProjectInspctionCircleUnreadCountRep>() {
            @Override
            public void call(ProjectInspctionCircleUnreadCountRep mProjectInspctionCircleUnreadCountRep) {
                mView.showGetDynamicUnreadCount(mProjectInspctionCircleUnreadCountRep);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    // Any other throwable is only logged, and the view gets no callback for it.
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
}
