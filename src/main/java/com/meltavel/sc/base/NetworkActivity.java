/*
 * Network base like BaseErrorActivity, with two additions: it checks connectivity before the first
 * request, and on every resume it uploads a cached Bluetooth open-door time. The upload uses the
 * tag "saveOpenDoorTime". success clears the cached value on that tag, and error ignores it. All
 * other responses go to responseData. Their failures are parsed into toasts, possible logout and
 * ERROR_LOADING.
 */
package com.meltavel.sc.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.meltavel.sc.api.ApiUrlServer;
import com.meltavel.sc.api.HttpController;
import com.meltavel.sc.baselibrary.utils.ACache;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.componentservice.utils.YcLogUtil;
import com.meltavel.sc.entity.AuthErrorEntity;
import com.meltavel.sc.entity.ErrorEntity;
import com.meltavel.sc.manager.Constant;
import com.dralavel.library.manager.GsonManager;
import com.dralavel.library.utils.NetWorkUtils;
import com.dralavel.library.widget.ReleaseLoadDialog;

import java.net.UnknownHostException;
import java.util.HashMap;

import org.xutils.ex.HttpException;

/**
 * 网络请求实现结构
 */
public abstract class NetworkActivity extends BaseFragmentActivity implements HttpController.HttpCallback {

    public static final int INIT_LOADING = 0;
    public static final int SUCCESS_LOADING = 1;
    public static final int ERROR_LOADING = 2;
    public static final int EMPTY_LOADING = 3;

    // ====================== 全局加载对话框 =======================
    public ReleaseLoadDialog loadingDialog = null;

    public void disMissLoadDialog() {
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    public ReleaseLoadDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ReleaseLoadDialog(this);
        }
        return loadingDialog;
    }


    @Override
    public void setListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        initViewData();
        // When offline, only a toast is shown, but INIT_LOADING is still reported, so the
        // subclass's initial state runs either way.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            showToast("网络链接不稳定,请确认网络后重试！");
        } else {
            sendRequest(INIT_LOADING);
        }
        loadSuccessOrError(INIT_LOADING);
    }

    @Override
    public void onResume() {
        // Runs before super.onResume on every resume. A non-empty cached value is posted with a
        // fresh HttpController using this activity as callback, so the result returns through
        // success and error with the tag "saveOpenDoorTime". Because the cache is cleared only on
        // success, the value is resent on each resume until an upload succeeds.
        if(NetUtils.isConnected(this)){
            try {
                String body = ACache.get(this).getAsString(Constant.SP_BlueTooth_OpenTime);
                if (body != null && !TextUtils.isEmpty(body)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("body", body);
                    HttpController http = new HttpController();
                    http.doPost("saveOpenDoorTime", ApiUrlServer.postBlueTooth(), map, "component_egs", this);
                }
            }catch (Exception e){
                // Exceptions while reading the cache or posting are printed so that onResume still
                // reaches super.
                e.printStackTrace();
            }
        }

        super.onResume();
    }

    @Override
    public void widgetClick(View v) {
        onViewClick(v);

    }

    public HttpController httpController;

    public HttpController getHttpController() {
        if (httpController == null) {
            httpController = new HttpController();
        }
        return httpController;
    }

    public abstract void initViewData();

    /**
     * 页面点击事件处理
     *
     * @param v
     */
    public abstract void onViewClick(View v);

    /**
     * 处理网络请求
     *
     * @param loadSate
     */
    public abstract void sendRequest(int loadSate);

    /**
     * 接口返回成功表示
     *
     * @param loadSate
     */
    public void loadSuccessOrError(int loadSate) {

    }

    /**
     * 接口反馈的数据处理
     *
     * @param result
     * @param tag
     */
    public abstract void responseData(String result, String tag);

    /**
     * post 请求返回
     *
     * @param result
     */
    @Override
    public void success(String result, String tag) {
        if (tag.equals("saveOpenDoorTime")) {
            // The value is overwritten with an empty string rather than removed, which the isEmpty
            // check in onResume treats as nothing to send; no load state or responseData is
            // produced for this tag.
            ACache.get(this).put(Constant.SP_BlueTooth_OpenTime,"");
        } else {
            // As in BaseErrorActivity, the state is reported before responseData sees the body.
            loadSuccessOrError(SUCCESS_LOADING);
            responseData(result, tag);
        }
    }

    /**
     * post 请求异常处理
     *
     */
    @Override
    public void error(Throwable ex, String tag) {
        // The background upload's errors are ignored, and the dialog is dismissed for every other error.
        if (tag.equals("saveOpenDoorTime")) {
            return;
        }
        disMissLoadDialog();
        try {
            // Only HttpException is handled; any other throwable just dismisses the dialog, with
            // no toast or state change.
            if (ex instanceof HttpException) {
                HttpException httpEx = (HttpException) ex;
                int responseCode = httpEx.getCode();
                String responseMsg = httpEx
                        .getMessage();
                String errorResult = httpEx.getResult();
                YcLogUtil.e(tag + errorResult);
                // Session and token endpoints parse an AuthErrorEntity; one specific error code is
                // shown in local wording, and any other error string is shown as is.
                if (tag.equals("getSession") || tag.equals("refreshToken")) {
                    AuthErrorEntity authErrorJson = GsonManager.fromJson(errorResult, AuthErrorEntity.class);
                    if ("unauthorized_user".equals(authErrorJson.error)) {
                        showToast("账户名或密码错误");
                    } else {
                        showToast(authErrorJson.error);
                    }
                } else if (ex instanceof UnknownHostException) {
                    showToast("网络不稳定,请检查好网络重试");
                } else {
                    // Other HTTP errors parse an ErrorEntity and toast its message. Two type codes
                    // log the user out, a third does nothing, and for any other type an
                    // ErrorEntity code of 401 logs out. ERROR_LOADING is reported only when the
                    // body parsed; otherwise the exception text is shown.
                    ErrorEntity errorJson = GsonManager.fromJson(errorResult, ErrorEntity.class);
                    if (null != errorJson) {
                        Toast.makeText(this, errorJson.message, Toast.LENGTH_SHORT).show();
                        if (errorJson.type.equals("401000010")) {
                            LoginManager.getInstance().logout();
                        } else if (errorJson.type.equals("401000021")) {
                            LoginManager.getInstance().logout();
                        } else if (errorJson.type.equals("400000001")) {
                        } else {
                            if (errorJson.code == 401) {
                                LoginManager.getInstance().logout();
                            }
                        }
                        loadSuccessOrError(ERROR_LOADING);
                    } else {
                        Toast.makeText(this, ex.toString(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }catch (Exception e){
           // Exceptions raised while parsing or showing the error are printed rather than
           // propagated to the HTTP caller.
           e.printStackTrace();
        }
    }
}
