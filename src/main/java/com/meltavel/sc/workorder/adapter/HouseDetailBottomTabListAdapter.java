/*
 * Shows a name/value pair per TestBean, with addressName as the label and content as the value,
 * and colors the pair by the item's select flag.
 */
package com.meltavel.sc.workorder.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.workorder.R;

public class HouseDetailBottomTabListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public HouseDetailBottomTabListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, TestBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvValue = helper.getView(R.id.tv_value);
        TextUtils.filtNullString(tvName, item.getAddressName());
        TextUtils.filtNullString(tvValue, String.valueOf(item.getContent()));
        // Selected rows paint both texts common_color_34. Unselected rows give the name
        // common_color_99 and the value common_color_33, so the value stays darker than its label.
        if (item.isSelect()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            tvValue.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.common_color_99));
            tvValue.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
        }
    }

}
