/*
 * Manages device firms and models for DeviceModelManageModel with one list call plus create,
 * update and delete for firms and for models. Every method creates an InspectionApi proxy with the
 * same base address and "devicescomponent" name and composes the call with
 * RxUtil.handleRestfullResult. Firms and models share DeviceModelCreateBean for create and update,
 * so the endpoint, not the bean type, decides which record kind is written.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceModelCreateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.FirmModelBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class ModelManageModelImpl implements InspectionContract.DeviceModelManageModel {
    /**
     * Takes no arguments, so the whole list comes back as one FirmModelBean with no filter applied
     * here.
     */
    @Override
    public Observable<FirmModelBean> deviceModelList() {
        return RxService.createApi(InspectionApi.class, "https://smart.prod.example/api/apps/fmp/", "devicescomponent" ) .deviceModelList().compose(RxUtil.handleRestfullResult());
    }

    /**
     * createFirms and createModel accept the same bean type, so swapping them still compiles but
     * writes to the other resource.
     */
    @Override
    public Observable<Object> createFirms(DeviceModelCreateBean modelCreateBean) {
        return RxService.createApi(InspectionApi.class, "https://smart.prod.example/api/apps/fmp/", "devicescomponent" ).createFirms(modelCreateBean).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<Object> createModel(DeviceModelCreateBean modelCreateBean) {
        return RxService.createApi(InspectionApi.class, "https://smart.prod.example/api/apps/fmp/", "devicescomponent" ).createModel(modelCreateBean).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Deletes are keyed by an id string alone and return untyped Object results.
     */
    @Override
    public Observable<Object> deleteFirms(String firmId) {
        return RxService.createApi(InspectionApi.class, "https://smart.prod.example/api/apps/fmp/", "devicescomponent" ).deleteFirms(firmId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<Object> deleteModel(String modelId) {

        return RxService.createApi(InspectionApi.class, "https://smart.prod.example/api/apps/fmp/", "devicescomponent" ).deleteModel(modelId).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Update mirrors create, using the same DeviceModelCreateBean with a different endpoint and an
     * untyped result.
     */
    @Override
    public Observable<Object> updateFirms(DeviceModelCreateBean modelCreateBean) {

        return RxService.createApi(InspectionApi.class, "https://smart.prod.example/api/apps/fmp/", "devicescomponent" ).updateFirms(modelCreateBean).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<Object> updateModel(DeviceModelCreateBean modelCreateBean) {

        return RxService.createApi(InspectionApi.class, "https://smart.prod.example/api/apps/fmp/", "devicescomponent" ).updateModel(modelCreateBean).compose(RxUtil.handleRestfullResult());
    }
}
