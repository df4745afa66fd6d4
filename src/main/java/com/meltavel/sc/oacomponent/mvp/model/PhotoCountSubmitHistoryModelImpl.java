/*
 * Supplies the company tree and the paged person-count history through ApiInterface. Both calls
 * use BaseConstant.currentApp6 and IS_PROJECT_MODEL and compose RxUtil.handleRestfullResult(). No
 * fields exist, so loading the tree and loading the list do not depend on each other.
 */
package com.meltavel.sc.oacomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountSubmitHistoryListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.Observable;

public class PhotoCountSubmitHistoryModelImpl implements AppContract.PhotoCountSubmitHistoryModel {
    @Override
    public Observable<CompanyTreeRsp> getCompanyTree(Map params) {
        // Same endpoint and arguments as getCompanyTree in PhotoCountCreatModelImpl, so a change
        // to one call may need repeating in the other.
        return RxService.createApi(ApiInterface.class).
                getCompanyTree(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,params).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<PhotoCountSubmitHistoryListRsp> getPersonCountList(String ticket, boolean isRefresh, Map params) {
        // params is passed unchanged, so every list filter or page key must already be set by the
        // caller.
        return RxService.createApi(ApiInterface.class).
                getPersonCountList(BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,params).compose(RxUtil.handleRestfullResult());
    }

}
