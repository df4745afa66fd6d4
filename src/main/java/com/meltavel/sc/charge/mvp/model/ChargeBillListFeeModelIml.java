/*
 * Builds charge-side requests for room fee sums, temporary fees, their scales and order previews.
 * Each one runs on a ChargeApi client created for a fixed base address and the "chargecomponent"
 * key. Every method creates the client anew, calls one endpoint and returns the observable after
 * RxUtil.handleRestfullResult() without subscribing. Nothing is kept between calls.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ChargeApi;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.AddTemporaryBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.CreateTemporaryBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PreviewOrderBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.RoomFeeSumBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.TemporaryListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.TemporaryScaleBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import java.util.List;

import rx.Observable;

public class ChargeBillListFeeModelIml implements ChargeContract.ChargeBillFeeModel {
    @Override
    public Observable<RoomFeeSumBean> getFeeList(String projectId, String buildingId) {
        return RxService.createApi(ChargeApi.class, "https://charge.api.example/api/apps/bpps/", "chargecomponent").getRoomFeeSum(projectId, buildingId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<List<AddTemporaryBean>> getFeeTemporaryCreated(CreateTemporaryBean zLabelColorBean) {
        // The CreateTemporaryBean is sent as given, and the reply is typed as a list of
        // AddTemporaryBean rather than a single bean.
        return RxService.createApi(ChargeApi.class, "https://charge.api.example/api/apps/bpps/", "chargecomponent").getCreateTemporay(zLabelColorBean).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<TemporaryListBean> getFeeTemporaryList(String feeTemporaryRuleId) {
        // The string literals "0" and "1000" are fixed, so callers cannot change them. Different
        // values would need a new parameter here and in ChargeContract.
        return RxService.createApi(ChargeApi.class, "https://charge.api.example/api/apps/bpps/", "chargecomponent").getFee(feeTemporaryRuleId, "0", "1000").compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<TemporaryScaleBean> getFeeTemporaryScaleList(String feeId, String feeTemporaryRuleId) {
        // Sends the same fixed "0" and "1000" as getFeeTemporaryList, placed after the fee id and
        // the rule id.
        return RxService.createApi(ChargeApi.class, "https://charge.api.example/api/apps/bpps/", "chargecomponent").getFeeScale(feeId, feeTemporaryRuleId, "0", "1000").compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<PreviewOrderBean> getOrderPreviewList(String orderId, String buildingId, String chargeOrderId, String userId) {
        // The four ids are forwarded in the order received, so callers must supply them in
        // getBillPreview's parameter order.
        return RxService.createApi(ChargeApi.class, "https://charge.api.example/api/apps/bpps/", "chargecomponent").getBillPreview(orderId, buildingId, chargeOrderId, userId).compose(RxUtil.handleRestfullResult());
    }
}
