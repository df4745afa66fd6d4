/*
 * Fetches a reform list from the model with a caller-supplied parameter map and hands the result
 * to the view. The single request subscribes to the model's observable, registers the subscription
 * with mRxManager, and routes the response to showGetInspectionTaskRecformManage.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionMangerReformListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class InspectionManagerReformListPresenterImpl extends InspectionContract.InspectionManagerReformListPresenter {


    @Override
    public void getInspectionTaskRecformManage(Map map) {
        mRxManager.add(mModel.getInspectionTaskRecformManage(map).subscribe(new Action1<InspectionMangerReformListRsp>() {
            @Override
            public void call(InspectionMangerReformListRsp inspectionMangerReformListRsp) {
                mView.showGetInspectionTaskRecformManage(inspectionMangerReformListRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only ApiException failures reach the view through showError; any other throwable
                // is just logged, so the view gets no callback for it.
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void onStart() {

    }
}
