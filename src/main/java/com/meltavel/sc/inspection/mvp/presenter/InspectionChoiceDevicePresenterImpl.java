/*
 * Loads device data for the device-picking screen in two forms: a category list and a device
 * search result. Both are filtered by three area levels plus code, name, model, type and related
 * fields. Each call forwards its arguments in declared order to mModel, registers the subscription
 * with mRxManager, and reports success to its own view callback. ApiException goes to showError,
 * and other errors are only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionSearchBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

/**
 * 功能： 选择设备
 */
public class InspectionChoiceDevicePresenterImpl extends InspectionContract.InspectionChoiceDevicePresenter {

    @Override
    public void onStart() {

    }

    /**
     * 获取设备列表（树形）
     * @param oneAreaId
     * @param twoAreaId
     * @param threeAreaId
     * @param code
     * @param name
     * @param model
     * @param type
     */
    @Override
    public void getDeviceCategoryList(String oneAreaId, String twoAreaId, String threeAreaId, String code, String name, String model, String type) {
        // Three area ids come first, then code, name, model and type. Note that type is last here
        // but fourth in getDeviceListByCategoryId; since every argument is a String, mixing up the
        // two orders compiles and silently swaps filters.
        mRxManager.add(mModel.getDeviceCategoryList(oneAreaId, twoAreaId, threeAreaId, code, name, model, type).subscribe(new Action1<DeviceCategoryListBean>() {
            @Override
            public void call(DeviceCategoryListBean asDeviceListTreeBaseBean) {
                mView.showGetDeviceCategoryList(asDeviceListTreeBaseBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The cast is guarded by the instanceof check, so only ApiException instances are
                // passed to showError.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                }else{
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    /**
     * 获取设备列表
     * @param oneAreaId
     * @param twoAreaId
     * @param threeAreaId
     * @param type
     * @param code
     * @param name
     * @param id
     */
    @Override
    public void getDeviceListByCategoryId(String oneAreaId, String twoAreaId, String threeAreaId, String type, String code, String name, String id, String brand, String model) {
        // All nine String parameters are forwarded by position, so the compiler cannot catch a
        // reordering. The InspectionSearchBean result goes to showGetDeviceListByCategoryId.
        mRxManager.add(mModel.getDeviceListByCategoryId(oneAreaId, twoAreaId, threeAreaId, type, code, name, id, brand, model).subscribe(new Action1<InspectionSearchBean>() {
            @Override
            public void call(InspectionSearchBean inspectionSearchBean) {
                mView.showGetDeviceListByCategoryId(inspectionSearchBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                }else{
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }
}
