/*
 * Groups access-region entries into titled sections: the outer list holds ItemsBeanX sections,
 * each with a title, a title_index and its own list of AccessRegionsBean.ItemsBean entries.
 * Sections carry their own pair of selection flags, stored apart from the entries' flags, so
 * setting a section's cheked leaves its entries unchanged.
 */
package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import java.io.Serializable;
import java.util.List;

public class AccessRegionsListBean  implements Serializable {

    public List<ItemsBeanX> items;

    public List<ItemsBeanX> getItems() {
        return items;
    }

    public void setItems(List<ItemsBeanX> items) {
        this.items = items;
    }

    public static class ItemsBeanX {

        public String title;
        public String title_index;
        /**
         * Entries reuse AccessRegionsBean.ItemsBean, so its equals governs searches in this list.
         * The list is stored and returned by reference.
         */
        public List<AccessRegionsBean.ItemsBean> items;

        public List<AccessRegionsBean.ItemsBean> getItems() {
            return items;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_index() {
            return title_index;
        }

        public void setItems(List<AccessRegionsBean.ItemsBean> items) {
            this.items = items;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle_index(String title_index) {
            this.title_index = title_index;
        }

        public boolean cheked;
        public boolean checkedIconShow;

        public boolean isCheked() {
            return cheked;
        }

        public void setCheked(boolean cheked) {
            this.cheked = cheked;
        }

        public boolean isCheckedIconShow() {
            return checkedIconShow;
        }

        public void setCheckedIconShow(boolean checkedIconShow) {
            this.checkedIconShow = checkedIconShow;
        }
    }
}
