/*
 * Gson deserializer for ControlRegionEntity.ProjectsBean.ProjectBean. An object whose project_id
 * is present and non-null has project_id, project_name, installed and total_install copied field
 * by field. Every other object or value becomes a bean parsed from "{}".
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
 * @Description: 解析json中的project字段
 */

public class ProjectDeserializer implements JsonDeserializer<ControlRegionEntity.ProjectsBean.ProjectBean> {
    @Override
    public ControlRegionEntity.ProjectsBean.ProjectBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        ControlRegionEntity.ProjectsBean.ProjectBean data = new ControlRegionEntity.ProjectsBean.ProjectBean();
        if (json.isJsonObject()){
            JsonObject jsonObject = json.getAsJsonObject();
            // project_id is the only key checked; the other three are read without a test, so they
            // must accompany it.
            if (jsonObject!=null&&jsonObject.get("project_id")!=null&&!jsonObject.get("project_id").isJsonNull()){
                data.setProject_id(jsonObject.get("project_id").getAsInt());
                data.setProject_name(jsonObject.get("project_name").getAsString());
                data.setInstalled(jsonObject.get("installed").getAsInt());
                data.setTotal_install(jsonObject.get("total_install").getAsInt());
            }else {
                String json1 = "{}";
                data=new Gson().fromJson(json1, ControlRegionEntity.ProjectsBean.ProjectBean.class);
            }
        }else {
            // The value is read only so that elements without a string form still fail here
            json.getAsString();
            // A primitive value such as a string or number ends here as an empty bean rather than
            // an error.
            String json2 = "{}";
            data=new Gson().fromJson(json2, ControlRegionEntity.ProjectsBean.ProjectBean.class);
        }
        return data;
    }
}
