/*
 * Posted after the list's width changes, it copies the flow manager's measured view height into
 * the list's layout params so that the height follows the new width.
 */
package com.meltavel.sc.inspection.activity.maintenance;

import android.widget.RelativeLayout;

class HeightSyncRunnable implements Runnable {
    private final ItemWidthAdjuster itemWidthAdjuster;
    private final RelativeLayout.LayoutParams layoutParams;

    HeightSyncRunnable(ItemWidthAdjuster itemWidthAdjuster, RelativeLayout.LayoutParams layoutParams) {
        this.itemWidthAdjuster = itemWidthAdjuster;
        this.layoutParams = layoutParams;
    }

    @Override
    public void run() {
        layoutParams.height = itemWidthAdjuster.manager.getViewHeight();
        itemWidthAdjuster.view.setLayoutParams(layoutParams);
    }
}
