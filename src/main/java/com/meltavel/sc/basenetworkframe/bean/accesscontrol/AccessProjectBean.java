package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import java.io.Serializable;
import java.util.List;

/**
<<<<<<< HEAD
 * The projects (communities) whose doors the user may open; the access screen lists them on the
 * left and marks the chosen one.
 */
public class AccessProjectBean implements Serializable {
=======
 * The door categories (projects) of a community, shown as the left list of the door manager.
 */
public class AccessProjectBean implements Serializable {

>>>>>>> main
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable {
<<<<<<< HEAD
        public String project_id;
        public String name;
        public String type;
        /** Screen state: the project chosen in the list. */
        public boolean areaChecked;

        public String getProject_id() {
=======
        public int project_id;
        public String name;
        public String type;
        /** Local only: the category picked in the left list. */
        public boolean areaChecked;

        public int getProject_id() {
>>>>>>> main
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
