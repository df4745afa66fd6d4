/*
 * Shows each text bean's content in a single text view of a fixed item layout, with no selection
 * or click handling of its own.
 */
package com.meltavel.sc.workorder.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.workorder.R;

public class TextListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

    public TextListAdapter(Context mContext) {
        super(R.layout.workorder_text_item);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, TestBean item) {

        TextView textView = viewHolder.getView(R.id.text);
        // The content is set directly, without the null filtering the other adapters use.
        textView.setText(item.getContent());

    }

}
