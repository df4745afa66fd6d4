/*
 * Binds one pending-fee group per row. Each row shows the fee name, the selected receivable total
 * as "¥ " plus two decimals, and a late-fee line only when the selected fine total is positive. It
 * also shows the selected date range formatted as yyyy/MM/dd. The caller's layout must provide
 * tv_money, tv_content, tv_day and tv_later_money.
 */
package com.meltavel.sc.charge.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BillBusinessHouseBillRsp;
import com.meltavel.sc.charge.R;

/**
 * 待收费用列表
 */
public class ChargePayChargeInfoListAdapter extends BaseQuickAdapter<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList,BaseViewHolder> {
    public ChargePayChargeInfoListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList bppOweFee) {
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_day = helper.getView(R.id.tv_day);
        TextView tv_later_money = helper.getView(R.id.tv_later_money);
        TextUtils.filtNull(tv_content,bppOweFee.getFeeName());
        // String.format uses the default locale, so a total of 12.5 shows as "¥ 12.50", and the
        // decimal separator follows the device locale.
        TextUtils.filtNull(tv_money,"¥ "+String.format("%.2f",bppOweFee.getSelectedReceiveBillTotal()));
        // A zero or negative fine hides the line. GONE is set explicitly so that a recycled row
        // does not keep a previous row's fine.
        if (bppOweFee.getSelectedFineTotal() > 0){
            tv_later_money.setVisibility(View.VISIBLE);
            tv_later_money.setText("违约金：¥ "+String.format("%.2f",bppOweFee.getSelectedFineTotal()));
        }else {
            tv_later_money.setVisibility(View.GONE);
        }
        // Both dates are long values. The formatted start and end are joined with a single hyphen
        // and no spaces.
        String startData = MyDateUtils.formatDateLongToString(bppOweFee.getSelectStartDate(), "yyyy/MM/dd");
        String endData = MyDateUtils.formatDateLongToString(bppOweFee.getSelectEndDate(), "yyyy/MM/dd");
        TextUtils.filtNull(tv_day,startData+"-"+endData);
    }
}
