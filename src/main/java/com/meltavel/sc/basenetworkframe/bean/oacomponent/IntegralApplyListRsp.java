/*
 * Holds one page of a listing: paging counters, a scope string, an md5 string and a list of
 * ListDataBean rows, each row a flat set of fields. All fields are public and mirrored by getters
 * and setters that pass values through unchanged. Nothing checks that the counters agree with each
 * other or with the size of listData.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

@SuppressWarnings("all")
public class IntegralApplyListRsp extends BaseCommonBean {

  public String scope;
  /**
   * These four ints are stored as sent and read 0 when absent. No method derives one from another,
   * so with totalCount 7 and pageSize 100 the caller works out the page count, (7 + 99) / 100 = 1
   * with integer division.
   */
  public int totalPage;
  public int pageIndex;
  public int totalCount;
  public int pageSize;

  /**
   * Null when never set; the getter returns this same list, not a copy.
   */
  public List<ListDataBean> listData;
  public String md5;

  public String getScope() {
    return scope;
  }

  public int getTotalPage() {
    return totalPage;
  }

  public int getPageIndex() {
    return pageIndex;
  }

  public int getTotalCount() {
    return totalCount;
  }

  public int getPageSize() {
    return pageSize;
  }

  public List<ListDataBean> getListData() {
    return listData;
  }

  public String getMd5() {
    return md5;
  }

  public void setScope(String scope) {
    this.scope = scope;
  }

  public void setTotalPage(int totalPage) {
    this.totalPage = totalPage;
  }

  public void setPageIndex(int pageIndex) {
    this.pageIndex = pageIndex;
  }

  public void setTotalCount(int totalCount) {
    this.totalCount = totalCount;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public void setListData(List<ListDataBean> listData) {
    this.listData = listData;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  /**
   * One row of the listing; times and status codes are kept as strings, and total is the only int
   * field.
   */
  public static class ListDataBean {
    /**
     * applyStatus : 1
     * applyTime : 1598683638000
     * createUserId : 1
     * areaName : 上海市
     * areaId : 1
     * pointApplyId : 9
     * total : 6
     * approveNum : 1
     * approveUserId : 21
     * bizName : defaultAudit
     * finishTime : 1598683671000
     */

    public String applyStatus;
    public String applyTime;
    public String approveUserName;
    public String createUserId;
    /**
     * The field name starts with a capital letter while its getter and setter use applyUserName,
     * so which key a JSON mapper matches depends on whether it reads fields or accessors.
     */
    public String ApplyUserName;
    public String areaName;
    public String areaId;
    public String pointApplyId;
    /**
     * An int that reads 0 when absent, unlike approveNum below, which is a String and reads null.
     */
    public int total;
    public String approveNum;
    public String approveUserId;
    public String bizName;
    public String finishTime;

    public String getApplyStatus() {
      return applyStatus;
    }

    public String getApplyTime() {
      return applyTime;
    }

    public String getApproveUserName() {
      return approveUserName;
    }

    public String getCreateUserId() {
      return createUserId;
    }

    public String getApplyUserName() {
      return ApplyUserName;
    }

    public String getAreaName() {
      return areaName;
    }

    public String getAreaId() {
      return areaId;
    }

    public String getPointApplyId() {
      return pointApplyId;
    }

    public int getTotal() {
      return total;
    }

    public String getApproveNum() {
      return approveNum;
    }

    public String getApproveUserId() {
      return approveUserId;
    }

    public String getBizName() {
      return bizName;
    }

    public String getFinishTime() {
      return finishTime;
    }

    public void setApplyStatus(String applyStatus) {
      this.applyStatus = applyStatus;
    }

    public void setApplyTime(String applyTime) {
      this.applyTime = applyTime;
    }

    public void setApproveUserName(String approveUserName) {
      this.approveUserName = approveUserName;
    }

    public void setCreateUserId(String createUserId) {
      this.createUserId = createUserId;
    }

    public void setApplyUserName(String applyUserName) {
      // No this. is needed here because the parameter name differs in case from the field name.
      ApplyUserName = applyUserName;
    }

    public void setAreaName(String areaName) {
      this.areaName = areaName;
    }

    public void setAreaId(String areaId) {
      this.areaId = areaId;
    }

    public void setPointApplyId(String pointApplyId) {
      this.pointApplyId = pointApplyId;
    }

    public void setTotal(int total) {
      this.total = total;
    }

    public void setApproveNum(String approveNum) {
      this.approveNum = approveNum;
    }

    public void setApproveUserId(String approveUserId) {
      this.approveUserId = approveUserId;
    }

    public void setBizName(String bizName) {
      this.bizName = bizName;
    }

    public void setFinishTime(String finishTime) {
      this.finishTime = finishTime;
    }
  }
}
