/*
 * Drives device inspection work through matching model calls: it loads a task's device detail,
 * loads device details by imei or by task item, loads a work-order detail, uploads images and
 * submits inspection items. Every method subscribes to the model's observable, adds the
 * subscription to mRxManager and forwards the result to a view callback. The imei lookup and the
 * task-item lookup report through the same showPatrolTaskDeviceDetailContent callback, so the view
 * cannot tell which one produced a result. An ApiException goes to showError, while other
 * throwables are only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceDetailRequestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskDeviceDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.List;

import rx.functions.Action1;

public class DeviceDetailPresenterIml extends InspectionContract.DeviceDetailPresenter {

    /**
     * Does nothing; all loading starts from explicit calls.
     */
    @Override
    public void onStart() {

    }

    /**
     * 巡检任务的设备详情
     *
     * @param taskId
     */
    @Override
    public void getPatrolTaskDeviceDetail(String taskId) {
        // The task id is forwarded unchanged, and the PatrolTaskDeviceDetailRsp is passed to the
        // view as received.
        mRxManager.add(mModel.getPatrolTaskDeviceDetail(taskId).subscribe(new Action1<PatrolTaskDeviceDetailRsp>() {

            @Override
            public void call(PatrolTaskDeviceDetailRsp detailRsp) {
                mView.showGetPatrolTaskDeviceDetail(detailRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError(((ApiException) throwable));
                } else {
                    // Non-API failures stop here with a log entry; the view gets no error callback
                    // for them.
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * 图片上传
     */
    @Override
    public void uploadImages(List<ImageItem> entries) {
        // The whole list of ImageItem entries goes to the model in one call. showUploadImages runs
        // once per emitted ImageOssEntity, so the view must cope with any number of calls for one
        // upload, including none if the observable completes without emitting.
        mRxManager.add(mModel.uploadImages(entries).subscribe(new Action1<ImageOssEntity>() {

            @Override
            public void call(ImageOssEntity detailRsp) {
                mView.showUploadImages(detailRsp);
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
     * 获取设备二维码详情
     *
     * @param imei
     */
    @Override
    public void getDeviceQRDetailData(String imei, String taskItemId) {
        // Looks a device up by imei together with a task item id. The result shares
        // showPatrolTaskDeviceDetailContent with getDeviceDetailData, so the view handles both the
        // same way.
        mRxManager.add(mModel.getDeviceQRDetailData(imei,taskItemId).subscribe(new Action1<PatrolTaskDeviceDetailBean>() {

            @Override
            public void call(PatrolTaskDeviceDetailBean detailBean) {
                mView.showPatrolTaskDeviceDetailContent(detailBean);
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
     * 巡检设备详情
     *
     * @param taskItemId
     */
    @Override
    public void getDeviceDetailData(String taskItemId) {
        // Uses the same view callback as the imei lookup above, but is keyed only by taskItemId.
        mRxManager.add(mModel.getDeviceDetailData(taskItemId).subscribe(new Action1<PatrolTaskDeviceDetailBean>() {

            @Override
            public void call(PatrolTaskDeviceDetailBean detailBean) {
                mView.showPatrolTaskDeviceDetailContent(detailBean);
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
     * 设备巡检提交
     *
     * @param deviceDetailRequestBean
     */
    @Override
    public void patrol_task_items(DeviceDetailRequestBean deviceDetailRequestBean) {
        // The submit result is typed as Object and passed untouched to the generic showContent, so
        // the view receives whatever the model emits, with no cast here.
        mRxManager.add(mModel.patrol_task_items(deviceDetailRequestBean).subscribe(new Action1<Object>() {

            @Override
            public void call(Object result) {
                mView.showContent(result);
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
     *  根据工单id，查询工单详情
     * @param businessId
     */
    @Override
    public void getBusinessDetail(String businessId) {
        // Looks up a work-order detail by business id and forwards the BusinessDetailRsp to
        // showGetBusinessDetail.
        mRxManager.add(mModel.getBusinessDetail(businessId).subscribe(new Action1<BusinessDetailRsp>() {

            @Override
            public void call(BusinessDetailRsp businessDetailRsp) {
                mView.showGetBusinessDetail(businessDetailRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError(((ApiException) throwable));
                } else {
                    // As in the other methods, a non-API error produces only a log line.
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }


}
