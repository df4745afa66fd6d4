/*
 * Carries the calls behind handling a work order: reading its detail, materials, pay types and
 * warehouses, paying by cash or code, creating material records, uploading an image and marking
 * the order accepting or accepted. Each method builds an ApiInterface through RxService.createApi,
 * calls one endpoint and passes the reply through RxUtil.handleRestfullResult, and request objects
 * and maps go out as the caller built them. The class keeps no state, so each call reads
 * BaseConstant when it runs. Most calls send BaseConstant.currentApp2 first; postCodePay and
 * postUplodeImage differ.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CashPayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CodePayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CashPayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CodePayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.PayTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessAcceptedReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessAcceptingReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessMaterialCreatReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessAcceptedRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessMaterialCreatRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessMaterialRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WareHouseListRsp;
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

public class WorkOrderHandlerModelImpl implements WorkorderContract.WorkOrderHandlerModel {
    @Override
    public Observable<BusinessDetailRsp> getBusinessDetail(String orderId) {
        return RxService.createApi(ApiInterface.class).getBusinessDetail(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,orderId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BusinessMaterialRsp> getBusinessMaterial(Map paramsMap) {
        // paramsMap is a raw Map, so the compiler checks neither key nor value types; it is passed
        // on unchanged.
        return RxService.createApi(ApiInterface.class).getBusinessMaterial(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,paramsMap).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<PayTypeRsp> getPayType(String orderId) {
        // The third argument is the fixed string "tsp", sent ahead of orderId on every call.
        return RxService.createApi(ApiInterface.class).getPayType(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,"tsp",orderId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<WareHouseListRsp> getWarehouseList(Map distinctItem) {
        // distinctItem is a raw Map passed on unchanged, like paramsMap in getBusinessMaterial.
        return RxService.createApi(ApiInterface.class).getWarehouseList(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,distinctItem).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<CashPayRsp> postCashPay(CashPayReq cashPayReq) {
        return RxService.createApi(ApiInterface.class).postCashPay(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,cashPayReq).compose(RxUtil.handleRestfullResult());
    }

    /**
     * The code-pay request goes out with BaseConstant.currentApp3, the only currentApp3 call in
     * these model classes, while postCashPay uses currentApp2.
     */
    @Override
    public Observable<CodePayRsp> postCodePay(CodePayReq codePayReq) {
        //支付二维码
        return RxService.createApi(ApiInterface.class).postCodePay(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,codePayReq).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BusinessMaterialCreatRsp> postMaterialCreat(BusinessMaterialCreatReq businessMaterialCreatReq) {
        return RxService.createApi(ApiInterface.class).postMaterialCreat(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,businessMaterialCreatReq).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> postUplodeImage(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //创建RequestBody，去创建multipart
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form has three parts: the file under "resource" with its own filename, then the text
        // fields objectType and usageType from BeanEnum's PROPERTY and REPAIR constants; a null
        // file throws before any request is made.
        builder.addFormDataPart("resource", file.getName(), requestFile);
        builder.addFormDataPart("objectType", BeanEnum.ObjectTypeEnum.PROPERTY.toString());
        builder.addFormDataPart("usageType", BeanEnum.UsageTypeEnum.REPAIR.toString());
        // The built body is used only to collect its parts, and this list of parts, not the body,
        // is what reaches postUpload.
        List<MultipartBody.Part> parts = builder.build().parts();
        // Sent with BaseConstant.currentApp0 and BaseConstant.NO;
        // WorkOrderGovernStatementModelImpl holds a separate copy of this upload code, so the two
        // forms only stay alike if both are changed together.
        return RxService.createApi(ApiInterface.class).postUpload(BaseConstant.currentApp0,BaseConstant.NO, parts).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BusinessAcceptedRsp> putBusinessAccepted(BusinessAcceptedReq businessAcceptedReq) {
        return RxService.createApi(ApiInterface.class).putBusinessAccepted(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,businessAcceptedReq).compose(RxUtil.handleRestfullResult());
    }

    /**
     * putBusinessAccepted returns a BusinessAcceptedRsp, while this accepting step returns only a
     * BaseCommonStringBean.
     */
    @Override
    public Observable<BaseCommonStringBean> putBusinessAccepting(BusinessAcceptingReq businessAcceptingReq) {
        return RxService.createApi(ApiInterface.class).putBusinessAccepting(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,businessAcceptingReq).compose(RxUtil.handleRestfullResult());
    }
}
