/*
 * Shows a list of reasons (减免原因) in which only one can be picked at a time, like a radio group.
 * Each row shows its reason text and a checked or unchecked image taken from the item's own flag.
 * Tapping a row's ll_checked area clears the flag on every item in the list kept from the
 * constructor, sets it on the tapped item, passes that item's id to the listener given to
 * setAbolishItemChecked, and redraws all rows. The listener must be set before the first tap.
 */
package com.meltavel.sc.charge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavel.sc.basenetworkframe.bean.chargecomponent.AbolishListBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AbolishAdapter extends BaseRecyclerAdapter<AbolishListBean.ItemsBean> {
    /**
     * The list handed to the constructor. The tap handler walks it to clear the previous choice,
     * so it must hold the rows being shown.
     */
    private List<AbolishListBean.ItemsBean> items = new ArrayList<>();
    private AbolishItemChecked itemCheckedListener;


    /**
     * @param context    上下文
     * @param listDatas  列表数据
     */
    public AbolishAdapter(Context context, List<AbolishListBean.ItemsBean> listDatas) {
        super(context, listDatas);
        this.items = listDatas;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.charge_custom_item_dialog;
    }

    public void setAbolishItemChecked(AbolishItemChecked itemCheckedListener){
        this.itemCheckedListener = itemCheckedListener;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, final AbolishListBean.ItemsBean item) {
        TextView tvContent = holder.getTextView(R.id.tv_content);
        tvContent.setText(item.getReason());
        ImageView ivChecked = holder.getImageView(R.id.iv_checked);
        if (item.isChecked()) {
            ivChecked.setBackgroundResource(R.drawable.charge_abolish_checked);
        } else {
            ivChecked.setBackgroundResource(R.drawable.chare_abolish_unchecked);
        }

        LinearLayout llChecked = (LinearLayout) holder.getView(R.id.ll_checked);
        llChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (AbolishListBean.ItemsBean item : items) {
                    item.setChecked(false);
                }
                // This is the bound row's item, not the loop variable, which only exists inside
                // the loop.
                item.setChecked(true);
                itemCheckedListener.itemChecked(item.getId());
                // A full redraw is needed because the previous selection can sit in any other row.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 减免原因被选中的item
     */
    public interface  AbolishItemChecked{
        public void itemChecked(int id);
    }


}
