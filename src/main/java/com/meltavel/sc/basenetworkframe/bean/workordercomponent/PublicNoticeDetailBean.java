/*
 * Holds one notice's detail with plain public fields and getters and setters. Unlike most reply
 * beans here, it does not extend BaseCommonBean. The numeric fields are primitive ints, so a
 * missing value reads as 0 and cannot be told apart from a real 0.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent;



/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class PublicNoticeDetailBean {

    public int belong;
    /**
     * Both the numeric label id and the label text are kept. Nothing here checks that they name
     * the same label.
     */
    public int bulletinLabelId;
    public String cover;
    /**
     * The description is a single String. The nested DescriptionBean type is not the type of this
     * field.
     */
    public String description;
    /**
     * This is a primitive int, so a missing id reads 0.
     */
    public int id;
    public String publishUserName;
    public String title;
    public String bulletinLabel;

    public int getBelong() {
        return belong;
    }

    public void setBelong(int belong) {
        this.belong = belong;
    }

    public int getBulletinLabelId() {
        return bulletinLabelId;
    }

    public void setBulletinLabelId(int bulletinLabelId) {
        this.bulletinLabelId = bulletinLabelId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPublishUserName() {
        return publishUserName;
    }

    public void setPublishUserName(String publishUserName) {
        this.publishUserName = publishUserName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBulletinLabel() {
        return bulletinLabel;
    }

    public void setBulletinLabel(String bulletinLabel) {
        this.bulletinLabel = bulletinLabel;
    }

    /**
     * This is a pair of Strings, resource and text, with accessors. No field of the enclosing
     * class has this type.
     */
    public static class DescriptionBean {
        public String resource;
        public String text;

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }
}
