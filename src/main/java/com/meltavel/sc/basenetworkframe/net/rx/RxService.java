/*
 * Builds the OkHttp clients and Retrofit service proxies for backend calls, and renews the bearer
 * token when a response body reports an auth code. The generic client runs its interceptors in
 * this order: the host interceptor, a header interceptor that adds the stored access token, then
 * an auth interceptor that reads each JSON body and either fetches a new token and replays the
 * request or logs the user out, then logging and cache. Token renewal goes through two
 * synchronized methods that make blocking calls through createApi(Class), which uses that same
 * generic client. These methods share static fetch-time fields so a token obtained within the last
 * five seconds is reused. Component clients instead take a session token from the SDK key map,
 * chosen by component name.
 */
package com.meltavel.sc.basenetworkframe.net.rx;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.NoStatusTokenRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.RefreshTokenRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.basenetworkframe.net.BackendHost;
import com.meltavel.sc.basenetworkframe.net.CacheInterceptor;
import com.meltavel.sc.basenetworkframe.net.CommonBusinessUtils;
import com.meltavel.sc.basenetworkframe.net.converter.DecodeConverterFactory;
import com.meltavel.sc.basenetworkframe.net.encrypts.MyEncryUtils;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.SessionEntity;

import java.io.IOException;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RxService {

    /**
     * Component names that createComponentClient matches to one entry of the SDK key map;
     * WORKORDER_COMPONENT and any other unmatched name leave the session null.
     */
    public static final String NET_TOKEN_CSP = "component_csp";
    public static final String CHARGE_COMPONENT = "chargecomponent";//收费组件
    public static final String NET_TOKEN_EGS = "component_egs";
    public static final String NET_TOKEN_TSP = "component_tsp";
    public static final String DEVICES_COMPONENT = "devicescomponent";//设备组件
    public static final String BASIC_PROPERTY_COMPONENT = "basicpropertycomponent";//底层数据组件
    public static final String WORKORDER_COMPONENT = "workordercomponent";//工单组件
    public static final String RN_NET_TOKEN_GSP = "rncomponent_gsp";
    public static final String RN_NET_TOKEN_PBP = "rncomponent_pbp";

    /**
     * Assigned lazily by getInstance.
     */
    public static RxService instance;

    /**
     * genericHttpClient is built once and kept; defaultHttpClient and componentHttpClient are
     * replaced on each call to their factory methods, so each holds only the most recent client
     * built.
     */
    public static OkHttpClient genericHttpClient;
    public static OkHttpClient defaultHttpClient;
    public static OkHttpClient componentHttpClient;

    /**
     * Epoch-millisecond times written only after a token response with a body arrives; the token
     * methods compare them with the check times to reuse a token for up to 5000 ms.
     */
    public static volatile long refreshTokenFetchTime = 0;
    public static volatile long noStatusTokenFetchTime = 0;
    /**
     * Holds the access token returned by the last refresh call, not the refresh token itself; it
     * is null after a refresh that returned no access token.
     */
    public static volatile String cachedRefreshToken;
    public static String noStatusToken;
    /**
     * Set to the current time on every call of the matching token method, before the reuse test.
     */
    public static long refreshTokenCheckTime = 0;
    public static  long noStatusTokenCheckTime = 0;

    public static CacheInterceptor cacheInterceptor;
    /**
     * Filled by setAreaApps from the permission update; null until the first successful update
     * that has apps.
     */
    public static List<MineBean.GroupAppsBean> areaApps;

    private static final String CHARSET_NAME = "UTF-8";
    /**
     * JSON key read from response bodies by the three code checks.
     */
    private static final String CODE = "code";
    /**
     * AU0001 leads to logout, AU0002 to token renewal, and AU0030 to AU0032 to renewal plus a
     * permission refresh, as AuthorizationInterceptor branches on them.
     */
    private static final String AU0001_CODE = "AU0001";
    private static final String AU0002_CODE = "AU0002";
    private static final String AU0030_CODE = "AU0030";
    private static final String AU0031_CODE = "AU0031";
    private static final String AU0032_CODE = "AU0032";

    static {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // One CacheInterceptor instance is registered on every client, both as an application
        // interceptor and as a network interceptor.
        cacheInterceptor = new CacheInterceptor();
    }

    /**
     * 获取请求头部的User-Agent参数
     * @return
     */
    public static String getUserAgent() {
        // Recomputed from the system property on each call.
        return buildUserAgent();
    }

    /**
     * Returns a raw List, so callers cast elements to MineBean.GroupAppsBean, as
     * updateUserPermission does.
     */
    public static List getAreaApps() {
        return areaApps;
    }

    /**
     * 创建认证拦截器
     *
     * @see //okhttp3.Interceptor
     */
    public static Interceptor AuthorizationInterceptor() {
        // Proceeds first, then inspects the body. AU0002 is checked before AU0001, and AU0001
        // before AU0030 to AU0032; each check buffers the whole body. Example: the body is
        // {"code":"AU0002"} and a refresh token is stored. getRefreshToken posts it and saves the
        // new access token, and the request is sent again with the new Bearer header. If no
        // refresh token is stored, a stateless token is fetched instead; if that comes back empty,
        // the first response is returned.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                if (isTokenExpired002(request, response)) {
                    //如果没有refresh_token,就请求无状态token;如果有refresh_token就用refresh_token请求,
                    //请求成功保存新的refresh_token和access_token,再请求接口
                    if (TextUtils.isEmpty(SharedPreferenceHelper.getRefreshToken())) {
                        if (StringUtils.isNotEmpty(getNoStatueToken())) {
                            // This interceptor sits after the header interceptor, so chain.proceed
                            // here does not pass through that header step again. setHeaderBuilder
                            // therefore sets Authorization itself, from the token that
                            // getNoStatueToken has just saved.
                            return chain.proceed(setHeaderBuilder(chain.request().newBuilder()).build());
                        }
                    } else {
                        if (!TextUtils.isEmpty(getRefreshToken())) {
                            return chain.proceed(setHeaderBuilder(chain.request().newBuilder()).build());
                        } else {
                            // A null result means the refresh call produced no access token; the
                            // user is logged out and the original response falls through to the
                            // return.
                            LoginManager.getInstance().logoutNew();
                        }
                    }
                } else if (isTokenExpired001(request, response)) {
                    LoginManager.getInstance().logoutNew();
                } else if (isTokenExpired0030(request, response)) {
                    //如果没有refresh_token,就请求无状态token;如果有refresh_token就用refresh_token请求,
                    //请求成功保存新的refresh_token和access_token,更新权限后再请求接口
                    if (TextUtils.isEmpty(SharedPreferenceHelper.getRefreshToken())) {
                        if (StringUtils.isNotEmpty(getNoStatueToken())) {
                            return chain.proceed(setHeaderBuilder(chain.request().newBuilder()).build());
                        }
                    } else {
                        if (!TextUtils.isEmpty(getRefreshToken())) {
                            // The replay request is built before updateUserPermission, which runs
                            // on a new thread, so the replay does not wait for the permission
                            // refresh.
                            Request build = setHeaderBuilder(chain.request().newBuilder()).build();
                            updateUserPermission();
                            return chain.proceed(build);
                        } else {
                            LoginManager.getInstance().logoutNew();
                        }
                    }
                }
                // Reached when no code matched or renewal produced nothing; the body can still be
                // read, because the checks only read clones of the buffer.
                return response;
            }
        };
    }

    public static Request.Builder setHeaderBuilder(Request.Builder builder) {
        // header() replaces any Authorization value already on the request, so the replay carries
        // only the newly stored token.
        String authorization = "Bearer " + SharedPreferenceHelper.getAccessToken();
        builder.header("Authorization", authorization);
        return builder;
    }

    /**
     * 根据Response判断是否已经登出
     *
     * @param response
     * @return
     */
    public static boolean isTokenExpired001(Request request, Response response) {
        // Only delegates; AU0001 is the single code that counts as logged out.
        return isAuthCode0001(request, response);
    }

    /**
     * 判断返回码是否为AU0001(已经登出)
     *
     * @param response
     * @return 是:true 否:false
     */
    public static boolean isAuthCode0001(Request request, Response response) {
        // request(Long.MAX_VALUE) pulls the entire body into the source buffer. Reading a clone
        // leaves those bytes in place for the Retrofit converter. If buffering fails, whatever was
        // buffered is parsed.
        BufferedSource source = response.body().source();
        try {
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();
        //读取服务器返回的json字符串
        String bodyString = buffer.clone().readString(Charset.forName(CHARSET_NAME));
        String code = null;
        try {
            JSONObject jsonObject = new JSONObject(bodyString);
            if (jsonObject.has(CODE)) {
                code = jsonObject.getString(CODE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A body that is not JSON, or has no code, leaves code null and gives false;
        // {"code":"AU0001"} gives true.
        return !TextUtils.isEmpty(code) && AU0001_CODE.equals(code);
    }

    /**
     * 根据Response判断Token是否失效
     *
     * @param response
     * @return
     */
    public static boolean isTokenExpired002(Request request, Response response) {
        // Same buffering as isAuthCode0001; only AU0002 returns true, and a parse failure returns
        // false.
        BufferedSource source = response.body().source();
        try {
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();
        //读取服务器返回的json字符串
        String bodyString = buffer.clone().readString(Charset.forName(CHARSET_NAME));
        try {
            JSONObject jsonObject = new JSONObject(bodyString);
            if (jsonObject.has(CODE)) {
                String code = jsonObject.getString(CODE);

                //access_token过期码
                if (code.equals(AU0002_CODE)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 根据Response判断Token是否失效
     *
     * @param response
     * @return
     */
    public static boolean isTokenExpired0030(Request request, Response response) {
        BufferedSource source = response.body().source();
        try {
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();
        //读取服务器返回的json字符串
        String bodyString = buffer.clone().readString(Charset.forName(CHARSET_NAME));
        try {
            JSONObject jsonObject = new JSONObject(bodyString);
            if (jsonObject.has(CODE)) {
                String code = jsonObject.getString(CODE);

                // Any one of the three codes counts; for example, {"code":"AU0031"} returns true.
                if (code.equals(AU0030_CODE) || code.equals(AU0031_CODE) || code.equals(AU0032_CODE)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static String buildUserAgent(){
        // Starts from the platform's default agent string, read from the http.agent system
        // property.
        String defaultAgent = System.getProperty("http.agent");

        //非可打印ASCII字符转为\\uXXXX形式
        StringBuffer sb = new StringBuffer();
        int length = defaultAgent.length();
        for (int i = 0; i < length; i++) {
            char c = defaultAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }

        String safeUserAgent = sb.toString();
        return safeUserAgent;
    }

    /**
     * 创建api
     *
     * @param service  api接口
     * @param <T>      api泛型
     */
    public static <T> T createApi(Class<T> service, String customBaseUrl) {
        // Builds a new Retrofit on each call but reuses the cached generic client, so all such
        // APIs share its token interceptors.
        return new Retrofit.Builder()
                .addConverterFactory(DecodeConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(genericClient())
                .baseUrl(customBaseUrl)
                .build().create(service);
    }

    /**
     * 创建api
     *
     * @param service  api接口
     * @param <T>      api泛型
     */
    public static <T> T createApiDefault(Class<T> service, String customBaseUrl) {
        // Unlike createApi, this gets a newly built default client on every call, with no token
        // headers.
        return new Retrofit.Builder()
                .addConverterFactory(DecodeConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(getDefaultClient())
                .baseUrl(customBaseUrl)
                .build().create(service);
    }

    /**
     * Lazily creates the one generic client. Interceptor order matters: the auth interceptor comes
     * after the header interceptor, so the first attempt carries the stored token and the auth
     * interceptor sees the server's reply to it.
     */
    public static OkHttpClient genericClient() {
        if (genericHttpClient == null) {
            try {
                SSLContext sslContext=SSLContext.getInstance("TLS");
                try {
                    sslContext.init(null, null,null);
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                }

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(BackendHost.interceptor())
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder builder = chain.request()
                                    .newBuilder()
                                    ;
                            builder.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                            String accessToken = SharedPreferenceHelper.getAccessToken();
                            // An empty stored token sends an empty Authorization value, not a bare
                            // "Bearer ".
                            if(TextUtils.isEmpty(accessToken)){
                                accessToken="";
                            }else {
                                accessToken = "Bearer " + accessToken;
                            }
                            // header() overwrites any Authorization the service method set, while
                            // the other two headers are added with addHeader.
                            builder.header("Authorization", accessToken);
                            builder.addHeader("API-App-Version-Code", FraCommUtil.getVersionName());
                            return chain.proceed(builder.build());
                        }
                    })
                    //添加授权拦截器
                    .addInterceptor(AuthorizationInterceptor())
                    .proxy(Proxy.NO_PROXY)
                    .addInterceptor(getHttpLoggingInterceptor())
                    .addNetworkInterceptor(cacheInterceptor)
                    .addInterceptor(cacheInterceptor)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    //失败后是否重连
                    .retryOnConnectionFailure(true);

            genericHttpClient = builder.build();
        }
        return genericHttpClient;
    }

    /**
     * 使用OKHttpClient
     *
     * @return
     */
    public static OkHttpClient getDefaultClient() {
        // Each call builds and stores a new client; this client adds no token headers.
        try {
            SSLContext sslContext=SSLContext.getInstance("TLS");
            try {
                sslContext.init(null, null,null);
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        defaultHttpClient = new OkHttpClient.Builder()
                .addInterceptor(BackendHost.interceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = null;
                        // Only logged-in requests get the escaped User-Agent; otherwise the
                        // request is passed on unchanged.
                        if (LoginManager.getInstance().isLogin()) {//登录了才有这个头部
                            request = chain.request().newBuilder().removeHeader("User-Agent").addHeader("User-Agent", getUserAgent()).build();
                        } else {
                            request = chain.request().newBuilder().build();

                        }
                        return chain.proceed(request);
                    }
                })
                .proxy(Proxy.NO_PROXY)
                .addInterceptor(getHttpLoggingInterceptor())
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(cacheInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                //失败后是否重连
                .retryOnConnectionFailure(true)
                .build();

        return defaultHttpClient;
    }

    public static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        // Level NONE logs nothing; a new instance is made for each client.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return httpLoggingInterceptor;
    }

    /**
     * 获取RxService对象
     *
     * @return
     */
    public static RxService getInstance() {
        // Created on first call; the class lock guards the creation step.
        if (instance == null) {
            synchronized (RxService.class) {
                if (instance == null) {
                    instance = new RxService();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so concurrent auth failures take turns, and a caller within 5 s of a fetch gets
     * the cached token. Example: fetched at t=1000 ms and called at t=4000 gives 3000 < 5000, so
     * the cached token is returned; at t=7000 a new request is made.
     */
    public static synchronized String getNoStatueToken() {
        MyEncryUtils encryUtils = new MyEncryUtils();
        String timestamp = encryUtils.getTimestamp();
        String randomString16 = encryUtils.getRandomString16();//获得随机生成的16位字符串
        noStatusTokenCheckTime = System.currentTimeMillis();
        //5秒内重复请求直接返回上次获得的token
        if (!TextUtils.isEmpty(noStatusToken) && noStatusTokenCheckTime - noStatusTokenFetchTime < 5 * 1000) {
            return noStatusToken;
        }
        // The stored access token is cleared first, so the header interceptor on the generic
        // client sends an empty Authorization for this token call itself.
        SharedPreferenceHelper.setAccessToken("");
        // A blocking execute on the calling thread; the call passes through the same generic
        // client, including AuthorizationInterceptor.
        Call<NoStatusTokenRsp> call = RxService.createApi(ApiInterface.class).postNoStatusTokenSyc(
                encryUtils.getEncryptKeyByRSA(randomString16),
                timestamp,
                encryUtils.getNoStatusContentMd5(randomString16, timestamp),
                "device_client_credentials",
                CommonBusinessUtils.getDefineToken(randomString16));
        try {
            NoStatusTokenRsp noStatusTokenRsp = call.execute().body();
            if (noStatusTokenRsp != null) {
                // On IOException or a null body, the fetch time and the static token keep their
                // old values, while the stored access token stays cleared.
                noStatusTokenFetchTime = System.currentTimeMillis();//返回正常才更新
                noStatusToken = noStatusTokenRsp.getAccess_token();
                SharedPreferenceHelper.setAccessToken(noStatusToken);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return noStatusToken;
    }

    public static synchronized String getRefreshToken() {
        // Uses the same 5 s reuse window as getNoStatueToken.
        refreshTokenCheckTime = System.currentTimeMillis();
        //5秒内重复请求直接返回上次获得的token
        if (!TextUtils.isEmpty(cachedRefreshToken) && refreshTokenCheckTime - refreshTokenFetchTime < 5 * 1000) {
            return cachedRefreshToken;
        }
        // Cleared so that a failed or skipped refresh returns null, which AuthorizationInterceptor
        // treats as a reason to log out.
        cachedRefreshToken = null;
        // With no stored refresh token, null is returned and no request is sent.
        String refreshToken = SharedPreferenceHelper.getRefreshToken();
        if (!TextUtils.isEmpty(refreshToken)) {
            Call<RefreshTokenRsp> call = RxService.createApi(ApiInterface.class).postRefreshTokenSyc(
                    "refresh_token",
                    refreshToken);
            try {
                RefreshTokenRsp refreshTokenRsp = call.execute().body();
                // The access token and the refresh token are saved separately; each is saved only
                // if the response includes it.
                if (refreshTokenRsp != null && refreshTokenRsp.getAccess_token() != null) {
                    SharedPreferenceHelper.setAccessToken(refreshTokenRsp.getAccess_token());

                    refreshTokenFetchTime = System.currentTimeMillis();
                    cachedRefreshToken = refreshTokenRsp.getAccess_token();
                }
                if(refreshTokenRsp != null && refreshTokenRsp.getRefresh_token()!=null){
                    SharedPreferenceHelper.setRefreshToken(refreshTokenRsp.getRefresh_token());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return cachedRefreshToken;
    }


    public static void updateUserPermission() {//更新用户权限集合
        String currentApp = "PORTAL";
        // An asynchronous call; errors go to the empty handler below, so a failure leaves the
        // stored permissions unchanged.
        RxService.createApi(ApiInterface.class).getMine(currentApp, false)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MineRsp>() {
                    @Override
                    public void call(MineRsp mineRsp) {
                        // Only a successful response changes the stored permission data.
                        if (mineRsp.isSuccess()) {
                            if (mineRsp.getData().getAreaApps() != null && mineRsp.getData().getAreaApps().size() > 0) {//有权限
                                setAreaApps(mineRsp.getData().getAreaApps());
                                // Maps each app key to its element keys; if two apps share a key,
                                // the later one wins. Both strings are serialized with fastjson.
                                Map permissionMap = new HashMap<>();//有权限才有map,无权限不需要
                                for (int i = 0; i < getAreaApps().size(); i++) {
                                    permissionMap.put(((MineBean.GroupAppsBean) getAreaApps().get(i)).getKey(),
                                            ((MineBean.GroupAppsBean) getAreaApps().get(i)).getElementKeys());
                                }
                                SharedPreferenceHelper.setPermissionString(JSON.toJSONString(permissionMap));//更新userPermission
                                SharedPreferenceHelper.setAreaApps(JSON.toJSONString(getAreaApps()));//更新userPermission
                            } else {//防止旧权限的存在
                                SharedPreferenceHelper.setPermissionString("");
                                SharedPreferenceHelper.setAreaApps("");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }

    /**
     * Stores the list for getAreaApps and returns the same list it was given.
     */
    public static List setAreaApps(List apps) {
        // Returns the same list it was given.
        areaApps = apps;
        return apps;
    }


    /**
     * 给组件化创建一个client
     *
     * @param componentName
     * @return
     */
    public static OkHttpClient createComponentClient(final String componentName) {
        // The component name is captured by the interceptor. Each call builds a new client and
        // replaces componentHttpClient.
        try {
            SSLContext sslContext=SSLContext.getInstance("TLS");
            try {
                sslContext.init(null, null,null);
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        componentHttpClient = new OkHttpClient.Builder()
                .addInterceptor(BackendHost.interceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = null;
                        SessionEntity sessionEntity = null;

                        //按组件名取对应应用的session
                        Map<String, CommonBean.AppKeyInfoBean> map = SmartSdk.getInstance().getCommonBean().getMap();
                        if (CHARGE_COMPONENT.equals(componentName)) {//收费组件
                            if (map.get("BPP") != null) {
                                sessionEntity = map.get("BPP").getSession();
                            }
                        } else if (NET_TOKEN_EGS.equals(componentName)) {
                            if (map.get("ACS") != null) {
                                sessionEntity = map.get("ACS").getSession();
                            }
                        } else if (DEVICES_COMPONENT.equals(componentName)) {//设备组件
                            if (map.get("FMP") != null) {
                                sessionEntity = map.get("FMP").getSession();
                            }
                        } else if (BASIC_PROPERTY_COMPONENT.equals(componentName)) {//底层数据组件
                            if (map.get("PMS") != null) {
                                sessionEntity = map.get("PMS").getSession();
                            }
                        } else if (RN_NET_TOKEN_GSP.equals(componentName)) {
                            if (map.get("GSP") != null) {
                                sessionEntity = map.get("GSP").getSession();
                            }
                        } else if (RN_NET_TOKEN_PBP.equals(componentName)) {
                            if (map.get("PBP") != null) {
                                sessionEntity = map.get("PBP").getSession();
                            }
                        } else if (NET_TOKEN_TSP.equals(componentName)) {
                            if (map.get("TSP") != null) {
                                sessionEntity = map.get("TSP").getSession();
                            }
                        } else if (NET_TOKEN_CSP.equals(componentName)) {
                            if (map.get("CSP") != null) {
                                sessionEntity = map.get("CSP").getSession();
                            }
                        }

                        // With a session, Authorization is token_type, a space, then access_token,
                        // for example "Bearer abc". Without a session the else branch gives a
                        // single space. Logged-out requests get none of these headers.
                        if (LoginManager.getInstance().isLogin()) {//登录了才有这个头部
                            request = chain.request().newBuilder().
                                    addHeader("Authorization", sessionEntity != null ? sessionEntity.getToken_type() + " " + sessionEntity.getAccess_token() : " " + (sessionEntity!=null?sessionEntity.getAccess_token():""))
                                    .addHeader("app_id", "YOUR_APP_ID")
                                    .addHeader("client_id", com.meltavel.smart_sdk.utils.FraCommUtil.getUniqueID())
                                    .removeHeader("User-Agent")
                                    .addHeader("User-Agent", getUserAgent()).build();
                        } else {
                            request = chain.request().newBuilder().build();
                        }

                        return chain.proceed(request);
                    }
                })
                .proxy(Proxy.NO_PROXY)
                .addInterceptor(getHttpLoggingInterceptor())
                //添加缓存拦截器
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(cacheInterceptor)
                //失败后是否重连
                .retryOnConnectionFailure(true)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();

        return componentHttpClient;
    }

    /**
     * 给组件创建api
     *
     * @param service  api接口
     * @param <T>      api泛型
     */
    public static <T> T createApi(Class<T> service, String customBaseUrl, String componentName) {
        // Each API made this way gets its own newly built component client.
        return new Retrofit.Builder()
                .addConverterFactory(DecodeConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(createComponentClient(componentName))
                .baseUrl(customBaseUrl)
                .build().create(service);
    }

    /**
     * Uses a fixed base URL and the generic client; the token renewal and permission refresh above
     * go through this overload.
     */
    public static <T> T createApi(Class<T> service) {
        return new Retrofit.Builder()
                .addConverterFactory(DecodeConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(genericClient())
                .baseUrl("https://restful.api.example/")
                .build().create(service);
    }
}
