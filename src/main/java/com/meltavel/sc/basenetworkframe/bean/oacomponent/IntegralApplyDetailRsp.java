/*
 * Holds one detail record as a tree of plain data objects. The outer class wraps a single DataBean
 * and an md5 string, and DataBean carries scalar fields plus two lists, one of
 * RewardObjectVoListBean entries and one of FileVoListBean entries. Every field is public and also
 * reachable through a getter and setter that read or store it as is, so both routes share the same
 * state. No method validates, copies or defaults a value, so a missing object or list stays null
 * and callers must check before use.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Turns off all compiler warnings for this class and every class nested inside it.
 */
@SuppressWarnings("all")
public class IntegralApplyDetailRsp extends BaseCommonBean {

  /**
   * md5 : 28EDE8D1D3C3BD258B7378434332C426
   */

  public DataBean data;
  /**
   * Stored as the string received; no code here computes it or compares it with the data.
   */
  public String md5;

  public DataBean getData() {
    return data;
  }

  public String getMd5() {
    return md5;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  /**
   * Nested record for the detail itself; its identifiers and times are strings, while pointForm,
   * score and isFile are ints.
   */
  public static class DataBean {
    /**
     * applyTheme : 绿色连接
     * applyUserId : 21
     * areaId : 0
     * areaName : 上海市
     * eventTime : 1597648537000
     * pointEventId : 36
     * pointForm : 0
     * pointTypeId : 1
     * pointTypeName : 好的行为
     * remark : 反馈反馈反馈
     * score : 123
     * rewardObjectVoList : [{"staffId":"21","score":123,"departmentId":"4","areaId":"0","areaName":"上海市"}]
     */

    public String applyTheme;
    public String applyUserId;
    public String applyUserName;
    public String areaId;
    public String areaName;
    public String eventContent;
    /**
     * Kept as a String even though the sample above shows digits, so any date or arithmetic use
     * needs parsing first.
     */
    public String eventTime;

    public String pointEventId;
    /**
     * An int, so a missing value reads as 0 and cannot be told apart from an explicit 0, which is
     * what the sample shows.
     */
    public int pointForm;
    public String pointTypeId;
    public String pointTypeName;
    public String remark;
    public String pointApplyId;
    public String workFlowApplyId;

    /**
     * Separate from the per-entry scores in rewardObjectVoList; nothing here sums the entries or
     * checks them against this value, even though the sample has 123 in both places.
     */
    public int score;

    /**
     * Null, not empty, when the list was never set; the getter hands back this same list, so
     * changes made through it change this bean.
     */
    public List<RewardObjectVoListBean> rewardObjectVoList;

    /**
     * No code links this flag to fileVoList, so a caller cannot assume the list is filled when the
     * flag is set, or empty when it is not.
     */
    public int isFile;
    public List<FileVoListBean> fileVoList;

    public String getApplyTheme() {
      return applyTheme;
    }

    public String getApplyUserId() {
      return applyUserId;
    }

    public String getApplyUserName() {
      return applyUserName;
    }

    public String getAreaId() {
      return areaId;
    }

    public String getAreaName() {
      return areaName;
    }

    public String getEventContent() {
      return eventContent;
    }

    public String getEventTime() {
      return eventTime;
    }

    public String getPointEventId() {
      return pointEventId;
    }

    public int getPointForm() {
      return pointForm;
    }

    public String getPointTypeId() {
      return pointTypeId;
    }

    public String getPointTypeName() {
      return pointTypeName;
    }

    public String getRemark() {
      return remark;
    }

    public String getPointApplyId() {
      return pointApplyId;
    }

    public String getWorkFlowApplyId() {
      return workFlowApplyId;
    }

    public int getScore() {
      return score;
    }

    public List<RewardObjectVoListBean> getRewardObjectVoList() {
      return rewardObjectVoList;
    }

    public int getIsFile() {
      return isFile;
    }

    public List<FileVoListBean> getFileVoList() {
      return fileVoList;
    }

    public void setApplyTheme(String applyTheme) {
      this.applyTheme = applyTheme;
    }

    public void setApplyUserId(String applyUserId) {
      this.applyUserId = applyUserId;
    }

    public void setApplyUserName(String applyUserName) {
      this.applyUserName = applyUserName;
    }

    public void setAreaId(String areaId) {
      this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
      this.areaName = areaName;
    }

    public void setEventContent(String eventContent) {
      this.eventContent = eventContent;
    }

    public void setEventTime(String eventTime) {
      this.eventTime = eventTime;
    }

    public void setPointEventId(String pointEventId) {
      this.pointEventId = pointEventId;
    }

    public void setPointForm(int pointForm) {
      this.pointForm = pointForm;
    }

    public void setPointTypeId(String pointTypeId) {
      this.pointTypeId = pointTypeId;
    }

    public void setPointTypeName(String pointTypeName) {
      this.pointTypeName = pointTypeName;
    }

    public void setRemark(String remark) {
      this.remark = remark;
    }

    public void setPointApplyId(String pointApplyId) {
      this.pointApplyId = pointApplyId;
    }

    public void setWorkFlowApplyId(String workFlowApplyId) {
      this.workFlowApplyId = workFlowApplyId;
    }

    public void setScore(int score) {
      this.score = score;
    }

    public void setRewardObjectVoList(List<RewardObjectVoListBean> rewardObjectVoList) {
      this.rewardObjectVoList = rewardObjectVoList;
    }

    public void setIsFile(int isFile) {
      this.isFile = isFile;
    }

    public void setFileVoList(List<FileVoListBean> fileVoList) {
      this.fileVoList = fileVoList;
    }

    /**
     * One attached file entry; the list holding these keeps whatever order it was given.
     */
    public static class FileVoListBean {
      public String fileName;
      public String ossUrl;
      /**
       * Only stored here; nothing sorts fileVoList by it, so a caller that needs that order must
       * sort the list itself.
       */
      public int fileSort;

      public String getFileName() {
        return fileName;
      }

      public String getOssUrl() {
        return ossUrl;
      }

      public int getFileSort() {
        return fileSort;
      }

      public void setFileName(String fileName) {
        this.fileName = fileName;
      }

      public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
      }

      public void setFileSort(int fileSort) {
        this.fileSort = fileSort;
      }
    }

    /**
     * One reward target; its score is its own value, separate from the score on the enclosing
     * DataBean.
     */
    public static class RewardObjectVoListBean   {
      /**
       * staffId : 21
       * score : 123
       * departmentId : 4
       * areaId : 0
       * areaName : 上海市
       */

      public String staffId;
      public int score;
      public String departmentId;
      public String areaId;
      public String areaName;
      public String staffName;
      public String postName;
      /**
       * Holds boxed Integers, so an element may be null, and unboxing a null element into an int
       * throws a NullPointerException.
       */
      public List<Integer> postIdList;

      public String getStaffId() {
        return staffId;
      }

      public int getScore() {
        return score;
      }

      public String getDepartmentId() {
        return departmentId;
      }

      public String getAreaId() {
        return areaId;
      }

      public String getAreaName() {
        return areaName;
      }

      public String getStaffName() {
        return staffName;
      }

      public String getPostName() {
        return postName;
      }

      public List<Integer> getPostIdList() {
        return postIdList;
      }

      public void setStaffId(String staffId) {
        this.staffId = staffId;
      }

      public void setScore(int score) {
        this.score = score;
      }

      public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
      }

      public void setAreaId(String areaId) {
        this.areaId = areaId;
      }

      public void setAreaName(String areaName) {
        this.areaName = areaName;
      }

      public void setStaffName(String staffName) {
        this.staffName = staffName;
      }

      public void setPostName(String postName) {
        this.postName = postName;
      }

      public void setPostIdList(List<Integer> postIdList) {
        this.postIdList = postIdList;
      }
    }
  }
}
