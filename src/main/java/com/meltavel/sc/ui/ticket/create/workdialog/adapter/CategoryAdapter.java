/*
 * Lists the main ticket categories in the category picker, one row per CategoryEntity showing its
 * category name, with SelectAdapter handling rows and checking.
 */
package com.meltavel.sc.ui.ticket.create.workdialog.adapter;

import com.meltavel.sc.ui.ticket.create.mentiondialog.adapter.SelectAdapter;
import com.meltavel.sc.ui.ticket.create.workdialog.entity.CategoryEntity;

import java.util.List;

public class CategoryAdapter extends SelectAdapter<CategoryEntity> {

    public CategoryAdapter(List<CategoryEntity> items) {
        super(items);
    }

    @Override
    protected String label(CategoryEntity item) {
        return item.getCategoryName();
    }
}
