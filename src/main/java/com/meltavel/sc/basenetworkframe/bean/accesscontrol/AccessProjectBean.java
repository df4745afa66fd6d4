/*
 * Holds the categories in one serializable bean. Each ItemsBean carries the server's id, name and
 * type plus a local selection flag that only its setter changes.
 */
package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import java.io.Serializable;
import java.util.List;

/**
 * The door categories (projects) of a community, shown as the left list of the door manager.
 */
public class AccessProjectBean implements Serializable {

    /**
     * Null until set. getItems returns this same list, so changes made through it change the bean.
     */
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Serializable itself, because serializing the outer bean also serializes every item in this
     * list.
     */
    public static class ItemsBean implements Serializable {
        public int project_id;
        public String name;
        public String type;
        /** Local only: the category picked in the left list. */
        public boolean areaChecked;

        public int getProject_id() {
            return project_id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public boolean isAreaChecked() {
            return areaChecked;
        }

        public void setAreaChecked(boolean areaChecked) {
            this.areaChecked = areaChecked;
        }
    }
}
