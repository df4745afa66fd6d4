/*
 * Declares the MVP pieces of the login flow: the model returns one RxJava Observable per request,
 * the abstract presenter exposes a void method for each of those requests, and the view has a show
 * method for each result type. The presenter binds LoginModel and LoginView as the type arguments
 * of MvpBasePresenter and adds handleThrowable and checkEnable.
 */
package com.meltavel.sc.login.mvp.constract;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.req.UpdateVerifyCodeReq;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.LoginRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.TenantListRsp;
import com.meltavel.sc.componentservice.base.MvpBaseModel;
import com.meltavel.sc.componentservice.base.MvpBasePresenter;
import com.meltavel.sc.componentservice.base.MvpBaseView;

import rx.Observable;

public interface LoginContract {
    interface LoginView extends MvpBaseView {
        void showGetVertyCode(BaseCommonStringBean ModifyVerifyMessageRsp);

        void showPutModifyPassword(BaseCommonStringBean baseCommonStringBean);

        void showGetMessageCode(BaseCommonStringBean messageCode);

        void showGetTenantList(TenantListRsp tenantListRsp);

        void showToLogin(LoginRsp loginRsp);

    }

    interface LoginModel extends MvpBaseModel {
        Observable<BaseCommonStringBean> getVertyCode(UpdateVerifyCodeReq req);

        /**
         * LoginModelIml leaves empty or null string arguments out of the request, while codeMode
         * is always sent.
         */
        Observable<BaseCommonStringBean> putModifyPassword(boolean codeMode, String oldSecret, String newSecret, String code, String phone, String tenantId);

        Observable<BaseCommonStringBean> getMessageCode(String phone);

        Observable<TenantListRsp> getTenantList(String phone);

        /**
         * secret and phone arrive unencoded; LoginModelIml transforms them before the request,
         * while userCode and tenantId are sent as given.
         */
        Observable<LoginRsp> ToLogin(String userCode, String secret, String phone, String tenantId);

    }

    abstract class LoginPresenter extends MvpBasePresenter<LoginModel, LoginView> {

        public abstract void getVertyCode(UpdateVerifyCodeReq body);

        public abstract void putModifyPassword(boolean codeMode, String oldSecret, String newSecret, String code, String phone, String tenantId);

        public abstract void getMessageCode(String phone);

        public abstract void getTenantList(String phone);

        public abstract void ToLogin(String userCode, String secret, String phone, String tenantId);

        public abstract void handleThrowable(Throwable throwable);

        public abstract String checkEnable(String s, String t, int code, int i);
    }
}
