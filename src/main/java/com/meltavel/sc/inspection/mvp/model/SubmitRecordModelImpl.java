/*
 * Reads submitted photograph records and transfers a record's recheck or rectify step to another
 * user. Each method calls one ApiInterface endpoint with BaseConstant.currentApp4 and
 * BaseConstant.IS_PROJECT_MODEL first, then composes with RxUtil.handleRestfullResult. The class
 * holds no fields.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.SubmitRecordDetailsBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.SubmitRecordListBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class SubmitRecordModelImpl implements InspectionContract.SubmitRecordModel {
    /**
     * The list filters come from the raw Map unchanged.
     */
    @Override
    public Observable<SubmitRecordListBean> getPhotographList(Map map) {
        return  RxService.createApi(ApiInterface.class)
                .getPhotographList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Calls getSubmitRecordDetail despite the method's name, and returns a SubmitRecordDetailsBean
     * for the given id.
     */
    @Override
    public Observable<SubmitRecordDetailsBean> getRectificationDetail(String id) {
        return  RxService.createApi(ApiInterface.class)
                .getSubmitRecordDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, id)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Arguments go to the endpoint in the order recordId, then userId. Both are Strings, so
     * swapping them at a call site compiles but transfers the wrong record.
     */
    @Override
    public Observable<BaseCommonStringBean> putRecheckTransferUser(String recordId, String userId) {
        return  RxService.createApi(ApiInterface.class)
                .putRecheckTransferUser(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, recordId, userId)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * This method mirrors putRecheckTransferUser but hits the rectify endpoint. It has the same
     * argument order and the same BaseCommonStringBean result.
     */
    @Override
    public Observable<BaseCommonStringBean> putRectifyTransferUser(String recordId, String userId) {
        return  RxService.createApi(ApiInterface.class)
                .putRectifyTransferUser(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, recordId, userId)
                .compose(RxUtil.handleRestfullResult());
    }
}
