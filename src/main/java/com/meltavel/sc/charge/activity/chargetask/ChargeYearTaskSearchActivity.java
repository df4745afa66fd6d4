/*
 * Searches the current year's charge tasks in one area by keyword, shows the results 20 per page
 * in a list, and opens a task detail screen when a row is tapped. Every search starts in
 * requestTaskList, which records refreshMode and pageIndex and hands the query parameters to the
 * presenter. The presenter answers through showGetChargeSchemeTaskList or showError, which read
 * those two fields to decide whether to replace or append rows, or to step the page back. A new
 * search comes from the keyboard search action, a searchContent extra, or pull-to-refresh, and
 * each clears loading first so it is never dropped behind a page still in flight.
 */
package com.meltavel.sc.charge.activity.chargetask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeAppQueryIdentityAdminRangeRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskListItemRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.SettingBaseSettingRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.CharegeTaskSearchListAdapter;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeChemeTaskListModelIml;
import com.meltavel.sc.charge.mvp.presenter.ChargeChemeTaskListPresenterIml;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.Calendar;
import java.util.HashMap;

@Route(path = "/charge/ChargeYearTaskSearchActivity")
public class ChargeYearTaskSearchActivity extends MvpBaseActivity<ChargeChemeTaskListPresenterIml, ChargeChemeTaskListModelIml> implements ChargeContract.ChargeSchemeTaskListView, SwipeRefreshLayout.OnRefreshListener {
    public FraToolBar toolBar;
    public EditText searchEditText;
    public ImageView deleteImage;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CharegeTaskSearchListAdapter adapter;
    /**
     * Zero-based index of the page most recently requested; showError steps it back when a later
     * page fails.
     */
    public int pageIndex;
    public LinearLayout noDataLayout;
    /**
     * Calendar year taken from the clock once in initView and sent with every request.
     */
    public int year;
    /**
     * True when the last request was a refresh of page 0. The response then replaces the list
     * instead of appending to it.
     */
    public boolean refreshMode;
    /**
     * Set while a task-list request is in flight. requestTaskList drops new requests while it is
     * true, and a response or showError clears it.
     */
    public boolean loading = false;
    /**
     * Read from the intent extras and passed on to the detail screen; while it is empty, row taps
     * only show a toast.
     */
    public String billSourceType;
    public String areaId;
    /**
     * Size of the last non-empty page, compared with the page size of 20 before loading more. For
     * example, after pages of 20 and then 7 rows it holds 7, so the next load-more request ends
     * paging. An empty page does not change it.
     */
    public double loadedCount;

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_year_task_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolBar=findViewById(R.id.toolbar);
        toolBar.setTitle("搜索");
        searchEditText=findViewById(R.id.et_content);
        deleteImage=findViewById(R.id.image_delete);
        refreshLayout=findViewById(R.id.swipeRefreshLayout);
        recyclerView=findViewById(R.id.rv_search_list);
        noDataLayout = findViewById(R.id.ll_list_no_data);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the clear button only while the field has text.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length()>0){
                    deleteImage.setVisibility(View.VISIBLE);
                }else {
                    deleteImage.setVisibility(View.GONE);
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A blank or whitespace-only query only shows a toast. The action returns true in
                // every case, so the editor consumes all actions.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(searchEditText.getText().toString().trim())){
                        showToast("请输入搜索内容");
                    }else{
                        loading = false;
                        requestTaskList(true, 0);
                        ToolsUtils.hideSoftKeyBoard(ChargeYearTaskSearchActivity.this);
                    }
                }
                return true;
            }
        });
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        // Opens the soft keyboard 300 ms after initView runs, once the field has taken focus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FraCommUtil.showInput(ChargeYearTaskSearchActivity.this);
            }
        }, 300);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        year = calendar.get(Calendar.YEAR);
        // This must run before any requestTaskList call, because both the request and its response
        // use adapter.
        setupRecyclerView();
        // The launching intent must carry extras; areaId, billSourceType and searchContent are all
        // read from them.
        areaId=getIntent().getExtras().getString("areaId");
        billSourceType=getIntent().getExtras().getString("billSourceType");
        String searchContent=getIntent().getExtras().getString("searchContent");
        // A non-empty searchContent extra fills the field and runs the search at once.
        if (!TextUtils.isEmpty(searchContent)){
            searchEditText.setText(searchContent);
            loading = false;
            requestTaskList(true, 0);
        }
    }

    @Override
    public void onRefresh() {
        loading = false;
        // Stops the spinner at once; the reload of page 0 then runs without it.
        refreshLayout.setRefreshing(false);
        requestTaskList(true, 0);
    }

    @Override
    public void showError(ApiException e) {
        loading = false;
        // A failed later page is asked for again when the load-more row is tapped.
        if (!refreshMode) {
            pageIndex--;
        }
        adapter.loadMoreFail();
        showToast(e.errorInfo.error);
    }

    @Override
    public void showGetChargeSchemeTaskList(ChargeSchemeTaskListRsp rsp) {
        loading = false;
        refreshLayout.setRefreshing(false);
        DialogHelper.stopProgressMD();
        if (rsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(rsp.getListData())) {
                hideEmptyView();
                loadedCount=rsp.getListData().size();
                adapter.loadMoreComplete();
                if (refreshMode) {
                    adapter.setNewData(rsp.getListData());
                } else {
                    adapter.addData(rsp.getListData());
                }
            } else {
                // An empty refresh result clears the previous search's rows.
                if (refreshMode) {
                    adapter.setNewData(null);
                }
                adapter.loadMoreEnd();
                // Only an empty first page means the search found nothing; an empty later page
                // just ends loading more.
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            ToastUtils.showToastNormal(rsp.getErrorMsg());
        }
    }

    @Override
    public void showGetChargeSchemeTaskById(ChargeSchemeTaskListItemRsp rsp) {

    }

    @Override
    public void showGetSettingBaseSetting(SettingBaseSettingRsp rsp) {

    }

    @Override
    public void showGetUserQueryIdentityFloors(ChargeSchemeAppQueryIdentityAdminRangeRsp rsp) {

    }

    @Override
    public void showGetProjectsList(ProjectsListRsp rsp) {

    }

    @Override
    public void showGetTenantList(GroupTenantListRsp rsp) {

    }

    /**
     * Both helpers keep the refresh layout visible, so pull-to-refresh still works over the
     * no-data view.
     */
    public final void showEmptyView() {
        noDataLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    public final void hideEmptyView() {
        noDataLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getContext() {
        return null;
    }

    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans_5dp));
        recyclerView.addItemDecoration(divider);
        adapter = new CharegeTaskSearchListAdapter(R.layout.charge_year_task_search_list_item);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without billSourceType the detail screen cannot be opened, so the tap stops
                // here.
                if (TextUtils.isEmpty(billSourceType)) {
                    showToast("数据出错，请返回重试");
                    return;
                }
                ChargeSchemeTaskListRsp.ListData listData = (ChargeSchemeTaskListRsp.ListData) adapter.getData().get(position);
                Intent intent = new Intent(mContext, ChargeTaskDetailActivity.class);
                Bundle bundle = new Bundle();
                // Numeric ids are passed to the detail screen as strings.
                bundle.putString("userId", String.valueOf(listData.getUserId()));
                bundle.putString("address", listData.getAddress());
                bundle.putString("areaId", areaId);
                // A non-empty tag must exactly match a ChargeCustomerStatus constant name, because
                // Enum.valueOf throws IllegalArgumentException for any other value.
                bundle.putString("type", TextUtils.isEmpty(listData.getTag()) ? "" : BeanEnum.ChargeCustomerStatus.valueOf(listData.getTag()).getType());
                bundle.putString("phone", listData.getUserPhone());
                bundle.putString("houseId", String.valueOf(listData.getHouseId()));
                bundle.putString("billSourceType", billSourceType);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A page shorter than the page size means there is nothing more to load
                if (loadedCount<20){
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                }else{
                    // requestTaskList stores the next index only if it sends the request.
                    requestTaskList(false, pageIndex + 1);
                }
            }
        }, recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView == null) {
                    refreshLayout.setEnabled(true);
                }
                if (recyclerView != null) {
                    // Pull-to-refresh only while the list is at its top
                    boolean enable = recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() >= 0;
                    refreshLayout.setEnabled(enable);
                }
            }
        });
    }

    public final void requestTaskList(boolean isRefresh, int pageIndex) {
        // A request that arrives while one is in flight is dropped. Its page index is never
        // stored, and loadMoreComplete resets the footer so load-more can fire again.
        if (loading) {
            adapter.loadMoreComplete();
            return;
        }
        loading = true;
        // A refresh turns load-more back on, so a new search can page again after an earlier one
        // reached its end.
        if (isRefresh) {
            adapter.setEnableLoadMore(true);
        }
        refreshMode = isRefresh;
        this.pageIndex = pageIndex;
        HashMap<String, String> params = new HashMap<>();
        // For a refresh the parameters are pageIndex "0" and pageSize "20"; that page size is the
        // same 20 that the load-more check compares against.
        params.put("pageIndex", this.pageIndex + "");
        params.put("pageSize", "20");
        // The keyword is sent untrimmed, even though the search action checks a trimmed copy for
        // emptiness.
        params.put("keyword", searchEditText.getText().toString());
        // The task status is always the first ChargeTaskStatus constant, converted with toString.
        params.put("taskStatus", BeanEnum.ChargeTaskStatus.values()[0].toString());
        params.put("areaId", areaId);
        params.put("year", String.valueOf(year));
        mPresenter.getChargeSchemeTaskList(params);
    }

}
