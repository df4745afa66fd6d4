/*
 * Fetches a company tree for the caller's map as a CompanyTreeRsp. The call goes to
 * ApiInterface.getCompanyTree with BaseConstant.currentApp7 and BaseConstant.IS_PROJECT_MODEL and
 * is composed with RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.homecomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyTreeRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.Observable;

public class ChooseCompanyModelImpl implements HomeContract.ChooseCompanyModel {
    @Override
    public Observable<CompanyTreeRsp> getCompanyTree(Map map) {
        // The map is sent as given; any filter on the tree has to be in it.
        return RxService.createApi(ApiInterface.class).getCompanyTree(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }
}
