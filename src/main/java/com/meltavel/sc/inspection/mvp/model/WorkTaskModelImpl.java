/*
 * Serves the work task lists. It gets the employer status, three task lists (complete, created and
 * to-do) and a submit call, each through one ApiInterface endpoint. Every call passes
 * BaseConstant.currentApp7 and BaseConstant.IS_PROJECT_MODEL first and composes with
 * RxUtil.handleRestfullResult. No fields are kept, so switching between lists needs no reset.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class WorkTaskModelImpl implements InspectionContract.WorkTaskModel {


    /**
     * The only call with no caller input: it sends just the two BaseConstant values and returns a
     * BaseCommonBooleanBean.
     */
    @Override
    public Observable<BaseCommonBooleanBean> getWorkTaskEmployerStatus() {
        return RxService.createApi(ApiInterface.class)
                .getWorkTaskEmployerStatus(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * The three list methods share WorkTaskListRsp and the map contract. They differ only in the
     * endpoint called.
     */
    @Override
    public Observable<WorkTaskListRsp> getWorkTaskListComplete(Map map) {
        return RxService.createApi(ApiInterface.class)
                .getWorkTaskListComplete(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Lists created tasks; the paging or filter map is forwarded unchanged.
     */
    @Override
    public Observable<WorkTaskListRsp> getWorkTaskListCreate(Map map) {
        return RxService.createApi(ApiInterface.class)
                .getWorkTaskListCreate(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Lists to-do tasks; the paging or filter map is forwarded unchanged.
     */
    @Override
    public Observable<WorkTaskListRsp> getWorkTaskListToDo(Map map) {
        return RxService.createApi(ApiInterface.class)
                .getWorkTaskListToDo(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Same endpoint and arguments as WorkTaskItemDetailModelImpl.putWorkTaskSubmit, so a change to
     * the submit contract affects both.
     */
    @Override
    public Observable<BaseCommonBean> putWorkTaskSubmit(Map map) {
        return RxService.createApi(ApiInterface.class)
                .putWorkTaskSubmit(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }

}
