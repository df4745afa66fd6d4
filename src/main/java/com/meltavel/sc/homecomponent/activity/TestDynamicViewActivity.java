/*
 * Builds a screen at runtime from a JSON layout asset and attaches click handlers to views found
 * by tag. onCreate reads two assets through readAssetText. The first is parsed into a JSONObject,
 * which DynamicView.createView turns into the content view. The second is parsed by fastjson into
 * TagIntentBean entries, and each entry's viewTag picks a view in that tree; clicking that view
 * shows the entry's router string as a toast.
 */
package com.meltavel.sc.homecomponent.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.json2view.DynamicView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PackageName: com.meltavel.sc.homecomponent.activity
 */

public class TestDynamicViewActivity extends AppCompatActivity{

    /**
     * Reads a text asset line by line and joins the lines with no separator, because readLine
     * drops line terminators; the lines {, "a":1, } become {"a":1}.
     */
    public final String readAssetText(final String fileName,Context context) {
        StringBuilder buf=new StringBuilder();
        InputStream json = null;
        BufferedReader in = null;
        InputStreamReader inputStreamReader = null;
        try {

            json=context.getResources().getAssets().open(fileName);
            inputStreamReader = new InputStreamReader(json);
            in = new BufferedReader(inputStreamReader);

            String str;

            while ((str = in.readLine()) != null) {
                buf.append(str);
            }

        } catch (Exception e) {
            // A read failure is swallowed, so the caller gets whatever was read before it, or an
            // empty string if the asset could not be opened.
            e.getMessage();
        }finally {
            // Failures while closing are swallowed as well, so they never change the returned
            // text.
            try {
                if (inputStreamReader!=null){
                    inputStreamReader.close();
                }
                if (json!=null){
                    json.close();
                }
                if (in!=null){
                    in.close();
                }
            }catch (Exception e){
                e.getMessage();
            }
        }
        return buf.toString();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<TagIntentBean> list = new ArrayList<>();
        JSONObject json = null;
        try {
            // An empty or malformed layout asset throws JSONException here, which skips the next
            // line and leaves json null and the list empty.
            json = new JSONObject(this.readAssetText("res_device_msg_ui.json",this));

            // fastjson maps each element of the JSON array in intent2.json to a TagIntentBean.
            list.addAll(JSON.parseArray(this.readAssetText("intent2.json",this),TagIntentBean.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (json != null) {
            View v = DynamicView.createView(this, json);
            // The generated root view is sized to fill the window before it becomes the content
            // view.
            v.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
            setContentView(v);
            // Each entry looks up its view by tag inside the generated tree and attaches a click
            // handler that toasts the entry's router value.
            for (TagIntentBean tagIntentBean : list) {
                v.findViewWithTag(tagIntentBean.getViewTag()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showCenterToast(tagIntentBean.getRouter());
                    }
                });
            }
        } else {
            // Without a layout no content view is set and the tag bindings are skipped.
            Log.e("Json2View", "Could not load valid json file");
        }

    }

    /**
     * One tag-to-router pair; fastjson fills viewTag and router from each JSON object.
     */
    public static class TagIntentBean implements Serializable {
        public String viewTag;
        public String router;

        public String getRouter() {
            return router;
        }

        public String getViewTag() {
            return viewTag;
        }

        public void setRouter(String router) {
            this.router = router;
        }

        public void setViewTag(String viewTag) {
            this.viewTag = viewTag;
        }
    }
}
