/*
 * Shows each TestBean as a text chip whose look follows its selected flag. convert fills the text
 * the same way in both states, and swaps the background drawable and the text colour between a
 * blue selected style and a gray unselected style. The context passed to the constructor is kept
 * so convert can resolve colour resources.
 */
package com.meltavel.sc.workorder.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.workorder.R;

public class FlowTextNewAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

    public final Context context;

    /**
     * layoutName is the item layout resource; it must contain both item_cl and tv_constent,
     * because convert looks up both.
     */
    public FlowTextNewAdapter(Context context,int layoutName) {
        super(layoutName);
        this.context=context;
    }

    @Override
    public void convert(final BaseViewHolder helper, TestBean item) {
        TextView textView = helper.getView(R.id.tv_constent);
            // Both branches set the background every time, because recycled holders keep whatever
            // style the last item left on them.
            if (item.isSelect()){
                helper.getView(R.id.item_cl).setBackgroundResource(R.drawable.common_shape_blue_r2_bg);
                TextUtils.filtNull(textView,item.getContent());
                textView.setTextColor(context.getResources().getColor(R.color.common_color_34));
            }else{
                helper.getView(R.id.item_cl).setBackgroundResource(R.drawable.workorder_shape_radiogroup_gray);
                TextUtils.filtNull(textView,item.getContent());
                textView.setTextColor(context.getResources().getColor(R.color.common_color_99));
            }
    }
}
