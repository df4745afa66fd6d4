/*
 * Sends a task id, user open id and summary text to InspectionApi.patrol_tasks. The client is
 * built per call with a fixed base URL and the "devicescomponent" tag, and the result is composed
 * with RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

/**
 * @desc 巡检完成Model层接口实现类
 */
public class InspectionCompleteModelIml implements InspectionContract.InspectionCompleteModel {


    /**
     * The result is typed as Object, so callers get no typed fields from it.
     */
    @Override
    public Observable<Object> forceComplete(String taskId, String userOpenId, String summary) {
        return RxService.createApi(InspectionApi.class, "https://api.service.example/api/apps/fmp/", "devicescomponent")
                .patrol_tasks(taskId, userOpenId, summary)
                .compose(RxUtil.handleRestfullResult());
    }
}
