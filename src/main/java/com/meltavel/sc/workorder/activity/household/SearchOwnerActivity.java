/*
 * Searches households in one area by a typed keyword and shows them as a paged list that supports
 * pull-to-refresh, where tapping a row opens its detail screen. A keyboard search or a pull-down
 * starts again at page 0, and scrolling to the end asks for the next page. Both paths go through
 * loadHouseholds, which records the page and refresh flag, sets the loading flag and calls the
 * presenter. The presenter answers through showGetHouseholdList or showError, which read those
 * same fields to choose between replacing and appending rows. Both callbacks clear the loading
 * flag so the next request can go out.
 */
package com.meltavel.sc.workorder.activity.household;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AppHomeDataRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdLabelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.HouseholdCensusModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.HouseholdCensusPresenterImpl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that acts as the view of the household presenter. Of its callbacks, only the household
 * list and error callbacks do any work here.
 */
public class SearchOwnerActivity extends MvpBaseActivity<HouseholdCensusPresenterImpl, HouseholdCensusModelImpl> implements View.OnClickListener, WorkorderContract.HouseholdCensusView,
        SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView ownerList;
    private HouseHoldAdapter ownerAdapter;
    /**
     * Cleared when the search text is emptied. The rows on screen are held by ownerAdapter, which
     * is filled straight from responses.
     */
    private List<HouseholdListRsp.ListDataBean> owners = new ArrayList<>();
    private EditText searchInput;
    private LinearLayout noDataLayout;
    /**
     * Set only when a keyboard search is submitted. Refresh and load-more reuse it, so they repeat
     * the last submitted search rather than whatever is typed now.
     */
    private String keyword;
    /**
     * Read from the launching intent and sent with every request; it is 0 when the extra is
     * absent.
     */
    private int areaId;
    /**
     * Sent unchanged with each request; nothing in this class adds ids to it.
     */
    private List<Integer> filterIds = new ArrayList<>();
    private TextView inputTip;

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_search_owner;
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        init();
        setListeners();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        loading = false;
        if (!isRefresh) {
            pageIndex--;
            ownerAdapter.loadMoreFail();
        }
    }

    private static final int PAGE_COUNT = 20;
    /**
     * Row count of the last non-empty page. It starts at 0, so a load-more fired before any data
     * has arrived just ends.
     */
    private int lastPageSize;
    /**
     * Mirrors the flag of the request in flight, so the response knows whether to replace or
     * append rows.
     */
    private boolean isRefresh = false;
    /**
     * Zero-based page of the request in flight. It is sent to the presenter and read back by the
     * response and error handlers.
     */
    private int pageIndex = 0;
    /**
     * Set before each request and cleared by either response callback or by a pull-down refresh.
     */
    private boolean loading = false;
    private ImageView deleteImage;
    private TextView cancelSearch;

    public void init() {

        areaId = getIntent().getIntExtra("areaId", 0);
        ownerList = findViewById(R.id.rv_owner_list);
        noDataLayout = findViewById(R.id.ll_notice_list_no_data);
        searchInput = findViewById(R.id.et_content);

        deleteImage = findViewById(R.id.image_delete);
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the text watcher, which shows the input tip again.
                searchInput.setText("");
                if (!Lists.isEmpty(owners)) {
                    owners.clear();
                }
            }
        });
        inputTip = findViewById(R.id.tv_input_tip);
        cancelSearch = findViewById(R.id.tv_cancel_search);
        cancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Tints the pull-down spinner with the app's blue.
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        ownerAdapter = new HouseHoldAdapter();
        ownerList.setAdapter(ownerAdapter);
        ownerList.setLayoutManager(new LinearLayoutManager(this));
        ownerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A page shorter than PAGE_COUNT means there is nothing more to load
                if (lastPageSize < PAGE_COUNT) {
                    ownerAdapter.loadMoreComplete();
                    ownerAdapter.loadMoreEnd(false);
                } else {
                    // loadHouseholds stores the next page only when the request really goes out.
                    loadHouseholds(false, pageIndex + 1, keyword);
                }
            }
        }, ownerList);
        ownerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchOwnerActivity.this, OwnerDetailActivity.class);
                // The id is passed to the detail screen as a string built by concatenation.
                intent.putExtra("id", ownerAdapter.getData().get(position).getId() + "");
                startActivity(intent);

            }
        });

    }

    @Override
    public void onRefresh() {
        // The spinner is hidden at once, and the progress dialog stands in while loading. Clearing
        // the loading flag lets a refresh go out even while a load-more is still pending.
        refreshLayout.setRefreshing(false);
        loading = false;
        loadHouseholds(true, 0, keyword);
    }

    private void showEmptyView() {
        ownerList.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    private void showListView() {
        ownerList.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void showGetHouseholdList(HouseholdListRsp householdListRsp) {
        // Called by the presenter on success; the loading flag and both progress indicators are
        // reset before the result is examined.
        DialogHelper.stopProgressMD();
        loading = false;
        refreshLayout.setRefreshing(false);
        if (householdListRsp.isSuccess()) {
            if (householdListRsp.getListData() != null && householdListRsp.getListData().size() > 0) {
                showListView();
                lastPageSize = householdListRsp.getListData().size();
                ownerAdapter.loadMoreComplete();
                // A refresh replaces all rows with the first page, while a load-more appends the
                // new rows after the existing ones.
                if (isRefresh) {
                    ownerAdapter.setNewData(householdListRsp.getListData());
                } else {
                    ownerAdapter.addData(householdListRsp.getListData());
                }
            } else {
                // An empty or null page stops further load-more. The empty view appears only when
                // that empty result was page 0, so an empty later page keeps the rows already
                // shown.
                ownerAdapter.loadMoreEnd();
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            // An unsuccessful response only shows its message; pageIndex is not rolled back as it
            // is in showError.
            ToastUtils.showNormalShortToast(householdListRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetHouseholdInfo(HouseholdInfoRsp householdInfoRsp) {

    }

    @Override
    public void showHouseholdCensus(AppHomeDataRsp appHomeDataRsp) {

    }

    @Override
    public void showHouseholdLabel(HouseholdLabelRsp householdLabelRsp) {

    }

    public void setListeners() {
        // Both branches show the list and hide the empty view, so gaining or losing focus clears
        // the no-data notice either way.
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    noDataLayout.setVisibility(View.GONE);
                    ownerList.setVisibility(View.VISIBLE);
                } else {
                    ownerList.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Surrounding spaces are trimmed, so a keyword made only of spaces becomes
                    // empty and loadHouseholds rejects it.
                    keyword = searchInput.getText().toString().trim();
                    loadHouseholds(true, 0, keyword);
                    return true;
                }
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any typed text hides the tip. Clearing the field shows the tip again and empties
                // owners but leaves the adapter's rows in place.
                if (s.length() > 0) {
                    inputTip.setVisibility(View.GONE);
                } else {
                    inputTip.setVisibility(View.VISIBLE);
                    if (!Lists.isEmpty(owners)) {
                        owners.clear();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Makes the field focusable in touch mode on the first touch. Returning false lets
                // the EditText still handle the touch normally.
                searchInput.setFocusable(true);
                searchInput.setFocusableInTouchMode(true);
                return false;
            }
        });
    }

    private void loadHouseholds(boolean isRefresh, int pageIndex, String keyword) {
        // This check also applies to refresh and load-more, so with no submitted keyword a
        // pull-down only shows the prompt toast.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showNormalShortToast("请输入搜索关键字");
            return;
        }
        // Ignore new requests while one is still running
        if (loading) {
            ownerAdapter.loadMoreComplete();
            return;
        }
        loading = true;
        if (isRefresh) {
            // A refresh turns load-more back on, since an earlier loadMoreEnd may have switched it
            // off.
            ownerAdapter.setEnableLoadMore(true);
        }
        this.isRefresh = isRefresh;
        this.pageIndex = pageIndex;
        DialogHelper.showProgressMD(this, "请稍等...");
        // Sends the stored keyword with empty strings in the other text slots and the page size
        // fixed at PAGE_COUNT. Every current caller passes this.keyword, so it matches the checked
        // parameter.
        mPresenter.getHouseholdList("", this.keyword, "", "", filterIds, this.pageIndex,
                PAGE_COUNT, areaId);
    }

    /**
     * Binds one household row: name, phone, address and a header name that also shows the name,
     * plus up to two label tags.
     */
    private class HouseHoldAdapter extends BaseQuickAdapter<HouseholdListRsp.ListDataBean, BaseViewHolder> {

        HouseHoldAdapter() {
            super(R.layout.workorder_household_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, HouseholdListRsp.ListDataBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvPhone = helper.getView(R.id.tv_phone);
            TextView tvAddress = helper.getView(R.id.tv_address);
            TextView tvHeaderName = helper.getView(R.id.tv_header_name);
            final TagFlowLayout tagFlowLayout = helper.getView(R.id.id_flowlayout);
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvName, item.getName());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvPhone, item.getPhone());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvAddress, item.getFullAddress());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvHeaderName, item.getName());
            if (item.getLabels() != null && item.getLabels().size() > 0) {
                tagFlowLayout.setVisibility(View.VISIBLE);
                // Show at most two labels
                List<HouseholdListRsp.ListDataBean.LabelsBean> mVals = new ArrayList<>();
                // With five labels, only those at positions 0 and 1 are shown; with one or two
                // labels, all are shown.
                if (item.getLabels().size() > 2) {
                    for (int i = 0; i < 2; i++) {
                        mVals.add(item.getLabels().get(i));
                    }
                } else {
                    mVals.addAll(item.getLabels());
                }
                tagFlowLayout.setAdapter(new TagAdapter<HouseholdListRsp.ListDataBean.LabelsBean>(mVals) {
                    @Override
                    public View getView(FlowLayout parent, int position, HouseholdListRsp.ListDataBean.LabelsBean s) {
                        // Each tag view is inflated against the flow layout without attaching it,
                        // so the tag layout takes its layout params while the TagFlowLayout adds
                        // the view itself.
                        View view = LayoutInflater.from(SearchOwnerActivity.this).inflate(R.layout.workorder_owner_item_tag, tagFlowLayout, false);
                        TextView textView = (TextView) view;
                        textView.setText(s.getName());
                        textView.setTextColor(getResources().getColor(R.color.common_color_34));
                        textView.setBackgroundResource(R.drawable.common_shape_blue_r2_bg);
                        return textView;
                    }
                });
            } else {
                tagFlowLayout.setVisibility(View.GONE);
            }
        }
    }

}
