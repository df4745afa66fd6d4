/*
 * RecyclerView adapter that draws one LocalReginGroupBean per row. An arrow marks the selected
 * row, an icon shows the region type, and a count shows how many of the row's regions are
 * implemented out of its total.
 */
package com.meltavel.sc.ui.travelrecord;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.R;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.LocalReginGroupBean;

public class RegionGroupChildItemAdapter extends BaseQuickAdapter<LocalReginGroupBean, BaseViewHolder> {
    public Context context;

    public RegionGroupChildItemAdapter(Context context) {
        super(R.layout.item_child_activity_select_area);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, LocalReginGroupBean item) {
        TextView tvAreanName = helper.getView(R.id.tvAreanName);
        ImageView ivBg = helper.getView(R.id.ivBg);
        TextView tvIsEffect = helper.getView(R.id.tvIsEffect);
        TextView tvIsEffectNum = helper.getView(R.id.tvIsEffectNum);
        LinearLayout llItem = helper.getView(R.id.llItem);
        ImageView ivArrow = helper.getView(R.id.ivArrow);
        if (item.isSelect()){
            ivArrow.setVisibility(View.VISIBLE);
        }else {
            ivArrow.setVisibility(View.GONE);
        }

        // COMMUNITY and PROJECT each have their own icon; every other type string falls back to
        // the building icon.
        if (item.getControlRegionType().equals("COMMUNITY")) {
            ivBg.setImageResource(R.mipmap.ic_select_area_xiaoqu);
        } else if (item.getControlRegionType().equals("PROJECT")) {
            ivBg.setImageResource(R.mipmap.ic_select_area_xiangmu);
        } else {
            ivBg.setImageResource(R.mipmap.ic_select_area_lou);
        }

        tvAreanName.setText(item.getObjectName());
        tvIsEffectNum.setText(item.getEffectNum()+"/"+item.getRegionTotal());
        // The count uses the primary color only when all regions are implemented and there is at
        // least one. For example, 3/3 is primary, while 2/3 and 0/0 are red.
        if (item.getEffectNum()>0&&item.getEffectNum()==item.getRegionTotal())
        {
            tvIsEffectNum.setTextColor(context.getResources().getColor(R.color.common_colorPrimary));
        }else {
            tvIsEffectNum.setTextColor(context.getResources().getColor(R.color.common_color_red));
        }

    }


}
