/*
 * Fetches one page of staff for picking people, through InspectionApi on its own base address,
 * with the caller's componentName as the third createApi argument and
 * RxUtil.handleRestfullResult() composed on.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.StaffListBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

//巡检部件的员工列表，选人结果
public class InspectionStaffModelIml implements InspectionContract.InspectionStaffModel {

    /**
     * page and size are strings sent as given.
     */
    @Override
    public Observable<StaffListBean> getStaffList(String key,String page,String size,String appuserIdst,String componentName) {
        //定义请求服务
        return RxService.createApi(InspectionApi.class, "https://api.example/pro_app_api/",componentName)
                .getStaffList(key,page,size,appuserIdst).compose(RxUtil.handleRestfullResult());
    }
}
