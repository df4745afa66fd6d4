/*
 * Renders each TestBean as a text chip in a list. convert sets the content text, then picks the
 * background and text colour from the item's select flag. The activity given at construction
 * supplies the colour resources, so it must be non-null while rows are bound.
 */
package com.meltavel.sc.charge.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.charge.R;

public class FlowTextAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {


    public final Activity activity;

    /**
     * Uses the module's default chip layout. The two-argument constructor accepts another layout,
     * which still needs the item_cl and tv_constent views that convert looks up.
     */
    public FlowTextAdapter(Activity activity) {
        super(R.layout.charge_flow_text_item);
        this.activity = activity;
    }

    public FlowTextAdapter(Activity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, TestBean item) {
        TextView textView = helper.getView(R.id.tv_constent);
        // Both branches set the text the same way; selected and unselected rows differ only in
        // background and text colour.
        if (item.isSelect()) {
            helper.getView(R.id.item_cl).setBackgroundResource(R.drawable.common_shape_blue_radius2_tran_bg);
            TextUtils.filtNull(textView, item.getContent());
            textView.setTextColor(activity.getResources().getColor(R.color.common_color_34));
        } else {
            helper.getView(R.id.item_cl).setBackgroundResource(R.drawable.charge_shape_radiogroup_gray);
            TextUtils.filtNull(textView, item.getContent());
            textView.setTextColor(activity.getResources().getColor(R.color.common_color_99));
        }
    }
}
