/*
 * Binds the floor entries of a projects-list response to rows that show a floor label and a check
 * icon. Each item's checked flag alone drives the highlight. To change the selection, update that
 * flag on the data and refresh the adapter.
 */
package com.meltavel.sc.workorder.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.workorder.R;

public class SearchAreaAddressTowerListAdapter extends BaseQuickAdapter<ProjectsListRsp.DataBean.FloorInfoListBean, BaseViewHolder> {

    public SearchAreaAddressTowerListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, ProjectsListRsp.DataBean.FloorInfoListBean item) {
        TextView name = helper.getView(R.id.tv_name);
        // An empty or null floor number shows the name alone. Otherwise the number and name are
        // joined with no separator, so "12" and "A" show as "12A".
        if(TextUtils.isEmpty(item.getFloorNo())){
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(name, item.getFloorName());
        }else {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(name, item.getFloorNo() + item.getFloorName());
        }
        View icon = helper.getView(R.id.img_icon);
        // A checked row gets common_color_34 text and a visible icon. Any other row reverts to
        // gray text with the icon gone, which also resets a recycled holder.
        if (item.isChecked()) {
            name.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            icon.setVisibility(View.VISIBLE);
        } else {
            name.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
            icon.setVisibility(View.GONE);
        }
    }
}
