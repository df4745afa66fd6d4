/*
 * Binds unpaid order items into rows with fee name, billing period, current payable amount, meter
 * readings and late fee. It follows the same pattern as the history-detail rows. The readings and
 * late-fee views are toggled on every bind, so recycled views never carry stale visibility.
 */
package com.meltavel.sc.charge.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessQueryOrderRep;
import com.meltavel.sc.charge.R;

public class BillInfoListAdapter  extends BaseQuickAdapter<BusinessQueryOrderRep.Data.Item, BaseViewHolder> {
    public BillInfoListAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    public void convert(BaseViewHolder helper, BusinessQueryOrderRep.Data.Item item) {
        TextView tvTypeName = helper.getView(R.id.tv_type_name);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvWaterDosage = helper.getView(R.id.tv_water_dosage);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvLaterMoney = helper.getView(R.id.tv_later_money);
        TextUtils.filtNull(tvTypeName,item.getObjname());
        // The period is "(start-end)", with both values formatted as yyyy/MM/dd.
        TextUtils.filtNull(tvDate,"("+MyDateUtils.formatDateLongToString(item.getStartime(),"yyyy/MM/dd")+"-"+
                MyDateUtils.formatDateLongToString(item.getEndtime(),"yyyy/MM/dd")+")");
        TextUtils.filtNull(tvMoney,"¥ "+item.getCurpay());

        // Either reading being positive is enough to show the row. For example, old 0 and new 42
        // still display, with usage 42.00.
        if(item.getLread()>0||item.getNread()>0){
            tvWaterDosage.setVisibility(View.VISIBLE);
            // readings are integers; "%.2f" needs a floating-point argument
            TextUtils.filtNull(tvWaterDosage,"表底："+String.format("%.2f",(double) item.getLread())+"/"+
                    String.format("%.2f",(double) item.getNread())+" 用量："+String.format("%.2f",(double) (item.getNread()-item.getLread())));
        }else {
            tvWaterDosage.setVisibility(View.GONE);
        }
        // The fine is shown with two decimals only when positive; otherwise the row is hidden.
        if(item.getFine()>0){
            TextUtils.filtNull(tvLaterMoney,"滞纳金：¥ "+String.format("%.2f",item.getFine()));
            tvLaterMoney.setVisibility(View.VISIBLE);
        }else {
            tvLaterMoney.setVisibility(View.GONE);
        }

    }
}
