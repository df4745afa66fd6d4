/*
 * Shows one government-type work order. It reads the order id from the host activity's intent,
 * asks the presenter for the detail, and showUi fills the header, attachments, priority and timing
 * rows, the status-node strip, the return-visit block and two switchable node lists from the
 * response. updateActionButtons then sets the bottom buttons by order status, and onClick chooses
 * a button's action by comparing the button's current text with the label fields. Dispatch and
 * transfer go through a worker picker started for result, and both success callbacks reload the
 * detail. One shared MediaPlayer plays audio from the record list and from the attachment grid,
 * while per-file showIcon flags control the play overlay.
 */
package com.meltavel.sc.workorder.activity.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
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
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CashPayReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.BusinessTypeBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.HeaderProgressBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.StatusBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentCategoryListBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentDetailBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.component.activity.FileOpenActivity;
import com.meltavel.sc.componentservice.component.activity.VideoImageActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.view.MaxRecyclerView;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderChooseWorkerActivity;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderGovernAcceptActivity;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderGovernDisposeActivity;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderGovernStatementActivity;
import com.meltavel.sc.workorder.adapter.GovernmentBottomProgressAdapter;
import com.meltavel.sc.workorder.adapter.GovernmentProgressAdapter;
import com.meltavel.sc.workorder.adapter.HeaderProgressAdapter;
import com.meltavel.sc.workorder.dialog.GovernRepairDetailDialogFragment;
import com.meltavel.sc.workorder.dialog.WorkOrderCloseDialog;
import com.meltavel.sc.workorder.dialog.WorkOrderGovernCategoryDetailDialog;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderGovernmentDetailModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderGovernmentDetailPresenterImpl;
import com.meltavel.sc.workorder.utils.WorkOrderCommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The annotation registers the fragment with EventBus, so onEvent receives CommonAction posts on
 * the main thread. The class also serves as the presenter's view (the showGet/showPost callbacks
 * and showError), as the pull-to-refresh listener, and as the one click listener for every
 * tappable view set up in initUI.
 */
@BindEventBus
public class WorkOrderGovernmentDetailFragment extends MvpBaseFragment<WorkOrderGovernmentDetailPresenterImpl, WorkOrderGovernmentDetailModelImpl> implements WorkorderContract.WorkOrderGovernmentDetailView, SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {
    public TextView orderNumView;
    public TextView systemNumView;
    public View inspectionDetailView;
    public View finishedTimeLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView headerProgressRecycler;
    public HeaderProgressAdapter headerProgressAdapter;
    public TextView returnVisitResolvedView;
    public TextView returnVisitNotesView;
    public RatingBar ratingBar;
    public TextView ratingDesView;
    public TextView addressView;
    public TextView customerView;
    public TextView customerPhoneView;
    public TextView typeNameView;
    public TextView typeNameBackView;
    public RelativeLayout orderTypeLayout;
    public TextView levelNameView;
    public TextView createSourceView;
    public TextView receptionModeView;
    public TextView orderTitleView;
    public TextView orderContentView;
    public LinearLayout returnVisitedLayout;
    public LinearLayout acceptedBaseInfoLayout;
    public LinearLayout bookTimeLayout;
    public LinearLayout feeLayout;
    public RecyclerView pictureRecyclerView;
    public RelativeLayout signLayout;
    public View signView;
    public TextView finishedTimeView;
    public TextView orderNumCopyView;
    public TextView systemNumCopyView;

    public TextView allCostTypeView;
    public TextView startTimeView;
    public TextView endTimeView;
    public TextView allCostView;
    public TextView allTimeView;
    public LinearLayout bottomLayout;
    public Button leftButton;
    public Button leftButton2;
    public Button rightButton;
    public Button centerButton;
    public LinearLayout chargeLayout;
    public Button chargeButton;
    public TextView countDownDesView;
    public TextView countDownView;
    public TextView finishOrderTimeView;
    public TextView sendOrderTimeView;
    public TextView sendOrderTypeView;
    public TextView callTimeView;
    public TextView rankView;
    public View countDownLayout;
    public ImageView customerSignImage;
    public MaxRecyclerView materialFeeList;
    /**
     * Sent as task_item_id on the inspection detail route when the inspection view is tapped.
     */
    public String taskItemId;
    public TextView orderNodeListTab;
    public TextView planListTab;
    public MaxRecyclerView bottomRecycler;
    public MaxRecyclerView returnVisitedRecycler;
    public GovernmentProgressAdapter progressAdapter;
    public GovernmentBottomProgressAdapter bottomProgressAdapter;
    public View emptyView;
    /**
     * Built and prepared once in initDialogs.
     */
    public WorkOrderCloseDialog closeDialog;
    /**
     * showUi creates a new adapter on each render that has attachments, so this field is null
     * until the first such render. onPause checks for null before it touches the order files.
     */
    public BaseRecyclerAdapter fileAdapter;
    /**
     * A tap on the order-type row fetches categories only when this field holds exactly "YES".
     * null or any other text does nothing.
     */
    public String categoryEditable;
    /**
     * One player is shared by both audio click paths. playAudio creates it lazily, so code that
     * runs right after playAudio can rely on it being non-null. It is released in onDestroy.
     */
    public MediaPlayer mediaPlayer;

    public ArrayList<String> urlList = new ArrayList<>();
    /**
     * Holds the last successfully loaded detail. showGetGovOrderDetail sets it before showUi runs.
     * onClick, onPause, updateActionButtons and the payment handler read it and expect a detail to
     * be loaded already.
     */
    public WorkOrderGovernmentDetailBean.DataBean orderDetail;
    /**
     * Starts as the empty list handed to progressAdapter's constructor. showUi replaces it with
     * the server's list and passes that list to the adapter through updateAdapter.
     */
    public List<WorkOrderGovernmentDetailBean.DataBean.OrderRecordNodeVoListBean> orderRecordList = new ArrayList<>();
    /**
     * Reused across renders. showProgressNodes clears it before it rebuilds the entries.
     */
    public List<HeaderProgressBean> headerProgressList = new ArrayList<>();
    /**
     * Read again from the host intent on every loadOrderDetail call. It is the key for the
     * dispatch, transfer, accept, dispose, statement and revisit calls.
     */
    public String orderId;
    /**
     * These labels are written onto buttons by updateActionButtons and compared against button
     * text in onClick. Editing one value keeps both sides in step, because both use the same
     * field.
     */
    public String acceptLabel = "接单";
    public String handleLabel = "处理";
    public String dispatchLabel = "派单";
    public String transferLabel = "转派";
    public String closeLabel = "结单";
    public String revisitLabel = "回访";
    public String chargeLabel = "收费";
    public String closeOrderLabel = "关闭";
    public String cachedText = "";
    /**
     * Sent as orderId on the QR payment route in onEvent.
     */
    public String chargeOrderId = "";
    /**
     * Set by isShowCharge whenever a service-fee bean is present. It is the order number used by
     * both the cash and QR payment paths.
     */
    public String feeOrderNumber;
    /**
     * Passed as the first argument to onPayCallback when a category change is confirmed.
     */
    public String selectedCategoryId;
    /**
     * Filter key in showGetGovOrderCategoryList. Only categories whose getOrderCategoryId equals
     * this value reach the dialog.
     */
    public String orderCategoryId;
    public WorkOrderGovernCategoryDetailDialog taskWorkOrderCategoryDialog;
    public ConfirmDialog confirmDialog;
    public ConfirmDialog categoryConfirmDialog;
    /**
     * Replaced by the response list on every successful category fetch.
     */
    public List<WorkOrderGovernmentCategoryListBean.DataBean> categoryList = new ArrayList<>();
    public List<WorkOrderGovernmentCategoryListBean.DataBean> filteredCategoryList = new ArrayList<>();
    /**
     * Each list is matched against the text after the last dot, using case-sensitive equals. So
     * "clip.mp4" counts as video but "clip.MP4" does not. The audio list mixes upper-case
     * "WAV"/"WMA" with lower-case entries, so "a.WAV" counts as audio while "a.wav" does not.
     */
    public String[] videoSuffixes = {"mp4", "3gp", "asf", "avi", "m4u", "m4v", "mov", "mpe", "mpeg", "mpg", "mpg4"};
    public String[] audioSuffixes = {"WAV", "WMA","mp3","aac","ogg"};
    /**
     * The sorted node list shown in the second tab. The tab handler in onClick shows the empty
     * view when this list is null or empty.
     */
    public List<WorkOrderGovernmentDetailBean.DataBean.ProcessNodeVoListBean> processNodeList;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_fragment_government_detail;
    }

    @Override
    public void initData() {
       // The first load shows a progress dialog. showGetGovOrderDetail or showError dismisses it
       // when the presenter answers.
       loadOrderDetail(true);
    }

    @Override
    public void initUI(View mRootView, @Nullable Bundle savedInstanceState) {
        typeNameBackView = mRootView.findViewById(R.id.tvTypeNameBack);
        chargeButton = mRootView.findViewById(R.id.btCharge);
        chargeLayout = mRootView.findViewById(R.id.llCharge);
        bottomLayout = mRootView.findViewById(R.id.llBottom);
        leftButton2 = mRootView.findViewById(R.id.btLeft2);
        leftButton = mRootView.findViewById(R.id.btLeft);
        rightButton = mRootView.findViewById(R.id.btRight);
        centerButton = mRootView.findViewById(R.id.btCenter);
        returnVisitedRecycler = mRootView.findViewById(R.id.recyclerviewReturnVisited);

        // The adapter is built on the initial empty orderRecordList. Rows arrive later through
        // updateAdapter in showUi.
        progressAdapter = new GovernmentProgressAdapter(getActivity(), orderRecordList);
        returnVisitedRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        returnVisitedRecycler.setAdapter(progressAdapter);
        // With nested scrolling off, the list does not take part in nested scrolling, so the
        // surrounding page scrolls its rows.
        returnVisitedRecycler.setNestedScrollingEnabled(false);

        // These child clicks come from the picture adapter nested inside each record row. So the
        // adapter argument is that inner PicAdapter, and i indexes its TestBean items, not the
        // record rows.
        progressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                GovernmentProgressAdapter.PicAdapter adapter = (GovernmentProgressAdapter.PicAdapter) baseQuickAdapter;
                List<TestBean> list = adapter.getData();

                String url = list.get(i).getUrl();
                // The suffix is the last piece after splitting on dots. For example,
                // ".../note.mp3" ends in "mp3", which is in the audio list. Taps on non-audio
                // items fall through and do nothing here.
                String[] split = url.split("\\.");
                boolean isAudio = Arrays.asList(audioSuffixes).contains(split[split.length - 1]);

                if (isAudio) {
                    //防止防止快速点击多个音频按钮，只有一个音频在播放
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        boolean select = list.get(i).isSelect();
                        // The tapped item is already selected while audio plays. Every file of
                        // every record gets its showIcon recomputed from its suffix, and the same
                        // data goes back through setNewData so all rows redraw.
                        if (select) {
                            List<WorkOrderGovernmentDetailBean.DataBean.OrderRecordNodeVoListBean> data = progressAdapter.getData();
                            if (data != null) {
                                for (WorkOrderGovernmentDetailBean.DataBean.OrderRecordNodeVoListBean oprlb :
                                        data) {
                                    List<WorkOrderGovernmentDetailBean.DataBean.FileBean> prlbFileVo = oprlb.getFileVo();
                                    for (WorkOrderGovernmentDetailBean.DataBean.FileBean fileBean :
                                            prlbFileVo) {
                                        boolean mediaFile = isMediaFile(fileBean.getOssUrl());
                                        fileBean.setShowIcon(mediaFile);
                                    }
                                }
                            }
                            progressAdapter.setNewData(data);
                        } else {
                            // Audio is playing from another item. The tapped item is marked
                            // selected and its picture adapter redraws.
                            list.get(i).setSelect(true);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Nothing is playing. The tapped item's select flag is cleared before
                        // playback starts, and the completion listener below sets it again when
                        // the clip ends.
                        list.get(i).setSelect(false);
                        adapter.notifyDataSetChanged();
                    }
                    // playAudio must run first because it creates mediaPlayer on first use. It
                    // also installs its own completion listener, which the call below replaces,
                    // since a MediaPlayer keeps only one completion listener.
                    playAudio(url);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            list.get(i).setSelect(true);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

        orderNumView = mRootView.findViewById(R.id.tvOrderNum);
        systemNumView = mRootView.findViewById(R.id.tvSystemNum);
        orderNumCopyView = mRootView.findViewById(R.id.tvOrderNumCopy);
        systemNumCopyView = mRootView.findViewById(R.id.tvSystemNumCopy);
        swipeRefreshLayout = mRootView.findViewById(R.id.swipe_refresh_repair_detail_layout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        swipeRefreshLayout.setOnRefreshListener(this);
        headerProgressRecycler = mRootView.findViewById(R.id.recyclerViewHeaderProgress);
        // The layout manager is set later in showProgressNodes, where the grid's span count equals
        // the number of nodes.
        headerProgressAdapter = new HeaderProgressAdapter();
        headerProgressRecycler.setAdapter(headerProgressAdapter);
        headerProgressRecycler.setNestedScrollingEnabled(false);
        returnVisitResolvedView = mRootView.findViewById(R.id.tvReturnVisitIsResolve);
        returnVisitNotesView = mRootView.findViewById(R.id.tvReturnVisitNotes);
        ratingBar = mRootView.findViewById(R.id.ratingbar);
        ratingDesView = mRootView.findViewById(R.id.ratingDes);
        addressView = mRootView.findViewById(R.id.tvAddress);
        customerView = mRootView.findViewById(R.id.tvCustomer);
        typeNameView = mRootView.findViewById(R.id.tvTypeName);
        orderTypeLayout = mRootView.findViewById(R.id.rlOrderType);
        orderTypeLayout.setOnClickListener(this);
        levelNameView = mRootView.findViewById(R.id.tvLevelName);
        createSourceView = mRootView.findViewById(R.id.tvCreateSource);
        receptionModeView = mRootView.findViewById(R.id.tvReceptionModeName);
        customerPhoneView = mRootView.findViewById(R.id.tvCustomerPhone);
        orderContentView = mRootView.findViewById(R.id.tvOrderContent);
        orderTitleView = mRootView.findViewById(R.id.tvOrderTitle);

        startTimeView = mRootView.findViewById(R.id.tvStartTime);
        endTimeView = mRootView.findViewById(R.id.tvEndTime);
        allCostTypeView = mRootView.findViewById(R.id.tvAllCostType);
        allCostView = mRootView.findViewById(R.id.tvAllCost);
        allTimeView = mRootView.findViewById(R.id.tvAllTime);

        returnVisitedLayout = mRootView.findViewById(R.id.llReturnVisited);
        acceptedBaseInfoLayout = mRootView.findViewById(R.id.llAcceptedBaseInfo);
        bookTimeLayout = mRootView.findViewById(R.id.llBookTime);
        feeLayout = mRootView.findViewById(R.id.llFee);
        signLayout = mRootView.findViewById(R.id.rlSign);
        signView = mRootView.findViewById(R.id.viewSign);
        materialFeeList = mRootView.findViewById(R.id.recycleViewMaterialFeeItemList);
        customerSignImage = mRootView.findViewById(R.id.ivFeeCustomerSign);
        inspectionDetailView = mRootView.findViewById(R.id.tv_inspection_detail);
        pictureRecyclerView = mRootView.findViewById(R.id.rv_picture);
        finishedTimeLayout = mRootView.findViewById(R.id.llFinishedTime);
        finishedTimeView = mRootView.findViewById(R.id.tvFinishedTime);

        rankView = mRootView.findViewById(R.id.tv_rank);
        callTimeView = mRootView.findViewById(R.id.tv_call_time);
        sendOrderTimeView = mRootView.findViewById(R.id.tv_send_order_time);
        finishOrderTimeView = mRootView.findViewById(R.id.tv_finish_order_time);
        countDownView = mRootView.findViewById(R.id.tv_count_down);
        countDownDesView = mRootView.findViewById(R.id.tv_count_down_des);
        sendOrderTypeView = mRootView.findViewById(R.id.tv_send_order_type);

        orderNodeListTab = mRootView.findViewById(R.id.tv_order_node_list);
        planListTab = mRootView.findViewById(R.id.tv_plan_list);
        bottomRecycler = mRootView.findViewById(R.id.rv_bottom);
        emptyView = mRootView.findViewById(R.id.ll_empty);
        countDownLayout = mRootView.findViewById(R.id.ll_count_down);
        bottomProgressAdapter = new GovernmentBottomProgressAdapter(getActivity());
        bottomRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        bottomRecycler.setAdapter(bottomProgressAdapter);
        bottomRecycler.setNestedScrollingEnabled(false);

        customerPhoneView.setOnClickListener(this);

        leftButton2.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        centerButton.setOnClickListener(this);
        chargeLayout.setOnClickListener(this);
        chargeButton.setOnClickListener(this);
        systemNumCopyView.setOnClickListener(this);
        orderNumCopyView.setOnClickListener(this);
        inspectionDetailView.setOnClickListener(this);
        orderNodeListTab.setOnClickListener(this);
        planListTab.setOnClickListener(this);

        // Dialogs are created once here. showCategoryDialog does nothing if the category dialog is
        // missing.
        initDialogs();

    }

    /**
     * 判断费用单是否可支付
     *
     * @param detail
     */
    public void isShowCharge( BusinessDetailRsp.DataBean detail) {
        // Reads a BusinessDetailRsp, which is a different response type from the government detail
        // that showUi renders. It drives only the charge bar and the fee number.
        BusinessDetailRsp.DataBean.AcceptedBaseInfoBean acceptedBaseInfoBean = detail.getAcceptedBaseInfo();
        BusinessDetailRsp.DataBean.OrderBaseInfoBean orderBaseInfoBean = detail.getOrderBaseInfo();

        if (acceptedBaseInfoBean != null) {
            BusinessDetailRsp.DataBean.AcceptedBaseInfoBean.BusinessOrderServiceFeeBean businessOrderServiceFee = acceptedBaseInfoBean.getBusinessOrderServiceFee();
            if (businessOrderServiceFee != null) {
                // The fee number is stored before the isPublic check, so both payment paths have
                // it even when the charge bar is left unchanged.
                this.feeOrderNumber = businessOrderServiceFee.getFeeOrderNumber();
                // Only "NO" enters this branch. Any other value leaves chargeLayout as it was.
                if (orderBaseInfoBean.getIsPublic().equals("NO")) {
                    if (businessOrderServiceFee.getStatus() != null &&
                            businessOrderServiceFee.getStatus().equals(BeanEnum.AreaPayDetailOrderStatueEnum.CREATE.toString())) {
                        if (acceptedBaseInfoBean.getChargeType().equals(BeanEnum.ChargeTypeEnum.Charged.toString())) {
                            chargeLayout.setVisibility(View.VISIBLE);
                        } else {
                            chargeLayout.setVisibility(View.GONE);
                        }
                    } else if (businessOrderServiceFee.getStatus() != null &&
                            businessOrderServiceFee.getStatus().equals(BeanEnum.AreaPayDetailOrderStatueEnum.PAYING.toString())) {
                        chargeLayout.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(businessOrderServiceFee.getTradeNo())) {
                            getQueryPay(businessOrderServiceFee.getTradeNo());
                        }
                    } else {
                        chargeLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 取消支付
     */
    public void cacnlePay(String paramsNumber) {
        // Sends the cancel request on a new thread and observes the result on the main thread.
        // Both the success and the error result are discarded, so the caller gets no signal back.
        RxService.createApi(ApiInterface.class)
                .putCanclePay(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, paramsNumber, "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean baseCommonStringBean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 查询支付是否已经成功
     *
     * @param paramsNumber
     */
    public void getQueryPay(String paramsNumber) {
        // The outcome is handled on the main thread. An unsuccessful response or a network error
        // is ignored.
        RxService.createApi(ApiInterface.class)
                .getQueryPay(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, paramsNumber, "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean baseCommonStringBean) {
                        if (baseCommonStringBean.isSuccess()) {
                            String data = baseCommonStringBean.getData();
                            // "NOTPAY" cancels the payment using the same number. Any other data
                            // value reloads the detail without a progress dialog, so the charge
                            // state is read again from the server.
                            if (data.equals("NOTPAY")) {
                                cacnlePay(paramsNumber);
                            } else {
                                loadOrderDetail(false);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 comes from the dispatch label and 12 from the transfer label in onClick.
        // Both require result code 11 and extras carrying userOpenId. The progress dialog stays
        // up: on success the post callback reloads and showGetGovOrderDetail dismisses it, and on
        // failure the post callback dismisses it.
        if (requestCode == 11 && resultCode == 11 && data != null) {
            DialogHelper.showProgressMD(getActivity(), "请稍后...");
            HashMap<String, Object> map = new HashMap<>();
            map.put("orderId", orderId);
            map.put("targetUserId", data.getExtras().getString("userOpenId"));
            mPresenter.postGovDispatchOrder(map);
        } else if (requestCode == 12 && resultCode == 11 && data != null) {
            DialogHelper.showProgressMD(getActivity(), "请稍后...");
            HashMap<String, Object> map = new HashMap<>();
            map.put("orderId", orderId);
            map.put("targetUserId", data.getExtras().getString("userOpenId"));
            mPresenter.postGovTransferOrder(map);
        }


    }

    @Override
    public void onClick(View v) {
        // Every registered view routes here. The action is picked by view id, and for buttons
        // whose job depends on the order status, also by the button's current text.
        int i = v.getId();
        if (i == R.id.btLeft) {
            // The left button serves two actions. updateActionButtons labels it for dispatch at
            // status 0 and for transfer at statuses 1 to 3. The label decides whether request code
            // 11 or 12 is used, which tells onActivityResult which presenter call to make.
            if (leftButton.getText().toString().equals(dispatchLabel)) {
                Intent intent = new Intent(getActivity(), WorkOrderChooseWorkerActivity.class);
                // areaId defaults to 0 when villageId is empty. A villageId that is not numeric
                // makes parseInt throw NumberFormatException.
                int areaId = 0;
                if (!TextUtils.isEmpty(orderDetail.getVillageId())) {
                    areaId = Integer.parseInt(orderDetail.getVillageId());
                }

                intent.putExtra("areaId", areaId);
                startActivityForResult(intent, 11);
            } else if (leftButton.getText().toString().equals(transferLabel)) {
                Intent intent = new Intent(getActivity(), WorkOrderChooseWorkerActivity.class);
                int areaId = 0;
                if (!TextUtils.isEmpty(orderDetail.getVillageId())) {
                    areaId = Integer.parseInt(orderDetail.getVillageId());
                }

                intent.putExtra("areaId", areaId);
                startActivityForResult(intent, 12);
            }
        } else if (i == R.id.btLeft2) {//接单

            startActivity(WorkOrderGovernAcceptActivity.createIntent(getActivity(), orderId));

        } else if (i == R.id.btCenter) {
            // The dispose screen also receives the detail's process node list.
            startActivity(WorkOrderGovernDisposeActivity.createIntent(getActivity(), orderId, orderDetail.getProcessNodeVoList()));
        } else if (i == R.id.btRight) {
            // The right button reads the revisit label at status 4, which opens the evaluation
            // dialog fragment. It reads the close label at statuses 2 and 3, which opens the
            // statement screen.
            if (rightButton.getText().toString().equals(revisitLabel)) {
                GovernRepairDetailDialogFragment.newInstance(orderId).show(getFragmentManager(), "envalute");
            } else if (rightButton.getText().toString().equals(closeLabel)) {
                startActivity(WorkOrderGovernStatementActivity.createIntent(getActivity(), orderId));
            }
        } else if (i == R.id.btn_back) {
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
        } else if (i == R.id.rlOrderType) {
            // The string literal is the receiver of equals, so a null categoryEditable is simply
            // false. The list arrives in showGetGovOrderCategoryList.
            if ("YES".equals(categoryEditable)) {
                mPresenter.getGovOrderCategoryList(orderDetail.getVillageId());
            }
        } else if (i == R.id.btCharge || i == R.id.llCharge) {
            getPayType();

        } else if (i == R.id.tvCustomerPhone) {
            // Dials only when the phone view shows text. showUi hides this view when no reflecting
            // person is given.
            if (!TextUtils.isEmpty(customerPhoneView.getText().toString())) {
                WorkOrderCommonUtils.callPhone(getActivity(), customerPhoneView.getText().toString());
            }
        } else if (i == R.id.tv_inspection_detail) {
            // Opens the inspection device screen through ARouter, passing taskItemId and adminType
            // true.
            ARouter.getInstance()
                    .build("/inspection/InspectionDeviceDetailActivity")
                    .withString("task_item_id", taskItemId)
                    .withBoolean("adminType", true)
                    .navigation();
        } else if (i == R.id.tvOrderNumCopy) {
            // Copies the raw number, not the prefixed text shown in the view.
            copyText(orderDetail.getOrderNumber());
        } else if (i == R.id.tvSystemNumCopy) {
            copyText(orderDetail.getSystemNumber());
        } else if (i == R.id.tv_order_node_list) {
            // The record tab shows its list and hides both the plan list and the empty view. The
            // active tab gets color 34 and the other tab gets color 33.
            returnVisitedRecycler.setVisibility(View.VISIBLE);
            bottomRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            orderNodeListTab.setTextColor(getResources().getColor(R.color.common_color_34));
            planListTab.setTextColor(getResources().getColor(R.color.common_color_33));
        } else if (i == R.id.tv_plan_list) {
            returnVisitedRecycler.setVisibility(View.GONE);
            planListTab.setTextColor(getResources().getColor(R.color.common_color_34));
            orderNodeListTab.setTextColor(getResources().getColor(R.color.common_color_33));
            // The plan tab shows the empty view instead of the list when processNodeList is null
            // or empty.
            if (ArrayUtil.isEmpty(processNodeList)) {
                bottomRecycler.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                bottomRecycler.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    public void onPayCallback(String payType, String categoryId) {


    }

    public void getPayType() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release frees the player's native resources, and the player cannot be used after this.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction action) {
        if (action == null) {
            return;
        }

        if (TextUtils.equals(action.getType(), "TASK_ORDER_CHARGE_SUCCESS") || TextUtils.equals(action.getType(), "TASK_ORDER_CHARGE_FAIL")) {
            loadOrderDetail(true);
        } else if (TextUtils.equals(action.getType(), "TASK_ORDER_DETAIL")) {
            loadOrderDetail(true);
        } else if (TextUtils.equals(action.getType(), "TASK_ORDER_DETAIL_EVENT1")) {
            getActivity().finish();

        } else if (TextUtils.equals(action.getType(), "CHOOSE_PAY_TYPE_1")) {
            // The action data is cast to a String pay type. A non-String payload throws
            // ClassCastException.
            String payType = (String) action.getData();

            //现金支付
            if (payType.equals(BeanEnum.PayTypeEnum.CASH.toString())) {
                // Cash asks the user to confirm through the shared confirmDialog. That dialog is
                // rebuilt with creataDialog and given new content on every use.
                confirmDialog.creataDialog();
                confirmDialog.setContent("确认已完成支付？");
                confirmDialog.setCashFlowIml(new ConfirmDialog.CashFlowIml() {
                    @Override
                    public void confirmCashClick() {
                        CashPayReq cashPayReq = new CashPayReq();
                        cashPayReq.setOrderNumber(feeOrderNumber);
                        cashPayReq.setPayChannelType(payType);
                        cashPayReq.setAreaId(orderDetail.getVillageId());
                    }
                });
            } else {

                // Any non-cash type opens the QR payment route. It passes chargeOrderId, the
                // feeOrderNumber set by isShowCharge, the pay type, an empty houseId and
                // isWorkerOrder true.
                ARouter.getInstance()
                        .build("/charge/ChargeQrActivity")
                        .withString("orderId", chargeOrderId)
                        .withString("orderNumber", feeOrderNumber)
                        .withString("ordePayType", payType)
                        .withString("houseId", "")
                        .withBoolean("isWorkerOrder", true)
                        .navigation();
            }
        } else if (TextUtils.equals(action.getType(), "task_order_list")) {
            loadOrderDetail(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            List<WorkOrderGovernmentDetailBean.DataBean.OrderRecordNodeVoListBean> data = progressAdapter.getData();
            if (data != null) {
                for (WorkOrderGovernmentDetailBean.DataBean.OrderRecordNodeVoListBean oprlb :
                        data) {
                    List<WorkOrderGovernmentDetailBean.DataBean.FileBean> prlbFileVo = oprlb.getFileVo();
                    for (WorkOrderGovernmentDetailBean.DataBean.FileBean fileBean : prlbFileVo) {
                        boolean mediaFile = isMediaFile(fileBean.getOssUrl());
                        fileBean.setShowIcon(mediaFile);

                    }
                }
                progressAdapter.setNewData(data);
            }

            // fileAdapter exists only after showUi has rendered attachments, which also means
            // orderDetail is set when this block runs.
            if (fileAdapter != null){
                List<WorkOrderGovernmentDetailBean.DataBean.FileBean> orderFile = orderDetail.getOrderFile();
                for (WorkOrderGovernmentDetailBean.DataBean.FileBean fileBean : orderFile) {
                    boolean mediaFile = isMediaFile(fileBean.getOssUrl());
                    fileBean.setShowIcon(mediaFile);
                }
                fileAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once and the page returns to the record tab. The reload runs
        // without a progress dialog.
        swipeRefreshLayout.setRefreshing(false);
        returnVisitedRecycler.setVisibility(View.VISIBLE);
        bottomRecycler.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        orderNodeListTab.setTextColor(getResources().getColor(R.color.common_color_34));
        planListTab.setTextColor(getResources().getColor(R.color.common_color_33));
        loadOrderDetail(false);
    }

    @Override
    public void showError(ApiException e) {
        // Only dismisses the progress dialog. No message is shown for the error.
        DialogHelper.stopProgressMD();
    }

    @Override
    public void showGetGovOrderCategoryList(WorkOrderGovernmentCategoryListBean bean) {
        if (bean.isSuccess()) {
            if (bean.getData() != null && bean.getData().size() > 0) {
                filteredCategoryList.clear();
                categoryList.clear();
                // clear() empties the previous list object before the field switches to the
                // response list.
                categoryList = bean.getData();
                for (int i = 0; i < categoryList.size(); i++) {
                    // Keeps only the entries whose id equals orderCategoryId. For example, with
                    // orderCategoryId "7" and entries "7", "9", "7", two entries are kept.
                    if (categoryList.get(i).getOrderCategoryId().equals(orderCategoryId)) {
                        filteredCategoryList.add(categoryList.get(i));
                    }
                }
                // showCategoryDialog opens the dialog only when at least one entry matched.
                showCategoryDialog();
            }
        } else {
            ToastUtils.showNormalShortToast(bean.getErrorMsg());
        }
    }

    public void showCategoryDialog() {
        // The dialog gets the filtered list, and a selection leads to a second confirmation
        // dialog.
        if (filteredCategoryList.size() > 0 && taskWorkOrderCategoryDialog != null) {
            taskWorkOrderCategoryDialog.showDialog();
            taskWorkOrderCategoryDialog.setCategoryList(filteredCategoryList);
            taskWorkOrderCategoryDialog.setSelectedCategoryListener(new WorkOrderGovernCategoryDetailDialog.SelectedCategoryListener() {
                @Override
                public void selectedCategory(BusinessTypeBean businessTypeBean) {

                    String categoryId = "";
                    String name = "";
                    // The checks run in order, so the deepest flagged level wins. For example,
                    // isSecond and isThrid both true give the third id and the name
                    // "First-Second-Third", joined with "-".
                    if (businessTypeBean.isFirst()) {
                        categoryId = businessTypeBean.getFirstId();
                        name = businessTypeBean.getFirstType();
                    }

                    if (businessTypeBean.isSecond()) {
                        categoryId = businessTypeBean.getSecondId();
                        name = businessTypeBean.getFirstType() + "-" + businessTypeBean.getSecondType();
                    }

                    if (businessTypeBean.isThrid()) {
                        categoryId = businessTypeBean.getThirdId();
                        name = businessTypeBean.getFirstType() + "-" + businessTypeBean.getSecondType() + "-" + businessTypeBean.getThirdType();
                    }

                    categoryConfirmDialog.creataDialog();
                    String textName = name;
                    categoryConfirmDialog.setContent("确定是否修改工单类型为" + textName);
                    // The anonymous callback can only capture effectively final locals, so the
                    // chosen id is copied here. On confirmation it is passed to onPayCallback
                    // together with selectedCategoryId.
                    String finalCategoryId = categoryId;
                    categoryConfirmDialog.setCashFlowIml(new ConfirmDialog.CashFlowIml() {
                        @Override
                        public void confirmCashClick() {

                            onPayCallback(selectedCategoryId, finalCategoryId);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void showGetGovOrderDetail(WorkOrderGovernmentDetailBean bean) {
        // The dialog is dismissed first, whatever the outcome. A successful response with null
        // data leaves the screen as it was. A failure shows a centered toast.
        DialogHelper.stopProgressMD();
        if (bean.isSuccess()) {
            if (bean.getData() != null) {
                orderDetail = bean.getData();
                showUi(orderDetail);
            }
        } else {
            ToastUtils.showCenterToast(bean.getErrorMsg());
        }
    }

    @Override
    public void showPostGovDispatchOrder(BaseCommonBean bean) {
        // On success the reload runs without its own dialog, so the dialog from onActivityResult
        // stays until showGetGovOrderDetail dismisses it. On failure the dialog is dismissed and
        // the error shown.
        if (bean.isSuccess()) {
            loadOrderDetail(false);
        } else {
            DialogHelper.stopProgressMD();
            showToast(bean.getErrorMsg());
        }
    }

    @Override
    public void showPostGovTransferOrder(BaseCommonBean bean) {
        // Same flow as the dispatch callback, used for the transfer request.
        if (bean.isSuccess()) {
            loadOrderDetail(false);
        } else {
            DialogHelper.stopProgressMD();
            showToast(bean.getErrorMsg());
        }
    }

    /**
     * The parameter hides the field of the same name, but callers pass the field's own object. The
     * rendering order is: text rows, attachments, priority and time rows, status strip, return
     * visit, record list, plan list, and finally the buttons. updateActionButtons reads the field,
     * so the field must hold this same detail.
     */
    public void showUi(WorkOrderGovernmentDetailBean.DataBean orderDetail) {
        if (orderDetail == null) {
            return;
        }

        urlList.clear();
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(typeNameView, orderDetail.getOrderCategory());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(orderNumView, "工单编号：" + orderDetail.getOrderNumber());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(systemNumView, "系统编号：" + orderDetail.getSystemNumber());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(addressView, orderDetail.getReflectLocation());

        // The countdown row shows only while the status is 3 or lower. For example, status 4 hides
        // it.
        if (orderDetail.getOrderStatus() > 3) {
            countDownLayout.setVisibility(View.GONE);
        } else {
            countDownLayout.setVisibility(View.VISIBLE);
        }

        // Without a reflecting person, the name row shows fixed placeholder text and the phone
        // view is hidden, so onClick never dials it.
        if (!TextUtils.isEmpty(orderDetail.getReflectPerson())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(customerView, "反映人：" + orderDetail.getReflectPerson());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(customerPhoneView, orderDetail.getPhoneNumber());
            customerPhoneView.setVisibility(View.VISIBLE);
        } else {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(customerView, "反映人：保密");
            customerPhoneView.setVisibility(View.GONE);
        }

        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(orderTitleView, orderDetail.getTitle());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(orderContentView, orderDetail.getEventDescription());


        // Attachments are shown in a four-column grid with 10dp spacing.
        if (orderDetail.getOrderFile().size() > 0) {
            pictureRecyclerView.setVisibility(View.VISIBLE);
            pictureRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
            pictureRecyclerView.setHasFixedSize(true);
            // 刷新时不重复叠加间距
            if (pictureRecyclerView.getItemDecorationCount() == 0) {
                pictureRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, Utils.dp2px(getActivity(), 10), false));
            }

            List<WorkOrderGovernmentDetailBean.DataBean.FileBean> orderFile = orderDetail.getOrderFile();
            // Marks video and audio files so that bindData draws the play overlay over them.
            for (WorkOrderGovernmentDetailBean.DataBean.FileBean fileBean : orderFile) {
                String ossUrl = fileBean.getOssUrl();
                boolean mediaFile = isMediaFile(ossUrl);
                fileBean.setShowIcon(mediaFile);

            }


            // A new adapter is built over the order file list on every render and replaces the one
            // from the previous render.
            fileAdapter = new BaseRecyclerAdapter<WorkOrderGovernmentDetailBean.DataBean.FileBean>(mContext, orderDetail.getOrderFile()) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, WorkOrderGovernmentDetailBean.DataBean.FileBean item) {
                    ImageView deleteImage = holder.getImageView(R.id.iv_delete_image);
                    deleteImage.setVisibility(View.GONE);

                    ImageView ivPlay = holder.getImageView(R.id.iv_play);
                    //播放图标显示与隐藏
                    boolean select = item.isShowIcon();
                    ivPlay.setVisibility(select ? View.VISIBLE : View.GONE);

                    String url = item.getOssUrl();
                    // The picture is chosen by suffix. pdf, txt, Office and archive files get
                    // fixed icons, and png/jpg/jpeg load from the URL with a placeholder. Anything
                    // else goes through the video and audio suffix lists.
                    if (url.endsWith(".pdf")) {
                        Glide.with(mContext).load(R.drawable.pdf_icon).into(holder.getImageView(R.id.iv_item_image));
                    } else if (url.endsWith(".txt")) {
                        Glide.with(mContext).load(R.drawable.txt_icon).into(holder.getImageView(R.id.iv_item_image));
                    } else if (url.endsWith(".doc") || url.endsWith(".docx")) {
                        Glide.with(mContext).load(R.drawable.doc_ico).into(holder.getImageView(R.id.iv_item_image));
                    } else if (url.endsWith(".zip") || url.endsWith(".rar")) {
                        Glide.with(mContext).load(R.drawable.zip_icon).into(holder.getImageView(R.id.iv_item_image));
                    } else if (url.endsWith(".ppt") || url.endsWith(".pptx")) {
                        Glide.with(mContext).load(R.drawable.ppt_icon).into(holder.getImageView(R.id.iv_item_image));
                    } else if (url.endsWith(".xls") || url.endsWith(".xlsx")) {
                        Glide.with(mContext).load(R.drawable.xls_icon).into(holder.getImageView(R.id.iv_item_image));
                    } else if (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg")) {
                        Glide.with(mContext).load(url)
                                .placeholder(R.drawable.default_image)
                                .error(R.drawable.default_image).into(holder.getImageView(R.id.iv_item_image));
                    } else {

                        String[] split = url.split("\\.");
                        boolean isVideo = Arrays.asList(videoSuffixes).contains(split[split.length - 1]);
                        boolean isAudio = Arrays.asList(audioSuffixes).contains(split[split.length - 1]);

                        if (isVideo) {
                            // Appends an Alibaba Cloud OSS processing parameter that asks for a
                            // JPEG frame at time 0, at most 800 by 800, as the thumbnail.
                            Glide.with(mContext).load(url + "?x-oss-process=video/snapshot,t_0,f_jpg,w_800,h_800,m_fast,ar_auto")
                                    .placeholder(R.drawable.default_image)
                                    .error(R.drawable.default_image)
                                    .into(holder.getImageView(R.id.iv_item_image));
                        } else if (isAudio) {
                            Glide.with(mContext).load(R.drawable.audio_icon).into(holder.getImageView(R.id.iv_item_image));
                        } else {
                            Glide.with(mContext).load(R.drawable.file_icon01).into(holder.getImageView(R.id.iv_item_image));
                        }
                    }
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.workorder_item_image;
                }
            };
            pictureRecyclerView.setAdapter(fileAdapter);

            // Two lists are built in parallel from images (including gif) and videos only, so an
            // index in one list matches the other. For example, files [a.png, b.pdf, c.mp4] give
            // [a.png, c.mp4], and tapping c.mp4 opens the preview at position 1.
            final ArrayList<String> list = new ArrayList<>();
            ArrayList<ResourcesEntity> resList = new ArrayList<>();
            for (int i = 0; i < orderDetail.getOrderFile().size(); i++) {
                if (!TextUtils.isEmpty(orderDetail.getOrderFile().get(i).getOssUrl())) {
                    String url = orderDetail.getOrderFile().get(i).getOssUrl();
                    if (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".gif")) {
                        list.add(url);
                        ResourcesEntity entity = new ResourcesEntity();
                        entity.type = "IMAGE";
                        entity.url = url;
                        resList.add(entity);
                    } else {
                        String[] split = url.split("\\.");
                        boolean isVideo = Arrays.asList(videoSuffixes).contains(split[split.length - 1]);
                        if (isVideo) {//视频
                            list.add(url);
                            ResourcesEntity entity = new ResourcesEntity();
                            entity.type = "VIDEO";
                            entity.url = url;
                            resList.add(entity);
                        }
                    }
                }

            }

            final ArrayList<ResourcesEntity> finalResList = resList;
            fileAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the order files directly, because the adapter was built
                    // over that same list.
                    String url = orderDetail.getOrderFile().get(position).getOssUrl();
                    // pdf, txt, doc, ppt and xls files open in FileOpenActivity. zip and rar hand
                    // the URL to any app that accepts ACTION_VIEW.
                    if (url.endsWith(".pdf") ||url.endsWith(".txt")) {
                        Intent intent = new Intent(getActivity(), FileOpenActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else if (url.endsWith(".doc") || url.endsWith(".docx")) {
                        Intent intent = new Intent(getActivity(), FileOpenActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else if (url.endsWith(".zip") || url.endsWith(".rar")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        mContext.startActivity(intent);
                    } else if (url.endsWith(".ppt") || url.endsWith(".pptx")) {
                        Intent intent = new Intent(getActivity(), FileOpenActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else if (url.endsWith(".xls") || url.endsWith(".xlsx")) {
                        Intent intent = new Intent(getActivity(), FileOpenActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } else if (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".gif")) {
                        Intent intent = new Intent(mContext, VideoImageActivity.class);
                        intent.putExtra("VideoImageActivity", finalResList);
                        // The preview starts at the index of the URL in the image and video list.
                        // With duplicate URLs, indexOf gives the first occurrence.
                        intent.putExtra("position", list.indexOf(url));
                        startActivity(intent);
                    } else {

                        String[] split = url.split("\\.");
                        boolean isVideo = Arrays.asList(videoSuffixes).contains(split[split.length - 1]);
                        boolean isAudio = Arrays.asList(audioSuffixes).contains(split[split.length - 1]);

                        if (isVideo) {
                            Intent intent = new Intent(mContext, VideoImageActivity.class);
                            intent.putExtra("VideoImageActivity", finalResList);
                            intent.putExtra("position", list.indexOf(url));
                            startActivity(intent);
                        } else if (isAudio) {
                            //防止防止快速点击多个音频按钮，只有一个音频在播放
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                orderDetail.getOrderFile().get(position).setShowIcon(true);
                            } else {
                                orderDetail.getOrderFile().get(position).setShowIcon(false);
                            }
                            fileAdapter.notifyDataSetChanged();
                            // playAudio must run before the listener is set, because it creates
                            // the player on first use. Setting this listener replaces the
                            // stop-on-completion listener that playAudio installed.
                            playAudio(url);
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    orderDetail.getOrderFile().get(position).setShowIcon(true);
                                    fileAdapter.notifyDataSetChanged();
                                }
                            });
                        } else {

                            // Any suffix not handled above opens in FileOpenActivity.
                            Intent intent = new Intent(getActivity(), FileOpenActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    }
                }
            });

        } else {
            pictureRecyclerView.setVisibility(View.GONE);
        }

        // Priorities 1 to 3 map to fixed labels. Any other value leaves rankView with the text
        // from the previous render.
        if (orderDetail.getPriority() == 1) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(rankView,"优先级：标准");
        } else if (orderDetail.getPriority() == 2) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(rankView,"优先级：紧急");
        } else if (orderDetail.getPriority() == 3) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(rankView,"优先级：非常紧急");
        }

        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(callTimeView,"来电时间："+orderDetail.getCallTime());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(sendOrderTimeView,"市级派单时间："+orderDetail.getCityLevelDispatchTime());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(finishOrderTimeView,"市级截止时间："+orderDetail.getCityLevelDeadline());

        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(countDownView,orderDetail.getDeadlineTime());
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(sendOrderTypeView,"派单类型："+orderDetail.getDispatchType());
        // isDeadLineTimeOut 0 selects the countdown caption and any other value selects the
        // timeout caption. countDownView shows the deadline text either way.
        countDownDesView.setText(orderDetail.getIsDeadLineTimeOut() == 0 ? "倒计时：" : "超时：");

        List<WorkOrderGovernmentDetailBean.DataBean.OrderStatusNodeVoListBean> orderStatusNodeVoList = orderDetail.getOrderStatusNodeVoList();
        // The strip is hidden when there are no status nodes. This also keeps showProgressNodes
        // from building a grid with zero columns.
        if (ArrayUtil.isEmpty(orderStatusNodeVoList)) {
            headerProgressRecycler.setVisibility(View.GONE);
        } else {
            headerProgressRecycler.setVisibility(View.VISIBLE);
            showProgressNodes(orderStatusNodeVoList);
        }

        if (orderDetail.getReturnVisitInformationVo() == null) {
            returnVisitedLayout.setVisibility(View.GONE);
        } else {
            returnVisitedLayout.setVisibility(View.VISIBLE);
            // The same satisfaction value sets the star count and, through starMark, the text
            // under it.
            ratingBar.setRating(orderDetail.getReturnVisitInformationVo().getSatisfaction());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(ratingDesView, starMark(orderDetail.getReturnVisitInformationVo().getSatisfaction()));
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(returnVisitNotesView, orderDetail.getReturnVisitInformationVo().getServiceEvaluation());
            // isSolve 0 shows the "no" text and any other value shows the "yes" text.
            if (orderDetail.getReturnVisitInformationVo().getIsSolve() == 0) {
                returnVisitResolvedView.setText("否");
            } else {
                returnVisitResolvedView.setText("是");
            }
        }

        // A null record list leaves the rows from the previous render in place.
        if (orderDetail.getOrderRecordNodeVoList() != null) {
            orderRecordList = orderDetail.getOrderRecordNodeVoList();
            if (!ArrayUtil.isEmpty(orderRecordList)) {
                // Sorts descending by nodeSort. For example, sort values 1, 3, 2 become 3, 2, 1.
                Collections.sort(orderRecordList, new Comparator<WorkOrderGovernmentDetailBean.DataBean.OrderRecordNodeVoListBean>() {
                    @Override
                    public int compare(WorkOrderGovernmentDetailBean.DataBean.OrderRecordNodeVoListBean o1, WorkOrderGovernmentDetailBean.DataBean.OrderRecordNodeVoListBean o2) {
                        return o2.getNodeSort() - o1.getNodeSort();
                    }
                });
            }
            if (!ArrayUtil.isEmpty(orderRecordList)) {
                returnVisitedRecycler.setVisibility(View.VISIBLE);
                //设置图标
                if (orderRecordList.size() == 1) {
                    orderRecordList.get(0).setItemType(StatusBean.item_type.TYPE_3.ordinal());
                } else {
                    for (int i = 0; i < orderRecordList.size(); i++) {
                        if (i == 0) {
                            orderRecordList.get(i).setItemType(StatusBean.item_type.TYPE_1.ordinal());
                        } else if (i == orderRecordList.size() - 1) {
                            orderRecordList.get(i).setItemType(StatusBean.item_type.TYPE_3.ordinal());
                        } else {
                            orderRecordList.get(i).setItemType(StatusBean.item_type.TYPE_2.ordinal());
                        }
                    }
                }
                progressAdapter.updateAdapter(orderRecordList);
            } else {
                // INVISIBLE keeps the list's space in the layout, which GONE would remove.
                returnVisitedRecycler.setVisibility(View.INVISIBLE);
            }
        }

        if (!ArrayUtil.isEmpty(orderDetail.getProcessNodeVoList())) {
            processNodeList = orderDetail.getProcessNodeVoList();
            // Sorts ascending, the opposite order from the record list. The first-middle-last
            // marking below follows the same rule as the record list.
            Collections.sort(processNodeList, new Comparator<WorkOrderGovernmentDetailBean.DataBean.ProcessNodeVoListBean>() {
                @Override
                public int compare(WorkOrderGovernmentDetailBean.DataBean.ProcessNodeVoListBean o1, WorkOrderGovernmentDetailBean.DataBean.ProcessNodeVoListBean o2) {
                    return o1.getNodeSort() - o2.getNodeSort();
                }
            });
            //设置图标
            if (processNodeList.size() == 1) {
                processNodeList.get(0).setItemType(StatusBean.item_type.TYPE_3.ordinal());
            } else {
                for (int i = 0; i < processNodeList.size(); i++) {
                    if (i == 0) {
                        processNodeList.get(i).setItemType(StatusBean.item_type.TYPE_1.ordinal());
                    } else if (i == processNodeList.size() - 1) {
                        processNodeList.get(i).setItemType(StatusBean.item_type.TYPE_3.ordinal());
                    } else {
                        processNodeList.get(i).setItemType(StatusBean.item_type.TYPE_2.ordinal());
                    }
                }
            }
            bottomProgressAdapter.updateAdapter(processNodeList);
        }
        // Runs last so the buttons reflect the status of the detail just rendered.
        updateActionButtons();
    }

    /**
     * Returns true when the suffix after the last dot is in either the video or the audio list.
     * For example, "v/clip.mov" gives true and "doc.pdf" gives false. A URL with no dot is
     * compared as a whole.
     */
    public final boolean isMediaFile(String ossUrl) {
        String[] split = ossUrl.split("\\.");
        boolean isVideo = Arrays.asList(videoSuffixes).contains(split[split.length - 1]);
        boolean isAudio = Arrays.asList(audioSuffixes).contains(split[split.length - 1]);

        return isVideo || isAudio;

    }

    public void initDialogs() {
        // The category dialog and the close dialog are prepared once here. The two ConfirmDialogs
        // call creataDialog on each use instead.
        taskWorkOrderCategoryDialog = new WorkOrderGovernCategoryDetailDialog(getActivity());
        taskWorkOrderCategoryDialog.createDialog();
        confirmDialog = new ConfirmDialog(getActivity());
        categoryConfirmDialog = new ConfirmDialog(getActivity());
        closeDialog = new WorkOrderCloseDialog(getActivity());
        closeDialog.createDialog();
    }

    public void updateActionButtons() {
        // The charge bar is hidden on every render. Statuses 5 and 6 hide the whole bottom bar and
        // return before any button is touched.
        chargeLayout.setVisibility(View.GONE);
        int status = orderDetail.getOrderStatus();
        if (status == 5 || status == 6) {
            bottomLayout.setVisibility(View.GONE);
            return;
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        // All four buttons are hidden first, and the switch then shows only the ones that fit the
        // status. Status 0 gets dispatch. Status 1 gets transfer and accept. Statuses 2 and 3 get
        // transfer, handle and close. Status 4 gets revisit. Any other status leaves the bar
        // visible with no buttons.
        leftButton.setVisibility(View.GONE);
        leftButton2.setVisibility(View.GONE);
        centerButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);

        switch (status) {
            case 0:
                leftButton.setText(dispatchLabel);
                leftButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                leftButton.setText(transferLabel);
                leftButton2.setText(acceptLabel);
                leftButton.setVisibility(View.VISIBLE);
                leftButton2.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
                leftButton.setText(transferLabel);
                centerButton.setText(handleLabel);
                rightButton.setText(closeLabel);
                leftButton.setVisibility(View.VISIBLE);
                centerButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                break;
            case 4:
                rightButton.setText(revisitLabel);
                rightButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    public final void loadOrderDetail(boolean isShowProgressDialog) {
        // orderId is read from the host intent every time. When that intent is null, nothing is
        // requested and no dialog appears. Both branches send the same request and differ only in
        // whether the dialog is shown.
        if (getActivity().getIntent() != null) {
            orderId = getActivity().getIntent().getStringExtra("orderId");
            if (isShowProgressDialog) {
                DialogHelper.showProgressMD(getActivity(), "请稍等...");
                mPresenter.getGovOrderDetail(orderId);
            } else {
                mPresenter.getGovOrderDetail(orderId);
            }
        }
    }

    /**
     * 播放音频文件
     */
    public void playAudio(String ossurl) {

        // Works as a toggle. While audio plays, the call only stops it and the given URL is not
        // started, so switching clips takes a second tap. Otherwise the player is reset to idle,
        // which a reused player needs before setDataSource. It is then prepared asynchronously and
        // started in onPrepared.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        if (!mediaPlayer.isPlaying()) {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(ossurl);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
                // A stopped player reports isPlaying false, so the next call goes through reset
                // again. Callers often replace this listener right after the call returns.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaPlayer.stop();

                    }
                });


            } catch (IOException e) {
                // An IOException from setDataSource is rethrown unchecked and is not caught here.
                throw new RuntimeException(e);
            }
        } else {
            mediaPlayer.stop();
        }
    }

    public void showProgressNodes(List<WorkOrderGovernmentDetailBean.DataBean.OrderStatusNodeVoListBean> orderStatusNodeVoList) {
        // The span count equals the node count, so all nodes sit in one row. The caller only
        // passes a non-empty list, because a grid needs at least one column.
        headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), orderStatusNodeVoList.size()));
        headerProgressList.clear();
        Collections.sort(orderStatusNodeVoList, new Comparator<WorkOrderGovernmentDetailBean.DataBean.OrderStatusNodeVoListBean>() {
            @Override
            public int compare(WorkOrderGovernmentDetailBean.DataBean.OrderStatusNodeVoListBean o1, WorkOrderGovernmentDetailBean.DataBean.OrderStatusNodeVoListBean o2) {
                return o1.getNodeSort() - o2.getNodeSort();
            }
        });
        // Sorts the nodes ascending and then marks as current the last arrived node before the
        // first node that has not arrived. For example, arrival flags 1, 1, 0, 0 mark the second
        // entry current. If the first node has not arrived, the list is still empty and nothing is
        // marked. If every node has arrived, none is marked.
        boolean hasCurrent = false;
        for (WorkOrderGovernmentDetailBean.DataBean.OrderStatusNodeVoListBean node :
                orderStatusNodeVoList) {
            boolean isHandled = node.getIsArrived() == 1;
            if (!isHandled && !hasCurrent) {
                if (headerProgressList.size() != 0) {
                    headerProgressList.get(headerProgressList.size() - 1)
                            .setCurrentProgree(true);
                }
                hasCurrent = true;
            }
            String processName = node.getNodeName();
            headerProgressList.add(new HeaderProgressBean(false, isHandled, processName, null));
        }
        headerProgressAdapter.setNewData(headerProgressList);
    }

    public final void copyText(String text) {
        // The clip is stored with a null label, and a toast confirms the copy.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        showToast("已复制文本");
    }

    /**
     * Maps satisfaction 1 to 5 to fixed texts. Any other value, including 0, gets the default
     * not-rated text.
     */
    public String starMark(int type) {
        String mark = "";
        switch (type) {
            case 5:
                mark = "非常满意，无可挑剔";
                break;
            case 4:
                mark = "比较满意，再接再厉";
                break;
            case 3:
                mark = "一般满意，仍可改善";
                break;
            case 2:
                mark = "不满意，需要改进";
                break;
            case 1:
                mark = "非常不满意，差评";
                break;
            default:
                mark = "未评价";
                break;
        }
        return mark;
    }

    /**
     * Binds one material-fee row into the material item layout. It shows the item name with its
     * cost, and a fixed material-fee caption with the material cost. Both amounts are prefixed
     * with the value from convertMoney().
     */
    public class Adapter extends com.chad.library.adapter.base.BaseQuickAdapter<BusinessDetailRsp.DataBean.AcceptedBaseInfoBean.BusinessOrderServiceFeeBean.MaterialFeeItemListBean, com.chad.library.adapter.base.BaseViewHolder> {
        public Adapter() {
            super(R.layout.workorder_activity_task_detail_material);
        }

        @Override
        public void convert(com.chad.library.adapter.base.BaseViewHolder helper, BusinessDetailRsp.DataBean.AcceptedBaseInfoBean.BusinessOrderServiceFeeBean.MaterialFeeItemListBean mateBean) {
            TextView tvMaterialName = helper.getView(R.id.tvMaterialName);
            TextView tvMaterialMoney = helper.getView(R.id.tvMaterialMoney);
            TextView tvName = helper.getView(R.id.tvName);
            TextView tvMoney = helper.getView(R.id.tvMoney);

            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvName, mateBean.getMaterial());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvMoney, com.meltavel.sc.baselibrary.utils.TextUtils.convertMoney() + mateBean.getCost());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvMaterialName, "材料费");
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvMaterialMoney, com.meltavel.sc.baselibrary.utils.TextUtils.convertMoney() + mateBean.getMaterialCost());
        }
    }
}
