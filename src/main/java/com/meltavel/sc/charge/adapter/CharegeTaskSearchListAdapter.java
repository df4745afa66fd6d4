/*
 * Charge-task search results, where each row shows only the task's address in tv_name.
 */
package com.meltavel.sc.charge.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskListRsp;
import com.meltavel.sc.charge.R;

public class CharegeTaskSearchListAdapter extends BaseQuickAdapter<ChargeSchemeTaskListRsp.ListData, BaseViewHolder> {
    public CharegeTaskSearchListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, ChargeSchemeTaskListRsp.ListData item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextUtils.filtNull(tv_name,item.getAddress());
    }
}
