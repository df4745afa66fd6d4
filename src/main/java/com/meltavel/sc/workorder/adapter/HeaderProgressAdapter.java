/*
 * Draws one step of a progress header per HeaderProgressBean, numbering steps from 1 by adapter
 * position and naming each with its ticket state name. Reached steps get a blue circle and both
 * blue connectors, and only the current one also shows the tag icon. Unreached steps get a gray
 * circle, with the blue connectors and the tag hidden.
 */
package com.meltavel.sc.workorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.HeaderProgressBean;
import com.meltavel.sc.workorder.R;

public class HeaderProgressAdapter extends BaseQuickAdapter<HeaderProgressBean, BaseViewHolder> {

    public HeaderProgressAdapter() {
        super(R.layout.workorder_activity_task_detail_header_progress);
    }

    @Override
    public void convert(BaseViewHolder holder, HeaderProgressBean item) {
        ImageView ivProgressTag = holder.getView(R.id.ivProgressTag);
        holder.getView(R.id.tvRightGray);
        holder.getView(R.id.viewLeftGray);
        View viewLeftBlue = holder.getView(R.id.viewLeftBlue);
        View viewRightBlue = holder.getView(R.id.viewRightBlue);
        TextView tvPosition = holder.getView(R.id.tv_position);
        TextView tvPositionName = holder.getView(R.id.tv_position_name);
        // getAdapterPosition is zero-based, so the first row reads "1".
        tvPosition.setText(String.valueOf(holder.getAdapterPosition()+1));
        tvPositionName.setText(item.getTicketStateName());
        if(item.isGoOverProgress()){
            tvPosition.setBackgroundResource(R.drawable.workorder_shape_blue_circle_progress_bg);
            viewLeftBlue.setVisibility(View.VISIBLE);
            if(item.isCurrentProgree()){
                viewRightBlue.setVisibility(View.VISIBLE);
                ivProgressTag.setVisibility(View.VISIBLE);
            }else{
                viewRightBlue.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the tag's space, so reached steps stay aligned
                // with the current one.
                ivProgressTag.setVisibility(View.INVISIBLE);
            }
        }else{
            viewLeftBlue.setVisibility(View.GONE);
            viewRightBlue.setVisibility(View.GONE);
            ivProgressTag.setVisibility(View.INVISIBLE);
            tvPosition.setBackgroundResource(R.drawable.workorder_gray_circle_progress_bg);
        }
    }
}
