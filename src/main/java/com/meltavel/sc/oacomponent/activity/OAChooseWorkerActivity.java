/*
 * Lets the user search for a person and pick one, returning the choice to the calling screen. A
 * search action calls fetchWorkers for page 0. Scrolling to the end calls it again for the next
 * page, but only while the last page came back full. The loading, refresh and pageIndex fields
 * hold the state of the request in flight, which the response callbacks read to decide between
 * replacing and appending the list, and to roll back on failure. Choosing a row asks for
 * confirmation, then finishes with that person's id and name.
 */
package com.meltavel.sc.oacomponent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkerListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.adapter.ChooseWorkerListAdapter;
import com.meltavel.sc.oacomponent.dialog.ShowAlertDialog;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述：oa选择人页面
 */
public class OAChooseWorkerActivity extends MvpBaseActivity {

    public RecyclerView recyclerView;

    /**
     * 列表适配器
     */
    public ChooseWorkerListAdapter workerAdapter;

    /**
     * 列表加载状态
     */
    public boolean loading;

    /**
     * 是否是刷新操作
     */
    public boolean refresh;

    /**
     * 列表页码
     */
    public int pageIndex;

    /**
     * Size of the last non-empty page received; compared with the page size of 100 to tell whether
     * more pages may exist.
     */
    public double loadCount;
    public FraToolBar toolBar;

    public EditText searchEdit;


    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_choose_worker;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        recyclerView = findViewById(R.id.recyclerview);
        searchEdit = findViewById(R.id.et_search);
        toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initList();


        // Only the search key triggers a request. Blank input shows a toast instead of sending, so
        // the list stays empty until something is typed.
        searchEdit.setOnEditorActionListener((TextView.OnEditorActionListener) (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    showToast("请输入搜索内容");
                } else {
                    fetchWorkers(true, 0);
                    // 隐藏键盘
                    ToolsUtils.hideSoftKeyBoard(this);

                }
            }
            // Returning false leaves the editor action to its default handling after the search is
            // started.
            return false;
        });
    }

    /**
     * 弹窗确认是否选定当前用户
     * @param listDataBean 用户数据bean
     */
    public final void showConfirmDialog(final WorkerListRsp.ListDataBean listDataBean){
        ShowAlertDialog showAlertDialog = new ShowAlertDialog();
        showAlertDialog.showCommenDialog(this, "提示",
                "确认选择"+listDataBean.getRealName()+"？", "",
                "取消", "确认",
                true, new ShowAlertDialog.CallInterface() {
                    @Override
                    public void execute() {
                        Intent intent = new Intent();
                        intent.putExtra("id",listDataBean.getId());
                        intent.putExtra("realName",listDataBean.getRealName());
                        // Result code 11 carries the chosen person's "id" and "realName" extras
                        // back to the caller before this screen closes.
                        setResult(11, intent);
                        finish();
                    }
                });
    }

    /**
     * 初始化人员列表
     */
    public final void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);// 使recyclerView保持固定的大小
        workerAdapter = new ChooseWorkerListAdapter(R.layout.oa_item_activity_choose_worker);
        recyclerView.setAdapter(workerAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_gray_e8e8f1));
        recyclerView.addItemDecoration(divider);
        workerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    WorkerListRsp.ListDataBean listDataBean = (WorkerListRsp.ListDataBean) adapter.getData().get(position);
                    showConfirmDialog(listDataBean);
            }
        });
        workerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A page of fewer than 100 rows is taken as the last one; for example, 37 rows
                // ends loading more, while 100 rows requests pageIndex + 1.
                if (loadCount < 100) {
                    workerAdapter.loadMoreComplete();
                    workerAdapter.loadMoreEnd();
                } else {
                    fetchWorkers(false, pageIndex + 1);
                }
            }
        }, recyclerView);
    }

    /**
     * 获取人员列表
     *
     * @param refresh   是否刷新
     * @param pageIndex 页码
     */
    public final void fetchWorkers(boolean refresh, int pageIndex) {
        // While a request is in flight, further calls only clear the load-more spinner and return,
        // so a search made during a load-more request is dropped.
        if (loading) {
            workerAdapter.loadMoreComplete();
            return;
        }
        loading = true;
        if (refresh) {
            // A new search turns load-more back on, since an earlier loadMoreEnd may have switched
            // it off.
            workerAdapter.setEnableLoadMore(true);
            DialogHelper.showProgressMD(this, "请稍等...");
        }
        // Stored in fields because the asynchronous callbacks read them later; the parameters hide
        // these fields inside this method.
        this.refresh = refresh;
        this.pageIndex = pageIndex;
        HashMap<String, Object> params = new HashMap<>();
        params.put("searchContent", searchEdit.getText().toString());
        params.put("pageIndex", this.pageIndex);
        // Must match the 100 used in the load-more check, or the end of the list would be detected
        // wrongly.
        params.put("pageSize", 100);
        params.put("userCompanyType", "GROUP");
        params.put("companyId", 0);
        params.put("queryCompanyAll", true);
        RxService.createApi(ApiInterface.class)
                .getSearchWorker(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WorkerListRsp>() {
                    @Override
                    public void call(WorkerListRsp response) {
                        loading = false;
                        DialogHelper.stopProgressMD();
                        if (response.isSuccess()) {
                            if (!ArrayUtil.isEmpty(response.getListData())) {
                                // Set only for non-empty pages, so an empty result keeps the
                                // previous count.
                                loadCount = response.getListData().size();
                                workerAdapter.loadMoreComplete();
                                if (OAChooseWorkerActivity.this.refresh) {
                                    workerAdapter.setNewData(response.getListData());
                                } else {
                                    workerAdapter.addData(response.getListData());
                                }
                            } else {
                                // An empty first page clears the old list. An empty later page
                                // leaves the list as it is, and in both cases load-more is ended.
                                if (OAChooseWorkerActivity.this.refresh) {
                                    workerAdapter.setNewData(response.getListData());
                                }
                                workerAdapter.loadMoreEnd();
                            }
                        } else {
                            // A failed response shows the server's message but does not roll back
                            // pageIndex or clear the load-more spinner; only the error path below
                            // does that.
                            showToast(response.getErrorMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;
                        DialogHelper.stopProgressMD();
                        showToast(throwable.getMessage());
                        // Steps back to the page that last loaded, so a retry asks for the same
                        // page again; for example, if page 2 fails, pageIndex returns to 1 and the
                        // next load-more requests 2.
                        if (!OAChooseWorkerActivity.this.refresh) {
                            OAChooseWorkerActivity.this.pageIndex--;
                            workerAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
