package com.meltavel.sc.ui.ticket.create.mentiondialog;

import com.meltavel.sc.ui.ticket.create.workdialog.entity.CategoryEntity;

/**
 * 选择完工单类别的回调
 */

public interface OnTicketCategoryListener {
    /**
     * Called once a category is chosen. Both the id and the type arrive as strings.
     */
    default void onTicketCategorySelected(String id, String type) {
    }

    /** The ticket category dialog's form: the main, sub and last category, each null when not chosen. */
    default void onTicketCategorySelected(CategoryEntity category, CategoryEntity.Categories sub, CategoryEntity.SubCategories last) {
    }
}
