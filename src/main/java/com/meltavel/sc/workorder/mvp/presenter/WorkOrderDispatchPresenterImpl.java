/*
 * Loads lookup data and work-order lists for a dispatch screen. Each public method asks mModel for
 * one observable, subscribes to it, hands the subscription to mRxManager and passes the single
 * result to one matching mView method. Two error styles sit side by side. The level, count and
 * order-list methods wrap every failure in a new ApiException for showError, while the type and
 * project methods forward only ApiException instances and just log anything else. The two list
 * flows keep subscription fields so that a new request cancels the previous one of its flow; the
 * other requests are not tracked and may overlap.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessWorkCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderHistoryCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderListBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class WorkOrderDispatchPresenterImpl extends WorkorderContract.WorkOrderDispatchPresenter {

    /**
     * Null until the first getTaskOrderList call. After that it keeps pointing at the last request
     * even once that request has finished, and unsubscribing an RxJava subscription that has
     * already ended has no effect.
     */
    private Subscription taskOrderListSubscription;
    /**
     * One slot for both history list methods. getTaskOrderListHistoryCount does not use it, so a
     * newer list request never cancels a count request.
     */
    private Subscription taskOrderListHistorySubscription;

    /**
     * Empty, so creating this presenter starts no request; each load begins only when its get
     * method is called.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getBusinessLevel() {
        mRxManager.add(mModel.getBusinessLevel().subscribe(new Action1<BusinessLevelRsp>() {
            @Override
            public void call(BusinessLevelRsp busiLevelRsp) {
                mView.shoGetBusinessLevel(busiLevelRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Wraps the throwable whatever its type, even one that is already an ApiException,
                // so every failure of this request reaches showError.
                ApiException e = new ApiException(throwable, 0);
                mView.showError(e);
            }
        }));
    }

    @Override
    public void getBusinessType() {
        // BaseConstant.currentApp2 is read at call time, so a change to it only affects later
        // calls; the true argument is passed as given.
        mRxManager.add(mModel.getBusinessType(BaseConstant.currentApp2, true).subscribe(new Action1<BusinessTypeRsp>() {
            @Override
            public void call(BusinessTypeRsp businessTypeRsp) {
                mView.showGetBusinessType(businessTypeRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only ApiException failures reach the view. Any other throwable is logged with
                // its message, and the screen gets no callback at all.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getBusinessWorkCount() {
        mRxManager.add(mModel.getBusinessWorkCount().subscribe(new Action1<BusinessWorkCountRsp>() {
            @Override
            public void call(BusinessWorkCountRsp busiWorkCountRsp) {
                mView.shoGetBusinessWorkCount(busiWorkCountRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Same wrapping as getBusinessLevel: any failure becomes a new ApiException for
                // showError.
                ApiException e = new ApiException(throwable, 0);
                mView.showError(e);
            }
        }));
    }

    @Override
    public void getProjectsList() {
        mRxManager.add(mModel.getProjectsList().subscribe(new Action1<ProjectsListRsp>() {
            @Override
            public void call(ProjectsListRsp projectsListRsp) {
                mView.showGetProjectsList(projectsListRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Same split as getBusinessType: a non-ApiException failure is only logged, so the
                // view is never told the project list failed.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }

            }
        }));
    }

    /**
     * The map goes to the model as given. Every failure reaches showError. A new list request
     * replaces one still in flight, so the older answer never reaches the view.
     */
    @Override
    public void getTaskOrderList(Map<String, String> map) {
        if (taskOrderListSubscription != null) {
            taskOrderListSubscription.unsubscribe();
        }
        // subscribe runs before the assignment, so if the observable emits at once,
        // shoGetTaskOrderList is called before the field holds the new subscription.
        mRxManager.add(taskOrderListSubscription = mModel.getTaskOrderList(map).subscribe(new Action1<OrderListBeanRsp>() {
            @Override
            public void call(OrderListBeanRsp orderListBeanRsp) {
                mView.shoGetTaskOrderList(orderListBeanRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ApiException e = new ApiException(throwable, 0);
                mView.showError(e);
            }
        }));
    }

    @Override
    public void getTaskOrderListHistory(Map<String, String> map) {
        // For example, getTaskOrderListHistory2(a) followed by getTaskOrderListHistory(b) before a
        // answers cancels a here, because both methods store into the same field.
        if (taskOrderListHistorySubscription != null) {
            taskOrderListHistorySubscription.unsubscribe();
        }
        mRxManager.add(taskOrderListHistorySubscription = mModel.getTaskOrderListHistory(map).subscribe(new Action1<OrderListBeanRsp>() {
            @Override
            public void call(OrderListBeanRsp orderListBeanRsp) {
                mView.showGetTaskOrderListHistory(orderListBeanRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ApiException e = new ApiException(throwable, 0);
                mView.showError(e);
            }
        }));
    }

    /**
     * This reports through the same showGetTaskOrderListHistory as getTaskOrderListHistory, so
     * either of them replaces a history request still in flight and only the newest answer
     * reaches the view.
     */
    @Override
    public void getTaskOrderListHistory2(Map<String, String> map) {
        if (taskOrderListHistorySubscription != null) {
            taskOrderListHistorySubscription.unsubscribe();
        }
        mRxManager.add(taskOrderListHistorySubscription = mModel.getTaskOrderListHistory2(map).subscribe(new Action1<OrderListBeanRsp>() {
            @Override
            public void call(OrderListBeanRsp orderListBeanRsp) {
                mView.showGetTaskOrderListHistory(orderListBeanRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ApiException e = new ApiException(throwable, 0);
                mView.showError(e);
            }
        }));
    }

    @Override
    public void getTaskOrderListHistoryCount(Map<String, Object> map) {
        // Unlike the list methods, this takes Map<String, Object>. It is not tracked, so two quick
        // calls both reach showGetTaskOrderListHistoryCount, in whatever order they finish.
        mRxManager.add(mModel.getTaskOrderListHistoryCount(map).subscribe(new Action1<OrderHistoryCountRsp>() {
            @Override
            public void call(OrderHistoryCountRsp orderListBeanRsp) {
                mView.showGetTaskOrderListHistoryCount(orderListBeanRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ApiException e = new ApiException(throwable, 0);
                mView.showError(e);
            }
        }));
    }

}
