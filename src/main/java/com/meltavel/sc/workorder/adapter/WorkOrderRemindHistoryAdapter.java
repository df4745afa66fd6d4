/*
 * Binds one reminder history entry per row: reminded and reporting users are joined into comma
 * lists, the notice type is mapped to a label, the notice time is formatted, and each delivery
 * channel (SMS, push, confirmation) gets a success or failure line. The context field supplies the
 * gray and red colors for those status lines. Users, reason and sender are set through the
 * project's own TextUtils helpers, while the notice time's empty check names the Android class in
 * full because the import shadows it.
 */
package com.meltavel.sc.workorder.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeHistoryRsp;
import com.meltavel.sc.workorder.R;

import java.util.List;

/**
 * 工单提醒历史适配器
 */
public class WorkOrderRemindHistoryAdapter extends BaseQuickAdapter<WorkOrderNoticeHistoryRsp.DataBean, BaseViewHolder> {

    /**
     * Needed for the resource color lookups in the channel status lines.
     */
    public Context context;

    public WorkOrderRemindHistoryAdapter(Context context) {
        super(R.layout.workorder_item_fragment_remind_history);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, WorkOrderNoticeHistoryRsp.DataBean item) {

        TextView tvNoticeReason = helper.getView(R.id.tvNoticeReason);
        TextView tvNoticeTime = helper.getView(R.id.tvNoticeTime);
        TextView tvReportUser = helper.getView(R.id.tvReportUser);
        TextView tvNoticeUser = helper.getView(R.id.tvNoticeUser);
        TextView tvNoticeType = helper.getView(R.id.tvNoticeType);
        TextView tvSendUserName = helper.getView(R.id.tvSendUserName);
        LinearLayout llNoticeSms = helper.getView(R.id.llSms);
        LinearLayout llNoticeConfirm = helper.getView(R.id.llNoticeConfirm);
        LinearLayout llNoticePush = helper.getView(R.id.llPush);
        TextView tvNoticeSms = helper.getView(R.id.tvNoticeSms);
        TextView tvNoticePush = helper.getView(R.id.tvNoticePush);
        TextView tvNoticeConfirm = helper.getView(R.id.tvNoticeConfirm);

        // 被提醒人
        if (!ArrayUtil.isEmpty(item.getNoticeUser())) {
            // Joined with commas, so ["Li", "Wang"] becomes "被提醒人：Li,Wang"; when the list is empty
            // the view is not touched on this bind.
            List<String> userNameList = item.getNoticeUser();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(userNameList.get(0));
            if (userNameList.size() > 0) {
                int size = userNameList.size();
                for (int i = 1; i < size; i++) {
                    stringBuilder.append(",");
                    stringBuilder.append(userNameList.get(i));
                }
            }

            TextUtils.filtNullString(tvNoticeUser, "被提醒人：" + stringBuilder.toString());
        }

        // 上报人
        if (!ArrayUtil.isEmpty(item.getReportUser())) {
            // Same comma join as for the reminded users, applied to the reporters.
            List<String> userNameList = item.getReportUser();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(userNameList.get(0));
            if (userNameList.size() > 0) {
                int size = userNameList.size();
                for (int i = 1; i < size; i++) {
                    stringBuilder.append(",");
                    stringBuilder.append(userNameList.get(i));
                }
            }

            TextUtils.filtNullString(tvReportUser, "上报人：" + stringBuilder.toString());
        }

        TextUtils.filtNullString(tvNoticeReason, "提醒原因：" + item.getNoticeContent());

        // 提醒类型
        if (item.getNoticeType().equals(BeanEnumUtils.REMIND_SYSTEM.toString())) {
            // Each recognized type shows its enum display value; a type that matches none of the
            // three leaves the text unchanged.
            tvNoticeType.setText("提醒类型：" + BeanEnumUtils.REMIND_SYSTEM.getValue());
        } else if (item.getNoticeType().equals(BeanEnumUtils.HASTEN.toString())) {
            tvNoticeType.setText("提醒类型：" + BeanEnumUtils.HASTEN.getValue());
        } else if (item.getNoticeType().equals(BeanEnumUtils.REMIND_REPORT.toString())) {
            tvNoticeType.setText("提醒类型：" + BeanEnumUtils.REMIND_REPORT.getValue());
        }

        // 催单人
        TextUtils.filtNull(tvSendUserName, "催单人：" + item.getSendUserName());
        // An empty notice time leaves only the label; otherwise the text is parsed as a long, and
        // non-numeric text throws.
        tvNoticeTime.setText((!android.text.TextUtils.isEmpty(item.getNoticeTime()) ? "提醒时间："
                + MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(item.getNoticeTime())),
                "yyyy-MM-dd HH:mm") :
                "提醒时间："));

        // Each channel row appears only when its status is present; with no notice object all
        // three rows are hidden.
        if (item.getNotice() != null) {
            if (item.getNotice().getSMS() != null) {
                llNoticeSms.setVisibility(View.VISIBLE);
                // Only "SEND_OK" counts as success, shown in gray; every other non-null status
                // shows failure in red.
                if (item.getNotice().getSMS().equals("SEND_OK")) {
                    tvNoticeSms.setText("成功");
                    tvNoticeSms.setTextColor(context.getResources().getColor(R.color.common_color_gray_99));
                } else {
                    tvNoticeSms.setText("失败");
                    tvNoticeSms.setTextColor(context.getResources().getColor(R.color.common_color_red));
                }
            } else {
                llNoticeSms.setVisibility(View.GONE);
            }

            if (item.getNotice().getPUSH() != null) {
                llNoticePush.setVisibility(View.VISIBLE);
                if (item.getNotice().getPUSH().equals("SEND_OK")) {
                    tvNoticePush.setText("成功");
                    tvNoticePush.setTextColor(context.getResources().getColor(R.color.common_color_gray_99));
                } else {
                    tvNoticePush.setText("失败");
                    tvNoticePush.setTextColor(context.getResources().getColor(R.color.common_color_red));
                }
            } else {
                llNoticePush.setVisibility(View.GONE);
            }

            if (item.getNotice().getNOTICE() != null) {
                llNoticeConfirm.setVisibility(View.VISIBLE);
                // Confirmation compares against ACKNOWLEDGED; any other non-null value reads as
                // unconfirmed, in red.
                if (item.getNotice().getNOTICE().equals(BeanEnumUtils.ACKNOWLEDGED.toString())) {
                    tvNoticeConfirm.setText("确认");
                    tvNoticeConfirm.setTextColor(context.getResources().getColor(R.color.common_color_gray_99));
                } else {
                    tvNoticeConfirm.setText("未确认");
                    tvNoticeConfirm.setTextColor(context.getResources().getColor(R.color.common_color_red));
                }
            } else {
                llNoticeConfirm.setVisibility(View.GONE);
            }
        } else {
            llNoticeSms.setVisibility(View.GONE);
            llNoticePush.setVisibility(View.GONE);
            llNoticeConfirm.setVisibility(View.GONE);
        }

    }

}
