/*
 * Wraps two contract calls keyed by an id: one deletes a maintenance contract and the other
 * fetches its image list. Both go through ApiInterface with BaseConstant.currentApp4 and
 * IS_PROJECT_MODEL as leading arguments and compose RxUtil.handleRestfullResult onto the result.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ContractImageListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class ContractImageModelImpl implements InspectionContract.ContractImageModel {

    /**
     * The id is forwarded as given, and the result is a BaseCommonStringBean, the same response
     * type that contract create and update return.
     */
    @Override
    public Observable<BaseCommonStringBean> deleteContract(String id) {
        return RxService.createApi(ApiInterface.class).deleteMaintenanceContract(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, id).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<ContractImageListRsp> getContractImageList(String id) {
        return RxService.createApi(ApiInterface.class).getContractImageList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, id).compose(RxUtil.handleRestfullResult());
    }
}
