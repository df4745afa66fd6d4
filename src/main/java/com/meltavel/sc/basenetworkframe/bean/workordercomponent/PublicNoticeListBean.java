/*
 * Holds one page of a paged notice list, with its paging counters, as a Java-serializable value
 * object. The outer bean carries the page position and totals, and the nested ListDataBean carries
 * one notice per list entry. Every field is public and can also be reached through a getter and a
 * setter that only read or assign it. Both routes use the same storage, and nothing here validates
 * a field, derives one from another or keeps fields consistent.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent;

import java.io.Serializable;
import java.util.List;

/**
 * 公共公告 list
 */

public  class PublicNoticeListBean implements Serializable {

    /**
     * Null until set. Java serialization writes the list and each of its elements, which is why
     * ListDataBean also implements Serializable: an element that could not be serialized would
     * make writeObject throw NotSerializableException.
     */
    public List<ListDataBean> listData;
    /**
     * The four paging counters are independent ints that default to 0, and the code fixes no base
     * for pageIndex. Nothing derives totalPage from totalCount and pageSize: with 45 items and 10
     * per page, the expected 5 pages appear only if that value is set.
     */
    public int                pageIndex;
    public int                pageSize;
    public int                totalCount;
    public int                totalPage;

    /**
     * Returns the stored reference itself, so a caller that adds or removes entries in the
     * returned list changes this bean's contents.
     */
    public List<ListDataBean> getListData() {
        return listData;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through
     * getListData.
     */
    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    /**
     * Accepts any int, including zero and negatives, with no range check; the other counter
     * setters behave the same way.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One notice entry. Neither class declares a serialVersionUID, so the JVM derives one from the
     * class shape. Adding, removing or retyping a field therefore makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    public static  class ListDataBean implements Serializable {

        public String areaName;
        public String author;
        /**
         * belong and classId are plain ints that default to 0 when unset, so an absent value
         * cannot be told apart from a real 0.
         */
        public int    belong;
        public String bulletinLabel;
        public String bulletinLabelId;
        public String channelKey;
        public int    classId;
        /**
         * click is a String while clicks is an int; they are separate fields, and no code here
         * converts one into the other or keeps them equal.
         */
        public String click;
        public int    clicks;
        public String cmsType;
        public String cover;
        public String createdBy;
        public String createdByName;
        public String createdTime;
        public String dataResource;
        public String description;
        /**
         * disabled, isNotice, isRead and isTop are Strings, not booleans. Their getters return
         * whatever text was stored without interpreting it, and the class defines no allowed
         * values.
         */
        public String disabled;
        /**
         * extra1 to extra6 are untyped String slots; this class gives them no meaning and never
         * reads them itself.
         */
        public String extra1;
        public String extra2;
        public String extra3;
        public String extra4;
        public String extra5;
        public String extra6;
        public String fileUrl;
        /**
         * Declared as List<Object>, so elements come back as Object and must be cast by the
         * reader. The setter accepts only a List<Object>, not a List<String> or another narrower
         * list type.
         */
        public List<Object> files;
        public int    id;
        public String imageCoverUrl;
        public String isNotice;
        public String isRead;
        public String isTop;
        /**
         * offlineTime, publishTime, createdTime and updatedTime are stored as Strings, so no
         * parsing, time-zone handling or check of their order happens here.
         */
        public String offlineTime;
        public String publishTime;
        public String publishUser;
        public String publishUserName;
        public String resourceType;
        /**
         * size, viewUsers and views are ints. They cannot hold values above 2147483647, and
         * incrementing past that limit wraps to -2147483648.
         */
        public int    size;
        public String sourceName;
        public String status;
        public String tags;
        public String title;
        public String updatedTime;
        public String userGroup;
        public int    viewUsers;
        public int    views;

        public String getAreaName() {
            return areaName;
        }

        public String getAuthor() {
            return author;
        }

        public int getBelong() {
            return belong;
        }

        public String getBulletinLabel() {
            return bulletinLabel;
        }

        public String getBulletinLabelId() {
            return bulletinLabelId;
        }

        public String getChannelKey() {
            return channelKey;
        }

        public int getClassId() {
            return classId;
        }

        public String getClick() {
            return click;
        }

        public int getClicks() {
            return clicks;
        }

        public String getCmsType() {
            return cmsType;
        }

        public String getCover() {
            return cover;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getCreatedByName() {
            return createdByName;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getDataResource() {
            return dataResource;
        }

        public String getDescription() {
            return description;
        }

        public String getDisabled() {
            return disabled;
        }

        public String getExtra1() {
            return extra1;
        }

        public String getExtra2() {
            return extra2;
        }

        public String getExtra3() {
            return extra3;
        }

        public String getExtra4() {
            return extra4;
        }

        public String getExtra5() {
            return extra5;
        }

        public String getExtra6() {
            return extra6;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        /**
         * Returns the live list reference, or null if none was set.
         */
        public List<Object> getFiles() {
            return files;
        }

        public int getId() {
            return id;
        }

        public String getImageCoverUrl() {
            return imageCoverUrl;
        }

        /**
         * Because isNotice is a String, its accessors are getIsNotice and setIsNotice, so
         * JavaBeans introspection reports a property named isNotice, not notice. The same holds
         * for isRead and isTop.
         */
        public String getIsNotice() {
            return isNotice;
        }

        public String getIsRead() {
            return isRead;
        }

        public String getIsTop() {
            return isTop;
        }

        public String getOfflineTime() {
            return offlineTime;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getPublishUser() {
            return publishUser;
        }

        public String getPublishUserName() {
            return publishUserName;
        }

        public String getResourceType() {
            return resourceType;
        }

        public int getSize() {
            return size;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getStatus() {
            return status;
        }

        public String getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public String getUserGroup() {
            return userGroup;
        }

        public int getViewUsers() {
            return viewUsers;
        }

        public int getViews() {
            return views;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBelong(int belong) {
            this.belong = belong;
        }

        public void setBulletinLabel(String bulletinLabel) {
            this.bulletinLabel = bulletinLabel;
        }

        public void setBulletinLabelId(String bulletinLabelId) {
            this.bulletinLabelId = bulletinLabelId;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public void setClicks(int clicks) {
            this.clicks = clicks;
        }

        public void setCmsType(String cmsType) {
            this.cmsType = cmsType;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public void setCreatedByName(String createdByName) {
            this.createdByName = createdByName;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setDataResource(String dataResource) {
            this.dataResource = dataResource;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public void setExtra1(String extra1) {
            this.extra1 = extra1;
        }

        public void setExtra2(String extra2) {
            this.extra2 = extra2;
        }

        public void setExtra3(String extra3) {
            this.extra3 = extra3;
        }

        public void setExtra4(String extra4) {
            this.extra4 = extra4;
        }

        public void setExtra5(String extra5) {
            this.extra5 = extra5;
        }

        public void setExtra6(String extra6) {
            this.extra6 = extra6;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        /**
         * Stores the reference passed in, including null; the list is not copied.
         */
        public void setFiles(List<Object> files) {
            this.files = files;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageCoverUrl(String imageCoverUrl) {
            this.imageCoverUrl = imageCoverUrl;
        }

        public void setIsNotice(String isNotice) {
            this.isNotice = isNotice;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public void setOfflineTime(String offlineTime) {
            this.offlineTime = offlineTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setPublishUser(String publishUser) {
            this.publishUser = publishUser;
        }

        public void setPublishUserName(String publishUserName) {
            this.publishUserName = publishUserName;
        }

        public void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        public void setUserGroup(String userGroup) {
            this.userGroup = userGroup;
        }

        public void setViewUsers(int viewUsers) {
            this.viewUsers = viewUsers;
        }

        /**
         * Like every accessor in this class, this setter only assigns, so the order in which
         * setters are called never changes the result.
         */
        public void setViews(int views) {
            this.views = views;
        }

    }

}
