/*
 * Displays one work order fetched by the presenter, then decides from its status, type flags and
 * fee data which sections, progress steps and action buttons to show. refreshData reads the order
 * id and mode flags from the launching Intent and asks the presenter for the detail. The reply
 * arrives in showGetBusinessDetail and is passed to showUi. showUi first sets the shared fields
 * (areaId, topTypeId, isPublicOrder, isLevelThree, isChargeable, hasReturnVisit, orderStatus), and
 * only then calls showStatusProgress and applyStatusButtons, which read them. onClick picks an
 * action from a button's current label text, so the labels that applyStatusButtons writes decide
 * what each tap does. Results from the worker picker, the payment dialog and incoming CommonAction
 * events lead to further presenter calls, another refresh or finish.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.dialog.ChoosePayTypeDialog;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.MaxRecyclerView;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.workorder.R;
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
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Opened through the router path below. Callers must put an orderId string extra and may add the
 * isHistory, isOnlyForwardSend and isMyHandler booleans, which refreshData reads again on every
 * refresh. CommonAction events reach the onEvent subscriber further down.
 */
@BindEventBus
@Route(path = "/workorder/WorkOrderDetailActivity")
public class WorkOrderDetailActivity extends MvpBaseActivity<WorkOrderDetailPresenterImpl, WorkOrdeDetailModelImpl>
        implements WorkorderContract.WorkOrdeDetailView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Second left-hand button. applyStatusButtons shows it only in the Accepting state for a
     * handler, where it carries the handle label and opens the accepting screen.
     */
    public Button leftButton2;
    public Button leftButton, rightButton, centerButton, chargeButton;
    public LinearLayout bottomLayout, acceptedInfoLayout, bookTimeLayout, feeLayout, chargeLayout, returnVisitLayout;
    public RelativeLayout orderTypeLayout, signLayout;
    public TextView typeNameView, levelView, createSourceView, receptionModeView, customerPhoneView, orderContentView,
            addressView, orderNumView, customerView, startTimeView, endTimeView, totalTimeView, costTypeView, totalCostView,
            returnVisitNotesView;
    public ImageView customerSignView, playIconView, recordPlayView;
    public View signView;
    public HeaderProgressAdapter headerProgressAdapter;
    public MaxRecyclerView returnVisitRecycler, materialFeeRecycler;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Raw status string from the order's base info. It stays empty until the first detail response
     * arrives.
     */
    public String orderStatus = "";
    /**
     * Id taken from the Intent. It is used to fetch the detail and to open the close screen, and
     * it is kept apart from orderId and businessOrderId, which come from the response.
     */
    public String intentOrderId;
    /**
     * When true, applyStatusButtons hides the bottom bar, the left and right buttons and the
     * charge strip at its very end, after every status branch has run.
     */
    public boolean isHistory = false;
    /**
     * True when the order's levelId equals "3". In the Created, Sent and Accepting states it hides
     * the close button.
     */
    public boolean isLevelThree = false;
    public String areaId = "";
    /**
     * Filled from the response's top-level id. It is the id sent when the work order type is
     * changed.
     */
    public String orderId;//工单ID
    /**
     * Business order id from the base info. It is sent with dispatch, complaint dispatch, handle,
     * finish and return-visit actions.
     */
    public String businessOrderId;//业务工单ID
    /**
     * Set by showStatusProgress to the status that one of its branches matched. Any other status
     * leaves the previous value in place.
     */
    public String currentStatus = "";
    /**
     * Only when this Intent flag is true does applyStatusButtons build the action buttons.
     * Otherwise the bottom bar is hidden and isShowCharge alone decides whether the charge strip
     * appears.
     */
    public boolean isMyHandler;
    public TextView typeNameBackView;
    /**
     * Holds the response's isModifyType. While it equals "YES", the left, center and right buttons
     * fetch business types and show a toast instead of doing their labelled action.
     */
    public String isModifyType;
    public TextView bookTimeView;
    public ProgressAdapter progressAdapter;
    /**
     * Starts as the empty list handed to ProgressAdapter. showUi later points it at the response's
     * own list and passes that list to the adapter through updateAdapter.
     */
    public List<BusinessDetailRsp.DataBean.TimeLineItemsBean> timeLineItems;
    /**
     * False only when the base info's isPublic is exactly "NO". A public order gets no
     * return-visit step, no return-visit button and no charge logic.
     */
    public boolean isPublicOrder = false;
    /**
     * True when the type settings' isCharge equals "Yes". It is forwarded to the finish screen.
     */
    public boolean isChargeable = false;
    /**
     * True when the type settings' isReturnVisit equals "Yes". It decides whether
     * updateReturnVisitButtons shows the bottom bar at all.
     */
    public boolean hasReturnVisit = false;
    public WorkOrderCategoryDetailDialog taskWorkOrderCategoryDialog;
    public TextView returnVisitResolveView, ratingDescView;
    public RatingBar ratingBar;
    /**
     * Cleared at the start of every showUi call.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * 收费相关
     */
    public Adapter feeAdapter;
    /**
     * Fee total as the server sends it. It is passed unchanged to the payment dialog as the
     * amount.
     */
    public String totalFee;
    /**
     * Every business type from the last type query. filtetTypeList keeps only the entries whose id
     * equals topTypeId.
     */
    public List<BusinessTypeRsp.DataBean> typeList = new ArrayList<>();
    public List<BusinessTypeRsp.DataBean> filtetTypeList = new ArrayList<>();
    /**
     * Both dialogs are built once in initDialogs and reconfigured through creataDialog each time
     * they are shown.
     */
    public ConfirmDialog cashConfirmDialog, categoryConfirmDialog;
    public View inspectionDetailView;
    /**
     * Patrol task item id. It is sent to the inspection detail screen when that link is tapped.
     */
    public String taskItemId;
    public RecyclerView headerProgressRecycler;
    public RecyclerView pictureRecycler;
    /**
     * One list reused by showStatusProgress. Each branch clears it before adding steps, then hands
     * it to the header adapter.
     */
    public List<HeaderProgressBean> headerProgressList = new ArrayList<>();
    /**
     * Fee order number, taken from applyStatusButtons or isShowCharge. It is the orderNumber sent
     * for cash payment and for the QR payment screen.
     */
    public String feeOrderNumber;
    public TextView finishedTimeView;
    public RecyclerView inventoryRecycler;
    public View inventoryInfoLayout;
    public View finishedTimeLayout;
    //voice recorder
    public View recordLayout;
    public TextView recordNameView, recordDateView;
    public View recordLineView;
    /**
     * URL of the order's voice recording. It is set in showUi and used again each time playback
     * starts in onClick.
     */
    public String audioUrl;
    /**
     * Created lazily by showUi or by the first tap on the recording, and stopped and released in
     * onDestroy.
     */
    public MediaPlayer mediaPlayer;

    public WorkOrderCloseDialog closeOrderDialog;
    //任务工单类型
    public String topTypeId;
    /*按钮的文案*/
    public String acceptLabel = "接单", handleLabel = "处理", dispatchLabel = "派单", transferLabel = "转派",
            finishLabel = "结单", returnVisitLabel = "回访",
            chargeLabel = "收费", closeActionLabel = "关闭";

    /**
     * Set to true when the create source matches the PHONE400 enum value. It blocks the charge
     * path in applyStatusButtons and return visits for top type "2".
     */
    public boolean isPhoneOrder = false;
    /**
     * Read by the button, progress and return-visit checks. When true, a picked worker is sent
     * through putComplaintOrderDispatch rather than the normal dispatch request.
     */
    public boolean isComplaintOrder = false;
    /**
     * Intent flag. When true, updateReturnVisitButtons hides the return-visit button even when the
     * order would qualify for one.
     */
    public boolean isOnlyForwardSend = false;
    public GridThreeTextAdapter materialAdapter;

    /**
     * Sent as the orderId extra to the QR charge screen.
     */
    public String chargeOrderId = "";

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_general_detail;
    }

    /**
     * Views must be bound in init before refreshData runs, because the detail response writes
     * straight into those views. The first load shows a progress dialog.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        refreshData(true);
    }

    /**
     * 获取支付方式
     */
    public void getPayType() {
        // Asynchronous. The available pay types arrive in showGetPayType, which opens the chooser
        // dialog.
        mPresenter.getPayType(areaId);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 初始化UI
     */
    public void init() {
        // The list must exist before ProgressAdapter is built a few lines below, because the
        // adapter is given this same list.
        timeLineItems = new ArrayList<>();
        ((FraToolBar) findViewById(R.id.toolbar)).setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        typeNameBackView = (TextView) findViewById(R.id.tvTypeNameBack);
        chargeButton = (Button) findViewById(R.id.btCharge);
        chargeLayout = (LinearLayout) findViewById(R.id.llCharge);
        bottomLayout = (LinearLayout) findViewById(R.id.llBottom);
        leftButton2 = (Button) findViewById(R.id.btLeft2);
        leftButton = (Button) findViewById(R.id.btLeft);
        rightButton = (Button) findViewById(R.id.btRight);
        centerButton = (Button) findViewById(R.id.btCenter);

        recordLayout = (View) findViewById(R.id.cl_record_view);
        playIconView = (ImageView) findViewById(R.id.iv_play_icon);
        recordPlayView = (ImageView) findViewById(R.id.iv_record_play);

        recordNameView = (TextView) findViewById(R.id.tv_record_name);
        recordDateView = (TextView) findViewById(R.id.tv_record_date);
        recordLineView = (View) findViewById(R.id.record_line);

        // Despite its id, this recycler lists the timeline items. Nested scrolling is turned off
        // so it moves with the surrounding scroll container.
        returnVisitRecycler = (MaxRecyclerView) findViewById(R.id.recyclerviewReturnVisited);
        progressAdapter = new ProgressAdapter(this, timeLineItems);
        returnVisitRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        returnVisitRecycler.setAdapter(progressAdapter);
        returnVisitRecycler.setNestedScrollingEnabled(false);

        orderNumView = (TextView) findViewById(R.id.tvOrderNum);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_repair_detail_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        // No layout manager is set here. showStatusProgress sets a grid whose span count equals
        // the number of steps, so the steps share one row.
        headerProgressRecycler = (RecyclerView) findViewById(R.id.recyclerViewHeaderProgress);
        headerProgressAdapter = new HeaderProgressAdapter();
        headerProgressRecycler.setAdapter(headerProgressAdapter);
        headerProgressRecycler.setNestedScrollingEnabled(false);
        returnVisitResolveView = (TextView) findViewById(R.id.tvReturnVisitIsResolve);
        returnVisitNotesView = (TextView) findViewById(R.id.tvReturnVisitNotes);
        ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        ratingDescView = (TextView) findViewById(R.id.ratingDes);
        addressView = (TextView) findViewById(R.id.tvAddress);
        customerView = (TextView) findViewById(R.id.tvCustomer);
        typeNameView = (TextView) findViewById(R.id.tvTypeName);
        orderTypeLayout = (RelativeLayout) findViewById(R.id.rlOrderType);
        orderTypeLayout.setOnClickListener(this);
        levelView = (TextView) findViewById(R.id.tvLevelName);
        createSourceView = (TextView) findViewById(R.id.tvCreateSource);
        receptionModeView = (TextView) findViewById(R.id.tvReceptionModeName);
        customerPhoneView = (TextView) findViewById(R.id.tvCustomerPhone);
        orderContentView = (TextView) findViewById(R.id.tvOrderContent);

        startTimeView = (TextView) findViewById(R.id.tvStartTime);
        endTimeView = (TextView) findViewById(R.id.tvEndTime);
        costTypeView = (TextView) findViewById(R.id.tvAllCostType);
        totalCostView = (TextView) findViewById(R.id.tvAllCost);
        totalTimeView = (TextView) findViewById(R.id.tvAllTime);

        returnVisitLayout = (LinearLayout) findViewById(R.id.llReturnVisited);
        acceptedInfoLayout = (LinearLayout) findViewById(R.id.llAcceptedBaseInfo);
        bookTimeLayout = (LinearLayout) findViewById(R.id.llBookTime);
        bookTimeView = (TextView) findViewById(R.id.tvBookTime);
        feeLayout = (LinearLayout) findViewById(R.id.llFee);
        signLayout = (RelativeLayout) findViewById(R.id.rlSign);
        signView = (View) findViewById(R.id.viewSign);
        materialFeeRecycler = (MaxRecyclerView) findViewById(R.id.recycleViewMaterialFeeItemList);

        customerSignView = (ImageView) findViewById(R.id.ivFeeCustomerSign);
        inspectionDetailView = (View) findViewById(R.id.tv_inspection_detail);
        pictureRecycler = findViewById(R.id.rv_picture);


        finishedTimeLayout = (View) findViewById(R.id.llFinishedTime);
        finishedTimeView = (TextView) findViewById(R.id.tvFinishedTime);
        inventoryRecycler = (RecyclerView) findViewById(R.id.rv_inventory);
        inventoryInfoLayout = (View) findViewById(R.id.llInventoryInfo);

        // Each listener set below, together with the order type row above, routes to onClick,
        // which tells them apart by view id.
        customerPhoneView.setOnClickListener(this);
        leftButton2.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        centerButton.setOnClickListener(this);
        chargeLayout.setOnClickListener(this);
        chargeButton.setOnClickListener(this);
        inspectionDetailView.setOnClickListener(this);
        recordLayout.setOnClickListener(this);

        // The dialogs have to exist before type, category or payment replies arrive, because
        // showCategoryDialog and onEvent use them without building them.
        initDialogs();
    }

    /**
     * 刷新数据
     *
     * @param isShowDialog 加不加载遮罩框,true为加载,false为不加载
     */
    public void refreshData(boolean isShowDialog) {
        // Without a non-empty orderId extra, nothing is requested and the screen keeps its empty
        // layout.
        if (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra("orderId"))) return;
        // The Intent extras are read again on every refresh, so these fields always match the
        // Intent the activity currently holds.
        intentOrderId = getIntent().getStringExtra("orderId");
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        isOnlyForwardSend = getIntent().getBooleanExtra("isOnlyForwardSend", false);
        isMyHandler = getIntent().getBooleanExtra("isMyHandler", false);
        // Both branches send the same request. Only the first also shows a progress dialog, which
        // showGetBusinessDetail or showError later dismisses.
        if (isShowDialog) {
            DialogHelper.showProgressMD(this, "请稍等...");
            mPresenter.getBusinessDetail(intentOrderId);
        } else {
            mPresenter.getBusinessDetail(intentOrderId);
        }
    }

    /**
     * The category and close dialogs are created once here. The two confirm dialogs are built on
     * each use through creataDialog.
     */
    public void initDialogs() {
        taskWorkOrderCategoryDialog = new WorkOrderCategoryDetailDialog(this);
        taskWorkOrderCategoryDialog.createDialog();
        cashConfirmDialog = new ConfirmDialog(this);
        categoryConfirmDialog = new ConfirmDialog(this);

        closeOrderDialog = new WorkOrderCloseDialog(this);
        closeOrderDialog.createDialog();
    }

    /**
     * 展示从网络获取的UI
     *
     * @param data BusinessDetailRsp.DataBean
     */
    public void showUi(BusinessDetailRsp.DataBean data) {
        // Renders a detail response section by section. A section whose data is null is hidden, or
        // left as it was, and the rest are still drawn.
        BusinessDetailRsp.DataBean.OrderBaseInfoBean orderBaseInfoBean;
        BusinessDetailRsp.DataBean.AcceptedBaseInfoBean acceptedBaseInfo;
        // Each response starts from an empty list.
        imageUrls.clear();
        // Patrol tasks show the inspection link and remember the task item id that the link needs.
        if (data.isPatrolTask()) {//如果是巡检工单，需要展示巡检详情
            inspectionDetailView.setVisibility(View.VISIBLE);
            taskItemId = data.getTaskItemId();
        } else {
            inspectionDetailView.setVisibility(View.GONE);
        }


        if (data.getOrderBaseInfo() != null) {
            orderBaseInfoBean = data.getOrderBaseInfo();
            //vioce recorder
            if (!TextUtils.isEmpty(orderBaseInfoBean.getAudioUrl())) {
                recordLayout.setVisibility(View.VISIBLE);
                recordLineView.setVisibility(View.VISIBLE);
                audioUrl = orderBaseInfoBean.getAudioUrl();
                recordNameView.setText(orderBaseInfoBean.getAudioName());
                if (null == mediaPlayer) {
                    mediaPlayer = new MediaPlayer();
                }
                // While a clip is playing, a refresh does not reset the player, so playback goes
                // on uninterrupted and the date text is left as it was.
                if (!mediaPlayer.isPlaying()) {
                    try {
                        // createTime is a numeric string of epoch milliseconds. A date-only label
                        // is shown first and replaced once preparation reports the clip length.
                        recordDateView.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(orderBaseInfoBean.getCreateTime())), "yyyy-MM-dd"));
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(audioUrl);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // Adds the clip length to the date. The duration has the default
                                // zone's raw offset subtracted so that a formatter working in
                                // local time prints an elapsed time. For example, 65000 ms in a
                                // zone eight hours ahead becomes 65000 − 28800000, which local
                                // formatting shifts back to 00:01:05.
                                recordDateView.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(orderBaseInfoBean.getCreateTime())), "yyyy-MM-dd") + "   " + MyDateUtils.formatDateLongToString(Long.valueOf((long) mp.getDuration() - TimeZone.getDefault().getRawOffset()), "HH:mm:ss"));
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            //要求完成时间
            if (orderBaseInfoBean.getRequiredCompletedTime() > 0) {
                finishedTimeLayout.setVisibility(View.VISIBLE);
                finishedTimeView.setText("要求完成时间：" + MyDateUtils.formatDateLongToString(Long.valueOf(orderBaseInfoBean.getRequiredCompletedTime()), "yyyy-MM-dd HH:mm"));
            } else {
                finishedTimeLayout.setVisibility(View.GONE);
            }
            areaId = orderBaseInfoBean.getAreaId();
            // Only the exact string "3" counts. isLevelThree then hides the close buttons in
            // applyStatusButtons.
            if ("3".equals(orderBaseInfoBean.getLevelId())) {
                isLevelThree = true;
            } else {
                isLevelThree = false;
            }
            // Only an exact, case-sensitive "NO" marks a private order. Any other value, including
            // a lowercase one, is treated as public.
            if (orderBaseInfoBean.getIsPublic().equals("NO")) {
                isPublicOrder = false;
            } else {
                isPublicOrder = true;
            }
            orderId = data.getId() + "";//工单ID,在后续有使用
            isModifyType = data.getIsModifyType();
            // The back marker on the type row shows that the type can still be changed. Tapping
            // the row fetches types only in this case.
            if (isModifyType.equals("YES")) {
                typeNameBackView.setVisibility(View.VISIBLE);
            } else {
                typeNameBackView.setVisibility(View.GONE);
            }
            // These flags compare against "Yes" in mixed case. When the settings info is missing,
            // both fields keep the values from the previous response.
            if (data.getBusinessTypeSettingsInfo() != null) {
                //是否收费
                if (data.getBusinessTypeSettingsInfo().getIsCharge().equals("Yes")) {
                    isChargeable = true;
                } else {
                    isChargeable = false;
                }
                //是否需要回访
                if (data.getBusinessTypeSettingsInfo().getIsReturnVisit().equals("Yes")) {
                    hasReturnVisit = true;
                } else {
                    hasReturnVisit = false;
                }
            }
            businessOrderId = orderBaseInfoBean.getBusinessOrderId() + "";
            topTypeId = orderBaseInfoBean.getTopTypeId() + "";
            // In project mode only the address is shown. Otherwise the community name is placed in
            // front of it, separated by a hyphen.
            if (BaseConstant.IS_PROJECT_MODEL) {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(addressView, orderBaseInfoBean.getAddress());
            } else {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(addressView, orderBaseInfoBean.getCommunityName() + "-" + orderBaseInfoBean.getAddress());
            }
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(orderNumView, "工单编号：" + orderBaseInfoBean.getOrderNumber());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(customerView, "联系人：" + orderBaseInfoBean.getContacts());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(customerPhoneView, orderBaseInfoBean.getContactNumber());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(typeNameView, orderBaseInfoBean.getTypeName());
            //接待方式
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(receptionModeView, orderBaseInfoBean.getReceptionModeName());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(orderContentView, orderBaseInfoBean.getNotes());

            //上门时间
            if (data.getOrderBaseInfo().getVisitType().equals("Now")) {//如果是Now,则展示“尽快上门”
                bookTimeLayout.setVisibility(View.VISIBLE);
                bookTimeView.setText("预约时间：尽快上门");
            } else {//Now以外的类型，都直接拿visitTime的值
                if (TextUtils.isEmpty(data.getOrderBaseInfo().getVisitTime())) {
                    bookTimeLayout.setVisibility(View.GONE);
                } else {
                    bookTimeLayout.setVisibility(View.VISIBLE);
                    //预约时间
                    com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(bookTimeView, "预约时间：" + MyDateUtils.timeStamp2Date(data.getOrderBaseInfo().getVisitTime(), "yyyy-MM-dd HH:mm"));
                }
            }

            // The standard level is hidden, and the two urgent levels get orange or red styling.
            // Any other non-empty name leaves the view as the previous response set it.
            String levelName = orderBaseInfoBean.getLevelName();
            if (!TextUtils.isEmpty(levelName)) {
                if (levelName.equals("标准")) {//如果是标准则不展示
                    levelView.setVisibility(View.GONE);
                } else if (levelName.equals("紧急")) {//紧急
                    levelView.setText(levelName);
                    levelView.setTextColor(mContext.getResources().getColor(R.color.common_color_orange_23));
                    levelView.setBackgroundResource(R.drawable.common_ticket_yellow);
                    levelView.setVisibility(View.VISIBLE);
                } else if (levelName.equals("非常紧急")) {//非常紧急
                    levelView.setText(levelName);
                    levelView.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
                    levelView.setBackgroundResource(R.drawable.common_ticket_red);
                    levelView.setVisibility(View.VISIBLE);
                }
            } else {
                levelView.setVisibility(View.GONE);
            }
            //工单来源
            if (orderBaseInfoBean.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.WG_PC_PRO.toString())) {
                //物管PC专业版
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(createSourceView, "物管PC");
            } else if (orderBaseInfoBean.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.WG_APP_PRO.toString())) {
                //物管APP专业版
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(createSourceView, "物管APP专业版");
            } else if (orderBaseInfoBean.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.WG_PC_FREE.toString())) {
                //物管PC免费版
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(createSourceView, "物管PC免费版");
            } else if (orderBaseInfoBean.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.WG_APP_FREE.toString())) {
                //物管APP免费版
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(createSourceView, "物管APP免费版");
            } else if (orderBaseInfoBean.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.WG_PC.toString())) {
                //物管PC
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(createSourceView, "物管APP");
            } else if (orderBaseInfoBean.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.WG_APP.toString())) {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(createSourceView, "物管APP");
            } else if (orderBaseInfoBean.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.SQBJ_APP.toString())) {
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(createSourceView, "示例平台APP");
            } else if (orderBaseInfoBean.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.PHONE400.toString())) {
                //400电话
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(createSourceView, "400电话");
                isPhoneOrder = true;
            }
            // Progress and buttons are drawn only when a status exists. They run after the fields
            // above because both read topTypeId, isPublicOrder and isLevelThree.
            orderStatus = orderBaseInfoBean.getStatus();
            if (orderBaseInfoBean.getStatus() != null) {
                //状态进度
                showStatusProgress(data, orderBaseInfoBean);
                //按钮相关
                applyStatusButtons(data, orderStatus);
            }
        }
        // The handler section. Start and end times are strings of epoch milliseconds, formatted
        // down to the second.
        if (data.getAcceptedBaseInfo() != null) {//处理人信息
            acceptedInfoLayout.setVisibility(View.VISIBLE);
            acceptedBaseInfo = data.getAcceptedBaseInfo();
            if (acceptedBaseInfo.getStartTime() != null) {
                startTimeView.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(acceptedBaseInfo.getStartTime())), "yyyy-MM-dd HH:mm:ss"));
            }
            if (acceptedBaseInfo.getEndTime() != null) {
                endTimeView.setText(MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(acceptedBaseInfo.getEndTime())), "yyyy-MM-dd HH:mm:ss"));
            }
            if (acceptedBaseInfo.getUseTime() != null) {
                totalTimeView.setText(acceptedBaseInfo.getUseTime());
            }
            // "Freedom" hides the fee block. Otherwise the fee block appears only when a service
            // fee object exists, and it is labelled as a charge for "Charged" and as an expense
            // for any other type.
            if (acceptedBaseInfo.getChargeType().equals("Freedom")) {//免费，则不展示费用收据
                feeLayout.setVisibility(View.GONE);
            } else {
                if (acceptedBaseInfo.getBusinessOrderServiceFee() != null) {
                    feeLayout.setVisibility(View.VISIBLE);
                    if (acceptedBaseInfo.getChargeType().equals("Charged")) {//收费类型：收费
                        costTypeView.setText("收费");
                    } else {//收费类型：支出
                        costTypeView.setText("支出");
                    }
                    BusinessDetailRsp.DataBean.AcceptedBaseInfoBean.BusinessOrderServiceFeeBean feeBean = acceptedBaseInfo.getBusinessOrderServiceFee();
                    com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(totalCostView, com.meltavel.sc.baselibrary.utils.TextUtils.convertMoney() + feeBean.getTotal());
                    // Saved for the payment dialog, which shows this amount.
                    totalFee = feeBean.getTotal();
                    //维修材料
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    materialFeeRecycler.setLayoutManager(layoutManager);
                    // Rows are added only when the material list is non-empty. The adapter is
                    // still attached either way, so an empty list clears any old rows.
                    feeAdapter = new Adapter();
                    if (feeBean.getMaterialFeeItemList() != null && feeBean.getMaterialFeeItemList().size() > 0) {
                        feeAdapter.addData(feeBean.getMaterialFeeItemList());
                    }
                    materialFeeRecycler.setAdapter(feeAdapter);
                }
            }
            //客户签字
            if (acceptedBaseInfo.getSignResource() != null) {
                signLayout.setVisibility(View.VISIBLE);
                signView.setVisibility(View.VISIBLE);
                if (acceptedBaseInfo.getSignResource().getUrl() != null) {
                    Glide.with(this).load(acceptedBaseInfo.getSignResource().getUrl()).into(customerSignView);
                    customerSignView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> urlList = new ArrayList<>();
                            urlList.clear();
                            urlList.add(acceptedBaseInfo.getSignResource().getUrl());
                            WorkOrderCommonUtils.gotoShowImageActivity(WorkOrderDetailActivity.this, urlList, 0);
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
        // The satisfaction mode maps to 1 to 5 stars. NotScore, or any mode not listed, stays at
        // 0, which starMark turns into the unrated text.
        if (data.getReturnVisitBaseInfo() != null) {//回访
            returnVisitLayout.setVisibility(View.VISIBLE);

            float mark = 0;

            if (!data.getReturnVisitBaseInfo().getSatisfactionMode().equals(BeanEnum.VisitEnum.NotScore.toString())) {
                if (data.getReturnVisitBaseInfo().getSatisfactionMode().equals(BeanEnum.VisitEnum.VeryNotSatisfaction.toString())) {
                    mark = 1;
                } else if (data.getReturnVisitBaseInfo().getSatisfactionMode().equals(BeanEnum.VisitEnum.NotSatisfaction.toString())) {
                    mark = 2;
                } else if (data.getReturnVisitBaseInfo().getSatisfactionMode().equals(BeanEnum.VisitEnum.Satisfaction.toString())) {
                    mark = 3;
                } else if (data.getReturnVisitBaseInfo().getSatisfactionMode().equals(BeanEnum.VisitEnum.RatherSatisfaction.toString())) {
                    mark = 4;
                } else if (data.getReturnVisitBaseInfo().getSatisfactionMode().equals(BeanEnum.VisitEnum.GreatSatisfaction.toString())) {
                    mark = 5;
                }
            }

            ratingBar.setRating(mark);
            ratingDescView.setText(starMark((int) mark));

            if (data.getReturnVisitBaseInfo().isResolve()) {
                returnVisitResolveView.setText("是");
            } else {
                returnVisitResolveView.setText("否");
            }
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(returnVisitNotesView, data.getReturnVisitBaseInfo().getNotes());
        } else {
            returnVisitLayout.setVisibility(View.GONE);
        }

        // When timeline items exist, they take over timeLineItems and drive both the report
        // pictures and the vertical progress list.
        if (data.getTimeLineItems() != null) {//进度
            timeLineItems = data.getTimeLineItems();
            if (!ArrayUtil.isEmpty(timeLineItems)) {
                returnVisitRecycler.setVisibility(View.VISIBLE);
                if (timeLineItems.size() == 1) {
                    timeLineItems.get(0).setItemType(StatusBean.item_type.TYPE_3.ordinal());
                }
                // Only the first item with status "Created" that has resources supplies the
                // picture grid, shown four per row. The loop stops there, so later reports with
                // pictures are not shown.
                if (timeLineItems.size() > 0) {
                    //取第一条带图片的提报记录展示图片
                    for (BusinessDetailRsp.DataBean.TimeLineItemsBean timeLineItemsBean : timeLineItems) {
                        if (timeLineItemsBean.getAcceptStatus().equals("Created") && !ArrayUtil.isEmpty(timeLineItemsBean.getResourcesList())) {
                            pictureRecycler.setVisibility(View.VISIBLE);
                            pictureRecycler.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
                            pictureRecycler.setHasFixedSize(true);
                            pictureRecycler.addItemDecoration(new GridSpacingItemDecoration(4, Utils.dp2px(this, 10f), false));
                            BaseRecyclerAdapter<BusinessDetailRsp.DataBean.TimeLineItemsBean.ResourcesListBeanXX> imageRecyclerAdapter = new BaseRecyclerAdapter<BusinessDetailRsp.DataBean.TimeLineItemsBean.ResourcesListBeanXX>(mContext, timeLineItemsBean.getResourcesList()) {
                                @Override
                                public void bindData(RecyclerViewHolder holder, int position, BusinessDetailRsp.DataBean.TimeLineItemsBean.ResourcesListBeanXX model) {
                                    ImageView ivDeleteImage = holder.getImageView(R.id.iv_delete_image);
                                    ivDeleteImage.setVisibility(View.GONE);
                                    Glide.with(WorkOrderDetailActivity.this).load(model.getThumbnails()).placeholder(R.drawable.login_photo_user).error(R.drawable.login_photo_user).into(holder.getImageView(R.id.iv_item_image));

                                }

                                @Override
                                public int getItemLayoutId(int viewType) {
                                    return R.layout.workorder_item_image;
                                }
                            };
                            pictureRecycler.setAdapter(imageRecyclerAdapter);
                            // The viewer gets only the non-empty URLs, and the tapped position is
                            // passed on as the start index.
                            ArrayList<String> imageUrlList = new ArrayList<>();
                            for (int i = 0; i < timeLineItemsBean.getResourcesList().size(); i++) {
                                if (!TextUtils.isEmpty(timeLineItemsBean.getResourcesList().get(i).getUrl())) {
                                    imageUrlList.add(timeLineItemsBean.getResourcesList().get(i).getUrl());
                                }
                            }
                            imageRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View v, int position) {
                                    WorkOrderCommonUtils.gotoShowImageActivity(mContext, imageUrlList, position);
                                }
                            });
                            break;
                        }
                    }
                } else {
                    pictureRecycler.setVisibility(View.GONE);
                }

                // Marks the first item TYPE_1, the last TYPE_3 and all others TYPE_2. With three
                // items this gives 1, 2, 3. A single item gets TYPE_1, because the i == 0 test
                // runs first.
                for (int i = 0; i < timeLineItems.size(); i++) {
                    if (i == 0) {
                        timeLineItems.get(i).setItemType(StatusBean.item_type.TYPE_1.ordinal());
                    } else if (i == timeLineItems.size() - 1) {
                        timeLineItems.get(i).setItemType(StatusBean.item_type.TYPE_3.ordinal());
                    } else {
                        timeLineItems.get(i).setItemType(StatusBean.item_type.TYPE_2.ordinal());
                    }
                }

                progressAdapter.updateAdapter(data, timeLineItems, data.getReturnVisitBaseInfo());
            } else {
                // INVISIBLE keeps the space the list occupies, unlike GONE.
                returnVisitRecycler.setVisibility(View.INVISIBLE);
            }
        }
        // Runs even when the base info was missing, so the outbound material section always
        // follows the latest response.
        showMaterialList(data.getWuList());
    }

    /**
     * 展示出库列表
     */
    public final void showMaterialList(List<BusinessDetailRsp.DataBean.BusinessAcceptOrderMaterial> beans) {
        // An empty or missing list hides the whole section.
        if (ArrayUtil.isEmpty(beans)) {
            inventoryInfoLayout.setVisibility(View.GONE);
        } else {
            // The layout manager, adapter and divider are set up once. Later calls only replace
            // the data.
            if (null == materialAdapter) {
                inventoryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                materialAdapter = new GridThreeTextAdapter(R.layout.workorder_item_grid_three_text);
                if (inventoryRecycler.getItemDecorationCount() <= 0) {
                    DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
                    itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.common_shape_e0e7ed_line));
                    inventoryRecycler.addItemDecoration(itemDecoration);
                }
                inventoryRecycler.setAdapter(materialAdapter);
            }
            inventoryInfoLayout.setVisibility(View.VISIBLE);
            // The first row is a header that reuses the three TestBean fields as the column titles
            // material, brand/model and quantity. Each material adds one row after it, so two
            // materials give three rows.
            List<TestBean> testBeans = new ArrayList<>();
            TestBean type = new TestBean();
            type.setContent("材料");
            type.setType("品牌/型号");
            type.setDate("出库个数");
            testBeans.add(type);

            for (BusinessDetailRsp.DataBean.BusinessAcceptOrderMaterial bean : beans) {
                TestBean testBean = new TestBean();
                testBean.setContent(bean.getMaterialName());
                testBean.setType(bean.getModel());
                testBean.setDate(bean.getTotal());
                testBeans.add(testBean);
            }
            materialAdapter.setNewData(testBeans);
        }

    }

    /**
     * 流程进度栏
     *
     * @param data              BusinessDetailRsp.DataBean
     * @param orderBaseInfoBean 工单基本信息
     */
    public void showStatusProgress(BusinessDetailRsp.DataBean data, BusinessDetailRsp.DataBean.OrderBaseInfoBean orderBaseInfoBean) {
        // Builds the step bar for the current status. The first flag marks the current step and
        // the second marks steps already reached, which is why future steps carry false and an
        // empty status. A status that matches no branch leaves the bar and currentStatus
        // unchanged.
        if (orderBaseInfoBean.getStatus().equals(BeanEnum.WorkOrderEnum.Closed.toString())) {//如果是已关闭
            // A closed order that had been dispatched shows three steps on a three-column grid.
            // Otherwise it shows two steps on two columns.
            if ((data.isPassSend())) {//如果接口返回已关闭的状态是已派单,展示为：提报-->派单-->关闭
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                headerProgressList.clear();
                headerProgressList.add(new HeaderProgressBean(false, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
                headerProgressList.add(new HeaderProgressBean(false, true, "派单", BeanEnum.WorkOrderEnum.Sent.toString()));
                headerProgressList.add(new HeaderProgressBean(true, true, "关闭", BeanEnum.WorkOrderEnum.Accepted.toString()));
                headerProgressAdapter.setNewData(headerProgressList);
            } else {//如果接口返回已关闭的状态是未派单,展示为：提报-->关闭
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(this, 2));
                headerProgressList.clear();
                headerProgressList.add(new HeaderProgressBean(false, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
                headerProgressList.add(new HeaderProgressBean(true, true, "关闭", BeanEnum.WorkOrderEnum.Closed.toString()));
                headerProgressAdapter.setNewData(headerProgressList);
            }
            currentStatus = BeanEnum.WorkOrderEnum.Closed.toString();
        } else if (orderBaseInfoBean.getStatus().equals(BeanEnum.WorkOrderEnum.Created.toString())) {//如果是已提报
            headerProgressList.clear();
            //提报：显示处于最后一个
            headerProgressList.add(new HeaderProgressBean(true, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
            headerProgressList.add(new HeaderProgressBean(false, false, "派单", ""));
            headerProgressList.add(new HeaderProgressBean(false, false, "处理", ""));
            headerProgressList.add(new HeaderProgressBean(false, false, "结单", ""));
            addReturnVisitProgress(data, headerProgressList);
            // The grid span follows the step count. It is 5 when addReturnVisitProgress appended
            // the return-visit step and 4 otherwise, so all steps fit in one row.
            if (headerProgressList.size() == 5) {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(this, 5));
            } else {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(this, 4));
            }
            headerProgressAdapter.setNewData(headerProgressList);
            currentStatus = BeanEnum.WorkOrderEnum.Created.toString();
        } else if (orderBaseInfoBean.getStatus().equals(BeanEnum.WorkOrderEnum.Sent.toString())) {//如果是已派单
            headerProgressList.clear();
            headerProgressList.add(new HeaderProgressBean(false, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
            //派单：显示处于最后一个
            headerProgressList.add(new HeaderProgressBean(true, true, "派单", BeanEnum.WorkOrderEnum.Sent.toString()));
            headerProgressList.add(new HeaderProgressBean(false, false, "处理", ""));
            headerProgressList.add(new HeaderProgressBean(false, false, "结单", ""));
            addReturnVisitProgress(data, headerProgressList);
            if (headerProgressList.size() == 5) {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(this, 5));
            } else {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(this, 4));
            }
            headerProgressAdapter.setNewData(headerProgressList);
            currentStatus = BeanEnum.WorkOrderEnum.Sent.toString();
        } else if (orderBaseInfoBean.getStatus().equals(BeanEnum.WorkOrderEnum.Accepting.toString())) {//如果是处理中
            headerProgressList.clear();
            headerProgressList.add(new HeaderProgressBean(false, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
            headerProgressList.add(new HeaderProgressBean(false, true, "派单", BeanEnum.WorkOrderEnum.Sent.toString()));
            //处理：显示处于最后一个
            headerProgressList.add(new HeaderProgressBean(true, true, "处理", BeanEnum.WorkOrderEnum.Accepting.toString()));
            headerProgressList.add(new HeaderProgressBean(false, false, "结单", ""));
            addReturnVisitProgress(data, headerProgressList);
            if (headerProgressList.size() == 5) {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(this, 5));
            } else {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(this, 4));
            }
            headerProgressAdapter.setNewData(headerProgressList);
            currentStatus = BeanEnum.WorkOrderEnum.Accepting.toString();
        } else if (orderBaseInfoBean.getStatus().equals(BeanEnum.WorkOrderEnum.Accepted.toString())) {//如果是已接单
            headerProgressRecycler.setLayoutManager(new GridLayoutManager(this, 4));
            headerProgressList.clear();
            headerProgressList.add(new HeaderProgressBean(false, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
            headerProgressList.add(new HeaderProgressBean(false, true, "派单", BeanEnum.WorkOrderEnum.Sent.toString()));
            headerProgressList.add(new HeaderProgressBean(false, true, "处理", BeanEnum.WorkOrderEnum.Accepting.toString()));
            headerProgressList.add(new HeaderProgressBean(true, true, "结单", BeanEnum.WorkOrderEnum.Accepted.toString()));
            addReturnVisitProgress(data, headerProgressList);
            if (headerProgressList.size() == 5) {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(this, 5));
            } else {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(this, 4));
            }
            headerProgressAdapter.setNewData(headerProgressList);
            currentStatus = BeanEnum.WorkOrderEnum.Accepted.toString();
        } else if (orderBaseInfoBean.getStatus().equals(BeanEnum.WorkOrderEnum.ReturnVisited.toString())) {//如果是已回访
            headerProgressList.clear();
            headerProgressList.add(new HeaderProgressBean(false, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
            headerProgressList.add(new HeaderProgressBean(false, true, "派单", BeanEnum.WorkOrderEnum.Sent.toString()));
            headerProgressList.add(new HeaderProgressBean(false, true, "处理", BeanEnum.WorkOrderEnum.Accepting.toString()));
            // Whether the last step is labelled as return visit or as finish depends on the same
            // return-visit settings check that addReturnVisitProgress uses. Without settings info
            // only three steps are added.
            if (data.getBusinessTypeSettingsInfo() != null) {
                //配置该模板需要进行回访
                if (data.getBusinessTypeSettingsInfo().getIsReturnVisit().equals("Yes") && isDispatchable(topTypeId, isPublicOrder, isComplaintOrder)) {
                    headerProgressList.add(new HeaderProgressBean(false, true, "结单", BeanEnum.WorkOrderEnum.Accepted.toString()));
                    //回访：显示处于最后一个
                    headerProgressList.add(new HeaderProgressBean(true, true, "回访", BeanEnum.WorkOrderEnum.ReturnVisited.toString()));
                } else {
                    //回访：显示处于最后一个
                    headerProgressList.add(new HeaderProgressBean(true, true, "结单", BeanEnum.WorkOrderEnum.ReturnVisited.toString()));
                }
            }
            if (headerProgressList.size() == 5) {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(this, 5));
            } else {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(this, 4));
            }
            headerProgressAdapter.setNewData(headerProgressList);
            currentStatus = BeanEnum.WorkOrderEnum.ReturnVisited.toString();
        }
    }

    /**
     * 进度栏是否展示回访步骤
     *
     * @param topTypeId        工单类型id
     * @param isPublicOrder    是否是公单
     * @param isComplaintOrder 是否是投诉工单
     * @return 公单不展示
     */
    public boolean isDispatchable(String topTypeId, boolean isPublicOrder, boolean isComplaintOrder) {
        // Public orders never get the return-visit step. A non-public order gets it when topTypeId
        // is "1" or "2", or when it is a complaint. For example, topTypeId "3" on a non-complaint
        // order returns false.
        if (isPublicOrder) {
            return false;
        }

        return topTypeId.equals("2") || isComplaintOrder || topTypeId.equals("1") && !isComplaintOrder;
    }

    /**
     * 按工单类型及电话单、公单、投诉单标记判断回访按钮是否可用
     *
     * @param topTypeId     工单类型id
     * @param isPhoneOrder  是否是电话工单
     * @param isPublicOrder 是否是公单
     * @param iscomp        是否是投诉工单
     * @return true为可用
     */
    public boolean isTransferable(String topTypeId, boolean isPhoneOrder, boolean isPublicOrder, boolean iscomp) {
        // For top type "2", the button is refused to phone, public and complaint orders. For top
        // type "1", only complaints are refused, so a public phone order of type "1" returns true.
        // Any other type returns false.
        if (topTypeId.equals("2")) {
            if (isPhoneOrder) {
                return false;
            } else if (isPublicOrder) {
                return false;
            } else if (iscomp) {
                return false;
            }
            return true;

        } else if (topTypeId.equals("1")) {
            if (iscomp) {
                return false;
            }
            return true;

        } else {
            return false;
        }
    }


    /**
     * 按钮及其相关视图状态
     *
     * @param data   BusinessDetailRsp.DataBean
     * @param status 工单状态
     */
    public void applyStatusButtons(BusinessDetailRsp.DataBean data, String status) {
        BusinessDetailRsp.DataBean.AcceptedBaseInfoBean.BusinessOrderServiceFeeBean businessOrderServiceFeeBean;
        String visitType;
        // Viewers who are not the handler get no action bar. Only the charge strip can appear for
        // them, as isShowCharge decides.
        if (!isMyHandler) {//非我的待处理
            bottomLayout.setVisibility(View.GONE);
            isShowCharge(data);
        } else {
            // For handlers the charge strip is always hidden, and leftButton2 stays hidden unless
            // the Accepting branch shows it again.
            chargeLayout.setVisibility(View.GONE);
            leftButton2.setVisibility(View.GONE);
            if (status.equals(BeanEnum.WorkOrderEnum.Closed.toString())) {//如果是已关闭
                bottomLayout.setVisibility(View.GONE);
            } else if (status.equals(BeanEnum.WorkOrderEnum.Created.toString())) {//如果是已提报

                bottomLayout.setVisibility(View.VISIBLE);
                leftButton.setText(dispatchLabel);
                centerButton.setText(closeActionLabel);
                leftButton.setVisibility(View.VISIBLE);

                //如果是投诉工单，则不能关闭
                if (isComplaintOrder) {
                    centerButton.setVisibility(View.GONE);
                } else if (isLevelThree) {
                    centerButton.setVisibility(View.GONE);
                } else {
                    centerButton.setVisibility(View.VISIBLE);
                }
                rightButton.setVisibility(View.GONE);
            } else if (status.equals(BeanEnum.WorkOrderEnum.Sent.toString())) {//如果是已派单

                bottomLayout.setVisibility(View.VISIBLE);
                leftButton.setText(transferLabel);

                centerButton.setText(acceptLabel);
                rightButton.setText(closeActionLabel);
                leftButton.setVisibility(View.VISIBLE);
                centerButton.setVisibility(View.VISIBLE);

                //如果是投诉工单，则不能关闭
                if (isComplaintOrder) {
                    rightButton.setVisibility(View.GONE);
                } else if (isLevelThree) {
                    rightButton.setVisibility(View.GONE);
                } else {
                    rightButton.setVisibility(View.VISIBLE);
                }
            } else if (status.equals(BeanEnum.WorkOrderEnum.Accepting.toString())) {//如果是处理中
                // Accepting: transfer, handle, finish and close. Complaints lose both the transfer
                // and the close button.
                bottomLayout.setVisibility(View.VISIBLE);
                leftButton.setText(transferLabel);
                leftButton2.setText(handleLabel);
                centerButton.setText(finishLabel);
                rightButton.setText(closeActionLabel);

                if (isComplaintOrder) {
                    leftButton.setVisibility(View.GONE);
                } else {
                    leftButton.setVisibility(View.VISIBLE);
                }

                leftButton2.setVisibility(View.VISIBLE);
                centerButton.setVisibility(View.VISIBLE);

                //如果是投诉工单，则不能关闭
                if (isComplaintOrder) {
                    rightButton.setVisibility(View.GONE);
                } else if (isLevelThree) {
                    rightButton.setVisibility(View.GONE);
                } else {
                    rightButton.setVisibility(View.VISIBLE);
                }
            } else if (status.equals(BeanEnum.WorkOrderEnum.Accepted.toString())) {//如果已接单
                //处理人信息收费类型，且为客服工单、非400电话、非公单、非投诉单
                if (data.getAcceptedBaseInfo().getChargeType().equals(BeanEnum.ChargeTypeEnum.Charged.toString())
                        && topTypeId.equals("2") && !isPhoneOrder && !isPublicOrder && !isComplaintOrder) {
                    businessOrderServiceFeeBean = data.getAcceptedBaseInfo().getBusinessOrderServiceFee();

                    if (businessOrderServiceFeeBean != null) {
                        feeOrderNumber = businessOrderServiceFeeBean.getFeeOrderNumber();
                        if (data.getAcceptedBaseInfo().getChargeType().equals(BeanEnum.ChargeTypeEnum.Charged.toString())) {//处理人信息收费类型
                            visitType = data.getAcceptedBaseInfo().getBusinessOrderServiceFee().getStatus();//费用订单状态
                            if (visitType != null && visitType.equals(BeanEnum.AreaPayDetailOrderStatueEnum.CREATE.toString())) {//费用订单状态
                                bottomLayout.setVisibility(View.VISIBLE);
                                leftButton.setVisibility(View.VISIBLE);
                                leftButton.setText(chargeLabel);
                                centerButton.setVisibility(View.GONE);
                                rightButton.setVisibility(View.GONE);
                            } else {
                                updateReturnVisitButtons();
                            }
                        } else {
                            updateReturnVisitButtons();
                        }
                    } else {
                        updateReturnVisitButtons();
                    }
                } else {
                    updateReturnVisitButtons();
                }
            } else if (status.equals(BeanEnum.WorkOrderEnum.ReturnVisited.toString())) {//回访
                bottomLayout.setVisibility(View.GONE);
            }
        }

        // Runs after every branch above, so a history order never shows actions, whatever its
        // status or handler flag.
        if (isHistory) {
            //如果是历史工单，所有的按钮都不展示
            bottomLayout.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            chargeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 计算出加回访步骤后的步骤集
     *
     * @param data              BusinessDetailRsp.DataBean
     * @param headerProgressBes 当前的步骤集
     * @return 加回访步骤后的步骤集
     */
    public List<HeaderProgressBean> addReturnVisitProgress(BusinessDetailRsp.DataBean data, List<HeaderProgressBean> headerProgressBes) {
        // Appends a not-yet-reached return-visit step to the given list, which is changed in place
        // and also returned, when settings say "Yes" and isDispatchable allows it.
        if (data.getBusinessTypeSettingsInfo() != null) {
            //配置该模板需要进行回访
            if (data.getBusinessTypeSettingsInfo().getIsReturnVisit().equals("Yes") && isDispatchable(topTypeId, isPublicOrder, isComplaintOrder)) {
                headerProgressBes.add(new HeaderProgressBean(false, false, "回访", ""));
            }
        }
        return headerProgressBes;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by id and then by their current label, because the same button
        // carries different actions in different states.
        int id = v.getId();
        if (id == R.id.btLeft) {//左按钮
            // While the type still needs completing, any left-button action is blocked. The type
            // list is requested, which leads to the category dialog.
            if (isModifyType.equals("YES")) {
                mPresenter.getBusinessType();
                ToastUtils.showNormalShortToast("请先完善工单类型，再派单");
                return;
            }
            // Dispatch and transfer both open the worker picker with request code 12. An empty
            // areaId is sent as 0. The choice comes back through onActivityResult.
            if (leftButton.getText().toString().equals(dispatchLabel)) {//如果左边按钮文案=派单，则进入选择人员的界面
                ARouter.getInstance()
                        .build("/workorder/WorkOrderChooseWorkerActivity")
                        .withBoolean("isNetData", true)
                        .withInt("areaId", Integer.parseInt(TextUtils.isEmpty(areaId) ? "0" : areaId))
                        .withString("dialogContentStart", "确定派单给")
                        .navigation(WorkOrderDetailActivity.this, 12);
            } else if (leftButton.getText().toString().equals(transferLabel)) {//如果左边按钮文案=转派，则进入选择人员的界面
                ARouter.getInstance()
                        .build("/workorder/WorkOrderChooseWorkerActivity")
                        .withBoolean("isNetData", true)
                        .withInt("areaId", Integer.parseInt(TextUtils.isEmpty(areaId) ? "0" : areaId))
                        .withString("dialogContentStart", "确定转派给")
                        .navigation(WorkOrderDetailActivity.this, 12);//选中人员的openId会在onActivityResult回调
            } else if (leftButton.getText().toString().equals(returnVisitLabel)) {//回访
                RepairDetailDialogFragment dialogFragment;
                dialogFragment = RepairDetailDialogFragment.newInstance(businessOrderId);
                dialogFragment.show(getSupportFragmentManager(), "envalute");
            } else if (leftButton.getText().toString().equals(chargeLabel)) {
                getPayType();
            }
        }
        // The handle action opens the accepting screen for the business order.
        if (id == R.id.btLeft2 && leftButton2.getText().toString().equals(handleLabel)) {//左按钮2：处理
            startActivity(WorkOrderHandlerAcceptingActivity.createIntent(WorkOrderDetailActivity.this, businessOrderId, areaId));
        }
        if (id == R.id.btCenter) {//中间按钮
            if (isModifyType.equals("YES")) {
                mPresenter.getBusinessType();
                ToastUtils.showNormalShortToast("请先完善工单类型，再派单");
                return;
            }
            // The center button's action depends on its label: close opens the close screen,
            // accept and finish open their handler screens, and charge starts the pay-type lookup.
            if (centerButton.getText().toString().equals(closeActionLabel)) {//如果中间按钮文案=关闭，则关闭工单
                putCloseOrder();
            } else if (centerButton.getText().toString().equals(acceptLabel)) {//如果中间按钮是接单，则进接单界面
                startActivity(WorkOrderHandlerAcceptingActivity.createIntent(WorkOrderDetailActivity.this, businessOrderId, areaId));
            } else if (centerButton.getText().toString().equals(finishLabel)) {//结单
                startActivity(WorkOrderHandlerAcceptedActivity.createIntent(WorkOrderDetailActivity.this, businessOrderId, isChargeable, areaId));
            } else if (centerButton.getText().toString().equals(chargeLabel)) {
                getPayType();
            }
        }
        if (id == R.id.btRight) {//右按钮
            if (isModifyType.equals("YES")) {
                mPresenter.getBusinessType();
                ToastUtils.showNormalShortToast("请先完善工单类型，再派单");
                return;
            }
            if (rightButton.getText().toString().equals(closeActionLabel)) {//如果右边按钮文案=关闭，则关闭工单
                putCloseOrder();
            }
        } else if (id == R.id.btn_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.rlOrderType) {
            // The type row reacts only while the type may be changed.
            if (isModifyType.equals("YES")) {
                mPresenter.getBusinessType();
            }
        } else if (id == R.id.btCharge || id == R.id.llCharge) {
            getPayType();
        } else if (id == R.id.tvCustomerPhone) {//拨打电话
            if (!TextUtils.isEmpty(customerPhoneView.getText().toString())) {
                WorkOrderCommonUtils.callPhone(WorkOrderDetailActivity.this, customerPhoneView.getText().toString());
            }
        } else if (id == R.id.tv_inspection_detail) {
            ARouter.getInstance().build("/inspection/InspectionDeviceDetailActivity")
                    .withString("task_item_id", taskItemId)
                    .withBoolean("adminType", true)
                    .navigation();
        } else if (id == R.id.cl_record_view) {
            // Toggles playback. When idle, the player is reset and prepared asynchronously, and
            // starts once ready. When playing, it is stopped and the name and date reappear. A
            // stopped player is reset on the next tap, so it can play again.
            if (null == mediaPlayer) {
                mediaPlayer = new MediaPlayer();
            }
            if (!mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(audioUrl);
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mediaPlayer.start();
                            recordPlayView.setVisibility(View.VISIBLE);
                            playIconView.setBackgroundResource(R.drawable.play_icon);
                            recordNameView.setVisibility(View.GONE);
                            recordDateView.setVisibility(View.GONE);
                        }
                    });
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mediaPlayer.stop();
                            playIconView.setBackgroundResource(R.drawable.pause_icon);
                            recordPlayView.setVisibility(View.GONE);
                            recordNameView.setVisibility(View.VISIBLE);
                            recordDateView.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                mediaPlayer.stop();
                playIconView.setBackgroundResource(R.drawable.pause_icon);
                recordPlayView.setVisibility(View.GONE);
                recordNameView.setVisibility(View.VISIBLE);
                recordDateView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 跳转到关闭工单界面
     */
    public void putCloseOrder() {
        // Passes the Intent's order id, not the id from the response, to the close screen.
        Intent intent = new Intent(this, WorkOrderCloseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", intentOrderId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showError(ApiException e) {
        // Only the progress dialog is dismissed, and no message is shown.
        DialogHelper.stopProgressMD();
    }

    @Override
    public void showPutComplaintOrderDispatch(BaseCommonStringBean data) {
        DialogHelper.stopProgressMD();
        // After a successful complaint dispatch, the other screens are notified and this one
        // finishes.
        if (data.isSuccess()) {
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("workorder_complaint_dispatch", null));
            finish();
        } else {
            ToastUtils.showNormalShortToast(data.getErrorMsg());
        }
    }

    @Override
    public void showGetBusinessDetail(BusinessDetailRsp data) {
        DialogHelper.stopProgressMD();
        // A success without a data body changes nothing on screen.
        if (data.isSuccess()) {
            if (data.getData() != null) {
                showUi(data.getData());
            }
        } else {
            ToastUtils.showCenterToast(data.getErrorMsg());
        }
    }

    @Override
    public void showPutBusinessDispatch(BaseCommonStringBean data) {
        DialogHelper.stopProgressMD();
        // Success broadcasts a list refresh and the TASK_ORDER_DETAIL_EVENT1 action, which onEvent
        // here answers with finish. Failure broadcasts TASK_ORDER_DETAIL, which onEvent answers
        // with a new refresh.
        if (data.isSuccess()) {
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("task_order_list", null));
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("TASK_ORDER_DETAIL_EVENT1", null));
        } else {
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("TASK_ORDER_DETAIL", null));
            ToastUtils.showNormalShortToast(data.getErrorMsg());
        }
    }

    @Override
    public void showPutBusinessClose(BaseCommonStringBean data) {
        DialogHelper.stopProgressMD();
        // After a successful close, the list is told to refresh and the detail reloads without a
        // dialog.
        if (data.isSuccess()) {
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("task_order_list", null));
            refreshData(false);
        } else {
            ToastUtils.showNormalShortToast(data.getErrorMsg());
        }
    }

    @Override
    public void showPutBusinessTypeUpdate(BusinessTypeUpdateRsp data) {
        // A successful type change reloads the detail, which also clears the YES gate once the
        // server reports the type as complete.
        if (data.isSuccess()) {
            refreshData(true);
        } else {
            ToastUtils.showCenterToast(data.getErrorMsg());
        }
    }

    @Override
    public void showGetBusinessType(BusinessTypeRsp data) {
        // Keeps only the type whose id equals the order's topTypeId, so the dialog offers subtypes
        // of the current top type only. If nothing matches, showCategoryDialog shows nothing.
        if (data.isSuccess()) {
            if (data.getData() != null && data.getData().size() > 0) {
                filtetTypeList.clear();
                typeList.clear();
                typeList = data.getData();
                for (int i = 0; i < typeList.size(); i++) {
                    if (typeList.get(i).getId().equals(topTypeId)) {
                        filtetTypeList.add(typeList.get(i));
                    }
                }
                showCategoryDialog();
            }
        } else {
            ToastUtils.showNormalShortToast(data.getErrorMsg());
        }
    }

    @Override
    public void showGetPayType(PayTypeRsp data) {
        if (data.isSuccess()) {
            // The chooser is tagged with the detail-screen source and shows totalFee. The chosen
            // pay type comes back through the CHOOSE_PAY_TYPE_1 action in onEvent.
            if (data.getData() != null) {
                ChoosePayTypeDialog dialog = new ChoosePayTypeDialog(this, true, true);
                dialog.setFromSorce(BeanEnum.ChoosePaySourceEnum.WORK_ORDER_DETAIL.toString());
                dialog.setData(data.getData());
                dialog.setMoney(totalFee);
                dialog.show();
            }
        } else {
            ToastUtils.showNormalShortToast(data.getErrorMsg());
        }
    }

    @Override
    public void showPostCashPay(CashPayRsp data) {
        // A successful cash payment reloads the detail, which updates the fee status and the
        // buttons.
        if (data.isSuccess()) {
            ToastUtils.showNormalShortToast("现金支付成功");
            refreshData(false);
        } else {
            ToastUtils.showNormalShortToast(data.getErrorMsg());
        }
    }


    /**
     * Material fee rows. Each row shows the item's name and cost, plus a fixed material-fee label
     * with its materialCost, both amounts prefixed by convertMoney.
     */
    public class Adapter extends BaseQuickAdapter<BusinessDetailRsp.DataBean.AcceptedBaseInfoBean.BusinessOrderServiceFeeBean.MaterialFeeItemListBean, BaseViewHolder> {

        public Adapter() {
            super(R.layout.workorder_activity_task_detail_material);
        }

        @Override
        public void convert(BaseViewHolder holder, BusinessDetailRsp.DataBean.AcceptedBaseInfoBean.BusinessOrderServiceFeeBean.MaterialFeeItemListBean item) {
            TextView namehTextView = (TextView) holder.getView(R.id.tvMaterialName);
            TextView moneyTextView = (TextView) holder.getView(R.id.tvMaterialMoney);

            TextView name1TextView = (TextView) holder.getView(R.id.tvName);
            TextView money1TextView = (TextView) holder.getView(R.id.tvMoney);

            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(name1TextView, item.getMaterial());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(money1TextView, com.meltavel.sc.baselibrary.utils.TextUtils.convertMoney() + item.getCost());

            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(namehTextView, "材料费");
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(moneyTextView, com.meltavel.sc.baselibrary.utils.TextUtils.convertMoney() + item.getMaterialCost());

        }
    }

    //更改业务类型
    public void showCategoryDialog() {
        // Nothing happens when no type matched topTypeId.
        if (filtetTypeList.size() > 0) {
            if (taskWorkOrderCategoryDialog != null) {
                taskWorkOrderCategoryDialog.showDialog();
                taskWorkOrderCategoryDialog.setCategoryList(filtetTypeList);
                taskWorkOrderCategoryDialog.setSelectedCategoryListener(new WorkOrderCategoryDetailDialog.SelectedCategoryListener() {
                    @Override
                    public void selectedCategory(BusinessTypeBean bean) {
                        String name = "";
                        String id = "";
                        // Later flags overwrite earlier ones, so the deepest selected level wins.
                        // With first A, second B and third C and isThrid set, the name is "A-B-C"
                        // and the id is the third id.
                        if (bean.isFirst()) {
                            name = bean.getFirstType();
                            id = bean.getFirstId();
                        }
                        if (bean.isSecond()) {
                            name = bean.getFirstType() + "-" + bean.getSecondType();
                            id = bean.getSecondId();
                        }
                        if (bean.isThrid()) {
                            name = bean.getFirstType() + "-" + bean.getSecondType() + "-" + bean.getThirdType();
                            id = bean.getThirdId();
                        }
                        categoryConfirmDialog.creataDialog();
                        categoryConfirmDialog.setContent("确定是否修改工单类型为" + name);
                        // The inner class needs an effectively final copy, because id is
                        // reassigned above.
                        String typeId = id;
                        categoryConfirmDialog.setCashFlowIml(new ConfirmDialog.CashFlowIml() {
                            @Override
                            public void confirmCashClick() {
                                // Sends the response's top-level orderId, not businessOrderId, as
                                // the id of the order to update.
                                updateBusinessType(orderId, typeId);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * 更新工单类型
     */
    public void updateBusinessType(String businessOrderId, String businessTypeId) {
        // Request only. The result arrives in showPutBusinessTypeUpdate.
        mPresenter.putBusinessTypeUpdate(businessOrderId, businessTypeId, areaId);
    }

    /**
     * 取消支付
     */
    @SuppressLint("CheckResult")
    public void cacnlePay(String tradeNo) {
        // Runs on a new thread and calls back on the main thread. Both callbacks are empty, so
        // success and failure make no visible change.
        RxService
                .createApi(ApiInterface.class)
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
                           }
                );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the player if one was created, so its resources are freed when the
        // screen closes.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction data) {
        // Charge success or failure and detail change events reload with a dialog. EVENT1 closes
        // the screen, and list events reload quietly.
        if (data != null && TextUtils.equals(data.getType(), "TASK_ORDER_CHARGE_SUCCESS") || TextUtils.equals(data.getType(), "TASK_ORDER_CHARGE_FAIL")) {
            refreshData(true);
        } else if (data != null && TextUtils.equals(data.getType(), "TASK_ORDER_DETAIL")) {
            refreshData(true);
        } else if (data != null && TextUtils.equals(data.getType(), "TASK_ORDER_DETAIL_EVENT1")) {
            finish();
        } else if (data != null && TextUtils.equals(data.getType(), "CHOOSE_PAY_TYPE_1")) {//选择支付方式
            // The payload is the chosen pay type string. Cash asks for confirmation and then posts
            // a cash payment with feeOrderNumber and areaId. Any other type opens the QR charge
            // screen.
            String payType = (String) data.getData();
            if (payType.equals(BeanEnum.PayTypeEnum.CASH.toString())) {//现金
                cashConfirmDialog.creataDialog();
                cashConfirmDialog.setContent("确认已完成支付？");
                cashConfirmDialog.setCashFlowIml(new ConfirmDialog.CashFlowIml() {
                    @Override
                    public void confirmCashClick() {
                        CashPayReq bean = new CashPayReq();
                        bean.setOrderNumber(feeOrderNumber);
                        bean.setPayChannelType(payType);
                        bean.setAreaId(areaId);
                        mPresenter.postCashPay(bean);
                    }
                });
            } else {//非现金支付
                ARouter.getInstance().build("/charge/ChargeQrActivity")
                        .withString("orderId", chargeOrderId)
                        .withString("orderNumber", feeOrderNumber)
                        .withString("ordePayType", payType)
                        .withString("houseId", "")
                        .withBoolean("isWorkerOrder", true)

                        .navigation();


            }
        } else if (data != null && TextUtils.equals(data.getType(), "task_order_list")) {
            refreshData(false);
        }
    }


    /**
     * 查询支付结果
     */
    @SuppressLint("CheckResult")
    public void getQueryPay(String tradeNo) {
        RxService
                .createApi(ApiInterface.class)
                .getQueryPay(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, tradeNo, "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonStringBean>() {
                               @Override
                               public void call(BaseCommonStringBean data) {
                                   // A trade still reported as NOTPAY is cancelled. Any other
                                   // successful answer reloads the detail without a dialog. Errors
                                   // are dropped.
                                   if (data.isSuccess()) {
                                       if (data.getData().equals("NOTPAY")) {// 待支付
                                           cacnlePay(tradeNo);
                                       } else {
                                           refreshData(false);
                                       }
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {

                               }
                           }
                );
    }

    /**
     * 判断收费按钮是否需要显示
     */
    public void isShowCharge(BusinessDetailRsp.DataBean data) {
        // Only for private orders with a service fee, where feeOrderNumber is also saved. CREATE
        // with a charged type shows the strip. PAYING hides it and queries the trade, if there is
        // one. Any other status hides it. Public orders and orders without a fee leave the strip
        // unchanged.
        BusinessDetailRsp.DataBean.AcceptedBaseInfoBean acceptedBaseInfo = data.getAcceptedBaseInfo();
        BusinessDetailRsp.DataBean.AcceptedBaseInfoBean.BusinessOrderServiceFeeBean businessOrderServiceFeeBean;
        BusinessDetailRsp.DataBean.OrderBaseInfoBean orderBaseInfoBean;
        orderBaseInfoBean = data.getOrderBaseInfo();
        if (acceptedBaseInfo != null) {
            //处理人信息
            businessOrderServiceFeeBean = acceptedBaseInfo.getBusinessOrderServiceFee();
            if (businessOrderServiceFeeBean != null) {
                feeOrderNumber = businessOrderServiceFeeBean.getFeeOrderNumber();

                if (orderBaseInfoBean.getIsPublic().equals("NO")) {//非公单
                    //处理人信息--费用子订单
                    if (businessOrderServiceFeeBean.getStatus() != null && businessOrderServiceFeeBean.getStatus().equals(BeanEnum.AreaPayDetailOrderStatueEnum.CREATE.toString())) {//待支付
                        if (acceptedBaseInfo.getChargeType().equals(BeanEnum.ChargeTypeEnum.Charged.toString())) {//处理人信息收费类型
                            //显示收费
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 matches the worker picker started in onClick, and result code 11 means a
        // worker was chosen. Any other result is ignored.
        if (requestCode == 12 && resultCode == 11) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // Reads the extras under the keys the picker uses, including the "userame" key for
                // the name.
                String userOpenId = bundle.getString("userOpenId");//选中人员的openId
                String userName = bundle.getString("userame");//选中人员的姓名
                String userPhone = bundle.getString("phone");//选中人员的电话
                if (isComplaintOrder) {//投诉单
                    DialogHelper.showProgressMD(this, "请稍等");
                    mPresenter.putComplaintOrderDispatch(businessOrderId, userOpenId);
                } else {
                    BusinessDispatchReq body = new BusinessDispatchReq();
                    body.setBusinessOrderId(businessOrderId);
                    body.setRepairUserOpenId(userOpenId);
                    body.setRepairUserName(userName);
                    body.setRepairPhone(userPhone);
                    // Marked as a forward send when the left button currently reads as transfer,
                    // so a transfer is told apart from a first dispatch.
                    body.setIsForwardSend(leftButton.getText().toString().equals(transferLabel));
                    body.setAreaId(areaId);

                    //派单
                    DialogHelper.showProgressMD(this, "请稍等");
                    mPresenter.putBusinessDispatch(body);
                }
            }
        }
    }

    /**
     * 更新回访按钮视图
     */
    public void updateReturnVisitButtons() {
        // With return visits enabled, only the left button can remain, labelled for return visit.
        // It shows when isTransferable allows it and isOnlyForwardSend is false. Without return
        // visits the bar is hidden.
        if (hasReturnVisit) {//需要回访
            bottomLayout.setVisibility(View.VISIBLE);
            leftButton.setText(returnVisitLabel);
            if (isTransferable(topTypeId, isPhoneOrder, isPublicOrder, isComplaintOrder)) {//如果是客服、非电话工单,非公单,非投诉单，则能回访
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
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Maps 1 to 5 stars to their satisfaction text. Any other value, such as 0 from an unscored
     * visit, gives the unrated text.
     */
    public String starMark(int start) {
        switch (start) {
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
            default:
                return "未评价";
        }
    }

    @Override
    public void finish() {
        // Every finish call reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onRefresh() {
        // The pull spinner stops at once, and the reload runs without the modal dialog.
        refreshLayout.setRefreshing(false);
        refreshData(false);
    }
}
