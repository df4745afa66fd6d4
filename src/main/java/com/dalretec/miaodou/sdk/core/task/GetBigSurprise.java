/*
 * Requests the gift-package advertisements from a fixed advertisement URL by POSTing the user id,
 * community and timestamp, given in that order as the three execute parameters. The JSON response
 * is parsed into a list of BigSurprise objects, which is handed to the TaskUiCallback given at
 * construction.
 */
package com.dalretec.miaodou.sdk.core.task;

import android.content.Context;

import com.dalretec.miaodou.sdk.common.util.BlzxException;
import com.dalretec.miaodou.sdk.common.util.ErrorType;
import com.dalretec.miaodou.sdk.common.util.Logger;
import com.dalretec.miaodou.sdk.core.bluetooth.MDActionListener;
import com.dalretec.miaodou.sdk.core.model.BigSurprise;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 获取大礼包广告信息
 */
public class GetBigSurprise extends BaseRequestTask<String,Integer> {

    public final String tag = GetBigSurprise.class.getSimpleName();
    public final String advertisementUrl = "http://203.0.113.10:18080/mdserver/service/advertisement";

    public GetBigSurprise(Context context, MDActionListener actionListener, TaskUiCallback callback) {
        super(context, actionListener);
        this.uiCallback = callback;

    }

    @Override
    public List<NameValuePair> getParams(String... params) {

        // Exactly three positional parameters are read, so fewer than three throws; the base
        // defaults are not added here.
        List<NameValuePair> reqList = new ArrayList<>();
        reqList.add(new BasicNameValuePair("userId", params[0]));
        reqList.add(new BasicNameValuePair("community", params[1]));
        reqList.add(new BasicNameValuePair("timestamp", params[2]));

        return reqList;
    }

    @Override
    public boolean parseResponse(JSONObject json) {
        Logger.LOGI(tag,"Response : "+json);
        try {
            // On a parse error, the callback still fires, with null, so the UI can stop waiting.
            List<BigSurprise> list = BigSurprise.parseList(json);
            if (uiCallback != null) {
                uiCallback.onTaskDone(list);
            } else {
                Logger.LOGE(tag, "Null mtaskuicallback ");
            }
        } catch (BlzxException e) {
            e.printStackTrace();
            if (uiCallback != null) {
                uiCallback.onTaskDone(null);
            }
            ErrorType errorType = new ErrorType(e.getStatusCode(),e.getMessage());
        }
        // Returns false on every path; results reach the caller only through uiCallback.
        return false;
    }

    @Override
    public int getAction() {
        return 0;
    }

    @Override
    public String getRequestURL() {
        return advertisementUrl;
    }

    @Override
    public int getMethod() {
        return Method.POST;
    }

    /**
     * Set once in the constructor; when it is null, results are only logged.
     */
    public TaskUiCallback uiCallback;

    @Override
    public void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);
    }

    public interface TaskUiCallback {
        void onTaskDone(Object object);
    }
}
