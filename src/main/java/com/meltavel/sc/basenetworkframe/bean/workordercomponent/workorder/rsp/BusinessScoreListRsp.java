/*
 * Holds a reply whose entries sit under listData rather than data. Each entry gives an address, a
 * created time, a nick name, notes and a score, all as strings, and nothing is parsed here.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class BusinessScoreListRsp extends BaseCommonBean {

    /**
     * Named listData, unlike the data field of most sibling beans, so code that reads this reply
     * must call getListData.
     */
    public List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    public static class ListDataBean {
        public String address;
        /**
         * Kept as text in whatever form the reply sends, so sorting by it compares strings, not
         * times.
         */
        public String createdTime;
        public String nickName;
        public String notes;
        /**
         * A string, so numeric use such as an average needs parsing first: scores of 4 and 5
         * average 4.5 only after conversion.
         */
        public String score;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

    }
}
