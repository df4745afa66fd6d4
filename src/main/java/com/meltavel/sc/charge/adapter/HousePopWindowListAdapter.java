package com.meltavel.sc.charge.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.charge.R;

public class HousePopWindowListAdapter extends BaseQuickAdapter<ProjectsListRsp.DataBean.FloorInfoListBean, BaseViewHolder> {


    public HousePopWindowListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, ProjectsListRsp.DataBean.FloorInfoListBean item) {
        TextView textView = helper.getView(R.id.tv_name);
        // The label is area position name, "-", floor number and floor name, e.g. "North", "3" and
        // "栋" give "North-3栋". A missing floor number is left out; the other parts must be
        // non-null for String.concat.
        TextUtils.filtNull(textView, item.getAreaPositionName()
                .concat("-")
                .concat(TextUtils.filtNullString(item.getFloorNo()))
                .concat(item.getFloorName()));
        View img_icon = helper.getView(R.id.img_icon);
        // A checked row gets dark text and a visible tick icon. The other rows get gray text with
        // the icon removed.
        if (item.isChecked()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            img_icon.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
            img_icon.setVisibility(View.GONE);
        }
    }
}
