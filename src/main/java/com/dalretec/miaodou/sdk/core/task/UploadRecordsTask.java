/*
 * Uploads cached records as one record_arr parameter to the base server URL plus the upload path.
 * On a successful response, it deletes each uploaded record from RecordsCache by its id. The id
 * list comes from the second execute parameter and is stored during getParams for use in
 * parseResponse.
 */
package com.dalretec.miaodou.sdk.core.task;

import android.content.Context;
import android.text.TextUtils;

import com.dalretec.miaodou.sdk.core.bluetooth.MDActionListener;
import com.dalretec.miaodou.sdk.core.dao.RecordsCache;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class UploadRecordsTask extends BaseRequestTask<String, Integer> {

    public UploadRecordsTask(Context c, MDActionListener actionListener) {
        super(c, actionListener);
    }

    @Override
    public String getRequestURL() {
        return getBaseRequestURL() + "thirdapi/ThirdRecord/Uprecord";
    }

    @Override
    public int getAction() {
        return 0;
    }

    @Override
    public int getMethod() {
        return Method.POST;
    }

    @Override
    public boolean parseResponse(JSONObject json) {
        // isSuccess is false for a null result, so a failed request deletes nothing and returns
        // the base's false.
        if (isSuccess(json) && mContext != null) {
            // recordIds is comma-separated, with one wrapping character on each side of each id,
            // which is stripped before deletion. For example, "'12','34'" deletes records "12" and
            // "34"; entries of 2 characters or fewer are skipped.
            String[] ids = recordIds.split(",");
            RecordsCache rc = new RecordsCache(mContext);
            for (String s : ids) {
                if (!TextUtils.isEmpty(s) && s.length() > 2) {
                    rc.deleteRecords(s.substring(1, s.length() - 1));
                }
            }
            return true;
        }
        return super.parseResponse(json);
    }

    @Override
    public List<NameValuePair> getParams(String... params) {
        List<NameValuePair> doRequestParams = getDefaultParams();
        doRequestParams.add(new BasicNameValuePair("record_arr", params[0]));
        // params[1] must be present; it is kept so parseResponse can delete exactly the records
        // that were sent.
        this.recordIds = params[1];
        return doRequestParams;
    }

    public String recordIds;

    @Override
    public void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);
    }
}
