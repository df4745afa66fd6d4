/*
 * Shows each TestBean as one row of the fixed left-text layout, putting the item's content into
 * its single text view.
 */
package com.meltavel.sc.workorder.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.workorder.R;

public class LeftTextListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public LeftTextListAdapter(Context context) {
        super(R.layout.workorder_left_text_item);
    }

    @Override
    public void convert(BaseViewHolder helper, TestBean item) {
        TextView textView = helper.getView(R.id.text);

        // The text is set on every bind, so a recycled row always shows the current item's
        // content.
        textView.setText(item.getContent());
    }
}
