/*
 * Renders work-order search beans as chips whose text is the bean's name and whose colors and
 * background follow its boolean flag. Selection is kept on the beans, so toggling a flag and
 * refreshing the adapter restyles the chip.
 */
package com.meltavel.sc.workorder.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.WorkOrderSearchBean;
import com.meltavel.sc.workorder.R;

public class WorkOrderBusinessLevelAdapter extends BaseQuickAdapter<WorkOrderSearchBean, BaseViewHolder> {


    /**
     * Used for every color and drawable lookup in convert, so it must be non-null before any row
     * is bound.
     */
    public Context context;

    public WorkOrderBusinessLevelAdapter(Context context) {
        super(R.layout.workorder_item_activity_task_work_order_list_search);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, WorkOrderSearchBean workOrderLevelBean) {
        TextView view = helper.getView(R.id.tvLevelName);
        view.setText(workOrderLevelBean.name);

        if (workOrderLevelBean.isBoolean()) {
            view.setTextColor(context.getResources().getColor(R.color.common_color_34));
            view.setBackground(context.getResources().getDrawable(R.drawable.common_shape_workorder_seach_select_bg));
        } else {
            view.setTextColor(context.getResources().getColor(R.color.common_color_gray_66));
            view.setBackground(context.getResources().getDrawable(R.drawable.common_shape_workorder_seach_unselect_bg));
        }

    }
}
