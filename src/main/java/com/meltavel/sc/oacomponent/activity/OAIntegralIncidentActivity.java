/*
 * Shows a list of point events fetched once through the presenter, lets the user narrow it by
 * typing in a search box, and hands the tapped entry to listeners of the
 * "oa_choose_integral_incident" message before closing. initView wires the toolbar, the search
 * watcher and the list, reads the optional "typeId" extra, then requests the events.
 * showGetPointEventList fills incidentList, the master copy. filteredList is rebuilt from
 * incidentList on every text change, and the adapter shows one list or the other. initRecyclerView
 * runs before the request goes out, so the adapter exists when the response arrives.
 */
package com.meltavel.sc.oacomponent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralIncidentRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.oacomponent.R;
import com.meltavel.sc.oacomponent.adapter.IntegralIncidentListAdapter;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;
import com.meltavel.sc.oacomponent.mvp.model.OAIntegralIncidentModelImpl;
import com.meltavel.sc.oacomponent.mvp.presenter.OAIntegralIncidentPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OAIntegralIncidentActivity extends MvpBaseActivity<OAIntegralIncidentPresenterImpl, OAIntegralIncidentModelImpl> implements AppContract.OAIntegralIncidentView{

    public String typeId;
    public RecyclerView recyclerView;
    public View emptyView;
    public IntegralIncidentListAdapter adapter;

    /**
     * Master copy from the last successful response; it is cleared and refilled in place rather
     * than replaced.
     */
    public List<IntegralIncidentRsp.ListDataBean> incidentList = new ArrayList<>();
    /**
     * Subset of incidentList matching the current search text, rebuilt from scratch on each edit.
     */
    public List<IntegralIncidentRsp.ListDataBean> filteredList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_integral_incident;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        EditText etSearch = findViewById(R.id.etSearch);
        recyclerView = findViewById(R.id.rv_list);
        emptyView = findViewById(R.id.ll_empty);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matching is a case-sensitive substring test, so typing "late" keeps "too late"
                // but drops "Late arrival".
                filteredList.clear();
                for (IntegralIncidentRsp.ListDataBean incident : incidentList) {
                    if (incident.getEventContent().contains(s)) {
                        filteredList.add(incident);
                    }
                }

                // An empty query would match every entry anyway, since contains("") is true, but
                // here the master list is shown directly.
                if (TextUtils.isEmpty(s)) {
                    adapter.setNewData(incidentList);
                    setEmptyViewVisible(ArrayUtil.isEmpty(incidentList));
                } else {
                    adapter.setNewData(filteredList);
                    setEmptyViewVisible(ArrayUtil.isEmpty(filteredList));
                }
            }
        });

        // The extra may be absent; then no pointTypeId is sent and the request carries no type
        // filter.
        this.typeId = getIntent().getStringExtra("typeId");
        initRecyclerView();

        showLoadDialog();
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(this.typeId)) {
            params.put("pointTypeId", this.typeId);
        }
        // The request is for the first page only (pageIndex 0, up to 1000 rows), so search can
        // only find what that single page returned.
        params.put("status", 1);
        params.put("pageIndex", 0);
        params.put("pageSize", 1000);
        mPresenter.getPointEventList(params);
    }

    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntegralIncidentListAdapter();
        recyclerView.setAdapter(adapter);
        // addItemDecoration stacks decorations, so this check keeps a second divider from being
        // drawn if one is already attached.
        if (recyclerView.getItemDecorationCount() == 0) {
            MultiItemDivider itemDecoration = new MultiItemDivider(this, LinearLayoutManager.VERTICAL,
                    R.drawable.common_shape_recyclerview_decoration_e8e8f1_1px);
            itemDecoration.setDividerMode(0);
            recyclerView.addItemDecoration(itemDecoration);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data rather than incidentList, so the position
                // refers to whichever list is on screen, filtered or full.
                IntegralIncidentRsp.ListDataBean incidentBean = (IntegralIncidentRsp.ListDataBean) (adapter.getData().get(position));
                // The chosen bean goes out on the shared message bus, so the screen that opened
                // this one must be subscribed to that key to receive it.
                DataTransmissionProvider.getInstance().sendMessage(new CommonAction("oa_choose_integral_incident", incidentBean));

                finish();
            }
        });
    }

    @Override
    public void showError(ApiException e) {
        stopLoadDialog();
        showToast(e.errorInfo.error);
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showGetPointEventList(IntegralIncidentRsp result) {
        stopLoadDialog();
        if (result.isSuccess()) {
            // The empty view follows the fresh response; text already in the search box is not
            // reapplied, so the full list is shown.
            setEmptyViewVisible(ArrayUtil.isEmpty(result.getListData()));
            incidentList.clear();
            incidentList.addAll(result.getListData());
            adapter.setNewData(incidentList);
        } else {
            // On failure incidentList keeps whatever it held before.
            showToast(result.getErrorMsg());
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view takes no layout space.
     */
    public final void setEmptyViewVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
