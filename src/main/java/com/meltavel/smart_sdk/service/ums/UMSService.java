/*
 * Exposes the message-service calls through a lazily created singleton. The constructor builds
 * three base addresses, two of them from the SDK host URL. Each public method hands its arguments
 * and callback to the shared MessageEngine, which sends the request and reports back through the
 * callback.
 */
package com.meltavel.smart_sdk.service.ums;

import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.service.BaseService;
import com.meltavel.smart_sdk.service.ums.engine.MessageEngine;

/** 
 * @Description  消息服务
 *
 */
public class UMSService extends BaseService {
	
	public static UMSService instance;
	
	public String HOST_URL;//主机Url
	public String HOST_API_BPP_UMS;//消息bbp服务
	public String HOST_VIEWS_ANDROID;//界面模板
	
	/**
	 * The addresses are fixed at construction; since getInstance reuses the first instance, they
	 * reflect the host at that moment.
	 */
	public UMSService(){
		HOST_URL = SmartSdk.getInstance().getHostUrl();//主机Url
		HOST_API_BPP_UMS = SmartSdk.getInstance().getHostUrl() + "api/bbp/ums/";//消息bbp服务Host
		HOST_VIEWS_ANDROID = "https://cdn.example/views/android/";
	}
	
	public static UMSService getInstance() {
		if (null == instance) {
			instance = new UMSService();
		}
		return instance;
	} 
	
	public void getMessage(String id,ServiceCallback callback){
		MessageEngine.getInstance(this).getMessage(id,callback);
	}
	
	/**
	 * The arguments pass through unchanged; MessageEngine joins category and uniqueId into one
	 * filter value.
	 */
	public void getMessageList(String category,String uniqueId,String isRead,String page,ServiceCallback callback){
		MessageEngine.getInstance(this).getMessageList(category,uniqueId,isRead, page,callback);
	}
	
	public void getMessageTemplate(String code,ServiceCallback callback){
		MessageEngine.getInstance(this).getMessageTemplate(code,callback);
	}
	
	public void getMessageUiRes(String version,ServiceCallback callback){
		MessageEngine.getInstance(this).getMessageUiRes(version,callback);
	}
	
	public void getViewApiData(String url,ServiceCallback callback){
		MessageEngine.getInstance(this).getViewApiData(url,callback);
	}

}
