/*
 * Fetches an OpenRecordListBean by passing an openId, a community id and two date strings, in that
 * order and unformatted, to AccessControlApi.getOpenRecordList. The proxy comes from
 * RxService.createApi with the shared gateway address and "component_egs", the result is composed
 * with RxUtil.handleRestfullResult, and no state is kept between calls.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.model;

import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.basenetworkframe.api.AccessControlApi;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenRecordListBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;

import rx.Observable;

public class TravelecordModeIml implements AccessControlContract.TravelecordModel {
    @Override
    public Observable<OpenRecordListBean> getOpenRecordList(String openId, String communityId, String dateStart,
                                                            String dateEnd) {
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .getOpenRecordList(openId, communityId, dateStart, dateEnd).compose(RxUtil.handleRestfullResult());
    }
}
