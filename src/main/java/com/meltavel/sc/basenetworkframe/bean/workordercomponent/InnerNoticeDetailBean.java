/*
 * Holds the detail of one internal notice. It carries a title, HTML content, publish and create
 * times, author, top and read flags, a view count, a state, and lists of the departments and users
 * it targets. Each list entry holds a bussId, an id and a name, all Strings. The outer class and
 * its three nested beans implement Serializable, so the whole graph can be written with Java
 * serialization, provided the list instances are serializable. The boolean getters prefix is to
 * the field names, giving isIsAuthor, isIsRead and isIsTop.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent;

import java.io.Serializable;
import java.util.List;

public class InnerNoticeDetailBean implements Serializable {

    /**
     * totals : 1
     * publishTime : 2019-5-9
     * deptments : [{"bussId":"","id":"5105007384467","name":"物业运营中心"}]
     * content : <p>内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告内部公告</p>
     * createTime : 2019-5-9 10:57:39
     * dataResource : inner
     * noticeId : 111
     * isAuthor : true
     * isTop : true
     * title : 公告标题
     * publisher :
     * state : HASPUBLISHED
     * isRead : true
     * views : 20
     * users : [{"bussId":"","id":"","name":""}]
     */

    public int totals;
    /**
     * The sample's publish and create times lack zero padding in month and day. Parsing them needs
     * single-letter month and day fields, as in a SimpleDateFormat pattern, rather than fixed
     * two-digit ones.
     */
    public String publishTime;
    public String content;
    public String createTime;
    public String dataResource;
    public int noticeId;
    /**
     * isAuthor, isTop and isRead are booleans that default to false, so a detail carrying no flag
     * data reads as not author, not top and not read.
     */
    public boolean isAuthor;
    public boolean isTop;
    public String title;
    /**
     * This bean calls the publisher publisher, while the request and list beans use
     * publishUserName, so map the fields by hand when copying between them.
     */
    public String publisher;
    public String state;
    public boolean isRead;
    /**
     * views and totals are ints, so either reads 0 when absent.
     */
    public int views;
    /**
     * deptments is null until set, so check it before iterating. Each entry's id stays a String
     * because the sample's thirteen-digit id exceeds the int range.
     */
    public List<DeptmentsBean> deptments;
    public List<UsersBean> users;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDataResource() {
        return dataResource;
    }

    public List<DeptmentsBean> getDeptments() {
        return deptments;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public int getTotals() {
        return totals;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public int getViews() {
        return views;
    }

    public boolean isIsAuthor() {
        return isAuthor;
    }

    public boolean isIsRead() {
        return isRead;
    }

    public boolean isIsTop() {
        return isTop;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDataResource(String dataResource) {
        this.dataResource = dataResource;
    }

    public void setDeptments(List<DeptmentsBean> deptments) {
        this.deptments = deptments;
    }

    public void setIsAuthor(boolean isAuthor) {
        this.isAuthor = isAuthor;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    public void setViews(int views) {
        this.views = views;
    }

    /**
     * Pairs a text with a resource string. Unlike the matching classes in the request beans, this
     * one implements Serializable.
     */
    public static class ContentBean implements Serializable {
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

    /**
     * One targeted user. The sample shows empty values, and an empty string differs from null
     * here, so check for both.
     */
    public static class UsersBean implements Serializable {
        /**
         * bussId :
         * id :
         * name :
         */

        public String bussId;
        public String id;
        public String name;

        public String getBussId() {
            return bussId;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setBussId(String bussId) {
            this.bussId = bussId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same bussId, id and name shape as UsersBean, but a separate class, so entries are not
     * interchangeable between the two lists.
     */
    public static class DeptmentsBean implements Serializable {
        /**
         * bussId :
         * id : 5105007384467
         * name : 物业运营中心
         */

        public String bussId;
        public String id;
        public String name;

        public String getBussId() {
            return bussId;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setBussId(String bussId) {
            this.bussId = bussId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
