/*
 * Posts a JSON payload, encrypted with AESHelper, together with a fixed sdk_version field to a
 * fixed service URL. A response counts as handled only when its code is 0 and a context is
 * present. Callers pass the plaintext JSON as the first execute parameter.
 */
package com.dalretec.miaodou.sdk.core.task;

import android.content.Context;

import com.dalretec.miaodou.sdk.common.util.AESHelper;
import com.dalretec.miaodou.sdk.common.util.Logger;
import com.dalretec.miaodou.sdk.core.bluetooth.MDActionListener;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class FirstUseTask extends BaseRequestTask<String, Integer> {
    public String tag = FirstUseTask.class.getSimpleName();
    public final String serviceUrl = "http://develop.wx.doorservice.example/pservice/sdkService.aspx";

    public FirstUseTask(Context context, MDActionListener actionListener) {
        super(context, actionListener);
    }

    @Override
    public boolean parseResponse(JSONObject json) {
        if (json == null) {
            return false;
        }
        Logger.LOGI(tag, "Response: " + json.toString());
        // Success requires both code 0 and a non-null context; anything else falls through to the
        // base, which returns false.
        if (this.isSuccess(json) && mContext != null) {
            return true;
        }
        return super.parseResponse(json);
    }

    @Override
    public int getAction() {
        return 0;
    }

    @Override
    public String getRequestURL() {
        return serviceUrl;
    }

    @Override
    public List<NameValuePair> getParams(String... params) {
        List<NameValuePair> doRequestParams = getDefaultParams();
        // params[0] must be present; it holds the plaintext JSON to send.
        Logger.LOGI(tag, params[0]);
        String jsonstr;
        try {
            // If encryption throws, the plaintext JSON is sent as postdata instead.
            jsonstr = AESHelper.Encrypt(params[0]);
        } catch (Exception e) {
            jsonstr = params[0];
        }
        doRequestParams.add(new BasicNameValuePair("postdata", jsonstr));
        doRequestParams.add(new BasicNameValuePair("sdk_version", "1.1.2.160630"));

        return doRequestParams;
    }

    @Override
    public int getMethod() {
        return Method.POST;
    }

    @Override
    public void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);
    }
}
