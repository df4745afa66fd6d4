/*
 * Holds one page of a paper listing reply: paging counters, a list of per-paper entries, and the
 * md5 and scope strings, on top of whatever BaseCommonBean carries. Every field is public and also
 * has a plain getter and setter, so code can read or write either way and reach the same storage.
 * No method checks, copies or derives anything; values stay as assigned, with ints at 0 and
 * references at null until set.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class OnLineStudyPaperListRsp extends BaseCommonBean{

    /**
     * totalCount, totalPage, pageIndex and pageSize are stored independently. Nothing computes
     * totalPage from totalCount and pageSize, so 45 items with pageSize 10 only reads as totalPage
     * 5 if that value was assigned.
     */
    public int totalCount;
    public int totalPage;
    public int pageIndex;
    public int pageSize;
    /**
     * Null until assigned, so check for null before iterating; an empty list and an unset list are
     * different states.
     */
    public List<ListDataBean> listData;
    public String md5;
    public String scope;

    /**
     * Returns the held list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public List<ListDataBean> getListData() {
        return listData;
    }

    public String getMd5() {
        return md5;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getScope() {
        return scope;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Stores the caller's list reference as it is, so later changes the caller makes to that list
     * show up here.
     */
    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One entry of listData. Like the outer class it holds data only; numeric fields default to 0
     * and text fields to null when unset.
     */
    public static class ListDataBean {

        /**
         * This per-entry total is separate from the outer totalCount, and no code links the two.
         */
        public int total;
        public String paperId;
        /**
         * isRed is an int, not a boolean, so its getter is getIsRed and callers compare its value
         * rather than test it as true or false.
         */
        public int isRed;
        public int indexType;
        public String paperName;
        public int disableStatus;
        public String buildUserName;
        public String buildDate;
        public int readingVolume;
        public int likeUserNum;
        public String documentId;
        public String documentTitle;

        public String getBuildDate() {
            return buildDate;
        }

        public String getBuildUserName() {
            return buildUserName;
        }

        public int getDisableStatus() {
            return disableStatus;
        }

        public String getDocumentId() {
            return documentId;
        }

        public String getDocumentTitle() {
            return documentTitle;
        }

        public int getIndexType() {
            return indexType;
        }

        public int getIsRed() {
            return isRed;
        }

        public int getLikeUserNum() {
            return likeUserNum;
        }

        public String getPaperId() {
            return paperId;
        }

        public String getPaperName() {
            return paperName;
        }

        public int getReadingVolume() {
            return readingVolume;
        }

        public int getTotal() {
            return total;
        }

        public void setBuildDate(String buildDate) {
            this.buildDate = buildDate;
        }

        public void setBuildUserName(String buildUserName) {
            this.buildUserName = buildUserName;
        }

        public void setDisableStatus(int disableStatus) {
            this.disableStatus = disableStatus;
        }

        public void setDocumentId(String documentId) {
            this.documentId = documentId;
        }

        public void setDocumentTitle(String documentTitle) {
            this.documentTitle = documentTitle;
        }

        public void setIndexType(int indexType) {
            this.indexType = indexType;
        }

        public void setIsRed(int isRed) {
            this.isRed = isRed;
        }

        public void setLikeUserNum(int likeUserNum) {
            this.likeUserNum = likeUserNum;
        }

        public void setPaperId(String paperId) {
            this.paperId = paperId;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public void setReadingVolume(int readingVolume) {
            this.readingVolume = readingVolume;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
