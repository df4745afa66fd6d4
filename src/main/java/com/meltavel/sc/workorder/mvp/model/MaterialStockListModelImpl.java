/*
 * Fetches material stock: getMaterialStock hands a String-to-Object map to
 * ApiInterface.getMaterialStock, with currentApp1 and IS_PROJECT_MODEL in front, and composes the
 * result through RxUtil.handleRestfullResult(). The model keeps no state between calls.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.MaterialStockListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.Observable;

public class MaterialStockListModelImpl implements WorkorderContract.MaterialStockListModel {
    @Override
    public Observable<MaterialStockListRsp> getMaterialStock(Map<String, Object> map) {
        return RxService.createApi(ApiInterface.class).getMaterialStock(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());

    }
}
