/*
 * Lists areas in a popup by area name, showing the checked area in common_color_34 with its icon
 * visible, while the others use gray text and no icon.
 */
package com.meltavel.sc.componentservice.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.componentservice.R;

public class PopWindowVillageListAdapter extends BaseQuickAdapter<ProjectsListRsp.DataBean, BaseViewHolder> {

    public PopWindowVillageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, final ProjectsListRsp.DataBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextUtils.filtNull(tv_name, item.getAreaName());
        View img_icon = helper.getView(R.id.img_icon);
        // Checked state comes from the item itself, so changing the selection means updating
        // isChecked on the beans and refreshing the adapter.
        if (item.isChecked()) {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            img_icon.setVisibility(View.VISIBLE);
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
            img_icon.setVisibility(View.GONE);
        }
    }
}
