/*
 * Holds one page of child items under a task: pageIndex, totalCount and a list of ListDataBean
 * rows, each with completion details and its own list of WorkTaskFilesBean attachments. These
 * types only store and return values; no paging, counting or sorting happens here, so pageIndex
 * and totalCount mean only what the filler put in them. Unlike WorkTaskListRsp, it has no md5
 * field.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class WorkTaskMyCreateDetailChildListRsp extends BaseCommonBean {

    /**
     * Zero until set; nothing checks it against totalCount or listData, so the page cannot be
     * inferred from the list's size.
     */
    public int pageIndex;
    /**
     * Independent of listData.size(); a page of 20 rows may sit beside a totalCount of 135.
     */
    public int totalCount;
    public List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public static class ListDataBean {

        public String category;
        public String completeAccountName;
        public String completeAccountPhone;
        public String completeCompanyName;
        public String completeResult;
        public long completeTime;
        /**
         * startTime and endTime are Strings here while completeTime stays long, so comparing them
         * needs parsing first; an unset String time reads as null, but completeTime reads as 0.
         */
        public String endTime;
        public String id;
        /**
         * Defaults to false; its accessor is isShowHead, declared after the setters.
         */
        public boolean showHead;
        public String showName;
        public String startTime;
        public String status;
        public String workContent;
        /**
         * Null until set and returned by reference, so edits made through getWorkTaskFiles change
         * this row.
         */
        public List<WorkTaskFilesBean> workTaskFiles;

        public String getCategory() {
            return category;
        }

        public String getCompleteAccountName() {
            return completeAccountName;
        }

        public String getCompleteAccountPhone() {
            return completeAccountPhone;
        }

        public String getCompleteCompanyName() {
            return completeCompanyName;
        }

        public String getCompleteResult() {
            return completeResult;
        }

        public long getCompleteTime() {
            return completeTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getShowName() {
            return showName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getWorkContent() {
            return workContent;
        }

        public List<WorkTaskFilesBean> getWorkTaskFiles() {
            return workTaskFiles;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCompleteAccountName(String completeAccountName) {
            this.completeAccountName = completeAccountName;
        }

        public void setCompleteAccountPhone(String completeAccountPhone) {
            this.completeAccountPhone = completeAccountPhone;
        }

        public void setCompleteCompanyName(String completeCompanyName) {
            this.completeCompanyName = completeCompanyName;
        }

        public void setCompleteResult(String completeResult) {
            this.completeResult = completeResult;
        }

        public void setCompleteTime(long completeTime) {
            this.completeTime = completeTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setShowHead(boolean showHead) {
            this.showHead = showHead;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setWorkContent(String workContent) {
            this.workContent = workContent;
        }

        public void setWorkTaskFiles(List<WorkTaskFilesBean> workTaskFiles) {
            this.workTaskFiles = workTaskFiles;
        }

        public boolean isShowHead() {
            return showHead;
        }

        /**
         * Attachment entry for one row. sort is a String here, so ordering by it compares text,
         * and "10" sorts before "9" unless it is parsed to int first.
         */
        public static class WorkTaskFilesBean {

            public String fileName;
            public String fileTag;
            public String fileUrl;
            public String sort;

            public String getFileName() {
                return fileName;
            }

            public String getFileTag() {
                return fileTag;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public String getSort() {
                return sort;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFileTag(String fileTag) {
                this.fileTag = fileTag;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }
        }
    }
}
