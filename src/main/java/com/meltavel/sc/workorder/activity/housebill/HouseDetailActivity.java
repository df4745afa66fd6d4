/*
 * Shows one house's details, its residents split into three tabs, a fee summary and a paged list
 * of related work orders. Each piece is requested through the presenter, and the matching show
 * callback fills the view. initView binds the views and calls loadHouseDetail, which requests the
 * detail and the first order page with its per-type counts. The detail response stores houseInfo
 * and then starts the bill summary and the three resident queries. A seven-count latch on first
 * load, and a two-count latch on later resumes, is counted down by the responses and by showError,
 * so a background waiter closes the shared progress dialog once the awaited replies are in. The
 * bill summary first fetches the area's bill source type when none is known, then calls one of two
 * fee endpoints depending on that type.
 */
package com.meltavel.sc.workorder.activity.housebill;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ThreadExecutorsUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.SettingBaseSettingRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessHouseBillSumRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessOrderBusinessListRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessListHouseSumRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseholdRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.household.HouseholdLabelNewActivity;
import com.meltavel.sc.workorder.activity.household.OwnerDetailActivity;
import com.meltavel.sc.workorder.adapter.HouseDetailBottomListAdapter;
import com.meltavel.sc.workorder.adapter.HouseDetailBottomTabListAdapter;
import com.meltavel.sc.workorder.adapter.HouseHoldTypeListAdapter;
import com.meltavel.sc.workorder.adapter.TagFlowTextNewTranBgAdapter;
import com.meltavel.sc.workorder.dialog.BottomDialog;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.HouseDetailModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.HouseDetailPresenterImpl;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description：房屋详情+查询房费
 */
@BindEventBus
public class HouseDetailActivity extends MvpBaseActivity<HouseDetailPresenterImpl, HouseDetailModelImpl> implements WorkorderContract.HouseDetailView, View.OnClickListener {


    //房屋信息
    public FraToolBar toolBar;
    /**
     * House section views, filled by showGetHouseDetail; tagFlowLayout displays tagItems, with the
     * house state tag first and then the house's own tags.
     */
    public TextView tvHouseNumberName;
    public TextView tvHouseStateName;
    public TextView tvHouseArea;
    public TextView tvGiveHouseDate;
    public TextView tvHouseUsingArea;
    public TextView tvPayingDate;
    public TagFlowLayout tagFlowLayout;

    //住户信息
    public View llHouseHoldView;
    /**
     * Three resident tabs, each with a clickable container, a title text and an indicator bar.
     * Only one indicator is visible at a time, and the first tab's indicator stays hidden while
     * both other containers are gone, since a lone tab needs no marker.
     */
    public View householdIndicator;
    public View llHouseTenantView;
    public View tenantIndicator;
    public View llHouseBusinessView;
    public View businessIndicator;
    /**
     * One list and one adapter serve all three tabs; switching tabs swaps the adapter's data with
     * setNewData instead of using separate lists.
     */
    public RecyclerView rvHouseholdTypeList;
    public HouseHoldTypeListAdapter householdTypeAdapter;
    public TextView tvOwnerNameType;
    public TextView tvTenantNameType;
    public TextView tvBusinessNameType;
    /**
     * Empty-state block shown when the active resident list has no entries; its image and text are
     * chosen in showGetHouseDetail from the property owner's type and status.
     */
    public View llEmpty;
    public ImageView ivEmpty;
    public TextView tvEmptyDes;

    //费用信息
    public TextView tvAppleHint;
    /**
     * Fee section. clAppleHint with tvAppleHint explains why no amount is available, and
     * clCalledInfo with tvMoney shows the amount; on success the bill summary handlers show one
     * and hide the other. Tapping tvCalledPayMoney forwards tvMoney's current text as payMoney.
     */
    public TextView tvCalledPayMoney;
    public View llChargeHistory;
    public View llPayMoneyHistory;
    public View llCalledHistory;
    public TextView tvMoney;
    public View clAppleHint;
    public View clCalledInfo;

    //底部
    public RecyclerView rvBottomList;
    /**
     * Bottom section. rvBottomTabList holds four type filters in a four-column grid and
     * rvBottomList the current page of work orders; llBottom is hidden only when the first page
     * comes back empty.
     */
    public RecyclerView rvBottomTabList;
    public View llBottom;
    public TextView tvBottomListTotalSize;
    public ImageView ivPreviousPage;
    public ImageView ivNextPage;
    public TextView tvTotalPage;
    public TextView tvBottomTitle;

    //账务管理
    public View clBillInfo;
    /**
     * clBillInfo and lineView are always shown or hidden together by the bill summary responses.
     */
    public View lineView;

    /**
     * Backs the phone dialog; it is cleared and refilled with the single tapped number each time,
     * so dialog position 0 is that number.
     */
    public ArrayList<TestBean> phoneList = new ArrayList<>();
    public BottomDialog bottomDialog;
    /**
     * Cached results of the three resident queries. householdList holds the
     * resident_owner/resident_relative result, reordered so identity-index-1 entries come first;
     * ownerList holds the resident_renter result shown under the second tab; businessList holds
     * the resident_merchant result. Tab clicks re-show these without a new request, and each stays
     * null until its response arrives.
     */
    public List<HouseholdRsp.ListDataBean> householdList,ownerList,businessList;
    /**
     * Set only by a successful house detail response. loadBillSummary, loadHouseholds and the
     * fee-row clicks read it, and onResume uses its presence to decide whether a refresh is due.
     */
    public HouseInfoRsp houseInfo;


    /**
     * Items for the tag flow layout, rebuilt on each successful detail response and handed to a
     * fresh adapter by initTagFlow.
     */
    public ArrayList<TestBean> tagItems = new ArrayList<>();
    public HouseDetailBottomListAdapter bottomListAdapter;
    /**
     * Zero-based page of the work-order list and the page total from the last non-empty response.
     * The server's pageIndex overwrites the local one, and the paging clicks keep pageIndex within
     * 0 to totalPageCount-1.
     */
    public int pageIndex = 0, totalPageCount;
    /**
     * Cleared by the sum response, so the per-type counts are fetched with the first order page
     * only; if that request ends in showError instead, the flag stays true and the next page load
     * asks again.
     */
    public boolean needHouseSum = true;//是否需要查询维修总数
    /**
     * Four filter tabs built in initBottomViews: index 0 with an empty type means all orders, and
     * indexes 1 to 3 carry LEAKING_RAIN, UNFINISHED and COMPLAINT. The response handlers address
     * them by these fixed indexes, so any reordering must be matched there.
     */
    public ArrayList<TestBean> bottomTabItems = new ArrayList<>();
    public HouseDetailBottomTabListAdapter bottomTabAdapter;
    /**
     * An empty value means no filter. It always equals the selected tab's type, and the tab
     * handler compares against it so that a tap on the already-selected tab is ignored.
     */
    public  String  businessOrderType = "" ;//根据business order type 查询
    /**
     * Created in loadHouseDetail. Once it reaches zero, the handlers that check getCount pass
     * their count to refreshLatch instead, or close the dialog themselves.
     */
    public CountDownLatch loadLatch;//初次数据加载
    /**
     * Created with two counts by each onResume that finds houseInfo set: one for the bill summary
     * and one for the order page. It is null until then, which is why some handlers check it for
     * null.
     */
    public CountDownLatch refreshLatch;//重新得到焦点后的数据刷新
    /**
     * True unless the house state equals BeanEnumUtils.Rent. In owner mode the first resident tab
     * is displayed when residents load; otherwise the renter tab is, with a fallback to owner mode
     * when no renters come back.
     */
    public  boolean  isOwnerMode  = true;//业主模式

    /**
     * Bill source type from the area's base setting. An empty value means it is not known yet,
     * which makes loadBillSummary fetch the setting first. It is also saved through
     * SharedPreferenceHelper.setIsYuehe and emptied there in onDestroy.
     */
    public String billSourceType="";//账务管理模块，账单来源
    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_house_detail;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Every view is bound here before any listener or request touches it.
        toolBar = findViewById(R.id.toolbar);
        tvHouseNumberName = findViewById(R.id.tv_house_number_name);
        tvHouseStateName = findViewById(R.id.tv_house_state_name);
        tvHouseArea = findViewById(R.id.tv_house_area);
        tvGiveHouseDate = findViewById(R.id.tv_give_house_date);
        tvHouseUsingArea = findViewById(R.id.tv_house_useing_area);
        tvPayingDate = findViewById(R.id.tv_paying_date);
        llHouseHoldView = findViewById(R.id.ll_house_hold_view);
        householdIndicator = findViewById(R.id.house_type_bottom_view1);
        llHouseTenantView = findViewById(R.id.ll_house_tenant_view);
        tenantIndicator = findViewById(R.id.house_type_bottom_view2);
        llHouseBusinessView = findViewById(R.id.ll_house_business_view);
        businessIndicator = findViewById(R.id.house_type_bottom_view3);
        rvHouseholdTypeList = findViewById(R.id.rv_household_type_list);
        tvOwnerNameType = findViewById(R.id.tv_owner_name_type);
        tvTenantNameType = findViewById(R.id.tv_tenant_name_type);
        tvBusinessNameType = findViewById(R.id.tv_business_name_type);
        llEmpty = findViewById(R.id.ll_empty);
        ivEmpty = findViewById(R.id.iv_empty);
        tvEmptyDes = findViewById(R.id.tv_empty_des);
        tvAppleHint = findViewById(R.id.tv_apple_hint);
        tvCalledPayMoney = findViewById(R.id.tv_called_pay_money);
        llChargeHistory = findViewById(R.id.ll_charge_history);
        llPayMoneyHistory = findViewById(R.id.ll_pay_money_history);
        tvMoney = findViewById(R.id.tv_money);
        llCalledHistory = findViewById(R.id.ll_called_history);
        clAppleHint = findViewById(R.id.cl_apple_hint);
        clCalledInfo = findViewById(R.id.cl_called_info);
        rvBottomList = findViewById(R.id.bottom_recyclerview);
        rvBottomTabList = findViewById(R.id.bottom_tab_list);
        llBottom = findViewById(R.id.bottom_ll);
        tvBottomListTotalSize = findViewById(R.id.tv_bottom_list_total_size);
        ivPreviousPage = findViewById(R.id.iv_previous_page);
        ivNextPage = findViewById(R.id.iv_next_page);
        tvTotalPage = findViewById(R.id.tv_total_page);
        tvBottomTitle = findViewById(R.id.tv_bottom_title);
        clBillInfo = findViewById(R.id.cl_bill_info);
        lineView = findViewById(R.id.line_view);
        tagFlowLayout = findViewById(R.id.tag_list);

        llHouseHoldView.setOnClickListener(this);
        llHouseTenantView.setOnClickListener(this);
        llHouseBusinessView.setOnClickListener(this);
        tvCalledPayMoney.setOnClickListener(this);
        llChargeHistory.setOnClickListener(this);
        llPayMoneyHistory.setOnClickListener(this);
        llCalledHistory.setOnClickListener(this);
        ivPreviousPage.setOnClickListener(this);
        ivNextPage.setOnClickListener(this);

        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The resident adapter and the phone dialog are created before loadHouseDetail starts the
        // requests whose handlers fill them; initBottomViews builds the four tabs that the order
        // handlers index into.
        initHouseholdViews();
        loadHouseDetail();
        initBottomViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1793 is the request code used when the edit button opens HouseholdLabelNewActivity, and
        // 1794 is the result that screen returns. The close-and-refresh event goes on the event
        // bus, and onEvent here reacts to that same type by reloading the residents. The direct
        // reload below runs only when the returned extra holds a household.
        if (requestCode == 1793 && resultCode == 1794) { //修改房户成员的页面返回
            DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("type_close_and_refresh", null));
            HouseholdRsp.ListDataBean households = data.getParcelableExtra("household_detail_info_back");
            if (null == households) {
                return;
            }
            loadHouseholds();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Shows the cached first-tab list. The empty view and the indicator follow the same rules
        // as in the renter handler: empty view when the list is null or empty, and indicator
        // hidden when the other two tab containers are gone.
        if (id == R.id.ll_house_hold_view) {
            if (null == householdList || householdList.size() == 0) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
            householdTypeAdapter.setNewData(householdList);
            tvOwnerNameType.setTextColor(getResources().getColor(R.color.common_color_33));
            tvTenantNameType.setTextColor(getResources().getColor(R.color.common_color_99));
            tvBusinessNameType.setTextColor(getResources().getColor(R.color.common_color_99));
            if(llHouseTenantView.getVisibility() == View.GONE && llHouseBusinessView.getVisibility() == View.GONE){
                householdIndicator.setVisibility(View.GONE);
            }else{
                householdIndicator.setVisibility(View.VISIBLE);
            }
            tenantIndicator.setVisibility(View.GONE);
            businessIndicator.setVisibility(View.GONE);
        } else if (id == R.id.ll_house_tenant_view) {
            // The renter and merchant branches hide the empty view unconditionally, relying on the
            // response handlers to hide a tab container whose list came back empty.
            hideEmptyView();
            householdTypeAdapter.setNewData(ownerList);
            tvOwnerNameType.setTextColor(getResources().getColor(R.color.common_color_99));
            tvTenantNameType.setTextColor(getResources().getColor(R.color.common_color_33));
            tvBusinessNameType.setTextColor(getResources().getColor(R.color.common_color_99));
            householdIndicator.setVisibility(View.GONE);
            tenantIndicator.setVisibility(View.VISIBLE);
            businessIndicator.setVisibility(View.GONE);
        } else if (id == R.id.ll_house_business_view) {
            hideEmptyView();
            householdTypeAdapter.setNewData(businessList);
            tvOwnerNameType.setTextColor(getResources().getColor(R.color.common_color_99));
            tvTenantNameType.setTextColor(getResources().getColor(R.color.common_color_99));
            tvBusinessNameType.setTextColor(getResources().getColor(R.color.common_color_33));
            householdIndicator.setVisibility(View.GONE);
            tenantIndicator.setVisibility(View.GONE);
            businessIndicator.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_called_pay_money) {
            //查询房费
            if (null == houseInfo) {
                return;
            }
            // Ids, phone, area and owner name come from houseInfo, and billSourceType is forwarded
            // as loaded. address and payMoney are read from the displayed texts, so they carry
            // whatever showGetHouseDetail and the bill handlers last wrote, such as "¥ 12.50".
            ARouter.getInstance().build("/charge/BillListActivity")
                    .withString("houseId", houseInfo.getData().getId() + "")
                    .withString("houseHoldId", houseInfo.getData().getPropertyRightOwnerBean().getHouseholdId() + "")
                    .withString("phone", houseInfo.getData().getPropertyRightOwnerBean().getPhone())
                    .withString("areaId", String.valueOf(houseInfo.getData().getAreaId()))
                    .withString("billSourceType", billSourceType)
                    .withString("address", tvHouseNumberName.getText().toString())
                    .withString("ownerName",houseInfo.getData().getOwnerName())
                    .withString("payMoney", tvMoney.getText().toString())
                    .navigation();
        } else if (id == R.id.ll_pay_money_history) {
            // userId comes from the launching intent's extras, not from houseInfo.
            ARouter.getInstance()
                    .build("/charge/ChargeTaskRecrodActivity")
                    .withString("houseId", houseInfo.getData().getId() + "")
                    .withString("userId", getIntent().getExtras().getString("userId"))
                    .navigation();
        } else if (id == R.id.ll_called_history) {
            ARouter.getInstance()
                    .build("/charge/CalledHistoryActivity")
                    .withString("houseId", houseInfo.getData().getId() + "")
                    .navigation();
        } else if (id == R.id.ll_charge_history) {
            ARouter.getInstance()
                    .build("/charge/BillHistoryActivity")
                    .withString("houseId", houseInfo.getData().getId() + "")
                    .withString("houseHoldId", houseInfo.getData().getPropertyRightOwnerBean().getHouseholdId() + "")
                    .withString("billSourceType", billSourceType)
                    .withString("areaId", String.valueOf(houseInfo.getData().getAreaId()))
                    .navigation();
        } else if (id == R.id.iv_previous_page) {
            // Previous page is allowed only above page 0. It opens the progress dialog, which
            // showGetBusinessOrderBusinessList closes through its else branch once neither latch
            // has counts left.
            if (pageIndex > 0) {
                --pageIndex;
                DialogHelper.showProgressMD(this, "请稍等...");
                loadBusinessOrders();
            }
        } else if (id == R.id.iv_next_page) {
            // Next page is allowed only below the last page: with totalPageCount 3, pageIndex
            // moves 0 to 1 to 2 and then stops.
            if (pageIndex < totalPageCount - 1) {
                ++pageIndex;
                DialogHelper.showProgressMD(this, "请稍等...");
                loadBusinessOrders();
            }
        }
    }

    @Override
    public void  onDestroy() {
        // Empties the stored value written by showGetSettingBaseSetting when this screen is
        // destroyed.
        super.onDestroy();
        //处理完之后清空
        SharedPreferenceHelper.setIsYuehe("");
    }

    @Subscribe
    public void onEvent(PatrolTaskCommonAction action) {
        // Receives the event posted by onActivityResult and by any other sender of that type, and
        // reloads the three resident lists using the already-loaded houseInfo.
        if (TextUtils.equals(action.getType(), "type_close_and_refresh")) {
                loadHouseholds();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Skipped while houseInfo is null, including when the detail failed. Otherwise it
        // refreshes the fee summary and the current order page, keeping pageIndex and the tab
        // filter, and the waiter closes the dialog once both have reported.
        if(null != houseInfo){
            refreshLatch = new CountDownLatch(2);
            DialogHelper.showProgressMD(this, "请稍等...");
            loadBillSummary();
            loadBusinessOrders();
            ThreadExecutorsUtils.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        refreshLatch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    DialogHelper.stopProgressMD();
                }
            });
        }
    }

    @Override
    public void showError(ApiException throwable) {
        // Each failed request gives back one count: to loadLatch while it has any left, otherwise
        // to a pending refreshLatch. When neither is pending, as after a paging request, the
        // dialog is closed directly.
        showToast(throwable.errorInfo.error);
        if(loadLatch.getCount()>0){
            loadLatch.countDown();//计时器
        }else if(null != refreshLatch && refreshLatch.getCount()>0){
            refreshLatch.countDown();//计时器
        }else{
            DialogHelper.stopProgressMD();
        }
    }

    @Override
    public void showGetBusinessHouseBillSum(BusinessHouseBillSumRsp businessHouseBillSumRsp) {
        // Hands back its count first, then fills the fee section from the YUEHE summary.
        if(loadLatch.getCount()>0){
            loadLatch.countDown();//计时器
        }else if(refreshLatch.getCount()>0){
            refreshLatch.countDown();//计时器

        }
        if (businessHouseBillSumRsp.isSuccess()) {
            //显示费用信息板块
            clBillInfo.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
                // Three outcomes: isYhRelation false shows one hint text, getOwnerRelation false
                // shows another, and both true show the amount with two decimals, so an fdelay of
                // 12.5 appears as "¥ 12.50".
                if (businessHouseBillSumRsp.getData().isYhRelation()) {
                    if (!businessHouseBillSumRsp.getData().getOwnerRelation()) {
                        tvAppleHint.setVisibility(View.VISIBLE);
                        clAppleHint.setVisibility(View.VISIBLE);
                        clCalledInfo.setVisibility(View.GONE);
                        tvAppleHint.setText("未关联红苹果记账账户");
                    } else {
                        tvAppleHint.setVisibility(View.GONE);
                        clAppleHint.setVisibility(View.GONE);
                        clCalledInfo.setVisibility(View.VISIBLE);
                        tvMoney.setText("¥ " + String.format("%.2f", businessHouseBillSumRsp.getData().getFdelay()));
                    }
                } else {
                    tvAppleHint.setVisibility(View.VISIBLE);
                    clAppleHint.setVisibility(View.VISIBLE);
                    clCalledInfo.setVisibility(View.GONE);
                    tvAppleHint.setText("未关联红苹果房产");
                }

        } else {
            //隐藏账客房的费用信息板块，隐藏账单信息板块
            clBillInfo.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            showToast(businessHouseBillSumRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetBusinessOrderBusinessList(BusinessOrderBusinessListRep businessOrderBusinessListRep, String businessOrderTypeParam) {
        // Counts down like showError and closes the dialog itself when no latch is pending, so
        // paging reloads also end their dialog here.
        if(loadLatch.getCount()>0){
            loadLatch.countDown();//计时器
        }else if(null != refreshLatch && refreshLatch.getCount()>0){
            refreshLatch.countDown();//计时器
        }else{
            DialogHelper.stopProgressMD();
        }
        if (businessOrderBusinessListRep.isSuccess()) {
            // A non-empty page updates the totals and the paging from the response. For example,
            // totalCount 12, totalPage 3 and pageIndex 1 show "总计12条" and "2/3页".
            if (businessOrderBusinessListRep.getListData() != null && businessOrderBusinessListRep.getListData().size() > 0) {
                llBottom.setVisibility(View.VISIBLE);
                tvBottomListTotalSize.setText("总计"+businessOrderBusinessListRep.getTotalCount()+"条");
                totalPageCount = businessOrderBusinessListRep.getTotalPage();
                pageIndex = businessOrderBusinessListRep.getPageIndex();
                tvTotalPage.setText((pageIndex + 1) + "/" + totalPageCount + "页");

                // Only an unfiltered query returns the overall count, so tab 0's number is updated
                // only then; the per-type tabs get their numbers from the sum response.
                if(TextUtils.isEmpty(businessOrderTypeParam)){
                    //查询全部时根据返回值设定全部
                    bottomTabItems.get(0).setContent(String.valueOf(businessOrderBusinessListRep.getTotalCount()));
                    bottomTabItems.get(0).setSelect(true);
                    bottomTabAdapter.notifyDataSetChanged();
                }
            } else {
                // An empty later page keeps the bottom section and its paging visible; only an
                // empty first page hides it.
                if (pageIndex == 0) {
                    //只有第一页的时候为空才隐藏
                    llBottom.setVisibility(View.GONE);
                }
            }
            // setNewData runs for empty pages too, which clears the rows shown before.
            bottomListAdapter.setNewData(businessOrderBusinessListRep.getListData());
        } else {
            showToast(businessOrderBusinessListRep.getErrorMsg());
        }
    }

    @Override
    public void showGetBusinessOrderBusinessListHouseSum(BusinessListHouseSumRsp businessListHouseSumRsp) {
        // needHouseSum is cleared before success is checked, so a sum that was answered with a
        // failure is not requested again. Only loadLatch is counted, because the sum is requested
        // only while the flag is still set.
        needHouseSum = false;//已查询
        loadLatch.countDown();//计时器
        if (businessListHouseSumRsp.isSuccess()) {
            //设置数字
            bottomTabItems.get(1).setContent(String.valueOf(businessListHouseSumRsp.getData().getLrCount()));
            bottomTabItems.get(2).setContent(String.valueOf(businessListHouseSumRsp.getData().getUcCount()));
            bottomTabItems.get(3).setContent(String.valueOf(businessListHouseSumRsp.getData().getComplaintCount()));
            bottomTabAdapter.notifyDataSetChanged();
        } else {
            showToast(businessListHouseSumRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetHouseDetail(HouseInfoRsp houseInfoRsp) {
        loadLatch.countDown();//计时器
        if (houseInfoRsp.isSuccess()) {
            // Stored first so that loadBillSummary and loadHouseholds below can read it.
            houseInfo = houseInfoRsp;

            // The address shows showAddress when it is set, otherwise roomAddress through
            // filtNull.
            String showAddress = houseInfoRsp.getData().getShowAddress();
            if(TextUtils.isEmpty(showAddress)){
                com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvHouseNumberName,houseInfoRsp.getData().getRoomAddress());
            }else{
                tvHouseNumberName.setText(showAddress);
            }
            // tagItems is rebuilt from scratch: a selected tag for the house state, with text from
            // BeanEnumUtils.valueOf(...).getValue(), then one tag per house tag. With state Rent
            // and two house tags the list has three entries and owner mode is off.
            tagItems.clear();
            if (TextUtils.isEmpty(houseInfoRsp.getData().getHouseState())) {
                //房屋状态都给入住
                isOwnerMode = true;
            } else {
                TestBean testBean = new TestBean();
                testBean.setSelect(true);
                testBean.setContent((BeanEnumUtils.valueOf(houseInfoRsp.getData().getHouseState()).getValue()));
                tagItems.add(testBean);
                if (houseInfoRsp.getData().getHouseState().equals(BeanEnumUtils.Rent.toString())) {
                    isOwnerMode = false;
                } else {
                    isOwnerMode = true;
                }
            }

            if(!ArrayUtil.isEmpty(houseInfoRsp.getData().getHouseTagList())){

                for (HouseInfoRsp.Data.HouseTagList houseTagList:houseInfoRsp.getData().getHouseTagList()) {

                    TestBean testBean = new TestBean();
                    testBean.setContent(houseTagList.getTagName());
                    testBean.setSelect(true);
                    tagItems.add(testBean);
                }
            }

            // A new adapter is built on every call, so the flow layout shows the freshly rebuilt
            // list.
            initTagFlow();

            // A rightPurpose value that matches no constant falls back to BeanEnumUtils.UN_KNOWN
            // through the .or call instead of failing.
            tvHouseStateName.setText("产权用途：".concat((EnumsUtils.getIfPresent(BeanEnumUtils.class,
                    houseInfoRsp.getData().getRightPurpose()).or(BeanEnumUtils.UN_KNOWN)).getValue()));

            // Areas are printed with two decimals and a square-metre sign, so 89.456 becomes
            // "89.46m²". The dates below show "--" when 0 or less and are otherwise formatted as
            // yyyy-MM-dd.
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvHouseArea, String.format("%.2f", houseInfoRsp.getData().getBuiltupArea()) + "m\u00B2");
                long handoverDate = houseInfoRsp.getData().getHandoverDate();
                if (handoverDate > 0) {
                    com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvGiveHouseDate, MyDateUtils.formatDateLongToString(handoverDate, "yyyy-MM-dd"));
                } else {
                    tvGiveHouseDate.setText("--");
                }


            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvHouseUsingArea, String.format("%.2f", houseInfoRsp.getData().getDwellingareaArea()) + "m\u00B2");
                long startChargingTime = houseInfoRsp.getData().getStartChargingTime();
                if (startChargingTime > 0) {
                    com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(tvPayingDate, MyDateUtils.formatDateLongToString(startChargingTime, "yyyy-MM-dd"));
                } else {
                    tvPayingDate.setText("--");
                }

            HouseInfoRsp.Data.PropertyRightOwnerBean propertyRightOwnerBean = houseInfoRsp.getData().getPropertyRightOwnerBean();
            // These start only now that houseInfo is set, because both read it; each one spends
            // its own loadLatch count.
            loadBillSummary();
            loadHouseholds();

            // A missing owner bean gives 0 for both values and falls to the generic empty state.
            // Type index 1 with status 1 shows the unsold image and text; type index 2 with status
            // 2 shows the new-owner text.
            int typeIndex = null == propertyRightOwnerBean ? 0 : BeanEnum.PropertyRightOwnerType.valueOf(propertyRightOwnerBean.getType()).getIndex();
            int status = null == propertyRightOwnerBean ? 0 : BeanEnumUtils.valueOf(propertyRightOwnerBean.getStatus()).getCode();
            if (typeIndex == 1 && status == 1) {
                //未出售
                Glide.with(this).load(R.drawable.app_ic_no_door).asBitmap().into(ivEmpty);
                tvEmptyDes.setText("房屋未出售");
            } else if (typeIndex == 2 && status == 2) {
                //新业主
                Glide.with(this).load(R.drawable.app_no_data_list_icon).asBitmap().into(ivEmpty);
                tvEmptyDes.setText("新业主未录入");
            } else {
                Glide.with(this).load(R.drawable.app_ic_no_door).asBitmap().into(ivEmpty);
                tvEmptyDes.setText("暂无数据");
            }
        } else {
            // The bill summary and the three household queries are started only on success, so
            // their four counts are released here. With the detail's own count, the order
            // list's and the tab count sum's, that makes the seven the latch expects.
            for (int i =0;i<4;i++){
                loadLatch.countDown();//计时器
            }
            showToast(houseInfoRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetHousehold(HouseholdRsp householdRsp) {
        // Counts down on every call, failure included.
        loadLatch.countDown();//计时器
        if (householdRsp.isSuccess()) {

            List<HouseholdRsp.ListDataBean> list = householdRsp.getListData();
            // Rebuilt on every reload. Entries with identity index 1 are inserted at position 0
            // and the rest are appended, so identities [2,1,3] become [1,2,3], and a second
            // index-1 entry goes ahead of the first.
            householdList = new ArrayList<>();
            if (list == null || list.size() == 0) {
                // Outside owner mode the renter handler decides what is shown, so this handler
                // only caches the list.
                if (isOwnerMode) {
                    showEmptyView();
                }
            } else {
                for (HouseholdRsp.ListDataBean bean : list) {
                    if (BeanEnum.HouseholdTypes.valueOf(bean.getIdentity()).getIndex() == 1) {
                        householdList.add(0, bean);
                    } else {
                        householdList.add(bean);
                    }
                }
                if (isOwnerMode) {
                    hideEmptyView();
                    householdTypeAdapter.setNewData(householdList);

                    tvOwnerNameType.setTextColor(getResources().getColor(R.color.common_color_33));
                    tvTenantNameType.setTextColor(getResources().getColor(R.color.common_color_99));
                    tvBusinessNameType.setTextColor(getResources().getColor(R.color.common_color_99));
                    // The renter or merchant handler sets the gravity to LEFT once both of their
                    // tabs are hidden. If it is still CENTER, another tab remains, so the
                    // indicator is worth showing.
                    if(tvOwnerNameType.getGravity() == Gravity.CENTER){
                        householdIndicator.setVisibility(View.VISIBLE);
                    }else{
                        householdIndicator.setVisibility(View.GONE);
                    }
                    tenantIndicator.setVisibility(View.GONE);
                    businessIndicator.setVisibility(View.GONE);
                }
            }
        } else {
            showToast(householdRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetPropertyRightBusiness(HouseholdRsp householdRsp) {
        loadLatch.countDown();//计时器
        if (householdRsp.isSuccess()) {
            // An empty merchant list hides its tab, and if the renter tab is already gone the
            // first title moves left and loses its indicator. The renter handler does the mirror
            // check, so whichever of the two runs second makes this change, whatever the arrival
            // order.
            businessList = householdRsp.getListData();
            if(null == businessList || businessList.size() == 0){
                llHouseBusinessView.setVisibility(View.GONE);
                if(llHouseTenantView.getVisibility() == View.GONE){
                    tvOwnerNameType.setGravity(Gravity.LEFT);
                    householdIndicator.setVisibility(View.GONE);
                }
            }
        } else {
            showToast(householdRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetPropertyRightOwner(HouseholdRsp householdRsp) {
        loadLatch.countDown();//计时器
        if (householdRsp.isSuccess()) {
            // An empty renter list hides the second tab, with the same left-gravity rule as the
            // merchant handler.
            ownerList = householdRsp.getListData();
            if(null == ownerList || ownerList.size() == 0){
                llHouseTenantView.setVisibility(View.GONE);
                if(llHouseBusinessView.getVisibility() == View.GONE){
                    tvOwnerNameType.setGravity(Gravity.LEFT);
                    householdIndicator.setVisibility(View.GONE);
                }
            }
           // In rent mode the renter list decides the display. With no renters it switches back to
           // owner mode and shows householdList, or the empty view while that is null or empty;
           // otherwise it selects the renter tab.
           if(!isOwnerMode){
               if (ownerList == null || ownerList.size() == 0) {
                   //【无出租房】时，认为是入住模式，显示入住人员，若无人员，显示空页面
                   isOwnerMode = true;
                   if (null == householdList || householdList.size() == 0) {
                       showEmptyView();
                   } else {
                       hideEmptyView();
                   }
                   householdTypeAdapter.setNewData(householdList);
                   tvOwnerNameType.setTextColor(getResources().getColor(R.color.common_color_33));
                   tvTenantNameType.setTextColor(getResources().getColor(R.color.common_color_99));
                   tvBusinessNameType.setTextColor(getResources().getColor(R.color.common_color_99));
                   if(llHouseTenantView.getVisibility() == View.GONE && llHouseBusinessView.getVisibility() == View.GONE){
                       householdIndicator.setVisibility(View.GONE);
                   }else{
                       householdIndicator.setVisibility(View.VISIBLE);
                   }
                   tenantIndicator.setVisibility(View.GONE);
                   businessIndicator.setVisibility(View.GONE);
           }else{
                   hideEmptyView();
                   householdTypeAdapter.setNewData(ownerList);
                   tvOwnerNameType.setTextColor(getResources().getColor(R.color.common_color_99));
                   tvTenantNameType.setTextColor(getResources().getColor(R.color.common_color_33));
                   tvBusinessNameType.setTextColor(getResources().getColor(R.color.common_color_99));
                   householdIndicator.setVisibility(View.GONE);
                   tenantIndicator.setVisibility(View.VISIBLE);
                   businessIndicator.setVisibility(View.GONE);
           }
            }
        } else {
            showToast(householdRsp.getErrorMsg());
        }
    }


    @Override
    public void showGetSettingBaseSetting(SettingBaseSettingRsp settingBaseSettingRsp) {
        // When the setting succeeds with data, the source type is stored and loadBillSummary runs
        // again, now using that type. With no data or on failure, the type is cleared and the
        // bill-summary count is given back, so the waiting dialog still closes.
        if (settingBaseSettingRsp.isSuccess()) {
            if(null != settingBaseSettingRsp.getData()){
                this.billSourceType = settingBaseSettingRsp.getData().getBillSourceType();
                loadBillSummary();
            }else{
                this.billSourceType = "";
                releaseBillSummarySlot();
            }
        } else {
            this.billSourceType = "";
            releaseBillSummarySlot();
            showToast(settingBaseSettingRsp.getErrorMsg());
        }

        // Saves whichever type was decided, empty included; onDestroy empties it again.
        SharedPreferenceHelper.setIsYuehe(billSourceType);
    }

    @Override
    public void showPostBillAppTotalOwed(BaseCommonStringBean baseCommonStringBean) {
        // Counts down like the YUEHE handler. The amount is the data string parsed as a double, so
        // "1234.5" shows as "¥ 1234.50"; empty data is treated like a failure and hides the fee
        // section.
        if(loadLatch.getCount()>0){
            loadLatch.countDown();//计时器
        }else if(refreshLatch.getCount()>0){
            refreshLatch.countDown();//计时器
        }
        if (baseCommonStringBean.isSuccess() && !TextUtils.isEmpty(baseCommonStringBean.getData())) {
            //显示费用信息板块
            clBillInfo.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);

            tvAppleHint.setVisibility(View.GONE);
            clAppleHint.setVisibility(View.GONE);
            clCalledInfo.setVisibility(View.VISIBLE);
            tvMoney.setText("¥ " + String.format("%.2f", Double.parseDouble(baseCommonStringBean.getData())));

        } else {
            //隐藏账客房的费用信息板块，隐藏账单信息板块
            clBillInfo.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            showToast(baseCommonStringBean.getErrorMsg());
        }
    }


    /**
     * Requires houseInfo. Each call leads to one count being spent: directly when there is no
     * owner bean or the type is neither YUEHE nor LEHOME, through showGetSettingBaseSetting when
     * the type is unknown, or through the chosen endpoint's response.
     */
    public final void loadBillSummary() {
        //加载帐户数据
        HouseInfoRsp.Data.PropertyRightOwnerBean propertyRightOwnerBean = houseInfo.getData().getPropertyRightOwnerBean();
        if (null == propertyRightOwnerBean) {
            if(loadLatch.getCount()>0){
                loadLatch.countDown();//计时器
            }else if(refreshLatch.getCount()>0){
                refreshLatch.countDown();//计时器
            }
            return;
        }
        // With no source type yet, the area's base setting is requested; its handler either runs
        // this method again or releases the count.
        if(TextUtils.isEmpty(billSourceType)){
            Map<String, String> settingParam = new HashMap<>();
            settingParam.put("areaId", getIntent().getExtras().getString("areaId"));
            mPresenter.getSettingBaseSetting(settingParam);
        }else{

            if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(billSourceType)) {
                //获取账单数据
                Map<String, String> billSummaryParam = new HashMap<>();
                billSummaryParam.put("houseId", getIntent().getExtras().getString("id"));
                // currentOwnerId is 0 when the owner's status maps to HouseTypes index 2, and the
                // owner's householdId otherwise.
                if (BeanEnum.HouseTypes.valueOf(propertyRightOwnerBean.getStatus()).getIndex() == 2) {
                    //销售未清，发送0
                    billSummaryParam.put("currentOwnerId", String.valueOf(0));
                } else {
                    //正常发送产权人id
                    billSummaryParam.put("currentOwnerId", String.valueOf(propertyRightOwnerBean.getHouseholdId()));
                }
                mPresenter.getBusinessHouseBillSum(billSummaryParam);

            } else if (BeanEnum.ChargeBillInfoType.LEHOME.toString().equals(billSourceType)) {
                // A raw Map lets the getAreaId and getCurrentOwnerId values go in without
                // converting them to String.
                Map billSummaryParam = new HashMap<>();
                billSummaryParam.put("houseId", getIntent().getExtras().getString("id"));
                billSummaryParam.put("areaId", houseInfo.getData().getAreaId());
                billSummaryParam.put("houseOwner", houseInfo.getData().getCurrentOwnerId());
                mPresenter.postBillAppTotalOwed(billSummaryParam);
            } else {
                releaseBillSummarySlot();
            }
        }

    }

    /**
     * Gives back one count when a bill summary will produce no response, preferring loadLatch and
     * then a pending refreshLatch.
     */
    private void releaseBillSummarySlot() {
        if(loadLatch.getCount()>0){
            loadLatch.countDown();//计时器
        }else if(null != refreshLatch && refreshLatch.getCount()>0){
            refreshLatch.countDown();//计时器
        }
    }

    /**
     * Does nothing without intent extras, since every query needs the id and areaId taken from
     * them.
     */
    public final void loadHouseDetail() {
        if (null == getIntent() || null == getIntent().getExtras()) {
            return;
        }

        DialogHelper.showProgressMD(this, "请稍等...");
        // Seven counts, one per first-load response: house detail, the first business order page,
        // the tab count sum, the bill summary and the three household lists. The waiter below
        // closes the progress dialog only when all seven have counted down.
        loadLatch = new CountDownLatch(7);
        // The detail is requested first; loadBusinessOrders also requests the per-type sum while
        // needHouseSum is set.
        String houseId = getIntent().getExtras().getString("id");
        mPresenter.getHouseDetail(houseId);

        loadBusinessOrders();

        // await blocks, so the wait runs on the executor's thread rather than the main thread, and
        // stopProgressMD is then called from that thread.
        ThreadExecutorsUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    loadLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                DialogHelper.stopProgressMD();
            }
        });
    }

    /**
     * Requires houseInfo for the current owner id. The three queries share page 0 with size 100,
     * the area, position HOUSE-<id> and changeStatus No, and differ only in householdTypeIds; each
     * goes to its own presenter call and handler, and only the first 100 of each kind are fetched.
     */
    public final void loadHouseholds() {
        String houseId = getIntent().getExtras().getString("id");
        String areaId = getIntent().getExtras().getString("areaId");
        Map<String, String> houseParam = new HashMap<>();
        houseParam.put("pageIndex", "0");
        houseParam.put("pageSize", "100");
        houseParam.put("areaId", areaId);
        houseParam.put("positionId", "HOUSE-" + houseId);
        houseParam.put("changeStatus", "No");

        houseParam.put("propertyRightOwnerId", houseInfo.getData().getCurrentOwnerId()+"");
        houseParam.put("householdTypeIds", "resident_owner,resident_relative");
        mPresenter.getHousehold(houseParam);

        Map<String, String> ownerParam = new HashMap<>();
        ownerParam.put("pageIndex", "0");
        ownerParam.put("pageSize", "100");
        ownerParam.put("areaId", areaId);
        ownerParam.put("positionId", "HOUSE-" + houseId);
        ownerParam.put("changeStatus", "No");

        ownerParam.put("propertyRightOwnerId", houseInfo.getData().getCurrentOwnerId()+"");
        ownerParam.put("householdTypeIds", "resident_renter");

        mPresenter.getPropertyRightOwner(ownerParam);

        Map<String, String> businessParam = new HashMap<>();
        businessParam.put("pageIndex", "0");
        businessParam.put("pageSize", "100");
        businessParam.put("areaId", areaId);
        businessParam.put("positionId", "HOUSE-" + houseId);
        businessParam.put("changeStatus", "No");

        businessParam.put("propertyRightOwnerId", houseInfo.getData().getCurrentOwnerId()+"");
        businessParam.put("householdTypeIds", "resident_merchant");
        mPresenter.getPropertyRightBusiness(businessParam);


    }


    /**
     * The order list uses a vertical layout with a divider drawable; tapping a row opens the work
     * order by its businessOrderId with isMyHandler set.
     */
    public final void initBottomViews(){
        rvBottomList.setLayoutManager(new LinearLayoutManager(this));
        bottomListAdapter = new HouseDetailBottomListAdapter(this, R.layout.workorder_house_detail_bottom_list_item);
        rvBottomList.setAdapter(bottomListAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_rv_divide_graye0e7_h1));
        rvBottomList.addItemDecoration(itemDecoration);
        bottomListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ARouter.getInstance().build("/workorder/WorkOrderDetailActivity")
                        .withString("orderId", bottomListAdapter.getData().get(position).getBusinessOrderId() +"")
                        .withBoolean("isMyHandler", true)
                        .navigation();
            }
        });

        //底部tab
        rvBottomTabList.setLayoutManager(new GridLayoutManager(this,4));
        bottomTabAdapter = new HouseDetailBottomTabListAdapter(R.layout.workorder_item_house_detail_bottom_tab);
        rvBottomTabList.setAdapter(bottomTabAdapter);

        // Each tab starts with count "0". addressName is the label and type is the filter value
        // sent as businessOrderType; only the first tab starts selected.
        TestBean bean1 = new TestBean();
        bean1.setContent("0");
        bean1.setAddressName("全部");
        bean1.setType("");
        bean1.setSelect(true);

        TestBean bean2 = new TestBean();
        bean2.setContent("0");
        bean2.setAddressName("漏雨");
        bean2.setType("LEAKING_RAIN");
        bean2.setSelect(false);

        TestBean bean3 = new TestBean();
        bean3.setContent("0");
        bean3.setAddressName("未完结");
        bean3.setType("UNFINISHED");
        bean3.setSelect(false);

        TestBean bean4 = new TestBean();
        bean4.setContent("0");
        bean4.setAddressName("投诉");
        bean4.setType("COMPLAINT");
        bean4.setSelect(false);

        bottomTabItems.add(bean1);
        bottomTabItems.add(bean2);
        bottomTabItems.add(bean3);
        bottomTabItems.add(bean4);
        bottomTabAdapter.setNewData(bottomTabItems);

        bottomTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the selected tab does nothing. Otherwise the selection moves to the
                // tapped tab alone and the list restarts at page 0 with the new filter; tapping
                // the fourth tab, for example, sends businessOrderType=COMPLAINT with pageIndex 0.
                if(!businessOrderType.equals(bottomTabItems.get(position).getType())){
                    businessOrderType = bottomTabItems.get(position).getType();
                    for (int i=0;i<bottomTabItems.size();i++){
                        if(i == position){
                            bottomTabItems.get(i).setSelect(true);
                        }else{
                            bottomTabItems.get(i).setSelect(false);
                        }
                    }
                    bottomTabAdapter.notifyDataSetChanged();
                    pageIndex = 0;
                    loadBusinessOrders();
                }
            }
        });
    }

    public final void initHouseholdViews(){
        rvHouseholdTypeList.setLayoutManager(new LinearLayoutManager(this));
        householdTypeAdapter = new HouseHoldTypeListAdapter(this, R.layout.workorder_household_type_list_item);
        rvHouseholdTypeList.setAdapter(householdTypeAdapter);


        // Row buttons: tv_number opens the phone dialog with that number, tv_check opens the owner
        // detail through the router using the row id, and tv_edit opens the label editor for a
        // result under request code 1793.
        householdTypeAdapter.setOnViewClickCallBack(new HouseHoldTypeListAdapter.OnViewClickCallBack() {
            @Override
            public void viewClickCallBack(String item, View view, int position) {
                if(view.getId() == R.id.tv_number){
                    //电话
                    phoneList.clear();
                    TestBean testBean = new TestBean();
                    testBean.setContent(item);
                    phoneList.add(testBean);
                    bottomDialog.setDialogData(phoneList);
                    bottomDialog.show();
                }else if(view.getId() == R.id.tv_check){
                    ARouter.getInstance().build("/workorder/OwnerDetailActivity")
                            .withString("id", householdTypeAdapter.getData().get(position).getId())
                            .navigation();
                }else if(view.getId() == R.id.tv_edit){
                    Intent intent = new Intent(HouseDetailActivity.this, HouseholdLabelNewActivity.class);
                    intent.putExtra("household_detail_info", householdTypeAdapter.getData().get(position));
                    startActivityForResult(intent, 1793);
                }
            }
        });

        householdTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HouseDetailActivity.this, OwnerDetailActivity.class);
                // Uses householdId when it is non-empty, and the row's id as a string otherwise.
                if(!TextUtils.isEmpty(householdTypeAdapter.getData().get(position).getHouseholdId())){
                    intent.putExtra("id",householdTypeAdapter.getData().get(position).getHouseholdId());
                }else{
                    intent.putExtra("id",householdTypeAdapter.getData().get(position).getId()+"");
                }
                startActivity(intent);
            }
        });

        //电话弹窗
        bottomDialog = new BottomDialog(this);
        bottomDialog.setViewInItemOnClickListener(new BottomDialog.ViewInItemOnClickListener() {
            @Override
            public void viewOnClick(int position) {
                bottomDialog.dismissDialog();
                String number = phoneList.get(position).getContent();
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in rather
                // than placing the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    public final void initTagFlow(){
        TagFlowTextNewTranBgAdapter tagFlowAdapter = new TagFlowTextNewTranBgAdapter(tagItems);
        tagFlowLayout.setAdapter(tagFlowAdapter);
    }

    public final void showEmptyView() {
        llEmpty.setVisibility(View.VISIBLE);
    }

    public final void hideEmptyView() {
        llEmpty.setVisibility(View.GONE);
    }

    /**
     * Page size is 5. pageIndex and businessOrderType come from fields, so the paging and tab
     * clicks only change those and call this again. The filter is also passed to the presenter so
     * the response handler can tell whether the page was unfiltered.
     */
    public final void loadBusinessOrders(){
        String houseId = getIntent().getExtras().getString("id");
        String areaId = getIntent().getExtras().getString("areaId");
        Map<String, String> businessOrderParam = new HashMap<>();
        businessOrderParam.put("pageIndex", pageIndex + "");
        businessOrderParam.put("pageSize", "5");
        businessOrderParam.put("companyId", areaId);
        businessOrderParam.put("positionId" ,"HOUSE-" + houseId);
        businessOrderParam.put("userCompanyType", "COMMUNITY");
        businessOrderParam.put("type", "MERCHANT");
        businessOrderParam.put("housePhone", "YES");
        if(!TextUtils.isEmpty(businessOrderType)){
            businessOrderParam.put("businessOrderType", businessOrderType);
        }
        mPresenter.getBusinessOrderBusinessList(businessOrderParam,businessOrderType);


        if(needHouseSum){//只执行一次
            Map<String,String> businessHouseSumParam = new HashMap<>();
            businessHouseSumParam.put("positionId", "HOUSE-" + houseId);
            businessHouseSumParam.put("userCompanyType", "COMMUNITY");
            businessHouseSumParam.put("companyId", areaId);
            businessHouseSumParam.put("housePhone", "YES");
            mPresenter.getBusinessOrderBusinessListHouseSum(businessHouseSumParam);
        }
    }

    @Override
    public Context getContext() {
        return null;
    }
}
