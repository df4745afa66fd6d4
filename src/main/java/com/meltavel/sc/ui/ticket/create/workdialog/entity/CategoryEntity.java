/*
 * Holds the three-level ticket category tree. A CategoryEntity is a main category, its categories
 * list holds Categories entries that form the second level, and each Categories entry's own
 * categories list holds SubCategories entries that form the last level. The names are shifted by
 * one level, so Categories is the sub level and SubCategories is the last. Each level carries its
 * own id, name and checked flag. Both nested classes are non-static, so every instance is tied to
 * an enclosing CategoryEntity and is serialized with it.
 */
package com.meltavel.sc.ui.ticket.create.workdialog.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A main ticket category with its sub-categories and their last level, as the category list answers.
 */
public class CategoryEntity implements Serializable {
    public String categoryId;
    public String categoryName;
    public boolean mainCategoryChecked;
    /**
     * The second level; each entry carries the list of its own last-level categories.
     */
    public List<Categories> categories;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isMainCategoryChecked() {
        return mainCategoryChecked;
    }

    public void setMainCategoryChecked(boolean mainCategoryChecked) {
        this.mainCategoryChecked = mainCategoryChecked;
    }

    public List<Categories> getCategories() {
        return categories;
    }

    public void setCategories(List<Categories> categories) {
        this.categories = categories;
    }

    public class Categories implements Serializable {
        public String subCategoryId;
        public String subCategoryName;
        public boolean subChecked;
        /**
         * The last level. It has the same field name as the outer list but holds SubCategories.
         */
        public List<SubCategories> categories;

        public String getSubCategoryId() {
            return subCategoryId;
        }

        public void setSubCategoryId(String subCategoryId) {
            this.subCategoryId = subCategoryId;
        }

        public String getSubCategoryName() {
            return subCategoryName;
        }

        public void setSubCategoryName(String subCategoryName) {
            this.subCategoryName = subCategoryName;
        }

        public boolean isSubChecked() {
            return subChecked;
        }

        public void setSubChecked(boolean subChecked) {
            this.subChecked = subChecked;
        }

        public List<SubCategories> getCategories() {
            return categories;
        }

        public void setCategories(List<SubCategories> categories) {
            this.categories = categories;
        }
    }

    /**
     * Declared directly in CategoryEntity rather than inside Categories, so a last-level entry
     * needs a CategoryEntity as its outer instance even though it is reached through a Categories
     * entry.
     */
    public class SubCategories implements Serializable {
        public String lastCategoryId;
        public String lastCategoryName;
        public boolean lastCategoryChecked;

        public String getLastCategoryId() {
            return lastCategoryId;
        }

        public void setLastCategoryId(String lastCategoryId) {
            this.lastCategoryId = lastCategoryId;
        }

        public String getLastCategoryName() {
            return lastCategoryName;
        }

        public void setLastCategoryName(String lastCategoryName) {
            this.lastCategoryName = lastCategoryName;
        }

        public boolean isLastCategoryChecked() {
            return lastCategoryChecked;
        }

        public void setLastCategoryChecked(boolean lastCategoryChecked) {
            this.lastCategoryChecked = lastCategoryChecked;
        }
    }
}
