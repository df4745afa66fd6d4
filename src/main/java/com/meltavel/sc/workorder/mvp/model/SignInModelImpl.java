/*
 * Wraps four sign-in calls for a management area as rx Observables: reading the area, reading its
 * sign status, signing in and signing out. Each method builds its own ApiInterface through
 * RxService.createApi and sends BaseConstant.currentApp1 and BaseConstant.IS_PROJECT_MODEL ahead
 * of its own arguments. It then composes RxUtil.handleRestfullResult onto the result. No state is
 * kept between calls, so any ordering between sign-in and sign-out is left to the caller.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignInAndOutRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignManageAreaRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignStatusRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.Observable;

public class SignInModelImpl implements WorkorderContract.SignInModel {

    @Override
    public Observable<SignManageAreaRsp> getSignManageArea(String areaId) {
        return RxService.createApi(ApiInterface.class)
                .getSignManageArea(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL,areaId)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<SignStatusRsp> getSignStatus(String areaId) {
        return RxService.createApi(ApiInterface.class)
                .getSignStatus(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL,areaId)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * The request map is a raw type, so the compiler checks neither its key nor its value types;
     * it is handed to putSignIn after areaId without being read here.
     */
    @Override
    public Observable<SignInAndOutRsp> putSignIn(String areaId, Map request) {
        return RxService.createApi(ApiInterface.class)
                .putSignIn(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL,areaId, request)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<SignInAndOutRsp> putSignOut(String areaId) {
        return RxService.createApi(ApiInterface.class)
                .putSignOut(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL,areaId)
                .compose(RxUtil.handleRestfullResult());
    }
}
