/*
 * Supplies device-browsing data for the inspection screens as RxJava Observables: the areas
 * available to a user, device categories within an area, and devices within a category. The
 * category and device queries each come in a short form and a filtered form. Every method builds
 * its API proxy through RxService.createApi when it is called, and the class keeps no state of its
 * own. Each method composes the response with RxUtil.handleRestfullResult before returning it, and
 * no call order is enforced between methods.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.AccessControlApi;
import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionSearchBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class InspectionDeviceModelIml implements InspectionContract.InspectionDeviceModel {
    @Override
    public Observable<TollCollectorsBean> getAreaList(String open_id) {
        // The first argument joins three field conditions with underscores, and the second
        // argument joins their values with commas in the same order: the open id, a fixed token,
        // then a JSON-style array of two role codes. A null open_id becomes the text "null"
        // through Java string concatenation. The last two arguments are the fixed strings "0" and
        // "1000".
        return RxService.createApi(AccessControlApi.class, "https://service.example/pro_app_api/","devicescomponent")
                .getCommunityList("user_open_id_eq_application_id_eq_roles_in", open_id+",FMP,[\"2120\",\"2140\"]","0","1000").compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceCategoryListBean> getDeviceCategoryList(String areaId,String pageIndex) {
        // The area id and page index are passed through unchanged as strings, with no parsing or
        // range check here.
        return RxService.createApi(InspectionApi.class, "https://service.example/api/apps/fmp/","devicescomponent")
                .device_categorys(areaId,pageIndex).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceListBean> getDeviceListByCategoryId(String areaId, String categoryId,String pageIndex) {
        // This short form returns DeviceListBean, while the filtered overload below returns
        // InspectionSearchBean from the same devices endpoint name.
        return RxService.createApi(InspectionApi.class, "https://service.example/api/apps/fmp/","devicescomponent")
                .devices(areaId,categoryId,pageIndex).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceCategoryListBean> getDeviceCategoryList(String areaId, String parentId, String status, String keyword, String url, String keywordForm, String keywordTo) {
        // Seven filter strings are forwarded in declaration order to the device_categorys overload
        // that takes seven arguments, so the order here must match the InspectionApi signature.
        return RxService.createApi(InspectionApi.class, "https://service.example/api/apps/fmp/","devicescomponent")
                .device_categorys(areaId,parentId,status,keyword,url,keywordForm,keywordTo).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<InspectionSearchBean> getDeviceListByCategoryId(String areaId, String categoryId, String status, String parentId, String reportFrom, String reportTo, String keyword, String url, String pageIndex) {
        // All nine filters are forwarded positionally with pageIndex last, so swapping two String
        // parameters would compile but send the wrong filter.
        return RxService.createApi(InspectionApi.class, "https://service.example/api/apps/fmp/","devicescomponent")
                .devices(areaId,categoryId,status,parentId,reportFrom,reportTo,keyword,url,pageIndex).compose(RxUtil.handleRestfullResult());
    }

}
