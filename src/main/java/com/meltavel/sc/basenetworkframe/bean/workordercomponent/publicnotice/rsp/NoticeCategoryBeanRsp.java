/*
 * Holds a list of notice categories plus an md5 string; each NoticeCategoryBean carries an id, a
 * name and a flag that Gson reads from the JSON key "private". All methods only read or write the
 * matching public field.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp;

import com.google.gson.annotations.SerializedName;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class NoticeCategoryBeanRsp extends BaseCommonBean {

    public String md5;

    public List<NoticeCategoryBean> data;

    public List<NoticeCategoryBean> getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(List<NoticeCategoryBean> data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public static class NoticeCategoryBean {
        public int id;
        public String name;
        /**
         * "private" is a Java keyword and cannot be a field name, so the field is privateX and
         * this annotation maps the JSON key onto it, for both reading and writing.
         */
        @SerializedName("private")
        public boolean privateX;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isPrivateX() {
            return privateX;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrivateX(boolean privateX) {
            this.privateX = privateX;
        }
    }
}
