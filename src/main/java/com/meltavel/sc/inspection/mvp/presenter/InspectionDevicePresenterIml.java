/*
 * Serves the device selection screen with an area list for a community, a device category list,
 * and a device list. The category and device lists each come in a short overload and a filtered
 * one. Every method forwards its arguments to the same-shaped mModel call, registers the
 * subscription with mRxManager, and reports to mView, with ApiException going to showError and
 * other errors only to the log. Both category overloads report to one callback, while the two
 * device-list overloads return different types and report to different callbacks.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionSearchBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

/**
 * 功能： 选择设备
 */
public class InspectionDevicePresenterIml extends InspectionContract.InspectionDevicePresenter {

    /**
     * Does nothing; no request starts until a method below is called.
     */
    @Override
    public void onStart() {

    }


    /**
     * 获取区域列表
     *  @param communityId
     */
    @Override
    public void getAreaList(String communityId) {
        // Only communityId is sent, unlike the two-argument getAreaList in the area presenter. The
        // result has the same TollCollectorsBean type but goes to showAreaListContent.
        mRxManager.add(mModel.getAreaList(communityId).subscribe(new Action1<TollCollectorsBean>() {
            @Override
            public void call(TollCollectorsBean tollCollectorsBean) {
                mView.showAreaListContent(tollCollectorsBean);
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

    @Override
    public void getDeviceCategoryList(String oneAreaId, String twoAreaId) {
        // This is the two-area overload. It and the seven-argument version below both end in
        // showGetDeviceCategoryList, so the callback alone does not reveal which request produced
        // a given bean, and if both are outstanding their results can arrive in either order.
        mRxManager.add(mModel.getDeviceCategoryList(oneAreaId, twoAreaId).subscribe(new Action1<DeviceCategoryListBean>() {
            @Override
            public void call(DeviceCategoryListBean asDeviceListTreeBaseBean) {
                mView.showGetDeviceCategoryList(asDeviceListTreeBaseBean);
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

    /**
     * 获取设备列表
     * @param oneAreaId
     * @param twoAreaId
     * @param threeAreaId
     */

    @Override
    public void getDeviceListByCategoryId(String oneAreaId, String twoAreaId, String threeAreaId) {
        // The three-area overload yields a DeviceListBean and calls showGetDeviceListByCategoryId.
        // The nine-argument overload below yields an InspectionSearchBean and calls a different
        // method.
        mRxManager.add(mModel.getDeviceListByCategoryId(oneAreaId, twoAreaId, threeAreaId).subscribe(new Action1<DeviceListBean>() {
            @Override
            public void call(DeviceListBean asDeviceListTreeBaseBean) {
                mView.showGetDeviceListByCategoryId(asDeviceListTreeBaseBean);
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



    @Override
    public void getDeviceCategoryList(String oneAreaId, String twoAreaId, String threeAreaId, String code, String name, String model, String type) {
        // Argument order matches the same method in the device-choice presenter: three area ids,
        // then code, name, model, type.
        mRxManager.add(mModel.getDeviceCategoryList(oneAreaId, twoAreaId, threeAreaId, code, name, model, type).subscribe(new Action1<DeviceCategoryListBean>() {
            @Override
            public void call(DeviceCategoryListBean asDeviceListTreeBaseBean) {
                mView.showGetDeviceCategoryList(asDeviceListTreeBaseBean);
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

    @Override
    public void getDeviceListByCategoryId(String oneAreaId, String twoAreaId, String threeAreaId, String type, String code, String name, String id, String brand, String model) {
        // All nine String arguments are forwarded by position. type sits fourth here but last in
        // the seven-argument getDeviceCategoryList, and the compiler cannot catch a swap.
        mRxManager.add(mModel.getDeviceListByCategoryId(oneAreaId, twoAreaId, threeAreaId, type, code, name, id, brand, model).subscribe(new Action1<InspectionSearchBean>() {
            @Override
            public void call(InspectionSearchBean inspectionSearchBean) {
                // The device-choice presenter sends this same bean type to
                // showGetDeviceListByCategoryId, but here it goes to showGetDeviceListSearch,
                // keeping it apart from the three-area result.
                mView.showGetDeviceListSearch(inspectionSearchBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // As in every handler here, only ApiException is shown to the user; other errors
                // are logged with both the message, which can be null, and the throwable itself.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                }else{
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }
}
