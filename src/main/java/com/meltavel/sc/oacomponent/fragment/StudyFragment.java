/*
 * Shows a paged list of either study documents or exam papers, chosen by the "index" argument,
 * with pull-to-refresh and load-more. initUI binds the views, builds the adapter and reads
 * indexType. loadData then asks the presenter for 20 items per page, and the answer comes back
 * through showGetDocumentList, showGetPagerList or showError. Three fields are shared across these
 * callbacks: loading blocks overlapping requests, pageIndex tracks the page last asked for, and
 * dataSize decides whether load-more asks for another page.
 */
package com.meltavel.sc.oacomponent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineStudyPaperListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.activity.OnLineExamDetailActivity;
import com.meltavel.sc.oacomponent.activity.OnLineStudyDetailActivity;
import com.meltavel.sc.oacomponent.adapter.StudyListAdapter;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.OnLineStudyModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.OnLineStudyPresenterImpl;

import java.util.HashMap;
import java.util.List;

public class StudyFragment extends MvpBaseFragment<OnLineStudyPresenterImpl, OnLineStudyModelImpl> implements SwipeRefreshLayout.OnRefreshListener, AppContract.OnLineStudyView {

    public RecyclerView recyclerView;
    public View emptyView;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * True from the moment loadData sends a request until a result or error callback clears it.
     */
    public boolean loading;
    public StudyListAdapter adapter;
    public int pageIndex;
    /**
     * Item count of the last non-empty page received, compared with the page size of 20 to stop
     * load-more.
     */
    public int dataSize;
    // 0 lists study documents, otherwise exam papers
    public int indexType;

    @Override
    public int getLayoutId() {
        return R.layout.oa_fragment_study;
    }

    @Override
    public void initData() {
        // Starts with page 0 as a refresh, and uses the adapter and indexType that initUI sets up.
        loadData(true,0);
    }

    @Override
    public void initUI(View subView, @Nullable Bundle savedInstanceState) {
        recyclerView = subView.findViewById(R.id.recyclerview);
        emptyView = subView.findViewById(R.id.rl_empty);
        swipeRefreshLayout = subView.findViewById(R.id.swipe_refresh_layout);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        swipeRefreshLayout.setOnRefreshListener(this);

        initRecyclerView();

        Bundle bundle = getArguments();
        // The "index" argument decides which list is requested and which detail screen a tap
        // opens.
        indexType=bundle.getInt("index");

    }

    public final void loadData(boolean isRefresh,int pageIndexOnLoadMore){
        // A request is already running, so this one is dropped, but loadMoreComplete still
        // releases the load-more footer so it can fire again later.
        if(loading){
            adapter.loadMoreComplete();
            return;
        }
        loading=true;

        if(isRefresh){
            // A refresh turns load-more back on in case the previous list had reached its end.
            adapter.setEnableLoadMore(true);
        }
        pageIndex=pageIndexOnLoadMore;
        DialogHelper.showProgressMD(mContext, "请稍等...");
        HashMap<String,Object> map=new HashMap<>();
        map.put("pageIndex",pageIndex);
        map.put("pageSize",20);
        map.put("isApp",1);
        // The server echoes pageIndex back, and the callbacks use it to decide between replacing
        // and appending the list.
        if (indexType==0){
            mPresenter.getDocumentList(map);
        }else {
            mPresenter.getPagerList(map);
        }

    }

    @Override
    public void onRefresh() {
        // The swipe spinner is hidden at once because the progress dialog shows the wait. Clearing
        // loading lets the refresh go through even while an earlier request is pending.
        swipeRefreshLayout.setRefreshing(false);
        loading=false;
        loadData(true,0);
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        loading = false;
        // Undoes the page step of a failed load-more. If page 3 fails, pageIndex returns to 2, so
        // the next load-more asks for page 3 again. A failed first page leaves pageIndex at 0.
        if (pageIndex > 0) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        showToast(e.errorInfo.error);
    }
    @Override
    public void showGetDocumentList(OnLineStudyPaperListRsp rsp) {
        DialogHelper.stopProgressMD();
        loading = false;
        if(rsp.isSuccess()) {
            // An empty first page shows the empty view and leaves the adapter and dataSize
            // unchanged.
            if (rsp.getPageIndex() == 0 && ArrayUtil.isEmpty(rsp.getListData())) {
                setEmptyVisible(true);
            } else {
                dataSize = rsp.getListData().size();
                setEmptyVisible(false);
                List<OnLineStudyPaperListRsp.ListDataBean> list = rsp.getListData();
                for (OnLineStudyPaperListRsp.ListDataBean bean:list) {
                    // Each item carries indexType so the click handler can pick the detail screen
                    // from the item alone.
                    bean.setIndexType(indexType);
                }
                adapter.loadMoreComplete();
                // Page 0 replaces the adapter's data, as on refresh, and any later page is
                // appended.
                if (rsp.getPageIndex() == 0) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
            }
        }else{
            showToast(rsp.getErrorMsg());
        }

    }

    @Override
    public void showGetPagerList(OnLineStudyPaperListRsp rsp) {
        DialogHelper.stopProgressMD();
        loading = false;
        if(rsp.isSuccess()) {
            if (rsp.getPageIndex() == 0 && ArrayUtil.isEmpty(rsp.getListData())) {
                setEmptyVisible(true);
            } else {
                dataSize =rsp.getListData().size();
                setEmptyVisible(false);
                List<OnLineStudyPaperListRsp.ListDataBean> list = rsp.getListData();
                for (OnLineStudyPaperListRsp.ListDataBean bean:list) {
                    bean.setIndexType(indexType);
                }
                adapter.loadMoreComplete();
                if (rsp.getPageIndex() == 0) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
            }
        }else{
            showToast(rsp.getErrorMsg());
        }

    }

    public final void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter=new StudyListAdapter();
        recyclerView.setAdapter(adapter);

        // Adds the divider only if none exists, so running this again on the same RecyclerView
        // does not stack dividers.
        if (recyclerView.getItemDecorationCount() <= 0) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.common_shape_recyclerview_decoration_e8e8f1_1px));
            recyclerView.addItemDecoration(itemDecoration);
        }

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // a page shorter than the page size means there is nothing more to load
                if (dataSize < 20) {
                    adapter.loadMoreComplete();
                    // Passing false keeps the end-of-list footer shown. For example, a last page
                    // of 7 items stops here.
                    adapter.loadMoreEnd(false);
                } else {
                    // A full page of 20 leads here, so after page 0 this requests page 1.
                    loadData(false,pageIndex + 1);
                }
            }
        },recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OnLineStudyPaperListRsp.ListDataBean bean =
                        (OnLineStudyPaperListRsp.ListDataBean) adapter.getData().get(position);
                // Both detail screens get the id under the same "id" extra: documentId for study
                // items and paperId for exam items.
                if (bean.getIndexType()==0){
                    Intent intent=new Intent(getActivity(), OnLineStudyDetailActivity.class);
                    intent.putExtra("id",bean.getDocumentId());
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(getActivity(), OnLineExamDetailActivity.class);
                    intent.putExtra("id",bean.getPaperId());
                    startActivity(intent);
                }

            }
        });

    }

    public final void setEmptyVisible(boolean isVisible){
        // GONE rather than INVISIBLE, so the hidden empty view takes no layout space.
        emptyView.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

}
