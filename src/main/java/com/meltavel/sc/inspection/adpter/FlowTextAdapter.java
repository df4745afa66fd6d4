/*
 * Shows text chips whose background and text colour follow each TestBean's selected flag: blue
 * when selected, grey otherwise. Colours are read from the Activity's resources, so the Activity
 * passed in must stay valid while the list is shown.
 */
package com.meltavel.sc.inspection.adpter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.inspection.R;

/**
 * @Description :选择列表
 */

public class FlowTextAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public final Activity activity;

    public FlowTextAdapter(Activity activity) {
        super(R.layout.inspection_flow_text_item);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, TestBean item) {
        TextView tvConstent = baseViewHolder.getView(R.id.tv_constent);

        // Both branches set the same text and differ only in background and colour, so a recycled
        // chip never keeps the other state's look.
        if (item.isSelect()) {
            baseViewHolder.getView(R.id.item_cl).setBackgroundResource(R.drawable.common_shape_blue_radius2_bg);
            TextUtils.filtNull(tvConstent, item.getContent());
            tvConstent.setTextColor(activity.getResources().getColor(R.color.common_color_34));
        }else{
            baseViewHolder.getView(R.id.item_cl).setBackgroundResource(R.drawable.common_shape_gray_bb_radius2_bg);
            TextUtils.filtNull(tvConstent, item.getContent());
            tvConstent.setTextColor(activity.getResources().getColor(R.color.common_color_gray_66));
        }
    }

}
