/*
 * Holds the fields of a request that edits an existing application. The request carries a list of
 * reward objects; each one carries an area id and a list of staff, and each staff entry carries an
 * id and two lists of post values. A separate list carries attached files. Every field is public,
 * and each setter stores the given reference as is. A caller can therefore fill the tree through
 * setters or direct field access, and later changes to a passed list show through the getters. No
 * method checks, converts or copies any value.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent.req;

import java.util.List;

public class EditIntegralApplyReq {

    /**
     * pointApplyId :
     * pointEventId :
     * pointTypeId :
     * remark :
     * workflowId :
     * areaId :
     * score :
     * eventTime :
     * rewardObjectDtoList : [{"areaId":"","staffVoList":[{"staffId":"","postIdList":[""],"postNameList":[""]}]}]
     * fileVoList : [{"fileName":"","fileSort":0,"ossUrl":""}]
     * isSubmit : 0
     */

    public String pointApplyId;
    public String pointEventId;
    public String pointTypeId;
    public String remark;
    public String workflowId;
    public String areaId;
    /**
     * score is a String like every id here, so the caller formats it and no numeric check happens.
     * A value that is not a number passes through unchanged.
     */
    public String score;
    public String eventTime;
    /**
     * Both list fields start null, so a request whose lists are never set carries null rather than
     * an empty list. OnLineExamReq differs by initialising its list.
     */
    public List<RewardObjectDtoListBean> rewardObjectDtoList;
    public List<FileVoListBean> fileVoList;
    /**
     * Being an int, isSubmit defaults to 0 when setIsSubmit is never called, so an untouched
     * request carries the 0 state described in the trailing comment.
     */
    public int isSubmit;//是否草稿箱(0草稿箱1提交）

    public String getAreaId() {
        return areaId;
    }

    public String getEventTime() {
        return eventTime;
    }

    public List<FileVoListBean> getFileVoList() {
        return fileVoList;
    }

    public int getIsSubmit() {
        return isSubmit;
    }

    public String getPointApplyId() {
        return pointApplyId;
    }

    public String getPointEventId() {
        return pointEventId;
    }

    public String getPointTypeId() {
        return pointTypeId;
    }

    public String getRemark() {
        return remark;
    }

    public List<RewardObjectDtoListBean> getRewardObjectDtoList() {
        return rewardObjectDtoList;
    }

    public String getScore() {
        return score;
    }

    public String getWorkflowId() {
        return workflowId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    /**
     * Stores the caller's list reference itself, so adding files to that list after this call also
     * changes this request.
     */
    public void setFileVoList(List<FileVoListBean> fileVoList) {
        this.fileVoList = fileVoList;
    }

    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }

    public void setPointApplyId(String pointApplyId) {
        this.pointApplyId = pointApplyId;
    }

    public void setPointEventId(String pointEventId) {
        this.pointEventId = pointEventId;
    }

    public void setPointTypeId(String pointTypeId) {
        this.pointTypeId = pointTypeId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRewardObjectDtoList(List<RewardObjectDtoListBean> rewardObjectDtoList) {
        this.rewardObjectDtoList = rewardObjectDtoList;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
    }

    /**
     * One reward target, grouping staff under an area. Its areaId is independent of the outer
     * request's areaId, and nothing keeps the two equal.
     */
    public static class RewardObjectDtoListBean {
        /**
         * areaId :
         * staffVoList : [{"staffId":"","postIdList":[""],"postNameList":[""]}]
         */

        public String areaId;
        public List<StaffVoListBean> staffVoList;

        public String getAreaId() {
            return areaId;
        }

        public List<StaffVoListBean> getStaffVoList() {
            return staffVoList;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setStaffVoList(List<StaffVoListBean> staffVoList) {
            this.staffVoList = staffVoList;
        }

        /**
         * postIdList and postNameList are separate lists that are set independently. No code here
         * keeps their lengths or order in step.
         */
        public static class StaffVoListBean {
            /**
             * staffId :
             * postIdList : [""]
             * postNameList : [""]
             */

            public String staffId;
            public List<String> postIdList;
            public List<String> postNameList;

            public List<String> getPostIdList() {
                return postIdList;
            }

            public List<String> getPostNameList() {
                return postNameList;
            }

            public String getStaffId() {
                return staffId;
            }

            public void setPostIdList(List<String> postIdList) {
                this.postIdList = postIdList;
            }

            public void setPostNameList(List<String> postNameList) {
                this.postNameList = postNameList;
            }

            public void setStaffId(String staffId) {
                this.staffId = staffId;
            }
        }
    }

    /**
     * One attached file. fileSort is an int, so every file whose sort is never set shares 0, and
     * their relative order is left to whatever reads the list.
     */
    public static class FileVoListBean {
        /**
         * fileName :
         * fileSort : 0
         * ossUrl :
         */

        public String fileName;
        public int fileSort;
        public String ossUrl;

        public String getFileName() {
            return fileName;
        }

        public int getFileSort() {
            return fileSort;
        }

        public String getOssUrl() {
            return ossUrl;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileSort(int fileSort) {
            this.fileSort = fileSort;
        }

        public void setOssUrl(String ossUrl) {
            this.ossUrl = ossUrl;
        }
    }
}
