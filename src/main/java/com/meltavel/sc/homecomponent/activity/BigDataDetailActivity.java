/*
 * Shows one big-data detail screen by picking a fragment from the "url" intent extra and placing
 * it in fl_content, with the toolbar titled by the chosen company. initView copies the area id and
 * company type from the intent into fields before calling showFragment, and the fragment's type is
 * kept in currentFragment for later reloads. The toolbar's right icon opens ChooseCompanyActivity
 * with the current selection, and is hidden for the community company type. When a matching
 * CommonAction arrives over EventBus, onEvent replaces the tab list, area id and company type,
 * retitles the toolbar and tells the current fragment to reload its data.
 */
package com.meltavel.sc.homecomponent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.fragment.BigDataCarResourceFragment;
import com.meltavel.sc.homecomponent.fragment.BigDataChargeOverviewFragment;
import com.meltavel.sc.homecomponent.fragment.BigDataClearChargeFragment;
import com.meltavel.sc.homecomponent.fragment.BigDataClientResourceFragment;
import com.meltavel.sc.homecomponent.fragment.BigDataDayOfChargeFragment;
import com.meltavel.sc.homecomponent.fragment.BigDataHouseResourceFragment;
import com.meltavel.sc.homecomponent.fragment.BigDataRateOfChargeFragment;
import com.meltavel.sc.homecomponent.fragment.BigDataReceiveChargeFragment;
import com.meltavel.sc.homecomponent.fragment.BigDataWorkOrderAnalyseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 大屏-详情
 */
@BindEventBus
public class BigDataDetailActivity extends MvpBaseActivity {
    public FraToolBar toolBar;
    public FrameLayout contentLayout;
    /**
     * Area id of the current selection; set from the intent in initView and replaced on each
     * matching choose_company event, and read back through getAreaId and getSelectAreaId.
     */
    public String selectAreaId = "";
    /**
     * Company type of the current selection; set from the intent, then replaced by the event's
     * item type.
     */
    public String companyType = "";
    public String titleName;
    /**
     * Tabs handed to ChooseCompanyActivity; starts empty and is replaced by the JSON list carried
     * in the event's item.
     */
    public ArrayList<TestBean> tabList = new ArrayList<>();
    /**
     * Ten color resources looked up by getColors by position, so valid positions run from 0 to 9.
     */
    public int[] colors = new int[]{R.color.common_color_347AEB, R.color.common_color_29C786, R.color.common_color_F9C858,
            R.color.common_color_ED5B52, R.color.common_color_2A49AD, R.color.common_color_FF8803, R.color.common_color_666565,
            R.color.common_color_C29017, R.color.common_color_4FB3FA, R.color.common_color_BEBEBE};
    /**
     * The fragment added by showFragment; stays null when the url extra matches no key, and
     * onEvent dispatches reloads on its runtime type.
     */
    public Fragment currentFragment;

    /**
     * Keys compared against the "url" intent extra in showFragment to choose which fragment to
     * show.
     */
    public String roomKey = "pro_app_databoard_room";
    public String peopleKey = "pro_app_databoard_people";
    public String carKey = "pro_app_databoard_car";
    public String orderKey = "pro_app_databoard_order";
    public String complaintOrderKey = "pro_app_databoard_complaint_order";
    public String chargeRateKey = "pro_app_databoard_charge_rate";
    public String chargeKey = "pro_app_databoard_charge";
    public String clearChargeKey = "pro_app_databoard_clear_charge";
    public String receiveChargeKey = "pro_app_databoard_receive_charge";
    public String chargeOverviewKey = "pro_app_databoard_charge_overview";

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_bigdata_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Views are looked up first because the intent values below are written straight into the
        // toolbar.
        toolBar = findViewById(R.id.toolbar);
        contentLayout = findViewById(R.id.fl_content);
        Intent intent = getIntent();
        // These locals are final so the click listener below can capture them; they keep the
        // original intent values even after onEvent changes the fields.
        final String areaId = intent.getStringExtra("chooseAreaId");
        final String companyType = intent.getStringExtra("chooseCompanyType");
        final String chooseCompanyName = intent.getStringExtra("chooseCompanyName");
        titleName = intent.getStringExtra("titleName");
        selectAreaId = areaId;
        this.companyType = companyType;
        toolBar.setTitle(chooseCompanyName);
        // The right icon gets 15dp padding on the left, top and bottom and 18dp on the right,
        // converted to pixels for this screen.
        toolBar.getRightIconView().setPadding(Utildp.dip2px(BigDataDetailActivity.this,15),
                Utildp.dip2px(BigDataDetailActivity.this,15),Utildp.dip2px(BigDataDetailActivity.this,18),
                Utildp.dip2px(BigDataDetailActivity.this,15));
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Builds the chooser request from a mix of sources: "companyType" and "areaId" are the
        // original intent values, while "selectAreaId" and "tabList" are read from the fields at
        // click time, so they reflect the latest choice.
        toolBar.setRightIconOnCLickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BigDataDetailActivity.this, ChooseCompanyActivity.class);
                intent.putExtra("titleName", toolBar.getTitleTextView().getText().toString());
                intent.putExtra("companyType", companyType);
                intent.putExtra("areaId", areaId);
                intent.putExtra("selectAreaId", getAreaId(BigDataDetailActivity.this));
                intent.putParcelableArrayListExtra("tabList", getTabList(BigDataDetailActivity.this));
                startActivity(intent);
            }
        });

        // The right icon is hidden only when the intent's type equals the community type; a null
        // or any other type leaves it visible.
        if (BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(this.companyType)) {
            toolBar.setRightIconVisable(false);
        } else {
            toolBar.setRightIconVisable(true);
        }
        // Runs last so selectAreaId and companyType already hold the intent values when the
        // fragment is added.
        showFragment();

    }

    /**
     * Walks the keys in order and adds at most one fragment to fl_content, committing the
     * transaction only in the matching branch; a null or unknown url adds nothing.
     */
    public final void showFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // 开启Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        if (carKey.equals(url)) {
            currentFragment = new BigDataCarResourceFragment();
            transaction.add(R.id.fl_content, currentFragment);
            transaction.commit();
        } else if (roomKey.equals(url)) {
            currentFragment = new BigDataHouseResourceFragment();
            transaction.add(R.id.fl_content, currentFragment);
            transaction.commit();
        } else if (peopleKey.equals(url)) {
            currentFragment = new BigDataClientResourceFragment();
            transaction.add(R.id.fl_content, currentFragment);
            transaction.commit();
        } else if (orderKey.equals(url)) {
            currentFragment = new BigDataWorkOrderAnalyseFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", 0);
            currentFragment.setArguments(bundle);
            transaction.add(R.id.fl_content, currentFragment);
            transaction.commit();
        } else if (complaintOrderKey.equals(url)) {
            currentFragment = new BigDataWorkOrderAnalyseFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", 1);
            currentFragment.setArguments(bundle);
            transaction.add(R.id.fl_content, currentFragment);
            transaction.commit();
        } else if (chargeRateKey.equals(url)) {
            currentFragment = new BigDataRateOfChargeFragment();
            transaction.add(R.id.fl_content, currentFragment);
            transaction.commit();
        } else if (chargeKey.equals(url)) {
            currentFragment = new BigDataDayOfChargeFragment();
            transaction.add(R.id.fl_content, currentFragment);
            transaction.commit();
        } else if (clearChargeKey.equals(url)) {
            currentFragment = new BigDataClearChargeFragment();
            transaction.add(R.id.fl_content, currentFragment);
            transaction.commit();
        } else if (receiveChargeKey.equals(url)) {
            currentFragment = new BigDataReceiveChargeFragment();
            transaction.add(R.id.fl_content, currentFragment);
            transaction.commit();
        } else if (chargeOverviewKey.equals(url)) {
            currentFragment = new BigDataChargeOverviewFragment();
            transaction.add(R.id.fl_content, currentFragment);
            transaction.commit();
        }



    }

    /**
     * Resolves colors[position] to a color value; a position outside 0 to 9 throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getColors(int position) {
        return getResources().getColor(colors[position]);
    }

    public String getTitleName() {
        return titleName;
    }



    /**
     * Static accessors return the given activity's current field values, so callers see any
     * replacement made by onEvent.
     */
    public static String getAreaId(BigDataDetailActivity activity) {
        return activity.selectAreaId;
    }

    public String getSelectAreaId() {
        return selectAreaId;
    }

    public static FraToolBar getToolBar(BigDataDetailActivity activity) {
        return activity.toolBar;
    }

    /**
     * Returns the list as a raw ArrayList so it can be passed straight to
     * putParcelableArrayListExtra.
     */
    public static ArrayList getTabList(BigDataDetailActivity activity) {
        return activity.tabList;
    }

    public String getSelectCompanyType() {
        return companyType;
    }

    /**
     * Reacts only to actions whose type is "choose_company" followed by this screen's original
     * chooseAreaId extra, so a selection made for another area is ignored. For example, an area id
     * of "12" matches only "choose_company12", and a missing extra makes the expected type
     * "choose_companynull".
     */
    @Subscribe
    public void onEvent(CommonAction action) {
        if (TextUtils.equals("choose_company" + getIntent().getStringExtra("chooseAreaId"), action.getType())) {
            Gson gson = new Gson();
            TestBean data = (TestBean) action.getData();
            // The selected item's date field carries a JSON array of TestBean, which Gson parses
            // into a new tab list.
            tabList = gson.fromJson(data.getDate(), new TypeToken<ArrayList<TestBean>>() {
            }.getType());
            selectAreaId = data.getId();
            companyType = data.getType();
            toolBar.setTitle(data.getContent());
            // Reloads whichever fragment is showing; a null currentFragment matches no branch, so
            // nothing reloads.
            if (currentFragment instanceof BigDataCarResourceFragment) {
                BigDataCarResourceFragment fragment = (BigDataCarResourceFragment) currentFragment;
                fragment.initData();
            }else if (currentFragment instanceof BigDataHouseResourceFragment) {
                BigDataHouseResourceFragment fragment = (BigDataHouseResourceFragment) currentFragment;
                fragment.initData();
            } else if (currentFragment instanceof BigDataClientResourceFragment) {
                BigDataClientResourceFragment fragment = (BigDataClientResourceFragment) currentFragment;
                fragment.initData();
            } else if (currentFragment instanceof BigDataWorkOrderAnalyseFragment) {
                BigDataWorkOrderAnalyseFragment fragment = (BigDataWorkOrderAnalyseFragment) currentFragment;
                // The work-order fragment is refreshed through reSetFragmentData rather than
                // initData.
                fragment.reSetFragmentData();
            } else if (currentFragment instanceof BigDataRateOfChargeFragment) {
                BigDataRateOfChargeFragment fragment = (BigDataRateOfChargeFragment) currentFragment;
                fragment.initData();
            } else if (currentFragment instanceof BigDataDayOfChargeFragment) {
                BigDataDayOfChargeFragment fragment = (BigDataDayOfChargeFragment) currentFragment;
                // The day-of-charge fragment rebuilds its date list before initData reloads its
                // data.
                fragment.initDateList();
                fragment.initData();
            } else if (currentFragment instanceof BigDataClearChargeFragment) {
                BigDataClearChargeFragment fragment = (BigDataClearChargeFragment) currentFragment;
                fragment.initData();
            } else if (currentFragment instanceof BigDataReceiveChargeFragment) {
                BigDataReceiveChargeFragment fragment = (BigDataReceiveChargeFragment) currentFragment;
                fragment.initData();
            } else if (currentFragment instanceof BigDataChargeOverviewFragment) {
                BigDataChargeOverviewFragment fragment = (BigDataChargeOverviewFragment) currentFragment;
                fragment.initData();
            }
        }
    }
}
