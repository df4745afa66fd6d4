/*
 * Backs the statement step of a government work order with two independent requests, an image
 * upload and a finish-order submission. Each subscribes to its mModel observable, registers the
 * subscription with mRxManager and passes the result to its own view method. The presenter does
 * not link the two, so any use of the upload result in the finish map is left to the caller.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.io.File;
import java.util.Map;

import rx.functions.Action1;

public class WorkOrderGovernStatementPresenterImpl extends WorkorderContract.WorkOrderGovernStatementPresenter {


    @Override
    public void onStart() {

    }

    @Override
    public void postUplodeImage(File file) {
        // The file goes to mModel as given, and the BaseCommonStringBean answer is handed straight
        // to showPostUplodeImage. Several uploads can run at once, and their answers arrive in
        // whatever order they finish.
        mRxManager.add(mModel.postUplodeImage(file).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonBeanString) {
                mView.showPostUplodeImage(baseCommonBeanString);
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
    public void postGovFinishOrder(Map<String, Object> map) {
        // Failures follow the same rule as the upload: ApiException goes to showError, and
        // anything else is only logged.
        mRxManager.add(mModel.postGovFinishOrder(map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                mView.showPostGovFinishOrder(baseCommonBean);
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
