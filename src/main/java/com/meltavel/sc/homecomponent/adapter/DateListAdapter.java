/*
 * Lists date labels taken from each TestBean's content and styles each one by isSelect. Selected
 * items get common_color_2A77ED text on the corner-r4 solid background, and the others get
 * common_color_33 text on the radius-4 white background.
 */
package com.meltavel.sc.homecomponent.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.homecomponent.R;

public class DateListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public DateListAdapter() {
        super(R.layout.home_item_date_list);
    }

    @Override
    public void convert(BaseViewHolder helper, TestBean item) {
        TextView tv_date = helper.getView(R.id.tv_date);
        tv_date.setText(item.getContent());
        // Both branches set the text color and the background, so a recycled view never keeps the
        // previous item's selection style.
        if(item.isSelect()){
            tv_date.setTextColor(mContext.getResources().getColor(R.color.common_color_2A77ED));
            tv_date.setBackgroundResource(R.drawable.common_shape_corner_r4_solid_397de8_bg);

        }else {
            tv_date.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
            tv_date.setBackgroundResource(R.drawable.common_shape_radius4_white_bg);
        }

    }

}
