/*
 * Handles device template editing: it loads the device model list, loads the categories and
 * devices for a model, creates a template, reads a template's detail and updates a template.
 * Unlike the other models, it uses InspectionApi. Every method passes a fixed base address string
 * and the string "devicescomponent" to RxService.createApi. None of them sends the BaseConstant
 * app arguments. Each result is composed with RxUtil.handleRestfullResult, and the class keeps no
 * state.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceTemplateDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceTemplateEditBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.FirmModelBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAllDeviceBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.TemplateCreateResultBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

/*
 *     企业模板编辑
 */
public class TemplateEditModelImpl implements InspectionContract.TemplateEditModel {


    /**
     * The base address is repeated as a literal in all five methods, so moving the service means
     * editing every call here.
     */
    @Override
    public Observable<FirmModelBean> deviceModelList() {
        return RxService.createApi(InspectionApi.class, "https://api.service.example/api/apps/fmp/", "devicescomponent")
                .deviceModelList()
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * The modelId is forwarded to getCategoryAndDevice as given, with no check.
     */
    @Override
    public Observable<InspectionAllDeviceBean> getCategoryAndDeviceList(String modelId) {
        return RxService.createApi(InspectionApi.class, "https://api.service.example/api/apps/fmp/", "devicescomponent")
                .getCategoryAndDevice(modelId)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Creation goes through InspectionApi.CreateDeviceTemplate, whose name is capitalized, and
     * returns a TemplateCreateResultBean.
     */
    @Override
    public Observable<TemplateCreateResultBean> getCreateDeviceTemplate(DeviceTemplateEditBean deviceTemplateEditBean) {
        return RxService.createApi(InspectionApi.class, "https://api.service.example/api/apps/fmp/", "devicescomponent")
                .CreateDeviceTemplate(deviceTemplateEditBean)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * The parameter is named deviceId but is forwarded as-is as the only argument to
     * getTemplateDetail.
     */
    @Override
    public Observable<DeviceTemplateDetailBean> getTemplateDetail(String deviceId) {
        return RxService.createApi(InspectionApi.class, "https://api.service.example/api/apps/fmp/", "devicescomponent")
                .getTemplateDetail(deviceId)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Uses the same DeviceTemplateEditBean as creation but calls UpdateDeviceTemplate. Its result
     * is typed only as Object, so callers cannot rely on any field of it.
     */
    @Override
    public Observable<Object> getUpdateDeviceTemplate(DeviceTemplateEditBean deviceTemplateEditBean) {
        return RxService.createApi(InspectionApi.class, "https://api.service.example/api/apps/fmp/", "devicescomponent")
                .UpdateDeviceTemplate(deviceTemplateEditBean)
                .compose(RxUtil.handleRestfullResult());
    }

}
