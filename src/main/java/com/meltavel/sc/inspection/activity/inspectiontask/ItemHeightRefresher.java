/*
 * Runs after FlowWidthAdjuster's narrow branch has set the list to getAllWidth(). It reads the
 * manager's getViewHeight() again and writes it into the shared layout params, so the row height
 * follows the new width.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.widget.RelativeLayout;

public class ItemHeightRefresher implements Runnable {
    public final FlowWidthAdjuster widthAdjuster;
    public final RelativeLayout.LayoutParams params;

    public ItemHeightRefresher(FlowWidthAdjuster widthAdjuster, RelativeLayout.LayoutParams params) {
        this.widthAdjuster = widthAdjuster;
        this.params = params;
    }

    @Override
    public void run() {
        params.height = widthAdjuster.manager.getViewHeight();
        widthAdjuster.view.setLayoutParams(params);
    }
}
