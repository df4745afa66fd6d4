/*
 * Uploads an open-door log record to the server, encrypted with AESHelper, and deletes the local
 * file that held it once the server reports success. getParams runs in the background before
 * parseResponse, and it records the file name from the second execute parameter. parseResponse
 * then uses that name on success.
 */
package com.dalretec.miaodou.sdk.core.task;

import android.content.Context;

import com.dalretec.miaodou.sdk.common.util.AESHelper;
import com.dalretec.miaodou.sdk.common.util.Logger;
import com.dalretec.miaodou.sdk.core.bluetooth.MDActionListener;
import com.dalretec.miaodou.sdk.core.dao.FileHelper;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class MyOpenDoorTask extends BaseRequestTask<String, Integer> {

    public String tag;
    public final String regOpenLogUrl = "http://wx.vendor.example/mdwxserver/pservice/regOpenLogService.aspx";

    public MyOpenDoorTask(Context context, MDActionListener actionListener) {
        super(context, actionListener);
        this.tag = MyOpenDoorTask.class.getSimpleName();
    }

    @Override
    public boolean parseResponse(JSONObject json) {
        if (json == null) {
            return false;
        }
        Logger.LOGI(tag, "Response: " + json.toString());
        // The local file is deleted only when the response code is 0 and a context is present; on
        // any failure it stays for a later upload.
        if (this.isSuccess(json) && mContext != null) {
            FileHelper fileHelper = new FileHelper(mContext, fileName);
            fileHelper.deleteLocalFile();

            Logger.LOGI(tag, "Record " + fileName + " deleted.");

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
        return "http://develop.wx.doorservice.example/pservice/regOpenLogService.aspx";
    }

    /**
     * Set in getParams from params[1], so it is filled in before parseResponse reads it.
     */
    public String fileName;

    @Override
    public List<NameValuePair> getParams(String... params) {
        List<NameValuePair> doRequestParams = getDefaultParams();
        Logger.LOGI(tag, params[0]);
        String jsonstr;
        try {
            // If encryption throws, the plaintext record is posted instead.
            jsonstr = AESHelper.Encrypt(params[0]);
        } catch (Exception e) {
            jsonstr = params[0];
        }
        doRequestParams.add(new BasicNameValuePair("postdata", jsonstr));
        fileName = params[1];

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
