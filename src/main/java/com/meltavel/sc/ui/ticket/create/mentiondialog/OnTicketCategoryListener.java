package com.meltavel.sc.ui.ticket.create.mentiondialog;

/**
 * 选择完工单类别的回调
 */

public interface OnTicketCategoryListener {
    /**
     * Called once a category is chosen. Both the id and the type arrive as strings.
     */
    public void onTicketCategorySelected(String id, String type);
}
