/*
 * Lets the user search houses in one area by typed text and browse the matches in a paged,
 * pull-to-refresh list; tapping a match opens HouseDetailActivity with the house id, current owner
 * id and area id. A keyboard search, a pull-down refresh and the adapter's load-more callback all
 * end in loadHouses, which builds the request map and hands it to the presenter. The presenter
 * answers through showGetHouseList or showError. loadHouses stores replaceData, pageIndex and
 * isLoading before each request, and those two callbacks read them to decide whether rows are
 * replaced or appended and whether the page must be stepped back. areaId is read from the
 * launching intent in onResume and sent with every request.
 */
package com.meltavel.sc.workorder.activity.housebill;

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
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.adapter.HouseSearchListAdapter;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.HouseBillSearchModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.HouseBillSearchPresenterImpl;

import java.util.HashMap;

/**
 * The path lets this screen be opened through the ARouter router.
 */
@Route(path = "/workorder/HouseBillSearchActivity")
public class HouseBillSearchActivity extends MvpBaseActivity<HouseBillSearchPresenterImpl, HouseBillSearchModelImpl> implements WorkorderContract.HouseBillSearchView, SwipeRefreshLayout.OnRefreshListener {

    private FraToolBar toolbar;
    private EditText searchInput;
    private ImageView clearIcon;
    private RecyclerView recyclerView;
    private HouseSearchListAdapter adapter;
    private LinearLayout emptyLayout;
    private SwipeRefreshLayout refreshLayout;
    private boolean replaceData;//替换数据，false为追加数据
    private int pageIndex;//下一页数，初始化值为0
    private boolean isLoading;//加载中标志
    /**
     * Holds the size of the last non-empty page only, not a running total; the load-more listener
     * compares it with the page size 20 to decide whether a further page can exist.
     */
    private double totalCount;// 分页加载数据数目
    /**
     * Stays null when the intent carries no extras, and is then sent as null in the request map
     * and to the detail screen.
     */
    private String areaId;//区域id

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_house_bill_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        searchInput = (EditText) findViewById(R.id.et_content);
        clearIcon = (ImageView) findViewById(R.id.image_delete);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.rv_search_list);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_list_no_data);


        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Clearing the text fires afterTextChanged, which hides this icon again.
        clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText("");
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    clearIcon.setVisibility(View.GONE);
                }
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a query, but returning true consumes every
                // editor action, including others.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Whitespace-only text counts as empty here, while the query actually sent
                    // keeps the untrimmed text.
                    if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                        showToast("请输入搜索内容");
                    } else {
                        // Clears the flag so a new search is not swallowed by loadHouses' guard;
                        // for example, a load-more still pending would otherwise make it return
                        // without sending anything.
                        isLoading = false;
                        loadHouses(true, 0);
                        ToolsUtils.hideSoftKeyBoard(HouseBillSearchActivity.this);
                    }
                }
                return true;
            }
        });

        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        // The Handler is created on the main thread, so the keyboard is shown there 300 ms after
        // the field has requested focus.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                FraCommUtil.showInput(HouseBillSearchActivity.this);
            }}, 300);

        // Creates the adapter that loadHouses and both presenter callbacks use.
        setupRecyclerView();

    }
    @Override
    public void onRefresh() {
        // 下拉刷新只与refreshlayout 有关，loadmore 只与 recyclerview有关
        isLoading = false;
        refreshLayout.setRefreshing(false);
        loadHouses(true, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // Extras are read on every resume; without extras areaId and the title keep their previous
        // values.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            String titleName = bundle.getString("titleName");
            areaId = bundle.getString("areaId");
            toolbar.setTitle(titleName);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showError(ApiException e) {
        showToast(e.errorInfo.error);
        isLoading = false;
        if (!replaceData) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showGetHouseList(HouseListRsp houseListRsp) {
        // Loading state and spinners are cleared first, so they are reset whatever the response
        // holds.
        isLoading = false;
        refreshLayout.setRefreshing(false);
        DialogHelper.stopProgressMD();
        if (houseListRsp.isSuccess()) {
            // A non-empty page hides the empty view, records its size for the load-more check, and
            // either replaces the rows for a new search or refresh or appends them for load-more.
            if (!ArrayUtil.isEmpty(houseListRsp.getListData())) {
                showList();
                totalCount = houseListRsp.getListData().size();
                adapter.loadMoreComplete();
                if (replaceData) {
                    adapter.setNewData(houseListRsp.getListData());
                } else {
                    adapter.addData(houseListRsp.getListData());
                }
            } else {
                // An empty first page clears old rows and shows the empty view; an empty later
                // page only ends load-more, which stays off until the next replace request turns
                // it back on.
                if (pageIndex == 0) {
                    adapter.setNewData(null);
                }
                adapter.loadMoreEnd();
                if (pageIndex == 0) {
                    showEmptyState();
                }
            }
        } else {
            // The rows are left as they were; only the server message is shown.
            ToastUtils.showToastNormal(houseListRsp.getErrorMsg());
        }
    }

    /**
     * The refresh layout stays visible in both states, so pull-down still works when nothing was
     * found.
     */
    private void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    private void showList() {
        emptyLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    private void setupRecyclerView() {
        //设置recyclerView 样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans_5dp));
        recyclerView.addItemDecoration(divider);

        adapter = new HouseSearchListAdapter(R.layout.workorder_house_search_list_item);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HouseBillSearchActivity.this, HouseDetailActivity.class);
                Bundle bundle = new Bundle();
                // position indexes the adapter's current data, which includes rows appended by
                // load-more.
                bundle.putString("id", HouseBillSearchActivity.this.adapter.getData().get(position).getId());
                bundle.putString("userId", HouseBillSearchActivity.this.adapter.getData().get(position).getCurrentOwnerId());
                bundle.putString("areaId", areaId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fewer than 20 rows on the last page means it was the final page, so no request
                // is sent: 13 rows ends the list, 20 rows asks for the next page.
                if (totalCount < 20) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                } else {
                    // The next page, for example 1 for the second page. loadHouses stores it only
                    // when the request really goes out.
                    loadHouses(false, pageIndex + 1);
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
                    // Refresh is enabled only when the list is empty or its first laid-out child's
                    // top is not above the top edge, so dragging down mid-list scrolls instead of
                    // refreshing.
                    boolean enable = recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() >= 0;
                    refreshLayout.setEnabled(enable);
                }
            }
        });
    }

    private void loadHouses(boolean replace, int page) {
        // While a request is pending, further calls only close the load-more footer and send
        // nothing.
        if (isLoading) { //加载中时不重复请求
            adapter.loadMoreComplete();
            return;
        } else {
            isLoading = true;
        }
        if (replace) {
            // A new search or refresh turns load-more back on after an earlier empty page ended
            // it.
            adapter.setEnableLoadMore(true);
        }

        // Stored before the request so the presenter callbacks know whether to replace or append
        // and which page to step back.
        replaceData = replace;
        pageIndex = page;
        HashMap<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        // The page size 20 must match the threshold in the load-more listener.
        map.put("pageSize", 20 + "");
        // The raw text goes under the key "position", including any surrounding spaces.
        map.put("position", searchInput.getText().toString());
        map.put("areaId", areaId);
        mPresenter.getHouseList(map);
    }

    @Override
    public Context getContext() {
        return null;
    }
}
