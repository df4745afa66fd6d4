/*
 * Renders the bills of one time group as a list of checkable rows, and keeps selection across all
 * groups as a contiguous prefix. Each row binds a bill's name, its paid amount with trailing zeros
 * trimmed by subZeroAndDot, and a checked or unchecked icon taken from the bill's select flag. A
 * tap on the row or its icon first runs updateSelectState over the shared parentList, which is the
 * parent adapter's own data. It then redraws this list and reports the tap to the listener. The
 * flags live in those shared beans, so any adapter bound to the same list shows the new selection
 * once it redraws.
 */
package com.meltavel.sc.charge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeBillRsp;
import com.meltavel.sc.charge.R;

import java.util.ArrayList;
import java.util.List;

public class PropertPaymentChildAdapter extends BaseQuickAdapter<ChargeBillRsp.DataBean.BppBillInfosBean, BaseViewHolder> {
    /**
     * Receives every tap; the parent adapter passes itself here, so taps are forwarded upward
     * through it.
     */
    public OnProperPaymentChildOnclick listener;
    public boolean oneItem;
    /**
     * Rewritten on each bind, so after binding it holds the amount text of the last row bound, not
     * of any particular row.
     */
    public String paidAmount = "";
    /**
     * All groups of the parent list, the same list object the parent adapter holds;
     * updateSelectState changes the bill beans inside it.
     */
    public List<ChargeBillRsp.DataBean> parentList = new ArrayList<>();
    /**
     * Index of this adapter's group in parentList, fixed when the adapter is built; it decides
     * which groups count as earlier, tapped or later.
     */
    public int parentPosition;

    public static OnProperPaymentChildOnclick getListener(PropertPaymentChildAdapter propertPaymentChildAdapter) {

        return propertPaymentChildAdapter.listener;
    }


    public interface OnProperPaymentChildOnclick {
        void onItemClick(View view, PropertPaymentChildAdapter adapter, ChargeBillRsp.DataBean.BppBillInfosBean item, int position, String totalAmount);
    }

    public PropertPaymentChildAdapter(OnProperPaymentChildOnclick onProperPaymentChildOnclick, List<ChargeBillRsp.DataBean> list, int positionParent) {
        super(R.layout.charge_fragment_area_payment_new_item_child);
        listener = onProperPaymentChildOnclick;
        parentList = list;
        parentPosition = positionParent;
    }

    /**
     * 因为控制单选，所以要控制该组的其他item也作出相应的子条目点击事件
     */
    public void updateSelectState(BaseViewHolder holder) {
        // Walks every group: groups before parentPosition end fully selected, groups after it end
        // fully cleared, and the tapped group is set around the tapped child. Example: three
        // groups, tap child 2 of a four-bill group 1. Group 0 becomes all selected; in group 1
        // children 0 and 1 are selected, child 2 is flipped and child 3 is cleared; group 2 is all
        // cleared.
        LogUtils.log("parentPositioon:" + parentPosition + "--child:"+holder.getAdapterPosition());
        if (parentList.size() > 0) {
            for (int i = 0; i < parentList.size(); i++) {
                //1.来改变其他item的子条目
                if (parentList.get(i).getBppBillInfos() != null && parentList.get(i).getBppBillInfos().size() > 0) {
                    // A one-bill group is handled on its own: its single flag follows the group's
                    // place relative to the tapped group, without looking at the child position.
                    if (parentList.get(i).getBppBillInfos().size() == 1) {
                        LogUtils.log("子账单1条");
                        if (i <= parentPosition) {
                            if (i == parentPosition) {
                                //对按下来的checkbox要进行取反操作
                                parentList.get(i).getBppBillInfos().get(0).setSelect(!parentList.get(i).getBppBillInfos().get(0).isSelect());
                            } else {
                                parentList.get(i).getBppBillInfos().get(0).setSelect(true);
                            }
                        } else {
                            parentList.get(i).getBppBillInfos().get(0).setSelect(false);
                        }
                    } else {
                        //如果有超过1条的数据
                        LogUtils.log("子账单超过1条");
                        // Earlier multi-bill groups are fully selected; the tapped child's index
                        // is applied to the tapped group. If the holder has no position (-1), all
                        // children of the tapped group are cleared.
                        if (i <= parentPosition) {
                            for (int j = 0; j < parentList.get(i).getBppBillInfos().size(); j++) {
                                if (i < parentPosition) {
                                    parentList.get(i).getBppBillInfos().get(j).setSelect(true);
                                } else if (j == holder.getAdapterPosition()) {
                                    parentList.get(i).getBppBillInfos().get(j).setSelect(!parentList.get(i).getBppBillInfos().get(j).isSelect());
                                } else if(j < holder.getAdapterPosition()){
                                    parentList.get(i).getBppBillInfos().get(j).setSelect(true);
                                }else {
                                    parentList.get(i).getBppBillInfos().get(j).setSelect(false);
                                }
                            }
                        } else {
                            // Later groups lose all selection, so a tap never leaves anything
                            // selected after the tapped point.
                            for (int j = 0; j < parentList.get(i).getBppBillInfos().size(); j++) {
                                parentList.get(i).getBppBillInfos().get(j).setSelect(false);
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean isOneItem() {
        return oneItem;
    }

    public void setOneItem(boolean oneItem) {
        this.oneItem = oneItem;
    }

    @Override
    public void convert(BaseViewHolder holder, ChargeBillRsp.DataBean.BppBillInfosBean item) {
        // Binds one bill; the click listeners are attached again on every bind and capture this
        // holder and item.
        RelativeLayout rlSelect = (RelativeLayout) holder.getView(R.id.rlSelect);
        TextView tvName = (TextView) holder.getView(R.id.tvName);
        TextView tvPaySettlement = (TextView) holder.getView(R.id.tvPaySettlement);
        TextUtils.filtNull(tvName, item.getName());
        // Reset first, so a bill with an empty or null paid amount shows empty text rather than
        // the previous row's value.
        paidAmount = "";
        if (!android.text.TextUtils.isEmpty(item.getPaidAmount())) {

            paidAmount = TextUtils.subZeroAndDot(item.getPaidAmount());
        }
        tvPaySettlement.setText(paidAmount);
        ImageView checkSelect = (ImageView) holder.getView(R.id.checkSelect);
        if (item.isSelect()) {
            checkSelect.setBackgroundResource(R.drawable.gouwuchexuanzhong);
        } else {
            checkSelect.setBackgroundResource(R.drawable.gouwuchexuanze);
        }
        // The row area and the icon run the same three steps: update the flags, redraw this list,
        // then notify. The listener receives the holder's current adapter position and, as
        // totalAmount, the amount text shown on this row.
        rlSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelectState(holder);
                // The flags are already updated by the time the listener runs, so it can read the
                // new selection from the shared beans.
                notifyDataSetChanged();
                getListener(PropertPaymentChildAdapter.this).onItemClick(rlSelect, PropertPaymentChildAdapter.this, item, holder.getAdapterPosition(), tvPaySettlement.getText().toString());
            }
        });
        checkSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelectState(holder);
                notifyDataSetChanged();
                getListener(PropertPaymentChildAdapter.this).onItemClick(rlSelect, PropertPaymentChildAdapter.this, item, holder.getAdapterPosition(), tvPaySettlement.getText().toString());
            }
        });
    }

}
