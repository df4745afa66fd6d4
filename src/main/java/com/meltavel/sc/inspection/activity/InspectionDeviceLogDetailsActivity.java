/*
 * Shows the details of one device log. initView injects logId, sets up the toolbar and list, shows
 * the empty state, opens a progress dialog and asks the presenter for the log. The presenter then
 * calls showGetDeviceLogDetailsContent, which replaces logData and logList, reapplies the log time
 * and empty state, and builds or refreshes the adapter. showError only closes the dialog.
 * Injection must run before the request, because the request reads logId.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionDeviceLogBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionLogDetailsModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.InspectionLogDetailsPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备日志详情
 */
@Route(path = "/inspection/InspectionDeviceLogDetailsActivity")
public class InspectionDeviceLogDetailsActivity extends MvpBaseActivity<InspectionLogDetailsPresenterImpl, InspectionLogDetailsModelImpl> implements InspectionContract.InspectionLogDetailsView {

    public FraToolBar toolBar;
    public TextView logTimeText;
    public RecyclerView recyclerView;
    public LinearLayout noDataLayout;
    /**
     * Stays null until the first successful response; refreshAdapter creates it then and only
     * notifies it afterwards.
     */
    public BaseRecyclerAdapter adapter;

    /**
     * Starts empty, so the first initViewData call shows the no-data layout. A response replaces
     * this reference with the response's list instead of filling it.
     */
    public List<InspectionDeviceLogBean.ListDataBean.LogListBean> logList = new ArrayList<>();

    @Autowired
    public String logId;
    public InspectionDeviceLogBean.ListDataBean logData;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_device_log_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must come before the request at the end of this method, because it is what sets logId
        // from the intent extra.
        ARouter.getInstance().inject(this);
        toolBar = findViewById(R.id.toolbar);
        toolBar.getTitleTextView().setTextColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.getTitleTextView().setText("设备日志详情");
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Gives initViewData a non-null bean to read before any response arrives.
        logData = new InspectionDeviceLogBean.ListDataBean();
        logTimeText = (TextView) findViewById(R.id.tv_inspection_log_time);
        recyclerView = (RecyclerView) findViewById(R.id.rv_device_log_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_recyclerview_decoration_trans));
        recyclerView.addItemDecoration(dividerItemDecoration);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_device_log_no_data);
        //界面赋值
        initViewData();
        // The dialog is closed by whichever presenter callback runs:
        // showGetDeviceLogDetailsContent or showError.
        DialogHelper.showProgressPayDil(this, "请稍等...");
        mPresenter.getDeviceLogDetails(logId);
    }

    /**
     * 刷新列表
     */
    public final void refreshAdapter() {
        // The first call builds the adapter over the list logList refers to at that moment and
        // attaches it. Later calls only notify it of changes.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<InspectionDeviceLogBean.ListDataBean.LogListBean>(mContext, logList) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_log_details;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, InspectionDeviceLogBean.ListDataBean.LogListBean item) {
                    final String content = item.getSeries_value() == null ? "" : item.getSeries_value();
                    final String unit = item.getSeries_unit() == null ? "" : item.getSeries_unit();
                    // A null value or unit becomes an empty string, so value "25" with a null unit
                    // shows "25", and value "25" with unit "V" shows "25V".
                    final String unitWithContent = content + unit;
                    // When both name and unit are blank, the label shows a fixed not-found message
                    // and the value column still shows the joined text.
                    if (StringUtils.isBlank(item.getSeries_name()) && StringUtils.isBlank(item.getSeries_unit())) {
                        holder.getTextView(R.id.tv_inspection_log_details_content).setText("未找到对应参数");
                        holder.getTextView(R.id.tv_inspection_log_details_v).setText(unitWithContent);
                    } else {
                        holder.getTextView(R.id.tv_inspection_log_details_content).setText(item.getSeries_name());
                        // A unit containing "{" is read as a JSON map from raw value codes to
                        // display labels. Any other unit, including null, is appended to the
                        // value.
                        if (item.getSeries_unit() == null || !item.getSeries_unit().contains("{")) {
                            holder.getTextView(R.id.tv_inspection_log_details_v).setText(unitWithContent);
                        } else {
                            try {
                                // The raw value is the key. For example, unit {"1":"on"} with
                                // value "1" shows "on". Malformed JSON, a null value or a missing
                                // key throws, and the raw value is shown instead.
                                String replacedV = new JSONObject(unit).getString(item.getSeries_value());
                                holder.getTextView(R.id.tv_inspection_log_details_v).setText(replacedV);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                holder.getTextView(R.id.tv_inspection_log_details_v).setText(content);
                            }
                        }
                    }
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            // notifyDataSetChanged is skipped only when RecyclerView is computing layout and also
            // not idle. RecyclerView rejects data change notifications during a layout pass.
            if (!recyclerView.isComputingLayout() || recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 数据赋值
     */
    public final void initViewData() {
        // A null log time shows as empty text instead of "null".
        logTimeText.setText(logData.getLog_time() == null ? "" : logData.getLog_time());
        // The empty layout and the list are toggled so that exactly one of them is visible.
        if (logList.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showGetDeviceLogDetailsContent(InspectionDeviceLogBean.ListDataBean bean) {
        DialogHelper.stopProgressMD();
        // Clears the old list object, then points logList at the response's list. The adapter,
        // once built, is not handed the new reference here.
        logList.clear();
        logData = bean;
        logList = logData.getLog_list();
        //赋值
        initViewData();
        refreshAdapter();
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(ApiException e) {
        // Only closes the progress dialog. The screen keeps whatever time and list it already
        // showed.
        DialogHelper.stopProgressMD();
    }
}
