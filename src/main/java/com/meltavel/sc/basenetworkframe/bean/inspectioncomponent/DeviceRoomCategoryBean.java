/*
 * A read-only list of categories, each with a string id and a name. category_list stays null
 * unless code writes the private field directly, so callers must check it.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class DeviceRoomCategoryBean {
    private List<CategoryListBean> category_list;

    public List<CategoryListBean> getCategory_list() {
        return category_list;
    }

    public static class CategoryListBean {
        private String category_id;
        private String category_name;

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }
    }
}
