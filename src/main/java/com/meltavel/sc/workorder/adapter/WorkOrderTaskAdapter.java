/*
 * Binds each work-order list entry to one row of the task list, filling type, community and
 * address, creation time, urgency badge, status pill, contact block, reminder count and an
 * optional visit time. The status text comes from StateCompetence, which gets the bean's raw
 * status together with hasPermission, so the host sets the flag before rows are bound. Most
 * branches set both the shown and the hidden state, or clear text and click handlers, because
 * BaseQuickAdapter reuses row views for different beans. Numeric fields arrive as strings and are
 * parsed while binding.
 */
package com.meltavel.sc.workorder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderListBeanRsp;
import com.meltavel.sc.componentservice.constant.StateCompetence;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.utils.WorkOrderCommonUtils;

import java.util.List;

/**
 * Rows are inflated from workorder_item_fragment_task; every view id used in convert must exist in
 * that layout.
 */
public class WorkOrderTaskAdapter extends BaseQuickAdapter<OrderListBeanRsp.ListDataBean, BaseViewHolder> {
    /**
     * Read through isHasPermission each time a row binds, so a change only shows on rows bound
     * after it.
     */
    public boolean hasPermission;
    /**
     * Used for color resources and as the context for the phone call started from the contact
     * number.
     */
    public Context context;

    public WorkOrderTaskAdapter(Context context) {
        super(R.layout.workorder_item_fragment_task);
        this.context = context;
    }

    /**
     * Appends the suffix 次 and colors only the leading number, e.g. numText "12" gives "12次" with
     * the span over indexes 0 to 2, so "12" is red and the suffix keeps the default color.
     */
    public void setTimesText(TextView view, String numText) {
        //文本加后缀
        String text = numText + "次";
        Spannable spannable = new SpannableString(text);
        //颜色
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4B52")), 0, numText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }

    public boolean isHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderListBeanRsp.ListDataBean data) {
        final OrderListBeanRsp.ListDataBean bean = data;
        TextView tvType = (TextView) helper.getView(R.id.tvTypeName);
        TextView tvLevelName = (TextView) helper.getView(R.id.tvOrderLevel);
        TextView tvCommunity = (TextView) helper.getView(R.id.tvOrderAddress);
        TextView tvTime = (TextView) helper.getView(R.id.tvOrderTime);
        RelativeLayout rlVisitTime = (RelativeLayout) helper.getView(R.id.rlVisitTime);
        TextView tvVisitTime = (TextView) helper.getView(R.id.tvVisitTime);
        LinearLayout llCreatCustomer = (LinearLayout) helper.getView(R.id.llCreatCustomer);
        TextView tvCustomerName = (TextView) helper.getView(R.id.tvCreatCustomer);
        TextView tvCustomerPhone = (TextView) helper.getView(R.id.tvCreatCustomerPhone);
        TextView tvRemindCustomer = (TextView) helper.getView(R.id.tvRemindCustomer);
        TextView tvRemindNum = (TextView) helper.getView(R.id.tvRemindNum);
        TextView tvStatus = (TextView) helper.getView(R.id.tvOrderHandler);
        //已上报给：
        if (!ArrayUtil.isEmpty(bean.getReportUserName())) {
            List<String> reportUserName = bean.getReportUserName();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(reportUserName.get(0));
            if (reportUserName.size() > 0) {
                int len = reportUserName.size();
                for (int i = 1; i < len; i++) {
                    stringBuilder.append(",");
                    stringBuilder.append(reportUserName.get(i));
                }
            }
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(tvRemindCustomer, "已上报给：" + stringBuilder.toString());
        } else {
            //默认为无
            tvRemindCustomer.setText("已上报给：无");
        }

        // The reminder count is a string that must parse as a decimal integer, since parseInt
        // throws otherwise. Zero or negative values and an empty string all show "0次"; e.g. "-2"
        // gives "0次" and "5" gives "5次".
        if (!TextUtils.isEmpty(bean.getPressUserTimes())) {
            int prssUserTimes = Integer.parseInt(bean.getPressUserTimes());
            if (prssUserTimes > 0) {
                setTimesText(tvRemindNum, bean.getPressUserTimes());
            } else {
                setTimesText(tvRemindNum, "0");
            }
        } else {
            setTimesText(tvRemindNum, "0");
        }
        tvType.setText(bean.getTypeName());
        // Shows community and address joined by a hyphen, e.g. "East Park" and "3-201" give "East
        // Park-3-201".
        tvCommunity.setText(bean.getCommunityName().concat("-").concat(bean.getAddress()));

        // The creation time is a numeric string that is parsed to long before formatting; when it
        // is empty, only the label is set so a reused row loses its old time.
        if (!TextUtils.isEmpty(bean.getCreateTime())) {
            long time = (Long.parseLong(bean.getCreateTime()));
            tvTime.setText("创建时间：" + MyDateUtils.formatDateLongToString(time, "yyyy-MM-dd HH:mm"));
        } else {
            tvTime.setText("创建时间：");
        }

        // Standard level hides the badge; urgent shows orange text on the yellow ticket; very
        // urgent shows red text on the red ticket. An empty level also hides the badge.
        if (!TextUtils.isEmpty(bean.getLevelName())) {
            if (bean.getLevelName().equals("标准")) {
                tvLevelName.setVisibility(View.GONE);
            } else if (bean.getLevelName().equals("紧急")) {
                tvLevelName.setText(bean.getLevelName());
                tvLevelName.setTextColor(context.getResources().getColor(R.color.common_color_orange_23));
                tvLevelName.setBackgroundResource(R.drawable.common_ticket_yellow);
                tvLevelName.setVisibility(View.VISIBLE);
            } else if (bean.getLevelName().equals("非常紧急")) {
                tvLevelName.setText(bean.getLevelName());
                tvLevelName.setTextColor(context.getResources().getColor(R.color.red));
                tvLevelName.setBackgroundResource(R.drawable.common_ticket_red);
                tvLevelName.setVisibility(View.VISIBLE);
            }
        } else {
            tvLevelName.setVisibility(View.GONE);
        }


        String status = "";
        // The label depends on both the raw status and the permission flag, so the same bean can
        // show different text for different users.
        status = StateCompetence.getNewStateCompetence(bean.getStatus(), isHasPermission());
        // These six labels get the white outline background with blue text; any other label from
        // StateCompetence gets the filled button background with white text.
        if (status.equals("未派单") || status.equals("已派单") || status.equals("处理中") || status.equals("已结单") || status.equals("已完成") || status.equals("已关闭")) {
            tvStatus.setBackgroundResource(R.drawable.workorder_shape_status_white);
            tvStatus.setTextColor(context.getResources().getColor(R.color.common_color_blue));
        } else {
            tvStatus.setBackgroundResource(R.drawable.workorder_shape_task_status_button);
            tvStatus.setTextColor(context.getResources().getColor(R.color.white));


        }
        tvStatus.setText(status);

        // The contact block shows when either a name or a number is present, and hides only when
        // both are empty.
        if (!TextUtils.isEmpty(bean.getCustomerName()) || !TextUtils.isEmpty(bean.getContactNumber())) {
            llCreatCustomer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getCustomerName())) {
                tvCustomerName.setText("联系人：" + bean.getContacts());
            } else {
                tvCustomerName.setText("");
            }
            if (!TextUtils.isEmpty(bean.getContactNumber())) {
                tvCustomerPhone.setText(bean.getContactNumber());
                // The click reads the number from this row's bean, so it dials the entry the row
                // currently shows.
                tvCustomerPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WorkOrderCommonUtils.callPhone(context, bean.getContactNumber());
                    }
                });
            } else {
                tvCustomerPhone.setText("");
                // Removing the handler stops a reused row from dialling the number of the entry it
                // showed before.
                tvCustomerPhone.setOnClickListener(null);
            }
        } else {
            llCreatCustomer.setVisibility(View.GONE);
        }

        // The visit row is hidden when there is no visit time; otherwise the numeric string is
        // parsed and formatted like the creation time.
        if (TextUtils.isEmpty(bean.getVisitTime())) {
            rlVisitTime.setVisibility(View.GONE);
        } else {
            rlVisitTime.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getVisitTime())) {
                String visitTime = TextUtils.isEmpty(bean.getVisitTime()) ? "" : MyDateUtils.formatDateLongToString((Long.parseLong(bean.getVisitTime())), "yyyy-MM-dd HH:mm");
                tvVisitTime.setText(visitTime);
            }
        }
    }
}
