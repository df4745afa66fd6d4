/*
 * Serializable notice detail: id, title, content, publish time, user and area, plus a read flag.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class BulletinDetailBean implements Serializable{

    public String noticeId;
    public String title;
    public String content;
    public String publishTime;
    public String publishUser;
    public String publishArea;
    public boolean isRead;
}
