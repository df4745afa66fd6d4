/*
 * Lists tool items with a SmartRefreshLayout header for pull-to-refresh and a footer for
 * load-more. The adapter is created once in setToolsAdapter over the shared items list, which it
 * fills with rows "Item0" to "Item9", binds nothing into each row, and opens
 * InspectionToolDetailActivity on any tap. Refresh resets pageIndex to 0 and clears items,
 * load-more advances pageIndex, and both then call checkContentType.
 */
package com.meltavel.sc.inspection.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.InspectionToolDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检的工具列表
 *
 */
public class InspectionMyToolsFragment extends MvpBaseFragment {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    /**
     * Starts as an empty string; initUI overwrites it with the "contentType" argument.
     */
    public String contentType = "";
    public int pageIndex = 0;
    public BaseRecyclerAdapter adapter;
    /**
     * The list handed to the adapter when it is created, so refreshData clears the same list the
     * adapter displays.
     */
    public List<String> items = new ArrayList<>();

    /**
     * Only param1 is stored, under "contentType", which initUI reads back; creating the fragment
     * without this factory leaves getArguments() null there.
     */
    public static InspectionMyToolsFragment newInstance(String param1, String param2) {
        InspectionMyToolsFragment fragment = new InspectionMyToolsFragment();
        Bundle args = new Bundle();
        args.putString("contentType", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_fragment_my_tools;
    }

    @Override
    public void initUI(final View viewRoot, @Nullable Bundle savedInstanceState) {
        contentType = getArguments().getString("contentType");

        emptyLayout = viewRoot.findViewById(R.id.ll_tools_no_data);
        refreshLayout = viewRoot.findViewById(R.id.refreshLayout);
        // The header and footer supply the pull indicators that trigger the refresh and load-more
        // listeners below.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });

        recyclerView = viewRoot.findViewById(R.id.rv_tools);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        setToolsAdapter();
    }

    public final void refreshData() {
        pageIndex = 0;
        // Because items is the adapter's own list, clearing it empties the rows once the adapter
        // is next notified.
        items.clear();
        checkContentType();
    }

    public final void loadNextPage() {
        // Each load-more call moves one page on; e.g. two calls after a refresh leave pageIndex at
        // 2.
        pageIndex++;
        checkContentType();
    }

    public final void checkContentType() {
        contentType.equals("\u6211\u7684\u7ba1\u7406");
    }

    public void setToolsAdapter() {
        //判断适配器是否为空，为空就直接复制，不为空其它做处理
        if (adapter == null) {
            // Ten rows are added only when the adapter is first created, so repeat calls do not
            // grow the list.
            for (int i = 0; i < 10; i++) {
                items.add("Item" + i);
            }

            adapter = new BaseRecyclerAdapter<String>(getActivity(), items) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_my_tool;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, final int position, String item) {
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) { //recyclerView未在滑动或未在计算布局时
                adapter.notifyDataSetChanged();  //刷新全部
            }
        }

        // The click listener is set on every call and replaces the previous one; the tapped
        // position is not passed to the detail screen.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(getActivity(), InspectionToolDetailActivity.class);
                startActivity(intent);
            }
        });
    }
}
