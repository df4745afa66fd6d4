/*
 * Connects a device-template editing screen to its data source. Each public method asks the
 * inherited mModel for an RxJava Observable and subscribes with a success action, which hands the
 * result unchanged to the matching show method on the inherited mView. The subscription is then
 * passed to mRxManager. All five requests share one error rule: an ApiException reaches
 * mView.showError, while any other Throwable is only logged through LogUtils and the view gets no
 * callback. No state is kept between calls, so the methods may run in any order or repeatedly,
 * each call starting its own subscription.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceTemplateDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceTemplateEditBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.FirmModelBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAllDeviceBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.TemplateCreateResultBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class TemplateEditPresenterImpl extends InspectionContract.TemplateEditPresenter {


    /**
     * Empty, so nothing is requested when the presenter starts; each load runs only when the view
     * calls one of the methods below.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void deviceModelList() {
        // subscribe starts the request and returns its Subscription, and handing that to
        // mRxManager is the only place this class keeps a reference to it.
        mRxManager.add(mModel.deviceModelList()
                .subscribe(new Action1<FirmModelBean>() {
                    @Override
                    public void call(FirmModelBean model) {
                        mView.showDeviceModelList(model);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only ApiException has a view callback; a RuntimeException from the
                        // model, for example, lands in the else branch and is logged with its
                        // stack trace, leaving the screen unchanged.
                        if(throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void getCategoryAndDeviceList(String keyword) {
        // The keyword is forwarded untouched, with no null or empty check here, so how such values
        // are treated is left to the model.
        mRxManager.add(mModel.getCategoryAndDeviceList(keyword)
                .subscribe(new Action1<InspectionAllDeviceBean>() {
                    @Override
                    public void call(InspectionAllDeviceBean bean) {
                        mView.showGetAllDeviceContent(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void getCreateDeviceTemplate(DeviceTemplateEditBean bean) {
        // The same DeviceTemplateEditBean type feeds both create here and update below; only the
        // model call, the result type and the view callback differ.
        mRxManager.add(mModel.getCreateDeviceTemplate(bean)
                .subscribe(new Action1<TemplateCreateResultBean>() {
                    @Override
                    public void call(TemplateCreateResultBean bean) {
                        mView.showGetCreateResult(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void getUpdateDeviceTemplate(DeviceTemplateEditBean bean) {
        // The update result is typed Object and is handed to showGetUpdateResult exactly as it
        // arrives, so the view receives no particular result type.
        mRxManager.add(mModel.getUpdateDeviceTemplate(bean)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object bean) {
                        mView.showGetUpdateResult(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void getTemplateDetail(String uid) {
        // uid is forwarded without a null or empty check; every call fetches again and yields one
        // more showGetTemplateDetail on success.
        mRxManager.add(mModel.getTemplateDetail(uid)
                .subscribe(new Action1<DeviceTemplateDetailBean>() {
                    @Override
                    public void call(DeviceTemplateDetailBean bean) {
                        mView.showGetTemplateDetail(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }
}
