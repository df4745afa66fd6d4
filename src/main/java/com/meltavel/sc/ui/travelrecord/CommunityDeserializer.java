/*
 * Gson deserializer that builds a ControlRegionEntity.CommunityBean from one JSON value. An object
 * with a non-null community_id has its four fields copied by hand. Any other object, and any
 * non-object value that has a string form, gives a bean parsed from an empty JSON object instead.
 */
package com.meltavel.sc.ui.travelrecord;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meltavel.sc.entity.ControlRegionEntity;

import java.lang.reflect.Type;

/**
 * @Description: 解析 Json 中的community字段
 */

public class CommunityDeserializer implements JsonDeserializer<ControlRegionEntity.CommunityBean> {
    @Override
    public ControlRegionEntity.CommunityBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        ControlRegionEntity.CommunityBean data = new ControlRegionEntity.CommunityBean();
        if (json.isJsonObject()){
            JsonObject jsonObject = json.getAsJsonObject();
            // Only community_id is tested. Once it is present, community_name, installed and
            // total_install must be present too, because each get result is read directly.
            if (jsonObject!=null&&jsonObject.get("community_id")!=null&&!jsonObject.get("community_id").isJsonNull())
            {
                data.setCommunity_id(jsonObject.get("community_id").getAsInt());
                data.setCommunity_name(jsonObject.get("community_name").getAsString());
                data.setInstalled(jsonObject.get("installed").getAsInt());
                data.setTotal_install(jsonObject.get("total_install").getAsInt());
            }else {
                // Parsing "{}" with a fresh Gson gives a bean with no keys set, and it replaces
                // the one created above.
                String json1 = "{}";
                data=new Gson().fromJson(json1, ControlRegionEntity.CommunityBean.class);
            }
        }else {
            // The value is read only so that elements without a string form still fail here
            json.getAsString();
            String json2 = "{}";
            data=new Gson().fromJson(json2, ControlRegionEntity.CommunityBean.class);
        }
        return data;
    }
}
