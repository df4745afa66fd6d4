/*
 * Posted by FlowLayoutAdjuster after its narrow-list width change. Once that layout pass has run,
 * it writes the manager's view height into the shared params and applies them to the list.
 */
package com.meltavel.sc.inspection.activity.maintenance;

import android.widget.RelativeLayout;

class SecondHeightRunnable implements Runnable {
    private final FlowLayoutAdjuster adjuster;
    private final RelativeLayout.LayoutParams params;

    public SecondHeightRunnable(FlowLayoutAdjuster adjuster, RelativeLayout.LayoutParams params) {
        this.adjuster = adjuster;
        this.params = params;
    }

    @Override
    public void run() {
        int viewHeight = adjuster.manager.getViewHeight();
        // 在这里访问到ViewGroup的最终高度
        params.height = viewHeight;
        adjuster.view.setLayoutParams(params);
    }
}
