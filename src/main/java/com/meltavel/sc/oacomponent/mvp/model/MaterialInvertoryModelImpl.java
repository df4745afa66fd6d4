/*
 * Wraps the material-list request: getMaterialList gets an ApiInterface from RxService.createApi,
 * passes BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL and the caller's map, and returns
 * that Observable composed with RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.oacomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.Observable;

public class MaterialInvertoryModelImpl implements AppContract.MaterialInvertoryModel{
    /**
     * The map is passed on unchanged, and the class keeps no state between calls.
     */
    @Override
    public Observable<MaterialListRsp> getMaterialList(Map map) {
        return RxService.createApi(ApiInterface.class)
                .getMaterialList(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }
}
