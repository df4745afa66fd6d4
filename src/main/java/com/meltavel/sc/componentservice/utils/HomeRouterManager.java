/*
 * Maps home-grid menu keys and message types to ARouter page paths and opens those pages, checking
 * stored permission strings first for many of them. The "pro-app-..." style fields are the keys
 * callers pass in, and the slash-prefixed fields are the route paths handed to ARouter.build.
 * routeTo(Activity, String, String) takes a key plus a JSON text: empty text or "{}" falls through
 * to the varargs routeTo, two keys read fields from the JSON, and a "list_key" field picks a
 * work-order tab. The varargs routeTo is one if-else chain on key[0]. Where a permission is
 * missing it shows a toast and returns; otherwise it navigates and then reports key[1] to
 * UMBuriedPointUtils. routeToForMessage is a separate chain keyed on a message type, and it passes
 * one string to the chosen page.
 */
package com.meltavel.sc.componentservice.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members, so callers use it without an instance. Every navigation goes through
 * ARouter.getInstance(), and permission and company state is read from SharedPreferenceHelper at
 * call time rather than kept in this class.
 */
public class HomeRouterManager {

    /*首页 展示宫格跳转*/
    //首页
    public static final String HOMEPAGE = "/home/HomeNewActivity";
    //登录
    public static final String LOGIN = "/login/LoginActivity";

    /**
     * Menu keys from here down are plain static Strings, not final. The chain in routeTo compares
     * key[0] to their current values, so reassigning one changes which input opens its page.
     */
    public static String CUSTOM_PRO_APP_SCAN = "pro_app_scan";
    public static String CUSTOM_PRO_APP_SNAPSHOT = "pro_app_snapshot";

    public static String CUSTOM_PRO_APP_FRIENDS = "pro_app_friends";
    public static String CUSTOM_PRO_APP_DATA_BOARD = "pro_app_data_board";
    /**
     * Keys in this block mix hyphens and underscores (compare CUSTOM_PRO_APP_SCAN above). Matching
     * uses String.equals, so the caller's text must match the spelling exactly.
     */
    public static String HOME_MENU_ACCESS_CONTROL = "pro-app-access-control";
    public static String HOME_MENU_FACE_ACCESS_CONTROL = "pro-app-face-access-control";
    public static String HOME_MENU_QUALITY_MANAGE = "pro-app-quality-inspection-list";
    public static String HOME_MENU_QUALITY_MANAGE_NEW = "pro-app-quality-inspection-list-new";       // 质检模块新路由，包含检查、整改、复检三个tab
    public static String HOME_MENU_QUALITY_MANAGE_REFORM_NEW = "pro-app-quality-inspection-reform-list-new";       // 质检模块新路由，打开整改tab
    public static String HOME_MENU_QUALITY_CHECK_LIST = "pro-app-quality-check-list";           // 质检检查列表
    public static String HOME_MENU_QUALITY_RECHECK_LIST = "pro-app-quality-recheck-list";       // 质检复检列表
    public static String HOME_MENU_QUALITY_RECTIFY_LIST = "pro-app-quality-rectify-list";       // 质检整改列表
    public static String HOME_MENU_INSPECTION_ASSIGMENT = "pro-app-inspection-assignment";
    public static String HOME_MENU_INTELLIGENT_LABOR = "pro-app-intelligent-labor";
    public static String HOME_MENU_WORKORDER_TASK_LIST = "pro-app-business-task-order-list-menu";
    /**
     * Holds the same text as HOME_MENU_WORKORDER_TASK_LIST. routeTo only tests that other field,
     * but equals compares content, so this key still reaches the task-order branch.
     */
    public static String HOME_MENU_TASK_ORDER_LIST = "pro-app-business-task-order-list-menu";
    public static String HOME_MENU_WORKORDER_DISPATCH_LIST = "pro-app-workorder-dispatch-list-menu";
    public static String HOME_MENU_WORKORDER_COMPLAINT_LIST = "pro-app-workorder-complaint-list-menu";
    public static String HOME_MENU_WORKORDER_GOVERNMENT_LIST = "pro-app-workorder-government-list-menu";
    /**
     * Reached through the JSON routeTo, which pulls orderId out of the value and calls the varargs
     * routeTo with it as key[1]. That call then opens WORKORDER_GOVERNMENT_DETAIL2 with this
     * orderId.
     */
    public static String HOME_MENU_WORKORDER_GOVERNMENT_DETAIL = "pro-app-workorder-government-detail-menu";
    public static String HOME_MENU_WORKORDER_REMIND_LIST = "pro-app-workorder-remind-list-menu";
    public static String HOME_MENU_WORKORDER_REPORT_LIST = "pro-app-workorder-report-list-menu";
    public static String HOME_MENU_ASSETS_INVENTORY = "pro-app-assets-inventory";
    public static String HOME_MENU_INSPECT_MANAGE = "pro-app-inspect-manage";
    public static String HOME_MENU_NOTICE_LIST = "pro-app-notice-list";
    public static String HOME_MENU_CREATE_ORDER = "pro-app-business-creat-order-menu"; //创建工单
    public static String HOME_MENU_BASE_PUBLIC_NOTICE = "pro-app-base-notice-menu";         //基础业务查上/下发公告
    public static String HOME_MENU_SIGN_IN = "pro-app-sign_in";
    public static String HOME_MENU_RESIDENT = "pro-app-resident-menu"; //业主信息
    public static String HOME_MENU_BILL = "pro-app-bill-menu"; //缴费信息
    public static String HOME_MENU_BUILD_MANAGER = "pro-app-build-manager"; //装修房管理
    public static String HOME_MENU_OA = "pro-app-oa";//OA
    public static String HOME_MENU_OPEN_DOOR_BLUETOOTH = "pro-app-opendoor-bluetooth";//蓝牙开门
    public static String HOME_MENU_WORK_TASK = "pro-app-work-task"; //OA工作任务
    public static String HOME_MENU_ATTENDANCE = "pro-app-attendance";//OA取考勤
    public static String HOME_MENU_STUDY_ONLINE = "pro-app-study-online";//OA在线学习
    public static String HOME_MENU_ADDRESS_BOOK = "pro-app-address-book";//OA通讯录
    public static String HOME_MENU_CONTRACT_MANAGE = "pro-app-contract-manage";//OA 合同管理
    public static String HOME_MENU_INSPECT_LIST = "pro-app-inspect-list";//巡检待办列表
    public static String HOME_MENU_INSPECT_ALL_LIST = "pro-app-inspect-all-list";//代办巡检列表
    public static String HOME_MENU_DEVICE_LIEBIAO = "pro-app-device-list";//设备清单对应的列表
    public static String HOME_MENU_PAY_DEMAND_LIST = "pro-app-pay-demand-list"; //缴费通知
    /**
     * The only final field in this key block. Its branch in routeTo checks KEY_CHARGE_TASK before
     * opening the yearly charge plan page.
     */
    public static final String HOME_MENU_CHARGE_TASK = "pro-app-charge-task"; //年度收费计划
    public static String HOME_MENU_UNDERTAKE_INSPECTION = "pro-app-undertake-inspection";    //承接查验接管
    public static String HOME_MENU_GRAP_LIST = "pro_app_grab_order_list";
    public static String HOME_MENU_ONLINE_OPENDOOR = "pro-app-online-opendoor";
    public static String HOME_MENU_OPEN_DOOR = "pro-app-opendoor";
    public static String HOME_MENU_QUALITY_MANAGER_REFORM = "pro-app-quality-inspection-manager-reform-list";//质检管理整改列表
    public static String HOME_MENU_PHONE_COUNT = "pro-app-phone-count";//拍照计件
    /**
     * Matched in the JSON routeTo rather than in the varargs chain, because the detail page needs
     * several fields taken from the JSON value.
     */
    public static String HOME_MENU_OA_APPLY_DETAIL = "pro-app-oa-apply-detail";//oa审批详情
    public static String HOME_MENU_MATERIAL_INVENTORY = "pro-app-material-inventory";//物料盘点
    public static String HOME_MENU_MAIN_TENANCE = "pro-app-main-tenance";


    /*新增组件管理*/
    public static final String TEST = "/app/TestActivity";
    /**
     * Route paths such as these are passed unchanged to ARouter.build. Some branches in routeTo
     * and routeToForMessage write their paths inline instead of using these fields.
     */
    public static final String TEST2 = "/app/TestActivity2";

    // 巡检目录
    public static final String INSPECT_TASK_OFFLINE_HOMEPAGE = "/inspection/InspectionTodoActivity"; // 巡检办理查询
    public static final String INSPECT_TASK_OFFLINE_DETAIL = "/inspection/InspectionOfflineDetailActivity"; // 巡检
    // 质检目录
    public static final String QUALITY_TASK_HOMEPAGE = "/inspection/QualityInspectionActivity"; // 质检查询
    /**
     * Opened by several keys, either without extras or with currentItem 0, 1 or 2 to choose the
     * check, rectify or recheck tab.
     */
    public static final String QUALITY_TASK_HOMEPAGE_NEW = "/inspection/QualityInspectionNewActivity"; // 质检查询(新路由)
    public static final String QUALITY_TASK_MANAGER_REFORM_LIST = "/inspection/QualityInspectionManagerReformListActivity"; // 管理整改列表

    //审批目录
    public static final String OA = "/oa/OAMainActivity";
    public static final String OA_ATTENDANCE = "/oa/AttendanceActivity";
    public static final String OA_NEW_ATTENDANCE = "/oa/AttendanceNewActivity";
    public static final String OA_MATERIAL_INVENTORY = "/oa/MaterialInventoryActivity"; //物料盘点
    public static final String OA_PHONE_COUNT = "/oa/PhotoCountCameraActivity"; //拍照计件
    public static final String OA_ADDRESS_BOOK = "/oa/AddressBookActivity";
    public static final String OA_ONLINE_STUDY = "/oa/OnLineStudyActivity";
    //质检目录
    public static final String QUALITY_TASK_ASSIGNMENT = "/inspection/InspectionAssignmentActivity";
    public static final String UNDERTAKE_INSPECTION_HOMEPAGE = "/inspection/UndertakeInspectionActivity";
    public static final String PROJECT_INSPECT_HOMEPAGE = "/inspection/ProjectInspectionActivity";

    public static final String INSPECT_BUILD_MANAGE = "/inspection/BuildManageListActivity"; //装修房列表
    public static final String INSPECT_MAIN_TENANCE = "/inspection/MainTenanceActivity"; //维修单列表
    public static final String INSPECT_MAIN_TENANCE_DETAIL = "/inspection/MainTenanceOfflineDetailActivity"; //维修单详情
    public static final String SNAPSHOT = "/inspection/SnapshotActivity";
    public static final String INSPECT_TASK_PROJECT_CIRCLE = "/inspection/ProjectInspectionCircleActivity";//小区圈
    public static final String WORKTASK = "/inspection/WorkTaskActivity"; //工作任务
    public static final String HOME_INTELLIGENT_LABOR = "/home/IntelligentLaborActivity";//智能劳务

    //门禁目录
    public static final String ACCESSCONTROL_ONLINEOPENDOOR = "/accesscontrol/OnLineOpenDoorListActivity";
    public static final String ACCESSCONTROL_OPENDOOR = "/accesscontrol/OpenDoorListActivity";

    //收费目录
    public static final String CHARGE_HOMEPAGE = "/charge/ChargeHomePageActivity";
    public static final String CODE_PAY = "/charge/ChargeQrActivity";

    //OA查询
    public static final String OA_APPLY_DETAILACTIVITY = "/oa/OAApplyDetailActivity";//审批详情

    //工单目录----------Start
    public static final String WORKORDER_SIGN_IN = "/workorder/WorkOrderSignInActivity";//早间签到
    public static final String WORKORDER_REPORT = "/workorder/WorkOrderReportActivity";//上报工单
    public static final String WORKORDER_REMIND = "/workorder/WorkOrderRemindActivity";//提醒工单
    public static final String WORKORDER_REMIND_DETAIL = "/workorder/WorkOrderRemindDetailActivity";//提醒工单详情
    public static final String WORKORDER_COMPLAINT = "/workorder/WorkOrderComplaintActivity";//投诉工单
    public static final String WORKORDER_COMPLAINT_DETAIT = "/workorder/WorkOrderComplaintDetailActivity";//投诉工单详情
    public static final String WORKORDER_TASK = "/workorder/WorkOrderTaskActivity";//任务工单
    public static final String WORKORDER_DETAIL_NEW = "/workorder/WorkOrderDetailActivity";//工单详情
    public static final String WORKORDER_DETAIL_AND_HISTORY = "/workorder/WorkOrderDetailAndHistoryActivity";//工单详情footer 指派历史记录
    public static final String WORKORDER_SOCORE_LIST = "/app/WorkOrderScoreActivity";//评分列表
    public static final String WORKORDER_GRAP_SHEET = "/app/WorkOrderGrapSheetActivity";//抢单大厅
    public static final String WORKORDER_DISPATCH = "/workorder/WorkOrderDispatchActivity";//派单
    public static final String WORKORDER_GOVERNMENT = "/workorder/WorkOrderGovernmentActivity";//政务工单
    public static final String WORKORDER_CHOOSE_WORKER = "/workorder/WorkOrderChooseWorkerActivity";//选择转单人员
    public static final String WORKORDER_CHOOSE_WORKER_NEW = "/workorder/WorkOrderChooseWorkerNewActivity";//选择转单人员
    public static final String WORKORDER_QUICK_CREAT = "/workorder/CreatTaskWorkOrderActivity";//快速创建巡检工单
    public static final String WORKORDER_GOVERNMENT_DETAIL = "/workorder/WorkOrderGovernmentDetailAndHistoryActivity";
    public static final String WORKORDER_GOVERNMENT_DETAIL2 = "/workorder/WorkOrderGovernmentDetailActivity";
    //工单目录----------End




    public static void routeTo(Activity context,String key, String value){
        // value must be non-null, because equals is called on it. Both "{}" and "" mean no
        // parameters. In that case the call goes to the varargs routeTo with key alone, so
        // key.length is 1 and the tracking call at its end is skipped.
        if (value.equals("{}")){
            routeTo(key);
            return;
        }
        if (value.equals("")){
            routeTo(key);
            return;
        }
        // jsonObject stays null until parsing succeeds. If value is malformed, the JSONObject
        // constructor throws JSONException; the catch at the end prints it and nothing is opened.
        JSONObject jsonObject = null;
        try {
            // Logs the raw value before parsing, so the text is recorded even when parsing fails.
            LogUtils.log("filledMap:" + value);
            jsonObject = new JSONObject(value);
            String htmlUrl = "";
            // OA approval detail. applyId is sent as the extra "id", and applyFindType is always
            // PENDING. htmlUrl defaults to "" and is read only when the raw text mentions it.
            // Every other field uses get, so a missing one throws JSONException and the page is
            // not opened.
            if (HOME_MENU_OA_APPLY_DETAIL.equals(key)){//OA审批详情
                if (value.contains("htmlUrl")){
                    // Each (String) cast assumes the JSON field holds a string. A number or other
                    // type throws ClassCastException, which the JSONException catch does not
                    // handle.
                    htmlUrl = (String) jsonObject.get("htmlUrl");
                }
                ARouter.getInstance().build(OA_APPLY_DETAILACTIVITY)
                        .withString("id", (String) jsonObject.get("applyId"))
                        .withString("state", (String) jsonObject.get("state"))
                        .withString("applyFindType", BeanEnum.OAApplyFindType.PENDING.toString())
                        .withString("groupId", (String) jsonObject.get("groupId"))
                        .withString("htmlUrl", htmlUrl)
                        .withString("workflowId", (String) jsonObject.get("workflowId"))
                        .withString("workflowName", (String) jsonObject.get("workflowName"))
                        .navigation();
                // The return stops the list_key handling below from also running for this key.
                return;
            }else if (HOME_MENU_WORKORDER_GOVERNMENT_DETAIL.equals(key)){
                // No Activity is passed, so overload resolution picks routeTo(String...) and sets
                // key[0]=key and key[1]=orderId. Because key[1] is non-empty, that call also
                // passes orderId to UMBuriedPointUtils at its end.
                routeTo(key,(String) jsonObject.get("orderId"));//只传递orderId
                return;
            }
            // The test is on the raw text, so a value that has list_key only inside another string
            // still enters this block; get then throws JSONException, which is caught below. Any
            // key other than the two above ends up here, and without list_key nothing happens.
            if (value.contains("list_key")){
                String temp_key = (String) jsonObject.get("list_key");
                // Example: {"list_key":"dispatch"} opens the dispatch page on tab 0, "return"
                // opens it on tab 2, and "deal" opens the task page on tab 0. Any other list_key
                // value opens nothing and shows no toast.
                if (temp_key.equals("dispatch")){
                    // dispatch and return share the dispatch-order permission. On failure the
                    // toast-and-return leaves the user on the current screen.
                    if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_WORK_DISPATCH_ORDER)){
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }
                    ARouter.getInstance().build(WORKORDER_DISPATCH).withInt("currentItem",0).navigation();
                }else if (temp_key.equals("return")){
                    if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_WORK_DISPATCH_ORDER)){
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }
                    ARouter.getInstance().build(WORKORDER_DISPATCH).withInt("currentItem",2).navigation();
                }else if (temp_key.equals("deal")){
                    // deal checks the task-order permission, the same key the varargs routeTo uses
                    // for HOME_MENU_WORKORDER_TASK_LIST.
                    if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_WORK_TASK_ORDER)){
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }
                    ARouter.getInstance().build(WORKORDER_TASK).withInt("currentItem",0).navigation();
                }

            }
        } catch (JSONException e) {
            // Only JSONException is caught. It is printed and the method returns with no toast, so
            // the user gets no feedback.
            e.printStackTrace();
        }
    }

    /**
     * 消息台直接跳入的界面
     */
    public static void routeToForMessage(Activity context,String messageType, String value){
        // TextUtils.equals accepts null, so a null messageType falls through every branch and
        // nothing opens; unknown types also do nothing. The log detail page receives value under
        // "log_id", and the four alarm pages receive it under "paramter".
        if (TextUtils.equals("logDetail",messageType)){
            //设备日志详情
            ARouter.getInstance().build("/inspection/InspectionDeviceLogDetailsActivity").withString("log_id",value).navigation();
        }else if (TextUtils.equals("alertLog",messageType)){
            //告警日志
            ARouter.getInstance().build("/inspection/AlarmProcessLogActivity").withString("paramter",value).navigation();
        }else if (TextUtils.equals("report",messageType)){
            //上报
            ARouter.getInstance().build("/inspection/AlarmMsgUpActivity").withString("paramter",value).navigation();
        }else if (TextUtils.equals("handling",messageType)){
            //办理
            ARouter.getInstance().build("/inspection/AlarmMsgHandleActivity").withString("paramter",value).navigation();
        }else if (TextUtils.equals("solve",messageType)){
            //完成
            ARouter.getInstance().build("/inspection/InspectionAlarmCompleteActivity").withString("paramter",value).navigation();
        }
    }

    /**
     * key[0] picks the page and is required; a call with no arguments throws
     * ArrayIndexOutOfBoundsException. key[1] is optional for most branches and is sent to
     * UMBuriedPointUtils when non-empty. The complaint and government detail branches also need
     * key[1], and the attendance and photo-count branches need key[2].
     */
    public static void routeTo(String... key){
        // Branches are tested in order and the first equal key wins. Keys with no branch reach the
        // final else and get the no-permission toast.
        if (key[0].equals(CUSTOM_PRO_APP_SNAPSHOT)){
            ARouter.getInstance().build(SNAPSHOT).navigation();//随手拍
        }else if (key[0].equals(CUSTOM_PRO_APP_SCAN)){
            ARouter.getInstance().build("/inspection/InspectionQRActivity").navigation();
        }else if (key[0].equals(HOME_MENU_CREATE_ORDER)){
            ARouter.getInstance().build(WORKORDER_QUICK_CREAT).navigation();
        }else if (key[0].equals(HOME_MENU_OPEN_DOOR_BLUETOOTH)){
            ARouter.getInstance().build("/accesscontrol/OpenDoorListActivity").navigation();
        }else if (key[0].equals(HOME_MENU_BASE_PUBLIC_NOTICE)){
            ARouter.getInstance().build("/workorder/PublicNoticeActivity").navigation();
        }else if (key[0].equals(HOME_MENU_SIGN_IN)){
            // Sign-in is allowed only when the stored company type equals COMMUNITY's type;
            // otherwise the toast asks the user to select a project first. equals is called on
            // getCompanyType()'s result, so that result must not be null.
            if (!SharedPreferenceHelper.getCompanyType().equals(BeanEnum.CompanyType.COMMUNITY.getCompanyType())) {
                ToastUtils.showNormalShortToast("请选择项目后再进行访问");
                return;
            }
            ARouter.getInstance().build(WORKORDER_SIGN_IN).navigation();
        }else if (key[0].equals(CUSTOM_PRO_APP_FRIENDS)){
            ARouter.getInstance().build("/inspection/ProjectInspectionCircleActivity").navigation();
        }else if (key[0].equals(HOME_MENU_RESIDENT)){
            // This is the usual gate: checkPermission tests the user's permission string for one
            // key. On failure the toast is shown, and return skips both the navigation and the
            // tracking call at the end.
            if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_RESIDENT)){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            ARouter.getInstance().build("/workorder/HouseholdDirectoryActivity").navigation();
        }else if (key[0].equals(HOME_MENU_BILL)){
            if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_FINANCE_BILL)){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            ARouter.getInstance().build("/workorder/HouseListActivity").navigation();
        }else if (key[0].equals(HOME_MENU_CONTRACT_MANAGE)){
            if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_ROUTING_CONTRACT_MANAGE)){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            ARouter.getInstance().build("/inspection/InspectionContractActivity").navigation();
        }else if (key[0].equals(HOME_MENU_PAY_DEMAND_LIST)) {
            if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_PAY_DEMAND)){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            ARouter.getInstance().build("/charge/ChargeUnPayOrderListActivity").navigation();
        }else if (key[0].equals(HOME_MENU_CHARGE_TASK)) {
            if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_CHARGE_TASK)){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            ARouter.getInstance().build("/charge/ChargeYearTaskActivity").navigation();
        }else if (key[0].equals(HOME_MENU_INSPECT_MANAGE)){
            if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_ROUTING_INSPECT_MANAGE)){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            ARouter.getInstance().build("/inspection/InspectionTodoListActivity").navigation();
        }else if (key[0].equals(HOME_MENU_DEVICE_LIEBIAO)){
            if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_DEVICE_INSPECT)){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            ARouter.getInstance().build("/inspection/ChoiceDeviceActivity").navigation();
        }else if (key[0].equals(HOME_MENU_ACCESS_CONTROL)){
            if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_ACCESS_CONTROL)){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            ARouter.getInstance().build("/app/AccessControlActivity").navigation();
        }else if (key[0].equals(HOME_MENU_FACE_ACCESS_CONTROL)){
            if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_FACE_ACCESS_CONTROL)){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            ARouter.getInstance().build("/app/FaceAccessControlActivity").navigation();
        }else if (key[0].equals(HOME_MENU_QUALITY_MANAGE)) {
            // Quality management passes if either the group permission string or the personal one
            // holds its key. Here the deny path is the else branch rather than an early negated
            // check.
            if(AppPermissionUtils.checkPermission(SharedPreferenceHelper.getGroupPermissionString(), AppPermissionUtils.KEY_GROUP_ROUTING_QUALITY_MANAGE)
                    || AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_QUALITY_MANAGE)) {
                ARouter.getInstance().build(QUALITY_TASK_HOMEPAGE).navigation();
            }else{
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
        }else if (key[0].equals(HOME_MENU_QUALITY_MANAGE_NEW)) {
            if(AppPermissionUtils.checkPermission(SharedPreferenceHelper.getGroupPermissionString(), AppPermissionUtils.KEY_GROUP_ROUTING_QUALITY_MANAGE)
                    || AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_QUALITY_MANAGE)) {
                ARouter.getInstance().build(QUALITY_TASK_HOMEPAGE_NEW).navigation();
            }else{
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
        }else if (key[0].equals(HOME_MENU_QUALITY_MANAGE_REFORM_NEW)) {
            // Opens the new quality page directly on tab 1 with no permission check. This is the
            // same page and tab that HOME_MENU_QUALITY_RECTIFY_LIST opens below.
            ARouter.getInstance().build(QUALITY_TASK_HOMEPAGE_NEW)
                    .withInt("currentItem", 1)
                    .navigation();
        }else if (key[0].equals(HOME_MENU_INSPECTION_ASSIGMENT)){
            if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_INSPECTION_ASSIGNMENT)){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            ARouter.getInstance().build(QUALITY_TASK_ASSIGNMENT).navigation();
        }else if (key[0].equals(HOME_MENU_WORKORDER_TASK_LIST)){
            if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_WORK_TASK_ORDER)){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            ARouter.getInstance().build(WORKORDER_TASK).navigation();
        }else if (key[0].equals(HOME_MENU_WORKORDER_DISPATCH_LIST)){
            if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_WORK_DISPATCH_ORDER)){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            ARouter.getInstance().build(WORKORDER_DISPATCH).navigation();
        }else if (key[0].equals(HOME_MENU_WORKORDER_COMPLAINT_LIST)){
            // Here key[1] is itself the permission key and is checked against the group permission
            // string, so a one-element call throws ArrayIndexOutOfBoundsException. Example: if
            // key[1] equals KEY_WORK_COMPLAINT_ORDER, isMine is "YES"; any other granted key gives
            // "NO". key[1] is then also tracked at the end.
            if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getGroupPermissionString(),key[1])){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            String isMine = key[1].equals(AppPermissionUtils.KEY_WORK_COMPLAINT_ORDER) ? "YES" : "NO";
            ARouter.getInstance().build(WORKORDER_COMPLAINT).withString("isMine", isMine).navigation();
        }else if (key[0].equals(HOME_MENU_WORKORDER_REMIND_LIST)){
            // Access is denied only when both the group check and the personal check fail, so
            // either permission is enough. The report list below follows the same rule.
            if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getGroupPermissionString(),AppPermissionUtils.KEY_GROUP_WORK_REMIND_ORDER) && !AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_WORK_REMIND_ORDER)){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            ARouter.getInstance().build(WORKORDER_REMIND).navigation();
        }else if (key[0].equals(HOME_MENU_WORKORDER_REPORT_LIST)){
            if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getGroupPermissionString(),AppPermissionUtils.KEY_GROUP_WORK_REPORT_ORDER) && !AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_WORK_REPORT_ORDER)){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            // The report list opens with isHistory true and isMyHandler false.
            ARouter.getInstance().build(WORKORDER_REPORT).withBoolean("isHistory",true).withBoolean("isMyHandler",false).navigation();
        }else if (key[0].equals(HOME_MENU_INSPECT_LIST)){
            if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_ROUTING_INSPECT)){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            // Both inspection lists open the same page, each behind its own permission key.
            // adminType is false for the to-do list and true for the all-list.
            ARouter.getInstance().build(PROJECT_INSPECT_HOMEPAGE).withBoolean("adminType",false).navigation();
        }
        else if (key[0].equals(HOME_MENU_INSPECT_ALL_LIST)){
            if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_ROUTING_ALL_INSPECT)){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            ARouter.getInstance().build(PROJECT_INSPECT_HOMEPAGE).withBoolean("adminType",true).navigation();
        }else if (key[0].equals(HOME_MENU_GRAP_LIST)){
            ARouter.getInstance().build(WORKORDER_GRAP_SHEET).navigation();//抢单大厅
        }
        //质检三个模块的跳转
        else if (key[0].equals(HOME_MENU_QUALITY_CHECK_LIST)) {
            // currentItem selects the tab of the new quality page: 0 is check, 1 is rectify and 2
            // is recheck. None of these three keys has a permission check.
            ARouter.getInstance().build(QUALITY_TASK_HOMEPAGE_NEW)
                    .withInt("currentItem", 0) //检查模块
                    .navigation();
        }else if(key[0].equals(HOME_MENU_QUALITY_RECTIFY_LIST)) {
            ARouter.getInstance().build(QUALITY_TASK_HOMEPAGE_NEW)
                    .withInt("currentItem", 1) //整改模块
                    .navigation();
        }else if(key[0].equals(HOME_MENU_QUALITY_RECHECK_LIST)) {
            ARouter.getInstance().build(QUALITY_TASK_HOMEPAGE_NEW)
                    .withInt("currentItem", 2) //复检模块
                    .navigation();
        }else if (key[0].equals(HOME_MENU_OA)){
            if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_SYSTEM_OA)){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            ARouter.getInstance().build(OA).navigation();          //OA首页
        }else if (key[0].equals(HOME_MENU_WORK_TASK)){
            ARouter.getInstance().build(WORKTASK).navigation();          //工作任务
        }
        else if (key[0].equals(HOME_MENU_ATTENDANCE)){
            if(!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_ATTENDANCE)){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            // Attendance forwards key[2] as dataList, so callers must pass at least three
            // elements. key[1] may be null here, because the tracking check at the end allows for
            // it.
            ARouter.getInstance().build(OA_NEW_ATTENDANCE)  //考勤
                    .withString("dataList", key[2])
                    .navigation();
        }else if (key[0].equals(HOME_MENU_STUDY_ONLINE)){
            ARouter.getInstance().build(OA_ONLINE_STUDY).navigation();  //在线学习
        }else if (key[0].equals(HOME_MENU_ADDRESS_BOOK)){
            // The address book gets its context from stored values: the company id turned into
            // text with + "", plus the company type and the area name.
            ARouter.getInstance().build(OA_ADDRESS_BOOK)
                    .withString("areaId", SharedPreferenceHelper.getCompanyid() + "")
                    .withString("companyType", SharedPreferenceHelper.getCompanyType())
                    .withString("titleName", SharedPreferenceHelper.getAreaName())
                    .navigation();      //OA通讯录
        }else if (key[0].equals(HOME_MENU_UNDERTAKE_INSPECTION)){
            ARouter.getInstance().build(UNDERTAKE_INSPECTION_HOMEPAGE).navigation();       //承接查验
        }else if (key[0].equals(HOME_MENU_ONLINE_OPENDOOR)){
            ARouter.getInstance().build("/accesscontrol/OnLineOpenDoorListActivity").navigation();
        }else if (key[0].equals(HOME_MENU_OPEN_DOOR)){
            ARouter.getInstance().build("/accesscontrol/BleOpenDoorListActivity").navigation();
        }else if (key[0].equals(HOME_MENU_WORKORDER_GOVERNMENT_LIST)) {
            ARouter.getInstance().build(WORKORDER_GOVERNMENT).navigation();
        }else if (key[0].equals(HOME_MENU_WORKORDER_GOVERNMENT_DETAIL)) {
            // orderId comes from key[1], so a one-element call throws
            // ArrayIndexOutOfBoundsException. The JSON routeTo fills key[1] from the value's
            // orderId field.
            ARouter.getInstance().build(WORKORDER_GOVERNMENT_DETAIL2).withString("orderId",key[1]).navigation();
        }else if (key[0].equals(HOME_MENU_QUALITY_MANAGER_REFORM)) {
            ARouter.getInstance().build(QUALITY_TASK_MANAGER_REFORM_LIST).navigation();
        }else if (key[0].equals(HOME_MENU_PHONE_COUNT)){
            // Like attendance, photo-count needs key[2] for dataList, so callers must pass at
            // least three elements.
            ARouter.getInstance().build(OA_PHONE_COUNT).withString("dataList",key[2]).navigation();
        }else if (key[0].equals(HOME_MENU_INTELLIGENT_LABOR)){
            ARouter.getInstance().build(HOME_INTELLIGENT_LABOR).navigation();
        }else if (key[0].equals(HOME_MENU_BUILD_MANAGER)){
            ARouter.getInstance().build(INSPECT_BUILD_MANAGE).navigation();
        }else if (key[0].equals(HOME_MENU_MAIN_TENANCE)){
            ARouter.getInstance().build(INSPECT_MAIN_TENANCE).navigation();
        }else if (key[0].equals(HOME_MENU_MATERIAL_INVENTORY)){
            ARouter.getInstance().build(OA_MATERIAL_INVENTORY).navigation();
        }
        else{
            // Unmatched keys get the same no-permission toast as denied ones. This branch does not
            // return, so it still reaches the tracking call below when key[1] is set.
            ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
        }
        // Runs after every branch that did not return early: successful navigations, the ungated
        // branches and the final else. Denied permission and sign-in checks return first, so those
        // attempts are not tracked. The null check comes before isEmpty, though TextUtils.isEmpty
        // also treats null as empty.
        if (key.length>1 && key[1] != null && !TextUtils.isEmpty(key[1])){
            UMBuriedPointUtils.onClickBuriedPoint(key[1]);
        }
    }
}
