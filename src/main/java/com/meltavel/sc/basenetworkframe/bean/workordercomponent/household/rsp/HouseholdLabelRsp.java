/*
 * Holds a reply whose data is a list of named groups, each carrying its own list of tags with id,
 * name, color, group id and icon. The data is nested two levels deep: reply, then group, then tag,
 * and nothing here filters or orders the entries.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class HouseholdLabelRsp extends BaseCommonBean {

    /**
     * Declared as ArrayList rather than List, so setData only takes an ArrayList. getData hands
     * back this same object, not a copy, so edits through it change the reply itself.
     */
    public ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public String name;
        public List<TagsBean> tags;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        /**
         * Each tag carries its group id as a primitive int that reads 0 when unset. The parent
         * DataBean has a name but no id field, so the two cannot be matched by id within this
         * class.
         */
        public static class TagsBean {
            public int id;
            public String name;
            public String color;
            public int groupId;
            public String icon;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

        }

    }
}
