package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import java.io.Serializable;
import java.util.List;

/**
 * The projects (communities) whose doors the user may open; the access screen lists them on the
 * left and marks the chosen one.
 */
public class AccessProjectBean implements Serializable {
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable {
        public String project_id;
        public String name;
        public String type;
        /** Screen state: the project chosen in the list. */
        public boolean areaChecked;

        public String getProject_id() {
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
