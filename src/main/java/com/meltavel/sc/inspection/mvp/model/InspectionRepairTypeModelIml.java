/*
 * Backs the new-repair-record screen: uploading picked images, listing, adding and deleting repair
 * types, fetching device repair types and creating the repair record. uploadImages turns each
 * image path into a multipart file part and sends them with fixed text parts through UserApi on
 * the upload base address; getRepairTypeList uses InspectionApi on its own base address with the
 * "devicescomponent" label; the other four use ApiInterface with BaseConstant.currentApp4 and
 * BaseConstant.IS_PROJECT_MODEL. Every call composes RxUtil.handleRestfullResult(), and the class
 * keeps no state.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.api.UserApi;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatDeviceRepairReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.RepairTypeAddReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CreatDeviceRepairRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceRepairTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RepairTypeAddRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RepairTypeListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * 巡检部件 新增维修记录
 */
public class InspectionRepairTypeModelIml implements InspectionContract.InspectionRepairTypeModel {

    @Override
    public Observable<ImageOssEntity> uploadImages(List<ImageItem> list) {
        // One part per picked image: for two items at a.jpg and b.png the list holds two
        // "resources" parts named a.jpg and b.png. An empty list still sends the request, just
        // with no file parts.
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (ImageItem item : list) {
            // A null item.path makes this constructor throw NullPointerException; a path to a
            // missing file is not checked here and only fails when the body is written.
            File file = new File(item.path);
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            partList.add(MultipartBody.Part.createFormData("resources", file.getName(), fileBody));
        }
        // The leading arguments are the literal client label, the device id from
        // FraCommUtil.getUniqueID() and the stored session access token, followed by the two fixed
        // text parts and then the file parts.
        return RxService.createApi(UserApi.class, "https://api.example/proAppApi/oss/")
                .uploadImages("prop-pro-android", FraCommUtil.getUniqueID(), SharedPreferenceHelper.getSessionAccessToken(), toRequestBody("PROPERTY_USER"), toRequestBody("PROPERTY_USER_AVATAR"), partList)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Wraps a plain string as a form text part so it can sit beside the file parts in the same
     * multipart request.
     */
    public RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    //获取维修分类
    @Override
    public Observable<RepairTypeListRsp> getRepairTypeList(String id,String name) {

        //定义请求服务
        return RxService.createApi(InspectionApi.class, "https://api.example/api/apps/fmp/","devicescomponent").getRepairTypeList(id,name)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<CreatDeviceRepairRsp> postCreatDeviceRepair(CreatDeviceRepairReq devicerepairreq) {

        //定义请求服务
        return RxService.createApi(ApiInterface.class).postCreatDeviceRepair(BaseConstant.currentApp4,
                BaseConstant.IS_PROJECT_MODEL,devicerepairreq)
                .compose(RxUtil.handleRestfullResult());
    }


    @Override
    public Observable<RepairTypeAddRsp> saveRepairType(RepairTypeAddReq repairTypeAddReq) {
        //定义请求服务
        return RxService.createApi(ApiInterface.class).saveRepairType(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,
                repairTypeAddReq)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceRepairTypeRsp> getDeviceRepairType(Map<String, String> map) {
        //定义请求服务
        return RxService.createApi(ApiInterface.class).getDeviceRepairType(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    //获取删除的结果
    @Override
    public Observable<BaseCommonStringBean> deleteRepairType(String id) {

        //定义请求服务
        return RxService.createApi(ApiInterface.class).deleteRepairType(BaseConstant.currentApp4,
                BaseConstant.IS_PROJECT_MODEL,id)
                .compose(RxUtil.handleRestfullResult());
    }
}
