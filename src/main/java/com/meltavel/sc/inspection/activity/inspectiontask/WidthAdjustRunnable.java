/*
 * Sizes a RADIO row's option list and title after binding, and is posted by bindOfflineData. When
 * the list's current width is below dip2px(20), it sets fixed widths for the title and the list
 * based on the manager's getAllWidth(). It then posts HeightSyncRunnable or AltHeightSyncRunnable,
 * so the manager's height is read after the new width is laid out. Otherwise it only copies the
 * height.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.view.FlowLayoutRightManager;

public class WidthAdjustRunnable implements Runnable {
    public final RecyclerView view;
    public final FlowLayoutRightManager manager;
    public final RecyclerViewHolder holder;

    public WidthAdjustRunnable(DeviceDetailAdapter adapter, RecyclerView view, FlowLayoutRightManager manager, RecyclerViewHolder holder) {
        this.deviceAdapter = adapter;
        this.view = view;
        this.manager = manager;
        this.holder = holder;
    }

    public final DeviceDetailAdapter deviceAdapter;

    @Override
    public void run() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Both branches apply only while the list is narrower than dip2px(20).
        if (manager.getWidth() < Utildp.dip2px(DeviceDetailAdapter.contextForMinWidth(deviceAdapter), 20.0F)) {
            // getAllWidth() at or above dip2px(220): the title is fixed at dip2px(100) and the
            // list at dip2px(220).
            if (manager.getAllWidth() >= Utildp.dip2px(DeviceDetailAdapter.contextForMaxWidth(deviceAdapter), 220.0F)) {
                TextView tv = holder.getTextView(R.id.tv_inspection_item_device_left);
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) tv.getLayoutParams();
                params2.width = Utildp.dip2px(DeviceDetailAdapter.contextForTextWidth(deviceAdapter), 100.0F);
                tv.setLayoutParams(params2);
                tv.requestLayout();
                params.width = Utildp.dip2px(DeviceDetailAdapter.contextForRecyclerWidth(deviceAdapter), 220.0F);
                view.setLayoutParams(params);
                view.requestLayout();
                view.post(new HeightSyncRunnable(this, params));
                return;
            }
        }
        if (manager.getWidth() < Utildp.dip2px(DeviceDetailAdapter.contextForMinWidthAlt(deviceAdapter), 20.0F)) {
            if (manager.getAllWidth() < Utildp.dip2px(DeviceDetailAdapter.contextForMaxWidthAlt(deviceAdapter), 220.0F)) {
                TextView tv = holder.getTextView(R.id.tv_inspection_item_device_left);
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) tv.getLayoutParams();
                // The title takes what is left of dip2px(320) after the list. If that gives 640
                // and getAllWidth() is 300, the title gets 340 and the list 300.
                params2.width = Utildp.dip2px(DeviceDetailAdapter.contextForOffsetWidth(deviceAdapter), 320.0F) - manager.getAllWidth();
                tv.setLayoutParams(params2);
                tv.requestLayout();
                params.width = manager.getAllWidth();
                view.setLayoutParams(params);
                view.requestLayout();
                view.post(new AltHeightSyncRunnable(this, params));
                return;
            }
        }
        // Fallback for a list at least dip2px(20) wide: widths stay unchanged and only the height
        // is copied from the manager.
        params.height = manager.getViewHeight();
        view.setLayoutParams(params);
    }
}
