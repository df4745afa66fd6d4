/*
 * Binds each maintenance task in the list to one row of inspection_item_main_tenance_list. convert
 * fills the row in a fixed order: the worker label, the error badge, the planned date range, then
 * a status branch that sets the status text, colours, action button and overdue marker, and
 * finally the unsynced marker. Tapping the action button goes one of two ways. It either hands a
 * one-element id list to viewClickListener, or it calls the base adapter's item click listener
 * with the item's position. Both listeners are read when the tap happens, so they can be set after
 * rows are bound.
 */
package com.meltavel.sc.inspection.adpter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.inspection.R;

import java.util.ArrayList;
import java.util.List;

public class MainTenanceListAdapter  extends BaseQuickAdapter<PatrolTaskListRsp.ItemsBean, BaseViewHolder> {

    public void setOnViewClickListener(ViewClickListener listener) {
        this.viewClickListener = listener;
    }

    /**
     * Stays null until setOnViewClickListener is called; the click handler checks it on each tap
     * rather than at bind time.
     */
    public ViewClickListener viewClickListener;

    /**
     * Every row uses the single layout passed to the base adapter; resources below are read
     * through the base class's mContext.
     */
    public MainTenanceListAdapter(Activity context ) {
        super(R.layout.inspection_item_main_tenance_list);
    }

    @Override
    public void convert(final BaseViewHolder helper, final PatrolTaskListRsp.ItemsBean item) {
        final TextView titleView;//标题
        final TextView stateView;//状态
        final TextView numberView;//状态数值
        final TextView  workerView;//受理人
        final TextView  timeView;//计划时间
        final TextView  addressView;//所属小区
        final TextView  claimView;//认领/执行
        final  TextView errorNumberView;//异常个数View
        final TextView overTimeView;//逾期提示
        final View  errorLayout;//异常View
        final View unUpdataView;//未同步
        titleView = helper.getView(R.id.title_name);
        stateView = helper.getView(R.id.tv_state);
        numberView = helper.getView(R.id.tv_number);
        workerView = helper.getView(R.id.worker_name);
        timeView = helper.getView(R.id.inspection_time);
        addressView = helper.getView(R.id.tv_address);
        claimView = helper.getView(R.id.tv_claim);
        errorNumberView = helper.getView(R.id.tv_error_number);
        errorLayout = helper.getView(R.id.ll_error);
        overTimeView = helper.getView(R.id.tv_over_time);
        unUpdataView = helper.getView(R.id.tv_un_updata);

        // The button's label is read at tap time, so the handler sees the "认领" or "执行" text that
        // the status branch further down in this same convert call sets.
        claimView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The claim path is taken when the label is "认领", or when no item click listener
                // is set. For example, an EXPIRED task with no userOpenId shows "认领" and sends
                // [id] to viewClickListener even when an item listener exists. A "执行" button with
                // an item listener opens the details instead.
                if ("认领".equals(claimView.getText()) ||(MainTenanceListAdapter.this.getOnItemClickListener()==null)
                ){
                // When the claim path is chosen but no viewClickListener is set, the tap does
                // nothing.
                if (viewClickListener == null) return;
                    List<String> list = new ArrayList<>();
                    list.add(item.getId());
                    viewClickListener.viewOnClickListener(v,list);
                 } else  {
                    // The position is looked up with indexOf at tap time, so it follows later
                    // inserts or removals in mData; it is -1 if the item is no longer in the list.
                    MainTenanceListAdapter.this.getOnItemClickListener().onItemClick( MainTenanceListAdapter.this,v,mData.indexOf(item));
                             //进入详情
                }

            }
        });
        // The worker label always starts with "维保人：". userList gathers every comma-separated user
        // name but is not used in the rest of this method.
        StringBuilder stringBuilder =new StringBuilder();
        List<String> userList = new ArrayList<>();
        stringBuilder.append("维保人：");
        boolean istrue = TextUtils.isEmpty(item.getPostName());
        // When a post name exists, the label shows only the post name and the user names do not
        // appear in it. Otherwise the user names are appended, separated by commas.
        if (!istrue) {
            stringBuilder.append(item.getPostName());
            if (!TextUtils.isEmpty(item.getUserName())) {
                String[] strUserNameArray = item.getUserName().split(",");
                for (int i = 0; i < strUserNameArray.length; i++) {
                    userList.add(strUserNameArray[i]);
                }
            }
        }else {
            if (!TextUtils.isEmpty(item.getUserName())) {
                String[] strUserNameArray = item.getUserName().split(",");
                for (int i = 0; i < strUserNameArray.length; i++) {
                    userList.add(strUserNameArray[i]);
                    // Only the text before the first space of each name is shown. For example,
                    // userName "a x,b y" with an empty post name gives "维保人：a,b".
                    stringBuilder.append(strUserNameArray[i].split(" ")[0]);
                    if (i != strUserNameArray.length-1) {
                        stringBuilder.append(",");
                    }
                }
            }
        }
                // The error badge is shown only for a non-empty count other than the exact string
                // "0". For example, "3" shows the badge with 3, while "0" or null hides it.
                if (!TextUtils.isEmpty(item.getErrorItemCount())&&!item.getErrorItemCount().equals("0")) {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorNumberView.setText(item.getErrorItemCount());
                }else {
                    errorLayout.setVisibility(View.GONE);
                }

        String startTime = item.getStartTime();
        String endTime = item.getEndTime();



        // Both branches build "计划时间：start至end", with each bound parsed as milliseconds and
        // formatted as yyyy-MM-dd. An empty bound leaves that side blank, and non-numeric text
        // makes Long.parseLong throw NumberFormatException.
        if ("DAY".equals(item.getPlanCycle())){

            String strstartTime = "";
            if (!TextUtils.isEmpty(startTime)) {
                strstartTime = MyDateUtils.formatDateLongToString(Long.parseLong(startTime), "yyyy-MM-dd");
            }
            String streendTime ="";
            if (!TextUtils.isEmpty(endTime)) {
                streendTime = MyDateUtils.formatDateLongToString(Long.parseLong(endTime), "yyyy-MM-dd");
            }
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(timeView, "计划时间：" + strstartTime + "至" + streendTime);
        }
        else {
            String strstartTime = "";
            if (!TextUtils.isEmpty(startTime)) {
                strstartTime = MyDateUtils.formatDateLongToString(Long.parseLong(startTime), "yyyy-MM-dd");
            }
            String streendTime ="";
            if (!TextUtils.isEmpty(endTime)) {
                streendTime = MyDateUtils.formatDateLongToString(Long.parseLong(endTime), "yyyy-MM-dd");
            }
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(timeView, "计划时间：" + strstartTime + "至" + streendTime);

        }

        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(addressView, item.getCommunityName());
        workerView.setText(stringBuilder.toString());
        titleView.setText(item.getName());
        // Shows progress as completed over total, for example 3/10.
        numberView.setText(item.getCompletedItemCount() + "/" + item.getTotalItemCount());
        // The overdue marker is hidden first so that a recycled row never keeps it. Only the
        // NOT_PATROL, PATROLLING and WAITING branches can show it again.
        overTimeView.setVisibility(View.GONE);
        if ("NOT_PATROL".equals(item.getTaskStatus())) {
            stateView.setText("待维保");
            stateView.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            numberView.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            claimView.setText("执行");
            claimView.setVisibility(View.VISIBLE);
            //逾期提示
            if (!TextUtils.isEmpty(item.getEndTime())) {
                // A task counts as overdue when its planned end, in milliseconds, is strictly
                // earlier than the current system time.
                long activityEndTime = Long.parseLong(item.getEndTime());
                long nowTime = System.currentTimeMillis();
                if (activityEndTime < nowTime) {
                    overTimeView.setVisibility(View.VISIBLE);
                }
            }
        } else if ("PATROLLING".equals(item.getTaskStatus())) {
            stateView.setText("维保中");
            stateView.setTextColor(mContext.getResources().getColor(R.color.common_color_green_07));
            numberView.setTextColor(mContext.getResources().getColor(R.color.common_color_green_07));
            claimView.setText("执行");
            claimView.setVisibility(View.VISIBLE);
            //逾期提示
            if (!TextUtils.isEmpty(item.getEndTime())) {
                long activityEndTime = Long.parseLong(item.getEndTime());
                long nowTime = System.currentTimeMillis();
                if (activityEndTime < nowTime) {
                    overTimeView.setVisibility(View.VISIBLE);
                }
            }

        } else if ("COMPLETED".equals(item.getTaskStatus())) {
            // A realEndTime of 0 is treated as unknown and gives plain "已完成". Otherwise the
            // planned end must be strictly greater than the real end. For example, end 1000 with
            // real 900 shows "已完成", while real 1000 shows "逾期完成".
            if (!TextUtils.isEmpty(item.getEndTime()) && (item.getRealEndTime() != 0)) {
                long activityEndTime = Long.parseLong(item.getEndTime());
                long activityRealEndTime = item.getRealEndTime();
                if (activityEndTime > activityRealEndTime) {//已完成
                    stateView.setText("已完成");
                } else {                           //逾期完成
                    stateView.setText("逾期完成");
                }
            } else {
                stateView.setText("已完成");
            }
            stateView.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
            numberView.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
            claimView.setVisibility(View.GONE);
        } else if ("EXPIRED".equals(item.getTaskStatus())) {
            stateView.setText("已过期");
            stateView.setTextColor(mContext.getResources().getColor(R.color.common_color_C6));
            numberView.setTextColor(mContext.getResources().getColor(R.color.common_color_C6));
            claimView.setVisibility(View.VISIBLE);
            // An expired task with no userOpenId gets the "认领" label, which also sends taps down
            // the claim path in the click handler.
            if(TextUtils.isEmpty(item.getUserOpenId())){
                claimView.setText("认领");
            }else{
                claimView.setText("执行");
            }
        } else if ("DELETED".equals(item.getTaskStatus())) {
            stateView.setText("已删除");
            stateView.setTextColor(mContext.getResources().getColor(R.color.common_color_C6));
            numberView.setTextColor(mContext.getResources().getColor(R.color.common_color_C6));
            claimView.setVisibility(View.GONE);

        } else if ("WAITING".equals(item.getTaskStatus())) {
            stateView.setText("待认领");
            stateView.setTextColor(mContext.getResources().getColor(R.color.common_color_ED));
            numberView.setTextColor(mContext.getResources().getColor(R.color.common_color_ED));
            claimView.setText("认领");
            claimView.setVisibility(View.VISIBLE);
            //逾期提示
            if (!TextUtils.isEmpty(item.getEndTime())) {
                long activityEndTime = Long.parseLong(item.getEndTime());
                long nowTime = System.currentTimeMillis();
                if (activityEndTime < nowTime) {
                    overTimeView.setVisibility(View.VISIBLE);
                }
            }

        } else {
            stateView.setText("已删除");
            stateView.setTextColor(mContext.getResources().getColor(R.color.common_color_C6));

            numberView.setTextColor(mContext.getResources().getColor(R.color.common_color_C6));
            claimView.setVisibility(View.GONE);

        }
        timeView.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
        // The unsynced marker is shown only when getUnUpdataNumber is above zero.
        if (item.getUnUpdataNumber() >0){
            unUpdataView.setVisibility(View.VISIBLE);
        }else {
            unUpdataView.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the tapped view and a list; in this adapter the list always holds exactly one task
     * id.
     */
    public interface ViewClickListener {
        void viewOnClickListener(View view, List<String> userList);
    }
}
