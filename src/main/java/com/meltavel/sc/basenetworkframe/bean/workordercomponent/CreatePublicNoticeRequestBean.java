/*
 * Holds a request that creates a public notice or information item. It carries a title, a
 * description with markup, an area, a resource id and status, category codes, urgency and top
 * flags, a label, a file url and a cover. Most code and flag fields are Strings, so an unset one
 * stays null and can be told apart from "0". areaId and resourceId are primitives instead. Nothing
 * relates the fields to each other, so the caller sets every code consistently.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent;

import java.io.Serializable;

public class CreatePublicNoticeRequestBean implements Serializable {


    /**
     * title : xianbaogaoguogan
     * description : <p>dubaogisgiigihiginh</p>
     * areaId : 4505251948478
     * publishUserName :
     * resourceId : 9999
     * resourceStatus : SAVE
     * cmsType : 0
     * announcementCmsType : 107
     * isNotice : 0
     * bulletinLabel : 政府实事
     * bulletinLabelId : 5447
     * fileUrl :
     * cover :
     */

    public String title;
    /**
     * The sample shows HTML paragraph markup; the text passes through here unchanged.
     */
    public String description;
    /**
     * areaId (a long, as the sample's thirteen-digit id exceeds int) and resourceId are
     * primitives, so unset values read as 0.
     */
    public long areaId;
    public String publishUserName;
    /**
     * An int, so only ids up to Integer.MAX_VALUE fit, while areaId above is a long.
     */
    public int resourceId;
    public String resourceStatus;
    /**
     * cmsType and announcementCmsType are set independently. Choosing a cmsType does not fill in
     * the matching announcementCmsType, so callers must set both.
     */
    public String cmsType;//1公告0政府资讯
    public String announcementCmsType;//公告107,政府资讯108
    /**
     * isNotice and isTop below are separate fields, and no code links them. Setting one leaves the
     * other null.
     */
    public String isNotice;//null,0非紧急1紧急，即isTop
    public String bulletinLabel;//标签
    /**
     * bulletinLabelId is a String even though the sample value is numeric, so compare it with
     * equals, not as a number.
     */
    public String bulletinLabelId;//标签id
    /**
     * fileUrl and cover are plain strings, null when unset.
     */
    public String fileUrl;
    public String cover;
    public String isTop;

    public String getAnnouncementCmsType() {
        return announcementCmsType;
    }

    public long getAreaId() {
        return areaId;
    }

    public String getBulletinLabel() {
        return bulletinLabel;
    }

    public String getBulletinLabelId() {
        return bulletinLabelId;
    }

    public String getCmsType() {
        return cmsType;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getIsNotice() {
        return isNotice;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getPublishUserName() {
        return publishUserName;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getResourceStatus() {
        return resourceStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setAnnouncementCmsType(String announcementCmsType) {
        this.announcementCmsType = announcementCmsType;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public void setBulletinLabel(String bulletinLabel) {
        this.bulletinLabel = bulletinLabel;
    }

    public void setBulletinLabelId(String bulletinLabelId) {
        this.bulletinLabelId = bulletinLabelId;
    }

    public void setCmsType(String cmsType) {
        this.cmsType = cmsType;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setIsNotice(String isNotice) {
        this.isNotice = isNotice;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setPublishUserName(String publishUserName) {
        this.publishUserName = publishUserName;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceStatus(String resourceStatus) {
        this.resourceStatus = resourceStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same text and resource shape as the ContentBean in CreateInnerNoticeRequestBean, but a
     * separate class, so instances of one cannot be passed where the other is expected.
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
