/*
 * Loads a device's document list one page at a time, and separately a single document's detail,
 * handing each response type to its own show method on the view. Both subscriptions go into
 * mRxManager. Both error callbacks send an ApiException to showError and only log anything else.
 * The detail call needs only a documentId, and the two requests share no state here.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailDocumentDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailDocumentRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class InspectionInstructionPresenterIml extends InspectionContract.InspectionInstructionPresenter {

    @Override
    public void getDeviceDetailDocument(String deviceId, int pageNum, int pageSize) {
        // pageNum and pageSize pass through untouched. No range check happens here, so any paging
        // limits are applied by the model or the server.
        mRxManager.add(mModel.getDeviceDetailDocument(deviceId,pageNum,pageSize).subscribe(new Action1<DeviceDetailDocumentRsp>() {
            @Override
            public void call(DeviceDetailDocumentRsp deviceDetailDocumentRsp) {
                mView.showGetDeviceDetailDocument(deviceDetailDocumentRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void getDeviceDetailDocumentDetail(String documentId) {
        mRxManager.add(mModel.getDeviceDetailDocumentDetail(documentId).subscribe(new Action1<DeviceDetailDocumentDetailRsp>() {
            @Override
            public void call(DeviceDetailDocumentDetailRsp deviceDetailDocumentDetailRsp) {
                mView.showGetDeviceDetailDocumentDetail(deviceDetailDocumentDetailRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    /**
     * Empty, so neither request starts until its method is called.
     */
    @Override
    public void onStart() {

    }
}
