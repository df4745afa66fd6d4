/*
 * Base for background HTTP tasks that return a JSONObject. doInBackground calls doRequest, which
 * URL-encodes the subclass's getParams into a query string. doRequest then passes getRequestURL
 * through BackendHost.rewrite and sends a GET or POST with HttpRequester, according to getMethod.
 * A non-empty body is parsed as JSON, and onPostExecute hands the result to parseResponse, which
 * subclasses override to act on success. executeTask runs the task serially on old platform levels
 * and on the shared thread pool otherwise.
 */
package com.dalretec.miaodou.sdk.core.task;

import com.meltavel.sc.basenetworkframe.net.BackendHost;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.dalretec.miaodou.sdk.common.httprequest.HttpRequester;
import com.dalretec.miaodou.sdk.common.httprequest.HttpResponse;
import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.Logger;
import com.dalretec.miaodou.sdk.core.bluetooth.MDActionListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequestTask<Params, Progress> extends AsyncTask<Params, Progress, JSONObject> {

    public MDActionListener mActionListener;
    public Context mContext;

    public BaseRequestTask(Context context, MDActionListener actionListener) {
        mContext = context;
        mActionListener = actionListener;
    }

    /**
     * 真正的请求
     *
     * @param params  请求参数
     * @return 响应内容
     */
    @SafeVarargs
    public final String doRequest(Params... params) {
        // If encoding fails, content stays "" and the request is still sent without parameters.
        String content = "";
        try {
            content = buildQuery(getParams(params));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.LOGI("NetRequest", "Content: " + content);
        String url = BackendHost.rewrite(getRequestURL());
        HttpRequester doRequest = new HttpRequester();
        try {
            Map<String, String> postHeader = new HashMap<String, String>();
            HttpResponse response = null;
            // A getMethod value other than GET or POST leaves response null, which is logged as a
            // network error and returns null.
            switch (getMethod()) {
                case Method.GET:
                    Logger.LOGI("NetRequest", "Http Get begin");
                    // GET appends the encoded parameters after "?" and sends a form content type
                    // with no body map.
                    url = url + "?" + content;
                    postHeader.put("Content-Type",
                            "application/x-www-form-urlencoded");
                    response = doRequest.send(url, postHeader, (Map<String, String>) null);
                    break;
                case Method.POST:
                    Logger.LOGI("NetRequest", "Http Post begin");
                    // POST sends the encoded parameters as the body with an empty header map.
                    response = doRequest.send(url, postHeader, content);
                    break;
            }
            if (null != response) {
                String responseText = response.getBody();
                Logger.LOGI("NetRequest", responseText);
                return responseText;
            } else {
                Logger.LOGE("NetRequest", "Network error!");
            }
        } catch (Exception e) {
            // Any failure during sending is swallowed and the method returns null, which
            // doInBackground turns into a null result.
            e.printStackTrace();
        }
        return null;
    }

    @SafeVarargs
    public final void executeTask(Params... value) {
        // Below ICE_CREAM_SANDWICH, plain execute is used; from that level on, doParrallel runs
        // the task on THREAD_POOL_EXECUTOR so several tasks can run at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            execute(value);
        } else {
            doParrallel(value);
        }
    }

    /**
     * 构造请求参数
     */
    public abstract List<NameValuePair> getParams(Params... params);

    /**
     * 处理请求响应
     * @param json 响应json
     */
    public boolean parseResponse(JSONObject json) {
        return false;
    }

    /**
     * 获取错误码
     *
     * @param json json
     */
    public int getErrorCode(JSONObject json) {
        // Reads the integer "code" field; isSuccess treats only code 0 on a non-null object as
        // success.
        return AppUtil.getJsonIntegerValue(json, "code");
    }

    public final boolean isSuccess(JSONObject json) {
        if (json != null) {
            return getErrorCode(json) == 0;
        }
        return false;
    }


    /**
     * 获取请求类型
     * @return get or post
     */
    public abstract int getMethod();

    public List<NameValuePair> getDefaultParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        return params;
    }

    public abstract int getAction();

    public abstract String getRequestURL();

    public String getBaseRequestURL() {
        return "http://www.doorservice.example/server/";
    }

    public HashMap<String, String> getResultMap() {
        return null;
    }

    public final String buildQuery(List<NameValuePair> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        boolean empty = true;
        // The "&" separator is added before the null-value check, so a pair with a null value is
        // left out but still leaves its separator; for example, a=1, b=null, c=2 gives "a=1&&c=2".
        for (NameValuePair nameValuePair : params) {
            String tempstring = null;
            if (!empty) {
                sb.append("&");
            } else {
                empty = false;
            }
            if (nameValuePair.getValue() != null) {
                // Names and values are URL-encoded as UTF-8; for example, "a b" becomes "a+b".
                sb.append(URLEncoder.encode(nameValuePair.getName(), "UTF-8"));
                sb.append("=");
                tempstring = nameValuePair.getValue();
                if (nameValuePair.getValue() != null) {
                    tempstring = nameValuePair.getValue();
                }
                sb.append(URLEncoder.encode(tempstring, "UTF-8"));
                Logger.LOGI("NetRequest", "Name: " + nameValuePair.getName() + " Value: " + tempstring);
            }
        }
        return sb.toString();
    }

    @SafeVarargs
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void doParrallel(Params... value) {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, value);
    }

    /**
     * 事务处理
     *
     * @param params params
     * @return json
     */
    @Override
    public JSONObject doInBackground(Params... params) {
        try {
            String response = doRequest(params);
            // A null or empty body, or one that is not valid JSON, yields a null result.
            if (!TextUtils.isEmpty(response)) {
                return new JSONObject(response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 回去结果
     *
     * @param result result
     */
    @Override
    public void onPostExecute(JSONObject result) {
        super.onPostExecute(result);
        // With a listener set, parseResponse runs only for a non-null result; without one, it is
        // also called with null, so overrides must handle a null argument.
        if (mActionListener != null) {
            if (result != null) {
                parseResponse(result);
            }
        } else {
            parseResponse(result);
        }
    }

    /**
     * Values returned by getMethod to pick how doRequest sends parameters.
     */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }
}
