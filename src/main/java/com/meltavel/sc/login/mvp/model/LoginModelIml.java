/*
 * Turns login-screen requests into network calls: each method creates the ApiInterface service
 * through RxService, passes the reply through RxUtil.handleRestfullResult and returns the
 * resulting Observable. No state is kept between calls. Password changes build an
 * UpdatePasswordBeanReq from the non-empty arguments. Login derives a per-call key, encoded
 * credentials, a timestamp and a digest before posting.
 */
package com.meltavel.sc.login.mvp.model;

import android.text.TextUtils;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.req.UpdatePasswordBeanReq;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.req.UpdateVerifyCodeReq;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.LoginRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.TenantListRsp;
import com.meltavel.sc.basenetworkframe.net.encrypts.MyEncryUtils;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.login.mvp.constract.LoginContract;

import rx.Observable;

public class LoginModelIml implements LoginContract.LoginModel{

    /**
     * 发送邮箱或短信验证码
     */
    @Override
    public Observable<BaseCommonStringBean> getVertyCode(UpdateVerifyCodeReq req) {
        return RxService.createApi(ApiInterface.class).getVertyCode(req).compose(RxUtil.handleRestfullResult());
    }

    /**
     * 修改密码
     * @param codeMode
     * @param oldSecret
     * @param newSecret
     * @param code
     * @param phone
     * @param tenantId
     * @return
     */
    @Override
    public Observable<BaseCommonStringBean> putModifyPassword(boolean codeMode, String oldSecret, String newSecret, String code, String phone, String tenantId) {
        // TextUtils.isEmpty is true for both null and an empty string, so each such argument is
        // simply left unset; for example, a code-mode change with an empty oldSecret sends no
        // oldSecret.
        UpdatePasswordBeanReq req = new UpdatePasswordBeanReq();
        req.setCodeMode(codeMode);
        if (!TextUtils.isEmpty(oldSecret)){
            req.setOldSecret(oldSecret);
        }
        if (!TextUtils.isEmpty(newSecret)){
            req.setNewSecret(newSecret);
        }
        if (!TextUtils.isEmpty(code)){
            req.setCode(code);
        }
        if (!TextUtils.isEmpty(phone)){
            req.setPhone(phone);
        }
        if (!TextUtils.isEmpty(tenantId)){
            req.setTenantId(tenantId);
        }
        return RxService.createApi(ApiInterface.class).putUpdatePassword(req).compose(RxUtil.handleRestfullResult());
    }

    /**
     * 获取短信验证码
     *
     * @param phone
     * @return
     */
    @Override
    public Observable<BaseCommonStringBean> getMessageCode(String phone) {
        return RxService.createApi(ApiInterface.class).getMessageCode(phone).compose(RxUtil.handleRestfullResult());
    }

    /**
     * 获取租户列表
     *
     * @param phone
     * @return
     */
    @Override
    public Observable<TenantListRsp> getTenantList(String phone) {
        return RxService.createApi(ApiInterface.class).getTenantList(phone).compose(RxUtil.handleRestfullResult());
    }

    /**
     * 登录
     */
    @Override
    public Observable<LoginRsp> ToLogin(String userCode, String secret, String phone, String tenantId) {
        // A new key string from getRandomString16 is made per call and must exist before both
        // getStringByAes calls, which use the same key for secret and phone.
        MyEncryUtils myEncryUtils = new MyEncryUtils();
        String randomKeyBean = myEncryUtils.getRandomString16();
        String secretEncry = myEncryUtils.getStringByAes(randomKeyBean, secret);
        String phoneEncry = myEncryUtils.getStringByAes(randomKeyBean, phone);
        // The timestamp is taken once and reused for the digest and the request, so both carry the
        // same value.
        String timeStamp = myEncryUtils.getTimestamp();
        // The digest covers the timestamp, the two encoded values and the plain tenantId, so
        // changing any of these after this line would leave md5String out of step with what is
        // sent.
        String md5String = myEncryUtils.getStatusContentMd5(timeStamp, secretEncry, phoneEncry, tenantId);
        // Only this getEncryptKeyByRSA form of the key is sent, as the first postLogin argument;
        // the plain key, secret and phone are never passed to postLogin.
        String encrydata = myEncryUtils.getEncryptKeyByRSA(randomKeyBean);
        //手机号 phoneEncry  密码 secretEncry
        return RxService.createApi(ApiInterface.class).postLogin(encrydata, timeStamp, md5String, userCode, secretEncry, phoneEncry, tenantId).compose(RxUtil.handleRestfullResult());
    }
}
