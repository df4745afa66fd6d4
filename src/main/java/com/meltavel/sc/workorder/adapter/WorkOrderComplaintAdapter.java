/*
 * Binds complaint work-order list rows by filling the item layout in convert. Each row gets a
 * type, an address, the reporter, a dial-on-tap phone number, the created time, a status label and
 * a complaint or abandon icon. The viewType fixed at construction selects the to-do branch (0) or
 * the done branch (1). For three to-do statuses, convert also picks an action label and calls
 * updateCountdownClock. That method measures the time since creation against a 24-hour window.
 * getStatusText maps the raw status code to the label shown after "工单状态：".
 */
package com.meltavel.sc.workorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintRsp;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.utils.WorkOrderCommonUtils;

public class WorkOrderComplaintAdapter extends BaseQuickAdapter<WorkOrderComplaintRsp.ListDataBean, BaseViewHolder> {
    /**
     * Only 0 and 1 are handled in convert; any other value leaves llClock and tvHandler with
     * whatever visibility the recycled row last had.
     */
    public int viewType; // 0 : 待办,1:已办
    /**
     * Used to start phone calls from the row and to resolve colour resources in
     * updateCountdownClock.
     */
    public Context context;

    public WorkOrderComplaintAdapter(Context context, int viewType) {
        super(R.layout.workorder_item_fragment_complaint);
        this.context = context;
        this.viewType = viewType;
    }

    /**
     * 根据集团投诉和弃单设置对应图标
     */
    public void setComplaintIcon(ImageView imageView, WorkOrderComplaintRsp.ListDataBean item) {
        // Checks run in priority order, and a group complaint id of "0" counts as no group
        // complaint. With id "12" and leave order "YES" the combined icon wins; with id "0" and
        // "YES" only the abandon icon shows. getIsLeaveOrder() is read on every path that reaches
        // the third branch, so it must be non-null.
        if (!TextUtils.isEmpty(item.getGroupComplaintId()) && !item.getGroupComplaintId().equals("0") && item.getIsLeaveOrder().equals("YES")) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(R.drawable.order_group_abondon);
        } else if (!TextUtils.isEmpty(item.getGroupComplaintId()) && !item.getGroupComplaintId().equals("0")) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(R.drawable.order_group_complaint);
        } else if (item.getIsLeaveOrder().equals("YES")) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(R.drawable.order_abondon);
        } else {
            // Explicitly hidden because view holders are reused, so a previous row's icon would
            // otherwise stay visible.
            imageView.setVisibility(View.GONE);
        }
    }


    @Override
    public void convert(BaseViewHolder helper, WorkOrderComplaintRsp.ListDataBean item) {
        LinearLayout llClock = helper.getView(R.id.llClock);
        ImageView ivType = helper.getView(R.id.ivType);
        ImageView ivClock = helper.getView(R.id.ivClock);
        TextView tvHandlerTime = helper.getView(R.id.tvHandlerTime);
        TextView tvHandler = helper.getView(R.id.tvHandler);
        TextView tvTypeName = helper.getView(R.id.tvTypeName);
        TextView tvAddress = helper.getView(R.id.tvAddress);
        TextView tvStatus = helper.getView(R.id.tvOrderStatus);
        TextView tvOrderTime = helper.getView(R.id.tvOrderTime);
        TextView tvCustomerName = helper.getView(R.id.tvCustomerName);
        TextView tvCustomerPhone = helper.getView(R.id.tvCustomerPhone);

        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvTypeName, item.getTypeName());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvAddress, item.getAddress());
        // In project model the address is shown alone; otherwise the area is prefixed, e.g. area
        // "North" and address "B3-101" give "North-B3-101".
        if (BaseConstant.IS_PROJECT_MODEL) {

            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvAddress, item.getAddress());
        } else {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvAddress, item.getAreaName() + "-" + item.getAddress());

        }
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvCustomerName, "提报人：" + item.getCustomerName());
        // The listener is set or cleared on every bind, so a reused row never dials the previous
        // item's number.
        if (!TextUtils.isEmpty(item.getCustomerPhone())) {
            tvCustomerPhone.setText(item.getCustomerPhone());
            tvCustomerPhone.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WorkOrderCommonUtils.callPhone(context, item.getCustomerPhone());
                }
            });

        } else {
            tvCustomerPhone.setText("");
            tvCustomerPhone.setOnClickListener(null);
        }
        // Created date is an epoch-millisecond string parsed with Long.parseLong; an empty value
        // shows blank text instead of throwing.
        tvOrderTime.setText(TextUtils.isEmpty(item.getCreateDate()) ? "" : MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(item.getCreateDate())), "yyyy-MM-dd HH:mm"));
        tvStatus.setText("工单状态：" + getStatusText(item));

        // To-do rows: Created, Sent/Accepting and Accepted each set the action button and refresh
        // the clock; every other status hides both.
        if (viewType == 0) {
            //待办
            String statusKey = item.getStatus();
            // Compared against BeanEnum.WorkOrderEnum names, so getStatus() must be non-null here.
            if (statusKey.equals(BeanEnum.WorkOrderEnum.Created.toString())) {
                // 项目模式下显示去派单
                if (BaseConstant.IS_PROJECT_MODEL) {
                    tvHandler.setVisibility(View.VISIBLE);
                    tvHandler.setText("去派单");
                } else {
                    tvHandler.setVisibility(View.GONE);

                }
                if (!TextUtils.isEmpty(item.getCreateDate())) {
                    updateCountdownClock(ivClock, tvHandlerTime, llClock, item.getCreateDate());
                }

            } else if (statusKey.equals(BeanEnum.WorkOrderEnum.Sent.toString()) || statusKey.equals(BeanEnum.WorkOrderEnum.Accepting.toString())) {
                tvHandler.setVisibility(View.VISIBLE);
                tvHandler.setText("去催单");
                if (!TextUtils.isEmpty(item.getCreateDate())) {
                    updateCountdownClock(ivClock, tvHandlerTime, llClock, item.getCreateDate());
                }

            } else if (statusKey.equals(BeanEnum.WorkOrderEnum.Accepted.toString())) {
                if (BaseConstant.IS_PROJECT_MODEL) {
                    tvHandler.setVisibility(View.VISIBLE);
                    tvHandler.setText("去阅签");
                } else {
                    tvHandler.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getCreateDate())) {
                    updateCountdownClock(ivClock, tvHandlerTime, llClock, item.getCreateDate());
                }
            } else {

                llClock.setVisibility(View.GONE);
                tvHandler.setVisibility(View.GONE);
            }
        } else if (viewType == 1) {
            //已办
            llClock.setVisibility(View.GONE);
            tvHandler.setVisibility(View.GONE);
        }
        //投诉
        setComplaintIcon(ivType, item);
    }

    /**
     * Treats mDateCreate as epoch milliseconds with a 24-hour handling window. For example,
     * created 10 h ago gives 14 h remaining in blue, created 30 h ago gives 6 h overdue via
     * convertHourAndMin, and created 50 h ago gives 26 h overdue via convertDay.
     */
    public void updateCountdownClock(ImageView mClock, TextView timeView, LinearLayout mClockLayout, String mDateCreate) {
        if (TextUtils.isEmpty(mDateCreate)) {
            return;
        }
        // A create date in the future makes elapsed negative, which shows as more than 24 h left.
        long elapsed = System.currentTimeMillis() - Long.parseLong(mDateCreate);

        // 24 * 3600 * 1000 is 86,400,000, which still fits in an int before being compared with
        // the long.
        if (elapsed >= 24 * 3600 * 1000) {
            long time = elapsed - 24 * 3600 * 1000;
            // Overdue time beyond one more full day switches to a day-based format; up to exactly
            // 24 h overdue stays in hours and minutes.
            if (time > 24 * 3600 * 1000) {
                timeView.setText("超时" + MyDateUtils.convertDay(time));
            } else {
                timeView.setText("超时" + MyDateUtils.convertHourAndMin(time));
            }
            mClockLayout.setVisibility(View.VISIBLE);
            mClock.setBackgroundResource(R.drawable.complaint_clock_red);
            timeView.setTextColor(ContextCompat.getColor(context, R.color.common_color_red));
            mClockLayout.setBackgroundResource(R.drawable.workorder_complaint_time_red_bg);
            // Sets the red background drawable to 50 of 255 alpha, giving a faint tint behind the
            // red text.
            mClockLayout.getBackground().setAlpha(50);
        } else {
            long remaining = 24 * 3600 * 1000 - elapsed;
            // If the formatter returns empty text for the remaining time, the whole clock is
            // hidden rather than shown blank.
            if (!TextUtils.isEmpty(MyDateUtils.convertHourAndMin(remaining))) {
                timeView.setText(MyDateUtils.convertHourAndMin(remaining));
                mClock.setBackgroundResource(R.drawable.complaint_clock_blue);
                timeView.setTextColor(ContextCompat.getColor(context, R.color.common_color_blue_common_eb));
                mClockLayout.setBackgroundResource(R.drawable.workorder_complaint_time_blue_bg);
                // Resets the layout's alpha to fully opaque.
                mClockLayout.setAlpha((float) 1.0);
                mClockLayout.setVisibility(View.VISIBLE);
            } else {
                mClockLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Compares the status against BeanEnumUtils constant names in workflow order and returns a
     * fixed Chinese label for each.
     */
    public String getStatusText(WorkOrderComplaintRsp.ListDataBean item) {
        String status = item.getStatus();
        if (status.equals(BeanEnumUtils.Created.toString())) {
            return "转交项目";
        } else if (status.equals(BeanEnumUtils.Sent.toString())) {
            return "派单";
        } else if (status.equals(BeanEnumUtils.Accepting.toString())) {
            return "原因分析及处理措施";
        } else if (status.equals(BeanEnumUtils.Accepted.toString())) {
            return "执行措施情况";
        } else if (status.equals(BeanEnumUtils.Signed.toString())) {
            return "项目负责人阅签";
        } else if (status.equals(BeanEnumUtils.ReturnVisited.toString())) {
            return "物业中心回访";
        } else if (status.equals(BeanEnumUtils.Closed.toString())) {
            return "已关闭";
        } else {
            // Unrecognised statuses yield an empty label, so the row shows only the "工单状态："
            // prefix.
            return "";
        }
    }

}
