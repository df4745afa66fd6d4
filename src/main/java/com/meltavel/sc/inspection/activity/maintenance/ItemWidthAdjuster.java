/*
 * Sizes a RADIO row after its nested option list is laid out, using the widths reported by
 * FlowLayoutRightManager against limits of 20 dp and 220 dp. When the remaining width is under 20
 * dp, the label is narrowed and the list is given either 220 dp or its full content width. After
 * either change it posts a runnable that copies the manager's view height onto the list. Otherwise
 * only the height is set, directly.
 */
package com.meltavel.sc.inspection.activity.maintenance;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.view.FlowLayoutRightManager;

class ItemWidthAdjuster implements Runnable {
    private final DeviceDetailAdapter deviceDetailAdapter;
    final RecyclerView view;
    final FlowLayoutRightManager manager;
    private final RecyclerViewHolder holder;

    public ItemWidthAdjuster(DeviceDetailAdapter deviceDetailAdapter, RecyclerView view, FlowLayoutRightManager manager, RecyclerViewHolder holder) {
        this.deviceDetailAdapter = deviceDetailAdapter;
        this.view = view;
        this.manager = manager;
        this.holder = holder;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Remaining width under 20 dp with content of at least 220 dp: the label is fixed at 100
        // dp and the list at 220 dp.
        if (manager.getWidth() < Utildp.dip2px(deviceDetailAdapter.getAdapterContext(), 20) && manager.getAllWidth() >= Utildp.dip2px(deviceDetailAdapter.getAdapterContext(), 220)) {
            TextView textView = holder.getTextView(R.id.tv_inspection_item_device_left);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams1.width = Utildp.dip2px(deviceDetailAdapter.getAdapterContext(), 100);
            textView.setLayoutParams(layoutParams1);
            textView.requestLayout();
            layoutParams.width = Utildp.dip2px(deviceDetailAdapter.getAdapterContext(), 220);
            view.setLayoutParams(layoutParams);
            view.requestLayout();
            // The height is set in a later post, so the manager can report the height for the new
            // width.
            view.post(new HeightSyncRunnable(this,layoutParams));
        } else if (manager.getWidth() < Utildp.dip2px(deviceDetailAdapter.getAdapterContext(), 20) && manager.getAllWidth() < Utildp.dip2px(deviceDetailAdapter.getAdapterContext(), 220)) {
            TextView textView = (TextView) holder.getTextView(R.id.tv_inspection_item_device_left);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) textView.getLayoutParams();
            // The label takes whatever is left of 320 dp; for example, a content width equal to
            // 150 dp in pixels leaves the label 170 dp.
            layoutParams1.width = Utildp.dip2px(deviceDetailAdapter.getAdapterContext(), 320) - manager.getAllWidth();
            textView.setLayoutParams(layoutParams1);
            textView.requestLayout();
            layoutParams.width = manager.getAllWidth();
            view.setLayoutParams(layoutParams);
            view.requestLayout();
            view.post(new HeightSyncRunnableCopy(this, layoutParams));
        } else {
            // With enough room left, only the height is synced, and the widths stay as they are.
            layoutParams.height = manager.getViewHeight();
            view.setLayoutParams(layoutParams);
        }
    }
}
