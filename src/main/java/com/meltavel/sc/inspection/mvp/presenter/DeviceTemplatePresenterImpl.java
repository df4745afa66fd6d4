/*
 * Loads device templates page by page, and loads the category-and-device tree for a project, for
 * the template view. Each method subscribes to an Observable from mModel, forwards the emitted
 * bean to its view callback, and sends ApiException failures to showError. Other failures are only
 * logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceTemplateListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAllDeviceBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class DeviceTemplatePresenterImpl extends InspectionContract.DeviceTemplatePresenter {
    @Override
    public void onStart() {
    }

    @Override
    public void getTemplateList(String projectId, String pn, String ps){
        // pn and ps are passed as strings exactly as received; a value that is not a number is not
        // caught here.
        mRxManager.add(mModel.getTemplateList(projectId, pn, ps)
                .subscribe(new Action1<DeviceTemplateListBean>(){
                    @Override
                    public void call(DeviceTemplateListBean deviceTemplateListBean) {
                        mView.showGetTemplateList(deviceTemplateListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only API errors are shown. Other throwables leave the view without any
                        // callback.
                        if(throwable instanceof ApiException){
                            mView.showError((ApiException)throwable);
                        } else {
                            LogUtils.e(throwable.getMessage(), throwable);
                        }
                    }
                }));
    }
    @Override
    public void getCategoryAndDeviceList(String projectId){
        // Has the same body as DevicePresenterIml.getCategoryAndDeviceList but belongs to a
        // different contract, so changing one does not change the other.
        mRxManager.add(mModel.getCategoryAndDeviceList(projectId)
                .subscribe(new Action1<InspectionAllDeviceBean>(){
                    @Override
                    public void call(InspectionAllDeviceBean deviceBean) {
                        mView.showGetAllDeviceContent(deviceBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof ApiException){
                            mView.showError((ApiException)throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(), throwable);
                        }
                    }
                }));
    }
}
