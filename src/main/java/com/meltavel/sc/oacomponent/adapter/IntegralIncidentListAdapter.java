/*
 * Binds each incident row's event content and its score, suffixed with "分", into two text views
 * through TextUtils.filtNullString.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralIncidentRsp;
import com.meltavel.sc.oacomponent.R;

public class IntegralIncidentListAdapter extends BaseQuickAdapter<IntegralIncidentRsp.ListDataBean, BaseViewHolder> {
    public IntegralIncidentListAdapter() {
        super(R.layout.oa_item_integral_incident);
    }

    @Override
    public void convert(BaseViewHolder helper, IntegralIncidentRsp.ListDataBean item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvNumber = helper.getView(R.id.tv_number);
        TextUtils.filtNullString(tvContent, item.getEventContent());
        // The suffix is appended before the call, so this argument is never null, though a missing
        // score would show as text before "分".
        TextUtils.filtNullString(tvNumber, item.getScore() + "分");
    }
}
