/*
 * Holds a two-level tree of plain values: one recordId plus a list of item details, where each
 * item detail may carry one nested rectification block and its own list of check items. Every
 * field is public and also has a getter and setter that read or write that same field directly, so
 * direct access and accessor calls have the same effect and no call order matters. No method
 * validates, copies or derives anything, and every field starts as null until something sets it.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req;

import java.io.Serializable;
import java.util.List;

/**
 * The two list levels are held by reference, so a caller that changes a list after passing it to a
 * setter also changes what this object holds.
 */
public class CheckTaskReq implements Serializable {


    /**
     * Single identifier for the whole object; each entry in itemDetailRequests sits under it, and
     * nothing here checks that it is set before the object is handed on.
     */
    public String recordId;
    /**
     * Null until set, and null is a different state from an empty list, so code that walks
     * getItemDetailRequests() must handle both.
     */
    public List<ItemDetailRequestsBean> itemDetailRequests;

    /**
     * Returns the stored list itself, not a copy; adding to the result adds to this object.
     */
    public List<ItemDetailRequestsBean> getItemDetailRequests() {
        return itemDetailRequests;
    }

    public String getRecordId() {
        return recordId;
    }

    /**
     * Stores the given reference as is, null included; the list is not copied.
     */
    public void setItemDetailRequests(List<ItemDetailRequestsBean> itemDetailRequests) {
        this.itemDetailRequests = itemDetailRequests;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * One entry per checked target. Being static, it can be built without any CheckTaskReq
     * instance and attached later through setItemDetailRequests.
     */
    public static class ItemDetailRequestsBean {

        public String checkTargetId;
        public String checkTargetName;
        public String checkTargetType;
        /**
         * Kept as text rather than a boolean, so an unset value is null rather than false and any
         * check has to compare strings.
         */
        public String isNeedRectification;
        public String position;
        public String qualityItemId;
        /**
         * Independent of the qualityStatus in each CheckItemListBean; setting one never updates
         * the other, so an item and its check items can hold different values.
         */
        public String qualityStatus;
        public String questionDes;
        /**
         * Optional nested block that stays null unless set, so readers must test for null before
         * reading any of its fields.
         */
        public RectificationRecordRequestBean rectificationRecordRequest;
        public List<CheckItemListBean> checkItemList;
        /**
         * Same reference rule as the outer lists: the setter keeps the caller's list and the
         * getter hands back that same list.
         */
        public List<String> images;
        /**
         * One String, unlike images which is a list, so this type gives no separate slots for more
         * than one value here.
         */
        public String questionIds;

        public List<CheckItemListBean> getCheckItemList() {
            return checkItemList;
        }

        public String getCheckTargetId() {
            return checkTargetId;
        }

        public String getCheckTargetName() {
            return checkTargetName;
        }

        public String getCheckTargetType() {
            return checkTargetType;
        }

        public List<String> getImages() {
            return images;
        }

        public String getIsNeedRectification() {
            return isNeedRectification;
        }

        public String getPosition() {
            return position;
        }

        public String getQualityItemId() {
            return qualityItemId;
        }

        public String getQualityStatus() {
            return qualityStatus;
        }

        public String getQuestionDes() {
            return questionDes;
        }

        public String getQuestionIds() {
            return questionIds;
        }

        public RectificationRecordRequestBean getRectificationRecordRequest() {
            return rectificationRecordRequest;
        }

        public void setCheckItemList(List<CheckItemListBean> checkItemList) {
            this.checkItemList = checkItemList;
        }

        public void setCheckTargetId(String checkTargetId) {
            this.checkTargetId = checkTargetId;
        }

        public void setCheckTargetName(String checkTargetName) {
            this.checkTargetName = checkTargetName;
        }

        public void setCheckTargetType(String checkTargetType) {
            this.checkTargetType = checkTargetType;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setIsNeedRectification(String isNeedRectification) {
            this.isNeedRectification = isNeedRectification;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setQualityItemId(String qualityItemId) {
            this.qualityItemId = qualityItemId;
        }

        public void setQualityStatus(String qualityStatus) {
            this.qualityStatus = qualityStatus;
        }

        public void setQuestionDes(String questionDes) {
            this.questionDes = questionDes;
        }

        public void setQuestionIds(String questionIds) {
            this.questionIds = questionIds;
        }

        public void setRectificationRecordRequest(RectificationRecordRequestBean rectificationRecordRequest) {
            this.rectificationRecordRequest = rectificationRecordRequest;
        }

        /**
         * Nested two levels deep, so outside code names it
         * CheckTaskReq.ItemDetailRequestsBean.RectificationRecordRequestBean; it holds eight
         * String fields and nothing else.
         */
        public static class RectificationRecordRequestBean {

            /**
             * Both endTime and startTime are plain text with no parsing or ordering check, so a
             * start later than the end is stored exactly as given.
             */
            public String endTime;
            public String recheckUserName;
            /**
             * The three open-id fields and the two user-name fields are set separately; nothing
             * keeps a name paired with its id.
             */
            public String recheckUserOpenId;
            public String rectificationType;
            public String rectificationUserName;
            public String rectificationUserOpenId;
            public String reportUserOpenId;
            public String startTime;

            public String getEndTime() {
                return endTime;
            }

            public String getRecheckUserName() {
                return recheckUserName;
            }

            public String getRecheckUserOpenId() {
                return recheckUserOpenId;
            }

            public String getRectificationType() {
                return rectificationType;
            }

            public String getRectificationUserName() {
                return rectificationUserName;
            }

            public String getRectificationUserOpenId() {
                return rectificationUserOpenId;
            }

            public String getReportUserOpenId() {
                return reportUserOpenId;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setRecheckUserName(String recheckUserName) {
                this.recheckUserName = recheckUserName;
            }

            public void setRecheckUserOpenId(String recheckUserOpenId) {
                this.recheckUserOpenId = recheckUserOpenId;
            }

            public void setRectificationType(String rectificationType) {
                this.rectificationType = rectificationType;
            }

            public void setRectificationUserName(String rectificationUserName) {
                this.rectificationUserName = rectificationUserName;
            }

            public void setRectificationUserOpenId(String rectificationUserOpenId) {
                this.rectificationUserOpenId = rectificationUserOpenId;
            }

            public void setReportUserOpenId(String reportUserOpenId) {
                this.reportUserOpenId = reportUserOpenId;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }


        /**
         * Also nested inside ItemDetailRequestsBean, so from outside it is
         * CheckTaskReq.ItemDetailRequestsBean.CheckItemListBean.
         */
        public static class CheckItemListBean {

            public String checkName;
            /**
             * Held as text, so no arithmetic happens here; code that totals points must parse each
             * value and handle null or non-numeric text itself.
             */
            public String points;
            public String qualityItemCheckItemId;
            /**
             * Per-check-item status, kept apart from the status on the enclosing item detail.
             */
            public String qualityStatus;

            public String getCheckName() {
                return checkName;
            }

            public String getPoints() {
                return points;
            }

            public String getQualityItemCheckItemId() {
                return qualityItemCheckItemId;
            }

            public String getQualityStatus() {
                return qualityStatus;
            }

            public void setCheckName(String checkName) {
                this.checkName = checkName;
            }

            public void setPoints(String points) {
                this.points = points;
            }

            public void setQualityItemCheckItemId(String qualityItemCheckItemId) {
                this.qualityItemCheckItemId = qualityItemCheckItemId;
            }

            public void setQualityStatus(String qualityStatus) {
                this.qualityStatus = qualityStatus;
            }
        }
    }

}
