/*
 * Backs the maintenance form. It reads the saved reminder for a device, the maintenance standard
 * for a date range, the last maintenance time for a type, and the list of maintenance types. It
 * also uploads photos. The upload turns each selected ImageItem into a multipart file part, adds
 * two fixed text parts built by toRequestBody, and sends them to UserApi. That request also
 * carries a client id string, a unique device id from FraCommUtil, and the session access token
 * read from SharedPreferenceHelper when the call is made.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.api.UserApi;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.MaintenanceRemindBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceLastTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceStandardRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceTypeRsp;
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

public class InspectionMaintenanceTypeModelIml implements InspectionContract.InspectionMaintenanceTypeModel {

    @Override
    public Observable<MaintenanceRemindBean> getMaintainRemind(int device_id) {
        // Unlike the other methods, this takes an int device id, and it uses a different
        // InspectionApi base URL from the rest of the inspection calls.
        return RxService.createApi(InspectionApi.class, "https://service.example/pro_app_api/","devicescomponent")
                .getMaintainRemind(device_id).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceDetailMaintenanceStandardRsp> getMaintainStandard(String deviceId, String statDate, String endDate) {
        return RxService.createApi(ApiInterface.class)
                .getDeviceDetailMaintenanceStandard(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, deviceId, statDate, endDate).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceDetailMaintenanceLastTimeRsp> getMaintainTime(String deviceId, String typeName) {
        // The type name is forwarded unchanged, including null.
        return RxService.createApi(ApiInterface.class)
                .getDeviceDetailMaintenanceLastTime(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, deviceId, typeName).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceDetailMaintenanceTypeRsp> getMaintenanceTypeList() {
        // This takes no filter; it returns the full type list for the current app and project
        // values.
        return RxService.createApi(ApiInterface.class)
                .getDeviceDetailMaintenanceType(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL).compose(RxUtil.handleRestfullResult());
    }
    /**
     * Wraps a plain string as a multipart/form-data text part; uploadImages uses it for its two
     * fixed fields.
     */
    public RequestBody toRequestBody(String value) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), value);
        return requestBody;
    }
    @Override
    public Observable<ImageOssEntity>  uploadImages(List<ImageItem> selectPhotos) {
        // An empty selection leaves the list empty and the request is still sent with no files. A
        // null selection throws NullPointerException in the loop.
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (ImageItem bean : selectPhotos) {
            // The path is used as is; this code does not check that the file exists.
            File file = new File(bean.path);
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every part shares the form field name "resources" and carries the file's own name,
            // so several photos arrive as repeated fields.
            MultipartBody.Part photoPart = MultipartBody.Part.createFormData("resources", file.getName(), photoRequestBody);
            partList.add(photoPart);
        }
       // The token is read on each call, so an upload after sign-out sends whatever value
       // SharedPreferenceHelper holds at that moment.
       return RxService.createApi(UserApi.class, "https://service.example/proAppApi/oss/")
               .uploadImages("prop-pro-android",
                FraCommUtil.getUniqueID(),
                SharedPreferenceHelper.getSessionAccessToken() , toRequestBody("PROPERTY_USER"), toRequestBody("PROPERTY_USER_AVATAR"), partList).compose(RxUtil.handleRestfullResult());
    }

}
