/*
 * Shows a paged list of household records for one area, along with census counts in two pie charts
 * and a side drawer that displays one of three panels, chosen by the tapped header row. At startup
 * the label groups are fetched through the presenter and the area list straight from ApiInterface.
 * The first area returned becomes areaId and starts the first page load. Every list request passes
 * through loadHouseholdList, which sets the shared loading, refreshing and pageIndex fields;
 * showGetHouseholdList and showError later read these to replace or append rows and to roll back a
 * failed page. Tag clicks only toggle ids in selectedTagIds, and they take effect on the next list
 * request: commit, refresh, area change or a close-and-refresh event.
 */
package com.meltavel.sc.workorder.activity.household;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.app.req.AppDataReq;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AppHomeDataRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.HouseholdCensusBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdLabelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.MaxRecyclerView;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.HouseholdCensusModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.HouseholdCensusPresenterImpl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * MVP view for the household census contract, with presenter and model types given as generics. It
 * handles its own clicks and swipe refreshes, and onEvent is its Subscribe handler for
 * PatrolTaskCommonAction events.
 */
@BindEventBus
@Route(path = "/workorder/HouseholdDirectoryActivity")
public class HouseholdDirectoryActivity extends MvpBaseActivity<HouseholdCensusPresenterImpl, HouseholdCensusModelImpl> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, WorkorderContract.HouseholdCensusView {

    /**
     * Single drawer that holds the household, label and village panels; onClick makes exactly one
     * of them visible before opening it.
     */
    private DrawerLayout drawerLayout;
    private LinearLayout householdDrawerLayout;

    private LinearLayout areaLayout;
    private LinearLayout statLayout;
    private LinearLayout labelLayout;

    private TextView householdAreaText;
    private TextView selectedAreaText;
    private TextView searchText;
    private RecyclerView householdRecyclerView;
    /**
     * Holds the label groups that the user picks filter tags from.
     */
    private MaxRecyclerView labelRecyclerView;

    private RecyclerView ownerRecyclerView;
    private SwipeRefreshLayout refreshLayout;
    //添加标签
    private SwipeRefreshLayout labelRefreshLayout;
    /**
     * Household chart: two slices, lived and vacant.
     */
    private PieChartView householdPieChart;
    private TextView householdAllNumText;
    private TextView householdLivingNumText;
    private TextView householdEmptyNumText;

    /**
     * Owner chart: four slices, owner, tenant, relative and others.
     */
    private PieChartView ownerPieChart;
    private TextView ownerAllNumText;
    private TextView ownerLivingNumText;
    private TextView ownerEmptyNumText;
    private TextView ownerOtherNumText;

    /**
     * Shown instead of ownerRecyclerView when the first page comes back empty.
     */
    private LinearLayout noDataLayout;

    private Button resetButton;
    private Button commitButton;

    private RelativeLayout labelDrawerLayout;
    private RelativeLayout villageDrawerLayout;//区域菜单栏
    private RecyclerView villageRecyclerView;

    /**
     * Last data given to the household chart, replaced by both the placeholder and the real census
     * values.
     */
    private PieChartData pieChartData;

    /**
     * Adapter for the four grade rows under the charts; showHouseholdCensus rebuilds it on every
     * successful response.
     */
    private BaseRecyclerAdapter householdCensusAdapter;
    private HouseHoldAdapter householdAdapter;
    private LabelAdapter labelAdapter;

    private VillageAdapter villageAdapter;

    /**
     * Label groups from the server. setPackageData indexes this list by adapter position, so it
     * must stay in the same order as the label adapter's data.
     */
    private List<HouseholdLabelRsp.DataBean> labelList = new ArrayList<>();
    /**
     * Tag ids sent with every list request. Tag clicks toggle them, and only a reset clears them,
     * so an area change or swipe refresh keeps the filter.
     */
    private List<Integer> selectedTagIds = new ArrayList<>();
    /**
     * Zero-based page of the last list request that went out; showError moves it back one after a
     * failed load-more.
     */
    private int pageIndex = 0;
    /**
     * Size of the last non-empty page. Load-more asks for the next page only when this equals the
     * page size of 20.
     */
    private int listSize;
    /**
     * True from sending a list request until its success or error callback; while set,
     * loadHouseholdList drops new requests.
     */
    private boolean loading = false;
    /**
     * Whether the request in flight replaces the list (refresh) or appends to it (load-more).
     */
    private boolean refreshing = false;
    /**
     * Current area sent with list requests and to the search screen; stays 0 until the area list
     * arrives.
     */
    private int areaId;
    /**
     * Areas shown in the village panel. Ids are stored as strings and parsed back into areaId when
     * chosen.
     */
    private List<BaseTempBean> areaList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_household;
    }

    /**
     * Finds the views and wires the listeners. It calls initAdapters last because the adapters
     * attach to recycler views found here.
     */
    public void init() {
        ((FraToolBar) findViewById(R.id.toolbar)).setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The drawer panels below are children of this drawer.
        drawerLayout = (DrawerLayout) findViewById(R.id.dl_drawer);
        areaLayout = findViewById(R.id.ll_household_area);
        statLayout = findViewById(R.id.ll_household_stat);
        labelLayout = findViewById(R.id.ll_household_label);

        householdPieChart = (PieChartView) findViewById(R.id.pcv_household);
        ownerPieChart = findViewById(R.id.pcv_owner);

        //查询
        householdAreaText = (TextView) findViewById(R.id.tv_household_area);
        selectedAreaText = (TextView) findViewById(R.id.tv_selected_area);
        searchText = (TextView) findViewById(R.id.tv_search);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        labelRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.label_refreshLayout);
        ownerRecyclerView = (RecyclerView) findViewById(R.id.rv_owner_list);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_notice_list_no_data);

        //筛选household
        householdDrawerLayout = (LinearLayout) findViewById(R.id.ll_drawer_household);
        labelDrawerLayout = (RelativeLayout) findViewById(R.id.rl_drawer_label);

        householdRecyclerView = (RecyclerView) findViewById(R.id.rv_household);
        labelRecyclerView = (MaxRecyclerView) findViewById(R.id.rv_house_label);

        householdAllNumText = (TextView) findViewById(R.id.tv_household_all_num);
        householdLivingNumText = (TextView) findViewById(R.id.tv_household_living_num);
        householdEmptyNumText = (TextView) findViewById(R.id.tv_household_empty_num);

        ownerAllNumText = (TextView) findViewById(R.id.tv_owner_all_num);
        ownerLivingNumText = (TextView) findViewById(R.id.tv_owner_living_num);
        ownerEmptyNumText = (TextView) findViewById(R.id.tv_owner_empty_num);
        ownerOtherNumText = (TextView) findViewById(R.id.tv_owner_other_num);
        resetButton = (Button) findViewById(R.id.btn_household_reset);
        commitButton = (Button) findViewById(R.id.btn_household_commit);

        //选择区域
        villageDrawerLayout = (RelativeLayout) findViewById(R.id.rl_drawer_village);
        villageRecyclerView = findViewById(R.id.rv_village_label);

        //区域
        areaLayout.setOnClickListener(this);
        statLayout.setOnClickListener(this);
        labelLayout.setOnClickListener(this);

        searchText.setOnClickListener(this);

        commitButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        initAdapters();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        loadHouseholdLabel();
        loadAreaList();
    }

    @Override
    public void onClick(View v) {
        // Area row: shows only the village panel, so the drawer opens on the area choice.
        if (v.getId() == R.id.ll_household_area) {
            householdDrawerLayout.setVisibility(View.GONE);
            labelDrawerLayout.setVisibility(View.GONE);
            villageDrawerLayout.setVisibility(View.VISIBLE);
            drawerLayout.openDrawer(Gravity.START);


        } else if (v.getId() == R.id.ll_household_stat) {
            // Stat row: shows only the household panel, which holds the reset and commit buttons.
            householdDrawerLayout.setVisibility(View.VISIBLE);
            labelDrawerLayout.setVisibility(View.GONE);
            villageDrawerLayout.setVisibility(View.GONE);
            drawerLayout.openDrawer(Gravity.START);
        } else if (v.getId() == R.id.ll_household_label) {
            // Label row: shows only the label panel, where tag clicks change selectedTagIds.
            householdDrawerLayout.setVisibility(View.GONE);
            labelDrawerLayout.setVisibility(View.VISIBLE);
            villageDrawerLayout.setVisibility(View.GONE);
            drawerLayout.openDrawer(Gravity.START);
        } else if (v.getId() == R.id.tv_search) {
            // The search screen receives the current area as an int extra under "areaId".
            Intent intent = new Intent(this, SearchOwnerActivity.class);
            intent.putExtra("areaId", areaId);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_household_reset) {
            // Reset clears the tag filter, reloads page 0 and the label groups, then closes the
            // drawer.
            resetAndReload(true);
            drawerLayout.closeDrawers();
        } else if (v.getId() == R.id.btn_household_commit) {
            // Commit applies the current selectedTagIds by reloading from page 0. Without it, tag
            // clicks change nothing on screen.
            loadHouseholdList(true, 0);
            drawerLayout.closeDrawers();
        }
    }

    @Subscribe
    public void onEvent(PatrolTaskCommonAction event) {
        // Only this event type triggers a reload. The area and tag filter are kept, and loading
        // starts again from page 0.
        if (TextUtils.equals(event.getType(), "type_close_and_refresh")) {
            loadHouseholdList(true, 0);
        }
    }

    @Override
    public void onRefresh() {
        resetAndReload(false);
    }

    //筛选 标签
    private void setPackageData(int groupIndex, int index) {
        if (!selectedTagIds.contains(labelList.get(groupIndex).getTags().get(index).getId())) {
            selectedTagIds.add(labelList.get(groupIndex).getTags().get(index).getId());
        } else {
            int i = selectedTagIds.indexOf(labelList.get(groupIndex).getTags().get(index).getId());
            if (i < 0) {
                return;
            }
            selectedTagIds.remove(i);
        }
    }

    // 显示一个没有数据的饼图
    public void setPieChartViewDefault() {
        List<SliceValue> values = new ArrayList<>();
        for (int i = 0; i < 2; ++i) {
            SliceValue sliceValue = new SliceValue(0, Color.parseColor("#EEEEEE"));
            values.add(sliceValue);
        }
        pieChartData = new PieChartData(values);
        householdPieChart.setPieChartData(pieChartData);

        List<SliceValue> values1 = new ArrayList<>();
        for (int i = 0; i < 4; ++i) {
            SliceValue sliceValue = new SliceValue(0, Color.parseColor("#EEEEEE"));
            values1.add(sliceValue);
        }
        //设置饼图
        PieChartData pieChartData1 = new PieChartData(values1);
        pieChartData1.setHasLabels(false);
        pieChartData1.setHasLabelsOnlyForSelected(false);
        pieChartData1.setHasLabelsOutside(false);
        pieChartData1.setHasCenterCircle(false);
        pieChartData1.setSlicesSpacing(0);
        ownerPieChart.setPieChartData(pieChartData1);

        householdAllNumText.setText("0 人");
        householdLivingNumText.setText("0 人");
        householdEmptyNumText.setText("0 人");

        ownerAllNumText.setText("0 人");
        ownerLivingNumText.setText("0 人");
        ownerEmptyNumText.setText("0 人");
        ownerOtherNumText.setText("0 人");
        //饼图下的性质
        householdRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showError(ApiException e) {
        // Closes the progress dialog that loadHouseholdList opened, whatever request failed.
        DialogHelper.stopProgressMD();
        // Label and census errors also come here, so paging is undone only while a list request
        // runs.
        if (loading) {
            loading = false;
            if (!refreshing) {
                // Example: loading page 2 fails, so pageIndex goes back to 1. The next load-more
                // again asks for page 2, and loadMoreFail lets the footer retry.
                pageIndex--;
                householdAdapter.loadMoreFail();
            }
        }
        // Shows the server's error text from the exception.
        ToastUtils.showContentToast(this, e.errorInfo.error);
    }

    @Override
    public Context getContext() {
        return this;
    }

    //获取户列表
    @Override
    public void showGetHouseholdList(HouseholdListRsp rsp) {
        // Closes the dialog and clears loading first, so the next scroll or refresh can send a new
        // request.
        DialogHelper.stopProgressMD();
        loading = false;
        refreshLayout.setRefreshing(false);
        if (rsp.isSuccess()) {
            // Example: a full page of 20 sets listSize to 20, so the next load-more asks for
            // pageIndex + 1. A page of 13 sets listSize to 13, and the next load-more ends paging
            // instead.
            if (rsp.getListData() != null && rsp.getListData().size() > 0) {
                showHouseholdData();
                listSize = rsp.getListData().size();
                // Releases the load-more footer before the rows change.
                householdAdapter.loadMoreComplete();
                if (refreshing) {
                    // A refresh replaces all rows; a load-more appends to the rows already shown.
                    householdAdapter.setNewData(rsp.getListData());
                } else {
                    householdAdapter.addData(rsp.getListData());
                }
            } else {
                // An empty page stops further load-more.
                householdAdapter.loadMoreEnd();
                // Only an empty first page shows the no-data layout; an empty later page leaves
                // the existing rows on screen.
                if (pageIndex == 0) {
                    showNoData();
                }
            }
        } else {
            // A server-side failure only shows its message. pageIndex is not rolled back here,
            // unlike in showError.
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }
    
    /**
     * Census counts kept as strings between responses. A key missing from a later response keeps
     * its previous value, and the starting "" is what updatePieCharts receives for a count never
     * sent.
     */
    private String maleCount = "";
    private String femaleCount = "";
    private String agedCount = "";
    private String childCount = "";
    private String householdsCount = "";
    private String liveHouseholdsCount = "";
    private String noLiveHouseholdsCount = "";
    private String otherCount = "";
    private String ownerCount = "";
    private String relativeCount = "";
    private String tenantCount = "";

    /**
     * 房户普查
     *
     * @param rsp
     */
    @Override
    public void showHouseholdCensus(AppHomeDataRsp rsp) {
        // The grade list is made visible before the result is checked, undoing the hide done by
        // setPieChartViewDefault.
        householdRecyclerView.setVisibility(View.VISIBLE);
        // Cleared so that the null check further down always builds a new adapter over this
        // response's rows.
        householdCensusAdapter = null;
        if (rsp.isSuccess()) {
            Gson gson = new Gson();
            String strJson = gson.toJson(rsp);
            // Only the first inner list of the nested data is read; any further inner lists are
            // ignored.
            if (rsp.getData().getData() != null && rsp.getData().getData().size() > 0) {
                if (rsp.getData().getData().get(0) != null && rsp.getData().getData().get(0).size() > 0) {
                    List<AppHomeDataRsp.DataBeanX.DataBean> list = rsp.getData().getData().get(0);
                    for (int i = 0; i < list.size(); i++) {
                        // Each known key sets one count label and its field; keys not listed here
                        // are skipped.
                        if (list.get(i).getKey().equals("household")) {
                            householdAllNumText.setText(list.get(i).getValue() + " 人");
                            householdsCount = list.get(i).getValue();
                        } else if (list.get(i).getKey().equals("lived")) {
                            householdLivingNumText.setText(list.get(i).getValue() + " 人");
                            liveHouseholdsCount = list.get(i).getValue();
                        } else if (list.get(i).getKey().equals("vacant")) {
                            householdEmptyNumText.setText(list.get(i).getValue() + " 人");
                            noLiveHouseholdsCount = list.get(i).getValue();
                        } else if (list.get(i).getKey().equals("residentOwner")) {
                            ownerAllNumText.setText(list.get(i).getValue() + " 人");
                            ownerCount = list.get(i).getValue();
                        } else if (list.get(i).getKey().equals("tenant")) {
                            ownerLivingNumText.setText(list.get(i).getValue() + " 人");
                            tenantCount = list.get(i).getValue();
                        } else if (list.get(i).getKey().equals("relative")) {
                            ownerEmptyNumText.setText(list.get(i).getValue() + " 人");
                            relativeCount = list.get(i).getValue();
                        } else if (list.get(i).getKey().equals("others")) {
                            ownerOtherNumText.setText(list.get(i).getValue() + " 人");
                            otherCount = list.get(i).getValue();
                        } else if (list.get(i).getKey().equals("Meal")) {
                            maleCount = list.get(i).getValue();
                        } else if (list.get(i).getKey().equals("Female")) {
                            femaleCount = list.get(i).getValue();
                        } else if (list.get(i).getKey().equals("child")) {
                            childCount = list.get(i).getValue();
                        } else if (list.get(i).getKey().equals("aged")) {
                            agedCount = list.get(i).getValue();
                        }
                    }
                }

                // The bean gets only the seven household and owner counts; the four person counts
                // become grade rows below.
                HouseholdCensusBean mHouseholdCensusBean = new HouseholdCensusBean();
                mHouseholdCensusBean.setHoldsCount(householdsCount);
                mHouseholdCensusBean.setLiveHoldsCount(liveHouseholdsCount);
                mHouseholdCensusBean.setNoLiveHoldsCount(noLiveHouseholdsCount);
                mHouseholdCensusBean.setOwnerCount(ownerCount);
                mHouseholdCensusBean.setTenantCount(tenantCount);
                mHouseholdCensusBean.setRelativeCount(relativeCount);
                mHouseholdCensusBean.setOtherCount(otherCount);

                // Each of the six counts the charts use goes through Float.parseFloat, so a count
                // still "" or not numeric throws NumberFormatException here.
                updatePieCharts(mHouseholdCensusBean);

                //其它标签
                List<HouseholdCensusBean.GradeBean> tags = new ArrayList<>();
                // Four fixed rows in this order: male, female, child, aged, each paired with its
                // stored count.
                for (int i = 0; i < 4; i++) {
                    HouseholdCensusBean.GradeBean gradeBean = new HouseholdCensusBean.GradeBean();
                    if (i == 0) {
                        gradeBean.setGradeName("男人");
                        gradeBean.setProcessCount(maleCount);
                    } else if (i == 1) {
                        gradeBean.setGradeName("女人");
                        gradeBean.setProcessCount(femaleCount);
                    } else if (i == 2) {
                        gradeBean.setGradeName("儿童");
                        gradeBean.setProcessCount(childCount);
                    } else if (i == 3) {
                        gradeBean.setGradeName("老人");
                        gradeBean.setProcessCount(agedCount);
                    }

                    tags.add(gradeBean);
                }
                mHouseholdCensusBean.setOtherTags(tags);
                if (Lists.isEmpty(mHouseholdCensusBean.getOtherTags())) {
                    return;
                }

                if (householdCensusAdapter == null) {
                    householdCensusAdapter = new BaseRecyclerAdapter<HouseholdCensusBean.GradeBean>(HouseholdDirectoryActivity.this, mHouseholdCensusBean.getOtherTags()) {

                        @Override
                        public int getItemLayoutId(int viewType) {
                            return R.layout.workorder_owner_other_tag;
                        }

                        @Override
                        public void bindData(RecyclerViewHolder holder, int position, HouseholdCensusBean.GradeBean item) {
                            // Example: a child count of "12" shows "儿童：" and "12 人".
                            holder.getTextView(R.id.tv_label_name).setText(item.getGradeName() + "：");
                            holder.getTextView(R.id.tv_label_value).setText(item.getProcessCount() + " 人");
                        }

                    };
                }

                householdRecyclerView.setAdapter(householdCensusAdapter);
            }
        } else {
            // A failed census response replaces both charts and all count labels with zeros.
            setPieChartViewDefault();
        }

    }

    //获取列表标签
    @Override
    public void showHouseholdLabel(HouseholdLabelRsp rsp) {
        // A null or failed response leaves the old groups in place.
        if (rsp != null && rsp.isSuccess()) {
            // The same list object goes to the adapter, which keeps setPackageData's position
            // lookup in step with what is on screen.
            labelList = rsp.getData();
            labelAdapter.setNewData(labelList);
        }
    }

    //获取用户信息
    @Override
    public void showGetHouseholdInfo(HouseholdInfoRsp data) {

    }

    private void loadHouseholdLabel() {
        // The presenter sends the result to showHouseholdLabel.
        mPresenter.getHouseholdLabel();
    }

    /**
     * Loads the area list without going through the presenter, using the company type and id from
     * shared preferences as parameters.
     */
    private void loadAreaList() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("companyType", SharedPreferenceHelper.getCompanyType());
        params.put("companyId", SharedPreferenceHelper.getCompanyid() + "");
        RxService.createApi(ApiInterface.class).getTenantList(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GroupTenantListRsp>() {
                    @Override
                    public void call(GroupTenantListRsp rsp) {
                        if (rsp.isSuccess()) {
                            // With no areas, nothing else happens: areaId stays as it was and no
                            // list request starts.
                            if (!ArrayUtil.isEmpty(rsp.getData())) {
                                areaList.clear();
                                for (int i = 0; i < rsp.getData().size(); i++) {
                                    BaseTempBean bean = new BaseTempBean();
                                    bean.setId(rsp.getData().get(i).getId() + "");
                                    bean.setName(rsp.getData().get(i).getAreaName() + "");
                                    areaList.add(bean);
                                }
                                // The first area becomes the default. Example: id 15 is stored as
                                // "15" and parsed back to 15; an id that is not numeric would
                                // throw here.
                                areaId = Integer.parseInt(areaList.get(0).getId());
                                selectedAreaText.setText(areaList.get(0).getName());
                                villageAdapter.setNewData(areaList);
                                // The screen's first list load happens only once an area is known.
                                loadHouseholdList(true, 0);
                                requestHouseholdCensus();
                            }
                        } else {
                            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * The pageIndex parameter shadows the field, which is updated only after the guard, so a
     * dropped request leaves the current page unchanged.
     */
    private void loadHouseholdList(boolean isRefreshing, int pageIndex) {
        if (loading) {
            // A request is already in flight. This one is dropped, and loadMoreComplete releases
            // the load-more footer so it can fire again later.
            householdAdapter.loadMoreComplete();
            return;
        }
        loading = true;
        if (isRefreshing) {
            // A refresh restarts paging, so load-more is enabled again after an earlier
            // loadMoreEnd.
            householdAdapter.setEnableLoadMore(true);
        }
        refreshing = isRefreshing;
        this.pageIndex = pageIndex;
        // The dialog stays until showGetHouseholdList or showError closes it.
        DialogHelper.showProgressMD(this, "请稍等...");
        // Sends four empty strings, the tag ids, the page and a page size of 20. The 20 must match
        // the listSize check in the load-more listener.
        mPresenter.getHouseholdList("", "", "", "", selectedTagIds, this.pageIndex, 20, areaId);
    }

    /**
     * 请求房户普查
     */
    private void requestHouseholdCensus() {
        // Fills a request object with the current areaId as a string.
        AppDataReq rep = new AppDataReq();
        rep.setBusinessJobId("53");
        rep.setChartType("TextChart");
        rep.setAreaId(areaId + "");
    }

    private void showNoData() {
        // The no-data layout and the list are shown one at a time.
        ownerRecyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    private void showHouseholdData() {
        ownerRecyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    /**
     * 更新饼图
     *
     * @param mHouseholdCensusBean
     */
    private void updatePieCharts(HouseholdCensusBean mHouseholdCensusBean) {
        List<SliceValue> values = new ArrayList<>();
        SliceValue sliceValue = new SliceValue(Float.parseFloat(mHouseholdCensusBean.getLiveHoldsCount()), Color.parseColor("#347AEB"));
        values.add(sliceValue);

        SliceValue sliceValue2 = new SliceValue(Float.parseFloat(mHouseholdCensusBean.getNoLiveHoldsCount()), Color.parseColor("#EEEEEE"));
        values.add(sliceValue2);

        //设置饼图
        pieChartData = new PieChartData(values);
        // Labels, center circle and slice spacing are turned off, the same as on the owner chart
        // below.
        pieChartData.setHasLabels(false);
        pieChartData.setHasLabelsOnlyForSelected(false);
        pieChartData.setHasLabelsOutside(false);
        pieChartData.setHasCenterCircle(false);
        pieChartData.setSlicesSpacing(0);
        householdPieChart.setPieChartData(pieChartData);

        List<SliceValue> values1 = new ArrayList<>();
        SliceValue sliceValue3 = new SliceValue(Float.parseFloat(mHouseholdCensusBean.getOwnerCount()), Color.parseColor("#347AEB"));
        values1.add(sliceValue3);

        SliceValue sliceValue4 = new SliceValue(Float.parseFloat(mHouseholdCensusBean.getTenantCount()), Color.parseColor("#EEEEEE"));
        values1.add(sliceValue4);

        SliceValue sliceValue5 = new SliceValue(Float.parseFloat(mHouseholdCensusBean.getRelativeCount()), Color.parseColor("#F38988"));
        values1.add(sliceValue5);

        SliceValue sliceValue6 = new SliceValue(Float.parseFloat(mHouseholdCensusBean.getOtherCount()), Color.parseColor("#FFFB8D"));
        values1.add(sliceValue6);
        //设置饼图
        PieChartData pieChartData1 = new PieChartData(values1);
        pieChartData1.setHasLabels(false);
        pieChartData1.setHasLabelsOnlyForSelected(false);
        pieChartData1.setHasLabelsOutside(false);
        pieChartData1.setHasCenterCircle(false);
        pieChartData1.setSlicesSpacing(0);
        ownerPieChart.setPieChartData(pieChartData1);
    }

    /**
     * Renders one row per label group, with its tags as check boxes in a flow layout.
     */
    private class LabelAdapter extends BaseQuickAdapter<HouseholdLabelRsp.DataBean, BaseViewHolder> {

        public LabelAdapter() {
            super(R.layout.workorder_household_label);
        }

        @Override
        public void convert(final BaseViewHolder holder, HouseholdLabelRsp.DataBean item) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull((TextView) holder.getView(R.id.tv_label_group), item.getName());
            final TextView noLabel = (TextView) holder.getView(R.id.tv_no_label);
            final TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getView(R.id.tfl_label);

            // A tag click passes the group's current adapter position and the tag's position to
            // setPackageData, which looks the id up in labelList.
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    setPackageData(holder.getAdapterPosition(), position);
                    return true;
                }
            });

            // A group with a null or empty tag list shows the no-label text instead of the flow
            // layout.
            if (Lists.isEmpty(item.getTags())) {
                noLabel.setVisibility(View.VISIBLE);
                tagFlowLayout.setVisibility(View.GONE);
            } else {
                noLabel.setVisibility(View.GONE);
                tagFlowLayout.setVisibility(View.VISIBLE);
                // A new TagAdapter is built each time the row binds, creating the tag views for
                // this group.
                tagFlowLayout.setAdapter(new TagAdapter<HouseholdLabelRsp.DataBean.TagsBean>(item.getTags()) {
                    @Override
                    public View getView(FlowLayout parent, int position, HouseholdLabelRsp.DataBean.TagsBean bean) {
                        CheckBox textView = (CheckBox) LayoutInflater.from(HouseholdDirectoryActivity.this.getContext()).inflate(R.layout.workorder_owner_item_checkbox, tagFlowLayout, false);
                        textView.setText(bean.getName());
                        return textView;
                    }
                });
            }
        }
    }

    /**
     * Restarts the list from page 0. With needLabel true it also clears the tag filter and fetches
     * the label groups again.
     */
    private void resetAndReload(boolean needLabel) {
        // Clearing loading first lets the guard in loadHouseholdList pass even while an earlier
        // page request is still pending.
        loading = false;
        refreshLayout.setRefreshing(false);
        if (needLabel) {
            selectedTagIds.clear();
        }
        loadHouseholdList(true, 0);
        requestHouseholdCensus();

        // The label panel's spinner stops at once; the new groups arrive later in
        // showHouseholdLabel.
        labelRefreshLayout.setRefreshing(false);
        if (needLabel) {
            loadHouseholdLabel();
        }
    }

    /**
     * Renders one household row with name, phone, address and at most two labels.
     */
    private class HouseHoldAdapter extends BaseQuickAdapter<HouseholdListRsp.ListDataBean, BaseViewHolder> {

        public HouseHoldAdapter() {
            super(R.layout.workorder_household_item);
        }

        @Override
        public void convert(BaseViewHolder helper, HouseholdListRsp.ListDataBean item) {
            TextView name = (TextView) helper.getView(R.id.tv_name);
            TextView phone = (TextView) helper.getView(R.id.tv_phone);
            TextView address = (TextView) helper.getView(R.id.tv_address);
            TextView headName = (TextView) helper.getView(R.id.tv_header_name);
            final TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.id_flowlayout);

            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(name, item.getName());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(phone, item.getPhone());
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(address, item.getFullAddress());
            // The name fills both the name field and the header field.
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(headName, item.getName());

            if (item.getLabels() != null && item.getLabels().size() > 0) {
                tagFlowLayout.setVisibility(View.VISIBLE);

                final List<HouseholdListRsp.ListDataBean.LabelsBean> labelsBeanList = new ArrayList<>();
                // Example: five labels show only the first two; one or two are shown as they are.
                if (item.getLabels().size() > 2) {
                    for (int i = 0; i < 2; i++) {
                        labelsBeanList.add(item.getLabels().get(i));
                    }
                } else {
                    labelsBeanList.addAll(item.getLabels());
                }

                tagFlowLayout.setAdapter(new TagAdapter<HouseholdListRsp.ListDataBean.LabelsBean>(labelsBeanList) {
                    @Override
                    public View getView(FlowLayout parent, int position, HouseholdListRsp.ListDataBean.LabelsBean s) {
                        TextView tv = (TextView) LayoutInflater.from(HouseholdDirectoryActivity.this)
                                .inflate(R.layout.workorder_owner_item_tag, tagFlowLayout, false);
                        tv.setText(s.getName());
                        // Every label gets the same text color and background.
                        tv.setTextColor(HouseholdDirectoryActivity.this.getResources().getColor(R.color.common_color_34));
                        tv.setBackgroundResource(R.drawable.common_shape_blue_r2_bg);
                        return tv;
                    }
                });
            } else {
                // Rows without labels hide the flow layout.
                tagFlowLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化Adapter
     */
    private void initAdapters() {
        // Creates all three adapters and their layout managers, and routes both swipe layouts to
        // this activity's onRefresh.
        householdAdapter = new HouseHoldAdapter();
        ownerRecyclerView.setAdapter(householdAdapter);
        ownerRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        householdAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A short last page means there is nothing more to load, so paging ends without
                // another request.
                if (listSize < 20) {
                    householdAdapter.loadMoreComplete();
                    householdAdapter.loadMoreEnd(false);
                } else {
                    // loadHouseholdList stores the next page only when the request really goes out.
                    loadHouseholdList(false, pageIndex + 1);
                }
            }
        }, ownerRecyclerView);
        // Swipe refresh is enabled only while the first visible row's top is at or below the list
        // top, so a pull in mid-list scrolls instead of refreshing.
        ownerRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView == null) {
                    refreshLayout.setEnabled(true);
                }
                if (recyclerView != null) {
                    boolean enable = recyclerView == null || recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() >= 0;
                    refreshLayout.setEnabled(enable);
                }
            }
        });
        householdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HouseholdDirectoryActivity.this, OwnerDetailActivity.class);
                // The detail screen receives the household id as a string extra under "id".
                intent.putExtra("id", householdAdapter.getData().get(position).getId() + "");
                startActivity(intent);
            }
        });

        householdRecyclerView.setLayoutManager(new LinearLayoutManager(HouseholdDirectoryActivity.this, LinearLayout.VERTICAL, false));
        labelRecyclerView.setLayoutManager(new LinearLayoutManager(HouseholdDirectoryActivity.this, LinearLayout.VERTICAL, false));
        villageRecyclerView.setLayoutManager(new LinearLayoutManager(HouseholdDirectoryActivity.this, LinearLayout.VERTICAL, false));
        villageAdapter = new VillageAdapter();
        villageRecyclerView.setAdapter(villageAdapter);

        labelRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        // Pulling the label panel also calls onRefresh, which reloads the list but keeps the tags
        // and does not reload the groups.
        labelRefreshLayout.setOnRefreshListener(this);
        labelAdapter = new LabelAdapter();
        labelRecyclerView.setAdapter(labelAdapter);
    }

    /**
     * Lists the areas in the village panel; tapping one switches the screen to that area.
     */
    private class VillageAdapter extends BaseQuickAdapter<BaseTempBean, BaseViewHolder> {
        public VillageAdapter() {
            super(R.layout.workorder_activity_choose_area_item);
        }

        @Override
        public void convert(BaseViewHolder helper, final BaseTempBean item) {
            TextView name = (TextView) helper.getView(R.id.tvName);
            LinearLayout llItem = (LinearLayout) helper.getView(R.id.llItem);
            name.setText(item.getName());

            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored id string is parsed back to an int; the tag filter is kept across
                    // the area change.
                    areaId = Integer.parseInt(item.getId());
                    selectedAreaText.setText(item.getName());
                    drawerLayout.closeDrawers();

                    requestHouseholdCensus();
                    // Reloads from page 0 for the new area after the drawer closes.
                    loadHouseholdList(true, 0);
                }
            });
        }
    }
}
