/*
 * Holds a batch of app usage-time log records for upload, tagged with logType "USE_TIME" unless
 * setLogType changes it. Each AppLogBeanListBean reads device id, open id, company type and
 * company id from FraCommUtil and SharedPreferenceHelper in its field initialisers. Those values
 * therefore reflect what is stored when the record is constructed, not when it is sent, and the
 * caller fills timeStamp and useTime through the setters.
 */
package com.meltavel.sc.basenetworkframe.bean;

import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;

import java.util.ArrayList;

public class AppFrontDateBean {
    public  String logType = "USE_TIME";
    /**
     * Stays null until setAppLogBeanList assigns a list.
     */
    public ArrayList<AppLogBeanListBean> appLogBeanList;

    public ArrayList<AppLogBeanListBean>getAppLogBeanList(){
        return appLogBeanList;
    }
    public String getLogType(){
        return  logType;
    }
    public void setAppLogBeanList(ArrayList<AppLogBeanListBean> mAppLogBeanList){
        appLogBeanList = mAppLogBeanList;
    }
    public void setLogType(String mLogType){
        logType = mLogType;
    }
    /**
     * Static, so records can be created without an AppFrontDateBean instance and attached later.
     */
    public static class AppLogBeanListBean{
        public String deviceId = FraCommUtil.getUniqueID();
        public String deviceType = "Android";
        public String openId = SharedPreferenceHelper.getUserOpenId();
        /**
         * Left at 0 unless setTimeStamp is called; the unit is whatever the caller supplies, as
         * for useTime.
         */
        public long timeStamp ;
        public String userCompanyType= SharedPreferenceHelper.getCompanyType();
        public long useTime;
        /**
         * Read once as an int at construction; setCompanyId replaces it afterwards.
         */
        public int companyId = SharedPreferenceHelper.getCompanyid();
        public String getDeviceId(){
            return deviceId;
        }
        public String getDeviceType(){
            return  deviceType;
        }
        public String getOpenId(){
            return  openId;
        }
        public long getTimeStamp(){

            return  timeStamp;
        }
        public String getUserCompanyType(){

            return  userCompanyType;
        }

        public long getUseTime() {
            return useTime;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setDeviceId(String mDeviceId){
            deviceId = mDeviceId;
        }

        public void setDeviceType(String mDeviceType){
            deviceType = mDeviceType;
        }
        public void setOpenId(String mOpenId){
            openId = mOpenId;
        }
        public void setTimeStamp(long mTimeStamp){
            timeStamp = mTimeStamp;
        }
        public void setUseTime(long mUseTime){
            useTime = mUseTime;
        }
        public void setUserCompanyType(String mUserCompanyType){
            userCompanyType = mUserCompanyType;
        }
    }
}
