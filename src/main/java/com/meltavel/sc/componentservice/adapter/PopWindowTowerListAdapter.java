/*
 * Lists floor entries in a popup, labeling each with its floor number and name and marking the
 * checked one with darker text and a visible icon.
 */
package com.meltavel.sc.componentservice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.componentservice.R;

public class PopWindowTowerListAdapter extends BaseQuickAdapter<ProjectsListRsp.DataBean.FloorInfoListBean, BaseViewHolder> {

    public PopWindowTowerListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, final ProjectsListRsp.DataBean.FloorInfoListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        // Without a number only the name is shown; otherwise the name passes through
        // filtNullString before concat, which throws on a null argument.
        if (TextUtils.isEmpty(item.getFloorNo())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tv_name, item.getFloorName());
        } else {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tv_name, item.getFloorNo().concat(com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(item.getFloorName())));
        }

        View img_icon = helper.getView(R.id.img_icon);
        // Both branches set the color and the icon visibility so a recycled row does not keep a
        // previous checked state.
        if (item.isChecked()) {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            img_icon.setVisibility(View.VISIBLE);
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
            img_icon.setVisibility(View.GONE);
        }
    }
}
