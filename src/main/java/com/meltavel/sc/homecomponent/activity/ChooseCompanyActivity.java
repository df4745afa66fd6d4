/*
 * Drill-down picker over a company tree: a horizontal breadcrumb of levels on top and the entries
 * of the current level below. Each breadcrumb TestBean stores its level's entries as a Gson JSON
 * string in its date field, so going back decodes that string instead of fetching again. With an
 * empty tabList from the Intent the presenter fetches the tree and showGetCompanyTree builds the
 * root level; with a non-empty tabList the last level is restored from its JSON. Tapping an
 * entry's open control pushes its sub-companies and areas as a new level; tapping elsewhere sends
 * the choice with the whole breadcrumb and closes.
 */
package com.meltavel.sc.homecomponent.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyTreeRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.adapter.ChooseCompanyListAdapter;
import com.meltavel.sc.homecomponent.adapter.ChooseCompanyTabListAdapter;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.ChooseCompanyModelImpl;
import com.meltavel.sc.homecomponent.mvp.presenter.ChooseCompanyPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/home/ChooseCompanyActivity")
public class ChooseCompanyActivity extends MvpBaseActivity<ChooseCompanyPresenterImpl, ChooseCompanyModelImpl>
        implements HomeContract.ChooseCompanyView {
    public RecyclerView tabRecyclerView;
    public RecyclerView listRecyclerView;
    /**
     * Breadcrumb levels; the last entry is the level currently listed, and later entries are
     * dropped when an earlier one is tapped.
     */
    public List<TestBean> tabList;
    public ChooseCompanyTabListAdapter tabAdapter;
    public ChooseCompanyListAdapter listAdapter;

    public String areaId;
    /**
     * Parsed from the "selectAreaId" string extra; areas whose id equals it are flagged as
     * selected whenever a level is built.
     */
    public int selectAreaId;

    /**
     * Serialises each level into its breadcrumb and decodes it again when that level is reopened.
     */
    public Gson gson;

    /**
     * Passed to listAdapter in setupAdapters and filled in place for the first level before
     * notifying; deeper levels are shown by giving the adapter new lists.
     */
    public List<CompanyTreeRsp.DataBean.SubCompanyBean> companyList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_choose_company;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        gson = new Gson();

        String titleName = getIntent().getStringExtra("titleName");
        String companyType = getIntent().getStringExtra("companyType");
        areaId = getIntent().getStringExtra("areaId");
        // Integer.parseInt throws NumberFormatException if this extra is missing or not numeric.
        selectAreaId = Integer.parseInt(getIntent().getStringExtra("selectAreaId"));
        tabList = getIntent().getParcelableArrayListExtra("tabList");

        FraToolBar toolBar = findViewById(R.id.toolbar);
        tabRecyclerView = findViewById(R.id.rv_tab);
        listRecyclerView = findViewById(R.id.rv_list);

        toolBar.setTitle(titleName);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapters must exist before the branch below, which notifies listAdapter.
        setupAdapters();

        // An empty breadcrumb means a fresh start: show the loading dialog and request the tree
        // for this company type and id; otherwise reopen the deepest saved level.
        if (tabList.size() == 0) {
            showLoadDialog();
            HashMap map = new HashMap<>();
            map.put("companyType", companyType);
            map.put("companyId", areaId);
            mPresenter.getCompanyTree(map);
        } else {
            // The last breadcrumb's date holds its level as JSON; the TypeToken gives Gson the
            // element type so the entries come back as SubCompanyBean objects.
            String lastItem_date = tabList.get(tabList.size() - 1).getDate();
            List<CompanyTreeRsp.DataBean.SubCompanyBean> tempList =
                    gson.fromJson(
                            lastItem_date,
                            new TypeToken<List<CompanyTreeRsp.DataBean.SubCompanyBean>>() {
                            }.getType());
            companyList.addAll(tempList);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(ApiException e) {
        // Closes the loading dialog opened before the request, then shows the server's error text.
        stopLoadDialog();
        showToast(e.errorInfo.error);
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Builds the root level: a first entry for the starting company (id from the "areaId" extra,
     * parent -1), then for each returned node its sub-companies as they are and its areas
     * converted to community-type entries.
     */
    @Override
    public void showGetCompanyTree(final CompanyTreeRsp resp) {
        stopLoadDialog();
        if (resp.isSuccess()) {
            companyList.clear();
            if (!ArrayUtil.isEmpty(resp.getData())) {
                CompanyTreeRsp.DataBean.SubCompanyBean tempBean = new CompanyTreeRsp.DataBean.SubCompanyBean();
                tempBean.setCompanyName(getIntent().getStringExtra("titleName"));
                tempBean.setCompanyType(getIntent().getStringExtra("companyType"));
                tempBean.setId(Integer.valueOf(getIntent().getStringExtra("areaId")));
                tempBean.setParentCompanyId(-1);
                companyList.add(tempBean);
                for (CompanyTreeRsp.DataBean data : resp.getData()) {
                    //公司
                    if (!ArrayUtil.isEmpty(data.getSubCompany())) {
                        companyList.addAll(data.getSubCompany());
                    }
                    //片区
                    if (!ArrayUtil.isEmpty(data.getCompanyAreaRelationInfoList())) {
                        for (CompanyTreeRsp.DataBean.CompanyAreaRelationInfoListBean values : data.getCompanyAreaRelationInfoList()) {
                            CompanyTreeRsp.DataBean.SubCompanyBean subBean = new CompanyTreeRsp.DataBean.SubCompanyBean();
                            subBean.setCompanyName(values.getAreaName());
                            subBean.setCompanyType(BeanEnum.CompanyType.COMMUNITY.toString());
                            subBean.setId(values.getAreaId());
                            subBean.setParentCompanyId(-1);
                            // With selectAreaId 7, only areas whose areaId is 7 get the selected
                            // flag.
                            subBean.setSelect(selectAreaId == values.getAreaId());//显示选中片区
                            companyList.add(subBean);
                        }
                    }
                }
            }

            // The root breadcrumb is added only on a fresh start, carrying areaId, the title and
            // the level just built as JSON; an empty response still adds it, with an empty level.
            if (tabList.size() == 0) {
                TestBean tempTestBean = new TestBean();
                tempTestBean.setId(areaId);
                tempTestBean.setDate(gson.toJson(companyList));
                tempTestBean.setContent(getIntent().getStringExtra("titleName"));
                tabList.add(tempTestBean);
                tabAdapter.notifyDataSetChanged();
            }
            // companyList was changed in place, so the list only needs a refresh.
            listAdapter.notifyDataSetChanged();
        } else {
            // On failure the message is shown and companyList keeps whatever it held.
            showToast(resp.getErrorMsg());
        }
    }

    /**
     * Binds both lists and their click handling; the tab adapter gets tabList and the list adapter
     * gets companyList.
     */
    public final void setupAdapters() {
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new ChooseCompanyTabListAdapter();
        tabRecyclerView.setAdapter(tabAdapter);

        tabAdapter.setNewData(tabList);
        tabAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                //点击最后一项不做任何处理
                if (position == tabList.size() - 1) {
                    return;
                } else {

                    // Going back: decode the tapped level's JSON and show it, then drop every
                    // later breadcrumb; with 4 levels and position 1, indices 3 and 2 are removed
                    // and 2 levels remain.
                    String date = tabList.get(position).getDate();
                    List<CompanyTreeRsp.DataBean.SubCompanyBean> tempList = gson.fromJson(date, new TypeToken<List<CompanyTreeRsp.DataBean.SubCompanyBean>>() {
                    }.getType());

                    listAdapter.setNewData(tempList);
                    //删除后面的数据
                    for (int i = tabList.size() - 1; i > position; i--) {
                        // Counting down from the end keeps the indices still to be removed valid.
                        tabList.remove(i);
                    }

                    tabAdapter.notifyDataSetChanged();
                }
            }
        });

        listRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ChooseCompanyListAdapter();
        listRecyclerView.setAdapter(listAdapter);

        listAdapter.setNewData(companyList);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The entry comes from the adapter's current data, which after drilling down is no
                // longer companyList.
                CompanyTreeRsp.DataBean.SubCompanyBean tempBean = (CompanyTreeRsp.DataBean.SubCompanyBean) adapter.getData().get(position);
                // An entry with neither sub-companies nor areas cannot be opened, so no empty
                // level is pushed.
                if (view.getId() == R.id.tv_open) {
                    if (ArrayUtil.isEmpty(tempBean.getSubCompany()) && ArrayUtil.isEmpty(tempBean.getCompanyAreaRelationInfoList())) {
                        return;
                    }

                    TestBean tempTestBean = new TestBean();
                    List<CompanyTreeRsp.DataBean.SubCompanyBean> tempList = new ArrayList<>();
                    //公司
                    if (!ArrayUtil.isEmpty(tempBean.getSubCompany())) {
                        tempList.addAll(tempBean.getSubCompany());
                    }
                    //片区
                    if (!ArrayUtil.isEmpty(tempBean.getCompanyAreaRelationInfoList())) {
                        for (CompanyTreeRsp.DataBean.CompanyAreaRelationInfoListBean values : tempBean.getCompanyAreaRelationInfoList()) {
                            CompanyTreeRsp.DataBean.SubCompanyBean subBean = new CompanyTreeRsp.DataBean.SubCompanyBean();
                            subBean.setCompanyName(values.getAreaName());
                            subBean.setCompanyType(BeanEnum.CompanyType.COMMUNITY.toString());
                            subBean.setId(values.getAreaId());
                            // Unlike the root level, areas here keep their own company id as
                            // parent instead of -1.
                            subBean.setParentCompanyId(values.getCompanyId());
                            subBean.setSelect(selectAreaId == values.getAreaId());
                            tempList.add(subBean);
                        }
                    }

                    // The new breadcrumb carries the entry id, its name and the child level as
                    // JSON, so tapping it later rebuilds this list.
                    tempTestBean.setId("" + tempBean.getId());
                    tempTestBean.setDate(gson.toJson(tempList));
                    tempTestBean.setContent(tempBean.getCompanyName());
                    tabList.add(tempTestBean);

                    tabAdapter.notifyDataSetChanged();
                    listAdapter.setNewData(tempList);
                } else {
                    // Any other child view picks the entry: its type is the part of companyType
                    // before the first underscore ("A_B" gives "A", a value without an underscore
                    // is kept whole), and the full breadcrumb goes along as JSON in date.
                    listAdapter.notifyDataSetChanged();
                    TestBean tempTestBean = new TestBean();
                    tempTestBean.setId("" + tempBean.getId());
                    tempTestBean.setType(tempBean.getCompanyType().split("_")[0]);
                    tempTestBean.setContent(tempBean.getCompanyName());
                    tempTestBean.setDate(gson.toJson(tabList));
                    // The action name is "choose_company" followed by areaId, so areaId "12" gives
                    // "choose_company12".
                    DataTransmissionProvider.getInstance().sendMessage(new CommonAction("choose_company" + areaId, tempTestBean));
                    finish();
                }
            }
        });
    }
}
