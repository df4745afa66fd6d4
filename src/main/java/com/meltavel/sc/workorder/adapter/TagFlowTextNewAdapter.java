/*
 * Builds the tag views of a flow layout from text beans, inflating a new small text item on every
 * call and styling it by the bean's select flag. Only the bean, not the position, decides the
 * look, so a selection change needs the bean updated and the tags requested again.
 */
package com.meltavel.sc.workorder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.workorder.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagFlowTextNewAdapter  extends TagAdapter<TestBean> {

    public TagFlowTextNewAdapter(List<TestBean> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, TestBean testBean) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workorder_flow_text_small_item, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_constent);
        // Selected tags get the blue rounded background with common_color_34 text, and others the
        // gray radio-group shape with common_color_99 text. The content is set the same way in
        // both branches.
        if(testBean.isSelect()){

            tv.setBackgroundResource(R.drawable.common_shape_blue_r2_bg);
            TextUtils.filtNull(tv, testBean.getContent());
            tv.setTextColor(parent.getContext().getResources().getColor(R.color.common_color_34));
        }else {
            tv.setBackgroundResource(R.drawable.workorder_shape_radiogroup_gray);
            TextUtils.filtNull(tv, testBean.getContent());
            tv.setTextColor(parent.getContext().getResources().getColor(R.color.common_color_99));
        }

        return view;
    }
}
