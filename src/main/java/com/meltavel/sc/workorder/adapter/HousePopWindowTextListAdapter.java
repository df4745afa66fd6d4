/*
 * Lists the units of a floor as unitNo followed directly by unitName, so "2" and "U" give "2U".
 * Checked units are colored common_color_34 and all others common_color_gray_66.
 */
package com.meltavel.sc.workorder.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.workorder.R;

public class HousePopWindowTextListAdapter extends BaseQuickAdapter<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean, BaseViewHolder> {

    public HousePopWindowTextListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, final ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextUtils.filtNull(tvName, item.getUnitNo()+item.getUnitName());

        // Only the text color marks the checked unit; the check icon plays no part in this list.
        if (item.isChecked()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
        }
        //选中图标始终隐藏
        View imgIcon = helper.getView(R.id.img_icon);
        imgIcon.setVisibility(View.GONE);
    }
}
