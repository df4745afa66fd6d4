/*
 * Pairs a reference to either a DepartmentTreeRsp sub-department or a top-level user account with
 * a flag, letting both kinds share one element type. Every type it refers to is Serializable, so
 * the pair can be serialized whole.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import java.io.Serializable;

/**
 * A second-level row of the department tree: either a sub-department or a user of the department, told apart by subDepartment.
 */
public class DepartmentTreeSecondBean implements Serializable {
    private DepartmentTreeRsp.DataBean.SubDepartmentListBean subDepartmentListBean;
    private DepartmentTreeRsp.DataBean.UserAccountItemsBean userAccountItemsBean;
    /**
     * Nothing ties the flag to which reference is set. It defaults to false and both references to
     * null, so callers must set a matching pair themselves.
     */
    private boolean subDepartment;

    public DepartmentTreeRsp.DataBean.SubDepartmentListBean getSubDepartmentListBean() {
        return subDepartmentListBean;
    }

    public void setSubDepartmentListBean(DepartmentTreeRsp.DataBean.SubDepartmentListBean subDepartmentListBean) {
        this.subDepartmentListBean = subDepartmentListBean;
    }

    public DepartmentTreeRsp.DataBean.UserAccountItemsBean getUserAccountItemsBean() {
        return userAccountItemsBean;
    }

    public void setUserAccountItemsBean(DepartmentTreeRsp.DataBean.UserAccountItemsBean userAccountItemsBean) {
        this.userAccountItemsBean = userAccountItemsBean;
    }

    public boolean isSubDepartment() {
        return subDepartment;
    }

    public void setSubDepartment(boolean subDepartment) {
        this.subDepartment = subDepartment;
    }
}
