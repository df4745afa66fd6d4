package com.meltavel.sc.ui.ticket.create.mentiondialog;

/**
 * 选择完地址的回调
 */

public interface OnAddressSelectedListener {
    /**
     * Called once an address is chosen. The id and areaid arrive as strings.
     */
    public void onAddressSelected(int type, String id, String areaid, boolean isLock);
}
