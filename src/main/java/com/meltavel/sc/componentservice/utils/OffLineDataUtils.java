/*
 * Caches offline reference data in the shared preferences under keys that end with the current
 * user's open id, so each user reads and writes a separate set. The save methods store raw JSON
 * strings or serialise a bean. The read methods parse with fastjson and return an empty list or
 * null when nothing is stored. Staff lists are looked up first in a per-project entry and then in
 * the all-projects list, so a project saved on its own overrides its entry in the list.
 */
package com.meltavel.sc.componentservice.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.ProjectDepartmentListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Data the offline inspection and maintenance screens keep for use without a connection: the
 * work-order types and the staff lists of the projects. Each is stored per user (the key ends
 * with the user's open id), as JSON in the shared preferences.
 */
public class OffLineDataUtils {

    /**
     * Key prefixes. userKey appends the open id, so an open id of abc gives OffLineOrderType_abc.
     */
    private static final String ORDER_TYPE = "OffLineOrderType_";
    private static final String AREA_WORKERS = "OffLineAreaIdsWorker_";
    private static final String SINGLE_AREA_WORKERS = "OffLineSingleAreaWorker_";

    /**
     * Every method is static, so this instance carries no state of its own.
     */
    private static final OffLineDataUtils INSTANCE = new OffLineDataUtils();

    public static OffLineDataUtils getInstance() {
        return INSTANCE;
    }

    private static void putString(String key, String value) {
        SharedPreferenceHelper.getPreferences().edit().putString(key, value).apply();
    }

    private static String getString(String key, String def) {
        return SharedPreferenceHelper.getPreferences().getString(key, def);
    }

    private static String userKey(String prefix) {
        return prefix + SharedPreferenceHelper.getUserOpenId();
    }

    /** Work-order types, the JSON of a List of BusinessTypeRsp.DataBean. */
    public static void saveOffLineOrderType(String json) {
        putString(userKey(ORDER_TYPE), json);
    }

    /** The stored work-order types; an empty list when none are stored. */
    public static List<BusinessTypeRsp.DataBean> getOffLineOrderTypeData() {
        String json = getString(userKey(ORDER_TYPE), "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<BusinessTypeRsp.DataBean> list = JSON.parseArray(json, BusinessTypeRsp.DataBean.class);
        // A null result from parseArray is turned into an empty list, so callers can always
        // iterate the result.
        return list == null ? new ArrayList<BusinessTypeRsp.DataBean>() : list;
    }

    /** Staff lists of all projects, the JSON of a List of ProjectDepartmentListRsp (one per areaId). */
    public static void saveOffLineAreaIdsWorkerData(String json) {
        putString(userKey(AREA_WORKERS), json);
    }

    /** Staff list of one project, stored on its own. */
    public static void saveSingleAreaIdWorkerData(ProjectDepartmentListRsp rsp, String areaId) {
        if (rsp == null) {
            return;
        }
        // The area id is written into the caller's bean before it is serialised, so the stored
        // JSON carries the id it was filed under.
        rsp.setAreaId(areaId);
        // The underscore after the id keeps it apart from the open id: area 12 for open id abc
        // gives OffLineSingleAreaWorker_12_abc.
        putString(userKey(SINGLE_AREA_WORKERS + areaId + "_"), JSON.toJSONString(rsp));
    }

    /**
     * Staff list of a project: the one stored for that project alone, else the project's entry of
     * the all-projects list; null when neither holds it.
     */
    public static ProjectDepartmentListRsp getSingleAreaIdWorkerData(String areaId) {
        String single = getString(userKey(SINGLE_AREA_WORKERS + areaId + "_"), "");
        if (!TextUtils.isEmpty(single)) {
            return JSON.parseObject(single, ProjectDepartmentListRsp.class);
        }
        String all = getString(userKey(AREA_WORKERS), "");
        if (TextUtils.isEmpty(all)) {
            return null;
        }
        List<ProjectDepartmentListRsp> list = JSON.parseArray(all, ProjectDepartmentListRsp.class);
        if (list != null) {
            for (ProjectDepartmentListRsp rsp : list) {
                // The first entry whose area id equals the requested one wins, and a null areaId
                // never matches.
                if (rsp != null && areaId != null && areaId.equals(rsp.getAreaId())) {
                    return rsp;
                }
            }
        }
        return null;
    }
}
