/*
 * Holds one submitted head-count record: company, department, item, number of people, remark,
 * submitter and time. It also has a single photoUrl and a list of attachments, each with a name
 * and URL. There are getters only.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Describe: 拍照点人数详情--响应
 */
public class PhotoCountDetailRsp extends BaseCommonBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String companyName;
        public String deptName;
        public String item;
        /**
         * An int, so a missing value reads as 0 people.
         */
        public int countPeople;
        public String remark;
        public String createName;
        /**
         * createTime is a String and is not parsed here.
         */
        public String createTime;
        /**
         * This single photo URL is separate from filesOrImages. A record can have one, the other,
         * or both.
         */
        public String photoUrl;
        public List<FilesOrImagesBean> filesOrImages;

        public String getCompanyName() {
            return companyName;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getItem() {
            return item;
        }

        public int getCountPeople() {
            return countPeople;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateName() {
            return createName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public List<FilesOrImagesBean> getFilesOrImages() {
            return filesOrImages;
        }

        /**
         * annexName is for display and annexUrl is the link. Both are Strings and may be null.
         */
        public static class FilesOrImagesBean {
            public String annexName;
            public String annexUrl;

            public String getAnnexName() {
                return annexName;
            }

            public String getAnnexUrl() {
                return annexUrl;
            }
        }
    }
}
