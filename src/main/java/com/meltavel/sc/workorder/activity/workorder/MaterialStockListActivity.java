/*
 * Lets the user search the material stock of one warehouse and company, then hands the chosen row
 * back through DataTransmissionProvider and closes. initView wires the views, builds both lists
 * through initRecyclerViews and restores up to ten past search terms from shared preferences;
 * onResume then reads the warehouse and company ids from the intent. Every search goes through
 * loadMaterialStock, which sets the shared refresh, pageIndex and loading state before asking the
 * presenter. The presenter answers with showGetMaterialStock or showError, which read that state
 * to decide between replacing and appending rows. The history is saved back as JSON in onPause.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Context;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.MaterialStockListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.adapter.FlowTextNewAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FlowLayoutManager;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.adapter.GridThreeTextAdapter;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.MaterialStockListModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.MaterialStockListPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 物料库存界面
 */
public class MaterialStockListActivity extends MvpBaseActivity<MaterialStockListPresenterImpl, MaterialStockListModelImpl> implements WorkorderContract.MaterialStockListView, SwipeRefreshLayout.OnRefreshListener{

    public FraToolBar toolbar;
    public EditText searchEditText;
    public ImageView deleteImage;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView searchList;
    public LinearLayout noDataLayout;
    public GridThreeTextAdapter gridAdapter;
    /**
     * Page last requested from the server, starting at 0; showError steps it back by one when an
     * appended page fails.
     */
    public int pageIndex;
    public View historyLayout;
    public RecyclerView historyList;
    public FlowTextNewAdapter historyAdapter;
    /**
     * Search history, newest first and capped at 10 entries by the search action; replaced
     * wholesale when restored from preferences in initView.
     */
    public ArrayList<TestBean> historyItems = new ArrayList<>();
    /**
     * Number of rows in the most recent non-empty page, not an overall total; load-more only
     * requests another page when it reached the page size of 20.
     */
    public double totalCount;
    /**
     * True when the current request replaces the list (first page), false when it appends a
     * further page.
     */
    public boolean refresh;
    /**
     * Set while a request is in flight so loadMaterialStock ignores overlapping calls;
     * user-started searches clear it first so they are never blocked.
     */
    public boolean loading;
    public String selectMaterialName;
    /**
     * Sent as warehouseId in the stock query.
     */
    public String selectMaterialId;
    /**
     * Sent as companyId in the stock query.
     */
    public String areaId;
    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_material_stock_list;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        searchEditText = findViewById(R.id.et_content);
        deleteImage = findViewById(R.id.image_delete);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        searchList = findViewById(R.id.rv_search_list);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_list_no_data);
        historyLayout = findViewById(R.id.ll_history);
        historyList = (RecyclerView) findViewById(R.id.history_list);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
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

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {//显示删除按钮
                    deleteImage.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the text, by typing or with the delete icon, switches the screen
                    // back to the history view.
                    deleteImage.setVisibility(View.GONE);
                    showHistory();
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                        // Removing an existing equal entry first moves a repeated term to the
                        // front instead of duplicating it; the break is needed because the
                        // for-each iterator cannot continue after the list is modified.
                        for (TestBean historyItem : historyItems) {
                            if (searchEditText.getText().toString().equals(historyItem.getContent())) {
                                historyItems.remove(historyItem);
                                break;
                            }
                        }
                        TestBean testBean = new TestBean();

                        testBean.setContent(searchEditText.getText().toString());
                        testBean.setHideBg(true);
                        historyItems.add(0, testBean);

                        // Example: with 10 stored terms and a new one added at index 0 the list
                        // holds 11, so index 10, the oldest, is dropped.
                        if (historyItems.size() > 10) {
                            historyItems.remove(10);
                        }
                        historyAdapter.setNewData(historyItems);
                        // Clearing loading lets a new search start even if an earlier request is
                        // still pending.
                        loading = false;
                        loadMaterialStock(true, 0);
                        //隐藏软键盘
                        ToolsUtils.hideSoftKeyBoard(MaterialStockListActivity.this);
                    } else {
                        showToast("请输入搜索内容");
                    }
                    return true;
                }

                // Non-search editor actions are also reported as handled.
                return true;
            }
        });

        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();

        // Opens the soft keyboard 300 ms after setup, on top of the focus request above.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                FraCommUtil.showInput(MaterialStockListActivity.this);
            }
        }, 300);

        // The adapters must exist before the history restore below calls historyAdapter.
        initRecyclerViews();

        String historyInfo = SharedPreferenceHelper.getMaterialSelectHistory();
        if (!TextUtils.isEmpty(historyInfo)) {
            // Gson rebuilds the list from the JSON written in onPause.
            historyItems = new Gson().fromJson(historyInfo, new TypeToken<List<TestBean>>() {
            }.getType());
            if (!ArrayUtil.isEmpty(historyItems)) {
                historyAdapter.setNewData(historyItems);
                showHistory();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Persisting on every pause keeps the history across restarts; initView reads it back.
        SharedPreferenceHelper.setMaterialSelectHistory(new Gson().toJson(historyItems));
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped immediately; loadMaterialStock then shows its own loading
        // dialog and reloads page 0, with loading cleared so an in-flight request does not block
        // it.
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        loadMaterialStock(true, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after initView, so the ids are in place before the user can start a search.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                selectMaterialName = getIntent().getExtras().getString("selectMaterialName");
                selectMaterialId = getIntent().getExtras().getString("selectMaterialId");
                areaId = getIntent().getExtras().getString("areaId");
            }

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void showError(ApiException throwable) {
        stopLoadDialog();
        showToast(throwable.errorInfo.error);
        loading = false;
        // Only an append failure rolls back: for example, loading page 3 set pageIndex to 3, so it
        // returns to 2 and the next load-more asks for page 3 again.
        if (!refresh) {
            pageIndex--;
            gridAdapter.loadMoreFail();
        }
    }

    @Override
    public void showGetMaterialStock(MaterialStockListRsp rsp) {
        loading = false;
        stopLoadDialog();
        DialogHelper.stopProgressMD();

        if (rsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(rsp.getListData())) {
                showSearchResults();
                totalCount = rsp.getListData().size();
                gridAdapter.loadMoreComplete();
                ArrayList<TestBean> data = new ArrayList<>();
                if (refresh) {
                    TestBean testBean = new TestBean();
                    testBean.setContent("材料名称");
                    testBean.setType("品牌型号");
                    testBean.setDate("剩余库存");
                    data.add(testBean);
                    for (MaterialStockListRsp.ListDataBean bean : rsp.getListData()) {
                        testBean = new TestBean();
                        testBean.setContent(bean.getName());
                        testBean.setType(bean.getModel());
                        testBean.setDate("" + bean.getCurrentStock());
                        testBean.setObject(bean);
                        data.add(testBean);
                    }
                    gridAdapter.setNewData(data);

                } else {
                    for (MaterialStockListRsp.ListDataBean bean : rsp.getListData()) {
                        TestBean testBean = new TestBean();
                        testBean.setContent(bean.getName());
                        testBean.setType(bean.getModel());
                        testBean.setDate("" + bean.getCurrentStock());
                        testBean.setObject(bean);
                        data.add(testBean);
                    }
                    gridAdapter.addData(data);
                }

            } else {
                // An empty page ends load-more; only when it was the first page is the no-data
                // view shown, otherwise the rows already listed stay.
                gridAdapter.loadMoreEnd();
                if (pageIndex == 0) {
                    showNoData();
                }
            }


        } else {
            // On an unsuccessful response the list and visible areas are left as they were.
            ToastUtils.showToastNormal(rsp.getErrorMsg());
        }
    }


    /**
     * These three show methods switch which of the no-data, results and history areas is visible;
     * the refresh container stays visible in each.
     */
    public final void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
        searchList.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.GONE);
    }

    public final void showHistory() {
        noDataLayout.setVisibility(View.GONE);
        searchList.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.VISIBLE);
    }

    public final void showSearchResults() {
        noDataLayout.setVisibility(View.GONE);
        searchList.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.GONE);
    }

    public final void initRecyclerViews() {
        historyList.setLayoutManager(new FlowLayoutManager());
        historyAdapter = new FlowTextNewAdapter(this);
        historyList.setAdapter(historyAdapter);
        // Adding the divider only when none exists avoids stacking decorations if this setup runs
        // again.
        if (historyList.getItemDecorationCount() <= 0) {
            DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans));
            historyList.addItemDecoration(divider);
        }
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a history term copies it into the field and searches it; the term is not
                // moved to the front of the history.
                searchEditText.setText(historyAdapter.getData().get(position).getContent());

                loading = false;
                loadMaterialStock(true, 0);

                ToolsUtils.hideSoftKeyBoard(MaterialStockListActivity.this);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        searchList.setLayoutManager(linearLayoutManager);
        gridAdapter = new GridThreeTextAdapter(R.layout.workorder_item_grid_three_text_new);
        if (searchList.getItemDecorationCount() <= 0) {
            MultiItemDivider multiItemDivider = new MultiItemDivider(this, DividerItemDecoration.VERTICAL, R.drawable.common_shape_recyclerview_decoration_e8e8f1_1px);
            multiItemDivider.setDividerMode(0);
            searchList.addItemDecoration(multiItemDivider);
        }
        searchList.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selected row's response bean is serialised to JSON and broadcast as an
                // "add_material" action before the screen closes.
                DataTransmissionProvider.getInstance().sendMessage(new CommonAction("add_material", new Gson().toJson(gridAdapter.getData().get(position).getObject())));
                finish();
            }
        });
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        swipeRefreshLayout.setOnRefreshListener(this);
        gridAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // Example: a page of 20 items leaves totalCount at 20, so reaching the end fetches
                // pageIndex + 1; a page of 7 ends load-more instead.
                if (totalCount < 20) {
                    gridAdapter.loadMoreComplete();
                    gridAdapter.loadMoreEnd(false);
                } else {
                    loadMaterialStock(false, pageIndex + 1);
                }

            }
        }, searchList);
        searchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView == null) {
                    swipeRefreshLayout.setEnabled(true);
                }
                if (recyclerView != null) {
                    // 仅在列表位于顶部时允许下拉刷新
                    swipeRefreshLayout.setEnabled(recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() >= 0);
                }
            }
        });
    }


    /**
     * async is true for a first-page search and false for load-more; it is stored as refresh, and
     * pi becomes the page requested.
     */
    public final void loadMaterialStock(boolean async, int pi) {

        // An overlapping call only marks the adapter's load-more as complete and sends nothing.
        if (loading) {
            gridAdapter.loadMoreComplete();
            return;
        }
        loading = true;
        // A first-page search turns load-more back on, which loadMoreEnd may have stopped after
        // the previous search.
        if (async) {
            gridAdapter.setEnableLoadMore(true);
        }
        refresh = async;
        pageIndex = pi;
        showLoadDialog();
        HashMap<String, Object> getMaterial = new HashMap<>();
        // Page number and size are sent as strings; the size of 20 matches the threshold checked
        // in onLoadMoreRequested.
        getMaterial.put("pageIndex", pageIndex+"");
        getMaterial.put("pageSize", 20+"");
        getMaterial.put("warehouseId", selectMaterialId);
        // The query text is taken from the field at call time, so a refresh re-runs whatever the
        // field currently holds.
        getMaterial.put("name",searchEditText.getText());
        getMaterial.put("queryCompanyAll",false );
        getMaterial.put("companyId", areaId);
        getMaterial.put("userCompanyType",BeanEnum.CompanyType.COMMUNITY.getCompanyType());//物业公司
        mPresenter.getMaterialStock(getMaterial);
    }
}
