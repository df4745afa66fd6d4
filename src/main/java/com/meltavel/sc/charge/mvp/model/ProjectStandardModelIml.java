/*
 * Loads a house's owner list and its project standards through ChargeApi on one base address with
 * the chargecomponent argument, composing each result through RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ChargeApi;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OwnerBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.ProjectStandardBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import java.util.List;

import rx.Observable;

public class ProjectStandardModelIml implements ChargeContract.ProjectStandardModel {
    @Override
    public Observable<List<OwnerBean>> getOwnerList(String houseId) {
        return RxService.createApi(ChargeApi.class, "https://api.example/pro_app_api/", "chargecomponent").getOwnerList(houseId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<ProjectStandardBean> getProjectStandardList(String houseId) {
        // Besides houseId, the call always sends the fixed strings "houseId_eq", "0" and "10000",
        // so callers cannot change them.
        return RxService.createApi(ChargeApi.class, "https://api.example/pro_app_api/", "chargecomponent").getProjectStandardsList( "houseId_eq", houseId, "0","10000").compose(RxUtil.handleRestfullResult());
    }
}
