/*
 * Binds project entries into a popup picker list by area name. The row is styled from the entry's
 * checked flag.
 */
package com.meltavel.sc.charge.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.charge.R;

public class HousePopWindowVillageListAdapter extends BaseQuickAdapter<ProjectsListRsp.DataBean, BaseViewHolder> {


    public HousePopWindowVillageListAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    public void convert(BaseViewHolder helper, ProjectsListRsp.DataBean item) {
        TextView textView = helper.getView(R.id.tv_name);
        TextUtils.filtNull(textView, item.getAreaName());
        View img_icon = helper.getView(R.id.img_icon);
        // Checked rows get the dark text colour and the check icon; unchecked rows get gray text
        // and no icon. Each branch sets both, so a recycled row never keeps stale styling.
        if (item.isChecked()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            img_icon.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
            img_icon.setVisibility(View.GONE);
        }
    }
}
