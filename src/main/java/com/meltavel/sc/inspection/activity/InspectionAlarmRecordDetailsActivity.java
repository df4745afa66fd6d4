/*
 * Shows the details of one alarm message. initView starts a chain of calls that must run in order.
 * The presenter loads the alarm record, then its callback collects the open ids named in the
 * disposal workflow and resolves them to user details through the SDK. Next the alarm's address is
 * looked up, and only after that are the views filled. The user lookup results go into a shared
 * map that timeline rows read when they are bound. A two-level list shows each workflow grade with
 * its own nested timeline of log entries, and the final entry of the last grade can open the
 * disposal materials in an image preview screen.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AddressInfoBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmDetailLogResBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmRecordDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionUserInfoBean;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.presenter.AlarmRecordDetailModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.AlarmRecordDetailPresenterImpl;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 告警消息详情
 */
public class InspectionAlarmRecordDetailsActivity extends MvpBaseActivity<AlarmRecordDetailPresenterImpl,AlarmRecordDetailModelImpl> implements InspectionContract.AlarmRecordDetailView, View.OnClickListener {

    public FraToolBar toolbar;
    /**
     * Set only by showGetAlarmRecordDetails. fillData, loadAddress and both adapters read it, so
     * none of them may run before the record has arrived.
     */
    public AlarmRecordDetailBean alarmDetail;
    public TextView deviceNameView;
    public TextView stateView;
    public TextView positionView;
    public TextView serialNumberView;
    public TextView categoryView;
    public TextView typeView;
    public TextView bodyView;
    public TextView timeView;
    public RelativeLayout logLayout;
    public TextView logView;
    public TextView logLogoView;
    public RecyclerView recyclerView;
    public String alarmMessageId;
    /**
     * Copied from the record in fillData when its related log id is not blank, and onClick passes
     * it as the log_id extra. Otherwise it stays null while the log row is hidden.
     */
    public String relatedLogId;
    /**
     * Outer grade adapter. setGradeAdapter creates it once and later calls only refresh it.
     */
    public BaseRecyclerAdapter adapter;

    public String alarmUserName;
    public String alarmUserPhone;

    /**
     * Maps an open id to the user info returned for it. getUserInfo fills it before fillData runs,
     * and timeline rows read it at bind time.
     */
    public Map<String, InspectionUserInfoBean> userInfoMap=new HashMap<>();
    /**
     * 告警信息详情
     */
    public final void fillData() {
        // Last step of the load chain, reached from both branches of loadAddress, and it returns
        // early without a record. A blank level hides the badge, while a non-blank level outside
        // the four known values keeps the badge's layout text and style.
        if(alarmDetail==null) return;
        deviceNameView.setText(alarmDetail.getDevice_name());
        if(StringUtils.isBlank(alarmDetail.getMessage_level())){
            stateView.setVisibility(View.GONE);
        }else {
            if(alarmDetail.getMessage_level().equals("prompt")){
                stateView.setText("提示");
                stateView.setTextColor(getResources().getColor(R.color.common_color_gray_6c));
                stateView.setBackground(getResources().getDrawable(R.drawable.common_shape_gray_radius2_bg));
            }else if(alarmDetail.getMessage_level().equals("general")) {
                stateView.setText("一般");
                stateView.setTextColor(getResources().getColor(R.color.common_color_34));
                stateView.setBackground(getResources().getDrawable(R.drawable.common_shape_blue_radius2_bg));
            }else if(alarmDetail.getMessage_level().equals("important")) {
                stateView.setText("重要");
                stateView.setTextColor(getResources().getColor(R.color.common_color_yellow_f90));
                stateView.setBackground(getResources().getDrawable(R.drawable.common_shape_yellow_radius2_bg));
            }else if(alarmDetail.getMessage_level().equals("urgent")) {
                stateView.setText("紧急");
                stateView.setTextColor(getResources().getColor(R.color.common_color_red_f7));
                stateView.setBackground(getResources().getDrawable(R.drawable.common_shape_radius2_red_box));
            }
        }
        serialNumberView.setText(alarmDetail.getSerial_number());
        categoryView.setText(alarmDetail.getDevice_category());
        typeView.setText(alarmDetail.getMessage_type());
        bodyView.setText(alarmDetail.getMessage_body());
        timeView.setText(alarmDetail.getMessage_time());
        // A blank related log id hides the whole log row, so the click handler on it can only fire
        // once relatedLogId is set.
        if(StringUtils.isBlank(alarmDetail.getRelated_log_id())){
            logLayout.setVisibility(View.GONE);
        }else{
            relatedLogId=alarmDetail.getRelated_log_id();
        }
        // Without a workflow list the grade list never gets an adapter and stays empty.
        if(alarmDetail.getWorkflow_list()!=null)
            setGradeAdapter();
    }
    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_alarm_record_details;
    }

    /**
     * Resolves the collected open ids to user details. It continues to loadAddress whether the
     * lookup succeeds or fails, so the screen still fills when names are unavailable.
     */
    public void getUserInfo(List<String> openIdList){
        SmartSdk.getInstance().getCommonService().getUserDetailsByOpenId(openIdList, new ServiceCallback() {
            @Override
            public void onSuccess(String data) {
                List<InspectionUserInfoBean>alarmList=JSON.parseArray(data,InspectionUserInfoBean.class);
                // The i-th returned user is stored under the i-th requested open id, so this
                // pairing relies on the service answering in request order. A null or empty result
                // leaves the map unchanged.
                if(alarmList!=null&& alarmList.size()>0) {

                    for (int i = 0; i < alarmList.size(); i++) {
                        userInfoMap.put(openIdList.get(i), alarmList.get(i));
                    }
                }
                loadAddress();
            }

            @Override
            public void onError(ApiException apiException) {
                loadAddress();
            }

            @Override
            public void onInvalid() {

            }
        });
    }

    /**
     * Reads the alarm id and contact extras from the launching intent, binds the views and starts
     * the load chain.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        iconfont=Typeface.createFromAsset(getAssets(),"iconfont/iconfont.ttf");
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        toolbar.getTitleTextView().setTextColor(getResources().getColor(R.color.common_color_gray_33));
        toolbar.getTitleTextView().setText("告警消息详情");
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InspectionAlarmRecordDetailsActivity.this.finish();
            }
        });
        alarmMessageId =getIntent().getStringExtra("alarm_message_id");
        alarmUserName =getIntent().getStringExtra("alarm_user_name");
        alarmUserPhone =getIntent().getStringExtra("alarm_user_phone");

        deviceNameView = (TextView) findViewById(R.id.tv_alarm_details_device);
        stateView = (TextView) findViewById(R.id.tv_alarm_details_state);
        positionView = (TextView) findViewById(R.id.tv_alarm_details_position);
        serialNumberView = (TextView) findViewById(R.id.tv_alarm_details_num);
        categoryView = (TextView) findViewById(R.id.tv_alarm_details_type);
        typeView = (TextView) findViewById(R.id.tv_alarm_details_content);
        bodyView = (TextView) findViewById(R.id.tv_alarm_details_body);
        timeView = (TextView) findViewById(R.id.tv_alarm_details_time);
        logLayout = (RelativeLayout) findViewById(R.id.rl_alarm_details_log);
        logLogoView = (TextView) findViewById(R.id.tv_alarm_details_log_logo);
        logLogoView.setTextColor(getResources().getColor(R.color.common_color_34));
        logLogoView.setText(R.string.common_right);
        logLogoView.setTypeface(iconfont);
        logView = (TextView) findViewById(R.id.tv_alarm_details_log);
        logView.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_alarm_details);
        // Vertical list with one row per workflow grade, and each row nests its own timeline list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // Dismissed in showGetAlarmRecordDetails or showError.
        DialogHelper.showProgressMD(this, "请稍等...");
        mPresenter.getAlarmRecordDetails(alarmMessageId);
    }

    @Override
    public void onClick(View view) {
        // In initView only the related-log text is registered with this listener.
        if (view.getId() == R.id.tv_alarm_details_log) {
            //关联日志
            ARouter.getInstance().build("/inspection/InspectionDeviceLogDetailsActivity")
                    .withString("log_id", relatedLogId)
                    .navigation();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {
        DialogHelper.stopProgressMD();
        ToastUtils.showCenterToast("接口错误");
    }

    @Override
    public void showGetAlarmDetailsLogRes(AlarmDetailLogResBean alarmDetailLogResBean) {
        // Reached after the solve-info link on the final timeline entry asks the presenter for
        // disposal resources. Without a resource list nothing is opened.
        if(alarmDetailLogResBean==null||alarmDetailLogResBean.getData().getResource_list()==null){
            ToastUtils.showCenterToast("没有有效信息");
            return;
        }
        //result提供三种选择：true_alert真实告警，false_alert告警误报，test_alert测试告警
        String alertDetailName="未知：";
        // The result code picks the label prefix, e.g. true_alert with remark R gives 真实告警：R. A
        // null or unrecognised result keeps the 未知： prefix.
        if(alarmDetailLogResBean.getData().getResult()!=null) {
            switch(alarmDetailLogResBean.getData().getResult()){
                case "test_alert":
                    alertDetailName="测试告警：";
                    break;
                case "false_alert":
                    alertDetailName="误报告警：";
                    break;
                case "true_alert":
                    alertDetailName="真实告警：";
                    break;
            }
        }
        String alarmDetailInfo=alertDetailName+alarmDetailLogResBean.getData().getRemark();

        // The resource list travels as a JSON string in the files extra, together with the
        // composed label text.
        Intent intent = new Intent(this, ImagesPreviewActivity.class);
        intent.putExtra("files", GsonUtil.toJson(alarmDetailLogResBean.getData().getResource_list()));
        intent.putExtra("alarm_detail_info", alarmDetailInfo);
        InvokeStartActivityUtils.startActivity(this, intent, false);
    }

    @Override
    public void showGetAlarmRecordDetails(AlarmRecordDetailBean alarmDetailBean) {
        DialogHelper.stopProgressMD();
        if(alarmDetailBean!=null) {
            alarmDetail = alarmDetailBean;
            if(alarmDetail.getWorkflow_list()!=null){
                // Only the first open id of each log entry is collected, each at most once. For
                // example, entries whose lists start with a, a and b request [a, b], and an entry
                // with a null or empty list adds nothing.
                List<String>openIdList=new ArrayList<>();//需要去获取名字等信息的所有的openId
                for(int i=0;i<alarmDetail.getWorkflow_list().size();i++){
                    List<AlarmRecordDetailBean.WorkflowListBean.LogListBean> logList=alarmDetail.getWorkflow_list().get(i).getLog_list();
                    for(int j=0;j<logList.size();j++){
                        if(logList.get(j).getOpen_id_list()!=null&&logList.get(j).getOpen_id_list().size()>0&&!openIdList.contains(logList.get(j).getOpen_id_list().get(0)))
                        openIdList.add(logList.get(j).getOpen_id_list().get(0));
                    }
                }
                // Runs even when the collected list is empty.
                getUserInfo(openIdList);
            }else {
                loadAddress();
            }

        }else {
            // With no record the chain ends here, so loadAddress and fillData are not called.
            ToastUtils.showCenterToast("暂无数据");
        }
    }
    /**
     * Creates the grade adapter on the first call and attaches it to the outer list. Later calls
     * only ask the existing adapter to redraw.
     */
    public final void setGradeAdapter(){
        if(adapter==null){
            adapter=new BaseRecyclerAdapter<AlarmRecordDetailBean.WorkflowListBean>(mContext,alarmDetail.getWorkflow_list()) {
                @Override
                public void bindData(RecyclerViewHolder holder, final int position, AlarmRecordDetailBean.WorkflowListBean item) {

                    holder.getTextView(R.id.tv_alarm_grade).setText(item.getGrade_name());
                    RecyclerView recyclerView= (RecyclerView) holder.getView(R.id.rv_alarm_grade);
                    recyclerView.setLayoutManager(new LinearLayoutManager(InspectionAlarmRecordDetailsActivity.this, RecyclerView.VERTICAL, false));
                    recyclerView.setHasFixedSize(true);
                    // Each bound grade row gets a new timeline adapter for that grade's log list,
                    // chosen by the row position.
                    setTimelineAdapter(recyclerView,position);

                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_alarm_grade;
                }
            };
            recyclerView.setAdapter(adapter);
        }else{
            if((recyclerView.getScrollState()==RecyclerView.SCROLL_STATE_IDLE)||(!recyclerView.isComputingLayout())){
                adapter.notifyDataSetChanged();
            }
        }
    }
    //设置预警处置流程
    public final void setTimelineAdapter(final RecyclerView recyclerView,final int position){
        // Here position is the grade index, while gradePosition inside bindData is the index of
        // the log entry within that grade's log list.
        recyclerView.setAdapter(new BaseRecyclerAdapter<AlarmRecordDetailBean.WorkflowListBean.LogListBean>(mContext,alarmDetail.getWorkflow_list().get(position).getLog_list()) {
            @Override
            public void bindData(RecyclerViewHolder holder, final int gradePosition, final AlarmRecordDetailBean.WorkflowListBean.LogListBean item) {
                // The notice type is appended in brackets when present, e.g. title T with notice
                // type S gives T(S), and a blank type gives just T.
                String title=item.getTitle()+(StringUtils.isBlank(item.getNotice_type())?"":"("+item.getNotice_type()+")");
                holder.getTextView(R.id.tv_alarm_timeline_state).setText(title);
                holder.getTextView(R.id.tv_alarm_timeline_time).setText(item.getCreate_at());
                // The connecting line below the dot is hidden for the last entry of each grade.
                if(gradePosition==alarmDetail.getWorkflow_list().get(position).getLog_list().size()-1){
                    holder.getView(R.id.view_alarm_timeline_line_bottom).setVisibility(View.GONE);
                }
                // Only the last entry of the last grade shows its result after the title and gets
                // the blue dot. It also exposes the link whose click asks the presenter for that
                // log's resources, answered in showGetAlarmDetailsLogRes.
                if((alarmDetail.getWorkflow_list().size()-1==position)&&(gradePosition==alarmDetail.getWorkflow_list().get(position).getLog_list().size()-1)){
                    holder.getTextView(R.id.tv_alarm_timeline_state).setText(title+(item.getResult()==null?"":"："+item.getResult()));
                    holder.getView(R.id.view_alarm_timeline_dot).setBackgroundResource(R.drawable.common_dot_blue);
                    //查看处置资料
                    holder.getTextView(R.id.tv_alarm_solve_info).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_alarm_solve_info).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPresenter.getAlarmDetailsLogRes(item.getLog_id()+"");
                        }
                    });
                }
                // The name column uses only the first open id, and the count is appended when
                // there are more. For example, name N, phone P and three ids give NP等3人.
                if(item.getOpen_id_list()!=null&&item.getOpen_id_list().size()>0) {
                    if (userInfoMap.containsKey(item.getOpen_id_list().get(0))) {
                        InspectionUserInfoBean detail = userInfoMap.get(item.getOpen_id_list().get(0));
                        // A null name or phone becomes an empty string, so a found user with
                        // neither shows an empty name.
                        String name = detail.getName() != null ? detail.getName() : "";
                        String phone = detail.getPhone_number() != null ? detail.getPhone_number() : "";
                        if (item.getOpen_id_list().size() > 1)
                            holder.getTextView(R.id.tv_alarm_timeline_name).setText(name + phone + "等" + item.getOpen_id_list().size() + "人");
                        else
                            holder.getTextView(R.id.tv_alarm_timeline_name).setText(name + phone);
                    } else {
                        List<String> open_id_list = new ArrayList<>();//需要去获取名字等信息的openId
                        open_id_list.add(item.getOpen_id_list().get(0));

                        // An id missing from userInfoMap, for example after a failed lookup, shows
                        // an empty name.
                        holder.getTextView(R.id.tv_alarm_timeline_name).setText("");
                    }
                }else{
                    // Entries with no open ids also get an empty name, so no text carries over
                    // into this row.
                    holder.getTextView(R.id.tv_alarm_timeline_name).setText("");
                }


            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.inspection_item_alarm_timeline;
            }
        });
    }
    /**
     * Looks up the record's single address and writes the position text. It then calls fillData on
     * success and on error, and on error the position keeps its layout default.
     */
    public final void loadAddress(){
        List<String>addressIdList=new ArrayList<>();
        addressIdList.add(String.valueOf(alarmDetail.getAddress_id()));
        SmartSdk.getInstance().getCommonService().getAddressesByAddressIds(addressIdList, new ServiceCallback() {
            @Override
            public void onSuccess(String data) {
                List<AddressInfoBean> list = JSON.parseArray(data, AddressInfoBean.class);
                if (list == null || list.size() == 0) {
                    // When no address is found, the device_address extra from the launching intent
                    // is shown instead, or an empty string.
                    String devideAddress=getIntent().getStringExtra("device_address");
                    positionView.setText(devideAddress!=null?devideAddress:"");

                } else {
                    // The text is the area name, then a dash, then the place name. For example,
                    // area E and name L give E-L, a blank name gives just E, and a blank area name
                    // clears the text entirely.
                    String address = "";
                    if (StringUtils.isBlank(list.get(0).getName()))
                        address = "";
                    else
                        address = "-" + list.get(0).getName() + "";

                    if (StringUtils.isBlank(list.get(0).getAddress().getManageAreaName()))
                        address = "";
                    else
                        address = list.get(0).getAddress().getManageAreaName() + address;
                    positionView.setText(address);
                }
                // Filling happens after the position is set, so the two steps reach the screen
                // together.
                fillData();
            }

            @Override
            public void onError(ApiException apiException) {
                fillData();
            }

            @Override
            public void onInvalid() {

            }
        });
    }
}
