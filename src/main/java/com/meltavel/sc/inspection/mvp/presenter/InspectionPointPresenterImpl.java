/*
 * Issues two independent requests for inspection points: deleting a point by id, and loading a
 * paged list of card relations for a device. Each method subscribes to the model's observable,
 * adds the subscription to mRxManager and forwards a successful response to a matching view
 * callback. Failures are split so that ApiException goes to showError while anything else is only
 * logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailCardRelationRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class InspectionPointPresenterImpl extends InspectionContract.InspectionPointPresenter {

    @Override
    public void deleteInsPoint(String id) {
        // The presenter does not inspect the delete response; the view receives it unchanged.
        mRxManager.add(mModel.deleteInsPoint(id).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showGetDeletePointContent(baseCommonStringBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void getDeviceDetailCardRelation(String deviceId,int pageNo, int pageSize) {
        // pageNo and pageSize go to the model untouched, so valid page bounds and the number of
        // the first page are whatever the model and server accept.
        mRxManager.add(mModel.getDeviceDetailCardRelation(deviceId, pageNo,pageSize).subscribe(new Action1<DeviceDetailCardRelationRsp>() {
            @Override
            public void call(DeviceDetailCardRelationRsp deviceDetailCardRelationRsp) {
                mView.showGetDeviceDetailCardRelation(deviceDetailCardRelationRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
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
