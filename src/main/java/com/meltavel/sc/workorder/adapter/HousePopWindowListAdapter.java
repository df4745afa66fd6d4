package com.meltavel.sc.workorder.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.workorder.R;

/**
 * Floor choice rows show "area-floorNo" followed by floorName, e.g. "A", "3", "F" gives "A-3F".
 * A missing floor number is left out; the area and floor names must be non-null for String.concat.
 */
public class HousePopWindowListAdapter extends BaseQuickAdapter<ProjectsListRsp.DataBean.FloorInfoListBean, BaseViewHolder> {
    public HousePopWindowListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, final ProjectsListRsp.DataBean.FloorInfoListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextUtils.filtNull( tvName,item.getAreaPositionName().concat("-").concat(TextUtils.filtNullString(item.getFloorNo())).concat(item.getFloorName()));

        //是否选中
        View imgIcon = helper.getView(R.id.img_icon);
        // A checked floor is highlighted and shows the icon. Both branches run because holders are
        // recycled.
        if (item.isChecked()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            imgIcon.setVisibility(View.VISIBLE);
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
            imgIcon.setVisibility(View.GONE);
        }
    }
}
