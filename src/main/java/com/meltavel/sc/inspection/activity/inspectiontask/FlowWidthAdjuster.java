/*
 * Resizes one device row after layout so that its left title TextView and the RecyclerView of tag
 * chips share the row, choosing widths from two values the FlowLayoutRightManager reports,
 * getWidth() and getAllWidth(). When run, it picks one of three branches. The first two set both
 * widths, request layout and post a follow-up Runnable (ItemHeightUpdater or ItemHeightRefresher).
 * That Runnable later copies getViewHeight() into the same RelativeLayout.LayoutParams object this
 * class changed. The third branch sets that height at once and leaves the widths as they are.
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

public class FlowWidthAdjuster implements Runnable {
    public final DeviceDetailAdapter deviceAdapter;
    public final RecyclerView view;
    public final FlowLayoutRightManager manager;
    public final RecyclerViewHolder holder;

    public FlowWidthAdjuster(DeviceDetailAdapter deviceAdapter, RecyclerView view, 
                               FlowLayoutRightManager manager, RecyclerViewHolder holder) {
        this.deviceAdapter = deviceAdapter;
        this.view = view;
        this.manager = manager;
        this.holder = holder;
    }

    @Override
    public void run() {
        // The cast throws ClassCastException unless the RecyclerView's params are
        // RelativeLayout.LayoutParams; this same object is passed on to the posted runnables.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Wide case: getWidth() is under the 20 dip2px threshold while getAllWidth() reaches 220,
        // so the title is fixed at 100 and the chip list is capped at 220.
        if (manager.getWidth() < Utildp.dip2px(deviceAdapter.getBaseContext(), 20.0F) &&
                manager.getAllWidth() >= Utildp.dip2px(deviceAdapter.getParentContext(), 220.0F)) {
            // 根据条件动态修改左侧title的宽度
            TextView content = holder.getTextView(R.id.tv_inspection_item_device_left);
            // The title's params must be LinearLayout.LayoutParams, or the cast throws.
            LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) content.getLayoutParams();
            leftLayoutParams.width = Utildp.dip2px(deviceAdapter.getAdapterContext(), 100.0F);
            content.setLayoutParams(leftLayoutParams);
            content.requestLayout();
            // 动态修改右侧流式布局的宽度
            layoutParams.width = Utildp.dip2px(deviceAdapter.getActivityContext(), 220.0F);
            view.setLayoutParams(layoutParams);
            view.requestLayout();

            // 等待流式布局的标签文字成行后再次设置其高度
            view.post(new ItemHeightUpdater(this, layoutParams));
        } else if (manager.getWidth() < Utildp.dip2px(deviceAdapter.getHostContext(), 20.0F) &&
                manager.getAllWidth() < Utildp.dip2px(deviceAdapter.getViewContext(), 220.0F)) {
            // 根据条件动态修改左侧title的宽度
            TextView content = holder.getTextView(R.id.tv_inspection_item_device_left);
            LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) content.getLayoutParams();
            // The title takes whatever the chip list leaves of 320; for example, if dip2px gives
            // 960 for 320 and getAllWidth() is 300, the title gets 660 and the list 300.
            leftLayoutParams.width = Utildp.dip2px(deviceAdapter.getRootContext(), 320.0F) - manager.getAllWidth();
            content.setLayoutParams(leftLayoutParams);
            content.requestLayout();
            // 动态修改右侧流式布局的宽度
            layoutParams.width = manager.getAllWidth();
            view.setLayoutParams(layoutParams);
            view.requestLayout();

            // 等待流式布局的标签文字成行后再次设置其高度
            view.post(new ItemHeightRefresher(this, layoutParams));
        } else {
            // 直接按流式布局的高度设置
            layoutParams.height = manager.getViewHeight();
            // Any case with getWidth() at or above the 20 threshold lands here; widths are
            // untouched and nothing is posted.
            view.setLayoutParams(layoutParams);
        }
    }
}
