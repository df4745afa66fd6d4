/*
 * Sends the SDK's login, configuration and lookup requests, and reports each outcome through a
 * ServiceCallback as either a JSON string or an error. Most lookup methods build a JSON-RPC 2.0
 * envelope with a fixed method name, positional params and id 1. They post it to the node host
 * with the stored user token, parse the reply with fastjson and pass one field of the result to
 * onSuccess. Every failure goes to service.handlerThrowable. Two login flows keep shared state on
 * the singleton: loginOld fills the system lists, then fetchTokens and processToken count tokens
 * until refreshSession ends the flow. getRules or getRulesWithoutPremission fill appKeys, then
 * loadAppConfig, fetchUserToken and onConfigLoaded count finished loads until the caller is told.
 */
package com.meltavel.smart_sdk.service.common.engine;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.GsonBuilder;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.api.CommonApi;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AccountListBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonNodeArrObjectRequestBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonNodeResponseBaseBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.DeviceInfoBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.PageHousesBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.RegistJpushBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.RegistJpushRequestBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.SessionEntity;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.TenantBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.TenantEntity;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.TenantListEntity;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.TenantSystemListBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.UserEntity;
import com.meltavel.smart_sdk.networkframe.helper.JWTHelper;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;
import com.meltavel.smart_sdk.networkframe.net.rx.RxService;
import com.meltavel.smart_sdk.networkframe.net.rx.RxUtil;
import com.meltavel.smart_sdk.service.common.CommonService;
import com.meltavel.smart_sdk.utils.FraCommUtil;
import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.smart_sdk.utils.NetworkCommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * One instance is shared through getInstance, so the lists and counters below belong to whichever
 * login or config load ran last. Each flow resets only its own fields before it starts.
 */
public class LoginEngine {

	/**
	 * Set by the first call to getInstance. Later calls return it unchanged and ignore their
	 * service argument.
	 */
	public static LoginEngine instance;
	/**
	 * Supplies the host constants used to build each API client. It also provides
	 * handlerThrowable, which every failure path uses, and cleanAllInfo, which logout uses.
	 */
	public CommonService service;
	/**
	 * Tenant systems from loginOld whose isValid and isOpen are both "Yes" and whose enabledStatus
	 * is "Enabled". Cleared at the start of every loginOld run and again when a non-empty system
	 * list arrives.
	 */
	public List<TenantSystemListBean.ItemsBean> enabledSystems = new ArrayList<>();
	/**
	 * The subset of enabledSystems whose clientId equals some account's client_id. Each entry gets
	 * that account's open_id, and later the access token fields written by fetchTokens.
	 */
	public List<TenantSystemListBean.ItemsBean> matchedSystems = new ArrayList<>();
	/**
	 * Counts non-null token replies in fetchTokens. processToken does its work only once this
	 * equals matchedSystems.size(). It is advanced only in callbacks observed on the Android main
	 * thread, so increments never overlap.
	 */
	public int tokenCount = 0;

	/**
	 * App keys whose configuration files loadAppConfig fetches. onConfigLoaded compares
	 * loadedCount with the size of this list to decide when every load has finished.
	 */
	public List<String> appKeys = new ArrayList<>();
	/**
	 * Number of config loads finished for the current appKeys, with failed loads counted as
	 * finished. getRules and getRulesWithoutPremission reset it to 0.
	 */
	public int loadedCount = 0;

	/**
	 * Only stores the service. The lists start empty and are filled by the login and rules
	 * methods.
	 */
	public LoginEngine(CommonService service) {
		this.service = service;
	}

	/**
	 * Creates the shared engine lazily. The service given on the first call stays in use, so a
	 * later caller passing a different service still gets the engine bound to the first one.
	 */
	public static LoginEngine getInstance(CommonService service) {
		if (instance == null) {
			instance = new LoginEngine(service);
		}
		return instance;
	}

	/**
	 * Looks up account info for several account ids at once. The second param is the OAuth client
	 * of the config entry for clientKey. That entry and its oauth must already be loaded by
	 * loadAppConfig or getJsonFileForSingle, otherwise the call throws before any request is sent.
	 */
	public void batchGetAccountInfo(List<String> stringList, String clientKey, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		// Every envelope in this class uses JSON-RPC "2.0" and id 1. The server method name is the
		// only routing information, and params are positional, so their order must match what that
		// server method reads.
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_batchGetAccountInfo");
		ArrayList<Object> params = new ArrayList<>();
		params.add(stringList);
		// The client value is read when the request is built, not when the reply arrives, so later
		// changes to the config entry do not affect this request.
		params.add(SmartSdk.getInstance().getCommonBean().getMap().get(clientKey).getOauth().getClient());
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		// Builds the node API client, attaches the stored user token and runs the request on the
		// io scheduler. observeOn moves both the success and error actions to the Android main
		// thread, so the callback may touch UI.
		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						// A null body is not treated as an empty success. It takes the null-bean
						// error path below.
						if (responseBody != null) {
							try {
								// Reads the whole body into memory and decodes it with the
								// platform default charset. The TypeReference makes fastjson build
								// an AreaBasicsBean as the result instead of a generic map, and
								// the cast below depends on that.
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								// A JSON-RPC reply carries either a result or an error. A null
								// error counts as success even when result is absent.
								if (commonNodeResponseBaseBean.getError() == null) {
									// Re-serializes only the accountInfos field, so the caller
									// receives that field as a JSON string rather than the
									// envelope.
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getAccountInfos()));
								} else {
									// The parsed bean, including its error object, is handed to
									// the service so the server's error can be reported to the
									// callback.
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								// If the body cannot be read, the failure is reported with a null
								// bean; the exception itself is only printed.
								service.handlerThrowable((CommonNodeResponseBaseBean) null, callback);
							}
						}else{
							// Reached when the chain emits a null body. The callback gets the same
							// error path as a read failure.
							service.handlerThrowable((CommonNodeResponseBaseBean) null, callback);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// Errors from any stage of the chain, including the composed
						// handleRestfullResult step, arrive here as the original throwable.
						service.handlerThrowable(throwable, callback);
					}
				});
	}

	/**
	 * Asks the portal whether the given client key has services in the current tenant; only
	 * clientKey is sent. String.valueOf turns isHasServices into its text form, such as "true", so
	 * callers compare strings rather than parse JSON.
	 */
	public void checkClientHasInTenant(String clientKey, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("GP:MAINAPPB:Portal:CheckAppService");
		ArrayList<Object> params = new ArrayList<>();
		params.add(clientKey);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(String.valueOf(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).isHasServices()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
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
	 * Fetches one account's info. Like batchGetAccountInfo, it sends the OAuth client of the
	 * clientKey entry as the second param, so that entry must exist with oauth set.
	 */
	public void getAccountInfo(String clientKey, String accountId, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getAccountInfo");
		ArrayList<Object> params = new ArrayList<>();
		params.add(accountId);
		params.add(SmartSdk.getInstance().getCommonBean().getMap().get(clientKey).getOauth().getClient());
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									// Reads the singular accountInfo field, while
									// batchGetAccountInfo reads accountInfos from the same result
									// type.
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getAccountInfo()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Lists addresses under a manage area, filtered by extend types and one extend key/value pair.
	 * The four values are sent in the order area id, types list, key, value. The addresses field
	 * of the result is passed on.
	 */
	public void getAddressByManageAreaIdAndExtendTypes(String manageAreaId, List<String> extendTypes, String extendKey, String extendValue, ServiceCallback callback){

		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getAddressesByManageAreaIdAndExtendTypes");
		ArrayList<Object> params = new ArrayList<>();
		params.add(manageAreaId);
		params.add(extendTypes);
		params.add(extendKey);
		params.add(extendValue);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getAddresses()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}

					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});

	}

	/**
	 * Resolves address ids to addresses. The whole id list is a single param, so an empty list is
	 * still sent as one empty array. getHouseByAddressId sends the same server method and reads
	 * the same field.
	 */
	public void getAddressesByAddressIds(List<String> addressIds, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getAddressesByAddressIds");
		ArrayList<Object> params = new ArrayList<>();
		params.add(addressIds);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getAddresses()));

								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}

					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Sends only the manage area id to web_Common_ChooseStaff_getPage and passes on the
	 * departments field of the result.
	 */
	public void getAllDepartments(String manageAreaId, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("web_Common_ChooseStaff_getPage");
		ArrayList<Object> params = new ArrayList<>();
		params.add(manageAreaId);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getDepartments()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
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
	 * Sends the area id, the department id and the text filter, in that order, as three params.
	 */
	public void getAllStaffMembersByDepartmentId(String manageAreaId, String department_id_eq, String text_like_loginName_staffName, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getAllStaffMembersByDepartmentId");
		ArrayList<Object> params = new ArrayList<>();
		params.add(manageAreaId);
		params.add(department_id_eq);
		params.add(text_like_loginName_staffName);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									// Only the items list inside staffMembers is passed on. Any
									// other fields of that object are dropped before the callback
									// sees them.
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getStaffMembers().getItems()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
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
	 * Sends the building id list and returns the manageAreaDetails field. The project, unit and
	 * manage-area detail lookups read the same field, so all of them share one result shape.
	 */
	public void getBuildingDetailsByBuildingId(List<String> buildingIds, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getBuildingDetailsByBuildingId");
		ArrayList<Object> params = new ArrayList<>();
		params.add(buildingIds);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getManageAreaDetails()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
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
	 * Sends the query as one opaque string to the building list page method.
	 */
	public void getBuildingList(String queryParam, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("ALL:MAINAPPB:BuildingList:GetPage");
		ArrayList<Object> params = new ArrayList<>();
		params.add(queryParam);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									// The whole result is round-tripped through AreaBasicsBean, so
									// only fields that class models reach the caller. fastjson
									// drops anything else the server sends.
									callback.onSuccess(JSON.toJSONString(commonNodeResponseBaseBean.getResult()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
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
	 * Lists buildings for one manage area and passes on only the buildings field.
	 */
	public void getBuildings(String manageAreaId, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getBuildings");
		ArrayList<Object> params = new ArrayList<>();
		params.add(manageAreaId);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getBuildings()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}

					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Sends the client key together with SmartSdk's app version name. Two builds with different
	 * version names therefore send different queries for the same key. The roles field is passed
	 * on.
	 */
	public void getConfigRolesByAppKey(String clientKey, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getConfigRolesByAppKey");
		ArrayList<Object> params = new ArrayList<>();
		params.add(clientKey);
		params.add(SmartSdk.getInstance().getAppVerisonName());
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getRoles()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Sends a prebuilt query string to the staff-members page method. Like getBuildingList, it
	 * returns the whole result as modelled by AreaBasicsBean.
	 */
	public void getDepartmentAndStaff(String queryParams, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("web_Common_ChooseStaffMembers_getPage");
		ArrayList<Object> params = new ArrayList<>();
		params.add(queryParams);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(commonNodeResponseBaseBean.getResult()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Registers the device on the OAuth v1 host with an empty first argument, the literal "true",
	 * the credentials and the device info. It never reports back: success stores the returned
	 * DeviceInfoBean and logs, and failure only logs. Unlike the lookups, no subscribeOn or
	 * observeOn is applied.
	 */
	public void getDeviceInfo(String client_id, String client_secret, String grant_type, String deviceInfo) {
		RxService.createApi(CommonApi.class, service.HOST_OAUTH_V1)
				.getDeviceInfo("", client_id, client_secret, grant_type, "true", deviceInfo)
				.compose(RxUtil.<DeviceInfoBean>handleRestfullResult())
				.subscribe(new Action1<DeviceInfoBean>() {
					@Override
					public void call(DeviceInfoBean itemsBean) {
						// The stored device info is what loginOld also saves in its first stage,
						// so both login paths leave the same kind of record.
						SmartSdkSpHelper.saveDeviceInfo(itemsBean);
						LogUtils.e("极光推送注册成功");
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// The failure is only logged. Neither login nor any callback learns of it.
						LogUtils.e("极光推送注册失败");
					}
				});
	}

	/**
	 * Asks for the enterprise. It sends no arguments and passes on the enterprise field.
	 */
	public void getEnterprise(ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getEnterprise");
		ArrayList<Object> params = new ArrayList<>();
		// An empty list, not null, is set as params, so the envelope still carries a params array
		// for this no-argument method.
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getEnterprise()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Sends the same server method as getAddressesByAddressIds and reads the same addresses field,
	 * so both return identical output for the same ids.
	 */
	public void getHouseByAddressId(List<String> addressIds, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getAddressesByAddressIds");
		ArrayList<Object> params = new ArrayList<>();
		params.add(addressIds);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getAddresses()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Sends one query string to the house list page method. Only the houses field is returned,
	 * unlike getBuildingList and getUnitList, which return the whole result.
	 */
	public void getHouseList(String queryParam, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("ALL:MAINAPPB:HouseList:GetPage");
		ArrayList<Object> params = new ArrayList<>();
		params.add(queryParam);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getHouses()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Returns the whole result for one house id, so the caller receives every AreaBasicsBean field
	 * the server filled, not just the residents.
	 */
	public void getHouseResidents(String houseId, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getHouseResidents");
		ArrayList<Object> params = new ArrayList<>();
		params.add(houseId);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(commonNodeResponseBaseBean.getResult()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Sends a position id to the resident contract method and returns only the residents field,
	 * the same field getOwnerByAddressId reads.
	 */
	public void getHouseResidentsForTsp(String positionId, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("GP:MAINAPPB:ResidentContract:GetResidents");
		ArrayList<Object> params = new ArrayList<>();
		params.add(positionId);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getResidents()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Sends the position id list as a single param and passes on the houses field.
	 */
	public void getHousesByPositionIds(List<String> positionIds, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getHousesByPostionIds");
		ArrayList<Object> params = new ArrayList<>();
		params.add(positionIds);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getHouses()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}

					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Downloads one config file and merges it into the existing map entry for clientKey. The file
	 * name joins clientKey, client code, build type name and app version name with hyphens and
	 * adds ".json". For example, key "PORTAL", code "c1", build type "debug" and version "2.0"
	 * give "PORTAL-c1-debug-2.0.json". The entry must already be in the map, because the setters
	 * run on it directly.
	 */
	public void getJsonFileForSingle(String clientKey, ServiceCallback callback) {
		RxService.createApiDefault(CommonApi.class, service.HOST_$CONFIG)
				.commonGetJsonFile(clientKey + "-" + SmartSdk.getInstance().getClientCode() + "-" + SmartSdk.getInstance().getBuildTypeName() + "-" + SmartSdk.getInstance().getAppVerisonName() + ".json")
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						try {
							// Parses the body twice. Gson maps title, oauth and menus into a bean,
							// while org.json keeps views as a raw JSONObject.
							String responseJson = new String(responseBody.bytes());
							CommonBean.AppKeyInfoBean commonBean = GsonUtil.fromJson(responseJson, CommonBean.AppKeyInfoBean.class);
							JSONObject mJSONObject = new JSONObject(responseJson);
							SmartSdk.getInstance().getCommonBean().getMap().get(clientKey).setTitle(commonBean.getTitle());
							SmartSdk.getInstance().getCommonBean().getMap().get(clientKey).setOauth(commonBean.getOauth());
							SmartSdk.getInstance().getCommonBean().getMap().get(clientKey).setMenus(commonBean.getMenus());
							// isNull is true both when "views" is missing and when it is JSON
							// null, so either case stores null instead of throwing.
							SmartSdk.getInstance().getCommonBean().getMap().get(clientKey).setViews(!mJSONObject.isNull("views") ? mJSONObject.getJSONObject("views") : null);
							// These lines only trace what was loaded; an empty serialization logs
							// a placeholder message instead. rules is logged but not set here, so
							// it shows whatever getRules stored earlier.
							LogUtils.e(TextUtils.isEmpty(GsonUtil.toJson(SmartSdk.getInstance().getCommonBean().getMap().get(clientKey).getMenus())) ? "无menus字段" : GsonUtil.toJson(SmartSdk.getInstance().getCommonBean().getMap().get(clientKey).getMenus()));
							LogUtils.e(TextUtils.isEmpty(GsonUtil.toJson(SmartSdk.getInstance().getCommonBean().getMap().get(clientKey).getRules())) ? "无rules字段" : GsonUtil.toJson(SmartSdk.getInstance().getCommonBean().getMap().get(clientKey).getRules()));
							LogUtils.e(TextUtils.isEmpty(GsonUtil.toJson(SmartSdk.getInstance().getCommonBean().getMap().get(clientKey).getViews())) ? "无views字段" : GsonUtil.toJson(SmartSdk.getInstance().getCommonBean().getMap().get(clientKey).getViews()));
							LogUtils.e(TextUtils.isEmpty(GsonUtil.toJson(SmartSdk.getInstance().getCommonBean().getMap().get(clientKey).getOauth())) ? "无oauth字段" : GsonUtil.toJson(SmartSdk.getInstance().getCommonBean().getMap().get(clientKey).getOauth()));
							LogUtils.e(TextUtils.isEmpty(commonBean.getTitle()) ? "无title字段" : commonBean.getTitle());

							// Success carries an empty string. The merged data is read from
							// SmartSdk's map, not from the callback.
							callback.onSuccess("");

						} catch (IOException e) {
							e.printStackTrace();
							// A read failure is reported through the null-bean path, like the
							// lookups above.
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						} catch (JSONException e) {
							e.printStackTrace();
							// A JSONException can arise from getJSONObject("views") after title,
							// oauth and menus were already set. The entry is then left partly
							// updated when the error is reported.
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// The throwable is not passed on here. Network failures reach the callback
						// through the same null-bean path as parse failures.
						service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
					}
				});
	}

	/**
	 * Sends the manage area id list as a single param and returns the manageAreaDetails field.
	 */
	public void getManageAreaDetailsByManageAreaId(List<String> manageAreaId, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getManageAreaDetailsByManageAreaId");
		ArrayList<Object> params = new ArrayList<>();
		params.add(manageAreaId);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getManageAreaDetails()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}

					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});

	}

	/**
	 * Sends one query string to the portal count method and passes on the manageAreasCount field
	 * serialized as JSON.
	 */
	public void getManageAreasCount(String query, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("GP:MAINAPPB:Portal:GetManageAreasCount");
		ArrayList<Object> params = new ArrayList<>();
		params.add(query);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getManageAreasCount()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}

					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Sends common_getManangeAreaBasics with an empty params list and returns the manageAreaBasics
	 * field.
	 */
	public void getManagerAreaBasics(ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getManangeAreaBasics");
		ArrayList<Object> params = new ArrayList<>();
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {

						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getManageAreaBasics()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Filters by app key and role key, in that order. It returns the manageAreaDetails field, not
	 * manageAreaBasics, so the output has the same shape as the detail lookups.
	 */
	public void getManagerAreaBasicsByAppKey_RoleKey(String appKey,String roleKey, ServiceCallback callback){
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getManangeAreaBasicsByAppKey_RoleKey");
		ArrayList<Object> params = new ArrayList<>();
		params.add(appKey);
		params.add(roleKey);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getManageAreaDetails()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Sends common_getResidentsByAddressIds with the whole address id list as one param and passes
	 * on the residents field.
	 */
	public void getOwnerByAddressId(List<String> addressIds, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getResidentsByAddressIds");
		ArrayList<Object> params = new ArrayList<>();
		params.add(addressIds);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getResidents()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});

	}

	/**
	 * Sends the area id to the position page method and returns the whole result rather than a
	 * single field.
	 */
	public void getPositionByAreaId(String areaId, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("ALL:MAINAPPB:SelectPosition:GetPage");
		ArrayList<Object> params = new ArrayList<>();
		params.add(areaId);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(commonNodeResponseBaseBean.getResult()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Sends the project id list and returns manageAreaDetails, the same field the building, unit
	 * and manage-area lookups read.
	 */
	public void getProjectDetailsByProjectId(List<String> projectIds,ServiceCallback callback){

		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getProjectDetailsByProjectId");
		ArrayList<Object> params = new ArrayList<>();
		params.add(projectIds);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getManageAreaDetails()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}

					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Sends one query string to the project list page method and returns the whole result.
	 */
	public void getProjectList(String queryParam, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("ALL:MAINAPPB:ProjectList:GetPage");
		ArrayList<Object> params = new ArrayList<>();
		params.add(queryParam);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(commonNodeResponseBaseBean.getResult()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Sends one area id and passes on only the projects field.
	 */
	public void getProjects(String areaId, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getProjects");
		ArrayList<Object> params = new ArrayList<>();
		params.add(areaId);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getProjects()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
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
	 * Registers device push settings with the UMS host and only logs the outcome. appType is "NXT"
	 * only when appCode is exactly "nxt"; TextUtils.equals is case sensitive and null-safe, so
	 * null or "NXT" give "SMART".
	 */
	public void getRegistJpush(String deviceInfo, String appCode) {
		RegistJpushRequestBean regist = new RegistJpushRequestBean();
		regist.setAppType(TextUtils.equals(appCode,"nxt")?"NXT":"SMART");
		regist.setSettings(deviceInfo);
		// The token comes from SmartSdk's CommonBean rather than SmartSdkSpHelper, so the value
		// held there at call time is sent.
		RxService.createApi(CommonApi.class, service.HOST_API_BPP_UMS)
				.getRegistJpush(SmartSdk.getInstance().getCommonBean().getxUserToken(), regist)
				.compose(RxUtil.<RegistJpushBean>handleRestfullResult())
				.subscribe(new Action1<RegistJpushBean>() {
					@Override
					public void call(RegistJpushBean itemsBean) {
						// A null reply or a reply with resStatus false is logged as a failure, the
						// same as a transport error.
						if (itemsBean!=null&&itemsBean.isResStatus()){
							LogUtils.e("极光推送注册成功----新");
						}else{
							LogUtils.e("极光推送注册失败----新");
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						LogUtils.e("极光推送注册失败----新");
					}
				});
	}

	/**
	 * Sends one resident uuid and passes on the resident field.
	 */
	public void getResidentDetail(String resident_uuid, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("GP:MAINAPPB:ResidentContract:GetResidentDetail");
		ArrayList<Object> params = new ArrayList<>();
		params.add(resident_uuid);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getResident()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * 获取业主成员详细
	 */
	public void getResidentsByAreaId(String positionId, String queyrText, String status, List<Integer> filterTypes, ServiceCallback callback) {
		// Params go in the order position id, query text, status, filter type list. The reply's
		// pagedResidents page is unwrapped and only its items list reaches the callback.
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("GP:MAINAPPB:ResidentContract:GetPage");
		ArrayList<Object> params = new ArrayList<>();
		params.add(positionId);
		params.add(queyrText);
		params.add(status);
		params.add(filterTypes);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getPagedResidents().getItems()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
						}

					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Loads the user's rule set and starts config loads for every app key in it. Resetting
	 * loadedCount and clearing appKeys first stops a previous run's counts from satisfying
	 * onConfigLoaded for this one. The callback gets onSuccess only from onConfigLoaded, once
	 * every key is counted, or an error if the rules cannot be read or are empty.
	 */
	public void getRules(ServiceCallback callback) {
		loadedCount = 0;
        appKeys.clear();
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getRules");
		ArrayList<Object> params = new ArrayList<>();
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);
		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								// The result is typed as String here. The rules arrive as JSON
								// text, which is parsed again with org.json below.
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<String>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
                                    // NetworkCommonUtils.getAllKeys supplies the keys. Each key is
                                    // later read with getJSONObject on a fresh parse of the same
                                    // text, so its value must be a JSON object, or the whole load
                                    // is reported as a failure.
                                    appKeys.addAll(NetworkCommonUtils.getAllKeys(new JSONObject( (String)commonNodeResponseBaseBean.getResult() ) ));
                                    // No keys means no app rights. An ApiException with code -1
                                    // and a fixed message is reported, and no config load starts.
                                    if(appKeys.size()==0){
                                        ApiException apiException = new ApiException();
                                        apiException.errorInfo.code = -1;
                                        apiException.errorInfo.error = "用户无权限，登录失败";
                                        service.handlerThrowable(apiException, callback);
                                    }else{
                                        // The map from SmartSdk is changed in place. Entries for
                                        // keys absent from this rule set stay as they were.
                                        Map<String,CommonBean.AppKeyInfoBean> map = SmartSdk.getInstance().getCommonBean().getMap();
                                        for (String s : appKeys) {
                                            LogUtils.e("key --- > "+s);
                                            // Each key gets a fresh AppKeyInfoBean, replacing any
                                            // entry from an earlier run. Title, oauth, menus,
                                            // views and session from before are dropped until
                                            // loadAppConfig and fetchUserToken refill them.
                                            CommonBean.AppKeyInfoBean mAppKeyInfoBean = new CommonBean.AppKeyInfoBean();
                                            mAppKeyInfoBean.setRules(new JSONObject( (String)commonNodeResponseBaseBean.getResult() ).getJSONObject(s));
                                            map.put(s,mAppKeyInfoBean);
                                        }
										SmartSdk.getInstance().getCommonBean().setMap(map);
										// The PORTAL file is requested with a callback that does
										// nothing, so its result and any error are ignored and do
										// not count toward loadedCount. It merges into a PORTAL
										// entry, which exists only when the rules include that
										// key.
										getJsonFileForSingle("PORTAL", new ServiceCallback() {
											@Override
											public void onSuccess(String jsonObject) {

											}

											@Override
											public void onError(ApiException apiException) {

											}

											@Override
											public void onInvalid() {

											}
										});

                                        // All loads start at once and may finish in any order.
                                        // Every path through loadAppConfig and fetchUserToken ends
                                        // in exactly one onConfigLoaded call, so the count reaches
                                        // appKeys.size() even when some files fail.
                                        for (String currKey : appKeys) {
                                            loadAppConfig(currKey,callback);
                                        }
                                    }
								} else {
                                    service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
							} catch (JSONException mJsonException) {
                                // An org.json failure, while parsing the rules or reading a key's
                                // object, is reported through the null-bean path.
                                mJsonException.printStackTrace();
                                service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
                            }
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Same setup as getRules, but the keys come from the caller instead of the server. No PORTAL
	 * file is requested, and completion again comes from onConfigLoaded. An empty key list reports
	 * the same -1 ApiException.
	 */
	public void getRulesWithoutPremission(List<String> keys, ServiceCallback callback){
		loadedCount = 0;
		appKeys.clear();
		// Duplicates in keys are kept in appKeys. A repeated key is loaded and counted twice,
		// while the map holds one entry for it.
		appKeys.addAll(keys);

		if (appKeys.size() == 0) {
			ApiException apiException = new ApiException();
			apiException.errorInfo.code = -1;
			apiException.errorInfo.error = "用户无权限，登录失败";
			service.handlerThrowable(apiException, callback);
		} else {
			// The new entries get no rules, unlike in getRules; only the config file and the user
			// token fill them.
			Map<String,CommonBean.AppKeyInfoBean> map = SmartSdk.getInstance().getCommonBean().getMap();
			for (String s : appKeys) {
				LogUtils.e("key --- > "+s);
				CommonBean.AppKeyInfoBean mAppKeyInfoBean = new CommonBean.AppKeyInfoBean();
				map.put(s,mAppKeyInfoBean);
			}
			SmartSdk.getInstance().getCommonBean().setMap(map);

			// Completion works as in getRules: each load ends in one onConfigLoaded call, and the
			// last one triggers onSuccess.
			for (String currKey : appKeys) {
				loadAppConfig(currKey,callback);
			}
		}

	}

	/**
	 * Returns the tenants for a username. The TypeReference types the result as a list of
	 * TenantBean. The whole list is re-serialized, so only fields TenantBean models survive.
	 */
	public void getTenantByUsername(String username, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getTenantByUsername");
		ArrayList<Object> params = new ArrayList<>();
		params.add(username);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<List<TenantBean>>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(commonNodeResponseBaseBean.getResult()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null,callback);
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
	 * Queries tenant info on the app API host with the fixed arguments 0 and 999 and a login_name
	 * filter. The entity is serialized with Gson rather than fastjson, so field names follow
	 * Gson's mapping of TenantListEntity.
	 */
	public void getTenantList(final String login_name, ServiceCallback callback) {
		RxService.createApi(CommonApi.class, service.HOST_PRO_APP_API)
				.getTenantInfoList(0, 999, "login_name", login_name)
				.compose(RxUtil.<TenantListEntity>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<TenantListEntity>() {
					@Override
					public void call(TenantListEntity tenantListEntity) {
						callback.onSuccess(GsonUtil.toJson(tenantListEntity));
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// Writes a fixed marker to standard output, separate from LogUtils, before
						// the error is reported.
						System.out.println("LoginEngine.getTenantList");
                        service.handlerThrowable(throwable, callback);
					}
				});
	}

	/**
	 * Sends the unit id list and returns the manageAreaDetails field, like the other detail
	 * lookups.
	 */
	public void getUnitDetailsByUnitId(List<String> unitId, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getUnitDetailsByUnitId");
		ArrayList<Object> params = new ArrayList<>();
		params.add(unitId);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getManageAreaDetails()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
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
	 * Sends one query string to the unit list page method and returns the whole result.
	 */
	public void getUnitList(String queryParam, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("ALL:MAINAPPB:UnitList:GetPage");
		ArrayList<Object> params = new ArrayList<>();
		params.add(queryParam);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(commonNodeResponseBaseBean.getResult()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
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
	 * Sends one building id and returns the whole result rather than a dedicated units field.
	 */
	public void getUnits(String buildingId, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getUnits");
		ArrayList<Object> params = new ArrayList<>();
		params.add(buildingId);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(commonNodeResponseBaseBean.getResult()));

								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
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
	 * Sends the unique id and the role key, in that order, and passes on the user field.
	 */
	public void getUserByUniqueId(String uniqueId,String roleKey, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getUserByUniqueId");
		ArrayList<Object> params = new ArrayList<>();
		params.add(uniqueId);
		params.add(roleKey);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getUser()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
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
	 * Sends the app key, role key and manage area id, in that order, and passes on the userDetails
	 * field.
	 */
	public void getUserDetailsByAppKey_RoleKey_ManageAreaId(String appKey, String roleKey,String manageAreaId, ServiceCallback callback){
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getUserDetailsByAppKey_RoleKey_ManageAreaId");
		ArrayList<Object> params = new ArrayList<>();
		params.add(appKey);
		params.add(roleKey);
		params.add(manageAreaId);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getUserDetails()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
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
     * Sends the open id list as a single param. It reads the same userDetails field as
     * getUserDetailsByAppKey_RoleKey_ManageAreaId, so callers can parse both results the same way.
     */
    public void getUserDetailsByOpenId(List<String> openIdList, ServiceCallback callback) {
        CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
        commonNodrRequesBean.setJsonrpc("2.0");
        commonNodrRequesBean.setMethod("common_getUserDetailsByOpenId");
        ArrayList<Object> params = new ArrayList<>();
		params.add(openIdList);
        commonNodrRequesBean.setParams(params);
        commonNodrRequesBean.setId(1);

        RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
                .commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
                .compose(RxUtil.<ResponseBody>handleRestfullResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
                                });
                                if (commonNodeResponseBaseBean.getError() == null) {
                                    callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getUserDetails()));
                                } else {
                                    service.handlerThrowable(commonNodeResponseBaseBean, callback);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                service.handlerThrowable((CommonNodeResponseBaseBean) null, callback);
                            }
                        } else {
                            service.handlerThrowable((CommonNodeResponseBaseBean) null, callback);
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
	 * 根据 角色key 集合 获取用户
	 */
	public void getUsersByRoleKeys(String appKey, String roleKey, List<String> roleKeys, String manageAreaId, String order, ServiceCallback callback){
		// Sends both a single roleKey and a roleKeys list, followed by the area id and the order
		// value, all as positional params. The users field of the result is passed on.
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("common_getUsersByRoleKeys");
		ArrayList<Object> params = new ArrayList<>();
		params.add(appKey);
		params.add(roleKey);
		params.add(roleKeys);
		params.add(manageAreaId);
		params.add(order);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getUsers()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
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
	 * Password sign-in against the OAuth v1 host, with the literal "password" as the first
	 * argument. On success, onSuccess is called before the push registrations start, so the caller
	 * proceeds without waiting for them and never learns their outcome.
	 */
	public void login(String client_id, String client_secret, String grant_type, String deviceInfo,String appCode,ServiceCallback callback) {
		RxService.createApiDefault(CommonApi.class,service.HOST_OAUTH_V1)
				.signIn("password",client_id,client_secret,grant_type)
				.compose(RxUtil.<Object>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Object>() {
					@Override
					public void call(Object o){
						// Stores client_id through setTempUniqueCode and client_secret through
						// setTempUserName before the callback runs, so the callback can read them.
						SmartSdkSpHelper.setTempUniqueCode(client_id);
						SmartSdkSpHelper.setTempUserName(client_secret);
						callback.onSuccess("");
						// For appCode "nxt" only the UMS registration runs. Any other code,
						// including null, also runs getDeviceInfo first. Both calls report nothing
						// back and may finish in either order.
						if (TextUtils.equals(appCode,"nxt")){
							getRegistJpush(deviceInfo,appCode);
						}else{
							getDeviceInfo(client_id,client_secret,grant_type,deviceInfo);
							getRegistJpush(deviceInfo,appCode);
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
	 * Older multi-step login: device registration, then the tenant system list, the account list,
	 * and finally one token per matched system. Resetting tokenCount and both lists first stops a
	 * previous run's entries or counts from leaking into this one. All stages run in one Rx chain,
	 * so the first failure skips the rest and reaches handlerThrowable.
	 */
	public void loginOld(final String client_id, final String client_secret, final String grant_type, String deviceInfo, final ServiceCallback callback) {
		tokenCount = 0;
		enabledSystems.clear();
		matchedSystems.clear();

		RxService.createApi(CommonApi.class, service.HOST_OAUTH_V1)
				.getDeviceInfo("",client_id,client_secret,grant_type,"true",deviceInfo)
				.compose(RxUtil.<DeviceInfoBean>handleRestfullResult())
				.flatMap(new Func1<DeviceInfoBean, Observable<TenantSystemListBean>>() {
					@Override
					public Observable<TenantSystemListBean> call(DeviceInfoBean deviceInfoBean) {
						// The device info and temporary credentials are saved before the tenant
						// system request, so they stay saved even if a later stage fails.
						SmartSdkSpHelper.saveDeviceInfo(deviceInfoBean);
						SmartSdkSpHelper.setTempUniqueCode(client_id);
						SmartSdkSpHelper.setTempUserName(client_secret);
						// The tenant system lookup sends the literal "system" together with the
						// client_id given to loginOld.
						return RxService.createApi(CommonApi.class, service.HOST_PRO_APP_API)
								.getTenantSystems("system",client_id)
								.compose(RxUtil.<TenantSystemListBean>handleRestfullResult());
					}
				})
				.flatMap(new Func1<TenantSystemListBean, Observable<AccountListBean>>() {
					@Override
					public Observable<AccountListBean> call(TenantSystemListBean tenantSystemListBean) {
						// An empty or missing item list leaves enabledSystems empty. Nothing can
						// then match, and the login ends with onSuccess and no tokens fetched.
						if (tenantSystemListBean.getItems() != null && tenantSystemListBean.getItems().size() > 0) {
							enabledSystems.clear();
							for (TenantSystemListBean.ItemsBean itemsBean : tenantSystemListBean.getItems()) {
								// All three checks must match exactly. For example, an item with
								// isValid "Yes" and isOpen "No" is skipped even when enabledStatus
								// is "Enabled".
								if (TextUtils.equals("Yes", itemsBean.getIsValid())) {
									if (TextUtils.equals("Yes", itemsBean.getIsOpen())) {
										if (TextUtils.equals("Enabled", itemsBean.getEnabledStatus())) {
											enabledSystems.add(itemsBean);
										}
									}
								}
							}
						}
						// The account list request is signed with JWTHelper.generateToken(null).
						// It does not depend on the filtered systems, which are only used once it
						// returns.
						return RxService.createApi(CommonApi.class, service.HOST_API_BBP)
								.getAccounts(JWTHelper.generateToken(null))
								.compose(RxUtil.<AccountListBean>handleRestfullResult());
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<AccountListBean>() {
					@Override
					public void call(AccountListBean accountListBean) {
						// An empty account list ends the login with onSuccess and no token
						// requests.
						if (accountListBean.getItems().size() > 0) {
							matchedSystems.clear();
							// Each enabled system is paired with accounts by client id. If two
							// accounts share a client id, the system is added twice and keeps the
							// later account's open_id, and fetchTokens then requests a token for
							// it twice.
							for (TenantSystemListBean.ItemsBean itemsBean1 : enabledSystems) {
								for (AccountListBean.ItemsBean itemsBean : accountListBean.getItems()) {
									if (TextUtils.equals(itemsBean.getClient_id(), itemsBean1.getClientId())) {
										// The open_id is written onto the shared system item,
										// which later goes into the saved tenant map.
										itemsBean1.open_id = itemsBean.getOpen_id();
										matchedSystems.add(itemsBean1);
									}
								}
							}
							// With nothing matched there are no per-system tokens, and the login
							// still reports success with an empty string.
							if (matchedSystems.size() > 0) {
								// get token
								fetchTokens(callback);
							} else {
								callback.onSuccess("");;
							}
						} else {
							callback.onSuccess("");;
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// Writes a fixed marker to standard output before the chain's error is
						// reported.
						System.out.println("LoginEngine.getDeviceInfoTest");
                        service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Signs out on the OAuth v1 host with a fresh device token, a fixed client identifier string
	 * and the device unique id. Local state is wiped only after the server confirms; on failure
	 * the stored info stays and the error goes to handlerThrowable.
	 */
	public void logout(final ServiceCallback callback) {
		RxService.createApiDefault(CommonApi.class, service.HOST_OAUTH_V1)
				.logout(JWTHelper.generateToken(null),"prop-pro-android",FraCommUtil.getUniqueID())
				.compose(RxUtil.<Object>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Object>() {
					@Override
					public void call(Object o) {
						System.out.println("退出登录,极光注销成功");
						// Cleanup runs before onSuccess, so the callback already sees the
						// signed-out state.
						service.cleanAllInfo();
						callback.onSuccess("");
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						System.out.println("LoginEngine.logout");
                        service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Called after every token reply, and acts only when tokenCount equals matchedSystems.size(),
	 * that is, when the last non-null token has arrived. A null session leaves the count short, so
	 * the check never passes for the current run.
	 */
	public void processToken(ServiceCallback callback) {
		if (tokenCount == matchedSystems.size()) {
			// LinkedHashMap keeps matchedSystems order. Systems that share a key collapse into the
			// last one.
			Map<String, TenantSystemListBean.ItemsBean> userTenantMap = new LinkedHashMap<>();
			for (TenantSystemListBean.ItemsBean itemsBean : matchedSystems) {
				userTenantMap.put(itemsBean.getKey(), itemsBean);

				// Both PMS and TSP write the session token, so when both are present the one later
				// in matchedSystems wins. For the order [PMS, TSP, ACS], the TSP token stays
				// stored.
				if (TextUtils.equals(itemsBean.getKey(), "PMS") || TextUtils.equals(itemsBean.getKey(), "TSP")) {
					SmartSdkSpHelper.setSessionAccessToken(itemsBean.access_token);
					SmartSdkSpHelper.setSessionTokenType(itemsBean.token_type);
				}
			}
			// With both present, PMS is removed from the saved map, which leaves TSP and ACS for
			// the example above. Its token is still the stored session token if PMS came later in
			// the list.
			if (userTenantMap.containsKey("PMS") && userTenantMap.containsKey("TSP")) {
				userTenantMap.remove("PMS");
			}
			// enableComplexMapKeySerialization only changes how non-primitive keys are written.
			// With String keys, the output is a plain JSON object keyed by system key.
			SmartSdkSpHelper.saveUserTenantMap(new GsonBuilder().enableComplexMapKeySerialization().create().toJson(userTenantMap));
			// Requests the access-device list when the stored tenant map has an ACS entry. It runs
			// on its own and does not delay the callback.
			fetchAuthDevices();
			// Without a stored session token there is nothing to refresh, so the login finishes
			// here. Otherwise refreshSession delivers the final result.
			if (TextUtils.isEmpty(SmartSdkSpHelper.getSessionAccessToken())) {
				callback.onSuccess("");
			} else {
				refreshSession(callback);
			}
		}
	}

	/**
	 * Searches houses in an area with one query string, using the resident contract method, and
	 * returns the houses field. The overload further down sends more filters to a different server
	 * method.
	 */
	public void searchHouses(String areaId, String queryParam, ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("GP:MAINAPPB:ResidentContract:SearchHouses");
		ArrayList<Object> params = new ArrayList<>();
		params.add(areaId);
		params.add(queryParam);
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<AreaBasicsBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									callback.onSuccess(JSON.toJSONString(((AreaBasicsBean) commonNodeResponseBaseBean.getResult()).getHouses()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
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
	 * Refreshes the session, then loads the user and that user's tenant, saving each as it
	 * arrives. The three requests run one after another in a single chain: refreshToken, then
	 * getUserInfo on the OAuth host, then getTenantInfo. A failure at any step skips the rest, so
	 * user info may be saved while tenant info is not.
	 */
	public final void refreshSession(final ServiceCallback callback) {
		RxService.createApi(CommonApi.class, service.HOST_PRO_APP_API)
				.refreshToken()
				.compose(RxUtil.<Object>handleRestfullResult())
				.flatMap(new Func1<Object, Observable<UserEntity>>() {
					@Override
					public Observable<UserEntity> call(Object o) {
						// The refresh reply itself is ignored; only its success moves the chain on
						// to getUserInfo.
						return RxService.createApi(CommonApi.class, service.HOST_OAUTH)
								.getUserInfo()
								.compose(RxUtil.<UserEntity>handleRestfullResult());
					}
				})
				.flatMap(new Func1<UserEntity, Observable<TenantEntity>>() {
					@Override
					public Observable<TenantEntity> call(UserEntity userEntity) {
						SmartSdkSpHelper.saveUserInfo(userEntity);
						// The user is saved before the tenant request, so it stays stored even
						// when the tenant lookup fails. The tenant id for that lookup comes from
						// the user just loaded.
						return RxService.createApi(CommonApi.class, service.HOST_PRO_APP_API)
								.getTenantInfo(userEntity.getTenant_id())
								.compose(RxUtil.<TenantEntity>handleRestfullResult());
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<TenantEntity>() {
					@Override
					public void call(TenantEntity tenantEntity) {
						// Tenant info is saved before onSuccess, so callers reading it in the
						// callback see the new value.
						SmartSdkSpHelper.saveTenantInfo(tenantEntity);
                        callback.onSuccess("");
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						System.out.println("LoginEngine.refreshToken");
                        service.handlerThrowable(throwable,callback);
					}
				});
	}

	/**
	 * Starts one token request per matched system, all at once, each with a device_token grant.
	 * Replies may come back in any order, and each calls processToken, which waits for the count
	 * to match. Each failed request reports to handlerThrowable separately, so one run can deliver
	 * several errors to the callback.
	 */
	public final void fetchTokens(ServiceCallback callback) {
		for (int i = 0; i < matchedSystems.size(); i++) {
			// The item is captured as a final local, so each reply updates the system it was
			// requested for.
			final TenantSystemListBean.ItemsBean itemsBean = matchedSystems.get(i);
			Map<String, Object> params = new HashMap<>();
			params.put("grant_type", "device_token");
			// Each system gets its own device token signed for its client id, unlike the
			// null-argument token used for the account list.
			params.put("device_token", JWTHelper.generateToken(itemsBean.getClientId()));
			RxService.createApi(CommonApi.class, service.HOST_OAUTH_V1)
					.getToken(params)
					.compose(RxUtil.<SessionEntity>handleRestfullResult())
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<SessionEntity>() {
						@Override
						public void call(SessionEntity sessionEntity) {
							if (sessionEntity != null) {
								// The token fields are written onto the shared item in
								// matchedSystems. processToken later reads them to store the
								// session token and the tenant map.
								itemsBean.access_token = sessionEntity.getAccess_token();
								itemsBean.expires_in = sessionEntity.getExpires_in();
								itemsBean.token_type = sessionEntity.getToken_type();
								// Only a non-null reply advances the count.
								++tokenCount;
							}

							// Called even for a null reply; it does nothing until the count
							// matches.
							processToken(callback);
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							System.out.println("LoginEngine.getTokens");
                            service.handlerThrowable(throwable,callback);
						}
					});
		}
	}

	/**
	 * Downloads the config file for one app key and merges title, oauth, menus and views into that
	 * key's map entry. If the entry then has an OAuth client, a user token is fetched next;
	 * otherwise the key counts as loaded at once. Every failure also counts the key as loaded, so
	 * one bad file never blocks the callback.
	 */
	public final void loadAppConfig(final String currKey, final ServiceCallback callback) {
		// Uses the same file name format as getJsonFileForSingle, with currKey in front.
		RxService.createApiDefault(CommonApi.class, service.HOST_$CONFIG)
				.commonGetJsonFile(currKey + "-" + SmartSdk.getInstance().getClientCode() + "-" + SmartSdk.getInstance().getBuildTypeName() + "-" + SmartSdk.getInstance().getAppVerisonName() + ".json")
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {

						try {
							String responseJson = new String(responseBody.bytes());
							CommonBean.AppKeyInfoBean commonBean = GsonUtil.fromJson(responseJson, CommonBean.AppKeyInfoBean.class);
							JSONObject mJSONObject = new JSONObject(responseJson);
							// The entry for currKey was created by getRules or
							// getRulesWithoutPremission before this load started.
							SmartSdk.getInstance().getCommonBean().getMap().get(currKey).setTitle(commonBean.getTitle());
							SmartSdk.getInstance().getCommonBean().getMap().get(currKey).setOauth(commonBean.getOauth());
							SmartSdk.getInstance().getCommonBean().getMap().get(currKey).setMenus(commonBean.getMenus());
							SmartSdk.getInstance().getCommonBean().getMap().get(currKey).setViews(!mJSONObject.isNull("views") ? mJSONObject.getJSONObject("views") : null);
							// Both a non-null oauth and a non-empty client are needed; a null or
							// "" client skips the token step.
							if (SmartSdk.getInstance().getCommonBean().getMap().get(currKey).getOauth() != null&&!TextUtils.isEmpty(SmartSdk.getInstance().getCommonBean().getMap().get(currKey).getOauth().getClient())) {
                                // fetchUserToken calls onConfigLoaded itself, so this branch does
                                // not count the key here as well.
                                fetchUserToken(currKey,callback);
							} else {
                                onConfigLoaded(callback);
							}
						} catch (IOException e) {
                            // A read error still counts the key, and the caller still gets
                            // onSuccess once all keys are counted.
                            onConfigLoaded(callback);
						} catch (JSONException mJSONException) {
                            // A views value that is not an object raises this after title, oauth
                            // and menus were set, so the entry is counted in a partly updated
                            // state.
                            onConfigLoaded(callback);
                        }
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
                        // A failed file download still counts the key as loaded.
                        onConfigLoaded(callback);
					}
				});
	}

	/**
	 * Exchanges the shared user token for a token bound to this key's OAuth client, using a
	 * "user_token" grant. The SessionEntity is stored on the key's entry and the key is counted. A
	 * failure leaves the session unset but still counts the key.
	 */
	public final void fetchUserToken(String currKey, final ServiceCallback callback) {
		RxService.createApiDefault(CommonApi.class, service.HOST_OAUTH_V1)
				.commonGetToken("user_token",SmartSdk.getInstance().getCommonBean().getMap().get(currKey).getOauth().getClient(),SmartSdk.getInstance().getCommonBean().getxUserToken())
				.compose(RxUtil.<SessionEntity>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<SessionEntity>() {
					@Override
					public void call(SessionEntity sessionEntity) {
						// The session stored here is what fetchAuthDevicesForAcs checks on the ACS
						// entry.
						SmartSdk.getInstance().getCommonBean().getMap().get(currKey).setSession(sessionEntity);
                        onConfigLoaded(callback);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
                        // A token failure is not reported to the caller; it only leaves the
                        // session empty.
                        onConfigLoaded(callback);
					}
				});
	}

	/**
	 * Runs on the main thread, where the load callbacks are observed, so increments never overlap.
	 * For keys [ACS, PMS, TSP], the third call reaches the size, starts the ACS device fetch and
	 * reports success.
	 */
	public final void onConfigLoaded(final ServiceCallback callback){
		++loadedCount;
		// Equality, not >=, means success fires once per run, on the exact completion that matches
		// the key count. Later calls do nothing.
		if(loadedCount==appKeys.size()){
			// Started before onSuccess, when every key's session step has finished, so the ACS
			// entry's session is already set or known to be missing.
			fetchAuthDevicesForAcs();
			callback.onSuccess("");
		}
	}

	/**
	 * Used after processToken. Requests the access-device list with fixed filter strings only when
	 * the stored user tenant map has a non-null ACS entry. The outcome is only logged, and no
	 * caller is told.
	 */
	public final void fetchAuthDevices(){
        if (SmartSdkSpHelper.getUserTenantMapInstance()!=null&&SmartSdkSpHelper.getUserTenantMapInstance().get("ACS")!=null
                ){
            SmartSdk.getInstance().getEGSService().getAuthDeviceList("open_id_eq_auth_type_in", ",BLUE_TOOTH", new ServiceCallback() {
                @Override
                public void onError(ApiException apiException) {
                    LogUtils.d("门禁权限列表获取失败");
                }

                @Override
                public void onInvalid() {

                }

                @Override
                public void onSuccess(String jsonObject) {
                    LogUtils.d("门禁权限列表获取成功");
                }
            });
        }
	}

	/**
	 * Used after the config loads. Sends the same request as fetchAuthDevices, but only when the
	 * CommonBean map has an ACS entry whose session fetchUserToken has set.
	 */
	public final void fetchAuthDevicesForAcs(){
		if (SmartSdk.getInstance().getCommonBean().getMap().containsKey("ACS") && SmartSdk.getInstance().getCommonBean().getMap().get("ACS").getSession() != null) {
			SmartSdk.getInstance().getEGSService().getAuthDeviceList("open_id_eq_auth_type_in", ",BLUE_TOOTH", new ServiceCallback() {
				@Override
				public void onError(ApiException apiException) {
                LogUtils.d("门禁权限列表获取失败");
				}

				@Override
				public void onInvalid() {

				}

				@Override
				public void onSuccess(String jsonObject) {
                LogUtils.d("门禁权限列表获取成功");
				}
			});
		}
	}

	/**
	 * Paged house search that sends type, building, unit and paging filters, in order, to the
	 * select-house method. An empty or null limit or start defaults to "10" or "0". For example,
	 * limit null and start "20" send "10" and "20".
	 */
	public void searchHouses(String areaId, String queryParam, String houseType,
							 String buildNumber, String unitNumber, String limit, String start,
							 ServiceCallback callback) {
		CommonNodeArrObjectRequestBean commonNodrRequesBean = new CommonNodeArrObjectRequestBean();
		commonNodrRequesBean.setJsonrpc("2.0");
		commonNodrRequesBean.setMethod("ALL:MAINAPPB:SelectHouse:SearchHouses");
		ArrayList<Object> params = new ArrayList<>();
		params.add(areaId);
		params.add(queryParam);

		params.add(houseType);
		params.add(buildNumber);
		params.add(unitNumber);
		params.add( TextUtils.isEmpty(limit) ? "10" : limit );
		params.add( TextUtils.isEmpty(start) ? "0" : start );
		commonNodrRequesBean.setParams(params);
		commonNodrRequesBean.setId(1);

		RxService.createApiDefault(CommonApi.class, service.HOST_GP_NODE_API)
				.commonViewsBase(SmartSdkSpHelper.getXUserToken(), commonNodrRequesBean)
				.compose(RxUtil.<ResponseBody>handleRestfullResult())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody responseBody) {
						if (responseBody != null) {
							try {
								// Types the result as PageHousesBean, which the cast below depends
								// on; AreaBasicsBean here would make that cast fail.
								CommonNodeResponseBaseBean commonNodeResponseBaseBean = JSON.parseObject(new String(responseBody.bytes()), new TypeReference<CommonNodeResponseBaseBean<PageHousesBean>>() {
								});
								if (commonNodeResponseBaseBean.getError() == null) {
									// Only the houses field of the page is passed on.
									callback.onSuccess(JSON.toJSONString(((PageHousesBean)commonNodeResponseBaseBean.getResult()).getHouses()));
								} else {
									service.handlerThrowable(commonNodeResponseBaseBean, callback);
								}
							} catch (IOException e) {
								e.printStackTrace();
								service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
							}
						}else{
							service.handlerThrowable((CommonNodeResponseBaseBean)null, callback);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						service.handlerThrowable(throwable, callback);
					}
				});
	}

}
