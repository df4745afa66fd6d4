/*
 * Binds each TestBean's content string to the single text view of a charge_text_item row.
 */
package com.meltavel.sc.charge.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.charge.R;

public class TextListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public TextListAdapter(Context context) {
        super(R.layout.charge_text_item);
    }

    @Override
    public void convert(BaseViewHolder helper, TestBean item) {
        ((TextView)helper.getView(R.id.text)).setText(item.getContent());
    }
}
