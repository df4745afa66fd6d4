/*
 * Renders WorkOrderSearchBean items as text chips in a BaseQuickAdapter list. Each chip shows the
 * item's name, and its isBoolean flag chooses between a highlighted style and a gray style.
 */
package com.meltavel.sc.inspection.adpter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.WorkOrderSearchBean;
import com.meltavel.sc.inspection.R;

public class InspectionBusinessLevelAdapter extends BaseQuickAdapter<WorkOrderSearchBean, BaseViewHolder> {

    /**
     * The context is kept only to look up the colors and drawables for the chip styles.
     */
    private Context context;
    public InspectionBusinessLevelAdapter(Context context) {

        super(R.layout.inspection_item_activity_task_work_order_list_search);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkOrderSearchBean item) {
        TextView tvLevelName = helper.getView(R.id.tvLevelName);
        tvLevelName.setText(item.name);
        // Both branches set the text color and the background, so a recycled row never keeps the
        // style of the item it showed before.
        if(item.isBoolean()) {
            tvLevelName.setTextColor(context.getResources().getColor(R.color.common_color_34));
            tvLevelName.setBackground(context.getResources().getDrawable(R.drawable.common_shape_workorder_seach_select_bg));
        }else{
            tvLevelName.setTextColor(context.getResources().getColor(R.color.common_color_gray_66));
            tvLevelName.setBackground(context.getResources().getDrawable(R.drawable.common_shape_workorder_seach_unselect_bg));
        }

    }

}
