/*
 * Turns a BuildQRCodeBean request into an Observable of QRCodeBean by forwarding it unchanged to
 * AccessControlApi.getQrCode. The proxy comes from RxService.createApi with the shared gateway
 * address and "component_egs", and RxUtil.handleRestfullResult is composed onto the result. No
 * state is kept, so each call stands alone.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.model;

import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.sc.basenetworkframe.api.AccessControlApi;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.BuildQRCodeBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.QRCodeBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;

import rx.Observable;

public class BuildQRCodeModelIml implements AccessControlContract.BuildQrCodeModel {

    @Override
    public Observable<QRCodeBean> getQRCode(BuildQRCodeBean request) {
        return RxService.createApi(AccessControlApi.class, "https://gateway.example/pro_app_api/", "component_egs")
                .getQrCode(request)
                .compose(RxUtil.handleRestfullResult());
    }
}
