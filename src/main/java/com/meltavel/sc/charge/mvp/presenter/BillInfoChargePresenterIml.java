/*
 * Presenter for the charge-item bill page. Every method hands the caller's arguments to the
 * matching model call, keeps the subscription in mRxManager and passes the response unchanged to a
 * dedicated show method on the view. getCheckBillList and postBillShareWechatShare also carry a
 * tab position through the request, so the view's callback receives it back with the response.
 * Errors split the same way everywhere: an ApiException goes to showError, and anything else is
 * only logged. The presenter holds no state of its own between calls.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.ShareDataBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.AccountSmsSurplusRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillInfoChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * 收费项账单详情页面Presenter
 */
public class BillInfoChargePresenterIml extends ChargeContract.BillInfoChargePresenter{
    /**
     * Nothing is requested on start; the page triggers each call itself.
     */
    @Override
    public void onStart() {

    }

    /**
     * 获取所有账单信息
     * @param map Post参数
     * @param currentScrollPosition 当前顶部定位栏滑到第几个tab
     */
    @Override
    public void getCheckBillList(Map map, final int currentScrollPosition) {
        // currentScrollPosition is captured when the request starts. If the user moves from tab 1
        // to tab 3 before the answer arrives, the view still receives 1.
        mRxManager.add(mModel.getCheckBillList(map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean info) {
                mView.showGetCheckBillList(info,currentScrollPosition);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * 获取余额及短信数量 leftAmount: 剩余宝钱金额,smsNums: 剩余短信数
     * @param community 社区id
     */
    @Override
    public void getAccountSmsSurplus(String community) {
        // The presenter does not read the balance or SMS fields; the view takes them from the
        // returned bean.
        mRxManager.add(mModel.getAccountSmsSurplus(community).subscribe(new Action1<AccountSmsSurplusRsp>() {
            @Override
            public void call(AccountSmsSurplusRsp surplusRsp) {
                mView.showGetAccountSmsSurplus(surplusRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * 获取微信分享数据
     * @param map Post参数
     */
    @Override
    public void getBillShareGetWechatShareData(Map map) {
        // The share payload is only fetched and handed on; nothing is sent from here.
        mRxManager.add(mModel.getBillShareGetWechatShareData(map).subscribe(new Action1<ShareDataBean>() {
            @Override
            public void call(ShareDataBean shareDataBean) {
                mView.showGetBillShareGetWechatShareData(shareDataBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * 推送聊天室消息
     * @param map Post参数
     */
    @Override
    public void postBillShareMsgShare(Map map) {
        // The result goes to the view unexamined, so any success check happens there.
        mRxManager.add(mModel.postBillShareMsgShare(map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean commonBean) {
                mView.showPostBillShareMsgShare(commonBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * 微信分享账单
     * @param map Post参数
     * @param currentScrollPosition 当前顶部定位栏滑到第几个tab
     */
    @Override
    public void postBillShareWechatShare(Map map, final int currentScrollPosition) {
        // As in getCheckBillList, the tab position is fixed when the request starts and echoed
        // back to showPostBillShareWechatShare.
        mRxManager.add(mModel.postBillShareWechatShare(map).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean info) {
                mView.showPostBillShareWechatShare(info,currentScrollPosition);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * 计算违约金的账单信息
     * @param map Post参数
     */
    @Override
    public void postBillAppCalcPenalty(Map map) {
        // The penalty is worked out by the server; the returned BillAppListRsp reaches the view
        // without changes.
        mRxManager.add(mModel.postBillAppCalcPenalty(map).subscribe(new Action1<BillAppListRsp>() {
            @Override
            public void call(BillAppListRsp billAppListRsp) {
                mView.showPostBillAppCalcPenalty(billAppListRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * 二维码分享
     * @param map Post参数
     */
    @Override
    public void postQrCodeShare(Map map) {
        // The server's string result is passed to the view as is.
        mRxManager.add(mModel.postQrCodeShare(map).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean openApiBillShareRep) {
                mView.showPostQrCodeShare(openApiBillShareRep);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * 原生支付下单
     * @param map Post参数
     */
    @Override
    public void postPayOrderAppNativePay(Map map) {
        // Native-pay ordering returns a BillInfoChargeOrderRsp, while pay-code ordering below
        // returns a plain BaseCommonStringBean, so the two flows reach the view through different
        // callbacks and types.
        mRxManager.add(mModel.postPayOrderAppNativePay(map).subscribe(new Action1<BillInfoChargeOrderRsp>() {
            @Override
            public void call(BillInfoChargeOrderRsp orderRsp) {
                mView.showPostPayOrderAppNativePay(orderRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * 付款码支付下单
     * @param map Post参数
     */
    @Override
    public void postPayOrderAppMicroPay(Map map) {
        // A failure is reported once, through showError or the log; nothing is retried here.
        mRxManager.add(mModel.postPayOrderAppMicroPay(map).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean commonStringBean) {
                mView.showPostPayOrderAppMicroPay(commonStringBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
}
