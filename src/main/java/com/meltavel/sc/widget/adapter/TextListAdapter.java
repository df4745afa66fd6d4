/*
 * Supplies a RecyclerView adapter that inflates app_text_item for each TestBean and shows that
 * bean's content in the row's text view.
 */
package com.meltavel.sc.widget.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.R;
import com.meltavel.sc.basenetworkframe.bean.TestBean;

public class TextListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    public TextListAdapter(Context context) {
        super(R.layout.app_text_item);
    }


    @Override
    public void convert(BaseViewHolder helper, TestBean item) {
        TextView textView = helper.getView(R.id.text);
        textView.setText(item.getContent());
    }
}
