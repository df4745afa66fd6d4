/*
 * Loads the option lists for the device filter: brands with their models for one registerId, and
 * the category-and-device list. Both methods forward to mModel, register the subscription with
 * mRxManager, and deliver results to separate view callbacks. ApiException goes to showError, and
 * anything else only to the log.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAllDeviceBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceSelectionCategoryRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

/**
 * 功能： 巡检筛选功能
 */
public class InspectionDeviceFilterPresenterImpl extends InspectionContract.InspectionDeviceFilterPresenter {


    @Override
    public void onStart() {

    }

    /**
     * 获取品牌和型号的list
     */
    @Override
    public void getBrandAndModelList(String registerId) {
        // registerId is the only filter and is not checked for null or empty. The
        // InspectionAllDeviceBean response reaches showGetAllModelContent.
        mRxManager.add(mModel.getBrandAndModelList(registerId).subscribe(new Action1<InspectionAllDeviceBean>() {
            @Override
            public void call(InspectionAllDeviceBean inspectionAllModelBean) {
                mView.showGetAllModelContent(inspectionAllModelBean);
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
    public void getCategoryAndDeviceList() {
        // This has the same request and handling as getCategoryAndDeviceList in the plan-creation
        // presenter. Keeping the two screens consistent means changing both.
        mRxManager.add(mModel.getCategoryAndDeviceList()
                .subscribe(new Action1<DeviceSelectionCategoryRsp>() {
            @Override
            public void call(DeviceSelectionCategoryRsp response) {
                mView.showGetCategoryAndDeviceList(response);
            }
        }, new  Action1<Throwable>() {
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
