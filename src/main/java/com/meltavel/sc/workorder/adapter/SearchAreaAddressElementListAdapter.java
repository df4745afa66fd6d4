/*
 * Binds each floor unit entry into a row with a name label, a text color picked by its checked
 * flag, and a hidden icon.
 */
package com.meltavel.sc.workorder.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.workorder.R;

public class SearchAreaAddressElementListAdapter extends BaseQuickAdapter<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean, BaseViewHolder> {
    public SearchAreaAddressElementListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        // The unit number is prefixed without a separator when present, so number "3" and name "B"
        // give "3B", while an empty or null number shows the name alone.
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
        // The icon is hidden on every row, so the layout passed to the constructor must contain
        // img_icon as well as tv_name.
        helper.getView(R.id.img_icon).setVisibility(View.GONE);
    }

   }
