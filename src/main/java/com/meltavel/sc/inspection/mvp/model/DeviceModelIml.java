/*
 * Supplies read calls for device data. It returns all categories with their devices for a project,
 * patrol templates filtered by name, project, type and status, the device rooms for a project, and
 * public alarm devices a page at a time. All four go through InspectionApi with the
 * devicescomponent key and compose RxUtil.handleRestfullResult onto the result.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRelationBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAllDeviceBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTemplateListBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class DeviceModelIml implements InspectionContract.DeviceModel{

    /**
     * 获取全部设备分类及设备列表
     */
    @Override
    public Observable<InspectionAllDeviceBean> getCategoryAndDeviceList(String projectId) {
        return RxService.createApi(InspectionApi.class,"https://api.example/api/apps/fmp/", "devicescomponent").getCategoryAndDevice(projectId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<PatrolTemplateListBean> getPatrolTemplatesListByName(String name,String project,String type,String status) {
        // All four filters are strings passed by position to patrol_templates, so the compiler
        // will not catch swapped arguments.
        return RxService.createApi(InspectionApi.class,"https://api.example/api/apps/fmp/", "devicescomponent").patrol_templates(name,project,type,status).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceRoomListBean> getDeviceRoomList(String projectId,String token) {
        return RxService.createApi(InspectionApi.class,"https://api.example/api/apps/fmp/", "devicescomponent").getDeviceRoomList(projectId,token).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceRelationBean> getAlarmDevicesPublic(String projectId,String limit,String page,String tokenId) {
        // limit and page are strings here, not ints as in the contract models, and are forwarded
        // without parsing; note the order, limit before page.
        return RxService.createApi(InspectionApi.class,"https://api.example/api/apps/fmp/", "devicescomponent").getAlarmDevicesPublic(projectId,limit,page,tokenId).compose(RxUtil.handleRestfullResult());
    }

}
