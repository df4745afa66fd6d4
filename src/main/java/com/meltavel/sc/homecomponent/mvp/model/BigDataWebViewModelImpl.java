/*
 * Fetches the string reply of getMineBigDataUrl for the caller's map as a BaseCommonStringBean,
 * through RxService.createApi and RxUtil.handleRestfullResult. Unlike the board models, it passes
 * BaseConstant.currentApp7 rather than currentApp0.
 */
package com.meltavel.sc.homecomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.Observable;

public class BigDataWebViewModelImpl implements HomeContract.BigDataWebViewModel {
    @Override
    public Observable<BaseCommonStringBean> getMineBigDataUrl(Map of) {
        return RxService.createApi(ApiInterface.class).getMineBigDataUrl(BaseConstant.currentApp7, BaseConstant.IS_PROJECT_MODEL, of)
                .compose(RxUtil.handleRestfullResult());
    }
}
