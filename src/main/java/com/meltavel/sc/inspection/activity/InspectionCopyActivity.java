/*
 * Lets the user pick one of their open patrol tasks and copy it into a new task. initView disables
 * the next button, shows a progress dialog and asks the presenter for the to-do task list.
 * showPatrolTodoTasksListContent stores the items and calls updateList, which builds the adapter
 * the first time and only redraws it after that. Tapping a row records selectedItem and enables
 * next, which fetches that task's detail. showGetPatrolTaskByIdContent then passes the detail to
 * InspectionCreateStep1Activity with enterFlag copy and closes this screen; the list, detail and
 * error callbacks each dismiss the progress dialog.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.CommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListDetailBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionPresenterIml;
import com.meltavel.smart_sdk.SmartSdk;

import java.util.List;

public class InspectionCopyActivity extends MvpBaseActivity<InspectionPresenterIml, InspectionModelIml> implements InspectionContract.InspectionView {
    public RecyclerView taskList;
    public Button nextButton;
    public BaseRecyclerAdapter adapter;
    public List<PatrolTaskListBean.ItemsBean> items;
    /**
     * Holds the chosen task; it stays null until a row is tapped, and the next button depends on
     * it being set.
     */
    public PatrolTaskListBean.ItemsBean selectedItem;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_copy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolbar = findViewById(R.id.toolbar);
        nextButton = findViewById(R.id.btn_inspection_copy_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next is enabled only after a row tap, so selectedItem is set by this point. The
                // dialog stays up until showGetPatrolTaskByIdContent or showError dismisses it.
                DialogHelper.showProgressPayDil(InspectionCopyActivity.this, "请稍等...");
                mPresenter.getPatrolTaskById(String.valueOf(selectedItem.getTask_id()));
            }
        });
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        taskList = findViewById(R.id.rv_inspection_copy);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        taskList.setLayoutManager(layoutManager);

        // selectedItem is still null on a fresh start, so the button begins disabled.
        if (selectedItem == null) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }

        DialogHelper.showProgressPayDil(this, "请稍等...");

        // Asks for the to-do tasks with a fixed filter and the SDK's user token; the reply arrives
        // in showPatrolTodoTasksListContent, which closes the dialog shown just above.
        mPresenter.patrolTodoTasksList("community_id_eq_status_eq_user_open_id_eq",
                ",[NOT_PATROL,PATROLLING],,NO,,",
                "0", "999", SmartSdk.getInstance().getCommonBean().getxUserToken());
    }

    @Override
    public void showCreatePatrolTaskContent(CommonBooleanBean bean) {

    }

    @Override
    public void showUpdatePatrolTaskContent(CommonBooleanBean bean) {

    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
    }

    @Override
    public void showGetPatrolTaskByIdContent(PatrolTaskListDetailBean bean) {
        DialogHelper.stopProgressMD();
        // A null detail only dismisses the dialog and leaves the user on this screen to try again.
        if (bean != null) {
            Intent intent = new Intent(this, InspectionCreateStep1Activity.class);
            intent.putExtra("enterFlag", "copy");
            intent.putExtra("patrolTaskListDetailBean", bean);
            // This screen finishes after starting step one, so pressing back there does not return
            // to the copy list.
            InvokeStartActivityUtils.startActivity(this, intent, false);
            finish();
        }
    }

    @Override
    public void showPatrolTodoTasksListContent(PatrolTaskListBean bean) {
        DialogHelper.stopProgressMD();
        // A null reply still dismisses the dialog but leaves items and the list as they were.
        if (bean != null) {
            items = bean.getItems();
            updateList();
        }
    }

    public final void updateList() {
        // The first call creates the adapter over items and attaches click handling, and later
        // calls only notify it.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<PatrolTaskListBean.ItemsBean>(mContext, items) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, PatrolTaskListBean.ItemsBean itemsBean) {
                    holder.getTextView(R.id.tv_inspection_item_icon).setTypeface(iconfont);
                    // Only the row whose task_id equals the selection shows the check icon. The
                    // other rows use INVISIBLE rather than GONE so the icon keeps its space and
                    // the row layout does not shift.
                    if (selectedItem != null && selectedItem.getTask_id() == itemsBean.getTask_id()) {
                        holder.getTextView(R.id.tv_inspection_item_icon).setVisibility(View.VISIBLE);
                    } else {
                        holder.getTextView(R.id.tv_inspection_item_icon).setVisibility(View.INVISIBLE);
                    }
                    holder.getTextView(R.id.tv_inspection_item_name).setText(itemsBean.getName());
                    // The subtitle wraps the task's total item count in parentheses, so a count of
                    // 5 is shown between the two text parts.
                    holder.getTextView(R.id.tv_inspection_item_sub).setText("（巡检设备" + itemsBean.getTotal_item_count() + "个）");
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_inspection_copy;
                }
            };
            taskList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // updateList then reaches notifyDataSetChanged, which rebinds every visible
                    // row, so the old check icon clears and the new one appears.
                    selectedItem = items.get(position);
                    if (selectedItem != null) {
                        nextButton.setEnabled(true);
                    } else {
                        nextButton.setEnabled(false);
                    }
                    updateList();
                }
            });
        } else {
            // The redraw is skipped only when the list is both scrolling and in the middle of a
            // layout pass, because RecyclerView does not allow data change notices during layout.
            if (taskList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && taskList.isComputingLayout()) {
                return;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
