/*
 * Lists the last category level in the picker. The items are the nested SubCategories type, and
 * each row shows its last-category name, with colouring from SelectAdapter.
 */
package com.meltavel.sc.ui.ticket.create.workdialog.adapter;

import com.meltavel.sc.ui.ticket.create.mentiondialog.adapter.SelectAdapter;
import com.meltavel.sc.ui.ticket.create.workdialog.entity.CategoryEntity;

import java.util.List;

public class LastCategoryAdapter extends SelectAdapter<CategoryEntity.SubCategories> {

    public LastCategoryAdapter(List<CategoryEntity.SubCategories> items) {
        super(items);
    }

    @Override
    protected String label(CategoryEntity.SubCategories item) {
        return item.getLastCategoryName();
    }
}
