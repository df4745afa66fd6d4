/*
 * Shows a paged list of workflow applications for one find type, with search filters, a per-user
 * read marker and navigation to an edit or detail screen. initView reads applyFindType, wires the
 * toolbar search popup and the list, then loads page 0. loadApplyList turns the filter fields into
 * request parameters for the presenter, and the answer comes back through showGetWorkflowApplyList
 * or showError. The fields pageIndex, totalPage and loading are shared by the refresh, load-more,
 * search and error paths; each path that restarts at page 0 clears loading first so its request is
 * not dropped. The type filter's two-level dialog is filled on first use by a separate presenter
 * call, answered in showGetWorkflowList.
 */
package com.meltavel.sc.oacomponent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.TwoListDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.adapter.OAApplyListAdapter;
import com.meltavel.sc.oacomponent.dialog.SearchPopWindow;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.OAApplyListModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.OAApplyListPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/oa/OAApplyListActivity")
@BindEventBus
public class OAApplyListActivity
        extends MvpBaseActivity<OAApplyListPresenterImpl, OAApplyListModelImpl> implements AppContract.OAApplyListView, SwipeRefreshLayout.OnRefreshListener {

    /*搜索条件状态*/
    private String applyStatus = "";
    /*申请人*/
    private String applyUserId = "";
    /*申请起始时间*/
    private String applyStartTime = "";
    /*申请截止时间*/
    private String applyEndTime = "";
    /*工作流类型*/
    private String workflowName = "";
    /*工作流组ID*/
    private String groupId = "";


    /**
     * Find type taken from the launching intent; it is sent with every list request and passed on
     * to the detail screen.
     */
    private String applyFindType;
    private FraToolBar toolBar;
    private RecyclerView recyclerView;
    private View emptyView;
    private OAApplyListAdapter adapter;

    private SearchPopWindow searchPopWindow;
    private TwoListDialog twoListDialog;
    /**
     * Zero-based page of the last requested or loaded page. Load-more advances it before the
     * request, and showError rolls it back on failure.
     */
    private int pageIndex;
    /**
     * Page count, taken only from a page-0 response, so later pages keep the count from the latest
     * refresh.
     */
    private int totalPage;
    private SwipeRefreshLayout swipeRefreshLayout;
    /*是否正在请求列表*/
    private boolean loading = false;

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_apply_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv_list);
        emptyView = findViewById(R.id.ll_empty);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        applyFindType = getIntent().getStringExtra("applyFindType");
        // The activity must be started with an applyFindType extra naming an OAApplyFindType
        // constant, because Enum.valueOf throws on a null or unknown name.
        toolBar.setTitle(BeanEnum.OAApplyFindType.valueOf(applyFindType).getValue());
        toolBar.setRightIconOnCLickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup and its callbacks are built on the first tap only, so the chosen
                // filters survive between openings.
                if (null == searchPopWindow) {
                    searchPopWindow = new SearchPopWindow(OAApplyListActivity.this);
                    searchPopWindow.setCallBack(new SearchPopWindow.CallBack() {
                        @Override
                        public void confirm(Map<String, String> confirmCondition) {
                            // Map values may be null when a key is absent. loadApplyList checks
                            // them with TextUtils.isEmpty, so null and empty both mean no filter.
                            applyStatus = confirmCondition.get("state");
                            applyUserId = confirmCondition.get("peopleId");
                            applyStartTime = confirmCondition.get("startTime");
                            applyEndTime = confirmCondition.get("endTime");
                            workflowName = confirmCondition.get("typeId2");
                            groupId = confirmCondition.get("typeId");
                            pageIndex = 0;
                            // Clearing loading forces the new search through even if a page
                            // request is still in flight.
                            loading = false;
                            loadApplyList(true);
                        }

                        @Override
                        public void reset() {
                            // Empty strings make loadApplyList leave every filter out, so the
                            // reload lists everything for the find type.
                            applyStatus = "";
                            applyUserId = "";
                            applyStartTime = "";
                            applyEndTime = "";
                            workflowName = "";
                            groupId = "";
                            pageIndex = 0;
                            loading = false;
                            loadApplyList(true);
                        }

                        @Override
                        public void viewOnclick(View view) {
                            if (view.getId() == R.id.rlType) {
                                if (null == twoListDialog) {
                                    twoListDialog = new TwoListDialog(mContext);
                                    twoListDialog.setContentCallBack(new TwoListDialog.CommitContent() {
                                        @Override
                                        public void setViewClick(View view) {
                                            // Takes the first selected group, then its first
                                            // selected child. A child whose id equals the group id
                                            // is the "全部" entry built in showGetWorkflowList, so
                                            // it adds no suffix. Example: group A (id g1) with
                                            // child W1 selected gives text "A-W1", id g1, _id
                                            // "W1"; with "全部" selected it gives "A", g1, "".
                                            List<TestBean> dialogData = twoListDialog.getDialogData();
                                            StringBuilder sb = new StringBuilder();
                                            String id = "";
                                            String _id = "";
                                            for (TestBean testBean : dialogData) {
                                                if (testBean.isSelect()) {
                                                    id = testBean.getId();
                                                    sb.append(testBean.getContent());
                                                    List<TestBean> testBeans = (List<TestBean>) testBean.getObject();
                                                    for (TestBean testBean2 : testBeans) {
                                                        if (testBean2.isSelect()) {
                                                            if (!testBean2.getId().equals(testBean.getId())) {
                                                                sb.append("-" + testBean2.getContent());
                                                                // _id holds the child's content, the workflow name,
                                                                // not its id.
                                                                _id = testBean2.getContent();
                                                            }
                                                            break;
                                                        }
                                                    }
                                                    break;
                                                }
                                            }

                                            searchPopWindow.setType(sb.toString(), id, _id);
                                        }
                                    });
                                }
                                // With no data yet, the dialog is not shown here;
                                // showGetWorkflowList fills and opens it when the workflow list
                                // arrives.
                                if (ArrayUtil.isEmpty(twoListDialog.getDialogData())) {
                                    //没有加载数据  需要请求数据
                                    showLoadDialog();
                                    Map<String, Object> params = new HashMap<>();
                                    //条件 部门，项目
                                    params.put("departmentType", SharedPreferenceHelper.getCompanyType());
                                    params.put("companyId", SharedPreferenceHelper.getCompanyid());
                                    mPresenter.getWorkflowList(params);
                                } else {
                                    twoListDialog.createDialog();
                                }

                            } else if (view.getId() == R.id.rlPeople) {
                                Intent intent = new Intent(OAApplyListActivity.this, OAChooseWorkerActivity.class);
                                // Request code 10 is matched in onActivityResult together with
                                // result code 11 from the worker chooser.
                                startActivityForResult(intent, 10);
                            }

                        }
                    });
                }
                searchPopWindow.showPopupWindow(toolBar);

            }
        });
        initRecyclerView();
        loadApplyList(true);
    }


    /**
     * 人员选择回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == 11) {
            if (searchPopWindow != null) {
                // The chosen worker's id and real name go back into the open popup; they become
                // the applyUserId filter only when the user confirms.
                searchPopWindow.setPeople(data.getStringExtra("id"), data.getStringExtra("realName"));
            }
        }
    }

    @Subscribe
    public void onEvent(CommonAction action) {
        // Another screen can post this event to make the list reload from page 0.
        if (action.getType().equals("refresh_oa_list")) {
            onRefresh();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads page 0 with the current filters; the find type read in initView is
        // not re-read.
        pageIndex = 0;
        loading = false;
        loadApplyList(true);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OAApplyListAdapter(R.layout.oa_apply_list_item);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayout.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans_15dp));
        recyclerView.addItemDecoration(decoration);
        // Load-more requests arrive from the adapter as the list scrolls near its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more stops here only when pageIndex equals totalPage. Otherwise pageIndex
                // is advanced before the request is sent, unless loadApplyList will drop it.
                if (pageIndex == totalPage) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                } else {
                    if (!loading) {
                        pageIndex++;
                    }
                    loadApplyList(false);
                }
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkFlowApplyListRsp.ListDataBean listDataBean = (WorkFlowApplyListRsp.ListDataBean) adapter.getData().get(position);
                // The read key is the logged-in user id, the applicant id and the application id
                // concatenated. showGetWorkflowApplyList looks up the same key to restore the
                // marker after a reload.
                SharedPreferenceHelper.setOAApplyListOver(SharedPreferenceHelper.getOauth2UserId()+String.valueOf(listDataBean.getApplyUserId())+listDataBean.getId());
                listDataBean.setOver(true);
                // Only this row is redrawn to show its read state.
                adapter.notifyItemChanged(position);
                // Unsubmitted applications reopen the apply form. The form data ids are added only
                // when present, so the form can load the saved draft.
                if (BeanEnum.OAApplyStats.NOT_SUBMIT.toString().equals(listDataBean.getApplyStatus())) {
                    //未提交跳到提交界面
                    Intent intent = new Intent(OAApplyListActivity.this, OAApplyActivity.class);
                    intent.putExtra("workflowName", listDataBean.getWorkflowName());
                    intent.putExtra("workflowId", listDataBean.getWorkflowId());
                    intent.putExtra("groupId", listDataBean.getGroupId());
                    if (listDataBean.getFormData() != null && !TextUtils.isEmpty(listDataBean.getFormData().getId())) {
                        intent.putExtra("formDataId", listDataBean.getFormData().getId());
                    }
                    if (listDataBean.getFormData() != null && !TextUtils.isEmpty(listDataBean.getFormData().getApplyId())) {
                        intent.putExtra("applyId", listDataBean.getFormData().getApplyId());
                    }
                    startActivity(intent);
                } else {
                    //跳到详情界面
                    String url = "";
                    String pointApplyId = "";
                    // A detail web URL is built only for non-custom workflows that are not point
                    // applications; for those it is the app detail URL with the third-party id
                    // appended.
                    if ("NO".equals(listDataBean.getIsCustom()) && !"POINT_APPLY".equals(listDataBean.getUniqueKey())) {
                        url = listDataBean.getAppDetailUrl() + "&id=" + listDataBean.getThirdId();
                    }
                    //积分
                    if ("POINT_APPLY".equals(listDataBean.getUniqueKey())) {
                        // For point applications the third-party id is passed separately, and
                        // htmlUrl stays empty.
                        pointApplyId = listDataBean.getThirdId();
                    }
                    ARouter.getInstance().build("/oa/OAApplyDetailActivity")
                            .withString("id", listDataBean.getId())
                            .withString("state", listDataBean.getApplyStatus())
                            .withString("applyFindType", applyFindType)
                            .withString("groupId", listDataBean.getGroupId())
                            .withString("workflowId", listDataBean.getWorkflowId())
                            .withString("htmlUrl", url)
                            .withString("pointApplyId", pointApplyId)
                            .withString("workflowName", listDataBean.getWorkflowName())
                            .navigation();
                }
            }
        });
    }


    private void loadApplyList(boolean refresh) {
        // A request already in flight wins. This call only stops the adapter's load-more spinner
        // and sends nothing.
        if (loading) {
            adapter.loadMoreComplete();
            return;
        }
        loading = true;
        if (refresh) {
            // A refresh turns load-more back on so paging can resume after an earlier loadMoreEnd.
            adapter.setEnableLoadMore(true);
        }
        showLoadDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("applyFindType", applyFindType);
        // Fixed page size of 20. The filters below are added only when non-empty, so cleared
        // filters are left out of the request.
        params.put("pageSize", 20);
        params.put("pageIndex", pageIndex);
        if (!TextUtils.isEmpty(applyStatus)) {
            params.put("applyStatus", applyStatus);
        }
        if (!TextUtils.isEmpty(applyUserId)) {
            params.put("applyUserId", applyUserId);
        }
        if (!TextUtils.isEmpty(applyStartTime)) {
            params.put("applyStartTime", applyStartTime);
        }
        if (!TextUtils.isEmpty(applyEndTime)) {
            params.put("applyEndTime", applyEndTime);
        }
        if (!TextUtils.isEmpty(groupId)) {
            params.put("groupId", groupId);
        }
        if (!TextUtils.isEmpty(workflowName)) {
            params.put("workflowName", workflowName);
        }
        mPresenter.getWorkflowApplyList(params);
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        loading = false;
        // The swipe spinner is stopped at once, because loadApplyList shows its own progress
        // dialog.
        swipeRefreshLayout.setRefreshing(false);
        loadApplyList(true);
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        // A failed load-more had already advanced pageIndex, so it is stepped back and the next
        // load-more retries the same page. Example: page 2 fails, pageIndex goes back to 1, and
        // the next scroll asks for 2 again. A failed page 0 stays at 0.
        if (loading && pageIndex > 0) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        // Cleared on every error so later requests are not blocked.
        loading = false;
        showToast(e.errorInfo.error);
    }

    @Override
    public void showGetWorkflowApplyList(WorkFlowApplyListRsp workFlowApplyListRsp) {
        // Cleared before anything else so a load-more triggered by the new data is not dropped.
        loading = false;
        DialogHelper.stopProgressMD();

        if (workFlowApplyListRsp.isSuccess()) {
            List<WorkFlowApplyListRsp.ListDataBean> listData = workFlowApplyListRsp.getListData();
            // The empty view replaces the list only when the first page is empty. An empty later
            // page falls through and simply appends nothing.
            if (ArrayUtil.isEmpty(listData) && pageIndex == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // The server's page index replaces the local one, so the paging state follows the
                // response.
                pageIndex = workFlowApplyListRsp.getPageIndex();
                adapter.loadMoreComplete();
                //标记是否已读 userId+applyListId
                List<String> oaApplyListOver = SharedPreferenceHelper.getOAApplyListOver();
                for (WorkFlowApplyListRsp.ListDataBean listDataBean:listData){
                    if(oaApplyListOver.contains(SharedPreferenceHelper.getOauth2UserId()+String.valueOf(listDataBean.getApplyUserId())+listDataBean.getId())){
                        listDataBean.setOver(true);
                    }
                }
                // Page 0 replaces the adapter data and sets totalPage; later pages are appended.
                if (pageIndex == 0) {
                    totalPage = workFlowApplyListRsp.getTotalPage();
                    adapter.setNewData(listData);
                } else {
                    adapter.addData(listData);
                }
                // pageIndex is zero-based, so the last page is totalPage - 1. Example: with
                // totalPage 3, loading page 2 gives 2 >= 2 and ends load-more. A totalPage of 0
                // ends it right after page 0.
                if (pageIndex >= totalPage - 1) {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // A failed response leaves the current list and empty view as they are.
            showToast(workFlowApplyListRsp.getErrorMsg());
        }

    }


    @Override
    public void showGetWorkflowList(WorkFlowListRsp data) {
        DialogHelper.stopProgressMD();

        if (data.isSuccess()) {
            List<WorkFlowListRsp.DataBean> data1 = data.getData();
            if (ArrayUtil.isEmpty(data1)) {
                showToast("暂无数据");
            } else {
                // Each group becomes a first-level entry whose object is its child list. The first
                // group starts selected.
                List<TestBean> dialogList = new ArrayList<>();
                for (int i = 0; i < data1.size(); i++) {
                    TestBean testBean = new TestBean();
                    if (i == 0) {
                        testBean.setSelect(true);
                    }
                    testBean.setContent(data1.get(i).getGroupName());
                    testBean.setId(data1.get(i).getId());
                    List<TestBean> _testBeans = new ArrayList<>();
                    // Every child list starts with a selected "全部" entry carrying the group's own
                    // id. The type callback uses that shared id to tell "whole group" apart from a
                    // specific workflow.
                    TestBean _testBean1 = new TestBean();
                    _testBean1.setId(data1.get(i).getId());
                    _testBean1.setContent("全部");
                    _testBean1.setSelect(true);
                    _testBeans.add(_testBean1);
                    if (!ArrayUtil.isEmpty(data1.get(i).getWorkflowList())) {
                        for (int j = 0; j < data1.get(i).getWorkflowList().size(); j++) {
                            TestBean _testBean = new TestBean();
                            // Workflow children carry the workflow id as id and the workflow name
                            // as content; the type callback sends the content as the workflowName
                            // filter.
                            _testBean.setId(data1.get(i).getWorkflowList().get(j).getWorkflowId());
                            _testBean.setContent(data1.get(i).getWorkflowList().get(j).getWorkflowName());
                            _testBeans.add(_testBean);
                        }

                    }
                    testBean.setObject(_testBeans);
                    dialogList.add(testBean);
                }
                // The dialog is created first and given its data after. After this the list is no
                // longer empty, so later taps on the type row open the dialog without a new
                // request.
                twoListDialog.createDialog();
                twoListDialog.setDialogData(dialogList);

            }
        } else {
            showToast(data.getErrorMsg());
        }

    }
}
