/*
 * Holds a list of repair-type items, each with a text type, a name and an int id. Both classes
 * implement Serializable and declare no serialVersionUID, so Java derives one from each class's
 * structure, and adding or renaming members changes it.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import java.io.Serializable;
import java.util.List;

public class RepairTypeListRsp implements Serializable {

    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable {

        public String device_repair_type;
        public String name;
        /**
         * A primitive int, so an item whose id was never set reads 0, the same as a real id of 0.
         */
        public int device_repair_type_id;

        public String getDevice_repair_type() {
            return device_repair_type;
        }

        public void setDevice_repair_type(String device_repair_type) {
            this.device_repair_type = device_repair_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDevice_repair_type_id() {
            return device_repair_type_id;
        }

        public void setDevice_repair_type_id(int device_repair_type_id) {
            this.device_repair_type_id = device_repair_type_id;
        }
    }
}
