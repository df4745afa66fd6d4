/*
 * Fetches a page of to-do orders for a community and hands it to the view, using the inherited
 * model, view and mRxManager; an ApiException failure is shown in the view, and any other failure
 * is only logged.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.functions.Action1;

public class ChargeTodoListPresenterIml extends ChargeContract.TodoListPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getTodoList(String token, String communityId, int page, int pageSize, String workOrderV1) {
        // page and pageSize pass through unchecked. The returned subscription is registered with
        // mRxManager, and the view gets nothing until the model's Observable emits.
        mRxManager.add(mModel.getTodoList(token, communityId, page, pageSize, workOrderV1).subscribe(new Action1<OrdersBean>() {
            @Override
            public void call(OrdersBean ordersBean) {
                mView.showTodoListContent(ordersBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }
}
