/*
 * Connects the undispatched quality-task screen to its model. Each public method asks mModel for
 * an Rx observable, subscribes a success action and an error action, and registers the
 * subscription with mRxManager. The fields mModel, mView and mRxManager come from
 * InspectionContract.QualityUndispatchPresenter. Results return through the matching mView.show...
 * callback, and only ApiException failures reach the view. No state is kept between calls, so the
 * four requests can be issued in any order, and a repeated call starts a second subscription
 * alongside the first.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.QualityDispatchReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityDispatchDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityDispatchListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * Every request method here has the same shape: the model call, the success callback and the
 * two-way error split. A new endpoint should copy that shape so that it registers its subscription
 * and reports failures the same way.
 */
public class QualityUndispatchPresenterImpl extends InspectionContract.QualityUndispatchPresenter {
    @Override
    public void getQualityTaskDetail(String partrolPlanId) {
        // The subscription returned by subscribe is handed to mRxManager instead of being
        // discarded. The detail response is passed to the view as received, with no null or
        // content checks here.
        mRxManager.add(mModel.getQualityTaskDetail(partrolPlanId).subscribe(new Action1<QualityDispatchDetailRsp>() {
            @Override
            public void call(QualityDispatchDetailRsp s) {
                mView.showGetQualityTaskDetail(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // There are two error routes. An ApiException goes to mView.showError. Any other
                // Throwable is only written to the log, so the view gets no callback for it and
                // cannot rely on one arriving after a request.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getTenantList(Map data) {
        // The raw Map is forwarded unchanged to the model, so its keys and values are whatever the
        // caller put in.
        mRxManager.add(mModel.getTenantList(data).subscribe(new Action1<GroupTenantListRsp>() {
            @Override
            public void call(GroupTenantListRsp s) {
                mView.showGetTenantList(s);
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
    public void getUndispatchQualityTask(Map data) {
        // The model method called here is getQualityUndispatchTask, not a method with this
        // presenter's own name. The result is delivered through showGetQualityUndispatchTask.
        mRxManager.add(mModel.getQualityUndispatchTask(data).subscribe(new Action1<QualityDispatchListRsp>() {
            @Override
            public void call(QualityDispatchListRsp s) {
                mView.showGetQualityUndispatchTask(s);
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
    public void putQualityTaskDispatch(QualityDispatchReq qualityDispatchData) {
        // The dispatch request bean goes straight to the model. The returned BaseCommonStringBean
        // is passed to the view without being inspected, so any outcome carried inside it is for
        // the view to read.
        mRxManager.add(mModel.putQualityTaskDispatch(qualityDispatchData).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean s) {
                mView.showPutQualityTaskDispatch(s);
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
     * Required by the base presenter but empty. Nothing is fetched until the view calls one of the
     * methods above.
     */
    @Override
    public void onStart() {

    }
}
