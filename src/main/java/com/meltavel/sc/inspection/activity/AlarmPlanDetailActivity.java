/*
 * Shows the detail screen for one alarm plan. On startup it reads the plan id from the launching
 * intent and asks the presenter for the plan detail and its grade list. The presenter answers
 * through the show* callbacks, which fill the header views and the grade list. planId, detailBean
 * and gradeList are shared across the methods, and the device row, grade items and Edit menu do
 * nothing until the detail has arrived. Child screens are started for a result, and
 * onActivityResult refetches data when they return. Deleting goes through a confirmation dialog
 * whose callback asks the presenter to delete; on success a refresh event is broadcast and the
 * screen closes.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhouwei.library.CustomPopWindow;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanGradeListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.AlarmPlanDetailModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.AlarmPlanDetailPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MVP view for the presenter and as the confirm callback of ConfirmDialog. mPresenter
 * and the iconfont typeface come from the base class.
 */
public class AlarmPlanDetailActivity  extends MvpBaseActivity<AlarmPlanDetailPresenterImpl, AlarmPlanDetailModelImpl> implements View.OnClickListener, InspectionContract.AlarmPlanDetailView,
        ConfirmDialog.CashFlowIml{
    public FraToolBar toolBar;//toolbar控件
    public CustomPopWindow popWindow;//弹出PopupWindow
    public View popupView;//PopupWindow视图
    public RecyclerView popupRecyclerView;
    public BaseRecyclerAdapter popupAdapter;
    public TextView planNameView;
    public TextView alarmLevelView;
    public RecyclerView programRecyclerView;
    public TextView deviceView;
    public TextView deviceCountView;
    public TextView categoryView;
    public LinearLayout createLayout;
    public TextView createTextView;
    /**
     * Read from the intent extra "alarm_plan_id" and defaults to 0 when the extra is missing.
     * Every presenter call sends it as a decimal string, so 12 becomes "12".
     */
    public int planId;
    public BaseRecyclerAdapter gradeAdapter;
    /**
     * Backing list shared with gradeAdapter. It is cleared and refilled in place so the adapter
     * keeps seeing the same list instance.
     */
    public List<AlarmPlanGradeListBean> gradeList = new ArrayList<>();
    public ConfirmDialog confirmDialog;
    /**
     * Stays null until showGetAlarmPlanDetail receives data. The click handlers check it before
     * building intents from it.
     */
    public AlarmPlanDetailBean detailBean;


    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_alarm_plan_detail;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolBar = (FraToolBar) findViewById(R.id.toolbar);//Toolbar
        toolBar.getTitleTextView().setText("告警预案详情");//标题
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置右边Icon
        toolBar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_gray_66));
        // The right-hand text is an icon glyph, drawn through the iconfont typeface set on the
        // next line.
        toolBar.getRightTextView().setText(R.string.common_inspection_todo_list_detail_icon);//设置文字
        toolBar.getRightTextView().setTypeface(iconfont);//设置图标字体

        //初始化popupWindow视图
        popupView = View.inflate(AlarmPlanDetailActivity.this, R.layout.inspection_layout_pointer_popupwindow, null);
        popupRecyclerView = (RecyclerView) popupView.findViewById(R.id.recyclerview);

        //点击右边Icon
        toolBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建并显示popWindow
                popWindow = new CustomPopWindow.PopupWindowBuilder(AlarmPlanDetailActivity.this)
                        .setView(popupView)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create()
                        .showAsDropDown(toolBar.getRightTextView(), 0, -50);

                // Labels are rebuilt on each tap. The click handler in setupPopupMenu matches on
                // these exact strings, so they must stay in step.
                final List<String> items = new ArrayList<>();
                items.add("编辑");
                items.add("删除");

                //设置弹出菜单
                setupPopupMenu(items);
            }
        });
        planNameView = (TextView) findViewById(R.id.tv_alarm_plan_name);
        alarmLevelView = (TextView) findViewById(R.id.tv_alarm_general);

        programRecyclerView = (RecyclerView) findViewById(R.id.rv_alarm_plan_program);
        programRecyclerView.setLayoutManager(new LinearLayoutManager(AlarmPlanDetailActivity.this,
                LinearLayoutManager.VERTICAL, false));
        programRecyclerView.setHasFixedSize(true);

        deviceView = (TextView) findViewById(R.id.tv_alarm_plan_device);
        deviceCountView = (TextView) findViewById(R.id.tv_alarm_device_num);
        categoryView = (TextView) findViewById(R.id.tv_alarm_plan_category);

        createLayout = (LinearLayout) findViewById(R.id.ll_alarm_program_create);
        createTextView = (TextView) findViewById(R.id.tv_alarm_program_create);

        createLayout.setOnClickListener(this);
        deviceView.setOnClickListener(this);

        // Must run before the two requests below, because it sets planId; without it both requests
        // would send "0".
        initData();

        // The detail and grade list are fetched as separate requests, and each result arrives
        // through its own show* callback.
        mPresenter.getAlarmPlanDetail(""+ planId);
        mPresenter.getAlarmGradeList(""+ planId);

    }

    public final void initData() {
        // 0 is also what the requests send when the extra is absent.
        planId = getIntent().getIntExtra("alarm_plan_id", 0);

        confirmDialog = new ConfirmDialog(this);
        // Routes the dialog's confirm button to confirmCashClick.
        confirmDialog.setCashFlowIml(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1045 is the grade program screen; result 1046 refetches only the grade list.
        // Request 1047 is shared by device selection and plan editing; result 1048 refetches both
        // the detail and the list. Other codes are ignored.
        if (requestCode == 1045 && resultCode == 1046) {
            mPresenter.getAlarmGradeList(""+ planId);
        } else if (requestCode == 1047 && resultCode == 1048){
            mPresenter.getAlarmPlanDetail(""+ planId);
            mPresenter.getAlarmGradeList(""+ planId);
        }
    }

    @Override
    public void onClick(View v) {
        // The device row does nothing until the detail is loaded. The community id is passed as
        // the area id, and the plan name comes from this screen's own intent, not from detailBean.
        if (v.getId() == R.id.tv_alarm_plan_device) {
            if (detailBean == null) {
                return;
            }
            Intent intent = new Intent(AlarmPlanDetailActivity.this, AlarmDeviceSelectedActivity.class);
            intent.putExtra("alarm_plan_id", detailBean.getAlarm_plan_id());
            intent.putExtra("alarm_type", detailBean.getPlan_type());
            intent.putExtra("alarm_plan_mode", "edit");
            intent.putExtra("alarm_area_id", detailBean.getCommunity_id());
            intent.putExtra("alarm_plan_name", getIntent().getStringExtra("alarm_plan_name"));
            InvokeStartActivityUtils.startActivityForResult(AlarmPlanDetailActivity.this, intent, 1047, false);
        } else if (v.getId() == R.id.ll_alarm_program_create) {
            // Nothing is added locally; showCreateAlarmPlanGrade refetches the list once the
            // server confirms.
            mPresenter.createAlarmPlanGrade(""+ planId);
        }
    }

    /**
     * The first call creates the adapter over gradeList and attaches it. Later calls only notify
     * it of changes. The item click listener is set again on every call.
     */
    public void setGradeAdapter() {
        if (gradeAdapter == null) {
            gradeAdapter = new BaseRecyclerAdapter<AlarmPlanGradeListBean>(this, gradeList) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_alarm_plan_program;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, AlarmPlanGradeListBean item) {
                    RelativeLayout programLayout = (RelativeLayout) holder.getView(R.id.rl_alarm_program_bg);
                    TextView gradeView = holder.getTextView(R.id.tv_alarm_program_name);
                    TextView numberView = holder.getTextView(R.id.tv_alarm_program_num);
                    // The name is read from gradeList by position, while the count check below
                    // uses the bound item.
                    gradeView.setText(gradeList.get(position).getGrade_name());
                    // A program count above 0 shows grey text with the count. Zero or a null item
                    // shows a red warning that this grade is not in effect.
                    if (item != null && item.getProcess_count() > 0) {
                        numberView.setTextColor(AlarmPlanDetailActivity.this.getResources().getColor(R.color.common_color_gray_66));
                        numberView.setText("已创建程序：" + item.getProcess_count());
                    } else {
                        numberView.setTextColor(AlarmPlanDetailActivity.this.getResources().getColor(R.color.common_color_red_f7));
                        numberView.setText("本级预案未生效，请设置程序");
                    }

                    // The background is chosen by position. Positions 0 to 3 each have their own
                    // drawable, and position 4 or higher uses the fifth.
                    if (position == 0) {
                        programLayout.setBackground(AlarmPlanDetailActivity.this.getResources().getDrawable(R.drawable.alarm_program_1));
                    } else if (position == 1) {
                        programLayout.setBackground(AlarmPlanDetailActivity.this.getResources().getDrawable(R.drawable.alarm_program_2));
                    } else if (position == 2) {
                        programLayout.setBackground(AlarmPlanDetailActivity.this.getResources().getDrawable(R.drawable.alarm_program_3));
                    }  else if (position == 3) {
                        programLayout.setBackground(AlarmPlanDetailActivity.this.getResources().getDrawable(R.drawable.alarm_program_4));
                    } else {
                        programLayout.setBackground(AlarmPlanDetailActivity.this.getResources().getDrawable(R.drawable.alarm_program_5));
                    }

                }
            };
            programRecyclerView.setAdapter(gradeAdapter);
        } else {
            gradeAdapter.notifyDataSetChanged();
        }

        gradeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (detailBean == null) {
                    return;
                }
                Intent intent = new Intent(AlarmPlanDetailActivity.this, AlarmPlanProgramActivity.class);
                // The first grade is started with alarm_num 2, and every other grade with 1.
                if (position == 0) {
                    intent.putExtra("alarm_num", 2);
                } else {
                    intent.putExtra("alarm_num", 1);
                }

                // Request code 1045 ties this screen's return to the grade-list refetch in
                // onActivityResult.
                intent.putExtra("alarm_grade_id", gradeList.get(position).getGrade_id());
                intent.putExtra("alarm_area_id", detailBean.getCommunity_id());
                InvokeStartActivityUtils.startActivityForResult(AlarmPlanDetailActivity.this, intent, 1045, false);
            }
        });
    }

    @Override
    public void showGetAlarmPlanDetail(AlarmPlanDetailBean data) {
        // A null result is ignored, leaving any previously shown values in place.
        if (data == null) {
            return;
        }

        detailBean = data;

        planNameView.setText(detailBean.getPlan_name());

        // Each known level string gets its own colour, background and label. Any other value falls
        // through to the urgent style.
        if (detailBean.getAlarm_level().equals("prompt")) {
            alarmLevelView.setTextColor(getResources().getColor(R.color.common_color_83));
            alarmLevelView.setBackground(getResources().getDrawable(R.drawable.common_shape_blue_r2_bg));
            alarmLevelView.setText("提示");
        } else if (detailBean.getAlarm_level().equals("general")) {
            alarmLevelView.setTextColor(getResources().getColor(R.color.common_color_34));
            alarmLevelView.setBackground(getResources().getDrawable(R.drawable.common_shape_blue_radius2_bg));
            alarmLevelView.setText("一般");
        } else if (detailBean.getAlarm_level().equals("important")) {
            alarmLevelView.setTextColor(getResources().getColor(R.color.common_color_yellow_f90));
            alarmLevelView.setBackground(getResources().getDrawable(R.drawable.common_shape_yellow_radius2_bg));
            alarmLevelView.setText("重要");
        } else {
            alarmLevelView.setTextColor(getResources().getColor(R.color.common_color_red_f7));
            alarmLevelView.setBackground(getResources().getDrawable(R.drawable.common_shape_radius2_red_box));
            alarmLevelView.setText("紧急");
        }

        // A count of 0 or less hides the device row. Nothing in this class makes it visible again.
        // For example, a count of 3 displays "设备数量：3台".
        if (detailBean.getCount() <= 0) {
            deviceView.setVisibility(View.GONE);
        }

        deviceCountView.setText("设备数量：" + detailBean.getCount() + "台");
        // plan_type 0 is shown as automatic alarm; any other value is shown as fire alarm.
        if (detailBean.getPlan_type() == 0) {
            categoryView.setText("自动告警");
        } else {
            categoryView.setText("火警");
        }
    }

    @Override
    public void showGetAlarmGradeList(List<AlarmPlanGradeListBean> data) {
        // A null or empty result leaves the old list, adapter and create label untouched.
        if (data == null || data.size() == 0) {
            return;
        }

        gradeList.clear();
        gradeList.addAll(data);

        // Five grades is the limit, so the create row is hidden. It is not shown again on a later
        // refresh.
        if (gradeList.size() == 5) {
            createLayout.setVisibility(View.GONE);
        }

        setGradeAdapter();

        // The label names the next grade to create. Size 1 gives "second level", size 2 "third"
        // and size 3 "fourth". Size 4 gives "fifth", and so does size 5 while the row is hidden.
        if (gradeList.size() == 1) {
            createTextView.setText("创建二级预案");
        } else if (gradeList.size() == 2) {
            createTextView.setText("创建三级预案");
        } else if (gradeList.size() == 3) {
            createTextView.setText("创建四级预案");
        } else {
            createTextView.setText("创建五级预案");
        }
    }

    @Override
    public void showCreateAlarmPlanGrade(Object data) {
        // The list is refetched rather than updated locally, so the count, backgrounds and label
        // are all recomputed.
        mPresenter.getAlarmGradeList(""+ planId);
    }

    @Override
    public void showGetAlarmPlanDelete(Object data) {
        //删除成功发送消息刷新界面
        DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh", null));
        finish();
    }

    @Override
    public void showError(ApiException e) {
        // Shows the server's error description as a centred toast for any failed request.
        ToastUtils.showCenterToast(e.errorInfo.error_description);
    }


    @Override
    public void confirmCashClick() {
        // Deletion is requested only from the dialog's confirm callback, never directly from the
        // menu.
        mPresenter.getAlarmPlanDelete(""+ planId);
    }

    /**
     * 弹出菜单赋值
     */
    public final void setupPopupMenu(final List<String> list) {
        // A one-column vertical grid, which lays out like a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        popupRecyclerView.setLayoutManager(layoutManager);
        MultiItemDivider multiItemDivider = new MultiItemDivider(getContext(), 1, R.drawable.common_recyclerview_driver_1dp_gray);
        multiItemDivider.setDividerMode(0);
        popupRecyclerView.addItemDecoration(multiItemDivider);

        if (popupAdapter == null) {
            popupAdapter = new BaseRecyclerAdapter<String>(this, list) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_popup_icon_text;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, String item) {
                    holder.getTextView(R.id.tv_popup_item_icon).setTypeface(iconfont);
                    // The glyph is chosen by label text: "编辑" gets the edit glyph, and any other
                    // label gets the delete glyph.
                    if (item.equals("编辑")) {
                        holder.getTextView(R.id.tv_popup_item_icon).setText(R.string.common_inspection_todo_list_detail_edit);
                    } else {
                        holder.getTextView(R.id.tv_popup_item_icon).setText(R.string.common_inspection_todo_list_detail_delete);
                    }

                    holder.getTextView(R.id.tv_popup_item_text).setText(item);
                }
            };
            popupRecyclerView.setAdapter(popupAdapter);
        } else {
            popupAdapter.notifyDataSetChanged();
        }

        popupAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The popup is closed before the chosen action runs. The action is chosen by label
                // text, not by position.
                popWindow.dissmiss();
                if ("编辑".equals(list.get(position))) {
                    openEditPlan();
                } else if ("删除".equals(list.get(position))) {
                    showDeleteDialog();
                }
            }
        });
    }

    /**
     * 打开编辑界面
     */
    public final void openEditPlan() {
        // Editing needs the loaded detail, because the whole bean is passed to the edit screen.
        if (detailBean == null) {
            return;
        }
        Intent intent = new Intent(AlarmPlanDetailActivity.this, AlarmPlanCreateActivity.class);
        intent.putExtra("alarm_plan_mode", "edit");
        intent.putExtra("alarm_type", detailBean.getPlan_type());
        intent.putExtra("alarm_detail_bean", detailBean);
        // Shares request code 1047 with device selection, so a 1048 result from either screen
        // reloads both the detail and the grade list.
        InvokeStartActivityUtils.startActivityForResult(AlarmPlanDetailActivity.this, intent, 1047, false);
    }

    /**
     * 打开删除对话框
     */
    public final void showDeleteDialog() {
        // The dialog is created first, then its message is set.
        confirmDialog.creataDialog();
        confirmDialog.setContent("是否确认删除该预案？");
    }

}
