/*
 * Copies the option list's measured height from its flow layout manager onto the RecyclerView's
 * params. WidthAdjustRunnable posts this after narrowing the list to its getAllWidth().
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.widget.RelativeLayout;

public class AltHeightSyncRunnable implements Runnable {
    public final WidthAdjustRunnable widthRunnable;
    public final RelativeLayout.LayoutParams params;

    public AltHeightSyncRunnable(WidthAdjustRunnable widthRunnable, RelativeLayout.LayoutParams params) {
        this.widthRunnable = widthRunnable;
        this.params = params;
    }

    @Override
    public void run() {
        params.height = widthRunnable.manager.getViewHeight();
        widthRunnable.view.setLayoutParams(params);
    }
}
