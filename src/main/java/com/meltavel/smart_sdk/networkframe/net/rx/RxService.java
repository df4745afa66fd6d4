/*
 * Builds Retrofit API proxies on top of OkHttp clients whose interceptors decorate each request
 * based on the current login state. The two-argument createApi uses one cached generic client, and
 * createApiDefault builds a fresh default client that stores any x-user-token header from
 * responses. The three-argument createApi maps a token-type name to a system key and sends that
 * system's token as Authorization. It chooses between the session map and the tenant map based on
 * the SDK version type. All clients share the BackendHost interceptor, the logging and cache
 * interceptors, and the same timeouts. Only the generic client is built once; the other builders
 * make a new client on every call and overwrite their static field.
 */
package com.meltavel.smart_sdk.networkframe.net.rx;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meltavel.sc.basenetworkframe.net.BackendHost;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.SessionEntity;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.TenantSystemListBean;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;
import com.meltavel.smart_sdk.networkframe.net.CacheInterceptor;
import com.meltavel.smart_sdk.networkframe.net.HttpsUtil;
import com.meltavel.smart_sdk.networkframe.net.converter.DecodeConverterFactory;
import com.meltavel.smart_sdk.service.common.CommonService;
import com.meltavel.smart_sdk.utils.FraCommUtil;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

@SuppressWarnings("unused")
public class RxService {
    /**
     * These token-type names are the values accepted by the three-argument createApi; both
     * token-bearing clients map each name to a system key, for example CHARGE_COMPONENT to "BPP"
     * and NET_TOKEN_EGS to "ACS".
     */
    public static final String NET_TOKEN_EGS = "component_egs";//公共组件的token
    public static final String DEVICES_COMPONENT = "devicescomponent";//公共组件的token
    public static final String NET_TOKEN_TSP = "component_tsp";//公共组件的token
    public static final String WORKORDER_COMPONENT = "workordercomponent";//公共组件的token
    public static final String NET_TOKEN_CSP = "component_csp";//公共组件的token
    public static final String CHARGE_COMPONENT = "chargecomponent";//公共组件的token
    public static final String BASIC_PROPERTY_COMPONENT = "basicpropertycomponent";//基础服务组件的token
    public static final String RN_NET_TOKEN_GSP = "rncomponent_gsp";//公共组件的token
    public static final String RN_NET_TOKEN_PBP = "rncomponent_pbp";//公共组件的token
    public static final String NET_TOKEN_ESS = "ESS";//公共组件的token
    public static final String NET_TOKEN_LSS = "LSS";//公共组件的token

    /**
     * Rebuilt on every call to getDefaultClient. sessionClient below is written by both
     * createSessionClient and createTenantClient, so it holds whichever client was built last.
     */
    public static OkHttpClient defaultClient;
    public static OkHttpClient sessionClient;
    public static OkHttpClient genericClientInstance;
    /**
     * NONE level keeps the headers and bodies of requests and responses passing through the
     * clients out of the log.
     */
    public static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);
    public static RxService instance;
    /**
     * A single instance is shared by every client and registered on each one as both an
     * application interceptor and a network interceptor.
     */
    public static CacheInterceptor cacheInterceptor = new CacheInterceptor();

    //请求超时时间
    private static final int TIMEOUT = 10;
    //写入超时时间
    private static final int WRITE_TIMEOUT = 20;
    //阅读超时时间
    private static final int READ_TIMEOUT = 20;

    /**
     * Builds a new Retrofit object on each call but always over the cached generic client, so
     * every API made this way shares one connection pool and one set of interceptors. Responses go
     * through DecodeConverterFactory wrapped around Gson. Service methods can return rx
     * Observables through RxJavaCallAdapterFactory.
     */
    public static <T> T createApi(Class<T> service, String url) {
        return new Retrofit.Builder()
                .addConverterFactory(DecodeConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(genericClient())
                .baseUrl(url)
                .build()
                .create(service);
    }
    /**
     * Same as createApi but over a newly built default client. That client adds no Authorization
     * header and records the x-user-token header from responses.
     */
    public static <T> T createApiDefault(Class<T> service, String url) {
        return new Retrofit.Builder()
                .addConverterFactory(DecodeConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(getDefaultClient())
                .baseUrl(url)
                .build()
                .create(service);
    }
    public static OkHttpClient genericClient() {
        // Built on the first call and reused after that; interceptor or timeout changes therefore
        // reach this client only if the field is set back to null.
        if (genericClientInstance == null) {
            try {
                SSLContext sc = SSLContext.getInstance("TLS");
                try {
                    sc.init(null, null, null);
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            genericClientInstance = new OkHttpClient
                    .Builder()
                    .addInterceptor(BackendHost.interceptor())
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Login state and token are read on every request rather than when the
                            // client is built, so a token saved after login is used without
                            // rebuilding the cached client.
                            boolean isLogin = CommonService.getInstance().isLogin();
                            Request originRequest = chain.request();
                            Request request = originRequest;
                            if (isLogin) {
                                String tokenType = SmartSdkSpHelper.getSessionTokenType();
                                String accessToken = SmartSdkSpHelper.getSessionAccessToken();
                                // The token type and access token are joined with one space; for
                                // example, "Bearer" and "abc" give the header value "Bearer abc".
                                // User-Agent is removed first because addHeader appends, so only
                                // the escaped value is sent.
                                request = originRequest.newBuilder()
                                        .addHeader("Authorization", tokenType + " " + accessToken)
                                        .addHeader("app_id", "prop-pro-android")
                                        .addHeader("client_id", FraCommUtil.getUniqueID())
                                        .removeHeader("User-Agent")
                                        .addHeader("User-Agent", getUserAgent())
                                        .build();
                            } else {
                                // When not logged in, newBuilder().build() passes on an identical
                                // copy with no added headers.
                                request = originRequest.newBuilder()
                                        .build();
                            }
                            Response response = chain.proceed(request);
                            return response;
                        }
                    } )
                    .sslSocketFactory(HttpsUtil.getSslSocketFactory(null, null, null), HttpsUtil.trustManager)
                    .addInterceptor(loggingInterceptor)
                    .addNetworkInterceptor(cacheInterceptor)
                    .addInterceptor(cacheInterceptor)
                    //设置请求读写的超时时间
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return genericClientInstance;
    }
    /**
     * Builds a new client on every call and overwrites defaultClient, so each createApiDefault
     * proxy gets its own client and interceptors.
     */
    public static OkHttpClient getDefaultClient() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            try {
                sc.init(null, null, null);
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        defaultClient = new OkHttpClient
                .Builder()
                .addInterceptor(BackendHost.interceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        boolean isLogin = CommonService.getInstance().isLogin();
                        Request originRequest = chain.request();
                        Request request = originRequest;
                        if (isLogin) {
                            // When logged in, this client only replaces the User-Agent; it never
                            // adds an Authorization header.
                            request = originRequest.newBuilder()
                                    .removeHeader("User-Agent")
                                    .addHeader("User-Agent", getUserAgent())
                                    .build();
                        } else {


                            request = originRequest.newBuilder()
                                    .build();
                        }


                        Response response = chain.proceed(request);


                        // Runs whether or not the user is logged in. A non-empty x-user-token
                        // header is saved both to preferences and to the SDK's CommonBean, so
                        // later reads get the newest value. A missing header returns null, which
                        // TextUtils.isEmpty treats as empty, so nothing is saved.
                        if (!TextUtils.isEmpty(response.header("x-user-token"))) {
                            SmartSdkSpHelper.saveXUserToken(response.header("x-user-token"));
                            SmartSdk.getInstance().getCommonBean().setxUserToken(response.header("x-user-token"));
                        }
                        return response;
                    }
                })
                .sslSocketFactory(HttpsUtil.getSslSocketFactory(null, null, null), HttpsUtil.trustManager)
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(cacheInterceptor)
                //设置请求读写的超时时间
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();

        return defaultClient;
    }
    /**
     * Creates the instance on first use; the null check is repeated inside the lock so that two
     * threads racing on the first call build only one.
     */
    public static RxService getInstance() {
        if (instance == null) {
            synchronized (RxService.class) {
                if (instance == null) {
                    instance = new RxService();

                }
            }
        }
        return instance;
    }

    public static String getUserAgent() {
        return escapeUserAgent();
    }
    /**
     * 需要token那种请求接口
     */
    public static <T> T createApi(Class<T> serviceClass, String url, String tokentype) {
        // The client is chosen when the API is created, not per request. If the SDK version type
        // equals "login_verison_new" (spelled exactly that way), the session client is used;
        // otherwise the tenant client is used. A new client is built on each call, so every proxy
        // keeps the token type it was created with.
        return new Retrofit.Builder()
                .addConverterFactory(DecodeConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client("login_verison_new".equals(SmartSdk.getInstance().getVerisonType()) ?
                        createSessionClient(tokentype) : createTenantClient(tokentype))
                .baseUrl(url)
                .build()
                .create(serviceClass);
    }
    /**
     * tokentype is captured by the interceptor, so every request sent through this client uses the
     * same system key.
     */
    public static OkHttpClient createSessionClient(String tokentype) {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            try {
                sc.init(null, null, null);
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        sessionClient = new OkHttpClient
                .Builder()
                .addInterceptor(BackendHost.interceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The map is read from the SDK's CommonBean on every request, so session
                        // updates show up immediately; the CommonBean and its map must be non-null
                        // whenever a request runs.
                        Map<String, CommonBean.AppKeyInfoBean> map = SmartSdk.getInstance().getCommonBean().getMap();
                        //"chargecomponent" 表示后台业务取session的key
                        SessionEntity entity = CHARGE_COMPONENT.equals(tokentype) ?
                                map.get("BPP") != null ? map.get("BPP").getSession() : null :
                                NET_TOKEN_EGS.equals(tokentype) ?
                                        map.get("ACS") != null ? map.get("ACS").getSession() : null :
                                        DEVICES_COMPONENT.equals(tokentype) ?
                                                map.get("FMP") != null ? map.get("FMP").getSession() : null :
                                                BASIC_PROPERTY_COMPONENT.equals(tokentype) ?
                                                        map.get("PMS") != null ? map.get("PMS").getSession() : null :
                                                        RN_NET_TOKEN_GSP.equals(tokentype) ?
                                                                map.get("GSP") != null ? map.get("GSP").getSession() : null :
                                                                RN_NET_TOKEN_PBP.equals(tokentype) ?
                                                                        map.get("PBP") != null ? map.get("PBP").getSession() : null :
                                                                        NET_TOKEN_TSP.equals(tokentype) ?
                                                                                map.get("TSP") != null ? map.get("TSP").getSession() : null :
                                                                                NET_TOKEN_CSP.equals(tokentype) ?
                                                                                        map.get("CSP") != null ? map.get("CSP").getSession() : null :
                                                                                        NET_TOKEN_ESS.equals(tokentype) ?
                                                                                                map.get("ESS") != null ? map.get("ESS").getSession() : null :
                                                                                                NET_TOKEN_LSS.equals(tokentype) ?
                                                                                                        map.get("LSS") != null ? map.get("LSS").getSession() : null :
                                                                                                        null;

                        boolean isLogin = CommonService.getInstance().isLogin();
                        Request originRequest = chain.request();
                        Request request;
                        if (isLogin) {
                            // When no session entity was found, Authorization is still added but
                            // with an empty value. Otherwise it is token_type and access_token
                            // joined by a space, for example "Bearer abc".
                            request = originRequest.newBuilder()
                                    .addHeader("Authorization", entity != null ? entity.getToken_type() + " " + entity.getAccess_token() : "")
                                    .addHeader("app_id", "prop-pro-android")
                                    .addHeader("client_id", FraCommUtil.getUniqueID())
                                    .removeHeader("User-Agent")
                                    .addHeader("User-Agent", getUserAgent())
                                    .build();
                        } else {
                            request = originRequest.newBuilder()
                                    .build();
                        }
                        Response response = chain.proceed(request);
                        return response;
                    }
                })
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(cacheInterceptor)
                //设置请求读写的超时时间
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        return sessionClient;
    }
    /**
     * Same request decoration as createSessionClient, but tokens come from the tenant map saved by
     * SmartSdkSpHelper, and the result overwrites the same sessionClient field.
     */
    public static OkHttpClient createTenantClient(String tokentype) {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            try {
                sc.init(null, null, null);
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        sessionClient = new OkHttpClient
                .Builder()
                .addInterceptor(BackendHost.interceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Read from the preferences helper on every request; its values carry the
                        // token fields directly, with no session object in between.
                        Map<String, TenantSystemListBean.ItemsBean> map = SmartSdkSpHelper.getUserTenantMapInstance();
                        // Uses the same name-to-key mapping as createSessionClient; an unlisted
                        // tokentype or a missing key gives null.
                        TenantSystemListBean.ItemsBean tenantbean = CHARGE_COMPONENT.equals(tokentype) ?
                                map.get("BPP") :
                                NET_TOKEN_EGS.equals(tokentype) ?
                                        map.get("ACS") :
                                        DEVICES_COMPONENT.equals(tokentype) ?
                                                map.get("FMP") :
                                                BASIC_PROPERTY_COMPONENT.equals(tokentype) ?
                                                        map.get("PMS") :
                                                        RN_NET_TOKEN_GSP.equals(tokentype) ?
                                                                map.get("GSP") :
                                                                RN_NET_TOKEN_PBP.equals(tokentype) ?
                                                                        map.get("PBP") :
                                                                        NET_TOKEN_TSP.equals(tokentype) ?
                                                                                map.get("TSP") :
                                                                                NET_TOKEN_CSP.equals(tokentype) ?
                                                                                        map.get("CSP") :
                                                                                        NET_TOKEN_ESS.equals(tokentype) ?
                                                                                                map.get("ESS") :
                                                                                                NET_TOKEN_LSS.equals(tokentype) ?
                                                                                                        map.get("LSS") :
                                                                                                        null;
                        Request originRequest = chain.request();
                        Request request;
                        if (CommonService.getInstance().isLogin()) {
                            // Reads token_type and access_token directly from the tenant item;
                            // with no item, an empty Authorization value is sent.
                            request = originRequest.newBuilder()
                                    .addHeader("Authorization", tenantbean != null ? tenantbean.token_type + " " + tenantbean.access_token : "")
                                    .addHeader("app_id", "prop-pro-android")
                                    .addHeader("client_id", FraCommUtil.getUniqueID())
                                    .removeHeader("User-Agent")
                                    .addHeader("User-Agent", getUserAgent())
                                    .build();
                        } else {
                            request = originRequest.newBuilder()
                                    .build();
                        }
                        Response response = chain.proceed(request);
                        return response;
                    }
                })
                .sslSocketFactory(HttpsUtil.getSslSocketFactory(null, null, null), HttpsUtil.trustManager)
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(cacheInterceptor)
                //设置请求读写的超时时间
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        return sessionClient;

    }

    /**
     * 中文乱码处理
     * @return 新的user-agent
     */
    public static String escapeUserAgent() {
        // Expects the http.agent system property to be set, since length() is called on it
        // directly.
        String userAgent = System.getProperty("http.agent");
        StringBuffer sb = new StringBuffer();
        int length = userAgent.length();
        for (int i = 0; i < length; i++) {
            char c = userAgent.charAt(i);
            if (c > 0x1f && c < 0x7f) {
                sb.append(c);
            } else {
                // %04x writes four lowercase hex digits, which is always enough for a 16-bit char;
                // a character outside the BMP is made of two chars and so becomes two escapes.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
