/*
 * Binds floor entries into a popup picker list, each showing its floor number plus floor name. A
 * checked entry gets the dark text colour and a visible check icon; the others get gray text and a
 * hidden icon.
 */
package com.meltavel.sc.charge.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.charge.R;

public class HousePopWindowTowerListAdapter extends BaseQuickAdapter<ProjectsListRsp.DataBean.FloorInfoListBean, BaseViewHolder> {


    public HousePopWindowTowerListAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    public void convert(BaseViewHolder helper, ProjectsListRsp.DataBean.FloorInfoListBean item) {
        TextView textView = helper.getView(R.id.tv_name);
        // The floor number is prefixed only when non-empty; a missing floorName is left out.
        if (TextUtils.isEmpty(item.getFloorNo())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(textView, item.getFloorName());
        } else {
            // Number and name are joined with no separator, so "3" and "B" give "3B".
            // filtNullString keeps a null name out of concat.
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(textView, item.getFloorNo().concat(com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(item.getFloorName())));
        }
        View img_icon = helper.getView(R.id.img_icon);
        // Both colour and icon visibility are set in each branch, because recycled rows otherwise
        // keep the previous item's state.
        if (item.isChecked()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            img_icon.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
            img_icon.setVisibility(View.GONE);
        }
    }
}
