/*
 * Manages device categories through the model (create, update, delete and list), passing each
 * outcome to a matching view callback. All four methods share one shape: they subscribe to the
 * model's observable and register the subscription with mRxManager. On failure they send an
 * ApiException to showError and only log other throwables. Create and update both take a
 * DeviceModelCreateBean, and three of the four results arrive as untyped Object.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceModelCreateBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class DeviceManagePresenterImpl extends InspectionContract.DeviceManagePresenter {

    /**
     * Empty, so no category list is loaded until deviceCategoryList is called.
     */
    @Override
    public void onStart() {

    }


    /**
     * 设备类别管理
     *
     * @param categoryCreateBean
     */
    @Override
    public void createCategory(DeviceModelCreateBean categoryCreateBean) {
        // The create result is passed as an untyped Object to showCreateCategory. No list refresh
        // happens here, so a caller that wants fresh data must call deviceCategoryList itself.
        mRxManager.add(mModel.createCategory(categoryCreateBean).subscribe(new Action1<Object>() {
            @Override
            public void call(Object deviceCreateBean) {
                mView.showCreateCategory(deviceCreateBean);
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
     * 删除类别
     *
     * @param categoryId
     */
    @Override
    public void deleteCategory(String categoryId) {
        // Deletes by category id alone and forwards whatever the model emits to
        // showDeleteCategory.
        mRxManager.add(mModel.deleteCategory(categoryId).subscribe(new Action1<Object>() {
            @Override
            public void call(Object deviceDeleteBean) {
                mView.showDeleteCategory(deviceDeleteBean);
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
     * 设备分类管理列表
     */
    @Override
    public void deviceCategoryList() {
        // This is the only typed result in this presenter: the DeviceCategoryBean goes to
        // showDeviceCategoryList unchanged.
        mRxManager.add(mModel.deviceCategoryList().subscribe(new Action1<DeviceCategoryBean>() {
            @Override
            public void call(DeviceCategoryBean deviceListBean) {
                mView.showDeviceCategoryList(deviceListBean);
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
     * 修改类别
     *
     * @param categoryCreateBean
     */
    @Override
    public void updateCategory(DeviceModelCreateBean categoryCreateBean) {
        // Update reuses the create bean type, and the view sees the result through
        // showUpdateCategory.
        mRxManager.add(mModel.updateCategory(categoryCreateBean).subscribe(new Action1<Object>() {
            @Override
            public void call(Object deviceUpdateBean) {
                mView.showUpdateCategory(deviceUpdateBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                if (throwable instanceof ApiException) {
                    mView.showError(((ApiException) throwable));

                } else {
                    // Non-API errors end in the log with no view callback.
                    LogUtils.e(throwable.getMessage(), throwable);

                }

            }
        }));
    }
}
