/*
 * Wraps one marked person entry from the downloaded check data: a department group entry, a
 * second-level department entry, and a flag saying which of them applies. The setters are
 * independent, and nothing here checks that the flag matches the reference that is filled in.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;

public class QualityChoosePersonBean extends BaseCommonBean {

    /**
     * 人员布标实体
     */
    public DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean.DepartmentGroupListBean departmentGroupListBean;

    /**
     * 是否是二级部门
     */
    public boolean subDepartment;
    /**
     * 二级部门
     */
    public DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean.PersonDataListBeanX subDepartmentListBean;

    public DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean.DepartmentGroupListBean getDepartmentGroupListBean() {
        return departmentGroupListBean;
    }

    public DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean.PersonDataListBeanX getSubDepartmentListBean() {
        return subDepartmentListBean;
    }

    /**
     * False by default, so a fresh bean is not marked as a second-level department until
     * setSubDepartment(true) is called.
     */
    public boolean isSubDepartment() {
        return subDepartment;
    }


    public void setDepartmentGroupListBean(DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean.DepartmentGroupListBean departmentGroupListBean) {
        this.departmentGroupListBean = departmentGroupListBean;
    }

    public void setSubDepartment(boolean subDepartment) {
        this.subDepartment = subDepartment;
    }

    /**
     * Both entry references start null, and setting this one leaves departmentGroupListBean
     * untouched.
     */
    public void setSubDepartmentListBean(DownloadCheckRsp.DataBean.PersonImagesBean.DepartmentsBean.PersonDataListBeanX subDepartmentListBean) {
        this.subDepartmentListBean = subDepartmentListBean;
    }
}
