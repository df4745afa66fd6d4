/*
 * Shows a paged list of alarm messages for the current user and opens a detail screen when a row
 * is tapped. The initial load, pull-to-refresh, load-more and the return from the detail screen
 * all go through the presenter's getDeviceAlarmMsg with the shared page counter, pageSize and the
 * user token. Results arrive in showGetDeviceAlarmMsgContent, which replaces or extends alarmList,
 * switches between the empty layout and the list, and then creates or refreshes the adapter. The
 * page counter is the only paging state, so every path that starts a request must set it first,
 * and showError rolls it back.
 */
package com.meltavel.sc.inspection.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAlarmBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionAlarmModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.InspectionAlarmPresenterImpl;
import com.meltavel.smart_sdk.SmartSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 告警消息
 */
@Route(path = "/inspection/InspectionAlarmMsgActivity")
public class InspectionAlarmMsgActivity extends MvpBaseActivity<InspectionAlarmPresenterImpl, InspectionAlarmModelImpl> implements InspectionContract.InspectionAlarmView {

    public FraToolBar toolBar;

    public ImageView noDataImage;
    public TextView noDataText;
    public RelativeLayout dateLayout;
    public LinearLayout infoLayout;
    public LinearLayout noDataLayout;
    public RecyclerView recyclerView;
    /**
     * Rebuilt from scratch whenever a page-0 response arrives, because
     * showGetDeviceAlarmMsgContent sets it to null before bindAdapter runs; it shares alarmList by
     * reference, so click positions index straight into that list.
     */
    public BaseRecyclerAdapter<InspectionAlarmBean.ListDataBean> adapter;
    //告警列表
    public List<InspectionAlarmBean.ListDataBean> alarmList = new ArrayList<>();

    public SmartRefreshLayout refreshLayout;
    /**
     * Zero-based page index sent as a string: 0 after a refresh or a return from the detail
     * screen, incremented per load-more, and decremented again by showError when a non-first page
     * fails.
     */
    public int page = 0;
    /**
     * Sent to the presenter as-is with every request.
     */
    public String pageSize = "10";

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_device_alarm;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolBar = findViewById(R.id.toolbar);
        toolBar.getTitleTextView().setText("告警消息");
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.getRightTextView().setVisibility(View.GONE);
        toolBar.getRight2TextView().setVisibility(View.GONE);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        noDataImage = findViewById(R.id.iv_no_data);
        noDataImage.setImageDrawable(getResources().getDrawable(R.mipmap.common_inspection_smart_device_msg_no_data));
        dateLayout = findViewById(R.id.rl_alarm_record_date);
        infoLayout = findViewById(R.id.ll_alarm_record_info);
        // Raises the info layout above its siblings in drawing order so it is not covered by
        // overlapping views in the same parent.
        infoLayout.bringToFront();
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 0 makes the response replace the list and recreate the adapter
                // instead of appending.
                page = 0;
                refreshData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The counter is advanced before the request, so a failed load-more relies on
                // showError to step it back and retry the same page next time.
                page++;
                refreshData();
            }
        });
        recyclerView = findViewById(R.id.rv_alarm_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_rv_divide_grayf5));
        recyclerView.addItemDecoration(dividerItemDecoration);
        noDataLayout = findViewById(R.id.ll_alarm_record_no_data);
        noDataText = findViewById(R.id.tv_alarm_record_no_data);
        // Without the "FMP" key in the shared SDK map no request is ever made and the screen stays
        // on the empty layout; the "no records" text is only set on the branch that loads data.
        if (!SmartSdk.getInstance().getCommonBean().getMap().containsKey("FMP")) {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataText.setText("暂无告警记录");
            // Only the first load shows this dialog; stopProgressMD in both the success and the
            // error callback closes it, and is also called after refreshes where no dialog was
            // opened.
            DialogHelper.showProgressPayDil(this, "请稍等...");
            // Issues the page-0 request directly rather than through refreshData, so no refresh or
            // load-more indicator is touched here.
            mPresenter.getDeviceAlarmMsg("" + page, pageSize, SmartSdk.getInstance().getCommonBean().getxUserToken());
        }
    }

    /***
     * 根据列表数据切换空数据布局
     */
    public final void initViewData() {
        // An empty list covers both a first page with no records and a list cleared on return from
        // the detail screen before the reload finishes.
        if (alarmList.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 从详情页返回后刷新数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1025 is the request code used when a row opens the detail screen; the reload runs only
        // when that screen returns result code 1026.
        if(requestCode == 1025 && resultCode == 1026){
            page = 0;
            // Clearing and notifying before the request removes the old rows at once, so taps
            // cannot hit stale positions while the new page loads.
            alarmList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            refreshData();
        }
    }

    /**
     * 刷新数据
     */
    public final void refreshData() {
        // The request only starts here; the result is delivered later through
        // showGetDeviceAlarmMsgContent or showError.
        mPresenter.getDeviceAlarmMsg("" + page, pageSize, SmartSdk.getInstance().getCommonBean().getxUserToken());
        // Both indicators are closed right after sending, not when data arrives, and calling both
        // is harmless since only the one that is active has anything to finish.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        // Example: load-more moved page from 2 to 3 and that request failed, so page returns to 2
        // and the next load-more asks for 3 again; page 0 is never made negative.
        if (page > 0) {
            page--;
        }
        ToastUtils.showCenterToast("接口错误"+e.errorInfo);
    }

    @Override
    public void showGetDeviceAlarmMsgContent(InspectionAlarmBean data) {
        DialogHelper.stopProgressMD();
        // A first-page response discards the current rows and the adapter, so bindAdapter builds a
        // fresh adapter for the new list.
        if (page == 0) {
            alarmList.clear();
            adapter = null;
        }
        // Later pages are appended in arrival order with no de-duplication against rows already
        // shown.
        alarmList.addAll(data.getListData());
        initViewData();
        bindAdapter();
    }

    @Override
    public void showGetDeviceAlarmRecordContent(InspectionAlarmBean data) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 展示列表数据
     */
    public final void bindAdapter() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The alarm name is capped so the level tag and state text beside it still fit; for
        // example a 1080 px wide screen at density 3 loses 450 px for 150 dip, leaving 630 px.
        final int maxWidth = dm.widthPixels - Utildp.getPixels(TypedValue.COMPLEX_UNIT_DIP, 150.0F);
        // A null adapter means this is a first page, so a new adapter is attached; otherwise the
        // existing one, already holding alarmList, only needs to be told the data changed.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<InspectionAlarmBean.ListDataBean>(mContext, alarmList) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_alarm_message;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, InspectionAlarmBean.ListDataBean itemBean) {
                    holder.getTextView(R.id.tv_item_inspection_alarm_name).setMaxWidth(maxWidth);
                    // A blank level hides the tag here; the handled/unhandled branch below sets
                    // the final visibility anyway.
                    if (StringUtils.isBlank(itemBean.getMessage_level())) {
                        holder.getTextView(R.id.tv_item_inspection_alarm_level).setVisibility(View.GONE);
                    } else {
                        // A non-blank level other than these four matches no branch, so the tag
                        // keeps whatever text and colors the recycled view last had.
                        if (itemBean.getMessage_level().equals("prompt")) {
                            holder.getTextView(R.id.tv_item_inspection_alarm_level).setText("提示");
                            holder.getTextView(R.id.tv_item_inspection_alarm_level).setTextColor(getResources().getColor(R.color.common_color_gray_6c));
                            holder.getTextView(R.id.tv_item_inspection_alarm_level).setBackground(getResources().getDrawable(R.drawable.common_shape_gray_radius2_bg));
                        } else if (itemBean.getMessage_level().equals("general")) {
                            holder.getTextView(R.id.tv_item_inspection_alarm_level).setText("一般");
                            holder.getTextView(R.id.tv_item_inspection_alarm_level).setTextColor(getResources().getColor(R.color.common_color_34));
                            holder.getTextView(R.id.tv_item_inspection_alarm_level).setBackground(getResources().getDrawable(R.drawable.common_shape_blue_radius2_bg));
                        } else if (itemBean.getMessage_level().equals("important")) {
                            holder.getTextView(R.id.tv_item_inspection_alarm_level).setText("重要");
                            holder.getTextView(R.id.tv_item_inspection_alarm_level).setTextColor(getResources().getColor(R.color.common_color_yellow_f90));
                            holder.getTextView(R.id.tv_item_inspection_alarm_level).setBackground(getResources().getDrawable(R.drawable.common_shape_yellow_radius2_bg));
                        } else if (itemBean.getMessage_level().equals("urgent")) {
                            holder.getTextView(R.id.tv_item_inspection_alarm_level).setText("紧急");
                            holder.getTextView(R.id.tv_item_inspection_alarm_level).setTextColor(getResources().getColor(R.color.common_color_red_f7));
                            holder.getTextView(R.id.tv_item_inspection_alarm_level).setBackground(getResources().getDrawable(R.drawable.common_shape_radius2_red_box));
                        }
                    }
                    holder.getTextView(R.id.tv_item_inspection_alarm_name).setText(itemBean.getMessage_type());
                    // Only "unprocessed" and "handle" produce text, so an "unread" item shows an
                    // empty state label and uses the unread tag below instead.
                    holder.getTextView(R.id.tv_item_inspection_alarm_state).setText(getStatusText(itemBean.getStatus()));
                    // Device name, serial number and message body are joined with no separator
                    // between them.
                    holder.getTextView(R.id.tv_item_inspect_alarm_body).setText(itemBean.getDevice_name() + itemBean.getSerial_number() + itemBean.getMessage_body());
                    holder.getTextView(R.id.tv_item_inspect_alarm_position).setText("位置：" + itemBean.getDevice_position());
                    // Rows are recycled, so the tag must be hidden explicitly for every other
                    // status or it would stay visible from a previous unread row.
                    if (itemBean.getStatus() != null && itemBean.getStatus().equals("unread")) {
                        holder.getTextView(R.id.tv_item_inspect_alarm_receive).setText("未读");
                        holder.getTextView(R.id.tv_item_inspect_alarm_receive).setVisibility(View.VISIBLE);
                    } else {
                        holder.getTextView(R.id.tv_item_inspect_alarm_receive).setVisibility(View.GONE);
                    }
                    holder.getTextView(R.id.tv_item_inspect_alarm_time).setText(itemBean.getMessage_time());
                    // This runs after the level branch, so it decides the final visibility of the
                    // level tag: always hidden for handled items and otherwise shown when a level is set.
                    if("handle".equals(itemBean.getStatus())){
                        holder.getTextView(R.id.tv_item_inspection_alarm_level).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_item_inspection_alarm_name).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                        holder.getTextView(R.id.tv_item_inspect_alarm_body).setTextColor(getResources().getColor(R.color.common_color_gray_99));
                        holder.getTextView(R.id.tv_item_inspect_alarm_position).setTextColor(getResources().getColor(R.color.common_color_gray_99));
                        holder.getTextView(R.id.tv_item_inspection_alarm_state).setTextColor(getResources().getColor(R.color.common_color_gray_99));
                    }else{
                        holder.getTextView(R.id.tv_item_inspection_alarm_level).setVisibility(StringUtils.isBlank(itemBean.getMessage_level()) ? View.GONE : View.VISIBLE);
                        holder.getTextView(R.id.tv_item_inspection_alarm_name).setTextColor(getResources().getColor(R.color.common_color_gray_33));
                        holder.getTextView(R.id.tv_item_inspect_alarm_body).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                        holder.getTextView(R.id.tv_item_inspect_alarm_position).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                        holder.getTextView(R.id.tv_item_inspection_alarm_state).setTextColor(getResources().getColor(R.color.common_color_34));
                    }
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            // The notify is skipped only when the list is both scrolling and computing layout at
            // the same time; in every other case it runs.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || recyclerView.isComputingLayout() == false) {
                adapter.notifyDataSetChanged();
            }
        }
        // Set on every bind, replacing the earlier listener on the same adapter so a tap still
        // opens one detail screen.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(InspectionAlarmMsgActivity.this, InspectionAlarmDetailsActivity.class);
                // The row position indexes alarmList directly, which matches the adapter because
                // both use the same list object.
                intent.putExtra("alarm_message_id", alarmList.get(position).getMessage_id());
                InvokeStartActivityUtils.startActivityForResult(InspectionAlarmMsgActivity.this,intent,1025,false);
            }
        });
    }

    /**
     * Maps the status code to a label: "unprocessed" gives 待处理, "handle" gives 已处理, and null,
     * blank or any other value gives an empty string.
     */
    public final String getStatusText(String nowStatus) {
        String status = "";
        if (!StringUtils.isBlank(nowStatus)) {
            if (nowStatus.equals("unprocessed")) {
                status = "待处理";
            } else if (nowStatus.equals("handle")) {
                status = "已处理";
            }
        }
        return status;
    }
}
