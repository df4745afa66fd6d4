/*
 * Holds one study document: title, content, author, date, reading count, target department names,
 * attached files and the people who liked it. There are getters only.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Describe: 学习文档详情--响应
 */
public class OnLineStudyDetailRsp extends BaseCommonBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String documentTitle;
        /**
         * documentContent is held as one String exactly as received. Nothing here parses or trims
         * it.
         */
        public String documentContent;
        public String buildUserName;
        public String buildDate;
        /**
         * An int that reads as 0 when the reply leaves it out.
         */
        public int readingVolume;
        /**
         * Department names only, with no ids.
         */
        public List<String> departmentNameList;
        /**
         * Each attachment pairs a file name with its ossUrl String.
         */
        public List<FileVoListBean> fileVoList;
        /**
         * Each liker has an id, a name and an ossUrl. Any of these lists can be null when the
         * reply omits it.
         */
        public List<DocumentLikePeopleVoListBean> documentLikePeopleVoList;

        public String getDocumentTitle() {
            return documentTitle;
        }

        public String getDocumentContent() {
            return documentContent;
        }

        public String getBuildUserName() {
            return buildUserName;
        }

        public String getBuildDate() {
            return buildDate;
        }

        public int getReadingVolume() {
            return readingVolume;
        }

        public List<String> getDepartmentNameList() {
            return departmentNameList;
        }

        public List<FileVoListBean> getFileVoList() {
            return fileVoList;
        }

        public List<DocumentLikePeopleVoListBean> getDocumentLikePeopleVoList() {
            return documentLikePeopleVoList;
        }

        public static class FileVoListBean {
            public String fileName;
            public String ossUrl;

            public String getFileName() {
                return fileName;
            }

            public String getOssUrl() {
                return ossUrl;
            }
        }

        public static class DocumentLikePeopleVoListBean {
            public String likeUserId;
            public String likeUserName;
            /**
             * This has the same name and String type as FileVoListBean.ossUrl, but the two belong
             * to different classes and do not share a value.
             */
            public String ossUrl;

            public String getLikeUserId() {
                return likeUserId;
            }

            public String getLikeUserName() {
                return likeUserName;
            }

            public String getOssUrl() {
                return ossUrl;
            }
        }
    }
}
