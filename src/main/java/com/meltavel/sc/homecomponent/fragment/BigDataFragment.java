/*
 * Shows the home screen's grouped list of data-board apps for one selected company. initData asks
 * the presenter for the user's company data, and showGetMineData sorts each company's app menus by
 * describe. It then picks a starting company, either the first one or the one saved in
 * SharedPreferenceHelper, and calls filterCompanies and loadApps. filterCompanies fills areaList
 * with the companies the user may switch to, and loadApps only searches areaList, so it must be
 * filled first. The title opens ChooseAreaActivity, whose choice comes back as a CommonAction
 * event that reloads the list.
 */
package com.meltavel.sc.homecomponent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean.BigDataListBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean.CompaniesBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean.GroupAppsBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.activity.BigDataDetailActivity;
import com.meltavel.sc.homecomponent.activity.BigDataWebViewActivity;
import com.meltavel.sc.homecomponent.activity.ChooseAreaActivity;
import com.meltavel.sc.homecomponent.adapter.BigDataFragmentAdapter;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.BigDataModelIml;
import com.meltavel.sc.homecomponent.mvp.presenter.BigDataPresenterIml;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 - 大数据Fragment
 */
@BindEventBus
public class BigDataFragment extends MvpBaseFragment<BigDataPresenterIml, BigDataModelIml> implements HomeContract.BigDataView, View.OnClickListener {

    private FraToolBar toolBar;
    private RecyclerView recyclerView;
    private BigDataFragmentAdapter adapter;
    private View emptyView;
    /**
     * Full company list from the server; it stays null until showGetMineData receives a non-empty
     * list, and filterCompanies reads it.
     */
    private List<CompaniesBean> companies;
    /**
     * Companies offered in the area picker and the only ones loadApps can find by objectId;
     * filterCompanies rebuilds it in place.
     */
    private List<CompaniesBean> areaList = new ArrayList<>();
    private List<BigDataListBean> bigDataList = new ArrayList<>();
    /**
     * The current selection, written by loadApps and passed as extras to the detail screens;
     * areaId is always a String.valueOf of an int, so parsing it back is safe.
     */
    private String areaId;
    private String companyType;
    private String companyName;
    private String selectedType = "";
    //这些url打开原生详情页，其余打开网页
    private String[] detailUrlArray = {"pro_app_databoard_room", "pro_app_databoard_people", "pro_app_databoard_car", "pro_app_databoard_order"
            , "pro_app_databoard_complaint_order", "pro_app_databoard_charge_rate", "pro_app_databoard_charge", "pro_app_databoard_clear_charge"
            , "pro_app_databoard_receive_charge", "pro_app_databoard_charge_overview"};

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_big_data;
    }

    @Override
    public void initData() {
        // The progress dialog is closed in showGetMineData or showError, whichever the presenter
        // calls back.
        DialogHelper.showProgressMD(getActivity(), "请稍等...");
        mPresenter.getMineData();
    }

    @Override
    public void initUI(View inflateView, @Nullable Bundle savedInstanceState) {
        toolBar = inflateView.findViewById(R.id.toolbar);
        recyclerView = inflateView.findViewById(R.id.rv_group);
        emptyView = inflateView.findViewById(R.id.ll_empty);
        toolBar.getTitleTextView().setOnClickListener(this);
        toolBar.getTitleImageView().setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        MultiItemDivider groupDivider = new MultiItemDivider(getContext(), 1, R.drawable.common_shape_recyclerview_decoration_trans_10dp);
        groupDivider.setDividerMode(0);
        recyclerView.addItemDecoration(groupDivider);
        adapter = new BigDataFragmentAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Membership of an app's url in this list decides between the native detail screen and the
        // web view.
        List<String> detaiUrls = Arrays.asList(detailUrlArray);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MineBean.GroupAppsBean groupAppsBean = (MineBean.GroupAppsBean) adapter.getData().get(position);
                Intent intent;
                // Example: url "pro_app_databoard_car" is in the list and opens
                // BigDataDetailActivity; any other url opens BigDataWebViewActivity with the same
                // extras.
                if (detaiUrls.contains(groupAppsBean.getUrl())) {
                    intent = new Intent(getActivity(), BigDataDetailActivity.class);
                } else {
                    intent = new Intent(getActivity(), BigDataWebViewActivity.class);
                }
                intent.putExtra("url", groupAppsBean.getUrl());
                intent.putExtra("chooseAreaId", areaId);
                intent.putExtra("chooseCompanyType", companyType);
                intent.putExtra("chooseCompanyName", companyName);
                intent.putExtra("titleName", groupAppsBean.getName());
                startActivity(intent);

                // History is recorded only once a company is selected, because it is keyed by
                // areaId. Rebuilding the list right away lets the "最近使用" section at the top show
                // this tap.
                if (!TextUtils.isEmpty(areaId)) {
                    SharedPreferenceHelper.setBigDataHistoryList((MineBean.GroupAppsBean) adapter.getData().get(position), areaId);
                    loadApps(Integer.parseInt(areaId), companyType, companyName);
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        // The title text and its icon both open the picker. It only opens once areaList is
        // non-empty, so taps before the data loads, or when the filter matched nothing, do
        // nothing.
        if (v.getId() == R.id.tv_title || v.getId() == R.id.iv_title) {
            if (areaList.size() > 0) {
                Intent intent = new Intent(getContext(), ChooseAreaActivity.class);
                intent.putExtra(ChooseAreaActivity.HAS_GROUP, false);
                intent.putExtra(ChooseAreaActivity.ISBIGDATA, true);
                // The cast holds because areaList is declared as an ArrayList; the picker receives
                // the filtered companies, not the full list.
                intent.putParcelableArrayListExtra(ChooseAreaActivity.AREALIST, (ArrayList<? extends Parcelable>) areaList);
                startActivity(intent);
            }
        }
    }

    /**
     * Receives company choices on the main thread, so it can update the toolbar and adapter
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction action) {
        if (action != null) {
            // A choice made on the home page may be of another company type, so areaList is
            // refiltered first; otherwise loadApps might not find the chosen objectId in areaList.
            if (TextUtils.equals(action.getType(), "homepage_choose_area")) {
                CompaniesBean companies1 = (CompaniesBean) action.getData();
                // When companies is still null, no data has loaded yet, so the filter is skipped
                // and loadApps finds nothing to show.
                if (companies != null && !companies1.getType().equals(selectedType)) {
                    filterCompanies(companies1.getType());//此方法会改变areaList的值
                }
                toolBar.setTitle(companies1.getCompanyName());
                loadApps(companies1.getObjectId(), companies1.getType(), companies1.getCompanyName());
            } else if (TextUtils.equals(action.getType(), "bigdatapage_choose_area")) {
                CompaniesBean companies1 = (CompaniesBean) action.getData();
                toolBar.setTitle(companies1.getCompanyName());
                loadApps(companies1.getObjectId(), companies1.getType(), companies1.getCompanyName());
            }
        }
    }

    private void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showError(ApiException error) {
        // Errors only show a toast and close the dialog; the list and empty view keep their
        // current state.
        showToast(error.errorInfo.error);
        DialogHelper.stopProgressMD();
    }

    @Override
    public void showGetMineData(MineRsp mineRsp) {
        // The dialog closes before any checks. An unsuccessful response then changes nothing on
        // screen.
        DialogHelper.stopProgressMD();
        if (mineRsp.isSuccess()) {
            if (mineRsp.getData() != null) {
                if (!ArrayUtil.isEmpty(mineRsp.getData().getCompanies())) {
                    companies = mineRsp.getData().getCompanies();
                    //对各公司的应用按describe排序
                    final Collator collator = Collator.getInstance();
                    for (CompaniesBean companiesBean : companies) {
                        Collections.sort(companiesBean.getAppMenus(), new Comparator<MineBean.GroupAppsBean>() {
                            @Override
                            public int compare(MineBean.GroupAppsBean groupAppsBean1, MineBean.GroupAppsBean groupAppsBean2) {
                                CollationKey collationKey = collator.getCollationKey(groupAppsBean1.getDescribe());
                                CollationKey collationKey2 = collator.getCollationKey(groupAppsBean2.getDescribe());
                                return collationKey.compareTo(collationKey2);
                            }
                        });
                    }
                    // Without a saved company type, the first company in the response is selected;
                    // otherwise the saved area name, id and type are restored.
                    if (TextUtils.isEmpty(SharedPreferenceHelper.getCompanyType())) {
                        toolBar.setTitle(companies.get(0).getCompanyName());
                        filterCompanies(companies.get(0).getType());//此方法会改变areaList的值
                        loadApps(companies.get(0).getObjectId(), companies.get(0).getType(), companies.get(0).getCompanyName());
                    } else {
                        toolBar.setTitle(SharedPreferenceHelper.getAreaName());
                        filterCompanies(SharedPreferenceHelper.getCompanyType());
                        loadApps(SharedPreferenceHelper.getCompanyid(), SharedPreferenceHelper.getCompanyType(), SharedPreferenceHelper.getAreaName());
                    }
                } else {
                    showEmpty();
                }
            } else {
                showEmpty();
            }
        }
    }


    /**
     * 根据type筛选出可选的公司，存入areaList
     *
     * @param type
     */
    private void filterCompanies(String type) {
        // Each type sees its own level and every level below it. GROUP sees all companies, REGION
        // sees all but groups, BRANCH excludes groups and regions, and COMMUNITY sees only
        // communities. An unmatched type leaves areaList empty.
        areaList.clear();
        if (type.equals(BeanEnum.CompanyType.GROUP.getCompanyType())) {
            areaList.addAll(companies);
        } else if (type.equals(BeanEnum.CompanyType.REGION.getCompanyType())) {
            for (int i = 0; i < companies.size(); i++) {
                if (!companies.get(i).getType().equals(BeanEnum.CompanyType.GROUP.getCompanyType())) {
                    areaList.add(companies.get(i));
                }
            }
        } else if (type.equals(BeanEnum.CompanyType.BRANCH.getCompanyType())) {
            for (int i = 0; i < companies.size(); i++) {
                if (!companies.get(i).getType().equals(BeanEnum.CompanyType.GROUP.getCompanyType())
                        && !companies.get(i).getType().equals(BeanEnum.CompanyType.REGION.getCompanyType())) {
                    areaList.add(companies.get(i));
                }
            }
        } else if (type.equals(BeanEnum.CompanyType.COMMUNITY.getCompanyType())) {
            for (int i = 0; i < companies.size(); i++) {
                if (companies.get(i).getType().equals(BeanEnum.CompanyType.COMMUNITY.getCompanyType())) {
                    areaList.add(companies.get(i));
                }
            }
        }
    }

    /**
     * 根据objectId获取对应列表
     */
    private void loadApps(int objectId, String type, String companyName) {
        // The selection is stored even when objectId is not in areaList. In that case the adapter
        // and the visibility of the empty view stay as they were.
        areaId = String.valueOf(objectId);
        companyType = type;
        this.companyName = companyName;
        for (int i = 0; i < areaList.size(); i++) {
            if (areaList.get(i).getObjectId() == objectId) {
                List<GroupAppsBean> apps = areaList.get(i).getAppMenus();
                // Apps are grouped into sections by equal describe. Each app scans the existing
                // sections: on a match it joins that section, and if the scan reaches the last
                // section without a match, a new section is added. Example: describes A, A, B give
                // [A: 2 apps] and [B: 1 app], in order of first appearance.
                bigDataList.clear();
                for (MineBean.GroupAppsBean groupAppsBean : apps) {
                    if (bigDataList.size() > 0) {
                        for (int j = 0; j < bigDataList.size(); j++) {
                            if (bigDataList.get(j).getDescribe().equals(groupAppsBean.getDescribe())) {
                                bigDataList.get(j).getList().add(groupAppsBean);
                                break;
                            } else if (j == bigDataList.size() - 1) {
                                MineBean.BigDataListBean bigDataListBean = new MineBean.BigDataListBean();
                                bigDataListBean.setDescribe(groupAppsBean.getDescribe());
                                List<MineBean.GroupAppsBean> group = new ArrayList<>();
                                group.add(groupAppsBean);
                                bigDataListBean.setList(group);
                                bigDataList.add(bigDataListBean);
                                break;
                            }
                        }
                    } else {
                        MineBean.BigDataListBean bigDataListBean = new MineBean.BigDataListBean();
                        bigDataListBean.setDescribe(groupAppsBean.getDescribe());
                        List<MineBean.GroupAppsBean> group = new ArrayList<>();
                        group.add(groupAppsBean);
                        bigDataListBean.setList(group);
                        bigDataList.add(bigDataListBean);
                    }
                }
                //最近使用
                if (!ArrayUtil.isEmpty(SharedPreferenceHelper.getBigDataHistoryList(areaId))) {
                    MineBean.BigDataListBean bigDataListBean = new MineBean.BigDataListBean();
                    bigDataListBean.setDescribe("最近使用");
                    bigDataListBean.setList(SharedPreferenceHelper.getBigDataHistoryList(areaId));
                    bigDataList.add(0, bigDataListBean);
                }
                adapter.setNewData(bigDataList);
                areaList.get(i).getType();
                // An empty result, for example a company with no app menus and no history, shows
                // the empty view instead of the list.
                if (!ArrayUtil.isEmpty(bigDataList)) {
                    showContent();
                } else {
                    showEmpty();
                }
                // Only the first company with a matching objectId is used.
                break;
            }
        }
    }

}
