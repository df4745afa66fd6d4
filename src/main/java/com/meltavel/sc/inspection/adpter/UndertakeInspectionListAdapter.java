/*
 * Binds patrol task items into list rows that show the title, status, plan cycle, planned and
 * completed times, inspectors and progress, and sends row clicks back to the owning fragment.
 * convert reads the fragment's state, tab index and selected task ids to choose one of three row
 * layouts. The read-only layout has a call button. The batch-select layout has check boxes on
 * WAITING tasks. The single-action layout has a claim or inspect button. Check box clicks go
 * through bindCheckBox, which edits the fragment's selected ids and its select-all icon. Its "all
 * selected" test compares against claimList, which only getClaimList fills, so getClaimList must
 * run after the data changes for that test to see the current WAITING ids.
 */
package com.meltavel.sc.inspection.adpter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.fragment.UndertakeInspectionFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class UndertakeInspectionListAdapter extends BaseQuickAdapter<PatrolTaskListRsp.ItemsBean, BaseViewHolder> {
    /**
     * Ids of WAITING tasks, as collected by the last getClaimList call; it stays empty until that
     * method runs. bindCheckBox compares the selection size against this set.
     */
    public HashSet<String> claimList = new HashSet<>();
    /**
     * Fixed at construction; when true, convert shows the call button and inspector line and hides
     * the claim button, check box and unsynced badge.
     */
    public boolean isReadOnly;
    /**
     * Loaded once in the constructor and applied to the date icon text view in every row, so that
     * text renders with the icon font's glyphs.
     */
    public Typeface typeface;
    /**
     * Source of the selection mode, tab index, selected ids and select-all icon; it must be
     * non-null whenever isReadOnly is false, because convert calls into it.
     */
    public UndertakeInspectionFragment fragment;

    /**
     * Callback for the claim and call buttons; workList holds one task id for a claim click, or
     * the inspector entries for a call click.
     */
    public interface ViewClickListener {
        void viewOnClickListener(View view, List<String> workList);
    }


    /**
     * While this is null, claim and call clicks are ignored, including the inspect path of the
     * claim button.
     */
    public ViewClickListener viewClickListener;

    public void clearClaimList() {
        claimList.clear();
    }

    /**
     * Rebuilds the set from the current data on every call. For example, items with statuses
     * WAITING, COMPLETED and WAITING yield two ids, and duplicate ids collapse into one. It
     * returns the field itself, so a caller holding it will see later rebuilds.
     */
    public HashSet<String> getClaimList() {
        clearClaimList();
        if (null == getData()) {
            return claimList;
        }
        for (PatrolTaskListRsp.ItemsBean itemBeanRsp : getData()) {
            if ("WAITING".equals(itemBeanRsp.getTaskStatus())) {
                claimList.add(itemBeanRsp.getId());
            }
        }
        return claimList;
    }

    /**
     * The typeface is read from the assets at construction, so a missing font asset makes
     * construction fail rather than a later bind.
     */
    public UndertakeInspectionListAdapter(Activity context, UndertakeInspectionFragment fragment, boolean isReadOnly) {
        super(R.layout.inspection_project_list_item);
        this.fragment = fragment;
        this.isReadOnly = isReadOnly;
        typeface = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
    }


    public void setOnViewClickListener(ViewClickListener listener) {
        viewClickListener = listener;
    }

    @Override
    public void convert(final BaseViewHolder holder, final PatrolTaskListRsp.ItemsBean itemBeanRsp) {
        TextView tv_type_name_icon = (TextView) holder.getView(R.id.tv_type_date_icon);
        tv_type_name_icon.setTypeface(typeface);
        TextView title_name = (TextView) holder.getView(R.id.title_name);
        TextView tv_state = (TextView) holder.getView(R.id.tv_state);
        TextView tv_type_name = (TextView) holder.getView(R.id.tv_type_name);
        TextView tv_type_date_name = (TextView) holder.getView(R.id.tv_type_date_name);
        TextView tv_number = (TextView) holder.getView(R.id.tv_number);
        TextView worker_name = (TextView) holder.getView(R.id.worker_name);
        TextView inspection_time = (TextView) holder.getView(R.id.inspection_time);
        TextView inspection_end_time = (TextView) holder.getView(R.id.inspection_end_time);
        TextView tv_address = (TextView) holder.getView(R.id.tv_address);
        TextView tv_claim = (TextView) holder.getView(R.id.tv_claim);
        TextView tv_error_number = (TextView) holder.getView(R.id.tv_error_number);
        TextView inspection_completed_time = (TextView) holder.getView(R.id.inspection_completed_time);
        ImageView type_img = (ImageView) holder.getView(R.id.type_img);
        ImageView call = (ImageView) holder.getView(R.id.call);
        View ll_type_date = holder.getView(R.id.ll_type_date);
        View ll_error = holder.getView(R.id.ll_error);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_choice);
        View unUpdata = holder.getView(R.id.tv_un_updata);
        // A new listener is set on each bind so that it captures this row's item and holder rather
        // than a recycled row's.
        tv_claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == viewClickListener) return;
                // The label compared here is the one chosen later in this bind, so only NOT_PATROL
                // or PATROLLING rows on tab index 0 open through the item click listener.
                if (null != getOnItemClickListener() && tv_claim.getText().equals("去查验")) {
                    getOnItemClickListener().onItemClick(UndertakeInspectionListAdapter.this, v, holder.getAdapterPosition());
                } else {
                    // Any other label, such as the claim label, reports a list holding only this
                    // task's id.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(itemBeanRsp.getId());
                    viewClickListener.viewOnClickListener(v, list);
                }
            }
        });
        // With a post name, the line shows that name only, while userNameList still collects the
        // raw comma-separated entries for the call button. Without one, each entry's first
        // space-separated token is shown: "A 123,B 456" gives "查验人：A,B" and the list ["A 123","B
        // 456"].
        StringBuilder workerName = new StringBuilder();
        List<String> userNameList = new ArrayList<>();
        workerName.append("查验人：");
        if (!TextUtils.isEmpty(itemBeanRsp.getPostName())) {
            workerName.append(itemBeanRsp.getPostName());
            if (!TextUtils.isEmpty(itemBeanRsp.getUserName())) {
                String[] userNames = itemBeanRsp.getUserName().split(",");
                for (int i = 0; i < userNames.length; i++) {
                    userNameList.add(userNames[i]);
                }
            }
        } else if (!TextUtils.isEmpty(itemBeanRsp.getUserName())) {
            String[] userNames = itemBeanRsp.getUserName().split(",");
            for (int i = 0; i < userNames.length; i++) {
                userNameList.add(userNames[i]);
                String[] name_phone = userNames[i].split(" ");
                workerName.append(name_phone[0]);
                if (i != userNames.length - 1) workerName.append(",");
            }
        }
        // The count is compared as a string, so an empty value or exactly "0" hides the error row,
        // while a value like "00" would show it.
        if (!TextUtils.isEmpty(itemBeanRsp.getErrorItemCount()) && !itemBeanRsp.getErrorItemCount().equals("0")) {
            ll_error.setVisibility(View.VISIBLE);
            tv_error_number.setText(itemBeanRsp.getErrorItemCount());
        } else {
            ll_error.setVisibility(View.GONE);
        }

        // Times arrive as numeric strings and are parsed as longs; DAY plans show hours and
        // minutes, all other cycles show the date only. An empty value leaves the label with
        // nothing after it, and a non-numeric value throws NumberFormatException.
        String startTime = itemBeanRsp.getStartTime();
        String endTime = itemBeanRsp.getEndTime();
        if("DAY".equals(itemBeanRsp.getPlanCycle())){
            startTime=startTime=TextUtils.isEmpty(startTime)?"":MyDateUtils.formatDateLongToString(Long.valueOf(startTime), "yyyy-MM-dd HH:mm");
            endTime=TextUtils.isEmpty(endTime)?"":MyDateUtils.formatDateLongToString(Long.parseLong(endTime), "yyyy-MM-dd HH:mm");
        }else{
            startTime=startTime=TextUtils.isEmpty(startTime)?"":MyDateUtils.formatDateLongToString(Long.valueOf(startTime), "yyyy-MM-dd");
            endTime=TextUtils.isEmpty(endTime)?"":MyDateUtils.formatDateLongToString(Long.parseLong(endTime), "yyyy-MM-dd");
        }
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(inspection_time, "计划开始时间：" + startTime);
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(inspection_end_time, "计划截止时间：" + endTime);
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tv_address, itemBeanRsp.getCommunityName());
        worker_name.setText(workerName.toString());
        title_name.setText(itemBeanRsp.getName());
        // Progress reads as completed over total, for example "3/10".
        tv_number.setText(itemBeanRsp.getCompletedItemCount() + "/" + itemBeanRsp.getTotalItemCount());
        // The completion time appears only for COMPLETED tasks with a positive real end time;
        // otherwise the view is hidden so a recycled row does not keep an old time.
        if ("COMPLETED".equals(itemBeanRsp.getTaskStatus()) && itemBeanRsp.getRealEndTime() > 0) {
            if("DAY".equals(itemBeanRsp.getPlanCycle())){
                inspection_completed_time.setText("查验完成时间：" + MyDateUtils.getFormatTime(itemBeanRsp.getRealEndTime(), "yyyy-MM-dd HH:mm"));
            }else{
                inspection_completed_time.setText("查验完成时间：" + MyDateUtils.getFormatTime(itemBeanRsp.getRealEndTime(), "yyyy-MM-dd"));
            }
            inspection_completed_time.setVisibility(View.VISIBLE);
        } else {
            inspection_completed_time.setVisibility(View.GONE);
        }

        // Each status sets the same color on the state label and the progress count; any status
        // not listed here is shown as deleted.
        if ("NOT_PATROL".equals(itemBeanRsp.getTaskStatus())) {
            tv_state.setText("待查验");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
            tv_number.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
        } else if ("PATROLLING".equals(itemBeanRsp.getTaskStatus())) {
            tv_state.setText("查验中");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_green_07));
            tv_number.setTextColor(mContext.getResources().getColor(R.color.common_color_green_07));
        } else if ("COMPLETED".equals(itemBeanRsp.getTaskStatus())) {
            tv_state.setText("已完成");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
            tv_number.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
        } else if ("EXPIRED".equals(itemBeanRsp.getTaskStatus())) {
            tv_state.setText("已过期");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_C6));
            tv_number.setTextColor(mContext.getResources().getColor(R.color.common_color_C6));
        } else if ("DELETED".equals(itemBeanRsp.getTaskStatus())) {
            tv_state.setText("已删除");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_C6));
            tv_number.setTextColor(mContext.getResources().getColor(R.color.common_color_C6));
        } else if ("WAITING".equals(itemBeanRsp.getTaskStatus())) {
            tv_state.setText("待认领");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_ED));
            tv_number.setTextColor(mContext.getResources().getColor(R.color.common_color_ED));
        } else {
            tv_state.setText("已删除");
            tv_state.setTextColor(mContext.getResources().getColor(R.color.common_color_C6));
            tv_number.setTextColor(mContext.getResources().getColor(R.color.common_color_C6));
        }
        //计划类型
        bindTypeIcon(type_img, tv_type_name, itemBeanRsp.getTaskType());

        // INVISIBLE, unlike GONE, keeps the badge's space, so rows with no cycle or an unknown
        // cycle keep the same layout as rows with one.
        if ("NONE".equals(itemBeanRsp.getPlanCycle())) {
            ll_type_date.setVisibility(View.INVISIBLE);
        } else if ("DAY".equals(itemBeanRsp.getPlanCycle())) {
            ll_type_date.setVisibility(View.VISIBLE);
            tv_type_date_name.setText("每日");
        } else if ("WEEK".equals(itemBeanRsp.getPlanCycle())) {
            ll_type_date.setVisibility(View.VISIBLE);
            tv_type_date_name.setText("每周");
        } else if ("HALFMONTH".equals(itemBeanRsp.getPlanCycle())) {
            ll_type_date.setVisibility(View.VISIBLE);
            tv_type_date_name.setText("每半月");
        } else if ("MONTH".equals(itemBeanRsp.getPlanCycle())) {
            ll_type_date.setVisibility(View.VISIBLE);
            tv_type_date_name.setText("每月");
        } else if ("SEASON".equals(itemBeanRsp.getPlanCycle())) {
            ll_type_date.setVisibility(View.VISIBLE);
            tv_type_date_name.setText("每季度");
        } else if ("YEAR".equals(itemBeanRsp.getPlanCycle())) {
            ll_type_date.setVisibility(View.VISIBLE);
            tv_type_date_name.setText("每年");
        } else {
            ll_type_date.setVisibility(View.INVISIBLE);
        }
        // Sends the inspector entries built above; the list is empty when the task has no user
        // names.
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == viewClickListener) return;
                viewClickListener.viewOnClickListener(v, userNameList);
            }
        });

        // In read-only mode the fragment is not consulted.
        if (isReadOnly) {
            tv_claim.setVisibility(View.GONE);
            unUpdata.setVisibility(View.GONE);
            call.setVisibility(View.VISIBLE);
            inspection_time.setTextColor(mContext.getResources().getColor(R.color.common_color_99));
            inspection_end_time.setTextColor(mContext.getResources().getColor(R.color.common_color_99));
            worker_name.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
        } else {
            call.setVisibility(View.GONE);
            inspection_time.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
            inspection_end_time.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
            worker_name.setVisibility(View.GONE);
            // Selection mode: the claim button is hidden and only WAITING rows get a visible check
            // box; other rows use INVISIBLE to keep alignment.
            if (fragment.getState()) {
                tv_claim.setVisibility(View.GONE);
                if ("WAITING".equals(itemBeanRsp.getTaskStatus())) {
                    checkBox.setVisibility(View.VISIBLE);
                    LinkedList<String> selectIds = fragment.getTaskIds();
                    // The checked state comes from the fragment's selected ids on every bind,
                    // since a recycled check box otherwise keeps its last checked state.
                    if (!Lists.isEmpty(selectIds)) {
                        //数据绑定也会执行这里
                        checkBox.setChecked(selectIds.contains(itemBeanRsp.getId()));
                    } else {
                        checkBox.setChecked(false);
                    }
                } else {
                    checkBox.setVisibility(View.INVISIBLE);
                }
            } else {
                checkBox.setVisibility(View.GONE);
                // Outside selection mode, the action button appears only on fragment index 0, and
                // its label decides which branch the claim click listener takes.
                if ("WAITING".equals(itemBeanRsp.getTaskStatus()) && fragment.getIndex() == 0) {
                    tv_claim.setVisibility(View.VISIBLE);
                    tv_claim.setText("认领");
                } else if ("NOT_PATROL".equals(itemBeanRsp.getTaskStatus()) && fragment.getIndex() == 0) {
                    tv_claim.setVisibility(View.VISIBLE);
                    tv_claim.setText("去查验");
                } else if ("PATROLLING".equals(itemBeanRsp.getTaskStatus()) && fragment.getIndex() == 0) {
                    tv_claim.setVisibility(View.VISIBLE);
                    tv_claim.setText("去查验");
                } else {
                    tv_claim.setVisibility(View.GONE);
                }
            }
            // The tag and click handler are attached to WAITING rows in both modes, but the box is
            // visible only in selection mode.
            if ("WAITING".equals(itemBeanRsp.getTaskStatus())) {
                checkBox.setTag(itemBeanRsp.getId());
                bindCheckBox(checkBox, holder.getAdapterPosition(), itemBeanRsp.getId());
            }
            // The unsynced badge shows only for a positive count.
            if (itemBeanRsp.getUnUpdataNumber() > 0) {
                unUpdata.setVisibility(View.VISIBLE);
            } else {
                unUpdata.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Sets the type label to the HOUSE_INSPECTION value and loads the equipment drawable as a
     * bitmap, whatever the icon argument holds.
     */
    public void bindTypeIcon(ImageView img, TextView tv_type_name, String icon) {
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tv_type_name, BeanEnumUtils.HOUSE_INSPECTION.getValue());
        Glide.with(mContext).load(R.drawable.equipment_icon).asBitmap().into(img);
    }

    private UndertakeInspectionFragment getFragment() {
        return fragment;
    }

    private HashSet getClaimSet() {
        return claimList;
    }

    /**
     * Toggles this id in the fragment's selected list and keeps the select-all icon in step.
     * Removing any id shows the unchecked icon. Adding an id shows the checked icon when the
     * selected count equals the WAITING set size. Removing clears isCheckAll; adding flips it
     * rather than setting it.
     */
    public final void bindCheckBox(CheckBox checkBox, final int position, final String id) {
        // The selection list and the select-all flag are read at click time, so they reflect the
        // fragment's current state rather than the state at bind time.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkedList<String> selectIds = getFragment().getTaskIds();
                boolean isCheckAll = getFragment().getIsCheckAll();
                if (selectIds.contains(id)) {
                    getFragment().removeTaskId(id);
                    getFragment().getIv_all().setImageResource(R.drawable.chare_abolish_unchecked);
                    getFragment().setIsCheckAll(false);
                } else {
                    getFragment().addTaskId(id);
                    // The size compared here is that of claimList, which is current only if
                    // getClaimList ran after the latest data load.
                    if (selectIds.size() == getClaimSet().size()) {
                        getFragment().getIv_all().setImageResource(R.drawable.accesscontrol_iv_checked);
                        getFragment().setIsCheckAll(!isCheckAll);
                    }
                }
            }
        });
        // Because setOnCheckedChangeListener replaces any earlier listener, this empty one makes
        // setChecked calls in convert cause no selection change; the selection changes only
        // through the click handler above.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }
}
