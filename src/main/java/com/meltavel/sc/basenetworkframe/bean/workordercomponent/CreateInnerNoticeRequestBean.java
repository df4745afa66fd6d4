/*
 * Holds a request that creates or saves an internal notice. It carries a title, content, a notice
 * id, a state string, a publisher name and two recipient lists. One list names departments by id
 * and name, the other names users by open id and name. The outer class and both recipient beans
 * implement Serializable, so a built request can be written whole with Java serialization,
 * provided the list instances are serializable too. Setters store the given references without
 * copying them.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent;

import java.io.Serializable;
import java.util.List;

public class CreateInnerNoticeRequestBean implements Serializable {


    /**
     * title : ceshi1
     * content : ceshi1
     * noticeId : 2
     * state : SAVE
     * publishUserName :
     * deptInfo : [{"deptId":1110,"departmentName":"行政人事部"}]
     * userInfo : [{"openId":"","userName":""}]
     */

    public String title;
    public String content;
    /**
     * An int, so a request whose id is never set carries 0.
     */
    public int noticeId;
    /**
     * A plain String with no check against values like the sample's SAVE, so any text is accepted.
     */
    public String state;
    public String publishUserName;
    /**
     * Both recipient lists start null. A request meant for no department carries null unless the
     * caller sets an empty list.
     */
    public List<DeptInfoBean> deptInfo;
    public List<UserInfoBean> userInfo;

    public String getContent() {
        return content;
    }

    public List<DeptInfoBean> getDeptInfo() {
        return deptInfo;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public String getPublishUserName() {
        return publishUserName;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public List<UserInfoBean> getUserInfo() {
        return userInfo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeptInfo(List<DeptInfoBean> deptInfo) {
        this.deptInfo = deptInfo;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public void setPublishUserName(String publishUserName) {
        this.publishUserName = publishUserName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserInfo(List<UserInfoBean> userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * deptId is an int, so it holds ids only up to Integer.MAX_VALUE (2147483647). A
     * thirteen-digit id like the one in InnerNoticeDetailBean's sample does not fit.
     */
    public static class DeptInfoBean implements Serializable {
        /**
         * deptId : 1110
         * departmentName : 行政人事部
         */

        public int deptId;
        public String departmentName;

        public String getDepartmentName() {
            return departmentName;
        }

        public int getDeptId() {
            return deptId;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setDeptId(int deptId) {
            this.deptId = deptId;
        }
    }

    public static class UserInfoBean implements Serializable {
        /**
         * openId :
         * userName :
         */

        public String openId;
        public String userName;

        public String getOpenId() {
            return openId;
        }

        public String getUserName() {
            return userName;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Pairs a text with a resource string, both free-form and null until set.
     */
    public static class ContentBean {
        /**
         * text :
         * resource :
         */

        public String text;
        public String resource;

        public String getResource() {
            return resource;
        }

        public String getText() {
            return text;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
