/*
 * Fetches area rankings, rankings and the user's query identity for the charge ranking list, each
 * through ApiInterface with currentApp3 and IS_PROJECT_MODEL. All three methods read the stored
 * preference on every call and choose between a plain endpoint and its Charge-suffixed
 * counterpart. They then return the observable after RxUtil.handleRestfullResult().
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.RankingListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.UserQueryIdentityRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import java.util.Map;

import rx.Observable;

/**
 * describe:收费排行榜model
 */

public class ChargeRankingListModelIml implements ChargeContract.ChargeRankingListModel {

    @Override
    public Observable<RankingListRsp> getAreaRankingList(Map map) {
    // The comparison runs as YUEHE.toString().equals(stored). A null stored value therefore yields
    // false rather than an exception, and the request goes to getAreaRankingListCharge.
    if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(SharedPreferenceHelper.getIsYuehe())){
        return RxService.createApi(ApiInterface.class).getAreaRankingList(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
        }else {
        return RxService.createApi(ApiInterface.class).getAreaRankingListCharge(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
        }
    }

    @Override
    public Observable<RankingListRsp> getRankingList(Map map) {
        if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(SharedPreferenceHelper.getIsYuehe())){
            // Both branches return RankingListRsp, as getAreaRankingList does, so switching the
            // preference never changes the reply type the caller receives.
            return RxService.createApi(ApiInterface.class).getRankingList(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
        }else {
            return RxService.createApi(ApiInterface.class).getRankingListCharge(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());

        }
    }

    @Override
    public Observable<UserQueryIdentityRsp> getUserQueryIdentity(Map map) {
        if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(SharedPreferenceHelper.getIsYuehe())){
            // The same map goes to whichever branch is chosen, so callers build one map for both
            // endpoints.
            return RxService.createApi(ApiInterface.class).getUserQueryIdentity(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
        }else {
            return RxService.createApi(ApiInterface.class).getUserQueryIdentityCharge(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
        }
    }
}
