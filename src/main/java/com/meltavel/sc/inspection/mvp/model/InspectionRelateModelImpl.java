/*
 * Supplies the requests behind binding a scanned point card to a device: looking up a card and its
 * bound device by uuid, posting the binding, listing tenants and paging areas for a card. Every
 * method follows one pattern: create the ApiInterface proxy, pass BaseConstant.currentApp4 and
 * BaseConstant.IS_PROJECT_MODEL ahead of the caller's arguments, and compose
 * RxUtil.handleRestfullResult(). The class holds no state, so it imposes no order between these
 * calls.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.InspectionNumRelateDeviceReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionPositionRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionQrDeviceRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionQrRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

/**
 * 巡检部件 扫一扫后 绑定设备
 */
public class InspectionRelateModelImpl implements InspectionContract.InspectionRelateModel {
    @Override
    public Observable<InspectionQrDeviceRsp> getDevicePointCardInfo(String uuid) {
        // The uuid goes to the bind-info-by-relation-id endpoint and yields the device-side type,
        // while getPointCardInfo sends the same uuid to the plain card endpoint.
        Observable<InspectionQrDeviceRsp> rspObservable =
                RxService.createApi(ApiInterface.class)
                        .getPointCardBindInfoByRelationId(BaseConstant.currentApp4,
                                BaseConstant.IS_PROJECT_MODEL,uuid)
                        .compose(RxUtil.handleRestfullResult());
        return rspObservable;
    }

    @Override
    public Observable<BaseCommonStringBean> postCardRelateDeviceInfo(InspectionNumRelateDeviceReq inspectionNumRelateDeviceReq) {
        // The request object is passed as built by the caller; nothing here validates or fills its
        // fields.
        Observable<BaseCommonStringBean> rspObservable =
                RxService.createApi(ApiInterface.class)
                        .postCardRelateDeviceInfo(BaseConstant.currentApp4,
                                BaseConstant.IS_PROJECT_MODEL, inspectionNumRelateDeviceReq)
                        .compose(RxUtil.handleRestfullResult());
        return rspObservable;
    }

    @Override
    public Observable<InspectionQrRsp> getPointCardInfo(String uuid) {
        Observable<InspectionQrRsp> rspObservable =
                RxService.createApi(ApiInterface.class)
                        .getPointCardInfo(BaseConstant.currentApp4,
                                BaseConstant.IS_PROJECT_MODEL, uuid)
                        .compose(RxUtil.handleRestfullResult());
        return rspObservable;
    }

    @Override
    public Observable<GroupTenantListRsp> getTenantList(Map map) {
        // The raw Map is passed through untouched, so its keys and values are chosen entirely by
        // the caller.
        Observable<GroupTenantListRsp> rspObservable =
                RxService.createApi(ApiInterface.class)
                        .getTenantList(BaseConstant.currentApp4,
                                BaseConstant.IS_PROJECT_MODEL, map)
                        .compose(RxUtil.handleRestfullResult());
        return rspObservable;
    }

    @Override
    public Observable<InspectionPositionRsp> getCardRelateAreaInfo(String turn, String ApP, int post, int size, String area) {
        // Arguments keep their declared order after the two constants (turn, ApP, post, size,
        // area), so swapping post and size at a call site would page wrongly without any error
        // here.
        Observable<InspectionPositionRsp> rspObservable =
                RxService.createApi(ApiInterface.class)
                        .getCardRelateAreaInfo(BaseConstant.currentApp4,
                                BaseConstant.IS_PROJECT_MODEL,turn,ApP,post,size,area)
                        .compose(RxUtil.handleRestfullResult());
        return rspObservable;

    }

}
