/*
 * Model behind InspectionContract.QualityAssignmentModel. It loads check, recheck and
 * rectification details by id, fetches a department tree, and transfers a recheck or a
 * rectification to another user. Each method gets an ApiInterface from RxService, calls one
 * endpoint with BaseConstant.currentApp4 and IS_PROJECT_MODEL, and composes through
 * RxUtil.handleRestfullResult. Nothing is cached between calls. A tree fetched earlier is not
 * reused by the transfer methods, which take the target user id directly from the caller.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DepartmentTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRecheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRectificationRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class QualityAssignmentModelImpl implements InspectionContract.QualityAssignmentModel {


    @Override
    public Observable<DownloadCheckRsp> getQualityCheckDetail(String id) {
        // Same endpoint and arguments as QualityCheckDetailModelImpl.getQualityCheckDetail, so the
        // two return the same DownloadCheckRsp for a given id.
        return RxService.createApi(ApiInterface.class)
                .getQualityCheckDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,id)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DepartmentTreeRsp> getDepartmentTree(String propertyOrgCode, String showPropertyOrgCode, boolean showUserName) {
        // All three arguments go straight to the endpoint in this order. showUserName is a
        // primitive boolean and cannot be null, unlike the two org code Strings.
        return RxService.createApi(ApiInterface.class)
                .getDepartmentTree(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,propertyOrgCode,showPropertyOrgCode,showUserName)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> putRecheckTransferUser(String id,String recheckUserId) {
        // The record id comes first and the new recheck user id second. Swapping them would still
        // compile because both are Strings.
        return RxService.createApi(ApiInterface.class)
                .putRecheckTransferUser(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,id,recheckUserId)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> putRectifyTransferUser(String id,String rectifyUserId) {
        // Mirrors putRecheckTransferUser with the rectification endpoint. The same argument-order
        // caution applies.
        return RxService.createApi(ApiInterface.class)
                .putRectifyTransferUser(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,id,rectifyUserId)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DownloadRecheckRsp> getRecheckDetail(String id) {
        // Looks up by id alone and yields DownloadRecheckRsp.
        return RxService.createApi(ApiInterface.class)
                .getRecheckDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,id)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DownloadRectificationRsp> getRectificationDetail(String id) {
        // Looks up by id alone and yields DownloadRectificationRsp. It is the last of the three
        // detail loaders here.
        return RxService.createApi(ApiInterface.class)
                .getRectificationDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,id)
                .compose(RxUtil.handleRestfullResult());
    }

}
