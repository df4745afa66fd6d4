/*
 * Holds GetCategoryIcon's answer as a list that pairs category ids with icons. No map is built, so
 * a caller finds an icon by scanning the list for its id.
 */
package com.meltavel.smart_sdk.networkframe.bean.fmpbean;

import java.io.Serializable;
import java.util.List;

/**
 * Result of FMP's GetCategoryIcon: one icon per asked category id.
 */
public class IconByCategoryIdBean implements Serializable {
    public List<CategoryIconBean> categoryIcon;

    public List<CategoryIconBean> getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(List<CategoryIconBean> categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public static class CategoryIconBean implements Serializable {
        /**
         * A long, so ids beyond the int range survive; a missing id reads as 0.
         */
        public long categoryId;
        /**
         * Null when the service sends no icon for that id.
         */
        public String icon;

        public long getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(long categoryId) {
            this.categoryId = categoryId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
