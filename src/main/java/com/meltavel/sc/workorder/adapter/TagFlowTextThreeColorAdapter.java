/*
 * Builds flow-layout tags whose colors come from the bean's type string rather than from a
 * selection state. The content is set first for every tag, then one of three background and text
 * color pairs is picked, so the same bean always renders the same way.
 */
package com.meltavel.sc.workorder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.workorder.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagFlowTextThreeColorAdapter extends TagAdapter<TestBean> {

    public TagFlowTextThreeColorAdapter(List<TestBean> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, TestBean testBean) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workorder_flow_text_small_item, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_constent);


        TextUtils.filtNull(tv, testBean.getContent());
        // The type is compared with the string forms of the arrears and RENT constants. The
        // constant is on the left, so a null type matches neither. Any unmatched type, including
        // null or differently cased text, falls to the gray pair.
        if (BeanEnumUtils.arrears.toString().equals(testBean.getType())) {
            tv.setBackgroundResource(R.drawable.common_shape_red_r2_a80_bg);
            tv.setTextColor(parent.getContext().getResources().getColor(R.color.common_color_ED));
        } else if(BeanEnumUtils.RENT.toString().equals(testBean.getType())){
            tv.setBackgroundResource(R.drawable.common_shape_blue_r2_a80_bg);
            tv.setTextColor(parent.getContext().getResources().getColor(R.color.common_color_34));
        }else{
            tv.setBackgroundResource(R.drawable.common_shape_666666_r2_a80_bg);
            tv.setTextColor(parent.getContext().getResources().getColor(R.color.common_color_gray_66));
        }


        return view;
    }
}
