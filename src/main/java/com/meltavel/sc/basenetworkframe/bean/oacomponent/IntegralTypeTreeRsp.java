/*
 * Holds a tree of point types whose first two levels are typed: a list of DataBean nodes, each
 * with a list of ChildPointTypeTreeVoListBean children. The children's own lists are declared
 * List<?>, so deeper nodes carry no static type. Fields are public with pass-through getters and
 * setters.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

@SuppressWarnings("all")
public class IntegralTypeTreeRsp extends BaseCommonBean {

  public List<DataBean> data;
  public String md5;

  public List<DataBean> getData() {
    return data;
  }

  public String getMd5() {
    return md5;
  }

  public void setData(List<DataBean> data) {
    this.data = data;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  public static class DataBean {
    /**
     * childPointTypeTreeVoList : [{"pointTypeName":"业主行为4级待删除（勿动）","pointTypeId":"26","pointTypeGrade":4}]
     * pointTypeGrade : 3
     * pointTypeId : 25
     * pointTypeName : 业主行为3级待删除（勿动）
     */

    public int pointTypeGrade;
    /**
     * An int here, while IntegralApplyDetailRsp keeps pointTypeId as a String, so matching the two
     * needs a conversion.
     */
    public int pointTypeId;
    public String pointTypeName;
    /**
     * Null when a node has no children key, rather than an empty list.
     */
    public List<ChildPointTypeTreeVoListBean> childPointTypeTreeVoList;

    public List<ChildPointTypeTreeVoListBean> getChildPointTypeTreeVoList() {
      return childPointTypeTreeVoList;
    }

    public int getPointTypeGrade() {
      return pointTypeGrade;
    }

    public int getPointTypeId() {
      return pointTypeId;
    }

    public String getPointTypeName() {
      return pointTypeName;
    }

    public void setChildPointTypeTreeVoList(
        List<ChildPointTypeTreeVoListBean> childPointTypeTreeVoList) {
      this.childPointTypeTreeVoList = childPointTypeTreeVoList;
    }

    public void setPointTypeGrade(int pointTypeGrade) {
      this.pointTypeGrade = pointTypeGrade;
    }

    public void setPointTypeId(int pointTypeId) {
      this.pointTypeId = pointTypeId;
    }

    public void setPointTypeName(String pointTypeName) {
      this.pointTypeName = pointTypeName;
    }

    public static class ChildPointTypeTreeVoListBean {
      /**
       * pointTypeName : 业主行为4级待删除（勿动）
       * pointTypeId : 26
       * pointTypeGrade : 4
       */

      public String pointTypeName;
      public int pointTypeId;
      public int pointTypeGrade;
      /**
       * The element type is unknown at compile time, so reading a grandchild needs a cast or a
       * fresh conversion to a concrete type.
       */
      public List<?> childPointTypeTreeVoList;

      public List<?> getChildPointTypeTreeVoList() {
        return childPointTypeTreeVoList;
      }

      public int getPointTypeGrade() {
        return pointTypeGrade;
      }

      public int getPointTypeId() {
        return pointTypeId;
      }

      public String getPointTypeName() {
        return pointTypeName;
      }

      public void setChildPointTypeTreeVoList(List<?> childPointTypeTreeVoList) {
        this.childPointTypeTreeVoList = childPointTypeTreeVoList;
      }

      public void setPointTypeGrade(int pointTypeGrade) {
        this.pointTypeGrade = pointTypeGrade;
      }

      public void setPointTypeId(int pointTypeId) {
        this.pointTypeId = pointTypeId;
      }

      public void setPointTypeName(String pointTypeName) {
        this.pointTypeName = pointTypeName;
      }
    }
  }
}
