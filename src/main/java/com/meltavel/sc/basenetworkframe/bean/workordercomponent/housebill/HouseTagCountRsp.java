/*
 * Holds a two-level tag list in which each top tag has a count, an id, a name, a select flag and
 * its own sub-tags. Each sub-tag in turn has a count, id, name and select flag. The counts at the
 * two levels are stored as sent and never summed or compared. The select flags default to false
 * and change only through their setters or direct field writes, so each level keeps its own
 * selection.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class HouseTagCountRsp extends BaseCommonBean {

    /**
     * This is null when absent. Order is kept as parsed.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The parent count is not the sum of its sub-tag counts. For example, a parent with count
         * 5 and sub-tags of 2 and 4 is held as is.
         */
        public int count;
        /**
         * This is declared as an ArrayList, so the setter only accepts an ArrayList, and another
         * List must be wrapped before being passed in.
         */
        public ArrayList<DataBean.SubTagListBean> subTagList;
        public String tagId;
        public String tagName;
        /**
         * This is a client-side selection flag, false until set. Setting it does not change the
         * select flag of any sub-tag.
         */
        public boolean select;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public ArrayList<DataBean.SubTagListBean> getSubTagList() {
            return subTagList;
        }

        public void setSubTagList(ArrayList<DataBean.SubTagListBean> subTagList) {
            this.subTagList = subTagList;
        }

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public static class SubTagListBean {
            public int count;
            public String tagId;
            public String tagName;
            /**
             * The sub-tag's flag is separate from its parent's. Selecting a sub-tag leaves the
             * parent's select as it was.
             */
            public boolean select;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getTagId() {
                return tagId;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

        }

    }
}
