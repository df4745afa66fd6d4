/*
 * Binds one paid-order line item per row: fee name, billing period, current amount, and optionally
 * meter readings and a late fee. BaseQuickAdapter calls convert for each row with the item at that
 * position. The layout passed to the constructor must contain all five TextView ids looked up
 * there. Each optional view is shown or hidden on every bind, because a recycled row would
 * otherwise keep the previous item's visibility.
 */
package com.meltavel.sc.charge.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessQueryPayOrderRep;
import com.meltavel.sc.charge.R;

public class BillHistoryDetailListAdapter  extends BaseQuickAdapter<BusinessQueryPayOrderRep.Data.Item, BaseViewHolder> {
    public BillHistoryDetailListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, BusinessQueryPayOrderRep.Data.Item item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvWaterDes = helper.getView(R.id.tv_water_des);
        TextView tvLaterMoney = helper.getView(R.id.tv_later_money);
        TextUtils.filtNull(tvTitle,item.getObjname());
        // The period is written as "(start-end)", with both long values formatted as yyyy/MM/dd.
        TextUtils.filtNull(tvDate,"("+MyDateUtils.formatDateLongToString(item.getStartime(),"yyyy/MM/dd")+"-"+
                MyDateUtils.formatDateLongToString(item.getEndtime(),"yyyy/MM/dd")+")");
        // The current amount is appended as it comes, without the two-decimal formatting used for
        // readings and the fine.
        TextUtils.filtNull(tvMoney,"¥ "+item.getCurpay());
        // Readings show if either one is positive, and usage is new minus old, e.g. old 120 and
        // new 135 give "表底：120.00/135.00 用量：15.00".
        if(item.getLread()>0||item.getNread()>0){
            tvWaterDes.setVisibility(View.VISIBLE);
            TextUtils.filtNull(tvWaterDes,"表底："+String.format("%.2f",item.getLread())+"/"+
                    String.format("%.2f",item.getNread())+" 用量："+String.format("%.2f",item.getNread()-item.getLread()));
        }else {
            tvWaterDes.setVisibility(View.GONE);
        }
        // The late-fee row appears only for a positive fine; zero or below hides it.
        if(item.getFine()>0){
            TextUtils.filtNull(tvLaterMoney,"滞纳金：¥ "+String.format("%.2f",item.getFine()));
            tvLaterMoney.setVisibility(View.VISIBLE);
        }else {
            tvLaterMoney.setVisibility(View.GONE);
        }

    }
}
