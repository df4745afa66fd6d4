/*
 * Draws one step of a ticket progress bar per row: a 1-based step number, the state name, a tag
 * and left and right connector views. Each entity's reached and current flags decide which parts
 * show, and because steps are numbered by row position, the list order sets the step order.
 */
package com.meltavel.sc.ui.ticket.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meltavel.sc.R;
import com.meltavel.sc.entity.TicketProgressEntity;
import com.dralavel.library.base.loadMoreRecycler.BaseViewHolder;
import com.dralavel.library.base.loadMoreRecycler.LoadMoreAdapter;

/**
 * 进度
 */
public class TicketProgressAdapter extends LoadMoreAdapter<TicketProgressEntity> {
    public TicketProgressAdapter(Context context) {
        super(context, R.layout.item_progress_ticket);
    }

    @Override
    public void convert(BaseViewHolder holder, TicketProgressEntity entity, int position) {
        TextView position_index=holder.getView(R.id.tv_position);
        TextView position_name=holder.getView(R.id.tv_position_name);
        TextView progress_tag=holder.getView(R.id.tv_progress_tag);
        View left_blue=holder.getView(R.id.tv_left_blue);
        View right_blue=holder.getView(R.id.tv_right_blue);

        // Position is zero-based, so the first row shows "1"; the string concatenation turns the
        // int into text for setText.
        position_index.setText((position+1)+"");
        position_name.setText(entity.getTicketStateName());
        progress_tag.setText(entity.getTicketStateName());

        if(entity.isGoOverProgress()){  //判断是否走过的进度
            position_index.setBackgroundResource(R.drawable.blue_circle_progress_bg);
            left_blue.setVisibility(View.VISIBLE);
            position_name.setVisibility(View.VISIBLE);
            // Example: with four steps where the third is current and not DONE, rows 1 and 2 show
            // both connectors, row 3 shows its left connector and tag but no right connector, and
            // row 4 is grey.
            if(entity.isCurrentProgree()){
                progress_tag.setVisibility(View.VISIBLE);
                // A current step in state DONE also draws its right connector, so the bar
                // continues through it.
                if(entity.getTicketState().equals("DONE")){
                    right_blue.setVisibility(View.VISIBLE);
                }else{
                    right_blue.setVisibility(View.GONE);
                }
            }else{
                progress_tag.setVisibility(View.INVISIBLE);
                right_blue.setVisibility(View.VISIBLE);
            }

        }else{
            left_blue.setVisibility(View.GONE);
            right_blue.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the space of the name and tag, so unreached rows
            // keep the same layout as reached ones.
            position_name.setVisibility(View.INVISIBLE);
            progress_tag.setVisibility(View.INVISIBLE);
            position_index.setBackgroundResource(R.drawable.gray_circle_progress_bg);
        }

    }


}
