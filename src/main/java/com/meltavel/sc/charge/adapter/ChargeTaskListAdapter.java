/*
 * Renders one row per month of a charge-task target. A row is either collapsed to a single
 * completion-rate line or, when the item is checked, expanded with the plan amount, rate, finished
 * and unfinished money and a progress bar. The owning ChargeTaskFragment's getIndex() picks the
 * set of figures: 0 the receivable figures, 1 the before-owe figures, and any other value the
 * overall figures plus a prepayment total. The index is read on every bind, so a change shows only
 * once rows are rebound.
 */
package com.meltavel.sc.charge.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeTaskDetailRsp;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.activity.chargetask.ChargeTaskFragment;

public class ChargeTaskListAdapter extends BaseQuickAdapter<ChargeTaskDetailRsp.Data.Months, BaseViewHolder> {
    /**
     * Read in every convert call to pick the figure set, so it must be non-null while rows are
     * bound.
     */
    public ChargeTaskFragment fragment;
    public ChargeTaskListAdapter(ChargeTaskFragment fragment,int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;
    }

    @Override
    public void convert(BaseViewHolder helper, ChargeTaskDetailRsp.Data.Months item) {
        TextView tv_item_title = helper.getView(R.id.tv_item_title);
        TextView tv_item_des = helper.getView(R.id.tv_item_des);
        View ll_item_details = helper.getView(R.id.ll_item_details);
        TextView tv_item_play_recycle = helper.getView(R.id.tv_item_play_recycle);
        TextView tv_item_finished = helper.getView(R.id.tv_item_finished);
        ProgressBar progress = helper.getView(R.id.progress);
        TextView tv_finished_money = helper.getView(R.id.tv_finished_money);
        TextView tv_unfinished_money = helper.getView(R.id.tv_unfinished_money);
        View ll_month_total_money = helper.getView(R.id.ll_month_total_money);
        TextView tv_month_total_money = helper.getView(R.id.tv_month_total_money);
        // The title is the month number followed by a fixed month-target suffix.
        TextUtils.filtNull(tv_item_title, String.valueOf(item.getMonth())+"月目标");
        // isChecked selects the expanded layout. The description and details block are always
        // toggled opposite each other, so a recycled row never shows both.
        if(item.isChecked()){
            tv_item_des.setVisibility(View.GONE);
            ll_item_details.setVisibility(View.VISIBLE);
            if(fragment.getIndex() == 0){
                // Amounts use String.format with the default locale and two decimals, so some
                // locales print a comma separator. The rate is appended as String.valueOf renders
                // it, followed by a percent sign.
                TextUtils.filtNull(tv_item_play_recycle, String.format("%.2f", item.getPlanReceivableAmount()));
                TextUtils.filtNull(tv_item_finished, "完成率：" +String.valueOf(item.getReceivableRate()).concat("%"));
                TextUtils.filtNull(tv_finished_money, "已完成：" +  "¥" + String.format("%.2f", item.getReceivableAmount()));
                // Unfinished money is plan minus done, floored at zero. Plan 1000 with done 400
                // shows 600.00, and plan 1000 with done 1200.50 gives -200.50, which shows as
                // 0.00.
                double un_finished_money = item.getPlanReceivableAmount() -item.getReceivableAmount();
                if(un_finished_money < 0)
                    un_finished_money = 0;
                TextUtils.filtNull(tv_unfinished_money, "未完成：" +  "¥" +String.format("%.2f", un_finished_money));
                // The cast truncates a fractional rate toward zero, so 85.9 sets progress 85.
                // ProgressBar clamps anything beyond its range.
                progress.setProgress((int)(item.getReceivableRate()));
                // The monthly total row belongs only to the overall view, so it is hidden here to
                // clear recycled rows.
                ll_month_total_money.setVisibility(View.GONE);
            }else if(fragment.getIndex() == 1){
                TextUtils.filtNull(tv_item_play_recycle, String.format("%.2f", item.getPlanBeforeOweAmount()));
                TextUtils.filtNull(tv_item_finished, "完成率：" +String.valueOf(item.getBeforeOweRate()).concat("%"));
                TextUtils.filtNull(tv_finished_money, "已完成：" +  "¥" +  String.format("%.2f", item.getBeforeOweAmount()));
                double un_finished_money = item.getPlanBeforeOweAmount() -item.getBeforeOweAmount();
                if(un_finished_money < 0)
                    un_finished_money = 0;
                TextUtils.filtNull(tv_unfinished_money, "未完成：" +  "¥" +   String.format("%.2f", un_finished_money));
                progress.setProgress((int)(item.getBeforeOweRate()));
                ll_month_total_money.setVisibility(View.GONE);
            }else{
                TextUtils.filtNull(tv_item_play_recycle, String.format("%.2f", item.getPlanAmount()));
                TextUtils.filtNull(tv_item_finished, "完成率：" +String.valueOf(item.getRate()).concat("%"));
                TextUtils.filtNull(tv_finished_money, "已完成：" + "¥" +  String.format("%.2f", item.getAmount()));
                double un_finished_money = item.getPlanAmount() -item.getAmount();
                if(un_finished_money < 0)
                    un_finished_money = 0;
                TextUtils.filtNull(tv_unfinished_money, "未完成：" +  "¥" + String.format("%.2f", un_finished_money));
                progress.setProgress((int)(item.getRate()));
                // Only the overall view shows the prepayment total, formatted to two decimals.
                ll_month_total_money.setVisibility(View.VISIBLE);
                tv_month_total_money.setText(String.format("%.2f", item.getPrePaymentAmount()));
            }
        }else{
            tv_item_des.setVisibility(View.VISIBLE);
            ll_item_details.setVisibility(View.GONE);
            // isEmptyData replaces the rate with a dash placeholder whatever the fragment index
            // is.
            if(item.isEmptyData()){
                TextUtils.filtNull(tv_item_des, "完成率：" + "——");
            }else{
                if(fragment.getIndex() == 0) {
                    TextUtils.filtNull(tv_item_des, "完成率：" + String.valueOf(item.getReceivableRate()).concat("%"));
                }else if(fragment.getIndex() == 1){
                    TextUtils.filtNull(tv_item_des, "完成率：" + String.valueOf(item.getBeforeOweRate()).concat("%"));
                }else{
                    TextUtils.filtNull(tv_item_des, "完成率：" + String.valueOf(item.getRate()).concat("%"));
                }
            }
        }
    }
}
