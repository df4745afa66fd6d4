/*
 * Holds a list of records with workflow fields, plus an md5 string. Each DataBean row carries
 * audit fields, status codes and workflow fields, mostly as strings, along with two long
 * timestamps. Fields are public and mirrored by pass-through getters and setters. No method checks
 * or converts any value, so an absent key leaves a string null and a long at 0.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

@SuppressWarnings("all")
public class ListByUniqueKeyRsp extends BaseCommonBean {

  /**
   * md5 : 8B017F6BDBB7A422DFCE6FDA4C067895
   */

  public String md5;
  /**
   * Null, not empty, when absent; the getter returns this same list.
   */
  public List<DataBean> data;

  public String getMd5() {
    return md5;
  }

  public List<DataBean> getData() {
    return data;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  public void setData(List<DataBean> data) {
    this.data = data;
  }

  public static class DataBean {
    /**
     * createTime : 1568253534460
     * updateName :
     * createName : 新指标租物部
     * status : 1
     * updateId :
     * groupId : 4
     * createId : 5001
     * deptPostName : 租物部
     * version : 1
     * id : 35
     * updateTime : 1568253534460
     */

    public long createTime;
    public String updateName;
    public String createName;
    /**
     * A String code, so compare it with equals rather than ==.
     */
    public String status;
    //审批启动用户类型（0：管理员  1：客户）
    public String applyUserType;
    public String updateId;
    public String groupId;
    public String createId;
    public String deptPostName;
    /**
     * Kept as a String, so ordering by it compares text: "10" sorts before "9".
     */
    public String version;
    /**
     * Kept as a String even though the sample shows digits, so numeric comparison needs parsing.
     */
    public String id;
    public long updateTime;
    public String tenantId;
    //是否是用户自定义流程	Y 是 N 不是
    public String isCustom;
    //流程启动标识（跳转标识）
    public String workflowId;
    //流程名称
    public String workflowName;
    /**
     * The only snake_case name in this record, kept in its accessors too as getWorkflow_desc and
     * setWorkflow_desc, so renaming it could change the key a mapper matches.
     */
    public String workflow_desc;
    //可使用	Y 使用  N 不使用
    public String inUse;
    //流程图标名称
    public String workflowIco;

    public long getCreateTime() {
      return createTime;
    }

    public String getUpdateName() {
      return updateName;
    }

    public String getCreateName() {
      return createName;
    }

    public String getStatus() {
      return status;
    }

    public String getApplyUserType() {
      return applyUserType;
    }

    public String getUpdateId() {
      return updateId;
    }

    public String getGroupId() {
      return groupId;
    }

    public String getCreateId() {
      return createId;
    }

    public String getDeptPostName() {
      return deptPostName;
    }

    public String getVersion() {
      return version;
    }

    public String getId() {
      return id;
    }

    public long getUpdateTime() {
      return updateTime;
    }

    public String getTenantId() {
      return tenantId;
    }

    public String getIsCustom() {
      return isCustom;
    }

    public String getWorkflowId() {
      return workflowId;
    }

    public String getWorkflowName() {
      return workflowName;
    }

    public String getWorkflow_desc() {
      return workflow_desc;
    }

    public String getInUse() {
      return inUse;
    }

    public String getWorkflowIco() {
      return workflowIco;
    }

    public void setCreateTime(long createTime) {
      this.createTime = createTime;
    }

    public void setUpdateName(String updateName) {
      this.updateName = updateName;
    }

    public void setCreateName(String createName) {
      this.createName = createName;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    public void setApplyUserType(String applyUserType) {
      this.applyUserType = applyUserType;
    }

    public void setUpdateId(String updateId) {
      this.updateId = updateId;
    }

    public void setGroupId(String groupId) {
      this.groupId = groupId;
    }

    public void setCreateId(String createId) {
      this.createId = createId;
    }

    public void setDeptPostName(String deptPostName) {
      this.deptPostName = deptPostName;
    }

    public void setVersion(String version) {
      this.version = version;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setUpdateTime(long updateTime) {
      this.updateTime = updateTime;
    }

    public void setTenantId(String tenantId) {
      this.tenantId = tenantId;
    }

    public void setIsCustom(String isCustom) {
      this.isCustom = isCustom;
    }

    public void setWorkflowId(String workflowId) {
      this.workflowId = workflowId;
    }

    public void setWorkflowName(String workflowName) {
      this.workflowName = workflowName;
    }

    public void setWorkflow_desc(String workflow_desc) {
      this.workflow_desc = workflow_desc;
    }

    public void setInUse(String inUse) {
      this.inUse = inUse;
    }

    public void setWorkflowIco(String workflowIco) {
      this.workflowIco = workflowIco;
    }
  }
}
