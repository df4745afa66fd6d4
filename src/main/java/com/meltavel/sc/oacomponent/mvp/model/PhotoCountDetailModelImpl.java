/*
 * Fetches one person-count record's detail. The caller's string goes to
 * ApiInterface.getPersonCountDetail with BaseConstant.currentApp6 and IS_PROJECT_MODEL, and the
 * result is composed with RxUtil.handleRestfullResult().
 */
package com.meltavel.sc.oacomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountDetailRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import rx.Observable;

public class PhotoCountDetailModelImpl implements AppContract.PhotoCountDetailModel {
    @Override
    public Observable<PhotoCountDetailRsp> getPersonCountDetail(String ticket, boolean isRefresh, String params) {
        // Here params is a single String, not a map, and it is forwarded as the third argument
        // without checks.
        return RxService.createApi(ApiInterface.class).
                getPersonCountDetail(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,params).compose(RxUtil.handleRestfullResult());
    }

}
