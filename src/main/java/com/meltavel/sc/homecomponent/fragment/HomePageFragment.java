/*
 * Drives the home screen: loads the user profile through the presenter, settles which area
 * (company) is current, and turns that area's app menus into a permission string kept in
 * SharedPreferenceHelper. That permission string then decides which cards are visible and which
 * to-do requests go out. Their responses all merge into the shared homeItems list, where each
 * TestBean id tags its source ("0" task orders, "1" patrol tasks, "2" OA applies, "3" work tasks,
 * "4" government orders), and WorkOrderAdapter shows that list. EventBus actions, onResume and a
 * Handler trigger further refreshes: overtime notice dialogs shown one at a time, a task reminder
 * throttled to one per thirty minutes, the unread badge and the charge-rate pie chart. Location
 * readings are posted once a minute while the fragment lives.
 */
package com.meltavel.sc.homecomponent.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.smart_sdk.utils.SharedPreferenceUtil;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AppHomeDataLocalBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AppHomeDataRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.SettingBaseSettingRsp;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRateOfChargeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.NewVersionDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectInspctionCircleUnreadCountRep;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityTaskCountRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.AreaOauthRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessAdminScoreRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessWorkCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderListBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentListBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.componentservice.utils.UMBuriedPointUtils;
import com.meltavel.sc.componentservice.utils.location.IGetLocationCallBack;
import com.meltavel.sc.componentservice.utils.location.LocationBean;
import com.meltavel.sc.componentservice.utils.location.LocationUitl;
import com.meltavel.sc.componentservice.utils.opendoor.OpenDoorService;
import com.meltavel.sc.componentservice.view.cameraview.ScreenShot;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.ChooseAreaActivity;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;
import com.meltavel.sc.homecomponent.dialog.OverTimeDialog;
import com.meltavel.sc.homecomponent.dialog.TaskRemindDialog;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.HomeModelIml;
import com.meltavel.sc.homecomponent.mvp.presenter.HomePresenterIml;
import com.meltavel.sc.charge.view.MyPieChartRenderer;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.BluetoothListRsp;
import com.meltavel.smart_sdk.networkframe.helper.SmartSdkSpHelper;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;
import com.willy.ratingbar.BaseRatingBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Registered with the EventBus through the annotation, so onEvent receives CommonAction posts on
 * the main thread; the presenter calls back into the HomeView methods below, always after a
 * request made by this fragment.
 */
@BindEventBus
public class HomePageFragment extends MvpBaseFragment<HomePresenterIml, HomeModelIml> implements HomeContract.HomeView, View.OnClickListener {
    /**
     * Every area returned by the profile request; replaced by the response list in showGetMine and
     * indexed by position in updateAreaCompanies, so both must see the same list.
     */
    public List<MineBean.CompaniesBean> companies = new ArrayList<>();
    /**
     * Profile companies used only to decide the empty page in updateEmptyState; reassigned on each
     * successful profile load.
     */
    public List<MineBean.CompaniesBean> userCompanies = new ArrayList<>();
    /**
     * Group-level apps; an empty list means hasGroupApps is false, which together with no
     * companies hides the whole content.
     */
    public List<MineBean.GroupAppsBean> groupApps = new ArrayList<>();
    /**
     * Apps of the current area minus the data-board app; the source for the permission string and
     * for the project grid built by refreshGroupList.
     */
    public List<MineBean.GroupAppsBean> areaApps = new ArrayList<>();
    /**
     * Snapshot of the profile companies that onEvent searches by objectId when the user picks a
     * new area.
     */
    public List<MineBean.CompaniesBean> areaCompanies = new ArrayList<>();
    /**
     * Fixed common entries built by addLocalApp; the adapter is given this same list, so grid
     * positions index it directly in the click listener.
     */
    public List<MineBean.GroupAppsBean> localApps = new ArrayList<>();
    public List<OrderListBeanRsp.ListDataBean> orderListData = new ArrayList<>();
    public List<PatrolTaskListRsp.ItemsBean> patrolTaskList = new ArrayList<>();
    /**
     * Merged to-do items from all five sources; each response handler removes only the items
     * carrying its own id before adding fresh ones, so one slow response never wipes another
     * source.
     */
    public List<TestBean> homeItems = new ArrayList<>();
    public TextView taskNumText;
    public WorkOrderAdapter workOrderAdapter;
    public ImageView graphSheetIcon;
    public CommonAdapter commonAdapter;
    public ProjectGroupAdapter projectGroupAdapter;
    public GroupAdapter groupAdapter;
    public HomeNewActivity homeActivity;

    /**
     * Counts how many of the two order requests (task list and government list) have answered
     * since refreshWorkCards reset it to 0: 0 none, 1 one, 2 both; the second answer writes the
     * combined total.
     */
    public int workOrderLoadState = 0;
    /**
     * Total of task orders from the last task-list response; onClick uses it with govOrderCount to
     * pick the target list.
     */
    public int taskOrderCount = 0;
    public int govOrderCount = 0;

    /**
     * These labels double as match keys: CommonAdapter picks an icon by comparing an item's name
     * against them, so changing a label changes which icon is shown.
     */
    public String scanName = "扫码";
    public String quickReportName = "快速提报";
    public String openDoorName = "员工开门";


    public String noticeName = "小区公告";
    public String snapshotName = "随手拍";
    public String signInName = "派单签到";//员工签到
    public String workCircleName = "工作圈";
    /**
     * Shown as title for users with no areas but group apps; refreshByType compares the title
     * against it to skip reminders in that mode.
     */
    public String groupEditionName = "智社区集团版";

    /**
     * Loaded in initUI before init runs, because init applies it to the four money fields at once.
     */
    public Typeface dinTypeface;

    /**
     * The static accessors read or write fields of the fragment passed in; anonymous listeners and
     * inner adapters call them with HomePageFragment.this.
     */
    public static int getNoticeCount(HomePageFragment homePageFragment) {
        return homePageFragment.noticeCount;
    }

    public static int getNoticeIndex(HomePageFragment homePageFragment) {
        return homePageFragment.noticeIndex;
    }

    /**
     * Writes the notice position and returns the value it stored.
     */
    public static int setNoticeIndex(HomePageFragment homePageFragment, int index) {
        homePageFragment.noticeIndex = index;
        return index;
    }

    /**
     * Returns the fragment's live list object, raw-typed; callers cast its elements to
     * CompaniesBean.
     */
    public static List getCompanies(HomePageFragment homePageFragment) {
        return homePageFragment.companies;
    }

    public static String getSnapshotName(HomePageFragment homePageFragment) {
        return homePageFragment.snapshotName;
    }

    public static String getWorkCircleName(HomePageFragment homePageFragment) {
        return homePageFragment.workCircleName;
    }

    public static List getGroupApps(HomePageFragment homePageFragment) {
        return homePageFragment.groupApps;
    }

    public static String getScanName(HomePageFragment homePageFragment) {
        return homePageFragment.scanName;
    }

    public static String getQuickReportName(HomePageFragment homePageFragment) {
        return homePageFragment.quickReportName;
    }

    public static String getOpenDoorName(HomePageFragment homePageFragment) {
        return homePageFragment.openDoorName;
    }

    /**
     * Returns iconfont, which is assigned in init; before init runs it yields whatever the field
     * holds then.
     */
    public static Typeface getIconfontTypeface(HomePageFragment homePageFragment) {
        return homePageFragment.iconfont;
    }

    public static String getNoticeName(HomePageFragment homePageFragment) {
        return homePageFragment.noticeName;
    }

    /**
     * Returns the adapter created in initRecyclerViews; null before that method has run.
     */
    public static WorkOrderAdapter getWorkOrderAdapter(HomePageFragment homePageFragment) {
        return homePageFragment.workOrderAdapter;
    }

    public static List getLocalApps(HomePageFragment homePageFragment) {
        return homePageFragment.localApps;
    }

    public static String getSignInName(HomePageFragment homePageFragment) {
        return homePageFragment.signInName;
    }

    /**
     * Maps a work order status name to its display label by comparing with the WorkOrderEnum
     * constants' toString values; status must not be null because isEmpty is called on it first.
     */
    public static String getNewStateCompetence(String status) {
        if (!status.isEmpty()) {
            if (status.equals(BeanEnum.WorkOrderEnum.Created.toString())) {
                return "待派单";
            }

            if (status.equals(BeanEnum.WorkOrderEnum.Sent.toString())) {
                return "待处理";
            }

            if (status.equals(BeanEnum.WorkOrderEnum.Accepting.toString())) {
                return "待结单";
            }

            if (status.equals(BeanEnum.WorkOrderEnum.Accepted.toString())) {
                return "待回访";
            }

            if (status.equals(BeanEnum.WorkOrderEnum.ReturnVisited.toString())) {
                return "已完成";
            }

            if (status.equals(BeanEnum.WorkOrderEnum.Closed.toString())) {
                return "已关闭";
            }
        }

        // Reached for an empty status or any name outside the six compared constants, e.g. "Other"
        // yields "".
        return "";
    }

    //本地常用入口
    public void addLocalApp(boolean isOpenDoorPermission) {
        // Cleared first so repeated calls, e.g. from every refreshAreaView, rebuild the list
        // instead of appending duplicates.
        localApps.clear();

        // Sign-in is added in both branches; with false the grid gets three entries (sign-in,
        // quick report, open door), with true only the first two.
        MineBean.GroupAppsBean signIn = new MineBean.GroupAppsBean();
        signIn.setName(signInName);
        signIn.setUrl(HomeRouterManager.HOME_MENU_SIGN_IN);
        signIn.setKey(AppPermissionUtils.KEY_SIGHIN_INNER);
        localApps.add(signIn);
        if (!isOpenDoorPermission) {
            MineBean.GroupAppsBean quickReport = new MineBean.GroupAppsBean();
            quickReport.setName(quickReportName);
            quickReport.setUrl(HomeRouterManager.HOME_MENU_CREATE_ORDER);
            quickReport.setKey(AppPermissionUtils.KEY_REPORT_INNER);
            localApps.add(quickReport);
            MineBean.GroupAppsBean openDoor = new MineBean.GroupAppsBean();
            openDoor.setName(openDoorName);
            openDoor.setUrl(HomeRouterManager.HOME_MENU_OPEN_DOOR_BLUETOOTH);
            openDoor.setKey(AppPermissionUtils.KEY_OPENDOOR_INNER);
            localApps.add(openDoor);
        } else {
            MineBean.GroupAppsBean quickReport = new MineBean.GroupAppsBean();
            quickReport.setName(quickReportName);
            quickReport.setUrl(HomeRouterManager.HOME_MENU_CREATE_ORDER);
            quickReport.setKey(AppPermissionUtils.KEY_REPORT_INNER);
            localApps.add(quickReport);
        }

        // Hands the adapter this same list, which is why the grid click listener can index
        // localApps by adapter position.
        commonAdapter.setNewData(localApps);
    }

    //上传批量门禁信息
    public final void uploadOpenDoorInfo() {
        // Sends the batched door-open records through OpenDoorService on every area change; all
        // three outcomes are only logged, so a failure does not stop the area switch.
        OpenDoorService.getInstance().saveOpenDoorInfoBatch(new ServiceCallback() {
            @Override
            public void onInvalid() {
                LogUtils.e("没有门禁相关权限");
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.i("批量上传成功");
            }

            @Override
            public void onError(ApiException e) {
                LogUtils.e("批量上传失败");
            }
        });
    }

    /**
     * Message what 100 advances the notice sequence by one: while noticeIndex is below noticeCount
     * it increments and shows the next dialog. The no-argument Handler binds to the looper of the
     * thread that builds the fragment.
     */
    public Handler noticeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only advanceNotice(false) posts what 100; other codes are ignored.
            if (msg.what == 100) {
                // A count of 0 means no sequence is active, so a late message after a reset does
                // nothing.
                if (noticeCount != 0) {
                    if (noticeIndex < noticeCount) {
                        noticeIndex++;
                        showNoticeDialog(noticeCount, noticeIndex);
                    }
                }
            }
        }
    };
    /**
     * One-based position of the notice currently on screen; reset to 1 whenever the sequence ends.
     */
    public int noticeIndex = 1;
    /**
     * Number of notices in the running sequence, 0 when idle; refreshByType only fetches new
     * notices while this is 0, so a running sequence is not restarted.
     */
    public int noticeCount = 0;
    /**
     * Replaced by the response list in showGetOrderNotice; showNoticeDialog reads it by position.
     */
    public List<WorkOrderNoticeRsp.DataBean> noticeList = new ArrayList<>();

    public OverTimeDialog overTimeDialog;

    //展示工单提醒弹框
    public void showNoticeDialog(int count, int index) {
        // index is one-based, so index 1 reads element 0; index must lie between 1 and
        // noticeList.size() or get throws.
        WorkOrderNoticeRsp.DataBean workOrderNoticeBean = noticeList.get(index - 1);
        if (overTimeDialog == null) {
            // The dialog receives count and index so it can show which notice of how many is on
            // screen.
            overTimeDialog = new OverTimeDialog(getActivity(), workOrderNoticeBean, count, index);
            overTimeDialog.creataDialog();
            overTimeDialog.showDialog();
            // The two buttons end differently: handler opens the order, and openNoticeOrder stops
            // the sequence; know acknowledges the notice and moves on to the next one through the
            // Handler.
            overTimeDialog.setCallBack(new OverTimeDialog.CallBack() {
                @Override
                public void handler() {
                    openNoticeOrder(workOrderNoticeBean);
                }

                @Override
                public void know() {
                    // The acknowledgement is sent before advancing, so each dismissed notice is
                    // reported once, whether or not a next one follows.
                    getWorkOrderNoticeAck(workOrderNoticeBean.getId());
                    advanceNotice(false);
                }
            });
            // Clearing the field right after showing makes the null check pass on every call, so
            // each notice in a sequence gets its own dialog instance.
            overTimeDialog = null;
        }
    }

    public void getWorkOrderNoticeAck(String id) {
        // Acknowledges one notice by id; the call runs on a new thread and results land on the
        // main thread, where both success and error are ignored.
        com.meltavel.sc.basenetworkframe.net.rx.RxService.createApi(ApiInterface.class)
                .getWorkOrderNoticeAck(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean workOrderNoticeRsp) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Ends or continues the notice sequence. Example: with noticeCount 3 and noticeIndex 1,
     * isHandler false posts a message and the Handler shows notice 2; at noticeIndex 3 either flag
     * resets to count 0 and index 1.
     */
    public void advanceNotice(boolean isHandler) {
        // Checked first so the last notice never schedules a message that would try to read past
        // the list.
        if (noticeIndex == noticeCount) {//用户操作的已经是最后一条,赋值之后，直接不显示，跳出循环就不执行handler
            noticeCount = 0;
            noticeIndex = 1;
            return;
        }

        // true means the user opened an order, so remaining notices are dropped instead of shown
        // on top of the detail screen.
        if (isHandler) {//手动点击操作
            noticeCount = 0;
            noticeIndex = 1;
        } else {
            // Sent through the Handler rather than called directly, so the next dialog opens after
            // the current callback has returned.
            Message msg = new Message();
            msg.what = 100;
            noticeHandler.sendMessage(msg);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_home_page;
    }

    //打开工单详情
    public void openNoticeOrder(WorkOrderNoticeRsp.DataBean bean) {
        bean.getNoticeType();
        String workOrderId = bean.getOrderId();
        bean.getOrderStatus();
        bean.getOrderType();
        // Opens the order detail with the notice's own location ids; isMyHandler true is passed
        // the same way as from a to-do item click.
        ARouter.getInstance().build("/workorder/WorkOrderDetailAndHistoryActivity")
                .withBoolean("isMyHandler", true)
                .withString("orderId", workOrderId)
                .withString("areaId", bean.getAreaId())
                .withString("houseId", bean.getHouseId())
                .withInt("unitId", bean.getUnitId())
                .withInt("floorId", bean.getFloorId())
                .withInt("manageAreaId", bean.getManageAreaId())
                .withString("isPublic", bean.getIsPublic())
                .navigation();
        // Called after navigation with true, so the remaining notices of this sequence are
        // discarded.
        advanceNotice(true);
    }

    @Override
    public void initUI(View inflate, @Nullable Bundle savedInstanceState) {
        // Set before onResume runs, so the first onResume skips refreshWorkCards; onPause clears
        // it and later resumes refresh the cards.
        resumed = true;
        // The host must be HomeNewActivity or this cast throws; the activity also supplies bill
        // source and big-data companies later.
        homeActivity = (HomeNewActivity) getActivity();
        dinTypeface = Typeface.createFromAsset(homeActivity.getAssets(), "iconfont/DIN-Alternate-Bold.ttf");
        // init must run before initListener and addLocalApp, because both use views and adapters
        // it creates.
        init(inflate);
        initListener();
        addLocalApp(false);
    }

    public ImageView noDataIcon;
    public TextView noDataTitleText;

    public TextView floorNumText;
    public TextView houseNumText;
    public TextView userNumText;
    public TextView workOrderNumText;

    public BaseRatingBar ratingBar;
    public TextView starDescText;
    public TextView scoreNumText;
    public View divider1;
    public View divider2;

    public TextView examineNumText;
    public TextView inspectTaskNumText;

    /**
     * Last admin-score payload from shoGetIsAdmin; null until that response arrives.
     */
    public BusinessAdminScoreRsp.DataBean adminScoreData;

    /**
     * Binds all views and typefaces; graphSheetIcon is looked up in the activity layout, not in
     * this fragment's view, so it depends on the host layout.
     */
    public void init(View view) {
        iconfont = Typeface.createFromAsset(getActivity().getAssets(), "iconfont/iconfont.ttf");
        graphSheetIcon = getActivity().findViewById(R.id.ivHomePageGrapsheet);
        homeDataLayout = view.findViewById(R.id.llHomePageData);
        toolbarLayout = view.findViewById(R.id.rl_toolbar);
        noDataLayout = view.findViewById(R.id.ll_no_data);
        noDataIcon = view.findViewById(R.id.iv_title_no_data);
        noDataTitleText = view.findViewById(R.id.tv_title_no_data);
        titleText = view.findViewById(R.id.tv_title);
        // Gives the title focus when the view is built.
        titleText.requestFocus();
        newMsgLayout = view.findViewById(R.id.rl_new_msg);
        // The new-message entry starts hidden; only its dot is toggled by the refresh_message_dot
        // event.
        newMsgLayout.setVisibility(View.GONE);
        newMsgDot = view.findViewById(R.id.iv_new_msg_dot);
        contentScrollView = view.findViewById(R.id.nsv_content);
        changeAreaLayout = view.findViewById(R.id.rlChange);
        groupClientCard = view.findViewById(R.id.cvGroupCClient);
        allClientCard = view.findViewById(R.id.cvAllClient);
        workOrderCard = view.findViewById(R.id.cvWorkOrder);
        inspectTaskCard = view.findViewById(R.id.cvInspectTask);
        myScoreCard = view.findViewById(R.id.cvMyScore);
        workOrderHeader = view.findViewById(R.id.rlWorkOrderHeader);
        myScoreHeader = view.findViewById(R.id.rlMyScoreHeader);
        inspectTaskHeader = view.findViewById(R.id.rlInspectTaskHeader);
        floorNumText = view.findViewById(R.id.tvFloorNum);
        houseNumText = view.findViewById(R.id.tvHouseNum);
        userNumText = view.findViewById(R.id.tvUserNum);
        workOrderNumText = view.findViewById(R.id.tvWorkOrderNum);
        inspectTaskNumText = view.findViewById(R.id.tvInspectTaskNum);
        ratingBar = view.findViewById(R.id.ratingBar);
        starDescText = view.findViewById(R.id.tvStarDes);
        scoreNumText = view.findViewById(R.id.tvScoreNum);
        divider1 = view.findViewById(R.id.view_line);
        divider2 = view.findViewById(R.id.view_line2);
        examineLayout = view.findViewById(R.id.ll_examine);
        examineNumText = view.findViewById(R.id.tv_examine_num);
        taskLayout = view.findViewById(R.id.ll_task);
        taskNumText = view.findViewById(R.id.tv_task_num);
        intelligentLaborIcon = view.findViewById(R.id.iv_intelligent);
        pieChart = view.findViewById(R.id.pie_view);
        topChartView = view.findViewById(R.id.top_chart_view);
        receivableText = view.findViewById(R.id.tv_receivable);
        receivedText = view.findViewById(R.id.tv_received);
        derateText = view.findViewById(R.id.tv_derate);
        arrearageText = view.findViewById(R.id.tv_Arrearage);
        // The DIN typeface applies only to the four amount fields of the charge card.
        receivableText.setTypeface(dinTypeface);
        receivedText.setTypeface(dinTypeface);
        derateText.setTypeface(dinTypeface);
        arrearageText.setTypeface(dinTypeface);
        // Creates all adapters; initListener later attaches click listeners to them, so this must
        // come first.
        initRecyclerViews(view);
        ScreenShot.deleteFile(getActivity(), 10.0F);//删除缓存
        // Configures the chart once here; setChargeRate only supplies data later.
        setupPieChart();
    }

    @Override
    public void initLazyLoadData() {
        // Starts the load chain: profile request, then showGetMine picks the area, then
        // changeAreaHandler fetches cards and counts.
        loadMine();
    }

    /**
     * Reports the trail while home is open: one fix a minute; reports the server missed go first.
     * The location SDK refuses to start before the user accepted the privacy terms.
     */
    public LocationUitl locationUitl;

    @Override
    public void initData() {
        // Without the stored agreement flag no location work starts at all, and locationUitl stays
        // null for onDestroy.
        if (!SharedPreferenceHelper.getReadAgreement()) {
            return;
        }
        // Each stored record is handed to the presenter with true before new tracking starts; live
        // readings below pass false.
        for (Map<String, Object> stored : SharedPreferenceHelper.getLocationInfo()) {
            mPresenter.postLocationInfo(stored, true);
        }
        // Interval is 60 * 1000 = 60000 ms, one reading a minute.
        locationUitl = new LocationUitl(getActivity(), false, 60 * 1000);
        locationUitl.startGetLocation(new IGetLocationCallBack() {
            @Override
            public void permissionRefuse() {
            }

            @Override
            public void getLocationSuccess(LocationBean locationBean) {
                // Each reading becomes a map with longitude, latitude and the current time under
                // reportTime.
                Map<String, Object> map = new HashMap<>();
                map.put("longitude", locationBean.getGeoLng());
                map.put("latitude", locationBean.getGeoLat());
                map.put("reportTime", MyDateUtils.getCurrentTime());
                mPresenter.postLocationInfo(map, false);
            }

            @Override
            public void getLocationFail(String msg) {
                LogUtils.e(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initData returned early because the agreement was not read.
        if (locationUitl != null) {
            locationUitl.destroyLocation();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_new_msg) {
            ARouter.getInstance().build("/app/TestActivity").navigation();
        } else if (v.getId() == R.id.rlChange) {
        } else if (v.getId() == R.id.tv_title) {
            // The area chooser opens only when the profile returned at least one area; it also
            // receives whether group apps exist.
            if (companies.size() > 0) {
                Intent intent = new Intent(getContext(), ChooseAreaActivity.class);
                intent.putExtra(ChooseAreaActivity.HAS_GROUP, hasGroupApps());
                // The list is passed through a cast to ArrayList, so companies must be an
                // ArrayList instance at runtime.
                intent.putParcelableArrayListExtra(ChooseAreaActivity.AREALIST, (ArrayList) companies);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.rlWorkOrderHeader) {
            // Goes to the government list only when there are no task orders but some government
            // orders; e.g. taskOrderCount 0 and govOrderCount 3 opens it, while 0 and 0 opens the
            // task list at tab 0.
            if (taskOrderCount == 0 && govOrderCount != 0) {
                ARouter.getInstance().build("/workorder/WorkOrderGovernmentActivity")
                        .navigation();
            } else {
                ARouter.getInstance().build("/workorder/WorkOrderTaskActivity")
                        .withInt("currentItem", 0)
                        .navigation();
            }
            // Records the tap as an analytics event under the work-order statistics key.
            UMBuriedPointUtils.onClickBuriedPoint(AppPermissionUtils.KEY_WORKORDER_TASK_STATISTICS);
        } else if (v.getId() == R.id.cvInspectTask) {
            ARouter.getInstance().build("/inspection/ProjectInspectionActivity")
                    .withBoolean("adminType", false)
                    .navigation();
            UMBuriedPointUtils.onClickBuriedPoint(AppPermissionUtils.KEY_INSPECT_STATISTICS);
        } else if (v.getId() == R.id.cvMyScore || v.getId() == R.id.rlMyScoreHeader) {
            ARouter.getInstance().build("/app/WorkOrderScoreActivity").navigation();
        } else if (v.getId() == R.id.ll_examine) {
            ARouter.getInstance().build("/oa/OAApplyListActivity")
                    .withString("applyFindType", BeanEnum.OAApplyFindType.PENDING.toString())
                    .navigation();
            UMBuriedPointUtils.onClickBuriedPoint(AppPermissionUtils.KEY_OA_Apply_STATISTICS);
        } else if (v.getId() == R.id.ll_task) {
            ARouter.getInstance().build("/inspection/WorkTaskActivity").navigation();
            UMBuriedPointUtils.onClickBuriedPoint(AppPermissionUtils.KEY_WORK_TASK_STATISTICS);
        } else if (v.getId() == R.id.iv_intelligent) {
            // Passes the host activity's big-data companies as a parcelable list; that list must
            // hold an ArrayList as well.
            ARouter.getInstance().build("/home/IntelligentLaborActivity")
                    .withParcelableArrayList("bigDataList", (ArrayList) homeActivity.getBigDataCompanies())
                    .navigation();
        }
    }

    public TextView titleText;
    public RelativeLayout newMsgLayout;
    public ImageView newMsgDot;
    public NestedScrollView contentScrollView;
    public LinearLayout homeDataLayout;
    public LinearLayout noDataLayout;
    public RelativeLayout toolbarLayout;
    public RelativeLayout changeAreaLayout;
    public View groupClientCard;
    public View allClientCard;
    public View workOrderCard;
    public View myScoreCard;
    public View inspectTaskCard;
    public View taskLayout;
    public View workOrderHeader;
    public View myScoreHeader;
    public View inspectTaskHeader;
    public View examineLayout;
    public ImageView intelligentLaborIcon;
    public PieChart pieChart;
    public View topChartView;
    public TextView receivableText;
    public TextView receivedText;
    public TextView derateText;
    public TextView arrearageText;
    public RecyclerView commonClientList;
    public RecyclerView otherClientList;
    public RecyclerView groupClientList;
    public RecyclerView workOrderList;

    //初始化RecyclerView
    public void initRecyclerViews(View inflate) {
        //待办事项
        workOrderList = inflate.findViewById(R.id.rvWorkOrder);
        workOrderList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        workOrderAdapter = new WorkOrderAdapter();
        workOrderList.setAdapter(workOrderAdapter);
        workOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each id pairs with one payload type set by its handler: "0" task order, "1"
                // patrol task, "2" OA apply, "3" work task, "4" government order; a new source
                // must set both id and object type, or the cast below fails.
                if (getWorkOrderAdapter(HomePageFragment.this).getData().get(position).getId().equals("0")) {
                    OrderListBeanRsp.ListDataBean bean = (OrderListBeanRsp.ListDataBean) getWorkOrderAdapter(HomePageFragment.this).getData().get(position).getObject();
                    ARouter.getInstance().build("/workorder/WorkOrderDetailAndHistoryActivity")
                            .withString("orderId", bean.getBusinessOrderId())
                            .withBoolean("isMyHandler", true)
                            .withString("areaId", bean.getAreaId())
                            .withString("houseId", bean.getHouseId())
                            .withInt("unitId", bean.getUnitId())
                            .withInt("floorId", bean.getFloorId())
                            .withInt("manageAreaId", bean.getManageAreaId())
                            .withString("isPublic", bean.getIsPublic())
                            .navigation();
                } else if (getWorkOrderAdapter(HomePageFragment.this).getData().get(position).getId().equals("1")) {
                    // Patrol items need the routing-inspect permission keys; without them a toast
                    // is shown and nothing opens.
                    if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT, AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {//巡检通用权限
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }

                    PatrolTaskListRsp.ItemsBean bean = (PatrolTaskListRsp.ItemsBean) getWorkOrderAdapter(HomePageFragment.this).getData().get(position).getObject();
                    ARouter.getInstance().build("/inspection/InspectionOfflineDetailActivity")
                            .withString("inspection_list_id", String.valueOf(bean.getId()))
                            .navigation();
                } else if (getWorkOrderAdapter(HomePageFragment.this).getData().get(position).getId().equals("2")) {
                    WorkFlowApplyListRsp.ListDataBean bean = (WorkFlowApplyListRsp.ListDataBean) getWorkOrderAdapter(HomePageFragment.this).getData().get(position).getObject();
                    // A detail URL is built only for non-custom applies (isCustom "NO") that are
                    // not POINT_APPLY, e.g. appDetailUrl "x?a=1" and thirdId "9" give
                    // "x?a=1&id=9"; POINT_APPLY passes thirdId as pointApplyId instead; other
                    // cases pass empty strings.
                    String htmlUrl = "NO".equals(bean.getIsCustom()) && !"POINT_APPLY".equals(bean.getUniqueKey()) ? bean.getAppDetailUrl() + "&id=" + bean.getThirdId() : "";
                    String pointApplyId = "POINT_APPLY".equals(bean.getUniqueKey()) ? bean.getThirdId() : "";
                    ARouter.getInstance().build("/oa/OAApplyDetailActivity")
                            .withString("id", bean.getId())
                            .withString("state", bean.getApplyStatus())//oa状态
                            .withString("applyFindType", BeanEnum.OAApplyFindType.PENDING.toString())
                            .withString("groupId", bean.getGroupId())
                            .withString("htmlUrl", htmlUrl)
                            .withString("pointApplyId", pointApplyId)
                            .withString("workflowId", bean.getWorkflowId())
                            .withString("workflowName", bean.getWorkflowName())
                            .navigation();
                } else if (getWorkOrderAdapter(HomePageFragment.this).getData().get(position).getId().equals("3")) {
                    WorkTaskListRsp.ListDataBean bean = (WorkTaskListRsp.ListDataBean) getWorkOrderAdapter(HomePageFragment.this).getData().get(position).getObject();
                    ARouter.getInstance().build("/inspection/WorkTaskDetailActivity")
                            .withString("id", bean.getId())
                            .navigation();
                } else if (getWorkOrderAdapter(HomePageFragment.this).getData().get(position).getId().equals("4")) {
                    WorkOrderGovernmentListBean.DataBean.OrderListRowVoPageResponseBean.ListDataBean bean = (WorkOrderGovernmentListBean.DataBean.OrderListRowVoPageResponseBean.ListDataBean) getWorkOrderAdapter(HomePageFragment.this).getData().get(position).getObject();
                    // Government orders open with the stored company id and the enum id looked up
                    // from the stored company type; Enum.valueOf throws if the stored type names
                    // no CompanyType constant.
                    ARouter.getInstance().build("/workorder/WorkOrderGovernmentDetailAndHistoryActivity")
                            .withString("orderId", bean.getOrderId())
                            .withString("phoneNumber", bean.getPhoneNumber())
                            .withString("areaId", SharedPreferenceHelper.getCompanyid() + "")
                            .withInt("companyType", BeanEnum.CompanyType.valueOf(SharedPreferenceHelper.getCompanyType()).getId())
                            .withInt("secrecyStatus", bean.getSecrecyStatus())
                            .navigation();
                }
            }
        });

        //常用入口
        commonClientList = inflate.findViewById(R.id.rv_common_client);
        // Common entries use a three-column grid, matching the two or three entries built by
        // addLocalApp.
        commonClientList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        commonAdapter = new CommonAdapter();
        commonClientList.setAdapter(commonAdapter);
        //项目入口
        otherClientList = inflate.findViewById(R.id.rv_other_client);
        otherClientList.setLayoutManager(new LinearLayoutManager(getActivity()));
        projectGroupAdapter = new ProjectGroupAdapter();
        otherClientList.setAdapter(projectGroupAdapter);
        // The divider is added only when none exists, so calling this again on the same view does
        // not stack decorations.
        if (otherClientList.getItemDecorationCount() == 0) {
            MultiItemDivider divider = new MultiItemDivider(getContext(), 1, R.drawable.common_shape_recyclerview_decoration_e8e8f1_1px);
            divider.setDividerMode(0);
            otherClientList.addItemDecoration(divider);
        }
        //集团应用入口
        groupClientList = inflate.findViewById(R.id.rv_group_client);
        // Group apps use a fixed-size four-column grid.
        groupClientList.setLayoutManager(new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false));
        groupClientList.setHasFixedSize(true);
        groupAdapter = new GroupAdapter();
        groupClientList.setAdapter(groupAdapter);
    }

    public boolean resumed;

    /**
     * True when groupApps holds at least one entry; null or empty gives false through
     * ArrayUtil.isEmpty.
     */
    public boolean hasGroupApps() {
        return !ArrayUtil.isEmpty(groupApps);
    }

    /**
     * Must run after initRecyclerViews, because the adapters receiving listeners are created
     * there.
     */
    public final void initListener() {
        titleText.setOnClickListener(this);
        changeAreaLayout.setOnClickListener(this);
        newMsgLayout.setOnClickListener(this);
        myScoreCard.setOnClickListener(this);
        workOrderHeader.setOnClickListener(this);
        myScoreHeader.setOnClickListener(this);
        inspectTaskHeader.setOnClickListener(this);
        inspectTaskCard.setOnClickListener(this);
        examineLayout.setOnClickListener(this);
        taskLayout.setOnClickListener(this);
        intelligentLaborIcon.setOnClickListener(this);
        commonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes localApps directly, which is valid because that same list is
                // the adapter's data.
                LogUtils.log("常见应用点击:" + position + "--" + ((MineBean.GroupAppsBean) getLocalApps(HomePageFragment.this).get(position)).getUrl());
                HomeRouterManager.routeTo(((MineBean.GroupAppsBean) getLocalApps(HomePageFragment.this).get(position)).getUrl(), ((MineBean.GroupAppsBean) getLocalApps(HomePageFragment.this).get(position)).getKey());
            }
        });
        // Registered as a child listener because ProjectGroupAdapter forwards clicks from each
        // inner grid through it; adapter and position there refer to the inner ProjectAdapter.
        projectGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean comes from the inner adapter's data, i.e. one app inside a group.
                MineBean.GroupAppsBean groupAppsBean = (MineBean.GroupAppsBean) adapter.getData().get(position);
                LogUtils.log("项目应用点击:" + position + "--" + groupAppsBean.getUrl());
                // Routes with the app's url and key plus the whole area list serialized to JSON
                // with Gson.
                HomeRouterManager.routeTo(groupAppsBean.getUrl(), groupAppsBean.getKey(), new Gson().toJson(getCompanies(HomePageFragment.this)));
            }
        });
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.log("集团应用点击:" + position + "--" + ((MineBean.GroupAppsBean) getGroupApps(HomePageFragment.this).get(position)).getUrl());
                //集团版不用判断权限
                HomeRouterManager.routeTo(((MineBean.GroupAppsBean) getGroupApps(HomePageFragment.this).get(position)).getUrl());
            }
        });
    }

    public void loadMine() {
        // The presenter answers through showGetMine.
        mPresenter.getMine();
    }

    @Override
    public void showGetMine(MineRsp mineBean) {
        // Failure or missing data leaves the page as it is; nothing is hidden or reset.
        if (mineBean.isSuccess() && mineBean.getData() != null) {
            SharedPreferenceHelper.saveUserInfo(mineBean.getData());
            userCompanies.clear();
            // userCompanies and companies both receive the response list, so later code can read
            // either.
            userCompanies = mineBean.getData().getCompanies();
            if (!ArrayUtil.isEmpty(mineBean.getData().getCompanies())) {
                contentScrollView.setVisibility(View.VISIBLE);
                toolbarLayout.setVisibility(View.VISIBLE);
                companies.clear();
                companies = mineBean.getData().getCompanies();//所有的区域
                // An empty stored company type means no area was chosen yet, so the first area is
                // applied and persisted through selectArea.
                if (TextUtils.isEmpty(SharedPreferenceHelper.getCompanyType())) {//第一次进入APP
                    updateAreaCompanies(mineBean, 0);
                    selectArea(companies.get(0));
                } else {
                    // On later launches the stored name is restored and the stored id is looked up
                    // among the returned areas by objectId.
                    titleText.setText(SharedPreferenceHelper.getAreaName());
                    if (SharedPreferenceHelper.getCompanyid() != -1) {
                        for (int i = 0; i < companies.size(); i++) {
                            // Each matching index rebuilds areaApps and the permission string from
                            // that area's app menus.
                            if (companies.get(i).getObjectId() == SharedPreferenceHelper.getCompanyid()) {
                                updateAreaCompanies(mineBean, i);
                            }
                        }
                    } else {
                        // A stored id of -1 marks group edition; this clears area apps and the
                        // stored permission strings.
                        updateAreaCompanies(mineBean, -1);
                    }
                    // Cards are refreshed with the permission string just rebuilt, and only then
                    // is the area change handled, which depends on it.
                    refreshAreaView();
                    changeAreaHandler();
                }
            } else {
                // Users with no areas but group apps get the group-edition title and company id
                // -1.
                if (hasGroupApps()) {
                    titleText.setText(groupEditionName);
                    SharedPreferenceHelper.setAreaName(groupEditionName);
                    SharedPreferenceHelper.setCompanyid(-1);
                    refreshAreaView();
                }
            }

            // Content and toolbar are hidden only when there are neither areas nor group apps; the
            // empty page is handled next.
            if (ArrayUtil.isEmpty(companies) && !hasGroupApps()) {//1:没有区域 2：没有集团应用
                contentScrollView.setVisibility(View.GONE);
                toolbarLayout.setVisibility(View.GONE);
            } else {
                contentScrollView.setVisibility(View.VISIBLE);
                toolbarLayout.setVisibility(View.VISIBLE);
            }
            updateEmptyState(userCompanies, areaApps);
        }
    }

    @Override
    public void showGetMineData(MineRsp mineRsp) {
        if (mineRsp.isSuccess()) {
            if (mineRsp.getData() != null) {
                if (!ArrayUtil.isEmpty(mineRsp.getData().getCompanies())) {
                    for (MineBean.CompaniesBean companiesBean : mineRsp.getData().getCompanies()) {
                        List<MineBean.GroupAppsBean> appMenus = companiesBean.getAppMenus();
                        if (!ArrayUtil.isEmpty(appMenus)) {
                            for (MineBean.GroupAppsBean appMenu : appMenus) {
                                if ("pro_app_databoard_charge_rate".equals(appMenu.getUrl())) {//有收费率应用时查询收费率
                                    HashMap chargeParams = new HashMap();
                                    chargeParams.put("companyId", "" + SharedPreferenceHelper.getCompanyid());
                                    chargeParams.put("companyType", SharedPreferenceHelper.getCompanyType());
                                    mPresenter.getDataBoardChargeIndex(chargeParams);
                                    return;
                                }
                            }
                        }
                    }
                    // Areas exist but none carries the charge-rate app, so it returns without
                    // changing topChartView.
                    return;
                }
                // The chart is hidden when the profile has no areas or no data.
                topChartView.setVisibility(View.GONE);
            } else {
                topChartView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keys passed to refreshByType: taskType triggers the task reminder, overtimeType the notice
     * fetch.
     */
    public String taskType = "task";
    public String overtimeType = "overtime";

    //app首页刷新：新消息刷新、消息提醒弹窗class跳转、区域变更结束
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction commonAction) {
        // These two refresh types are matched and ignored here, so they never reach the later
        // branches.
        if (commonAction != null && TextUtils.equals(commonAction.getType(), "client_list_refresh")
                || commonAction != null && TextUtils.equals(commonAction.getType(), "todo_status_refresh")) {
        } else if (commonAction != null && TextUtils.equals(commonAction.getType(), "refresh_message_dot")) {
            // The data must be a numeric String; any value above 0 shows the dot, and INVISIBLE
            // keeps its layout space.
            if (Float.valueOf((String) commonAction.getData()) > 0) {
                newMsgDot.setVisibility(View.VISIBLE);
            } else {
                newMsgDot.setVisibility(View.INVISIBLE);
            }
        } else if (commonAction != null && TextUtils.equals(commonAction.getType(), "homepage_choose_area")) {//区域变更
            // Area change: the chosen company is persisted first, because the permission string,
            // the card refresh and later requests all read the stored values.
            MineBean.CompaniesBean company = (MineBean.CompaniesBean) commonAction.getData();//选中区域后，根据最新区域更新整个首页
            SharedPreferenceHelper.setAreaName(company.getCompanyName());
            SharedPreferenceHelper.setCompanyType(company.getType());
            SharedPreferenceHelper.setCompanyid(company.getObjectId());
            titleText.setText(company.getCompanyName());
            areaApps.clear();
            // Matches the chosen company against areaCompanies by objectId and rebuilds that
            // area's app list.
            for (int i = 0; i < areaCompanies.size(); i++) {
                if (areaCompanies.get(i).getObjectId() == company.getObjectId()) {
                    List<MineBean.GroupAppsBean> currentIdApps = areaCompanies.get(i).getAppMenus();
                    if (!ArrayUtil.isEmpty(currentIdApps)) {
                        ArrayList<MineBean.GroupAppsBean> reportApps = new ArrayList<>();
                        boolean hasTargetGroupApp = false;//是否是目标应用模块
                        for (int j = 0; j < currentIdApps.size(); j++) {
                            // The data-board app is kept out of areaApps, and thus out of the
                            // permission map and project grid, but still goes into reportApps,
                            // which is stored as the area app list.
                            if (!HomeRouterManager.CUSTOM_PRO_APP_DATA_BOARD.equals(currentIdApps.get(j).getUrl())) {//排除目标标识的应用
                                areaApps.add(currentIdApps.get(j));
                            } else {
                                if (!hasTargetGroupApp) {
                                    hasTargetGroupApp = true;
                                }
                            }
                            reportApps.add(currentIdApps.get(j));
                        }
                        // Maps each app key to its element keys; WriteMapNullValue keeps entries
                        // whose value is null, e.g. {"k":null}, so an app without element keys
                        // still appears in the permission string.
                        Map<String, Object> map = new HashMap<>();
                        for (int j = 0; j < areaApps.size(); j++) {
                            map.put(areaApps.get(j).getKey(), areaApps.get(j).getElementKeys());
                        }
                        String s = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);//区域应用权限
                        SharedPreferenceHelper.setPermissionString(s);
                        // The same string is stored as both permission and group permission.
                        SharedPreferenceHelper.setGroupPermissionString(s);
                        SharedPreferenceHelper.setAreaApps(JSON.toJSONString(reportApps));
                        String groupId = "";
                        // A missing big-data group id is stored as "" rather than null.
                        if (areaCompanies.get(i).getBigdataGroupId() != null)
                            groupId = areaCompanies.get(i).getBigdataGroupId();
                        SharedPreferenceHelper.setBigDataGroupId(groupId);
                    } else {
                        // An area without app menus clears the stored permissions, app list and
                        // group id, so no card is shown for it.
                        areaApps.clear();
                        refreshGroupList();
                        SharedPreferenceHelper.setPermissionString("");
                        SharedPreferenceHelper.setGroupPermissionString("");
                        SharedPreferenceHelper.setAreaApps("");
                        SharedPreferenceHelper.setBigDataGroupId("");
                    }
                }
            }
            // Runs after the loop whether or not a company matched, so the grid always reflects
            // the current areaApps.
            refreshGroupList();
            updateEmptyState(userCompanies, areaApps);
            // Ends by refreshing cards and posting the delayed change-success event, which in turn
            // reruns both reminders.
            changeAreaHandler();
        } else if (commonAction != null && TextUtils.equals(commonAction.getType(), "homepage_refresh_remind")) {
            // The remind and overtime types each rerun one reminder; change_area_success, posted
            // by changeAreaHandler, reruns both.
            refreshByType(taskType);
        } else if (commonAction != null && TextUtils.equals(commonAction.getType(), "homepage_refresh_overtime")) {
            refreshByType(overtimeType);
        } else if (commonAction != null && TextUtils.equals(commonAction.getType(), "homepage_change_area_success")) {
            refreshByType(taskType);
            refreshByType(overtimeType);
        }
    }

    //切换区域成功之后，进行处理
    public void changeAreaHandler() {
        uploadOpenDoorInfo();
        refreshWorkCards();//项目/社区类型变更
        // The stored company type must be non-null here, since equals is called on it.
        if (SharedPreferenceHelper.getCompanyType().equals(BeanEnum.CompanyType.COMMUNITY.getCompanyType())) {
            mPresenter.getIsAdmin();
            // The base setting for the area id supplies the bill source type to the host activity
            // via showGetSettingBaseSetting.
            HashMap settingParams = new HashMap();
            settingParams.put("areaId", SharedPreferenceHelper.getCompanyid() + "");
            mPresenter.getSettingBaseSetting(settingParams);
        } else {
            // Non-community areas hide the score card and clear the bill source type.
            myScoreCard.setVisibility(View.GONE);
            homeActivity.setBillSourceType("");
        }
        // Posted with a delay so the reminders start only after this switch has been applied.
        DataTransmissionProvider.getInstance().sendDelayMessage(new CommonAction("homepage_change_area_success", null));
    }

    //按权限刷新待办卡片并请求数据
    public final void refreshWorkCards() {
        Integer pageSizeOne = 1;
        Integer pageIndexZero = 0;
        // With none of work order, routing inspect and OA the whole to-do card is hidden and no
        // list requests go out.
        if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_WORK_TASK_ORDER) &&
                !AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT) &&
                !AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_SYSTEM_OA)) {
            workOrderCard.setVisibility(View.GONE);
        } else {
            workOrderCard.setVisibility(View.VISIBLE);
            if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_WORK_TASK_ORDER)) {
                workOrderHeader.setVisibility(View.VISIBLE);
                // Resets the shared state and both counts before the two order requests, so their
                // responses can combine; e.g. task total 5 then government total 2 shows 7.
                workOrderLoadState = 0;
                taskOrderCount = 0;
                govOrderCount = 0;
                HashMap taskOrderParams = new HashMap();
                taskOrderParams.put("levelId", "");
                taskOrderParams.put("workType", BeanEnum.TaskOrderTypeEnum.ACCEPTING.toString());
                taskOrderParams.put("companyId", "" + SharedPreferenceHelper.getCompanyid());
                taskOrderParams.put("companyType", SharedPreferenceHelper.getCompanyType());
                taskOrderParams.put("pageIndex", "0");
                taskOrderParams.put("isFinish", "NO");
                // Only two task orders are fetched for the home list; the header still shows the
                // full total from the response.
                taskOrderParams.put("pageSize", "2");
                mPresenter.getTaskOrderList(taskOrderParams);
                Map<String, Object> govParams = new HashMap<>();
                govParams.put("pageIndex", pageIndexZero);
                govParams.put("pageSize", 2);
                HashMap companyTypeVo = new HashMap();
                // The government request needs the enum id of the stored company type plus the
                // company id, wrapped in a nested companyTypeVo map.
                companyTypeVo.put("companyType", BeanEnum.CompanyType.valueOf(SharedPreferenceHelper.getCompanyType()).getId());
                companyTypeVo.put("companyId", SharedPreferenceHelper.getCompanyid());
                govParams.put("companyTypeVo", companyTypeVo);
                mPresenter.getGovOrderList(govParams);
            } else {
                // Without order permission, items from both order sources ("0" and "4") are
                // removed; reverse iteration keeps indexes valid while removing.
                for (int i = homeItems.size() - 1; i >= 0; i--) {
                    if (homeItems.get(i).getId().equals("0") || homeItems.get(i).getId().equals("4")) {
                        homeItems.remove(i);
                    }
                }
                workOrderHeader.setVisibility(View.GONE);
            }

            if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT)) {
                inspectTaskCard.setVisibility(View.VISIBLE);
                // Requests the patrol to-do list; its response replaces the "1" items.
                mPresenter.getPatrolTodoTasksList(0, 1);
            } else {
                for (int i = homeItems.size() - 1; i >= 0; i--) {
                    if (homeItems.get(i).getId().equals("1")) {
                        homeItems.remove(i);
                    }
                }
                inspectTaskCard.setVisibility(View.GONE);
            }

            if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_SYSTEM_OA)) {
                examineLayout.setVisibility(View.VISIBLE);
                HashMap applyParams = new HashMap();
                applyParams.put("applyFindType", BeanEnum.OAApplyFindType.PENDING.toString());
                // Only one pending apply is listed; the response's total count goes to
                // examineNumText.
                applyParams.put("pageSize", pageSizeOne);
                mPresenter.getWorkflowApplyList(applyParams);
            } else {
                for (int i = homeItems.size() - 1; i >= 0; i--) {
                    if (homeItems.get(i).getId().equals("2")) {
                        homeItems.remove(i);
                    }
                }
                examineLayout.setVisibility(View.GONE);
            }

            if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_WORK_TASK)) {
                taskLayout.setVisibility(View.VISIBLE);
                HashMap workTaskParams = new HashMap();
                workTaskParams.put("pageSize", pageSizeOne);
                workTaskParams.put("pageIndex", pageIndexZero);
                // Restricts the work task list to the user's own tasks, one item per page.
                workTaskParams.put("isMine", "YES");
                mPresenter.getWorkTaskListToDo(workTaskParams);
            } else {
                for (int i = homeItems.size() - 1; i >= 0; i--) {
                    if (homeItems.get(i).getId().equals("3")) {
                        homeItems.remove(i);
                    }
                }
                taskLayout.setVisibility(View.GONE);
            }
        }

        // A non-empty big-data company list decides the chart here and returns early; only an
        // empty list falls back to getMineData, whose callback repeats the same search over the
        // profile.
        if (!ArrayUtil.isEmpty(homeActivity.getBigDataCompanies())) {
            boolean hasChargeRateApp = false;
            for (MineBean.CompaniesBean companiesBean : homeActivity.getBigDataCompanies()) {
                List<MineBean.GroupAppsBean> appMenus = companiesBean.getAppMenus();
                if (ArrayUtil.isEmpty(appMenus)) {
                    continue;
                }
                for (MineBean.GroupAppsBean appMenu : appMenus) {
                    // The charge-rate app is found by its url; the inner break and the outer check
                    // stop at the first hit.
                    if ("pro_app_databoard_charge_rate".equals(appMenu.getUrl())) {
                        hasChargeRateApp = true;
                        break;
                    }
                }
                if (hasChargeRateApp) {
                    break;
                }
            }
            if (hasChargeRateApp) {
                HashMap chargeParams = new HashMap();
                chargeParams.put("companyId", "" + SharedPreferenceHelper.getCompanyid());
                chargeParams.put("companyType", SharedPreferenceHelper.getCompanyType());
                mPresenter.getDataBoardChargeIndex(chargeParams);
                return;
            }
            // Big-data companies exist but none has the charge-rate app, so the chart card is
            // hidden.
            topChartView.setVisibility(View.GONE);
            return;
        }
        mPresenter.getMineData();
    }

    @Override
    public void shoGetIsAdmin(BusinessAdminScoreRsp businessAdminScoreRsp) {
        if (businessAdminScoreRsp.isSuccess()) {
            adminScoreData = businessAdminScoreRsp.getData();
            if (adminScoreData.isAdmin()) {
                myScoreCard.setVisibility(View.VISIBLE);
                // The evaluation count is passed straight to setText.
                scoreNumText.setText(adminScoreData.getEvaluateCount());

                if (adminScoreData.getAdminScoreStatisticInfo() != null) {
                    String degreeOfSatisfaction = adminScoreData.getDegreeOfSatisfaction();
                    boolean isAllNumber = false;
                    // Only a non-empty string of digits is accepted; anything else, including null
                    // or "", becomes "0" so the parse below cannot throw.
                    if (!TextUtils.isEmpty(degreeOfSatisfaction)) {//防止解析报错
                        isAllNumber = true;
                        for (int i = 0; i < degreeOfSatisfaction.length(); i++) {
                            if (!Character.isDigit(degreeOfSatisfaction.charAt(i))) {
                                isAllNumber = false;
                                break;
                            }

                        }
                    }


                    if (!isAllNumber) {
                        degreeOfSatisfaction = "0";
                    }

                    double score = Double.parseDouble(degreeOfSatisfaction.replace("%", ""));//得分
                    // Twenty points per star; e.g. a score of 80 gives 4.0 stars and 60 gives 3.0.
                    double realScore = score / 20;//如20分为1颗星
                    double keepOnePoint = com.meltavel.sc.baselibrary.utils.TextUtils.keepPointByHalfUp(realScore, 0);//四舍五入取整

                    // Gets half-star steps around the rounded value: with keepOnePoint 3.0 and
                    // realScore 3.3 the first branch gives 3.5, as the double addition happens
                    // before the string concatenation; with keepOnePoint 4.0 and realScore 3.7 it
                    // gives "4.0".
                    String realScoreText = realScore > keepOnePoint ? keepOnePoint + 0.5 + "" : realScore < keepOnePoint ? keepOnePoint + "" : keepOnePoint + "";
                    LogUtils.log("得分:" + degreeOfSatisfaction + "---处理之后的：" + realScoreText);
                    //分数五颗星表示100分。1颗星20分，满意度60分（3颗星）
                    ratingBar.setRating(Float.parseFloat(realScoreText));
                    try {
                        // The label uses the rounded value truncated to int, so keepOnePoint 4.0
                        // yields the label for 4.
                        setSatisfactionText(starDescText, new Double(keepOnePoint).intValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                myScoreCard.setVisibility(View.GONE);
            }
        } else {
            myScoreCard.setVisibility(View.GONE);
        }
    }

    /**
     * Maps 1 to 5 stars to satisfaction labels; 0, negative or larger values fall to the "暂无"
     * (none yet) label.
     */
    public void setSatisfactionText(TextView textView, int degreeOfSatisfaction) {
        if (degreeOfSatisfaction == 1) {
            textView.setText("十分不满意");
        } else if (degreeOfSatisfaction == 2) {
            textView.setText("不满意");
        } else if (degreeOfSatisfaction == 3) {
            textView.setText("一般");
        } else if (degreeOfSatisfaction == 4) {
            textView.setText("满意");
        } else if (degreeOfSatisfaction == 5) {
            textView.setText("十分满意");
        } else {
            textView.setText("暂无");
        }
    }

    @Override
    public void shoGetTaskOrderList(OrderListBeanRsp orderListBeanRsp) {
        if (orderListBeanRsp.isSuccess()) {
            orderListData.clear();
            for (int i = homeItems.size() - 1; i >= 0; i--) {
                if (homeItems.get(i).getId().equals("0")) {
                    homeItems.remove(i);
                }
            }
            if (orderListBeanRsp.getListData() != null && orderListBeanRsp.getListData().size() > 0) {
                for (int i = 0; i < orderListBeanRsp.getListData().size(); i++) {
                    orderListData.add(orderListBeanRsp.getListData().get(i));
                    TestBean testBean = new TestBean();
                    testBean.setContent(orderListBeanRsp.getListData().get(i).getNotes());
                    testBean.setType(EnumsUtils.getIfPresent(BeanEnum.WorkOrderEnum.class, orderListBeanRsp.getListData().get(i).getStatus()).or(BeanEnum.WorkOrderEnum.Other).getValue());
                    if (!TextUtils.isEmpty(orderListBeanRsp.getListData().get(i).getCreateTime())) {
                        // createTime is epoch milliseconds as a string; e.g. 150000 ms ago gives
                        // 150000 / 60000 = 2 and "2分钟前" (minutes ago); a non-numeric string makes
                        // Long.parseLong throw.
                        int ms = (int) ((System.currentTimeMillis() - Long.parseLong(orderListBeanRsp.getListData().get(i).getCreateTime())) / (1000 * 60));//计算相差分钟数
                        testBean.setDate(ms + "分钟前");
                    }
                    testBean.setObject(orderListBeanRsp.getListData().get(i));
                    // The id ties this item to the order payload cast in the click listener and to
                    // the blue background in WorkOrderAdapter.
                    testBean.setId("0");
                    homeItems.add(testBean);
                }
            }
            // Sorting by id string groups sources in the order "0" to "4"; Collections.sort is
            // stable, so each source keeps its server order. Below API 24 no sort happens and
            // items stay in arrival order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Collections.sort(homeItems, new Comparator<TestBean>() {
                    public int compare(TestBean arg0, TestBean arg1) {
                        return arg0.getId().compareTo(arg1.getId());
                    }
                });
            }
            workOrderAdapter.setNewData(homeItems);

            // Combined count: if the government list answered first (state 1), the text becomes
            // this total plus govOrderCount; if this answers first, it shows only its own total
            // and state becomes 1.
            taskOrderCount = orderListBeanRsp.getTotalCount();
            if (workOrderLoadState == 1) {
                workOrderLoadState = 2;
                if (TextUtils.isEmpty(workOrderNumText.getText())) {
                    workOrderNumText.setText(orderListBeanRsp.getTotalCount() + "");
                } else {
                    workOrderNumText.setText(String.valueOf(orderListBeanRsp.getTotalCount() + govOrderCount));
                }
            } else if (workOrderLoadState == 0) {
                workOrderLoadState = 1;
                workOrderNumText.setText(orderListBeanRsp.getTotalCount() + "");
            }
        }
        // Checked even after a failed response, so the card follows whatever homeItems holds from
        // other sources.
        workOrderCard.setVisibility(ArrayUtil.isEmpty(homeItems) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showGetWorkflowApplyList(WorkFlowApplyListRsp workFlowApplyListRsp) {
        if (workFlowApplyListRsp.isSuccess()) {
            for (int i = homeItems.size() - 1; i >= 0; i--) {
                if (homeItems.get(i).getId().equals("2")) {
                    homeItems.remove(i);
                }
            }
            // With a total of 0 the old items are still removed, leaving no OA rows.
            if (workFlowApplyListRsp.getTotalCount() > 0) {
                if (workFlowApplyListRsp.getListData() != null && workFlowApplyListRsp.getListData().size() > 0) {
                    for (int i = 0; i < workFlowApplyListRsp.getListData().size(); i++) {
                        TestBean testBean = new TestBean();
                        WorkFlowApplyListRsp.ListDataBean flowApplyBean = workFlowApplyListRsp.getListData().get(i);
                        // Content reads applicant name plus "提交的" (submitted) plus the workflow
                        // name.
                        testBean.setContent(flowApplyBean.getApplyUserName() + "提交的" + flowApplyBean.getWorkflowName());
                        testBean.setType(EnumsUtils.getIfPresent(BeanEnum.OAApplyStats.class, workFlowApplyListRsp.getListData().get(i).getApplyStatus()).or(BeanEnum.OAApplyStats.OTHER).getValue());
                        // Only a positive apply time gets a minutes-ago label; long division keeps
                        // whole minutes.
                        if (workFlowApplyListRsp.getListData().get(i).getApplyTime() > 0L) {
                            String timeString = (System.currentTimeMillis() - workFlowApplyListRsp.getListData().get(i).getApplyTime()) / (1000 * 60) + "分钟前";//计算相差分钟数
                            testBean.setDate(timeString);
                        }
                        testBean.setObject(workFlowApplyListRsp.getListData().get(i));
                        testBean.setId("2");
                        homeItems.add(testBean);
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Collections.sort(homeItems, new Comparator<TestBean>() {
                        public int compare(TestBean arg0, TestBean arg1) {
                            return arg0.getId().compareTo(arg1.getId());
                        }
                    });
                }
            }

            workOrderAdapter.setNewData(homeItems);


            examineNumText.setText(workFlowApplyListRsp.getTotalCount() + "");
        } else {
            showToast(workFlowApplyListRsp.getErrorMsg());
        }
        workOrderCard.setVisibility(ArrayUtil.isEmpty(homeItems) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showGetNewVersionDetail(NewVersionDetailBean newVersionDetailBean) {
    }

    /**
     * Quality and patrol task counts from the second reminder request; an empty string in a
     * response leaves the previous value.
     */
    public int qualityTaskCount;
    public int patrolTaskCount;

    /**
     * Asks for the task reminder counts at most once per 30 minutes (1,800,000 ms) since the
     * stored LAST_TASK_REMIND_TIME; e.g. a gap of 1,900,000 ms sends the requests, 1,000,000 ms
     * does not. The comparison is logged either way.
     */
    public void requestTaskRemind() {
        long lastTaskRemindTime = SharedPreferenceUtil.getLong("LAST_TASK_REMIND_TIME");
        if (System.currentTimeMillis() - lastTaskRemindTime > 1000 * 60 * 30) {//1000 * 60 * 30 30分钟
            com.meltavel.sc.basenetworkframe.net.rx.RxService.createApi(ApiInterface.class)
                    .getBusinessWorkCount(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, SharedPreferenceHelper.getCompanyid(), SharedPreferenceHelper.getCompanyType())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BusinessWorkCountRsp>() {
                        @Override
                        public void call(BusinessWorkCountRsp businessWorkCountRsp) {
                            if (businessWorkCountRsp.isSuccess() && businessWorkCountRsp.getData() != null) {
                                BusinessWorkCountRsp.DataBean data = businessWorkCountRsp.getData();
                                // Work order counts are stored in fields before the second
                                // request, so the dialog sees this round's numbers.
                                dispatchCount = data.getDispatchCount();
                                dealCount = data.getDealCount();
                                returnVisitCount = data.getReturnVisitCount();
                                Map<String, Object> params = new HashMap<>();
                                params.put("companyType", SharedPreferenceHelper.getCompanyType());
                                params.put("companyId", SharedPreferenceHelper.getCompanyid());
                                // The second request runs only after the first succeeds with data;
                                // errors in either stage are swallowed and no dialog appears.
                                com.meltavel.sc.basenetworkframe.net.rx.RxService.createApi(ApiInterface.class)
                                        .getQualityTaskCount(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, params)
                                        .subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<QualityTaskCountRsp>() {
                                            @Override
                                            public void call(QualityTaskCountRsp qualityTaskCountRsp) {
                                                // The dialog is attempted on success and on a failed
                                                // status alike; a successful response is expected to
                                                // carry data.
                                                if (qualityTaskCountRsp.isSuccess()) {
                                                    String patrolTaskNum = qualityTaskCountRsp.getData().getPatrolTaskNum();
                                                    String qualityTaskNum = qualityTaskCountRsp.getData().getQualityTaskNum();
                                                    // Integer.parseInt throws on a non-numeric count.
                                                    if (!TextUtils.isEmpty(patrolTaskNum)) {
                                                        patrolTaskCount = Integer.parseInt(patrolTaskNum);
                                                    }
                                                    if (!TextUtils.isEmpty(qualityTaskNum)) {
                                                        qualityTaskCount = Integer.parseInt(qualityTaskNum);
                                                    }
                                                    showTaskRemindDialog();
                                                } else {
                                                    showTaskRemindDialog();
                                                }
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                            }
                                        });
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
        LogUtils.log("current：" + System.currentTimeMillis() + "--lastTaskRemindTime：" + lastTaskRemindTime + "相差：" + (System.currentTimeMillis() - lastTaskRemindTime));
    }

    public int dispatchCount;
    public int dealCount;
    public int returnVisitCount;
    public TaskRemindDialog taskRemindDialog;

    //任务提醒
    public void showTaskRemindDialog() {
        if (hasAnyTask(dispatchCount, dealCount, returnVisitCount, patrolTaskCount, qualityTaskCount)) {
            if (taskRemindDialog == null) {
                // The dialog takes quality before patrol, the reverse of hasAnyTask's parameters;
                // keep each order when editing either call.
                taskRemindDialog = new TaskRemindDialog(getActivity(), dispatchCount, dealCount, returnVisitCount, qualityTaskCount, patrolTaskCount);
                taskRemindDialog.creataDialog();

            } else if (!taskRemindDialog.getDialogIsShowing()) {
                taskRemindDialog.reSetData(getActivity(), dispatchCount, dealCount, returnVisitCount, qualityTaskCount, patrolTaskCount);
                taskRemindDialog.creataDialog();
            }
        }
        LogUtils.log("工作提醒！！！");
    }

    /**
     * True as soon as any count is above zero; all zeros or negatives give false, e.g. (0, 0, 0,
     * 0, 2) is true.
     */
    public boolean hasAnyTask(int dispatchCount, int dealCount, int returnVisitCount, int patrolTaskCount, int qualityTaskCount) {
        if (dispatchCount > 0) {
            return true;
        }
        if (dealCount > 0) {
            return true;
        }
        if (returnVisitCount > 0) {
            return true;
        }
        if (patrolTaskCount > 0) {
            return true;
        }
        if (qualityTaskCount > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void showGetOrderNotice(WorkOrderNoticeRsp workOrderNoticeRsp) {
        if (workOrderNoticeRsp.isSuccess() && !ArrayUtil.isEmpty(workOrderNoticeRsp.getData())) {
            noticeList.clear();
            noticeList = workOrderNoticeRsp.getData();
            if (!ArrayUtil.isEmpty(noticeList)) {
                noticeCount = noticeList.size();
                if (noticeCount > 0) {
                    showNoticeDialog(noticeCount, 1);
                }
            }
        }
    }

    @Override
    public void showGetDynamicUnreadCount(ProjectInspctionCircleUnreadCountRep projectInspectionCircleUnreadCountRep) {
        if (projectInspectionCircleUnreadCountRep.isSuccess()) {
            if (ArrayUtil.isEmpty(projectInspectionCircleUnreadCountRep.getData())) {
                for (MineBean.GroupAppsBean groupAppsBean : localApps) {
                    if (groupAppsBean.getName().equals(workCircleName)) {
                        groupAppsBean.setCount(0);
                        break;
                    }
                }
            } else {
                for (MineBean.GroupAppsBean groupAppsBean : localApps) {
                    if (groupAppsBean.getName().equals(workCircleName)) {
                        groupAppsBean.setCount(projectInspectionCircleUnreadCountRep.getData().size());
                        break;
                    }
                }
            }
            // Redraws the grid once after either branch so the badge follows the new count.
            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(projectInspectionCircleUnreadCountRep.getErrorMsg());
        }
    }

    //区域变更，更新权限列表值
    public void updateAreaCompanies(MineRsp mineBean, int id) {
        // The local variable shadows the field; the copy below uses the response list, while the
        // app lookup uses this.companies.
        List<MineBean.CompaniesBean> companies = mineBean.getData().getCompanies();
        if (id != -1 && !ArrayUtil.isEmpty(mineBean.getData().getCompanies())) {
            areaCompanies.clear();
            if (TextUtils.isEmpty(SharedPreferenceHelper.getCompanyType())) {
                for (int i = 0; i < companies.size(); i++) {
                    areaCompanies.add(mineBean.getData().getCompanies().get(i));
                }
            } else {
                for (int i = 0; i < companies.size(); i++) {
                    areaCompanies.add(companies.get(i));
                }
            }

            areaApps.clear();
            // Reads the apps of the area at position id in the field list, which showGetMine
            // assigned from the same response.
            List<MineBean.GroupAppsBean> currentIdApps = this.companies.get(id).getAppMenus();
            areaApps.clear();
            if (!ArrayUtil.isEmpty(currentIdApps)) {
                ArrayList<MineBean.GroupAppsBean> reportApps = new ArrayList<>();
                boolean hasTargetGroupApp = false;//是否是目标应用模块
                for (int j = 0; j < currentIdApps.size(); j++) {
                    // Same filtering as the area-change event: the data-board app is left out of
                    // areaApps but kept in reportApps.
                    if (!HomeRouterManager.CUSTOM_PRO_APP_DATA_BOARD.equals(currentIdApps.get(j).getUrl())) {//排除目标标识的应用
                        areaApps.add(currentIdApps.get(j));
                    } else {
                        if (!hasTargetGroupApp) {
                            hasTargetGroupApp = true;
                        }
                    }
                    reportApps.add(currentIdApps.get(j));
                }
                Map<String, Object> map = new HashMap<>();
                for (int j = 0; j < areaApps.size(); j++) {
                    map.put(areaApps.get(j).getKey(), areaApps.get(j).getElementKeys());
                }
                // Null element keys are written out through WriteMapNullValue, so every remaining
                // app key appears in the stored permission string.
                String s = JSON.toJSONString(map, SerializerFeature.WriteMapNullValue);//区域应用权限
                SharedPreferenceHelper.setPermissionString(s);
                SharedPreferenceHelper.setGroupPermissionString(s);
                SharedPreferenceHelper.setAreaApps(JSON.toJSONString(reportApps));
                String groupId = "";
                if (this.companies.get(id).getBigdataGroupId() != null)
                    groupId = this.companies.get(id).getBigdataGroupId();
                SharedPreferenceHelper.setBigDataGroupId(groupId);
            }
            // Refreshes the project grid even when the area has no apps, clearing the old groups.
            refreshGroupList();
        } else {
            areaApps.clear();
            refreshGroupList();
            SharedPreferenceHelper.setPermissionString("");
            SharedPreferenceHelper.setGroupPermissionString("");
            SharedPreferenceHelper.setAreaApps("");
            SharedPreferenceHelper.setBigDataGroupId("");
        }
    }

    //刷新智社区分组应用列表
    public final void refreshGroupList() {
        // All apps except the intelligent-labor app go into a single "基础服务" group. Apps without a
        // description get that text. The labor app instead shows its icon in intelligentLaborIcon.
        intelligentLaborIcon.setVisibility(View.GONE);
        ArrayList<MineBean> mineBeans = new ArrayList<>();
        for (MineBean.GroupAppsBean mGroupAppsBean : areaApps) {
            // Each app url must be non-null, since equals is called on it.
            if (mGroupAppsBean.getUrl().equals(HomeRouterManager.HOME_MENU_INTELLIGENT_LABOR)) {//单独处理智能人力应用
                intelligentLaborIcon.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(mGroupAppsBean.getIcon()).into(intelligentLaborIcon);
            } else {
                if (TextUtils.isEmpty(mGroupAppsBean.getDescribe())) {
                    // Changes the shared bean itself, so the default description stays on it for
                    // later readers.
                    mGroupAppsBean.setDescribe("基础服务");
                }
                // The first non-labor app creates the single group at index 0; every later app is
                // appended to it.
                if (ArrayUtil.isEmpty(mineBeans)) {
                    MineBean mineBean = new MineBean();
                    mineBean.setType("基础服务");
                    ArrayList<MineBean.GroupAppsBean> mAreaApps2List = new ArrayList<>();
                    mAreaApps2List.add(mGroupAppsBean);
                    mineBean.setAreaApps(mAreaApps2List);
                    mineBeans.add(mineBean);
                } else {
                    mineBeans.get(0).getAreaApps().add(mGroupAppsBean);
                }
            }
        }
        // An empty areaApps, or one holding only the labor app, leaves the grid with no groups.
        projectGroupAdapter.setNewData(mineBeans);
    }

    //刷新区域页面
    public void refreshAreaView() {
        // Sets the global IS_PROJECT_MODEL flag that the API calls in this fragment pass along.
        BaseConstant.IS_PROJECT_MODEL = false;
        // Both types hide homeDataLayout; only the graph icon differs between community and other
        // areas.
        if (SharedPreferenceHelper.getCompanyType().equals(BeanEnum.CompanyType.COMMUNITY.getCompanyType())) {
            graphSheetIcon.setImageResource(R.drawable.grapsheet_check);
            homeDataLayout.setVisibility(View.GONE);
        } else {
            graphSheetIcon.setImageResource(R.drawable.grapsheet_uncheck);
            homeDataLayout.setVisibility(View.GONE);
        }
        groupClientCard.setVisibility(View.GONE);
        allClientCard.setVisibility(View.VISIBLE);
        if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_WORK_TASK_ORDER) && //没有工单
                !AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT) && //没有项目巡检
                !AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_SYSTEM_OA)) {
            workOrderCard.setVisibility(View.GONE);
        } else {
            workOrderCard.setVisibility(View.VISIBLE);
            if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_WORK_TASK_ORDER)) {
                workOrderHeader.setVisibility(View.VISIBLE);
            } else {
                workOrderHeader.setVisibility(View.GONE);
            }

            if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT)) {
                inspectTaskCard.setVisibility(View.VISIBLE);
            } else {
                inspectTaskCard.setVisibility(View.GONE);
            }
            if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_SYSTEM_OA)) {
                examineLayout.setVisibility(View.VISIBLE);
            } else {
                examineLayout.setVisibility(View.GONE);
            }
            if (AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_WORK_TASK)) {
                taskLayout.setVisibility(View.VISIBLE);
            } else {
                // Without the work task permission its items ("3") are removed; other sources keep
                // theirs here, unlike in refreshWorkCards.
                for (int i = homeItems.size() - 1; i >= 0; i--) {
                    if (homeItems.get(i).getId().equals("3")) {
                        homeItems.remove(i);
                    }
                }
                taskLayout.setVisibility(View.GONE);
            }
        }
        // Resets the common entries to the three-entry variant on every area refresh.
        addLocalApp(false);
        BaseConstant.setCurrentApp();
    }

    //无区域或无应用时的空页面处理
    public final void updateEmptyState(List<MineBean.CompaniesBean> companyList, List<MineBean.GroupAppsBean> appList) {
        // No companies and no group apps shows the empty page. With an empty app list, the app
        // card is hidden. The stored full name then shows in place of the icon when there is one.
        // A null app list counts as non-empty and refreshes the area view.
        if (ArrayUtil.isEmpty(companyList) && !hasGroupApps()) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            if (appList != null && appList.size() <= 0) {
                allClientCard.setVisibility(View.GONE);
                if (TextUtils.isEmpty(SharedPreferenceHelper.getTempFullName())) {
                    noDataIcon.setVisibility(View.VISIBLE);
                    noDataTitleText.setVisibility(View.GONE);
                } else {
                    noDataIcon.setVisibility(View.GONE);
                    noDataTitleText.setVisibility(View.VISIBLE);
                    noDataTitleText.setText(SharedPreferenceHelper.getTempFullName());
                }
            } else {
                // A non-empty or null app list redraws the area view, which also resets the common
                // entries.
                refreshAreaView();
            }
        }
    }

    /**
     * Applies an area: persists name, id and type, then refreshes the view and runs the change
     * handler. The type must be stored before refreshAreaView, which reads it.
     */
    public void selectArea(MineBean.CompaniesBean companiesBean) {
        titleText.setText(companiesBean.getCompanyName());
        SharedPreferenceHelper.setAreaName(companiesBean.getCompanyName());
        postAreaToken(companiesBean.getObjectId() + "");
        SharedPreferenceHelper.setCompanyid(companiesBean.getObjectId());
        SharedPreferenceHelper.setCompanyType(companiesBean.getType());
        refreshAreaView();
        changeAreaHandler();
    }

    /**
     * Has an empty body, so selectArea's call to it sends nothing.
     */
    public void postAreaToken(String objectId) {
    }

    @Override
    public void showGetSettingBaseSetting(SettingBaseSettingRsp settingBaseSettingRsp) {
        if (settingBaseSettingRsp.isSuccess()) {
            if (settingBaseSettingRsp.getData() != null) {
                homeActivity.setBillSourceType(settingBaseSettingRsp.getData().getBillSourceType());
            } else {
                homeActivity.setBillSourceType("");
            }
        } else {
            homeActivity.setBillSourceType("");
            showToast(settingBaseSettingRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetOrderNoticeAck(BaseCommonStringBean baseCommonStringBean) {

    }

    @Override
    public void showPostAppData(AppHomeDataRsp appHomeDataRsp) {
        if (appHomeDataRsp.isSuccess()) {
            if (appHomeDataRsp.getData().getData() != null && appHomeDataRsp.getData().getData().size() > 0) {
                if (appHomeDataRsp.getData().getData().get(0) != null && appHomeDataRsp.getData().getData().get(0).size() > 0) {
                    List<AppHomeDataRsp.DataBeanX.DataBean> appDataList = appHomeDataRsp.getData().getData().get(0);
                    for (int i = 0; i < appDataList.size(); i++) {
                        if (appDataList.get(i).getKey().equals("floorNum")) {
                            floorNumText.setText(appDataList.get(i).getValue());
                        } else if (appDataList.get(i).getKey().equals("houseNum")) {
                            houseNumText.setText(appDataList.get(i).getValue());
                        } else if (appDataList.get(i).getKey().equals("userNum")) {
                            userNumText.setText(appDataList.get(i).getValue());
                        }
                    }

                    // Only non-empty texts are copied into the cached bean, so a key the server
                    // omitted is left unset.
                    AppHomeDataLocalBean appHomeDataLocalBean = new AppHomeDataLocalBean();
                    if (!TextUtils.isEmpty(floorNumText.getText().toString())) {
                        appHomeDataLocalBean.setFloorNum(floorNumText.getText().toString());
                    }
                    if (!TextUtils.isEmpty(userNumText.getText().toString())) {
                        appHomeDataLocalBean.setUserNum(userNumText.getText().toString());
                    }
                    if (!TextUtils.isEmpty(houseNumText.getText().toString())) {
                        appHomeDataLocalBean.setHouseNum(houseNumText.getText().toString());
                    }
                    SharedPreferenceHelper.setAreaAppData(JSON.toJSONString(appHomeDataLocalBean));
                } else {
                    // A successful response with an empty first list shows 0 for all three.
                    floorNumText.setText("0");
                    houseNumText.setText("0");
                    userNumText.setText("0");
                }

            }
        } else {
            // A failed response shows "-" for all three; a null outer list changes nothing.
            floorNumText.setText("-");
            houseNumText.setText("-");
            userNumText.setText("-");
        }
    }

    @Override
    public void showPostLocationInfo(BaseCommonBean baseCommonBean) {

    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException exception) {

    }

    @Override
    public void showPostAreaToken(AreaOauthRsp areaOauthRsp) {

        // Both tokens present reloads the profile and reruns the area change.
        if (areaOauthRsp.getAccess_token() != null && areaOauthRsp.getRefresh_token() != null) {
            loadMine();
            changeAreaHandler();
        }
    }

    @Override
    public void showGetChargeIsHevol(BaseCommonStringBean baseCommonStringBean) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so the next onResume refreshes the work cards after the user returns.
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!NetUtils.isConnected(getActivity())) {
            String areaApps1 = SharedPreferenceHelper.getAreaApps();
            if (!TextUtils.isEmpty(areaApps1)) {
                // The cached list is what the area change stored as reportApps, so the data-board
                // app is filtered out again here.
                List<MineBean.GroupAppsBean> groupAppsBeans = JSON.parseArray(areaApps1, MineBean.GroupAppsBean.class);
                if (Lists.notEmpty(groupAppsBeans)) {
                    areaApps.clear();
                    boolean hasTargetGroupApp = false;
                    for (MineBean.GroupAppsBean groupAppsBean : groupAppsBeans) {
                        if (!HomeRouterManager.CUSTOM_PRO_APP_DATA_BOARD.equals(groupAppsBean.getUrl())) {//排除目标标识的应用
                            areaApps.add(groupAppsBean);
                        } else {
                            if (!hasTargetGroupApp) {
                                hasTargetGroupApp = true;
                            }
                        }
                    }
                }
                // Runs even when the parsed list was empty, redrawing from the areaApps already
                // held.
                refreshGroupList();
            }
            String areaAppData = SharedPreferenceHelper.getAreaApData();
            if (!TextUtils.isEmpty(areaAppData)) {
                // Reads the statistics cached by showPostAppData; a null parse result leaves the
                // texts unchanged.
                AppHomeDataLocalBean appHomeDataLocalBean = JSON.parseObject(areaAppData, AppHomeDataLocalBean.class);
                if (appHomeDataLocalBean != null) {
                    floorNumText.setText(appHomeDataLocalBean.getFloorNum());
                    houseNumText.setText(appHomeDataLocalBean.getHouseNum());
                    userNumText.setText(appHomeDataLocalBean.getUserNum());
                }
            }
        }
        refreshByType(taskType);
        refreshByType(overtimeType);

        // resumed is true only on the first resume after initUI, where the profile load already
        // triggers the card refresh.
        if (!resumed) {
            refreshWorkCards();//项目/社区类型变更
        }
    }

    /**
     * Runs one reminder by type, skipped entirely in group-edition mode, and always queries the
     * unread count, so onResume's two calls query it twice.
     */
    public void refreshByType(String type) {
        if (!titleText.getText().toString().equals(groupEditionName)) {
            if (type.equals(taskType)) {
                requestTaskRemind();
            } else if (type.equals(overtimeType)) {
                // A notice fetch starts only when no sequence is running.
                if (noticeCount == 0) {
                    mPresenter.getOrderNotice();
                }
            }
        }
        Map<String, Object> raParams = new HashMap<>();
        raParams.put("userCompanyType", SharedPreferenceHelper.getCompanyType());
        raParams.put("companyId", SharedPreferenceHelper.getCompanyid());
        mPresenter.getDynamicUnreadCount(raParams); //查询未读
    }

    /**
     * Binds a patrol task row: name, area name, dates, plan cycle label and task status label.
     */
    public class InspectTaskAdapter extends BaseQuickAdapter<PatrolTaskListRsp.ItemsBean, BaseViewHolder> {
        public InspectTaskAdapter() {
            super(R.layout.home_inspecttask_item_homepage);
        }

        @Override
        public void convert(BaseViewHolder helper, PatrolTaskListRsp.ItemsBean item) {
            LinearLayout llInspectionTitleTips = helper.getView(R.id.ll_inspection_title_tips);
            TextView tvInspectionPlanCycle = helper.getView(R.id.tvInspectionPlanCycle);
            LinearLayout llInspectionTaskStatus = helper.getView(R.id.llInspectionTaskStatus);
            TextView tvInspectionTipsIcon = helper.getView(R.id.tv_inspection_tips_icon);
            TextView tvInspectionTaskStatus = helper.getView(R.id.tvInspectionTaskStatus);
            TextView tvInspectionTitle = helper.getView(R.id.tvInspectionTitle);
            TextView tvInspectionTime = helper.getView(R.id.tvInspectionTime);
            TextView tvInspectionAddress = helper.getView(R.id.tvInspectionAddress);
            tvInspectionTipsIcon.setTypeface(iconfont);

            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvInspectionTitle, item.getName());//名称
            tvInspectionAddress.setText(SharedPreferenceHelper.getAreaName());
            tvInspectionTime.setText("开始时间：" + (TextUtils.isEmpty(item.getStartTime()) ? "" : MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(item.getStartTime())), "yyyy-MM-dd")));
            tvInspectionTime.setText("结束时间：" + (TextUtils.isEmpty(item.getEndTime()) ? "" : MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(item.getEndTime())), "yyyy-MM-dd")));

            // Known plan cycles show a label; any other value hides the tip with INVISIBLE,
            // keeping its space.
            if ("NONE".equals(item.getPlanCycle())) {
                llInspectionTitleTips.setVisibility(View.VISIBLE);
                tvInspectionPlanCycle.setText("不重复");
            } else if ("DAY".equals(item.getPlanCycle())) {
                llInspectionTitleTips.setVisibility(View.VISIBLE);
                tvInspectionPlanCycle.setText("每日");
            } else if ("WEEK".equals(item.getPlanCycle())) {
                llInspectionTitleTips.setVisibility(View.VISIBLE);
                tvInspectionPlanCycle.setText("每周");
            } else if ("HALFMONTH".equals(item.getPlanCycle())) {
                llInspectionTitleTips.setVisibility(View.VISIBLE);
                tvInspectionPlanCycle.setText("每半月");
            } else if ("MONTH".equals(item.getPlanCycle())) {
                llInspectionTitleTips.setVisibility(View.VISIBLE);
                tvInspectionPlanCycle.setText("每月");
            } else if ("SEASON".equals(item.getPlanCycle())) {
                llInspectionTitleTips.setVisibility(View.VISIBLE);
                tvInspectionPlanCycle.setText("每季度");
            } else if ("YEAR".equals(item.getPlanCycle())) {
                llInspectionTitleTips.setVisibility(View.VISIBLE);
                tvInspectionPlanCycle.setText("每年");
            } else {
                llInspectionTitleTips.setVisibility(View.INVISIBLE);
            }

            // Unlisted statuses leave the status text unchanged.
            if (item.getTaskStatus() != null) {
                if (item.getTaskStatus().equals(BeanEnum.TaskStatusEnum.PATROLLING.toString())) {
                    tvInspectionTaskStatus.setText("巡检中");
                } else if (item.getTaskStatus().equals(BeanEnum.TaskStatusEnum.EXPIRED.toString())) {
                    tvInspectionTaskStatus.setText("已过期");
                } else if (item.getTaskStatus().equals(BeanEnum.TaskStatusEnum.DELETED.toString())) {
                    tvInspectionTaskStatus.setText("已删除");
                } else if (item.getTaskStatus().equals(BeanEnum.TaskStatusEnum.COMPLETED.toString())) {
                    tvInspectionTaskStatus.setText("已完成");
                } else if (item.getTaskStatus().equals(BeanEnum.TaskStatusEnum.NOT_PATROL.toString())) {
                    tvInspectionTaskStatus.setText("待巡检");
                } else if (item.getTaskStatus().equals(BeanEnum.TaskStatusEnum.WAITING.toString())) {
                    tvInspectionTaskStatus.setText("待认领");
                }
            }
        }
    }

    /**
     * Binds one to-do row; the TestBean id selects the background color and isSelect shows the
     * overdue label, which the government and work task handlers set.
     */
    public class WorkOrderAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
        public WorkOrderAdapter() {
            super(R.layout.home_workorder_item_homepage);
        }

        @Override
        public void convert(BaseViewHolder helper, TestBean item) {
            TextView workOrderTitle = helper.getView(R.id.tvWorkOrderTitle);
            TextView workOrderTime = helper.getView(R.id.tvWorkOrderTime);
            TextView workOrderLevel = helper.getView(R.id.tvWorkOrderLevel);
            TextView workOrderStatus = helper.getView(R.id.tvWorkOrderStatus);
            TextView tvTimesOut = helper.getView(R.id.tv_work_task_overdue);
            LinearLayout llContentView = helper.getView(R.id.ll_content_view);
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(workOrderTitle, item.getContent());//名称
            workOrderTime.setText(TextUtils.isEmpty(item.getDate()) ? "" : item.getDate());
            tvTimesOut.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
            if ("0".equals(item.getId())) {//工单处理项
                llContentView.setBackgroundResource(R.drawable.common_shape_r4_e8f0fb_bg);
            } else if ("1".equals(item.getId())) {//巡检任务项
                llContentView.setBackgroundResource(R.drawable.common_shape_r4_e8f3eb_bg);
            } else if ("2".equals(item.getId())) {//OA申请项
                llContentView.setBackgroundResource(R.drawable.common_shape_r4_fbf3e3_bg);
            } else if ("3".equals(item.getId())) {//工作任务
                llContentView.setBackgroundResource(R.drawable.common_shape_r4_feefed_bg);
            } else if ("4".equals(item.getId())) {//政企订单
                llContentView.setBackgroundResource(R.drawable.common_shape_r4_e8f0fb_bg);
            } else {
                llContentView.setBackgroundResource(R.drawable.common_shape_r4_e8f0fb_bg);
            }
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(workOrderStatus, item.getType());
        }
    }

    /**
     * Binds one common entry; the icon is chosen by comparing the name with the fragment's labels,
     * and names outside them keep whatever the layout shows.
     */
    public class CommonAdapter extends BaseQuickAdapter<MineBean.GroupAppsBean, BaseViewHolder> {
        public CommonAdapter() {
            super(R.layout.home_common_item_homepage);
        }

        @Override
        public void convert(BaseViewHolder holder, MineBean.GroupAppsBean item) {
            TextView mTvUnreadNumber = holder.getView(R.id.tv_unread_number);
            ImageView iconImage = holder.getView(R.id.iv_icon);
            TextView iconName = holder.getView(R.id.tv_name);

            if (item.getName().equals(getScanName(HomePageFragment.this))) {
                iconImage.setImageDrawable(getResources().getDrawable(R.drawable.scanqr_app));
            } else if (item.getName().equals(getQuickReportName(HomePageFragment.this))) {
                iconImage.setImageDrawable(getResources().getDrawable(R.drawable.creatorder_app));
            } else if (item.getName().equals(getOpenDoorName(HomePageFragment.this))) {
                iconImage.setImageDrawable(getResources().getDrawable(R.drawable.opendoor_app));
            } else if (item.getName().equals(getNoticeName(HomePageFragment.this))) {
                iconImage.setImageDrawable(getResources().getDrawable(R.drawable.notice_app));
            } else if (item.getName().equals(getSnapshotName(HomePageFragment.this))) {
                iconImage.setImageDrawable(getResources().getDrawable(R.drawable.snapshot_app));
            } else if (item.getName().equals(getSignInName(HomePageFragment.this))) {
                iconImage.setImageDrawable(getResources().getDrawable(R.drawable.sign_in_icon));
            } else if (item.getName().equals(getWorkCircleName(HomePageFragment.this))) {
                iconImage.setImageDrawable(getResources().getDrawable(R.drawable.circle_of_friends_icon));
            }
            iconName.setText(item.getName());
            if (item.getCount() > 0) {
                // The badge is capped at 99, so 150 shows as "99"; 0 or less hides it.
                int num = item.getCount() > 99 ? 99 : item.getCount();
                mTvUnreadNumber.setText(String.valueOf(num));
                mTvUnreadNumber.setVisibility(View.VISIBLE);
            } else {
                mTvUnreadNumber.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each group row builds its own five-column grid with a fresh ProjectAdapter holding that
     * group's apps.
     */
    public class ProjectGroupAdapter extends BaseQuickAdapter<MineBean, BaseViewHolder> {
        public ProjectGroupAdapter() {
            super(R.layout.home_all_item_group_homepage);
        }

        @Override
        public void convert(BaseViewHolder holder, MineBean mineBean) {
            RecyclerView recyclerView = holder.getView(R.id.rv_list);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
            BaseQuickAdapter adapter = new ProjectAdapter();
            recyclerView.setAdapter(adapter);
            TextView tvItemTitle = holder.getView(R.id.tv_item_title);
            adapter.setNewData(mineBean.getAreaApps());
            tvItemTitle.setText(mineBean.getType());
            // Inner clicks are passed to the outer adapter's child listener with the inner adapter
            // and position, so the fragment's listener in initListener reads the app from the
            // inner data.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //这里只是对事件转移
                    if (getOnItemChildClickListener() != null) {
                        getOnItemChildClickListener().onItemChildClick(adapter, view, position);
                    }
                }
            });

        }
    }

    /**
     * Binds a group app tile; Glide shows a white placeholder while loading and a blue rounded
     * shape on error.
     */
    public class GroupAdapter extends BaseQuickAdapter<MineBean.GroupAppsBean, BaseViewHolder> {
        public GroupAdapter() {
            super(R.layout.home_all_item_homepage);
        }

        @Override
        public void convert(BaseViewHolder holder, MineBean.GroupAppsBean item) {
            ImageView iconImage = holder.getView(R.id.iv_icon);
            TextView iconName = holder.getView(R.id.tv_name);
            Glide.with(getActivity()).load(item.getIcon()).placeholder(R.color.common_color_white).error(R.drawable.common_shape_radius20_blue_bg).into(iconImage);
            iconName.setText(item.getName());
        }
    }

    /**
     * Same binding as GroupAdapter, used inside each project group's grid.
     */
    public class ProjectAdapter extends BaseQuickAdapter<MineBean.GroupAppsBean, BaseViewHolder> {
        public ProjectAdapter() {
            super(R.layout.home_all_item_homepage);
        }

        @Override
        public void convert(BaseViewHolder holder, MineBean.GroupAppsBean item) {
            ImageView iconImage = holder.getView(R.id.iv_icon);
            TextView iconName = holder.getView(R.id.tv_name);
            Glide.with(getActivity()).load(item.getIcon()).placeholder(R.color.common_color_white).error(R.drawable.common_shape_radius20_blue_bg).into(iconImage);
            iconName.setText(item.getName());
        }
    }

    /**
     * Sets up the charge chart once: percent values, a white hole of radius 75, no legend, no
     * description, no touch or rotation, and a fallback no-data text.
     */
    public final void setupPieChart() {
        pieChart.setRenderer(new MyPieChartRenderer(pieChart, pieChart.getAnimator(), pieChart.getViewPortHandler()));
        pieChart.setTouchEnabled(false);
        pieChart.setUsePercentValues(true);
        pieChart.setRotationEnabled(false);
        pieChart.setDrawEntryLabels(true);
        pieChart.setDrawCenterText(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleColor(getResources().getColor(R.color.white));
        pieChart.setHoleRadius(75f);
        pieChart.getLegend().setEnabled(false);
        pieChart.getLegend().setDrawInside(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(0, 0, 0, 0);
        pieChart.setNoDataText("暂无数据");
        pieChart.setNoDataTextColor(getResources().getColor(R.color.common_color_99));
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.setEntryLabelColor(getResources().getColor(R.color.common_color_34));
        pieChart.setEntryLabelTextSize(11);
    }

    /**
     * Draws two slices, the rate and the remainder of 100, with the rate as center text. E.g. 82.5
     * gives slices 82.5 and 17.5; 120 clamps the remainder to 0, so percent display shows 100%
     * while the center text reads "120.0".
     */
    public final void setChargeRate(float rate) {
        List<PieEntry> entries = new ArrayList<>();
        PieEntry rateEntry = new PieEntry(rate);
        float remain = 100 - rate;
        PieEntry remaindEntry = new PieEntry(remain < 0 ? 0 : remain);
        entries.add(rateEntry);
        entries.add(remaindEntry);
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(new int[]{getResources().getColor(R.color.common_color_1EA2FF),
                getResources().getColor(R.color.common_color_gray_E3E8F1)});
        PieData data = new PieData();
        data.setDataSet(dataSet);
        // PercentFormatter with the chart formats values as percentages, since setupPieChart
        // enabled percent values.
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setDrawValues(true);
        data.setValueTextColor(getResources().getColor(R.color.common_color_34));
        pieChart.setData(data);
        pieChart.setCenterText(buildChargeRateText(String.valueOf(rate)));
        // Clears any highlight before the 800 ms Y animation redraws the new data.
        pieChart.highlightValue(null);
        pieChart.animateY(800, Easing.EaseInOutQuad);
        pieChart.invalidate();
    }

    /**
     * Builds the two-line center text. The number plus "%" span gets 16 dp, bold and dark; the
     * rest gets 11 dp and grey. E.g. "82.5" covers positions 0 to 5 ("82.5%"), then the newline
     * and label run to length 12.
     */
    public final SpannableStringBuilder buildChargeRateText(String numPart) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(numPart);
        ssb.append("%\n物业费收费率");

        ssb.setSpan(new AbsoluteSizeSpan(Utildp.dip2px(getActivity(), 16)), 0, numPart.length() + 1, 0);
        ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, numPart.length() + 1, 0);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color_33)), 0, numPart.length() + 1, 0);

        ssb.setSpan(new AbsoluteSizeSpan(Utildp.dip2px(getActivity(), 11)), numPart.length() + 1, ssb.length(), 0);
        ssb.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 4, ssb.length(), 0);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color_99)), numPart.length() + 1, ssb.length(), 0);
        return ssb;
    }

    /**
     * Two fixed decimals with no grouping, e.g. 1234.5 becomes "1234.50".
     */
    public DecimalFormat moneyFormat = new DecimalFormat("0.00");

    @Override
    public void showGetDataBoardChargeIndex(BigDataBoardRateOfChargeIndexBean bean) {
        if (bean.isSuccess()) {
            if (bean.getData() == null) {
                topChartView.setVisibility(View.GONE);
            } else {
                topChartView.setVisibility(View.VISIBLE);
                setChargeRate((float) bean.getData().getYearChargeRate());
                receivableText.setText("¥ " + moneyFormat.format(bean.getData().getYearReceivableAmount()));
                receivedText.setText("¥ " + moneyFormat.format(bean.getData().getYearActualIncomeAmount()));
                derateText.setText("¥ " + moneyFormat.format(bean.getData().getYearDecreaseAmount()));
                arrearageText.setText("¥ " + moneyFormat.format(bean.getData().getYearOwedAmount()));
            }
        } else {
            topChartView.setVisibility(View.GONE);
        }
    }

    //以下是政企订单相关逻辑
    @Override
    public void showGetGovOrderList(WorkOrderGovernmentListBean workOrderGovernmentListBean) {
        if (workOrderGovernmentListBean.isSuccess()) {
            for (int i = homeItems.size() - 1; i >= 0; i--) {
                if (homeItems.get(i).getId().equals("4"))
                    homeItems.remove(i);
            }
            // Stored before the list check, so the click routing in onClick sees the new total
            // even when it is 0.
            govOrderCount = workOrderGovernmentListBean.getData().getOrderListRowVoPageResponse().getTotalCount();
            if (workOrderGovernmentListBean.getData().getOrderListRowVoPageResponse().getTotalCount() > 0) {
                if (!ArrayUtil.isEmpty(workOrderGovernmentListBean.getData().getOrderListRowVoPageResponse().getListData())) {
                    for (int i = 0; i < workOrderGovernmentListBean.getData().getOrderListRowVoPageResponse().getListData().size(); i++) {
                        TestBean testBean = new TestBean();
                        // The local variable shadows the orderListData field; the field is not
                        // touched here.
                        WorkOrderGovernmentListBean.DataBean.OrderListRowVoPageResponseBean.ListDataBean orderListData = workOrderGovernmentListBean.getData().getOrderListRowVoPageResponse().getListData().get(i);
                        testBean.setContent(orderListData.getTitle());
                        // Status codes 0 to 5 map to labels in order; any other code shows "其他"
                        // (other).
                        if (orderListData.getOrderStatus() == 0) {
                            testBean.setType("待派单");
                        } else if (orderListData.getOrderStatus() == 1) {
                            testBean.setType("待接单");
                        } else if (orderListData.getOrderStatus() == 2) {
                            testBean.setType("处理中");
                        } else if (orderListData.getOrderStatus() == 3) {
                            testBean.setType("已关闭");
                        } else if (orderListData.getOrderStatus() == 4) {
                            testBean.setType("已办结");
                        } else if (orderListData.getOrderStatus() == 5) {
                            testBean.setType("已回访");
                        } else {
                            testBean.setType("其他");
                        }
                        // A timeout flag of 0 shows the remaining deadline text; any other value
                        // marks the row overdue with zero days left.
                        if (orderListData.getIsDeadLineTimeOut() == 0) {
                            testBean.setDate("剩余" + orderListData.getDeadlineTime());
                        } else {
                            testBean.setSelect(true);
                            testBean.setDate("剩余0天");
                        }
                        testBean.setObject(orderListData);
                        testBean.setId("4");
                        homeItems.add(testBean);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Collections.sort(homeItems, new Comparator<TestBean>() {
                        public int compare(TestBean arg0, TestBean arg1) {
                            return arg0.getId().compareTo(arg1.getId());
                        }
                    });
                }
            }


            workOrderAdapter.setNewData(homeItems);
            // Mirrors the task handler: the second of the two answers writes this total plus
            // taskOrderCount, the first writes only its own.
            if (workOrderLoadState == 1) {
                workOrderLoadState = 2;
                if (TextUtils.isEmpty(workOrderNumText.getText())) {
                    workOrderNumText.setText(workOrderGovernmentListBean.getData().getOrderListRowVoPageResponse().getTotalCount() + "");
                } else {
                    workOrderNumText.setText(String.valueOf(workOrderGovernmentListBean.getData().getOrderListRowVoPageResponse().getTotalCount() + taskOrderCount));
                }
            } else if (workOrderLoadState == 0) {
                workOrderLoadState = 1;
                workOrderNumText.setText(workOrderGovernmentListBean.getData().getOrderListRowVoPageResponse().getTotalCount() + "");
            }
        } else {
            showToast(workOrderGovernmentListBean.getErrorMsg());
        }
        workOrderCard.setVisibility(ArrayUtil.isEmpty(homeItems) ? View.GONE : View.VISIBLE);
    }

    public void getAuthDeviceList() {
        // Fetches the Bluetooth devices authorized for the current company and stores them as Gson
        // JSON through SmartSdkSpHelper; failures are ignored and the stored list stays as it was.
        com.meltavel.sc.basenetworkframe.net.rx.RxService.createApi(ApiInterface.class)
                .getBluetoothList(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, SharedPreferenceHelper.getCompanyid())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BluetoothListRsp>() {
                    @Override
                    public void call(BluetoothListRsp bluetoothListRsp) {
                        if (bluetoothListRsp.isSuccess()) {
                            SmartSdkSpHelper.saveAuthDeviceList(new Gson().toJson(bluetoothListRsp.getData()));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    public void showGetPatrolTodoTasksList(PatrolTaskListRsp patrolTaskListRsp) {
        if (patrolTaskListRsp.isSuccess()) {
            patrolTaskList.clear();
            for (int i = homeItems.size() - 1; i >= 0; i--) {
                if (homeItems.get(i).getId().equals("1")) {
                    homeItems.remove(i);
                }
            }
            if (patrolTaskListRsp.getListData() != null && patrolTaskListRsp.getListData().size() > 0) {
                for (int i = 0; i < patrolTaskListRsp.getListData().size(); i++) {
                    patrolTaskList.add(patrolTaskListRsp.getListData().get(i));

                    TestBean testBean = new TestBean();
                    testBean.setContent(patrolTaskListRsp.getListData().get(i).getName());
                    testBean.setType(EnumsUtils.getIfPresent(BeanEnum.TaskStatusEnum.class, patrolTaskListRsp.getListData().get(i).getTaskStatus()).or(BeanEnum.TaskStatusEnum.OTHER).getValue());
                    if (!TextUtils.isEmpty(patrolTaskListRsp.getListData().get(i).getEndTime())) {
                        // endTime is epoch milliseconds as a string; MyDateUtils.getTimeAfterToNow
                        // gives the remaining-time text after "剩余" (remaining).
                        String timeString = "剩余" + MyDateUtils.getTimeAfterToNow(Long.parseLong(patrolTaskListRsp.getListData().get(i).getEndTime()));
                        testBean.setDate(timeString);
                    }
                    testBean.setObject(patrolTaskListRsp.getListData().get(i));
                    testBean.setId("1");
                    homeItems.add(testBean);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Collections.sort(homeItems, new Comparator<TestBean>() {
                    public int compare(TestBean arg0, TestBean arg1) {
                        return arg0.getId().compareTo(arg1.getId());
                    }
                });
            }
            workOrderAdapter.setNewData(homeItems);
            // Shows the response's total pending count, not the number of rows listed.
            inspectTaskNumText.setText(patrolTaskListRsp.getTotalCount() + "");// 总待处理数
        }
        workOrderCard.setVisibility(ArrayUtil.isEmpty(homeItems) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showGetWorkTaskListToDo(WorkTaskListRsp workTaskListRsp) {
        if (workTaskListRsp.isSuccess()) {
            for (int i = homeItems.size() - 1; i >= 0; i--) {
                if (homeItems.get(i).getId().equals("3")) {
                    homeItems.remove(i);
                }
            }
            int total = workTaskListRsp.getTotalCount();
            if (total > 0) {
                if (!ArrayUtil.isEmpty(workTaskListRsp.getListData())) {//防止报错
                    for (int i = 0; i < workTaskListRsp.getListData().size(); i++) {
                        TestBean testBean = new TestBean();
                        testBean.setContent(workTaskListRsp.getListData().get(i).getWorkContent());
                        // The category label falls back to SYNTHESIZE and uses getType, unlike the
                        // other sources, which use getValue.
                        testBean.setType(EnumsUtils.getIfPresent(BeanEnum.InspectionCategoryType.class, workTaskListRsp.getListData().get(i).getCategory()).or(BeanEnum.InspectionCategoryType.SYNTHESIZE).getType());
                        if (workTaskListRsp.getListData().get(i).getEndTime() > 0L) {
                            long startTime = workTaskListRsp.getListData().get(i).getEndTime() - System.currentTimeMillis();
                            if (startTime > 0) {
                                // Days are rounded up: 1.2 days left (103,680,000 ms) gives
                                // ceil(1.2) = 2 and "剩余2天" (2 days remaining).
                                testBean.setDate("剩余" + (int) Math.ceil(startTime / (1000 * 60 * 60 * 24.0)) + "天");
                            } else {
                                // A deadline now or past shows zero days and turns on the overdue
                                // label; an endTime of 0 or less gets no date at all.
                                testBean.setSelect(true);
                                testBean.setDate("剩余0天");
                            }
                        }
                        testBean.setObject(workTaskListRsp.getListData().get(i));
                        testBean.setId("3");
                        homeItems.add(testBean);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Collections.sort(homeItems, new Comparator<TestBean>() {
                        public int compare(TestBean arg0, TestBean arg1) {
                            return arg0.getId().compareTo(arg1.getId());
                        }
                    });
                }
            }
            workOrderAdapter.setNewData(homeItems);
            taskNumText.setText(workTaskListRsp.getTotalCount() + "");
        } else {
            showToast(workTaskListRsp.getErrorMsg());
        }
        workOrderCard.setVisibility(ArrayUtil.isEmpty(homeItems) ? View.GONE : View.VISIBLE);
    }

}
