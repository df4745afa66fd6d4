/*
 * Holds one page of a notice list: page size, page count, total item count, the current page index
 * and the items on that page. Each item is a flat record whose top, author and read flags and
 * whose department and user fields are Strings. Its ids, view count and totals are ints. The class
 * computes nothing, so paging values are exactly as set. A caller decides whether more pages exist
 * by comparing pageIndex with pageCount.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent;

import java.io.Serializable;
import java.util.List;

public class InnerMyNoticeListBean implements Serializable {

    /**
     * pageSize : 5
     * pageCount : 1
     * totalSize : 1
     * pageIndex : 1
     * items : list of ItemsBean
     */

    public int pageSize;
    /**
     * In the sample, 1 item at 5 per page gives one page, matching pageCount 1. With pageIndex 1
     * equal to pageCount, there is nothing further to load.
     */
    public int pageCount;
    public int totalSize;
    public int pageIndex;
    /**
     * items is null until set, so check for null as well as empty before iterating.
     */
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * One notice row in the list. Unlike InnerNoticeDetailBean, it keeps flags as text and
     * departments and users as single strings.
     */
    public static class ItemsBean {
        /**
         * deptments : 营销部
         * resourceId : 2
         * createTime : 2019-05-09 17:30:14
         * isTop : 0
         * isAuthor : 1
         * content :
         * updateTime : 2019-05-09T17:30:14
         * users :
         * createOpenId :
         * status : SAVE
         * subject : Spring+SpringMVC+MyBatis+EasyUI+Maven+MySQL随堂笔记
         * createUserDeptId :
         * id : 1
         * views : 0
         * dataResource : inner
         * publishTime : 2019-05-09 17:30:14
         * createUserUniqueCode :
         * totals : 0
         * publishUserName :
         * isRead : 0
         */

        public String deptments;
        /**
         * resourceId and id are two separate ints, 2 and 1 in the sample, so one cannot stand in
         * for the other.
         */
        public int resourceId;
        /**
         * createTime and updateTime are plain strings in different sample formats: a space
         * separator against a 'T' separator. Each needs its own parse pattern.
         */
        public String createTime;
        /**
         * isTop, isAuthor and isRead are Strings here but booleans in InnerNoticeDetailBean.
         * Compare them with equals against the expected text, which also copes with null.
         */
        public String isTop;
        public String isAuthor;
        public String content;
        public String updateTime;
        /**
         * users here, like deptments, is a single string, while InnerNoticeDetailBean holds a list
         * of beans under the same name.
         */
        public String users;
        public String createOpenId;
        public String status;
        public String subject;
        public String createUserDeptId;
        public int id;
        /**
         * views and totals are ints, so a row without them reads 0.
         */
        public int views;
        /**
         * Free text; the sample carries inner, and nothing here checks the value.
         */
        public String dataResource;
        public String publishTime;
        public String createUserUniqueCode;
        public int totals;
        public String publishUserName;
        public String isRead;

        public String getContent() {
            return content;
        }

        public String getCreateOpenId() {
            return createOpenId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserDeptId() {
            return createUserDeptId;
        }

        public String getCreateUserUniqueCode() {
            return createUserUniqueCode;
        }

        public String getDataResource() {
            return dataResource;
        }

        public String getDeptments() {
            return deptments;
        }

        public int getId() {
            return id;
        }

        public String getIsAuthor() {
            return isAuthor;
        }

        public String getIsRead() {
            return isRead;
        }

        public String getIsTop() {
            return isTop;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getPublishUserName() {
            return publishUserName;
        }

        public int getResourceId() {
            return resourceId;
        }

        public String getStatus() {
            return status;
        }

        public String getSubject() {
            return subject;
        }

        public int getTotals() {
            return totals;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUsers() {
            return users;
        }

        public int getViews() {
            return views;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateOpenId(String createOpenId) {
            this.createOpenId = createOpenId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserDeptId(String createUserDeptId) {
            this.createUserDeptId = createUserDeptId;
        }

        public void setCreateUserUniqueCode(String createUserUniqueCode) {
            this.createUserUniqueCode = createUserUniqueCode;
        }

        public void setDataResource(String dataResource) {
            this.dataResource = dataResource;
        }

        public void setDeptments(String deptments) {
            this.deptments = deptments;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsAuthor(String isAuthor) {
            this.isAuthor = isAuthor;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setPublishUserName(String publishUserName) {
            this.publishUserName = publishUserName;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setTotals(int totals) {
            this.totals = totals;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUsers(String users) {
            this.users = users;
        }

        public void setViews(int views) {
            this.views = views;
        }
    }
}
