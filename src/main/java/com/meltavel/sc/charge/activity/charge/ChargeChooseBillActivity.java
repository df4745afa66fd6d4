/*
 * Lets the user pick a fee kind for an address, showing one tab and one PropertyPaymentFragment
 * for each fee that has a name. On start it reads the address id and name from the launching
 * intent. It then asks the presenter for the fee list using cycleFlag and statusFlag. A successful
 * response clears and rebuilds the titles, fragments, pager adapter and custom tab views. Toggling
 * the cycle switch, or clicking a view with id rlChooseFee, requests the list again. The static
 * fields keep their values across instances of this activity, and onDestroy clears three of them.
 * The screen finishes itself when an "update_charge_unpay_list" event arrives on the main thread.
 */
package com.meltavel.sc.charge.activity.charge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.CreatBillParmBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeBillRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CreateMulitRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.FeeListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.FeeScaleAllRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.CreatChargeModelIml;
import com.meltavel.sc.charge.mvp.presenter.CreatChargePresenterIml;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ChargeChooseBillActivity extends MvpBaseActivity<CreatChargePresenterIml, CreatChargeModelIml> implements View.OnClickListener, ChargeContract.CreatChargeView {


    public TabLayout tablayout;
    public ViewPager viewPager;
    public FraToolBar toolbar;


    public List<String> tabTitles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public TabLayout.Tab tab;
    public List<TextView> tabTextViews = new ArrayList<>();
    public List<View> tabLines = new ArrayList<>();
    /**
     * Both sizes are in dp; highlightTab converts them with Utildp.diptopx and applies the result
     * in pixels.
     */
    public int selectedTextSize = 18;//选中的文字大小
    public int unselectedTextSize = 16;//未选中的文字大小
    public RelativeLayout relEmptyView;
    public RelativeLayout llBelowTitle;

    /**
     * Replaced by the response data on each non-empty fee list; onDestroy does not clear it.
     */
    public static List<FeeListRsp.DataBean> customFeeBeanList = new ArrayList<>();
    /**
     * This field and the two below are only cleared in this class, in onDestroy; nothing here
     * fills them.
     */
    public static HashMap<String, List<ChargeBillRsp.DataBean>> hashMap = new HashMap<>();
    public static ArrayList<List<ChargeBillRsp.DataBean>> chooseFeeBillList = new ArrayList<>();
    public static List<CreatBillParmBean> unBillList = new ArrayList<>();


    /**
     * Sent with each fee list request; the switch sets it to "YES" or "NO", while statusFlag stays
     * "YES" in this class.
     */
    public String cycleFlag = "YES";
    public String statusFlag = "YES";
    public SwitchButton sbCycle;
    /**
     * addressId and addressName are static, so they outlive this activity and onDestroy leaves
     * them set.
     */
    public static String addressId;
    public static String addressName;


    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_choose_bill;
    }

    /**
     * The extra keys must match the ones initView reads back, or addressId and addressName end up
     * null.
     */
    public static Intent createIntent(Context context, String addressId, String addressName) {
        Intent intent = new Intent(context, ChargeChooseBillActivity.class);
        intent.putExtra("addressId", addressId);
        intent.putExtra("addressName", addressName);
        return intent;
    }

    public final void init() {

        toolbar = findViewById(R.id.toolbar);
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tablayout = findViewById(R.id.tablayoutFeeKind);
        viewPager = findViewById(R.id.viewPagerFeeKind);
        relEmptyView = findViewById(R.id.relEmptyView);
        llBelowTitle = findViewById(R.id.llBelowTitle);
        sbCycle = findViewById(R.id.sbCycle);


    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Views must be bound before loadFeeList, because the response handler touches
        // llBelowTitle, relEmptyView, the pager and the tab layout.
        init();

        // If the extras are absent, getStringExtra returns null for both address fields.
        if (getIntent() != null) {
            addressId = getIntent().getStringExtra("addressId");
            addressName = getIntent().getStringExtra("addressName");
        }

        loadFeeList();
        initSwitchListener();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rlChooseFee) {
            loadFeeList();

        }
    }


    /**
     * 对负责收费的tabLayout初始化相关布局
     */
    public final void setupTabViews() {
        // Each title's tab gets a custom view, and its TextView is recorded in tabTextViews in tab
        // order, so highlightTab can match indexes to pager positions.
        if (tabTitles.size() > 0) {
            for (int FeeTabCount = 0; FeeTabCount < tabTitles.size(); FeeTabCount++) {
                tab = tablayout.getTabAt(FeeTabCount);
                if (tab != null) {
                    // Inflated with no parent; setCustomView attaches it to the tab.
                    View tab_tiem = LayoutInflater.from(ChargeChooseBillActivity.this).inflate(R.layout.charge_activity_area_payment_tablyout_title, null);
                    TextView tvTitle = tab_tiem.findViewById(R.id.tvTitle);
                    tvTitle.setText(tabTitles.get(FeeTabCount));
                    tabTextViews.add(tvTitle);

                    //底部短线条，用数组存下来
                    View view = tab_tiem.findViewById(R.id.viewTabLine);
                    tabLines.add(view);

                    tab.setCustomView(tab_tiem);
                }
                // Called on every pass of the loop, so after the last pass the first tab is
                // enlarged and the others use the unselected size.
                highlightTab(0);//选中第一个项目
            }
        }

    }

    /**
     * 创建各个费项的fragment并绑定ViewPager
     */
    public final void setupViewPager() {

        //创建各个项目的fragment
        if (tabTitles.size() > 0) {
            // Creates one fragment per title; each one learns its index only later, when the
            // adapter's getItem calls setPosition.
            for (int fragmentCount = 0; fragmentCount < tabTitles.size(); fragmentCount++) {

                PropertyPaymentFragment propertyPaymentFragment = new PropertyPaymentFragment();
                fragments.add(propertyPaymentFragment);
            }
        }


        // A new adapter is built on every load, so the pager always reflects the latest fragments
        // list.
        FeePagerAdapter adapter = new FeePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        PageChangeListener pageChangeListener = new PageChangeListener();
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Setting the offscreen limit to the page count keeps every fee page alive while the user
        // swipes; with 3 fees the limit is 3.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        // Tabs are created from the adapter's page count; the adapter does not override page
        // titles, so the visible text comes from setupTabViews.
        tablayout.setupWithViewPager(viewPager);

        // Must run after setupWithViewPager, because getTabAt only finds tabs that call created.
        setupTabViews();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction messageAction) {
        // A null event, or an event of any other type, is ignored.
        if (messageAction == null || !TextUtils.equals(messageAction.getType(), "update_charge_unpay_list")) {
            return;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared static collections when this screen goes away; customFeeBeanList and
        // the address fields are not touched.
        hashMap.clear();
        chooseFeeBillList.clear();
        unBillList.clear();
    }

    /**
     * 内部类，用于处理滑动监听
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Keeps the enlarged tab in step with swipes and with tab taps routed through the
            // pager.
            highlightTab(arg0);
        }
    }

    public class FeePagerAdapter extends FragmentPagerAdapter {

        public FeePagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // The cast holds because setupViewPager only adds PropertyPaymentFragment instances;
            // the position is set each time the adapter asks for a page.
            PropertyPaymentFragment propertyPaymentFragment = (PropertyPaymentFragment) fragments.get(position);
            propertyPaymentFragment.setPosition(position);
            return propertyPaymentFragment;
        }

    }

 // ==================================== mvp =====================

    @Override
    public void showGetFeeList(FeeListRsp rsp) {
        // On failure only the server message is shown, and the existing tabs stay as they were.
        if (rsp.isSuccess()) {
            bindFeeList(rsp);
        } else {
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }

    }

    @Override
    public void showGetFeeScaleAll(FeeScaleAllRsp rsp) {

    }

    @Override
    public void showGetChargeBill(ChargeBillRsp rsp) {

    }

    @Override
    public void showPostCreatMulti(CreateMulitRsp rsp) {

    }

    @Override
    public void showError(ApiException e) {
        // Errors only dismiss the progress dialog; nothing else on the screen changes.
        DialogHelper.stopProgressMD();
    }

    @Override
    public Context getContext() {
        return null;
    }

    public void initSwitchListener() {
        sbCycle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle reloads the list, which rebuilds all tabs and fragments with the new
                // flag.
                if (isChecked) {
                    cycleFlag = "YES";
                } else {
                    cycleFlag = "NO";
                }
                loadFeeList();
            }
        });
    }

     public void loadFeeList() {
         mPresenter.getFeeList(cycleFlag, statusFlag);
     }

    public final void bindFeeList(FeeListRsp rsp) {
        // Cleared first so that repeated loads do not append to the previous tabs and fragments.
        tabTitles.clear();
        fragments.clear();
        tabTextViews.clear();

        // With null or empty data the empty view is shown, and setupViewPager still runs with zero
        // titles, giving a pager with no pages.
        if (rsp.getData() != null && rsp.getData().size() > 0) {
            VisibleTablayout();
            customFeeBeanList = rsp.getData();

            for (FeeListRsp.DataBean dataBean : customFeeBeanList) {
                // Fees with an empty name get no tab, so a tab index can differ from that fee's
                // index in customFeeBeanList.
                if (!TextUtils.isEmpty(dataBean.getName())) {
                    tabTitles.add(dataBean.getName());
                }
            }
        } else {
            goneTablayout();
        }
        setupViewPager();
    }

    public void VisibleTablayout() {
        llBelowTitle.setVisibility(View.VISIBLE);
        relEmptyView.setVisibility(View.GONE);
    }

    public void goneTablayout() {
        llBelowTitle.setVisibility(View.GONE);
        relEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * 选中的tab文字放大，其它tab恢复默认的文字大小
     *
     * @param position 选中项目的角标
     */
    public final void highlightTab(int position) {
        // A position outside the list range leaves every tab at the unselected size.
        for (int i = 0; i < tabTextViews.size(); i++) {
            TextView tv = tabTextViews.get(i);
            if (i == position) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utildp.diptopx(this, selectedTextSize));
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utildp.diptopx(this, unselectedTextSize));
            }
        }
    }




}
