/*
 * Displays one work order's details and drives the actions a user may take on it. loadDetail reads
 * the order id and flags from the host activity's intent and asks the presenter for the detail.
 * showGetBusinessDetail hands the data to showUi, which fills each section and sets fields such as
 * businessOrderId, areaId, topTypeId and feeOrderNumber that later taps read. updateProgressHeader
 * builds the step strip, and updateBottomBar writes label strings into the action buttons; onClick
 * compares a button's text with those labels to decide what a tap does. Dispatch results return
 * through onActivityResult, payment and refresh requests arrive as CommonAction events in onEvent,
 * and several presenter callbacks call loadDetail again so the screen shows the server's new
 * state.
 */
package com.meltavel.sc.workorder.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CashPayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CashPayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.PayTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.BusinessTypeBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.HeaderProgressBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.StatusBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessDispatchReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeUpdateRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.dialog.ChoosePayTypeDialog;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.view.MaxRecyclerView;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderCloseActivity;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderHandlerAcceptedActivity;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderHandlerAcceptingActivity;
import com.meltavel.sc.workorder.adapter.GridThreeTextAdapter;
import com.meltavel.sc.workorder.adapter.HeaderProgressAdapter;
import com.meltavel.sc.workorder.adapter.ProgressAdapter;
import com.meltavel.sc.workorder.dialog.RepairDetailDialogFragment;
import com.meltavel.sc.workorder.dialog.WorkOrderCategoryDetailDialog;
import com.meltavel.sc.workorder.dialog.WorkOrderCloseDialog;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrdeDetailModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderDetailPresenterImpl;
import com.meltavel.sc.workorder.utils.WorkOrderCommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 工单详情界面
 */
@BindEventBus
public class WorkOrderDetailFragment extends MvpBaseFragment<WorkOrderDetailPresenterImpl, WorkOrdeDetailModelImpl>
        implements WorkorderContract.WorkOrdeDetailView, SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
    /**
     * orderId is read from the host activity's intent on every loadDetail and is what the
     * presenter fetches and what putCloseOrder passes on. workOrderId is rebuilt from the response
     * id in showUi and is the first argument given to updateBusinessType after a category change.
     */
    public String workOrderId,orderId;
    public SwipeRefreshLayout refreshLayout;
    public TextView addressText;
    public TextView customerText;
    public TextView typeNameText;
    public TextView levelNameText;
    public TextView createSourceText;
    public TextView receptionModeText;
    public TextView orderContentText;
    public TextView orderNumText;
    public TextView allCostTypeText;
    public TextView allCostText;
    public TextView allTimeText;
    public TextView startTimeText;
    public TextView endTimeText;
    public LinearLayout returnVisitLayout;
    public LinearLayout acceptedInfoLayout;
    public LinearLayout bookTimeLayout, feeLayout;
    public RatingBar ratingBar;
    public TextView ratingDesText;
    public TextView bookTimeText;
    public RelativeLayout signLayout;
    public View signView;
    public TextView isResolveText;
    public TextView returnVisitNotesText;
    public ArrayList<String> imageUrlList = new ArrayList<>();
    public ImageView signImage;

    public MaxRecyclerView recyclerviewReturnVisited;
    /**
     * Starts as the empty list handed to ProgressAdapter in initUI. showUi replaces this reference
     * with the response's list, so the adapter learns about new entries only through
     * updateAdapter, not through this field.
     */
    public List<BusinessDetailRsp.DataBean.TimeLineItemsBean> timeLineItems = new ArrayList<>();
    public ProgressAdapter progressAdapter;

    public MaxRecyclerView materialFeeRecycler;
    /**
     * A fresh instance is built each time showUi finds a service fee, so fee rows from an earlier
     * load are dropped rather than appended.
     */
    public Adapter materialFeeAdapter;

    public HeaderProgressAdapter headerProgressAdapter;
    public RecyclerView headerProgressRecycler;
    /**
     * Reused across loads: updateProgressHeader clears it, refills it for the current status and
     * passes it to headerProgressAdapter through setNewData.
     */
    public List<HeaderProgressBean> headerProgressList = new ArrayList<>();//头部数据

    public TextView customerPhoneText;
    //底部
    public LinearLayout bottomLayout;
    /**
     * The text of these buttons is their state. updateBottomBar writes one of the label strings
     * below into each button, and onClick and onActivityResult read that text back to decide what
     * a tap means.
     */
    public Button leftButton,leftButton2,rightButton,centerButton,chargeButton;
    /**
     * Each label is both shown on a button and compared against button text, so labels on the same
     * button must stay distinct. Editing one here changes display and dispatch together.
     */
    public String acceptLabel = "接单", handleLabel = "处理";
    public String dispatchLabel = "派单", transferLabel = "转派";
    public String settleLabel = "结单", returnVisitLabel = "回访";
    public String chargeLabel = "收费",closeLabel = "关闭";
    /**
     * showUi fills businessOrderId and areaId, which are sent with dispatch, accept, settle, fee
     * and type requests. areaId starts empty, and onClick turns an empty value into area 0 for the
     * worker chooser. pendingOrderId stays empty in this class and is what the QR charge screen
     * receives as orderId. currentStatus records which status branch updateProgressHeader last
     * built.
     */
    public String businessOrderId, pendingOrderId = "", currentStatus = "", orderStatus = "", areaId = "";
    /**
     * showUi derives isPublic, isChargeable and isReturnVisit from the detail response.
     * isMyHandler comes from the intent, and updateBottomBar uses it to choose between the action
     * bar and the charge strip.
     */
    public boolean isPublic = false, isChargeable = false, isReturnVisit = false, isMyHandler;
    public LinearLayout chargeLayout;
    /**
     * Set from the service fee total in showUi and shown as the amount in the pay-type dialog. It
     * is null until a load has produced a fee.
     */
    public String totalFee;
    //分类
    public String modifyTypeFlag;//是否可以修改分类
    public TextView typeNameBackText;
    public RelativeLayout orderTypeLayout;
    public WorkOrderCategoryDetailDialog taskWorkOrderCategoryDialog;
    //分类
    public List<BusinessTypeRsp.DataBean> typeList = new ArrayList<>();
    public List<BusinessTypeRsp.DataBean> filteredTypeList = new ArrayList<>();
    /**
     * Set as a string from the order's top type id. The dispatch, return-visit and charge rules
     * compare it with "1" and "2", so its exact text matters.
     */
    public String topTypeId;//一级分类ID
    //是否400电话
    public boolean isPhone400 = false;
    //是否是投诉
    public boolean isComplaint = false;
    /**
     * cashConfirmDialog confirms a cash payment in onEvent, and categoryConfirmDialog confirms a
     * type change in showCategoryDialog. Both are built in createDialogs and receive a new
     * callback each time they are used.
     */
    public ConfirmDialog cashConfirmDialog;
    public ConfirmDialog categoryConfirmDialog;
    /**
     * The fee order number used for cash payment and QR charging. updateBottomBar sets it for the
     * handler of a settled chargeable order, and isShowCharge sets it for other users; it stays
     * null while no fee exists.
     */
    public String feeOrderNumber;
    //是否仅转发
    public boolean isOnlyForwardSend = false;
    /**
     * The recording address from the last detail load. Both the duration preload in showUi and
     * playback in onClick use it as the player's data source.
     */
    public String audioUrl;
    //关闭对话框
    public WorkOrderCloseDialog closeDialog;
    //是否是历史
    public boolean isHistory = false;
    public RecyclerView pictureRecycler;
    //是否是紧急工单
    public boolean isUrgent = false;

    //巡检任务
    public View inspectionDetailView;
    /**
     * Refreshed only for patrol tasks. It is passed as task_item_id when the inspection detail
     * link is tapped.
     */
    public String taskItemId;
    public View finishedTimeLayout;
    public TextView finishedTimeText;
    public RecyclerView inventoryRecycler;
    public View inventoryInfoLayout;
    /**
     * Created on the first non-empty material list and reused afterwards, so its layout manager
     * and divider are installed once.
     */
    public GridThreeTextAdapter gridThreeTextAdapter;

    //录音
    public TextView recordNameText, recordDateText;
    public ImageView playIcon, recordPlayIcon;
    /**
     * One player serves two jobs: showUi prepares it to read the recording's duration, and the
     * record view's click handler prepares and plays it. It is created lazily and released in
     * onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public View recordView, recordLine;
    @Override
    public int getLayoutId() {
        return R.layout.workorder_fragment_detail;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        typeNameBackText = view.findViewById(R.id.tvTypeNameBack);
        chargeButton = view.findViewById(R.id.btCharge);
        chargeLayout = view.findViewById(R.id.llCharge);
        bottomLayout = view.findViewById(R.id.llBottom);
        leftButton2 = view.findViewById(R.id.btLeft2);
        leftButton = view.findViewById(R.id.btLeft);
        rightButton = view.findViewById(R.id.btRight);
        centerButton = view.findViewById(R.id.btCenter);

        recordView = view.findViewById(R.id.cl_record_view);
        playIcon = view.findViewById(R.id.iv_play_icon);
        recordPlayIcon = view.findViewById(R.id.iv_record_play);
        recordNameText = view.findViewById(R.id.tv_record_name);
        recordDateText = view.findViewById(R.id.tv_record_date);
        recordLine = view.findViewById(R.id.record_line);

        recyclerviewReturnVisited = view.findViewById(R.id.recyclerviewReturnVisited);
        // The adapter starts with the empty timeLineItems list; real entries arrive later through
        // updateAdapter in showUi.
        progressAdapter = new ProgressAdapter(getActivity(), timeLineItems);
        recyclerviewReturnVisited.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerviewReturnVisited.setAdapter(progressAdapter);
        // Nested scrolling is off on the embedded lists, so they scroll with the swipe-refresh
        // container instead of on their own.
        recyclerviewReturnVisited.setNestedScrollingEnabled(false);

        orderNumText = view.findViewById(R.id.tvOrderNum);

        refreshLayout = view.findViewById(R.id.swipe_refresh_repair_detail_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);

        headerProgressRecycler = view.findViewById(R.id.recyclerViewHeaderProgress);
        headerProgressAdapter = new HeaderProgressAdapter();
        // No layout manager is set here. updateProgressHeader installs a GridLayoutManager whose
        // span count equals the number of steps for the loaded status.
        headerProgressRecycler.setAdapter(headerProgressAdapter);
        headerProgressRecycler.setNestedScrollingEnabled(false);

        isResolveText = view.findViewById(R.id.tvReturnVisitIsResolve);
        returnVisitNotesText = view.findViewById(R.id.tvReturnVisitNotes);
        ratingBar = view.findViewById(R.id.ratingbar);
        ratingDesText = view.findViewById(R.id.ratingDes);
        addressText = view.findViewById(R.id.tvAddress);
        customerText = view.findViewById(R.id.tvCustomer);

        typeNameText = view.findViewById(R.id.tvTypeName);
        orderTypeLayout = view.findViewById(R.id.rlOrderType);
        // The type row is always clickable, but onClick acts on it only when modifyTypeFlag is
        // "YES".
        orderTypeLayout.setOnClickListener(this);
        levelNameText = view.findViewById(R.id.tvLevelName);

        createSourceText = view.findViewById(R.id.tvCreateSource);
        receptionModeText = view.findViewById(R.id.tvReceptionModeName);
        customerPhoneText = view.findViewById(R.id.tvCustomerPhone);
        orderContentText = view.findViewById(R.id.tvOrderContent);
        startTimeText = view.findViewById(R.id.tvStartTime);
        endTimeText = view.findViewById(R.id.tvEndTime);
        allCostTypeText = view.findViewById(R.id.tvAllCostType);
        allCostText = view.findViewById(R.id.tvAllCost);
        allTimeText = view.findViewById(R.id.tvAllTime);
        returnVisitLayout = view.findViewById(R.id.llReturnVisited);

        acceptedInfoLayout = view.findViewById(R.id.llAcceptedBaseInfo);
        bookTimeLayout = view.findViewById(R.id.llBookTime);
        bookTimeText = view.findViewById(R.id.tvBookTime);
        feeLayout = view.findViewById(R.id.llFee);
        signLayout = view.findViewById(R.id.rlSign);
        signView = view.findViewById(R.id.viewSign);
        materialFeeRecycler = view.findViewById(R.id.recycleViewMaterialFeeItemList);

        signImage = view.findViewById(R.id.ivFeeCustomerSign);
        inspectionDetailView = view.findViewById(R.id.tv_inspection_detail);
        pictureRecycler = view.findViewById(R.id.rv_picture);

        finishedTimeLayout = view.findViewById(R.id.llFinishedTime);
        finishedTimeText = view.findViewById(R.id.tvFinishedTime);
        inventoryRecycler = view.findViewById(R.id.rv_inventory);
        inventoryInfoLayout = view.findViewById(R.id.llInventoryInfo);

        customerPhoneText.setOnClickListener(this);
        leftButton2.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        centerButton.setOnClickListener(this);
        chargeLayout.setOnClickListener(this);
        chargeButton.setOnClickListener(this);
        recordView.setOnClickListener(this);
        inspectionDetailView.setOnClickListener(this);
        // Dialogs are built last, after the views are bound. This happens before any click or
        // event can need cashConfirmDialog, categoryConfirmDialog or taskWorkOrderCategoryDialog.
        createDialogs();
    }

    /**
     * 获取支付类型
     */
    public void getPayType() {
        // The response lands in showGetPayType, which opens the pay-type dialog. The charge
        // button, the charge strip, and a left or center button showing chargeLabel all start
        // here.
        mPresenter.getPayType(areaId);
    }

    @Override
    public void showError(ApiException apiException) {
        DialogHelper.stopProgressMD();
    }

    @Override
    public void initData() {
        loadDetail(true);
    }

    @Override
    public void showGetPayType(PayTypeRsp payTypeRsp) {
        if (payTypeRsp.isSuccess()) {
            if (payTypeRsp.getData() != null) {
                ChoosePayTypeDialog choosePayTypeDialog = new ChoosePayTypeDialog(getActivity(), true, true);
                choosePayTypeDialog.setFromSorce(BeanEnum.ChoosePaySourceEnum.WORK_ORDER_DETAIL.toString());
                choosePayTypeDialog.setData(payTypeRsp.getData());
                choosePayTypeDialog.setMoney(totalFee);
                choosePayTypeDialog.show();
            }
        } else {
            ToastUtils.showNormalShortToast(payTypeRsp.getErrorMsg());
        }
    }


    /**
     * The extras are read again on every call, so a refresh uses the values from the launching
     * intent. When showProgress is true, a blocking progress dialog is shown until showGetBusinessDetail or
     * showError stops it.
     */
    public final void loadDetail(boolean showProgress) {
        // Without an intent, nothing is requested and no progress dialog appears.
        if (getActivity().getIntent() != null) {
            orderId = getActivity().getIntent().getStringExtra("orderId");
            isHistory = getActivity().getIntent().getBooleanExtra("isHistory", false);
            isOnlyForwardSend  = getActivity().getIntent().getBooleanExtra("isOnlyForwardSend", false);
            isMyHandler = getActivity().getIntent().getBooleanExtra("isMyHandler", false);
            // Both branches send the same request; the flag only decides whether the blocking
            // dialog is shown first.
            if (showProgress){
                DialogHelper.showProgressMD(getActivity(), "请稍等...");
                mPresenter.getBusinessDetail(orderId);
            }else {
                mPresenter.getBusinessDetail(orderId);
            }
        }
    }

    @Override
    public void showGetBusinessDetail(BusinessDetailRsp businessDetailRsp) {
        // The progress dialog is stopped before the result is checked, so it also closes on
        // failure. A successful response without data leaves the screen unchanged.
        DialogHelper.stopProgressMD();
        if (businessDetailRsp.isSuccess()) {
            if (businessDetailRsp.getData() != null) {
                showUi(businessDetailRsp.getData());
            }
        } else {
            ToastUtils.showCenterToast(businessDetailRsp.getErrorMsg());
        }
    }

    /**
     * 展示界面
     *
     * @param data
     */
    public void showUi(BusinessDetailRsp.DataBean data) {

        // Fills the screen in a fixed order. The order base block sets areaId, topTypeId,
        // isPublic, isUrgent, isPhone400 and the type-setting flags before it calls
        // updateProgressHeader and updateBottomBar, which read them. The accepted, return-visit,
        // timeline and material sections follow. If getOrderBaseInfo() is null, the header and
        // bottom bar keep their previous state.
        imageUrlList.clear();


            // Patrol tasks show the inspection detail link and store taskItemId. For other orders
            // the link is hidden and taskItemId keeps its old value.
            if (data.isPatrolTask()){
                inspectionDetailView.setVisibility(View.VISIBLE);
                taskItemId = data.getTaskItemId();
            }else{
                inspectionDetailView.setVisibility(View.GONE);
            }


        if (data.getOrderBaseInfo() != null) {
            BusinessDetailRsp.DataBean.OrderBaseInfoBean orderBaseInfo = data.getOrderBaseInfo();
            // When there is a recording, the player is prepared here only so that onPrepared can
            // add the duration to the date line. Playback itself starts from the record view's
            // click.
            if (!TextUtils.isEmpty(orderBaseInfo.getAudioUrl())) {
                recordView.setVisibility(View.VISIBLE);
                recordLine.setVisibility(View.VISIBLE);
                audioUrl = orderBaseInfo.getAudioUrl();
                recordNameText.setText(orderBaseInfo.getAudioName());
                if (mediaPlayer == null)
                    mediaPlayer = new MediaPlayer();
                // While the recording is playing, a reload skips this block, so playback is not
                // reset and the date line keeps its current text.
                if (!mediaPlayer.isPlaying()) {
                    try {
                        // createTime is a string of epoch milliseconds. Only the date is shown
                        // until preparation finishes.
                        recordDateText.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(orderBaseInfo.getCreateTime())), "yyyy-MM-dd"));
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioUrl);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // The default zone's raw offset is subtracted so that a formatter
                                // working in that zone shows the elapsed time as a clock reading.
                                // For a 95,000 ms clip in a UTC+8 zone the value is 95,000 −
                                // 28,800,000 = −28,705,000, which reads 00:01:35 there.
                                recordDateText.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(orderBaseInfo.getCreateTime())), "yyyy-MM-dd") + "   " + MyDateUtils.formatDateLongToString(Long.valueOf((long) mp.getDuration() - TimeZone.getDefault().getRawOffset()), "HH:mm:ss"));
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A required completion time of zero or less hides the row.
            if (orderBaseInfo.getRequiredCompletedTime() > 0) {
                finishedTimeLayout.setVisibility(View.VISIBLE);
                finishedTimeText.setText("要求完成时间：" + MyDateUtils.formatDateLongToString(Long.valueOf(orderBaseInfo.getRequiredCompletedTime()), "yyyy-MM-dd HH:mm"));
            } else {
                finishedTimeLayout.setVisibility(View.GONE);
            }
            areaId = orderBaseInfo.getAreaId();
            // Only the exact level id "3" marks the order urgent. Any other value clears the flag
            // on reload.
            if ("3".equals(orderBaseInfo.getLevelId())) {
                isUrgent = true;
            } else {
                isUrgent = false;
            }
            // Only the exact string "NO" makes the order non-public; any other value counts as
            // public.
            if (orderBaseInfo.getIsPublic().equals("NO")) {
                isPublic = false;
            } else {
                isPublic = true;
            }
            workOrderId = data.getId() + "";

            // Compared case-sensitively with "YES", while the type settings below are compared
            // with "Yes".
            modifyTypeFlag = data.getIsModifyType();
            if (modifyTypeFlag.equals("YES")){
                typeNameBackText.setVisibility(View.VISIBLE);
            }else{
                typeNameBackText.setVisibility(View.GONE);
            }

            // When the settings block is missing, isChargeable and isReturnVisit keep the values
            // from the previous load.
            if (data.getBusinessTypeSettingsInfo() != null) {
                if (data.getBusinessTypeSettingsInfo().getIsCharge().equals("Yes")) {
                    isChargeable = true;
                } else {
                    isChargeable = false;
                }
                if (data.getBusinessTypeSettingsInfo().getIsReturnVisit().equals("Yes")) {
                    isReturnVisit = true;
                } else {
                    isReturnVisit = false;
                }
            }
            businessOrderId = orderBaseInfo.getBusinessOrderId() + "";
            topTypeId = orderBaseInfo.getTopTypeId() + "";

            // In project mode the address stands alone. Otherwise it is prefixed with the
            // community name and a hyphen.
            if (BaseConstant.IS_PROJECT_MODEL) {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(addressText, orderBaseInfo.getAddress());
            } else {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(addressText, orderBaseInfo.getCommunityName() + "-" + orderBaseInfo.getAddress());
            }

            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(orderNumText, "工单编号：" + orderBaseInfo.getOrderNumber());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(customerText, "联系人：" + orderBaseInfo.getContacts());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(customerPhoneText, orderBaseInfo.getContactNumber());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(typeNameText, orderBaseInfo.getTypeName());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(receptionModeText, orderBaseInfo.getReceptionModeName());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(orderContentText, orderBaseInfo.getNotes());

            // A visit type of "Now" shows the as-soon-as-possible text. Otherwise the row appears
            // only when a visit time is present, and that time is converted by timeStamp2Date.
            if (data.getOrderBaseInfo().getVisitType().equals("Now")) {
                bookTimeLayout.setVisibility(View.VISIBLE);
                bookTimeText.setText("预约时间：尽快上门");
            } else {
                if (TextUtils.isEmpty(data.getOrderBaseInfo().getVisitTime())) {
                    bookTimeLayout.setVisibility(View.GONE);
                } else {
                    bookTimeLayout.setVisibility(View.VISIBLE);
                    com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(bookTimeText, "预约时间：" + MyDateUtils.timeStamp2Date(data.getOrderBaseInfo().getVisitTime(), "yyyy-MM-dd HH:mm"));
                }
            }

            // The standard level hides the tag, and the two urgent levels each get their own
            // colour and background. A non-empty name that matches none of the three leaves the
            // tag as the previous load left it.
            String levelName = orderBaseInfo.getLevelName();
            if (!TextUtils.isEmpty(levelName)) {
                if (levelName.equals("标准")) {
                    levelNameText.setVisibility(View.GONE);
                } else {
                    if (levelName.equals("紧急")) {
                        levelNameText.setText(levelName);
                        levelNameText.setTextColor(mContext.getResources().getColor( R.color.common_color_orange_23));
                        levelNameText.setBackgroundResource(R.drawable.common_ticket_yellow);
                        levelNameText.setVisibility(View.VISIBLE);
                    } else if (levelName.equals("非常紧急")) {
                        levelNameText.setText(levelName);
                        levelNameText.setTextColor(mContext.getResources().getColor( R.color.common_color_red));
                        levelNameText.setBackgroundResource(R.drawable.common_ticket_red);
                        levelNameText.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                levelNameText.setVisibility(View.GONE);
            }
            // Each known source gets a display name, and an unknown source leaves the old text.
            // Only PHONE400 also sets isPhone400, which later blocks the charge and return-visit
            // buttons for type "2" orders.
            if (orderBaseInfo.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.WG_PC_PRO.toString())) {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(createSourceText, "物管PC");
            } else if (orderBaseInfo.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.WG_APP_PRO.toString())) {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(createSourceText, "物管APP专业版");
            } else if (orderBaseInfo.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.WG_PC_FREE.toString())) {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(createSourceText, "物管PC免费版");
            } else if (orderBaseInfo.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.WG_APP_FREE.toString())) {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(createSourceText, "物管APP免费版");
            } else if (orderBaseInfo.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.WG_PC.toString())) {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(createSourceText, "物管APP");
            } else if (orderBaseInfo.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.WG_APP.toString())) {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(createSourceText, "物管APP");
            } else if (orderBaseInfo.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.SQBJ_APP.toString())) {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(createSourceText, "社区半径APP");
            } else if (orderBaseInfo.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.PHONE400.toString())) {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(createSourceText, "400电话");
                isPhone400 = true;
            }

            // A null status skips both the header and the bottom bar, so their previous content
            // stays.
            orderStatus = orderBaseInfo.getStatus();
            if (orderBaseInfo.getStatus() != null) {
                //获取工单状态，构造头部状态
                updateProgressHeader(data, orderBaseInfo);
                //显示底部布局和其按钮状态
                updateBottomBar(data, orderStatus);
            }

        }

        if (data.getAcceptedBaseInfo() != null) {
            acceptedInfoLayout.setVisibility(View.VISIBLE);
            BusinessDetailRsp.DataBean.AcceptedBaseInfoBean acceptedBaseInfo = data.getAcceptedBaseInfo();
            // Start and end times arrive as epoch-millisecond strings. A null field leaves the old
            // text in place.
            if (acceptedBaseInfo.getStartTime() != null){
                startTimeText.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(acceptedBaseInfo.getStartTime())), "yyyy-MM-dd HH:mm:ss"));
            }
            if (acceptedBaseInfo.getEndTime() != null){
                endTimeText.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(acceptedBaseInfo.getEndTime())), "yyyy-MM-dd HH:mm:ss"));
            }
            if (acceptedBaseInfo.getUseTime() != null){
                allTimeText.setText(acceptedBaseInfo.getUseTime());
            }


            // "Freedom" hides the fee block. Any other charge type shows it when a service fee
            // exists, labelled with the charge text for "Charged" and with the expense text
            // otherwise.
            if (acceptedBaseInfo.getChargeType().equals("Freedom")) {
                feeLayout.setVisibility(View.GONE);
            } else {
                if (acceptedBaseInfo.getBusinessOrderServiceFee() != null) {
                    feeLayout.setVisibility(View.VISIBLE);
                    if (acceptedBaseInfo.getChargeType().equals("Charged")) {
                        allCostTypeText.setText("收费");
                    } else {
                        allCostTypeText.setText("支出");
                    }
                    BusinessDetailRsp.DataBean.AcceptedBaseInfoBean.BusinessOrderServiceFeeBean orderServiceFeeBean = acceptedBaseInfo.getBusinessOrderServiceFee();
                    // The total is shown after the currency prefix from convertMoney and is also
                    // kept in totalFee for the pay dialog.
                    com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(allCostText,  com.meltavel.sc.baselibrary.utils.TextUtils.convertMoney()+ orderServiceFeeBean.getTotal());
                    totalFee = orderServiceFeeBean.getTotal();
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    materialFeeRecycler.setLayoutManager(manager);
                    materialFeeAdapter = new Adapter();
                    if (orderServiceFeeBean.getMaterialFeeItemList() != null &&
                            orderServiceFeeBean.getMaterialFeeItemList().size() > 0) {
                        materialFeeAdapter.addData(orderServiceFeeBean.getMaterialFeeItemList());
                    }
                    materialFeeRecycler.setAdapter(materialFeeAdapter);
                }
            }
            if (acceptedBaseInfo.getSignResource() != null) { //签字
                signLayout.setVisibility(View.VISIBLE);
                signView.setVisibility(View.VISIBLE);
                if (acceptedBaseInfo.getSignResource().getUrl() != null) {
                    Glide.with(getActivity()).load(acceptedBaseInfo.getSignResource().getUrl()).into(signImage);
                    // Tapping the signature opens the image viewer with a one-item list, starting
                    // at index 0.
                    signImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<String> signList = new ArrayList<>();
                            signList.clear();
                            signList.add(acceptedBaseInfo.getSignResource().getUrl());
                            WorkOrderCommonUtils.gotoShowImageActivity(getActivity(), signList, 0);
                        }
                    });
                }
            } else {
                signLayout.setVisibility(View.GONE);
                signView.setVisibility(View.GONE);
            }
        } else {
            acceptedInfoLayout.setVisibility(View.GONE);
        }

        if (data.getReturnVisitBaseInfo() != null) {
            returnVisitLayout.setVisibility(View.VISIBLE);
            // The six satisfaction modes map in order to 0–5 stars. An unrecognised mode stays at
            // 0, which starMark shows as unrated.
            float rating = 0;
            if (data.getReturnVisitBaseInfo().getSatisfactionMode().equals(BeanEnum.VisitEnum.NotScore.toString())) {
                rating = 0;
            } else if (data.getReturnVisitBaseInfo().getSatisfactionMode().equals(BeanEnum.VisitEnum.VeryNotSatisfaction.toString())) {
                rating = 1;
            } else if (data.getReturnVisitBaseInfo().getSatisfactionMode().equals(BeanEnum.VisitEnum.NotSatisfaction.toString())) {
                rating = 2;
            } else if (data.getReturnVisitBaseInfo().getSatisfactionMode().equals(BeanEnum.VisitEnum.Satisfaction.toString())) {
                rating = 3;
            } else if (data.getReturnVisitBaseInfo().getSatisfactionMode().equals(BeanEnum.VisitEnum.RatherSatisfaction.toString())) {
                rating = 4;
            } else if (data.getReturnVisitBaseInfo().getSatisfactionMode().equals(BeanEnum.VisitEnum.GreatSatisfaction.toString())) {
                rating = 5;
            }
            ratingBar.setRating(rating);
            ratingDesText.setText(starMark((int) rating));
            if (data.getReturnVisitBaseInfo().isResolve()) {
                isResolveText.setText("是");
            } else {
                isResolveText.setText("否");
            }
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(returnVisitNotesText, data.getReturnVisitBaseInfo().getNotes());
        } else {
            returnVisitLayout.setVisibility(View.GONE);
        }

        // A null timeline leaves the list and picture grid as they were. An empty one hides the
        // list but keeps its space, because it is set INVISIBLE rather than GONE.
        if (data.getTimeLineItems() != null) {
            timeLineItems = data.getTimeLineItems();
            if (ArrayUtil.isEmpty(timeLineItems)) {
                recyclerviewReturnVisited.setVisibility(View.INVISIBLE);
            } else {
                recyclerviewReturnVisited.setVisibility(View.VISIBLE);
                if (timeLineItems.size() == 1) {
                    timeLineItems.get(0).setItemType(StatusBean.item_type.TYPE_3.ordinal());//开始、完成一个adapter
                }
                //提报时附带的图片
                if (timeLineItems.size() > 0) {
                    // The picture grid comes from the first entry with accept status "Created"
                    // that has resources. Pictures on later entries are not shown here.
                    Optional<BusinessDetailRsp.DataBean.TimeLineItemsBean> optional =
                            timeLineItems.stream().filter(timeLine -> timeLine.getAcceptStatus().equals("Created")
                                    && !ArrayUtil.isEmpty(timeLine.getResourcesList())).findFirst();
                    if (optional.isPresent()) {
                        BusinessDetailRsp.DataBean.TimeLineItemsBean timeLineItemsBean = optional.get();
                        pictureRecycler.setVisibility(View.VISIBLE);
                        // The grid has four columns, with a 10 dp gap converted to pixels for the
                        // current display.
                        pictureRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
                        pictureRecycler.setHasFixedSize(true);
                        // showUi runs on every reload, so the spacing decoration is added only
                        // when none exists. Adding it each time would stack the gaps.
                        if (pictureRecycler.getItemDecorationCount() <= 0) {
                            pictureRecycler.addItemDecoration(new GridSpacingItemDecoration(4, Utils.dp2px(getActivity(), 10), false));
                        }

                        // Each cell shows the thumbnail, with a placeholder while loading and on
                        // error. It also hides the delete icon that the shared item layout
                        // carries.
                        BaseRecyclerAdapter<BusinessDetailRsp.DataBean.TimeLineItemsBean.ResourcesListBeanXX> adapter =
                                new BaseRecyclerAdapter<BusinessDetailRsp.DataBean.TimeLineItemsBean.ResourcesListBeanXX>(mContext, timeLineItemsBean.getResourcesList()) {
                                    @Override
                                    public void bindData(RecyclerViewHolder holder, int position, BusinessDetailRsp.DataBean.TimeLineItemsBean.ResourcesListBeanXX tag) {
                                        holder.getImageView(R.id.iv_delete_image).setVisibility(View.GONE);
                                        Glide.with(getActivity()).load(tag.getThumbnails()).
                                                placeholder(R.drawable.login_photo_user).error(R.drawable.login_photo_user).
                                                into(holder.getImageView(R.id.iv_item_image));
                                    }

                                    @Override
                                    public int getItemLayoutId(int viewType) {
                                        return R.layout.workorder_item_image;
                                    }
                                };
                        pictureRecycler.setAdapter(adapter);

                        // The viewer receives full-size URLs, skipping empty ones, while the grid
                        // shows thumbnails. A tap passes the cell position as the start index into
                        // this list.
                        ArrayList<String> urls = new ArrayList<>();
                        for (int i = 0; i < timeLineItemsBean.getResourcesList().size(); i++) {
                            if (!TextUtils.isEmpty(timeLineItemsBean.getResourcesList().get(i).getUrl())) {
                                urls.add(timeLineItemsBean.getResourcesList().get(i).getUrl());
                            }
                        }

                        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                WorkOrderCommonUtils.gotoShowImageActivity(mContext, urls, position);
                            }
                        });
                    }
                } else {
                    pictureRecycler.setVisibility(View.GONE);
                }

                // With two or more entries the first gets TYPE_1, the last TYPE_3 and every entry
                // between them TYPE_2; a single entry keeps TYPE_3. Example: three entries become
                // TYPE_1, TYPE_2, TYPE_3.
                for (int i = 0; i < timeLineItems.size(); i++) {
                    if (i == 0 && timeLineItems.size() > 1) {
                        timeLineItems.get(i).setItemType(StatusBean.item_type.TYPE_1.ordinal());
                    } else if (i == timeLineItems.size() - 1) {
                        timeLineItems.get(i).setItemType(StatusBean.item_type.TYPE_3.ordinal());
                    } else {
                        timeLineItems.get(i).setItemType(StatusBean.item_type.TYPE_2.ordinal());
                    }
                }
                // The adapter receives the whole response and the return-visit info along with the
                // typed entries.
                progressAdapter.updateAdapter(data, timeLineItems, data.getReturnVisitBaseInfo());
            }
        }

        // Runs on every load, so a response without materials hides the outbound material section.
        showMaterialList(data.getWuList());
    }

    /**
     * 出库信息
     */
    public final void showMaterialList(List<BusinessDetailRsp.DataBean.BusinessAcceptOrderMaterial> wuList) {
        // Builds a three-column table: a fixed header row, then one row per material with name,
        // model and count. These are carried in TestBean's content, type and date fields, so two
        // materials give three rows.
        if (ArrayUtil.isEmpty(wuList)) {
            inventoryInfoLayout.setVisibility(View.GONE);
        } else {
            // The layout manager, divider and adapter are set up only on first use. Later loads
            // just replace the rows.
            if (gridThreeTextAdapter == null) {
                inventoryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                gridThreeTextAdapter = new GridThreeTextAdapter(R.layout.workorder_item_grid_three_text);
                if (inventoryRecycler.getItemDecorationCount() <= 0) {
                    DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                    decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.common_shape_e0e7ed_line));
                    inventoryRecycler.addItemDecoration(decoration);
                }
                inventoryRecycler.setAdapter(gridThreeTextAdapter);
            }
            inventoryInfoLayout.setVisibility(View.VISIBLE);
            List<TestBean> gridData = new ArrayList<>();
            TestBean title = new TestBean();
            title.setContent("材料");
            title.setType("品牌/型号");
            title.setDate("出库个数");
            gridData.add(title);
            for (BusinessDetailRsp.DataBean.BusinessAcceptOrderMaterial material : wuList) {
                TestBean bean = new TestBean();
                bean.setContent(material.getMaterialName());
                bean.setType(material.getModel());
                bean.setDate(material.getTotal());
                gridData.add(bean);
            }
            // setNewData replaces every row, so repeated loads do not duplicate the table.
            gridThreeTextAdapter.setNewData(gridData);
        }
    }

    /**
     * Builds the step strip for the order's status. In each entry the first flag is true only for
     * the current step, and the second is true for that step and the ones before it. The grid span
     * equals the step count, so all steps share one row. Example: Sent with a return visit allowed
     * gives five steps, the second marked current, and five columns. An unrecognised status
     * changes nothing, including currentStatus.
     */
    public void updateProgressHeader(BusinessDetailRsp.DataBean data, BusinessDetailRsp.DataBean.OrderBaseInfoBean orderBaseInfo) {
        if (orderBaseInfo.getStatus().equals(BeanEnum.WorkOrderEnum.Closed.toString())) {
            // A closed order that passed through dispatch shows three steps, otherwise two. In
            // both cases the last step is the current one.
            if (data.isPassSend()) {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));

                headerProgressList.clear();
                headerProgressList.add(new HeaderProgressBean(false, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
                headerProgressList.add(new HeaderProgressBean(false, true, "派单", BeanEnum.WorkOrderEnum.Sent.toString()));
                headerProgressList.add(new HeaderProgressBean(true, true, "关闭", BeanEnum.WorkOrderEnum.Accepted.toString()));
                headerProgressAdapter.setNewData(headerProgressList);
            } else {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));

                headerProgressList.clear();
                headerProgressList.add(new HeaderProgressBean(false, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
                headerProgressList.add(new HeaderProgressBean(true, true, "关闭", BeanEnum.WorkOrderEnum.Closed.toString()));
                headerProgressAdapter.setNewData(headerProgressList);
            }
            currentStatus = BeanEnum.WorkOrderEnum.Closed.toString();
        } else if (orderBaseInfo.getStatus().equals(BeanEnum.WorkOrderEnum.Created.toString())) {
            headerProgressList.clear();
            headerProgressList.add(new HeaderProgressBean(true, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
            headerProgressList.add(new HeaderProgressBean(false, false, "派单", ""));
            headerProgressList.add(new HeaderProgressBean(false, false, "处理", ""));
            headerProgressList.add(new HeaderProgressBean(false, false, "结单", ""));
            //有回访
            headerProgressList = addReturnVisitStep(data,headerProgressList);

            //按步骤数设置列数
            if (headerProgressList.size() == 5) {
                // The optional return-visit step makes five steps, otherwise there are four; the
                // same span rule is repeated in the branches below.
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            } else {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            }

            headerProgressAdapter.setNewData(headerProgressList);
            currentStatus = BeanEnum.WorkOrderEnum.Created.toString();
        } else if (orderBaseInfo.getStatus().equals(BeanEnum.WorkOrderEnum.Sent.toString())) {
            headerProgressList.clear();
            headerProgressList.add(new HeaderProgressBean(false, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
            headerProgressList.add(new HeaderProgressBean(true, true, "派单", BeanEnum.WorkOrderEnum.Sent.toString()));
            headerProgressList.add(new HeaderProgressBean(false, false, "处理", ""));
            headerProgressList.add(new HeaderProgressBean(false, false, "结单", ""));
            //有回访
            headerProgressList = addReturnVisitStep(data,headerProgressList);

            //按步骤数设置列数
            if (headerProgressList.size() == 5) {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            } else {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            }
            headerProgressAdapter.setNewData(headerProgressList);
            currentStatus = BeanEnum.WorkOrderEnum.Sent.toString();
        } else if (orderBaseInfo.getStatus().equals(BeanEnum.WorkOrderEnum.Accepting.toString())) {
            headerProgressList.clear();
            headerProgressList.add(new HeaderProgressBean(false, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
            headerProgressList.add(new HeaderProgressBean(false, true, "派单", BeanEnum.WorkOrderEnum.Sent.toString()));
            headerProgressList.add(new HeaderProgressBean(true, true, "处理", BeanEnum.WorkOrderEnum.Accepting.toString()));
            headerProgressList.add(new HeaderProgressBean(false, false, "结单", ""));
            //有回访
            headerProgressList = addReturnVisitStep(data,headerProgressList);

            //按步骤数设置列数
            if (headerProgressList.size() == 5) {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            } else {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            }
            headerProgressAdapter.setNewData(headerProgressList);
            currentStatus = BeanEnum.WorkOrderEnum.Accepting.toString();
        } else if (orderBaseInfo.getStatus().equals(BeanEnum.WorkOrderEnum.Accepted.toString())) {
            headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));

            headerProgressList.clear();
            headerProgressList.add(new HeaderProgressBean(false, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
            headerProgressList.add(new HeaderProgressBean(false, true, "派单", BeanEnum.WorkOrderEnum.Sent.toString()));
            headerProgressList.add(new HeaderProgressBean(false, true, "处理", BeanEnum.WorkOrderEnum.Accepting.toString()));
            headerProgressList.add(new HeaderProgressBean(true, true, "结单", BeanEnum.WorkOrderEnum.Accepted.toString()));
            //有回访
            headerProgressList = addReturnVisitStep(data,headerProgressList);

            //按步骤数设置列数
            if (headerProgressList.size() == 5) {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            } else {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            }
            headerProgressAdapter.setNewData(headerProgressList);
            currentStatus = BeanEnum.WorkOrderEnum.Accepted.toString();
        } else if (orderBaseInfo.getStatus().equals(BeanEnum.WorkOrderEnum.ReturnVisited.toString())) {
            headerProgressList.clear();
            headerProgressList.add(new HeaderProgressBean(false, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
            headerProgressList.add(new HeaderProgressBean(false, true, "派单", BeanEnum.WorkOrderEnum.Sent.toString()));
            headerProgressList.add(new HeaderProgressBean(false, true, "处理", BeanEnum.WorkOrderEnum.Accepting.toString()));
            // For a visited order, the visit step is shown only when the settings enable visits
            // and isDispatchable holds. Otherwise the closing step is marked current and carries
            // the ReturnVisited status.
            if (data.getBusinessTypeSettingsInfo() != null) {
                if (data.getBusinessTypeSettingsInfo().getIsReturnVisit().equals("Yes") && isDispatchable(topTypeId,isPublic,isComplaint)) {
                    headerProgressList.add(new HeaderProgressBean(false, true, "结单", BeanEnum.WorkOrderEnum.Accepted.toString()));
                    headerProgressList.add(new HeaderProgressBean(true, true, "回访", BeanEnum.WorkOrderEnum.ReturnVisited.toString()));
                }else{
                    headerProgressList.add(new HeaderProgressBean(true, true, "结单", BeanEnum.WorkOrderEnum.ReturnVisited.toString()));
                }
            }
            if (headerProgressList.size() == 5) {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            } else {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            }
            headerProgressAdapter.setNewData(headerProgressList);
            currentStatus = BeanEnum.WorkOrderEnum.ReturnVisited.toString();
        }
    }

    /**
     * Appends to the list it was given and returns that same list, so the caller's reassignment
     * keeps the same object. An unreached visit step is added only when the settings say "Yes" and
     * isDispatchable allows it.
     */
    public List<HeaderProgressBean> addReturnVisitStep(BusinessDetailRsp.DataBean data,List<HeaderProgressBean> headerProgressList) {
        if (data.getBusinessTypeSettingsInfo() != null) {
            if (data.getBusinessTypeSettingsInfo().getIsReturnVisit().equals("Yes")) {
                if (isDispatchable(topTypeId,isPublic,isComplaint)){
                    headerProgressList.add(new HeaderProgressBean(false, false, "回访", ""));
                }
            }
        }
        return headerProgressList;
    }

    /**
     * Users who are not the handler never see the action bar; isShowCharge may show them the
     * charge strip instead. For the handler, each status picks labels and visibility: Created
     * offers dispatch and close; Sent offers transfer, accept and close; Accepting offers
     * transfer, handle, settle and close; Accepted offers charge or return visit; Closed and
     * ReturnVisited offer nothing. The isHistory check must stay last because it overrides all of
     * this.
     */
    public void updateBottomBar(BusinessDetailRsp.DataBean data, String status) {
        if (!isMyHandler) {
            //如果不是承接人，则底部无按钮
            bottomLayout.setVisibility(View.GONE);
            isShowCharge(data);
        } else {
            chargeLayout.setVisibility(View.GONE);
            if (status.equals(BeanEnum.WorkOrderEnum.Closed.toString())) {//已关闭
                bottomLayout.setVisibility(View.GONE);
            } else if (status.equals(BeanEnum.WorkOrderEnum.Created.toString())) {//已提报
                bottomLayout.setVisibility(View.VISIBLE);
                leftButton.setText(dispatchLabel);
                centerButton.setText(closeLabel);
                leftButton.setVisibility(View.VISIBLE);
                // Complaints and urgent orders get no close button; the same rule repeats for the
                // Sent and Accepting states.
                if (isComplaint){
                    centerButton.setVisibility(View.GONE);
                }else{
                    if (isUrgent) {//紧急工单不能关闭
                        centerButton.setVisibility(View.GONE);
                    } else {
                        centerButton.setVisibility(View.VISIBLE);
                    }
                }
                rightButton.setVisibility(View.GONE);
            } else if (status.equals(BeanEnum.WorkOrderEnum.Sent.toString())) {//已派单
                bottomLayout.setVisibility(View.VISIBLE);
                leftButton.setText(transferLabel);
                centerButton.setText(acceptLabel);
                rightButton.setText(closeLabel);

                leftButton.setVisibility(View.VISIBLE);
                centerButton.setVisibility(View.VISIBLE);
                if (isComplaint){
                    rightButton.setVisibility(View.GONE);
                }else{
                    if (isUrgent) {//紧急工单不能关闭
                        rightButton.setVisibility(View.GONE);
                    } else {
                        rightButton.setVisibility(View.VISIBLE);
                    }
                }
            } else if (status.equals(BeanEnum.WorkOrderEnum.Accepting.toString())) {//处理中
                bottomLayout.setVisibility(View.VISIBLE);

                leftButton.setText(transferLabel);
                leftButton2.setText(handleLabel);
                centerButton.setText(settleLabel);
                rightButton.setText(closeLabel);

                // Complaints cannot be transferred while being handled, so the transfer button is
                // hidden for them.
                if (isComplaint){
                    leftButton.setVisibility(View.GONE);
                }else{
                    leftButton.setVisibility(View.VISIBLE);
                }

                leftButton2.setVisibility(View.VISIBLE);

                centerButton.setVisibility(View.VISIBLE);
                if (isComplaint){
                    rightButton.setVisibility(View.GONE);
                }else{
                    if (isUrgent) {//紧急工单不能关闭
                        rightButton.setVisibility(View.GONE);
                    } else {
                        rightButton.setVisibility(View.VISIBLE);
                    }
                }
            } else if (status.equals(BeanEnum.WorkOrderEnum.Accepted.toString())) {//已结单
                // The charge button replaces the return-visit bar only when all of these hold:
                // charge type Charged, topTypeId "2", not from a 400 call, not public, not a
                // complaint, a service fee exists and its status is CREATE. Example: a fee already
                // in another status, such as PAYING, falls through to showReturnVisitBar.
                if (data.getAcceptedBaseInfo().getChargeType().equals(BeanEnum.ChargeTypeEnum.Charged.toString())) {
                    if (topTypeId.equals("2") && !isPhone400 && !isPublic && !isComplaint) {
                        BusinessDetailRsp.DataBean.AcceptedBaseInfoBean.BusinessOrderServiceFeeBean payDetailBean = data.getAcceptedBaseInfo().getBusinessOrderServiceFee();
                        if (payDetailBean != null) {
                            // Captured before the fee status is tested, so the number is ready
                            // whenever a later cash or QR payment needs it.
                            feeOrderNumber = payDetailBean.getFeeOrderNumber();
                            if (data.getAcceptedBaseInfo().getChargeType().equals(BeanEnum.ChargeTypeEnum.Charged.toString())) {
                                if (data.getAcceptedBaseInfo().getBusinessOrderServiceFee().getStatus() != null
                                        && data.getAcceptedBaseInfo().getBusinessOrderServiceFee().getStatus().equals(BeanEnum.AreaPayDetailOrderStatueEnum.CREATE.toString())) {
                                    if (topTypeId.equals("2") && !isPhone400 && !isPublic && !isComplaint) {
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        leftButton.setVisibility(View.VISIBLE);
                                        leftButton.setText(chargeLabel);
                                        centerButton.setVisibility(View.GONE);
                                        rightButton.setVisibility(View.GONE);
                                    } else {
                                        showReturnVisitBar();
                                    }
                                } else {
                                    showReturnVisitBar();
                                }
                            } else {
                                showReturnVisitBar();
                            }
                        } else {//支付详情为null
                            showReturnVisitBar();
                        }
                    } else {
                        showReturnVisitBar();
                    }
                } else {
                    showReturnVisitBar();
                }

            } else if (status.equals(BeanEnum.WorkOrderEnum.ReturnVisited.toString())) {//已回访
                // A visited order has no further actions for the handler.
                bottomLayout.setVisibility(View.GONE);
            }
        }

        // Runs after every branch above so that a history view never shows actions, whoever the
        // user is.
        if (isHistory) {
            bottomLayout.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            chargeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示回访按钮
     */
    public void showReturnVisitBar() {
        // With isReturnVisit false the bar is hidden. Otherwise it is shown with only the left
        // button, labelled for return visit, and that button is visible only when
        // isReturnVisitAllowed holds and the screen was not opened as forward-only. The bar can
        // therefore be visible with every button hidden.
        if (!isReturnVisit) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            leftButton.setText(returnVisitLabel);
            if (isReturnVisitAllowed(topTypeId, isPhone400, isPublic, isComplaint)) {
                    if (isOnlyForwardSend) {
                        leftButton.setVisibility(View.GONE);
                    } else {
                        leftButton.setVisibility(View.VISIBLE);
                    }
            } else {
                leftButton.setVisibility(View.GONE);
            }
            centerButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the worker chooser that onClick opens with request code 12; only result code 11 with
     * data goes on. Complaint orders use the complaint dispatch call with the chosen user's open
     * id, and other orders build a BusinessDispatchReq. Both paths show a progress dialog that
     * their result callbacks close.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 && resultCode == 11 && data != null) {
            String repairUserOpenId = data.getExtras().getString("userOpenId");
            String repairUserName = data.getExtras().getString("userame");
            String repairUserContactNumber = data.getExtras().getString("phone");
            if (isComplaint) {
                DialogHelper.showProgressMD(getActivity(), "请稍等");
                mPresenter.putComplaintOrderDispatch(businessOrderId, repairUserOpenId);
            } else {
                BusinessDispatchReq dispatchReq = new BusinessDispatchReq();
                dispatchReq.setBusinessOrderId(businessOrderId);
                dispatchReq.setRepairUserOpenId(repairUserOpenId);
                dispatchReq.setRepairUserName(repairUserName);
                dispatchReq.setRepairPhone(repairUserContactNumber);
                // Whether this is a transfer is read from the left button text, which still holds
                // the label that opened the chooser. dispatchLabel gives false and transferLabel
                // gives true.
                dispatchReq.setIsForwardSend(leftButton.getText().toString().equals(transferLabel));
                dispatchReq.setAreaId(areaId);
                DialogHelper.showProgressMD(getActivity(), "请稍等");
                mPresenter.putBusinessDispatch(dispatchReq);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once and the reload runs without the blocking dialog, so no
        // loading indicator is shown during a pull refresh.
        refreshLayout.setRefreshing(false);
        loadDetail(false);
    }

    /**
     * Each action button first checks modifyTypeFlag. While it is "YES", a tap fetches the type
     * list for the category dialog and shows a toast instead of acting; otherwise the button's
     * current text picks the action. The btLeft, btLeft2 and btCenter checks are separate ifs, and
     * the chain starting at btRight sends every other view id through the final else.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btLeft) {
            if (modifyTypeFlag.equals("YES")){
                mPresenter.getBusinessType();
                ToastUtils.showNormalShortToast("请先完善工单类型，再派单");
            }else{
                // Dispatch and transfer open the same worker chooser for the order's area and
                // differ only in the confirmation text. The result returns to onActivityResult
                // under request code 12, and an empty areaId is sent as 0.
                boolean needTransfer = leftButton.getText().toString().equals(dispatchLabel);
                if (needTransfer) {
                    ARouter.getInstance().build("/workorder/WorkOrderChooseWorkerActivity")
                            .withBoolean("isNetData",true)
                            .withInt("areaId",Integer.parseInt(TextUtils.isEmpty(areaId)? "0" :areaId))
                            .withString("dialogContentStart","确定派单给")
                            .navigation(getActivity(), 12);
                } else {
                    boolean isEnvalution = leftButton.getText().toString().equals(transferLabel);
                    if (isEnvalution) {
                        ARouter.getInstance().build("/workorder/WorkOrderChooseWorkerActivity")
                                .withBoolean("isNetData",true)
                                .withInt("areaId",Integer.parseInt(TextUtils.isEmpty(areaId)? "0" :areaId))
                                .withString("dialogContentStart","确定转派给")
                                .navigation(getActivity(), 12);
                    } else if (leftButton.getText().toString().equals(returnVisitLabel)) {//回访
                        // The return-visit dialog is keyed by businessOrderId, not by the intent's
                        // orderId.
                        RepairDetailDialogFragment dialog = RepairDetailDialogFragment.newInstance(businessOrderId);
                        dialog.show(getFragmentManager(), "envalute");
                    } else if (leftButton.getText().toString().equals(chargeLabel)) {//收费
                        getPayType();
                    }
                }
            }
        }
        if (view.getId() == R.id.btLeft2) {
            String btLeft2 = leftButton2.getText().toString();
            if (btLeft2.equals(handleLabel)) {//处理
                // Opens the same handling screen that the accept label opens from the center
                // button.
                startActivity(WorkOrderHandlerAcceptingActivity.createIntent(getActivity(), businessOrderId, areaId));
            }
        }

        if (view.getId() == R.id.btCenter) {
            if (modifyTypeFlag.equals("YES")){
                mPresenter.getBusinessType();
                ToastUtils.showNormalShortToast("请先完善工单类型，再派单");
            }else{
                if (centerButton.getText().toString().equals(closeLabel)) {//关闭
                    putCloseOrder();
                } else if (centerButton.getText().toString().equals(acceptLabel)) {//接单
                    startActivity(WorkOrderHandlerAcceptingActivity.createIntent(getActivity(), businessOrderId, areaId));
                } else if (centerButton.getText().toString().equals(settleLabel)) {//结单
                    // The settle screen receives isChargeable along with the order and area ids.
                    startActivity(WorkOrderHandlerAcceptedActivity.createIntent(getActivity(), businessOrderId, isChargeable, areaId));
                } else if (centerButton.getText().toString().equals(chargeLabel)) {//收费
                    getPayType();
                }
            }
        }
        if (view.getId() == R.id.btRight) {//关闭
            if (modifyTypeFlag.equals("YES")) {
                mPresenter.getBusinessType();
                ToastUtils.showNormalShortToast("请先完善工单类型，再派单");
            } else {
                if (rightButton.getText().toString().equals(closeLabel)) {//关闭
                    putCloseOrder();
                }
            }
        } else if (view.getId()==R.id.btn_back){
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
        }else if (view.getId()==R.id.rlOrderType){
            if (modifyTypeFlag.equals("YES")){
                mPresenter.getBusinessType();
            }
        }else{
            if (view.getId() == R.id.btCharge ||
                    view.getId() == R.id.llCharge) {
                getPayType();
            } else {
                if (view.getId() == R.id.tvCustomerPhone) {
                    // A call is placed only when the phone text is not empty.
                    if (!(TextUtils.isEmpty(customerPhoneText.getText().toString()))) {
                        WorkOrderCommonUtils.callPhone(getActivity(), customerPhoneText.getText().toString());
                    }
                } else if (view.getId() == R.id.tv_inspection_detail) {
                    // Opens the inspection device detail for the stored patrol task item, with
                    // adminType set to true.
                    ARouter.getInstance()
                            .build("/inspection/InspectionDeviceDetailActivity")
                            .withString("task_item_id",taskItemId)
                            .withBoolean("adminType",true)
                            .navigation();
                } else if (view.getId() == R.id.cl_record_view) {
                    // Toggles playback. When idle, the player is reset, prepared again from
                    // audioUrl and started once ready, and the name and date are swapped for the
                    // playing icon. A second tap while playing stops it and restores the labels,
                    // as does reaching the end.
                    if (mediaPlayer == null)
                        mediaPlayer = new MediaPlayer();
                    if (!mediaPlayer.isPlaying()) {
                        try {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(audioUrl);
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    mediaPlayer.start();
                                    recordPlayIcon.setVisibility(View.VISIBLE);
                                    playIcon.setBackgroundResource(R.drawable.play_icon);
                                    recordNameText.setVisibility(View.GONE);
                                    recordDateText.setVisibility(View.GONE);
                                }
                            });

                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // A stopped player needs reset and prepare before it can play
                                    // again, which the next tap's idle branch does.
                                    mediaPlayer.stop();
                                    playIcon.setBackgroundResource(R.drawable.pause_icon);
                                    recordPlayIcon.setVisibility(View.GONE);
                                    recordNameText.setVisibility(View.VISIBLE);
                                    recordDateText.setVisibility(View.VISIBLE);
                                }
                            });
                        } catch (IOException e) {
                            // Unlike the preload in showUi, which only logs, a data-source failure
                            // here is rethrown unchecked.
                            throw new RuntimeException(e);
                        }
                    } else {
                        mediaPlayer.stop();
                        playIcon.setBackgroundResource(R.drawable.pause_icon);
                        recordPlayIcon.setVisibility(View.GONE);
                        recordNameText.setVisibility(View.VISIBLE);
                        recordDateText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Stops and releases the player if one was created, when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    /**
     * Runs on the main thread for CommonAction events. Charge success or failure and
     * TASK_ORDER_DETAIL reload with the progress dialog, while task_order_list reloads quietly.
     * TASK_ORDER_DETAIL_EVENT1 closes the host activity, and CHOOSE_PAY_TYPE_1 carries a pay-type
     * string. A null action or any other type does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction commonAction) {
        if ((commonAction != null && TextUtils.equals(commonAction.getType(), "TASK_ORDER_CHARGE_SUCCESS")) || (commonAction != null && TextUtils.equals(commonAction.getType(), "TASK_ORDER_CHARGE_FAIL"))) {
            loadDetail(true);
        } else if (commonAction != null && TextUtils.equals(commonAction.getType(), "TASK_ORDER_DETAIL")) {
            loadDetail(true);
        } else if (commonAction != null && TextUtils.equals(commonAction.getType(), "TASK_ORDER_DETAIL_EVENT1")) {
            getActivity().finish();
        } else if (commonAction != null && TextUtils.equals(commonAction.getType(), "CHOOSE_PAY_TYPE_1")) {

            String payType = (String) commonAction.getData();
            // Cash payment needs a confirmation. Confirming sends a CashPayReq with
            // feeOrderNumber, the chosen type and areaId, and showPostCashPay handles the answer.
            // Any other pay type opens the QR charge screen instead.
            if (payType.equals(BeanEnum.PayTypeEnum.CASH.toString())) {
                cashConfirmDialog.creataDialog();
                cashConfirmDialog.setContent("确认已完成支付？");
                // Each event installs a new callback in place of the previous one, so confirming
                // always pays with the latest chosen type.
                cashConfirmDialog.setCashFlowIml(new ConfirmDialog.CashFlowIml() {
                    @Override
                    public void confirmCashClick() {
                        CashPayReq cashPayReq = new CashPayReq();
                        cashPayReq.setOrderNumber(feeOrderNumber);
                        cashPayReq.setPayChannelType(payType);
                        cashPayReq.setAreaId(areaId);
                        mPresenter.postCashPay(cashPayReq);
                    }
                });

            } else {
                // For a work-order charge, houseId is sent empty and isWorkerOrder is true.
                ARouter.getInstance().build("/charge/ChargeQrActivity")
                        .withString("orderId", pendingOrderId)
                        .withString("orderNumber", feeOrderNumber)
                        .withString("ordePayType", payType)
                        .withString("houseId", "")
                        .withBoolean("isWorkerOrder", true)
                        .navigation();
            }
        } else if (commonAction != null && TextUtils.equals(commonAction.getType(), "task_order_list")) {
            loadDetail(false);
        }
    }

    /**
     * Maps the star count from showUi to a description; for example, 3 gives the third text.
     * Values outside 0–5 get the same text as 0.
     */
    public String starMark(int i) {
        switch (i) {
            case 0:
                return "未评价";
            case 1:
                return "非常不满意，差评";
            case 2:
                return "不满意，需要改进";
            case 3:
                return "一般满意，仍可改善";
            case 4:
                return "比较满意，再接再厉";
            case 5:
                return "非常满意，无可挑剔";
        }
        return "未评价";
    }

    /**
     * Public orders never qualify. Otherwise the rule holds for topTypeId "1" or "2", or for any
     * complaint, because the complaint test inside the "1" clause only matters when isComplaint is
     * false. Example: topTypeId "3", non-public, non-complaint gives false; the same order with
     * isComplaint true gives true.
     */
    public boolean isDispatchable(String topTypeId, boolean isPublic, boolean isComplaint) {
        return !isPublic && (topTypeId.equals("2") || isComplaint || (topTypeId.equals("1") && !isComplaint));
    }

    /**
     * Type "2" orders allow a visit only when they are not from a 400 call, not public and not
     * complaints. Type "1" orders only need to be non-complaints. Example: a public type "1" order
     * from a 400 call gives true, and the same order with type "2" gives false.
     */
    public boolean isReturnVisitAllowed(String topTypeId, boolean isPhone400, boolean isPublic, boolean isComplaint) {
        return (topTypeId.equals("2") && (!isPhone400 && !isPublic && !isComplaint))
                || (topTypeId.equals("1") && !isComplaint);
    }

    public void updateBusinessType(String typeId, String id) {
        // Forwards both ids with the current areaId. On success, showPutBusinessTypeUpdate reloads
        // the detail so the new type and modifyTypeFlag appear.
        mPresenter.putBusinessTypeUpdate(typeId, id, areaId);
    }

    /**
     * Success reloads with the progress dialog, and failure only shows the message. No progress
     * dialog was started for the update itself.
     */
    @Override
    public void showPutBusinessTypeUpdate(BusinessTypeUpdateRsp businessTypeUpdateRsp) {
        if (businessTypeUpdateRsp.isSuccess()) {
            loadDetail(true);
        } else {
            ToastUtils.showCenterToast(businessTypeUpdateRsp.getErrorMsg());
        }
    }


    /**
     * One row per material fee item: the item name and its cost, plus a fixed material-fee caption
     * and the material cost. Both amounts are prefixed by convertMoney().
     */
    public class Adapter
            extends BaseQuickAdapter<BusinessDetailRsp.DataBean.AcceptedBaseInfoBean.BusinessOrderServiceFeeBean.MaterialFeeItemListBean, BaseViewHolder> {

        public Adapter() {
            super(R.layout.workorder_activity_task_detail_material);
        }

        @Override
        public void convert(BaseViewHolder helper, BusinessDetailRsp.DataBean.AcceptedBaseInfoBean.BusinessOrderServiceFeeBean.MaterialFeeItemListBean item) {
            TextView materialTextView = (TextView) helper.getView(R.id.tvMaterialName);
            TextView materialTextMoneyView = (TextView) helper.getView(R.id.tvMaterialMoney);
            TextView nameView = (TextView) helper.getView(R.id.tvName);
            TextView moneyView = (TextView) helper.getView(R.id.tvMoney);
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(nameView, item.getMaterial());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(moneyView,  com.meltavel.sc.baselibrary.utils.TextUtils.convertMoney() + item.getCost());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(materialTextView, "材料费");
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(materialTextMoneyView,  com.meltavel.sc.baselibrary.utils.TextUtils.convertMoney() + item.getMaterialCost());
        }
    }

    /**
     * 关闭工单
     */
    public void putCloseOrder() {
        // Opens the close screen with the intent's orderId rather than businessOrderId.
        Intent intent = new Intent(getActivity(), WorkOrderCloseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * On success, sends task_order_list and TASK_ORDER_DETAIL_EVENT1 through
     * DataTransmissionProvider; onEvent answers the latter type by finishing the host activity. On
     * failure, sends TASK_ORDER_DETAIL, which onEvent answers with a reload, and shows the error.
     */
    @Override
    public void showPutBusinessDispatch(BaseCommonStringBean baseCommonStringBean) {
        DialogHelper.stopProgressMD();
        if (baseCommonStringBean.isSuccess()) {
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("task_order_list", null));
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("TASK_ORDER_DETAIL_EVENT1", null));
        } else {
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("TASK_ORDER_DETAIL", null));
            ToastUtils.showNormalShortToast(baseCommonStringBean.getErrorMsg());
        }
    }

    /**
     * A successful close reloads quietly, so the header and bottom bar switch to the Closed
     * layout.
     */
    @Override
    public void showPutBusinessClose(BaseCommonStringBean baseCommonStringBean) {
        DialogHelper.stopProgressMD();
        if (baseCommonStringBean.isSuccess()) {
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("task_order_list", null));
            loadDetail(false);
        } else {
            ToastUtils.showNormalShortToast(baseCommonStringBean.getErrorMsg());
        }
    }


    /**
     * 创建对话框
     */
    public void createDialogs() {
        // The category and close dialogs call createDialog here once. The two confirm dialogs
        // instead call creataDialog each time they are used, in onEvent and showCategoryDialog.
        taskWorkOrderCategoryDialog = new WorkOrderCategoryDetailDialog(getActivity());
        taskWorkOrderCategoryDialog.createDialog();
        cashConfirmDialog = new ConfirmDialog(getActivity());
        categoryConfirmDialog = new ConfirmDialog(getActivity());
        closeDialog = new WorkOrderCloseDialog(getActivity());
        closeDialog.createDialog();
    }


    /**
     * Used only for users who are not the handler. For a non-public order with a service fee,
     * status CREATE shows the charge strip when the charge type is Charged. PAYING hides the strip
     * and, given a trade number, checks the payment; any other status hides it. feeOrderNumber is
     * stored whenever a fee exists, and without a fee the strip keeps its previous visibility.
     */
    public void isShowCharge(BusinessDetailRsp.DataBean data) {
        BusinessDetailRsp.DataBean.AcceptedBaseInfoBean acceptedBaseInfoBean = data.getAcceptedBaseInfo();
        BusinessDetailRsp.DataBean.OrderBaseInfoBean orderBaseInfoBean = data.getOrderBaseInfo();
        if (acceptedBaseInfoBean != null) {
            BusinessDetailRsp.DataBean.AcceptedBaseInfoBean.BusinessOrderServiceFeeBean businessOrderServiceFeeBean = acceptedBaseInfoBean.getBusinessOrderServiceFee();
            if (businessOrderServiceFeeBean != null) {
                feeOrderNumber = businessOrderServiceFeeBean.getFeeOrderNumber();
                if (orderBaseInfoBean.getIsPublic().equals("NO")) {//只有个人房屋才会有这些功能
                    if (businessOrderServiceFeeBean.getStatus() != null &&
                            businessOrderServiceFeeBean.getStatus().equals(BeanEnum.AreaPayDetailOrderStatueEnum.CREATE.toString()))  {
                        if (acceptedBaseInfoBean.getChargeType().equals(BeanEnum.ChargeTypeEnum.Charged.toString())) {
                            chargeLayout.setVisibility(View.VISIBLE);
                        } else {
                            chargeLayout.setVisibility(View.GONE);
                        }
                    } else if (businessOrderServiceFeeBean.getStatus() != null && businessOrderServiceFeeBean.getStatus().equals(BeanEnum.AreaPayDetailOrderStatueEnum.PAYING.toString())) {
                        chargeLayout.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(businessOrderServiceFeeBean.getTradeNo())) {
                            getQueryPay(businessOrderServiceFeeBean.getTradeNo());
                        }
                    } else {
                        chargeLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 查询支付状态，未支付则取消支付
     */
    public void getQueryPay(String tradeNo) {
        // Queries the trade on a new thread and handles the reply on the main thread. A successful
        // reply of "NOTPAY" cancels the pending payment, and any other successful reply reloads
        // the detail quietly. Failed replies and errors are ignored.
        RxService.createApi(ApiInterface.class)
                .getQueryPay(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, tradeNo, "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean data) {
                        if (data.isSuccess()) {
                            if (data.getData().equals("NOTPAY")) {
                                cacnlePay(tradeNo);
                            } else {
                                loadDetail(false);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    public void cacnlePay(String tradeNo) {
        // Sends the cancel request and ignores both the reply and any error. The detail is not
        // reloaded afterwards.
        RxService.createApi(ApiInterface.class)
                .putCanclePay(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, tradeNo, "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean data) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Keeps only the top-level entries whose id equals topTypeId and opens the category dialog
     * with them. Example: topTypeId "2" with entries "1" and "2" keeps only "2". An empty list
     * shows nothing, and failure shows the message.
     */
    @Override
    public void showGetBusinessType(BusinessTypeRsp businessTypeRsp) {
        if (businessTypeRsp.isSuccess()) {
            if (businessTypeRsp.getData() != null) {
                if (businessTypeRsp.getData().size() > 0) {
                    filteredTypeList.clear();
                    typeList.clear();
                    typeList = businessTypeRsp.getData();
                    for (int i = 0; i < typeList.size(); i++) {
                        if (typeList.get(i).getId().equals(topTypeId)) {
                            filteredTypeList.add(typeList.get(i));
                        }
                    }
                    showCategoryDialog();
                }
            }
        } else {
            ToastUtils.showNormalShortToast(businessTypeRsp.getErrorMsg());
        }
    }



    /**
     * Builds the name and id from the deepest selected level: a third level overrides the second,
     * which overrides the first. Example: first "A" and second "B" selected give "A-B" and the
     * second-level id. The change is sent only after the confirm dialog is accepted.
     */
    public void showCategoryDialog() {
        if (filteredTypeList.size() > 0) {
            if (taskWorkOrderCategoryDialog != null) {
                taskWorkOrderCategoryDialog.showDialog();
                taskWorkOrderCategoryDialog.setCategoryList(filteredTypeList);
                taskWorkOrderCategoryDialog.setSelectedCategoryListener(new WorkOrderCategoryDetailDialog.SelectedCategoryListener() {
                    @Override
                    public void selectedCategory(BusinessTypeBean selectedBean) {
                        String typeName = "";
                        String categoryId = "";
                        if (selectedBean.isFirst()) {
                            typeName = selectedBean.getFirstType();
                            categoryId = selectedBean.getFirstId();
                        }
                        if (selectedBean.isSecond()) {
                            typeName = selectedBean.getFirstType() + "-" + selectedBean.getSecondType();
                            categoryId = selectedBean.getSecondId();
                        }
                        if (selectedBean.isThrid()) {
                            typeName = selectedBean.getFirstType() + "-" + selectedBean.getSecondType() + "-" + selectedBean.getThirdType();
                            categoryId = selectedBean.getThirdId();
                        }
                        categoryConfirmDialog.creataDialog();
                        categoryConfirmDialog.setContent("确定是否修改工单类型为" + typeName);
                        // A final copy is needed because the anonymous callback can only capture
                        // effectively final locals, and categoryId is reassigned above.
                        String finalCategoryId = categoryId;
                        categoryConfirmDialog.setCashFlowIml(new ConfirmDialog.CashFlowIml() {
                            @Override
                            public void confirmCashClick() {
                                updateBusinessType(workOrderId, finalCategoryId);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * No progress dialog was opened for the cash request. Success shows a toast and reloads
     * quietly, so the charge button disappears once the fee is paid.
     */
    @Override
    public void showPostCashPay(CashPayRsp cashPayRsp) {
        if (cashPayRsp.isSuccess()) {
            ToastUtils.showNormalShortToast("现金支付成功");
            loadDetail(false);
        } else {
            ToastUtils.showNormalShortToast(cashPayRsp.getErrorMsg());
        }
    }

    /**
     * Success broadcasts workorder_complaint_dispatch and closes the host activity. Failure keeps
     * the screen open and shows the message.
     */
    @Override
    public void showPutComplaintOrderDispatch(BaseCommonStringBean baseCommonStringBean) {
        DialogHelper.stopProgressMD();
        if (baseCommonStringBean.isSuccess()) {
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("workorder_complaint_dispatch", null));
            getActivity().finish();
        } else {
            ToastUtils.showNormalShortToast(baseCommonStringBean.getErrorMsg());
        }
    }
}
