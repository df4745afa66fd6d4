/*
 * Posts close, pass or refuse decisions for build management and uploads an image file. The three
 * decision methods forward a caller's Map with BaseConstant.currentApp4 and IS_PROJECT_MODEL. The
 * upload builds a multipart form and sends its parts with BaseConstant.currentApp0 and
 * BaseConstant.NO. Every call is composed with RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class BuildManageDisposeModelImpl implements InspectionContract.BuildManageDisposeModel{


    @Override
    public Observable<BaseCommonBean> postBuildManageClose(Map map) {
        return RxService.createApi(ApiInterface.class).postBuildManageClose(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> postBuildManagePass(Map map) {
        return RxService.createApi(ApiInterface.class).postBuildManagePass(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> postBuildManageRefuse(Map map) {
        return RxService.createApi(ApiInterface.class).postBuildManageRefuse(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> postUplodeImage(File file) {
        // The FORM type makes the body multipart/form-data, so each part below is sent as a named
        // form field.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // OkHttp reads the file when the body is written, not here. The file must still exist when
        // the request is actually sent.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file goes under the field "resource" with its own name, so a null file throws here
        // before any request is made.
        builder.addFormDataPart("resource", file.getName(), requestBody);
        // objectType and usageType are fixed to the PROPERTY and REPAIR enum values through their
        // toString output, whatever file is passed.
        builder.addFormDataPart("objectType", BeanEnum.ObjectTypeEnum.PROPERTY.toString());
        builder.addFormDataPart("usageType", BeanEnum.UsageTypeEnum.REPAIR.toString());
        // Only the list of parts is kept, and postUpload takes those parts directly.
        List<MultipartBody.Part> parts = builder.build().parts();
        return RxService.createApi(ApiInterface.class).postUpload(BaseConstant.currentApp0, BaseConstant.NO, parts).compose(RxUtil.handleRestfullResult());
    }
}
