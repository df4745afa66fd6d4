/*
 * Extends BaseCommonBean with a list of posts, each tying a postName to its own id and a
 * departmentId. Both ids are primitive ints, so a missing value reads as 0.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class DepartmentPostListRsp extends BaseCommonBean {
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        private int departmentId;
        private int id;
        private String postName;

        public int getDepartmentId() {
            return departmentId;
        }

        public int getId() {
            return id;
        }

        public String getPostName() {
            return postName;
        }
    }
}
