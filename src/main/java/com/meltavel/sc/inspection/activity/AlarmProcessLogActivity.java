/*
 * Shows alarm handling logs grouped by grade, with each grade row holding a nested timeline of log
 * entries. initView injects the routed "paramter" string and asks the presenter for the logs. The
 * presenter answers through showAlarmProcessLogView, which collects the first open id of each
 * entry and fetches user details from SmartSdk before it builds the list. Fetched users are kept
 * in userInfoMap so timeline rows can show a name and phone number. Tapping the solve-info link on
 * a handled entry asks the presenter for that log's resources, and showGetAlarmDetailsLogRes opens
 * ImagesPreviewActivity with them.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmDetailLogResBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmWorkListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionUserInfoBean;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.AlarmProcessLogModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.AlarmProcessLogPresenterImpl;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/inspection/AlarmProcessLogActivity")
public class AlarmProcessLogActivity extends MvpBaseActivity<AlarmProcessLogPresenterImpl, AlarmProcessLogModelImpl> implements InspectionContract.AlarmProcessLogView {
    private FraToolBar toolBar;
    /**
     * 告警处理日志列表*
     */
    private RecyclerView recyclerView;
    /**
     * Filled from the intent extra "paramter" by the injector, so it stays null until initView
     * calls inject.
     */
    @Autowired(name = "paramter")
    public String logParameter;
    private BaseRecyclerAdapter gradeAdapter;
    /**
     * Keyed by the first open id of a log entry and filled in getUserInfo; timeline rows read it
     * when they bind, which happens only after the user lookup has finished.
     */
    private Map<String, InspectionUserInfoBean> userInfoMap = new HashMap<>();
    /**
     * Holds the grade groups from the latest log response; nested timeline adapters index into it
     * by their grade row's position.
     */
    private List<AlarmWorkListBean.DataBean> alarmDataList;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_alarm_process_log;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before the presenter call below, because it is what fills logParameter from the
        // launching intent.
        ARouter.getInstance().inject(this);
        toolBar = findViewById(R.id.toolbar);
        toolBar.getTitleTextView().setTextColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.getTitleTextView().setText("告警处理日志");
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.rv_alarm_process_log);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 设置固定大小不会因为adapter的内容改变而改变RecyclerView的大小，避免多次调用requestLayout，提高性能
        recyclerView.setHasFixedSize(true);
        // The result arrives asynchronously through showAlarmProcessLogView.
        mPresenter.getAlarmProcessLog(logParameter);
    }

    /**
     * Creates and attaches the grade adapter on the first call; later calls only notify a data
     * change, and only while the list is idle or not computing a layout.
     */
    private void setGradeAdapter() {
        if (gradeAdapter == null) {
            gradeAdapter = new GradeAdapter(mContext, alarmDataList);
            recyclerView.setAdapter(gradeAdapter);
        } else {
            // 当滚动状态为空闲的时候或者如果RecyclerView的adapter没有调用requestLayout，才刷新
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                gradeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {
    }

    @Override
    public void showAlarmProcessLogView(AlarmWorkListBean alarmWorkListBean) {
        // A null response or null data leaves the list unbuilt and skips the user lookup.
        if (alarmWorkListBean != null && alarmWorkListBean.getData() != null) {
            alarmDataList = alarmWorkListBean.getData();
            // Holds distinct open ids in first-seen order, taking only the first id of each entry;
            // for example, entries with id lists [a,b], [a] and [c] give [a, c].
            List<String> openIdList = new ArrayList<>();
            // 遍历id
            for (int i = 0; i < alarmDataList.size(); i++) {
                List<AlarmWorkListBean.DataBean.LogListBean> mData = alarmDataList.get(i).getLog_list();
                for (int j = 0; j < mData.size(); j++) {
                    if (mData.get(j).getOpen_id_list() != null && mData.get(j).getOpen_id_list().size() > 0 && !openIdList.contains(mData.get(j).getOpen_id_list().get(0))) {
                        openIdList.add(mData.get(j).getOpen_id_list().get(0));
                    }
                }
            }
            // The grade list is built only from this lookup's callbacks, on success or error
            // alike, so names are already known when rows first bind.
            getUserInfo(openIdList);
        }
    }

    @Override
    public void showGetAlarmDetailsLogRes(AlarmDetailLogResBean alarmDetailLogResBean) {
        // A non-null resource list is needed to open the preview; otherwise a centered toast
        // reports that there is no valid information.
        if (alarmDetailLogResBean != null && alarmDetailLogResBean.getData().getResource_list() != null) {
            String detailInfo = "";
            // Maps the result code to a label prefix: test_alert, false_alert and true_alert each
            // get their own label, while null or any other value is shown as unknown.
            if (alarmDetailLogResBean.getData().getResult() != null) {
                if (alarmDetailLogResBean.getData().getResult().equals("test_alert")) {
                    detailInfo = "测试告警" + "：";
                } else if (alarmDetailLogResBean.getData().getResult().equals("false_alert")) {
                    detailInfo = "误报告警" + "：";
                } else if (alarmDetailLogResBean.getData().getResult().equals("true_alert")) {
                    detailInfo = "真实告警" + "：";
                } else {
                    detailInfo = "未知" + "：";
                }
            } else {
                detailInfo = "未知" + "：";
            }
            String info = alarmDetailLogResBean.getData().getRemark();
            String result = detailInfo + info;
            Intent intent = new Intent(this, ImagesPreviewActivity.class);
            // The resources reach the preview as a JSON string under "files", and the label plus
            // remark go under "alarm_detail_info".
            intent.putExtra("files", GsonUtil.toJson(alarmDetailLogResBean.getData().getResource_list()));
            intent.putExtra("alarm_detail_info", result);
            InvokeStartActivityUtils.startActivity(this, intent, false);
        } else {
            ToastUtils.showCenterToast("没有有效信息");
        }
    }

    /**
     * Requests user details for the given open ids, then builds or refreshes the grade list
     * whether the request succeeds or fails; onInvalid does neither.
     */
    public void getUserInfo(List<String> mOpenIdList) {
        SmartSdk.getInstance().getCommonService().getUserDetailsByOpenId(mOpenIdList, new ServiceCallback() {
            @Override
            public void onError(ApiException e) {
                setGradeAdapter();
            }

            @Override
            public void onSuccess(String s) {
                // Pairs each returned user with the open id at the same index, so it relies on the
                // response keeping the request's order; a null or empty result leaves userInfoMap
                // unchanged.
                List<InspectionUserInfoBean> list = JSON.parseArray(s, InspectionUserInfoBean.class);

                if (null != list && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        userInfoMap.put(mOpenIdList.get(i), list.get(i));
                    }
                }
                setGradeAdapter();
            }

            @Override
            public void onInvalid() {

            }
        });
    }

    /**
     * 告警等级适配器*
     */
    class GradeAdapter extends BaseRecyclerAdapter<AlarmWorkListBean.DataBean> {
        /**
         * Shares alarmDataList with the activity; each grade row shows the grade name and builds
         * its own nested timeline.
         */
        public GradeAdapter(Context context, List<AlarmWorkListBean.DataBean> dataList) {
            super(context, dataList);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.inspection_item_alarm_grade;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, final int position, final AlarmWorkListBean.DataBean bean) {
            holder.getTextView(R.id.tv_alarm_grade).setText(bean.getGrade_name());
            // Each bind sets a fresh layout manager and adapter on the nested list, so a recycled
            // row shows only the timeline for its new position.
            final RecyclerView timeline = (RecyclerView) holder.getView(R.id.rv_alarm_grade);
            // 设置线性布局管理器
            timeline.setLayoutManager(new LinearLayoutManager(AlarmProcessLogActivity.this, LinearLayoutManager.VERTICAL, false));
            // 设置固定大小不会因为adapter的内容改变而改变RecyclerView的大小，避免多次调用requestLayout，提高性能
            timeline.setHasFixedSize(true);
            setTimelineAdapter(timeline, position);
        }
    }

    /**
     * Builds the timeline for the grade row at position from that group's log list; position is
     * captured so each entry can tell whether it is the group's last one.
     */
    private void setTimelineAdapter(RecyclerView timeline, final int position) {

        timeline.setAdapter(new BaseRecyclerAdapter<AlarmWorkListBean.DataBean.LogListBean>(mContext, alarmDataList.get(position).getLog_list()) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.inspection_item_alarm_timeline;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, final int position1, final AlarmWorkListBean.DataBean.LogListBean logBean) {
                // Gives the title followed by the notice type in parentheses when that type is not
                // blank; for example, title A with type B gives "A(B)", and with a blank type just
                // "A".
                String logBeanNoticeType = logBean.getTitle() + (StringUtils.isBlank(logBean.getNotice_type()) ? "" : "(" + logBean.getNotice_type() + ")");
                holder.getTextView(R.id.tv_alarm_timeline_state).setText(logBeanNoticeType);
                holder.getTextView(R.id.tv_alarm_timeline_time).setText(logBean.getCreate_at());
                // Hides the connecting line below the last entry of the group, so the timeline
                // ends at its final dot.
                if (position1 == alarmDataList.get(position).getLog_list().size() - 1) {
                    holder.getView(R.id.view_alarm_timeline_line_bottom).setVisibility(View.GONE);
                }
                // Entries titled 已处理 also get their result after a colon, a blue dot and a
                // visible, clickable solve-info link.
                if (!StringUtils.isBlank(logBean.getTitle()) && logBean.getTitle().equals("已处理")) {
                    holder.getTextView(R.id.tv_alarm_timeline_state).setText(logBeanNoticeType + (logBean.getResult() == null ? "" : "：" + logBean.getResult()));
                    // 适配图标
                    holder.getView(R.id.view_alarm_timeline_dot).setBackgroundResource(R.drawable.common_dot_blue);
                    holder.getTextView(R.id.tv_alarm_solve_info).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_alarm_solve_info).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Fetches the resources for this log id; the answer comes back through
                            // showGetAlarmDetailsLogRes.
                            mPresenter.getAlarmDetailsLogRes(logBean.getLog_id() + "");
                        }
                    });
                }
                // The shown name comes only from the first open id; with more ids the count is
                // appended, so three ids show name and phone followed by 等3人.
                if (logBean.getOpen_id_list() != null && logBean.getOpen_id_list().size() > 0) {
                    if (userInfoMap.containsKey(logBean.getOpen_id_list().get(0))) {
                        InspectionUserInfoBean inspectionUserInfoBean = userInfoMap.get(logBean.getOpen_id_list().get(0));
                        String name = "";
                        if (inspectionUserInfoBean.getName() != null) {
                            name = inspectionUserInfoBean.getName();
                        }
                        String phone_number = "";
                        if (inspectionUserInfoBean.getPhone_number() != null) {
                            phone_number = inspectionUserInfoBean.getPhone_number();
                        }
                        if (logBean.getOpen_id_list().size() > 1) {
                            holder.getTextView(R.id.tv_alarm_timeline_name).setText(name + phone_number + "等" + logBean.getOpen_id_list().size() + "人");
                        } else {
                            holder.getTextView(R.id.tv_alarm_timeline_name).setText(name + phone_number);
                        }
                    } else {
                        List<String> openIdList = new ArrayList<>();
                        openIdList.add(logBean.getOpen_id_list().get(0));
                        holder.getTextView(R.id.tv_alarm_timeline_name).setText("" + "");
                    }
                } else {
                    // Cleared so that a recycled view does not keep a name left over from another
                    // entry.
                    holder.getTextView(R.id.tv_alarm_timeline_name).setText("");
                }
            }
        });
    }
}
