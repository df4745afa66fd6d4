/*
 * Forwards a KeyChainsRequestBean unchanged to AccessControlApi.getShareKeyChains, using a proxy
 * from RxService.createApi with the shared gateway address and "component_egs". It returns the
 * KeyChainsShareBean stream after RxUtil.handleRestfullResult. The class has no fields, so every
 * call is independent.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.model;

import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.basenetworkframe.api.AccessControlApi;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyChainsRequestBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyChainsShareBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;

import rx.Observable;

public class ShareKeyModelIml implements AccessControlContract.ShareKeyModel {
    @Override
    public Observable<KeyChainsShareBean> getShareKeyChains(KeyChainsRequestBean requestBean) {
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/",
                "component_egs")
                .getShareKeyChains(requestBean).compose(RxUtil.handleRestfullResult());
    }
}
