/*
 * Wraps a list of staff entries holding avatar, phone number, unique id and user name, all as
 * text. The avatar is read-only, while phone number, unique id and user name also have setters and
 * can be overwritten after the list is filled. items has no setter and stays null unless set
 * reflectively.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class StaffListBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String avatar;
        private String phone_number;
        private String unique_id;
        private String user_name;

        public String getAvatar() {
            return avatar;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getUnique_id() {
            return unique_id;
        }

        public void setUnique_id(String unique_id) {
            this.unique_id = unique_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
