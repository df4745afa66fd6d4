/*
 * Runs after FlowWidthAdjuster's wide branch has capped the list at 220. It then copies the
 * manager's getViewHeight() into the shared layout params and reapplies them, so the row height
 * matches the chips as laid out at that width.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.widget.RelativeLayout;

public class ItemHeightUpdater implements Runnable {
    public final FlowWidthAdjuster widthAdjuster;
    public final RelativeLayout.LayoutParams params;

    public ItemHeightUpdater(FlowWidthAdjuster widthAdjuster, RelativeLayout.LayoutParams params) {
        this.widthAdjuster = widthAdjuster;
        this.params = params;
    }

    @Override
    public void run() {
        params.height = widthAdjuster.manager.getViewHeight();
        widthAdjuster.view.setLayoutParams(params);
    }
}
