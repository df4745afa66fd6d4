/*
 * Holds one page of selectable event entries: paging counters, a scope string, an md5 string and a
 * list of ListDataBean rows. All fields are public with pass-through getters and setters. The
 * paging counters are stored as sent, with no check against the list size.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

@SuppressWarnings("all")
public class IntegralIncidentRsp extends BaseCommonBean {

  /**
   * scope : eqb
   * totalPage : 1
   * pageIndex : 0
   * totalCount : 7
   * pageSize : 100
   * md5 : FF77E2DD46A3F737C534F4094F34AA86
   */

  public String scope;
  /**
   * Ints that read 0 when absent, so in this field a reply that lacks the value looks the same as
   * one that sends pageIndex 0.
   */
  public int totalPage;
  public int pageIndex;
  public int totalCount;
  public int pageSize;

  /**
   * Null, not empty, when absent, so callers must check it before iterating.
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
   * One event entry; several of its int codes are explained by the comments below, and each reads
   * 0 when the value was missing.
   */
  public static class ListDataBean   {
    /**
     * eventContent : 服务态度好
     * pointEventId : 4
     * pointForm : 0
     * pointTypeName : 分组1级待删除（勿动）
     * isFile : 0
     * total : 7
     * isLimit : 0
     */

    public String eventContent;
    public int pointForm;
    public String pointTypeName;
    public int score;
    public int total;
    //得分类型 0:得分 1:不得分 2:减分 3:扣分
    public int scoreType;
    //是否可选
    public int isFile;
    //是否被限制选 0：否 1：是
    public int isLimit;
    //周期内限制次数
    public int limitNum;
    //应用状态：-1：停用(删除)，0：正常，1： 调查问卷(逻辑删除)
    public int status;
    //事件id
    public String pointEventId;
    //事件编码
    public String pointEventSerialNo;
    //适用员工类型 0：公司员工 1：物业企业外包员工 2：供方员工 3：公司员工、物业企业外包员工、供方员工
    public String fitStaffType;

    public String getEventContent() {
      return eventContent;
    }

    public int getPointForm() {
      return pointForm;
    }

    public String getPointTypeName() {
      return pointTypeName;
    }

    public int getScore() {
      return score;
    }

    public int getTotal() {
      return total;
    }

    public int getScoreType() {
      return scoreType;
    }

    public int getIsFile() {
      return isFile;
    }

    public int getIsLimit() {
      return isLimit;
    }

    public int getLimitNum() {
      return limitNum;
    }

    public int getStatus() {
      return status;
    }

    public String getPointEventId() {
      return pointEventId;
    }

    public String getPointEventSerialNo() {
      return pointEventSerialNo;
    }

    public String getFitStaffType() {
      return fitStaffType;
    }

    public void setEventContent(String eventContent) {
      this.eventContent = eventContent;
    }

    public void setPointForm(int pointForm) {
      this.pointForm = pointForm;
    }

    public void setPointTypeName(String pointTypeName) {
      this.pointTypeName = pointTypeName;
    }

    public void setScore(int score) {
      this.score = score;
    }

    public void setTotal(int total) {
      this.total = total;
    }

    public void setScoreType(int scoreType) {
      this.scoreType = scoreType;
    }

    public void setIsFile(int isFile) {
      this.isFile = isFile;
    }

    public void setIsLimit(int isLimit) {
      this.isLimit = isLimit;
    }

    public void setLimitNum(int limitNum) {
      this.limitNum = limitNum;
    }

    public void setStatus(int status) {
      this.status = status;
    }

    public void setPointEventId(String pointEventId) {
      this.pointEventId = pointEventId;
    }

    public void setPointEventSerialNo(String pointEventSerialNo) {
      this.pointEventSerialNo = pointEventSerialNo;
    }

    public void setFitStaffType(String fitStaffType) {
      this.fitStaffType = fitStaffType;
    }
  }
}
