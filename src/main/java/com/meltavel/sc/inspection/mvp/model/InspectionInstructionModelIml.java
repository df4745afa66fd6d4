/*
 * Fetches a device's documents: a paged list by device id, and the detail of one document by its
 * id. Both go through an ApiInterface proxy from RxService.createApi, with
 * BaseConstant.currentApp4 and IS_PROJECT_MODEL placed first.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailDocumentDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailDocumentRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class InspectionInstructionModelIml implements InspectionContract.InspectionInstructionModel {

    @Override
    public Observable<DeviceDetailDocumentRsp> getDeviceDetailDocument(String deviceId, int pageIndex, int pageSize) {
        // pageIndex and pageSize are forwarded as given with no range check, so zero or negative
        // values reach the request unchanged.
        return RxService.createApi(ApiInterface.class)
                .getDeviceDetailDocument(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, deviceId,pageIndex,pageSize).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceDetailDocumentDetailRsp> getDeviceDetailDocumentDetail(String documentId) {
        return RxService.createApi(ApiInterface.class)
                .getDeviceDetailDocumentDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, documentId).compose(RxUtil.handleRestfullResult());
    }

}
