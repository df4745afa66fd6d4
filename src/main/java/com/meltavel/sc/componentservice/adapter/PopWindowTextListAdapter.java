/*
 * Lists the units of a floor in a popup, showing the unit number joined to the unit name and
 * coloring checked rows; the icon is hidden on every row.
 */
package com.meltavel.sc.componentservice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.componentservice.R;

public class PopWindowTextListAdapter extends BaseQuickAdapter<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean, BaseViewHolder> {

    public PopWindowTextListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, final ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        // This is Android's TextUtils, while the project's helper is fully qualified; an empty
        // number shows only the name, otherwise number and name are joined, so 3 and A give 3A.
        if (TextUtils.isEmpty(item.getUnitNo())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tv_name, item.getUnitName());
        } else {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tv_name, item.getUnitNo() + item.getUnitName());
        }
        if (item.isChecked()) {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
        } else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
        }
        // The icon is hidden even on checked rows, unlike the tower and village lists, which show
        // it for the checked entry.
        helper.getView(R.id.img_icon).setVisibility(View.GONE);
    }
}
