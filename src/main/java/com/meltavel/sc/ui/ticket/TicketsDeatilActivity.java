/*
 * Shows one work ticket fetched from the server by its ticketId and lets staff act on it. The view
 * changes with the ticket state (NOTASSIGNED, ASSIGNED, PROCESSING, PROCESSED, DONE, CLOSED) and
 * with the user's permission codes. responseData parses the detail into workOrderEntity and
 * mTicketState, then fills the progress strip, the section tabs, the bottom action bar and the
 * read-only flow sections. While scrolling, onScrollChanged and scrollViewAlpha update the tab
 * highlight, the bottom bar and the title bar fade. Sliding the seekbar to its end runs a chain of
 * calls: upload the picked photos, then the signature, then post the operation, then reload the
 * detail. Picked media sit in static BitmapUtils lists, which the exit paths clear.
 */
package com.meltavel.sc.ui.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meltavel.sc.R;
import com.meltavel.sc.api.ApiUrlServer;
import com.meltavel.sc.api.HttpController;
import com.meltavel.sc.base.BaseErrorActivity;
import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.entity.AvatarEntity;
import com.meltavel.sc.entity.CommentEntity;
import com.meltavel.sc.entity.FlowEntity;
import com.meltavel.sc.entity.ImageItem;
import com.meltavel.sc.entity.ResourcesEntity;
import com.meltavel.sc.entity.SignatureEntity;
import com.meltavel.sc.entity.TicketProgressEntity;
import com.meltavel.sc.entity.WorkOrderEntity;
import com.meltavel.sc.manager.action.WorderOrderAction;
import com.meltavel.sc.ui.ticket.adapter.ImagePagerAdapter;
import com.meltavel.sc.ui.ticket.adapter.TicketDealWithAdapter;
import com.meltavel.sc.ui.ticket.adapter.TicketProgressAdapter;
import com.meltavel.sc.ui.ticket.adapter.UploadPhotoAdapter;
import com.meltavel.sc.ui.ticket.create.CreateTicketAdapter;
import com.meltavel.sc.ui.ticket.video.TicketDetailImageActivity;
import com.meltavel.sc.ui.ticket.videoimage.VideoImageActivity;
import com.meltavel.sc.utils.BitmapUtils;
import com.meltavel.sc.utils.FileUtils;
import com.meltavel.sc.baselibrary.utils.MyScrollView;
import com.meltavel.sc.componentservice.view.StarBarView;
import com.dralavel.library.banner.BannerPagerView;
import com.dralavel.library.banner.OnItemClickListener;
import com.dralavel.library.base.loadMoreRecycler.LoadMoreAdapter;
import com.dralavel.library.manager.GsonManager;
import com.meltavel.sc.componentservice.utils.YcLogUtil;
import com.dralavel.library.widget.CropCircleTransformation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 处理工单的详情
 */
@ContentView(R.layout.activity_tickets_detail)
public class TicketsDeatilActivity extends BaseErrorActivity implements MyScrollView.ScrollViewListener,
        CreateTicketAdapter.ImageClickCallBack, UploadPhotoAdapter.onAddPicClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, OnItemClickListener, SeekBar.OnSeekBarChangeListener {
    @ViewInject(R.id.iv_return_back)
    private RelativeLayout iv_return_back;
    @ViewInject(R.id.iv_right_menu)
    private RelativeLayout iv_right_menu;
    @ViewInject(R.id.tv_myScrollView)
    private MyScrollView tv_myScrollView;
    @ViewInject(R.id.tv_BannerPagerView)
    private BannerPagerView tv_BannerPagerView;
    @ViewInject(R.id.tab_layout)
    private LinearLayout tab_layout;
    @ViewInject(R.id.rl_titlebar)
    private RelativeLayout rl_titlebar;
    @ViewInject(R.id.iv_headView)
    private ImageView iv_headView;
    @ViewInject(R.id.rl_titleLayout)
    private RelativeLayout rl_titleLayout;
    @ViewInject(R.id.tv_headTitle)
    private TextView tv_headTitle;
    @ViewInject(R.id.tv_nullView)
    private View tv_nullView;
    @ViewInject(R.id.v_titleBar_line)
    private View v_titleBar_line;

    /**
     * The four tab containers scroll to their sections when tapped. The matching iv_ indicator and
     * tv_ label show which section is current; onScrollChanged keeps them in step with the scroll
     * position.
     */
    @ViewInject(R.id.ll_ticket_tab)
    private LinearLayout ll_ticket_tab;
    @ViewInject(R.id.ll_dealWith_tab)
    private LinearLayout ll_dealWith_tab;
    @ViewInject(R.id.ll_overInfo_tab)
    private LinearLayout ll_overInfo_tab;
    @ViewInject(R.id.ll_comment_tab)
    private LinearLayout ll_comment_tab;

    /**
     * A VISIBLE indicator marks the tab whose section is under the title bar. ticketEnabled,
     * dealWithEnable, overInfoEnabled, commentEnabled and TabCommentColor switch it between
     * VISIBLE and INVISIBLE, so the tab row keeps its width.
     */
    @ViewInject(R.id.iv_ticket_tab)
    private ImageView iv_ticket_tab;

    @ViewInject(R.id.iv_dealWith_tab)
    private ImageView iv_dealWith_tab;

    @ViewInject(R.id.iv_overInfo_tab)
    private ImageView iv_overInfo_tab;

    @ViewInject(R.id.iv_comment_tab)
    private ImageView iv_comment_tab;

    @ViewInject(R.id.tv_ticket_tab)
    private TextView tv_ticket_tab;

    @ViewInject(R.id.tv_dealWith_tab)
    private TextView tv_dealWith_tab;

    @ViewInject(R.id.tv_overInfo_tab)
    private TextView tv_overInfo_tab;

    @ViewInject(R.id.tv_comment_tab)
    private TextView tv_comment_tab;

    /**
     * Both titles are renamed for closed tickets: the over-info title when the flow reached
     * PROCESSING, the deal-with title otherwise.
     */
    @ViewInject(R.id.tv_DealWithTitle)
    private TextView tv_DealWithTitle;
    @ViewInject(R.id.tv_OverInfoTitle)
    private TextView tv_OverInfoTitle;

    @ViewInject(R.id.tv_ticket_classify_name)
    private TextView tv_ticket_classify_name;

    @ViewInject(R.id.tv_orderState)
    private TextView tv_orderState;//工单优先级

    @ViewInject(R.id.tv_area)
    private TextView tv_area;//工单位置

    @ViewInject(R.id.tv_ticketNum)
    private TextView tv_ticketNum;//工单编号

    @ViewInject(R.id.tv_ticket_content)
    private TextView tv_ticket_content;//工单详情

    @ViewInject(R.id.tv_sign)
    private TextView tv_sign;//签字

    @ViewInject(R.id.tv_sign_bg)
    private TextView tv_sign_bg;//签字

    /**
     * Holds the four-cell progress strip that responseData rebuilds into mProgressList for each
     * state.
     */
    @ViewInject(R.id.progress_recyclerView)
    private RecyclerView progress_recyclerView;

    @ViewInject(R.id.rl_dealWithUserInfo)
    private RelativeLayout rl_dealWithUserInfo;

    @ViewInject(R.id.ll_tv_DealWithTitle)
    private LinearLayout ll_tv_DealWithTitle;
    @ViewInject(R.id.tv_owerName)
    private TextView tv_owerName;

    @ViewInject(R.id.report_userLine)
    private View report_userLine;

    @ViewInject(R.id.rr_reportUser)
    private RelativeLayout rr_reportUser;

    @ViewInject(R.id.v_reportSmallLine)
    private View v_reportSmallLine;

    //工单创建时间
    @ViewInject(R.id.tv_createTime)
    private TextView tv_createTime;

    @ViewInject(R.id.rl_book_time)
    private RelativeLayout rl_book_time;
    //工单预约时间
    @ViewInject(R.id.tv_bookTime)
    private TextView tv_bookTime;

    /**
     * Tapping the signature frame opens SignatureActivity for a result; flowProcessedData turns it
     * off when it only shows a stored signature.
     */
    @ViewInject(R.id.fl_report)
    private FrameLayout fl_report;

    @ViewInject(R.id.overInfo_recycleView)
    private RecyclerView overInfo_recycleView;// 图片

    @ViewInject(R.id.dealWith_recycleView)
    private RecyclerView dealWith_recycleView;// 图片

    @ViewInject(R.id.iv_signature)
    private ImageView iv_signature;   //签名

    @ViewInject(R.id.et_OverInfo_content)
    private EditText et_OverInfo_content;//处理信息

    @ViewInject(R.id.et_dealWith_content)
    private EditText et_dealWith_content;//处理信息

    /**
     * Slide-to-confirm control. onProgressChanged treats a progress within 10 of the maximum as a
     * confirmed slide and starts slideOver.
     */
    @ViewInject(R.id.tv_seekbar)
    private SeekBar tv_seekbar;

    @ViewInject(R.id.iv_avatar)
    private ImageView iv_avatar;//处理人头像
    @ViewInject(R.id.tv_dealwith_phone)
    private TextView tv_dealwith_phone;//处理人姓名和电话

    @ViewInject(R.id.relativeLayout_view)
    private RelativeLayout relativeLayout_view;

    @ViewInject(R.id.iv_comment_avatar)
    private ImageView iv_comment_avatar;
    @ViewInject(R.id.tv_comment_name)
    private TextView tv_comment_name;
    @ViewInject(R.id.tv_comment_phone)
    private TextView tv_comment_phone;
    @ViewInject(R.id.name_phone_re)
    private RelativeLayout name_phone_re;
    @ViewInject(R.id.tv_comment_content)
    private TextView tv_comment_content;
    @ViewInject(R.id.tv_comment_tag)
    private TextView tv_comment_tag;
    @ViewInject(R.id.tv_StarBarView)
    private StarBarView tv_StarBarView;

    @ViewInject(R.id.ll_over_info)
    private LinearLayout ll_over_info;

    @ViewInject(R.id.ll_comment)
    private LinearLayout ll_comment;

    /**
     * The bottom area switches among three bars: ll_allocation with the single btn_ticket_allot
     * and the tv_allocation caption, ll_ticket_dealWith with two buttons, and btn_slide_deal with
     * the seekbar. Each state branch below shows one of them and hides the other two.
     */
    @ViewInject(R.id.ll_allocation)
    private LinearLayout ll_allocation;

    @ViewInject(R.id.tv_allocation)
    private TextView tv_allocation;

    /**
     * The button's text also acts as its mode. onViewClick compares the trimmed text with the
     * labels set by responseData, AssignedTicketState and ProcessingTicketState, so a label
     * changed in one place must be changed in the other as well.
     */
    @ViewInject(R.id.btn_ticket_allot)
    private Button btn_ticket_allot;//底部就一个按钮，处理工单，派单，关闭工单的时候显示
    @ViewInject(R.id.btn_slide_deal)
    private RelativeLayout btn_slide_deal;
    @ViewInject(R.id.btn_white_dealwith)
    private Button btn_white_dealwith;
    @ViewInject(R.id.btn_blue_dealwith)
    private Button btn_blue_dealwith;
    @ViewInject(R.id.ll_ticket_dealWith)
    private LinearLayout ll_ticket_dealWith;

    @ViewInject(R.id.ic_phone)
    private ImageView ic_phone;
    @ViewInject(R.id.tv_look_more_progress)
    private TextView tv_look_more_progress;

    @ViewInject(R.id.tv_progress_hint)
    private TextView tv_progress_hint;

    /**
     * Root of the popup menu layout. Its click arrives in onViewClick as ll_mMenu and starts the
     * close-ticket flow.
     */
    private LinearLayout mBtn_menu;

    /**
     * 弹窗布局
     */
    View mMenuView;

    /**
     * Banner height in pixels, measured in onGlobalLayout; it is 0 when the ticket has no media.
     * scrollViewAlpha divides the scroll offset by it to get the title bar opacity.
     */
    private float height;

    /**
     * 上传图片成功返回的地址
     */
    private ArrayList<ResourcesEntity> uploadImageList = new ArrayList<>();
    /**
     * Filled from the uploadSignImage response with one SignatureEntity per returned url;
     * dealWithSubmit sends only the first entry.
     */
    private ArrayList<SignatureEntity> uploadSignList = new ArrayList<SignatureEntity>();

    /**
     * 进度集合
     */
    ArrayList<TicketProgressEntity> mProgressList = new ArrayList<>();

    /**
     * 流程集合
     */
    private ArrayList<FlowEntity> mList = new ArrayList<>();

    /**
     * Starts true, so an onGlobalLayout that runs before the detail arrives measures the banner
     * height. responseData sets it from the resource count, and it chooses between the fading and
     * the fixed title bar.
     */
    private boolean isHaveImage = true;
    /**
     * *   NOTASSIGNED 未分配
     * *   ASSIGNED 已分配
     * *   PROCESSING 处理中
     * *   PROCESSED 已完成
     * *   DONE 已评价
     * *   CLOSED 已关闭
     */

    private String mTicketState = "NOTASSIGNED";

    /**
     * Starts empty, so every contains check fails until initViewData fills it with the user's
     * permission codes. The codes read here are ASSIGN_TICKET_DETAIL, FORWARD_TICKET,
     * PROCESS_TICKET_DETAIL and MORE_OPERATION_DETAIL. Arrays.asList gives a fixed-size list, and
     * the code only reads it.
     */
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Read-only adapter for the images of the closing step. flowProcessedData and the CLOSED
     * branch build a new one each time and attach it to overInfo_recycleView in place of the
     * editable adapter.
     */
    private TicketDealWithAdapter mOverInfoShowAdapter;
    /**
     * Read-only adapter for the images of the processing step. Each flowProcessingData call builds
     * a new one, so the last flow entry passed in decides what dealWith_recycleView shows.
     */
    private TicketDealWithAdapter mDealWithShowAdapter;
    /**
     * Editable picker adapter over mDealWithList, bound to both image rows in initListener. Its
     * add-picture callback opens the picker, and onRestart reloads it from BitmapUtils.pathList.
     */
    private CreateTicketAdapter dealWithAdapter;
    //工单详情实体类
    WorkOrderEntity workOrderEntity;

    /**
     * Built anew each time the right menu is tapped; the ll_mMenu handler dismisses it, and that
     * menu can only be reached through this popup.
     */
    CustomPopWindow popWindow;
    TicketProgressAdapter progressAdapter;

    ImagePagerAdapter resourceAdapter;
    /**
     * Sets up the views, loads permissions and registers for events. The layout managers must be
     * in place before adapters are attached, and the registration here is undone in onDestroy.
     */
    @Override
    public void initViewData() {

        // The popup view is inflated before initListener runs because initListener sets a click
        // listener on mBtn_menu; in the other order that call would hit null.
        mMenuView = View.inflate(this, R.layout.pop_layout1, null);
        mBtn_menu = (LinearLayout) mMenuView.findViewById(R.id.ll_mMenu);
        // Four spans fit the four entries that every progress list built in responseData pads to,
        // so the strip stays on one row.
        progress_recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        dealWith_recycleView.setLayoutManager(linearLayoutManager);
        overInfo_recycleView.setLayoutManager(linearLayoutManager2);

        setNeedBackGesture(false);
        initListener();

        // Permissions load only for a logged-in user with a permission entity. Otherwise the list
        // stays empty, and for example a NOTASSIGNED ticket then shows the disabled button. The
        // codes come from the user info's permission array, not from the entity the check reads.
        if (LoginManager.getInstance().isLogin() && LoginManager.getInstance().getUserPermissionEntity() != null) {
            mPermissionList = Arrays.asList(LoginManager.getInstance().getUserInfoOld().userPermissionArray);
            for (int i = 0; i < mPermissionList.size(); i++) {
                YcLogUtil.e("剩下的权限：" + mPermissionList.get(i));
            }
        }
        // Waits for layout so the banner has a real height. onGlobalLayout then records it and
        // attaches the scroll listener.
        ViewTreeObserver vto = tv_BannerPagerView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(this);
        btn_white_dealwith.setBackgroundColor(Color.WHITE);
        // Subscribes the activity for WorderOrderAction events handled in onEvent; onDestroy
        // unregisters it.
        DataTransmissionProvider.getInstance().register(this);
    }

    /**
     * Wires every clickable view to the activity, whose onViewClick switches on the view id, and
     * creates the progress and editable image adapters.
     */
    private void initListener() {
        // Must come before the CreateTicketAdapter constructor below, which is handed this list.
        mDealWithList = new ArrayList<>();
        iv_return_back.setOnClickListener(this);
        iv_headView.setOnClickListener(this);
        ll_ticket_tab.setOnClickListener(this);
        ll_dealWith_tab.setOnClickListener(this);
        ll_overInfo_tab.setOnClickListener(this);
        ll_comment_tab.setOnClickListener(this);
        fl_report.setOnClickListener(this);
        iv_right_menu.setOnClickListener(this);
        tv_seekbar.setOnSeekBarChangeListener(this);
        ic_phone.setOnClickListener(this);
        tv_look_more_progress.setOnClickListener(this);
        btn_blue_dealwith.setOnClickListener(this);
        btn_white_dealwith.setOnClickListener(this);
        btn_ticket_allot.setOnClickListener(this);

        // Created with no data; responseData fills it through setData once the detail arrives.
        progressAdapter = new TicketProgressAdapter(this);
        progress_recyclerView.setAdapter(progressAdapter);
        progressAdapter.notifyDataSetChanged();

        // One adapter instance backs both image rows, so a picture added in either row appears in
        // both until a read-only adapter replaces it.
        dealWithAdapter = new CreateTicketAdapter(this, this, mDealWithList);
        dealWith_recycleView.setAdapter(dealWithAdapter);
        overInfo_recycleView.setAdapter(dealWithAdapter);
        dealWithAdapter.setmOnAddPicClickListener(this);
        mBtn_menu.setOnClickListener(this);

    }


    /**
     * Handles all taps. Most cases need workOrderEntity, which responseData fills, so they assume
     * the detail has already loaded.
     */
    @Override
    public void onViewClick(View v) {
        Intent intent;
        Intent menuIntent;
        switch (v.getId()) {
            // The static media lists are cleared before leaving so picked photos and videos do not
            // carry over to the next ticket screen.
            case R.id.iv_return_back:
                BitmapUtils.directorList.clear();
                BitmapUtils.pathList.clear();
                BitmapUtils.compssvideoList.clear();
                finish();
                break;
            case R.id.iv_headView:
                // Opens the media viewer with all ticket resources and no start position.
                Intent imageIntent = new Intent(this, VideoImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("VideoImageActivity", workOrderEntity.resources);
                imageIntent.putExtras(bundle);
                startActivity(imageIntent);
                break;
            case R.id.iv_right_menu:
                // Shows the menu 10 pixels below the right menu button. It is focusable and closes
                // on an outside touch.
                popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(mMenuView)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create()
                        .showAsDropDown(iv_right_menu, 0, 10);
                break;
            // The action depends on the button's current text. For example, with only
            // PROCESS_TICKET_DETAIL on a PROCESSING ticket, ProcessingTicketState sets the text to
            // "立即结单", so a tap scrolls to the closing section.
            case R.id.btn_ticket_allot://点击这个按钮也可以处理工单
                if (btn_ticket_allot.getText().toString().trim().equals("立即结单")) {
                    // The title bar height is subtracted so the section top ends just below the
                    // pinned title bar. For example, a section top of 1200 and a title height of
                    // 150 give a scroll of 1050.
                    tv_myScrollView.scrollTo(0, ll_over_info.getTop() - rl_titleLayout.getHeight());
                } else if (btn_ticket_allot.getText().toString().trim().equals("立即处理")) {
                    tv_myScrollView.smoothScrollTo(0, ll_tv_DealWithTitle.getTop() - rl_titleLayout.getHeight());

                } else if (btn_ticket_allot.getText().toString().trim().equals("立即派单")) {
                    // The extra state check stops the staff picker from opening when the label and
                    // the loaded state disagree.
                    if (mTicketState.equals("NOTASSIGNED")) {
                        Intent staffIntent = new Intent(this, SelectedStaffListActivity.class);
                        staffIntent.putExtra("ticketId", workOrderEntity.ticketId);
                        // The "staffType.key" extra tells SelectedStaffListActivity whether to
                        // assign (ASSIGN) or forward (FORWARD) the ticket identified by
                        // "ticketId".
                        staffIntent.putExtra("staffType.key", "ASSIGN");
                        startActivity(staffIntent);
                    }
                } else if (btn_ticket_allot.getText().toString().trim().equals("工单转派")) {
                    if (mTicketState.equals("ASSIGNED")) {
                        Intent staffIntent = new Intent(this, SelectedStaffListActivity.class);
                        staffIntent.putExtra("ticketId", workOrderEntity.ticketId);
                        staffIntent.putExtra("staffType.key", "FORWARD");
                        startActivity(staffIntent);
                    }
                }
                break;
            // The white button appears only in the two-button bar, which both AssignedTicketState
            // and ProcessingTicketState label as forward, so it always opens the staff picker in
            // FORWARD mode.
            case R.id.btn_white_dealwith:
                Intent staffIntent = new Intent(this, SelectedStaffListActivity.class);
                staffIntent.putExtra("ticketId", workOrderEntity.ticketId);
                staffIntent.putExtra("staffType.key", "FORWARD");
                startActivity(staffIntent);
                break;
            // Scrolls to the input section for the current state: the deal-with section for
            // ASSIGNED, the closing section for PROCESSING. Other states do nothing.
            case R.id.btn_blue_dealwith://处理工单，结单 operation:PROCESSING PROCESSED
                if (workOrderEntity.ticketState.equals("ASSIGNED")) {
                    tv_myScrollView.smoothScrollTo(0, ll_tv_DealWithTitle.getTop() - rl_titleLayout.getHeight());
                } else if (workOrderEntity.ticketState.equals("PROCESSING")) {
                    tv_myScrollView.smoothScrollTo(0, ll_over_info.getTop() - rl_titleLayout.getHeight());
                }
                break;
            // Tab taps only scroll; onScrollChanged then moves the highlight to match the new
            // position.
            case R.id.ll_ticket_tab:
                tv_myScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.ll_dealWith_tab:
                tv_myScrollView.smoothScrollTo(0, ll_tv_DealWithTitle.getTop() - rl_titleLayout.getHeight());
                break;
            case R.id.ll_overInfo_tab:
                tv_myScrollView.smoothScrollTo(0, ll_over_info.getTop() - rl_titleLayout.getHeight());
                break;
            case R.id.ll_comment_tab:
                tv_myScrollView.smoothScrollTo(0, ll_comment.getTop() - rl_titleLayout.getHeight());
                break;
            // Closing goes through CloseTicketActivity, so the picked media lists are cleared
            // first. A later close_ticket event finishes this screen in onEvent.
            case R.id.ll_mMenu: //关闭工单
                BitmapUtils.directorList.clear();
                BitmapUtils.pathList.clear();
                BitmapUtils.compssvideoList.clear();
                popWindow.dissmiss();
                menuIntent = new Intent(this, CloseTicketActivity.class);
                menuIntent.putExtra("ticketId", workOrderEntity.ticketId);
                startActivity(menuIntent);
                break;
            // ACTION_DIAL only opens the dialer with the number filled in, so the call needs no
            // phone permission. Nothing happens without a reporter phone.
            case R.id.ic_phone://打电话
                if (workOrderEntity != null && !TextUtils.isEmpty(workOrderEntity.submitUserPhone)) {
                    Intent intentPhone = new Intent();
                    intentPhone.setAction("android.intent.action.DIAL"); // 系统常量, Android系统内置
                    intentPhone.setData(Uri.parse("tel:" + workOrderEntity.submitUserPhone)); // 设置要拨打的电话号码
                    startActivity(intentPhone); // 常规操作, 打开dialer
                }
                break;
            case R.id.tv_look_more_progress://查看更多的进度
                Intent progressIntent = new Intent(this, TicketProgressActivity.class);
                progressIntent.putExtra("ticketId", workOrderEntity.ticketId);
                startActivity(progressIntent);
                break;
            // Request code 25 starts the signature pad; onActivityResult does not check the code
            // and treats any result with data as a signature.
            case R.id.fl_report://签名
                intent = new Intent(this, SignatureActivity.class);
                startActivityForResult(intent, 25);
                break;
        }
    }

    /**
     * Moves the highlight to the comment tab and greys the other three labels.
     */
    private void TabCommentColor() {
        iv_ticket_tab.setVisibility(View.INVISIBLE);
        tv_ticket_tab.setTextColor(getResources().getColor(R.color.gray_33));
        iv_dealWith_tab.setVisibility(View.INVISIBLE);
        tv_dealWith_tab.setTextColor(getResources().getColor(R.color.gray_33));
        iv_overInfo_tab.setVisibility(View.INVISIBLE);
        tv_overInfo_tab.setTextColor(getResources().getColor(R.color.gray_33));
        iv_comment_tab.setVisibility(View.VISIBLE);
        tv_comment_tab.setTextColor(getResources().getColor(R.color.blue));
    }

    /**
     * Both branches leave the tab clickable; the flag only switches the indicator and the label
     * colour between blue and grey.
     */
    private void ticketEnabled(boolean isEnable) {
        if (isEnable) {
            //信息Tab
            ll_ticket_tab.setEnabled(true);
            iv_ticket_tab.setVisibility(View.VISIBLE);
            tv_ticket_tab.setTextColor(getResources().getColor(R.color.blue));
        } else {
            ll_ticket_tab.setEnabled(true);
            iv_ticket_tab.setVisibility(View.INVISIBLE);
            tv_ticket_tab.setTextColor(getResources().getColor(R.color.gray_33));
        }
    }


    /**
     * Enabling shows the comment section with a dark label and leaves the indicator to the scroll
     * logic. Disabling hides the section, greys the label and stops taps.
     */
    private void commentEnabled(boolean isEnable) {
        if (isEnable) {
            //评价Tab
            ll_comment_tab.setEnabled(true);
            ll_comment.setVisibility(View.VISIBLE);
            tv_comment_tab.setTextColor(getResources().getColor(R.color.gray_33));
        } else {
            ll_comment_tab.setEnabled(false);
            ll_comment.setVisibility(View.GONE);
            iv_comment_tab.setVisibility(View.INVISIBLE);
            tv_comment_tab.setTextColor(getResources().getColor(R.color.gray_cc));
        }
    }

    /**
     * Same pattern as commentEnabled, applied to the closing section and its tab.
     */
    private void overInfoEnabled(boolean isEnable) {

        if (isEnable) {
            //关闭处理Tab

            ll_overInfo_tab.setEnabled(true);
            ll_over_info.setVisibility(View.VISIBLE);
            tv_overInfo_tab.setTextColor(getResources().getColor(R.color.gray_33));
        } else {
            ll_overInfo_tab.setEnabled(false);
            ll_over_info.setVisibility(View.GONE);
            iv_overInfo_tab.setVisibility(View.INVISIBLE);
            tv_overInfo_tab.setTextColor(getResources().getColor(R.color.gray_cc));
        }

    }

    /**
     * Same pattern as commentEnabled, applied to the processing section and its tab.
     */
    private void dealWithEnable(boolean isEnable) {
        if (isEnable) {
            //处理Tab
            ll_dealWith_tab.setEnabled(true);
            ll_tv_DealWithTitle.setVisibility(View.VISIBLE);
            tv_dealWith_tab.setTextColor(getResources().getColor(R.color.gray_33));
        } else {
            ll_dealWith_tab.setEnabled(false);
            ll_tv_DealWithTitle.setVisibility(View.GONE);
            iv_dealWith_tab.setVisibility(View.INVISIBLE);
            tv_dealWith_tab.setTextColor(getResources().getColor(R.color.gray_cc));
        }
    }

    /**
     * Fetches the detail only when the launch intent carries a non-empty "ticketId", as
     * createIntent puts it. The reply comes back under the key getTicketDetail, and the what
     * argument is not used.
     */
    @Override
    public void sendRequest(int what) {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("ticketId"))) {
            getLoadingDialog().setMessage("正在加载,请稍后...");
            new HttpController().doGet("getTicketDetail", ApiUrlServer
                    .getTicketDetailApi(getIntent().getStringExtra("ticketId")), new HashMap<>(), "component_common", this);
        }
    }

    /**
     * Stops slideOver from running again while the seekbar stays past its threshold. It is set in
     * onProgressChanged and cleared on a detail reload, after a photo upload, and on a failed
     * PROCESSING post.
     */
    private boolean isFirst = false;

    /**
     * Routes server replies by request key and runs the submit chain: uploadImage, then optionally
     * uploadSignImage, then PROCESSING, then getTicketDetail.
     */
    @Override
    public void responseData(String result, String method) {
        LogUtil.e("工单详情:" + result);
        disMissLoadDialog();
        switch (method) {
            // Each detail load tells other screens through a done_work_order_detail action with an
            // empty entity, and clears the picked photos, because a reload follows a successful
            // submit.
            case "getTicketDetail":
                isFirst = false;
                DataTransmissionProvider.getInstance().sendMessage(new WorderOrderAction("done_work_order_detail", new com.meltavel.sc.basenetworkframe.bean.app.WorkOrderEntity()));
                BitmapUtils.pathList.clear();
                tab_layout.setVisibility(View.VISIBLE);
                responseData(result);
                break;
            // A successful post is not parsed. The detail is fetched again, and that reply
            // rebuilds the screen in the new state.
            case "PROCESSING":
                new HttpController().doGet("getTicketDetail", ApiUrlServer
                        .getTicketDetailApi(workOrderEntity.ticketId), new HashMap<>(), "component_common", this);
                break;
            // The upload reply is parsed as an AvatarEntity whose data list replaces
            // uploadImageList. Next step by state: ASSIGNED submits processing; PROCESSING uploads
            // the signature first if one was saved, otherwise submits the close. Any other state
            // stops here.
            case "uploadImage":
                isFirst = false;
                JsonObject jsonObject = GsonManager.getJsonObject(result);
                Type type = new TypeToken<AvatarEntity>() {
                }.getType();
                AvatarEntity list = GsonManager.getGson().fromJson(jsonObject, type);
                // clear() empties the old list object, then the field is pointed at the list from
                // the reply.
                if (uploadImageList.size() > 0) {
                    uploadImageList.clear();
                }
                uploadImageList = list.data;
                if (mTicketState.equals("ASSIGNED")) {
                    dealWithSubmit(true);
                } else if (mTicketState.equals("PROCESSING")) {
                    if (!TextUtils.isEmpty(signPath)) {
                        uploadSignImage();
                    } else {
                        dealWithSubmit(false);
                    }
                }
                break;
            // Wraps each returned url in a SignatureEntity and then submits the close. isFirst
            // stays set until the reload or a post error clears it.
            case "uploadSignImage":
                JsonObject jsonSignObject = GsonManager.getJsonObject(result);
                Type signType = new TypeToken<AvatarEntity>() {
                }.getType();
                AvatarEntity signList = GsonManager.getGson().fromJson(jsonSignObject, signType);
                if(uploadSignList.size()>0){
                    uploadSignList.clear();
                }
                for(int i=0;i<signList.data.size();i++){
                    SignatureEntity signatureEntity = new SignatureEntity();
                    signatureEntity.url = signList.data.get(i).url;
                    uploadSignList.add(signatureEntity);
                }
                dealWithSubmit(false);
                break;
        }
    }

    /**
     * Only a failed processing post is handled. It resets the latch and snaps the slider back so
     * the user can try again; other keys change nothing.
     */
    @Override
    public void responseError(String result, String method) {
        switch (method) {
            case "PROCESSING":
                isFirst = false;
                tv_seekbar.setProgress(0);
                break;
        }
    }

    /**
     * Rebuilds the whole screen from the detail JSON: header and banner, basic fields, menu
     * visibility, then one branch per state for the progress strip, tabs, bottom bar and flow
     * sections. It scrolls to the top first so the scroll logic starts again in the info band.
     */
    private void responseData(String result) {
        tv_myScrollView.scrollTo(0, 0);
        workOrderEntity = GsonManager.fromJson(result, WorkOrderEntity.class);
        // clear() acts on the previous flow list; mList then refers to the newly parsed one.
        if (mList.size() > 0) {
            mList.clear();
        }
        mList = workOrderEntity.flow;

        // Whether the ticket has media decides the header look: message 0 gives the transparent
        // header over the banner, message 1 the plain white one. The handler runs these after this
        // method returns.
        if (workOrderEntity.getResources().size() > 0) {
            isHaveImage = true;
            tv_nullView.setVisibility(View.GONE);
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(1);
            v_titleBar_line.setVisibility(View.VISIBLE);
            tv_headTitle.setTextColor(Color.BLACK);
            isHaveImage = false;
        }

        tv_ticket_classify_name.setText(workOrderEntity.ticketCategoryName);
        tv_orderState.setText(workOrderEntity.ticketPriorityName);
        // The priority name picks the badge colours, and the standard priority hides the badge.
        // Any other name leaves the previous style in place.
        if (workOrderEntity.ticketPriorityName.equals("标准")) {
            tv_orderState.setVisibility(View.GONE);
            tv_orderState.setTextColor(getResources().getColor(R.color.blue));
            tv_orderState.setBackgroundResource(R.drawable.blue_ordergrade_bg);
        } else if (workOrderEntity.ticketPriorityName.equals("紧急")) {
            tv_orderState.setTextColor(getResources().getColor(R.color.btn_colse_work));
            tv_orderState.setBackgroundResource(R.drawable.yellow_ordergrade_bg);
            tv_orderState.setVisibility(View.VISIBLE);
        } else if (workOrderEntity.ticketPriorityName.equals("非常紧急")) {
            tv_orderState.setTextColor(getResources().getColor(R.color.red));
            tv_orderState.setBackgroundResource(R.drawable.red_ordergrade_bg);
            tv_orderState.setVisibility(View.VISIBLE);
        }
        tv_area.setText(workOrderEntity.submitAddress);
        tv_ticketNum.setText("工单编号: " + workOrderEntity.ticketNumber);
        // The content text is set even when hidden, so an empty text leaves no gap.
        if (TextUtils.isEmpty(workOrderEntity.submitContent)) {
            tv_ticket_content.setVisibility(View.GONE);
        } else {
            tv_ticket_content.setVisibility(View.VISIBLE);
        }
        tv_ticket_content.setText(workOrderEntity.submitContent);

        // The reporter row, its divider and its short line appear only when both the name and the
        // phone are present.
        if (TextUtils.isEmpty(workOrderEntity.submitUserName) || TextUtils.isEmpty(workOrderEntity.submitUserPhone)) {
            report_userLine.setVisibility(View.GONE);
            rr_reportUser.setVisibility(View.GONE);
            v_reportSmallLine.setVisibility(View.GONE);
        } else {
            tv_owerName.setText(workOrderEntity.submitUserName + "  " + workOrderEntity.submitUserPhone);
            rr_reportUser.setVisibility(View.VISIBLE);
            report_userLine.setVisibility(View.VISIBLE);
            v_reportSmallLine.setVisibility(View.VISIBLE);
        }


        // The first resource becomes the small header image shown once the banner scrolls away; a
        // video shows its thumbnail instead of the file url.
        if (workOrderEntity.getResources().size() > 0) {

            if (workOrderEntity.getResources().get(0).type.equals("VIDEO")) {
                Glide.with(this).load(workOrderEntity.getResources().get(0).thumbnails).into(iv_headView);
            } else {
                Glide.with(this).load(workOrderEntity.getResources().get(0).url).into(iv_headView);
            }
            resourceAdapter = new ImagePagerAdapter(tv_BannerPagerView, this, workOrderEntity.getResources());
            tv_BannerPagerView.setAdapter(resourceAdapter);
            tv_BannerPagerView.setOnItemClickListener(this);

            // setIsPlay is called on the class, not on this banner. Autoplay is on only when there
            // is more than one item to rotate through.
            if (workOrderEntity.getResources().size() == 1) {
                BannerPagerView.setIsPlay(false);
            } else {
                BannerPagerView.setIsPlay(true);
            }
            resourceAdapter.notifyDataSetChanged();
        } else {
            tv_BannerPagerView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(workOrderEntity.bookedDate)) {
            rl_book_time.setVisibility(View.GONE);
        } else {
            rl_book_time.setVisibility(View.VISIBLE);
            tv_bookTime.setText(workOrderEntity.bookedDate);
        }


        tv_createTime.setText(workOrderEntity.createdTime);
        tv_createTime.setVisibility(View.VISIBLE);

        // The more-operations menu appears only for open tickets (NOTASSIGNED, ASSIGNED,
        // PROCESSING) and only with MORE_OPERATION_DETAIL.
        if(workOrderEntity.ticketState.equals("NOTASSIGNED") ||workOrderEntity.ticketState.equals("ASSIGNED") ||workOrderEntity.ticketState.equals("PROCESSING")) {
            if(mPermissionList.contains("MORE_OPERATION_DETAIL")) {
                iv_right_menu.setVisibility(View.VISIBLE);
            } else {
                iv_right_menu.setVisibility(View.GONE);
            }
        } else {
            iv_right_menu.setVisibility(View.GONE);
        }


        // Set before the branches; onScrollChanged, showDealUserInfo and the upload replies read
        // this field afterwards.
        mTicketState = workOrderEntity.ticketState;

        // In every list built below, the first flag is true only on the latest step reached, and
        // empty entities pad the list to four cells to fill the grid.
        if (mTicketState.equals("NOTASSIGNED")) {
            mProgressList.clear();
            mProgressList.add(new TicketProgressEntity(true, true, "未派单", "NOTASSIGNED"));
            mProgressList.add(new TicketProgressEntity());
            mProgressList.add(new TicketProgressEntity());
            mProgressList.add(new TicketProgressEntity());
            progressAdapter.setData(mProgressList);
            progressAdapter.notifyDataSetChanged();

            tv_allocation.setVisibility(View.GONE);
            ll_allocation.setVisibility(View.VISIBLE);
            ll_ticket_dealWith.setVisibility(View.GONE);
            btn_slide_deal.setVisibility(View.GONE);
            rl_dealWithUserInfo.setVisibility(View.GONE);

            // Without ASSIGN_TICKET_DETAIL the button is greyed and disabled, so onViewClick never
            // sees the assign label.
            if (mPermissionList != null && mPermissionList.contains("ASSIGN_TICKET_DETAIL")) {//分配
                btn_ticket_allot.setEnabled(true);
                btn_ticket_allot.setBackgroundResource(R.color.blue);
                btn_ticket_allot.setText("立即派单");
            } else {
                btn_ticket_allot.setEnabled(false);
                btn_ticket_allot.setBackgroundResource(R.color.gray_cc);
                btn_ticket_allot.setText("未派单");
            }


            ticketEnabled(true);
            dealWithEnable(false);
            overInfoEnabled(false);
            commentEnabled(false);
        } else if (mTicketState.equals("ASSIGNED")) {
            showDealUserInfo();
            mProgressList.clear();
            mProgressList.add(new TicketProgressEntity(false, true, "未派单", "ASSIGNED"));
            mProgressList.add(new TicketProgressEntity(true, true, "已派单", "ASSIGNED"));
            mProgressList.add(new TicketProgressEntity());
            mProgressList.add(new TicketProgressEntity());
            progressAdapter.setData(mProgressList);
            progressAdapter.notifyDataSetChanged();

            ticketEnabled(true);


            AssignedTicketState();


        } else if (mTicketState.equals("PROCESSING")) {

            // PROCESSING marks three steps and pads the fourth cell.
            mProgressList.clear();
            mProgressList.add(new TicketProgressEntity(false, true, "未派单", "PROCESSING"));
            mProgressList.add(new TicketProgressEntity(false, true, "已派单", "PROCESSING"));
            mProgressList.add(new TicketProgressEntity(true, true, "处理中", "PROCESSING"));
            mProgressList.add(new TicketProgressEntity());
            progressAdapter.setData(mProgressList);
            progressAdapter.notifyDataSetChanged();

            ticketEnabled(true);

            dealWithEnable(false);
            overInfoEnabled(false);
            commentEnabled(false);


            // false selects the closing label in the process-only permission case.
            ProcessingTicketState(false);


            // The first ASSIGNED entry supplies the assignee row and an initial processing
            // section. The later PROCESSING loop calls flowProcessingData again and replaces it.
            // For a flow of NOTASSIGNED, ASSIGNED, PROCESSING, the images shown are the PROCESSING
            // entry's.
            for (FlowEntity mFlowBean : workOrderEntity.flow) {
                if (mFlowBean.ticketState.equals("ASSIGNED")) {
                    rl_dealWithUserInfo.setVisibility(View.VISIBLE);
                    if (mFlowBean.processUser != null) {
                        tv_dealwith_phone.setText(mFlowBean.processUser.name + " " + mFlowBean.processUser.phone);
                        if (!TextUtils.isEmpty(mFlowBean.processUser.avatar)) {
                            Glide.with(this).load(mFlowBean.processUser.avatar).
                                    bitmapTransform(new CropCircleTransformation(this)).crossFade(1000).into(iv_avatar);
                        } else {
                            Glide.with(this).load(R.mipmap.default_avatar).
                                    bitmapTransform(new CropCircleTransformation(this)).crossFade(1000).into(iv_avatar);
                        }
                    }

                    flowProcessingData(mFlowBean);

                    break;
                }
            }

            for (FlowEntity mFlowBean : workOrderEntity.flow) {
                if (mFlowBean.ticketState.equals("PROCESSING")) {
                    flowProcessingData(mFlowBean);
                    break;
                }
            }
            // Puts the slider back at the start after a reload.
            tv_seekbar.setProgress(0);

        } else if (mTicketState.equals("PROCESSED")) {

            // A processed ticket shows every step with the last one current, and disables the
            // bottom button.
            mProgressList.clear();
            mProgressList.add(new TicketProgressEntity(false, true, "未派单", "PROCESSED"));
            mProgressList.add(new TicketProgressEntity(false, true, "已派单", "PROCESSED"));
            mProgressList.add(new TicketProgressEntity(false, true, "处理中", "PROCESSED"));
            mProgressList.add(new TicketProgressEntity(true, true, "已结单", "PROCESSED"));
            progressAdapter.setData(mProgressList);
            progressAdapter.notifyDataSetChanged();

            ticketEnabled(true);
            dealWithEnable(true);
            overInfoEnabled(true);
            commentEnabled(false);

            ll_allocation.setVisibility(View.VISIBLE);
            ll_ticket_dealWith.setVisibility(View.GONE);
            btn_slide_deal.setVisibility(View.GONE);
            tv_allocation.setVisibility(View.GONE);
            btn_ticket_allot.setText("已结单");
            btn_ticket_allot.setBackgroundColor(getResources().getColor(R.color.gray_cc));
            btn_ticket_allot.setEnabled(false);


            // As in PROCESSING, the ASSIGNED entry fills the assignee row and the PROCESSING entry
            // then takes over the deal-with section.
            for (FlowEntity mFlowBean : workOrderEntity.flow) {
                if (mFlowBean.ticketState.equals("ASSIGNED")) {
                    rl_dealWithUserInfo.setVisibility(View.VISIBLE);
                    if (mFlowBean.processUser != null) {
                        tv_dealwith_phone.setText(mFlowBean.processUser.name + " " + mFlowBean.processUser.phone);
                        if (!TextUtils.isEmpty(mFlowBean.processUser.avatar)) {
                            Glide.with(this).load(mFlowBean.processUser.avatar).
                                    bitmapTransform(new CropCircleTransformation(this)).crossFade(1000).into(iv_avatar);
                        } else {
                            Glide.with(this).load(R.mipmap.default_avatar).
                                    bitmapTransform(new CropCircleTransformation(this)).crossFade(1000).into(iv_avatar);
                        }
                    }

                    flowProcessingData(mFlowBean);

                    break;
                }
            }
            for (FlowEntity mFlowBean : workOrderEntity.flow) {
                if (mFlowBean.ticketState.equals("PROCESSING")) {
                    flowProcessingData(mFlowBean);
                    break;
                }
            }

            // The PROCESSED entry fills the closing section and the signature.
            for (FlowEntity mFlowBean : workOrderEntity.flow) {
                if (mFlowBean.ticketState.equals("PROCESSED")) {
                    flowProcessedData(mFlowBean);
                    break;
                }
            }

        } else if (mTicketState.equals("DONE")) {
            // DONE fills the same sections as PROCESSED, then adds the comment taken from the DONE
            // entry.
            for (FlowEntity mFlowBean : workOrderEntity.flow) {
                if (mFlowBean.ticketState.equals("ASSIGNED")) {
                    rl_dealWithUserInfo.setVisibility(View.VISIBLE);
                    if (mFlowBean.processUser != null) {
                        tv_dealwith_phone.setText(mFlowBean.processUser.name + " " + mFlowBean.processUser.phone);
                        if (!TextUtils.isEmpty(mFlowBean.processUser.avatar)) {
                            Glide.with(this).load(mFlowBean.processUser.avatar).
                                    bitmapTransform(new CropCircleTransformation(this)).crossFade(1000).into(iv_avatar);
                        } else {
                            Glide.with(this).load(R.mipmap.default_avatar).
                                    bitmapTransform(new CropCircleTransformation(this)).crossFade(1000).into(iv_avatar);
                        }
                    }
                    flowProcessingData(mFlowBean);
                    break;
                }
            }

            for (FlowEntity mFlowBean : workOrderEntity.flow) {
                if (mFlowBean.ticketState.equals("PROCESSING")) {
                    flowProcessingData(mFlowBean);
                    break;
                }
            }
            for (FlowEntity mFlowBean : workOrderEntity.flow) {
                if (mFlowBean.ticketState.equals("PROCESSED")) {
                    flowProcessedData(mFlowBean);
                    break;
                }
            }

            for (FlowEntity mFlowBean : workOrderEntity.flow) {
                if (mFlowBean.ticketState.equals("DONE")) {

                    // The comment text shows only when a comment with content exists. The name and
                    // phone row is hidden unless both are present.
                    if (mFlowBean.getComment() == null || TextUtils.isEmpty(mFlowBean.getComment().content)) {
                        tv_comment_content.setVisibility(View.GONE);
                    } else {
                        tv_comment_content.setText(mFlowBean.getComment().content);
                        tv_comment_content.setVisibility(View.VISIBLE);
                    }

                    if (mFlowBean.getComment() != null && !TextUtils.isEmpty(mFlowBean.getComment().name) && !TextUtils.isEmpty(mFlowBean.getComment().phone)) {
                        tv_comment_name.setText(mFlowBean.getComment().name);
                        tv_comment_phone.setText(mFlowBean.getComment().phone);
                    } else {
                        name_phone_re.setVisibility(View.GONE);
                    }
                    if (mFlowBean.getComment() != null) {
                        // The star count is sent as a string and parsed to a float for the star
                        // bar.
                        tv_StarBarView.setStarMark(Float.parseFloat(mFlowBean.getComment().starts));
                    }
                    // The tag text comes from the flow entry's own content, not from the comment.
                    tv_comment_tag.setText(mFlowBean.content);// 评价标签
                    tv_StarBarView.setIndicator(true);
                    break;
                }
            }

            // DONE reuses the PROCESSED step labels; only the state code passed along differs.
            mProgressList.clear();
            mProgressList.add(new TicketProgressEntity(false, true, "未派单", "DONE"));
            mProgressList.add(new TicketProgressEntity(false, true, "已派单", "DONE"));
            mProgressList.add(new TicketProgressEntity(false, true, "处理中", "DONE"));
            mProgressList.add(new TicketProgressEntity(true, true, "已结单", "DONE"));
            progressAdapter.setData(mProgressList);
            progressAdapter.notifyDataSetChanged();

            ticketEnabled(true);
            dealWithEnable(true);
            overInfoEnabled(true);
            commentEnabled(true);
            // The comment indicator is hidden until the scroll reaches the comment band.
            iv_comment_tab.setVisibility(View.INVISIBLE);
            ll_allocation.setVisibility(View.VISIBLE);
            ll_ticket_dealWith.setVisibility(View.GONE);
            btn_slide_deal.setVisibility(View.GONE);
            tv_allocation.setVisibility(View.GONE);
            btn_ticket_allot.setText("工单已完成");
            btn_ticket_allot.setBackgroundColor(getResources().getColor(R.color.gray_cc));
            btn_ticket_allot.setEnabled(false);


        } else if (mTicketState.equals("CLOSED")) {
            // With mTicketState set to CLOSED, showDealUserInfo looks for the CLOSED flow entry.
            showDealUserInfo();
            btn_slide_deal.setVisibility(View.GONE);
            ll_ticket_dealWith.setVisibility(View.GONE);
            ll_allocation.setVisibility(View.VISIBLE);

            tv_allocation.setVisibility(View.GONE);
            btn_ticket_allot.setText("已关闭");
            btn_ticket_allot.setBackgroundColor(getResources().getColor(R.color.white));
            btn_ticket_allot.setTextColor(getResources().getColor(R.color.gray_99));
            btn_ticket_allot.setEnabled(false);


            mProgressList.clear();

            // Starts as an empty entity so later uses never see null when no CLOSED entry exists.
            // The loop does not break, so the last CLOSED entry wins, and stateList gathers every
            // state the ticket passed through.
            FlowEntity closeFlowEntity = new FlowEntity();
            List<String> stateList = new ArrayList<>();
            for (FlowEntity mFlowBean : workOrderEntity.flow) {
                if (mFlowBean.ticketState.equals("CLOSED")) {// 工单详情的CLOSED
                    closeFlowEntity = mFlowBean;
                }
                stateList.add(mFlowBean.ticketState);
            }

            // A ticket closed after processing puts the closing details in the over-info section
            // and marks the fourth step as closed.
            if (stateList.contains("PROCESSING")) {
                tv_OverInfoTitle.setText("关闭信息");
                if (mProgressList.size() > 0) {
                    mProgressList.clear();
                }
                mProgressList.add(new TicketProgressEntity(false, true, "未派单", "PROCESSING"));
                mProgressList.add(new TicketProgressEntity(false, true, "已派单", "PROCESSING"));
                mProgressList.add(new TicketProgressEntity(false, true, "处理中", "PROCESSING"));
                mProgressList.add(new TicketProgressEntity(true, true, "已关闭", "PROCESSING"));
                progressAdapter.setData(mProgressList);
                progressAdapter.notifyDataSetChanged();

                ticketEnabled(true);
                dealWithEnable(true);
                overInfoEnabled(true);
                commentEnabled(false);

                // This loop does not break, so every ASSIGNED and PROCESSING entry is applied in
                // order, and the last PROCESSING entry decides the deal-with section.
                for (FlowEntity mFlowBean : workOrderEntity.flow) {
                    if (mFlowBean.ticketState.equals("ASSIGNED")) {
                        if (mFlowBean.processUser != null) {
                            tv_dealwith_phone.setText(mFlowBean.processUser.name + " " + mFlowBean.processUser.phone);

                            if (!TextUtils.isEmpty(mFlowBean.processUser.avatar)) {
                                Glide.with(this).load(mFlowBean.processUser.avatar).
                                        bitmapTransform(new CropCircleTransformation(this)).crossFade(1000).into(iv_avatar);
                            } else {
                                Glide.with(this).load(R.mipmap.default_avatar).
                                        bitmapTransform(new CropCircleTransformation(this)).crossFade(1000).into(iv_avatar);
                            }
                        } else {
                            // An ASSIGNED entry without a user hides the assignee row.
                            rl_dealWithUserInfo.setVisibility(View.GONE);
                        }
                    } else if (mFlowBean.ticketState.equals("PROCESSING")) {
                        flowProcessingData(mFlowBean);
                    }
                }
                mOverInfoShowAdapter = new TicketDealWithAdapter(this);
                // closeFlowEntity is reassigned in the loop above, so it cannot be captured by the
                // anonymous listener; this effectively final copy can.
                FlowEntity finalCloseFlowEntity = closeFlowEntity;
                mOverInfoShowAdapter.setOnRecyclerViewItemClickListener(new LoadMoreAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int indexOfData) {
                        // Taps on the placeholder do nothing because the entry has no resources.
                        if (finalCloseFlowEntity.resources != null && finalCloseFlowEntity.resources.size() > 0) {
                            Intent imageIntent = new Intent(TicketsDeatilActivity.this, VideoImageActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("VideoImageActivity", finalCloseFlowEntity.resources);
                            bundle.putSerializable("position", indexOfData);
                            imageIntent.putExtras(bundle);
                            startActivity(imageIntent);
                        }
                    }
                });

                if (finalCloseFlowEntity.resources != null && finalCloseFlowEntity.resources.size() > 0) {
                    mOverInfoShowAdapter.setData(finalCloseFlowEntity.resources);
                } else {
                    // A single placeholder asset keeps the row from collapsing when the step has
                    // no media.
                    ResourcesEntity imageItem = new ResourcesEntity();
                    imageItem.url = "file:///android_asset/ic_load_empty.png";
                    ArrayList<ResourcesEntity> list = new ArrayList<>();
                    list.add(imageItem);
                    mOverInfoShowAdapter.setData(list);
                }

                overInfo_recycleView.setAdapter(mOverInfoShowAdapter);

                if (TextUtils.isEmpty(finalCloseFlowEntity.content)) {
                    et_OverInfo_content.setText("暂无处理信息");
                } else {
                    et_OverInfo_content.setText(finalCloseFlowEntity.content);
                }

                // The text is read-only because this view shows history.
                et_OverInfo_content.setEnabled(false);

                // Closed tickets hide the signature area.
                iv_signature.setVisibility(View.GONE);
                tv_sign_bg.setVisibility(View.GONE);
                tv_sign.setVisibility(View.GONE);
                fl_report.setVisibility(View.GONE);
            } else {
                // A ticket closed before processing shows its closing details in the deal-with
                // section through flowProcessingData. The strip marks closed as the third step if
                // the flow has ASSIGNED, or as the second if it has only NOTASSIGNED. If neither
                // is present, mProgressList stays empty and the adapter keeps its previous data.
                tv_DealWithTitle.setText("关闭信息");
                if (stateList.contains("ASSIGNED")) {
                    if (mProgressList.size() > 0) {
                        mProgressList.clear();
                    }
                    mProgressList.add(new TicketProgressEntity(false, true, "未派单", "ASSIGNED"));
                    mProgressList.add(new TicketProgressEntity(false, true, "已派单", "ASSIGNED"));
                    mProgressList.add(new TicketProgressEntity(true, true, "已关闭", "ASSIGNED"));
                    mProgressList.add(new TicketProgressEntity());

                    progressAdapter.setData(mProgressList);
                    progressAdapter.notifyDataSetChanged();
                    showDealUserInfo();

                } else if (stateList.contains("NOTASSIGNED")) {
                    if (mProgressList.size() > 0) {
                        mProgressList.clear();
                    }
                    mProgressList.add(new TicketProgressEntity(false, true, "未派单", "NOTASSIGNED"));
                    mProgressList.add(new TicketProgressEntity(true, true, "已关闭", "NOTASSIGNED"));
                    mProgressList.add(new TicketProgressEntity());
                    mProgressList.add(new TicketProgressEntity());
                    progressAdapter.setData(mProgressList);
                    progressAdapter.notifyDataSetChanged();

                    rl_dealWithUserInfo.setVisibility(View.GONE);
                }

                ticketEnabled(true);
                dealWithEnable(true);
                overInfoEnabled(false);
                commentEnabled(false);
                flowProcessingData(closeFlowEntity);
            }
        }


    }

    /**
     * Shows the row, then looks for the first flow entry matching mTicketState. It hides the row
     * again when that entry's user has neither name nor phone. If there is no match or no user,
     * the row stays visible with whatever text it had.
     */
    private void showDealUserInfo() {
        rl_dealWithUserInfo.setVisibility(View.VISIBLE);
        for (FlowEntity flowEntity : workOrderEntity.flow) {
            if (flowEntity.ticketState.equals(mTicketState)) {
                if (flowEntity.processUser != null) {
                    if (TextUtils.isEmpty(flowEntity.processUser.name) && TextUtils.isEmpty(flowEntity.processUser.phone)) {
                        rl_dealWithUserInfo.setVisibility(View.GONE);
                    } else {
                        tv_dealwith_phone.setText(flowEntity.processUser.name + " " + flowEntity.processUser.phone);
                    }
                    if (!TextUtils.isEmpty(flowEntity.processUser.avatar)) {
                        Glide.with(this).load(flowEntity.processUser.avatar).
                                bitmapTransform(new CropCircleTransformation(this)).crossFade(1000).into(iv_avatar);
                    } else {
                        Glide.with(this).load(R.mipmap.default_avatar).
                                bitmapTransform(new CropCircleTransformation(this)).crossFade(1000).into(iv_avatar);
                    }
                }
                break;
            }
        }
    }

    /**
     * Picks the bottom bar for a PROCESSING ticket from two permissions. Both give the two-button
     * bar; forward only gives the single forward button; process only gives the single button;
     * neither gives a disabled button. The flag only chooses the label in the process-only case,
     * and every caller here passes false.
     */
    private void ProcessingTicketState(boolean isDealWithTicket) {
        if (mPermissionList.contains("FORWARD_TICKET") && mPermissionList.contains("PROCESS_TICKET_DETAIL")) {
            overInfoEnabled(true);

            ll_ticket_dealWith.setVisibility(View.VISIBLE);
            ll_allocation.setVisibility(View.GONE);
            btn_slide_deal.setVisibility(View.GONE);
            btn_white_dealwith.setText("工单转派");
            btn_blue_dealwith.setText("立即结单");
        } else if (mPermissionList.contains("FORWARD_TICKET") && !mPermissionList.contains("PROCESS_TICKET_DETAIL")) {
            overInfoEnabled(false);

            ll_allocation.setVisibility(View.VISIBLE);
            ll_ticket_dealWith.setVisibility(View.GONE);
            btn_slide_deal.setVisibility(View.GONE);
            tv_allocation.setVisibility(View.VISIBLE);
            tv_allocation.setText("已派单");
            btn_ticket_allot.setText("工单转派");
        } else if (!mPermissionList.contains("FORWARD_TICKET") && mPermissionList.contains("PROCESS_TICKET_DETAIL")) {
            overInfoEnabled(true);

            ll_allocation.setVisibility(View.VISIBLE);
            ll_ticket_dealWith.setVisibility(View.GONE);
            btn_slide_deal.setVisibility(View.GONE);
            tv_allocation.setText("已派单");
            if (isDealWithTicket) {
                btn_ticket_allot.setText("立即处理");
            } else {
                btn_ticket_allot.setText("立即结单");
            }
        } else if (!mPermissionList.contains("FORWARD_TICKET") && !mPermissionList.contains("PROCESS_TICKET_DETAIL")) {
            overInfoEnabled(false);

            ll_allocation.setVisibility(View.VISIBLE);
            ll_ticket_dealWith.setVisibility(View.GONE);
            btn_slide_deal.setVisibility(View.GONE);

            tv_allocation.setVisibility(View.GONE);
            btn_ticket_allot.setText("已派单");
            btn_ticket_allot.setBackgroundColor(getResources().getColor(R.color.gray_cc));
            btn_ticket_allot.setEnabled(false);
        }
    }

    /**
     * Same permission table as ProcessingTicketState for an ASSIGNED ticket. The deal-with section
     * is enabled only with PROCESS_TICKET_DETAIL, because that section is where the processing
     * input goes.
     */
    private void AssignedTicketState() {
        overInfoEnabled(false);
        commentEnabled(false);

        if (mPermissionList.contains("FORWARD_TICKET") && mPermissionList.contains("PROCESS_TICKET_DETAIL")) {
            dealWithEnable(true);

            ll_ticket_dealWith.setVisibility(View.VISIBLE);
            ll_allocation.setVisibility(View.GONE);
            btn_slide_deal.setVisibility(View.GONE);

            btn_white_dealwith.setText("工单转派");
            btn_blue_dealwith.setText("立即处理");
        } else if (mPermissionList.contains("FORWARD_TICKET") && !mPermissionList.contains("PROCESS_TICKET_DETAIL")) {
            dealWithEnable(false);

            ll_allocation.setVisibility(View.VISIBLE);
            ll_ticket_dealWith.setVisibility(View.GONE);
            btn_slide_deal.setVisibility(View.GONE);
            tv_allocation.setVisibility(View.VISIBLE);
            tv_allocation.setText("已派单");
            btn_ticket_allot.setText("工单转派");


        } else if (!mPermissionList.contains("FORWARD_TICKET") && mPermissionList.contains("PROCESS_TICKET_DETAIL")) {
            dealWithEnable(true);

            ll_allocation.setVisibility(View.VISIBLE);
            ll_ticket_dealWith.setVisibility(View.GONE);
            btn_slide_deal.setVisibility(View.GONE);

            tv_allocation.setText("已派单");
            btn_ticket_allot.setText("立即处理");
        } else if (!mPermissionList.contains("FORWARD_TICKET") && !mPermissionList.contains("PROCESS_TICKET_DETAIL")) {
            dealWithEnable(false);

            ll_allocation.setVisibility(View.VISIBLE);
            ll_ticket_dealWith.setVisibility(View.GONE);
            btn_slide_deal.setVisibility(View.GONE);


            tv_allocation.setVisibility(View.GONE);
            btn_ticket_allot.setText("已派单");
            btn_ticket_allot.setBackgroundColor(getResources().getColor(R.color.gray_cc));
            btn_ticket_allot.setEnabled(false);
        }
    }

    /**
     * Fills the closing section from one flow entry with a new read-only adapter and text. A
     * stored signature is shown but the frame is disabled, so tapping it does not reopen the pad.
     * tv_sign_bg shows when there is no signature url.
     */
    private void flowProcessedData(FlowEntity mFlowBean) {
        mOverInfoShowAdapter = new TicketDealWithAdapter(this);
        mOverInfoShowAdapter.setOnRecyclerViewItemClickListener(new LoadMoreAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int indexOfData) {
                if (mFlowBean.resources != null && mFlowBean.resources.size() > 0) {
                    Intent imageIntent = new Intent(TicketsDeatilActivity.this, VideoImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("VideoImageActivity", mFlowBean.resources);
                    bundle.putSerializable("position", indexOfData);
                    imageIntent.putExtras(bundle);
                    startActivity(imageIntent);
                }
            }
        });

        if (mFlowBean.resources != null && mFlowBean.resources.size() > 0) {
            mOverInfoShowAdapter.setData(mFlowBean.resources);
        } else {
            ResourcesEntity imageItem = new ResourcesEntity();
            imageItem.url = "file:///android_asset/ic_load_empty.png";
            ArrayList<ResourcesEntity> list = new ArrayList<>();
            list.add(imageItem);
            mOverInfoShowAdapter.setData(list);
        }

        overInfo_recycleView.setAdapter(mOverInfoShowAdapter);

        if (TextUtils.isEmpty(mFlowBean.content)) {
            et_OverInfo_content.setText("暂无处理信息");
        } else {
            et_OverInfo_content.setText(mFlowBean.content);
        }
        et_OverInfo_content.setEnabled(false);
        if (mFlowBean.signature != null) {
            Glide.with(this).load(mFlowBean.signature.url).into(iv_signature);
            tv_sign.setVisibility(View.VISIBLE);
            fl_report.setVisibility(View.VISIBLE);
            fl_report.setEnabled(false);
            if (!TextUtils.isEmpty(mFlowBean.signature.url)) {
                tv_sign_bg.setVisibility(View.GONE);
            } else {
                tv_sign_bg.setVisibility(View.VISIBLE);
            }
        } else {
            tv_sign.setVisibility(View.GONE);
            fl_report.setVisibility(View.GONE);
            tv_sign_bg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the deal-with section from one flow entry. The click listener is attached only when
     * there is media, so the placeholder cannot be tapped, and the content field is made
     * read-only.
     */
    private void flowProcessingData(FlowEntity mFlowBean) {
        mDealWithShowAdapter = new TicketDealWithAdapter(this);
        if (mFlowBean.resources != null && mFlowBean.resources.size() > 0) {
            mDealWithShowAdapter.setData(mFlowBean.resources);

            mDealWithShowAdapter.setOnRecyclerViewItemClickListener(new LoadMoreAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int indexOfData) {
                    if (mFlowBean.resources.size() > 0) {
                        Intent imageIntent = new Intent(TicketsDeatilActivity.this, VideoImageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("VideoImageActivity", mFlowBean.resources);
                        bundle.putSerializable("position", indexOfData);
                        imageIntent.putExtras(bundle);
                        startActivity(imageIntent);
                    }
                }
            });
        } else {
            ResourcesEntity imageItem = new ResourcesEntity();
            imageItem.url = "file:///android_asset/ic_load_empty.png";
            ArrayList<ResourcesEntity> list = new ArrayList<>();
            list.add(imageItem);
            mDealWithShowAdapter.setData(list);
        }
        dealWith_recycleView.setAdapter(mDealWithShowAdapter);

        if (TextUtils.isEmpty(mFlowBean.content)) {
            et_dealWith_content.setText("暂无处理信息");
        } else {
            et_dealWith_content.setText(mFlowBean.content);
        }

        et_dealWith_content.setEnabled(false);
        mDealWithShowAdapter.notifyDataSetChanged();
    }

    /**
     * Splits the scroll offset into four bands, each starting at a section top minus the title
     * height. With a title height of 150 and tops at 900, 1600 and 2300, the bands start at 0,
     * 750, 1450 and 2150. Each band sets the tab highlight and the bottom bar for the current
     * state.
     */
    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        scrollViewAlpha(y);
        //信息Tab
        if (y < ll_tv_DealWithTitle.getTop() - rl_titleLayout.getHeight()) {//未超过处理Tab

            ticketEnabled(true);
            iv_dealWith_tab.setVisibility(View.INVISIBLE);
            iv_overInfo_tab.setVisibility(View.INVISIBLE);
            iv_comment_tab.setVisibility(View.INVISIBLE);
            // In the info band, a NOTASSIGNED ticket gets the same setup responseData gave it, so
            // scrolling back up restores the assign button.
            if (mTicketState.equals("NOTASSIGNED")) {
                rl_dealWithUserInfo.setVisibility(View.GONE);
                dealWithEnable(false);

                overInfoEnabled(false);
                commentEnabled(false);

                tv_allocation.setVisibility(View.GONE);
                ll_allocation.setVisibility(View.VISIBLE);
                ll_ticket_dealWith.setVisibility(View.GONE);
                btn_slide_deal.setVisibility(View.GONE);

                if (mPermissionList != null && mPermissionList.contains("ASSIGN_TICKET_DETAIL")) {//分配
                    btn_ticket_allot.setEnabled(true);
                    btn_ticket_allot.setBackgroundResource(R.color.blue);
                    btn_ticket_allot.setText("立即派单");
                } else {
                    btn_ticket_allot.setEnabled(false);
                    btn_ticket_allot.setBackgroundResource(R.color.gray_cc);
                    btn_ticket_allot.setText("未派单");
                }

            } else if (mTicketState.equals("ASSIGNED")) {
                AssignedTicketState();

            } else if (mTicketState.equals("PROCESSING")) {
                // PROCESSING turns the deal-with tab back on; ProcessingTicketState then sets the
                // closing tab and the bottom bar from the permissions.
                dealWithEnable(true);

                commentEnabled(false);
                rl_dealWithUserInfo.setVisibility(View.VISIBLE);
                ProcessingTicketState(false);
            } else if (mTicketState.equals("PROCESSED")) {

                ll_allocation.setVisibility(View.VISIBLE);
                ll_ticket_dealWith.setVisibility(View.GONE);
                btn_slide_deal.setVisibility(View.GONE);
                tv_allocation.setVisibility(View.GONE);
                btn_ticket_allot.setText("已结单");
                btn_ticket_allot.setBackgroundColor(getResources().getColor(R.color.gray_cc));

                dealWithEnable(true);
                overInfoEnabled(true);
                commentEnabled(false);

            } else if (mTicketState.equals("DONE")) {
                dealWithEnable(true);
                overInfoEnabled(true);
                commentEnabled(true);

            } else if (mTicketState.equals("CLOSED")) {

                // The flow states are gathered again to tell a ticket closed after processing from
                // one closed earlier.
                ArrayList<String> stateList = new ArrayList<>();
                for (FlowEntity mFlowBean : workOrderEntity.flow) {
                    stateList.add(mFlowBean.ticketState);
                }

                if (stateList.contains("PROCESSING")) {
                    ticketEnabled(true);
                    dealWithEnable(true);
                    overInfoEnabled(false);
                    commentEnabled(false);
                } else {
                    ticketEnabled(true);
                    dealWithEnable(false);
                    overInfoEnabled(false);
                    commentEnabled(false);
                }
            }

        } else if (y >= ll_tv_DealWithTitle.getTop() - rl_titleLayout.getHeight() && y < ll_over_info.getTop() - rl_titleLayout.getHeight()) {//超过处理Tab
            // Deal-with band: the highlight moves off the info tab and onto the deal-with tab.
            ticketEnabled(false);
            dealWithEnable(true);

            iv_dealWith_tab.setVisibility(View.VISIBLE);
            tv_dealWith_tab.setTextColor(getResources().getColor(R.color.blue));


            // In this band an ASSIGNED ticket swaps the button bars for the slider, so the user
            // can slide to submit the processing step.
            if (mTicketState.equals("ASSIGNED")) {


                ll_ticket_dealWith.setVisibility(View.GONE);
                ll_allocation.setVisibility(View.GONE);
                btn_slide_deal.setVisibility(View.VISIBLE);
                rl_dealWithUserInfo.setVisibility(View.VISIBLE);
            } else if (mTicketState.equals("PROCESSING")) {

                commentEnabled(false);
                ProcessingTicketState(false);
                overInfoEnabled(true);
                iv_overInfo_tab.setVisibility(View.INVISIBLE);
            } else if (mTicketState.equals("PROCESSED")) {

                ll_allocation.setVisibility(View.VISIBLE);
                ll_ticket_dealWith.setVisibility(View.GONE);
                btn_slide_deal.setVisibility(View.GONE);
                tv_allocation.setVisibility(View.GONE);
                btn_ticket_allot.setText("已结单");
                btn_ticket_allot.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                btn_ticket_allot.setEnabled(false);

                overInfoEnabled(true);
                commentEnabled(false);
                iv_overInfo_tab.setVisibility(View.INVISIBLE);

            } else if (mTicketState.equals("DONE")) {

                overInfoEnabled(true);
                commentEnabled(true);
                iv_comment_tab.setVisibility(View.INVISIBLE);
                iv_overInfo_tab.setVisibility(View.INVISIBLE);

            } else if (mTicketState.equals("CLOSED")) {
                ticketEnabled(false);
                dealWithEnable(true);
                tv_dealWith_tab.setTextColor(getResources().getColor(R.color.blue));

                overInfoEnabled(false);
                commentEnabled(false);
            }

        } else if (y >= ll_over_info.getTop() - rl_titleLayout.getHeight() && y < ll_comment.getTop() - rl_titleLayout.getHeight()) { // 超过关闭工单Tab

            // Closing band: the highlight moves to the closing tab.
            ticketEnabled(false);
            dealWithEnable(true);
            overInfoEnabled(true);
            iv_overInfo_tab.setVisibility(View.VISIBLE);
            iv_dealWith_tab.setVisibility(View.INVISIBLE);

            tv_overInfo_tab.setTextColor(getResources().getColor(R.color.blue));
            // A PROCESSING ticket gets the slider here with a hint to slide to finish, which
            // submits the close through slideOverInfo.
            if (mTicketState.equals("PROCESSING")) {
                commentEnabled(false);

                ll_ticket_dealWith.setVisibility(View.GONE);
                ll_allocation.setVisibility(View.GONE);
                btn_slide_deal.setVisibility(View.VISIBLE);
                tv_progress_hint.setText("滑动完成处理");
            } else if (mTicketState.equals("PROCESSED")) {

                ll_allocation.setVisibility(View.VISIBLE);
                ll_ticket_dealWith.setVisibility(View.GONE);
                btn_slide_deal.setVisibility(View.GONE);

                tv_allocation.setVisibility(View.GONE);
                btn_ticket_allot.setText("已结单");
                btn_ticket_allot.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                btn_ticket_allot.setEnabled(false);
                commentEnabled(false);
            } else if (mTicketState.equals("DONE")) {

                commentEnabled(true);
                iv_comment_tab.setVisibility(View.INVISIBLE);

                ll_allocation.setVisibility(View.VISIBLE);
                ll_ticket_dealWith.setVisibility(View.GONE);
                btn_slide_deal.setVisibility(View.GONE);
                tv_allocation.setVisibility(View.GONE);
                btn_ticket_allot.setText("工单已完成");
                btn_ticket_allot.setBackgroundColor(getResources().getColor(R.color.gray_cc));
                btn_ticket_allot.setEnabled(false);
            }

        } else if (y >= ll_comment.getTop() - rl_titleLayout.getHeight()) { // 评价
            // Comment band: it sets the finished label without checking mTicketState.
            TabCommentColor();
            iv_comment_tab.setVisibility(View.VISIBLE);

            ll_allocation.setVisibility(View.VISIBLE);
            ll_ticket_dealWith.setVisibility(View.GONE);
            btn_slide_deal.setVisibility(View.GONE);

            tv_allocation.setVisibility(View.GONE);
            btn_ticket_allot.setText("工单已完成");
            btn_ticket_allot.setBackgroundColor(getResources().getColor(R.color.gray_cc));
            btn_ticket_allot.setEnabled(false);
        }


    }

    /**
     * 标题栏随滑动渐变，alpha = 255 * y / height，y为当前滑动长度，height为轮播图高度
     * @param y 当前滑动长度
     */
    private void scrollViewAlpha(int y) {
        // Scales the title bar opacity with the scroll offset. With a banner height of 600 and an
        // offset of 150, the scale is 0.25 and the alpha 63 (255 × 0.25 = 63.75, cut to an int).
        // Past the banner everything is opaque. Without media, each scroll reapplies the plain
        // header.
        if (isHaveImage) {
            if (y <= 0) {
                handler.sendEmptyMessage(0);
            } else if (y > 0 && y <= height) {
                float scale = (float) y / height;
                float alpha = (255 * scale);
                v_titleBar_line.setVisibility(View.INVISIBLE);
                tv_headTitle.setVisibility(View.INVISIBLE);
                // Drawable alpha runs from 0 to 255, while View.setAlpha below takes 0 to 1, so
                // both forms of the same scale are applied.
                rl_titleLayout.getBackground().setAlpha((int) alpha);
                tab_layout.getBackground().setAlpha((int) alpha);
                tab_layout.setAlpha(scale);
                iv_headView.setAlpha(scale);
                iv_headView.setVisibility(View.VISIBLE);
            } else {
                rl_titleLayout.getBackground().setAlpha(255);
                tab_layout.getBackground().setAlpha(255);
                iv_headView.setAlpha(1.0f);
                tab_layout.setAlpha(1.0f);
                iv_headView.setVisibility(View.VISIBLE);
                v_titleBar_line.setVisibility(View.VISIBLE);
            }
        } else {
            handler.sendEmptyMessage(1);
            v_titleBar_line.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Applies the header looks after the current call returns: 0 for the see-through header over
     * the banner, 1 for the opaque white header. It overrides dispatchMessage, and the super call
     * first passes the message on as usual.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 0: // 有图片
                    iv_headView.setVisibility(View.GONE);
                    tv_headTitle.setVisibility(View.VISIBLE);
                    // mutate() gives these views their own drawable state, so the alpha change
                    // does not spread to other views that share the same background resource.
                    rl_titleLayout.getBackground().mutate().setAlpha(1);
                    tab_layout.getBackground().mutate().setAlpha(1);
                    // An alpha near zero, rather than a hidden view, keeps the tab row in the
                    // layout while it is not seen.
                    tab_layout.setAlpha(0.01f);
                    break;
                case 1:// 无图片
                    tab_layout.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_nullView.setVisibility(View.VISIBLE);
                    tab_layout.setAlpha(1);// 无图片的时候滑动放开的时候
                    rl_titleLayout.setAlpha(1);
                    tab_layout.getBackground().setAlpha(255);
                    iv_headView.setVisibility(View.GONE);
                    tv_headTitle.setVisibility(View.VISIBLE);
                    tv_headTitle.setAlpha(1);
                    iv_right_menu.setAlpha(1);
                    break;
            }
        }
    };
    /**
     * One reused toast, so repeated failed slides update the same message instead of stacking new
     * ones.
     */
    private Toast toast = null;

    /**
     * Builds the launch intent with the "ticketId" extra that sendRequest reads.
     */
    public static Intent createIntent(Context context, String ticketId) {
        Intent intent = new Intent(context, TicketsDeatilActivity.class);
        intent.putExtra("ticketId", ticketId);
        return intent;
    }

    @Override
    public void ImageOnClick(ImageItem imageItem) {

    }

    @Override
    public void onDelImageClick() {

    }

    /**
     * Opens the picker. The chosen media goes into the static BitmapUtils lists, which onRestart
     * and the upload methods read.
     */
    @Override
    public void onAddPicClick() {
        startActivity(TicketDetailImageActivity.createIntent(this, false, false));
    }

    /**
     * Runs when the picker closes and reloads the editable adapter from the shared path list so
     * new photos appear.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        dealWithAdapter.setData(BitmapUtils.pathList);
    }

    public List<ImageItem> mDealWithList;
    /**
     * Empty until saveBitmap writes a signature. A non-empty path makes the closing submit upload
     * the signature first.
     */
    private String signPath = "";

    /**
     * Takes the drawn signature from the static BitmapUtils.signBitmap, shows it and saves it as
     * submit.jpeg. It also keeps the CommentEntity under "SignStar.key", which dealWithSubmit
     * attaches when its star value is above zero.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            iv_signature.setImageBitmap(BitmapUtils.signBitmap);


            tv_sign_bg.setVisibility(View.INVISIBLE);
            if (BitmapUtils.signBitmap != null) {
                saveBitmap(BitmapUtils.signBitmap, "submit.jpeg");
            }

            commenEntity = (CommentEntity) data.getSerializableExtra("SignStar.key");
        }

    }

    CommentEntity commenEntity;

    /**
     * Removes itself so it runs once, stores the banner height, or 0 without media, and only then
     * attaches the scroll listener, so scroll callbacks start after the height is known.
     */
    @Override
    public void onGlobalLayout() {
        rl_titleLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (isHaveImage) {
            height = tv_BannerPagerView.getHeight();
            tv_myScrollView.setScrollViewListener(this);
        } else {
            height = 0;
            tv_myScrollView.setScrollViewListener(this);
        }
    }

    /**
     * A banner tap opens the media viewer at the tapped item.
     */
    @Override
    public void onItemClick(int position) {
        Intent imageIntent = new Intent(this, VideoImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VideoImageActivity", workOrderEntity.resources);
        bundle.putSerializable("position", position);
        imageIntent.putExtras(bundle);
        startActivity(imageIntent);
    }

    /**
     * Refreshes after an assign or forward succeeds, and closes the screen once the ticket is
     * processed or closed elsewhere. Other action types are ignored.
     */
    @Subscribe
    public void onEvent(WorderOrderAction action) {
        switch (action.getType()) {
            case "update_work_order_detail"://派单，转单成功刷新详情
                new HttpController().doGet("getTicketDetail", ApiUrlServer
                        .getTicketDetailApi(workOrderEntity.ticketId), new HashMap<>(), "component_common", this);
                break;
            case "dealWith_work_order_detail":
                finish();
                break;
            case "close_ticket":
                finish();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        DataTransmissionProvider.getInstance().unregister(this);
    }

    /**
     * Picks the submit path from the loaded state. Other states do nothing, and isFirst then stays
     * set.
     */
    public void slideOver() {
        if (workOrderEntity.ticketState.equals("ASSIGNED")) {
            slideDealWith();
        } else if (workOrderEntity.ticketState.equals("PROCESSING")) {
            slideOverInfo();
        }
    }

    /**
     * 处理工单，有图片时先上传图片
     */
    private void slideDealWith() {
        // The processing step uploads picked photos first; the upload reply then calls
        // dealWithSubmit(true). Without photos it submits at once.
        if (BitmapUtils.pathList.size() > 0) {
            uploadPhoto();
        } else {
            dealWithSubmit(true);
        }
    }

    /**
     * Runs the close in order: photos, then signature, then submit. uploadImageList is cleared on
     * each path so resources from an earlier attempt are not sent again.
     */
    private void slideOverInfo() {
        if (BitmapUtils.pathList.size() > 0) {
            if (uploadImageList.size() > 0) {
                uploadImageList.clear();
            }
            uploadPhoto();
        } else if (!TextUtils.isEmpty(signPath)) {
            if (uploadImageList.size() > 0) {
                uploadImageList.clear();
            }

            uploadSignImage();
        } else {
            if (uploadImageList.size() > 0) {
                uploadImageList.clear();
            }
            dealWithSubmit(false);
        }
    }

    /**
     * Builds one FlowEntity for the operation. true means PROCESSING with the deal-with text.
     * false means PROCESSED with the closing text, the comment and the first signature. The entity
     * is posted as JSON under "ticketOperation" with key PROCESSING, whose reply triggers the
     * reload.
     */
    private void dealWithSubmit(boolean is_dealWithState) {


        FlowEntity mFlowEntity = new FlowEntity();
        if (is_dealWithState) {
            mFlowEntity.ticketState = "PROCESSING";
            if (!TextUtils.isEmpty(et_dealWith_content.getText().toString())) {
                mFlowEntity.content = et_dealWith_content.getText().toString();
            }
        } else {
            mFlowEntity.ticketState = "PROCESSED";
            if (!TextUtils.isEmpty(et_OverInfo_content.getText().toString())) {
                mFlowEntity.content = et_OverInfo_content.getText().toString();
            }
            // The comment is sent only when its parsed star value is above zero.
            if (commenEntity != null && Float.parseFloat(commenEntity.starts) > 0.0) {
                mFlowEntity.setComment(commenEntity);
            }
            if(uploadSignList.size() >0) {
                mFlowEntity.setSignature(uploadSignList.get(0));
            }
        }

        // Resources are attached only if the upload returned some; otherwise the field is left as
        // a new FlowEntity has it.
        if (uploadImageList.size() > 0) {
            mFlowEntity.resources = uploadImageList;
        }

        getLoadingDialog().setMessage("正在处理,请稍后...");
        HashMap<String, Object> map = new HashMap<>();

        YcLogUtil.e("处理工单" + GsonManager.toJson(mFlowEntity));
        map.put("ticketOperation", GsonManager.toJson(mFlowEntity));

        new HttpController().doPost("PROCESSING", ApiUrlServer
                .getDelWithTicketApi(workOrderEntity.ticketId), map, "component_common", this);
    }

    /**
     * The static media lists are cleared here, like the back arrow does, so picked files do not
     * reach the next ticket.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BitmapUtils.directorList.clear();
        BitmapUtils.pathList.clear();
        BitmapUtils.compssvideoList.clear();
    }

    /**
     * Sends the picked photos, then the compressed videos, in one upload with the same objectType
     * and usageType fields as the signature upload. The reply arrives under uploadImage.
     */
    private void uploadPhoto() {
        getLoadingDialog().setMessage("正在处理,请稍后...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("objectType", "PROPERTY_COMPLAINT");

        ArrayList<File> listFile = new ArrayList<>();
        map.put("usageType", "PROPERTY_COMPLAINT_IMG_OR_VIDEO");
        for (int i = 0; i < BitmapUtils.pathList.size(); i++) {
            listFile.add(new File(BitmapUtils.pathList.get(i).path));
        }

        for (int i = 0; i < BitmapUtils.compssvideoList.size(); i++) {
            listFile.add(new File(BitmapUtils.compssvideoList.get(i).path));
        }
        new HttpController().doUploadAvatar("uploadImage", ApiUrlServer.uploadPhotoApi(),
                listFile, map, this);
    }


    /**
     * Uploads the saved signature file alone; the reply arrives under uploadSignImage.
     */
    private void uploadSignImage() {
        getLoadingDialog().setMessage("正在处理,请稍后...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("objectType", "PROPERTY_COMPLAINT");

        ArrayList<File> listFile = new ArrayList<>();
        map.put("usageType", "PROPERTY_COMPLAINT_IMG_OR_VIDEO");
        listFile.add(new File(signPath));
        new HttpController().doUploadAvatar("uploadSignImage", ApiUrlServer.uploadPhotoApi(),
                listFile, map, this);
    }


    /**
     * 保存签名图片到签名目录，并记录其路径
     * @param bm   签名图片
     * @param path 文件名
     */
    public void saveBitmap(Bitmap bm, String path) {
        // Replaces any earlier file and writes JPEG at quality 90. signPath is updated only after
        // the write succeeds, so on an IO error it keeps its old value.
        try {
            File f = new File(FileUtils.getSignFilePath(this), path);
            if (f.exists()) {
                f.delete();
            }
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            signPath = FileUtils.getSignFilePath(this) + path;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A slide counts once progress passes max minus 10; with a maximum of 100 that means 91 or
     * more. It needs text or at least one picked photo for the current step, otherwise it shows a
     * toast and resets. isFirst makes sure slideOver runs once per slide.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getProgress() > (seekBar.getMax() - 10)) {

            tv_progress_hint.setVisibility(View.VISIBLE);
            tv_progress_hint.setTextColor(Color.WHITE);
            // Which text field is checked follows the state: the deal-with text for ASSIGNED, the
            // closing text for PROCESSING. Picked videos do not count toward the check.
            if (workOrderEntity.ticketState.equals("ASSIGNED")) {
                if (TextUtils.isEmpty(et_dealWith_content.getText().toString()) && BitmapUtils.pathList.size() == 0) {
                    if (toast != null) {
                        toast.setText("请完善处理图片或处理信息");
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        toast = Toast.makeText(this, "请完善处理图片或处理信息", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    seekBar.setProgress(0);
                    return;
                }
            } else if (workOrderEntity.ticketState.equals("PROCESSING")) {
                if (TextUtils.isEmpty(et_OverInfo_content.getText().toString()) && BitmapUtils.pathList.size() == 0) {
                    if (toast != null) {
                        toast.setText("请完善处理图片或处理信息");
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        toast = Toast.makeText(this, "请完善处理图片或处理信息", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                    seekBar.setProgress(0);
                    return;
                }
            }
            // The latch is checked after validation, so a rejected slide never sets it.
            if (!isFirst) {
                isFirst = true;
                slideOver();
                System.out.println("==========================");
            }
        }
    }

    /**
     * A touch jumps the thumb to 20, unless it already sits at the maximum, to show the slider has
     * been grabbed.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar.getProgress() != seekBar.getMax()) {
            seekBar.setProgress(20);
        }
    }

    /**
     * Releasing before the end snaps back to 0, so a partial slide never stays in place.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getProgress() != seekBar.getMax()) {
            seekBar.setProgress(0);
        }
    }
}
