/*
 * Backs the patrol device detail flow with three kinds of calls. ApiInterface looks up a patrol
 * item by QR code and fetches a business detail. InspectionApi, reached at a fixed base URL with
 * the devicescomponent key, loads device data and submits patrol items. UserApi uploads images as
 * multipart data. uploadImages turns local image paths into form parts and adds client, device and
 * session values that it reads at call time.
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

public class DeviceDetailModelIml implements InspectionContract.DeviceDetailModel {

    @Override
    public Observable<PatrolTaskDeviceDetailRsp> getPatrolTaskDeviceDetail(String qrCode) {
        return RxService.createApi(ApiInterface.class).getPatrolTaskItemsDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, qrCode).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Uses BaseConstant.currentApp2, not the currentApp4 used by the patrol item lookup above.
     */
    @Override
    public Observable<BusinessDetailRsp> getBusinessDetail(String id) {
        return RxService.createApi(ApiInterface.class).getBusinessDetail(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, id).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Submits the patrol data in bean; the response is typed Object.
     */
    @Override
    public Observable<Object> patrol_task_items(DeviceDetailRequestBean bean) {
        return RxService.createApi(InspectionApi.class, "https://api.example/api/apps/fmp/","devicescomponent").patrol_task_items(bean).compose(RxUtil.handleRestfullResult());
    }


    @Override
    public Observable<ImageOssEntity> uploadImages(List<ImageItem> files) {
        // Builds one part per ImageItem, each under the form name resources. For example, an item
        // with path /sdcard/a/x.jpg becomes a part with filename x.jpg, taken from File.getName.
        // An empty list still sends the request, with no parts.
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (ImageItem file : files) {
            File file1 = new File(file.path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
            MultipartBody.Part part = MultipartBody.Part.createFormData("resources", file1.getName(), requestBody);
            parts.add(part);
        }
        // Sends a fixed client string, the id from FraCommUtil.getUniqueID and the current session
        // access token, then two text fields built by toRequestBody, then the image parts.
        return RxService.createApi(UserApi.class, "https://api.example/proAppApi/oss/")
                .uploadImages("prop-pro-android", FraCommUtil.getUniqueID(), SharedPreferenceHelper.getSessionAccessToken(), toRequestBody("PROPERTY_USER"), toRequestBody("PROPERTY_USER_AVATAR"), parts)
                .compose(RxUtil.handleRestfullResult());


    }

    /**
     * Wraps a plain string as a multipart/form-data body so that it can travel as a text field
     * beside the file parts in uploadImages.
     */
    public RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }


    @Override
    public Observable<PatrolTaskDeviceDetailBean> getDeviceDetailData(String deviceId) {
        return RxService.createApi(InspectionApi.class, "https://api.example/api/apps/fmp/","devicescomponent").patrol_task_item(deviceId).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Uses the two-string patrol_task_items overload, looking up by qrcode and patrol rather than
     * posting a bean.
     */
    @Override
    public Observable<PatrolTaskDeviceDetailBean> getDeviceQRDetailData(String qrcode, String patrol) {
        return RxService.createApi(InspectionApi.class, "https://api.example/api/apps/fmp/","devicescomponent").patrol_task_items(qrcode, patrol).compose(RxUtil.handleRestfullResult());
    }


}
