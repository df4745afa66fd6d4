/*
 * Maps a notice-history response: a top-level md5 plus a list of notice records. Each record names
 * who sent it, who was notified and who reported, and holds a per-channel state object. These are
 * plain Gson-style beans with public fields and accessors; nothing is validated or copied.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * 功能：工单通知接口
 */

public class WorkOrderNoticeHistoryRsp extends BaseCommonBean {

    public String md5;
    /**
     * One entry per notice record, in server order; null when the data key is absent.
     */
    public List<DataBean> data;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * noticeContent : 有人报修设施，请及时处理
         * sendUserName : 张三11
         * noticeTime :
         * notice : {"PUSH":"未停用","NOTICE":"未停用","SMS":"未停用"}
         * noticeUser : ["张三11","张三11"]
         * batchId : 661621e2b4a344fba93399da69c6f855
         * noticeType : 通知处理人
         * reportUser : ["张三1","张三2"]
         */

        public String noticeContent;
        /**
         * sendUserName, noticeTime, batchId and noticeType are opaque strings. Nothing here parses
         * the time or checks the format of the batch id.
         */
        public String sendUserName;
        public String noticeTime;
        public NoticeBean notice;
        public String batchId;
        public String noticeType;
        /**
         * Both name lists keep order and duplicates exactly as received, and either is null when
         * its key is missing.
         */
        public List<String> noticeUser;
        public List<String> reportUser;

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

        public String getSendUserName() {
            return sendUserName;
        }

        public void setSendUserName(String sendUserName) {
            this.sendUserName = sendUserName;
        }

        public String getNoticeTime() {
            return noticeTime;
        }

        public void setNoticeTime(String noticeTime) {
            this.noticeTime = noticeTime;
        }

        public NoticeBean getNotice() {
            return notice;
        }

        public void setNotice(NoticeBean notice) {
            this.notice = notice;
        }

        public String getBatchId() {
            return batchId;
        }

        public void setBatchId(String batchId) {
            this.batchId = batchId;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(String noticeType) {
            this.noticeType = noticeType;
        }

        public List<String> getNoticeUser() {
            return noticeUser;
        }

        public void setNoticeUser(List<String> noticeUser) {
            this.noticeUser = noticeUser;
        }

        public List<String> getReportUser() {
            return reportUser;
        }

        public void setReportUser(List<String> reportUser) {
            this.reportUser = reportUser;
        }

        /**
         * Per-channel state object whose Java field names PUSH, NOTICE and SMS are themselves the
         * JSON keys. They must stay upper-case: renaming them to camelCase would leave all three
         * null after parsing.
         */
        public static class NoticeBean {
            /**
             * PUSH : 未停用
             * NOTICE : 未停用
             * SMS : 未停用
             */

            public String PUSH;
            public String NOTICE;
            public String SMS;

            public String getPUSH() {
                return PUSH;
            }

            public void setPUSH(String PUSH) {
                this.PUSH = PUSH;
            }

            public String getNOTICE() {
                return NOTICE;
            }

            public void setNOTICE(String NOTICE) {
                this.NOTICE = NOTICE;
            }

            public String getSMS() {
                return SMS;
            }

            public void setSMS(String SMS) {
                this.SMS = SMS;
            }
        }
    }
}
