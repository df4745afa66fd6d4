/*
 * Shows inspection-plan tabs. An item's isSelect flag picks bold dark text with a visible
 * indicator; otherwise the text is normal and gray, and the indicator is INVISIBLE rather than
 * GONE, so it keeps its space either way.
 */
package com.meltavel.sc.inspection.adpter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.inspection.R;

import java.util.List;

/**
 * <p>文件描述：巡检计划顶部<p>
 */
public class TabListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public TabListAdapter(@Nullable List<TestBean> data) {
        super(R.layout.inspection_item_tab_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TestBean item) {
        TextView tvName = (TextView) helper.getView(R.id.name);
        View view = (View) helper.getView(R.id.view);

        tvName.setText(item.getContent());
        // Selection is read only from the item, so changing tabs means updating the isSelect flags
        // and notifying the adapter so convert runs again.
        if (item.isSelect()) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            view.setVisibility(View.VISIBLE);
            tvName.setTypeface(null, Typeface.BOLD);
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.common_color_99));
            view.setVisibility(View.INVISIBLE);
            tvName.setTypeface(null, Typeface.NORMAL);
        }
    }

}
