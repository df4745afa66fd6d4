/*
 * Shows one year's charge-task figures for the query type picked by the "index" argument: planned,
 * achieved and remaining amounts, a completion pie chart and a per-month list. initUI finds the
 * views and sets up the chart, the list and the year choices, and initData starts the first load.
 * The year dialog and pull-to-refresh also reload through loadChargeTaskDetail, which sends the
 * year, query type and area to the presenter. Results arrive in showGetChargeTaskDetail or
 * showError, and both dismiss the progress dialog and clear the loading flag. The "go to charge"
 * link opens the yearly task screen for the same year and index.
 */
package com.meltavel.sc.charge.activity.chargetask;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.ChargeTaskListAdapter;
import com.meltavel.sc.charge.dialog.BottomScalDialog;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeTaskModelIml;
import com.meltavel.sc.charge.mvp.presenter.ChargeTaskPresenterImpl;
import com.meltavel.sc.charge.view.MyPieChartRenderer;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述：收费任务年度数据列表
 */
public class ChargeTaskFragment extends MvpBaseFragment<ChargeTaskPresenterImpl, ChargeTaskModelIml> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ChargeContract.ChargeTaskView {

    private SwipeRefreshLayout refreshLayout;
    /**
     * yearTitle shows the selected year. The three money views are filled from different amount
     * fields depending on getIndex().
     */
    private TextView yearTitle, yearTotalMoneyView, totalMoneyView, finishedMoneyView, unfinishedMoneyView;
    private PieChart pieChart;
    private View emptyView;
    /**
     * Shown only for query types other than index 0 and 1, where it holds the prepayment amount.
     */
    private View yearTotalMoneyLayout;

    private ChargeTaskListAdapter listAdapter;
    private RecyclerView recyclerView;
    /**
     * Has one entry per year from 2021 through next year, built in initYearSelector. Exactly one
     * entry is flagged selected, and the year dialog displays these entries.
     */
    private ArrayList<TestBean> yearList = new ArrayList<>();
    /**
     * The selected year as a string. initYearSelector sets it before any load, and it is sent as
     * the "year" request parameter.
     */
    private String year;
    private BottomScalDialog yearDialog;

    /**
     * Zero-based month from Calendar.MONTH (0 is January). A row is checked when its one-based
     * month minus one equals this value.
     */
    private int currentMonth;
    /**
     * Set by loadChargeTaskDetail and cleared only by the two response callbacks, so at most one
     * request is outstanding.
     */
    private boolean loading;
    /**
     * Backing rows for the adapter. The item click handler indexes into this list by adapter
     * position, so it must hold the same month objects, in the same order, as the adapter.
     */
    private List<ChargeTaskDetailRsp.Data.Months> months = new ArrayList<>();

    /**
     * Requires fragment arguments carrying "index". The value picks the BeanEnum.ChargeTaskTypes
     * constant sent as queryType, decides which amounts are shown, and is passed on to the yearly
     * task screen.
     */
    public int getIndex() {
        return getArguments().getInt("index");
    }

    @Override
    public int getLayoutId() {
        return R.layout.charge_task_fragment;
    }

    @Override
    public void initData() {
        // The load uses the year already set by initYearSelector during initUI.
        loadChargeTaskDetail();
    }

    /**
     * Fills the list with twelve unchecked placeholder rows for months 1 to 12. They are flagged
     * as empty data so the item click handler ignores them.
     */
    public void initEmptyData() {
        this.months.clear();
        for (int i = 0; i < 12; i++) {
            ChargeTaskDetailRsp.Data.Months months = new ChargeTaskDetailRsp.Data.Months();
            months.setChecked(false);
            months.setMonth(i + 1);//月份是0到11，需要数据上+1
            months.setEmptyData(true);
            this.months.add(months);
        }
        listAdapter.setNewData(this.months);
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        yearTitle = view.findViewById(R.id.tv_year_title);
        View yearIcon = view.findViewById(R.id.img_year_title);
        emptyView = view.findViewById(R.id.ll_empty);
        pieChart = view.findViewById(R.id.pie_view);
        totalMoneyView = view.findViewById(R.id.tv_total_money);
        finishedMoneyView = view.findViewById(R.id.tv_finished_money);
        unfinishedMoneyView = view.findViewById(R.id.tv_unfinished_money);
        TextView goToChargeView = view.findViewById(R.id.tv_go_to_charge);

        recyclerView = view.findViewById(R.id.list);
        yearTotalMoneyLayout = view.findViewById(R.id.ll_year_total_money);
        yearTotalMoneyView = view.findViewById(R.id.tv_year_total_money);

        yearTitle.setOnClickListener(this);
        yearIcon.setOnClickListener(this);
        goToChargeView.setOnClickListener(this);

        // initListView creates the adapter that initEmptyData fills, so the placeholder months
        // appear before any response. initYearSelector sets year and currentMonth for the first
        // load.
        initPieChart();
        initListView();
        initYearSelector();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_year_title || id == R.id.img_year_title) {
            // The dialog and its listener are created once. The year list is handed over again on
            // every open, so the highlighted entry matches the current selection.
            if (yearDialog == null) {
                yearDialog = new BottomScalDialog(mContext);
                yearDialog.setViewOnClickListener(new BottomScalDialog.ViewOnClickListener() {
                    @Override
                    public void viewOnClick(int index) {
                        // Picking the year that is already selected does nothing. Otherwise the
                        // selection flags are rewritten so only the picked entry is selected, the
                        // title is updated and the data reloads.
                        if (year.equals(yearList.get(index).getContent())) {
                            return;
                        }
                        for (int i = 0; i < yearList.size(); i++) {
                            if (i != index) {
                                yearList.get(i).setSelect(false);
                            } else {
                                yearList.get(i).setSelect(true);
                            }
                        }
                        year = yearList.get(index).getContent();
                        yearTitle.setText(year + "年度目标");
                        loadChargeTaskDetail();
                    }
                });
            }
            yearDialog.setDialogData(yearList);
            yearDialog.show();
        } else if (id == R.id.tv_go_to_charge) {//去收费
            // Passes the current year and query index so the yearly task screen shows the same
            // query.
            Intent intent = new Intent(mContext, ChargeYearTaskActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("year", year);
            bundle.putInt("index", getIndex());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once because the progress dialog opened by
        // loadChargeTaskDetail shows the wait instead.
        refreshLayout.setRefreshing(false);
        loadChargeTaskDetail();
    }


    @Override
    public void showError(ApiException e) {
        // Clearing loading lets the next refresh or year change send a new request.
        showToast(e.errorInfo.error);
        DialogHelper.stopProgressMD();
        loading = false;
    }

    @Override
    public void showGetChargeTaskDetail(ChargeTaskDetailRsp chargeTaskDetailRsp) {
        DialogHelper.stopProgressMD();
        loading = false;
        if (chargeTaskDetailRsp.isSuccess()) {
            emptyView.setVisibility(View.GONE);
            // Refilling the field first keeps the item click handler pointing at the new rows. The
            // local months declared below holds the same objects, so their checked flags are
            // shared.
            months.clear();
            months.addAll(chargeTaskDetailRsp.getData().getMonths());
            listAdapter.setNewData(months);

            ChargeTaskDetailRsp.Data.SchemeYear schemeYear = chargeTaskDetailRsp.getData().getSchemeYear();
            List<ChargeTaskDetailRsp.Data.Months> months = chargeTaskDetailRsp.getData().getMonths();
            // A successful response with no months falls back to the twelve placeholder rows.
            if (ArrayUtil.isEmpty(months)) {
                initEmptyData();
            } else {
                for (ChargeTaskDetailRsp.Data.Months month : months) {
                    // Checks the row for the current calendar month. For example, currentMonth 2
                    // (March) checks the row whose month is 3.
                    if (month.getMonth() - 1 == currentMonth) {
                        month.setChecked(true);
                    } else {
                        month.setChecked(false);
                    }
                }
                listAdapter.setNewData(months);
            }

            // Each branch shows planned, achieved and plan minus achieved, with the remainder
            // clamped at zero. For example, plan 1000 and achieved 1200 show 0.00 remaining. The
            // rate is turned into a float through its string form, so 85.5 becomes "85.5" and then
            // 85.5f.
            if (getIndex() == 0) {//收费率
                TextUtils.filtNull(totalMoneyView, String.format("%.2f", schemeYear.getPlanReceivableAmount()));
                TextUtils.filtNull(finishedMoneyView, String.format("%.2f", schemeYear.getReceivableAmount()));
                double noFinish = schemeYear.getPlanReceivableAmount() - schemeYear.getReceivableAmount();
                TextUtils.filtNull(unfinishedMoneyView, String.format("%.2f", noFinish >= 0 ? noFinish : 0));
                updatePieChart(Float.parseFloat(String.valueOf(schemeYear.getReceivableCollectionRate())));
                yearTotalMoneyLayout.setVisibility(View.GONE);
            } else if (getIndex() == 1) {//欠费率
                TextUtils.filtNull(totalMoneyView, String.format("%.2f", schemeYear.getPlanBeforeOweAmount()));
                TextUtils.filtNull(finishedMoneyView, String.format("%.2f", schemeYear.getBeforeOweAmount()));
                double noFinish = schemeYear.getPlanBeforeOweAmount() - schemeYear.getBeforeOweAmount();
                TextUtils.filtNull(unfinishedMoneyView, String.format("%.2f", noFinish >= 0 ? noFinish : 0));
                updatePieChart(Float.parseFloat(String.valueOf(schemeYear.getBeforeOweCollectionRate())));
                yearTotalMoneyLayout.setVisibility(View.GONE);
            } else {
                TextUtils.filtNull(totalMoneyView, String.format("%.2f", schemeYear.getSumPlanAmount()));
                TextUtils.filtNull(finishedMoneyView, String.format("%.2f", schemeYear.getSumAmount()));
                double noFinish = schemeYear.getSumPlanAmount() - schemeYear.getSumAmount();
                TextUtils.filtNull(unfinishedMoneyView, String.format("%.2f", noFinish >= 0 ? noFinish : 0));
                updatePieChart(Float.parseFloat(String.valueOf(schemeYear.getSumRate())));

                // Only the third query type shows the prepayment total.
                yearTotalMoneyLayout.setVisibility(View.VISIBLE);
                yearTotalMoneyView.setText(String.format("%.2f", schemeYear.getPrePaymentAmount()));
            }
        } else {
            // On a failed response the list shows placeholders and the empty view is made visible.
            showToast(chargeTaskDetailRsp.getErrorMsg());
            initEmptyData();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void initListView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new ChargeTaskListAdapter(this, R.layout.charge_task_list_item);
        recyclerView.setAdapter(listAdapter);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Placeholder rows ignore taps. Other rows toggle their checked state, and only
                // that row is redrawn.
                if (months.get(position).isEmptyData()) {
                    return;
                }
                months.get(position).setChecked(!months.get(position).isChecked());
                listAdapter.notifyItemChanged(position);
            }
        });

        //列表未滚动到顶部时禁用下拉刷新
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // getChildAt(0) is the first laid-out row. A negative top means it is partly
                // scrolled off, so refresh is disabled. An empty list keeps refresh enabled.
                if (recyclerView == null) {
                    refreshLayout.setEnabled(true);
                }
                if (recyclerView != null) {
                    refreshLayout.setEnabled(recyclerView.getChildCount() != 0 && recyclerView.getChildAt(0).getTop() < 0 ? false : true);
                }
            }
        });
        // Placeholders stay in the list until the first response replaces them.
        initEmptyData();
    }

    private void initPieChart() {
        // Installs a custom renderer built from the chart's own animator and viewport handler.
        pieChart.setRenderer(new MyPieChartRenderer(pieChart, pieChart.getAnimator(), pieChart.getViewPortHandler()));
        pieChart.setTouchEnabled(false);
        // updatePieChart's two slices add up to 100 when the rate is between 0 and 100, so in that
        // range each slice's percentage equals its raw value.
        pieChart.setUsePercentValues(true);
        pieChart.setRotationEnabled(false);
        pieChart.setDrawEntryLabels(true);
        pieChart.setDrawCenterText(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleColor(getResources().getColor(R.color.white));
        // The hole takes 67% of the radius, leaving a ring, and the center text is drawn inside
        // the hole.
        pieChart.setHoleRadius(67f);

        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);
        legend.setDrawInside(false);

        Description description = pieChart.getDescription();
        description.setEnabled(false);

        pieChart.setExtraOffsets(0f, 0f, 0f, 0f);
        // The fill animation is set once here, during setup.
        pieChart.animateY(800, Easing.EaseInOutQuad);
        pieChart.setNoDataText("暂无数据");
        pieChart.setNoDataTextColor(getResources().getColor(R.color.common_color_99));
        pieChart.setHighlightPerTapEnabled(false);//点击不高亮

        pieChart.setEntryLabelColor(getResources().getColor(R.color.common_color_34));//饼块标签文字颜色
        pieChart.setEntryLabelTextSize(11f);//饼块标签文字尺寸
    }

    private void initYearSelector() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Stored zero-based, and compared against month minus one in showGetChargeTaskDetail.
        currentMonth = calendar.get(Calendar.MONTH);

        int y = calendar.get(Calendar.YEAR);
        yearList.clear();
        // If the current year is y, the list holds y - 2021 + 2 entries, ending at y + 1. Only y
        // is flagged selected.
        for (int i = 2021; i <= y + 1; i++) {
            TestBean testBean = new TestBean();
            testBean.setContent(String.valueOf(i));
            if (i == y) {
                testBean.setSelect(true);
            }
            yearList.add(testBean);
        }
        year = String.valueOf(y);
        yearTitle.setText(year + "年度目标");
    }

    /**
     * Guards against overlapping requests: a new load is dropped while one is in flight, and only
     * showGetChargeTaskDetail or showError clears the flag again.
     */
    private void loadChargeTaskDetail() {
        if (loading) {
            return;
        }
        loading = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("year", year);
        // queryType is the text of the enum constant at position getIndex(), so the index must
        // fall within that enum's constants.
        params.put("queryType", BeanEnum.ChargeTaskTypes.values()[getIndex()].toString());
        // areaId comes straight from the fragment arguments.
        params.put("areaId", getArguments().getString("areaId"));
        // The progress dialog is dismissed by showGetChargeTaskDetail or showError.
        DialogHelper.showProgressMD(mContext, "请稍等...");
        mPresenter.getChargeTaskDetail(params);
    }

    /**
     * Draws the completed rate against its remainder to 100, with the remainder clamped at zero.
     * For example, 72.5 gives slices 72.5 and 27.5, while 130 gives 130 and 0, so the ring is
     * fully filled.
     */
    private void updatePieChart(float value) {
        List<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(value));
        float unFinishedValue = 100.0f - value;
        if (unFinishedValue < 0) {
            unFinishedValue = 0;
        }
        entries.add(new PieEntry(unFinishedValue));

        PieDataSet dataSet = new PieDataSet(entries, "");
        // Colors are applied in entry order: completed first, remainder second.
        dataSet.setColors(getResources().getColor(R.color.common_color_34), getResources().getColor(R.color.common_color_gray_E3E8F1));

        PieData data = new PieData();
        data.setDataSet(dataSet);
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setDrawValues(true);//绘制饼块上的百分比
        data.setValueTextColor(getResources().getColor(R.color.common_color_34));//对饼状图上文字颜色进行设置

        pieChart.setData(data);
        pieChart.setCenterText(buildCenterText(String.valueOf(value)));

        // Clears any highlighted slice before the redraw.
        pieChart.highlightValue(null);
        pieChart.invalidate();

    }

    /**
     * Builds two-line center text such as "72.5%\n已完成". The first value.length() + 1 characters
     * (the number plus "%", here 5) are 16dp, bold and dark. The rest is 13dp and grey.
     */
    private SpannableStringBuilder buildCenterText(String value) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(value);
        span.append("%\n已完成");
        span.setSpan(new AbsoluteSizeSpan(Utildp.dip2px(getActivity(), 16)), 0, value.length() + 1, 0);
        span.setSpan(new StyleSpan(Typeface.BOLD), 0, value.length() + 1, 0);//设置字体为默认粗体
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color_33)), 0, value.length() + 1, 0);//设置字体颜色
        span.setSpan(new AbsoluteSizeSpan(Utildp.dip2px(getActivity(), 13)), value.length() + 1, span.length(), 0);
        span.setSpan(new StyleSpan(Typeface.NORMAL), 4, span.length(), 0);//设置字体为默认非粗体
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_color_99)), value.length() + 1, span.length(), 0);
        return span;
    }
}
