/*
 * Lists the user's internal notices under two tabs, published and drafts, inside a pull-to-refresh
 * RecyclerView with an empty-state panel. reloadList restyles the tab buttons, shows a progress
 * dialog, clears the shared notices list and asks the presenter for the list filtered by the tab's
 * status. The presenter answers through showGetInnerMyNoticeListContent or showError; both close
 * the dialog and toggle the empty state, and the success path also builds or refreshes the current
 * tab's adapter. A reload is triggered by onResume, by tab clicks, by pull-to-refresh and after a
 * draft is deleted. Opening a notice's detail screen depends on a permission check.
 */
package com.meltavel.sc.workorder.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.InnerMyNoticeListBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.InnerNoticeDetailBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.InnerNoticeListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.workordercomponent.WorkorderCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.InnerNoticeModelIml;
import com.meltavel.sc.workorder.mvp.presenter.InnerNoticePresenterIml;
import com.meltavel.sc.componentservice.view.SwipeItemLayout;
import com.meltavel.smart_sdk.SmartSdk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@BindEventBus
public class InnerNoticeAllListActivity extends MvpBaseActivity<InnerNoticePresenterIml, InnerNoticeModelIml> implements WorkorderContract.InnerNoticeView, View.OnClickListener {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;
    public TextView noDataText;
    public ImageView noDataImage;

    /**
     * One list backs both adapters, so it is cleared and refilled in place rather than replaced,
     * keeping the adapter's reference valid.
     */
    public List<InnerMyNoticeListBean.ItemsBean> notices = new ArrayList<>();
    public FraToolBar toolbar;
    /**
     * Set to null by every reload so that setupAdapter builds and attaches a fresh adapter for
     * whichever tab is selected.
     */
    public BaseRecyclerAdapter<InnerMyNoticeListBean.ItemsBean> allAdapter;
    public BaseRecyclerAdapter<InnerMyNoticeListBean.ItemsBean> saveAdapter;

    public TextView issueButton, saveButton;
    /**
     * Picks the status filter, the button colours, the adapter and the item layout.
     */
    public boolean isIssueTab = true;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_inner_notice_all_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        iconfont = Typeface.createFromAsset(this.getAssets(), "iconfont/iconfont.ttf");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextViewColor(this.getResources().getColor(R.color.common_color_white));
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setTitle("内部通知");
        //无数据
        noDataImage = findViewById(R.id.iv_no_data);
        noDataImage.setImageDrawable(this.getResources().getDrawable(R.mipmap.common_maintain_list_no_data));

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //recyclerview
        recyclerView = findViewById(R.id.rv_notice_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        //recyclerView的分割线
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans));
        recyclerView.addItemDecoration(divider);

        noDataLayout = findViewById(R.id.ll_notice_list_no_data);
        noDataText = findViewById(R.id.tv_notice_list_no_data);
        noDataText.setText("暂无数据");

        issueButton = findViewById(R.id.tv_issue_list_btn);
        saveButton = findViewById(R.id.tv_save_list_btn);

        // Nothing has loaded yet, so this first pass shows the empty-state panel and styles the
        // tabs until a response arrives.
        initViewData();
        setListener();
    }

    public final void initViewData() {
        // Checked after every response, errors included, so an empty or failed load always ends on
        // the empty-state panel.
        if (notices.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // Selected tab: colour 26 text on white; the other tab gets the reverse.
        if (isIssueTab) {
            issueButton.setTextColor(getResources().getColor(R.color.common_color_26));
            issueButton.setBackgroundColor(getResources().getColor(R.color.common_color_white));
            saveButton.setTextColor(getResources().getColor(R.color.common_color_white));
            saveButton.setBackgroundColor(getResources().getColor(R.color.common_color_26));
        } else {
            issueButton.setTextColor(getResources().getColor(R.color.common_color_white));
            issueButton.setBackgroundColor(getResources().getColor(R.color.common_color_26));
            saveButton.setTextColor(getResources().getColor(R.color.common_color_26));
            saveButton.setBackgroundColor(getResources().getColor(R.color.common_color_white));
        }
    }

    @Override
    public void onClick(View view) {
        // Both tab buttons share this listener, registered in setListener, and are told apart by
        // view id.
        if (view.getId() == R.id.tv_issue_list_btn) {
            isIssueTab = true;
            reloadList();
        } else if (view.getId() == R.id.tv_save_list_btn) {
            isIssueTab = false;
            reloadList();
        }
    }

    @Subscribe
    public void onEvent(WorkorderCommonAction action) {
        TextUtils.equals(action.getType(), "type_close_and_refresh");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen resumes, including on return from the detail screen, so
        // published and draft changes show up.
        reloadList();
    }

    public final void refreshData() {
        reloadList();
        // The refresh header closes right after the request is sent, not when data arrives; the
        // progress dialog from reloadList covers the wait.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    public final void setListener() {
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InnerNoticeAllListActivity.this.finish();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        issueButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * 删除内部通知
     *
     * @param baseBean
     */
    @Override
    public void showDeleteInnerNotice(Object baseBean) {
        ToastUtils.showNormalShortToast("草稿删除成功");
        // Delete is offered only on draft rows, so this reload runs with the drafts tab still
        // selected and the removed item drops out.
        reloadList();
    }

    /**
     * 获取内部通知
     *
     * @param bean
     */
    @Override
    public void showGetInnerNoticeListContent(InnerNoticeListBean bean) {

    }

    /**
     * 获取内部通知详情
     *
     * @param bean
     */
    @Override
    public void showGetInnerNoticeDetailContent(InnerNoticeDetailBean bean) {

    }

    /**
     * 获取我的内部通知内容
     *
     * @param bean
     */
    @Override
    public void showGetInnerMyNoticeListContent(InnerMyNoticeListBean bean) {
        // Closes the dialog opened in reloadList.
        DialogHelper.stopProgressMD();
        if (bean != null) {
            // The list was cleared when the request was sent, so it holds only this response; a
            // null bean leaves it empty and the empty-state panel shows.
            notices.addAll(bean.getItems());
        }

        initViewData();
        // Runs after initViewData, so the visibility toggle and the adapter both see the filled
        // list.
        setupAdapter();
    }

    @Override
    public void showError(ApiException exception) {
        DialogHelper.stopProgressMD();
        // The list is already cleared at this point, so an error always ends on the empty-state
        // panel.
        initViewData();
    }

    /**
     * 加载数据
     */
    public final void reloadList() {
        // Restyled at once so the selected tab shows before the response returns.
        if (isIssueTab) {
            issueButton.setTextColor(getResources().getColor(R.color.common_color_26));
            issueButton.setBackgroundColor(getResources().getColor(R.color.common_color_white));
            saveButton.setTextColor(getResources().getColor(R.color.common_color_white));
            saveButton.setBackgroundColor(getResources().getColor(R.color.common_color_26));
        } else {
            issueButton.setTextColor(getResources().getColor(R.color.common_color_white));
            issueButton.setBackgroundColor(getResources().getColor(R.color.common_color_26));
            saveButton.setTextColor(getResources().getColor(R.color.common_color_26));
            saveButton.setBackgroundColor(getResources().getColor(R.color.common_color_white));
        }

        DialogHelper.showProgressMD(this, "请稍等...");
        allAdapter = null;
        saveAdapter = null;
        // Cleared before the request, so items from the previously shown tab never mix with the
        // new ones.
        notices.clear();
        // The filter string carries PUBLISHED for the issue tab or CREATED for drafts; the other
        // arguments are passed through as strings.
        mPresenter.getInnerMyNoticeList("", "," + (isIssueTab ? "PUBLISHED" : "CREATED") + ",,,,,1-PUBLISH_TIME-DESC&",
                String.valueOf(0), String.valueOf(999));
    }

    /**
     * 设置adapter
     */
    public final void setupAdapter() {

        if (isIssueTab) {
            if (allAdapter == null) {
                allAdapter = new BaseRecyclerAdapter<InnerMyNoticeListBean.ItemsBean>(mContext, notices) {
                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.workorder_item_notice_issue_list;
                    }

                    @Override
                    public void bindData(RecyclerViewHolder holder, int position, InnerMyNoticeListBean.ItemsBean item) {
                        // The issue layout's icon and picture slots stay hidden; INVISIBLE keeps
                        // the icons' space while GONE drops it.
                        holder.getImageView(R.id.iv_notice_icon_top).setVisibility(View.INVISIBLE);
                        holder.getTextView(R.id.tv_notice_icon_top).setVisibility(View.INVISIBLE);
                        holder.getImageView(R.id.iv_notice_img).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_notice_des).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_notice_title).setText(item.getSubject());
                        // A blank publish time shows as empty text; otherwise it is parsed and
                        // reformatted with the yyyy-MM-dd HH:mm pattern.
                        holder.getTextView(R.id.tv_notice_date).setText(TextUtils.isEmpty(item.getPublishTime()) ? ""
                                : MyDateUtils.getDate2String(MyDateUtils.getString2Date1(item.getPublishTime()), "yyyy-MM-dd HH:mm"));
                        // The notice's view count is shown in the type field.
                        holder.getTextView(R.id.tv_notice_type).setText(String.valueOf(item.getViews()));
                        holder.getTextView(R.id.tv_notice_flag_noread).setVisibility(View.GONE);
                    }
                };
                recyclerView.setAdapter(allAdapter);
            } else {
                // notifyDataSetChanged is skipped only when the list is both scrolling and
                // computing a layout.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                    allAdapter.notifyDataSetChanged();
                }
            }

            // Set again on every setup, and it reads the clicked row by position from the shared
            // notices list, so the position must match the list's current order.
            allAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Without this permission the user gets a toast and stays on the list.
                    if (!SmartSdk.getInstance().getCommonService().checkPermission("PMS", "ANNOUNCE/DETAIL", "")) {
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }
                    Intent intent = new Intent(InnerNoticeAllListActivity.this, InnerNoticeDetailActivity.class);
                    intent.putExtra("enter", "enter_flag_issue_list");
                    intent.putExtra("noticeId", String.valueOf(notices.get(position).getId()));
                    InvokeStartActivityUtils.startActivity(InnerNoticeAllListActivity.this, intent, false);
                }
            });
        } else {
            if (saveAdapter == null) {
                // The draft rows wire their click handlers inside bindData, capturing the bound
                // item rather than a position.
                saveAdapter = new BaseRecyclerAdapter<InnerMyNoticeListBean.ItemsBean>(mContext, notices) {
                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.workorder_item_notice_save_list;
                    }

                    @Override
                    public void bindData(RecyclerViewHolder holder, int position, InnerMyNoticeListBean.ItemsBean item) {
                        holder.getImageView(R.id.iv_notice_icon_top).setVisibility(View.INVISIBLE);
                        holder.getTextView(R.id.tv_notice_icon_top).setVisibility(View.INVISIBLE);
                        holder.getImageView(R.id.iv_notice_img).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_notice_des).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_notice_title).setText(item.getSubject());
                        // Drafts show their creation time instead of a publish time, formatted the
                        // same way.
                        holder.getTextView(R.id.tv_notice_date).setText(TextUtils.isEmpty(item.getCreateTime()) ? ""
                                : MyDateUtils.getDate2String(MyDateUtils.getString2Date1(item.getCreateTime()), "yyyy-MM-dd HH:mm"));
                        holder.getTextView(R.id.tv_notice_flag_noread).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_item_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The result returns through showDeleteInnerNotice, which reloads
                                // the list.
                                mPresenter.deleteInnerNotice(String.valueOf(item.getId()));
                            }
                        });
                        holder.getView(R.id.ll_main_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!SmartSdk.getInstance().getCommonService().checkPermission("PMS", "ANNOUNCE/DETAIL", "")) {
                                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                                    return;
                                }
                                Intent intent = new Intent(InnerNoticeAllListActivity.this, InnerNoticeDetailActivity.class);
                                // This enter flag tells the detail screen that the notice was
                                // opened from the drafts list, not the published one.
                                intent.putExtra("enter", "enter_flag_save_list");
                                intent.putExtra("noticeId", String.valueOf(item.getId()));
                                InvokeStartActivityUtils.startActivity(InnerNoticeAllListActivity.this, intent, false);
                            }
                        });
                    }
                };
                recyclerView.setAdapter(saveAdapter);
            } else {
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                    saveAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the context.
        return this;
    }
}
