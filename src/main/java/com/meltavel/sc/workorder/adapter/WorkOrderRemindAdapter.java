/*
 * Binds each work order reminder row in a list: convert fills type, position, urgency, handler,
 * reminded users and reminder count from one ListDataBean, then uses the mode field to choose
 * between a hasten button and a colored processing duration. formatDuration turns a second count
 * into a minutes or hours label for mode 1, and setRemindCount colors the numeric part of the
 * count label. Both helpers are called from convert, and the context field supplies colors and the
 * context for dialing a phone number.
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeListRsp;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.utils.WorkOrderCommonUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 工单提醒适配器
 */
public class WorkOrderRemindAdapter extends BaseQuickAdapter<WorkOrderNoticeListRsp.ListDataBean, BaseViewHolder> {

    /**
     * Set at construction and read on every bind; only 0 and 1 change the last block of convert,
     * and any other value leaves tvRemind and tvHandlerTime as they were.
     */
    public int mode;
    /**
     * Used for color lookups and as the context passed to the phone call helper.
     */
    public Context context;

    /**
     * @param mode 0 显示催单按钮  1 显示处理时长
     */
    public WorkOrderRemindAdapter(Context context,int mode) {
        // Every row inflates this one item layout, so every view id read in convert must exist in
        // it.
        super(R.layout.workorder_item_fragment_remind);
        this.context = context;
        this.mode = mode;
    }

    /**
     * 将秒数进行格式化 （返回分钟或者返回小时 保留一位小数）
     * @param seconds 输入的秒数
     */
    public String formatDuration(long seconds) {
        // The input is a count of seconds. It goes through Integer.parseInt, so
        // values beyond int range throw NumberFormatException. Any positive value under 60 seconds
        // yields "0分钟", the same as zero or negative input.
        String result = "";
        int s = Integer.parseInt(String.valueOf(seconds));
        int min = 60;
        int hour = 60 * min;
        if (s <= 0) {
            return "0分钟";
        } else {
            // Whole minutes, truncated: 125 seconds gives 2 and the label "2分钟", and 3599 seconds
            // gives 59, which is still shown in minutes.
            int allMin = s / 60;
            if (allMin < 60) {
                result = allMin + "分钟";
            } else {
                // From 60 minutes up the label is in hours, computed as a float from the original
                // long: 5400 seconds gives 1.5.
                float allHour = Float.parseFloat(String.valueOf(seconds)) / (float) hour;
                // Exact hours drop the decimal, so 7200 seconds shows "2小时" rather than "2.0小时".
                if (allHour == (int) allHour) {
                    result = (int) allHour + "小时";
                } else {
                    BigDecimal bigDecimal = new BigDecimal(allHour);
                    // ROUND_DOWN truncates to one decimal: 4000 seconds is about 1.111 hours and
                    // shows "1.1小时"; the BigDecimal is built from the float, so its digits follow
                    // the float's binary value.
                    result = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN).toString();
                    result = result + "小时";
                }
            }
        }
        return result;
    }

    @Override
    public void convert(BaseViewHolder helper, WorkOrderNoticeListRsp.ListDataBean item) {

        LinearLayout llHandler = helper.getView(R.id.llHandler);

        TextView tvRemind = helper.getView(R.id.tvRemind);

        TextView tvTypeName = helper.getView(R.id.tvTypeName);   //工单类型
        TextView tvOrderPosition = helper.getView(R.id.tvOrderPosition);  //工单位置
        TextView tvOrderLevel = helper.getView(R.id.tvOrderLevel);   //工单级别
        TextView tvOrderHandler = helper.getView(R.id.tvOrderHandler);   //工单接单、处理人
        TextView tvOrderHandlerPhone = helper.getView(R.id.tvOrderHandlerPhone);  //工单接单、处理人手机号码
        TextView tvRemindUser = helper.getView(R.id.tvRemindUser);  //提醒人

        TextView tvRemindNum = helper.getView(R.id.tvRemindNum);

        TextView tvHandlerTime = helper.getView(R.id.tvHandlerTime);   //处理时长
        TextView tvRemindTime = helper.getView(R.id.tvRemindTime);   //提醒时间
        TextView tvRemindReason = helper.getView(R.id.tvRemindReason);   //提醒原因

        // 根据是否是项目模式 改变显示内容
        if (BaseConstant.IS_PROJECT_MODEL){
            // In project mode only the address is shown; otherwise area and address are joined
            // with a hyphen.
            tvOrderPosition.setText(item.getAddress());
        }else {
            // 位置
            String areaName = item.getAreaName();
            String address = item.getAddress();
            tvOrderPosition.setText(areaName+"-"+address);
        }


        // createdTime is a numeric timestamp held as text; Long.parseLong throws if it is not
        // numeric, and the inner empty check repeats this outer one.
        if(!TextUtils.isEmpty(item.getCreatedTime())){

            tvRemindTime.setText("提醒时间："
                    +(TextUtils.isEmpty(item.getCreatedTime())?"": MyDateUtils.formatDateLongToString(Long.parseLong(item.getCreatedTime()),"yyyy-MM-dd HH:mm")));
            tvRemindTime.setVisibility(View.VISIBLE);
        }else {
            tvRemindTime.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(item.getNoticeContent())){
            tvRemindReason.setText("提醒原因："
                    +item.getNoticeContent());
        }else {
            tvRemindReason.setText("提醒原因："+"无");
        }

        // Level 1 hides the tag, while levels 2 and 3 show an orange or a red tag with a matching
        // background.
        if (item.getLevelId().equals("1")) {
            tvOrderLevel.setVisibility(View.GONE);
        } else if (item.getLevelId().equals("2")) {
            tvOrderLevel.setText("紧急");
            tvOrderLevel.setTextColor(context.getResources().getColor(R.color.common_color_orange_23));
            tvOrderLevel.setBackgroundResource(R.drawable.common_ticket_yellow);
            tvOrderLevel.setVisibility(View.VISIBLE);
        } else if (item.getLevelId().equals("3")) {
            tvOrderLevel.setText("非常紧急");
            tvOrderLevel.setTextColor(context.getResources().getColor(R.color.red));
            tvOrderLevel.setBackgroundResource(R.drawable.common_ticket_red);
            tvOrderLevel.setVisibility(View.VISIBLE);
        }

        // Each non-empty level overwrites the text with a longer path, so top "A", second "B" and
        // an empty third give "A-B"; the later lines insert the earlier parts even when those are
        // empty.
        if (!TextUtils.isEmpty(item.getTopTypeName())) {
            tvTypeName.setText(item.getTopTypeName());
        }

        if (!TextUtils.isEmpty(item.getSecondTypeName())) {
            tvTypeName.setText(item.getTopTypeName() + "-" + item.getSecondTypeName());
        }

        if (!TextUtils.isEmpty(item.getThirdTypeName())) {
            tvTypeName.setText(item.getTopTypeName() + "-" + item.getSecondTypeName() + "-" + item.getThirdTypeName());
        }

        // 处理人信息
        // 已创建状态的工单 不显示处理人信息
        if (item.getOrderStatus().equals(BeanEnumUtils.Created.toString())) {
            llHandler.setVisibility(View.GONE);
        } else {
            // 接单人
            if (!TextUtils.isEmpty(item.getAcceptedUserName())) {
                // The handler block becomes visible as soon as either the name or the phone is
                // present; when both are empty this branch leaves its visibility as it was.
                llHandler.setVisibility(View.VISIBLE);
                tvOrderHandler.setVisibility(View.VISIBLE);
                tvOrderHandler.setText("处理人：" + item.getAcceptedUserName());
            } else {
                tvOrderHandler.setVisibility(View.GONE);
            }
            // 接单人手机
            if (!TextUtils.isEmpty(item.getAcceptedUserPhone())) {
                llHandler.setVisibility(View.VISIBLE);
                tvOrderHandlerPhone.setVisibility(View.VISIBLE);
                tvOrderHandlerPhone.setText(item.getAcceptedUserPhone());
                // The listener reads the phone from the bound item when clicked, so that item
                // decides the number dialed.
                tvOrderHandlerPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WorkOrderCommonUtils.callPhone(context, item.getAcceptedUserPhone());
                    }
                });
            } else {
                tvOrderHandlerPhone.setVisibility(View.GONE);
            }
        }

        // 提醒人
        if (!ArrayUtil.isEmpty(item.getLastNoticeUserName())) {
            // Names are joined with commas, so ["Li", "Wang"] gives "Li,Wang"; the list is known
            // to be non-empty here, so get(0) has an element.
            List<String> userNameList = item.getLastNoticeUserName();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(userNameList.get(0));
            if (item.getLastNoticeUserName().size() > 0) {
                int size = userNameList.size();
                for (int i = 1; i < size; i++) {
                    stringBuilder.append(",");
                    stringBuilder.append(userNameList.get(i));
                }
            }
            tvRemindUser.setText("最近被提醒人：" + stringBuilder.toString());
        } else {
            tvRemindUser.setText("最近被提醒人：无");
        }

        String noticeTimes = item.getNoticeTimes();

        // 提醒次数
        if (!TextUtils.isEmpty(noticeTimes)) {
            // Integer.parseInt throws on a non-numeric count; zero and negative counts are shown
            // as "0".
            if (Integer.parseInt(item.getNoticeTimes()) > 0) {
                setRemindCount(tvRemindNum, noticeTimes);
            } else {
                setRemindCount(tvRemindNum, "0");
            }
        } else {
            setRemindCount(tvRemindNum, "0");
        }

        // Mode 0 shows the hasten button only for orders in Sent or Accepting status and always
        // hides the duration.
        if (mode == 0) {
            // 只有已派单和被接单的工单才能催单
            if (item.getOrderStatus().equals(BeanEnum.WorkOrderEnum.Sent.toString()) ||
                    item.getOrderStatus().equals(BeanEnum.WorkOrderEnum.Accepting.toString())) {
                tvRemind.setVisibility(View.VISIBLE);
            } else {
                tvRemind.setVisibility(View.GONE);
            }
            tvHandlerTime.setVisibility(View.GONE);
        } else if (mode == 1) {
            tvRemind.setVisibility(View.GONE);

            // orderUseTime is a second count held as text and goes through formatDuration; an
            // empty value hides the duration.
            if (!TextUtils.isEmpty(item.getOrderUseTime())) {
                String duration = formatDuration(Long.parseLong(item.getOrderUseTime()));
                String content = "处理时长：" + duration;
                if (duration.length() > 2) {
                    // 获取需要变色的字体长度
                    int colorLength = duration.length() - 2;
                    Spannable spannable = new SpannableString(content);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF4B52"));
                    // 对部分字体进行颜色修改
                    spannable.setSpan(colorSpan, 5, 5 + colorLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvHandlerTime.setVisibility(View.VISIBLE);
                    tvHandlerTime.setText(spannable);
                }
            } else {
                tvHandlerTime.setVisibility(View.GONE);
            }
        }

    }


    /**
     * 设置提醒次数
     *
     * @param tvRemindNum 显示次数的控件
     * @param counts 提醒次数
     */
    public void setRemindCount(TextView tvRemindNum, String counts) {
        // Only the count digits are colored, not the trailing "次": "12" becomes "12次" with indices
        // 0 to 2 colored.
        String content = counts + "次";
        Spannable spannable = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF4B52"));
        // 对部分字体进行颜色修改
        spannable.setSpan(colorSpan, 0, counts.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRemindNum.setText(spannable);
    }
}
