/*
 * Reads, lists, deletes and views public notices and loads village data, each through an
 * ApiInterface that RxService.createApi creates without an explicit base address. Every call puts
 * currentApp0 and IS_PROJECT_MODEL before its own arguments and composes the reply through
 * RxUtil.handleRestfullResult(). The class holds no state.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.PublicNoticeDetailBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.PublicNoticeListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class PublicNoticeModelIml implements WorkorderContract.PublicNoticeModel {
    @Override
    public Observable<PublicNoticeDetailBeanRsp> getPublicNoticeDetail(String billID) {
        return RxService.createApi(ApiInterface.class).getPublicNoticeDetail(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,billID).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Deletes by billID and emits a plain Object, so callers have no typed fields to read from the
     * reply.
     */
    @Override
    public Observable<Object> deletePublicNotice(String billID) {
        return RxService.createApi(ApiInterface.class).deletePublicNotice(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,billID).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Eight filters are passed by position: page and rows as ints, then billdate_begin,
     * billdate_end, thing_content, title, bill_type and status as strings, in that order.
     * Reordering any of these same-typed String arguments would still compile but would send
     * values under the wrong fields.
     */
    @Override
    public Observable<PublicNoticeListRsp> getPublicNoticeList(int page, int rows, String billdate_begin, String billdate_end, String thing_content, String title, String bill_type, String status) {
        return RxService.createApi(ApiInterface.class).getPublicNoticeList(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,page,rows,billdate_begin,billdate_end,thing_content,title,bill_type,status).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Village data reuses the tenant-list endpoint with currentApp0, whereas
     * HouseListModelImpl.getTenantList sends currentApp1.
     */
    @Override
    public Observable<GroupTenantListRsp> getVillageData(Map map) {
        return RxService.createApi(ApiInterface.class).getTenantList(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Keyed by bill_number rather than billID, and emits the raw ResponseBody instead of a parsed
     * bean.
     */
    @Override
    public Observable<ResponseBody> getPublicNoticeView(String bill_number) {
        return RxService.createApi(ApiInterface.class).getPublicNoticeView(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,bill_number).compose(RxUtil.handleRestfullResult());
    }
}
