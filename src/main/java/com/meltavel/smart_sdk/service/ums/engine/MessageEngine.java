/*
 * Sends the message-service HTTP calls and returns each result to a ServiceCallback as a string.
 * Every method builds a UMSApi client for one of the UMSService base addresses and sends the user
 * token from the SDK's common bean along with its arguments. The response goes through
 * RxUtil.handleRestfullResult, the request runs on the IO scheduler, and results arrive on the
 * Android main thread. Successes reach onSuccess, mostly as beans serialized with fastjson; errors
 * go to the service's handlerThrowable.
 */
package com.meltavel.smart_sdk.service.ums.engine;

import com.alibaba.fastjson.JSON;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.api.UMSApi;
import com.meltavel.smart_sdk.networkframe.bean.umsbean.DymaticButtonDataBean;
import com.meltavel.smart_sdk.networkframe.bean.umsbean.MessageBean;
import com.meltavel.smart_sdk.networkframe.bean.umsbean.MessageListBean;
import com.meltavel.smart_sdk.networkframe.bean.umsbean.MessageTemplateBean;
import com.meltavel.smart_sdk.networkframe.net.rx.RxService;
import com.meltavel.smart_sdk.networkframe.net.rx.RxUtil;
import com.meltavel.smart_sdk.service.ums.UMSService;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MessageEngine {

	public UMSService service;
	
	public static MessageEngine instance;
	
	/**
	 * Only the first call creates the engine; later calls return it and ignore their argument, so
	 * every request uses the first UMSService's addresses.
	 */
	public static MessageEngine getInstance(UMSService service) {
		if (null == instance) {
			instance = new MessageEngine(service);
		}
		return instance;
	} 
	
	public MessageEngine(UMSService service) {
		super();
		this.service = service;
	}
	
	/**
	 * Fetches one message by id from the bbp ums base and passes the MessageBean back as JSON.
	 */
	public void getMessage(String id,final ServiceCallback callback){
		RxService.createApi(UMSApi.class,service.HOST_API_BPP_UMS)
			.getMessage(SmartSdk.getInstance().getCommonBean().getxUserToken(),id)
			.compose(RxUtil.<MessageBean>handleRestfullResult())
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Action1<MessageBean>() {
					@Override
					public void call(MessageBean t) {
						callback.onSuccess(JSON.toJSONString(t));
					}
			}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// Error handling is left to the owning service, and every method here
						// follows the same pattern.
						service.handlerThrowable(throwable, callback);
					}
			});
	}
	
	/**
	 * Sends the fixed filter key category_in_and_uniqueId_in_isread_in with category and uniqueId
	 * joined by a comma, so category "A" and uniqueId "7" become "A,7"; a null part is
	 * concatenated as the text null.
	 */
	public void getMessageList(String category,String uniqueId,String isRead,String page,final ServiceCallback callback){
		RxService.createApi(UMSApi.class,service.HOST_API_BPP_UMS)
		.getMessageList(SmartSdk.getInstance().getCommonBean().getxUserToken(),"category_in_and_uniqueId_in_isread_in",category+","+uniqueId,isRead, page)
		.compose(RxUtil.<MessageListBean>handleRestfullResult())
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<MessageListBean>() {
				@Override
				public void call(MessageListBean t) {
					callback.onSuccess(JSON.toJSONString(t));
				}
		}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					service.handlerThrowable(throwable, callback);
				}
		});
		
	}
	
	public void getMessageTemplate(String code,final ServiceCallback callback){
		RxService.createApi(UMSApi.class,service.HOST_API_BPP_UMS)
		.getMessageTemplate(SmartSdk.getInstance().getCommonBean().getxUserToken(),code)
		.compose(RxUtil.<MessageTemplateBean>handleRestfullResult())
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<MessageTemplateBean>() {
				@Override
				public void call(MessageTemplateBean t) {
					callback.onSuccess(JSON.toJSONString(t));
				}
		}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					service.handlerThrowable(throwable, callback);
				}
		});
	}
	
	/**
	 * Fetches the UI resource JSON for a version from the views base address and passes the raw
	 * body on without parsing it.
	 */
	public void getMessageUiRes(String version,final ServiceCallback callback){
		RxService.createApi(UMSApi.class,service.HOST_VIEWS_ANDROID)
		.getMessageResJson(SmartSdk.getInstance().getCommonBean().getxUserToken(),version)
		.compose(RxUtil.<ResponseBody>handleRestfullResult())
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<ResponseBody>() {
				@Override
				public void call(ResponseBody t) {
					try {
						// new String uses the platform default charset; if reading the body throws
						// IOException, the stack trace is printed and the callback is never
						// called.
						String json = new String(t.bytes());
						callback.onSuccess(json);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
		}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					service.handlerThrowable(throwable, callback);
				}
		});
	}
	
	/**
	 * The url argument is sent with the bare host URL as the client's base, and the reply is read
	 * as a DymaticButtonDataBean before it is serialized.
	 */
	public void getViewApiData(String url,final ServiceCallback callback){
		RxService.createApi(UMSApi.class,service.HOST_URL)
		.getViewApiData(SmartSdk.getInstance().getCommonBean().getxUserToken(),url)
		.compose(RxUtil.<DymaticButtonDataBean>handleRestfullResult())
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<DymaticButtonDataBean>() {
				@Override
				public void call(DymaticButtonDataBean t) {
					callback.onSuccess(JSON.toJSONString(t));
				}
		}, new Action1<Throwable>() {
				@Override
				public void call(Throwable throwable) {
					service.handlerThrowable(throwable, callback);
				}
		});
	}
	
}
