/*
 * Implements the face access-control model with six single-step requests. Each request is created
 * through RxService.createApi(ApiInterface.class), gets BaseConstant.currentApp5 and
 * BaseConstant.IS_PROJECT_MODEL as leading arguments, and is composed with
 * RxUtil.handleRestfullResult. The class holds no fields, so its calls share no state and no call
 * order is enforced here.
 */
package com.meltavel.sc.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceDeviceBindRsp;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceDeviceDetailBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceDeviceTypeBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.mvp.constract.AppContract;

import java.util.Map;

import rx.Observable;

public class FaceAccessControlModelImpl implements AppContract.FaceAccessControlModel {
    //设备绑定
    @Override
    public Observable<BaseCommonBean> getFaceDeviceBinding(FaceDeviceBindRsp body) {
        // The whole FaceDeviceBindRsp is sent as one argument, so its fields, not this method,
        // decide what the request contains.
        return RxService.createApi(ApiInterface.class)
                .getFaceDeviceBinding(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL, body)
                .compose(RxUtil.handleRestfullResult());
    }

    //获取设备详情
    @Override
    public Observable<FaceDeviceDetailBean> getFaceDeviceDetail(String resId) {
        return RxService.createApi(ApiInterface.class)
                .getFaceDeviceDetail(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL, resId)
                .compose(RxUtil.handleRestfullResult());
    }

    //门禁开门
    @Override
    public Observable<BaseCommonBean> getFaceDeviceOpen(String resId, Map<String, String> timeStamp) {
        // resId and the timeStamp string map are forwarded as given, and nothing here fills in a
        // time value.
        return RxService.createApi(ApiInterface.class)
                .getFaceDeviceOpen(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL, resId, timeStamp)
                .compose(RxUtil.handleRestfullResult());
    }

    //解绑门禁
    @Override
    public Observable<BaseCommonBean> getFaceDeviceUnbinding(Map<String, String> map) {
        // Takes only a string map, so which device the request names depends entirely on the keys
        // and values the caller put in it.
        return RxService.createApi(ApiInterface.class)
                .getFaceDeviceUnbinding(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }

    //获取楼栋列表
    @Override
    public Observable<GroupTenantListRsp> getFaceParkList() {
        // Takes no caller arguments; only the two BaseConstant values can vary the request.
        return RxService.createApi(ApiInterface.class)
                .getFaceParkList(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }

    //设备类型
    @Override
    public Observable<FaceDeviceTypeBean> getDeviceTypeList() {
        return RxService.createApi(ApiInterface.class)
                .getDeviceTypeList(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }

}
