/*
 * Builds flow-layout tags from text beans like the plain tag adapter, but marks a selected tag
 * with a translucent blue background and white text. A new view is inflated per call, so the look
 * reflects the bean's current select flag each time the layout asks again.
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

public class TagFlowTextNewTranBgAdapter extends TagAdapter<TestBean> {

    public TagFlowTextNewTranBgAdapter(List<TestBean> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, TestBean testBean) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workorder_flow_text_small_item, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_constent);
        if(testBean.isSelect()){

            tv.setBackgroundResource(R.drawable.common_shape_blue_tran_bg_r2_bg);
            TextUtils.filtNull(tv, testBean.getContent());
            tv.setTextColor(parent.getContext().getResources().getColor(R.color.common_color_white));
        }else {
            // Unselected tags share the gray shape and common_color_99 text used by the other flow
            // tag adapter.
            tv.setBackgroundResource(R.drawable.workorder_shape_radiogroup_gray);
            TextUtils.filtNull(tv, testBean.getContent());
            tv.setTextColor(parent.getContext().getResources().getColor(R.color.common_color_99));
        }

        return view;
    }

}
