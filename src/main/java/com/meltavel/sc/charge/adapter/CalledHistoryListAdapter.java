/*
 * Renders collection-reminder history rows: who issued the reminder, its status as display text,
 * and when it was created, formatted as yyyy/MM/dd HH:mm.
 */
package com.meltavel.sc.charge.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.CalledHistoryRsp;
import com.meltavel.sc.charge.R;

/**
 * 催缴历史列表
 */
public class CalledHistoryListAdapter  extends BaseQuickAdapter<CalledHistoryRsp.Data, BaseViewHolder> {
    public CalledHistoryListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, CalledHistoryRsp.Data item) {
        TextView tvPeopleName = helper.getView(R.id.tv_people_name);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextUtils.filtNull(tvPeopleName,"催缴人："+item.getCreateName());
        // The raw status is turned into its display text through
        // BeanEnumUtils.valueOf(...).getValue().
        TextUtils.filtNull(tvType,"催缴状态："+ BeanEnumUtils.valueOf(item.getStatus()).getValue());
        TextUtils.filtNull(tvDate,MyDateUtils.formatDateLongToString(item.getCreateTime(),"yyyy/MM/dd HH:mm"));
    }
}
