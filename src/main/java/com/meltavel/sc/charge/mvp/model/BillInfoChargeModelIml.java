/*
 * Network requests behind the bill-detail payment page, covering SMS balance, message, WeChat and
 * QR sharing, late-fee calculation, native and micro pay, and bill checking. Each method builds an
 * ApiInterface client with currentApp3 and the project-model flag and returns an Observable passed
 * through RxUtil.handleRestfullResult. The three branching share methods read a stored flag from
 * SharedPreferenceHelper on every call and pick between two endpoint variants. If that flag
 * changes between calls, the endpoint changes with it.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.ShareDataBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.AccountSmsSurplusRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillInfoChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import java.util.Map;

import rx.Observable;

/**
 * ContentsOfTheData:账单详情费用缴纳页的网络请求方法
 */
public class BillInfoChargeModelIml implements ChargeContract.BillInfoChargeModel {

    /**
     * 查询某小区的短信余量
     */
    @Override
    public Observable<AccountSmsSurplusRsp> getAccountSmsSurplus(String params) {
        // Inserts the community company type before the caller's string, which is passed through
        // unchanged.
        return RxService.createApi(ApiInterface.class)
                .getAccountSmsSurplus(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL, BeanEnum.CompanyType.COMMUNITY.getCompanyType(),params)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * 账单消息分享接口
     */
    @Override
    public Observable<BaseCommonBean> postBillShareMsgShare(Map params) {
        // The first branch is taken only when the stored value exactly equals YUEHE's toString.
        // Any other value, including null, selects the ...Charge endpoint.
        if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(SharedPreferenceHelper.getIsYuehe())) {
            return RxService.createApi(ApiInterface.class)
                    .postBillShareMsgShare(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL,params)
                    .compose(RxUtil.handleRestfullResult());
        } else {
            return RxService.createApi(ApiInterface.class)
                    .postBillShareMsgShareCharge(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL,params)
                    .compose(RxUtil.handleRestfullResult());
        }
    }


    /**
     * 账单滞纳金计算接口
     */
    @Override
    public Observable<BillAppListRsp> postBillAppCalcPenalty(Map params) {
        // The penalty result comes back as BillAppListRsp, the same type the bill-list request in
        // BillListModelImpl returns.
        return RxService.createApi(ApiInterface.class)
                .postBillAppCalcPenalty(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * 原生支付
     */
    @Override
    public Observable<BillInfoChargeOrderRsp> postPayOrderAppNativePay(Map params) {
        // Native pay returns an order response bean, while micro pay below returns only a
        // string-result bean.
        return RxService.createApi(ApiInterface.class)
                .postPayOrderAppNativePay(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     *   MicroPay支付
     */
    @Override
    public Observable<BaseCommonStringBean> postPayOrderAppMicroPay(Map params) {
        return RxService.createApi(ApiInterface.class)
                .postPayOrderAppMicroPay(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * 二维码分享接口
     */
    @Override
    public Observable<BaseCommonStringBean> postQrCodeShare(Map params) {
        // Unlike the message and WeChat shares, QR sharing has a single endpoint whatever the
        // stored flag holds.
        return RxService.createApi(ApiInterface.class)
                .postQrCodeShare(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * 微信分享接口
     */
    @Override
    public Observable<BaseCommonStringBean> postBillShareWechatShare(Map params) {
        // Uses the same flag test as the message share: the plain endpoint is chosen only on an
        // exact YUEHE match.
        if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(SharedPreferenceHelper.getIsYuehe())) {
            return RxService.createApi(ApiInterface.class)
                    .postBillShareWechatShare(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL,params)
                    .compose(RxUtil.handleRestfullResult());
        } else{
            return RxService.createApi(ApiInterface.class)
                    .postBillShareWechatShareCharge(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL,params)
                    .compose(RxUtil.handleRestfullResult());
        }

    }

    /**
     * 微信分享数据获取接口
     */
    @Override
    public Observable<ShareDataBean> getBillShareGetWechatShareData(Map params) {
        // Same flag test again. The share data fetched here and the WeChat share post use the same
        // variant only if the flag does not change between the two calls.
        if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(SharedPreferenceHelper.getIsYuehe())) {
            return RxService.createApi(ApiInterface.class)
                    .getBillShareGetWechatShareData(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL, params)
                    .compose(RxUtil.handleRestfullResult());
        } else {
            return RxService.createApi(ApiInterface.class)
                    .getBillShareGetWechatShareDataCharge(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL, params)
                    .compose(RxUtil.handleRestfullResult());
        }
    }

    /**
     * Identical to getCheckBillList in BillInfoQRChargeModelIml and BillListModelImpl:
     * currentApp3, the project-model flag and the caller's map.
     */
    @Override
    public Observable<BaseCommonBean> getCheckBillList(Map map) {
        return RxService.createApi(ApiInterface.class)
                .getCheckBillList(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }
}
