/*
 * Creates, updates and lists categories for public notices using two kinds of client. Create and
 * update go through a WorkorderApi that RxService.createApi binds to a fixed base address and a
 * second fixed string; they send the bean alone, with no token or BaseConstant values. The
 * category call uses an ApiInterface bound to a different fixed base address, with currentApp0 and
 * IS_PROJECT_MODEL. All three calls compose through RxUtil.handleRestfullResult().
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.api.WorkorderApi;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.CreatePublicNoticeRequestBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.NoticeCategoryBeanRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import rx.Observable;

public class PublicNoticeCreateModelIml implements WorkorderContract.PublicNoticeCreateModel {
    @Override
    public Observable<Object> createPublicNotice(CreatePublicNoticeRequestBean bean) {
        return RxService.createApi(WorkorderApi.class, "https://service-one.example/pro_app_api/", "component_tsp").createPublicNotice(bean).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<Object> updatePublicNotice(CreatePublicNoticeRequestBean bean) {
        return RxService.createApi(WorkorderApi.class, "https://service-one.example/pro_app_api/", "component_tsp").updatePublicNotice(bean).compose(RxUtil.handleRestfullResult());
    }

    /**
     * The project id is the only per-call input and is passed after the two BaseConstant values.
     */
    @Override
    public Observable<NoticeCategoryBeanRsp> getNoticeCategorys(String projectId) {
        return RxService.createApi(ApiInterface.class, "https://service-two.example/commonData/api/").getNoticeCategorys( BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,projectId).compose(RxUtil.handleRestfullResult());
    }
}
