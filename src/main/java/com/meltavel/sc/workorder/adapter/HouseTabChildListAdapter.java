/*
 * Shows one row per sub-tag, with the tag name and an optional count. The row is coloured by
 * whether the tag is selected. Each call to convert fills one recycled row from one
 * SubTagListBean.
 */
package com.meltavel.sc.workorder.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseTagCountRsp;
import com.meltavel.sc.workorder.R;

public class HouseTabChildListAdapter extends BaseQuickAdapter<HouseTagCountRsp.DataBean.SubTagListBean, BaseViewHolder> {
    public HouseTabChildListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, HouseTagCountRsp.DataBean.SubTagListBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvValue = holder.getView(R.id.tv_value);

        TextUtils.filtNullString(tvName, item.getTagName());
        // a negative count means there is no value to show
        if (item.getCount() > -1) {
            TextUtils.filtNullString(tvValue, String.valueOf(item.getCount()));
            tvValue.setVisibility(View.VISIBLE);
        } else {
            tvValue.setVisibility(View.GONE);
        }

        // Both branches set both colours because rows are recycled; setting only one would leave
        // the previous item's colour on the view.
        if (item.isSelect()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            tvValue.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.common_color_99));
            tvValue.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
        }
    }
}
