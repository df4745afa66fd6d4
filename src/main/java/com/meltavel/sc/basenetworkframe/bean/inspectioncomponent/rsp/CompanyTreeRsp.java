/*
 * Extends BaseCommonBean with a list of top-level companies, each with a name, type, id, linked
 * areas and a tree of sub-companies. SubCompanyBean holds a list of itself, so the tree can be any
 * depth. Any walk over it must recurse or iterate, and stop on a null or empty subCompany list.
 * Both levels share CompanyAreaRelationInfoListBean for area links. Top-level entries are
 * read-only, while sub-company nodes have setters that let the tree be edited or marked after
 * loading.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class CompanyTreeRsp extends BaseCommonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<DataBean.CompanyAreaRelationInfoListBean> companyAreaRelationInfoList;
        private String companyName;
        private String companyType;
        private int id;
        private List<DataBean.SubCompanyBean> subCompany;

        public List<DataBean.CompanyAreaRelationInfoListBean> getCompanyAreaRelationInfoList() {
            return companyAreaRelationInfoList;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyType() {
            return companyType;
        }

        public int getId() {
            return id;
        }

        public List<DataBean.SubCompanyBean> getSubCompany() {
            return subCompany;
        }

        public static class CompanyAreaRelationInfoListBean {
            /**
             * areaId and companyId are primitive ints, so missing values read as 0.
             */
            private int areaId;
            private String areaName;
            private int companyId;

            public int getAreaId() {
                return areaId;
            }

            public String getAreaName() {
                return areaName;
            }

            public int getCompanyId() {
                return companyId;
            }
        }

        public static class SubCompanyBean {
            private List<DataBean.CompanyAreaRelationInfoListBean> companyAreaRelationInfoList;
            private String companyName;
            private String companyType;
            /**
             * id is a boxed Integer here but a primitive int at the top level. getId may return
             * null, and assigning that to an int throws NullPointerException, whereas setId(int)
             * always stores a non-null boxed value.
             */
            private Integer id;
            /**
             * parentCompanyId defaults to 0 when not filled, which cannot be told apart from a
             * real id of 0.
             */
            private int parentCompanyId;
            private List<DataBean.SubCompanyBean> subCompany;
            /**
             * select defaults to false and can only be written, not read, through the methods
             * here.
             */
            private boolean select;

            public List<DataBean.CompanyAreaRelationInfoListBean> getCompanyAreaRelationInfoList() {
                return companyAreaRelationInfoList;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getCompanyType() {
                return companyType;
            }

            public void setCompanyType(String companyType) {
                this.companyType = companyType;
            }

            public Integer getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getParentCompanyId() {
                return parentCompanyId;
            }

            public void setParentCompanyId(int parentCompanyId) {
                this.parentCompanyId = parentCompanyId;
            }

            public List<DataBean.SubCompanyBean> getSubCompany() {
                return subCompany;
            }

            public void setSubCompany(List<DataBean.SubCompanyBean> subCompany) {
                this.subCompany = subCompany;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
