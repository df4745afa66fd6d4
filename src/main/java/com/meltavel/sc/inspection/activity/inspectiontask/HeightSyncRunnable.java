/*
 * Copies the flow layout manager's measured height onto the option list's params.
 * WidthAdjustRunnable posts it after fixing the list width at dip2px(220).
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.widget.RelativeLayout;

public class HeightSyncRunnable implements Runnable {
    public final WidthAdjustRunnable widthRunnable;
    public final RelativeLayout.LayoutParams params;

    public HeightSyncRunnable(WidthAdjustRunnable widthRunnable, RelativeLayout.LayoutParams params) {
        this.widthRunnable = widthRunnable;
        this.params = params;
    }

    @Override
    public void run() {
        params.height = widthRunnable.manager.getViewHeight();
        widthRunnable.view.setLayoutParams(params);
    }
}
