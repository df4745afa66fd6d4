/*
 * Supplies the device detail model with RxJava observables for maintenance task items, business
 * details, device records and image upload. Each method builds an API proxy with
 * RxService.createApi and returns the remote call composed with RxUtil.handleRestfullResult.
 * Nothing subscribes here; callers do, and no state is kept between calls. Device record calls use
 * InspectionApi with an explicit base address and the "devicescomponent" name, while task and
 * business calls use ApiInterface with its default setup. Only uploadImages, with its helper
 * toRequestBody, builds request bodies locally.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.api.UserApi;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceDetailRequestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskDeviceDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class MainTenanceDeviceDetailModelIml implements InspectionContract.MainTenanceDeviceDetailModel {
    /**
     * The task id follows currentApp4 and IS_PROJECT_MODEL, the same leading pair the other
     * maintenance task calls use.
     */
    @Override
    public Observable<PatrolTaskDeviceDetailRsp> getPatrolTaskDeviceDetail(String patrolTaskId) {
        return RxService.createApi(ApiInterface.class)
                .getMainTenanceTaskItemsDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, patrolTaskId).
                        compose(RxUtil.handleRestfullResult());
    }

    /**
     * Business detail uses currentApp2 rather than currentApp4, and the identical call appears in
     * MainTenanceWordOrderDetailModelIml.
     */
    @Override
    public Observable<BusinessDetailRsp> getBusinessDetail(String id) {
        return RxService.createApi(ApiInterface.class)
                .getBusinessDetail(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, id).
                        compose(RxUtil.handleRestfullResult());

    }

    @Override
    public Observable<PatrolTaskDeviceDetailBean> getDeviceDetailData(String id) {
        return RxService.createApi(InspectionApi.class, "https://smart.prod.example/api/apps/fmp/", "devicescomponent").patrol_task_item(id).compose(RxUtil.handleRestfullResult());

    }

    /**
     * Passing two strings selects the patrol_task_items overload keyed by id and sn, not the
     * bean-taking one used below.
     */
    @Override
    public Observable<PatrolTaskDeviceDetailBean> getDeviceQRDetailData(String id, String sn) {
        return RxService.createApi(InspectionApi.class, "https://smart.prod.example/api/apps/fmp/", "devicescomponent").patrol_task_items(id,sn).compose(RxUtil.handleRestfullResult());

    }

    /**
     * The whole DeviceDetailRequestBean goes to the bean overload of patrol_task_items, and the
     * Object result gives callers no typed body.
     */
    @Override
    public Observable<Object> patrol_task_items(DeviceDetailRequestBean bean) {
        return RxService.createApi(InspectionApi.class, "https://smart.prod.example/api/apps/fmp/", "devicescomponent").patrol_task_items(bean).compose(RxUtil.handleRestfullResult());

    }

    @Override
    public Observable<ImageOssEntity> uploadImages(List<ImageItem> images) {
        // Each ImageItem becomes one part. An empty list still sends the request with no parts,
        // and a null path throws NullPointerException in the File constructor before any call is
        // made.
        List<okhttp3.MultipartBody.Part> parts = new ArrayList<>();
        for (ImageItem image : images) {
            File file = new File(image.path);
            // OkHttp reads the file only when the body is written, so a missing path fails when
            // the request is sent, not here.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // All parts share the form field "resources", and each keeps its own file name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("resources", file.getName(), requestFile);
            parts.add(part);
        }
        // The access token and unique ID are read when this method runs, not when the observable
        // is subscribed. Two text fields from toRequestBody travel with the parts.
        return RxService.createApi(UserApi.class, "https://smart.prod.example/proAppApi/oss/")
                .uploadImages("YOUR_OSS_APP_KEY", FraCommUtil.getUniqueID(), SharedPreferenceHelper.getSessionAccessToken(), this.toRequestBody("PROPERTY_USER"), this.toRequestBody("PROPERTY_USER_AVATAR"), parts)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Wraps a plain string as a multipart/form-data body so it can be sent as a text field beside
     * the file parts.
     */
    public RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    @Override
    public Observable<Object> TaskOfflineComplete(TaskUploadBeanReq req) {

            // Same endpoint and arguments as TaskOfflineComplete in MainTenanceModelIml and
            // MainTenanceTaskModelIml.
            return  RxService.createApi(ApiInterface.class).
                    postMainTenanceOfflineComplete(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,req).compose(RxUtil.handleRestfullResult());
    }
}
