/*
 * Backs the device-detail screen of a maintenance task. It uploads task results, reads the linked
 * work order and the task's device detail, looks devices up by code or by QR data, updates
 * inspection item states and uploads images. Each method subscribes to one model observable, adds
 * the subscription to mRxManager and passes each emitted value to a view callback. An ApiException
 * goes to mView.showError and any other error is only logged. No state is kept between calls, so
 * the order of requests is entirely up to the view.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceDetailRequestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskDeviceDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.List;

import rx.functions.Action1;

/**
 * mModel, mView and mRxManager are inherited from the MainTenanceDeviceDetailPresenter base and
 * must be set before any request method runs.
 */
public class MainTenanceDeviceDetailPresenterIml extends InspectionContract.MainTenanceDeviceDetailPresenter{
    @Override
    public void onStart() {

    }

    /**
     * 巡检上传任务执行
     *
     * @param taskUploadBeanReq
     */
    @Override
    public void TaskOfflineComplete(TaskUploadBeanReq taskUploadBeanReq) {
        // The upload reply is untyped and goes to showTaskUploadResult.
        mRxManager.add(mModel.TaskOfflineComplete(taskUploadBeanReq).subscribe(new Action1<Object>() {
            @Override
            public void call(Object data) {
                mView.showTaskUploadResult(data);

            }}, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // This onError handler keeps RxJava 1 from throwing
                // OnErrorNotImplementedException. Only an ApiException is surfaced; other errors
                // are logged, and the view hears nothing back.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
    /**
     * 巡检task详情获取id 关联的工单详情 接口
     * @param businessId
     */
    @Override
    public void getBusinessDetail(String businessId){
        // Fetches the work-order detail for businessId and forwards the BusinessDetailRsp to
        // showGetBusinessDetail.
        mRxManager.add(mModel.getBusinessDetail(businessId).subscribe(new Action1<BusinessDetailRsp>() {
            @Override
            public void call(BusinessDetailRsp data) {
                mView.showGetBusinessDetail(data);
            }}, new Action1<Throwable>() {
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
     * 巡检详情接口
     * @param DEVID
     */
    @Override
    public void getPatrolTaskDeviceDetail(String DEVID) {
        // DEVID is sent as given, and the task-level device detail arrives as a
        // PatrolTaskDeviceDetailRsp.
        mRxManager.add(mModel.getPatrolTaskDeviceDetail(DEVID).subscribe(new Action1<PatrolTaskDeviceDetailRsp>() {
            @Override
            public void call(PatrolTaskDeviceDetailRsp data) {
                mView.showGetPatrolTaskDeviceDetail(data);

            }}, new Action1<Throwable>() {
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
     * 设备详情查询接口
     */
    @Override
    public void getDeviceDetailData(String code) {
        // Looks a device up by code and sends the bean to showPatrolTaskDeviceDetailContent.
        // getDeviceQRDetailData uses the same callback, so if both run at once the view cannot
        // tell which lookup a result came from.
        mRxManager.add(mModel.getDeviceDetailData(code).subscribe(new Action1<PatrolTaskDeviceDetailBean>() {
            @Override
            public void call(PatrolTaskDeviceDetailBean data) {
                mView.showPatrolTaskDeviceDetailContent(data);

            }}, new Action1<Throwable>() {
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
     * 设备详情查询接口
     */
    @Override
    public void getDeviceQRDetailData(String deviceId,String deviceQRName) {
        // The QR lookup sends both deviceId and deviceQRName and reports through the shared
        // callback above.
        mRxManager.add(mModel.getDeviceQRDetailData(deviceId,deviceQRName).subscribe(new Action1<PatrolTaskDeviceDetailBean>() {
            @Override
            public void call(PatrolTaskDeviceDetailBean data) {
                mView.showPatrolTaskDeviceDetailContent(data);

            }}, new Action1<Throwable>() {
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
     * 改变巡检项目状态
     * @param bean 设备全部巡检项
     */
    @Override
    public void patrol_task_items(DeviceDetailRequestBean bean) {
        // The whole DeviceDetailRequestBean, holding every inspection item of the device, is sent
        // in one request, and the untyped reply goes to the generic showContent.
        mRxManager.add(mModel.patrol_task_items(bean).subscribe(new Action1<Object>() {
            @Override
            public void call(Object data) {
                mView.showContent(data);

            }}, new Action1<Throwable>() {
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
    public void uploadImages(List<ImageItem> item) {
        // No tag is taken here, unlike the work-order creation presenter. Each emitted
        // ImageOssEntity reaches showUploadImages with no marker, so the view cannot tell apart
        // results from several overlapping uploads.
        mRxManager.add(mModel.uploadImages(item).subscribe(new Action1<ImageOssEntity>() {
            @Override
            public void call(ImageOssEntity data) {
                mView.showUploadImages(data);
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
