/*
 * Answers whether a user holds a permission, given the user's permissions as a JSON object string.
 * In that string, top-level keys are first-level permissions and their values are arrays of
 * second-level permission strings. The two-argument checkPermission tests only for the key, while
 * the three-argument form also looks for an exact string in that key's array. The public static
 * fields hold values that callers pass as key or ek1. Matching is exact and case-sensitive, so a
 * field's value, not its name, must appear in the JSON.
 */
package com.meltavel.sc.componentservice.utils;

import android.text.TextUtils;

import com.meltavel.smart_sdk.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p> 应用权限校验</p>
 **/
public class AppPermissionUtils {

    //-------首页模块，一级权限KEY
    /***
     * 我的、钱包（ 缴费、明细账单、钱包余额模块 ）
     */
    public static String KEY_PAY_DEMAND = "KEY_PAY_DEMAND";

    /***
     * 我的、任务（ 我的任务、任务统计模块 ）
     */
    public static String KEY_WORKORDER_TASK_STATISTICS ="KEY_WORKORDER_TASK_STATISTICS";

    //****************************  安防 *****************************//
    /***
     * 巡更
     */
    public static String KEY_INSPECTION_ASSIGNMENT = "KEY-INSPECTION-ASSIGNMENT";

    /***
     * 人脸门禁
     */
    public static String KEY_FACE_ACCESS_CONTROL = "KEY_FACE_ACCESS_CONTROL";

    public static String KEY_ACCESS_CONTROL = "KEY_ACCESS_CONTROL";

    public static String KEY_FINANCE_BILL = "KEY_FINANCE_BILL";


    public static String KEY_ROUTING_INSPECT = "KEY_ROUTING_INSPECT";
    /**
     * The value is hyphenated and differs from the field name; the JSON has to carry this exact
     * string as its key.
     */
    public static String KEY_GROUP_ROUTING_QUALITY_MANAGE = "KEY-GROUP-QUALITY-INSPECTION";
    public static String KEY_DEVICE_INSPECT = "KEY_DEVICE_INSPECT";
    public static String KEY_QRCODE_INNER = "KEY_QRCODE_INNER";
    public static String KEY_REPORT_INNER = "KEY_REPORT_INNER";
    public static String KEY_SIGHIN_INNER = "KEY_SIGHIN_INNER";
    public static String KEY_ATTENDANCE = "KEY_ATTENDANCE";
    public static String KEY_INSPECT_STATISTICS = "KEY_INSPECT_STATISTICS";


    public static String KEY_WORK_TASK = "KEY_WORK_TASK";
    public static String KEY_WORK_TASK_STATISTICS = "KEY_WORK_TASK_STATISTICS";
    public static String KEY_RESIDENT = "KEY_RESIDENT";
    /**
     * 验证是否拥有该权限
     * @param power
     * @param key
     * @return
     */
    public static boolean checkPermission(String power, String key){

        // The permission string is logged on every call, before the empty check, so a null input
        // is logged as the text null.
        LogUtils.log("权限："+power);

        boolean isFalse=false;

        // Null or empty input is treated as holding no permissions.
        if(TextUtils.isEmpty(power)){
            return false;
        }

        try {
            JSONObject POWERJSON=new JSONObject(power);
            // Only presence is tested, so a key mapped to an empty array still counts as granted:
            // for {"KEY_ACCESS_CONTROL":[]} and KEY_ACCESS_CONTROL this returns true.
            isFalse=POWERJSON.has(key);
        } catch (JSONException e) {
            // Malformed JSON has its stack trace printed, and the method returns false.
            e.printStackTrace();
        }
        return isFalse;
    }

    /**
     * 验证是否拥有该权限
     * @param power
     * @param key
     * @param ek1 二级权限
     * @return
     */
    public static boolean checkPermission(String power, String key, String ek1){
        if(TextUtils.isEmpty(power)){
            return false;
        }

        try {
            JSONObject POWERJSON=new JSONObject(power);
            // A missing key skips the loop and falls through to false.
            if(POWERJSON.has(key)){
                // getJSONArray throws JSONException when the value is not an array, and the catch
                // below turns that into false.
                JSONArray JA= POWERJSON.getJSONArray(key);
                if(JA==null || JA.length()<=0){
                    return false;
                }

                // Elements are compared by their toString text. With
                // {"KEY_ACCESS_CONTROL":["ACCESS/SETUP/ACTIVATION"]}, ek1 KEY_ACCESS_CONTROL_EK2
                // returns true at index 0. KEY_ACCESS_CONTROL_EK1 runs through the whole loop and
                // returns false, and a null ek1 never matches.
                for(int i=0;i<JA.length();i++){
                    if((JA.get(i).toString()).equals(ek1)){
                        return true;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


//***********************************************************工单管理******************************************************

    //排查整改
    public static String KEY_ROUTING_INSPECT_MANAGE = "KEY_ROUTING_INSPECT_MANAGE";
    /**
     * The value is hyphenated, unlike the field name, and only the value is matched.
     */
    public static String KEY_ROUTING_QUALITY_MANAGE = "KEY-QUALITY-INSPECTION-LIST";
    public static String KEY_ROUTING_CONTRACT_MANAGE = "KEY_ROUTING_CONTRACT_MANAGE";

    /**
     * Slash-separated values like these are compared against array elements by the three-argument
     * checkPermission; the caller picks which first-level key they are looked up under.
     */
    public static String KEY_ROUTING_INSPECT_EK1 = "ROUTING/INSPECT/MYTASK/CURRENT";
    public static String KEY_ROUTING_INSPECT_EK2 = "ROUTING/INSPECT/MYTASK/LIST";
    public static String KEY_ROUTING_INSPECT_EK3 = "ROUTING/INSPECT/MYTASK/COMPLETED";

    public static String KEY_ROUTING_QUALITY_EK1 = "ROUTING/QUALITY/RECTIFY/TRANSFER";

    public static String KEY_ROUTING_QUALITY_EK2 = "ROUTING/QUALITY/RECHECK/TRANSFER";

    public static String KEY_ROUTING_CONTRACT_MANAGE_EK1 = "CONTRACT/ADD";
    public static String KEY_ROUTING_CONTRACT_MANAGE_EK2 = "CONTRACT/DELETE";
    public static String KEY_ROUTING_CONTRACT_MANAGE_EK3 = "CONTRACT/EDIT";

    public static String KEY_OPENDOOR_INNER = "KEY_OPENDOOR_INNER";

    public static String KEY_ROUTING_ALL_INSPECT = "KEY_ROUTING_ALL_INSPECT";

    public static String KEY_PAY_DEMAND_EK1 = "PAY/DEMAN/ADD/BILL"; //预缴权限


    //设备巡检权限
    public static String KEY_DEVICE_INSPECT_EK1 = "DEVICE/DETAIL/MANUAL/INDEX"; //设备管理
    public static String KEY_DEVICE_INSPECT_EK2 = "DEVICE/DETAIL/MP/INDEX"; //新增测点档案
    public static String KEY_DEVICE_INSPECT_EK3 = "DEVICE/DETAIL/MP/RELATIONS"; //测点关联
    public static String KEY_DEVICE_INSPECT_EK4= "DEVICE/DETAIL/INSPECTION/INDEX"; //巡检计划
    public static String KEY_DEVICE_INSPECT_EK5 = "DEVICE/DETAIL/SERVICE/INDEX"; //一般报修
    public static String KEY_DEVICE_INSPECT_EK6 = "DEVICE/DETAIL/SERVICE/CREAT"; //一般报修
    public static String KEY_DEVICE_INSPECT_EK7 = "DEVICE/DETAIL/SERVICE/CATEGORY"; //一般报修
    public static String KEY_DEVICE_INSPECT_EK8 = "DEVICE/DETAIL/MAINTENANCE/INDEX";
    public static String KEY_DEVICE_INSPECT_EK9= "DEVICE/DETAIL/MAINTENANCE/CREAT"; //故障报修
    public static String KEY_DEVICE_INSPECT_EK10 = "DEVICE/DETAIL/LINK/LOG"; //联动日志
    public static String KEY_DEVICE_INSPECT_EK11 = "DEVICE/DETAIL/LINK/WARNING"; //联动告警
    public static String KEY_DEVICE_INSPECT_EK12 = "DEVICE/DETAIL/CONTRACT/INDEX"; //维保合同


    //门禁权限
    public static String KEY_ACCESS_CONTROL_EK1 = "ACCESS/SETUP/MANAGEAREA"; //管理门禁
    public static String KEY_ACCESS_CONTROL_EK2 = "ACCESS/SETUP/ACTIVATION"; //业主激活

    //自定义系统 可见权限
    public static String KEY_WORK_ORDER_EK3 = "WORK-ORDER-HANDLE-NEW";//保修工单新增可见

    //工单任务（保修报事等）=>工单模块
    public static String KEY_WORK_TASK_ORDER = "KEY_WORK_ORDER";
    //抄表=>抄表计费模块
    public static String KEY_CHARGE_TASK = "KEY_CHARGE_TASK";
    //智慧公告=>通告模块
    public static String KEY_FRIENDS_INNER = "KEY_FRIENDS_INNER";
    //电子签名 考勤 假日模块
    public static String KEY_SYSTEM_OA = "KEY_SYSTEM_OA";
    //开门=>闸机
    public static String KEY_OPEN_DOOR = "KEY_OPEN_DOOR";


    /**
     * The KEY-GROUP values are hyphenated, while the KEY_WORK values below use underscores; both
     * are matched exactly as written.
     */
    public static String KEY_GROUP_WORK_REPORT_ORDER = "KEY-GROUP-WORK-REPORT-ORDER";

    public static String KEY_GROUP_WORK_REMIND_ORDER = "KEY-GROUP-WORK-REMIND-ORDER";

    public static String KEY_GROUP_WORK_COMPLAINT_ORDER = "KEY-GROUP-WORK-COMPLAINT-ORDER";

    public static String KEY_WORK_REPORT_ORDER="KEY_WORK_REPORT_ORDER";

    public static String KEY_WORK_REMIND_ORDER="KEY_WORK_REMIND_ORDER";

    public static String KEY_WORK_COMPLAINT_ORDER="KEY_WORK_COMPLAINT_ORDER";

    public static String KEY_WORK_DISPATCH_ORDER="KEY_WORK_DISPATCH_ORDER";

    /**
     * This value is mixed-case, and since both has and equals are case-sensitive, the JSON must
     * use this exact casing.
     */
    public static String KEY_OA_Apply_STATISTICS = "KEY_OA_Apply_STATISTICS";

}
