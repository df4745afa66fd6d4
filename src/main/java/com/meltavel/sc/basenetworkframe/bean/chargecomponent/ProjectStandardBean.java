/*
 * Models a list of charge standards, each with name, description, cycle, two price strings,
 * validity times, the project it belongs to and a checked flag. The list is typed ArrayList, so
 * callers get index access without casting, and every nested class is static, so items and
 * projects can be built without an enclosing object. Accessors only read or write single fields.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Charge standards of a room; checked marks the standards put on the order.
 */
public class ProjectStandardBean implements Serializable {

    /**
     * Stored as given; not derived from items.size().
     */
    public int total;
    /**
     * getItems returns this same list, so setting checked on its elements changes the items held
     * here; setItems accepts only an ArrayList, so a plain List must be copied into one first.
     */
    public ArrayList<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable {

        /**
         * Primitive int; an unset id reads 0.
         */
        public int id;
        public String standardName;
        public String standardDes;
        public String chargeCycle;
        /**
         * price and priceSingle are both strings; neither is computed from the other here.
         */
        public String price;
        public String priceSingle;
        public String startTime;
        public String endTime;
        /**
         * Null when absent, so reading project.projectName needs a null check first.
         */
        public ProjectBean project;
        /**
         * False until set; setChecked touches only this item, so clearing every selection means
         * walking items and unchecking each one.
         */
        public boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getStandardName() {
            return standardName;
        }

        public void setStandardName(String standardName) {
            this.standardName = standardName;
        }

        public String getStandardDes() {
            return standardDes;
        }

        public void setStandardDes(String standardDes) {
            this.standardDes = standardDes;
        }

        public String getChargeCycle() {
            return chargeCycle;
        }

        public void setChargeCycle(String chargeCycle) {
            this.chargeCycle = chargeCycle;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceSingle() {
            return priceSingle;
        }

        public void setPriceSingle(String priceSingle) {
            this.priceSingle = priceSingle;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public ProjectBean getProject() {
            return project;
        }

        public void setProject(ProjectBean project) {
            this.project = project;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * Its id is an int while OrdersBean.DetailListBean.projectId is a string, so matching a
         * line to a project needs a conversion.
         */
        public static class ProjectBean implements Serializable {

            public int id;
            public String projectName;
            public String description;
            public String projectType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getProjectType() {
                return projectType;
            }

            public void setProjectType(String projectType) {
                this.projectType = projectType;
            }

        }
    }
}
