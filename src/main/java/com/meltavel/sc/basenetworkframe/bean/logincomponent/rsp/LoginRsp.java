/*
 * Models the login response: token fields, tenant, area, account and role data, device
 * identifiers, and nested beans for per-module resources and periods, all as public fields with
 * accessors. Its SerializedName annotations target Gson mapping. Fields without an annotation take
 * keys equal to their Java names under Gson's default naming, which is why names such as
 * access_token keep underscores. Renaming such a field without adding an annotation breaks the
 * mapping. Values are stored exactly as received, with no parsing or checking.
 */
package com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp;

import com.google.gson.annotations.SerializedName;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class LoginRsp extends BaseCommonBean {


    /**
     * Token strings are kept as received. This class does not put token_type in front of
     * access_token or build any header from them.
     */
    public String access_token;
    public String refresh_token;
    /**
     * A String, not a number, so any expiry arithmetic needs a parse first, and a missing key
     * leaves null rather than 0.
     */
    public String expires_in;
    public String jti;
    public String phone;
    public String scope;
    public String token_type;
    public String tenantId;
    public String areaId;
    //账户id
    public String userAccountId;
    //账户类型
    public String accountType;
    /**
     * Role ids as boxed Integers. The field is null when the key is absent, and the list may be
     * empty.
     */
    public List<Integer> roleIds;
    public String oauth2UserId;
    /**
     * Each nested bean is non-null only when the response carries an object for it; otherwise the
     * field stays null.
     */
    public CommunityResourcesBean communityResources;
    public CommunityModelPeriodBean communityModelPeriod;
    public GroupResourcesBean groupResources;
    public GroupModelPeriodBean groupModelPeriod;
    public SupportResourcesBean supportResources;
    public SupportModelPeriodBean supportModelPeriod;
    /**
     * A primitive boolean, so a response without this key reads as false, the same as an explicit
     * false.
     */
    public boolean projectAdmin;
    /**
     * The device fields are independent Strings, and nothing here ties deviceId, deviceUid and
     * deviceType together.
     */
    public String deviceType;
    public String deviceId;
    public String deviceUid;
    public String userOpenId;

    public boolean isProjectAdmin() {
        return projectAdmin;
    }

    public void setProjectAdmin(boolean projectAdmin) {
        this.projectAdmin = projectAdmin;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }


    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getJti() {
        return jti;
    }

    public String getPhone() {
        return phone;
    }

    public String getScope() {
        return scope;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public String getAccountType() {
        return accountType;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this response
     * object.
     */
    public List<Integer> getRoleIds() {
        return roleIds;
    }

    public String getOauth2UserId() {
        return oauth2UserId;
    }

    public CommunityResourcesBean getCommunityResources() {
        return communityResources;
    }

    public CommunityModelPeriodBean getCommunityModelPeriod() {
        return communityModelPeriod;
    }

    public GroupResourcesBean getGroupResources() {
        return groupResources;
    }

    public GroupModelPeriodBean getGroupModelPeriod() {
        return groupModelPeriod;
    }

    public SupportResourcesBean getSupportResources() {
        return supportResources;
    }

    public SupportModelPeriodBean getSupportModelPeriod() {
        return supportModelPeriod;
    }

    /**
     * Setters store the value as given, with no trimming or null check, so setting null clears the
     * token.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setJti(String jti) {
        this.jti = jti;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setRoleIds(List<Integer> roleIds) {
        this.roleIds = roleIds;
    }

    public void setOauth2UserId(String oauth2UserId) {
        this.oauth2UserId = oauth2UserId;
    }

    public void setCommunityResources(CommunityResourcesBean communityResources) {
        this.communityResources = communityResources;
    }

    public void setCommunityModelPeriod(CommunityModelPeriodBean communityModelPeriod) {
        this.communityModelPeriod = communityModelPeriod;
    }

    public void setGroupResources(GroupResourcesBean groupResources) {
        this.groupResources = groupResources;
    }

    public void setGroupModelPeriod(GroupModelPeriodBean groupModelPeriod) {
        this.groupModelPeriod = groupModelPeriod;
    }

    public void setSupportResources(SupportResourcesBean supportResources) {
        this.supportResources = supportResources;
    }

    public void setSupportModelPeriod(SupportModelPeriodBean supportModelPeriod) {
        this.supportModelPeriod = supportModelPeriod;
    }

    /**
     * Per-module values stored as raw Strings, one field per key of the same name. Nothing here
     * interprets them or checks that a key was present, so each key that was not received stays
     * null.
     */
    public static class CommunityResourcesBean {
            //资产、事件 接口权限
        public String pacs;
            //设置
        public String pbpp;
            //巡检
        public String pfmp;
            //系统基础 接口权限
        public String psys;
        //yunshi
        public String ptsp;

        public String getPtsp() {
            return ptsp;
        }

        public void setPtsp(String ptsp) {
            this.ptsp = ptsp;
        }

        public String getPacs() {
            return pacs;
        }

        public String getPbpp() {
            return pbpp;
        }

        public String getPfmp() {
            return pfmp;
        }

        public String getPsys() {
            return psys;
        }

        public void setPacs(String pacs) {
            this.pacs = pacs;
        }

        public void setPbpp(String pbpp) {
            this.pbpp = pbpp;
        }

        public void setPfmp(String pfmp) {
            this.pfmp = pfmp;
        }

        public void setPsys(String psys) {
            this.psys = psys;
        }


    }

    /**
     * Maps keys that contain characters not allowed in Java names, such as the hyphen and the
     * hash, onto legal fields through SerializedName.
     */
    public static class CommunityModelPeriodBean {
        /**
         * Only the annotation string decides which key fills the field. The Java field names can
         * change freely, but editing any quoted key stops that value from being read.
         */
        @SerializedName("pacs-default#19")
        public String _$Pacsdefault19120;
        @SerializedName("pbpp-default#21")
        public String _$Pbppdefault21128;
        @SerializedName("pfmp-default#22")
        public String _$Pfmpdefault22296;
        @SerializedName("psys-default#24")
        public String _$Psysdefault24259;
        @SerializedName("ptsp-default#23")
        public String _$Ptspdefault23141;

        /**
         * Getter and setter names carry the fields' underscore and dollar prefix, so callers must
         * use these exact names. The setter parameter names differ from the fields and have no
         * effect on mapping.
         */
        public String get_$Pacsdefault19120() {
            return _$Pacsdefault19120;
        }

        public String get_$Pbppdefault21128() {
            return _$Pbppdefault21128;
        }

        public String get_$Pfmpdefault22296() {
            return _$Pfmpdefault22296;
        }

        public String get_$Psysdefault24259() {
            return _$Psysdefault24259;
        }

        public String get_$Ptspdefault23141() {
            return _$Ptspdefault23141;
        }

        public void set_$Pacsdefault19120(String pacsDefault19120) {
            this._$Pacsdefault19120 = pacsDefault19120;
        }

        public void set_$Pbppdefault21128(String pbppDefault21128) {
            this._$Pbppdefault21128 = pbppDefault21128;
        }

        public void set_$Pfmpdefault22296(String pfmpDefault22296) {
            this._$Pfmpdefault22296 = pfmpDefault22296;
        }

        public void set_$Psysdefault24259(String psysDefault24259) {
            this._$Psysdefault24259 = psysDefault24259;
        }

        public void set_$Ptspdefault23141(String ptspDefault23141) {
            this._$Ptspdefault23141 = ptspDefault23141;
        }
    }

    /**
     * Declares no fields, so Gson creates an empty instance when the response holds an object here
     * and drops every key inside it. The same holds for the three empty beans below.
     */
    public static class GroupResourcesBean {
    }

    public static class GroupModelPeriodBean {
    }

    public static class SupportResourcesBean {
    }

    public static class SupportModelPeriodBean {
    }
}
