/*
 * Drives the maintenance work-order creation screen in three steps: fetching business types,
 * posting the new order and uploading pictures. Each step subscribes to the model's observable and
 * forwards the result to a view callback. Failures follow one rule in all three methods: an
 * ApiException goes to mView.showError, and any other Throwable is only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.MainTenanceCreatWorkOrderReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.List;

import rx.functions.Action1;

public class MainTenanceCreatWorkOrderPresenterImpl extends InspectionContract.MainTenanceCreatWorkOrderPresenter{
    /**
     * 获取工单类型
     */
    @Override
    public void getBusinessType() {
        // Business types are fetched with no parameters and handed to showGetBusinessType.
        mRxManager.add(mModel.getBusinessType().subscribe(new Action1<BusinessTypeRsp>() {
            @Override
            public void call(BusinessTypeRsp data) {
                mView.showGetBusinessType(data);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Non-API failures are only logged, so the view receives no callback for them.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
    /**
     * No start-up work is done; requests begin only when the view calls them.
     */
    @Override
    public void onStart() {

    }
    /**
     * post:检修新建工单
     *
     * @param req
     */
    @Override
    public void postMainTenanceCreatWorkOrder(MainTenanceCreatWorkOrderReq req) {
        // The request is posted exactly as the caller built it, and the BaseCommonStringBean reply
        // is forwarded to showPostMainTenanceCreatWorkOrder.
        mRxManager.add(mModel.postMainTenanceCreatWorkOrder(req).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean data) {
                mView.showPostMainTenanceCreatWorkOrder(data);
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
    /**
     * 上传图片
     *
     * @param item
     */
    @Override
    public void uploadImages(List<ImageItem> item,final String tag) {
        // The whole list of picked images goes to the model in one call. Each ImageOssEntity the
        // observable emits is forwarded with the caller's tag, so an observable that emits once
        // per image gives one view callback per image, every one carrying the same tag.
        mRxManager.add(mModel.uploadImages(item).subscribe(new Action1<ImageOssEntity>() {
            @Override
            public void call(ImageOssEntity data) {
                mView.showUploadImages(data,tag);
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
