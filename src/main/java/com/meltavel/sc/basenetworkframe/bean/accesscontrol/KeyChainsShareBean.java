/*
 * Holds only Strings describing a shareable key: community name, expiry time, mini program name
 * and page path, a QR code URL, share title, description, cover and share_key_id. Every getter
 * returns the stored value and every setter overwrites it, so unset fields read as null.
 */
package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import java.io.Serializable;

public class KeyChainsShareBean implements Serializable {
    public String community_name;
    /**
     * expired_time is plain text; nothing here parses it or compares it with the current time.
     */
    public String expired_time;
    public String mini_program_name;
    public String mini_program_page_path;
    /**
     * Kept as plain text; nothing here parses it or checks that it is a well-formed URL.
     */
    public String qrcode_url;
    public String share_content_description;
    public String share_cover;
    /**
     * share_key_id is typed String, while KeyChainsRequestBean holds its keys as Integer, so
     * moving a value between the two needs an explicit conversion.
     */
    public String share_key_id;
    public String share_title;

    public String getCommunity_name() {
        return community_name;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public String getMini_program_name() {
        return mini_program_name;
    }

    public String getMini_program_page_path() {
        return mini_program_page_path;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public String getShare_content_description() {
        return share_content_description;
    }

    public String getShare_cover() {
        return share_cover;
    }

    public String getShare_key_id() {
        return share_key_id;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public void setMini_program_name(String mini_program_name) {
        this.mini_program_name = mini_program_name;
    }

    public void setMini_program_page_path(String mini_program_page_path) {
        this.mini_program_page_path = mini_program_page_path;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    public void setShare_content_description(String share_content_description) {
        this.share_content_description = share_content_description;
    }

    public void setShare_cover(String share_cover) {
        this.share_cover = share_cover;
    }

    public void setShare_key_id(String share_key_id) {
        this.share_key_id = share_key_id;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }
}
