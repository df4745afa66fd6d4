/*
 * Sends login-screen requests through the model and routes the results back to the view. It also
 * reformats phone-number input for the selected region. Each request method subscribes to the
 * observable the model returns, registers that subscription with mRxManager, passes a success
 * value to the matching show callback, and sends any failure to handleThrowable. checkEnable does
 * only string work: it regroups the typed digits with spaces and returns the new text and a cursor
 * index joined by a comma.
 */
package com.meltavel.sc.login.mvp.presenter;

import android.text.TextUtils;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.req.UpdateVerifyCodeReq;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.LoginRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.TenantListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.login.mvp.constract.LoginContract;

import rx.functions.Action1;

public class LoginPresenterIml extends LoginContract.LoginPresenter {
    /**
     * Set only when checkEnable actually changed the text, holding the same text,index string it
     * returned. When checkEnable returns an empty string, the previous value stays.
     */
    public String lastResult;
    @Override
    public void ToLogin(String usename, String password, String vertiCode, String verticationKey){
        // The subscription is added to mRxManager so it is held alongside the presenter's other
        // requests. The LoginRsp goes to showToLogin unchanged.
        mRxManager.add(((LoginContract.LoginModel)mModel).ToLogin(usename,password,vertiCode,verticationKey).subscribe(new Action1<LoginRsp>() {
            @Override
            public void call(LoginRsp loginRsp) {
                mView.showToLogin(loginRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    public void onStart() {

    }



    @Override
    public String checkEnable(String class_id, String stringBuilder, int changetext, int lenght) {
        // class_id is matched against three region names. Any other value, or input that already
        // has the right grouping, falls through to the empty string at the end.
        if (TextUtils.equals(class_id, "中国")) {
            //len = 17
            if (stringBuilder == null || stringBuilder.length() == 0) {
                return "";
            }
            // Mainland grouping is 3-4-4. Spaces typed at positions 3 and 8 are kept and all
            // others are dropped. A space is inserted before the character that makes the buffer 4
            // or 9 long, so 1381 becomes 138 1 and 13812345 becomes 138 1234 5.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < stringBuilder.length(); i++) {
                if (i != 3 && i != 8 && stringBuilder.charAt(i) == ' ') {
                    continue;
                } else {
                    sb.append(stringBuilder.charAt(i));
                    if ((sb.length() == 4 || sb.length() == 9)) {
                        char c = sb.charAt(sb.length() - 1);
                        if (c != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
            }
            // The cursor starts one past changetext, which is read as a position inside the
            // formatted text. If a space sits there, the cursor moves one further when lenght is 0
            // and one back otherwise. If not, it moves back only when lenght is 1. Example: 1381
            // with changetext 3 and lenght 0 gives 138 1,5.
            if (!sb.toString().equals(stringBuilder.toString())) {
                int index = changetext + 1;
                if (sb.charAt(changetext) == ' ') {
                    if (lenght == 0) {
                        index++;
                    } else {
                        index--;
                    }
                } else {
                    if (lenght == 1) {
                        index--;
                    }
                }
                lastResult = sb.toString() + "," + index;
                return sb.toString() + "," + index;
            }
        } else if (TextUtils.equals(class_id, "香港(中国)") || TextUtils.equals(class_id, "澳门(中国)")) {
            if (stringBuilder == null || stringBuilder.length() == 0) {
                return "";
            }
            // Hong Kong and Macau use 4-4 grouping. Only a space at position 4 survives, and one
            // is inserted when the buffer reaches 5, so 12345 becomes 1234 5.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < stringBuilder.length(); i++) {
                if (i != 4 && stringBuilder.charAt(i) == ' ') {
                    continue;
                } else {
                    sb.append(stringBuilder.charAt(i));
                    if (sb.length() == 5) {
                        char c = sb.charAt(sb.length() - 1);
                        if (c != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
            }
            // Same cursor rule as the mainland branch.
            if (!sb.toString().equals(stringBuilder.toString())) {
                int index = changetext + 1;
                if (sb.charAt(changetext) == ' ') {
                    if (lenght == 0) {
                        index++;
                    } else {
                        index--;
                    }
                } else {
                    if (lenght == 1) {
                        index--;
                    }
                }
                lastResult = sb.toString() + "," + index;
                return sb.toString() + "," + index;
            }
        } else if (TextUtils.equals(class_id, "台湾(中国)")) {
            if (stringBuilder == null || stringBuilder.length() == 0) {
                return "";
            }
            // Taiwan uses 2-4-rest grouping. Spaces at positions 2 and 7 are kept, and one is
            // inserted when the buffer reaches 3 or 8, so 123 becomes 12 3 and 1234567 becomes 12
            // 3456 7.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < stringBuilder.length(); i++) {
                if (i != 2 && i != 7 && stringBuilder.charAt(i) == ' ') {
                    continue;
                } else {
                    sb.append(stringBuilder.charAt(i));
                    if ((sb.length() == 3 || sb.length() == 8)) {
                        char c = sb.charAt(sb.length() - 1);
                        if (c != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
            }
            if (!sb.toString().equals(stringBuilder.toString())) {
                int index = changetext + 1;
                if (sb.charAt(changetext) == ' ') {
                    if (lenght == 0) {
                        index++;
                    } else {
                        index--;
                    }
                } else {
                    if (lenght == 1) {
                        index--;
                    }
                }
                lastResult = sb.toString() + "," + index;
                return sb.toString() + "," + index;
            }
        }
        // Reached for an unknown region or when no regrouping was needed. lastResult is left as it
        // was.
        return "";
    }

    @Override
    public void getMessageCode(String phone) {
        // Same subscribe-and-forward pattern as ToLogin, delivering the result to
        // showGetMessageCode.
        mRxManager.add(((LoginContract.LoginModel)mModel).getMessageCode(phone).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showGetMessageCode(baseCommonStringBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    @Override
    public void getTenantList(String phone) {
        // Unlike the other requests, this one returns without subscribing when no model is
        // attached. Its success handler also drops the result if the view is gone by the time the
        // result arrives.
        if (mModel == null) return;
        mRxManager.add(((LoginContract.LoginModel)mModel).getTenantList(phone)
                .subscribe(new Action1<TenantListRsp>() {
                    @Override
                    public void call(TenantListRsp tenantListRsps) {
                        if (mView == null) return;
                        mView.showGetTenantList(tenantListRsps);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));
    }

    @Override
    public void getVertyCode(UpdateVerifyCodeReq updateVerifyCodeEntity) {
        // Same pattern, taking a prebuilt request object and delivering the result to
        // showGetVertyCode.
        mRxManager.add(((LoginContract.LoginModel)mModel).getVertyCode(updateVerifyCodeEntity)
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean baseCommonStringBean) {
                        mView.showGetVertyCode(baseCommonStringBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));
    }

    @Override
    public void handleThrowable(Throwable e) {
        // Only an ApiException reaches the view, through showError. Any other failure is just
        // logged, so the screen gets no callback for it.
        if(e instanceof ApiException){
            mView.showError((ApiException)e);
        }else{
            LogUtils.e(e.getMessage(),e);
        }
    }

    @Override
    public void putModifyPassword(boolean update, String phoneNumber, String oldPassWord, String newPassWord, String repeatNewPassword, String verifyCode) {
        // All six arguments go to the model unchanged, and this method does no checking of them
        // itself.
        mRxManager.add(((LoginContract.LoginModel)mModel).putModifyPassword(update,phoneNumber,oldPassWord,newPassWord,repeatNewPassword,verifyCode).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showPutModifyPassword(baseCommonStringBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }
}
