/*
 * Shows one row per top-level house tag, with its name and count, highlighted when selected. Each
 * call to convert fills one recycled row from one DataBean.
 */
package com.meltavel.sc.workorder.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseTagCountRsp;
import com.meltavel.sc.workorder.R;

public class HouseTabListAdapter extends BaseQuickAdapter<HouseTagCountRsp.DataBean, BaseViewHolder> {
    public HouseTabListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, HouseTagCountRsp.DataBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvValue = holder.getView(R.id.tv_value);

        // any tag mentioning "漏雨" is shown with the short name
        String name = item.getTagName();
        if (name.contains("漏雨")) {
            name = "漏雨";
        }
        TextUtils.filtNullString(tvName,  name);
        // The count is always shown here, unlike the child-tag adapter, so a negative count
        // appears as its number.
        TextUtils.filtNullString(tvValue, String.valueOf(item.getCount()));

        // Both colours are set in each branch because a recycled row keeps whatever colour its
        // last item gave it.
        if (item.isSelect()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            tvValue.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.common_color_99));
            tvValue.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
        }
    }
}
