/*
 * Screen that lists the reminder ("called") records for one house, reached through ARouter at
 * "/charge/CalledHistoryActivity" with a "houseId" extra. initView first injects houseId, then
 * binds the list, empty view and toolbar, builds the RecyclerView, and immediately asks the
 * presenter for the records. It shows a progress dialog before the request. The presenter answers
 * through exactly one of two callbacks: showGetReminderRecordList or showError. Both stop the
 * dialog, so every request must end in one of them or the spinner stays up.
 */
package com.meltavel.sc.charge.activity.billinfo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.CalledHistoryRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.CalledHistoryListAdapter;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.CalledHistoryModelImpl;
import com.meltavel.sc.charge.mvp.presenter.CalledHistoryPresenterImpl;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.HashMap;
import java.util.List;

@Route(path = "/charge/CalledHistoryActivity")
public class CalledHistoryActivity extends MvpBaseActivity<CalledHistoryPresenterImpl, CalledHistoryModelImpl> implements ChargeContract.CalledHistoryView {

    /**
     * Filled by the generated injector only after ARouter.inject runs, so it must not be read
     * before initView's first step.
     */
    @Autowired(name = "houseId")
    public String houseId;
    public RecyclerView recyclerView;
    public View emptyView;
    public FraToolBar toolBar;
    public CalledHistoryListAdapter listAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_called_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must come before initData, because the query below is built from houseId.
        ARouter.getInstance().inject(this);
        recyclerView = findViewById(R.id.list);
        emptyView = findViewById(R.id.cl_empty);
        toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter has to exist before initData, since a fast response is handed straight to
        // listAdapter.
        initRecyclerView();
        initData();
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new CalledHistoryListAdapter(R.layout.charge_called_history_list_item);
        recyclerView.setAdapter(listAdapter);
        // Vertical divider between rows, drawn with a shared line drawable from the
        // component-service module.
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, com.meltavel.sc.componentservice.R.drawable.common_shape_e0e7ed_line));
        recyclerView.addItemDecoration(decoration);
    }

    public final void initData() {
        // The dialog opened here is closed only in showError or showGetReminderRecordList.
        DialogHelper.showProgressMD(this, "请稍等...");
        // The presenter receives a single "houseId" query parameter; a null houseId is put into
        // the map as is.
        HashMap queryParamsMap = new HashMap<>();
        queryParamsMap.put("houseId", houseId);
        mPresenter.getReminderRecordList(queryParamsMap);
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        showToast(e.errorInfo.error);
    }

    @Override
    public void showGetReminderRecordList(CalledHistoryRsp rsp) {
        DialogHelper.stopProgressMD();
        // A response can arrive but still be unsuccessful; in that case the server message is
        // shown as a toast, and the list and the empty view are left untouched.
        if (rsp.isSuccess()) {
            List<CalledHistoryRsp.Data> list = rsp.getData();
            // A null list and an empty list are treated alike and show the empty placeholder, but
            // the adapter keeps whatever rows it held before.
            if (list == null || list.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                // setNewData replaces the adapter contents instead of appending, so repeated loads
                // never duplicate rows.
                listAdapter.setNewData(list);
            }
        } else {
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
