/*
 * Holds the same URL, type, thumbnail and business type fields as PicResourceBean but does not
 * implement Serializable. Java serialization of any object graph that includes it therefore throws
 * NotSerializableException.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder;

public class ResourceBean {
    /**
     * type : JPG
     * bizType : ORDER
     */

    public String url;
    public String type;
    public String thumbnails;
    public String bizType;

    public String getBizType() {
        return bizType;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
