/*
 * Binds patrol-task rows for a list that works in one of two modes fixed at construction: the
 * normal mode, where rows can be claimed, opened or batch-selected, and a transfer mode that shows
 * assignees and a call button. Each bind fills the title, status, plan dates, cycle, type icon and
 * error count, then sets controls from the mode, the fragment's selection state and its tab index.
 * Row actions go out through ViewClickListener, or through the adapter's item-click listener for
 * "去巡检". Batch selection keeps its state in the fragment's task-id list and its select-all icon,
 * and compares against claimIds, which getClaimList fills.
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
import com.meltavel.sc.inspection.fragment.ProjectInspectionFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * 项目巡检列表Adapter
 */

public class ProjectInspectionListAdapter extends BaseQuickAdapter<PatrolTaskListRsp.ItemsBean, BaseViewHolder> {

	/**
	 * Receives claim and call clicks; while null, both the claim button and the call button do
	 * nothing.
	 */
	public ViewClickListener clickListener;
	/**
	 * Chooses the transfer-mode layout in convert; it is set only by the constructor.
	 */
	public boolean transferMode;
	/**
	 * Loaded once per adapter and applied to the date-icon text on every bind.
	 */
	public Typeface iconTypeface;
	/**
	 * Gives the selection state, tab index, chosen task ids and select-all icon that convert and
	 * bindCheckBox read and update.
	 */
	public ProjectInspectionFragment fragment;
	/**
	 * Ids of WAITING tasks from the last getClaimList call; bindCheckBox compares the selection
	 * size against it.
	 */
	public HashSet<String> claimIds = new HashSet<>();

	public ProjectInspectionListAdapter(Activity activity, ProjectInspectionFragment fragment, boolean transferMode) {
		super(R.layout.inspection_project_list_item);
		this.fragment = fragment;
		this.transferMode = transferMode;
		// Creating the typeface here, not in convert, avoids reading the font asset again for each
		// row.
		iconTypeface = Typeface.createFromAsset(activity.getAssets(), "iconfont/iconfont.ttf");
	}


	public void clearClaimList() {
		claimIds.clear();
	}

	/**
	 * Rebuilds claimIds from the current data and returns that same set object, so a caller
	 * holding an earlier result sees it change on the next call. For rows with statuses WAITING,
	 * COMPLETED, WAITING it holds two ids, or one if both WAITING rows share an id.
	 */
	public HashSet<String> getClaimList() {
		clearClaimList();
		if (null == getData())
			return claimIds;
		for (PatrolTaskListRsp.ItemsBean bean : getData()) {
			if ("WAITING".equals(bean.getTaskStatus()))
				claimIds.add(bean.getId());
		}

		return claimIds;
	}

	/**
	 * 认领
	 * 去巡检
	 */
	public interface ViewClickListener {
		/**
		 * @param list 巡检人电话  或者  需要认领的id
		 */
		void viewOnClickListener(View view, List<String> list);
	}

	public void setOnViewClickListener(ViewClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * View holders are reused, so every branch below sets visibility, text and color in both
	 * directions rather than relying on the layout's defaults.
	 */
	@Override
	public void convert(final BaseViewHolder helper, PatrolTaskListRsp.ItemsBean item) {

		TextView iconText = helper.getView(R.id.tv_type_date_icon);
		iconText.setTypeface(iconTypeface);
		TextView titleName = helper.getView(R.id.title_name);//标题
		final TextView state = helper.getView(R.id.tv_state);//巡检状态
		final TextView typeName = helper.getView(R.id.tv_type_name);
		TextView typeDateName = helper.getView(R.id.tv_type_date_name);
		TextView number = helper.getView(R.id.tv_number);
		TextView workerName = helper.getView(R.id.worker_name);
		TextView inspectionTime = helper.getView(R.id.inspection_time);
		final TextView inspectionEndTime = helper.getView(R.id.inspection_end_time); //截至时间
		TextView address = helper.getView(R.id.tv_address);
		ImageView call = helper.getView(R.id.call);
		View typeDate = helper.getView(R.id.ll_type_date);
		final View error = helper.getView(R.id.ll_error);
		final TextView error_number = helper.getView(R.id.tv_error_number);
		final TextView completed_time = helper.getView(R.id.inspection_completed_time);
		final ImageView type_img = helper.getView(R.id.type_img);
		final CheckBox cb = helper.getView(R.id.cb_choice);
		final TextView claim = helper.getView(R.id.tv_claim);
		View unUpdata = helper.getView(R.id.tv_un_updata);


		// The listener is rebuilt on each bind, so it captures this row's item and holder.
		claim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (null == clickListener)
					return;

				// "去巡检" is routed to the item-click listener with the current adapter position.
				// Any other label, including "认领", sends a one-element list holding this task's
				// id.
				if (null != getOnItemClickListener() && claim.getText().equals("去巡检")) {
					getOnItemClickListener().onItemClick(ProjectInspectionListAdapter.this, v, helper.getAdapterPosition());
					return;
				}

				ArrayList<String> list = new ArrayList<>();
				list.add(item.getId());
				clickListener.viewOnClickListener(v, list);
			}
		});


		// sb builds the assignee label. workerList keeps each comma-separated userName entry
		// whole, for the call button.
		StringBuilder sb = new StringBuilder();
		final List<String> workerList = new ArrayList<>();

		sb.append("巡检人：");
		// With a postName, only the post is shown. Without one, the part of each name before its
		// first space is shown. Example: userName "A 123,B 456" with no post gives "巡检人：A,B",
		// while workerList holds ["A 123","B 456"].
		if (!TextUtils.isEmpty(item.getPostName())) {
			sb.append(item.getPostName());
			if (!TextUtils.isEmpty(item.getUserName())) {
				String[] split = item.getUserName().split(",");
				for (int i = 0; i < split.length; i++) {
					workerList.add(split[i]);
				}
			}
		} else {
			if (!TextUtils.isEmpty(item.getUserName())) {
				String[] split = item.getUserName().split(",");
				for (int i = 0; i < split.length; i++) {
					workerList.add(split[i]);
					sb.append(split[i].split(" ")[0]);
					if (i != split.length - 1) {
						sb.append(",");
					}
				}
			}
		}

		// The error count is a string, so both an empty value and the literal "0" hide the error
		// block.
		if (TextUtils.isEmpty(item.getErrorItemCount()) || item.getErrorItemCount().equals("0")) {
			error.setVisibility(View.GONE);
		} else {
			error.setVisibility(View.VISIBLE);
			error_number.setText(item.getErrorItemCount());
		}


		String start_time =item.getStartTime();
		String end_time = item.getEndTime();
		
		//计划周期DAY,WEEK,HALFMONTH,MONTH,SEASON,YEAR时间格式yyyy-MM-dd
		//计划周期DAY时间格式精确到时分
		String planCycleStart = "";
		String planCycleEnd = "";
		// Start and end times are parsed as long values; a non-numeric string makes Long.parseLong
		// throw. A DAY cycle shows hours and minutes, and every other cycle shows only the date.
		// An empty time leaves its part of the label blank.
		if("DAY".equals(item.getPlanCycle())){
			if(!TextUtils.isEmpty(start_time)){
				planCycleStart = MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(start_time)),"yyyy-MM-dd HH:mm");
			}
			if(!TextUtils.isEmpty(end_time)){
				planCycleEnd = MyDateUtils.formatDateLongToString(Long.parseLong(end_time),"yyyy-MM-dd HH:mm");
			}
		}else{
			if(!TextUtils.isEmpty(start_time)){
				planCycleStart = MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(start_time)),"yyyy-MM-dd");
			}
			if(!TextUtils.isEmpty(end_time)){
				planCycleEnd = MyDateUtils.formatDateLongToString(Long.parseLong(end_time),"yyyy-MM-dd");
			}
		}
		


		com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(inspectionTime, "计划开始时间：" + planCycleStart);
		com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(inspectionEndTime, "计划截止时间：" + planCycleEnd);
		com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(address, item.getCommunityName());


		workerName.setText(sb.toString());
		titleName.setText(item.getName());
		// Progress is shown as completed over total, such as "3/10", and takes the status color
		// set below.
		number.setText(item.getCompletedItemCount() + "/" + item.getTotalItemCount());

		// The completion time appears only for COMPLETED tasks with a positive real end time,
		// formatted with the same precision as the plan dates.
		if("COMPLETED".equals(item.getTaskStatus())&&item.getRealEndTime()>0) {
			if("DAY".equals(item.getPlanCycle()))
				completed_time.setText("巡检完成时间："+ MyDateUtils.getFormatTime(item.getRealEndTime(), "yyyy-MM-dd HH:mm"));
			else
				completed_time.setText("巡检完成时间："+ MyDateUtils.getFormatTime(item.getRealEndTime(), "yyyy-MM-dd"));
			completed_time.setVisibility(View.VISIBLE);
		}else{
			completed_time.setVisibility(View.GONE);
		}


		//巡检状态
		if ("NOT_PATROL".equals(item.getTaskStatus())) {
			state.setText("待巡检");
			state.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
			number.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
		} else if ("PATROLLING".equals(item.getTaskStatus())) {
			state.setText("巡检中");
			state.setTextColor(mContext.getResources().getColor(R.color.common_color_green_07));
			number.setTextColor(mContext.getResources().getColor(R.color.common_color_green_07));

		} else if ("COMPLETED".equals(item.getTaskStatus())) {
			state.setText("已完成");
			state.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
			number.setTextColor(mContext.getResources().getColor(R.color.common_color_33));

		} else if ("EXPIRED".equals(item.getTaskStatus())) {
			state.setText("已过期");
			state.setTextColor(mContext.getResources().getColor(R.color.common_color_C6));
			number.setTextColor(mContext.getResources().getColor(R.color.common_color_C6));

		} else if ("DELETED".equals(item.getTaskStatus())) {
			state.setText("已删除");
			state.setTextColor(mContext.getResources().getColor(R.color.common_color_C6));
			number.setTextColor(mContext.getResources().getColor(R.color.common_color_C6));

		} else if ("WAITING".equals(item.getTaskStatus())) {
			state.setText("待认领");
			state.setTextColor(mContext.getResources().getColor(R.color.common_color_ED));
			number.setTextColor(mContext.getResources().getColor(R.color.common_color_ED));

		} else {
			state.setText("已删除");
			state.setTextColor(mContext.getResources().getColor(R.color.common_color_C6));
			number.setTextColor(mContext.getResources().getColor(R.color.common_color_C6));

		}

		bindTaskTypeIcon(type_img, typeName, item.getTaskType());



		//计划周期
		if ("NONE".equals(item.getPlanCycle())) {
			typeDate.setVisibility(View.INVISIBLE);
		} else if ("DAY".equals(item.getPlanCycle())) {
			typeDate.setVisibility(View.VISIBLE);
			typeDateName.setText("每日");
		} else if ("WEEK".equals(item.getPlanCycle())) {
			typeDate.setVisibility(View.VISIBLE);
			typeDateName.setText("每周");
		} else if ("HALFMONTH".equals(item.getPlanCycle())) {
			typeDate.setVisibility(View.VISIBLE);
			typeDateName.setText("每半月");
		} else if ("MONTH".equals(item.getPlanCycle())) {
			typeDate.setVisibility(View.VISIBLE);
			typeDateName.setText("每月");
		} else if ("SEASON".equals(item.getPlanCycle())) {
			typeDate.setVisibility(View.VISIBLE);
			typeDateName.setText("每季度");
		} else if ("YEAR".equals(item.getPlanCycle())) {
			typeDate.setVisibility(View.VISIBLE);
			typeDateName.setText("每年");
		} else {
			typeDate.setVisibility(View.INVISIBLE);
		}


		// Sends the whole workerList built in this bind, entries unsplit, even when postName
		// supplied the label.
		call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null == clickListener)
					return;

				clickListener.viewOnClickListener(v, workerList);

			}
		});


		// Normal mode: the call button and assignee line are hidden and plan dates use the darker
		// color.
		if (!transferMode) {
			call.setVisibility(View.GONE);
			inspectionTime.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
			inspectionEndTime.setTextColor(mContext.getResources().getColor(R.color.common_color_33));
			workerName.setVisibility(View.GONE);

			// In selection mode the claim button is hidden. Only WAITING rows show a checkbox,
			// checked when the fragment's id list holds this task; other rows keep its space with
			// INVISIBLE.
			if (fragment.getState()) {

				claim.setVisibility(View.GONE);

				if ("WAITING".equals(item.getTaskStatus())) {
					cb.setVisibility(View.VISIBLE);
					LinkedList<String> datas = fragment.getTaskIds();
					if (!Lists.isEmpty(datas)) {
						cb.setChecked(datas.contains(item.getId()));
					} else {
						cb.setChecked(false);
					}
				} else {
					cb.setVisibility(View.INVISIBLE);
				}
			} else {
				cb.setVisibility(View.GONE);

				// Outside selection mode, action buttons appear only on tab index 0: "认领" for
				// WAITING, "去巡检" for NOT_PATROL and PATROLLING.
				if ("WAITING".equals(item.getTaskStatus()) && fragment.getIndex() == 0) {
					claim.setVisibility(View.VISIBLE);
					claim.setText("认领");
				} else if ("NOT_PATROL".equals(item.getTaskStatus()) && fragment.getIndex() == 0) {
					claim.setVisibility(View.VISIBLE);
					claim.setText("去巡检");
				} else if ("PATROLLING".equals(item.getTaskStatus()) && fragment.getIndex() == 0) {
					claim.setVisibility(View.VISIBLE);
					claim.setText("去巡检");
				} else {
					claim.setVisibility(View.GONE);
				}
			}

			// Only WAITING rows get a new tag and click listener on the checkbox; other rows hide
			// the box.
			if ("WAITING".equals(item.getTaskStatus())) {
				cb.setTag(item.getId());
				bindCheckBox(cb, helper.getAdapterPosition(), item.getId());
			}

			//有未上传的数据时显示提示
			if (item.getUnUpdataNumber()>0) {
				unUpdata.setVisibility(View.VISIBLE);
			} else {
				unUpdata.setVisibility(View.GONE);
			}

		} else {
			claim.setText("转派");
			claim.setVisibility(View.GONE);
			unUpdata.setVisibility(View.GONE);
			call.setVisibility(View.VISIBLE);
			inspectionTime.setTextColor(mContext.getResources().getColor(R.color.common_color_99));
			inspectionEndTime.setTextColor(mContext.getResources().getColor(R.color.common_color_99));

			workerName.setVisibility(View.VISIBLE);
			cb.setVisibility(View.GONE);
		}

	}
	/**
	 * 根据任务类型绑定任务图标信息
	 */
	public void bindTaskTypeIcon(ImageView type_img, TextView typeName, String taskType) {
		//任务类型（数据字典）  枚举类型
		if (taskType.equals(BeanEnumUtils.ENVIRONMENT.toString())) { //环境
			// Each known type sets both the label and the image; any other value leaves both as
			// they were.
			com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(typeName, BeanEnumUtils.ENVIRONMENT.getValue());
			Glide.with(mContext).load(R.drawable.environment_icon).asBitmap().into(type_img);
		} else if (taskType.equals(BeanEnumUtils.DEVICE.toString())) { //设备
			com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(typeName, BeanEnumUtils.DEVICE.getValue());
			Glide.with(mContext).load(R.drawable.equipment_icon).asBitmap().into(type_img);

		} else if (taskType.equals(BeanEnumUtils.CUSTOMER_SERVICE.toString())) { //客服
			com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(typeName, BeanEnumUtils.CUSTOMER_SERVICE.getValue());
			Glide.with(mContext).load(R.drawable.customer_service_icon).asBitmap().into(type_img);

		} else if (taskType.equals(BeanEnumUtils.SECURITY.toString())) { //安保
			com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(typeName, BeanEnumUtils.SECURITY.getValue());
			Glide.with(mContext).load(R.drawable.security_icon).asBitmap().into(type_img);

		} else if (taskType.equals(BeanEnumUtils.CONSTRUCTION.toString())) { //施工（验收环节使用）
			com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(typeName, BeanEnumUtils.CONSTRUCTION.getValue());
			Glide.with(mContext).load(R.drawable.construction_icon).asBitmap().into(type_img);

		} else if (taskType.equals(BeanEnumUtils.ACCEPTANCE.toString())) { //验收（验收环节使用）
			com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(typeName, BeanEnumUtils.ACCEPTANCE.getValue());
			Glide.with(mContext).load(R.drawable.acceptance_icon).asBitmap().into(type_img);

		}
	}
	/**
	 * 设置CheckBox点击时将TaskId加入或移出选中集合
	 */
	public final void bindCheckBox(final CheckBox cb, final int position, final String taskId) {
		// Selection is driven by click, not by checked-state changes. When this row is added, the
		// select-all icon turns on once the fragment's id count equals the size of claimIds, which
		// holds whatever getClaimList last collected. When a row is removed, the icon always turns
		// off. On add the fragment's check-all flag is flipped; on removal it is cleared.
		cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LinkedList<String> taskIds = getFragment(ProjectInspectionListAdapter.this).getTaskIds();
				boolean checkAll = getFragment(ProjectInspectionListAdapter.this).getIsCheckAll();
				if (!taskIds.contains(taskId)) {//数据集中不包含当前TaskId，加入数据集
					getFragment(ProjectInspectionListAdapter.this).addTaskId(taskId);
					if (taskIds.size() == getClaimIds(ProjectInspectionListAdapter.this).size()) {
						getFragment(ProjectInspectionListAdapter.this).getIv_all().setImageResource(R.drawable.accesscontrol_iv_checked);
						getFragment(ProjectInspectionListAdapter.this).setIsCheckAll(!checkAll);
					}

				} else {//数据集中已包含当前TaskId，从数据集中移除
					getFragment(ProjectInspectionListAdapter.this).removeTaskId(taskId);
					getFragment(ProjectInspectionListAdapter.this).getIv_all().setImageResource(R.drawable.chare_abolish_unchecked);
					getFragment(ProjectInspectionListAdapter.this).setIsCheckAll(false);
				}
			}
		});
		// Setting an empty listener replaces any listener set earlier on this recycled view, so
		// changing the checked state does nothing.
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
			}
		});
	}


	/**
	 * Static accessors give the anonymous listeners the adapter's set, fragment and listener.
	 */
	public static HashSet getClaimIds(ProjectInspectionListAdapter adapter) {
		return adapter.claimIds;
	}

	public static ProjectInspectionFragment getFragment(ProjectInspectionListAdapter adapter) {
		return adapter.fragment;
	}

	public static ProjectInspectionListAdapter.ViewClickListener getClickListener(ProjectInspectionListAdapter adapter) {
		return adapter.clickListener;
	}
}
