/*
 * Lists close reasons for WorkOrderCloseActivity, drawing a selected reason with a blue background
 * and one text colour and an unselected reason with a gray background and another colour.
 */
package com.meltavel.sc.workorder.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderCloseRsp;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderCloseActivity;

public class FlowTextAdapter extends BaseQuickAdapter<WorkOrderCloseRsp.Data, BaseViewHolder> {

    /**
     * Used only to resolve the text colours from resources.
     */
    public final WorkOrderCloseActivity activity;

    public FlowTextAdapter(WorkOrderCloseActivity activity) {
        super(R.layout.workorder_flow_text_item);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, WorkOrderCloseRsp.Data data) {
        TextView tvConstent = holder.getView(R.id.tv_constent);
        // Both branches set the background, text and colour so a recycled view never keeps the
        // previous row's look. A change to isSelect shows only once the row is rebound.
        if (data.isSelect()) {
            holder.getView(R.id.item_cl).setBackgroundResource(R.drawable.workorder_shape_radiogroup_blue);
            TextUtils.filtNull(tvConstent, data.getReason());
            tvConstent.setTextColor(activity.getResources().getColor(R.color.common_color_34));
        } else {
            holder.getView(R.id.item_cl).setBackgroundResource(R.drawable.workorder_shape_radiogroup_gray);
            TextUtils.filtNull(tvConstent, data.getReason());
            tvConstent.setTextColor(activity.getResources().getColor(R.color.common_color_99));
        }
    }
}
