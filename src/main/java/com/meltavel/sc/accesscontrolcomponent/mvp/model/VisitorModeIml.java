/*
 * Backs the contract's VisitorModel with requests for key info, key deletion, visitor lists, an
 * area list and open records. Most come in two forms: a method marked @Deprecated, and a matching
 * ...New method that calls a separate endpoint and returns a separate bean type. Only getAreaList
 * uses InspectionApi instead of AccessControlApi, yet every method builds its proxy through
 * RxService.createApi with the same gateway address and "component_egs" and composes
 * RxUtil.handleRestfullResult. No fields are kept, so calls may come in any order.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.model;

import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.basenetworkframe.api.AccessControlApi;
import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.CommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyInfoBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyInfoNewBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenRecordListBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenRecordListNewBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.VisitorListBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.VisitorlistNewBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;

import rx.Observable;

public class VisitorModeIml implements AccessControlContract.VisitorModel {

    @Override
    @Deprecated
    public Observable<KeyInfoBean> getKeyInfo(String keyId) {
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .getKeyInfoList(keyId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<KeyInfoNewBean> getKeyInfoNew(String keyId) {
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .getKeyInfoListNew(keyId).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Returns Observable<Object>, whereas deleteKeyInfoNew returns CommonBooleanBean, so callers
     * of the newer method get a typed boolean response instead of an untyped one.
     */
    @Deprecated
    @Override
    public Observable<Object> deleteKeyInfo(String keyId) {
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .deleteKeyInfoList(keyId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<CommonBooleanBean> deleteKeyInfoNew(String keyId) {
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .deleteKeyInfoListNew(keyId).compose(RxUtil.handleRestfullResult());
    }

    @Deprecated
    @Override
    public Observable<VisitorListBean> getVisitorList(String openId, String communityId, String
            pageNo, String pageSize) {
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .getVisitorList(openId, communityId, pageNo, pageSize).compose(RxUtil
                        .handleRestfullResult());
    }

    /**
     * Like getVisitorList, this passes pageNo and pageSize through unchanged as strings; it
     * differs only in calling getVisitorlistNew and returning VisitorlistNewBean.
     */
    @Override
    public Observable<VisitorlistNewBean> getVisitorListNew(String openId, String communityId, String
            pageNo, String pageSize) {
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .getVisitorlistNew(openId, communityId, pageNo, pageSize).compose(RxUtil
                        .handleRestfullResult());
    }

    @Override
    public Observable<TollCollectorsBean> getAreaList(String openId , String applicationId) {
        // Unlike the other methods here, this goes through InspectionApi.getAreaList, but it
        // builds the same filter value as DoorManagerModeIml.getCommunityList. For openId "u1" it
        // is u1,EGS,["2150"], followed by the fixed "0" and "1000".
        return RxService.createApi(InspectionApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .getAreaList("user_open_id_eq_application_id_eq_roles_in" ,
                        openId + ",EGS,[\"2150\"]", "0","1000")
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    @Deprecated
    public Observable<OpenRecordListBean> getOpenRecordList(String openId, String communityId, String
            dateStart, String dateEnd) {
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .getOpenRecordList(openId, communityId, dateStart, dateEnd).compose
                        (RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<OpenRecordListNewBean> getOpenRecordListNew(String openId, String communityId, String
            dateStart, String dateEnd) {
        // Takes the same four strings, in the same order, as getOpenRecordList and
        // TravelecordModeIml's request, but calls getOpenRecordNewList and returns
        // OpenRecordListNewBean.
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .getOpenRecordNewList(openId, communityId, dateStart, dateEnd).compose
                        (RxUtil.handleRestfullResult());
    }
}
