/*
 * Asks the server for details of a newer app version, given the installed version string apkVer
 * and the two BaseConstant values. The reply is unwrapped through RxUtil.handleRestfullResult, and
 * the request runs only once the returned Observable is subscribed.
 */
package com.meltavel.sc.homecomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.NewVersionDetailBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import rx.Observable;

public class UserSettingModelIml implements HomeContract.UserSettingModel {

    @Override
    public Observable<NewVersionDetailBean> getNewVersionDetail(String apkVer) {
        return RxService.
                createApi(ApiInterface.class).getNewVersionDetail(BaseConstant.currentApp0,BaseConstant.NO,apkVer).compose(RxUtil.handleRestfullResult());
    }

}
