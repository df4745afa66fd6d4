/*
 * Fetches two study lists, documents and papers, through ApiInterface with
 * BaseConstant.currentApp6 and IS_PROJECT_MODEL. Each result is composed with
 * RxUtil.handleRestfullResult(). Both methods return OnLineStudyPaperListRsp, so one parsing path
 * serves both lists.
 */
package com.meltavel.sc.oacomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineStudyPaperListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.Observable;

public class OnLineStudyModelImpl implements AppContract.OnLineStudyModel {
    @Override
    public Observable<OnLineStudyPaperListRsp> getDocumentList(String ticket, boolean isRefresh, Map params) {
        // The caller's params are forwarded untouched, so paging or filtering is decided entirely
        // by the keys the caller sets.
        return RxService.createApi(ApiInterface.class).
                getDocumentList(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,params).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<OnLineStudyPaperListRsp> getPagerList(String ticket, boolean isRefresh, Map params) {
        // The contract name is getPagerList, while the ApiInterface method is getPaperList; its
        // response type matches getDocumentList.
        return RxService.createApi(ApiInterface.class).
                getPaperList(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,params).compose(RxUtil.handleRestfullResult());
    }

}
