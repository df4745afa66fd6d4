/*
 * Shows each TestBean's content as the text of the single TextView in the oa_text_item layout.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.oacomponent.R;

public class TextListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public TextListAdapter(Context context) {
        super(R.layout.oa_text_item);
    }

    @Override
    public void convert(BaseViewHolder helper, TestBean testBean) {
        TextView text = helper.getView(R.id.text);
        text.setText(testBean.getContent());

    }
}
