/*
 * Lists charge bills for one house, split into unpaid and paid tabs. The screen starts empty.
 * Tapping the location row asks the presenter for the project list, and showGetProjectsList passes
 * a non-empty result to the position dialog. Picking a house with an address id stores addressId
 * and houseId and rebuilds the ViewPager with two ChargeOrderFragment pages, which receive the ids
 * through static fields. The toolbar's right text, shown only when the permission check passes,
 * opens ChargeChooseBillActivity for the chosen house or, with no house yet, starts the picker
 * flow.
 */
package com.meltavel.sc.charge.activity.charge;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CashPayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CodePayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.PayTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.UnChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.BusinessPositionBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.dialog.ChargePositionDialog;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.MyChargeListModelIml;
import com.meltavel.sc.charge.mvp.presenter.MyChargeListPresenterIml;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 收费管理——>收费单据
 */
@Route(path = "/charge/ChargeUnPayOrderListActivity")
public class ChargeOrderListActivity extends MvpBaseActivity<MyChargeListPresenterIml, MyChargeListModelIml> implements ChargeContract.MyChargeListView, View.OnClickListener {

    /**
     * Replaced by the data of the latest successful, non-empty project response before it is
     * handed to the dialog.
     */
    private List<ProjectsListRsp.DataBean> projectList = new ArrayList<>(); //全部项目列表
    /**
     * Set only when the picked position carries a non-empty address id, so an empty value means no
     * house has been picked yet.
     */
    private String addressId; //用于判断是否选择房屋
    private String houseId; //房屋id
    /**
     * The "-" joined area, floor, unit and house label, passed on to ChargeChooseBillActivity with
     * addressId.
     */
    private String locationText;
    /**
     * Passed to showDialog as the dialog's hint and not reassigned in this class.
     */
    private String locationHint ="";
    private EditText searchEdit;
    private TextView reportLocationText;
    private RelativeLayout reportLocationLayout;
    private FraToolBar toolBar;
    private TextView rightText;
    private RelativeLayout searchLayout;
    /**
     * Backs MyFragmentPagerAdapter directly, so its size is the page count; it is cleared and
     * refilled on each house selection.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private LinearLayout emptyLayout;
    /**
     * Scratch reference reused by setupTabViews for each tab it customises.
     */
    private TabLayout.Tab tab;
    private List<String> tabTitles = new ArrayList<>();

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ChargePositionDialog positionDialog;
    private List<TextView> tabTextViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_order_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        initListeners();
    }

    /**
     * Must run before initListeners, which registers listeners on the views found here.
     */
    public void init() {
        emptyLayout = findViewById(R.id.llEmpty);
        tabLayout=findViewById(R.id.tabLayout);
        viewPager=findViewById(R.id.viewPager);
        searchEdit = findViewById(R.id.etSearch);
        reportLocationText = findViewById(R.id.tvReportLocation);
        searchLayout = findViewById(R.id.rlSearch);
        reportLocationLayout = findViewById(R.id.rlReportLocation);
        // The dialog is built once here and reused by showPositionDialog, whose null check depends
        // on this step.
        positionDialog = new ChargePositionDialog(this);
        positionDialog.createDialog();
        toolBar = findViewById(R.id.toolbar);
        toolBar.setLeftIcon(R.drawable.back_black);
        rightText = toolBar.getRightTextView();

        // The right action appears only when the stored permission string passes the check for
        // both pay-demand keys; otherwise it stays hidden.
        if(AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_PAY_DEMAND,AppPermissionUtils.KEY_PAY_DEMAND_EK1)){
            rightText.setVisibility(View.VISIBLE);
            rightText.setText("新建收费单");
        }
        else{
            rightText.setVisibility(View.GONE);
        }

        // Initial state: the empty layout stays shown and the tabs stay hidden until a house with
        // an address id is picked.
        emptyLayout.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.GONE);
    }

    public void initListeners() {
        searchEdit.setOnClickListener(this);
        reportLocationLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no house picked, the user is told to choose one and the project list is
                // requested, so the picker opens when the response arrives.
                if(!TextUtils.isEmpty(addressId)){
                    startActivity(ChargeChooseBillActivity.createIntent(mContext,addressId,locationText));
                }
                else{
                    ToastUtils.showNormalShortToast("请选择房屋");
                    mPresenter.getProjectsList();
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The condition reduces to id == rlReportLocation, so only the location row fetches
        // projects; clicks on the search field and search layout fall through with no action.
        if (id != R.id.etSearch && id == R.id.rlReportLocation) {
            mPresenter.getProjectsList();
        }
    }

    /**
     * Reads the activity's fragments list at call time, so it must be attached only after that
     * list is filled.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * 初始化未收/已收账单的tab与ViewPager
     * @param projectId  地址id
     * @param houseId  房屋id
     */
    public void setUpWithViewPager(String projectId, String houseId) {
        // Clearing all three lists keeps a repeated selection from stacking extra tabs, pages or
        // title views onto the previous ones.
        tabTitles.clear();
        tabTextViews.clear();
        fragments.clear();
        tabTitles.add("未收账单");
        tabTitles.add("已收账单");
        for (int i = 0; i < tabTitles.size(); i++) {
            ChargeOrderFragment fragment = new ChargeOrderFragment();
            fragment.setSelectPosition(i);
            // These are static, so every ChargeOrderFragment instance shares the same ids and the
            // most recent selection applies to all of them.
            ChargeOrderFragment.addressId=projectId;
            ChargeOrderFragment.houseId=houseId;
            fragments.add(fragment);
        }
        // A fresh adapter is built on each selection so the pager reflects the rebuilt fragments
        // list.
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myFragmentPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, two here. setupTabViews must follow
        // it so that getTabAt finds those tabs.
        tabLayout.setupWithViewPager(viewPager);
        setupTabViews(tabTitles);
    }

    /**
     * 自定义tabLayout
     * @param tabTitles tab标题
     */
    public final void setupTabViews(List<String> tabTitles) {
        // For i = 0 and 1, inflates the title layout, sets "未收账单" or "已收账单", keeps the TextView in
        // tabTextViews, and installs the layout as the tab's custom view.
        for (int i = 0; i < tabTitles.size(); i++) {
            tab = tabLayout.getTabAt(i);
            if(tab!=null) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.charge_activity_charge_order_title, null);
                TextView tvTabTitle = inflate.findViewById(R.id.tvTabTitle);
                tvTabTitle.setText(tabTitles.get(i));
                tabTextViews.add(tvTabTitle);
                tab.setCustomView(inflate);
            }
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showError(ApiException e) {

    }

    @Override
    public void showGetProjectsList(ProjectsListRsp rsp) {
        // A failed response shows its error message. A successful response with null or empty data
        // does nothing, so no dialog opens.
        if(rsp.isSuccess()){
            if(rsp.getData()!=null&&rsp.getData().size()>0){
                projectList = rsp.getData();
                showPositionDialog(projectList);
            }
        }else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    public void showPositionDialog(List<ProjectsListRsp.DataBean> projectList) {
        if (positionDialog != null) {
            // The dialog is shown before the project list and selection listener are set on it.
            positionDialog.showDialog(locationHint);
            positionDialog.setProjectList(projectList);
            positionDialog.setSelectedLocationListener(new ChargePositionDialog.SelectedLocationListener() {
                @Override
                public void selectedLocation(BusinessPositionBean businessPositionBean) {
                    // For example, area "A", floor "1", unit "2" and house "101" give "A-1-2-101";
                    // the same string is stored in locationText.
                    reportLocationText.setText(businessPositionBean.getManageAreaName() + "-" + businessPositionBean.getFloorName() + "-" + businessPositionBean.getUnitIdName() + "-" + businessPositionBean.getHouseName());
                    locationText=businessPositionBean.getManageAreaName() + "-" + businessPositionBean.getFloorName() + "-" + businessPositionBean.getUnitIdName() + "-" + businessPositionBean.getHouseName();
                    // When the address id is empty, only the label changes, and addressId, houseId
                    // and the tabs keep their previous values.
                    if (!TextUtils.isEmpty(businessPositionBean.getAddressId())) {
                        addressId = businessPositionBean.getAddressId();
                        houseId=businessPositionBean.getId();
                        if (!TextUtils.isEmpty(addressId)) {
                            emptyLayout.setVisibility(View.GONE);
                            tabLayout.setVisibility(View.VISIBLE);
                            setUpWithViewPager(addressId, houseId);
                            // Returns to the first page, the unpaid tab, after each rebuild.
                            viewPager.setCurrentItem(0);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            tabLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }


    /**
     * These contract callbacks for payments, the unpaid list, pay types and cancellation have
     * empty bodies, so this screen reacts only to the project list response.
     */
    @Override
    public void showPostCodePay(CodePayRsp rsp) {

    }

    @Override
    public void showPostCashPay(CashPayRsp rsp) {

    }

    @Override
    public void showGetUnChargeOrderList(UnChargeOrderRsp rsp) {

    }

    @Override
    public void showGetPayType(PayTypeRsp rsp) {

    }

    @Override
    public void showPutCancleChargeOrder(BaseCommonStringBean rsp) {

    }
}
