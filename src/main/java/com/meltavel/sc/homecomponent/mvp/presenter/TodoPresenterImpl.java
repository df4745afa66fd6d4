/*
 * Loads three kinds of to-do list for the home screen: tickets, inspection (patrol) tasks and
 * charge orders. Each public method forwards its filters to the matching model call, subscribes,
 * and routes the result to its own view method. The caller's requestTag is passed back with the
 * result so the view can tell which request an answer belongs to. Failures follow one shared
 * pattern: an ApiException reaches the view's showError, and anything else is only logged.
 */
package com.meltavel.sc.homecomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.app.TicketTodoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import rx.functions.Action1;

/**
 * 待办Presenter
 */

public class TodoPresenterImpl extends HomeContract.TodoPresenter {

    @Override
    public void onStart() {
    }

    @Override
    public void getTicketTodoList(String status, String isOverTime, int pageSize, int pageNo, int requestTag) {
        // status and isOverTime are sent as strings while paging uses ints. requestTag is never
        // sent to the model; it only travels back to the view.
        mRxManager.add(mModel.getTicketTodoList(status, isOverTime, pageSize, pageNo).subscribe(new Action1<TicketTodoBean>() {
            @Override
            public void call(TicketTodoBean ticketTodoBean) {
                mView.showTicketTodoListContent(ticketTodoBean, requestTag);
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
    public void patrolTodoTasksList(String workOdrCode, String status, String workOdrCreationWay, String pageSize, String pageNumber, int requestTag) {
        // Every paging value here is a String, unlike in the ticket list. The presenter method
        // name differs from the model's getInspectionTodoList, but the arguments keep their order.
        mRxManager.add(mModel.getInspectionTodoList(workOdrCode, status, workOdrCreationWay, pageSize, pageNumber).subscribe(new Action1<PatrolTaskListBean>() {
            @Override
            public void call(PatrolTaskListBean patrolTaskListBean) {
                mView.showInspectionTodoListContent(patrolTaskListBean, requestTag);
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
    public void getChargeTodoList(String billStatus, String ownerAndRoomName, int orderType, int pageSize, String cursor, int requestTag) {
        // Charge orders are paged by a cursor string rather than a page number, while orderType
        // and pageSize stay ints.
        mRxManager.add(mModel.getChargeTodoList(billStatus, ownerAndRoomName, orderType, pageSize, cursor).subscribe(new Action1<OrdersBean>() {
            @Override
            public void call(OrdersBean ordersBean) {
                mView.showTodoChargeListContent(ordersBean, requestTag);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors do not carry requestTag, so showError alone does not say which of the
                // three lists failed.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
}
