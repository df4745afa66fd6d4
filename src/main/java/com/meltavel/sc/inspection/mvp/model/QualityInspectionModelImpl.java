/*
 * Model behind InspectionContract.QualityInspectionModel covering inspection task records and
 * reform tasks. It lists records and reforms, reads a reform's detail, looks up category users,
 * receives a reform, loads a task for offline work, and uploads reform results and record items.
 * Each method gets an ApiInterface from RxService, calls one endpoint with
 * BaseConstant.currentApp4 and IS_PROJECT_MODEL, and composes with RxUtil.handleRestfullResult.
 * The class keeps no state, so any sequence between load, receive and upload is the caller's to
 * enforce.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskReformDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskrecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordOffLineRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionReformPeopleListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class QualityInspectionModelImpl implements InspectionContract.QualityInspectionModel {
    @Override
    public Observable<InspectionTaskReformDetailRsp.ReformDataBean> getInspectionTaskReformDetail(String id) {
        // The declared result is the nested InspectionTaskReformDetailRsp.ReformDataBean, not the
        // outer response type. The type argument to handleRestfullResult keeps the composed stream
        // at that inner type.
        return RxService.createApi(ApiInterface.class)
                .getInspectionTaskReformDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,id)
                .compose(RxUtil.<InspectionTaskReformDetailRsp.ReformDataBean>handleRestfullResult());
    }

    @Override
    public Observable<QualityInspectionReformPeopleListRsp> getInspectionCategoryUserInfo(Map params) {
        // Same endpoint as in QualityInspectionDetailModelImpl and returns
        // QualityInspectionReformPeopleListRsp.
        return RxService.createApi(ApiInterface.class)
                .getInspectionCategoryUserInfo(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.<QualityInspectionReformPeopleListRsp>handleRestfullResult());
    }

    @Override
    public Observable<InspectionTaskrecordListRsp> getInspectionTaskrecordList(Map params) {
        // Returns InspectionTaskrecordListRsp.
        return RxService.createApi(ApiInterface.class)
                .getInspectionTaskrecordList(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.<InspectionTaskrecordListRsp>handleRestfullResult());

    }

    @Override
    public Observable<InspectionTaskrecordListRsp> getInspectionTaskReformList(Map params) {
        // Reuses InspectionTaskrecordListRsp as its response type, like
        // getInspectionTaskrecordList, so callers can share one list handler between records and
        // reforms.
        return RxService.createApi(ApiInterface.class)
                .getInspectionTaskReformList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.<InspectionTaskrecordListRsp>handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> postInspectionReformTaskUpLoad(Map params) {
        // Reform results go as a params map and the answer is the generic BaseCommonBean.
        return RxService.createApi(ApiInterface.class)
                .postInspectionReformTaskUpLoad(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.<BaseCommonBean>handleRestfullResult());
    }

    @Override
    public Observable<QualityInspectionRecordOffLineRsp> getInspectionTaskrecordLoadTask(Map params) {
        // Duplicated in QualityInspectionDetailModelImpl, so changes to the endpoint call should
        // be made in both.
        return RxService.createApi(ApiInterface.class)
                .getInspectionTaskrecordLoadTask(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.<QualityInspectionRecordOffLineRsp>handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> putInspectionTaskRecformReceiver(Map params) {
        // The ApiInterface method is spelled Recform and is used as it stands.
        // QualityInspectionReformDetailModelImpl has an identical method.
        return RxService.createApi(ApiInterface.class)
                .putInspectionTaskRecformReceiver(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.<BaseCommonBean>handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> postInspectionRecordTaskItemUpLoad(Object reqBody) {
        // Unlike the other uploads, the body is typed Object and forwarded as given. The caller
        // must build whatever structure the endpoint expects.
        return RxService.createApi(ApiInterface.class)
                .postInspectionRecordTaskItemUpLoad(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,reqBody)
                .compose(RxUtil.<BaseCommonBean>handleRestfullResult());
    }
}
