/*
 * Shows the current user's work-order rating screen: a header with name, avatar, satisfaction and
 * evaluation count, and a paged list of individual ratings. initView binds the views, then fetches
 * the header. Only a successful header response stores targetId and starts the first list page,
 * because every list request is keyed by that id. Pages hold 20 items; pull-to-refresh reloads
 * page 0 and replaces the adapter data, while scrolling to the end appends the next page. Any
 * failed or unsuccessful request, or an empty first page, swaps the list for the empty layout.
 */
package com.meltavel.sc.ui.workorder.myscore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.R;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessAdminScoreRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessScoreListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.willy.ratingbar.BaseRatingBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @description 工单--我的评分 界面
 */
@Route(path = "/app/WorkOrderScoreActivity")
public class WorkOrderScoreActivity extends MvpBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public TextView nameView, satisfactionView, evaluateCountView;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ScoreAdapter adapter;
    public ImageView avatarView;
    public LinearLayout emptyLayout;
    /**
     * Index of the last requested page. onRefresh resets it to 0, and load-more increments it
     * before calling loadScoreList.
     */
    public int page = 0;
    /**
     * Size of the most recent non-empty page, which load-more uses to decide whether another page
     * can exist. Empty responses leave it unchanged.
     */
    public int listSize;
    /**
     * Id returned by the header request and sent with every score-list request.
     */
    public String targetId;

    /**
     * Must run before any request, since the callbacks write into these views and the adapter.
     */
    public void init() {
        FraToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        avatarView = findViewById(R.id.simple_image);
        nameView = findViewById(R.id.tvName);
        satisfactionView = findViewById(R.id.tvDegreeOfSatisfaction);
        evaluateCountView = findViewById(R.id.tvEvaluateCount);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclview);
        emptyLayout = findViewById(R.id.llEmpty);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);

        adapter = new ScoreAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A full page means more may follow. For example, page 0 returns 20 rows, so
                // listSize is 20 and the next request loads page 1. If page 1 returns 7 rows,
                // listSize becomes 7 and the following load-more ends without another network
                // call.
                if (listSize < 20) {//当请求回来的数据小于请求条数时，加载完毕
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    loadScoreList(false, page);
                }
            }
        }, recyclerView);

    }

    /**
     * Hides the whole refresh layout, so pull-to-refresh is not reachable while the empty layout
     * is shown.
     */
    public final void showEmptyState() {
        refreshLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public final void showList() {
        refreshLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        // The list load is chained inside this request's success callback rather than started
        // here, because it needs targetId.
        loadAdminInfo();

    }

    public void loadAdminInfo() {
        // Runs on a new thread and delivers on the main thread, so the callbacks may touch views
        // directly. The company id is appended to an empty string so that it is passed as text.
        RxService.createApi(ApiInterface.class).getIsAdmin(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, SharedPreferenceHelper.getCompanyid() + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BusinessAdminScoreRsp>() {
                    @Override
                    public void call(BusinessAdminScoreRsp rsp) {
                        if (rsp.isSuccess()) {
                            BusinessAdminScoreRsp.DataBean dataBean = rsp.getData();
                            targetId = dataBean.getId();
                            evaluateCountView.setText(dataBean.getEvaluateCount());
                            satisfactionView.setText(dataBean.getDegreeOfSatisfaction());
                            nameView.setText(dataBean.getName());
                            if (!TextUtils.isEmpty(dataBean.getHeadUrl())) {
                                Glide.with(WorkOrderScoreActivity.this).load(dataBean.getHeadUrl()).transform(new GlideCircleTransform(WorkOrderScoreActivity.this)).into(avatarView);
                            }
                            // Starts the list with a refresh of page 0 once targetId is known.
                            loadScoreList(true, 0);
                        } else {
                            ToastUtils.showCenterToast(rsp.getErrorMsg());
                            showEmptyState();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showEmptyState();
                    }
                });
    }


    /**
     * isRefresh chooses between replacing and appending the rows. page is the index sent to the
     * server and shadows the field of the same name, so the empty check below uses this argument.
     */
    public void loadScoreList(boolean isRefresh, int page) {
        if (isRefresh) {
            // Re-enables load-more, which loadMoreEnd may have switched off at the end of an
            // earlier list.
            adapter.setEnableLoadMore(true);
        }
        RxService.createApi(ApiInterface.class).getScoreList(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, targetId, page, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BusinessScoreListRsp>() {
                    @Override
                    public void call(BusinessScoreListRsp rsp) {
                        // Stops the refresh spinner for every response, whether it came from a
                        // refresh or a load-more.
                        refreshLayout.setRefreshing(false);
                        if (rsp.isSuccess()) {
                            if (rsp.getListData() != null && rsp.getListData().size() > 0) {
                                showList();
                                listSize = rsp.getListData().size();
                                adapter.loadMoreComplete();
                                if (isRefresh) {
                                    adapter.setNewData(rsp.getListData());
                                } else {
                                    adapter.addData(rsp.getListData());
                                }
                            } else {
                                // An empty page 0 means there are no ratings at all. An empty
                                // later page only ends load-more and keeps the rows already shown.
                                if (page == 0) {
                                    showEmptyState();
                                }
                                adapter.loadMoreEnd();
                            }
                        } else {
                            ToastUtils.showCenterToast(rsp.getErrorMsg());
                            showEmptyState();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showEmptyState();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_order_score;
    }

    @Override
    public void onRefresh() {
        // Resets the field as well, so the next load-more continues from page 1.
        page = 0;
        loadScoreList(true, 0);
    }


    public class ScoreAdapter extends BaseQuickAdapter<BusinessScoreListRsp.ListDataBean, BaseViewHolder> {

        public ScoreAdapter() {
            super(R.layout.item_activity_work_order_score);
        }

        /**
         * Binds one rating row. Rating and description are set only when a score string is
         * present, and a score that is not an integer throws NumberFormatException from parseInt.
         */
        @Override
        public void convert(BaseViewHolder helper, BusinessScoreListRsp.ListDataBean item) {
            BaseRatingBar ratingBar = helper.getView(R.id.ratingBar);
            TextView tvContent = helper.getView(R.id.tvContent);
            TextView tvTime = helper.getView(R.id.tvTime);
            TextView tvName = helper.getView(R.id.tvName);
            TextView tvStarDes = helper.getView(R.id.tvStarDes);
            if (!TextUtils.isEmpty(item.getScore())) {
                int score = Integer.parseInt(item.getScore());
                ratingBar.setRating(score);
                setScoreDescription(tvStarDes, score);
            }
            if (!TextUtils.isEmpty(item.getNotes())) {
                tvContent.setVisibility(View.VISIBLE);
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvContent, item.getNotes());
            } else {
                tvContent.setVisibility(View.GONE);
            }
            // The created time is parsed as a long and formatted as yyyy-MM-dd HH:mm. The time
            // view is hidden when the value is empty.
            if (!TextUtils.isEmpty(item.getCreatedTime())) {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(TextUtils.isEmpty(item.getCreatedTime()) ? "" : MyDateUtils.formatDateLongToString(Long.parseLong(item.getCreatedTime()), "yyyy-MM-dd HH:mm"));
            } else {
                tvTime.setVisibility(View.GONE);
            }
            // Shows the address and the nickname joined by a single space.
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvName, item.getAddress() + " " + item.getNickName());
        }
    }

    /**
     * 根据星级获取描述
     */
    public void setScoreDescription(TextView tvStarDes, int score) {
        // Maps scores 1 to 5 onto the five satisfaction labels; any other value leaves the text
        // unchanged.
        if (score == 1) {
            tvStarDes.setText("十分不满意");
        } else if (score == 2) {
            tvStarDes.setText("不满意");
        } else if (score == 3) {
            tvStarDes.setText("一般");
        } else if (score == 4) {
            tvStarDes.setText("满意");
        } else if (score == 5) {
            tvStarDes.setText("十分满意");
        }
    }
}
