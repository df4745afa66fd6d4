/*
 * Model behind InspectionContract.QualityInspectionDetailModel for one inspection task record. It
 * fetches the users for a category, receives a record, loads a task for offline use and reads a
 * record's detail. Every method takes a raw params map and forwards it with
 * BaseConstant.currentApp4 and IS_PROJECT_MODEL. The explicit type argument on
 * RxUtil.handleRestfullResult matches each declared return type. Two of the four calls repeat
 * methods in QualityInspectionModelImpl exactly.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskRecordReceiveRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskrecordDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordOffLineRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionReformPeopleListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class QualityInspectionDetailModelImpl implements InspectionContract.QualityInspectionDetailModel {

    @Override
    public Observable<QualityInspectionReformPeopleListRsp> getInspectionCategoryUserInfo(Map params) {
        // Same endpoint, arguments and response type as
        // QualityInspectionModelImpl.getInspectionCategoryUserInfo.
        return RxService.createApi(ApiInterface.class)
                .getInspectionCategoryUserInfo(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.<QualityInspectionReformPeopleListRsp>handleRestfullResult());
    }

    @Override
    public Observable<InspectionTaskRecordReceiveRsp> getInspectionTaskrecordInspectionReceive(Map params) {
        // The response type is InspectionTaskRecordReceiveRsp, whose name differs in case from the
        // method's Taskrecord spelling. Both stand as declared.
        return RxService.createApi(ApiInterface.class)
                .getInspectionTaskrecordInspectionReceive(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.<InspectionTaskRecordReceiveRsp>handleRestfullResult());
    }

    @Override
    public Observable<QualityInspectionRecordOffLineRsp> getInspectionTaskrecordLoadTask(Map params) {
        // Same as QualityInspectionModelImpl.getInspectionTaskrecordLoadTask and yields
        // QualityInspectionRecordOffLineRsp.
        return RxService.createApi(ApiInterface.class)
                .getInspectionTaskrecordLoadTask(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.<QualityInspectionRecordOffLineRsp>handleRestfullResult());
    }

    @Override
    public Observable<InspectionTaskrecordDetailRsp> getInspectionTaskrecordDetail(Map params) {
        // Reads a record's detail using only the params map. Nothing about which record is chosen
        // is decided here.
        return RxService.createApi(ApiInterface.class)
                .getInspectionTaskrecordDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.<InspectionTaskrecordDetailRsp>handleRestfullResult());
    }
}
