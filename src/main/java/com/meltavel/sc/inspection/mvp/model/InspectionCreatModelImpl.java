/*
 * Gathers the lookups needed to create a maintenance plan. These are device categories, devices
 * filtered by category, brand and model, the device rooms of a plaza, and patrol templates by
 * name. Each method builds an ApiInterface client through RxService.createApi, passes
 * BaseConstant.currentApp4 and IS_PROJECT_MODEL first, and composes RxUtil.handleRestfullResult.
 * No fields are kept, so the lookups can be called in any order.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTemplateListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DevicePatrolRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceSelectionCategoryRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

/**
 * @desc 创建维护计划Model
 */
public class InspectionCreatModelImpl implements InspectionContract.InspectionCreatModel {

    /**
     * This makes the same call as InspectionDeviceFilterModelImpl.getCategoryAndDeviceList, with
     * no inputs beyond the two BaseConstant values.
     */
    @Override
    public Observable<DeviceSelectionCategoryRsp> getCategoryAndDeviceList() {
        return RxService.createApi(ApiInterface.class)
                .getSelectionCategoryList(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * pageNum and pageSize follow the three filter ids and are forwarded without range checks, so
     * zero or negative values reach the server as is.
     */
    @Override
    public Observable<DevicePatrolRsp> getDevicePatrolQuery(String categoryId, String brandId, String modelId, int pageNum, int pageSize) {
        return RxService.createApi(ApiInterface.class)
                .getDevicePatrolQuery(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,categoryId, brandId, modelId, pageNum, pageSize)
                .compose(RxUtil.handleRestfullResult());
    }


    /**
     * This calls getDeviceRoom, not getDevicesRoom, with plazaId and the two paging ints.
     */
    @Override
    public Observable<DeviceRoomListBean> getDeviceRoomList(String plazaId, int pageNum, int pageSize) {
        return RxService.createApi(ApiInterface.class)
                .getDeviceRoom(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,plazaId, pageNum, pageSize)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * This is a template search by name with paging, and the name is forwarded as given.
     */
    @Override
    public Observable<PatrolTemplateListBean> getTemplateList(String name, int pageNum, int pageSize) {
        return RxService.createApi(ApiInterface.class)
                .getTemplateList(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,name,pageNum,pageSize)
                .compose(RxUtil.handleRestfullResult());
    }
}
