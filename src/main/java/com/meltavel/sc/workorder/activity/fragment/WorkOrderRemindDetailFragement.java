/*
 * Shows one work order in detail, either a general order or a complaint order, and offers send,
 * transfer and urge buttons for it. On lazy load a progress dialog opens and loadDetail picks one
 * of two layouts by orderType, then asks the presenter for that order type's detail. The response
 * callbacks fill the screen through showUi or showComplaintDetail. Those also store the status,
 * ids and area in fields that onClick later passes to the transfer screen, and they finish by
 * calling updateActionButtons. A pull-to-refresh or a successful urge runs loadDetail again.
 * Complaint records come grouped into rounds, chosen through a horizontal tab list.
 */
package com.meltavel.sc.workorder.activity.fragment;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.HeaderProgressBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.StatusBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeHistoryRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.constant.StateCompetence;
import com.meltavel.sc.componentservice.view.MaxRecyclerView;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderHandlerTransferActivity;
import com.meltavel.sc.workorder.adapter.ComplaintProgressAdapter;
import com.meltavel.sc.workorder.adapter.HeaderProgressAdapter;
import com.meltavel.sc.workorder.adapter.ProgressAdapter;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderRemindModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderRemindPresenterImpl;
import com.meltavel.sc.workorder.utils.WorkOrderCommonUtils;

import java.util.ArrayList;
import java.util.List;

import static com.meltavel.sc.baselibrary.utils.TextUtils.convertMoney;
import static com.meltavel.sc.baselibrary.utils.TextUtils.filtNull;

/**
 * Both layouts live in one view tree and only one is visible at a time. init must run before
 * loadDetail and before any response callback, because those touch views and adapters that init
 * looks up and creates. The public state fields below are shared between the general and complaint
 * paths, and each fresh response overwrites them.
 */
public class WorkOrderRemindDetailFragement extends MvpBaseFragment<WorkOrderRemindPresenterImpl, WorkOrderRemindModelImpl>
        implements View.OnClickListener, WorkorderContract.WorkOrderRemindView,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Starts as the empty list handed to ProgressAdapter in initBusinessViews. showUi later
     * replaces this reference with the response list, so the adapter receives the new rows through
     * updateAdapter and not through the list it was built with.
     */
    public List<BusinessDetailRsp.DataBean.TimeLineItemsBean> timeLineItems = new ArrayList<>();
    public List<HeaderProgressBean> headerProgressItems = new ArrayList<>();
    /**
     * Set in showUi from the base info. isReturnVisitAllowed compares it with "1" and "2", and
     * onClick passes it to the transfer screen. It must be non-null before
     * setHeaderProgressByStatus runs, since isReturnVisitAllowed calls equals on it first.
     */
    public String topTypeId;
    /**
     * Read by isReturnVisitAllowed. No method here assigns it, so that check always sees false and
     * the return-visit step depends only on topTypeId and isComplaint.
     */
    public boolean passSend = false;
    /**
     * Holds the latest order status from either response; updateActionButtons reads it, and
     * onClick forwards it to the transfer screen.
     */
    public String status = "";
    /**
     * Only the general path sets this. updateActionButtons hides the left button when it equals
     * "3", and reads it only after ruling out complaints, so the complaint path never needs it.
     */
    public String levelId;
    public List<WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean> currentTimeLineItems = new ArrayList<>();
    /**
     * onClick compares the left button's current text with these labels to tell send from
     * transfer. updateActionButtons writes the same fields onto the button, so a changed label
     * stays consistent on both sides.
     */
    public String sendButtonText = "派单";
    public String transferButtonText = "转派";
    public String urgeButtonText = "催单";
    public String managerUserName = "";
    public String returnVisitDesc = "";
    /**
     * loadDetail sets this before any request is sent. onClick, updateActionButtons and
     * isReturnVisitAllowed all read it to choose between the general and complaint behaviour.
     */
    public boolean isComplaint = false;
    public String businessOrderId = "";
    public String orderId;
    /**
     * When false, updateActionButtons hides both buttons last, overriding every status rule.
     */
    public boolean actionsEnabled;
    public String areaId = "";
    public String orderType;

    /**
     * The fragment manager needs this public no-argument constructor to rebuild the fragment.
     * Anyone using it directly must supply arguments with the keys orderId, orderType and
     * actionsEnabled before onCreate, because onCreate reads them from getArguments without a null
     * check.
     */
    public WorkOrderRemindDetailFragement() {
    }

    public WorkOrderRemindDetailFragement(String businessOrderId, String orderType, boolean actionsEnabled) {
        // The constructor id goes into orderId, which drives the detail and urge requests.
        // businessOrderId stays empty until showUi fills it from the response, and only the send
        // and transfer screens read it. The values are also kept in the arguments, so a fragment
        // rebuilt by the fragment manager gets them back in onCreate.
        this.orderId = businessOrderId;
        this.orderType = orderType;
        this.actionsEnabled=actionsEnabled;
        Bundle bundle = new Bundle();
        bundle.putString("orderId", businessOrderId);
        bundle.putString("orderType", orderType);
        bundle.putBoolean("actionsEnabled", actionsEnabled);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here restores the three values after the fragment is rebuilt. When
        // the three-argument constructor was used, the same values are simply written again.
        orderId = getArguments().getString("orderId");
        orderType = getArguments().getString("orderType");
        actionsEnabled = getArguments().getBoolean("actionsEnabled");
    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_fragment_remind_detail;
    }

    /**
     * Only the lazy first load shows the blocking dialog. showError, showGetBusinessDetail and
     * showGetComplaintDetail close it. A pull-to-refresh and the reload after an urge call
     * loadDetail directly, so no dialog appears for them.
     */
    public void getOrderDetail(){
        DialogHelper.showProgressMD(getActivity(), "请稍等...");
        loadDetail();
    }

    /**
     * setupProgressClick has to come after initComplaintViews, because it registers on
     * progressTitleAdapter, which that method creates. The two init methods look up several of the
     * same view ids, and both assign those shared fields from the same root view.
     */
    public void init(View rootView) {
        swipeRefresh = rootView.findViewById(R.id.swipe_refresh_repair_detail_layout);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        swipeRefresh.setOnRefreshListener(this);
        generalOrderLayout = rootView.findViewById(R.id.llGeneralOrder);
        complaintOrderLayout = rootView.findViewById(R.id.llComplaintOrder);
        leftButton = rootView.findViewById(R.id.btLeft);
        rightButton = rootView.findViewById(R.id.btRight);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        initBusinessViews(rootView);
        initComplaintViews(rootView);
        setupProgressClick();
    }

    public void loadDetail() {
        // Any orderType other than the general-order value takes the complaint path, including an
        // unrecognised one. orderType must be non-null here, since equals is called on it.
        if (orderType.equals(BeanEnumUtils.GENERAL_ORDER.toString())) {
            isComplaint = false;
            generalOrderLayout.setVisibility(View.VISIBLE);
            complaintOrderLayout.setVisibility(View.GONE);
            mPresenter.getBusinessDetail(orderId);
        } else {
            isComplaint = true;
            generalOrderLayout.setVisibility(View.GONE);
            complaintOrderLayout.setVisibility(View.VISIBLE);
            mPresenter.getComplaintDetail(orderId);
        }
    }

    /**
     * Tab labels run in descending order, so tab position p maps to round index size - 1 - p. With
     * 3 rounds the tabs read 3, 2, 1. Tapping position 0 shows complaintTimeLineItems index 2, and
     * tapping position 2 shows index 0. The cast holds because initComplaintViews gives this
     * recycler a horizontal LinearLayoutManager, and the scroll brings the tapped tab to the
     * start.
     */
    public void setupProgressClick() {
        progressTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                progressTitleAdapter.selectPosition(position);
                LinearLayoutManager layoutManager = (LinearLayoutManager) horizontalProgressRecycler.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(position, 0);
                showTimeLineItem(complaintTimeLineItems.size() - 1 - position);
            }
        });
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        init(rootView);
    }

    @Override
    public void initLazyLoadData() {
        getOrderDetail();
    }

    /**
     * The left button acts only for general orders. It opens the transfer screen with the first
     * flag false for send and true for transfer, passing businessOrderId, topTypeId, status and
     * areaId as captured in showUi. If the text matches neither label, nothing happens. The right
     * button urges using orderId, the id the fragment was created with.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btLeft) {
            if (!isComplaint) {
                if (leftButton.getText().toString().equals(sendButtonText)) {
                    startActivity(WorkOrderHandlerTransferActivity.createIntent(getActivity(), false, false, businessOrderId, topTypeId, status, areaId));
                } else if (leftButton.getText().toString().equals(transferButtonText)) {
                    startActivity(WorkOrderHandlerTransferActivity.createIntent(getActivity(), true, false, businessOrderId, topTypeId, status, areaId));
                }
            }
        } else if (i == R.id.btRight) {
            if (isComplaint) {
                mPresenter.putComplaintOrderPress(orderId);
            } else {
                mPresenter.putBusinessPress(orderId);
            }
        }
    }

    public LinearLayout generalOrderLayout;
    public LinearLayout complaintOrderLayout;
    public Button leftButton;
    public Button rightButton;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onRefresh() {
        // 下拉刷新数据回调
        swipeRefresh.setRefreshing(false);
        loadDetail();
    }

    @Override
    public void showError(ApiException error) {
        // Closes the dialog opened by getOrderDetail, so a failed first load does not leave it on
        // screen.
        ToastUtils.showNormalShortToast(error.errorInfo.error);
        DialogHelper.stopProgressMD();
    }

    /**
     * This screen does not use these view-contract callbacks, so they stay empty.
     */
    @Override
    public void shoGetBusinessLevel(BusinessLevelRsp businessLevelRsp) {

    }

    @Override
    public void showGetProjectsList(ProjectsListRsp projectsListRsp) {

    }

    @Override
    public void showGetWorkOrderRemindList(WorkOrderNoticeListRsp workOrderNoticeListRsp) {

    }

    @Override
    public void showGetWorkOrderRemindHistory(WorkOrderNoticeHistoryRsp workOrderNoticeHistoryRsp) {

    }

    @Override
    public void showGetBusinessDetail(BusinessDetailRsp businessDetailRsp) {
        // Stopping the dialog first closes it for success and failure alike. A successful reply
        // with null data leaves the screen as it was and keeps the previous businessDetail.
        DialogHelper.stopProgressMD();
        if (businessDetailRsp.isSuccess()) {
            if (businessDetailRsp.getData() != null) {
                businessDetail = businessDetailRsp.getData();
                showUi(businessDetail);
            }
        } else ToastUtils.showCenterToast(businessDetailRsp.getErrorMsg());
    }

    @Override
    public void showGetComplaintDetail(WorkOrderComplaintDetailRsp workOrderComplaintDetailRsp) {
        // Closes the dialog in every case. A successful reply with null data changes nothing on
        // screen.
        DialogHelper.stopProgressMD();
        if (workOrderComplaintDetailRsp.isSuccess()) {
            if (workOrderComplaintDetailRsp.getData() != null)
                showComplaintDetail(workOrderComplaintDetailRsp.getData());
        } else
            ToastUtils.showToastNormal(workOrderComplaintDetailRsp.getErrorMsg());
    }

    @Override
    public void showPutBusinessPress(BaseCommonStringBean baseCommonStringBean) {
        // After a successful urge the detail is reloaded, so the progress header, the records and
        // the buttons reflect any new status. A failure only shows the server message.
        if (baseCommonStringBean.isSuccess()) {
            ToastUtils.showCenterToast("催单成功！");
            loadDetail();
        } else {
            ToastUtils.showNormalShortToast(baseCommonStringBean.getErrorMsg());
        }
    }

    @Override
    public void showPutComplaintOrderPress(BaseCommonStringBean baseCommonStringBean) {
        if (baseCommonStringBean.isSuccess()) {
            ToastUtils.showCenterToast("催单成功");
            loadDetail();
        } else {
            ToastUtils.showToastNormal(baseCommonStringBean.getErrorMsg());
        }
    }

    public RelativeLayout orderTypeLayout;
    public RecyclerView headerProgressRecycler;
    public HeaderProgressAdapter headerProgressAdapter;
    public ProgressAdapter progressAdapter;
    public TextView levelNameText;
    public TextView createSourceText;
    public TextView requireContentText;
    public TextView receptionModeText;
    public TextView orderContentText;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView costTypeText;
    public TextView allCostText;
    public TextView allTimeText;
    public MaxRecyclerView returnVisitRecycler;
    public TextView typeNameText;
    public TextView orderNumText;
    public TextView addressText;
    public TextView customerText;
    public TextView customerPhoneText;
    public LinearLayout returnVisitLayout;
    public LinearLayout acceptedInfoLayout;
    public TextView resolveText;
    public TextView returnVisitNotesText;
    public TextView bookTimeText;
    public LinearLayout bookTimeLayout;
    public RatingBar ratingBar;
    public TextView ratingDesText;
    public RelativeLayout signLayout;
    public LinearLayout feeLayout;
    public TextView finishedTimeText;
    public ImageView signImage;
    public View finishedTimeLayout;
    public BusinessDetailRsp.DataBean businessDetail;
    public ImageView complaintTypeImage;
    public TextView complaintTypeNameText;
    public TextView complaintOrderNumText;
    public TextView complaintAddressText;
    public TextView acceptContentText;
    public TextView customerNameText;
    public TextView createUserNameText;
    public TextView complaintCreateSourceText;
    public TextView complaintCustomerPhoneText;
    public TextView handlerTimeText;
    public LinearLayout clockLayout;
    public RecyclerView horizontalProgressRecycler;
    public ImageView clockImage;
    public MaxRecyclerView complaintProgressRecycler;
    public ComplaintProgressAdapter complaintProgressAdapter;
    public PicAdapter picAdapter;
    public RecyclerView picRecycler;
    public View signView;
    public Adapter materialAdapter;
    public MaxRecyclerView materialRecycler;

    public List<String> timeLabels;
    public ProgressTitleAdapter progressTitleAdapter;
    public List<List<WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean>> complaintTimeLineItems;

    /**
     * Base-info fields are captured first because setHeaderProgressByStatus and
     * updateActionButtons read topTypeId, status and levelId. Each later section is shown or
     * hidden depending on whether its part of the response is present. When orderBaseInfo is null,
     * the header progress and the buttons keep their previous state.
     */
    public void showUi(final BusinessDetailRsp.DataBean data) {
        BusinessDetailRsp.DataBean.OrderBaseInfoBean orderBaseInfo = data.getOrderBaseInfo();
        if (orderBaseInfo != null) {
            //要求完成时间
            if (data.getOrderBaseInfo().getRequiredCompletedTime() > 0){
                finishedTimeLayout.setVisibility(View.VISIBLE);
                finishedTimeText.setText("要求完成时间："+MyDateUtils.formatDateLongToString(data.getOrderBaseInfo().getRequiredCompletedTime(), "yyyy-MM-dd HH:mm"));
            }else {
                finishedTimeLayout.setVisibility(View.GONE);
            }
            // These fields are written before setHeaderProgressByStatus and updateActionButtons
            // run, because both read them. Concatenating with "" turns the numeric ids into the
            // strings that the later equals checks compare.
            topTypeId = data.getOrderBaseInfo().getTopTypeId() + "";
            status = data.getOrderBaseInfo().getStatus();
            businessOrderId = data.getOrderBaseInfo().getBusinessOrderId() + "";
            levelId = data.getOrderBaseInfo().getLevelId() + "";
            areaId = data.getOrderBaseInfo().getAreaId();
            // A visit type of "Now" shows the fixed text for a visit as soon as possible.
            // Otherwise an empty visit time hides the row, and a present one is formatted as a
            // timestamp. getVisitType must be non-null.
            if (data.getOrderBaseInfo().getVisitType().equals("Now")){
                bookTimeLayout.setVisibility(View.VISIBLE);
                bookTimeText.setText("预约时间：尽快上门");
            } else if (TextUtils.isEmpty(data.getOrderBaseInfo().getVisitTime())) {
                bookTimeLayout.setVisibility(View.GONE);
            } else {
                bookTimeLayout.setVisibility(View.VISIBLE);
                filtNull(bookTimeText, "预约时间：" + MyDateUtils.timeStamp2Date(data.getOrderBaseInfo().getVisitTime(), "yyyy-MM-dd HH:mm"));
            }
            final BusinessDetailRsp.DataBean.OrderBaseInfoBean orderBaseInfo1 = data.getOrderBaseInfo();
            this.topTypeId = orderBaseInfo1.getTopTypeId() + "";
            //项目模式下只显示房间地址
            if (BaseConstant.IS_PROJECT_MODEL) {
                filtNull(addressText, orderBaseInfo1.getAddress());
            } else
                filtNull(addressText, orderBaseInfo1.getCommunityName() + "-" + orderBaseInfo1.getAddress());
            filtNull(this.orderNumText, "工单编号：" + orderBaseInfo1.getOrderNumber());
            filtNull(this.customerText, "提报人：" + orderBaseInfo1.getCustomerName());
            filtNull(this.customerPhoneText, orderBaseInfo1.getPhone());
            filtNull(this.typeNameText, orderBaseInfo1.getTypeName());
            filtNull(this.receptionModeText, orderBaseInfo1.getReceptionModeName());
            filtNull(this.orderContentText, orderBaseInfo1.getNotes());
            if (data.getOrderBaseInfo().getVisitType().equals("Now")){
                bookTimeLayout.setVisibility(View.VISIBLE);
                bookTimeText.setText("预约时间：尽快上门");
            } else if (TextUtils.isEmpty(data.getOrderBaseInfo().getVisitTime())) {
                bookTimeLayout.setVisibility(View.GONE);
            } else {
                bookTimeLayout.setVisibility(View.VISIBLE);
                filtNull(bookTimeText, "预约时间：" + MyDateUtils.timeStamp2Date(data.getOrderBaseInfo().getVisitTime(), "yyyy-MM-dd HH:mm"));
            }
            // "标准" hides the badge, and the two urgent levels get orange or red text on a matching
            // ticket background. Any other non-empty name leaves the badge as it was, and an empty
            // name hides it.
            String levelName = orderBaseInfo1.getLevelName();
            if (!TextUtils.isEmpty(levelName)) {
                if (levelName.equals("标准")) {
                    levelNameText.setVisibility(View.GONE);
                } else if (levelName.equals("紧急")) {
                    levelNameText.setText(levelName);
                    levelNameText.setTextColor(mContext.getResources().getColor(R.color.common_color_orange_23));
                    levelNameText.setBackgroundResource(R.drawable.common_ticket_yellow);
                    levelNameText.setVisibility(View.VISIBLE);
                } else if (levelName.equals("非常紧急")) {
                    levelNameText.setText(levelName);
                    levelNameText.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
                    levelNameText.setBackgroundResource(R.drawable.common_ticket_red);
                    levelNameText.setVisibility(View.VISIBLE);
                }
            } else levelNameText.setVisibility(View.GONE);
            // Maps the source code to a display label by comparing it with the enum names. A
            // source not listed leaves the text unchanged, and getCreateSource must be non-null.
            if (orderBaseInfo1.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.WG_PC_PRO.toString())) {
                filtNull(this.createSourceText, "物管PC");
            } else if (orderBaseInfo1.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.WG_APP_PRO.toString())) {
                filtNull(this.createSourceText, "物管APP专业版");
            } else if (orderBaseInfo1.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.WG_PC_FREE.toString())) {
                filtNull(this.createSourceText, "物管PC免费版");
            } else if (orderBaseInfo1.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.WG_APP_FREE.toString())) {
                filtNull(this.createSourceText, "物管APP免费版");
            } else if (orderBaseInfo1.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.WG_PC.toString())) {
                filtNull(this.createSourceText, "物管APP");
            } else if (orderBaseInfo1.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.WG_APP.toString())) {
                filtNull(this.createSourceText, "物管APP");
            } else if (orderBaseInfo1.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.SQBJ_APP.toString())) {
                filtNull(this.createSourceText, "示例APP");
            } else if (orderBaseInfo1.getCreateSource().equals(BeanEnum.WorkOrderSourceEnum.PHONE400.toString())) {
                filtNull(this.createSourceText, "400电话");
            }
            if (orderBaseInfo1.getStatus() != null) {
                setHeaderProgressByStatus(data, orderBaseInfo1);
            }
            // Runs even when status is null, so the response must carry a status for equals inside
            // updateActionButtons to work.
            updateActionButtons(status);
        }
        // Start and end times arrive as millisecond strings and are parsed with Long.parseLong, so
        // a non-numeric value throws NumberFormatException. A null value leaves that text as it
        // was.
        if (data.getAcceptedBaseInfo() != null) {
            acceptedInfoLayout.setVisibility(View.VISIBLE);
            final BusinessDetailRsp.DataBean.AcceptedBaseInfoBean acceptedBaseInfoBean = data.getAcceptedBaseInfo();
            if (acceptedBaseInfoBean.getStartTime() != null)
                startTimeText.setText(MyDateUtils.formatDateLongToString(Long.parseLong(acceptedBaseInfoBean.getStartTime()), "yyyy-MM-dd HH:mm:ss"));
            if (acceptedBaseInfoBean.getEndTime() != null)
                endTimeText.setText(MyDateUtils.formatDateLongToString(Long.parseLong(acceptedBaseInfoBean.getEndTime()), "yyyy-MM-dd HH:mm:ss"));
            if (acceptedBaseInfoBean.getUseTime() != null)
                allTimeText.setText(acceptedBaseInfoBean.getUseTime());
            // A charge type of "Freedom" hides the fee block. Any other type shows it only when a
            // fee object exists, labelled "收费" for "Charged" and "支出" for everything else.
            // getChargeType must be non-null.
            if (acceptedBaseInfoBean.getChargeType().equals("Freedom")) {
                feeLayout.setVisibility(View.GONE);
            } else if (acceptedBaseInfoBean.getBusinessOrderServiceFee() != null) {
                feeLayout.setVisibility(View.VISIBLE);
                if (acceptedBaseInfoBean.getChargeType().equals("Charged")) {
                    costTypeText.setText("收费");
                } else costTypeText.setText("支出");
                final BusinessDetailRsp.DataBean.AcceptedBaseInfoBean.BusinessOrderServiceFeeBean businessOrderServiceFee = acceptedBaseInfoBean.getBusinessOrderServiceFee();
                filtNull(allCostText, convertMoney() + businessOrderServiceFee.getTotal());
                LinearLayoutManager materialLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                materialRecycler.setLayoutManager(materialLayoutManager);
                // A fresh material adapter is built on every load, so a refresh replaces the rows
                // instead of appending to the previous ones.
                materialAdapter = new Adapter();
                if (businessOrderServiceFee.getMaterialFeeItemList() != null && businessOrderServiceFee.getMaterialFeeItemList().size() > 0) {
                    materialAdapter.addData(businessOrderServiceFee.getMaterialFeeItemList());
                }
                materialRecycler.setAdapter(materialAdapter);
            }
            //显示签字
            if (acceptedBaseInfoBean.getSignResource()!=null){
                signLayout.setVisibility(View.VISIBLE);
                signView.setVisibility(View.VISIBLE);
                if (acceptedBaseInfoBean.getSignResource().getUrl()!=null){
                    Glide.with(getActivity()).load(acceptedBaseInfoBean.getSignResource().getUrl()).into(signImage);
                    signImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> urlList = new ArrayList<>();
                            urlList.clear();
                            urlList.add(acceptedBaseInfoBean.getSignResource().getUrl());
                            WorkOrderCommonUtils.gotoShowImageActivity(getActivity(), urlList, 0);
                        }
                    });
                }
            }else {
                signLayout.setVisibility(View.GONE);
                signView.setVisibility(View.GONE);
            }
        } else acceptedInfoLayout.setVisibility(View.GONE);
        if (data.getReturnVisitBaseInfo() != null) {
            returnVisitLayout.setVisibility(View.VISIBLE);
            // Satisfaction modes map to stars: VeryNotSatisfaction 1, NotSatisfaction 2,
            // Satisfaction 3, RatherSatisfaction 4 and GreatSatisfaction 5. NotScore and unknown
            // modes stay at 0, and starMark turns 0 into its default "未评价" text.
            // getSatisfactionMode must be non-null.
            float rating = 0;
            if (!data.getReturnVisitBaseInfo().getSatisfactionMode().equals(BeanEnum.VisitEnum.NotScore.toString())) {
                if (data.getReturnVisitBaseInfo().getSatisfactionMode().equals(BeanEnum.VisitEnum.VeryNotSatisfaction.toString())) {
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
            }
            ratingBar.setRating(rating);
            ratingDesText.setText(starMark((int) rating));
            if (data.getReturnVisitBaseInfo().isResolve()) {
                resolveText.setText("是");
            } else resolveText.setText("否");
            filtNull(returnVisitNotesText, data.getReturnVisitBaseInfo().getNotes());
        } else returnVisitLayout.setVisibility(View.GONE);
        //处理列表
        if (data.getTimeLineItems() != null) {
            // A null list leaves the record recycler untouched. An empty one hides it with
            // INVISIBLE, which keeps its space in the layout.
            timeLineItems = data.getTimeLineItems();
            if (!ArrayUtil.isEmpty(timeLineItems)) {
                returnVisitRecycler.setVisibility(View.VISIBLE);
                if (timeLineItems.size() == 1)
                    timeLineItems.get(0).setItemType(StatusBean.item_type.TYPE_3.ordinal());
                // With two or more items the first gets TYPE_1, the last TYPE_3 and the rest
                // TYPE_2, so four items become 1, 2, 2, 3; a single item keeps TYPE_3. The beans
                // are changed in place before the adapter receives them.
                for (int i = 0; i < timeLineItems.size(); i++) {
                    if (i == 0 && timeLineItems.size() > 1) {
                        timeLineItems.get(i).setItemType(StatusBean.item_type.TYPE_1.ordinal());
                    } else if (i == timeLineItems.size() - 1) {
                        timeLineItems.get(i).setItemType(StatusBean.item_type.TYPE_3.ordinal());
                    } else timeLineItems.get(i).setItemType(StatusBean.item_type.TYPE_2.ordinal());
                }
                // Besides the marked items, the adapter receives the whole detail and the
                // return-visit info, which may be null here.
                progressAdapter.updateAdapter(data, timeLineItems, data.getReturnVisitBaseInfo());
            } else returnVisitRecycler.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the step row shown above the details. In every list, the first flag is true only on
     * the step matching the current status, and the second is true on that step and every step
     * before it. The grid span always equals the number of steps, so they fill one row. A status
     * outside the handled values leaves the header as it was.
     */
    public void setHeaderProgressByStatus(BusinessDetailRsp.DataBean data, BusinessDetailRsp.DataBean.OrderBaseInfoBean orderBaseInfoBean) {
        // For a closed order, the order's own isPassSend decides the shape. True gives three steps
        // ending in a current "关闭" step. False gives two steps, "提报" and then the closed step.
        if (orderBaseInfoBean.getStatus().equals(BeanEnum.WorkOrderEnum.Closed.toString())) {
            if (data.isPassSend()) {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                headerProgressItems.clear();
                headerProgressItems.add(new HeaderProgressBean(false, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
                headerProgressItems.add(new HeaderProgressBean(false, true, "派单", BeanEnum.WorkOrderEnum.Sent.toString()));
                headerProgressItems.add(new HeaderProgressBean(true, true, "关闭", BeanEnum.WorkOrderEnum.Accepted.toString()));
                headerProgressAdapter.setNewData(headerProgressItems);
            } else {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                headerProgressItems.clear();
                headerProgressItems.add(new HeaderProgressBean(false, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
                headerProgressItems.add(new HeaderProgressBean(true, true, "关闭", BeanEnum.WorkOrderEnum.Closed.toString()));
                headerProgressAdapter.setNewData(headerProgressItems);
            }
        } else {
            if (orderBaseInfoBean.getStatus().equals(BeanEnum.WorkOrderEnum.Created.toString())) {
                headerProgressItems.clear();
                headerProgressItems.add(new HeaderProgressBean(true, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
                headerProgressItems.add(new HeaderProgressBean(false, false, "派单", ""));
                headerProgressItems.add(new HeaderProgressBean(false, false, "处理", ""));
                headerProgressItems.add(new HeaderProgressBean(false, false, "结单", ""));
                // addReturnVisitStep may append a pending fifth step. The span then becomes 5
                // instead of 4, for example Created with return visits enabled gives five equal
                // columns.
                headerProgressItems = addReturnVisitStep(data, headerProgressItems);
                if (headerProgressItems.size() == 5) {
                    headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                } else
                    headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                headerProgressAdapter.setNewData(headerProgressItems);
            } else if (orderBaseInfoBean.getStatus().equals(BeanEnum.WorkOrderEnum.Sent.toString())) {
                headerProgressItems.clear();
                headerProgressItems.add(new HeaderProgressBean(false, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
                headerProgressItems.add(new HeaderProgressBean(true, true, "派单", BeanEnum.WorkOrderEnum.Sent.toString()));
                headerProgressItems.add(new HeaderProgressBean(false, false, "处理", ""));
                headerProgressItems.add(new HeaderProgressBean(false, false, "结单", ""));
                headerProgressItems = addReturnVisitStep(data, headerProgressItems);
                if (headerProgressItems.size() == 5) {
                    headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                } else
                    headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                headerProgressAdapter.setNewData(headerProgressItems);
            } else if (orderBaseInfoBean.getStatus().equals(BeanEnum.WorkOrderEnum.Accepting.toString())) {
                headerProgressItems.clear();
                headerProgressItems.add(new HeaderProgressBean(false, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
                headerProgressItems.add(new HeaderProgressBean(false, true, "派单", BeanEnum.WorkOrderEnum.Sent.toString()));
                headerProgressItems.add(new HeaderProgressBean(true, true, "处理", BeanEnum.WorkOrderEnum.Accepting.toString()));
                headerProgressItems.add(new HeaderProgressBean(false, false, "结单", ""));
                headerProgressItems = addReturnVisitStep(data, headerProgressItems);
                if (headerProgressItems.size() == 5) {
                    headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                } else
                    headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                headerProgressAdapter.setNewData(headerProgressItems);
            } else if (orderBaseInfoBean.getStatus().equals(BeanEnum.WorkOrderEnum.Accepted.toString())) {
                headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                headerProgressItems.clear();
                headerProgressItems.add(new HeaderProgressBean(false, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
                headerProgressItems.add(new HeaderProgressBean(false, true, "派单", BeanEnum.WorkOrderEnum.Sent.toString()));
                headerProgressItems.add(new HeaderProgressBean(false, true, "处理", BeanEnum.WorkOrderEnum.Accepting.toString()));
                headerProgressItems.add(new HeaderProgressBean(true, true, "结单", BeanEnum.WorkOrderEnum.Accepted.toString()));
                headerProgressItems = addReturnVisitStep(data, headerProgressItems);
                if (headerProgressItems.size() == 5) {
                    headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                } else
                    headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                headerProgressAdapter.setNewData(headerProgressItems);
            } else if (orderBaseInfoBean.getStatus().equals(BeanEnum.WorkOrderEnum.ReturnVisited.toString())) {
                headerProgressItems.clear();
                headerProgressItems.add(new HeaderProgressBean(false, true, "提报", BeanEnum.WorkOrderEnum.Created.toString()));
                headerProgressItems.add(new HeaderProgressBean(false, true, "派单", BeanEnum.WorkOrderEnum.Sent.toString()));
                headerProgressItems.add(new HeaderProgressBean(false, true, "处理", BeanEnum.WorkOrderEnum.Accepting.toString()));
                if (data.getBusinessTypeSettingsInfo() != null) {
                    if (data.getBusinessTypeSettingsInfo().getIsReturnVisit().equals("Yes") && isReturnVisitAllowed(topTypeId, passSend, isComplaint)) {
                        headerProgressItems.add(new HeaderProgressBean(false, true, "结单", BeanEnum.WorkOrderEnum.Accepted.toString()));
                        headerProgressItems.add(new HeaderProgressBean(true, true, "回访", BeanEnum.WorkOrderEnum.ReturnVisited.toString()));
                    } else {
                        headerProgressItems.add(new HeaderProgressBean(true, true, "结单", BeanEnum.WorkOrderEnum.ReturnVisited.toString()));
                    }
                }
                if (headerProgressItems.size() == 5) {
                    headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                } else
                    headerProgressRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                headerProgressAdapter.setNewData(headerProgressItems);
            }
        }
    }

    /**
     * Equivalent to: passSend is false, and topTypeId is "1" or "2" or the order is a complaint.
     * For example, a general order with topTypeId "3" gets false, and "1" gets true. topTypeId
     * must be non-null, because its equals is evaluated first.
     */
    public boolean isReturnVisitAllowed(String topTypeId, boolean passSend, boolean isComplaint) {
        return !passSend && (topTypeId.equals("2") || isComplaint || (topTypeId.equals("1") && !isComplaint));
    }

    /**
     * Changes the passed list in place and returns the same list. It adds a pending "回访" step only
     * when settings info exists, getIsReturnVisit is "Yes" and isReturnVisitAllowed agrees.
     * getIsReturnVisit must be non-null.
     */
    public List<HeaderProgressBean> addReturnVisitStep(BusinessDetailRsp.DataBean data, List<HeaderProgressBean> headerProgressItems) {
        if (data.getBusinessTypeSettingsInfo() != null) {
            if (data.getBusinessTypeSettingsInfo().getIsReturnVisit().equals("Yes") && isReturnVisitAllowed(topTypeId, passSend, isComplaint)) {
                headerProgressItems.add(new HeaderProgressBean(false, false, "回访", ""));
            }
        }
        return headerProgressItems;
    }

    public void initBusinessViews(View rootView) {
        returnVisitRecycler = rootView.findViewById(R.id.recyclerviewReturnVisited);
        progressAdapter = new ProgressAdapter(getActivity(), timeLineItems);
        returnVisitRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        returnVisitRecycler.setAdapter(progressAdapter);
        orderNumText = rootView.findViewById(R.id.tvOrderNum);
        // No layout manager is set here. setHeaderProgressByStatus assigns a new GridLayoutManager
        // sized to the steps on each load, and until then the header shows nothing.
        headerProgressRecycler = rootView.findViewById(R.id.recyclerViewHeaderProgress);
        headerProgressAdapter = new HeaderProgressAdapter();
        headerProgressRecycler.setAdapter(headerProgressAdapter);
        resolveText = rootView.findViewById(R.id.tvReturnVisitIsResolve);
        returnVisitNotesText = rootView.findViewById(R.id.tvReturnVisitNotes);
        ratingBar = rootView.findViewById(R.id.ratingbar);
        ratingDesText = rootView.findViewById(R.id.ratingDes);
        addressText = rootView.findViewById(R.id.tvAddress);
        customerText = rootView.findViewById(R.id.tvCustomer);
        typeNameText = rootView.findViewById(R.id.tvTypeName);
        orderTypeLayout = rootView.findViewById(R.id.rlOrderType);
        levelNameText = rootView.findViewById(R.id.tvLevelName);
        createSourceText = rootView.findViewById(R.id.tvCreateSource);
        receptionModeText = rootView.findViewById(R.id.tvReceptionModeName);
        customerPhoneText = rootView.findViewById(R.id.tvCustomerPhone);
        orderContentText = rootView.findViewById(R.id.tvOrderContent);
        startTimeText = rootView.findViewById(R.id.tvStartTime);
        endTimeText = rootView.findViewById(R.id.tvEndTime);
        costTypeText = rootView.findViewById(R.id.tvAllCostType);
        allCostText = rootView.findViewById(R.id.tvAllCost);
        allTimeText = rootView.findViewById(R.id.tvAllTime);
        returnVisitLayout = rootView.findViewById(R.id.llReturnVisited);
        acceptedInfoLayout = rootView.findViewById(R.id.llAcceptedBaseInfo);
        bookTimeLayout= rootView.findViewById(R.id.llBookTime);
        bookTimeText = rootView.findViewById(R.id.tvBookTime);
        feeLayout = rootView.findViewById(R.id.llFee);
        signLayout = rootView.findViewById(R.id.rlSign);
        signView=rootView.findViewById(R.id.viewSign);
        materialRecycler = rootView.findViewById(R.id.recycleViewMaterialFeeItemList);
        signImage = rootView.findViewById(R.id.ivFeeCustomerSign);
        finishedTimeLayout = rootView.findViewById(R.id.llFinishedTime);
        finishedTimeText = rootView.findViewById(R.id.tvFinishedTime);
    }

    /**
     * The complaint progress adapter is built around the initial empty currentTimeLineItems.
     * showTimeLineItem later swaps the field and hands the new round to the adapter through
     * updateAdapter.
     */
    public void initComplaintViews(View rootView) {
        addressText = rootView.findViewById(R.id.tvAddress);
        //设置图片列表
        picRecycler = rootView.findViewById(R.id.recycleviewPic);
        picRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The picture list is laid out as a four-column grid.
        GridLayoutManager ll = new GridLayoutManager(getActivity(), 4);
        picRecycler.setLayoutManager(ll);
        picAdapter = new PicAdapter();
        picRecycler.setAdapter(picAdapter);
        acceptContentText = rootView.findViewById(R.id.tvAcceptContent);
        typeNameText = rootView.findViewById(R.id.tvTypeName);
        orderNumText = rootView.findViewById(R.id.tvOrderNum);
        requireContentText = rootView.findViewById(R.id.tvRequireContent);
        createSourceText = rootView.findViewById(R.id.tvCreateSource);
        customerNameText = rootView.findViewById(R.id.tvCustomerName);
        complaintTypeImage = rootView.findViewById(R.id.ivType);
        customerPhoneText = rootView.findViewById(R.id.tvCustomerPhone);
        createUserNameText = rootView.findViewById(R.id.tvCreateUserName);
        complaintTypeNameText = rootView.findViewById(R.id.tvComplaintTypeName);
        complaintAddressText = rootView.findViewById(R.id.tvComplaintAddress);
        complaintOrderNumText = rootView.findViewById(R.id.tvComplaintOrderNum);
        complaintCreateSourceText = rootView.findViewById(R.id.tvComplaintCreateSource);
        complaintCustomerPhoneText = rootView.findViewById(R.id.tvComplaintCustomerPhone);
        handlerTimeText = rootView.findViewById(R.id.tvHandlerTime);
        clockImage = rootView.findViewById(R.id.ivClock);
        clockLayout = rootView.findViewById(R.id.llClock);
        horizontalProgressRecycler = rootView.findViewById(R.id.recycleviewHorizontal);
        horizontalProgressRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        progressTitleAdapter = new ProgressTitleAdapter();
        horizontalProgressRecycler.setAdapter(progressTitleAdapter);
        complaintProgressRecycler = rootView.findViewById(R.id.recycleviewProgress);
        complaintProgressRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        complaintProgressAdapter = new ComplaintProgressAdapter(getActivity(), currentTimeLineItems);
        complaintProgressRecycler.setAdapter(complaintProgressAdapter);
    }

    /**
     * Status, manager name and return-visit description are stored first, because showTimeLineItem
     * passes them to the adapter and updateActionButtons reads status at the end. An empty
     * description keeps the one from an earlier load.
     */
    public void showComplaintDetail(final WorkOrderComplaintDetailRsp.DataBean data) {
        status = data.getStatus();
        managerUserName = data.getManagerUserName();
        if (!TextUtils.isEmpty(data.getReturnVisitDesc())) {
            returnVisitDesc = data.getReturnVisitDesc();
        }
        setComplaintBadge(complaintTypeImage, data);
        filtNull(complaintTypeNameText, data.getTypeName());
        filtNull(complaintOrderNumText, "工单编号：" + data.getOrderNumber());
        if (BaseConstant.IS_PROJECT_MODEL) {
            filtNull(complaintAddressText, data.getAddress());
        } else filtNull(complaintAddressText, data.getAreaName() + "-" + data.getAddress());
        filtNull(requireContentText, "期望/要求：" + data.getRequireContent());
        filtNull(acceptContentText, data.getAcceptContent());
        StateCompetence.setWorkOrderCreatSource(complaintCreateSourceText, data.getCreateSource());
        filtNull(complaintCustomerPhoneText, data.getCustomerPhone());
        // The click listener is added only when a phone number exists. It dials whatever text the
        // view shows at the time of the tap.
        if (!TextUtils.isEmpty(data.getCustomerPhone())) {
            complaintCustomerPhoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WorkOrderCommonUtils.callPhone(getActivity(), complaintCustomerPhoneText.getText().toString());
                }
            });
        }
        filtNull(customerNameText, "投诉人：" + data.getCustomerName());
        filtNull(createUserNameText, "记录人：" + data.getCreateUserName());
        //图片列表
        if (!ArrayUtil.isEmpty(data.getResourcesList())) {
            picRecycler.setVisibility(View.VISIBLE);
            picAdapter.setNewData(data.getResourcesList());
            picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<String> urlList = new ArrayList<>();
                    urlList.clear();
                    for (int i = 0; i < data.getResourcesList().size(); i++) {
                        urlList.add(data.getResourcesList().get(i).getUrl());
                    }
                    WorkOrderCommonUtils.gotoShowImageActivity(getActivity(), urlList, 0);
                }
            });
        } else {
            picRecycler.setVisibility(View.GONE);
        }
        //处理记录列表
        if (!ArrayUtil.isEmpty(data.getTimeLineItems())) {
            // A single round hides the tabs and shows round 0. With several rounds, the labels
            // count down. For 3 rounds they read "3", "2", "1", tab 0 is selected, and round index
            // 2, the last in the list, is shown. An empty list only hides the tabs and leaves
            // earlier records in place.
            complaintTimeLineItems = data.getTimeLineItems();
            if (data.getTimeLineItems().size() == 1) {
                horizontalProgressRecycler.setVisibility(View.GONE);
                showTimeLineItem(0);
            } else {
                timeLabels = new ArrayList<>();
                for (int i = complaintTimeLineItems.size(); i > 0; i--) {
                    timeLabels.add(i + "");
                }
                horizontalProgressRecycler.setVisibility(View.VISIBLE);
                progressTitleAdapter.setNewData(timeLabels);
                progressTitleAdapter.selectPosition(0);
                showTimeLineItem(complaintTimeLineItems.size() - 1);
            }
        } else horizontalProgressRecycler.setVisibility(View.GONE);
        //当前处理时间
        if (!data.getStatus().equals(BeanEnum.WorkOrderEnum.Signed.toString()) && !(data.getStatus().equals(BeanEnum.WorkOrderEnum.ReturnVisited.toString()) | data.getStatus().equals(BeanEnum.WorkOrderEnum.Closed.toString()))) {
            if (!TextUtils.isEmpty(data.getCreateTime())) {
                showCountdown(clockImage, handlerTimeText, clockLayout, data.getCreateTime());
            }
        } else clockLayout.setVisibility(View.GONE);
        updateActionButtons(status);
    }

    /**
     * Shows one tab per handling round, labelled "第N次处理". The selected tab gets the selected text
     * state and a visible underline. selectPosition redraws every row so that the previous
     * selection clears.
     */
    public class ProgressTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public int selectedPosition;

        public ProgressTitleAdapter() {
            super(R.layout.workorder_activity_complaint_detail_header);
        }

        public void selectPosition(int position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            TextView textView = (TextView) helper.getView(R.id.tvTitle);
            ImageView imageView = (ImageView) helper.getView(R.id.ivBottomLine);
            textView.setText("第" + item + "次处理");
            if (selectedPosition == helper.getAdapterPosition()) {
                textView.setSelected(true);
                imageView.setVisibility(View.VISIBLE);
            } else {
                textView.setSelected(false);
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The checks run in priority order. A group complaint id that is non-empty and not "0",
     * together with a leave order of "YES", gives the group-abandon badge. The group id alone
     * gives the group badge, and the leave flag alone gives the abandon badge. Otherwise the image
     * is hidden. getIsLeaveOrder must be non-null whenever it is reached.
     */
    public void setComplaintBadge(ImageView imageView, WorkOrderComplaintDetailRsp.DataBean data) {
        if (!TextUtils.isEmpty(data.getGroupComplaintId()) && !data.getGroupComplaintId().equals("0") && data.getIsLeaveOrder().equals("YES")) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(R.drawable.order_group_abondon);
        } else if (!TextUtils.isEmpty(data.getGroupComplaintId()) && !data.getGroupComplaintId().equals("0")) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(R.drawable.order_group_complaint);
        } else if (data.getIsLeaveOrder().equals("YES")) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(R.drawable.order_abondon);
        } else imageView.setVisibility(View.GONE);
    }

    /**
     * position is an index into complaintTimeLineItems, not a tab position, and must be in range.
     * The last record is marked TYPE_2 and every earlier one TYPE_1, so 3 records become 1, 1, 2,
     * and a single record is TYPE_2. An empty round leaves the adapter showing the previous round.
     */
    public void showTimeLineItem(int position) {
        currentTimeLineItems = complaintTimeLineItems.get(position);
        if (!ArrayUtil.isEmpty(currentTimeLineItems)) {
            checkSignResources(currentTimeLineItems);
            if (currentTimeLineItems.size() == 1)
                currentTimeLineItems.get(0).setItemType(WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean.item_type.TYPE_2.ordinal());
            else {
                for (int i = 0; i < currentTimeLineItems.size(); i++) {
                    if (i == currentTimeLineItems.size() - 1) {
                        currentTimeLineItems.get(i).setItemType(WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean.item_type.TYPE_2.ordinal());
                    } else
                        currentTimeLineItems.get(i).setItemType(WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean.item_type.TYPE_1.ordinal());
                }
            }
            complaintProgressAdapter.updateAdapter(currentTimeLineItems, position, managerUserName, returnVisitDesc);
        }
    }

    public void checkSignResources(List<WorkOrderComplaintDetailRsp.DataBean.TimeLineItemsBean> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAcceptStatus().equals(BeanEnumUtils.Accepted.toString()) && items.get(i).getOperation().equals("CompleteOrder") && !ArrayUtil.isEmpty(items.get(i).getResourcesList())) {
                for (int j = 0; j < items.get(i).getResourcesList().size(); j++) {
                    if (items.get(i).getResourcesList().get(j).getBizType().equals(BeanEnumUtils.SIGN_PAY_USER.toString())) {
                        TextUtils.isEmpty(items.get(i).getResourcesList().get(j).getUrl());
                    }
                }
            }
        }
    }

    /**
     * createTime is an epoch-millisecond string, and the window is 24 hours (86400000 ms). Elapsed
     * 30 h gives 6 h overdue, shown in hours and minutes in red. Elapsed 60 h gives 36 h overdue,
     * which is over a day and so shown in days. Elapsed 10 h leaves 14 h, shown in blue. When the
     * remaining time formats to an empty string, the row is hidden.
     */
    public void showCountdown(ImageView imageView, TextView textView, LinearLayout timeLayout, String createTime) {
        if (TextUtils.isEmpty(createTime)) return;
        long currentTime = System.currentTimeMillis();
        long restTime = currentTime - Long.parseLong(createTime);
        if (restTime >= 86400000) {
            //超时
            long overTime = restTime - 86400000;
            if (overTime > 86400000) {
                textView.setText("超时" + MyDateUtils.convertDay(overTime));
            } else {
                textView.setText("超时" + MyDateUtils.convertHourAndMin(overTime));
            }
            timeLayout.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(R.drawable.complaint_clock_red);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_red));
            timeLayout.setBackgroundResource(R.drawable.workorder_complaint_time_red_bg);
            // The alpha of 50 out of 255 fades only the red background drawable, not the text. The
            // blue branch instead resets the whole row's alpha to 1, which is fully opaque.
            timeLayout.getBackground().setAlpha(50);
        } else {
            long onTime = 86400000 - restTime;
            if (!TextUtils.isEmpty(MyDateUtils.convertHourAndMin(onTime))) {
                textView.setText(MyDateUtils.convertHourAndMin(onTime));
                imageView.setBackgroundResource(R.drawable.complaint_clock_blue);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_blue_common_eb));
                timeLayout.setBackgroundResource(R.drawable.workorder_complaint_time_blue_bg);
                timeLayout.setAlpha(1);
                timeLayout.setVisibility(View.VISIBLE);
            } else timeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * For Created, project mode shows the send label on the left for general orders unless levelId
     * is "3". Outside project mode the left button keeps its previous state. For Sent or
     * Accepting, the same rule shows the transfer label, non-project mode hides it, and urge is
     * shown on the right. Every other status hides both buttons. actionsEnabled is applied last.
     */
    public void updateActionButtons(String status) {
        if (status.equals(BeanEnum.WorkOrderEnum.Created.toString())) {
            if (BaseConstant.IS_PROJECT_MODEL) {
                if (isComplaint) leftButton.setVisibility(View.GONE);
                else {
                    if (levelId.equals("3"))
                        leftButton.setVisibility(View.GONE);
                    else {
                        leftButton.setText(sendButtonText);
                        leftButton.setVisibility(View.VISIBLE);
                    }
                }
            }
            rightButton.setVisibility(View.GONE);
        } else if (status.equals(BeanEnum.WorkOrderEnum.Sent.toString()) || status.equals(BeanEnum.WorkOrderEnum.Accepting.toString())) {
            if (BaseConstant.IS_PROJECT_MODEL) {
                if (isComplaint) leftButton.setVisibility(View.GONE);
                else {
                    if (levelId.equals("3"))
                        leftButton.setVisibility(View.GONE);
                    else {
                        leftButton.setText(transferButtonText);
                        leftButton.setVisibility(View.VISIBLE);
                    }
                }
            } else leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(urgeButtonText);
        } else {
            rightButton.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
        }
        if(!actionsEnabled){
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }
    }

    /**
     * Each picture tile loads its resource URL with Glide into the tile's image view.
     */
    public class PicAdapter extends BaseQuickAdapter<WorkOrderComplaintDetailRsp.DataBean.ResourcesListBean, BaseViewHolder> {
        public PicAdapter() {
            super(R.layout.workorder_item_activity_complaint_detail);
        }

        @Override
        public void convert(BaseViewHolder helper, WorkOrderComplaintDetailRsp.DataBean.ResourcesListBean item) {
            ImageView imageView = (ImageView) helper.getView(R.id.ivWorkOrder);
            imageView.getLayoutParams();
            Glide.with(mContext).load(item.getUrl()).into(imageView);
        }
    }

    /**
     * Scores 1 to 5 map to their descriptions. Any other score, including the 0 that showUi
     * produces for NotScore or unknown modes, keeps the default "未评价".
     */
    public String starMark(int score) {
        String des = "未评价";
        switch (score) {
            case 1:
                des = "非常不满意，差评";
                break;
            case 2:
                des = "不满意，需要改进";
                break;
            case 3:
                des = "一般满意，仍可改善";
                break;
            case 4:
                des = "比较满意，再接再厉";
                break;
            case 5:
                des = "非常满意，无可挑剔";
                break;
        }
        return des;
    }

    /**
     * Each fee row shows the material name with its cost, and a fixed "材料费" label with the
     * material cost. Both amounts are prefixed with the currency text from convertMoney.
     */
    public class Adapter extends BaseQuickAdapter<BusinessDetailRsp.DataBean.AcceptedBaseInfoBean.BusinessOrderServiceFeeBean.MaterialFeeItemListBean, BaseViewHolder> {

        public Adapter() {
            super(R.layout.workorder_activity_task_detail_material);
        }

        @Override
        public void convert(BaseViewHolder helper, BusinessDetailRsp.DataBean.AcceptedBaseInfoBean.BusinessOrderServiceFeeBean.MaterialFeeItemListBean item) {
            TextView materialNameText = helper.getView(R.id.tvMaterialName);
            TextView materialCostText = helper.getView(R.id.tvMaterialMoney);
            TextView nameText = helper.getView(R.id.tvName);
            TextView moneyText = helper.getView(R.id.tvMoney);
            filtNull(nameText, item.getMaterial());
            filtNull(moneyText, convertMoney() + item.getCost());
            filtNull(materialNameText, "材料费");
            filtNull(materialCostText, convertMoney() + item.getMaterialCost());
        }
    }
}
