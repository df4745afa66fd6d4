/*
 * Binds government work order items into the compact workorder_house_history_list_item row,
 * filling the title, category, creation time and a status label. Every value goes through the base
 * library's TextUtils.filtNull rather than setText. The status text comes from the same 0 to 5
 * code table as WorkOrderGovernmentAdapter, without colors or an overtime line.
 */
package com.meltavel.sc.workorder.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentListBean;
import com.meltavel.sc.workorder.R;

public class WorkOrderGovernmentHistoryAdapter extends BaseQuickAdapter<WorkOrderGovernmentListBean.DataBean.OrderListRowVoPageResponseBean.ListDataBean, BaseViewHolder> {

    public WorkOrderGovernmentHistoryAdapter() {
        super(R.layout.workorder_house_history_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, WorkOrderGovernmentListBean.DataBean.OrderListRowVoPageResponseBean.ListDataBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_title_type = helper.getView(R.id.tv_title_type);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_date = helper.getView(R.id.tv_date);

        TextUtils.filtNull(tv_title, item.getTitle());
        TextUtils.filtNull(tv_title_type, item.getOrderCategory());
        TextUtils.filtNull(tv_date, item.getCreateTime());

        // Codes outside 0 to 5 fall through to 其他 (other), so tv_type is written on every bind,
        // which matters for recycled rows.
        if (item.getOrderStatus() == 0) {
            TextUtils.filtNull(tv_type,  "待派单");
        } else if (item.getOrderStatus() == 1) {
            TextUtils.filtNull(tv_type,  "待接单");
        } else if (item.getOrderStatus() == 2) {
            TextUtils.filtNull(tv_type,  "处理中");
        } else if (item.getOrderStatus() == 3) {
            TextUtils.filtNull(tv_type, "已关闭" );
        } else if (item.getOrderStatus() == 4) {
            TextUtils.filtNull(tv_type, "已办结");
        } else if (item.getOrderStatus() == 5) {
            TextUtils.filtNull(tv_type, "已回访");
        }else {
            TextUtils.filtNull(tv_type, "其他");
        }
    }

}
