/*
 * Binds dispatch work-order list rows in convert. Each row gets notes, type, a "community-address"
 * line, the created time, an urgency badge, a status button, an optional contact row with
 * tap-to-dial and an optional visit time. The viewType set at construction changes only the
 * boolean passed to StateCompetence.getNewStateCompetence. The returned label then chooses between
 * an outlined status style and a filled action-button style.
 */
package com.meltavel.sc.workorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderListBeanRsp;
import com.meltavel.sc.componentservice.constant.StateCompetence;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.utils.WorkOrderCommonUtils;

public class WorkOrderDispatchAdapter extends BaseQuickAdapter<OrderListBeanRsp.ListDataBean, BaseViewHolder> {
    /**
     * Only 1 selects the done branch; 0 and any other value take the to-do branch.
     */
    public int viewType; // 0 : 待办,1:已办
    /**
     * Needed for colour lookups and for starting phone calls from the contact row.
     */
    public Context context;

    public WorkOrderDispatchAdapter(Context context, int viewType) {
        super(R.layout.workorder_item_fragment_dispatch);
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderListBeanRsp.ListDataBean item) {
        TextView tvTypeName = helper.getView(R.id.tvTypeName);
        TextView tvOrderLevel = helper.getView(R.id.tvOrderLevel);
        TextView tvOrderAddress = helper.getView(R.id.tvOrderAddress);
        TextView tvOrderTime = helper.getView(R.id.tvOrderTime);
        TextView tvOrderNotes = helper.getView(R.id.tvOrderNotes);
        RelativeLayout rlVisitTime = helper.getView(R.id.rlVisitTime);
        TextView tvVisitTime = helper.getView(R.id.tvVisitTime);
        LinearLayout llPerson = helper.getView(R.id.llCreatCustomer);
        TextView tvCreatCustomer = helper.getView(R.id.tvCreatCustomer);
        TextView tvCreatCustomerPhone = helper.getView(R.id.tvCreatCustomerPhone);
        TextView tvOrderHandler = helper.getView(R.id.tvOrderHandler);

        tvOrderNotes.setText(item.getNotes());
        tvTypeName.setText(item.getTypeName());
        // String.concat throws on a null argument, so the address must be non-null; e.g. community
        // "Park" and address "2-301" give "Park-2-301".
        tvOrderAddress.setText(item.getCommunityName().concat("-").concat(item.getAddress()));
        // Created time is an epoch-millisecond string; empty shows blank.
        tvOrderTime.setText(TextUtils.isEmpty(item.getCreateTime()) ? "" : MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(item.getCreateTime())), "yyyy-MM-dd HH:mm"));
        //标准不显示，紧急（橘色）、非常紧急（红色）
        if (!TextUtils.isEmpty(item.getLevelName())) {
            if (item.getLevelName().equals("标准")) {
                tvOrderLevel.setVisibility(View.GONE);
            } else if (item.getLevelName().equals("紧急")) {
                tvOrderLevel.setText(item.getLevelName());
                tvOrderLevel.setTextColor(context.getResources().getColor(R.color.common_color_orange_23));
                tvOrderLevel.setBackgroundResource(R.drawable.common_ticket_yellow);
                tvOrderLevel.setVisibility(View.VISIBLE);
            } else if (item.getLevelName().equals("非常紧急")) {
                tvOrderLevel.setText(item.getLevelName());
                tvOrderLevel.setTextColor(context.getResources().getColor(R.color.red));
                tvOrderLevel.setBackgroundResource(R.drawable.common_ticket_red);
                tvOrderLevel.setVisibility(View.VISIBLE);
            }
        } else {
            tvOrderLevel.setVisibility(View.GONE);
        }

        tvOrderHandler.setVisibility(View.VISIBLE);

        // Done rows pass false and to-do rows pass true to getNewStateCompetence; the resulting
        // text becomes the button label.
        if (viewType == 1) {
            //已办
            String newStateCompetence = StateCompetence.getNewStateCompetence(item.getStatus(), false);

            // These six labels are plain states and get the white outline with blue text; any
            // other label is styled as a filled button with white text.
            if (newStateCompetence.equals("未派单") || newStateCompetence.equals("已派单") || newStateCompetence.equals("处理中") || newStateCompetence.equals("已结单") || newStateCompetence.equals("已完成") || newStateCompetence.equals("已关闭")) {
                tvOrderHandler.setBackgroundResource(R.drawable.workorder_shape_status_white);
                tvOrderHandler.setTextColor(context.getResources().getColor(R.color.common_color_blue));
            } else {
                tvOrderHandler.setBackgroundResource(R.drawable.workorder_shape_task_status_button);
                tvOrderHandler.setTextColor(context.getResources().getColor(R.color.white));
            }
            tvOrderHandler.setText(newStateCompetence);
        } else {
            //待办及其他情况
            tvOrderHandler.setVisibility(View.VISIBLE);
            String newStateCompetence = StateCompetence.getNewStateCompetence(item.getStatus(), true);
            if (newStateCompetence.equals("未派单") || newStateCompetence.equals("已派单") || newStateCompetence.equals("处理中") || newStateCompetence.equals("已结单") || newStateCompetence.equals("已完成") || newStateCompetence.equals("已关闭")) {
                tvOrderHandler.setBackgroundResource(R.drawable.workorder_shape_status_white);
                tvOrderHandler.setTextColor(context.getResources().getColor(R.color.common_color_blue));
            } else {
                tvOrderHandler.setBackgroundResource(R.drawable.workorder_shape_task_status_button);
                tvOrderHandler.setTextColor(context.getResources().getColor(R.color.white));
            }
            tvOrderHandler.setText(newStateCompetence);
        }

        // The contact row is hidden only when both name and number are empty; either one alone
        // keeps it visible.
        if (TextUtils.isEmpty(item.getCustomerName()) && TextUtils.isEmpty(item.getContactNumber())) {
            llPerson.setVisibility(View.GONE);
        } else {
            llPerson.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getCustomerName())) {
                tvCreatCustomer.setText("联系人：" + item.getContacts());
            } else {
                tvCreatCustomer.setText("");
            }
            // The number's click listener is set or cleared on each bind so a reused row never
            // dials a previous item's number.
            if (!TextUtils.isEmpty(item.getContactNumber())) {
                tvCreatCustomerPhone.setText(item.getContactNumber());
                tvCreatCustomerPhone.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WorkOrderCommonUtils.callPhone(context, item.getContactNumber());
                    }
                });

            } else {
                tvCreatCustomerPhone.setText("");
                tvCreatCustomerPhone.setOnClickListener(null);
            }


        }
        // Visit time, like created time, is an epoch-millisecond string; the row is hidden when it
        // is empty.
        if (TextUtils.isEmpty(item.getVisitTime())) {
            rlVisitTime.setVisibility(View.GONE);
        } else {
            rlVisitTime.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getVisitTime())) {
                tvVisitTime.setText(TextUtils.isEmpty(item.getVisitTime()) ? "" : MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(item.getVisitTime())), "yyyy-MM-dd HH:mm"));

            }
        }


    }


}
