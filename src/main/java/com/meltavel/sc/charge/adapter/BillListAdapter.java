/*
 * Selectable list of fee groups. Each row has a tri-state checkbox, an expand arrow, totals, a
 * penalty summary and a nested RecyclerView of the group's bills. For each row, onBindViewHolder
 * runs first: it creates a fresh BillChildListAdapter, stores it in childAdapter and wires the
 * click listeners. It then calls super, which calls convert to fill that childAdapter with the
 * group's bills. Header and checkbox taps go to the adapter's item-child click listener, and taps
 * on a bill go to childClickListener with both parent and child positions.
 */
package com.meltavel.sc.charge.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BillBusinessHouseBillRsp;
import com.meltavel.sc.charge.R;

/**
 * 费用账单列表适配器
 */
public class BillListAdapter extends BaseQuickAdapter<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList,BaseViewHolder> {

    /**
     * Receives clicks on bills inside a group; while it is null, child clicks are ignored.
     */
    public ChildOnclickListener childClickListener;

    public BillListAdapter(Activity context, int layoutResId) {
        super(layoutResId);
    }

    /**
     * parentPosition is the group row, and childPosition is the bill within that group's nested
     * list.
     */
    public  interface  ChildOnclickListener {
        void childOnClickListener(int parentPosition,int childPosition);
    }

    public void setOnChildClickListener(ChildOnclickListener listener){
        childClickListener = listener;
    }

    /**
     * Holds the child adapter made for the row currently being bound. Each bind replaces it, so it
     * only refers to the right row between onBindViewHolder and that row's convert call.
     */
    public BillChildListAdapter childAdapter;
    @Override
    public void convert(BaseViewHolder helper, BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList item) {
        ImageView ivSelect = helper.getView(R.id.checkbox);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvSeleteMoney = helper.getView(R.id.tv_select_money);
        ImageView ivOpen = helper.getView(R.id.iv_open);
        RecyclerView childList = helper.getView(R.id.child_list);
        View topView = helper.getView(R.id.top_view);
        View llDedit = helper.getView(R.id.ll_dedit);
        TextView tvDedit = helper.getView(R.id.tv_dedit);

        // Selection state 0 shows an empty box, 1 shows the partial-check icon, and any other
        // value shows the full-check icon.
        if(item.getSelectedState()==0){
            ivSelect.setImageResource(R.drawable.common_shape_checkbox_normal);
        }else {
            if(item.getSelectedState()==1){//未全选
                Glide.with(mContext).load(R.drawable.no_all_checked_icon).asBitmap().into(ivSelect);
            }else {
                Glide.with(mContext).load(R.drawable.all_checked_icon).asBitmap().into(ivSelect);
            }
        }

        // isOpen decides whether the nested bill list is visible and which arrow image is loaded.
        if(item.isOpen()){
            childList.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.app_ic_go_up).asBitmap().into(ivOpen);
        }else {
            childList.setVisibility(View.GONE);
            Glide.with(mContext).load(R.drawable.app_ic_go_down).asBitmap().into(ivOpen);
        }

        // With a penalty, shows the selected fine over the total penalty, e.g. 12.5 of 30 gives
        // "¥12.50/¥30.00".
        if(item.getPenaltyTotal()>0){
            llDedit.setVisibility(View.VISIBLE);
            tvDedit.setText("¥"+String.format("%.2f",item.getSelectedFineTotal())+"/¥"+
                    String.format("%.2f",item.getPenaltyTotal()));
        }else {
            llDedit.setVisibility(View.GONE);
        }
        TextUtils.filtNull(tvName,item.getFeeName());
        TextUtils.filtNull(tvMoney,"¥ "+String.format("%.2f",item.getUnReceiveBillTotal()));
        // The selected receivable ends with "/", e.g. "¥ 40.00/".
        TextUtils.filtNull(tvSeleteMoney,"¥ "+String.format("%.2f",item.getSelectedReceiveBillTotal())+"/");
        // This relies on onBindViewHolder having just created childAdapter for this row; otherwise
        // the bills would land in another row's nested list.
        childAdapter.setNewData(item.getBppBillInfos());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ImageView ivSelect = holder.getView(R.id.checkbox);
        RecyclerView childList = holder.getView(R.id.child_list);
        final View topView = holder.getView(R.id.top_view);
        // Each bind installs a new layout manager and child adapter, replacing whatever the
        // recycled view held.
        childList.setLayoutManager(new LinearLayoutManager(mContext));
        childAdapter = new BillChildListAdapter(mContext, R.layout.charge_bill_child_list_item);
        childList.setAdapter(childAdapter);
        // Recycled rows keep their decorations, so the divider is added only once per nested list
        // to avoid stacked dividers.
        if(childList.getItemDecorationCount()==0){
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext,
                    com.meltavel.sc.componentservice.R.drawable.common_shape_e0e7ed_line));
            childList.addItemDecoration(dividerItemDecoration);
        }
        // The header tap is sent as an item-child click carrying topView, so the receiver can tell
        // it apart from a checkbox tap by the view.
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() == null) {
                    return;
                }
                getOnItemChildClickListener().onItemChildClick(BillListAdapter.this, topView, position);
            }
        });

        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemChildClickListener() == null) {
                    return;
                }
                getOnItemChildClickListener().onItemChildClick(BillListAdapter.this, ivSelect, position);
            }
        });

        // Clicks on a child's sub-views and on the whole child row both report the same
        // parent/child position pair.
        childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int childPosition) {
                if(childClickListener==null)return;
                childClickListener.childOnClickListener(position,childPosition);
            }
        });

        childAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int childPosition) {
                if(childClickListener==null)return;
                childClickListener.childOnClickListener(position,childPosition);
            }
        });

        // Called last so that convert works with the childAdapter created above.
        super.onBindViewHolder(holder, position);
    }
}
