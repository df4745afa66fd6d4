/*
 * Shows removable text chips: tapping a chip's delete icon removes that TestBean from the
 * adapter's data, refreshes the whole list and then reports the removed index to any child click
 * listener.
 */
package com.meltavel.sc.componentservice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.componentservice.R;

public class FlowTextAndDeleteAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    /**
     * Holds the adapter so the inner listener can pass it as the adapter argument of the callback.
     */
    public final FlowTextAndDeleteAdapter self = this;

    public FlowTextAndDeleteAdapter(Context context) {
        super(R.layout.flow_text_and_delete_item);
    }

    @Override
    public void convert(BaseViewHolder helper, final TestBean item) {
        TextView tv_constent = helper.getView(R.id.tv_constent);
        final ImageView iv_delete = helper.getView(R.id.iv_delete);
        TextUtils.filtNull(tv_constent, item.getContent());
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is taken before removal because afterwards indexOf would return -1;
                // with equal duplicates, both calls act on the first match.
                int position = mData.indexOf(item);
                mData.remove(item);
                FlowTextAndDeleteAdapter.this.notifyDataSetChanged();
                // The listener runs after the data has changed, so position names a row that is no
                // longer in mData.
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(self, iv_delete, position);
                }
            }
        });
    }
}
