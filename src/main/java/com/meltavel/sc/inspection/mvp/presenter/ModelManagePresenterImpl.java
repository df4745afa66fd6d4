/*
 * Creates, updates, deletes and lists device firms and models for a management screen. Each method
 * forwards its argument to the inherited mModel and subscribes to the returned Observable. The
 * Subscription goes to the inherited mRxManager, and each value that arrives goes unchanged to one
 * show method on the inherited mView. All methods handle errors the same way: an ApiException is
 * shown through mView.showError, and any other Throwable is only logged. No list is reloaded after
 * a change here, so refreshing after a create, update or delete is up to the view.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceModelCreateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.FirmModelBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

/**
 * mModel, mView and mRxManager come from the InspectionContract device model presenter. Each
 * method uses all three at once, so they must be set before any call.
 */
public class ModelManagePresenterImpl extends InspectionContract.DeviceModelManagePresenter {
    /**
     * Starts no request, so the list loads only when deviceModelList is called.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void createFirms(DeviceModelCreateBean deviceModelCreateBean) {
        // Creating a firm and creating a model take the same DeviceModelCreateBean type. Which
        // kind of record is created depends only on which model method is called. The reply is
        // untyped and is passed as-is.
        mRxManager.add(mModel.createFirms(deviceModelCreateBean).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.showCreateFirms(o);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only an ApiException reaches the view. For other failures the view gets no call,
                // so it receives no signal that the request ended.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void createModel(DeviceModelCreateBean deviceModelCreateBean) {
        // Mirrors createFirms, but goes to the model's createModel and reports through
        // showCreateModel.
        mRxManager.add(mModel.createModel(deviceModelCreateBean).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.showCreateModel(o);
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
    public void deleteFirms(String id) {
        // The id string is forwarded unchanged with no check for empty or null values. The untyped
        // reply goes to showDeleteFirms.
        mRxManager.add(mModel.deleteFirms(id).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.showDeleteFirms(o);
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
    public void deleteModel(String id) {
        // Deletes a model by id in the same way that deleteFirms deletes a firm.
        mRxManager.add(mModel.deleteModel(id).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.showDeleteModel(o);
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
    public void deviceModelList() {
        // The only method here with a typed reply: firms and models arrive together in one
        // FirmModelBean and go to showDeviceModelList.
        mRxManager.add(mModel.deviceModelList().subscribe(new Action1<FirmModelBean>() {
            @Override
            public void call(FirmModelBean o) {
                mView.showDeviceModelList(o);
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
    public void updateFirms(DeviceModelCreateBean deviceModelCreateBean) {
        // Updates reuse the create bean type, so the record to update is identified by whatever
        // the bean carries. The reply goes to showUpdateFirms.
        mRxManager.add(mModel.updateFirms(deviceModelCreateBean).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.showUpdateFirms(o);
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
    public void updateModel(DeviceModelCreateBean deviceModelCreateBean) {
        // Mirrors updateFirms for models and reports through showUpdateModel.
        mRxManager.add(mModel.updateModel(deviceModelCreateBean).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.showUpdateModel(o);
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
