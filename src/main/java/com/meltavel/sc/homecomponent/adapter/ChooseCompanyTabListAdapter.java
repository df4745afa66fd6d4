/*
 * Shows the path chosen through the company tree as a row of tabs, one TestBean per level. The
 * first tab has no leading icon, the last tab uses common_color_33 while the others use
 * common_color_34, and tapping a tab name reports its index to the item-child click listener.
 */
package com.meltavel.sc.homecomponent.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.homecomponent.R;

public class ChooseCompanyTabListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public ChooseCompanyTabListAdapter() {
        super(R.layout.home_item_select_company_tab);
    }

    @Override
    public void convert(BaseViewHolder helper, TestBean item) {

        ImageView iv_img = helper.getView(R.id.iv_img);
        final TextView tv_name = helper.getView(R.id.tv_name);
        // The icon appears before every tab except the first, so with three levels it appears
        // before tabs 1 and 2.
        if(mData.indexOf(item) == 0){
            iv_img.setVisibility(GONE);

        }else {
            iv_img.setVisibility(VISIBLE);
        }

        // 最后一级用深色显示
        if(mData.indexOf(item) == mData.size()-1){
            // With a single item, index 0 is both first and last, so that tab gets no icon and the
            // last-tab color.
            tv_name.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
        }else {
            tv_name.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
        }
        tv_name.setText(item.getContent());

        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getOnItemChildClickListener()!=null){
                    getOnItemChildClickListener().onItemChildClick(ChooseCompanyTabListAdapter.this,tv_name,mData.indexOf(item));
                }
            }
        });

    }
}
