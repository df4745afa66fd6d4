/*
 * Reads a list of contacts, each a phone and a real name, from a response; the list and both
 * strings are null when absent, as nothing here assigns them.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class WorkTaskPhoneListRsp extends BaseCommonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String phone;
        private String realName;

        public String getPhone() {
            return phone;
        }

        public String getRealName() {
            return realName;
        }
    }
}
