/*
 * Wraps six inventory-detail requests as RxJava Observables. Each method gets an ApiInterface from
 * RxService.createApi and calls the endpoint of the same name with BaseConstant.currentApp6 and
 * BaseConstant.IS_PROJECT_MODEL as its first two arguments. It then returns that Observable
 * composed with RxUtil.handleRestfullResult. The class has no fields, so its calls share no state
 * and can run in any order.
 */
package com.meltavel.sc.oacomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.ListByUniqueKeyRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialDetailListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialDetailStatusCountRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.SwitchQueryRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.Observable;

public class InvertoryListDetailModelImpl implements AppContract.InvertoryListDetailModel {

    /**
     * Takes no input from the caller; only the two BaseConstant values reach the endpoint.
     */
    @Override
    public Observable<ListByUniqueKeyRsp> getListByUniqueKey() {
        return RxService.createApi(ApiInterface.class)
                .getListByUniqueKey(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<MaterialDetailListRsp> getMaterialDetailList(Map map) {
        return RxService.createApi(ApiInterface.class)
                .getMaterialDetailList(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> getMaterialDetailCheck(Map map) {
        return RxService.createApi(ApiInterface.class)
                .getMaterialDetailCheck(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<MaterialDetailStatusCountRsp> getMaterialDetailStatusCount(String mainLibOrderId) {
        return RxService.createApi(ApiInterface.class)
                .getMaterialDetailStatusCount(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL,mainLibOrderId)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> getMaterialDetailSubmit(Map map) {
        return RxService.createApi(ApiInterface.class)
                .getMaterialDetailSubmit(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<SwitchQueryRsp> getSwitchQuery() {
        return RxService.createApi(ApiInterface.class)
                .getSwitchQuery(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }
}
