/*
 * Binds each project area entry into a one-line row: the area name, a dark or gray text color
 * depending on its checked flag, and a hidden icon.
 */
package com.meltavel.sc.workorder.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.workorder.R;

public class SearchAreaAddressAreaListAdapter extends BaseQuickAdapter<ProjectsListRsp.DataBean, BaseViewHolder> {
    public SearchAreaAddressAreaListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, ProjectsListRsp.DataBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextUtils.filtNull(tv_name, item.getAreaName());
        // The color is set in both branches, so a recycled row never keeps the color of an item
        // that was checked earlier.
        if (item.isChecked()) {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
        }
        helper.getView(R.id.img_icon).setVisibility(View.GONE);
    }

}
