/*
 * Renders payment-history order rows: receipt id, transaction time, and the order amount to two
 * decimals. Each bind sets both the amount's label and its color, so a recycled row that last
 * showed a refund is fully reset.
 */
package com.meltavel.sc.charge.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessPayChargeOrderRsp;
import com.meltavel.sc.charge.R;

public class BillHistoryListAdapter  extends BaseQuickAdapter<BusinessPayChargeOrderRsp.ListData, BaseViewHolder> {
    public BillHistoryListAdapter(int layoutResId1) {
        super(layoutResId1);
    }

    @Override
    public void convert(BaseViewHolder helper, BusinessPayChargeOrderRsp.ListData item) {
        TextView tvId = helper.getView(R.id.tv_id);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvMoneyName = helper.getView(R.id.tv_money_name);
        TextUtils.filtNull(tvId,item.getIdReceipt());
        TextUtils.filtNull(tvDate,"交易时间："+item.getOrderDate());

        // The amount is always given two decimals, so 88.5 becomes "¥ 88.50".
        TextUtils.filtNull(tvMoney,"¥ "+ String.format("%.2f",item.getOrderAmount()));
        // Deal type "3" marks a refund order. Calling equals on the literal means a null deal type
        // falls to the received-amount branch instead of throwing.
        if("3".equals(item.getDealType())){
            //退款订单 显示退款金额  绿色
            tvMoneyName.setText("退款金额：");
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.common_color_green_07));
        }else {
            tvMoneyName.setText("实收金额：");
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.common_color_ED));
        }
    }
}
