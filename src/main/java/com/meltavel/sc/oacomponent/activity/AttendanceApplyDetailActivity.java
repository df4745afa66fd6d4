/*
 * Displays one attendance fill-card application: the applicant header, a short form describing the
 * request and the approval flow. initView reads recordId, fillCardType and htmlUrl from the intent
 * extras and sets up the two lists. Each onResume shows a loader and asks the presenter for the
 * fill-card detail by recordId, or, once applyId is known, only for the workflow detail.
 * showGetClockFillCardDetail stores applyDetail and applyId, fills the header and form, and then
 * requests the workflow, whose result showGetWorkflowDetail flattens into rows for the flow list.
 * The re-submit button passes applyDetail's values to AttendanceApplyActivity, and a
 * submit-success CommonAction closes this screen.
 */
package com.meltavel.sc.oacomponent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.adapter.OAApplyDetailFlowListAdapter;
import com.meltavel.sc.oacomponent.adapter.OAApplyDetailFormListAdapter;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.OAAttendanceApplyDetailModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.OAAttendanceApplyDetailPresenterImpl;
import com.meltavel.sc.oacomponent.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 补卡-流程详情
 */
@Route(path = "/oa/AttendanceApplyDetailActivity")
@BindEventBus
public class AttendanceApplyDetailActivity extends MvpBaseActivity<OAAttendanceApplyDetailPresenterImpl, OAAttendanceApplyDetailModelImpl> implements AppContract.OAAttendanceApplyDetailView, View.OnClickListener {

    public TextView stateNameView;
    public View bottomView;
    public String recordId;//补卡记录Id
    /**
     * Stays empty until the first fill-card detail response sets it from the response's numeric
     * apply id. onResume checks it, so later resumes skip the fill-card request and reload only
     * the workflow.
     */
    public String applyId;//申请Id
    public String fillCardType;//补卡类型
    /**
     * Set by showGetClockFillCardDetail and read by onClick to prefill a re-submission, so the
     * re-submit click depends on that response having arrived.
     */
    public AttendanceApplyDetailRsp.DataBean applyDetail;
    public View flowView;
    public View scrollView;
    public TextView reSubmitView;
    public TextView numberView;
    public TextView titleView;
    public TextView departmentView;
    public RecyclerView formListView;
    public RecyclerView flowListView;
    public OAApplyDetailFormListAdapter formAdapter;
    public OAApplyDetailFlowListAdapter flowAdapter;
    public String htmlUrl;
    public View checkWebFormView;
    public ImageView photoView;
    public TextView flowTitleView;

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_attendance_apply_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The views below are looked up before initRecyclerViews runs, because that method
        // attaches adapters to formListView and flowListView.
        ARouter.getInstance().inject(this);
        FraToolBar toolbar = findViewById(R.id.toolbar);
        bottomView = findViewById(R.id.ll_bottom_view);
        flowView = findViewById(R.id.rl_flow);
        scrollView = findViewById(R.id.scrollview);
        reSubmitView = findViewById(R.id.tv_re_submit);
        stateNameView = findViewById(R.id.tv_state_name);
        titleView = findViewById(R.id.tv_title_name);
        numberView = findViewById(R.id.tv_number);
        flowTitleView = findViewById(R.id.tv_flow_title);
        departmentView = findViewById(R.id.tv_department);
        checkWebFormView = findViewById(R.id.ll_check_web_form);
        photoView = findViewById(R.id.iv_photo);
        formListView = findViewById(R.id.rv_form_list);
        flowListView = findViewById(R.id.rv_flow_list);
        reSubmitView.setOnClickListener(this);
        checkWebFormView.setOnClickListener(this);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getExtras() is dereferenced directly, so the launching intent must carry a bundle.
        // recordId drives the first detail request. fillCardType later picks the label of the
        // first form row.
        recordId = getIntent().getExtras().getString("recordId");
        fillCardType = getIntent().getExtras().getString("fillCardType");
        htmlUrl = getIntent().getExtras().getString("htmlUrl");
        // The flow section is always shown here. showGetWorkflowDetail separately checks that
        // flowListView is visible before it fills the list.
        flowView.setVisibility(View.VISIBLE);
        initRecyclerViews();
        initImagePicker();
    }

    /**
     * The settings go on the instance returned by ImagePicker.getInstance(), so they remain in
     * effect wherever that same instance is used later.
     */
    public final void initImagePicker() {
        //获取实例
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Both adapters must exist before any presenter response arrives, because the response
     * handlers call setNewData on them. Only the form list gets the transparent divider drawable.
     */
    public final void initRecyclerViews() {
        formListView.setLayoutManager(new LinearLayoutManager(this));
        formAdapter = new OAApplyDetailFormListAdapter(R.layout.oa_apply_detail_form_list_item);
        formListView.setAdapter(formAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans_10dp));
        formListView.addItemDecoration(itemDecoration);
        flowListView.setLayoutManager(new LinearLayoutManager(this));
        flowAdapter = new OAApplyDetailFlowListAdapter(this, R.layout.oa_apply_detail_flow_list_item);
        flowListView.setAdapter(flowAdapter);
    }

    @Override
    public void onClick(View v) {
        // The guard checks the string recordId from the intent, but the bundle takes the int
        // record id from applyDetail, which is only set once the detail response has been handled.
        if (v.getId() == R.id.tv_re_submit && !TextUtils.isEmpty(recordId)) {
            Bundle bundle = new Bundle();
            bundle.putString("fillCardType", fillCardType);
            bundle.putInt("recordId", this.applyDetail.getRecordId());
            bundle.putBoolean("isFieldPunch", this.applyDetail.isIsFieldPunch());
            // When the record is not a field punch, an empty address is sent instead of whatever
            // the detail holds.
            bundle.putString("fieldPunchAddress", this.applyDetail.isIsFieldPunch() ? this.applyDetail.getFieldPunchAddress() : "");
            // The fill-card time is passed as the raw long from the detail, under the key "date".
            bundle.putLong("date", this.applyDetail.getFillCardTime());
            bundle.putString("fillCardRemark", this.applyDetail.getFillCardRemark());
            //重新提交申请
            startActivity(AttendanceApplyActivity.class, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction commonAction) {
        // A successful submission from the apply screen closes this detail screen as well, so the
        // user does not return to the outdated record.
        if ("attendance_apply_submit_success".equals(commonAction.getType())) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every response path below closes a progress dialog: the workflow handler, showError and
        // the failure branches of the fill-card handler.
        showLoadDialog();
        // The first resume has only recordId and fetches the fill-card detail, which in turn
        // triggers the workflow request. Later resumes refetch only the workflow, so the header
        // and form keep the values from the first load.
        if (!TextUtils.isEmpty(applyId)) {
            mPresenter.getWorkflowDetail(applyId);
        } else {
            mPresenter.getClockFillCardDetail(recordId);
        }
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        // Closes the progress dialog and shows the server's error text, so a failed request leaves
        // the screen as it was.
        showToast(e.errorInfo.error);
    }

    @Override
    public void showPutWorkflowHandle(BaseCommonBean baseCommonBean) {

    }

    @Override
    public void showGetClockFillCardDetail(AttendanceApplyDetailRsp attendanceApplyDetailRsp) {
        if (attendanceApplyDetailRsp.isSuccess()) {
            // The content becomes visible on any successful response, even when data is null and
            // nothing else is filled in.
            scrollView.setVisibility(View.VISIBLE);
            if (attendanceApplyDetailRsp.getData() != null) {
                // The workflow request goes out before the header and form are filled. Its handler
                // is what closes the loader on this success path.
                applyId = String.valueOf(attendanceApplyDetailRsp.getData().getApplyId());
                mPresenter.getWorkflowDetail(applyId);
                applyDetail = attendanceApplyDetailRsp.getData();
                titleView.setText(applyDetail.getCreateName() + "提交的申请");
                // getIfPresent matches the status string to an OAApplyStats constant and falls
                // back to OTHER when none matches, so an unknown status still gets a label.
                stateNameView.setText(EnumsUtils.getIfPresent(BeanEnum.OAApplyStats.class, applyDetail.getApprovalStatus()).or(BeanEnum.OAApplyStats.OTHER).getValue());
                // The bottom bar with the re-submit button is shown only for rejected or cancelled
                // applications. Approving, passed and unknown statuses hide it.
                if (BeanEnum.OAApplyStats.REJECT.toString().equals(applyDetail.getApprovalStatus()) || BeanEnum.OAApplyStats.CANCEL.toString().equals(applyDetail.getApprovalStatus())) {
                    bottomView.setVisibility(View.VISIBLE);
                } else {
                    bottomView.setVisibility(View.GONE);
                }
                numberView.setText(com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(applyDetail.getApprovalNo()));
                // The avatar comes from the stored logged-in user's info, not from applyDetail,
                // with the same placeholder used while loading and on error.
                Glide.with(this).load(SharedPreferenceHelper.getUserInfo().getHeadUrl()).bitmapTransform(new GlideCircleTransform(this)).placeholder(R.drawable.login_photo_user).error(R.drawable.login_photo_user).into(photoView);
                // Text colour follows the status: approving, passed and rejected each get their
                // own colour, and every other status, cancel included, gets gray.
                if (BeanEnum.OAApplyStats.APPROVING.toString().equals(applyDetail.getApprovalStatus())) {
                    stateNameView.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
                } else if (BeanEnum.OAApplyStats.PASSED.toString().equals(applyDetail.getApprovalStatus())) {
                    stateNameView.setTextColor(mContext.getResources().getColor(R.color.common_color_green_07));
                } else if (BeanEnum.OAApplyStats.REJECT.toString().equals(applyDetail.getApprovalStatus())) {
                    stateNameView.setTextColor(mContext.getResources().getColor(R.color.common_color_ED));
                } else {
                    stateNameView.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_77838F));
                }
                // Builds one line per department entry in the form company-department-posts, with
                // posts joined by "、" and lines joined by CRLF, with no trailing separator.
                // Example: company C with D1 (posts P1, P2) and D2 (no posts) gives
                // "C-D1-P1、P2\r\nC-D2". An empty list leaves departmentView unchanged.
                if (!ArrayUtil.isEmpty(applyDetail.getDepartmentPostInfoVos())) {
                    List<AttendanceApplyDetailRsp.DataBean.DepartmentPostInfoVosBean> departmentPostInfoVos = applyDetail.getDepartmentPostInfoVos();
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < departmentPostInfoVos.size(); i++) {
                        builder.append(applyDetail.getCompanyName());
                        builder.append("-");
                        builder.append(departmentPostInfoVos.get(i).getDepartmentName());
                        if (!ArrayUtil.isEmpty(departmentPostInfoVos.get(i).getPostNames())) {
                            builder.append("-");
                            for (int i1 = 0; i1 < departmentPostInfoVos.get(i).getPostNames().size(); i1++) {
                                builder.append(departmentPostInfoVos.get(i).getPostNames().get(i1));
                                if (i1 < departmentPostInfoVos.get(i).getPostNames().size() - 1)
                                    builder.append("、");
                            }
                        }
                        if (i < departmentPostInfoVos.size() - 1) {
                            builder.append("\r\n");
                        }
                    }
                    departmentView.setText(builder.toString());
                }
                // The form rows are built locally from applyDetail and reuse the workflow field
                // bean, so the form adapter renders them the same way as workflow fields.
                List<WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean> formDataList = new ArrayList<>();
                WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean bean1 = new WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean();
                bean1.setFieldName("补卡类型");
                ArrayList<String> fieldValue = new ArrayList<>();
                // Uses the fillCardType intent extra, not the response. Any value other than "UP",
                // including null, shows the off-duty label.
                if ("UP".equals(fillCardType)) {
                    fieldValue.add("上班补卡");
                } else {
                    fieldValue.add("下班补卡");
                }
                bean1.setFieldValue(fieldValue);
                bean1.setFieldType(BeanEnum.WorkflowFieldType.Input.toString());
                formDataList.add(bean1);
                // The field-punch address row appears only for field punches, so the form has
                // three or four rows.
                if (applyDetail.isIsFieldPunch()) {
                    WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean bean2 = new WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean();
                    bean2.setFieldName("外勤地点");
                    ArrayList<String> fieldValue2 = new ArrayList<>();
                    fieldValue2.add(applyDetail.getFieldPunchAddress());
                    bean2.setFieldValue(fieldValue2);
                    bean2.setFieldType(BeanEnum.WorkflowFieldType.Input.toString());
                    formDataList.add(bean2);
                }
                WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean bean3 = new WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean();
                bean3.setFieldName("补卡时间");
                ArrayList<String> fieldValue3 = new ArrayList<>();
                // The fill-card time is stored as the decimal string of its long value and typed
                // DatePicker, leaving any formatting to the adapter.
                fieldValue3.add(String.valueOf(applyDetail.getFillCardTime()));
                bean3.setFieldValue(fieldValue3);
                bean3.setFieldType(BeanEnum.WorkflowFieldType.DatePicker.toString());
                formDataList.add(bean3);

                WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean bean4 = new WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean();
                bean4.setFieldName("补卡理由");
                ArrayList<String> fieldValue4 = new ArrayList<>();
                fieldValue4.add(applyDetail.getFillCardRemark());
                bean4.setFieldValue(fieldValue4);
                bean4.setFieldType(BeanEnum.WorkflowFieldType.Input.toString());
                formDataList.add(bean4);

                // Replaces the whole form list, so a repeated response does not add duplicate
                // rows.
                formAdapter.setNewData(formDataList);
            } else {
                // A successful response with no data only closes the loader. No workflow request
                // is made and no toast is shown.
                stopLoadDialog();
            }
        } else {
            stopLoadDialog();
            showToast(attendanceApplyDetailRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetWorkflowDetail(WorkFlowApplyDetailRsp workFlowApplyDetailRsp) {
        // The dialog is closed before anything else, so it also closes when the response fails or
        // the flow list is skipped.
        DialogHelper.stopProgressMD();
        if (workFlowApplyDetailRsp.isSuccess()) {
            // Without data, without nodes, or with the flow list hidden, the adapter keeps its
            // current rows.
            if (workFlowApplyDetailRsp.getData() != null && !ArrayUtil.isEmpty(workFlowApplyDetailRsp.getData().getWorkflowNodes()) && flowListView.getVisibility() == View.VISIBLE) {
                List<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean> workflowNodes = workFlowApplyDetailRsp.getData().getWorkflowNodes();
                // Collects one display row per handler group, in the order of workflowNodes. Each
                // row is a new WorkflowNodesBean whose historyHandlers holds the people to show.
                List<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean> temporaryList = new ArrayList<>();
                for (WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean workflowNodesBean : workflowNodes) {
                    if (BeanEnum.OANodeType.APPROVE.toString().equals(workflowNodesBean.getNodeType())) {//审批节点
                        if (!ArrayUtil.isEmpty(workflowNodesBean.getHistoryHandlers())) {
                            //审批节点，历史审批人
                            Collections.sort(workflowNodesBean.getHistoryHandlers(), new Comparator<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean>() {
                                @Override
                                public int compare(WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean workflowNodesBean, WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean t1) {
                                    return workflowNodesBean.getDealTime() > t1.getDealTime() ? 1 : -1;
                                }
                            });
                            // Every historical approver becomes its own row, dated with that
                            // handler's updateTime.
                            for (int i = 0; i < workflowNodesBean.getHistoryHandlers().size(); i++) {
                                WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean tempBean = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean();
                                List<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean> handlersBeanList = new ArrayList<>();
                                handlersBeanList.add(workflowNodesBean.getHistoryHandlers().get(i));
                                tempBean.setUpdateTime(workflowNodesBean.getHistoryHandlers().get(i).getUpdateTime());
                                tempBean.setHistoryHandlers(handlersBeanList);
                                tempBean.setNodeType(workflowNodesBean.getNodeType());
                                temporaryList.add(tempBean);
                                // If the earliest handler cancelled, the rows collected so far are
                                // shown and the method returns, so no later nodes appear.
                                if (i == 0 && BeanEnum.OADealType.CANCEL.toString().equals(workflowNodesBean.getHistoryHandlers().get(i).getDealType())) {
                                    flowAdapter.setNewData(temporaryList);
                                    return;
                                }
                            }
                        }
                        // Approvers who have not yet acted form one further row, with no update
                        // time set.
                        if (!ArrayUtil.isEmpty(workflowNodesBean.getHandlers())) {
                            WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean tempBean = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean();
                            List<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean> handlersBeanList = new ArrayList<>();
                            handlersBeanList.addAll(workflowNodesBean.getHandlers());
                            tempBean.setHistoryHandlers(handlersBeanList);
                            tempBean.setNodeType(workflowNodesBean.getNodeType());
                            temporaryList.add(tempBean);
                        }
                        if (ArrayUtil.isEmpty(workflowNodesBean.getHandlers()) && ArrayUtil.isEmpty(workflowNodesBean.getHistoryHandlers())) {//审批人为空，自动通过
                            WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean tempBean = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean();
                            // For a node with no approvers, a node before the current node id is
                            // labelled as auto-passed with dealType OTHER. The current node or a
                            // later one shows its node name as a placeholder.
                            List<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean> handlersBeanList = new ArrayList<>();
                            //当前审批节点高于工作流最新节点，审批人为空，自动通过
                            if (workflowNodesBean.getId() < workFlowApplyDetailRsp.getData().getWorkflowApply().getCurrNodeId()) {
                                WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean bean = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean();
                                bean.setDealUserName("审批人为空，自动通过");
                                bean.setDealType(BeanEnum.OADealType.OTHER.toString());
                                handlersBeanList.add(bean);
                            } else {
                                WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean bean = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean();
                                bean.setDealUserName(workflowNodesBean.getNodeName());
                                handlersBeanList.add(bean);
                            }
                            tempBean.setHistoryHandlers(handlersBeanList);
                            tempBean.setNodeType(workflowNodesBean.getNodeType());
                            temporaryList.add(tempBean);
                        }
                    } else if (BeanEnum.OANodeType.CARBON_COPY.toString().equals(workflowNodesBean.getNodeType()) || BeanEnum.OANodeType.START.toString().equals(workflowNodesBean.getNodeType())) {//抄送节点
                        // Carbon-copy and start nodes give one row: their history handlers if any,
                        // otherwise their pending handlers, otherwise a placeholder.
                        if (!ArrayUtil.isEmpty(workflowNodesBean.getHistoryHandlers())) {
                            WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean tempBean = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean();
                            List<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean> handlersBeanList = new ArrayList<>();
                            handlersBeanList.addAll(workflowNodesBean.getHistoryHandlers());
                            tempBean.setUpdateTime(workflowNodesBean.getUpdateTime());
                            tempBean.setHistoryHandlers(handlersBeanList);
                            tempBean.setNodeType(workflowNodesBean.getNodeType());
                            temporaryList.add(tempBean);
                        } else if (!ArrayUtil.isEmpty(workflowNodesBean.getHandlers())) {
                            WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean tempBean = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean();
                            List<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean> handlersBeanList = new ArrayList<>();
                            handlersBeanList.addAll(workflowNodesBean.getHandlers());
                            tempBean.setHistoryHandlers(handlersBeanList);
                            tempBean.setNodeType(workflowNodesBean.getNodeType());
                            temporaryList.add(tempBean);
                        } else {
                            WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean tempBean = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean();
                            List<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean> handlersBeanList = new ArrayList<>();
                            WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean bean = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean();
                            // A handler-less copy node before the current node is marked PASSED
                            // with an empty-recipient label and the node's update time. Otherwise
                            // only the node name is shown.
                            if (workflowNodesBean.getId() < workFlowApplyDetailRsp.getData().getWorkflowApply().getCurrNodeId()) {
                                bean.setDealType(BeanEnum.OADealType.PASSED.toString());
                                tempBean.setUpdateTime(workflowNodesBean.getUpdateTime());
                                bean.setDealUserName("抄送人为空");
                            } else {
                                bean.setDealUserName(workflowNodesBean.getNodeName());
                            }
                            handlersBeanList.add(bean);
                            tempBean.setHistoryHandlers(handlersBeanList);
                            tempBean.setNodeType(workflowNodesBean.getNodeType());
                            temporaryList.add(tempBean);
                        }
                    } else {
                        // Every other node type gives a row with no handlers, except an END node
                        // that is the current node, which gets one PASSED handler and the node's
                        // update time.
                        WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean tempBean = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean();
                        List<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean> handlersBeanList = new ArrayList<>();
                        if (BeanEnum.OANodeType.END.toString().equals(workflowNodesBean.getNodeType())) {
                            if (workflowNodesBean.getId() == workFlowApplyDetailRsp.getData().getWorkflowApply().getCurrNodeId()) {
                                WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean bean = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean();
                                bean.setDealType(BeanEnum.OADealType.PASSED.toString());
                                tempBean.setUpdateTime(workflowNodesBean.getUpdateTime());
                                handlersBeanList.add(bean);
                            }
                        }
                        tempBean.setHistoryHandlers(handlersBeanList);
                        tempBean.setNodeType(workflowNodesBean.getNodeType());
                        temporaryList.add(tempBean);
                    }
                }
                // Replaces the flow list with the flattened rows.
                flowAdapter.setNewData(temporaryList);
            }
        } else {
            // On failure the previous flow rows stay and only the error message is shown.
            showToast(workFlowApplyDetailRsp.getErrorMsg());
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

}
