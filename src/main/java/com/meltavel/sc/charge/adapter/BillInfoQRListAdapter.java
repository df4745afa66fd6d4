/*
 * Read-only list of bill fee groups showing fee name, the selected period, the selected receivable
 * total and readings combined across the group's bills. The readings come from the group's nested
 * bill list rather than from the group itself. The late-fee view is kept hidden.
 */
package com.meltavel.sc.charge.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BillBusinessHouseBillRsp;
import com.meltavel.sc.charge.R;

public class BillInfoQRListAdapter extends BaseQuickAdapter<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList, BaseViewHolder> {
    public BillInfoQRListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList item) {
        TextView tvTypeName = helper.getView(R.id.tv_type_name);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvWaterDosage = helper.getView(R.id.tv_water_dosage);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvLaterMoney = helper.getView(R.id.tv_later_money);
        TextUtils.filtNull(tvTypeName,item.getFeeName());
        // The dates are the group's selected start and end, not those of any single bill.
        TextUtils.filtNull(tvDate,"("+MyDateUtils.formatDateLongToString(item.getSelectStartDate(),"yyyy/MM/dd")+"-"+
                MyDateUtils.formatDateLongToString(item.getSelectEndDate(),"yyyy/MM/dd")+")");
        // The selected receivable total is always given two decimals, e.g. 40 becomes "¥ 40.00".
        TextUtils.filtNull(tvMoney,"¥ "+ String.format("%.2f",item.getSelectedReceiveBillTotal()));
        // A group with no bills has no readings, so the readings row is hidden.
        if(Lists.notEmpty(item.getBppBillInfos())){
            // Readings span the group: the first bill's old reading and the last bill's new
            // reading. For example, first old 100 and last new 130 give "100.00/130.00" and usage
            // 30.00.
            if(item.getBppBillInfos().get(0).getLread()>0||item.getBppBillInfos()
                    .get(item.getBppBillInfos().size()-1).getNread()>0){
                tvWaterDosage.setVisibility(View.VISIBLE);
                TextUtils.filtNull(tvWaterDosage,"表底："+String.format("%.2f",item.getBppBillInfos().get(0)
                        .getLread())+"/"+ String.format("%.2f",item.getBppBillInfos().get(item.getBppBillInfos()
                        .size()-1).getNread())+" 用量："+String.format("%.2f",item.getBppBillInfos()
                        .get(item.getBppBillInfos().size()-1).getNread()-item.getBppBillInfos()
                        .get(0).getLread()));
            }else {
                tvWaterDosage.setVisibility(View.GONE);
            }
        }else {
            tvWaterDosage.setVisibility(View.GONE);
        }

        // The late-fee view is hidden for every group, whatever its fine.
        tvLaterMoney.setVisibility(View.GONE);

    }
}
