/*
 * Backs device editing through the model: it creates or updates a device from a
 * DeviceInfoEditBean, lists models for a brand id, and lists rooms for an id and building id. Each
 * method subscribes to the model's observable, hands the subscription to mRxManager, and sends the
 * result to a view callback named for the request. Errors are split by type: an ApiException is
 * shown through the view, and any other throwable is only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceInfoEditBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.FirmModelBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class DeviceEditPresenterImpl extends InspectionContract.DeviceEditPresenter {

    /**
     * No start-up work; the view triggers every request.
     */
    @Override
    public void onStart() {

    }

    /**
     * 获取设备信息创建
     *
     * @param deviceInfoEditBean
     */
    @Override
    public void getCreateDevice(DeviceInfoEditBean deviceInfoEditBean) {
        // Create and update take the same DeviceInfoEditBean and return an untyped Object. The
        // view tells them apart only by whether showGetCreateResult or showGetUpdateResult is
        // called.
        mRxManager.add(mModel.getCreateDevice(deviceInfoEditBean).subscribe(new Action1<Object>() {
            @Override
            public void call(Object deviceInfoCreateBean) {
                mView.showGetCreateResult(deviceInfoCreateBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                if (throwable instanceof ApiException) {
                    mView.showError(((ApiException) throwable));

                } else {
                    // A failure that is not an ApiException is only logged, so no view callback
                    // follows for this create request.
                    LogUtils.e(throwable.getMessage(), throwable);

                }

            }
        }));
    }

    /**
     * 获取设备更新结果
     *
     * @param deviceInfoEditBean
     */
    @Override
    public void getUpdateDevice(DeviceInfoEditBean deviceInfoEditBean) {
        // The bean is sent unchanged; no field is checked or filled in here before the update.
        mRxManager.add(mModel.getUpdateDevice(deviceInfoEditBean).subscribe(new Action1<Object>() {
            @Override
            public void call(Object deviceInfoUpdateBean) {
                mView.showGetUpdateResult(deviceInfoUpdateBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                if (throwable instanceof ApiException) {
                    mView.showError(((ApiException) throwable));

                } else {
                    LogUtils.e(throwable.getMessage(), throwable);

                }

            }
        }));
    }
    /**
     * 获取 根据品牌id 查询型号
     *
     * @param brandId
     */
    @Override
    public void getModelByBrand(String brandId) {
        // The brand id passes straight to the model, and the FirmModelBean reaches
        // showModelByBrand unchanged.
        mRxManager.add(mModel.getModelByBrand(brandId).subscribe(new Action1<FirmModelBean>() {
            @Override
            public void call(FirmModelBean bean) {
                mView.showModelByBrand(bean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                if (throwable instanceof ApiException) {
                    mView.showError(((ApiException) throwable));

                } else {
                    LogUtils.e(throwable.getMessage(), throwable);

                }

            }
        }));
    }


    /**
     * 获取 房间列表
     * 资产集编辑中 的 根据位置id查询房间
     */
    @Override
    public void getDeviceRoomList(String id, String buildingId) {
        // Both the id and the building id are forwarded unchanged. showGetDeviceRoomList receives
        // one DeviceRoomListBean for each emission.
        mRxManager.add(mModel.getDeviceRoomList(id, buildingId).subscribe(new Action1<DeviceRoomListBean>() {
            @Override
            public void call(DeviceRoomListBean devicePropertyListBean) {
                mView.showGetDeviceRoomList(devicePropertyListBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                if (throwable instanceof ApiException) {
                    mView.showError(((ApiException) throwable));

                } else {
                    LogUtils.e(throwable.getMessage(), throwable);

                }

            }
        }));
    }


}
