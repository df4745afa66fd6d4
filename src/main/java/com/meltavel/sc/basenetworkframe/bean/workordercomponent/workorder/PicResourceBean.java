/*
 * Describes one picture resource by URL, thumbnail, file type and business type. It implements
 * Serializable so it can sit in the picture list of StatusBean, which is serialized along with
 * that bean.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder;

import java.io.Serializable;

public class PicResourceBean implements Serializable {
    /**
     * type : JPG
     * bizType : ORDER
     */

    public String url;
    public String type;
    /**
     * A single String, so each picture carries one thumbnail.
     */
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
