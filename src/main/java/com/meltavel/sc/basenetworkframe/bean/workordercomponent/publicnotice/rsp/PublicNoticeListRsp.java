/*
 * Holds one page of notices: paging values, md5 and scope strings, and listData entries whose
 * field names match the detail bean, but with ids, counts and paging values typed as String. Every
 * method is a plain getter or setter over a public field, so nothing is parsed, validated or
 * derived here. A caller that needs numbers must parse them itself: Integer.parseInt("3") gives 3,
 * while Integer.parseInt(null) throws NumberFormatException.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class PublicNoticeListRsp extends BaseCommonBean {

    /**
     * Stored and returned as given; no method here computes or compares it.
     */
    public String md5;
    /**
     * Held as String, unlike the int paging fields of the household list, so an unset value is
     * null rather than 0 and must be parsed before arithmetic.
     */
    public String pageIndex;
    public String pageSize;
    public String scope;
    public String totalCount;
    public String totalPage;
    /**
     * Null until set; getListData returns this same reference, so changes to the list are shared
     * with every caller.
     */
    public List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public String getMd5() {
        return md5;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getScope() {
        return scope;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Static nested class; each element of listData is one notice summary, separate from the
     * detail bean type.
     */
    public static class ListDataBean {

        /**
         * appPush, click, read and top stay primitive booleans here, so unset flags read false,
         * while the numeric fields below are strings.
         */
        public boolean appPush;
        /**
         * A String here but an int in the detail bean, so matching the two needs a conversion,
         * e.g. Integer.parseInt("12") gives 12 to compare with getBulletinLabelId there.
         */
        public String bulletinLabelId;
        public String bulletinLabelName;
        public String channelId;
        public String channelKey;
        public boolean click;
        /**
         * Counts are strings, so comparing them directly orders by text: "9".compareTo("10") is
         * positive, placing 9 after 10 unless they are parsed first.
         */
        public String clicks;
        public String cmsType;
        public String content;
        public String cover;
        public String createdTime;
        public String dataResource;
        public String description;
        public String fileUrl;
        /**
         * Matching a detail's int id needs a conversion, e.g. "7".equals(String.valueOf(7)) is
         * true; note that "07" would not match that way.
         */
        public String id;
        /**
         * Typed Object, so callers must check its runtime type before casting; it may be null.
         */
        public Object offlineTime;
        public String publishTime;
        public String publishUserName;
        public boolean read;
        public String status;
        public String title;
        public boolean top;
        /**
         * viewUsers and views share the text-comparison caveat of clicks and are never derived
         * from each other.
         */
        public String viewUsers;
        public String views;

        public boolean isAppPush() {
            return appPush;
        }

        public String getBulletinLabelId() {
            return bulletinLabelId;
        }

        public String getBulletinLabelName() {
            return bulletinLabelName;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelKey() {
            return channelKey;
        }

        public boolean isClick() {
            return click;
        }

        /**
         * Returns the raw string, which may be null or non-numeric; callers parse it before doing
         * arithmetic.
         */
        public String getClicks() {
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

        /**
         * Returns the id as text, so using it where an int id is expected requires parsing, which
         * throws on null.
         */
        public String getId() {
            return id;
        }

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

        public String getViewUsers() {
            return viewUsers;
        }

        public String getViews() {
            return views;
        }

        public void setAppPush(boolean appPush) {
            this.appPush = appPush;
        }

        public void setBulletinLabelId(String bulletinLabelId) {
            this.bulletinLabelId = bulletinLabelId;
        }

        public void setBulletinLabelName(String bulletinLabelName) {
            this.bulletinLabelName = bulletinLabelName;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public void setClicks(String clicks) {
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

        /**
         * Accepts any string, numeric or not, and stores it unchecked.
         */
        public void setId(String id) {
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

        public void setViewUsers(String viewUsers) {
            this.viewUsers = viewUsers;
        }

        /**
         * Stores the string as given; it replaces views only and leaves viewUsers and clicks
         * unchanged.
         */
        public void setViews(String views) {
            this.views = views;
        }
    }
}
