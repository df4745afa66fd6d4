/*
 * Groups the sign-in settings calls: looking up a manager area, listing recent user sign records
 * filtered by a keyword, and posting a sign order or a new manager area id. Every method follows
 * the same chain: RxService.createApi, then the matching ApiInterface call with
 * BaseConstant.currentApp1 and BaseConstant.IS_PROJECT_MODEL first, then
 * RxUtil.handleRestfullResult. The class keeps no fields.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.RecentLyUserSignRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignManageAreaRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.Observable;

public class SignInSettingModelImpl implements WorkorderContract.SignInSettingModel {

    @Override
    public Observable<SignManageAreaRsp> getManagerAreaByAreaId(String areaId) {
        return RxService.createApi(ApiInterface.class)
                .getManagerAreaByAreaId(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL,areaId)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * areaId and keyword are forwarded in that order after the two BaseConstant values; how an
     * empty or null keyword is handled is decided by ApiInterface.getRecentLyUserSign, not here.
     */
    @Override
    public Observable<RecentLyUserSignRsp> getRecentLyUserSign(String areaId, String keyword) {
        return RxService.createApi(ApiInterface.class)
                .getRecentLyUserSign(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL,areaId,keyword)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Both post methods take a raw Map, so the compiler does not check the keys or values the
     * caller puts in; the map is passed straight to the ApiInterface call.
     */
    @Override
    public Observable<BaseCommonBean> postOrderSign(Map request) {
        return RxService.createApi(ApiInterface.class)
                .postOrderSign(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL,request)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> postUpdateManagerAreaId(Map request) {
        return RxService.createApi(ApiInterface.class)
                .postUpdateManagerAreaId(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL,request)
                .compose(RxUtil.handleRestfullResult());
    }
}
