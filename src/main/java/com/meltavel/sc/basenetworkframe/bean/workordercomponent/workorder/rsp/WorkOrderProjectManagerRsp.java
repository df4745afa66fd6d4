/*
 * Maps the project-manager list response: a top-level md5 and a list of entries, each pairing a
 * user name with a user open id, both strings.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import android.os.Parcel;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 项目经理返回数据
 */

public class WorkOrderProjectManagerRsp extends BaseCommonBean {

    public String md5;
    public List<DataBean> data;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, so an entry can go into a Bundle or Intent extra through Java serialization.
     * Its only constructor reads userName, then userOpenId, from a Parcel in that order, and there
     * is no no-argument constructor.
     */
    public static class DataBean implements Serializable {
        /**
         * userName : 项目经理1
         * userOpenId : 120546
         */

        public String userName;
        public String userOpenId;

        public DataBean(Parcel in) {
            this.userName = in.readString();
            this.userOpenId = in.readString();
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserOpenId() {
            return userOpenId;
        }

        public void setUserOpenId(String userOpenId) {
            this.userOpenId = userOpenId;
        }
    }
}
