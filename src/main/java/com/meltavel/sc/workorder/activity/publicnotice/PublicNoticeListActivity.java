/*
 * Shows a paged list of published notices of one of two kinds, announcements or service publicity,
 * with the kind picked from a drop-down popup under the toolbar title. initView builds the views
 * and the two popup entries, wires the listeners, and asks the presenter for page 0. The presenter
 * answers through showGetPublicNoticeListContent, which appends rows to mNoticeList, builds or
 * notifies the list adapter, and switches between the list and the empty layout. Pull-to-refresh
 * and a kind switch both reset mPageNum to 0 and clear mNoticeList before requesting, while
 * load-more only advances the page. Tapping a row opens the detail screen with the notice id and
 * kind.
 */
package com.meltavel.sc.workorder.activity.publicnotice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.PublicNoticeDetailBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.PublicNoticeListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.workordercomponent.WorkorderCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.PublicNoticeModelIml;
import com.meltavel.sc.workorder.mvp.presenter.PublicNoticePresenterIml;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;

@BindEventBus
@Route(path = "/workorder/PublicNoticeListActivity")
public class PublicNoticeListActivity extends MvpBaseActivity<PublicNoticePresenterIml, PublicNoticeModelIml> implements WorkorderContract.PublicNoticeView, PopupWindowAdapter.OnBackClickListener, View.OnClickListener {

    public FraToolBar mToolBar;
    public TextView mTvTitle;
    public ImageView mIvTitle;
    public ImageView mIvNoData;
    public SmartRefreshLayout mRefreshLayout;
    public RecyclerView mRvNoticeList;
    public LinearLayout mLlNoDataNotice;
    public TextView mTvNoDataNotice;
    /**
     * Zero-based page index sent with each request. Refresh and a kind switch set it to 0, and
     * load-more adds one.
     */
    public int mPageNum;
    /**
     * Entries shown in the kind popup. initPopWindow appends to this list, so calling it a second
     * time would add duplicate entries.
     */
    public List<PopupWindowEntity> mPopupWindowEntityList = new ArrayList<>();
    public RecyclerView mRvContacts;
    public PopupWindowAdapter mPopupWindowAdapter;
    public PopupWindow popupWindow;
    /**
     * Adapter over mNoticeList. While it is null, the next refreshNoticeAdapter call builds a new
     * adapter and attaches it to the list.
     */
    public BaseRecyclerAdapter<PublicNoticeListRsp.ListDataBean> mNoticeAdapter;
    public TextView mTvIssueNotice;
    public String mAnnouncement = "ANNOUNCEMENT";
    public String mPublicity = "PUBLICITY";
    /**
     * Kind code sent with each request. It starts as the announcement code, matching the "公告"
     * title set at the end of initView.
     */
    public String mCurrentPopupWindowType = "ANNOUNCEMENT";
    /**
     * Rows gathered across every loaded page. The adapter is built over this same list instance,
     * so an addAll followed by a notify is enough to show new rows.
     */
    public List<PublicNoticeListRsp.ListDataBean> mNoticeList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_public_notice_list;
    }
    /**
     * Builds one popup entry per kind code, with the code as the id and a display label as the
     * name. Only the announcement code gets "公告"; any other code gets "服务公示".
     */
    public void initPopWindow(){
        List<String> mBackNames = new ArrayList<>();
        mBackNames.add(mAnnouncement);
        mBackNames.add(mPublicity);
        for (int i = 0;i<mBackNames.size();i++){
            PopupWindowEntity popupWindowEntity = new PopupWindowEntity();
            popupWindowEntity.setId(mBackNames.get(i));
            if (mBackNames.get(i).equals(mAnnouncement)){
                popupWindowEntity.setName("公告");
            }else {
                popupWindowEntity.setName("服务公示");
            }
            popupWindowEntity.setBoolean(false);
            mPopupWindowEntityList.add(popupWindowEntity);
        }
    }
    /**
     * Order matters here: the popup adapter must exist before setListener registers this activity
     * on it, and the refresh layout must exist before requestNoticeList finishes its animations.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        mToolBar = (FraToolBar) findViewById(R.id.toolbar);
        mTvTitle = mToolBar.getTitleTextView();
        mIvTitle = mToolBar.getTitleImageView();
        mToolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_white));
        mToolBar.setLeftIcon(R.drawable.back_black);
        mIvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setEnabled(true);
        mIvNoData = (ImageView) findViewById(R.id.iv_no_data);
        mIvNoData.setImageDrawable(getResources().getDrawable(R.mipmap.common_maintain_list_no_data));
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRvNoticeList = (RecyclerView) findViewById(R.id.rv_notice_list);
        mRvNoticeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvNoticeList.setHasFixedSize(true);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans));
        mRvNoticeList.addItemDecoration(itemDecoration);
        mLlNoDataNotice = (LinearLayout) findViewById(R.id.ll_notice_list_no_data);
        mTvNoDataNotice = (TextView) findViewById(R.id.tv_notice_list_no_data);
        mTvNoDataNotice.setText("暂无小区公告");
        mTvIssueNotice = (TextView) findViewById(R.id.tv_issue_notice);
        mTvIssueNotice.setVisibility(View.GONE);
        initPopWindow();
        // The popup content is inflated once, and every PopupWindow that showPopWindow creates
        // reuses this same RecyclerView.
        mRvContacts = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.workorder_layout_popupwindow, null);
        mPopupWindowAdapter = new PopupWindowAdapter(this,mPopupWindowEntityList);
        mRvContacts.setAdapter(mPopupWindowAdapter);
        mRvContacts.setLayoutManager(new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false));
        //初始化数据
        initViewData();
        setListener();
        //请求初始化数据
        requestNoticeList();
        mTvTitle.setText("公告");
    }

    /**
     * Called at startup, after each list response and after errors, so a failed or empty first
     * page leaves the empty layout showing.
     */
    public final void initViewData() {
        //无数据时显示空布局
        if (mNoticeList.size() == 0) {
            mLlNoDataNotice.setVisibility(View.VISIBLE);
            mRvNoticeList.setVisibility(View.GONE);
        } else {
            mLlNoDataNotice.setVisibility(View.GONE);
            mRvNoticeList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the tapped entry back to a kind by its display name: "公告" selects announcements and any
     * other name selects publicity. Paging is then reset the same way as a pull-to-refresh.
     */
    @Override
    public void onBackClick(PopupWindowEntity chargeCommunityEntity) {
        popupWindow.dismiss();
        mTvTitle.setText(chargeCommunityEntity.getName());
        if (chargeCommunityEntity.getName().equals("公告")){
            mCurrentPopupWindowType = mAnnouncement;
        }else {
            mCurrentPopupWindowType = mPublicity;
        }
        //清空数据
        mPageNum = 0;
        mNoticeList.clear();
        //加载数据
        requestNoticeList();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_issue_notice){
            Intent intent = new Intent(PublicNoticeListActivity.this, PublicNoticeCreateActivity.class);
            InvokeStartActivityUtils.startActivity(PublicNoticeListActivity.this, intent, false);
        }
    }

    @Subscribe
    public void onEvent(WorkorderCommonAction action) {
        TextUtils.equals(action.getType(), "type_close_and_refresh");
    }



    /**
     * Pull-to-refresh clears and reloads from page 0. Load-more asks for the next page, so after
     * pages 0 and 1 have loaded mPageNum is 1 and the next request asks for page 2.
     */
    public final void setListener() {
        mToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                mPageNum = 0;
                mNoticeList.clear();
                requestNoticeList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mPageNum++;
                requestNoticeList();
            }
        });

        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow turns up when the popup opens, and the dismiss listener in
                // showPopWindow turns it back down.
                mIvTitle.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_up));
                mPopupWindowAdapter.updateData(mPopupWindowEntityList , "0");
                showPopWindow(mTvTitle);
            }
        });
        // Taps on popup entries come back through onBackClick.
        mPopupWindowAdapter.setOnBackClickListener(this);
        mTvIssueNotice.setOnClickListener(this);


    }


    /**
     * Creates a new focusable PopupWindow on every open around the shared mRvContacts. It is kept
     * in popupWindow so onBackClick can dismiss it.
     */
    public final void showPopWindow(View v) {
        popupWindow = new PopupWindow(mRvContacts, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch reach the popup content as usual.
                return false;
            }
        });
        // A transparent background drawable lets a touch outside the window dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvTitle.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
            }
        });
        popupWindow.setAnimationStyle(R.style.topPopupWindow_anim_style);
        showAsDropDown(popupWindow, v, 0, 0);
    }

    /**
     * On API 24 and above, the height is set to the space between the anchor's visible bottom and
     * the screen bottom. For example, a screen 1920 px tall with the anchor bottom at 200 gives a
     * height of 1720. Below API 24, the WRAP_CONTENT height given at construction is kept.
     */
    public static void showAsDropDown(PopupWindow window, View v, int xOffset, int yOffset) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            v.getGlobalVisibleRect(visibleFrame);
            int height = v.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            window.setHeight(height);
            window.showAsDropDown(v, xOffset, yOffset);//弹窗偏移位置
        } else {
            window.showAsDropDown(v, xOffset, yOffset);//弹窗偏移位置
        }
    }



    /**
     * The refresh and load-more indicators are finished as soon as the request is sent, not when
     * the response arrives. The progress dialog is closed later by the response or error callback.
     */
    public final void requestNoticeList() {
        DialogHelper.stopProgressMD();
        DialogHelper.showProgressPayDil(this, "请稍等...");
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        // On the first page, clearing the adapter makes the next refreshNoticeAdapter call build a
        // new adapter over mNoticeList and attach it to the list; later pages notify the existing one.
        if (mPageNum == 0) {
            mNoticeAdapter = null;
        }
        // Requests pages of 20 items in the current kind, with status "PUBLISHED".
        mPresenter.getPublicNoticeList(mPageNum, 20, "", mCurrentPopupWindowType, "", "PUBLISHED", "", "");

    }

    /**
     * Builds and attaches the adapter when it is null, and otherwise notifies the existing one.
     * The item click listener is set again on every call.
     */
    public final void refreshNoticeAdapter() {
        if (mNoticeAdapter == null) {
            mNoticeAdapter = new BaseRecyclerAdapter<PublicNoticeListRsp.ListDataBean>(mContext, mNoticeList) {

                @Override
                public void bindData(RecyclerViewHolder holder, int position, PublicNoticeListRsp.ListDataBean item) {
                    // Non-top rows use INVISIBLE rather than GONE, so the badge space is kept and
                    // titles line up across rows.
                    if (item.isTop()) {
                        holder.getImageView(R.id.iv_notice_icon_top).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_notice_icon_top).setVisibility(View.VISIBLE);
                    } else {
                        holder.getImageView(R.id.iv_notice_icon_top).setVisibility(View.INVISIBLE);
                        holder.getTextView(R.id.tv_notice_icon_top).setVisibility(View.INVISIBLE);
                    }

                    holder.getTextView(R.id.tv_notice_title).setText(item.getTitle());

                    // An empty cover hides the image view. Otherwise Glide loads the cover
                    // center-cropped, showing white while it loads and if it fails.
                    if (TextUtils.isEmpty(item.getCover())) {
                        holder.getImageView(R.id.iv_notice_img).setVisibility(View.GONE);
                    } else {
                        holder.getImageView(R.id.iv_notice_img).setVisibility(View.VISIBLE);
                        Glide.with(PublicNoticeListActivity.this)
                                .load(item.getCover())
                                .centerCrop()
                                .placeholder(R.color.common_color_white)
                                .error(R.color.common_color_white)
                                .into(holder.getImageView(R.id.iv_notice_img));

                    }
                    // publishTime holds a number as text. It is parsed to a long and formatted as
                    // "yyyy-MM-dd HH:mm"; an empty value gives a blank date.
                    holder.getTextView(R.id.tv_notice_date).setText(TextUtils.isEmpty(item.getPublishTime()) ? "" : MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(item.getPublishTime())), "yyyy-MM-dd HH:mm"));
                    holder.getTextView(R.id.tv_notice_type).setText(item.getBulletinLabelName());
                    holder.getTextView(R.id.tv_notice_des).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_notice_flag_noread).setVisibility(View.GONE);
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.workorder_item_notice_list;
                }
            };
            mRvNoticeList.setAdapter(mNoticeAdapter);
        } else {
            // The notify is skipped only when the list is scrolling and computing layout at the
            // same time.
            if (mRvNoticeList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    || !mRvNoticeList.isComputingLayout()) {
                mNoticeAdapter.notifyDataSetChanged();
            }

        }

        mNoticeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(PublicNoticeListActivity.this, PublicNoticeDetailActivity.class);
                // The detail screen gets isAnnounce true only when the current kind is the
                // announcement code.
                if (mCurrentPopupWindowType.equals("ANNOUNCEMENT")){
                    intent.putExtra("isAnnounce", true);
                }else {
                    intent.putExtra("isAnnounce", false);
                }
                intent.putExtra("enter","enter_flag_issue_list");
                // position indexes mNoticeList directly, because the adapter was built over that
                // same list.
                intent.putExtra("noticeId", String.valueOf(mNoticeList.get(position).getId()));
                InvokeStartActivityUtils.startActivity(PublicNoticeListActivity.this, intent, false);
            }
        });
    }

    /**
     * A successful but empty page adds nothing and leaves the adapter alone. On page 0 the list
     * has already been cleared, so initViewData then shows the empty layout. An unsuccessful
     * response shows the server's error message in a toast, and a null response only updates the
     * empty state.
     */
    @Override
    public void showGetPublicNoticeListContent(PublicNoticeListRsp publicNoticeListRsp) {
        DialogHelper.stopProgressMD();
        if (publicNoticeListRsp != null&&publicNoticeListRsp.isSuccess()) {
            if (publicNoticeListRsp.getListData() != null && publicNoticeListRsp.getListData().size() > 0) {
                mNoticeList.addAll(publicNoticeListRsp.getListData());
                refreshNoticeAdapter();
            }
        }else if (publicNoticeListRsp != null&&!publicNoticeListRsp.isSuccess()){
            ToastUtils.showCenterToast(publicNoticeListRsp.getErrorMsg());
        }
        initViewData();
    }

    @Override
    public void showGetPublicNoticeDetailContent(PublicNoticeDetailBeanRsp publicNoticeDetailBeanRsp) {

    }

    @Override
    public void showGetVillageData(GroupTenantListRsp villageRsp) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showGetPublicNoticeView(ResponseBody public_notice_view) {

    }

    @Override
    public void showDeletePublicNotice(Object o) {

    }

    /**
     * Keeps the rows already loaded and only closes the dialog and re-checks which layout to show.
     */
    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        initViewData();
    }
}
