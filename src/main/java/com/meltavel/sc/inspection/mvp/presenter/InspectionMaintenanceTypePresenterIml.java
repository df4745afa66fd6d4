/*
 * Supplies a device maintenance screen. It loads the list of maintenance types, the maintenance
 * standard and the last maintenance time for a chosen type, and an existing reminder by its
 * numeric id, and it uploads picked images. Every method forwards its arguments to the model,
 * subscribes to the returned observable, hands the response to a dedicated view method, and adds
 * the subscription to mRxManager. Nothing is stored between calls, so the results reach the view
 * in whatever order their responses arrive. An ApiException from any call goes to showError; other
 * failures are only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.MaintenanceRemindBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceLastTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceStandardRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceTypeRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.List;

import rx.functions.Action1;

public class InspectionMaintenanceTypePresenterIml extends InspectionContract.InspectionMaintenanceTypePresenter {


    @Override
    public void getMaintainStandard(String deviceId, String planStartDate, String maintainType) {
        // The standard is requested for a device, a planned start date and a maintenance type, all
        // forwarded as strings without parsing.
        mRxManager.add(mModel.getMaintainStandard(deviceId, planStartDate, maintainType).subscribe(new Action1<DeviceDetailMaintenanceStandardRsp>() {
            @Override
            public void call(DeviceDetailMaintenanceStandardRsp deviceDetailMaintenanceStandardRsp) {
                mView.showGetMaintainStandard(deviceDetailMaintenanceStandardRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getMaintainTime(String deviceId, String maintainType) {
        // The last maintenance time comes back as DeviceDetailMaintenanceLastTimeRsp and is
        // reported through showTimeContent.
        mRxManager.add(mModel.getMaintainTime(deviceId, maintainType).subscribe(new Action1<DeviceDetailMaintenanceLastTimeRsp>() {
            @Override
            public void call(DeviceDetailMaintenanceLastTimeRsp deviceDetailMaintenanceLastTimeRsp) {
                mView.showTimeContent(deviceDetailMaintenanceLastTimeRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getMaintenanceRemind(int deviceMaintainId) {
        // This presenter method is named getMaintenanceRemind but calls the model's
        // getMaintainRemind. The int id is passed unchanged, and on success an info line is logged
        // before the bean reaches showMaintenanceRemind.
        mRxManager.add(mModel.getMaintainRemind(deviceMaintainId).subscribe(new Action1<MaintenanceRemindBean>() {
            @Override
            public void call(MaintenanceRemindBean maintenanceRemindBean) {
                LogUtils.i("获取提醒保养详情成功");
                mView.showMaintenanceRemind(maintenanceRemindBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getMaintenanceTypeList() {
        // Takes no arguments; the whole type list arrives as one DeviceDetailMaintenanceTypeRsp.
        mRxManager.add(mModel.getMaintenanceTypeList().subscribe(new Action1<DeviceDetailMaintenanceTypeRsp>() {
            @Override
            public void call(DeviceDetailMaintenanceTypeRsp deviceDetailMaintenanceTypeRsp) {
                mView.showGetMaintenanceTypeList(deviceDetailMaintenanceTypeRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void uploadImages(List<ImageItem> images) {
        // The images go to the model as one list. The view receives an ImageOssEntity for each
        // item the observable emits, so the number of callbacks depends on the model.
        mRxManager.add(mModel.uploadImages(images).subscribe(new Action1<ImageOssEntity>() {
            @Override
            public void call(ImageOssEntity imageOssEntity) {
                mView.showUploadImages(imageOssEntity);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Empty; the type list is not loaded on start, so getMaintenanceTypeList has to be called
     * explicitly.
     */
    @Override
    public void onStart() {

    }
}
