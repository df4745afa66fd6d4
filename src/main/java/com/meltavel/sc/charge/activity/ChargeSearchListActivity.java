/*
 * Runs an order search screen: text of at least three characters in the input field starts a
 * zero-based paged query through the presenter, and shorter text empties the results.
 * Pull-to-refresh restarts from page 0, and load-more advances the shared page counter before
 * asking for the next page. Replies are appended in showSeachContent, while showError and empty
 * pages roll the counter back. A tapped row opens the payment confirmation screen, and a matching
 * event-bus action triggers a refresh.
 */
package com.meltavel.sc.charge.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.ChargeSeachAdapter;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeSeachListModelIml;
import com.meltavel.sc.charge.mvp.presenter.ChargeSeachListPresenterIml;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索界面
 */
@BindEventBus
public class ChargeSearchListActivity extends MvpBaseActivity<ChargeSeachListPresenterIml,ChargeSeachListModelIml>
 implements ChargeContract.SeachListView, BaseRecyclerAdapter.OnItemClickListener {

    private RecyclerView search_recycler_view;
    private RefreshLayout refreshLayout;
    /**
     * Shared by load-more, initData, the text watcher and both reply callbacks.
     */
    int page=0;
    int page_size=10;
    private EditText et_content;
    private ImageView image_delete;
    private TextView btn_return;
    /**
     * Changed only when the text reaches three characters, so refresh and load-more reuse the last
     * accepted query.
     */
    String mSeachContent = "";
    private ChargeSeachAdapter mSeachAdapter;
    /**
     * The same list instance is handed to the adapter, so clearing or adding here changes what it
     * shows.
     */
    private List<OrdersBean.ItemsBean> mList;
    private String areaId;

    @Override
     public int getLayoutId() {
        return R.layout.charge_search_list_activity;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // If the extra is absent this is null, and the query string built later then starts with
        // "null".
        areaId = getIntent().getStringExtra("areaId");
        mList = new ArrayList<>();
        Typeface typeface = Typeface.createFromAsset(getAssets(), "iconfont/charge_iconfont.ttf");
        search_recycler_view = (RecyclerView)findViewById(R.id.search_recycler_view);
        refreshLayout = (RefreshLayout)findViewById(R.id.refreshLayout);
        // A span count of 1 lays the items out as a single vertical column.
        search_recycler_view.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        search_recycler_view.setHasFixedSize(true);
        btn_return = (TextView) findViewById(R.id.tv_return);
        btn_return.setTypeface(typeface);

        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        image_delete = (ImageView)findViewById(R.id.image_delete);
        et_content = (EditText)findViewById(R.id.et_content);
        image_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_content.setText("");
            }
        });

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is checked before trimming, so "ab  " (length 4) passes and searches
                // for "ab".
                if (s.length()>=3){
                    mSeachContent = s.toString().trim();
                    initData();
                }else {
                    // Replies still under way would refill the emptied list, so they are ended,
                    // and the refresh or load-more they would have stopped is stopped here.
                    mPresenter.mRxManager.clear();
                    page=0;
                    mList.clear();
                    search_recycler_view.removeAllViews();
                    mSeachAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //适配器
        mSeachAdapter = new ChargeSeachAdapter(this, mList);
        search_recycler_view.setAdapter(mSeachAdapter);
        mSeachAdapter.setOnItemClickListener(this);
        //刷新头部
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //刷新尾部
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Uses the stored query even if none was typed, giving a query such as "12,," for
                // area "12".
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request, and the reply callbacks lower it again
                // when nothing usable comes back.
                page++;
                // The filter string joins the area and the query with two commas, e.g. area "12"
                // and "abc" give "12,,abc".
                mPresenter.getSeachList("app_serach",areaId + ","+"," + mSeachContent,page,page_size,"updated:desc");
            }
        });
    }

    private void initData(){
        // Paging is zero-based. The list is cleared and the requests still under way are ended
        // before the request, so neither old results nor late replies to earlier text are added.
        mPresenter.mRxManager.clear();
        page = 0;
        mList.clear();
        search_recycler_view.removeAllViews();
        mSeachAdapter.notifyDataSetChanged();
        mPresenter.getSeachList("app_serach",areaId + ","+"," + mSeachContent,page,page_size,"updated:desc");
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(ApiException apiException) {
        ToastUtils.showCenterToast(apiException.getMessage());
        // A failed later page undoes the increment, so the next load-more asks for it again.
        if(page>0){
            page--;
        }
        // Both are finished because this callback does not know whether a refresh or a load-more
        // was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showSeachContent(OrdersBean ordersBean) {
        List<OrdersBean.ItemsBean> tempList = ordersBean.getItems();
        ordersBean.getItems();
        // A null or empty item list leaves the shown rows unchanged.
        if (tempList!=null&&tempList.size()>0){
            mList.addAll(tempList);
            mSeachAdapter.notifyDataSetChanged();
        }
        // Only a later page is rolled back: page 2 returning nothing sets page to 1, so the next
        // load-more asks for page 2 again, while an empty page 0 keeps it at 0.
        if(page>0 && (tempList==null || tempList.size()==0)){
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**item的点击事件 */
    @Override
    public void onItemClick(View itemView, int pos) {
        // The position indexes mList directly, and the item and its order status are passed along
        // with the flag true.
        startActivity(ConfirmOrderPayActivity.createIntent(this,mList.get(pos),mList.get(pos).getOrderStatus(),true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultActivityAction payResultActivityAction){
       // Comparing from the constant keeps a null type from throwing, and autoRefresh ends in the
       // refresh listener, which reloads from page 0.
       if (payResultActivityAction!=null&& "type_close_and_refresh".equals(payResultActivityAction.getType())){
           refreshLayout.autoRefresh();
        }
    }
}
