/*
 * Lists, reads and deletes internal notices through WorkorderApi clients that RxService.createApi
 * binds to the same fixed base address and second string as the create model. The detail and list
 * calls read the user token from SmartSdk on every call, so a changed user takes effect on the
 * next request. Every reply passes through RxUtil.handleRestfullResult().
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.WorkorderApi;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.InnerMyNoticeListBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.InnerNoticeDetailBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.InnerNoticeListBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.smart_sdk.SmartSdk;

import rx.Observable;

public class InnerNoticeModelIml implements WorkorderContract.InnerNoticeModel {

    /**
     * Sends only the id, without the user token that the detail and notice-list calls attach.
     */
    @Override
    public Observable<Object> deleteInnerNotice(String id) {
        return RxService.createApi(WorkorderApi.class, "https://service-one.example/pro_app_api/", "component_tsp").deleteInnerNotice(id).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Page number and page size arrive as strings and pass through unchanged, as do the title and
     * status filters. No token is attached to this call.
     */
    @Override
    public Observable<InnerMyNoticeListBean> getInnerMyNoticeList(String pageNum, String pageSize, String title, String status) {
        return RxService.createApi(WorkorderApi.class, "https://service-one.example/pro_app_api/", "component_tsp").getInnerMyNoticeList(pageNum,pageSize,title,status).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<InnerNoticeDetailBean> getInnerNoticeDetail(String id) {
        return RxService.createApi(WorkorderApi.class, "https://service-one.example/pro_app_api/", "component_tsp").getInnerNoticeDetail(SmartSdk.getInstance().getCommonBean().getxUserToken(),id).compose(RxUtil.handleRestfullResult());
    }

    /**
     * After the token, the arguments follow in order: orderBy, then the two paging strings, then
     * title.
     */
    @Override
    public Observable<InnerNoticeListBean> getInnerNoticeList(String orderBy, String pageNum, String pageSize, String title) {
        return RxService.createApi(WorkorderApi.class, "https://service-one.example/pro_app_api/", "component_tsp").getInnerNoticeList(SmartSdk.getInstance().getCommonBean().getxUserToken(),orderBy,pageNum,pageSize,title).compose(RxUtil.handleRestfullResult());
    }
}
