/*
 * Draws a horizontal path of company levels as tabs. Each tab shows its text, every tab but the
 * first shows a leading image, and the last tab gets its own text color. Tapping a tab's name
 * reports that tab's current index through the item-child click listener.
 */
package com.meltavel.sc.inspection.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.inspection.R;

import java.util.List;

/**
 * <p>文件描述：选择公司顶部列表适配器<p>
 */
public class SelectCompanyTabListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public SelectCompanyTabListAdapter() {
        super(R.layout.inspection_item_select_company_tab);
    }

    public static List getTabData(SelectCompanyTabListAdapter adapter) {
        return adapter.mData;
    }

    @Override
    public void convert(BaseViewHolder helper, TestBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvName = helper.getView(R.id.tv_name);

        // Position is found with indexOf on each bind. With three tabs, the first hides its image
        // and the third alone takes common_color_33, while the first two take common_color_34; a
        // single tab is both first and last.
        if (mData.indexOf(item) == 0) {
            ivImg.setVisibility(View.GONE);
        } else {
            ivImg.setVisibility(View.VISIBLE);
        }
        if (mData.indexOf(item) == mData.size() - 1) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
        }else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
        }

        tvName.setText(item.getContent());

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() != null){
                    getOnItemChildClickListener().onItemChildClick(SelectCompanyTabListAdapter.this, tvName, getTabData(SelectCompanyTabListAdapter.this).indexOf(item));
                }
            }
        });

    }
}
