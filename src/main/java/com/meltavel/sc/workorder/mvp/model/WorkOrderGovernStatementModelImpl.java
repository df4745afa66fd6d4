/*
 * Sends the finish step for a government order and uploads one image file as a multipart form.
 * postGovFinishOrder passes paramsMap straight through, while postUplodeImage builds three form
 * parts, one file part and two fixed text fields, and sends them to the shared upload endpoint.
 * Both replies go through RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class WorkOrderGovernStatementModelImpl implements WorkorderContract.WorkOrderGovernStatementModel {
    @Override
    public Observable<BaseCommonBean> postGovFinishOrder(Map<String, Object> paramsMap) {
        return RxService.createApi(ApiInterface.class).postGovFinishOrder(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL, paramsMap).compose(RxUtil.handleRestfullResult());
    }
    @Override
    public Observable<BaseCommonStringBean> postUplodeImage(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //创建RequestBody，去创建multipart
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file part is named "resource" and carries the file's own name as its filename; a
        // null file throws on this line or the one before, before any request is made.
        builder.addFormDataPart("resource", file.getName(), requestFile);
        builder.addFormDataPart("objectType", BeanEnum.ObjectTypeEnum.PROPERTY.toString());
        builder.addFormDataPart("usageType", BeanEnum.UsageTypeEnum.REPAIR.toString());
        List<MultipartBody.Part> parts = builder.build().parts();
        // The upload goes with BaseConstant.currentApp0 and BaseConstant.NO rather than the
        // currentApp2 and IS_PROJECT_MODEL pair used by postGovFinishOrder;
        // WorkOrderHandlerModelImpl builds the same form in its own copy of this method.
        return RxService.createApi(ApiInterface.class).postUpload(BaseConstant.currentApp0,BaseConstant.NO, parts).compose(RxUtil.handleRestfullResult());
    }
}
