/*
 * Shows the handling programs set up for one alarm grade and lets the user add or edit them.
 * initView reads the grade and area ids from the launching intent, builds the toolbar and asks the
 * presenter for the list; the presenter answers through showGetAlarmPlanList. That method refills
 * the shared programs list and calls loadOwnerDetails, which looks up the first notifier of each
 * program through the SDK, copies names and phones back onto programs by index, and only then
 * builds or refreshes the adapter. Add and edit both open AlarmProgramAddActivity with request
 * 1043, and a 1044 result reloads the list; leaving this screen always sets result 1046.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanProgramBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionUserInfoBean;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.AlarmPlanProgramModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.AlarmPlanProgramPresenterImpl;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class AlarmPlanProgramActivity extends MvpBaseActivity<AlarmPlanProgramPresenterImpl, AlarmPlanProgramModelImpl> implements InspectionContract.AlarmPlanProgramView {

    public RecyclerView programList;
    /**
     * Backing list shared by the presenter callback, the owner lookup and the adapter; it is
     * handed to the adapter once and afterwards only cleared and refilled in place, never
     * reassigned.
     */
    public List<AlarmPlanProgramBean.ListDataBean> programs = new ArrayList<>();
    /**
     * Stays null until the first owner lookup finishes; setAlarmPlanAdapter uses null to choose
     * between creating the adapter and notifying it.
     */
    public BaseRecyclerAdapter adapter;
    public FraToolBar toolbar;
    /**
     * Alarm count from the caller, defaulting to 1; only the value 0 is acted on, to show the
     * empty layout before any response arrives.
     */
    public int alarmNum;
    /**
     * Grade id from the caller, defaulting to 0; it is both the list query filter and an extra
     * forwarded to the add/edit screen.
     */
    public int alarmGradeId;
    public ConstraintLayout noDataLayout;

    @Override
    public int getLayoutId ( ) {
        return R.layout.inspection_activity_plan_program;
    }

    @Override
    public void initView (Bundle savedInstanceState) {
        alarmNum = getIntent().getIntExtra("alarm_num",1);
        alarmGradeId = getIntent().getIntExtra("alarm_grade_id", 0);

        // The toolbar add button and the row icons display icon-font glyphs stored as string
        // resources, so they need this typeface to render.
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");

        toolbar = findViewById(R.id.toolbar);
        toolbar.getTitleTextView().setText("执行程序列表");
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.getRightTextView().setVisibility(View.VISIBLE);

        // The back arrow and onBackPressed both set result 1046 before finishing, so the caller
        // gets the same result however the screen is left.
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                setResult(1046);
                finish();
            }
        });

        // The right text view holds an icon glyph rather than words, sized to 20sp and drawn with
        // the icon font.
        toolbar.getRightTextView().setText(R.string.common_inspection_icon_add);
        toolbar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        toolbar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_gray_66));
        toolbar.getRightTextView().setTypeface(iconfont);

        toolbar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                Intent intent = new Intent(AlarmPlanProgramActivity.this, AlarmProgramAddActivity.class);
                // "inspection_program_from" tells the add screen which case it serves: 0 here for
                // adding, 1 or 2 from the row click handler for editing.
                intent.putExtra("inspection_program_from", 0);
                intent.putExtra("alarm_grade_id", alarmGradeId);
                // The area id is forwarded from this activity's own intent, defaulting to 0 when
                // the caller gave none.
                intent.putExtra("alarm_area_id", getIntent().getIntExtra("alarm_area_id", 0));
                InvokeStartActivityUtils.startActivityForResult(AlarmPlanProgramActivity.this, intent ,1043,false);
            }
        });

        programList = findViewById(R.id.rv_alarm_program);
        programList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        programList.setHasFixedSize(true);

        noDataLayout = findViewById(R.id.cl_alarm_plan_no_data);
        // The filter is the key "grade_id_eq" with the grade id as a string, e.g. grade 5 is sent
        // as "5"; the result comes back asynchronously through showGetAlarmPlanList.
        mPresenter.getAlarmPlanList("grade_id_eq", alarmGradeId + "");

        // Shown right away when the caller reports zero alarms; showGetAlarmPlanList sets
        // visibility again once the actual response arrives.
        if (alarmNum == 0) {
            programList.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add/edit screen, started with request 1043, returns 1044; any
        // other result leaves the list unchanged.
        if (requestCode == 1043 && resultCode == 1044) {
            mPresenter.getAlarmPlanList("grade_id_eq", alarmGradeId + "");
        }
    }

    @Override
    public void onBackPressed ( ) {
        // The result is set before super.onBackPressed so it is already in place when the activity
        // finishes.
        setResult(1046);
        super.onBackPressed();
        finish();
    }

    /**
     * Called only from the owner lookup callbacks, so rows are drawn once owner names have been
     * filled in; the first call creates and attaches the adapter, later calls just notify it of
     * the refilled programs list.
     */
    public void setAlarmPlanAdapter ( ) {
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<AlarmPlanProgramBean.ListDataBean>(mContext,programs) {
                @Override
                public int getItemLayoutId (int viewType) {
                    return R.layout.inspection_item_alarm_program;
                }

                @Override
                public void bindData (RecyclerViewHolder holder, int position, AlarmPlanProgramBean.ListDataBean item) {
                    LinearLayout ll_notice_state = holder.getView(R.id.ll_notice_state);
                    LinearLayout ll_alarm_plan_notice = holder.getView(R.id.ll_alarm_plan_notice);
                    LinearLayout ll_alarm_plan_upgrade = holder.getView(R.id.ll_alarm_plan_upgrade);

                    // reminder_option selects one of three fixed labels: "straightway",
                    // "unhandle", and every other value falls to the third label.
                    String unhandle = "";
                    if (item.getReminder_option().equals("straightway")) {
                        unhandle = "立即";
                    } else if (item.getReminder_option().equals("unhandle")) {
                        unhandle = "未处理";
                    } else {
                        unhandle = "未解决";
                    }

                    // The immediate option shows its label alone; the others prefix the delay,
                    // reminder_time divided by 60, e.g. 300 gives 5 minutes.
                    if (item.getReminder_option().equals("straightway")) {
                        holder.getTextView(R.id.tv_alarm_program_name).setText(unhandle);
                    } else {
                        holder.getTextView(R.id.tv_alarm_program_name).setText((item.getReminder_time() / 60) + "分钟" + unhandle);
                    }

                    holder.getTextView(R.id.tv_alarm_edit).setTypeface(iconfont);

                    // Rows whose processing_method is "notice" show the notice block and state
                    // markers; any other method hides them and shows the upgrade block with the
                    // target grade.
                    if (item.getProcessing_method().equals("notice")) {
                        ll_alarm_plan_notice.setVisibility(View.VISIBLE);
                        ll_alarm_plan_upgrade.setVisibility(View.GONE);
                        ll_notice_state.setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_alarm_notifier_icon).setTypeface(iconfont);

                        // Notifier text depends on the number of open ids: none shows the
                        // placeholder, one shows the looked-up owner name (or the placeholder if
                        // the lookup set none), more shows the first name plus the count, e.g. 3
                        // ids give name + "等3人".
                        if (item.getNotification().getOpen_id_list() == null || item.getNotification().getOpen_id_list().size() == 0) {
                            holder.getTextView(R.id.tv_alarm_notifier).setText("暂无");
                        } else if (item.getNotification().getOpen_id_list().size() == 1) {
                            String notifier;
                            if (item.getLocalOwnerName() != null) {
                                notifier = item.getLocalOwnerName();
                            } else {
                                notifier = "暂无";
                            }
                            holder.getTextView(R.id.tv_alarm_notifier).setText(notifier);
                        } else {
                            String notifier = item.getLocalOwnerName() + "等" + item.getNotification().getOpen_id_list().size() + "人";
                            holder.getTextView(R.id.tv_alarm_notifier).setText(notifier);
                        }

                        holder.getTextView(R.id.tv_alarm_notice_icon).setTypeface(iconfont);
                        holder.getTextView(R.id.tv_program_handle_icon).setTypeface(iconfont);
                        holder.getTextView(R.id.tv_program_upgrade_icon).setTypeface(iconfont);
                        // notification_config switches the handle and upgrade markers: blank turns
                        // both off, "handle" turns on only handle, "up" turns on only upgrade, and
                        // any other value turns both on; on uses color 34 and off uses gray 66 for
                        // icon and text alike.
                        if (StringUtils.isBlank(item.getNotification().getNotification_config())) {
                            holder.getTextView(R.id.tv_program_handle_icon).setText(R.string.common_state_false);
                            holder.getTextView(R.id.tv_program_upgrade_icon).setText(R.string.common_state_false);
                            holder.getTextView(R.id.tv_program_handle_icon).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                            holder.getTextView(R.id.tv_program_handle).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                            holder.getTextView(R.id.tv_program_upgrade_icon).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                            holder.getTextView(R.id.tv_program_upgrade).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                        } else if (item.getNotification().getNotification_config().equals("handle")) {
                            holder.getTextView(R.id.tv_program_handle_icon).setText(R.string.common_state_true);
                            holder.getTextView(R.id.tv_program_upgrade_icon).setText(R.string.common_state_false);
                            holder.getTextView(R.id.tv_program_handle_icon).setTextColor(getResources().getColor(R.color.common_color_34));
                            holder.getTextView(R.id.tv_program_handle).setTextColor(getResources().getColor(R.color.common_color_34));
                            holder.getTextView(R.id.tv_program_upgrade_icon).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                            holder.getTextView(R.id.tv_program_upgrade).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                        } else if (item.getNotification().getNotification_config().equals("up")) {
                            holder.getTextView(R.id.tv_program_handle_icon).setText(R.string.common_state_false);
                            holder.getTextView(R.id.tv_program_upgrade_icon).setText(R.string.common_state_true);
                            holder.getTextView(R.id.tv_program_upgrade_icon).setTextColor(getResources().getColor(R.color.common_color_34));
                            holder.getTextView(R.id.tv_program_upgrade).setTextColor(getResources().getColor(R.color.common_color_34));
                            holder.getTextView(R.id.tv_program_handle_icon).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                            holder.getTextView(R.id.tv_program_handle).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                        } else {
                            holder.getTextView(R.id.tv_program_handle_icon).setText(R.string.common_state_true);
                            holder.getTextView(R.id.tv_program_upgrade_icon).setText(R.string.common_state_true);
                            holder.getTextView(R.id.tv_program_handle_icon).setTextColor(getResources().getColor(R.color.common_color_34));
                            holder.getTextView(R.id.tv_program_handle).setTextColor(getResources().getColor(R.color.common_color_34));
                            holder.getTextView(R.id.tv_program_upgrade_icon).setTextColor(getResources().getColor(R.color.common_color_34));
                            holder.getTextView(R.id.tv_program_upgrade).setTextColor(getResources().getColor(R.color.common_color_34));
                        }

                        // notification_type maps blank to empty text, "SMS" and "APP" to their own
                        // labels, and any other value to the combined SMS plus APP label.
                        if (StringUtils.isBlank(item.getNotification().getNotification_type())) {
                            holder.getTextView(R.id.tv_alarm_notice_mode).setText("");
                        } else if (item.getNotification().getNotification_type().equals("SMS")) {
                            holder.getTextView(R.id.tv_alarm_notice_mode).setText("短信通知");
                        } else if (item.getNotification().getNotification_type().equals("APP")) {
                            holder.getTextView(R.id.tv_alarm_notice_mode).setText("APP推送");
                        } else {
                            holder.getTextView(R.id.tv_alarm_notice_mode).setText("短信通知+APP推送");
                        }
                    } else {
                        // An upgrade row without a grade name shows empty text instead of passing
                        // null to setText.
                        String grade;
                        if (item.getUp_grade_name() != null) {
                            grade = item.getUp_grade_name();
                        } else {
                            grade = "";
                        }
                        holder.getTextView(R.id.tv_alarm_grade).setText(grade);
                        ll_notice_state.setVisibility(View.GONE);
                        ll_alarm_plan_notice.setVisibility(View.GONE);
                        ll_alarm_plan_upgrade.setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_alarm_upgrade_icon).setTypeface(iconfont);
                        holder.getTextView(R.id.tv_alarm_grade_icon).setTypeface(iconfont);
                    }

                    // The edit click reads programs at the bound position when tapped; a
                    // processing_method of "up" opens the add screen in mode 1, otherwise mode 2,
                    // with the program's process id, grade id and area id, using request 1043 so a
                    // 1044 result reloads the list through onActivityResult.
                    holder.getView(R.id.ll_alarm_program_upgrade).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick (View v) {
                            Intent intent = new Intent(AlarmPlanProgramActivity.this, AlarmProgramAddActivity.class);
                            if (programs.get(position).getProcessing_method().equals("up")) {
                                intent.putExtra("inspection_program_from", 1);
                            } else {
                                intent.putExtra("inspection_program_from", 2);
                            }
                            intent.putExtra("inspection_program_id", programs.get(position).getProcess_id());
                            intent.putExtra("alarm_grade_id", alarmGradeId);
                            intent.putExtra("alarm_area_id", getIntent().getIntExtra("alarm_area_id", 0));
                            startActivityForResult(intent,1043);
                        }
                    });
                }
            };

            programList.setAdapter(adapter);
        } else {
            // Scroll state 0 is RecyclerView's idle state; while the list scrolls and computes
            // layout, RecyclerView rejects data change notifications, so this refresh is skipped
            // and the list keeps what it last drew.
            if (programList.getScrollState() != 0 && programList.isComputingLayout()) {
                return;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showGetAlarmPlanList(AlarmPlanProgramBean alarmPlanProgramBean) {
        // A null response, a missing list or an empty list all show the empty layout; the programs
        // list is left as is in this branch.
        if (alarmPlanProgramBean == null || alarmPlanProgramBean.getListData() == null || alarmPlanProgramBean.getListData().size() == 0 ) {
            programList.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            programList.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            // Refilling in place keeps the adapter's list reference valid; the adapter is not
            // notified here but after the owner lookup in loadOwnerDetails.
            programs.clear();
            programs.addAll(alarmPlanProgramBean.getListData());
            loadOwnerDetails();
        }
    }


    /**
     * 查询每条程序第一个通知人的信息，完成后刷新列表
     */
    public final void loadOwnerDetails ( ) {
        // Builds a list parallel to programs, one entry per program, adding null when a program
        // has no notification or no open ids, so entry i of the lookup result belongs to programs
        // entry i.
        List<String> openIds = new ArrayList<>();
        for (int i = 0; i < programs.size(); i++) {
            if (programs.get(i).getNotification() == null || programs.get(i).getNotification().getOpen_id_list() == null || programs.get(i).getNotification().getOpen_id_list().size() == 0) {
                openIds.add(null);
            } else {
                openIds.add(programs.get(i).getNotification().getOpen_id_list().get(0));
            }
        }

        // Asynchronous lookup; both success and error end in setAlarmPlanAdapter, so on error the
        // list is still drawn, only without owner names, and a toast reports the failure.
        SmartSdk.getInstance().getCommonService().getUserDetailsByOpenId(openIds, new ServiceCallback() {
            @Override
            public void onError (ApiException apiException) {
                setAlarmPlanAdapter();
                ToastUtils.showCenterToast("人员信息获取错误");
            }

            @Override
            public void onSuccess (String data) {
                // The response is parsed as a JSON array of user info and copied onto programs by
                // index, which relies on the result keeping the order and length of openIds.
                List<InspectionUserInfoBean> localOwners = JSON.parseArray(data, InspectionUserInfoBean.class);
                for (int i = 0; i < localOwners.size(); i++) {
                    programs.get(i).setLocalOwnerName(localOwners.get(i).getName());
                    programs.get(i).setLocalOwnerPhone(localOwners.get(i).getPhone_number());
                }
                setAlarmPlanAdapter();
            }

            @Override
            public void onInvalid ( ) {

            }
        });
    }

    @Override
    public void showError ( com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {

    }

    @Override
    public Context getContext ( ) {
        return this;
    }
}
