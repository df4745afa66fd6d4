/*
 * Backs the new work-order screen: uploading picked images, loading business types and posting the
 * work order. uploadImages matches the one in InspectionRepairTypeModelIml: one "resources" file
 * part per image plus two fixed text parts, sent through UserApi on the upload base address.
 * Business types use BaseConstant.currentApp2 while the order post uses BaseConstant.currentApp4,
 * both with BaseConstant.IS_PROJECT_MODEL and RxUtil.handleRestfullResult(). The class does not
 * link the upload result to the order; any link between them is up to the caller.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.api.UserApi;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.MainTenanceCreatWorkOrderReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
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

/**
 * 新增工单
 */
public class MainTenanceCreatWordOrderModelIml  implements InspectionContract.MainTenanceCreatWorkOrderModel {
    @Override
    public Observable<ImageOssEntity> uploadImages(List<ImageItem> list) {
        // For an empty list the request still goes out, carrying only the text parts.
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (ImageItem item : list) {
            // A null item.path throws NullPointerException here before any request is built.
            File file = new File(item.path);
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            partList.add(MultipartBody.Part.createFormData("resources", file.getName(), fileBody));
        }
        return RxService.createApi(UserApi.class, "https://api.example/proAppApi/oss/")
                .uploadImages("prop-pro-android", FraCommUtil.getUniqueID(), SharedPreferenceHelper.getSessionAccessToken(), toRequestBody("PROPERTY_USER"), toRequestBody("PROPERTY_USER_AVATAR"), partList)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Every part, file or text, is labelled multipart/form-data, matching the file parts built
     * above.
     */
    public RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }
    @Override
    public Observable<BusinessTypeRsp> getBusinessType() {

        //定义请求服务
        return RxService.createApi(ApiInterface.class).getBusinessType(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * The request object is sent as built; nothing here fills or checks its fields.
     */
    @Override
    public Observable<BaseCommonStringBean> postMainTenanceCreatWorkOrder(MainTenanceCreatWorkOrderReq deviceRepairReq) {

        //定义请求服务
        return RxService.createApi(ApiInterface.class).postMainTenanceCreatWorkOrder(BaseConstant.currentApp4,
                BaseConstant.IS_PROJECT_MODEL,deviceRepairReq)
                .compose(RxUtil.handleRestfullResult());
    }
}
