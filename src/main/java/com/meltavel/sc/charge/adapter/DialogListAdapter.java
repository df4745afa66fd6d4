/*
 * Fills each dialog row with one fee group's name, selected bill total, optional fine total and
 * selected date range, each taken directly from the bound item.
 */
package com.meltavel.sc.charge.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BillBusinessHouseBillRsp;
import com.meltavel.sc.charge.R;

public class DialogListAdapter extends BaseQuickAdapter<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList, BaseViewHolder> {

    public DialogListAdapter(Activity activity, int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList item) {
        TextView textView = helper.getView(R.id.tv_money);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_day = helper.getView(R.id.tv_day);
        TextView tv_later_money = helper.getView(R.id.tv_later_money);
        TextUtils.filtNull(tv_content, item.getFeeName());
        // The total is shown with the currency sign, a space and two decimals, so 88.5 shows as ¥
        // 88.50.
        TextUtils.filtNull(textView, "¥ ".concat(String.format("%.2f", item.getSelectedReceiveBillTotal())));
        // The fine line appears only when the fine total is positive. Zero or negative hides it,
        // and the else branch resets rows that were recycled from a fined item.
        if(item.getSelectedFineTotal() > 0){
            tv_later_money.setVisibility(View.VISIBLE);
            tv_later_money.setText("¥ ".concat(String.format("%.2f", item.getSelectedFineTotal())));
        }else{
            tv_later_money.setVisibility(View.GONE);
        }

        // Both ends of the selection are formatted as yyyy/MM/dd and joined with a hyphen, with no
        // check for zero timestamps.
        TextUtils.filtNull(tv_day, MyDateUtils.formatDateLongToString(item.getSelectStartDate(), "yyyy/MM/dd") + "-" + MyDateUtils.formatDateLongToString(item.getSelectEndDate(), "yyyy/MM/dd"));
    }
}
