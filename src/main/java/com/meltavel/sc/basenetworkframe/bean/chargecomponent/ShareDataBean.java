/*
 * Holds share content on top of BaseCommonBean: a DataBean with a picture and a title, plus an md5
 * text value. DataBean does not implement Serializable, and data stays null until set.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class ShareDataBean extends BaseCommonBean {


    /**
     * data : {"pic":"","title":"缴纳缴税JK了三拉开分手的就拉萨框架拉萨接待框架地方"}
     * md5 : 5491c26fe7bdb92a7b5ad1f15fde24ca
     */

    public DataBean data;
    public String md5;

    public DataBean getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * A static nested class, so it can be created without an outer ShareDataBean. pic and title
     * both start null.
     */
    public static class DataBean {
        /**
         * pic : image URL
         * title : 缴纳缴税JK了三拉开分手的就拉萨框架拉萨接待框架地方
         */

        public String pic;
        public String title;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
