/*
 * Shows one status tab of an inventory check's material rows as a paged, pull-to-refresh list and
 * lets the user save each row's counted quantity and remark. loadPage and requestDetailList build
 * the query from the tab, the check id and the host activity's search text, and hand it to the
 * presenter. Results come back through showGetMaterialDetailList or showError. Those callbacks
 * share the loading, refreshing, pageIndex and totalCount fields with the request methods, which
 * decide whether a response replaces or extends the list. A successful save in
 * showGetMaterialDetailCheck removes or redraws the row according to tabIndex and may reload the
 * first page.
 */
package com.meltavel.sc.oacomponent.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.ListByUniqueKeyRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialDetailListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialDetailStatusCountRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.SwitchQueryRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.dialog.CommonDialog;
import com.meltavel.sc.componentservice.utils.SoftKeyBoardListener;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.activity.InventoryDetailActivity;
import com.meltavel.sc.oacomponent.adapter.InvertoryListItemAdapter;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.InvertoryListDetailModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.InvertoryListDetailPresenterImpl;

import java.util.HashMap;

/**
 * Serves as both the swipe-refresh listener and the presenter's view, so the list and save
 * responses arrive in the show methods below.
 */
public class InvertoryListDetailFragment extends MvpBaseFragment<InvertoryListDetailPresenterImpl, InvertoryListDetailModelImpl> implements SwipeRefreshLayout.OnRefreshListener, AppContract.InvertoryListDetailView {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View emptyView;

    /**
     * Zero-based index of the last page asked for. Load-more raises it, a refresh resets it to 0,
     * and a failed load-more lowers it again.
     */
    public int pageIndex;

    /**
     * Duplicate-request guard. It is set before each list request and cleared when that request
     * succeeds or fails.
     */
    public boolean loading;
    /**
     * True when the pending response should replace the list, false when it should be appended.
     */
    public boolean refreshing;
    public InvertoryListItemAdapter adapter;
    public InventoryDetailActivity activity;//所在的activity
    public String currentType;//当前所在的分类的类型，状态
    public int tabIndex;//当前所在的分类下标
    public String checkId;//盘点单id
    public String lastSearchContent = "";//当前列表为哪一个搜索内容的结果
    /**
     * Adapter position that counts the header row, so 1 is the first data row.
     */
    public int itemPosition = 1;//当前点击的item项
    /**
     * Total row count from the last non-empty response. Load-more stops once the loaded row count
     * equals it.
     */
    public int totalCount = 0;//列表总数
    public int pageSize = 20;//分页加载的条目数
    public String checkStatus;
    public CommonDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.oa_fragment_invertory_list_detail;
    }

    @Override
    public void initData() {
        super.initData();
        if (tabIndex == 1) {//第一个分类默认查询接口
            onRefresh();
        }
    }

    @Override
    public void initLazyLoadData() {
        if (tabIndex != 1) {//其他分类懒加载
            onRefresh();
        } else {//第一个分类比较两次搜索内容，来判断是否需要重新查询
            if (!lastSearchContent.equals(activity.getSearchContent())) {//本次与上次输入不一样才触发查询动作
                onRefresh();
            }
        }
    }

    @Override
    public void initUI(View contentView, @Nullable Bundle savedInstanceState) {
        activity = (InventoryDetailActivity) getActivity();
        refreshLayout = contentView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = contentView.findViewById(R.id.list);
        emptyView = contentView.findViewById(R.id.ll_empty);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);

        // Tabs are numbered from 1. Values 1 to 4 pick the row-removal rule in
        // showGetMaterialDetailCheck.
        tabIndex = getArguments().getInt("index");
        currentType = getArguments().getString("currentType");
        // The id is copied only when the extra is non-empty; otherwise checkId stays null and is
        // sent as such.
        if (activity.getIntent() != null && !TextUtils.isEmpty(activity.getIntent().getStringExtra("id"))) {
            checkId = activity.getIntent().getStringExtra("id");
        }

        // Needs the activity assigned above, because the divider and header views are built with
        // it.
        initRecyclerView();

        // This status is stamped onto every row that is loaded.
        if (activity.getIntent() != null && !TextUtils.isEmpty(activity.getIntent().getStringExtra("checkStatus"))) {
            checkStatus = activity.getIntent().getStringExtra("checkStatus");
        }

        SoftKeyBoardListener.setListener(activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(final int h) {
                // With the header, adapter position p maps to data index p-1. For example, 3 rows
                // and itemPosition 4 means the clicked row no longer exists.
                if (ArrayUtil.isEmpty(adapter.getData()) || adapter.getData().size() < itemPosition) {
                    return;
                }
                // Null when the row currently has no bound view, such as after it has scrolled off
                // screen.
                final View itemLL = adapter.getViewByPosition(itemPosition, R.id.ll_item);
                if (itemLL == null) {
                    return;
                }
                final EditText realNumberEdit = itemLL.findViewById(R.id.et_real_number);
                final EditText remarkEdit = itemLL.findViewById(R.id.et_remark);
                final int screenH = ToolsUtils.getScreenHeight(getActivity());
                // The bottom of the remark field is used as the lower edge of the row's inputs,
                // whichever of the two fields has focus.
                if (realNumberEdit.hasFocus() || remarkEdit.hasFocus()) {
                    final int[] location = new int[2];
                    remarkEdit.getLocationOnScreen(location);
                    final int realNumberH = remarkEdit.getHeight();
                    // h is the keyboard height, so screenH - h is the keyboard's top edge.
                    // Example: screenH 2000, h 800, remark top 1300 and height 100 give a bottom
                    // of 1400, which is below 1200, so the list is shrunk.
                    if (screenH - h < location[1] + realNumberH) {
                        final int[] recycleViewLocation = new int[2];
                        recyclerView.getLocationOnScreen(recycleViewLocation);
                        ConstraintLayout.LayoutParams realLayoutParams = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
                        // Height from the list's top to the remark's bottom. With the list at 200
                        // and the remark bottom at 1400, the height is 1200.
                        realLayoutParams.height = location[1] + realNumberH - recycleViewLocation[1];
                        refreshLayout.setLayoutParams(realLayoutParams);
                        //调整高度后，延时滚动列表，使输入框显示在软键盘上方
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Overlap of the remark bottom past the keyboard top. In the
                                // example, 1300 + 100 - 2000 + 800 = 200 pixels.
                                int dy = location[1] + realNumberH - screenH + h;
                                recyclerView.scrollBy(0, dy);
                            }
                        });
                    }
                }
            }

            @Override
            public void keyBoardHide(int height) {
                ConstraintLayout.LayoutParams realLayoutParams = (ConstraintLayout.LayoutParams) refreshLayout.getLayoutParams();
                // Restores full height when the keyboard closes, also when the clicked item has
                // scrolled away or left the list.
                realLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                refreshLayout.setLayoutParams(realLayoutParams);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Hides the swipe spinner at once and shows the activity's load dialog instead. Clearing
        // loading means loadPage's duplicate check never drops a refresh.
        refreshLayout.setRefreshing(false);
        loading = false;
        activity.showLoadDialog();
        // Page 0 with isRefresh set, so the response replaces the whole list.
        loadPage(true, 0);
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    /**
     * 设置数据为空时的显示
     *
     * @param visible
     */
    public final void setEmptyVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * 初始化列表
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new InvertoryListItemAdapter();
        recyclerView.setAdapter(adapter);
        //添加分割线
        if (recyclerView.getItemDecorationCount() <= 0) {
            MultiItemDivider multiitemDivider = new MultiItemDivider(activity,
                    1,
                    R.drawable.common_shape_recyclerview_decoration_trans_10dp);
            multiitemDivider.setDividerMode(0);
            recyclerView.addItemDecoration(multiitemDivider);
        }

        //添加头部
        ImageView headerView = new ImageView(activity);
        headerView.setBackgroundResource(R.drawable.common_shape_recyclerview_decoration_trans_10dp);
        adapter.addHeaderView(headerView);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!ArrayUtil.isEmpty(adapter.getData()) && adapter.getData().size() != totalCount) {//客户端已经加载的项数量与后台总数不同时才触发加载更多动作。
                    // A request still pending drops this one, so the page is not advanced then.
                    if (!loading) {
                        pageIndex++;
                    }
                    // Example: with pageSize 20 and pageIndex raised to 2, a list that shrank to
                    // 35 rows after saves is below 40. The rows are then refetched from page 0
                    // rather than loading page 2.
                    if (adapter.getData().size() < pageIndex * pageSize) {
                        //已加载的条目数少于已请求页数应有的条目数时，从第0页重新请求全部数据
                        requestDetailList();
                    } else {
                        loadPage(false, pageIndex);
                    }
                } else {
                    // The list is empty or all totalCount rows are loaded. loadMoreEnd(false)
                    // keeps the end footer visible.
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                }
            }
        }, recyclerView);
        //列表未滑到顶部时禁用下拉刷新
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView == null) {
                    refreshLayout.setEnabled(true);
                }
                if (recyclerView != null) {
                    // Pull-to-refresh is allowed only when the first visible child's top is at or
                    // below the list's top, meaning the list is scrolled to the start. An empty
                    // list also allows it.
                    boolean enable = recyclerView != null && recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0).getTop() >= 0 : true;
                    refreshLayout.setEnabled(enable);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // -1 means the row has no valid position, for example while it is being removed.
                if (position == -1) {
                    return;
                }
                if (view.getId() == R.id.tv_invertory || view.getId() == R.id.tv_cancel) {
                    // These buttons send no request; they only rebind every row.
                    InvertoryListDetailFragment.this.adapter.notifyDataSetChanged();
                } else if (view.getId() == R.id.tv_save) {
                    // The dialog is built once and reused. Its text is set only at creation, and
                    // creataDialog runs on each click.
                    if (dialog == null) {
                        dialog = new CommonDialog(mContext);
                        dialog.creataDialog();
                        dialog.setContent("确定保存吗？", "取消", "确定");
                    } else {
                        dialog.creataDialog();
                    }
                    // The callback is replaced on every click, so confirming acts on this click's
                    // position.
                    dialog.setCallBack(new CommonDialog.CallBack() {
                        @Override
                        public void confirmCashClick() {
                            // The child-click position is a data index that excludes the header.
                            // The request sends the row bean's current actualCheckCount and
                            // checkRemark.
                            MaterialDetailListRsp.ListDataBean detailData = InvertoryListDetailFragment.this.adapter.getData().get(position);
                            HashMap<String, Object> requestParams = new HashMap<>();
                            requestParams.put("id", detailData.getId());
                            requestParams.put("actualCheckCount", detailData.getActualCheckCount());
                            requestParams.put("checkRemark", detailData.getCheckRemark());
                            activity.showLoadDialog();
                            // The position is passed through so the response handler acts on the
                            // same row.
                            mPresenter.getMaterialDetailCheck(requestParams, position);
                        }

                        @Override
                        public void conCancleClick() {
                        }
                    });
                }
            }
        });

        //添加条目点击事件，目的是为了记录点击到的项对应的位置
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                itemPosition = position + 1;//+1是因为有了头部视图
            }
        });
    }

    /**
     * 从第0页重新请求已加载页数对应的全部数据
     */
    public final void requestDetailList() {
        //防止重复加载
        if (loading) {
            // Finishes the current load-more footer so a later scroll can trigger load-more again.
            adapter.loadMoreComplete();
            return;
        }
        loading = true;
        adapter.setEnableLoadMore(true);
        // Forces the response to replace the list, because this request covers every loaded page.
        refreshing = true;

        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("pageIndex", 0);
        // Asks for all pages up to pageIndex in one request. Example: pageIndex 2 with pageSize 20
        // gives 20 * 2 + 20 = 60 rows from page 0.
        requestParams.put("pageSize", this.pageIndex == 0 ? pageSize : pageSize * pageIndex + pageSize);
        requestParams.put("materialCheckId", checkId);
        requestParams.put("checkDetailStatus", currentType);
        if (!TextUtils.isEmpty(activity.getSearchContent())) {//如果有查询条件，添加
            requestParams.put("materialName", activity.getSearchContent());
        }
        lastSearchContent = activity.getSearchContent();//记录本次请求的搜索内容
        mPresenter.getMaterialDetailList(requestParams);
    }

    /**
     * @param isRefresh 是否为刷新动作（替换列表数据）
     * @param pageIndex 当前页码
     */
    public final void loadPage(boolean isRefresh, int pageIndex) {
        //防止重复加载
        if (loading) {
            adapter.loadMoreComplete();
            return;
        }
        loading = true;
        if (isRefresh) {
            adapter.setEnableLoadMore(true);//刷新时重新开启加载更多
        }
        refreshing = isRefresh;
        // Stores the requested page so showGetMaterialDetailList and showError see which page is
        // pending. A refresh therefore resets paging to 0.
        this.pageIndex = pageIndex;
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("pageIndex", this.pageIndex);
        requestParams.put("pageSize", pageSize);
        requestParams.put("materialCheckId", checkId);
        requestParams.put("checkDetailStatus", currentType);
        if (!TextUtils.isEmpty(activity.getSearchContent())) {//如果有查询条件，添加
            requestParams.put("materialName", activity.getSearchContent());
        }
        lastSearchContent = activity.getSearchContent();//记录本次请求的搜索内容
        mPresenter.getMaterialDetailList(requestParams);
    }

    @Override
    public void showGetListByUniqueKey(ListByUniqueKeyRsp listByUniqueKeyRsp) {

    }

    @Override
    public void showGetSwitchQuery(SwitchQueryRsp switchQueryRsp) {

    }

    @Override
    public void showError(ApiException error) {
        // Only a failed load-more rolls pageIndex back and shows the retry footer. A failed
        // refresh keeps pageIndex, and errors that arrive while no list request is pending leave
        // paging alone.
        if (loading && !refreshing) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        loading = false;
        showToast(error.errorInfo.error);
        activity.stopLoadDialog();
    }

    @Override
    public void showGetMaterialDetailList(MaterialDetailListRsp materialDetailListRsp) {
        // Cleared before the result is inspected, so an unsuccessful response does not block later
        // loads.
        loading = false;
        activity.stopLoadDialog();
        if (materialDetailListRsp.isSuccess()) {
            if (!ArrayUtil.isEmpty(materialDetailListRsp.getListData())) {
                setEmptyVisible(false);
                // Updated only from non-empty pages. An empty page keeps the previous total.
                totalCount = materialDetailListRsp.getTotalCount();
                adapter.loadMoreComplete();
                for (MaterialDetailListRsp.ListDataBean itemData : materialDetailListRsp.getListData()) {
                    itemData.setCheckStatus(checkStatus);//使用页面传入的盘点状态
                }
                // A refresh or full reload replaces the rows; a load-more page is appended.
                if (refreshing) {
                    adapter.setNewData(materialDetailListRsp.getListData());
                } else {
                    adapter.addData(materialDetailListRsp.getListData());
                }
            } else {
                // An empty page ends load-more. The empty view is shown only when it was page 0,
                // and it is hidden again only by a later non-empty response.
                adapter.loadMoreEnd();
                if (pageIndex == 0) {
                    setEmptyVisible(true);//如果首页没有数据则显示空页面
                }
            }
        } else {
            showToast(materialDetailListRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetMaterialDetailStatusCount(MaterialDetailStatusCountRsp materialDetailStatusCountRsp) {

    }

    @Override
    public void showGetMaterialDetailSubmit(BaseCommonBean baseCommonBean) {

    }

    @Override
    public void showGetMaterialDetailCheck(BaseCommonBean baseCommonBean, int position) {

        // The tab decides whether the saved row still belongs: tab 1 always drops it, tab 2 keeps
        // rows where book and actual counts are equal, tab 3 keeps those where actual exceeds
        // book, and tab 4 keeps those where actual is below book. Example: book 10 and actual 12
        // stays on tab 3 but is removed on tab 2.
        if (baseCommonBean.isSuccess()) {
            //保存数据后，刷新界面
            if (tabIndex == 1) {//直接移除列表对应项
                adapter.remove(position);
            } else if (tabIndex == 2) {//账面数量与实际数量相等时刷新列表，否则移除该项
                MaterialDetailListRsp.ListDataBean itemData = adapter.getData().get(position);
                if (itemData.getCheckCount() == itemData.getActualCheckCount()) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.remove(position);
                }
            } else if (tabIndex == 3) {//账面数量小于实际数量时刷新列表，否则移除该项
                MaterialDetailListRsp.ListDataBean itemData = adapter.getData().get(position);
                if (itemData.getCheckCount() < itemData.getActualCheckCount()) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.remove(position);
                }
            } else if (tabIndex == 4) {//账面数量大于实际数量时刷新列表，否则移除该项
                MaterialDetailListRsp.ListDataBean itemData = adapter.getData().get(position);
                if (itemData.getCheckCount() > itemData.getActualCheckCount()) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.remove(position);
                }
            }
            //列表为空则显示空界面；剩余项不多于4项时，总数不足一页则结束加载，否则重新请求第一页数据
            if (ArrayUtil.isEmpty(adapter.getData())) {
                activity.stopLoadDialog();
                setEmptyVisible(true);
            } else if (adapter.getData().size() <= 4) {
                if (totalCount < pageSize) {
                    activity.stopLoadDialog();
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                } else {
                    loadPage(true, 0);//重新请求第一页数据
                }
            } else {
                activity.stopLoadDialog();
            }
            activity.refresh();//刷新整个界面数据
        } else {
            // On failure the row is left as it was and the server's message is shown.
            activity.stopLoadDialog();
            showToast(baseCommonBean.getErrorMsg());
        }
    }
}
