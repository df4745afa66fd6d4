/*
 * Binds a legend row: the point view's shape background is recoloured with the item's colour, and
 * the text shows its content.
 */
package com.meltavel.sc.homecomponent.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.homecomponent.R;

public class LegendAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public LegendAdapter() {
        super(R.layout.home_item_legend);
    }

    @Override
    public void convert(BaseViewHolder helper, TestBean item) {
        View v=helper.getView(R.id.point);
        TextView textView=helper.getView(R.id.tv_content);
        // Requires the point view's background to be a GradientDrawable, such as a shape drawable.
        GradientDrawable myGrad = (GradientDrawable)v.getBackground();
        // customData must hold an Integer colour; a null value fails when unboxed.
        myGrad.setColor((Integer) item.getCustomData());
        textView.setText(item.getContent());
    }
}
