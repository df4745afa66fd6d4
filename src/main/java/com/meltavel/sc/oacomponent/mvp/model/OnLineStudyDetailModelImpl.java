/*
 * Fetches a study document's detail and sends a like for it through ApiInterface. Both calls pass
 * BaseConstant.currentApp6 and IS_PROJECT_MODEL before the caller's params and compose
 * RxUtil.handleRestfullResult(). Nothing is cached, so each call makes a new request through a new
 * proxy.
 */
package com.meltavel.sc.oacomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineStudyDetailRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.Observable;

public class OnLineStudyDetailModelImpl implements AppContract.OnLineStudyDetailModel {
    @Override
    public Observable<OnLineStudyDetailRsp> getDocumentDetail(String ticket, boolean isRefresh, Map params) {
        // params goes out exactly as the caller filled it; any document identifier must already be
        // in the map.
        return RxService.createApi(ApiInterface.class).
                getDocumentDetail(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,params).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> getLikeDocument(String ticket, boolean isRefresh, Map params) {
        // Although the name starts with get, it returns only a BaseCommonBean rather than document
        // data, so callers can treat success or failure as the whole result.
        return RxService.createApi(ApiInterface.class).
                getLikeDocument(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,params).compose(RxUtil.handleRestfullResult());
    }

}
