/*
 * Gathers the calls behind a photo-based person count: a token request, company tree, department
 * list, count lookups and count creation. Most calls send BaseConstant.currentApp6 and
 * IS_PROJECT_MODEL. The token request and the image-count call sent with a caller-supplied token
 * use fixed header strings instead. Every result is composed with RxUtil.handleRestfullResult(),
 * and no state is kept between calls.
 */
package com.meltavel.sc.oacomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.BaiDuTokenRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.DepartmentListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountByBaiDuRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class PhotoCountCreatModelImpl implements AppContract.PhotoCountCreatModel {
    @Override
    public Observable<BaiDuTokenRsp> getBaiDuToken() {
        // Unlike the other methods, this sends no BaseConstant values. It passes four fixed
        // strings, including a JSON content type and the client_credentials grant type, so it
        // needs no caller input.
        return RxService.createApi(ApiInterface.class).
                getBaiDuToken("application/json","client_credentials","YOUR_BAIDU_API_KEY","YOUR_BAIDU_SECRET_KEY").compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<CompanyTreeRsp> getCompanyTree(Map params) {
        // Identical to getCompanyTree in PhotoCountSubmitHistoryModelImpl, so both models send the
        // same arguments to the same endpoint.
        return RxService.createApi(ApiInterface.class).
                getCompanyTree(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,params).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DepartmentListRsp> getDepartmentList(Map params) {
        return RxService.createApi(ApiInterface.class).
                getDepartmentList(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,params).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> getImagePersonCount(String ticket, boolean isRefresh, String relId) {
        // Only relId, a plain String rather than a map, is passed after the two constants.
        return RxService.createApi(ApiInterface.class).
                getImagePersonCount(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,relId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<PhotoCountByBaiDuRsp> getImagePersonCountByBaiDu(String ticket, String params) {
        // OkHttp encodes the string as UTF-8 with the text/plain type, byte for byte, so any form
        // encoding must already be done by the caller. A null params makes the getBytes call
        // inside create throw a NullPointerException here, before any Observable exists.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), params);
        // The caller's ticket goes through as the third argument, after two fixed content-type
        // strings; the two BaseConstant values are not sent.
        return RxService.createApi(ApiInterface.class).
                getImagePersonCountByBaiDu("application/x-www-form-urlencoded","application/json",ticket,body).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> getPersonCountCreat(String ticket, boolean isRefresh, Map params) {
        // Sends the caller's params to create a count record and returns only a BaseCommonBean
        // status.
        return RxService.createApi(ApiInterface.class).
                getPersonCountCreat(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,params).compose(RxUtil.handleRestfullResult());
    }

}
