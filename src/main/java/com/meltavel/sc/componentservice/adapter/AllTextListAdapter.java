/*
 * Binds each TestBean's content into a list row's name text and colors the row by its selection
 * state, so toggling isSelect and refreshing the adapter re-colors the row.
 */
package com.meltavel.sc.componentservice.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.componentservice.R;

public class AllTextListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

    public AllTextListAdapter() {
        super(R.layout.dialog_all_text_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, final TestBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextUtils.filtNullString(tv_name, item.getContent());
        // Both branches set a color because a recycled row would otherwise keep the color of the
        // item it last showed.
        if (item.isSelect()) {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
        }
    }
}
