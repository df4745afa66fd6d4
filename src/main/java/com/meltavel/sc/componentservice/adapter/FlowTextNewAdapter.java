/*
 * Binds TestBean chips whose background and text color follow the selection flag, with isHideBg
 * clearing the background in either state.
 */
package com.meltavel.sc.componentservice.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.componentservice.R;

public class FlowTextNewAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public final Context context;

    public FlowTextNewAdapter(Context context) {
        super(R.layout.flow_text_new_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, final TestBean item) {
        TextView tv_constent = helper.getView(R.id.tv_constent);
        // Selected chips get the blue translucent shape and common_color_34 text; unselected chips
        // get the gray rounded shape and common_color_99 text.
        if (item.isSelect()) {
            if (item.isHideBg()){
                // Resource id 0 removes the background, so a recycled chip does not keep the
                // previous one.
                helper.getView(R.id.item_cl).setBackgroundResource(0);
            }else {
                helper.getView(R.id.item_cl).setBackgroundResource(R.drawable.common_shape_blue_tran_bg_r2_bg);
            }
            TextUtils.filtNull(tv_constent, item.getContent());
            tv_constent.setTextColor(context.getResources().getColor(R.color.common_color_34));
        } else {
            if (item.isHideBg()){
                helper.getView(R.id.item_cl).setBackgroundResource(0);
            }else {
                helper.getView(R.id.item_cl).setBackgroundResource(R.drawable.common_shape_gray_radius2_tran_bg);
            }
            TextUtils.filtNull(tv_constent, item.getContent());
           tv_constent.setTextColor(context.getResources().getColor(R.color.common_color_99));
        }

    }
}
