/*
 * Binds yearly charge-scheme task rows for a ChargeYearTaskFragment in one of two modes chosen by
 * the fragment's getIndex(). Index 0 shows unpaid-bill details: amount owed, owed date range, last
 * reminder time, customer and last-result tags, and an edit icon. Any other index shows the
 * paid-through month and payment time, with those extras hidden. The phone text and edit icon pass
 * taps to the item-child click listener with the item's current list position. In index 0, a
 * posted layout pass narrows the name column when name, phone and tags don't fit the row.
 */
package com.meltavel.sc.charge.adapter;

import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskListRsp;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.activity.chargetask.ChargeYearTaskFragment;
import com.meltavel.sc.componentservice.utils.EnumsUtils;

public class ChargeYearFragmentListAdapter extends BaseQuickAdapter<ChargeSchemeTaskListRsp.ListData, BaseViewHolder> {
    public ChargeYearTaskFragment fragment;
    public ChargeYearFragmentListAdapter(ChargeYearTaskFragment fragment,int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder helper, final ChargeSchemeTaskListRsp.ListData item) {
        final TextView tv_address = helper.getView(R.id.tv_address);
        final TextView tv_persion_name = helper.getView(R.id.tv_persion_name);
        TextView tv_bill_title = helper.getView(R.id.tv_bill_title);
        TextView tv_bill_date = helper.getView(R.id.tv_bill_date);
        TextView tv_last_reminder_title = helper.getView(R.id.tv_last_reminder_title);
        TextView tv_last_reminder = helper.getView(R.id.tv_last_reminder);
        TextView tv_type1 = helper.getView(R.id.tv_type1);
        TextView tv_type2 = helper.getView(R.id.tv_type2);
        TextView tv_bill_money = helper.getView(R.id.tv_bill_money);
        final View cl_content = helper.getView(R.id.cl_content);
        final TextView tv_persion_phone = helper.getView(R.id.tv_persion_phone);
        final ImageView iv_edit = helper.getView(R.id.iv_edit);
        final View ll_types = helper.getView(R.id.ll_types);
        TextUtils.filtNull(tv_address, item.getAddress());
        TextUtils.filtNull(tv_persion_name, item.getUserName());
        TextUtils.filtNull(tv_persion_phone, item.getUserPhone());
        // Over items get a trailing icon with 10dp padding. The else branch clears both, so a
        // recycled row doesn't keep them.
        if(item.isOver()){
            tv_address.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.foot_icon, 0);
            tv_address.setCompoundDrawablePadding(Utildp.dip2px(mContext, 10f));
        }else{
            tv_address.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            tv_address.setCompoundDrawablePadding(0);
        }
        tv_persion_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from indexOf at click time, so it reflects inserts and
                // removals since binding. It stays -1 when the list is empty or lacks the item,
                // and with equal duplicates indexOf returns the first one.
                // getOnItemChildClickListener must be set before a tap.
                int position = -1;
                if(item != null && mData != null && !mData.isEmpty()){
                    position = mData.indexOf(item);
                }
                getOnItemChildClickListener().onItemChildClick(ChargeYearFragmentListAdapter.this, tv_persion_phone, position);
            }
        });
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = -1;
                if(item != null && mData != null && !mData.isEmpty()){
                    position = mData.indexOf(item);
                }
                getOnItemChildClickListener().onItemChildClick(ChargeYearFragmentListAdapter.this, iv_edit, position);
            }
        });
        if(fragment.getIndex() == 0) {
            // Posting delays the measurement until after layout, when getWidth on the row, phone
            // and tag views returns real sizes instead of 0.
            cl_content.post(new Runnable() {
                @Override
                public void run() {
                    TextPaint paint = tv_persion_name.getPaint();
                    String s = tv_persion_name.getText().toString();
                    int nameWidth = (int) paint.measureText(s);
                    // When phone width, tags width, measured name width and 15dp together exceed
                    // the row width, the name is fixed at 50dp. For example, a 300px row with a
                    // 120px phone, 80px tags, 90px name and 30px margin gives 320 > 300, so the
                    // name is narrowed. Otherwise the name gets exactly its text width.
                    if (tv_persion_phone.getWidth() + ll_types.getWidth() + nameWidth + Utildp.dip2px(mContext, 15) > cl_content.getWidth()) {
                        ViewGroup.LayoutParams layoutParams = tv_persion_name.getLayoutParams();
                        layoutParams.width =Utildp.dip2px(mContext, 50);
                        tv_persion_name.setLayoutParams(layoutParams);
                    } else {
                        ViewGroup.LayoutParams layoutParams = tv_persion_name.getLayoutParams();
                        layoutParams.width = nameWidth;
                        tv_persion_name.setLayoutParams(layoutParams);
                    }
                }
            });
            tv_bill_title.setText("未缴账单：");
            tv_last_reminder_title.setText("上次催缴：");
            ll_types.setVisibility(View.VISIBLE);
            tv_bill_money.setVisibility(View.VISIBLE);
            iv_edit.setVisibility(View.VISIBLE);
            // The owed total gets a currency-sign prefix and two decimals, so 1234.5 shows as
            // ¥1234.50.
            tv_bill_money.setText("¥".concat(String.format("%.2f", item.getFdelayTotal())));
            // A zero timestamp means no date. Both dates give a yyyy/MM start-end range, and a
            // start alone gives the start plus an until-now suffix. Every other case shows a dash,
            // including an end with no start.
            if(item.getIndebtedStartDate() != 0 && item.getIndebtedEndDate() != 0){
                tv_bill_date.setText(MyDateUtils.formatDateLongToString(item.getIndebtedStartDate(), "yyyy/MM").concat("-").concat(MyDateUtils.formatDateLongToString(item.getIndebtedEndDate(), "yyyy/MM")));
            }else if(item.getIndebtedStartDate() != 0 && item.getIndebtedEndDate() == 0){
                tv_bill_date.setText(MyDateUtils.formatDateLongToString(item.getIndebtedStartDate(), "yyyy/MM").concat("至今"));
            }else{
                tv_bill_date.setText("——");
            }
            if(item.getLastPressTime() == 0){
                tv_last_reminder.setText("——");
            }else{
                tv_last_reminder.setText(MyDateUtils.formatDateLongToString(item.getLastPressTime(), "yyyy/MM/dd HH:mm"));
            }
            // getTag must exactly match a ChargeCustomerStatus constant name, because Enum.valueOf
            // throws IllegalArgumentException for any other non-empty string.
            if(android.text.TextUtils.isEmpty(item.getTag())){
                tv_type1.setVisibility(View.GONE);
            }else{
                tv_type1.setVisibility(View.VISIBLE);
                tv_type1.setText(BeanEnum.ChargeCustomerStatus.valueOf(item.getTag()).getType());
            }
            if(android.text.TextUtils.isEmpty(item.getLastPressResult())){
                tv_type2.setVisibility(View.GONE);
            }else{
                tv_type2.setVisibility(View.VISIBLE);
                // Unlike the tag, an unrecognised last-press result falls back to the Other
                // constant instead of failing.
                tv_type2.setText(EnumsUtils.getIfPresent(BeanEnum.ChargeLastPressResult.class, item.getLastPressResult()).or(BeanEnum.ChargeLastPressResult.Other).getType());
            }
        }else{
            // Paid mode hides the tags, amount and edit icon. It reuses the bill and reminder
            // views for the paid-through month and the payment time, with a dash for a zero
            // timestamp.
            tv_bill_title.setText("已缴纳至：");
            tv_last_reminder_title.setText("缴纳时间：");
            ll_types.setVisibility(View.GONE);
            tv_bill_money.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);
            if(item.getPaidEndDate() == 0){
                tv_bill_date.setText("——");
            }else{
                tv_bill_date.setText(MyDateUtils.formatDateLongToString(item.getPaidEndDate(), "yyyy/MM"));
            }
            if(item.getPaidTime() == 0){
                tv_last_reminder.setText("——");
            }else{
                tv_last_reminder.setText(MyDateUtils.formatDateLongToString(item.getPaidTime(), "yyyy/MM/dd HH:mm"));
            }
        }
    }
}
