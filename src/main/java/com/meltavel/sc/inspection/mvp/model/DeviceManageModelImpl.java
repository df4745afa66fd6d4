/*
 * Manages device categories through InspectionApi with the devicescomponent key. One call lists
 * categories, and three others create, update or delete a single category. Create and update take
 * a DeviceModelCreateBean, delete takes only the id, and all three write calls return an untyped
 * Object after RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceModelCreateBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class DeviceManageModelImpl implements InspectionContract.DeviceManageModel {
    @Override
    public Observable<DeviceCategoryBean> deviceCategoryList() {
        // Sends no filter or paging argument, so the whole list comes back in one response.
        return RxService.createApi(InspectionApi.class, "https://api.example/api/apps/fmp/","devicescomponent").deviceCategoryList().compose(RxUtil.handleRestfullResult());
    }

    /**
     * 类型创建
     */
    @Override
    public Observable<Object> createCategory(DeviceModelCreateBean bean) {
        // Create and update send the same bean type and differ only in the InspectionApi method
        // called.
        return RxService.createApi(InspectionApi.class,"https://api.example/api/apps/fmp/","devicescomponent").createCategory(bean).compose(RxUtil.handleRestfullResult());
    }

    /**
     * 类型修改
     */
    @Override
    public Observable<Object> updateCategory(DeviceModelCreateBean bean) {
        return RxService.createApi(InspectionApi.class,"https://api.example/api/apps/fmp/","devicescomponent").updateCategory(bean).compose(RxUtil.handleRestfullResult());
    }

    /**
     * 类型删除
     */
    @Override
    public Observable<Object> deleteCategory(String id) {
        // Only the id is sent; nothing here checks that it is non-empty.
        return RxService.createApi(InspectionApi.class,"https://api.example/api/apps/fmp/","devicescomponent").deleteCategory(id).compose(RxUtil.handleRestfullResult());
    }
}
