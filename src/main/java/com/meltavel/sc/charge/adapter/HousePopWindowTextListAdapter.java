/*
 * Binds floor units into a popup picker list, labelling each with its unit number plus unit name
 * and colouring the text by its checked flag. The check icon is always hidden for these rows, so
 * selection shows only through the text colour.
 */
package com.meltavel.sc.charge.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.charge.R;

public class HousePopWindowTextListAdapter extends BaseQuickAdapter<ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean, BaseViewHolder> {


    public HousePopWindowTextListAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    public void convert(BaseViewHolder helper, ProjectsListRsp.DataBean.FloorInfoListBean.FloorUnitInfoResListBean item) {
        TextView textView = helper.getView(R.id.tv_name);
        // An empty or missing unit number leaves just the unit name. Otherwise number and name are
        // joined with no separator, so "2" and "A" give "2A".
        if (TextUtils.isEmpty(item.getUnitNo())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(textView, item.getUnitName());
        } else {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(textView, item.getUnitNo() + item.getUnitName());
        }
        if (item.isChecked()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_66));
        }
        View img_icon = helper.getView(R.id.img_icon);
        img_icon.setVisibility(View.GONE);
    }
}
