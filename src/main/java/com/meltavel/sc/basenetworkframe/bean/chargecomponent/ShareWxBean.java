/*
 * Holds the text parts of a share: a picture URL, a link URL, a title and content, plus a separate
 * data string. Unlike most beans beside it, the class does not implement Serializable. Every field
 * starts null until it is set.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

public class ShareWxBean {

    /**
     * sharePicUrl : string       图片
     * shareLinkUrl : string     分享指向链接
     * shareTitle : string      标题
     * shareContent : string    微信分享内容
     */

    public String data;
    public String sharePicUrl;
    public String shareLinkUrl;
    public String shareTitle;
    public String shareContent;

    public String getData() {
        return data;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareLinkUrl() {
        return shareLinkUrl;
    }

    public String getSharePicUrl() {
        return sharePicUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareLinkUrl(String shareLinkUrl) {
        this.shareLinkUrl = shareLinkUrl;
    }

    public void setSharePicUrl(String sharePicUrl) {
        this.sharePicUrl = sharePicUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
