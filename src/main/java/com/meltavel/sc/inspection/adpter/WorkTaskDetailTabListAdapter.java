/*
 * Binds tab entries that show a name and a count, and draws both in one highlight color when the
 * entry is selected.
 */
package com.meltavel.sc.inspection.adpter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.inspection.R;

public class WorkTaskDetailTabListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

    public WorkTaskDetailTabListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, TestBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_value = helper.getView(R.id.tv_value);
        tv_name.setText(item.getContent());
        // Appending "" turns the number into a string; passing an int to setText would be read as
        // a string resource id.
        tv_value.setText(item.getNumber() + "");
        // A selected entry uses one color for both texts; an unselected entry uses separate colors
        // for the name and the value.
        if(item.isSelect()){
            tv_name.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            tv_value.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
        }else{
            tv_name.setTextColor(mContext.getResources().getColor(R.color.common_color_99));
            tv_value.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
        }
    }
}
