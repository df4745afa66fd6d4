/*
 * Holds the detail of one notice in data: its text, description, cover and file link, creation and
 * publish times as strings, label and channel identifiers, view and click counts, and flags for
 * push, read, top and click. Every method is a plain getter or setter over the public field of the
 * same name, so there is no derived state and no required call order. data is null until set, so
 * callers must check it before reading the nested fields.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class PublicNoticeDetailBeanRsp extends BaseCommonBean {

    /**
     * A single object rather than a list; getData returns this same reference, so edits to its
     * fields are seen by every holder.
     */
    public PublicNoticeDetailBean data;

    public PublicNoticeDetailBean getData() {
        return data;
    }

    public void setData(PublicNoticeDetailBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so a detail can be constructed without an enclosing response object.
     */
    public static class PublicNoticeDetailBean {

        /**
         * appPush, click, read and top are primitive booleans, so a flag that was never set reads
         * false rather than null.
         */
        public boolean appPush;
        public int bulletinLabelId;
        public String bulletinLabelName;
        /**
         * int ids such as bulletinLabelId, channelId and id default to 0 when unset, and setters
         * accept any int, including negatives.
         */
        public int channelId;
        public String channelKey;
        public boolean click;
        /**
         * clicks, viewUsers and views are stored independently; no method here increments one or
         * derives it from another.
         */
        public int clicks;
        public String cmsType;
        public String content;
        public String cover;
        /**
         * createdTime and publishTime are kept as unparsed strings, so any ordering or formatting
         * by time is left to the caller.
         */
        public String createdTime;
        public String dataResource;
        public String description;
        public String fileUrl;
        public int id;
        /**
         * Typed Object, so its runtime type depends on how it was filled, and callers must check
         * it before casting.
         */
        public Object offlineTime;
        public String publishTime;
        public String publishUserName;
        public boolean read;
        public String status;
        public String title;
        public boolean top;
        public int viewUsers;
        public int views;

        /**
         * Boolean getters use the "is" prefix (isAppPush, isClick, isRead, isTop), while numeric
         * and text fields use "get".
         */
        public boolean isAppPush() {
            return appPush;
        }

        public int getBulletinLabelId() {
            return bulletinLabelId;
        }

        public String getBulletinLabelName() {
            return bulletinLabelName;
        }

        public int getChannelId() {
            return channelId;
        }

        public String getChannelKey() {
            return channelKey;
        }

        /**
         * The boolean click and the int clicks are separate fields; setting one never changes the
         * other.
         */
        public boolean isClick() {
            return click;
        }

        public int getClicks() {
            return clicks;
        }

        public String getCmsType() {
            return cmsType;
        }

        public String getContent() {
            return content;
        }

        public String getCover() {
            return cover;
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

        public String getFileUrl() {
            return fileUrl;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns the stored Object unchanged, which may be null.
         */
        public Object getOfflineTime() {
            return offlineTime;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getPublishUserName() {
            return publishUserName;
        }

        public boolean isRead() {
            return read;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public boolean isTop() {
            return top;
        }

        public int getViewUsers() {
            return viewUsers;
        }

        public int getViews() {
            return views;
        }

        public void setAppPush(boolean appPush) {
            this.appPush = appPush;
        }

        public void setBulletinLabelId(int bulletinLabelId) {
            this.bulletinLabelId = bulletinLabelId;
        }

        public void setBulletinLabelName(String bulletinLabelName) {
            this.bulletinLabelName = bulletinLabelName;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
        }

        /**
         * Sets only the click flag; clicks keeps its own value.
         */
        public void setClick(boolean click) {
            this.click = click;
        }

        /**
         * Stores any int as given, including negative values; no bounds are applied.
         */
        public void setClicks(int clicks) {
            this.clicks = clicks;
        }

        public void setCmsType(String cmsType) {
            this.cmsType = cmsType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCover(String cover) {
            this.cover = cover;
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

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOfflineTime(Object offlineTime) {
            this.offlineTime = offlineTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setPublishUserName(String publishUserName) {
            this.publishUserName = publishUserName;
        }

        public void setRead(boolean read) {
            this.read = read;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTop(boolean top) {
            this.top = top;
        }

        public void setViewUsers(int viewUsers) {
            this.viewUsers = viewUsers;
        }

        public void setViews(int views) {
            this.views = views;
        }
    }
}
