/*
 * Binds TestBean entries as title and value tiles, using content for the title and date for the
 * value, and shows the enter arrow only on items marked selected.
 */
package com.meltavel.sc.homecomponent.adapter;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.homecomponent.R;

public class BigDataTopViewAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public BigDataTopViewAdapter() {
        super(R.layout.home_fragment_big_data_top_view_item);
    }

    @Override
    public void convert(BaseViewHolder helper, TestBean item) {
        TextView tv_title = helper.getView(R.id.tv_title_namee);
        TextView tv_value = helper.getView(R.id.tv_value);
        ImageView iv_enter = helper.getView(R.id.iv_enter);


        tv_title.setText(item.getContent());
        tv_value.setText(item.getDate());
        if (item.isSelect()) {
            iv_enter.setVisibility(VISIBLE);
        } else {
            // INVISIBLE instead of GONE keeps the arrow's space, so selected and unselected tiles
            // keep the same layout.
            iv_enter.setVisibility(INVISIBLE);
        }
    }
}
