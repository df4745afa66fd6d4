/*
 * Binds one bill period per row. Each row shows a checkbox following the item's selected flag, the
 * period's year and month, its date range and the amount due, plus a late fee and meter readings
 * when present. Checkbox taps are forwarded as item-child clicks so the owner can change the
 * selection. The box follows isSelected again on the next bind.
 */
package com.meltavel.sc.charge.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BillBusinessHouseBillRsp;
import com.meltavel.sc.charge.R;

/**
 * 账单 适配器
 */
public class BillChildListAdapter extends BaseQuickAdapter
        <BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos,
        BaseViewHolder> {
    /**
     * Only the layout id is used.
     */
    public BillChildListAdapter(Context context, int layoutId) {
        super(layoutId);

    }

    @Override
    public void convert(BaseViewHolder helper, BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos bit) {
        CheckBox box = helper.getView(R.id.checkbox);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvLaterMoney = helper.getView(R.id.tv_later_money);
        TextView tvMonth = helper.getView(R.id.tv_month);
        TextView tvDay = helper.getView(R.id.tv_day);
        TextView tvWaterDes = helper.getView(R.id.tv_water_des);
        TextView tvWaterDosage = helper.getView(R.id.tv_water_dosage);

        //设置item是否被选中
        if (bit.isSelected()) {
            box.setChecked(true);
        } else {
            box.setChecked(false);
        }

        // Readings that are both zero are treated as having no meter data, and the reading and
        // usage lines are hidden. Example: a last reading of 120.5 and a current one of 135.0 show
        // "表底：120.5/135.0" and "用量：14.50".
        if (bit.getLread() == 0F && bit.getNread() == 0F){
            tvWaterDes.setVisibility(View.GONE);
            tvWaterDosage.setVisibility(View.GONE);
        }else {
            tvWaterDes.setVisibility(View.VISIBLE);
            tvWaterDosage.setVisibility(View.VISIBLE);
            TextUtils.filtNull(tvWaterDes,
                    "表底："+bit.getLread() + "/" + bit.getNread());
            TextUtils.filtNull(tvWaterDosage,
                    "用量："+String.format("%.2f",(bit.getNread()-bit.getLread())));
        }

        // The late-fee line appears only when the fine is positive. The amount due is shown with
        // two decimals in both branches.
        if (bit.getFine() > 0) {
            tvLaterMoney.setVisibility(View.VISIBLE);
            TextUtils.filtNull(tvLaterMoney,
                    "违约金：¥ "+String.format("%.2f",bit.getFine()));
            TextUtils.filtNull(tvMoney, "¥ " +String.format("%.2f",bit.getPayableAmount()));
        } else {
            tvLaterMoney.setVisibility(View.GONE);
            TextUtils.filtNull(tvMoney, "¥ " +String.format("%.2f",bit.getPayableAmount()));
        }

        TextUtils.filtNull(tvMonth, bit.getCuryear() + "年" + bit.getCurmonth() + "月");
        // The start and end timestamps are formatted as yyyy/MM/dd and joined by a dash.
        TextUtils.filtNull(tvDay, MyDateUtils.formatDateLongToString(bit.getStartDate(), "yyyy/MM/dd")
                + "-" + MyDateUtils.formatDateLongToString(bit.getEndDate(), "yyyy/MM/dd"));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
        // The listener is set before super.onBindViewHolder, which calls convert, and it captures
        // the position at bind time. The CheckBox toggles itself on tap even when no child
        // listener is set. isSelected is not changed here, so the next bind restores the box from
        // the bean.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() == null) {
                    return;
                }
                getOnItemChildClickListener().onItemChildClick(BillChildListAdapter.this, checkBox, position);
            }
        });
        super.onBindViewHolder(holder, position);
    }
}
