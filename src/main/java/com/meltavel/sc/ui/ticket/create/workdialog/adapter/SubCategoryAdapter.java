/*
 * Lists the second category level in the picker. The items are the nested Categories type, and
 * each row shows its sub-category name, with SelectAdapter colouring the checked row.
 */
package com.meltavel.sc.ui.ticket.create.workdialog.adapter;

import com.meltavel.sc.ui.ticket.create.mentiondialog.adapter.SelectAdapter;
import com.meltavel.sc.ui.ticket.create.workdialog.entity.CategoryEntity;

import java.util.List;

public class SubCategoryAdapter extends SelectAdapter<CategoryEntity.Categories> {

    public SubCategoryAdapter(List<CategoryEntity.Categories> items) {
        super(items);
    }

    @Override
    protected String label(CategoryEntity.Categories item) {
        return item.getSubCategoryName();
    }
}
