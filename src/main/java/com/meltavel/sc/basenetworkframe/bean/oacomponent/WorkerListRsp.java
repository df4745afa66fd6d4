/*
 * Holds a reply listing workers, each with an id, real name, phone, head image and department
 * names. The list is filled straight into the public field, since it has no setter, and is then
 * read through the getter.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Describe: 人员列表--响应
 */
public class WorkerListRsp extends BaseCommonBean {
    public List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        public String id;
        public String realName;
        public String phone;
        public String headUrl;
        public List<String> departmentList;
        /**
         * This is the only worker field with a setter, so it is the one the client changes after
         * parsing. It stays false until something sets it.
         */
        public boolean checked;

        public String getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public List<String> getDepartmentList() {
            return departmentList;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
