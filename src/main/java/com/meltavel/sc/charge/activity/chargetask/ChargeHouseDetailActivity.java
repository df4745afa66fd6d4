/*
 * Shows one house's detail: its address as a title, a list of its households with identity-1
 * households first, and at most three merchant work orders at the bottom. loadHouseDetail sends
 * both requests at once and sets a two-count latch. Each of the three presenter callbacks counts
 * the latch down and closes the progress dialog when it reaches zero, so the dialog stays up until
 * both answers, good or failed, have arrived. Tapping a phone number fills the shared dialogItems
 * list and opens the bottom dialog, and a row tap in that dialog opens the dialer. Tapping a list
 * row routes to a work-order or owner detail screen.
 */
package com.meltavel.sc.charge.activity.chargetask;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.TextUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessOrderBusinessListRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseholdRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.HouseDetailBottomListAdapter;
import com.meltavel.sc.charge.adapter.HouseHoldTypeListAdapter;
import com.meltavel.sc.charge.dialog.BottomDialog;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeHouseDetailModelIml;
import com.meltavel.sc.charge.mvp.presenter.ChargeHouseDetailPresenterIml;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 房产详情
 */
public class ChargeHouseDetailActivity extends MvpBaseActivity<ChargeHouseDetailPresenterIml, ChargeHouseDetailModelIml> implements ChargeContract.ChargeHouseDetailView {

    public FraToolBar toolbar;
    public TextView houseNumberView;
    public RecyclerView householdTypeList;
    public RecyclerView bottomList;
    public View bottomEmptyLayout;
    public ImageView bottomEmptyIcon;
    public TextView bottomEmptyText;
    public HouseDetailBottomListAdapter bottomAdapter;
    public HouseHoldTypeListAdapter householdTypeAdapter;
    public BottomDialog bottomDialog;
    public View peopleLayout;
    /**
     * Counts the two outstanding requests from loadHouseDetail. It is created only there and is
     * never awaited, only counted down and read.
     */
    public CountDownLatch countDownLatch;

    /**
     * Numbers offered by the bottom dialog. The list is cleared and refilled before every show,
     * and the dialog's row position indexes into it.
     */
    public ArrayList<TestBean> dialogItems = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_house_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        houseNumberView = findViewById(R.id.tv_house_number_name);
        householdTypeList = findViewById(R.id.rv_household_type_list);
        bottomList = findViewById(R.id.bottom_recyclerview);
        bottomEmptyLayout = findViewById(R.id.ll_bottom_empty);
        bottomEmptyIcon = findViewById(R.id.iv_bottom_empty);
        bottomEmptyText = findViewById(R.id.tv_bottom_empty_des);
        peopleLayout = findViewById(R.id.rl_people);

        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // setupHouseholdTypeList creates bottomDialog, which the bottom list's phone handler
        // needs, so it runs first. loadHouseDetail runs last so both adapters exist when responses
        // arrive.
        setupHouseholdTypeList();
        setupBottomList();
        loadHouseDetail();
    }

    @Override
    public void showError(ApiException exception) {
        showToast(exception.errorInfo.error);
        // An error still counts down, so one failed request does not keep the progress dialog
        // open. Calling countDown at zero leaves the count at zero.
        countDownLatch.countDown();
        if (countDownLatch.getCount() == 0L) {
            DialogHelper.stopProgressMD();
        }

    }

    @Override
    public void showGetBusinessOrderBusinessList(BusinessOrderBusinessListRep businessListRep) {
        countDownLatch.countDown();
        if (countDownLatch.getCount() == 0L) {
            DialogHelper.stopProgressMD();
        }
        // Both a failed response and an empty result show the empty block instead of the list.
        if (businessListRep.isSuccess()) {
            if (businessListRep.getListData() != null && businessListRep.getListData().size() > 0) {
                bottomAdapter.setNewData(businessListRep.getListData());
                bottomEmptyLayout.setVisibility(View.GONE);
                bottomList.setVisibility(View.VISIBLE);
            } else {
                bottomEmptyLayout.setVisibility(View.VISIBLE);
                bottomList.setVisibility(View.GONE);
            }
        } else {
            showToast(businessListRep.getErrorMsg());
            bottomEmptyLayout.setVisibility(View.VISIBLE);
            bottomList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGetHousehold(HouseholdRsp householdRsp) {
        countDownLatch.countDown();
        if (countDownLatch.getCount() == 0L) {
            DialogHelper.stopProgressMD();
        }
        if (householdRsp.isSuccess()) {
            //身份序号为1的住户放在第一位显示
            List<HouseholdRsp.ListDataBean> listData = householdRsp.getListData();

            List<HouseholdRsp.ListDataBean> newListData = new ArrayList<>();
            if (listData != null && listData.size() != 0) {
                peopleLayout.setVisibility(View.VISIBLE);
                for (HouseholdRsp.ListDataBean item : listData) {
                    // valueOf needs each identity to be the exact name of a HouseholdTypes
                    // constant. Index-1 items go to the front with add(0), so several of them end
                    // up in reverse arrival order: A (other), B (1), C (1) becomes C, B, A.
                    if (BeanEnum.HouseholdTypes.valueOf(item.getIdentity()).getIndex() == 1) {
                        newListData.add(0, item);
                    } else {
                        newListData.add(item);
                    }
                }
                householdTypeAdapter.setNewData(newListData);
            } else {
                // With no households the whole people section is hidden rather than showing an
                // empty list.
                peopleLayout.setVisibility(View.GONE);
            }


        } else {
            showToast(householdRsp.getErrorMsg());
            peopleLayout.setVisibility(View.GONE);
        }
    }

    public final void loadHouseDetail() {
        // Without extras nothing is requested and the latch is never created.
        if (getIntent() != null && getIntent().getExtras() != null) {
            houseNumberView.setText(getIntent().getExtras().getString("addressName"));
            String houseId = getIntent().getExtras().getString("houseId");
            String currentOwnerId = getIntent().getExtras().getString("currentOwnerId");
            // The count is two, one for each request below.
            countDownLatch = new CountDownLatch(2);

            //获取住户信息
            HashMap<String, Object> householdMap = new HashMap<>();
            householdMap.put("pageIndex", "0");
            // Page 0 with size 100, so at most the first 100 households returned for this house
            // are listed. The company id is sent as the area id.
            householdMap.put("pageSize", "100");
            householdMap.put("areaId", String.valueOf(SharedPreferenceHelper.getCompanyid()));
            householdMap.put("positionId", "HOUSE-" + houseId);
            householdMap.put("changeStatus", "No");
            householdMap.put("propertyRightOwnerId", currentOwnerId);
            // Limits results to these five resident types, to entries with no pending change, and
            // to the current property owner.
            householdMap.put("householdTypeIds", "resident_owner,resident_relative,resident_merchant,resident_renter,resident_others");
            mPresenter.getHousehold(householdMap);

            //获取商户信息
            HashMap<String, Object> map = new HashMap<>();
            map.put("pageIndex", "0");
            // Only the first three merchant orders are requested for the bottom list.
            map.put("pageSize", "3");
            map.put("companyId", String.valueOf(SharedPreferenceHelper.getCompanyid()));
            map.put("positionId", "HOUSE-" + houseId);
            map.put("userCompanyType", "COMMUNITY");
            map.put("type", "MERCHANT");
            mPresenter.getBusinessOrderBusinessList(map);


        }
    }

    public final void setupBottomList() {
        bottomList.setLayoutManager(new LinearLayoutManager(this));
        bottomAdapter = new HouseDetailBottomListAdapter(this, R.layout.charge_house_detail_bottom_list_item);
        bottomList.setAdapter(bottomAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.common_shape_rv_divide_graye0e7_h1));
        bottomList.addItemDecoration(dividerItemDecoration);

        bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The order id is sent as a string, with isMyHandler set to true for the
                // work-order detail screen.
                ARouter.getInstance().build("/workorder/WorkOrderDetailActivity")
                        .withString("orderId", ((BusinessOrderBusinessListRep.ListData) bottomAdapter.getData().get(position)).getBusinessOrderId() + "")
                        .withBoolean("isMyHandler", true).navigation();

            }
        });


        bottomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Reacts only to taps on the phone view and ignores negative positions.
                if (view.getId() == R.id.tv_people_phone && position >= 0) {
                    dialogItems.clear();
                    BusinessOrderBusinessListRep.ListData itemData = (BusinessOrderBusinessListRep.ListData) bottomAdapter.getData().get(position);

                    TestBean bean1 = new TestBean();
                    bean1.setContent(TextUtils.filtNullString(itemData.getContactNumber()));
                    dialogItems.add(bean1);
                    //以联系人电话为准
                    if (!TextUtils.filtNullString(itemData.getContactNumber()).equals(TextUtils.filtNullString(itemData.getPhone()))) {
                        TestBean bean2 = new TestBean();
                        bean2.setContent(TextUtils.filtNullString(itemData.getPhone()));
                        dialogItems.add(bean2);
                    }

                    bottomDialog.setDialogData(dialogItems);
                    bottomDialog.show();
                }
            }
        });
    }

    public final void setupHouseholdTypeList() {
        householdTypeList.setLayoutManager(new LinearLayoutManager(this));
        householdTypeAdapter = new HouseHoldTypeListAdapter(this, R.layout.charge_household_type_list_item);
        householdTypeList.setAdapter(householdTypeAdapter);
        householdTypeAdapter.setOnViewClickCallBack(new HouseHoldTypeListAdapter.OnViewClickCallBack() {
            @Override
            public void viewClickCallBack(String phoneNumber) {
                dialogItems.clear();
                TestBean bean1 = new TestBean();
                bean1.setContent(phoneNumber);
                dialogItems.add(bean1);


                bottomDialog.setDialogData(dialogItems);
                bottomDialog.show();
            }
        });
        householdTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Routes with the household id when it is non-empty, otherwise with the row's id
                // converted to a string.
                String ownerDetailId = android.text.TextUtils.isEmpty(((HouseholdRsp.ListDataBean) householdTypeAdapter.getData().get(position)).getHouseholdId()) ?
                        ((HouseholdRsp.ListDataBean) householdTypeAdapter.getData().get(position)).getId() + "" : ((HouseholdRsp.ListDataBean) householdTypeAdapter.getData().get(position)).getHouseholdId();

                ARouter.getInstance().build("/workorder/OwnerDetailActivity")
                        .withString("id", ownerDetailId).navigation();
            }
        });


        // Created here and shared with the bottom list's phone handler, which relies on this setup
        // having run first.
        bottomDialog = new BottomDialog(this);

        bottomDialog.setViewInItemOnClickListener(new BottomDialog.ViewInItemOnClickListener() {
            @Override
            public void viewOnClick(int position) {
                bottomDialog.dismissDialog();
                String dialText = dialogItems.get(position).getContent();
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dialText));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public Context getContext() {
        return null;
    }
}
