/*
 * A flat list of category items, each pairing a string category id with a name. Neither level has
 * setters, so no field can be reassigned through these classes.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class DeviceCategoryListBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String category_id;
        private String name;

        public String getCategory_id() {
            return category_id;
        }

        public String getName() {
            return name;
        }
    }
}
