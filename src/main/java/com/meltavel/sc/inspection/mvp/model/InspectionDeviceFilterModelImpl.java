/*
 * Feeds the brand and model filter from two clients. The category list comes from ApiInterface
 * with BaseConstant.currentApp4 and IS_PROJECT_MODEL. Brands and models come from InspectionApi on
 * a fixed base URL with the "devicescomponent" tag. Both compose RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAllDeviceBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceSelectionCategoryRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

/**
 * @desc 设备品牌型号筛选Model层接口实现类
 */
public class InspectionDeviceFilterModelImpl implements InspectionContract.InspectionDeviceFilterModel {


    /**
     * This makes the same call as InspectionCreatModelImpl.getCategoryAndDeviceList, with no
     * caller inputs.
     */
    @Override
    public Observable<DeviceSelectionCategoryRsp> getCategoryAndDeviceList() {
        return RxService.createApi(ApiInterface.class)
                .getSelectionCategoryList(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * brandId is the only filter. The result type is shared with
     * DeviceTemplateModelImpl.getCategoryAndDeviceList, but a different endpoint,
     * getBrandAndModel, fills it.
     */
    @Override
    public Observable<InspectionAllDeviceBean> getBrandAndModelList(String brandId) {
        return RxService.createApi(InspectionApi.class, "https://api.service.example/api/apps/fmp/", "devicescomponent")
                .getBrandAndModel(brandId)
                .compose(RxUtil.handleRestfullResult());
    }

}
