/*
 * Base for screens that call HTTP endpoints through HttpController with the activity itself as the
 * callback. On start-up, initData runs initViewData, then sendRequest(INIT_LOADING), then
 * loadSuccessOrError(INIT_LOADING), and subclasses fill in these hooks. A success reports
 * SUCCESS_LOADING and then passes the body to responseData. An error dismisses the shared loading
 * dialog and toasts what it can read from the error body. It may log the user out for certain type
 * codes, and for parsed HTTP errors it reports ERROR_LOADING and calls responseError. The loading
 * dialog and HttpController are both created lazily and reused.
 */
package com.meltavel.sc.base;

import android.view.View;
import android.widget.Toast;

import com.meltavel.sc.api.HttpController;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.componentservice.utils.YcLogUtil;
import com.meltavel.sc.entity.ErrorEntity;
import com.dralavel.library.manager.GsonManager;
import com.dralavel.library.widget.ReleaseLoadDialog;

import java.net.UnknownHostException;

import org.xutils.ex.HttpException;

/**
 * 页面业务方法抽象
 */
public abstract class BaseErrorActivity extends BaseFragmentActivity implements HttpController.HttpCallback {

    /**
     * Load-state codes passed to sendRequest and loadSuccessOrError so subclasses can tell the
     * first load from later outcomes; EMPTY_LOADING is not set anywhere in this class.
     */
    public static final int INIT_LOADING = 0;
    public static final int SUCCESS_LOADING = 1;
    public static final int ERROR_LOADING = 2;
    public static final int EMPTY_LOADING = 3;


    // ====================== 全局加载对话框 =======================
    public ReleaseLoadDialog loadingDialog = null;

    /**
     * Goes through getLoadingDialog, so calling it before any dialog exists creates one just to
     * check isShowing.
     */
    public void disMissLoadDialog(){
        if(getLoadingDialog().isShowing()){
            getLoadingDialog().dismiss();
        }
    }

    /**
     * Lazily creates a single dialog per activity; later calls return the same instance.
     */
    public ReleaseLoadDialog getLoadingDialog() {
        if(loadingDialog==null){
            loadingDialog= new ReleaseLoadDialog(this);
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
		// Called from BaseFragmentActivity.onCreate after view injection and initView, so injected
		// views are available here; the initial state is reported after the request is issued.
		initViewData();
		sendRequest(INIT_LOADING);
		loadSuccessOrError(INIT_LOADING);
	}

	@Override
	public void widgetClick(View v) {
		onViewClick(v);
	}
	
	public HttpController httpController;
	public HttpController getHttpController(){
		// Lazy; requests made with this controller and this activity as callback come back through
		// success and error below.
		if(httpController==null){
			httpController= new HttpController();
		}
		return httpController;
	}
	
	public abstract void initViewData();
	/**
	 * 页面点击事件处理
	 * @param v
	 */
	public abstract void onViewClick(View v);

	/**
	 * 处理网络请求
	 * @param loadSate
	 */
	public abstract void sendRequest(int loadSate);

	/**
	 * 接口返回成功表示
	 * @param loadSate
	 */
	public void loadSuccessOrError(int loadSate){
		
	}

	/**
	 * 接口反馈的数据处理
	 * @param result
	 * @param tag
	 */
	public abstract void responseData(String result, String tag);

	/**
	 * 接口反馈的数据异常处理
	 * @param result
	 * @param tag
	 */
	public abstract void responseError(String result, String tag);
	    /**
     * post 请求返回
     *
     * @param result
     */
    @Override
    public void success(String result, String tag) {
        // State is reported before the data is handed over, so the subclass is already in
        // SUCCESS_LOADING when responseData runs.
        loadSuccessOrError(SUCCESS_LOADING);
        responseData(result, tag);
    }

    /**
     * post 请求异常处理
     *
     */
    @Override
    public void error(Throwable ex, String tag) {
        // The dialog is dismissed for every error, whatever its tag or type.
        disMissLoadDialog();
        // Session and token-refresh failures only toast the exception message, or toString when
        // the message is null; they do not parse a body, change the load state or call
        // responseError.
        if(tag.equals("getSession") || tag.equals("refreshToken")){
            Toast.makeText(this,ex.getMessage()!=null?ex.getMessage():ex.toString(),Toast.LENGTH_SHORT).show();
        }else{
            if (ex instanceof HttpException) {
                HttpException httpEx = (HttpException) ex;
                int responseCode = httpEx.getCode();
                String responseMsg = httpEx
                        .getMessage();
                String errorResult = httpEx.getResult();
                YcLogUtil.e(tag+errorResult);
                // The error body is parsed as ErrorEntity JSON; message, error_description and
                // type are checked independently, so one failure can raise two toasts.
                ErrorEntity errorJson = GsonManager.fromJson(errorResult, ErrorEntity.class);
                if(errorJson!=null){
                    if(errorJson.message!=null){
                        // Two specific server messages are replaced by local wording; any other
                        // message is shown as sent.
                        if(errorJson.message.equals("设备串号格式不正确")){
                            Toast.makeText(this,"不是有效的门禁序号",Toast.LENGTH_SHORT).show();
                        }else if(errorJson.message.equals("物联网平台未找到对应的设备信息")){
                            Toast.makeText(this,"门禁未激活，请刷激活卡重试",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(this,errorJson.message,Toast.LENGTH_SHORT).show();
                        }
                    }
                    if(errorJson.error_description!=null){
                        Toast.makeText(this,errorJson.error_description,Toast.LENGTH_SHORT).show();
                    }
                    if(errorJson.type!=null){
                        // Two type codes log the user out; two further codes are matched but do
                        // nothing.
                        if(errorJson.type.equals("401000010")){
                            LoginManager.getInstance().logout();
                        }else if(errorJson.type.equals("401000021")){
                            LoginManager.getInstance().logout();
                        }else if(errorJson.type.equals("400000001")) {
                        } else if (errorJson.type.equals("40000000010")) {
                        }
                    }
                    // Reached only when the body parsed to a non-null ErrorEntity; if parsing
                    // yields null, no state or responseError is reported.
                    loadSuccessOrError(ERROR_LOADING);
                    if(errorJson!=null){
                        if(errorJson.message!=null){
                            // The text is type followed directly by message, e.g. type "A" and
                            // message "B" give "AB"; a null message sends an empty string.
                            responseError(errorJson.type+errorJson.message, tag);
                        }else{
                            responseError("", tag);
                        }
                    }
                }
            }else if(ex instanceof UnknownHostException){
                // A host lookup failure gets a long toast through showToast, and any other
                // exception shows its toString briefly; neither path reports a load state or calls
                // responseError.
                showToast("网络不稳定,请检查好网络重试");
            }else{
                Toast.makeText(this,ex.toString(),Toast.LENGTH_SHORT).show();
            }
        }
    }
}
