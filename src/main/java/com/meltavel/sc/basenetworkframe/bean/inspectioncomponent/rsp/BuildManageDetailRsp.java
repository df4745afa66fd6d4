/*
 * Extends BaseCommonBean with one nested data object describing a single build record: status and
 * check fields, dates, household contact and address, a company block, a log of nodes and a list
 * of files. DataBean groups three nested types, which it refers to by their qualified DataBean.X
 * names. BuildCompanyBean holds company and contact text, BuildLogListBean holds each log node,
 * and FileListBean holds each attached file. Most values are read-only once filled. Log nodes have
 * setters, so their content, user and two boolean flags can be changed afterwards.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class BuildManageDetailRsp extends BaseCommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * buildCompany, buildLogList and fileList stay null when not filled, so calling a nested
         * getter on them needs a null check first.
         */
        private DataBean.BuildCompanyBean buildCompany;
        private List<DataBean.BuildLogListBean> buildLogList;
        private String buildStatus;
        private String checkResult;
        private String checkStatus;
        /**
         * startDate and endDate are plain text, so ordering them or doing date arithmetic requires
         * parsing them with a known format first.
         */
        private String endDate;
        private List<DataBean.FileListBean> fileList;
        private String householdName;
        private String phone;
        private String showAddress;
        private String startDate;

        public DataBean.BuildCompanyBean getBuildCompany() {
            return buildCompany;
        }

        public List<DataBean.BuildLogListBean> getBuildLogList() {
            return buildLogList;
        }

        public String getBuildStatus() {
            return buildStatus;
        }

        public String getCheckResult() {
            return checkResult;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getEndDate() {
            return endDate;
        }

        public List<DataBean.FileListBean> getFileList() {
            return fileList;
        }

        public String getHouseholdName() {
            return householdName;
        }

        public String getPhone() {
            return phone;
        }

        public String getShowAddress() {
            return showAddress;
        }

        public String getStartDate() {
            return startDate;
        }

        public static class BuildCompanyBean {
            private String buildContent;
            private String buildRemark;
            private String companyName;
            private String contractName;
            private String contractPhone;

            public String getBuildContent() {
                return buildContent;
            }

            public String getBuildRemark() {
                return buildRemark;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getContractName() {
                return contractName;
            }

            public String getContractPhone() {
                return contractPhone;
            }
        }

        public static class BuildLogListBean {
            private String nodeContent;
            private String nodeTime;
            private String nodeType;
            private String nodeUser;
            /**
             * remark1 has only a getter, unlike nodeContent and nodeUser, which can be replaced
             * after loading.
             */
            private String remark1;
            /**
             * end and showTitle1 default to false when not filled and change only through setEnd
             * and setShowTitle1. Any true value therefore comes from the input or an explicit
             * setter call.
             */
            private boolean end;
            private boolean showTitle1;

            public String getNodeContent() {
                return nodeContent;
            }

            public void setNodeContent(String nodeContent) {
                this.nodeContent = nodeContent;
            }

            public String getNodeTime() {
                return nodeTime;
            }

            public String getNodeType() {
                return nodeType;
            }

            public String getNodeUser() {
                return nodeUser;
            }

            public void setNodeUser(String nodeUser) {
                this.nodeUser = nodeUser;
            }

            public String getRemark1() {
                return remark1;
            }

            public boolean isEnd() {
                return end;
            }

            public void setEnd(boolean end) {
                this.end = end;
            }

            public boolean isShowTitle1() {
                return showTitle1;
            }

            public void setShowTitle1(boolean showTitle1) {
                this.showTitle1 = showTitle1;
            }
        }

        public static class FileListBean {
            /**
             * direction, fileName, fileType and fileUrl are all text with getters only. Nothing
             * here checks that fileUrl is well formed or that fileType matches it.
             */
            private String direction;
            private String fileName;
            private String fileType;
            private String fileUrl;

            public String getDirection() {
                return direction;
            }

            public String getFileName() {
                return fileName;
            }

            public String getFileType() {
                return fileType;
            }

            public String getFileUrl() {
                return fileUrl;
            }
        }
    }
}
