/*
 * Lists published notices of one cms type for the selected area in a paged, pull-to-refresh
 * RecyclerView. initUI reads cmsType from the arguments and the area from the hosting
 * PublicNoticeActivity, then binds views, refresh listeners and the adapter, and initData asks the
 * presenter for page 0. Each result lands in showGetPublicNoticeListContent, which appends to
 * noticeData, refreshes the adapter and toggles the empty view. Refresh and changeArea clear the
 * list and restart at page 0, while load-more steps pageIndex and stops once noticeData holds
 * totalCount items. A tap opens PublicNoticeDetailActivity for that notice.
 */
package com.meltavel.sc.workorder.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.PublicNoticeDetailBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.PublicNoticeListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.publicnotice.PublicNoticeActivity;
import com.meltavel.sc.workorder.activity.publicnotice.PublicNoticeDetailActivity;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.PublicNoticeModelIml;
import com.meltavel.sc.workorder.mvp.presenter.PublicNoticePresenterIml;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class PublicNoticeFragment extends MvpBaseFragment<PublicNoticePresenterIml, PublicNoticeModelIml> implements WorkorderContract.PublicNoticeView {


    public SmartRefreshLayout refreshLayout;
    public RecyclerView noticeList;
    /**
     * Zero-based page sent to the presenter; raised by load-more and lowered by one after a failed
     * request.
     */
    public int pageIndex = 0;
    public BaseRecyclerAdapter<PublicNoticeListRsp.ListDataBean> adapter;

    /**
     * Holds every page loaded since the last reset; adapter positions index into it.
     */
    public List<PublicNoticeListRsp.ListDataBean> noticeData = new ArrayList<>();
    public LinearLayout noDataLayout;
    public ImageView noDataImage;
    public TextView noDataText;
    /**
     * totalCount is the server total as a string, kept from the latest non-empty page and compared
     * with noticeData.size() to stop load-more.
     */
    public String areaId, totalCount;
    public String cmsType;//ANNOUNCEMENT-公告类型

    public void changeArea(String areaId) {
        this.areaId = areaId;
        // The no-more-data flag is reset so load-more works again after the previous area's list
        // had reached its end.
        refreshLayout.resetNoMoreData();
        pageIndex = 0;
        noticeData.clear();
        requestNotices();
    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_fragment_public_notice;
    }

    /**
     * Must run before initRefreshListeners and setupAdapter, which use refreshLayout and
     * noticeList.
     */
    public final void init(View v) {
        noDataImage = v.findViewById(R.id.iv_no_data);
        noDataImage.setImageDrawable(getResources().getDrawable(R.mipmap.common_maintain_list_no_data));
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshLayout);//刷新布局
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        noticeList = (RecyclerView) v.findViewById(R.id.rv_notice_list);
        noticeList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        noticeList.setHasFixedSize(true);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);  //设置分割线
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.common_shape_recyclerview_decoration_trans));
        noticeList.addItemDecoration(decoration);
        noDataLayout = (LinearLayout) v.findViewById(R.id.ll_notice_list_no_data);
        noDataText = (TextView) v.findViewById(R.id.tv_notice_list_no_data);
        noDataText.setText("暂无小区公告");
    }

    @Override
    public void initData() {
        //请求列表接口
        requestNotices();
    }

    @Override
    public void initUI(View v, @Nullable Bundle savedInstanceState) {
        // cmsType must be present in the arguments; the click handler compares it with
        // "ANNOUNCEMENT".
        cmsType = getArguments().getString("cmsType");
        // The cast requires the fragment to be hosted by PublicNoticeActivity, which supplies the
        // starting area.
        areaId = ((PublicNoticeActivity) getActivity()).getAreaId();

        init(v);
        initRefreshListeners();
        setupAdapter();
    }


    @Override
    public void showError(ApiException e) {
        // pageIndex is stepped back, so a later load-more asks for the failed page again.
        if (pageIndex >= 0) {
            // From page 0 this gives -1, and the next load-more's increment brings it back to 0.
            pageIndex--;
        }
        // The progress dialog opened in requestNotices is closed, and the empty layout shows if
        // nothing has loaded yet.
        DialogHelper.stopProgressMD();
        updateEmptyView();
    }


    @Override
    public void showGetVillageData(GroupTenantListRsp groupTenantListRsp) {

    }

    @Override
    public void showGetPublicNoticeView(ResponseBody responseBody) {

    }

    @Override
    public void showGetPublicNoticeListContent(PublicNoticeListRsp rsp) {
        DialogHelper.stopProgressMD();
        if (rsp != null) {
            if (rsp.isSuccess()) {
                // A null or empty page changes nothing, so totalCount and the adapter keep their
                // earlier state.
                if (rsp.getListData() != null && rsp.getListData().size() > 0) {
                    totalCount = rsp.getTotalCount();
                    // Pages are appended in arrival order; refresh and changeArea clear the list
                    // before asking for page 0.
                    noticeData.addAll(rsp.getListData());
                    //更新数据
                    setupAdapter();
                }
            } else {
                //失败了
                if (pageIndex >= 0) {
                    // After a failed page, pageIndex steps back, so the next load-more asks
                    // for the same page again.
                    pageIndex--;
                }
                ToastUtils.showCenterToast(rsp.getErrorMsg());
            }
        }
        // The empty-view check is posted to the UI thread and also runs when rsp is null.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateEmptyView();
            }
        });
    }


    @Override
    public void showDeletePublicNotice(Object o) {

    }

    @Override
    public void showGetPublicNoticeDetailContent(PublicNoticeDetailBeanRsp rsp) {

    }

    public final void requestNotices() {
        // Any open dialog is closed first so repeated requests do not stack dialogs.
        DialogHelper.stopProgressMD();
        DialogHelper.showProgressPayDil(getActivity(), "请稍等...");
        // The refresh header and load-more footer are stopped when the request is sent, not when
        // it returns.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // Asks for 20 items at pageIndex, passing "PUBLISHED", cmsType, areaId and the COMMUNITY
        // company type.
        mPresenter.getPublicNoticeList(pageIndex, 20, "", cmsType, "", "PUBLISHED", areaId, BeanEnum.CompanyType.COMMUNITY.getCompanyType());
    }

    /**
     * 更新空页面
     */
    public final void updateEmptyView() {
        noDataLayout.clearAnimation();
        noticeList.clearAnimation();
        // Exactly one of the list and the empty layout is visible after this.
        if (noticeData.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            noticeList.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            noticeList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化下拉刷新，加载更多的监听事件
     */
    public final void initRefreshListeners() {
        //下拉刷新和上拉加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
                // Pull-to-refresh does the same reset as changeArea, keeping the current area.
                refreshLayout.resetNoMoreData();
                pageIndex = 0;
                noticeData.clear();
                requestNotices();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // With totalCount "45", pages 0, 1 and 2 give 20 + 20 + 5 = 45 items, so the next
                // load-more only marks the end.
                if (totalCount != null && Integer.parseInt(totalCount) == noticeData.size()) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    // pageIndex is raised before the request; showError or a failed response
                    // lowers it again.
                    pageIndex++;
                    requestNotices();
                }
            }
        });
    }

    /**
     * 初始化数据适配器等
     */
    public final void setupAdapter() {
        // The first call, from initUI, creates the adapter over the still empty noticeData; later
        // calls after each loaded page only notify it.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<PublicNoticeListRsp.ListDataBean>(getActivity(), noticeData) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, PublicNoticeListRsp.ListDataBean itemData) {
                    // Pinned notices show the top icon and label; others use INVISIBLE so the row
                    // keeps its layout.
                    if (itemData.isTop()) {
                        //置顶
                        holder.getImageView(R.id.iv_notice_icon_top).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_notice_icon_top).setVisibility(View.VISIBLE);
                    } else {
                        holder.getImageView(R.id.iv_notice_icon_top).setVisibility(View.INVISIBLE);
                        holder.getTextView(R.id.tv_notice_icon_top).setVisibility(View.INVISIBLE);
                    }
                    holder.getTextView(R.id.tv_notice_title).setText(itemData.getTitle());
                    // Rows without a cover drop the image with GONE.
                    if (TextUtils.isEmpty(itemData.getCover())) {
                        holder.getImageView(R.id.iv_notice_img).setVisibility(View.GONE);
                    } else {
                        holder.getImageView(R.id.iv_notice_img).setVisibility(View.VISIBLE);
                        Glide.with(PublicNoticeFragment.this.getActivity()).load(itemData.getCover()).centerCrop().
                                placeholder(R.color.common_color_white).
                                error(R.color.common_color_white).
                                into(holder.getImageView(R.id.iv_notice_img));
                    }
                    // publishTime is a numeric string parsed as a long and shown as yyyy-MM-dd
                    // HH:mm; an empty value shows nothing.
                    holder.getTextView(R.id.tv_notice_date).setText(TextUtils.isEmpty(itemData.getPublishTime()) ? "" : MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(itemData.getPublishTime())), "yyyy-MM-dd HH:mm"));

                    holder.getTextView(R.id.tv_notice_type).setText(itemData.getBulletinLabelName());
                    holder.getTextView(R.id.tv_notice_des).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_notice_flag_noread).setVisibility(View.GONE);

                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.workorder_item_notice_list;
                }

            };
            noticeList.setAdapter(adapter);
        } else if (noticeList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                || !noticeList.isComputingLayout()) {
            //避免在滚动且计算布局时刷新
            adapter.notifyDataSetChanged();
        }
        // The listener is set again on every call; position is looked up in noticeData at click
        // time.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getActivity(), PublicNoticeDetailActivity.class);
                // isAnnounce is true only for the ANNOUNCEMENT type.
                if (cmsType.equals("ANNOUNCEMENT")) {
                    //公告
                    intent.putExtra("isAnnounce", true);
                } else {
                    intent.putExtra("isAnnounce", false);
                }
                intent.putExtra("enter", "enter_flag_issue_list");
                // The notice id is sent as a string alongside the fixed "enter" value.
                intent.putExtra("noticeId", String.valueOf(noticeData.get(position).getId()));

                InvokeStartActivityUtils.startActivity(getActivity(), intent, false);
            }
        });
    }

}
