/*
 * Posted from a RADIO row bind, it sizes the option list and the item name after the flow list has
 * been laid out, using the widths and height that FlowLayoutRightManager reports. There are three
 * cases. If the manager width is under the dip2px(20) threshold and the total width reaches the
 * dip2px(220) cap, the name gets dip2px(100) and the list gets the cap. If the width is under the
 * threshold and the total is smaller, the list gets its total width and the name gets the rest of
 * dip2px(320). Otherwise, only the height is copied. The first two cases post a height runnable,
 * because the height is only read after the new width has been laid out.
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

class FlowLayoutAdjuster implements Runnable {
    private final DeviceDetailItemAdapter adapter;
    final RecyclerView view;
    final FlowLayoutRightManager manager;
    private final RecyclerViewHolder holder;

    public FlowLayoutAdjuster(DeviceDetailItemAdapter adapter, RecyclerView recyclerView, FlowLayoutRightManager flowLayoutManager, RecyclerViewHolder holder) {
        this.adapter = adapter;
        this.view = recyclerView;
        this.manager = flowLayoutManager;
        this.holder = holder;
    }

    @Override
    public void run() {
        //需要先计算出宽度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();

        int max_width = Utildp.dip2px(adapter.getItemContext(), 220);
        // Example: if dip2px(220) is 660 and getAllWidth is 900, this branch caps the list at 660
        // and fixes the name at dip2px(100).
        if (manager.getWidth() < Utildp.dip2px(adapter.getItemContext(), 20) && manager.getAllWidth() >= max_width) {
            //左侧100dp + 右侧220dp
            TextView left_name = holder.getTextView(R.id.tv_inspection_item_device_left);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) left_name.getLayoutParams();
            param.width = Utildp.dip2px(adapter.getItemContext(), 100);  //设置当前控件布局的宽度
            left_name.setLayoutParams(param);//将设置好的布局参数应用到控件中
            left_name.requestLayout();
            params.width = max_width;
            view.setLayoutParams(params);
            view.requestLayout();

            // The height is read in a later post, after the requested layout with the new width
            // has run.
            view.post(new FirstHeightRunnable(this, params));

        } else if (manager.getWidth() < Utildp.dip2px(adapter.getItemContext(), 20) && manager.getAllWidth() < Utildp.dip2px(adapter.getItemContext(), 220)) {
            //计算两者间的比例关系
            TextView left_name = holder.getTextView(R.id.tv_inspection_item_device_left);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) left_name.getLayoutParams();
            // Example: a total of 300 with dip2px(320) at 960 gives the name 660, so the name and
            // the list together fill 960.
            param.width = Utildp.dip2px(adapter.getItemContext(), 320) - manager.getAllWidth();  //设置当前控件布局的宽度 320
            left_name.setLayoutParams(param);//将设置好的布局参数应用到控件中
            left_name.requestLayout();


            params.width = manager.getAllWidth();
            view.setLayoutParams(params);
            view.requestLayout();
            view.post(new SecondHeightRunnable(this, params));
        } else {
            // The same params object is reused and only its height changes, so the width stays as
            // the layout set it.
            params.height = manager.getViewHeight();
            view.setLayoutParams(params);
        }
    }
}
