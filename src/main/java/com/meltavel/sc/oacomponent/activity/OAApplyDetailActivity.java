/*
 * Shows one workflow approval application and lets the current user act on it. Intent extras read
 * in initView decide what is loaded and which buttons appear. Every onResume reloads the detail,
 * and showGetWorkflowDetail fills the header, form rows and progress list; it also sets
 * workflowDetail and currentNodeId, which every action dialog later reads to build its request
 * map. Transfer and add-sign pick people in OAChooseWorkerActivity and return through
 * onActivityResult with request codes 10 and 11. A successful handle request broadcasts a list
 * refresh and closes the screen; a point application id also loads rows into the same form list.
 */
package com.meltavel.sc.oacomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.EditTextDialog2;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.adapter.OAApplyDetailFlowListAdapter;
import com.meltavel.sc.oacomponent.adapter.OAApplyDetailFormListAdapter;
import com.meltavel.sc.oacomponent.dialog.ShowAlertDialog;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.OAApplyDetailModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.OAApplyDetailPresenterImpl;
import com.meltavel.sc.oacomponent.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OA申请单详情
 */
@Route(path = "/oa/OAApplyDetailActivity")
public class OAApplyDetailActivity extends MvpBaseActivity<OAApplyDetailPresenterImpl, OAApplyDetailModelImpl> implements AppContract.OAApplyDetailView, View.OnClickListener {

    /**
     * View references bound once in initView; the visibility of the buttons and bottom bar is
     * recomputed on every detail response.
     */
    public TextView agreeButton;
    public TextView refuseButton;
    public TextView changeButton;
    public View webFormView;
    public TextView stateNameView;
    public TextView titleNameView;
    public TextView numberView;
    public ImageView photoView;
    /**
     * Assigned only by showGetWorkflowDetail, when the data and its apply object are both present.
     * Every action callback reads the apply id and version id from it, so actions depend on a
     * detail having loaded first.
     */
    public WorkFlowApplyDetailRsp.DataBean workflowDetail;
    /**
     * Taken from the "id" extra; used to fetch the detail on each resume and to ask for the
     * business id that is appended to htmlUrl.
     */
    public String recordId;
    /**
     * Only compared with NOT_SUBMIT in initView, to decide whether the progress area is shown at
     * all.
     */
    public String applyState;
    /**
     * When equal to INITIATED, the viewer is treated as the applicant (resubmit, cancel and
     * reminder buttons); any other value gets the approver buttons.
     */
    public String applyFindType;
    /**
     * Both adapters are created in initAdapters. The form adapter receives rows from the workflow
     * detail and from the point detail, so whichever response arrives last decides what is shown.
     */
    public OAApplyDetailFormListAdapter formListAdapter;
    public OAApplyDetailFlowListAdapter flowListAdapter;
    /**
     * May be rewritten by showGetWorkflowBusinessId so that it carries the business id after
     * "&id=", before being handed to the web detail screen.
     */
    public String htmlUrl;
    public TextView repealButton;
    public TextView reSubmitButton;
    public TextView flowTitleView;
    public View flowLayout;
    /**
     * Id of the most recently loaded form data; forwarded to the resubmit screen so the old values
     * can be edited.
     */
    public String formDataId;
    /**
     * A non-empty value triggers the point detail request and sends resubmit to
     * OAIntegralApplyActivity instead of OAApplyActivity.
     */
    public String pointApplyId;
    public TextView reminderButton;
    public TextView addSignButton;
    public RecyclerView flowListView;
    /**
     * Node id of the APPROVE node on which the current user is a handler. It starts at 0 and keeps
     * its previous value when a reload finds no match. Transfer, reject, agree and add-sign send
     * it as currentNodeId.
     */
    public long currentNodeId;
    /**
     * Kept in a field so that onActivityResult for request 11 can add chosen people to the open
     * dialog. Results that arrive while it is null are ignored.
     */
    public EditTextDialog2 addSignDialog;
    public String workflowName;
    public TextView departmentView;
    /**
     * Time in milliseconds of the last confirmed reminder. It starts at 0, so the first press
     * always passes the one-minute check.
     */
    public long lastReminderTime;
    /**
     * Made visible on the first successful detail response.
     */
    public View scrollView;
    public View bottomView;
    public RecyclerView formListView;

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_apply_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Lets ARouter inject route parameters into this activity. The extras below are still read
        // directly from the launching intent.
        ARouter.getInstance().inject(this);
        FraToolBar toolBar = (FraToolBar) findViewById(R.id.toolbar);
        bottomView = findViewById(R.id.ll_bottom_view);
        flowLayout = findViewById(R.id.rl_flow);
        scrollView = findViewById(R.id.scrollview);
        reSubmitButton = (TextView) findViewById(R.id.tv_re_submit);
        changeButton = (TextView) findViewById(R.id.tv_change);
        refuseButton = (TextView) findViewById(R.id.tv_refuse);
        agreeButton = (TextView) findViewById(R.id.tv_agree);
        stateNameView = (TextView) findViewById(R.id.tv_state_name);
        titleNameView = (TextView) findViewById(R.id.tv_title_name);
        numberView = (TextView) findViewById(R.id.tv_number);
        flowTitleView = (TextView) findViewById(R.id.tv_flow_title);
        departmentView = (TextView) findViewById(R.id.tv_department);
        webFormView = findViewById(R.id.ll_check_web_form);
        photoView = (ImageView) findViewById(R.id.iv_photo);
        formListView = (RecyclerView) findViewById(R.id.rv_form_list);
        flowListView = (RecyclerView) findViewById(R.id.rv_flow_list);
        repealButton = (TextView) findViewById(R.id.tv_repeal);
        addSignButton = (TextView) findViewById(R.id.tv_add_sign);
        reminderButton = (TextView) findViewById(R.id.tv_reminder);
        reSubmitButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        refuseButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        repealButton.setOnClickListener(this);
        addSignButton.setOnClickListener(this);
        reminderButton.setOnClickListener(this);
        webFormView.setOnClickListener(this);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Extras supplied by the caller. Any of them may be null, and the checks below treat null
        // and empty the same through TextUtils.isEmpty.
        recordId = getIntent().getStringExtra("id");
        applyState = getIntent().getStringExtra("state");
        applyFindType = getIntent().getStringExtra("applyFindType");
        htmlUrl = getIntent().getStringExtra("htmlUrl");
        pointApplyId = getIntent().getStringExtra("pointApplyId");
        workflowName = getIntent().getStringExtra("workflowName");
        // An application that was never submitted has no approval flow, so its progress area is
        // hidden.
        if (BeanEnum.OAApplyStats.NOT_SUBMIT.toString().equals(applyState)) {
            flowLayout.setVisibility(View.GONE);
        } else {
            flowLayout.setVisibility(View.VISIBLE);
        }

        // The adapters must exist before any presenter callback calls setNewData on them.
        initAdapters();
        initImagePicker();

        // Requests a business id unless htmlUrl already ends in a numeric id. For "p?x=1&id=42"
        // the last split part is "42", which matches, so no request is made. For "p?x=1&id=" the
        // split drops the trailing empty string and leaves ["p?x=1"], which does not match, so the
        // id is fetched.
        if (!TextUtils.isEmpty(htmlUrl) && !TextUtils.isEmpty(recordId)) {
            if (htmlUrl.contains("&id=")) {
                String[] split = htmlUrl.split("&id=");
                if (!split[split.length - 1].matches("^\\d+.*")) {
                    mPresenter.getWorkflowBusinessId(recordId);
                }
            } else {
                mPresenter.getWorkflowBusinessId(recordId);
            }
        }
        // Point application details are loaded once here. The workflow detail is loaded separately
        // in onResume.
        if (!TextUtils.isEmpty(pointApplyId)) {
            mPresenter.getPointApplyDetail(pointApplyId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result carries the chosen person's "id" and "realName". The dialog built here is
        // shown only after the picker returns, and picking again from it reuses request code 10.
        if (requestCode == 10 && resultCode == 11) {// 请求转办人
            EditTextDialog2 dialog = new EditTextDialog2(this);
            dialog.createDialog(false);
            dialog.setContent("转办");
            dialog.setTv_return_worker(data.getStringExtra("realName"));
            dialog.setContentCallBack(new EditTextDialog2.CommitContent() {
                @Override
                public void setViewClick(View v) {
                    Intent intent = new Intent(OAApplyDetailActivity.this, OAChooseWorkerActivity.class);
                    startActivityForResult(intent, 10);
                }

                @Override
                public void setCommitContent(String str) {
                    showLoadDialog();
                    // Builds a TURN_OVER request. The new handler comes from the picker result
                    // captured by this callback, and feedback is sent only when the user typed
                    // some.
                    Map<String, Object> params = new HashMap<>();
                    params.put("nodeDealType", "TURN_OVER");
                    params.put("workflowApplyId", workflowDetail.getWorkflowApply().getId());
                    params.put("currentNodeId", currentNodeId);
                    // groupId and workflowId come from the launching intent, not from the loaded
                    // detail.
                    params.put("groupId", getIntent().getStringExtra("groupId"));
                    params.put("workflowId", getIntent().getStringExtra("workflowId"));
                    params.put("workflowVersionId", workflowDetail.getWorkflowApply().getWorkflowVersionId());
                    params.put("turnOverUserId", data.getStringExtra("id"));
                    params.put("turnOverUserName", data.getStringExtra("realName"));
                    if (!TextUtils.isEmpty(str)) {
                        params.put("dealFeedback", str);
                    }
                    mPresenter.putWorkflowHandle(params);
                }
            });
        } else if (requestCode == 11 && resultCode == 11) {// 请求加签人
            if (addSignDialog == null) {
                return;
            }
            // The chosen person's name goes into content and the user id into id. setCommitContent
            // later reads these back as the userName/userId pairs of addSignUser.
            TestBean testBean = new TestBean();
            testBean.setContent(data.getStringExtra("realName"));
            testBean.setId(data.getStringExtra("id"));
            addSignDialog.setRecyclerData(testBean);
        }
    }

    @Override
    public void onClick(View v) {
        // If pointApplyId is empty, the normal workflow form is reopened, with formDataId and
        // applyId when they are known. Otherwise the point application screen is opened.
        if (v.getId() == R.id.tv_re_submit) {// 重新提交
            if (TextUtils.isEmpty(pointApplyId)) {
                Intent intent = new Intent(this, OAApplyActivity.class);
                intent.putExtra("workflowName", workflowName);
                intent.putExtra("workflowId", getIntent().getStringExtra("workflowId"));
                intent.putExtra("groupId", getIntent().getStringExtra("groupId"));
                intent.putExtra("applyStatus", workflowDetail.getWorkflowApply().getApplyStatus());
                if (!TextUtils.isEmpty(formDataId)) {
                    intent.putExtra("formDataId", formDataId);
                }
                if (workflowDetail != null && workflowDetail.getWorkflowApply() != null && !TextUtils.isEmpty(workflowDetail.getWorkflowApply().getId())) {
                    intent.putExtra("applyId", workflowDetail.getWorkflowApply().getId());
                }
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, OAIntegralApplyActivity.class);
                intent.putExtra("workflowId", getIntent().getStringExtra("workflowId"));
                if (!TextUtils.isEmpty(pointApplyId)) {
                    intent.putExtra("pointApplyId", pointApplyId);
                }
                startActivity(intent);
            }
        } else if (v.getId() == R.id.tv_change) {// 转办
            // Opens the worker picker first; the transfer dialog itself is built in
            // onActivityResult for request 10.
            Intent intent = new Intent(this, OAChooseWorkerActivity.class);
            startActivityForResult(intent, 10);
        } else if (v.getId() == R.id.tv_refuse) {// 驳回
            // The reject dialog is created with true and with node selection enabled, and the
            // chosen node is sent as reApplyType.
            EditTextDialog2 dialog = new EditTextDialog2(this);
            dialog.createDialog(true);
            dialog.setContent("审核驳回");
            dialog.setSelectApplyNode();
            // addSignButton is hidden when the user's node is an add-sign node or the user's task
            // was transferred, and on the applicant's view. In those cases setNoClickApplyNode is
            // also applied.
            if (addSignButton.getVisibility() != View.VISIBLE) {
                dialog.setNoClickApplyNode();
            }
            dialog.setContentCallBack(new EditTextDialog2.CommitContent() {
                @Override
                public void setViewClick(View v) {

                }

                @Override
                public void setCommitContent(String str) {
                    showLoadDialog();
                    Map<String, Object> params = new HashMap<>();
                    // Unlike agree and transfer, reject always sends dealFeedback, even when it is
                    // empty.
                    params.put("nodeDealType", "REJECT");
                    params.put("workflowApplyId", workflowDetail.getWorkflowApply().getId());
                    params.put("currentNodeId", currentNodeId);
                    params.put("groupId", getIntent().getStringExtra("groupId"));
                    params.put("workflowId", getIntent().getStringExtra("workflowId"));
                    params.put("workflowVersionId", workflowDetail.getWorkflowApply().getWorkflowVersionId());
                    params.put("dealFeedback", str);
                    params.put("reApplyType", dialog.getApplyNode());
                    mPresenter.putWorkflowHandle(params);
                }
            });
        } else if (v.getId() == R.id.tv_agree) {// 同意
            EditTextDialog2 dialog = new EditTextDialog2(this);
            dialog.createDialog(false);
            dialog.setContent("审核通过");
            // The agree dialog is prefilled with default text, and dealFeedback is sent only when
            // the submitted text is non-empty.
            dialog.setEditContent("同意");
            dialog.setContentCallBack(new EditTextDialog2.CommitContent() {
                @Override
                public void setViewClick(View v) {

                }

                @Override
                public void setCommitContent(String str) {
                    showLoadDialog();
                    Map<String, Object> params = new HashMap<>();
                    params.put("nodeDealType", "PASSED");
                    params.put("workflowApplyId", workflowDetail.getWorkflowApply().getId());
                    params.put("currentNodeId", currentNodeId);
                    params.put("groupId", getIntent().getStringExtra("groupId"));
                    params.put("workflowId", getIntent().getStringExtra("workflowId"));
                    params.put("workflowVersionId", workflowDetail.getWorkflowApply().getWorkflowVersionId());
                    if (!TextUtils.isEmpty(str)) {
                        params.put("dealFeedback", str);
                    }
                    mPresenter.putWorkflowHandle(params);
                }
            });
        } else if (v.getId() == R.id.tv_repeal) {// 撤销
            // Cancel asks for confirmation first. It sends the node id of the first current
            // handler, when one exists, instead of the currentNodeId field, because that field is
            // set only when the viewer is a handler on an APPROVE node.
            new ShowAlertDialog().showCommenDialog(this, "提示", "确认选择撤销吗？", "", "取消", "确认", true, new ShowAlertDialog.CallInterface() {
                @Override
                public void execute() {
                    showLoadDialog();
                    Map<String, Object> params = new HashMap<>();
                    params.put("nodeDealType", "CANCEL");
                    params.put("workflowApplyId", workflowDetail.getWorkflowApply().getId());
                    params.put("groupId", getIntent().getStringExtra("groupId"));
                    params.put("workflowId", getIntent().getStringExtra("workflowId"));
                    params.put("workflowVersionId", workflowDetail.getWorkflowApply().getWorkflowVersionId());
                    if (!ArrayUtil.isEmpty(workflowDetail.getCurrentHandlers())) {
                        params.put("currentNodeId", workflowDetail.getCurrentHandlers().get(0).getNodeId());
                    }
                    mPresenter.putWorkflowHandle(params);
                }
            });
        } else if (v.getId() == R.id.ll_check_web_form) {// 查看web表单
            // Passes htmlUrl as it stands now, which includes the business id only if
            // showGetWorkflowBusinessId has already completed.
            ARouter.getInstance().build("/oa/OAApplyWebDetailActivity").withString("titleName", workflowName).withString("htmlUrl", htmlUrl).navigation();
        } else if (v.getId() == R.id.tv_add_sign) {// 加签
            // A new dialog is created on each press and replaces the stored reference, so picker
            // results go to the most recent dialog.
            addSignDialog = new EditTextDialog2(this);
            addSignDialog.createDialog(false);
            addSignDialog.setContent("加签");
            addSignDialog.setRecycler();
            addSignDialog.setContentCallBack(new EditTextDialog2.CommitContent() {
                @Override
                public void setViewClick(View v) {
                    Intent intent = new Intent(OAApplyDetailActivity.this, OAChooseWorkerActivity.class);
                    startActivityForResult(intent, 11);
                }

                @Override
                public void setCommitContent(String str) {
                    List<TestBean> beanList = addSignDialog.getRecyclerData();
                    // At least one person must be picked. Otherwise a toast asks for a selection
                    // and no request is sent.
                    if (beanList.size() > 0) {
                        showLoadDialog();
                        Map<String, Object> params = new HashMap<>();
                        params.put("nodeDealType", BeanEnum.OADealType.ADD_SIGN.toString());
                        params.put("workflowApplyId", workflowDetail.getWorkflowApply().getId());
                        params.put("currentNodeId", currentNodeId);
                        params.put("groupId", getIntent().getStringExtra("groupId"));
                        params.put("workflowId", getIntent().getStringExtra("workflowId"));
                        params.put("workflowVersionId", workflowDetail.getWorkflowApply().getWorkflowVersionId());
                        // approvePassType is the mode selected inside the dialog.
                        params.put("approvePassType", addSignDialog.getApplyMode());
                        if (!TextUtils.isEmpty(str)) {
                            params.put("dealFeedback", str);
                        }
                        // Each picked person becomes one map with userId and userName, and the
                        // list is sent as addSignUser.
                        List<Map<String, Object>> list = new ArrayList<>();
                        for (TestBean bean : beanList) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("userId", bean.getId());
                            map.put("userName", bean.getContent());
                            list.add(map);
                        }
                        params.put("addSignUser", list);
                        mPresenter.putWorkflowHandle(params);
                    } else {
                        showToast("请选择人员");
                    }
                }
            });
        } else if (v.getId() == R.id.tv_reminder) {// 催办
            // Enforces a one-minute gap. Example: if the last confirmed reminder was at 70000 ms
            // and the press comes at 100000 ms, the gap is 30000 < 60000, so a toast is shown and
            // nothing happens.
            if (System.currentTimeMillis() - lastReminderTime < 60 * 1000) {
                showToast("一分钟内无法重复催办");
                return;
            }
            new ShowAlertDialog().showCommenDialog(this, "提示", "确定催办审批？", "", "取消", "确定", true, new ShowAlertDialog.CallInterface() {
                @Override
                public void execute() {
                    showLoadDialog();
                    // The time is recorded when the user confirms, before the response arrives, so
                    // a failed reminder still starts the one-minute wait.
                    lastReminderTime = System.currentTimeMillis();
                    List<String> nodeList = new ArrayList<>();
                    // Collects the user ids of the current handlers only when the flow list is
                    // visible. Otherwise an empty userIdList is sent.
                    if (!ArrayUtil.isEmpty(workflowDetail.getCurrentHandlers()) && flowListView.getVisibility() == View.VISIBLE) {
                        for (WorkFlowApplyDetailRsp.DataBean.CurrentHandlerBean currentHandlerBean : workflowDetail.getCurrentHandlers()) {
                            nodeList.add(currentHandlerBean.getUserId());
                        }
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("applyId", workflowDetail.getWorkflowApply().getId());
                    map.put("userIdList", nodeList);
                    mPresenter.postWorkflowPress(map);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoadDialog();
        // Runs after initView and every time the screen returns to the foreground, for example
        // after the resubmit or picker screens. Each run recomputes buttons and lists from fresh
        // data.
        mPresenter.getWorkflowDetail(recordId);
    }

    @Override
    public void showError(ApiException e) {
        // Any failed request stops the progress dialog and shows the server error text.
        DialogHelper.stopProgressMD();
        showToast(e.errorInfo.error);
    }

    @Override
    public void showGetWorkflowDetail(WorkFlowApplyDetailRsp rsp) {
        // Stops the loading dialog, then handles three parts independently: the header and buttons
        // when the apply object exists, the form rows, and the progress list with the cancel and
        // reminder buttons.
        DialogHelper.stopProgressMD();
        if (rsp.isSuccess()) {
            scrollView.setVisibility(View.VISIBLE);
            if (rsp.getData() != null && rsp.getData().getWorkflowApply() != null) {
                workflowDetail = rsp.getData();
                WorkFlowApplyDetailRsp.DataBean.WorkflowApplyBean workflowApply = rsp.getData().getWorkflowApply();
                titleNameView.setText(workflowApply.getApplyUserName() + "提交的" + workflowApply.getWorkflowName());
                // A status that is missing from the OAApplyStats enum is shown as OTHER.
                String stateName = EnumsUtils.getIfPresent(BeanEnum.OAApplyStats.class, workflowApply.getApplyStatus()).or(BeanEnum.OAApplyStats.OTHER).getValue();
                stateNameView.setText(stateName);
                // Both buttons are reset to hidden here and can be shown again only by the
                // progress-list section at the end. With no workflow nodes, they stay hidden.
                repealButton.setVisibility(View.GONE);
                reminderButton.setVisibility(View.GONE);
                /**
                 * 审批按钮初始化
                 */
                if (BeanEnum.OAApplyFindType.INITIATED.toString().equals(applyFindType)) {
                    // On the applicant's view, a link-only form (no form data but an html url)
                    // hides the whole bottom bar. Otherwise only resubmit is shown.
                    if (rsp.getData().getFormData() == null && !TextUtils.isEmpty(htmlUrl)) {//纯链接表单
                        reSubmitButton.setVisibility(View.GONE);
                        agreeButton.setVisibility(View.GONE);
                        changeButton.setVisibility(View.GONE);
                        refuseButton.setVisibility(View.GONE);
                        addSignButton.setVisibility(View.GONE);
                        bottomView.setVisibility(View.GONE);
                    } else {
                        reSubmitButton.setVisibility(View.VISIBLE);
                        agreeButton.setVisibility(View.GONE);
                        changeButton.setVisibility(View.GONE);
                        refuseButton.setVisibility(View.GONE);
                        addSignButton.setVisibility(View.GONE);
                        bottomView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // On the approver's view, agree and reject are always made visible, but the
                    // bottom bar holding them is shown only if the user is found as a handler on
                    // an APPROVE node.
                    reSubmitButton.setVisibility(View.GONE);
                    agreeButton.setVisibility(View.VISIBLE);
                    refuseButton.setVisibility(View.VISIBLE);
                    boolean showBottomView = false;
                    boolean showOperationButtons = true;
                    if (!ArrayUtil.isEmpty(rsp.getData().getWorkflowNodes()) && flowListView.getVisibility() == View.VISIBLE) {
                        for (WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean nodesBean : rsp.getData().getWorkflowNodes()) {
                            if (BeanEnum.OANodeType.APPROVE.toString().equals(nodesBean.getNodeType())) {
                                if (!ArrayUtil.isEmpty(nodesBean.getHandlers())) {
                                    for (WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean handler : nodesBean.getHandlers()) {
                                        // The stored open id is compared with each handler. The
                                        // break leaves only the handler loop, so later matching
                                        // nodes still run and overwrite currentNodeId. For
                                        // example, a user listed on nodes 3 and 5 ends with
                                        // currentNodeId 5. Once showOperationButtons is false, it
                                        // stays false.
                                        if (SharedPreferenceHelper.getUserOpenId().equals(handler.getDealUserOpenId())) {
                                            currentNodeId = nodesBean.getId();
                                            // Transfer and add-sign are hidden when the user's
                                            // node is itself an add-sign node or the user's entry
                                            // was already transferred.
                                            if (BeanEnum.OAAddNodeType.ADD_SIGN_NODE.toString().equals(nodesBean.getAddSignNodeType()) || handler.isTurnOver()) {// 加签节点、转办过不能再次转办、加签
                                                showOperationButtons = false;
                                            }
                                            showBottomView = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (showBottomView) {
                        bottomView.setVisibility(View.VISIBLE);
                    } else {
                        bottomView.setVisibility(View.GONE);
                    }
                    if (showOperationButtons) {
                        addSignButton.setVisibility(View.VISIBLE);
                        changeButton.setVisibility(View.VISIBLE);
                    } else {
                        addSignButton.setVisibility(View.GONE);
                        changeButton.setVisibility(View.GONE);
                    }
                }
                // A null apply code is passed through filtNullString before being shown.
                numberView.setText(com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(workflowApply.getApplyCode()));
                // Loads the applicant's avatar as a circle, with the default user image used both
                // while loading and on error.
                Glide.with(this)
                        .load(workflowApply.getHeadUrl())
                        .bitmapTransform(new GlideCircleTransform(this))
                        .placeholder(R.drawable.login_photo_user)
                        .error(R.drawable.login_photo_user)
                        .into(photoView);
                // The status text color is chosen from the apply status; every status other than
                // approving, passed and reject uses the gray color.
                if (BeanEnum.OAApplyStats.APPROVING.toString().equals(workflowApply.getApplyStatus())) {
                    stateNameView.setTextColor(mContext.getResources().getColor(R.color.common_color_34));
                } else if (BeanEnum.OAApplyStats.PASSED.toString().equals(workflowApply.getApplyStatus())) {
                    stateNameView.setTextColor(mContext.getResources().getColor(R.color.common_color_green_07));
                } else if (BeanEnum.OAApplyStats.REJECT.toString().equals(workflowApply.getApplyStatus())) {
                    stateNameView.setTextColor(mContext.getResources().getColor(R.color.common_color_ED));
                } else {
                    stateNameView.setTextColor(mContext.getResources().getColor(R.color.common_color_gray_77838F));
                }
                // Builds one line per department entry in the form Company-Department-Post1、Post2,
                // with lines joined by CRLF. Example: entries D1 with posts [P1, P2] and D2 with
                // none give "C-D1-P1、P2\r\nC-D2". With no entries, the previous text is kept.
                if (!ArrayUtil.isEmpty(rsp.getData().getWorkflowApply().getDepartmentPostInfos())) {
                    List<WorkFlowApplyDetailRsp.DataBean.WorkflowApplyBean.DepartmentPostInfosBean> infosBeanList = rsp.getData().getWorkflowApply().getDepartmentPostInfos();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < infosBeanList.size(); i++) {
                        sb.append(rsp.getData().getWorkflowApply().getCompanyName());
                        sb.append("-");
                        sb.append(infosBeanList.get(i).getDepartmentName());
                        if (!ArrayUtil.isEmpty(infosBeanList.get(i).getPostNames())) {
                            sb.append("-");
                            for (int j = 0; j < infosBeanList.get(i).getPostNames().size(); j++) {
                                sb.append(infosBeanList.get(i).getPostNames().get(j));
                                if (j < infosBeanList.get(i).getPostNames().size() - 1) {
                                    sb.append("、");
                                }

                            }
                        }
                        if (i < infosBeanList.size() - 1) {
                            sb.append("\r\n");
                        }
                    }
                    departmentView.setText(sb.toString());
                }
            }
            // Parses the saved field values and the form definition from their JSON strings with
            // fastjson, then merges the two.
            if (rsp.getData() != null && rsp.getData().getFormData() != null && !TextUtils.isEmpty(rsp.getData().getFormData().getFieldDataJson())) {// 表单数据
                formDataId = rsp.getData().getFormData().getId();
                List<WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean> dataJsonBeanList = JSON.parseArray(rsp.getData().getFormData().getFieldDataJson(), WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean.class);
                List<WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldListBean> fieldListBeans = JSON.parseArray(rsp.getData().getFormData().getWorkflowFormJson(), WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldListBean.class);
                // For each definition field, the value list is scanned from the end so removals do
                // not shift unvisited indexes. Values with an empty fieldValue are dropped. The
                // matching value gets the field type, and the scan then stops. If either list is
                // empty, the parsed values are shown as they are.
                if (!ArrayUtil.isEmpty(dataJsonBeanList) && !ArrayUtil.isEmpty(fieldListBeans)) {
                    for (WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldListBean bean : fieldListBeans) {
                        for (int i = dataJsonBeanList.size() - 1; i >= 0; i--) {
                            if (ArrayUtil.isEmpty(dataJsonBeanList.get(i).getFieldValue())) {
                                dataJsonBeanList.remove(i);
                                continue;
                            } else if (bean.getFieldId().equals(dataJsonBeanList.get(i).getFieldId())) {
                                dataJsonBeanList.get(i).setFieldType(bean.getFieldType());
                                // For checkbox and radio fields, the stored option ids are
                                // replaced with option labels. Example: values ["o1","o3"] with
                                // options o1→A, o2→B, o3→C become a single element "A、C".
                                if (bean.getFieldType().equals(BeanEnum.WorkflowFieldType.Checkbox.toString()) || bean.getFieldType().equals(BeanEnum.WorkflowFieldType.Radio.toString())) {
                                    StringBuilder sb = new StringBuilder();
                                    for (int j = 0; j < bean.getOptions().size(); j++) {
                                        if (dataJsonBeanList.get(i).getFieldValue().contains(bean.getOptions().get(j).getOptionId())) {
                                            sb.append(bean.getOptions().get(j).getOptionValue());
                                            sb.append("、");
                                        }
                                    }
                                    // The trailing separator is cut off. If no option id matched,
                                    // the original ids are left in place.
                                    if (sb.length() > 0) {
                                        List<String> list = new ArrayList<>();
                                        list.add(sb.substring(0, sb.length() - 1));
                                        dataJsonBeanList.get(i).setFieldValue(list);
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
                formListAdapter.setNewData(dataJsonBeanList);
            } else if (rsp.getData() != null && rsp.getData().getFormData() == null && !TextUtils.isEmpty(htmlUrl)) {
                webFormView.setVisibility(View.VISIBLE);
                formListView.setVisibility(View.GONE);
            }

            // Flattens the workflow nodes into display rows for the flow adapter. Each row is a
            // new node object whose historyHandlers list holds what that row shows.
            if (rsp.getData() != null && !ArrayUtil.isEmpty(rsp.getData().getWorkflowNodes()) && flowListView.getVisibility() == View.VISIBLE) {//审核进度
                List<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean> nodesBeanList = rsp.getData().getWorkflowNodes();
                List<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean> beanList = new ArrayList<>();
                // hide_repeal becomes true once any history entry is a transfer, add-sign, pass or
                // reject. hasReject and rejectNotPass record whether a REJECT was seen in the
                // nodes processed so far.
                boolean hide_repeal = false;
                boolean hasReject = false;
                boolean rejectNotPass = true;
                nodeLoop:
                for (WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean bean : nodesBeanList) {
                    if (BeanEnum.OANodeType.APPROVE.toString().equals(bean.getNodeType())) {
                        if (!ArrayUtil.isEmpty(bean.getHistoryHandlers())) {
                            // History entries are sorted by ascending deal time, so the oldest
                            // action is shown first.
                            Collections.sort(bean.getHistoryHandlers(), new Comparator<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean>() {
                                @Override
                                public int compare(WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean o1, WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean o2) {
                                    return o1.getDealTime() > o2.getDealTime() ? 1 : -1;
                                }
                            });
                            // Each history action becomes its own row, carrying that handler's
                            // update time.
                            for (int i = 0; i < bean.getHistoryHandlers().size(); i++) {
                                String dealType = bean.getHistoryHandlers().get(i).getDealType();
                                boolean isOrdinateLine = BeanEnum.OADealType.TURN_OVER.toString().equals(dealType)
                                        || BeanEnum.OADealType.ADD_SIGN.toString().equals(dealType)
                                        || BeanEnum.OADealType.PASSED.toString().equals(dealType)
                                        || BeanEnum.OADealType.REJECT.toString().equals(dealType);
                                if (isOrdinateLine) {
                                    hide_repeal = true;
                                }
                                WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean itemSet = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean();
                                List<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean> handlersList = new ArrayList<>();
                                if (BeanEnum.OADealType.REJECT.toString().equals(dealType)) {
                                    rejectNotPass = false;
                                    hasReject = true;
                                }
                                handlersList.add(bean.getHistoryHandlers().get(i));
                                itemSet.setUpdateTime(bean.getHistoryHandlers().get(i).getUpdateTime());
                                itemSet.setHistoryHandlers(handlersList);
                                itemSet.setNodeType(bean.getNodeType());
                                beanList.add(itemSet);
                                // A cancel row is already added before the break, so it is the
                                // last row shown. The check applies only to the oldest entry of a
                                // node.
                                if (i == 0 && BeanEnum.OADealType.CANCEL.toString().equals(dealType)) {// 撤销隐藏撤销按钮，停止后续循环
                                    break nodeLoop;
                                }
                            }
                        }
                        // Pending handlers of the node are grouped into one extra row after its
                        // history.
                        if (!ArrayUtil.isEmpty(bean.getHandlers())) {
                            WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean itemSet = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean();
                            List<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean> handlersList = new ArrayList<>();
                            handlersList.addAll(bean.getHandlers());
                            itemSet.setHistoryHandlers(handlersList);
                            itemSet.setNodeType(bean.getNodeType());
                            beanList.add(itemSet);
                        }
                        // Handles a node with no handlers at all. The smallest current node id is
                        // found, with add-sign node ids reduced to getNodeId()/10000 rounded down.
                        // Example: current ids 30007 (add-sign) and 5 give min(3, 5) = 3. Node 2
                        // then gets the auto-passed row, and node 4 shows its node name.
                        if (ArrayUtil.isEmpty(bean.getHandlers()) && ArrayUtil.isEmpty(bean.getHistoryHandlers())) {
                            WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean itemSet = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean();
                            List<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean> handlersList = new ArrayList<>();
                            if (!ArrayUtil.isEmpty(rsp.getData().getCurrentHandlers())) {
                                long firstNodeId = Long.MAX_VALUE;
                                for (WorkFlowApplyDetailRsp.DataBean.CurrentHandlerBean currentHandler : rsp.getData().getCurrentHandlers()) {
                                    if (BeanEnum.OAAddNodeType.ADD_SIGN_NODE.toString().equals(currentHandler.getNodeType())) {// 加签节点
                                        firstNodeId = Math.min(firstNodeId, (long) Math.floor(currentHandler.getNodeId() / 10000));
                                    } else {
                                        firstNodeId = Math.min(firstNodeId, currentHandler.getNodeId());
                                    }
                                }
                                if (bean.getId() < firstNodeId) {// 跳过节点
                                    WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean handler = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean();
                                    handler.setDealUserName("审批人为空，自动通过");
                                    handler.setDealType(BeanEnum.OADealType.OTHER.toString());
                                    handlersList.add(handler);
                                } else {
                                    WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean handler = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean();
                                    handler.setDealUserName(bean.getNodeName());
                                    handlersList.add(handler);
                                }
                            } else {
                                // With no current handlers, the row only shows the node name.
                                WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean handler = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean();
                                handler.setDealUserName(bean.getNodeName());
                                handlersList.add(handler);
                            }
                            itemSet.setHistoryHandlers(handlersList);
                            itemSet.setNodeType(bean.getNodeType());
                            beanList.add(itemSet);
                        }

                    } else if (BeanEnum.OANodeType.CARBON_COPY.toString().equals(bean.getNodeType())
                            || BeanEnum.OANodeType.START.toString().equals(bean.getNodeType())) {
                        if (!ArrayUtil.isEmpty(bean.getHistoryHandlers())) {
                            WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean itemSet = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean();
                            List<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean> handlersList = new ArrayList<>();
                            handlersList.addAll(bean.getHistoryHandlers());
                            itemSet.setUpdateTime(bean.getUpdateTime());
                            itemSet.setHistoryHandlers(handlersList);
                            itemSet.setNodeType(bean.getNodeType());
                            beanList.add(itemSet);
                        } else if (!ArrayUtil.isEmpty(bean.getHandlers())) {
                            WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean itemSet = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean();
                            List<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean> handlersList = new ArrayList<>();
                            handlersList.addAll(bean.getHandlers());
                            itemSet.setHistoryHandlers(handlersList);
                            itemSet.setNodeType(bean.getNodeType());
                            beanList.add(itemSet);
                        } else {
                            WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean itemSet = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean();
                            List<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean> handlersList = new ArrayList<>();
                            WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean handler = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean();
                            if (!ArrayUtil.isEmpty(rsp.getData().getCurrentHandlers())) {
                                long firstNodeId = Long.MAX_VALUE;
                                for (WorkFlowApplyDetailRsp.DataBean.CurrentHandlerBean currentHandler : rsp.getData().getCurrentHandlers()) {
                                    if (BeanEnum.OAAddNodeType.ADD_SIGN_NODE.toString().equals(currentHandler.getNodeType())) {// 加签节点
                                        firstNodeId = Math.min(firstNodeId, (long) Math.floor(currentHandler.getNodeId() / 10000));
                                    } else {
                                        firstNodeId = Math.min(firstNodeId, currentHandler.getNodeId());
                                    }
                                }
                                if (bean.getId() < firstNodeId) {// 跳过节点
                                    handler.setDealType(BeanEnum.OADealType.PASSED.toString());
                                    itemSet.setUpdateTime(bean.getUpdateTime());
                                    handler.setDealUserName("抄送人为空");
                                } else {
                                    handler.setDealUserName(bean.getNodeName());
                                }
                            } else {
                                handler.setDealUserName(bean.getNodeName());
                            }
                            handlersList.add(handler);
                            itemSet.setHistoryHandlers(handlersList);
                            itemSet.setNodeType(bean.getNodeType());
                            beanList.add(itemSet);
                        }
                    } else {
                        WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean itemSet = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean();
                        List<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean> handlersList = new ArrayList<>();
                        // An END node gets a PASSED marker only when no reject was seen in the
                        // earlier nodes and there are no current handlers. Otherwise its row has
                        // an empty handler list.
                        if (rejectNotPass && BeanEnum.OANodeType.END.toString().equals(bean.getNodeType())) {
                            if (ArrayUtil.isEmpty(rsp.getData().getCurrentHandlers())) {// 最后一个节点已处理
                                WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean handlersBean = new WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean();
                                handlersBean.setDealType(BeanEnum.OADealType.PASSED.toString());
                                itemSet.setUpdateTime(bean.getUpdateTime());
                                handlersList.add(handlersBean);
                            }
                        }
                        itemSet.setHistoryHandlers(handlersList);
                        itemSet.setNodeType(bean.getNodeType());
                        beanList.add(itemSet);
                    }
                }
                // Walks the rows from the last one down to index 1 (row 0 is never checked) and
                // tags only the latest REJECT or REJECT_PASSED handler. That handler gets the
                // apply's reApplyType if a REJECT was seen, and FROM_BREAK_NODE otherwise.
                rejectLoop:
                for (int i = beanList.size() - 1; i > 0; i--) {//判断申请是否重新提交
                    if (BeanEnum.OANodeType.APPROVE.toString().equals(beanList.get(i).getNodeType())) {
                        List<WorkFlowApplyDetailRsp.DataBean.WorkflowNodesBean.HandlersBean> historyHandlersList = beanList.get(i).getHistoryHandlers();
                        if (!ArrayUtil.isEmpty(historyHandlersList)) {
                            for (int j = historyHandlersList.size() - 1; j >= 0; j--) {
                                if (BeanEnum.OADealType.REJECT_PASSED.toString().equals(historyHandlersList.get(j).getDealType())
                                        || BeanEnum.OADealType.REJECT.toString().equals(historyHandlersList.get(j).getDealType())) {
                                    if (hasReject) {
                                        historyHandlersList.get(j).setReApplyType(rsp.getData().getWorkflowApply().getReApplyType());
                                    } else {
                                        historyHandlersList.get(j).setReApplyType(BeanEnum.OAReApplyType.FROM_BREAK_NODE.toString());
                                    }
                                    break rejectLoop;
                                }
                            }
                        }
                    }
                }
                flowListAdapter.setNewData(beanList);

                // Cancel is offered only to the applicant while the apply is approving and before
                // anyone has acted on it.
                if (!hide_repeal && BeanEnum.OAApplyFindType.INITIATED.toString().equals(applyFindType) && BeanEnum.OAApplyStats.APPROVING.toString().equals(rsp.getData().getWorkflowApply().getApplyStatus())) {
                    repealButton.setVisibility(View.VISIBLE);
                }
                // Setting the bottom bar visible here overrides the earlier hiding for link-only
                // forms, so the reminder stays reachable.
                if (BeanEnum.OAApplyFindType.INITIATED.toString().equals(applyFindType) && BeanEnum.OAApplyStats.APPROVING.toString().equals(rsp.getData().getWorkflowApply().getApplyStatus())) {// 我发起的可催办
                    reminderButton.setVisibility(View.VISIBLE);
                    bottomView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            showToast(rsp.getErrorMsg());
        }
    }

    /**
     * Builds fixed form rows from the point application: project, event date, category, event,
     * score, applicant, reward targets, and then remark and attachments only when present. Any
     * runtime exception while building is printed, and the form list is left as it was.
     */
    @Override
    public void showGetPointApplyDetail(IntegralApplyDetailRsp rsp) {
        if (rsp.isSuccess()) {
            if (rsp.getData() == null) {
                return;
            }
            try {
                List<WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean> dataJsonBeanList = new ArrayList<>();
                WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean bean1 = new WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean();
                bean1.setFieldType(BeanEnum.WorkflowFieldType.Input.toString());
                bean1.setFieldName("项目");
                List<String> strings1 = new ArrayList<>();
                strings1.add(rsp.getData().getAreaName());
                bean1.setFieldValue(strings1);
                dataJsonBeanList.add(bean1);

                WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean bean2 = new WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean();
                bean2.setFieldType(BeanEnum.WorkflowFieldType.Input.toString());
                bean2.setFieldName("事件日期");
                List<String> strings2 = new ArrayList<>();
                // Keeps only the part before the first space, so "D T" becomes "D". An empty event
                // time is shown as a single space.
                strings2.add(TextUtils.isEmpty(rsp.getData().getEventTime()) ? " " : rsp.getData().getEventTime().split(" ")[0]);
                bean2.setFieldValue(strings2);
                dataJsonBeanList.add(bean2);

                WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean bean3 = new WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean();
                bean3.setFieldType(BeanEnum.WorkflowFieldType.Input.toString());
                bean3.setFieldName("积分分类");
                List<String> strings3 = new ArrayList<>();
                strings3.add(rsp.getData().getPointTypeName());
                bean3.setFieldValue(strings3);
                dataJsonBeanList.add(bean3);

                WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean bean4 = new WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean();
                bean4.setFieldType(BeanEnum.WorkflowFieldType.Input.toString());
                bean4.setFieldName("积分事件");
                List<String> strings4 = new ArrayList<>();
                strings4.add(rsp.getData().getEventContent());
                bean4.setFieldValue(strings4);
                dataJsonBeanList.add(bean4);

                WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean bean5 = new WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean();
                bean5.setFieldType(BeanEnum.WorkflowFieldType.Input.toString());
                bean5.setFieldName("积分分值");
                List<String> strings5 = new ArrayList<>();
                strings5.add(rsp.getData().getScore() + "");
                bean5.setFieldValue(strings5);
                dataJsonBeanList.add(bean5);

                WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean bean6 = new WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean();
                bean6.setFieldType(BeanEnum.WorkflowFieldType.Input.toString());
                bean6.setFieldName("申请人");
                List<String> strings6 = new ArrayList<>();
                strings6.add(rsp.getData().getApplyUserName());
                bean6.setFieldValue(strings6);
                dataJsonBeanList.add(bean6);

                WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean bean7 = new WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean();
                bean7.setFieldType(BeanEnum.WorkflowFieldType.Input.toString());
                bean7.setFieldName("奖扣对象");
                List<String> strings7 = new ArrayList<>();
                StringBuilder sb = new StringBuilder();
                // Writes one CRLF-separated line per reward target, each ending with the
                // application's single score rather than a per-target value.
                for (int i = 0; i < rsp.getData().getRewardObjectVoList().size(); i++) {
                    if (i != 0) {
                        sb.append("\r\n");
                    }
                    IntegralApplyDetailRsp.DataBean.RewardObjectVoListBean bean = rsp.getData().getRewardObjectVoList().get(i);
                    sb.append(bean.getAreaName());
                    sb.append("-");
                    sb.append(bean.getStaffName());
                    sb.append("        分值：");
                    sb.append(rsp.getData().getScore());
                }
                strings7.add(sb.toString());
                bean7.setFieldValue(strings7);
                dataJsonBeanList.add(bean7);

                if (!TextUtils.isEmpty(rsp.getData().getRemark())) {
                    WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean bean8 = new WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean();
                    bean8.setFieldType(BeanEnum.WorkflowFieldType.Input.toString());
                    bean8.setFieldName("备注");
                    List<String> strings8 = new ArrayList<>();
                    strings8.add(rsp.getData().getRemark());
                    bean8.setFieldValue(strings8);
                    dataJsonBeanList.add(bean8);
                }

                if (!ArrayUtil.isEmpty(rsp.getData().getFileVoList())) {
                    WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean bean9 = new WorkFlowApplyDetailRsp.DataBean.FormDataBean.FieldDataJsonBean();
                    // Attachments use the Upload field type, with one OSS URL per file as its
                    // values.
                    bean9.setFieldType(BeanEnum.WorkflowFieldType.Upload.toString());
                    bean9.setFieldName("附件");
                    List<String> strings9 = new ArrayList<>();
                    for (IntegralApplyDetailRsp.DataBean.FileVoListBean bean : rsp.getData().getFileVoList()) {
                        strings9.add(bean.getOssUrl());
                    }
                    bean9.setFieldValue(strings9);
                    dataJsonBeanList.add(bean9);
                }
                formListAdapter.setNewData(dataJsonBeanList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showToast(rsp.getErrorMsg());
        }
    }

    /**
     * Puts the returned id into htmlUrl. Example: "p?x=1&id=" becomes "p?x=1&id=77", and a url
     * without "&id=" gets "&id=77" appended. replace affects every occurrence of "&id=".
     */
    @Override
    public void showGetWorkflowBusinessId(BaseCommonStringBean bean) {
        if (bean.isSuccess()) {
            if (htmlUrl.contains("&id=")) {
                htmlUrl = htmlUrl.replace("&id=", "&id=" + bean.getData());
            } else {
                htmlUrl += "&id=" + bean.getData();
            }
        } else {
            showToast(bean.getErrorMsg());
        }
    }

    /**
     * On success, sends the "refresh_oa_list" action so lists can reload, then closes the screen.
     * On failure, it stays open and shows the error.
     */
    @Override
    public void showPutWorkflowHandle(BaseCommonBean rsp) {
        DialogHelper.stopProgressMD();
        if (rsp.isSuccess()) {
            CommonAction commonAction = new CommonAction("refresh_oa_list", null);
            DataTransmissionProvider.getInstance().sendMessage(commonAction);
            finish();
        } else {
            showToast(rsp.getErrorMsg());
        }
    }

    /**
     * Reports the reminder result. The one-minute wait was already started when the user
     * confirmed.
     */
    @Override
    public void showPostWorkflowPress(BaseCommonBean rsp) {
        stopLoadDialog();
        if (!rsp.isSuccess()) {
            showToast(rsp.getErrorMsg());
        } else {
            showToast("催办成功");
        }
    }

    /**
     * The form list gets a vertical divider drawn with a shared decoration drawable; the flow list
     * has none.
     */
    public final void initAdapters() {
        formListView.setLayoutManager(new LinearLayoutManager(this));
        formListAdapter = new OAApplyDetailFormListAdapter(R.layout.oa_apply_detail_form_list_item);
        formListView.setAdapter(formListAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans_10dp));
        formListView.addItemDecoration(itemDecoration);

        flowListView.setLayoutManager(new LinearLayoutManager(this));
        flowListAdapter = new OAApplyDetailFlowListAdapter(this, R.layout.oa_apply_detail_flow_list_item);
        flowListView.setAdapter(flowListAdapter);
    }

    /**
     * Configures the process-wide ImagePicker singleton: Glide-based loading, a camera entry, no
     * cropping, a rectangular 800x800 focus area and 1000x1000 output. Any other screen that uses
     * the same instance sees these settings.
     */
    public final void initImagePicker() {
        //图片加载器
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        //显示拍照按钮
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    @Override
    public Context getContext() {
        return null;
    }
}
