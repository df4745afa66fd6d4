/*
 * Loads the company tree for a selection screen through one ApiInterface endpoint. Unlike the
 * quality-task models, it passes BaseConstant.currentApp7 rather than currentApp4 as the first
 * argument, then composes with RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyTreeRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class SelectCompanyModelImpl implements InspectionContract.SelectCompanyModel {

    /**
     * The raw Map carries every query value, and this method adds no keys and checks nothing.
     */
    @Override
    public Observable<CompanyTreeRsp> getCompanyTree(Map map) {
        return RxService.createApi(ApiInterface.class)
                .getCompanyTree(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }
}
