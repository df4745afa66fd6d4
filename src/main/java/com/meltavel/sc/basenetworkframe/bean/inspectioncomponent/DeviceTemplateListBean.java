/*
 * Lists device templates, with one ListDataBean per template. Each holds a brand id and name, a
 * list of category ids, a list of category names, a numeric id, a name, and two locally held
 * values. Only localIcon and local_check have setters, so they are the only fields a caller can
 * change after the object is built.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class DeviceTemplateListBean {
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        private String brandId;
        private String brandName;
        /**
         * Category ids are Long and category names are String; nothing here ties the two lists to
         * the same length or order.
         */
        private List<Long> categoryIds;
        private List<String> categoryName;
        private int id;
        private String localIcon;
        private String name;
        /**
         * This is a primitive boolean, so a row starts unchecked (false) until setLocal_check is
         * called.
         */
        private boolean local_check;

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public List<Long> getCategoryIds() {
            return categoryIds;
        }

        public List<String> getCategoryName() {
            return categoryName;
        }

        public int getId() {
            return id;
        }

        public String getLocalIcon() {
            return localIcon;
        }

        public String getName() {
            return name;
        }

        public boolean isLocal_check() {
            return local_check;
        }

        public void setLocal_check(boolean local_check) {
            this.local_check = local_check;
        }

        public void setLocalIcon(String localIcon) {
            this.localIcon = localIcon;
        }
    }
}
