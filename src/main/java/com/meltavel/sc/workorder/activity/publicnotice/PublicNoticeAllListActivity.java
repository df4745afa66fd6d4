/*
 * Shows a list of announcement notices that switches between published entries and drafts, with
 * pull-to-refresh, a drop-down chooser under the title and swipe-to-delete on draft rows. Every
 * load goes through reloadList, which restyles the two tab buttons, shows a progress dialog, drops
 * both adapters, clears the shared noticeList and asks the presenter for the first page. The
 * presenter answers through showGetPublicNoticeListContent or showError; both close the dialog and
 * call initViewData to choose between the list and the empty-state layout. updateListView then
 * builds a new adapter for the active tab and hands noticeList to it.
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

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.alibaba.fastjson.JSON;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.PublicNoticeListBean;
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
import com.meltavel.sc.componentservice.view.SwipeItemLayout;
import com.meltavel.smart_sdk.SmartSdk;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;

/**
 * 公告全部单独页
 *
 */
@BindEventBus
public class PublicNoticeAllListActivity extends MvpBaseActivity<PublicNoticePresenterIml,PublicNoticeModelIml> implements WorkorderContract.PublicNoticeView, PopupWindowAdapter.OnBackClickListener,View.OnClickListener {

    public FraToolBar titleBar;
    public TextView titleText,noDataText;
    public ImageView titleImage,noDataImage;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView,popupRecyclerView;
    public LinearLayout noDataLayout;
    //全部的信息集合
    public List<PopupWindowEntity> popupEntities= new ArrayList<>();
    public PopupWindowAdapter popupAdapter;
    public String selectedId ;//选中小区的id
    public String selectedName; //选中小区的名字
    public PopupWindow popupWindow;
    public TextView issueButton,saveButton;

    //《1》公告列表
    public List<PublicNoticeListBean.ListDataBean> noticeList = new ArrayList<>();
    //已发布列表适配器
    public BaseRecyclerAdapter<PublicNoticeListBean.ListDataBean> issueAdapter;
    //草稿列表适配器
    public BaseRecyclerAdapter<PublicNoticeListBean.ListDataBean> saveAdapter;
    //是否是已发布列表
    public boolean issueSelected = true;//true代表“已发布列表中”

    /**
     * Layout resource holding the ids that initView looks up: toolbar, refreshLayout,
     * rv_notice_list, the two tab buttons and the no-data views.
     */
    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_public_notice_all_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //《1》java代码加载字体文件
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");

        //《2》初始化控件
        titleBar = findViewById(R.id.toolbar);
        // The title text and its arrow image act as the trigger for the drop-down chooser, so the
        // image is made visible and the text enabled; the click itself is wired in setListener.
        titleText = titleBar.getTitleTextView();
        titleImage = titleBar.getTitleImageView();
        titleBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_white));
        titleBar.setLeftIcon(R.drawable.back_black);
        titleImage.setVisibility(View.VISIBLE);
        titleText.setEnabled(true);

        noDataImage = findViewById(R.id.iv_no_data);
        noDataImage.setImageDrawable(getResources().getDrawable(R.mipmap.common_maintain_list_no_data));
        refreshLayout = findViewById(R.id.refreshLayout);
        // Header and footer are both installed, but only a refresh listener is registered;
        // refreshData ends both the refresh and the load-more state.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        //《3》公告列表
        recyclerView = findViewById(R.id.rv_notice_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setHasFixedSize(true);
        // 实现侧滑删除功能
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        // The divider drawable is used as a gap between rows rather than a drawn line.
        DividerItemDecoration decor = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        decor.setDrawable(ContextCompat.getDrawable(this,R.drawable.common_shape_recyclerview_decoration_trans));
        recyclerView.addItemDecoration(decor);

        //《4》暂无数据
        noDataLayout = findViewById(R.id.ll_notice_list_no_data);
        noDataText = findViewById(R.id.tv_notice_list_no_data);
        noDataText.setText("暂无数据");

        //《5》已发布和草稿按钮
        issueButton = findViewById(R.id.tv_issue_list_btn);
        saveButton = findViewById(R.id.tv_save_list_btn);

        // Runs before any request, so with noticeList still empty the no-data layout shows and the
        // published tab is styled as active until the first reply.
        initViewData();

        //《6》PopupWindow弹窗信息，存放小区名字
        popupRecyclerView= (RecyclerView) LayoutInflater.from(this).inflate(R.layout.workorder_layout_popupwindow,null);
        popupAdapter= new PopupWindowAdapter(this,popupEntities);
        popupRecyclerView.setAdapter(popupAdapter);
        popupRecyclerView.setLayoutManager( new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false));

        // Must come after popupAdapter is created, because setListener registers this activity as
        // that adapter's back-click listener.
        setListener();
        //获取公告列表数据
        getAreaListData();

    }


    /**
     * 获取服务端的数据，准备填充数据到view
     */
    public void getAreaListData() {
        // The whole load, including the progress dialog and clearing the list, is delegated to
        // reloadList.
        reloadList();
    }


    /**
     * Syncs the views with current state: an empty noticeList shows noDataLayout and hides the
     * list, otherwise the reverse. The active tab gets a white background with color 26 text and
     * the other tab the inverse. Called after every list reply or error so the empty state matches
     * the rows that arrived.
     */
    public final void initViewData() {
        if(noticeList.size()==0){
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        if(issueSelected){
            issueButton.setTextColor(getResources().getColor(R.color.common_color_26));
            issueButton.setBackgroundColor(getResources().getColor(R.color.common_color_white));
            saveButton.setTextColor(getResources().getColor(R.color.common_color_white));
            saveButton.setBackgroundColor(getResources().getColor(R.color.common_color_26));
        }else {
            issueButton.setTextColor(getResources().getColor(R.color.common_color_white));
            issueButton.setBackgroundColor(getResources().getColor(R.color.common_color_26));
            saveButton.setTextColor(getResources().getColor(R.color.common_color_26));
            saveButton.setBackgroundColor(getResources().getColor(R.color.common_color_white));
        }
    }

    /**
     * Called by PopupWindowAdapter when an entry is picked: closes the popup, shows the entry's
     * name as the title, stores its id and name, then reloads from the first page.
     */
    @Override
    public void onBackClick(PopupWindowEntity entity) {
        popupWindow.dismiss();
        titleText.setText(entity.getName());
        selectedId = entity.getId();
        selectedName = entity.getName();
        reloadList();
    }

    /**
     * Shared handler for both tab buttons registered in setListener. issueSelected is flipped
     * before reloadList, so the restyle and the status sent to the presenter follow the new tab;
     * tapping the already active tab still reloads.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_issue_list_btn){
            issueSelected = true;
            reloadList();
        }else if(v.getId() == R.id.tv_save_list_btn){
            issueSelected = false;
            reloadList();
        }
    }

    @Subscribe
    public void onEvent(WorkorderCommonAction action) {
        // The list request does not depend on the picked entry, so the event always reloads.
        if (TextUtils.equals(action.getType(), "type_close_and_refresh")) {
            reloadList();
        }
    }


    /**
     * 刷新所有数据
     */
    public final void refreshData() {
        // reloadList only sends the request, so the pull header and footer are finished right
        // away, before the reply arrives; the progress dialog covers the wait.
        reloadList();

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * Wires the back arrow, pull-to-refresh, the title drop-down, the popup's pick callback and
     * both tab buttons; the tab buttons share onClick.
     */
    public final void setListener() {
        titleBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }

        });

        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow points up while the popup is open; the dismiss listener in
                // showPopupWindow turns it back down.
                titleImage.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_up));
                // Rebinds popupEntities into the popup adapter before every show, so the chooser
                // reflects the list's current contents.
                popupAdapter.updateData(popupEntities, "0");
                showPopupWindow(titleText);
            }
        });

        popupAdapter.setOnBackClickListener(this);
        issueButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

    }

    /**
     * A new focusable PopupWindow (last constructor argument true) is built on each tap and
     * replaces the popupWindow field that onBackClick dismisses; it spans the full width around
     * the shared popupRecyclerView.
     */
    public final void showPopupWindow(final View v) {
        popupWindow = new PopupWindow(popupRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Returning false lets every touch continue to the popup's normal handling instead of
        // being consumed here.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A fully transparent background (alpha 0) is given so the popup has a background drawable
        // without drawing anything visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                titleImage.setImageDrawable(getResources().getDrawable(R.drawable.app_ico_xiala_down));
            }
        });

        popupWindow.setAnimationStyle(R.style.topPopupWindow_anim_style);
        showAsDropDown(popupWindow, v, 0, 0);
    }

    /**
     * On API 24 (N) and above the popup height is set to the space from the anchor's visible
     * bottom edge to the bottom of the display. Example: a display 1920px tall with the anchor's
     * visible rect ending at y=240 gives a height of 1680px, so the list can fill the whole area
     * below the title. Below N the popup keeps the WRAP_CONTENT height passed to its constructor.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }


    /**
     * Starts a fresh load from the first page. It restyles the tabs with the same rules as
     * initViewData, shows the progress dialog, nulls both adapters so updateListView will create
     * and attach a new one, empties noticeList and sends the request. The request asks for page 0
     * with 20 rows and category ANNOUNCEMENT, with status PUBLISHED for the published tab or
     * CREATED for drafts; the remaining arguments are sent as empty strings.
     */
    public final void reloadList(){
        if(issueSelected){
            issueButton.setTextColor(getResources().getColor(R.color.common_color_26));
            issueButton.setBackgroundColor(getResources().getColor(R.color.common_color_white));
            saveButton.setTextColor(getResources().getColor(R.color.common_color_white));
            saveButton.setBackgroundColor(getResources().getColor(R.color.common_color_26));
        }else {
            issueButton.setTextColor(getResources().getColor(R.color.common_color_white));
            issueButton.setBackgroundColor(getResources().getColor(R.color.common_color_26));
            saveButton.setTextColor(getResources().getColor(R.color.common_color_26));
            saveButton.setBackgroundColor(getResources().getColor(R.color.common_color_white));
        }
        // The dialog is closed in showGetPublicNoticeListContent or showError, whichever the
        // presenter calls.
        DialogHelper.showProgressMD(this, "请稍等...");

        //从最开始加载
        if(issueAdapter!=null){
            issueAdapter=null;
        }
        if(saveAdapter!=null){
            saveAdapter=null;
        }
        //清空原来信息集合
        noticeList.clear();
        //pageNum
        mPresenter.getPublicNoticeList(0
                ,20
                ,""
                , "ANNOUNCEMENT"
                ,""
                , issueSelected ? "PUBLISHED" : "CREATED"
                ,""
                ,""
        );
    }

    //========================= PublicNoticeView 接口 ===================================

    @Override
    public void showGetVillageData(GroupTenantListRsp entity) {

    }

    /**
     * Only a non-null, successful reply adds rows; a failed reply shows its error message as a
     * centred toast, and a null reply just closes the dialog. Since reloadList emptied noticeList,
     * rows land in an empty list. initViewData runs in every case, so an empty or failed load ends
     * on the no-data layout.
     */
    @Override
    public void showGetPublicNoticeListContent(PublicNoticeListRsp entity) {
        DialogHelper.stopProgressMD();
        if(null!=entity){
            if(entity.isSuccess()){
                // The reply's rows carry the list bean's fields under the same names.
                if (entity.getListData() != null) {
                    // The rows are converted by writing them to JSON text with fastjson and
                    // parsing that text back as ListDataBean objects, so fields are matched by
                    // name.
                    noticeList.addAll(JSON.parseArray(JSON.toJSONString(entity.getListData()), PublicNoticeListBean.ListDataBean.class));
                }
                // Runs even when the reply carries no rows, which attaches an adapter over the
                // empty list.
                updateListView();
            }else{
                ToastUtils.showCenterToast(entity.getErrorMsg());
            }
        }
        initViewData();
    }

    /**
     * Builds or refreshes the adapter for the active tab. reloadList always nulls both adapters
     * first, so a reply to reloadList takes the creation branch and sets the new adapter on
     * recyclerView; the notifyDataSetChanged branch runs only while an adapter for that tab still
     * exists. The published adapter's item click listener is set again on each call.
     */
    public final void updateListView(){
        if(issueSelected){
            if(issueAdapter==null){
                issueAdapter = new BaseRecyclerAdapter<PublicNoticeListBean.ListDataBean>(mContext, noticeList) {
                    @Override
                    public void bindData(RecyclerViewHolder holder,int position, final PublicNoticeListBean.ListDataBean bean) {
                        // A top flag of "YES" shows the pin icon and its label; otherwise they
                        // become INVISIBLE, which keeps their space in the row.
                        if(TextUtils.equals("YES",bean.getIsTop())){
                            holder.getImageView(R.id.iv_notice_icon_top).setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.tv_notice_icon_top).setVisibility(View.VISIBLE);
                        }else {
                            holder.getImageView(R.id.iv_notice_icon_top).setVisibility(View.INVISIBLE);
                            holder.getTextView(R.id.tv_notice_icon_top).setVisibility(View.INVISIBLE);
                        }
                        holder.getTextView(R.id.tv_notice_title).setText(bean.getTitle());
                        //图片
                        if(TextUtils.isEmpty(bean.getCover())){
                            // With no cover URL the image slot is GONE and the row collapses it;
                            // otherwise Glide loads the cover centre-cropped, with white shown
                            // while loading and on error.
                            holder.getImageView(R.id.iv_notice_img).setVisibility(View.GONE);
                        }else {
                            holder.getImageView(R.id.iv_notice_img).setVisibility(View.VISIBLE);
                            Glide.with(PublicNoticeAllListActivity.this).load(bean.getCover()).centerCrop()
                                    .placeholder(R.color.common_color_white).error(R.color.common_color_white)
                                    .into(holder.getImageView(R.id.iv_notice_img));
                        }
                        // Formats publishTime through MyDateUtils as year-month-day hours:minutes
                        // with a 24-hour clock; an empty time shows a blank label instead of being
                        // parsed.
                        holder.getTextView(R.id.tv_notice_date).setText(TextUtils.isEmpty(bean.getPublishTime())?"":MyDateUtils.getDate2String(MyDateUtils.getString2Date1(bean.getPublishTime()),"yyyy-MM-dd HH:mm"));
                        // The type slot shows the view count as text, so a count of 0 prints "0".
                        holder.getTextView(R.id.tv_notice_type).setText(String.valueOf(bean.getViews()));
                        holder.getTextView(R.id.tv_notice_des).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_notice_flag_noread).setVisibility(View.GONE);
                    }

                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.workorder_item_notice_issue_list;
                    }
                };
                recyclerView.setAdapter(issueAdapter);
            }else {
                //通知列表刷新
                if( recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()){
                    issueAdapter.notifyDataSetChanged();
                }
            }

            // Opening a published notice first checks the "PMS" / "NOTICE/DETAIL" permission;
            // without it a toast is shown and nothing opens. Otherwise the detail screen gets the
            // published-list enter flag and the id of the row at the clicked position in
            // noticeList.
            issueAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!SmartSdk.getInstance().getCommonService().checkPermission("PMS", "NOTICE/DETAIL","")) {
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }
                    Intent intent = new Intent(PublicNoticeAllListActivity.this,PublicNoticeDetailActivity.class);
                    intent.putExtra("enter","enter_flag_issue_list");
                    intent.putExtra("noticeId",String.valueOf(noticeList.get(position).getId()));
                    InvokeStartActivityUtils.startActivity(PublicNoticeAllListActivity.this,intent,false);
                }
            });

        }else {
            // Draft rows use their own layout, show the created time instead of the publish time,
            // and bind their click and delete handlers inside bindData rather than through
            // setOnItemClickListener.
            if(saveAdapter==null){
                saveAdapter = new BaseRecyclerAdapter<PublicNoticeListBean.ListDataBean>(mContext, noticeList) {
                    @Override
                    public void bindData(RecyclerViewHolder holder,int position, final PublicNoticeListBean.ListDataBean bean) {
                        holder.getTextView(R.id.tv_notice_title).setText(bean.getTitle());
                        //图片
                        if(TextUtils.isEmpty(bean.getCover())){
                            holder.getImageView(R.id.iv_notice_img).setVisibility(View.GONE);
                        }else {
                            holder.getImageView(R.id.iv_notice_img).setVisibility(View.VISIBLE);
                            Glide.with(PublicNoticeAllListActivity.this).load(bean.getCover()).centerCrop()
                                    .placeholder(R.color.common_color_white).error(R.color.common_color_white)
                                    .into(holder.getImageView(R.id.iv_notice_img));
                        }
                        holder.getTextView(R.id.tv_notice_date).setText(TextUtils.isEmpty(bean.getCreatedTime())?"":MyDateUtils.getDate2String(MyDateUtils.getString2Date1(bean.getCreatedTime()),"yyyy-MM-dd HH:mm"));
                        // Drafts show the fixed label "未发布" in the slot where published rows show
                        // their view count.
                        holder.getTextView(R.id.tv_notice_type).setText("未发布");
                        holder.getTextView(R.id.tv_notice_des).setVisibility(View.GONE);
                        // The delete button sits in the swipe menu enabled by the SwipeItemLayout
                        // touch listener from initView; it sends the bean's id as a string, and a
                        // successful reply arrives in showDeletePublicNotice.
                        holder.getTextView(R.id.tv_item_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.deletePublicNotice(""+bean.getId());
                            }
                        });

                        // Clicks on the row's main layout run the same permission check as
                        // published rows, then open the detail screen with the draft-list enter
                        // flag and this bean's id.
                        holder.getView(R.id.ll_main_layout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!SmartSdk.getInstance().getCommonService().checkPermission("PMS", "NOTICE/DETAIL","")) {
                                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                                    return;
                                }
                                Intent intent = new Intent(PublicNoticeAllListActivity.this,PublicNoticeDetailActivity.class);
                                intent.putExtra("enter","enter_flag_save_list");
                                intent.putExtra("noticeId",String.valueOf(bean.getId()));
                                InvokeStartActivityUtils.startActivity(PublicNoticeAllListActivity.this,intent,false);
                            }
                        });

                    }

                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.workorder_item_notice_save_list;
                    }
                };
                recyclerView.setAdapter(saveAdapter);
            }else {
                //通知列表刷新
                if( recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()){
                    saveAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * After a draft is deleted, a toast confirms it and the list reloads from the first page, so
     * the removed row disappears.
     */
    @Override
    public void showDeletePublicNotice(Object entity) {
        ToastUtils.showNormalShortToast("草稿删除成功");
        reloadList();
    }

    @Override
    public void showGetPublicNoticeView(ResponseBody responseBody) {

    }

    @Override
    public void showGetPublicNoticeDetailContent(PublicNoticeDetailBeanRsp entity) {

    }

    /**
     * Closes the progress dialog and re-syncs the empty state and tab styles. After a failed list
     * load noticeList is still empty from reloadList, so the no-data layout shows.
     */
    @Override
    public void showError(ApiException ex) {
        DialogHelper.stopProgressMD();
        initViewData();
    }

    /**
     * Supplies the activity itself as the view's Context.
     */
    @Override
    public Context getContext() {
        return PublicNoticeAllListActivity.this;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


}
