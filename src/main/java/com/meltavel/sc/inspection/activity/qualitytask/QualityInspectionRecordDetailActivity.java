/*
 * Shows one inspection task record, taken either from the server or from the offline copy saved on
 * the device, and lets the user claim a pending task. initView reads the launch extras and
 * branches on isNetData. Online, it asks the presenter for the record detail, and that callback
 * fills the tag chips, inspector names, check-item list, counts and an animated score. Offline, a
 * worker thread parses the saved JSON and falls back to the online path when no saved entry
 * matches projectRecordId and category. Claiming runs a location permission request, a location
 * fix, a distance check against the task's coordinates, a confirm dialog and a receive request; on
 * success the task is downloaded, merged into the offline store and shown again from there.
 * EventBus actions about uploads reload the offline view.
 */
package com.meltavel.sc.inspection.activity.qualitytask;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.baselibrary.utils.PermissionDescribeDialog;
import com.meltavel.sc.baselibrary.utils.ThreadExecutorsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskRecordReceiveRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskrecordDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordOffLineRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionReformPeopleListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.OtherUtils;
import com.meltavel.sc.componentservice.utils.location.IGetLocationCallBack;
import com.meltavel.sc.componentservice.utils.location.LocationBean;
import com.meltavel.sc.componentservice.utils.location.LocationUitl;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.adpter.FlowTextAdapter;
import com.meltavel.sc.inspection.adpter.QualityInspectionRecordDetailListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.QualityInspectionDetailModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.QualityInspectionDetailPresenterIml;
import com.meltavel.sc.inspection.popupwindow.BottomDialog;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;
import com.meltavel.sc.inspection.utils.QualityInspectionRecordAndReformOffLineUtils;
import com.meltavel.sc.componentservice.view.FlowLayoutManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class QualityInspectionRecordDetailActivity extends MvpBaseActivity<QualityInspectionDetailPresenterIml, QualityInspectionDetailModelImpl> implements View.OnClickListener, InspectionContract.QualityInspectionDetailView {
    /**
     * toolbar
     */
    private FraToolBar toolbar;
    /**
     * 状态（待巡检）
     */
    private TextView typeNameView;
    /**
     * 任务名称
     */
    private TextView titleView;
    /**
     * 已完成数
     */
    private TextView finishedNumberView;
    /**
     * 总数
     */
    private TextView allNumberView;
    /**
     * 得分
     */
    private TextView scoreView;
    /**
     * 责任人
     */
    private TextView userNameView;
    /**
     * 巡检日期
     */
    private TextView dateView;
    /**
     * 巡检地址
     */
    private TextView addressView;
    /**
     * 认领
     */
    private TextView claimView;
    /**
     * 呼叫按钮
     */
    private ImageView callIcon;
    /**
     * 表格列表
     */
    private RecyclerView tableList;
    /**
     * 检查项列表
     */
    private RecyclerView checkList;
    /**
     * bottom
     */
    private View bottomView;

    /**
     * Score area of the header, hidden in init when inspectorType is "PROJECT" and shown for every
     * other value.
     */
    private View scoreAnimationView;
    private CardView cardView;

    /**
     * Built on the first tap of the call icon and reused on every later tap.
     */
    private BottomDialog bottomDialog;
    /**
     * flowlayout
     */
    private FlowTextAdapter flowAdapter;
    /**
     * adapter
     */
    private QualityInspectionRecordDetailListAdapter listAdapter;

    /**
     * Each entry is a username, two spaces, then a phone number. The dial action in onClick splits
     * on those two spaces and takes index 1 as the number. showGetInspectionTaskrecordDetail fills
     * the list with all inspectors; ShowRecordDetailTask replaces it with the single stored
     * inspector.
     */
    private ArrayList<String> inspectorInfos = new ArrayList<>();
    /**
     * Shows at most two decimals and drops trailing zeros, so 87.456 appears as "87.46" and 90.0
     * as "90".
     */
    private DecimalFormat scoreFormat = new DecimalFormat("###.##");
    /**
     * 数据参数
     */
    private String projectRecordId, category, tabType, taskName, areaName, frequency, inspectorType, areaId, addressName = "";
    /**
     * Read from the launch extras and only used to build the date range shown in dateView.
     */
    private long startTime, endTime;
    /**
     * True while the screen shows server data. It starts from the "isNetData" extra, turns false
     * after a successful task download, and turns true again when LoadLocalRecordTask finds no
     * matching offline entry. Item clicks and the bottom bar depend on it.
     */
    private boolean netData;
    /**
     * 离线数据
     */
    private List<QualityInspectionRecordOffLineRsp.Data> offLineDatas;
    /**
     * Set only by the online detail response. locateAndCheckArea reads its coordinates and scope,
     * so the detail must have loaded before a claim can complete.
     */
    private InspectionTaskrecordDetailRsp.Data taskDetail;
    /**
     * requestEach emits one result per requested permission (two here). The counter lets only the
     * first result start location or the settings dialog, so one tap never opens two flows.
     */
    private int permissionRequestCount = 0;
    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_record_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // init must run first because it reads the extras, including netData and tabType, that the
        // branch below depends on.
        init();
        setupLists();
        if (netData) {
            // The progress dialog is closed by showGetInspectionTaskrecordDetail or by showError.
            DialogHelper.showProgressMD(this, "请稍等...");
            loadTaskDetail();
            // Only "TO_DO" shows the bottom claim bar. "ALREADY_DONE" and "EXPIRED" set the status
            // text, and any other tab value leaves the layout's default text.
            if ("TO_DO".equals(tabType)) {
                bottomView.setVisibility(View.VISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
                if ("ALREADY_DONE".equals(tabType)) {
                    typeNameView.setText("已完成");
                } else if ("EXPIRED".equals(tabType)) {
                    typeNameView.setText("已过期");
                }
            }
        } else {
            // The offline path shows its own progress dialog inside loadOffLineRecords.
            loadOffLineRecords();
            bottomView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the views, applies the bundled DIN font to the three numeric fields, wires the click
     * listeners, then copies the launch extras into fields and fills the header.
     */
    private void init() {
        toolbar = (FraToolBar) findViewById(R.id.toolbar);
        typeNameView = (TextView) findViewById(R.id.tv_type_name);
        finishedNumberView = (TextView) findViewById(R.id.tv_finished_number);
        allNumberView = (TextView) findViewById(R.id.tv_all_number);
        scoreView = (TextView) findViewById(R.id.tv_score);
        titleView = (TextView) findViewById(R.id.title_name);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        dateView = (TextView) findViewById(R.id.tv_date);
        addressView = (TextView) findViewById(R.id.tv_address);
        claimView = (TextView) findViewById(R.id.tv_claim);
        callIcon = (ImageView) findViewById(R.id.iv_call);
        tableList = (RecyclerView) findViewById(R.id.list_table);
        checkList = (RecyclerView) findViewById(R.id.check_list);
        bottomView = (View) findViewById(R.id.cl_bottom_view);
        scoreAnimationView = (View) findViewById(R.id.cl_score_animation_view);
        cardView = (CardView) findViewById(R.id.cardview);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "iconfont/DIN-Alternate-Bold.ttf");
        finishedNumberView.setTypeface(typeFace);
        allNumberView.setTypeface(typeFace);
        scoreView.setTypeface(typeFace);


        callIcon.setOnClickListener(this);
        claimView.setOnClickListener(this);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Assumes the intent carries extras. getString returns null for a missing key, and the
        // inspectorType check below calls equals on the value, so the launcher must supply
        // "inspectorType".
        Bundle bundle = getIntent().getExtras();
        projectRecordId = bundle.getString("projectRecordId");
        netData = bundle.getBoolean("isNetData");
        category = bundle.getString("category");
        tabType = bundle.getString("tabType");
        taskName = bundle.getString("taskName");
        startTime = bundle.getLong("startTime");
        endTime = bundle.getLong("endTime");
        areaName = bundle.getString("areaName");
        frequency = bundle.getString("frequency");
        inspectorType = bundle.getString("inspectorType");
        areaId = bundle.getString("areaId");

        titleView.setText(taskName);
        // Both ends are formatted as "yyyy.MM.dd" and joined with "-", for example
        // "2020.01.01-2020.01.31" for a one-month window.
        dateView.setText(MyDateUtils.formatDateLongToString(startTime, "yyyy.MM.dd") + "-" + MyDateUtils.formatDateLongToString(endTime, "yyyy.MM.dd"));
        addressView.setText(areaName);
        if(inspectorType.equals("PROJECT")){
            scoreAnimationView.setVisibility(View.GONE);
        }else{
            scoreAnimationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports the current mode, which can change during the activity's life as described at
     * netData.
     */
    public boolean isNetData() {
        return netData;
    }

    /**
     * 配置列表
     */
    private void setupLists() {
        // The tag strip holds the category and frequency chips laid out by FlowLayoutManager, with
        // a divider decoration drawn from the given drawable resource.
        tableList.setLayoutManager(new FlowLayoutManager());
        flowAdapter = new FlowTextAdapter(this);
        tableList.setAdapter(flowAdapter);
        DividerItemDecoration lineDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        lineDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans));
        tableList.addItemDecoration(lineDecoration);

        checkList.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new QualityInspectionRecordDetailListAdapter(this);
        checkList.setAdapter(listAdapter);
        // The click meaning depends on mode and tab. Online "TO_DO" starts the claim flow, the
        // same as the claim button. Online done or expired opens the read-only item detail.
        // Offline opens the offline item editor, started for a result with request code 256.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                if (netData) {
                    if ("TO_DO".equals(tabType)) {
                        requestLocationPermission();
                    } else {
                        // The cast relies on the adapter holding DataList objects in online mode
                        // and Inspections objects in offline mode, matching what each path passes
                        // to setNewData.
                        bundle.putString("inspectionId", ((InspectionTaskrecordDetailRsp.Data.DataList) adapter.getData().get(position)).getInspectionId());
                        bundle.putString("projectRecordId", projectRecordId);
                        bundle.putString("inspectorType", inspectorType);
                        Intent intent = new Intent(QualityInspectionRecordDetailActivity.this, QualityInspectionRecordTaskItemDetailActivty.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    QualityInspectionRecordOffLineRsp.Data.Inspections inspections = (QualityInspectionRecordOffLineRsp.Data.Inspections) adapter.getData().get(position);
                    bundle.putString("projectRecordId", projectRecordId);
                    bundle.putString("category", category);
                    bundle.putString("inspectionId", inspections.getInspectionId());
                    Intent intent = new Intent(QualityInspectionRecordDetailActivity.this, QualityInspectionRecordTaskItemOffLineDetailActivty.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 256);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Only two ids are handled: the call icon opens the inspector picker, and the claim text
        // starts the location and claim flow.
        int id = view.getId();
        if (id == R.id.iv_call) {
            if (bottomDialog == null) {
                bottomDialog = new BottomDialog(QualityInspectionRecordDetailActivity.this);
                bottomDialog.setDialogData(inspectorInfos);
            }
            bottomDialog.show();
            bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                @Override
                public void viewOnClick(Object viewModel) {
                    // The dialog reports the tapped row index, which maps directly into
                    // inspectorInfos. An entry "Name  123" yields "tel:123". ACTION_DIAL opens the
                    // dialer with the number filled in rather than placing the call.
                    int position = (int) viewModel;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                            .parse("tel:" + inspectorInfos.get(position).split("  ")[1]));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
        } else if (id == R.id.tv_claim) {
            // Claiming needs a location fix inside the task's range, so it starts with the
            // permission request.
            requestLocationPermission();
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException e) {
        // Stops whichever progress dialog is open before showing the server's error text.
        DialogHelper.stopProgressMD();
        showToast(e.errorInfo.error);
    }

    @Override
    public void showGetInspectionCategoryUserInfo(QualityInspectionReformPeopleListRsp qualityInspectionReformPeopleListRsp) {

    }

    @Override
    public void showGetInspectionTaskrecordDetail(InspectionTaskrecordDetailRsp response) {
        // Fills the online view from the detail response. Category and frequency chips come first,
        // then inspector names, then the check-item list with the finished and total counts, and
        // last the score animation.
        DialogHelper.stopProgressMD();
        if (response.isSuccess()) {
            taskDetail = response.getData();

            ArrayList<TestBean> dataList = new ArrayList<>();
            TestBean testBean = new TestBean();
            // Enum.valueOf throws IllegalArgumentException if the server returns a category name
            // that is not a constant of BeanEnum.InspectionCategory. The frequency chip uses the
            // launch extra rather than the response.
            testBean.setContent(BeanEnum.InspectionCategory.valueOf(taskDetail.getCategory()).getType());
            testBean.setSelect(true);
            dataList.add(testBean);
            TestBean bean1 = new TestBean();
            bean1.setContent(BeanEnum.Frequency.valueOf(frequency).getType());
            bean1.setSelect(true);
            dataList.add(bean1);
            flowAdapter.setNewData(dataList);
            List<InspectionTaskrecordDetailRsp.Data.Inspectors> inspectors = taskDetail.getInspectors();
            if (!ArrayUtil.isEmpty(inspectors)) {
                StringBuilder sb = new StringBuilder();
                // Cleared before refilling so that a second load does not duplicate dial entries.
                inspectorInfos.clear();
                for (int i = 0; i < inspectors.size(); i++) {
                    // The last name gets no separator, so inspectors A, B and C display as "A | B
                    // | C".
                    if (i == inspectors.size() - 1) {
                        sb.append(inspectors.get(i).getUsername());
                    } else {
                        sb.append(inspectors.get(i).getUsername());
                        sb.append(" | ");
                    }
                    // The two-space separator must match the split in onClick, which reads the
                    // phone number from index 1.
                    inspectorInfos.add(inspectors.get(i).getUsername() + "  " + inspectors.get(i).getPhone());
                }
                userNameView.setText(sb.toString());
            }
            List<InspectionTaskrecordDetailRsp.Data.DataList> dataLists = taskDetail.getDataList();
            if (!ArrayUtil.isEmpty(dataLists)) {
                listAdapter.setNewData(dataLists);
                int finishedNum = 0;
                float scoreSum = 0;
                for (InspectionTaskrecordDetailRsp.Data.DataList record : dataLists) {
                    // Only positive scores are added. Item scores of 4.5, 0 and 3 give a scoreSum
                    // of 7.5.
                    if (record.getScore() > 0) {
                        scoreSum += record.getScore();
                    }
                    // An item counts as finished once it has a positive check time.
                    if (record.getCheckTime() > 0) {
                        finishedNum++;
                    }
                }
                finishedNumberView.setText(String.valueOf(finishedNum));
                allNumberView.setText("/" + dataLists.size());

                // The animation uses one tick per whole point, rounded up, and spreads the ticks
                // over about 1.5 seconds with integer division. A scoreSum of 7.5 gives 8 ticks,
                // each 1500 / 8 = 187 ms apart. A sum of 0 gives no ticks and no division, and
                // scoreView keeps its previous text.
                int sum = (int) Math.ceil(scoreSum);
                int delay = 0;
                if (sum != 0) {
                    delay = 1500 / sum;
                }
                // Runs on a background executor so the sleeps do not block the UI; each tick is
                // posted back to the UI thread.
                ThreadExecutorsUtils.getInstance().execute(new ScoreAnimationTask(QualityInspectionRecordDetailActivity.this, sum, delay, scoreSum));
            }
        } else {
            showToast(response.getErrorMsg());
        }
    }

    /**
     * Sleeps delayMillis before each tick and posts total ticks to the UI thread. It holds the
     * activity so the ticks can reach scoreView.
     */
    private class ScoreAnimationTask implements  Runnable {
        private final QualityInspectionRecordDetailActivity activity;
        private final int total , delayMillis ;
        private final float sum;

        public ScoreAnimationTask(QualityInspectionRecordDetailActivity activity, int total, int delayMillis, float sum) {
            this.activity         = activity;
            this.total            = total;
            this.delayMillis      = delayMillis;
            this.sum              = sum;
        }

        @Override
        public void run() {
            for (int i = 0; i < this.total; i++) {
                try {
                    Thread.sleep(delayMillis);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(new ScoreSweepTick(this, i));
            }
        }
    }

    /**
     * Displays a count-up: tick i shows i + 1, and the final tick shows the exact sum. For 8 ticks
     * and a sum of 7.5, the text runs 1 to 7 and then "7.5".
     */
    private class ScoreSweepTick implements Runnable {
        private final ScoreAnimationTask task;
        private final float        step;

        public ScoreSweepTick(ScoreAnimationTask task, float step) {
            this.task    = task;
            this.step = step;
        }

        @Override
        public void run() {
            // step holds the int loop index converted to float, so comparing it with total - 1
            // matches exactly on the last tick.
            if (step == task.total - 1) {
                task.activity.scoreView.setText(task.activity.scoreFormat.format(task.sum));
            } else {
                task.activity.scoreView.setText(task.activity.scoreFormat.format(step + 1));
            }
        }
    }

    /**
     * Claim result. When data is exactly "SUCCESS", the task contents are requested with the same
     * projectRecordId and category, and the progress dialog stays open.
     * showGetInspectionTaskrecordLoadTask then goes on to loadOffLineRecords, whose display task
     * closes it. Any other data just closes the dialog.
     */
    @Override
    public void showGetInspectionTaskrecordInspectionReceive(InspectionTaskRecordReceiveRsp response) {
        if (response.isSuccess()) {
            if (!TextUtils.isEmpty(response.getData()) && "SUCCESS".equals(response.getData())) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("projectRecordId", projectRecordId);
                map.put("category", category);
                mPresenter.getInspectionTaskrecordLoadTask(map);
            } else {
                DialogHelper.stopProgressMD();
            }
        } else {
            showToast(response.getErrorMsg());
            DialogHelper.stopProgressMD();
        }
    }

    @Override
    public void showGetInspectionTaskrecordLoadTask(QualityInspectionRecordOffLineRsp response) {
        if (response.isSuccess()) {
            int finishTotal = 0;
            //修改完成数目
            List<QualityInspectionRecordOffLineRsp.Data.Inspections> inspections = response.getData().getInspections();
            for (QualityInspectionRecordOffLineRsp.Data.Inspections inspection : inspections) {
                // A positive finish time means the server already holds this inspection's result,
                // so it is flagged as uploaded.
                if (inspection.getFinishTime() > 0) {
                    finishTotal++;
                    inspection.setUpLoad(true);
                }
            }

            QualityInspectionRecordOffLineRsp.Data.TaskInfo taskInfo = response.getData().getTaskInfo();
            taskInfo.setFinishTotal(finishTotal);
            // addressName is the address of the nearest in-range coordinate picked in
            // getLocationSuccess. An empty string is stored if none was set.
            taskInfo.setAddressName(addressName == null ? "" : addressName);

            //修改项目总数
            List<QualityInspectionRecordOffLineRsp.Data.Inspections> inspections1 = response.getData().getInspections();
            for (QualityInspectionRecordOffLineRsp.Data.Inspections inspection : inspections1) {
                List<QualityInspectionRecordOffLineRsp.Data.Inspections.ContentList> contentLists = inspection.getContentList();

                // itemNum is the count of items across all content lists of one inspection;
                // content lists with 3 and 2 items give 5.
                int sum = 0;
                for (QualityInspectionRecordOffLineRsp.Data.Inspections.ContentList contentList : contentLists) {
                    List<QualityInspectionRecordOffLineRsp.Data.Inspections.ContentList.ItemList> itemLists = contentList.getItemList();
                    for (QualityInspectionRecordOffLineRsp.Data.Inspections.ContentList.ItemList itemList : itemLists) {
                        sum++;
                    }
                }
                inspection.setItemNum(sum);
            }

            //保存离线数据
            String recordJson = QualityInspectionRecordAndReformOffLineUtils.getInstance().getOffLineInspectRecordData();
            if (!TextUtils.isEmpty(recordJson)) {
                QualityInspectionRecordOffLineRsp bean = new Gson().fromJson(recordJson, QualityInspectionRecordOffLineRsp.class);
                offLineDatas = bean.getOffLineDatas();
            } else {
                offLineDatas = new ArrayList<>();
            }
            offLineDatas = QualityInspectionRecordAndReformOffLineUtils.saveRecordData(offLineDatas, response.getData());
            QualityInspectionRecordOffLineRsp saveRsp = new QualityInspectionRecordOffLineRsp();
            // Orders by endTime compared as decimal strings, so timestamps with the same number of
            // digits sort ascending while "1000" sorts before "999". Equal endTimes fall back to
            // projectRecordId + category.
            Collections.sort(offLineDatas, new Comparator<QualityInspectionRecordOffLineRsp.Data>() {
                @Override
                public int compare(QualityInspectionRecordOffLineRsp.Data lhs, QualityInspectionRecordOffLineRsp.Data rhs) {
                    if (String.valueOf(lhs.getTaskInfo().getEndTime()).equals((String.valueOf(rhs.getTaskInfo().getEndTime())))) {
                        // rhs and lhs are swapped here, so tied entries sort by projectRecordId +
                        // category in descending order.
                        return String.valueOf(rhs.getTaskInfo().getProjectRecordId() + rhs
                                .getTaskInfo().getCategory()).compareTo(String.valueOf(lhs.getTaskInfo()
                                .getProjectRecordId() + lhs.getTaskInfo().getCategory()));
                    }
                    return String.valueOf(lhs.getTaskInfo().getEndTime()).compareTo
                            (String.valueOf(rhs.getTaskInfo().getEndTime()));
                }
            });
            saveRsp.setOffLineDatas(offLineDatas);
            // Saved as JSON of a wrapper holding offLineDatas, the same shape LoadLocalRecordTask
            // parses.
            QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecRecordtData(new Gson().toJson(saveRsp));
            // Tells other screens through DataTransmissionProvider that a record was downloaded,
            // so they can refresh.
            DataTransmissionProvider.getInstance().sendMessage(new CommonAction("inspection_down_load_record", null));
            // The mode is switched before reloading so that later item clicks open the offline
            // editor and the claim bar stays hidden.
            netData = false;
            bottomView.setVisibility(View.GONE);
            loadOffLineRecords();
        } else {
            DialogHelper.stopProgressMD();
            showToast(response.getErrorMsg());
        }
    }

    /**
     * Reloads the offline view after upload events. On "inspection_up_load_record_success" the
     * data must be a Boolean, because it is cast and unboxed; true also moves tabType to
     * "ALREADY_DONE" before the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction commonAction) {
        if (commonAction != null && TextUtils.equals(commonAction.getType(), "inspection_up_load_record")) {
            loadOffLineRecords();
        } else if (commonAction != null && TextUtils.equals(commonAction.getType(), "inspection_up_load_record_success")) {
            if ((boolean) commonAction.getData()) {
                tabType = "ALREADY_DONE";
            }
            loadOffLineRecords();
        }
    }

    /**
     * 加载离线巡检数据
     */
    private void loadOffLineRecords() {
        // The progress dialog is closed by ShowRecordDetailTask, or by the detail callback when
        // the task falls back to the server.
        DialogHelper.showProgressMD(this, "请稍等...");
        ThreadExecutorsUtils.getInstance().execute(new LoadLocalRecordTask(this));
    }

    /**
     * Runs on an executor thread. It parses the saved JSON into the activity's offLineDatas and
     * looks for the entry whose category and projectRecordId match this screen. A match is posted
     * to the UI thread for display, otherwise the task switches to online mode and requests the
     * detail.
     */
    private class LoadLocalRecordTask implements  Runnable {
        private final QualityInspectionRecordDetailActivity activity ;
        public LoadLocalRecordTask(QualityInspectionRecordDetailActivity detailTask) {
            this.activity = detailTask;
        }

        @Override
        public void run() {
                String recordJson = QualityInspectionRecordAndReformOffLineUtils.getInstance().getOffLineInspectRecordData();
                List<QualityInspectionRecordOffLineRsp.Data> offLineDatas = new ArrayList<>();
                if (!TextUtils.isEmpty(recordJson)) {
                    QualityInspectionRecordOffLineRsp bean = new Gson().fromJson(recordJson, QualityInspectionRecordOffLineRsp.class);
                    activity.offLineDatas = bean.getOffLineDatas();
                } else {
                    activity.offLineDatas = new ArrayList<QualityInspectionRecordOffLineRsp.Data>();
                }

                // With nothing saved, the screen falls back to the server detail, and the progress
                // dialog stays up until its callback.
                if (activity.offLineDatas.size() == 0) {
                    activity.netData = true;
                    activity.loadTaskDetail();
                    return;
                }

                // Takes the first matching entry only. With 3 saved entries and no match, the
                // fallback runs when i reaches 2, the last index.
                for (int i = 0; i < activity.offLineDatas.size(); i++) {
                    QualityInspectionRecordOffLineRsp.Data item = activity.offLineDatas.get(i);
                    QualityInspectionRecordOffLineRsp.Data.TaskInfo taskInfo = item.getTaskInfo();
                    // The stored task info must carry a non-null category and projectRecordId
                    // because equals is called on them.
                    if (taskInfo.getCategory().equals(category) && taskInfo.getProjectRecordId().equals(projectRecordId)) {
                        activity.runOnUiThread(new ShowRecordDetailTask( this,  taskInfo,  item));
                        break;
                    } else if (i == activity.offLineDatas.size() - 1) {
                        activity.netData = true;
                        activity.loadTaskDetail();
                    }
                }

        }
    }

    /**
     * Runs on the UI thread and fills the header, chips, inspector and list from one stored entry,
     * then starts the score animation.
     */
    private class ShowRecordDetailTask implements  Runnable {
        private final LoadLocalRecordTask loader ;
        private final QualityInspectionRecordOffLineRsp.Data.TaskInfo taskInfo;
        private final QualityInspectionRecordOffLineRsp.Data data ;
        public ShowRecordDetailTask(LoadLocalRecordTask loader, QualityInspectionRecordOffLineRsp.Data.TaskInfo taskInfo, QualityInspectionRecordOffLineRsp.Data data) {
            this.loader      = loader;
            this.taskInfo    = taskInfo;
            this.data        = data;
        }

        @Override
        public void run() {

                DialogHelper.stopProgressMD();
                inspectorInfos.clear();
                ArrayList<TestBean> dataList = new ArrayList<>();
                TestBean testBean = new TestBean();
                // Unlike the online path, the category chip comes from the launch extra and the
                // frequency chip from the stored task info. Both must be constant names of their
                // BeanEnum types.
                testBean.setContent(BeanEnum.InspectionCategory.valueOf(category).getType());
                testBean.setSelect(true);
                dataList.add(testBean);
                TestBean bean1 = new TestBean();
                bean1.setContent(BeanEnum.Frequency.valueOf(taskInfo.getFrequency()).getType());
                bean1.setSelect(true);
                dataList.add(bean1);
                flowAdapter.setNewData(dataList);
                // Offline data holds a single inspector, so the dial list and name line show just
                // that one.
                inspectorInfos.add(data.getInspector().getUsername() + "  " + data.getInspector().getPhone());
                userNameView.setText(data.getInspector().getUsername());


                // With no stored inspections, the list, counts, status text and score keep
                // whatever they showed before.
                if (!ArrayUtil.isEmpty((Collection) data.getInspections())) {
                    listAdapter.setNewData(data.getInspections());
                    float scoreSum = 0;
                    for (QualityInspectionRecordOffLineRsp.Data.Inspections dataList2 : data
                            .getInspections()) {
                        if (dataList2.getScore() > 0) {
                            scoreSum += dataList2.getScore();
                        }
                    }
                    // The finished count comes from the stored finishTotal set at download time,
                    // not from counting the inspections again.
                    finishedNumberView.setText(String.valueOf(data.getTaskInfo().getFinishTotal()));
                    allNumberView.setText("/" + data.getInspections().size());

                    int sum = (int) Math.ceil(scoreSum);
                    int delay = 0;
                    if (sum != 0) {
                        delay = 1500 / sum;
                    }

                    // Status follows the stored counts: 0 finished is pending, some but not all is
                    // in progress, and all is done. For example, 3 of 5 shows in progress. A
                    // finishTotal larger than the list size matches no branch and leaves the text
                    // unchanged.
                    if (data.getTaskInfo().getFinishTotal() > 0 && data.getTaskInfo().getFinishTotal() < data.getInspections().size()) {
                        typeNameView.setText("检查中");
                    } else if (data.getTaskInfo().getFinishTotal() == 0) {
                        typeNameView.setText("待检查");
                    } else if (data.getTaskInfo().getFinishTotal() == data.getInspections().size()) {
                        typeNameView.setText("已完成");
                    }
                    // Same tick count and delay rule as the online path: a sum of 7.5 gives 8
                    // ticks 187 ms apart.
                    ThreadExecutorsUtils.getInstance().execute(new ScoreAnimationLoop(this, sum, delay, scoreSum));
                }

        }
    }

    /**
     * Offline counterpart of ScoreAnimationTask. It reaches the activity through the display
     * task's loader.
     */
    private class ScoreAnimationLoop implements Runnable {
        private final ShowRecordDetailTask task;
        private final int total,delayMillis;
        private final float sum;

        public ScoreAnimationLoop(ShowRecordDetailTask task, int total, int delayMillis, float sum) {
            this.task             = task;
            this.total            = total;
            this.delayMillis      = delayMillis;
            this.sum              = sum;
        }

        @Override
        public void run() {
            for (int i = 0; i < this.total; i++) {
                try {
                    Thread.sleep(delayMillis);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                task.loader.activity.runOnUiThread(new ScoreTextTick( this, i));
            }
        }
    }

    /**
     * Offline counterpart of ScoreSweepTick: ticks show i + 1 and the last tick shows the exact
     * sum.
     */
    private class ScoreTextTick implements Runnable {
        private final ScoreAnimationLoop loop ;
        private final float        step ;

        public ScoreTextTick(ScoreAnimationLoop loop, float step) {
            this.loop = loop;
            this.step = step;
        }

        @Override
        public void run() {
            if (step == loop.total - 1) {
                loop.task.loader.activity.scoreView.setText(loop.task.loader.activity.scoreFormat.format(loop.sum));
            } else {
                loop.task.loader.activity.scoreView.setText(loop.task.loader.activity.scoreFormat.format(step + 1 ));
            }
        }
    }

    /**
     * 请求地理位置权限
     */
    private void requestLocationPermission() {
        // Reset on every request so the first result of this round is acted on.
        permissionRequestCount = 0;
        PermissionDescribeDialog.showPermissionDialog(this, "访问地理位置信息权限说明", "用于蓝牙开门、考勤打卡、巡检、品检等功能,不授权该权限将影响app正常使用。",
                3, true);
        new RxPermissions(this)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission -> {
                    // The explanation dialog shown before the system prompt is dismissed on every
                    // result.
                    PermissionDescribeDialog.dismissDialog();
                    if (permission.granted) {
                        // Granted leads to locateAndCheckArea, while both kinds of denial lead to
                        // the app-settings dialog. Only the first of the two results is acted on:
                        // if both permissions are granted, location starts once and the second
                        // result is ignored.
                        if (permissionRequestCount != 0) {
                            return;
                        }
                        // 用户已经同意该权限
                        if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION) || permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            permissionRequestCount++;
                            locateAndCheckArea();
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限
                        Log.d(TAG, permission.name + " is denied. More info should be provided.");
                        if (permissionRequestCount != 0) {
                            return;
                        }
                        // 用户拒绝了该权限
                        if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION) || permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            permissionRequestCount++;
                            showLocationSettingsDialog();
                        }
                    } else {
                        // 用户拒绝了该权限并且选中『不再询问』
                        Log.d(TAG, permission.name + " is denied.");
                        if (permissionRequestCount != 0) {
                            return;
                        }
                        if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION) || permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            permissionRequestCount++;
                            showLocationSettingsDialog();
                        }
                    }
                }, error -> {
                    // If the permission stream fails, a dialog reports it and no location attempt
                    // is made.
                    showDialog("获取位置权限出错");
                });
    }

    /**
     * 定位获取当前范围
     */
    private void locateAndCheckArea() {
        // With system location turned off, a dialog offers the location settings screen and no fix
        // is attempted.
        if (!OtherUtils.isLocationEnabled()) {
            ShowAlertDialog.showCommenDialog(this, "提示", "没有开启定位，无法完成任务", "", "取消", "去开启", true, new ShowAlertDialog.CallInterface() {
                @Override
                public void execute() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
        } else {
            DialogHelper.showProgressMD(this, "正在获取定位，请稍等...");
            LocationUitl locationUitl = new LocationUitl(this);
            locationUitl.startGetLocation(new IGetLocationCallBack() {

                @Override
                public void getLocationFail(String error) {
                    LogUtils.log("getLocationGFail-->" + error);
                    DialogHelper.stopProgressMD();
                    ShowAlertDialog.showCommenDialog(QualityInspectionRecordDetailActivity.this, "提示", "定位失败，请重新定位", "", "取消", "确认", true, new ShowAlertDialog.CallInterface() {
                        @Override
                        public void execute() {
                            // Confirming the failure dialog retries the whole check, including the
                            // location-enabled test.
                            locateAndCheckArea();
                        }
                    });
                }

                @Override
                public void getLocationSuccess(LocationBean locationBean) {


                    DialogHelper.stopProgressMD();

                    /**
                     * 1, 判断当前所处地址
                     * 2, 若不在项目coverage内
                     *   提示：不在指定小区，无法认领任务
                     * 3, 若在项目覆盖范围内
                     *   弹框确认范围，调用认领任务接口
                     */
                    double latitude = locationBean.getGeoLat();
                    double longitude = locationBean.getGeoLng();
                    // Each coordinate string holds two numbers separated by ';'. The second is
                    // passed in the latitude position and the first in the longitude position.
                    // Entries with fewer than two parts are skipped, and parseDouble throws on
                    // text that is not a number.
                    List<InspectionTaskrecordDetailRsp.Data.Coordinates> coordinates = taskDetail.getCoordinates();
                    boolean in = false;
                    // minDis starts at the task's scope, so only points inside range can set
                    // addressName, and the nearest one wins. With scope 500 and points at 300 and
                    // 120, the claim dialog opens on the first in-range point and addressName ends
                    // with the address of the 120 point.
                    double minDis = taskDetail.getScope();
                    for (InspectionTaskrecordDetailRsp.Data.Coordinates coordinate : coordinates) {
                        String[] split = coordinate.getCoordinate().split(";");
                        if (split.length < 2) {
                            continue;
                        }
                        double distance = ToolsUtils.distanceOfTwoPoints(latitude, longitude, Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                        if (distance < taskDetail.getScope()) {
                            // The claim dialog is shown only once, while the loop keeps refining
                            // addressName, which the download step reads later.
                            if (!in) {
                                showClaimDialog();
                            }
                            if (minDis > distance) {
                                addressName = coordinate.getAddress();
                                minDis = distance;
                            }
                            in = true;
                        }
                    }

                    // No point was inside the scope, so an information dialog names the area and
                    // its button does nothing.
                    if (!in) {
                        ShowAlertDialog.showCommenDialog(QualityInspectionRecordDetailActivity.this, "提示", "不在指定小区：" + areaName + ",无法认领任务", "", "取消", "确认", true, new ShowAlertDialog.CallInterface() {
                            @Override
                            public void execute() {
                            }
                        });
                    }
                }

                @Override
                public void permissionRefuse() {
                    LogUtils.log("permissionRefuse");
                    DialogHelper.stopProgressMD();
                    showLocationSettingsDialog();
                }

            });
        }
    }

    /**
     * 显示认领任务弹框，点击确定调用认领任务接口
     */
    private void showClaimDialog() {
        // On confirm, the device's connectivity is checked first. Without a connection only a
        // toast is shown; otherwise the receive request is sent with projectRecordId and category,
        // and its result arrives in showGetInspectionTaskrecordInspectionReceive.
        ShowAlertDialog.showCommenDialog(this, "提示", "确定认领该任务？认领后其他人员将无法执行任务。", "", "取消", "确认", true, new ShowAlertDialog.CallInterface() {
            @Override
            public void execute() {
                if (!NetUtils.isConnected(QualityInspectionRecordDetailActivity.this)) {
                    ToastUtils.showCenterToast("网络错误，请检查网络设置");
                } else {
                    DialogHelper.showProgressMD(QualityInspectionRecordDetailActivity.this, "请稍等...");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("projectRecordId", projectRecordId);
                    map.put("category", category);
                    mPresenter.getInspectionTaskrecordInspectionReceive(map);
                }
            }
        });
    }

    /**
     * 位置权限设置弹窗
     */
    private void showLocationSettingsDialog() {
        // The confirm button opens this app's system details page through a "package:" URI, where
        // location permission can be granted.
        ShowAlertDialog.showCommenDialog(this, "提示", "没有开启定位权限，无法完成任务", "", "取消", "去开启", true, new ShowAlertDialog.CallInterface() {
            @Override
            public void execute() {
                Intent localIntent = new Intent();
                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(localIntent);
            }
        });
    }


    /**
     * 请求查询详情
     */
    private void loadTaskDetail() {
        // The answer arrives in showGetInspectionTaskrecordDetail, or in showError on failure. The
        // caller is expected to have shown the progress dialog that those callbacks close.
        HashMap<String, Object> map = new HashMap<>();
        map.put("projectRecordId", projectRecordId);
        map.put("category", category);
        mPresenter.getInspectionTaskrecordDetail(map);
    }

    public String getInspectorType() {
        return inspectorType;
    }

}
