/*
 * Sends a receive request for a government work order. postGovReceiveOrder passes the map
 * unchanged to mModel, registers the subscription with mRxManager and reports the BaseCommonBean
 * result through showPostGovReceiveOrder. onStart does nothing, so nothing is sent until that
 * method is called.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.functions.Action1;

public class WorkOrderGovernAcceptPresenterImpl extends WorkorderContract.WorkOrderGovernAcceptPresenter {
    @Override
    public void postGovReceiveOrder(Map<String, Object> map) {
        mRxManager.add(mModel.postGovReceiveOrder(map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                mView.showPostGovReceiveOrder(baseCommonBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only ApiException failures reach showError; any other throwable is just logged,
                // and the view gets no callback.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void onStart() {

    }
}
