/*
 * Holds one make-up clock-in application. It carries the application and approval identifiers, the
 * applicant's company and name, the applicant's departments with their posts, whether the punch
 * was made in the field and where, the remark, the requested time and the linked record id. Every
 * field is exposed through a getter only.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Describe: 补卡申请详情--响应 (GET office/api/clock-fill-card/detail/{id})
 */
public class AttendanceApplyDetailRsp extends BaseCommonBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String applyId;
        public String approvalNo;
        public String approvalStatus;
        public String companyName;
        public String createName;
        /**
         * Each entry pairs one department name with the list of post names held in that
         * department, so one applicant can appear with several departments.
         */
        public List<DepartmentPostInfoVosBean> departmentPostInfoVos;
        /**
         * The getter is isIsFieldPunch, built from the whole field name. Keep the field and the
         * getter in step if either is renamed.
         */
        public boolean isFieldPunch;
        public String fieldPunchAddress;
        public String fillCardRemark;
        /**
         * A long that reads as 0 when absent, so check for 0 before formatting it as a time.
         */
        public long fillCardTime;
        /**
         * recordId is an int, while applyId and approvalNo are Strings, so the two kinds of id are
         * not interchangeable.
         */
        public int recordId;

        public String getApplyId() {
            return applyId;
        }

        public String getApprovalNo() {
            return approvalNo;
        }

        public String getApprovalStatus() {
            return approvalStatus;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCreateName() {
            return createName;
        }

        public List<DepartmentPostInfoVosBean> getDepartmentPostInfoVos() {
            return departmentPostInfoVos;
        }

        public boolean isIsFieldPunch() {
            return isFieldPunch;
        }

        public String getFieldPunchAddress() {
            return fieldPunchAddress;
        }

        public String getFillCardRemark() {
            return fillCardRemark;
        }

        public long getFillCardTime() {
            return fillCardTime;
        }

        public int getRecordId() {
            return recordId;
        }

        public static class DepartmentPostInfoVosBean {
            public String departmentName;
            public List<String> postNames;

            public String getDepartmentName() {
                return departmentName;
            }

            public List<String> getPostNames() {
                return postNames;
            }
        }
    }
}
