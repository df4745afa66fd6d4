/*
 * Shows project items as rows in a left-hand selection column. Each item's areaChecked flag drives
 * its styling: a visible marker, primary-coloured text and a white background when checked, and
 * gray text on the activity background otherwise. Tapping an unchecked row sets its flag, rebinds
 * that row and hands the item to the listener registered through setItemClick. Tapping a row that
 * is already checked does nothing. The adapter only ever sets the flag to true and never clears
 * it.
 */
package com.meltavel.sc.accesscontrolcomponent.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessProjectBean;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 门禁 -- 管理 -- 左边适配器
 */

public class AccessControlManagerLeftAdapter extends BaseRecyclerAdapter<AccessProjectBean.ItemsBean>{
    /**
     * Used only to resolve colour resources during binding and clicks.
     */
    private Context context;
    /**
     * Called without a null check, so setItemClick must run before any unchecked row can be
     * tapped.
     */
    public LeftItemClick itemClickListener ;
    public  AccessControlManagerLeftAdapter(Context context, List<AccessProjectBean.ItemsBean> list) {
        super(context , list);
        this.context = context;
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.accesscontrol_left_item_manager;
    }

    public interface LeftItemClick{
        void leftItemOnClick(AccessProjectBean.ItemsBean item);
    }

    public void setItemClick( LeftItemClick listener){
        this.itemClickListener = listener;
    }

    @Override
    public void bindData(RecyclerViewHolder mHolder, int position, final AccessProjectBean.ItemsBean item) {
          RelativeLayout rl_item  = (RelativeLayout) mHolder.getView(R.id.rl_item);
          View v_selected = mHolder.getView(R.id.v_selected);
          TextView tv_name = mHolder.getTextView(R.id.tv_name);
           if(item.isAreaChecked()){
               v_selected.setVisibility(View.VISIBLE);
               tv_name.setTextColor(context.getResources().getColor(R.color.common_colorPrimary));
               rl_item.setBackgroundColor(context.getResources().getColor(R.color.common_color_white));
           }else{
               v_selected.setVisibility(View.INVISIBLE);
               tv_name.setTextColor(context.getResources().getColor(R.color.common_color_gray_66));
               rl_item.setBackgroundColor(context.getResources().getColor(R.color.common_color_activity_bg));
           }
           tv_name.setText(item.getName());
           rl_item.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // A tap on the row that is already selected is ignored, so the listener fires
                   // once per newly selected item.
                   if(!item.isAreaChecked()){
                       item.setAreaChecked(true);
                       // The rebind applies the checked styling. The position is the one captured
                       // when this row was bound.
                       notifyItemChanged(position);
                       itemClickListener.leftItemOnClick(item);
                       // Sets the white background right away, without waiting for the rebind
                       // queued above.
                       rl_item.setBackgroundColor(context.getResources().getColor(R.color.common_color_white));
                   }
               }
           });
    }
}
