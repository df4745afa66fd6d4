/*
 * Exposes one shared entry point for account, login, password, address, building, house, staff and
 * resident operations, most of which hand their arguments and callback unchanged to the
 * LoginEngine or UserEngine singleton, passing this service in. At construction it derives a set
 * of endpoint base URLs from the SDK host URL, and the engines are handed this instance, so those
 * fields are reachable from them. Some logic runs locally: choosing the login flow from the SDK
 * version type, deciding login state, wiping stored user data on logout, permission checks against
 * the rule map held in the SDK's common bean, and regrouping an area's flat unit, building and
 * project lists into a project tree. Tenant-scoped calls depend on the stored user-tenant map,
 * which resolves a system code to its open_id and component name.
 */
package com.meltavel.smart_sdk.service.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.DeviceInfoBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;
import com.meltavel.smart_sdk.service.BaseService;
import com.meltavel.smart_sdk.service.common.engine.LoginEngine;
import com.meltavel.smart_sdk.service.common.engine.UserEngine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Stateless apart from the host URL fields fixed in the constructor; every remote result reaches
 * the caller only through the ServiceCallback it passes in.
 */
public class CommonService extends BaseService{

    /**
     * 二级菜单
     */
    public static final String MENU_LEVEL_TYPE_2 = "menu_level_type_2";
    /**
     * 一级菜单
     */
    public static final String MENU_LEVEL_TYPE_1 = "menu_level_type_1";

    /**
     * Shared instance, created lazily by getInstance; because it is public and not final, it is
     * null until the first getInstance call and can also be replaced from outside.
     */
    public static CommonService instance;

    /**
     * Builds the instance on first use only, so the host URL fields are computed from whatever
     * SmartSdk reports at that moment; a later change to the SDK host is not seen by this shared
     * instance.
     */
    public static CommonService getInstance() {
        if (instance == null) {
            instance = new CommonService();
        }
        return instance;
    }

    /**
     * Each base URL is the SDK host URL with a fixed path suffix appended directly, with no
     * separator added, so the host URL must end in a slash; with a host of H/ this field becomes
     * H/api/basic/json-rpc/.
     */
    public String HOST_GP_NODE_API;
    public String HOST_$CONFIG;
    public String HOST_OAUTH_V1;
    public String HOST_OAUTH;
    public String HOST_PRO_APP_API;
    public String HOST_API_BBP;
    public String HOST_PRO_APP_API_OSS;
    public String HOST_API_BPP_USERS_ALIYUN_OSS;
    public String HOST_API_BPP_UMS;

    /**
     * Reads the host URL once per field; since SmartSdk.getInstance() is called here, the SDK must
     * already be set up before this service is created.
     */
    public CommonService() {
        HOST_GP_NODE_API = SmartSdk.getInstance().getHostUrl() + "api/basic/json-rpc/";
        HOST_$CONFIG = SmartSdk.getInstance().getHostUrl() + "$config/";
        HOST_OAUTH_V1 = SmartSdk.getInstance().getHostUrl() + "oauth/v1/";
        HOST_OAUTH = SmartSdk.getInstance().getHostUrl() + "oauth/";
        HOST_PRO_APP_API = SmartSdk.getInstance().getHostUrl() + "pro_app_api/";
        HOST_API_BBP = SmartSdk.getInstance().getHostUrl() + "api/bbp/";
        HOST_PRO_APP_API_OSS = SmartSdk.getInstance().getHostUrl() + "proAppApi/oss/";
        HOST_API_BPP_USERS_ALIYUN_OSS = SmartSdk.getInstance().getHostUrl() + "api/bbp/users/aliyun_oss/";
        HOST_API_BPP_UMS = SmartSdk.getInstance().getHostUrl() + "api/bbp/ums/";
    }

    /**
     * 上传图片
     * @param imagesBean
     * @param callback
     */
    public void uploadImages(List<ImageItemBean> imagesBean, ServiceCallback callback) {
    // Passes the image list straight to UserEngine for upload; success and failure arrive only
    // through the callback.
    UserEngine.getInstance(this).uploadImagesToALiYun(imagesBean, callback);
}

    /**
     * 检测对应城市是否拥有对应的tenant
     *
     * @param cityCode
     * @param callback
     */
    public void checkClientHasInTenant(String cityCode, ServiceCallback callback) {
        // Delegates the city-to-tenant check to LoginEngine; the result is reported through the
        // callback rather than returned.
        LoginEngine.getInstance(this).checkClientHasInTenant(cityCode, callback);
    }

    /**
     * 获取修改密码需要的校验码
     * @param phone
     * @param type
     * @param callback
     */
    public void getSecretCodeForResetPassword(String phone, String type, ServiceCallback callback) {
        // The event type is fixed to RESET_PASSWORD, so codes requested here are for the
        // password-reset flow only, whatever type is passed.
        UserEngine.getInstance(this).getSecretCode(phone, type, "RESET_PASSWORD", callback);
    }

    /**
     * 重置密码
     * @param phone
     * @param authCode
     * @param password
     * @param callback
     */
    public void resetPassword(String phone, String authCode, String password, String type, ServiceCallback callback) {
        // The authCode is expected to be one obtained through getSecretCodeForResetPassword;
        // UserEngine performs the reset request.
        UserEngine.getInstance(this).resetPassword(phone, authCode, password, type, callback);
    }

    /**
     * 修改密码
     * @param oldPassword
     * @param newPassword
     * @param callback
     */
    public void modifyPassword(String oldPassword, String newPassword, ServiceCallback callback) {
        // Forwards both passwords to UserEngine as given; no local comparison or validation
        // happens here.
        UserEngine.getInstance(this).modifyPassword(oldPassword, newPassword, callback);
    }

    /**
     * 获取小区列表
     *
     * @param area_id  小区Id
     * @param callback
     */
    public void getAreaList(String systemCode, String area_id, ServiceCallback callback) {
        // Without a tenant entry for systemCode the callback gets onInvalid and no request is
        // made; only after hasTenant passes is getOpenId safe to call, because it dereferences the
        // map entry directly.
        if (hasTenant(systemCode) == false)
            callback.onInvalid();
        else
            UserEngine.getInstance(this).getAreaList(systemCode, getComponentName(systemCode), getOpenId(systemCode), area_id, callback);
    }

    /**
     * 获取房屋列表
     *
     * @param unit_id  单元Id
     * @param callback
     */
    public void getHouseList(String unit_id, ServiceCallback callback) {
        // Forwards to LoginEngine; the unit id comes from an earlier getUnitList result.
        LoginEngine.getInstance(this).getHouseList(unit_id, callback);
    }

    /**
     * 获取业主信息
     * @param houseId
     * @param callback
     */
    public void getHouseResidents(String houseId, ServiceCallback callback) {
        // Resident lookup for one house, answered through the callback.
        LoginEngine.getInstance(this).getHouseResidents(houseId, callback);
    }

    public void getHouseResidentsForTsp(String houseId, ServiceCallback callback) {
        // Same input as getHouseResidents but routed to LoginEngine's separate TSP variant.
        LoginEngine.getInstance(this).getHouseResidentsForTsp(houseId, callback);
    }
    /**
     * 获取单元列表
     *
     * @param building_id 楼栋Id
     * @param callback
     */
    public void getUnitList(String building_id, ServiceCallback callback) {
        // Forwards the building id; its results feed getHouseList.
        LoginEngine.getInstance(this).getUnitList(building_id, callback);
    }

    /**
     * 获取登录凭证
     *
     * @param tenantKey
     * @param appKey
     * @param filterKey
     * @param callback
     */
    public void login(final String tenantKey, final String appKey, final String clientKey, final String filterKey, final String brandKey, final ServiceCallback callback) {
        // The version type string picks the flow: an exact match on login_verison_new uses the
        // newer login, which also takes brandKey, while any other value, null included, uses
        // loginOld, which never receives brandKey.
        if (TextUtils.equals(SmartSdk.getInstance().getVerisonType(), "login_verison_new")) {
            LoginEngine.getInstance(this).login(tenantKey, appKey, clientKey, filterKey, brandKey, callback);
        } else {
            LoginEngine.getInstance(this).loginOld(tenantKey, appKey, clientKey, filterKey, callback);
        }
    }

    /**
     * 获取账号的basic信息
     *
     * @param orgId
     * @param serviceCallback
     */
    public void getAccountInfo(String systemCode, String orgId, final ServiceCallback serviceCallback) {
        // Forwards the system code and organisation id to LoginEngine unchanged.
        LoginEngine.getInstance(this).getAccountInfo(systemCode, orgId, serviceCallback);
    }
    /**
     * 获取当前登录账号负责的管理区域基础信息（面积区域）
     */
    public void getManagerAreaBasics(final ServiceCallback serviceCallback) {
        LoginEngine.getInstance(this).getManagerAreaBasics(serviceCallback);
    }

    /**
     * 获取当前登录账号特定APPKEY和角色的管理区域基础信息
     * @param appKey
     * @param roleKey
     * @param serviceCallback
     */
    public void getManagerAreaBasicsByAppKey_RoleKey(String appKey, String roleKey, final ServiceCallback serviceCallback) {
        // Same area query as getManagerAreaBasics, narrowed by the given app key and role key.
        LoginEngine.getInstance(this).getManagerAreaBasicsByAppKey_RoleKey(appKey, roleKey, serviceCallback);
    }
    /**
     * 根据用户id和tags获取地址（连滚代号，楼栋，单元，门牌）
     *
     * @param systemCode
     * @param serviceCallback
     */
    public void getAddressByManageAreaIdAndExtendTypes(String systemCode, List<String> tags, String manageAreaId, String addressId, final ServiceCallback serviceCallback) {
        // The tags list, area id and address id are all forwarded as given; the caller owns their
        // contents.
        LoginEngine.getInstance(this).getAddressByManageAreaIdAndExtendTypes(systemCode, tags, manageAreaId, addressId, serviceCallback);
    }

    /**
     * 批量获取用户信息
     *
     * @param accounts
     * @param orgId
     * @param serviceCallback
     */
    public void batchGetAccountInfo(List<String> accounts, String orgId, final ServiceCallback serviceCallback) {
        // Passes the whole account list in a single call instead of one request per account.
        LoginEngine.getInstance(this).batchGetAccountInfo(accounts, orgId, serviceCallback);
    }

    /**
     * 根據用戶賬號，獲取用戶所有的組織和租戶
     *
     * @param serviceCallback
     */
    public void getEnterprise(final ServiceCallback serviceCallback) {
        LoginEngine.getInstance(this).getEnterprise(serviceCallback);
    }

    /**
     * 校验手机验证码
     *
     * @param eventName
     * @param mobilephone
     * @param serviceCallback
     */
    public void checkSecretCode(String eventName, String mobilephone, final ServiceCallback serviceCallback) {
        // Like getSecretCodeForResetPassword, the event type sent to UserEngine is fixed to
        // RESET_PASSWORD; the eventName argument goes in the position where the other calls pass
        // the phone.
        UserEngine.getInstance(this).checkSecretCode(eventName, mobilephone, "RESET_PASSWORD", serviceCallback);
    }

    /**
     * 更新用户信息
     *
     * @param nickName
     * @param avatar
     * @param gender
     * @param qrCode
     * @param serviceCallback
     */
    public void updateUserInfo(String nickName, String avatar, String gender, String qrCode, final ServiceCallback serviceCallback) {
        // Sends all four profile fields in one update; what the engine does with null values is
        // decided there, not here.
        UserEngine.getInstance(this).updateUserInfo(nickName, avatar, gender, qrCode, serviceCallback);
    }

    /**
     * 登出销毁所有信息
     *
     * @param serviceCallback
     */
    public void logout(final ServiceCallback serviceCallback) {
        // Purely local: stored data is wiped synchronously, then onSuccess is called with an empty
        // string, with no server call, so it cannot report an error.
        cleanAllInfo();
        serviceCallback.onSuccess("");
    }

    /**
     * 销毁所有信息
     */
    public void cleanAllInfo() {
        // Clears every persisted group through SmartSdkSpHelper first and the in-memory common
        // bean last, so afterwards isLogin returns false for the new login version, whose check
        // reads only the x-user token in that bean.
        SmartSdkSpHelper.clearUserInfo();
        SmartSdkSpHelper.clearTenantInfo();
        SmartSdkSpHelper.clearDeviceInfo();
        SmartSdkSpHelper.clearUserTenantMap();
        SmartSdkSpHelper.clearAuthDeviceList();
        SmartSdkSpHelper.clearXUserToken();
        SmartSdk.getInstance().clearCommonBean();
    }

    /**
     * 证明是否登陆
     *
     * @return
     */
    public boolean isLogin() {
        // New-version logins count as logged in only when the common bean holds a non-empty x-user
        // token; device info is not consulted in that case.
        if (TextUtils.equals("login_verison_new", SmartSdk.getInstance().getVerisonType())) {
            return !TextUtils.isEmpty(SmartSdk.getInstance().getCommonBean().getxUserToken());
        }
        // Older logins instead require stored device info in which both device_id and secret_key
        // are non-empty; a missing record or either empty value means not logged in.
        DeviceInfoBean deviceInfoBean = SmartSdkSpHelper.getDeviceInfo();
        if (deviceInfoBean == null || TextUtils.isEmpty(deviceInfoBean.getDevice_id()) || TextUtils.isEmpty(deviceInfoBean.getSecret_key())) {
            return false;
        } else
            return true;
    }

    /**
     * 查询地址
     *
     * @param address
     * @param companyId
     * @param serviceCallback
     */
    public void searchHouses(String address, String companyId, final ServiceCallback serviceCallback) {
        LoginEngine.getInstance(this).searchHouses(address, companyId, serviceCallback);
    }
    /**
     * Extended search overload; every extra filter is forwarded as a string, and the engine
     * interprets the values.
     */
    public void searchHouses(String address, String needTransformAPAddress, String tspId, String useSaprOldAPI, String addressName, String limit, String companyId,
                             final ServiceCallback serviceCallback) {
        LoginEngine.getInstance(this).searchHouses(address, needTransformAPAddress, tspId,useSaprOldAPI, addressName, limit, companyId, serviceCallback);
    }

    /**
     * 根据楼栋id查询楼栋详情
     */
    public void getBuildingDetailsByBuildingId(List<String> ids, final ServiceCallback serviceCallback) {
        // Batch form: all building ids go in one call.
        LoginEngine.getInstance(this).getBuildingDetailsByBuildingId(ids, serviceCallback);
    }

    /**
     * 根据社区查询楼栋列表
     */
    public void getBuildingList(String siteId, final ServiceCallback serviceCallback) {
        LoginEngine.getInstance(this).getBuildingList(siteId, serviceCallback);
    }

    /**
     * 根据单元id查询单元详情
     */
    public void getUnitDetailsByUnitId(List<String> ids, final ServiceCallback serviceCallback) {
        LoginEngine.getInstance(this).getUnitDetailsByUnitId(ids, serviceCallback);
    }

    /**
     * 根据社区查询社区列表
     */
    public void getProjects(String area_id, final ServiceCallback serviceCallback) {
        // Forwards the area id to LoginEngine; the callback receives the site list.
        LoginEngine.getInstance(this).getProjects(area_id, serviceCallback);
    }

    /**
     * 根据社区查询楼栋列表
     */
    public void getBuildings(String siteId, final ServiceCallback serviceCallback) {
        LoginEngine.getInstance(this).getBuildings(siteId, serviceCallback);
    }

    /**
     * 根据楼栋id查询单元列表
     */
    public void getUnits(String building_id, final ServiceCallback serviceCallback) {
        LoginEngine.getInstance(this).getUnits(building_id, serviceCallback);
    }

    /**
     * 根据小区列表获取房屋列表
     */
    public void getHousesByPositionIds(List<String> unitIds, final ServiceCallback serviceCallback) {
        // Takes several unit ids in one call and forwards them unchanged.
        LoginEngine.getInstance(this).getHousesByPositionIds(unitIds, serviceCallback);
    }

    /**
     * 根据addressId获取业主
     */
    public void getOwnerByAddressId(List<String> addressIds, final ServiceCallback serviceCallback) {
        LoginEngine.getInstance(this).getOwnerByAddressId(addressIds, serviceCallback);
    }

    /**
     * 通过addressId获取房子列表
     */
    public void getHouseByAddressId(List<String> addressIds, final ServiceCallback serviceCallback) {
        LoginEngine.getInstance(this).getHouseByAddressId(addressIds, serviceCallback);
    }

    /**
     * 根据uniqueId获取员工
     */
    public void getUserByUniqueId(String appKey, String uniqueIds, final ServiceCallback serviceCallback) {
        LoginEngine.getInstance(this).getUserByUniqueId(appKey, uniqueIds, serviceCallback);
    }

    /**
     * 根据万能id查询地址信息
     */
    public void getAddressesByAddressIds(List<String> addressIds, final ServiceCallback serviceCallback) {
        LoginEngine.getInstance(this).getAddressesByAddressIds(addressIds, serviceCallback);
    }

    public void getUserDetailsByOpenId(List<String> openIds, final ServiceCallback serviceCallback) {
        // Looks up users for a list of open ids in a single engine call.
        LoginEngine.getInstance(this).getUserDetailsByOpenId(openIds, serviceCallback);
    }
    /**
     * 用组织id获取部门列表
     */
    public void getAllDepartments(String orgId, final ServiceCallback serviceCallback) {
        LoginEngine.getInstance(this).getAllDepartments(orgId, serviceCallback);
    }
    /**
     * 用组织id和部门id获取员工列表
     */
    public void getAllStaffMembersByDepartmentId(String role,String depIds, String orgId, final ServiceCallback serviceCallback) {
        // role, department ids and organisation id are forwarded in that order; depIds is one
        // string, not a list.
        LoginEngine.getInstance(this).getAllStaffMembersByDepartmentId(role,depIds, orgId, serviceCallback);
    }

    /**
     * 根据manageAreaId获取管理区域详情
     */
    public void getManageAreaDetailsByManageAreaId(List<String> manageAreaIds, final ServiceCallback serviceCallback) {
        LoginEngine.getInstance(this).getManageAreaDetailsByManageAreaId(manageAreaIds, serviceCallback);
    }

    /**
     * 根据条件查询返回数量
     */
    public void getManageAreasCount(String namePrefix, final ServiceCallback serviceCallback) {
        // Only a name prefix narrows the count; the engine performs the query.
        LoginEngine.getInstance(this).getManageAreasCount(namePrefix, serviceCallback);
    }

    /**
     * 根据manageAreaId和配置角色key查用户
     *
     * @param serviceCallback
     */
    public void getUsersByRoleKeys(String appKey, String prefixKey, List<String> roleKeys, String manageAreaIds, String namePrefix, final ServiceCallback serviceCallback) {
        // Combines app key, prefix key, role keys, area ids and name prefix into one engine query.
        LoginEngine.getInstance(this).getUsersByRoleKeys(appKey, prefixKey, roleKeys, manageAreaIds, namePrefix, serviceCallback);
    }

    /**
     * 获取APP接入的角色key
     */
    public void getConfigRolesByAppKey(String appKey, final ServiceCallback serviceCallback) {
        LoginEngine.getInstance(this).getConfigRolesByAppKey(appKey, serviceCallback);
    }

    /**
     * 根据AppKey、角色Key、管理员Id获取适用范围内的员工
     *
     * @param uniqueIds
     * @param llApp
     * @param adminAccount
     * @param serviceCallback
     */
    public void getUserDetailsByAppKey_RoleKey_ManageAreaId(final String uniqueIds,
                                                            final String llApp,
                                                            final String adminAccount,
                                                            final ServiceCallback serviceCallback) {
        // Forwards the three identifiers unchanged; which staff fall within the scope is decided
        // by the engine.
        LoginEngine.getInstance(this).getUserDetailsByAppKey_RoleKey_ManageAreaId(uniqueIds, llApp, adminAccount, serviceCallback);
    }

    /**
     * 获取部门和员工
     *
     * @param org_id
     * @param serviceCallback
     */
    public void getDepartmentAndStaff(String org_id, ServiceCallback serviceCallback) {
        LoginEngine.getInstance(this).getDepartmentAndStaff(org_id, serviceCallback);
    }
    
    /**
     * 根据小区id和小区对应用户体系的id获取业主列表
     *
     * @param client_id
     * @param org_id
     * @param position_id
     * @param statusList
     * @param serviceCallback
     */
    public void getResidentsByAreaId(String client_id, String org_id, String position_id, final List<Integer> statusList,final ServiceCallback serviceCallback) {
        // statusList filters residents by status codes; it is passed through as given.
        LoginEngine.getInstance(this).getResidentsByAreaId(client_id, org_id, position_id, statusList,serviceCallback);
    }

    /**
     * 获取业主详情
     *
     * @param residentId
     * @param serviceCallback
     */
    public void getResidentDetail(String residentId, final ServiceCallback serviceCallback) {
        LoginEngine.getInstance(this).getResidentDetail(residentId, serviceCallback);
    }

    /**
     * 通过小区ID查询项目列表
     *
     * @param areaId
     * @param serviceCallback
     */
    public void getPositionByAreaId(String areaId, final ServiceCallback serviceCallback) {
        // Unlike the neighbouring methods this one wraps the caller's callback: the engine's raw
        // answer is reshaped into a nested tree before the caller sees it.
        LoginEngine.getInstance(this).getPositionByAreaId(areaId, new ServiceCallback() {
            @Override
            public void onSuccess(String data) {
                // The payload carries three flat lists, units, buildings and projects, each entry
                // pointing at its parent by id.
                AreaBasicsBean areaBasicsBeans = JSON.parseObject(data, new TypeReference<AreaBasicsBean>() {
                });
                List<AreaBasicsBean.UnitsBean> unitsBeans = areaBasicsBeans.getUnits();
                List<AreaBasicsBean.BuildingsBean> buildingsBeans = areaBasicsBeans.getBuildings();
                List<AreaBasicsBean.ProjectsBean> projectsBeans = areaBasicsBeans.getProjects();
                // Each building gets a fresh list of the units whose buildingId matches its id;
                // with units pointing at buildings 7, 7 and 9, building 7 receives two units and
                // building 9 one. The cost grows with buildings times units.
                for (AreaBasicsBean.BuildingsBean buildingsBean : buildingsBeans) {
                    List<AreaBasicsBean.UnitsBean> newUnitsBeans = new ArrayList<>();
                    for (AreaBasicsBean.UnitsBean unitsBean : unitsBeans) {
                        if (unitsBean.getBuildingId() == buildingsBean.getId()) {
                            newUnitsBeans.add(unitsBean);
                        }
                    }
                    buildingsBean.setUnitsBeans(newUnitsBeans);
                }
                // This must run after the building pass: the buildings attached to each project
                // already carry their units, so the result is a full project, building and unit
                // tree.
                for (AreaBasicsBean.ProjectsBean projectsBean : projectsBeans) {
                    List<AreaBasicsBean.BuildingsBean> newBuildingsBeans = new ArrayList<>();
                    for (AreaBasicsBean.BuildingsBean buildingsBean : buildingsBeans) {
                        if (buildingsBean.getProjectId() == projectsBean.getId()) {
                            newBuildingsBeans.add(buildingsBean);
                        }
                    }
                    projectsBean.setBuildings(newBuildingsBeans);
                }
                // Only the project list is sent back; units or buildings whose parent id matches
                // no entry are left out of the tree.
                serviceCallback.onSuccess(JSON.toJSONString(projectsBeans));
            }

            // Errors and invalid responses from the engine reach the caller unchanged, without any
            // regrouping.
            @Override
            public void onError(ApiException error) {
                serviceCallback.onError(error);
            }

            @Override
            public void onInvalid() {
                serviceCallback.onInvalid();
            }
        });
    }

    /**
     * 根据项目ID查询项目详情
     *
     * @param siteId
     * @param serviceCallback
     */
    public void getProjectDetailsByProjectId(List<String> siteId, final ServiceCallback serviceCallback) {
        LoginEngine.getInstance(this).getProjectDetailsByProjectId(siteId, serviceCallback);
    }

    /**
     * 根据项目ID查询项目列表
     *
     * @param siteId
     * @param serviceCallback
     */
    public void getProjectList(String siteId, final ServiceCallback serviceCallback) {
        LoginEngine.getInstance(this).getProjectList(siteId, serviceCallback);
    }

    /**
     * 检查权限：true表示有权限
     *
     * @param appKey  应用名 -MEP
     * @param module  模块名 -MEPMainHomeFragment
     * @param element 元素名，可以为空 -btn_setting
     *                例：
     *                图表不可见 ->chart_chart
     *                回复按钮不可见 ->chart_btn
     */
    public boolean checkPermission(String appKey, String module, String element) {
        // Reads the common bean's map entry for appKey: its views object describes modules and
        // their elements, and its rules object holds the rule keys the user has. A missing map,
        // app entry or views object means no permission.
        try {
            if (SmartSdk.getInstance().getCommonBean().getMap() == null ||
                    SmartSdk.getInstance().getCommonBean().getMap().get(appKey) == null ||
                    SmartSdk.getInstance().getCommonBean().getMap().get(appKey).getViews() == null)
                return false;
            else {
                JSONArray rulesArray1 = null;
                // With no element given, only the module's own rules count, and a module with no
                // rules or an empty list is allowed at once, so the view-forwarding branch below
                // is reached only when an element is named.
                if (TextUtils.isEmpty(element)) {
                    if (SmartSdk.getInstance().getCommonBean().getMap().get(appKey).getViews().getJSONObject(module).isNull("rules")) {
                        rulesArray1 = null;
                    } else
                        rulesArray1 = SmartSdk.getInstance().getCommonBean().getMap().get(appKey).getViews().getJSONObject(module).getJSONArray("rules");

                    if (rulesArray1 == null || rulesArray1.length() == 0)
                        return true;
                } else {
                    // Element rules live at views.module.elements.element.rules; with org.json a
                    // missing module or element makes getJSONObject throw, which ends in the catch
                    // and a false result.
                    if (SmartSdk.getInstance().getCommonBean().getMap().get(appKey).getViews().getJSONObject(module).getJSONObject("elements").getJSONObject(element).isNull("rules")) {
                        rulesArray1 = null;
                    } else
                        rulesArray1 = SmartSdk.getInstance().getCommonBean().getMap().get(appKey).getViews().getJSONObject(module).getJSONObject("elements").getJSONObject(element).getJSONArray("rules");
                }

                // Every listed rule key must be present in the app's rules object; the first
                // missing key returns false, so count equals the list length whenever the loop
                // finishes. With rules a and b and only a granted, the result is false at b.
                if (rulesArray1 != null && rulesArray1.length() > 0) {
                    int count = 0;
                    for (int i = 0; i < rulesArray1.length(); i++) {
                        String rulesKey = (String) rulesArray1.get(i);
                        if (SmartSdk.getInstance().getCommonBean().getMap().get(appKey).getRules() == null
                                || SmartSdk.getInstance().getCommonBean().getMap().get(appKey).getRules().isNull(rulesKey)) {
                            return false;
                        } else
                            count++;
                    }
                    return count == rulesArray1.length();
                } else {
                    // 没有规则时，按所指向的view递归检查
                    String[] views = new String[5];
                    int position = 0;
                    if (TextUtils.isEmpty(element)) {
                        if (!SmartSdk.getInstance().getCommonBean().getMap().get(appKey).getViews().getJSONObject(module).isNull("view")) {
                            views[position] = SmartSdk.getInstance().getCommonBean().getMap().get(appKey).getViews().getJSONObject(module).getString("view");
                        } else
                            views[position] = null;

                    } else {
                        if (!SmartSdk.getInstance().getCommonBean().getMap().get(appKey).getViews().getJSONObject(module).getJSONObject("elements").getJSONObject(element).isNull("view")) {
                            views[position] = SmartSdk.getInstance().getCommonBean().getMap().get(appKey).getViews().getJSONObject(module).getJSONObject("elements").getJSONObject(element).getString("view");
                        } else
                            views[position] = null;

                    }
                    if (!TextUtils.isEmpty(views[position])) {
                        return checkPermission(appKey, views[position], "");
                    } else
                        return false;
                }
            }
        } catch (JSONException e) {
            // Any JSON lookup failure, such as an absent key or a rule entry that is not a string,
            // is printed and the method falls through to false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据系统编码获取对应的组件名
     *
     * @param systemCode
     * @return
     */
    public final String getComponentName(String systemCode) {
        // Maps a system code to its component name by exact, case-sensitive match; an unknown or
        // null code yields an empty string, not null. ESS and LSS map to themselves.
        if (TextUtils.equals("ACS", systemCode)) {
            return "component_egs";
        } else if (TextUtils.equals("BPP", systemCode)) {
            return "chargecomponent";
        } else if (TextUtils.equals("FMP", systemCode)) {
            return "devicescomponent";
        } else if (TextUtils.equals("PMS", systemCode)) {
            return "basicpropertycomponent";
        } else if (TextUtils.equals("GSP", systemCode)) {
            return "rncomponent_gsp";
        } else if (TextUtils.equals("PBP", systemCode)) {
            return "rncomponent_pbp";
        } else if (TextUtils.equals("TSP", systemCode)) {
            return "component_tsp";
        } else if (TextUtils.equals("CSP", systemCode)) {
            return "component_csp";
        } else if (TextUtils.equals("ESS", systemCode)) {
            return "ESS";
        } else if (TextUtils.equals("LSS", systemCode)) {
            return "LSS";
        } else {
            return "";
        }
    }

    /**
     * 获取对应系统tenant的open_id
     *
     * @param systemCode
     * @return
     */
    public final String getOpenId(String systemCode) {
        // Precondition: hasTenant(systemCode) must be true, because the map entry is dereferenced
        // without a null check.
        return SmartSdkSpHelper.getUserTenantMapInstance().get(systemCode).open_id;
    }

    /**
     * 判断该用户是否有对应tenant
     *
     * @param systemCode
     * @return
     */
    public final boolean hasTenant(String systemCode) {
        // True only when the stored user-tenant map exists and has an entry for this system code.
        if (SmartSdkSpHelper.getUserTenantMapInstance() == null || SmartSdkSpHelper.getUserTenantMapInstance().get(systemCode) == null) {
            return false;
        } else
            return true;
    }

    /**
     * 判断当前接口首页菜单权限
     */

    public boolean checkHomeMenus(String appKey, String menuLevelType, int index, int subIndex) {
        // Menu rules always come from the PORTAL entry, but they are checked against the rules of
        // the appKey entry. A missing map, PORTAL entry or menu list means false.
        if (SmartSdk.getInstance().getCommonBean().getMap() == null ||
                SmartSdk.getInstance().getCommonBean().getMap().get("PORTAL") == null ||
                SmartSdk.getInstance().getCommonBean().getMap().get("PORTAL").getMenus() == null)
            return false;
        List<String> rules;
        // Level one reads menus[index].rules; level two reads menus[index].menus[subIndex].rules.
        // Both indexes must be in range, since List.get throws otherwise. Any other level type
        // leaves rules null.
        if (TextUtils.equals(MENU_LEVEL_TYPE_1, menuLevelType)) {
            rules = SmartSdk.getInstance().getCommonBean().getMap().get("PORTAL").getMenus().get(index).getRules();
        } else if (TextUtils.equals(MENU_LEVEL_TYPE_2, menuLevelType)) {
            rules = SmartSdk.getInstance().getCommonBean().getMap().get("PORTAL").getMenus().get(index).getMenus().get(subIndex).getRules();
        } else {
            rules = null;
        }
        // A menu with no rules, or an unknown level type, is always shown.
        if (rules == null || rules.size() <= 0)
            return true;
        else {
            int count = 0;
            for (int i = 0; i < rules.size(); i++) {
                String rulesKey = rules.get(i);
                // Every menu rule key must be present in the appKey entry's rules; a missing app
                // entry or rules object denies at the first key, so the result is true only when
                // all keys are granted.
                if (SmartSdk.getInstance().getCommonBean().getMap().get(appKey) == null
                        || SmartSdk.getInstance().getCommonBean().getMap().get(appKey).getRules() == null
                        || SmartSdk.getInstance().getCommonBean().getMap().get(appKey).getRules().isNull(rulesKey)) {
                    return false;
                } else
                    count++;
            }
            return count == rules.size();
        }
    }
}
