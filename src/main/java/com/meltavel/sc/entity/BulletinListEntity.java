/*
 * One page of bulletins with paging counters and the list of summaries. getListData returns that
 * list itself.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class BulletinListEntity implements Serializable {
    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    public ArrayList<BulletinBean> notices;
    /**
     * Non-static inner class, so each BulletinBean holds its enclosing page, and serializing it
     * writes that page too.
     */
    public class BulletinBean implements Serializable {
        public String noticeId;
        public String title;
        public String publishTime;
        public boolean isRead;

        public void setRead(boolean read) {
            isRead = read;
        }
    }



    public ArrayList<BulletinBean> getListData(){
        return notices;
    }


}
