/*
 * Shows a house's fees in two tabs: routine (chargeType "1") and temporary ("2"). The user can
 * open a fee to pick its bills, then send the picked bill ids, or a pay-all request, to the
 * presenter for an order preview. Fee lists arrive in showFeeListContent and are cached per tab,
 * so switching tabs refetches only an empty list. Picked bills live in the two static maps keyed
 * by fee id. When a fee activity returns, that fee's currPrices is rebuilt from its map and
 * refreshSelectionSummary recomputes the selected total and count. A successful preview opens
 * ConfirmBillActivity, and a close-and-refresh pay-result event finishes this screen.
 */
package com.meltavel.sc.charge.ui.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.AddTemporaryBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PreviewOrderBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.RoomFeeSumBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.TemporaryListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.TemporaryScaleBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeBillListFeeModelIml;
import com.meltavel.sc.charge.mvp.presenter.ChargeBillFeePresenterIml;
import com.meltavel.sc.charge.ui.adpter.TemporaryAdapter;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.AddTemporyAction;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class CreatedBillActivity extends MvpBaseActivity<ChargeBillFeePresenterIml, ChargeBillListFeeModelIml> implements ChargeContract.ChargeBillFeeView {

    public TabLayout tabLayout;
    public RecyclerView routineRecycler;
    public ListView temporaryListView;
    public TextView feeSumTitleText;
    public TextView feeAmountText;
    public TextView payAllText;
    public TextView feeSumPriceText;
    public Button commitButton;
    public TextView houseAddressText;
    public TextView selectNumText;
    public TextView ownerText;
    public TextView chargeManagerText;
    /**
     * Null until refreshRoutineList runs on the first routine fetch. The 2018 branch of
     * onActivityResult depends on it existing, and that request is started only from this
     * adapter's item click.
     */
    public BaseRecyclerAdapter routineAdapter;//常规收费
    public ChargeBean chargeBean;
    public TemporaryAdapter temporaryAdapter;//临时收费
    /**
     * Backing list of the routine adapter. refreshRoutineList hands this same instance to the
     * adapter, so it is changed in place and never reassigned.
     */
    public ArrayList<RoomFeeSumBean.FeeListBean> routineFeeList = new ArrayList<>();
    /**
     * Backing list of temporaryAdapter. showFeeListContent clears and refills it in place rather
     * than replacing it.
     */
    public ArrayList<RoomFeeSumBean.FeeListBean> temporaryFeeList = new ArrayList<>();
    /**
     * Picked routine bills per fee id; the commit button flattens all its values into bill ids.
     * Being static, it outlives this activity instance, and within this class only onBackPressed
     * clears it.
     */
    public static Map<Integer, List<ChargeBean>> mSelectMap = new HashMap<>();
    /**
     * Counterpart of mSelectMap for the temporary tab, used the same way by commit,
     * onActivityResult and showFeeListContent.
     */
    public static Map<Integer, List<ChargeBean>> mSelectTemporaryMap = new HashMap<>();
    /**
     * Tracks the shown tab. Fee-list and order-preview responses read it when they arrive to
     * choose which list, map and orderType they belong to.
     */
    public String chargeType = "1";
    /**
     * Kept so that returning to a tab whose list is already loaded can redisplay the total without
     * a request.
     */
    public double routineAmountSum;//常规收费应缴总额
    public double temporaryAmountSum;//临时收费应缴总额

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_created_room;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        feeSumTitleText = findViewById(R.id.tv_feed_sum_title);
        feeAmountText = findViewById(R.id.tv_feeAmount);
        payAllText = findViewById(R.id.tv_goto_all_pay);
        feeSumPriceText = findViewById(R.id.tv_feed_sum_price);
        commitButton = findViewById(R.id.btn_commit);

        houseAddressText = findViewById(R.id.tv_house_address);
        selectNumText = findViewById(R.id.tv_select_num);
        ownerText = findViewById(R.id.tv_owner);
        chargeManagerText = findViewById(R.id.tv_charge_manger);

        // Falls back to an empty bean when the extra is missing, so the getter calls below and in
        // the listeners never run on a null bean.
        chargeBean = (ChargeBean) getIntent().getSerializableExtra("ChargeBean");
        if (chargeBean==null){
            chargeBean = new ChargeBean();
        }
        houseAddressText.setText(chargeBean.getHouseAddress());
        if (!TextUtils.isEmpty(chargeBean.getResidenName())) {
            ownerText.setText("业主:" + chargeBean.getResidenName() + " " + chargeBean.getResidenPhone());
        } else {
            ownerText.setText("业主:暂无");
        }
        if (TextUtils.isEmpty(chargeBean.getStaffName())) {
            chargeManagerText.setText("收费员:暂无");
        } else {
            chargeManagerText.setText("收费员:" + chargeBean.getStaffName());
        }
        FraToolBar mFraToolbar = (FraToolBar) findViewById(R.id.toolbar);
        mFraToolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        mFraToolbar.setLeftIcon(R.drawable.back_black);
        mFraToolbar.setIvLeftVisable(true);
        mFraToolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tabLayout = findViewById(R.id.tl_tab);
        routineRecycler = findViewById(R.id.rl_convention);
        temporaryListView = findViewById(R.id.rl_temporary);
        routineRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Footer holding the add-temporary link. It sits after the last temporary fee, so its list
        // position equals temporaryFeeList.size().
        View bottom = LayoutInflater.from(this).inflate(R.layout.charge_add_temporary_layout, null);
        TextView addTemporary = bottom.findViewById(R.id.tv_add_temporary);
        addTemporary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreatedBillActivity.this, AddTemporaryListActivity.class);
                intent.putExtra("mAddressId", chargeBean.getAddressId());
                startActivity(intent);
            }
        });
        temporaryAdapter = new TemporaryAdapter(temporaryFeeList, this);
        temporaryListView.setAdapter(temporaryAdapter);
        temporaryListView.addFooterView(bottom);
        // The listener is set before the tabs are added. TabLayout selects the first tab added to
        // an empty layout, which fires onTabSelected for position 0 and triggers the first routine
        // fetch; adding tabs first would skip that initial load.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    feeSumTitleText.setText("常规费项合计:");
                    routineRecycler.setVisibility(View.VISIBLE);
                    temporaryListView.setVisibility(View.GONE);
                    chargeType = "1";
                    // An empty list means nothing is cached yet, so the presenter is asked;
                    // otherwise the cached total and selection are redisplayed with no request.
                    if (routineFeeList.size() == 0) {
                        mPresenter.getFeeList(chargeBean.getAddressId(), chargeType);
                    } else {
                        feeAmountText.setText("应缴总额:￥" + MyDateUtils.getDoubleNum(routineAmountSum));
                        // Pay-all is enabled only for a positive total; a total of 0 disables it.
                        if (routineAmountSum > 0) {
                            payAllText.setEnabled(true);
                        } else {
                            payAllText.setEnabled(false);
                        }
                        refreshSelectionSummary(routineFeeList, mSelectMap);
                    }
                } else if (tab.getPosition() == 1) {
                    feeSumTitleText.setText("临时费项合计:");
                    routineRecycler.setVisibility(View.GONE);
                    temporaryListView.setVisibility(View.VISIBLE);
                    chargeType = "2";
                    // Same caching rule as the routine tab, applied to the temporary list and its
                    // map.
                    if (temporaryFeeList.size() == 0) {
                        mPresenter.getFeeList(chargeBean.getAddressId(), chargeType);
                    } else {
                        feeAmountText.setText("应缴总额:￥" + MyDateUtils.getDoubleNum(temporaryAmountSum));
                        if (temporaryAmountSum > 0) {
                            payAllText.setEnabled(true);
                        } else {
                            payAllText.setEnabled(false);
                        }
                        refreshSelectionSummary(temporaryFeeList, mSelectTemporaryMap);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.addTab(tabLayout.newTab().setText("常规收费"));
        tabLayout.addTab(tabLayout.newTab().setText("临时收费"));
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gathers the id of every picked bill in the current tab's map, across all fees.
                List<String> chargeIds = new ArrayList<>();
                List<ChargeBean> temoraryBeans = new ArrayList<>();
                if (chargeType.equals("1")) {
                    for (List<ChargeBean> data : mSelectMap.values()) {
                        temoraryBeans.addAll(data);
                    }
                    for (ChargeBean d : temoraryBeans) {
                        chargeIds.add(d.getId());
                    }
                } else if (chargeType.equals("2")) {
                    for (List<ChargeBean> data : mSelectTemporaryMap.values()) {
                        temoraryBeans.addAll(data);
                    }
                    for (ChargeBean d : temoraryBeans) {
                        chargeIds.add(d.getId());
                    }
                }
                // With no picked bills the button does nothing; no dialog and no request.
                if (chargeIds.size() > 0) {
                    // Dismissed in showOrderPreviewContent or showError.
                    DialogHelper.showProgressMD(CreatedBillActivity.this, "请稍后....");
                    // The ids are joined by trimming the brackets off List.toString(): ids 12 and
                    // 15 give "[12, 15]", then "12, 15". "NO" marks a preview of the selected
                    // bills, as opposed to pay-all's "YES".
                    mPresenter.getOrderPreviewList(chargeIds.toString().substring(1, chargeIds.toString().length() - 1)
                            , chargeType, chargeBean.getAddressId(), "NO");
                }

            }
        });
        payAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay-all sends an empty id string with "YES" for the current tab's chargeType and
                // address.
                mPresenter.getOrderPreviewList("", chargeType, chargeBean.getAddressId(), "YES");
            }
        });
        temporaryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 底部的“添加临时费项”不对应费项
                if (position < temporaryFeeList.size()) {
                    // Only positions below the list size are fee rows. With three fees the footer
                    // is position 3 and is skipped. Request code 2019 routes the result to the
                    // temporary branch of onActivityResult.
                    Intent intent = new Intent(CreatedBillActivity.this, TemporaryListActivity.class);
                    int mFeeId = temporaryFeeList.get(position).getFeeId();
                    intent.putExtra("FeeId", mFeeId);//费项id
                    intent.putExtra("ChargeBean", chargeBean);
                    intent.putExtra("mAddressId", chargeBean.getAddressId());
                    startActivityForResult(intent, 2019);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 2018) {
                int mFee = data.getIntExtra("FeeId", 0);//选中的费项id
                List<ChargeBean> temporaryBeans = mSelectMap.get(mFee);
                if (temporaryBeans == null) {
                    temporaryBeans = new ArrayList<>();
                }
                if (temporaryBeans.size() > 0) {//该费项下是否有选中的账单
                    for (RoomFeeSumBean.FeeListBean fee : routineFeeList) {//刷新该费项的选中金额
                        if (fee.getFeeId() == temporaryBeans.get(0).getFeeId()) {
                            // The row is matched by the first picked bill's fee id, and its
                            // currPrices becomes the sum of the bills' paid amounts. For example,
                            // bills paying 30.5 and 20 set it to 50.5.
                            double temporaryMoney = 0;
                            for (int i = 0; i < temporaryBeans.size(); i++) {
                                temporaryMoney = temporaryMoney + temporaryBeans.get(i).getPaidAmount();
                            }
                            fee.setCurrPrices(temporaryMoney);
                        }
                    }
                } else {
                    // With no bills left for this fee, its amount is reset to 0, which makes the
                    // row hide its current price.
                    for (RoomFeeSumBean.FeeListBean fee : routineFeeList) {
                        if (fee.getFeeId() == mFee) {
                            fee.setCurrPrices(0);
                        }
                    }
                }
                // The summary is recomputed over every fee, not only the one that changed, so the
                // total stays consistent with all rows.
                refreshSelectionSummary(routineFeeList, mSelectMap);
                routineAdapter.notifyDataSetChanged();
            } else if (requestCode == 2019) {//选择临时费项
                int mFee = data.getIntExtra("FeeId", 0);
                List<ChargeBean> temporaryBeans = mSelectTemporaryMap.get(mFee);
                if (temporaryBeans == null) {
                    temporaryBeans = new ArrayList<>();
                }
                // Same rebuild as the routine branch, run against the temporary list and map.
                if (temporaryBeans.size() > 0) {
                    for (RoomFeeSumBean.FeeListBean fee : temporaryFeeList) {
                        if (fee.getFeeId() == temporaryBeans.get(0).getFeeId()) {
                            double temporaryMoney = 0;
                            for (int i = 0; i < temporaryBeans.size(); i++) {
                                temporaryMoney = temporaryMoney + temporaryBeans.get(i).getPaidAmount();
                            }
                            fee.setCurrPrices(temporaryMoney);
                        }
                    }
                } else {
                    for (RoomFeeSumBean.FeeListBean fee : temporaryFeeList) {
                        if (fee.getFeeId() == mFee) {
                            fee.setCurrPrices(0);
                        }
                    }
                }
                refreshSelectionSummary(temporaryFeeList, mSelectTemporaryMap);
                temporaryAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onBackPressed() {
        mSelectTemporaryMap.clear();
        mSelectMap.clear();
        super.onBackPressed();
    }

    /**
     * 添加临时费项后刷新列表
     *
     * @param action 添加临时费项事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddTemporyAction action) {
        if (action != null) {
            // Reloads the list of whichever tab is shown when the event arrives, using its
            // chargeType.
            if ("type_add_tempory".equals(action.getType())) {
                mPresenter.getFeeList(chargeBean.getAddressId(), chargeType);
            }

        }

    }

    @Override
    public void showFeeListContent(RoomFeeSumBean roomFeeSumBean) {
        if (chargeType.equals("1")) {
            routineAmountSum = roomFeeSumBean.getAmountSum();
            if (roomFeeSumBean.getFeeList() != null) {
                // Appends rather than replaces; the routine tab only requests a list while this
                // one is empty.
                routineFeeList.addAll(roomFeeSumBean.getFeeList());
                refreshRoutineList();
            }
            refreshSelectionSummary(routineFeeList, mSelectMap);
        } else {
            // The refreshed FeeListBean objects replace ones whose currPrices were set locally. So
            // when temporary picks exist, each fee's amount is rebuilt from mSelectTemporaryMap,
            // the same way onActivityResult does for a single fee.
            if(!mSelectTemporaryMap.isEmpty()){
                temporaryFeeList.clear();
                temporaryAmountSum = roomFeeSumBean.getAmountSum();
                if (roomFeeSumBean.getFeeList() != null) {
                    temporaryFeeList.addAll(roomFeeSumBean.getFeeList());
                }
                temporaryAdapter.notifyDataSetChanged();
                // Keys are copied into a list first so each fee id can be looked up by index in
                // the loop below.
                List<Integer> temporys = new ArrayList<>();
                for (Integer key:mSelectTemporaryMap.keySet()
                ) {
                    temporys.add(key);
                }
                // 按已选中的账单重新计算各临时费项的金额
                for (int i = 0; i <temporys.size() ; i++) {
                    List<ChargeBean> temporaryBeans = mSelectTemporaryMap.get(temporys.get(i));
                    if (temporaryBeans == null) {
                        temporaryBeans = new ArrayList<>();
                    }
                    if (temporaryBeans.size() > 0) {
                        for (RoomFeeSumBean.FeeListBean fee : temporaryFeeList) {
                            if (fee.getFeeId() == temporaryBeans.get(0).getFeeId()) {
                                double temporaryMoney = 0;
                                for (int j = 0; j < temporaryBeans.size(); j++) {
                                    temporaryMoney = temporaryMoney + temporaryBeans.get(j).getPaidAmount();
                                }
                                fee.setCurrPrices(temporaryMoney);
                            }
                        }
                    } else {
                        for (RoomFeeSumBean.FeeListBean fee : temporaryFeeList) {
                            // A fee whose pick list is empty has no bill to match on, so it is
                            // found by its key and reset to 0.
                            if (fee.getFeeId() == temporys.get(i)) {
                                fee.setCurrPrices(0);
                            }
                        }
                    }
                }
                temporaryAdapter.notifyDataSetChanged();
                refreshSelectionSummary(temporaryFeeList, mSelectTemporaryMap);
            }else {
                // With no picks, the list is simply replaced and the selection summary is left as
                // previously displayed.
                temporaryFeeList.clear();
                temporaryAmountSum = roomFeeSumBean.getAmountSum();
                if (roomFeeSumBean.getFeeList() != null) {
                    temporaryFeeList.addAll(roomFeeSumBean.getFeeList());
                }
                temporaryAdapter.notifyDataSetChanged();
            }

        }
        // Shows the amountSum of this response for whichever tab it was routed to.
        feeAmountText.setText("应缴总额:￥" + MyDateUtils.getDoubleNum(roomFeeSumBean.getAmountSum()));
        if (roomFeeSumBean.getAmountSum() > 0) {
            payAllText.setEnabled(true);
        } else {
            payAllText.setEnabled(false);
        }
    }

    @Override
    public void showTemporaryScale(TemporaryScaleBean temporaryScaleBean) {

    }

    @Override
    public void showTemporaryCreateContent(List<AddTemporaryBean> list) {

    }

    @Override
    public void showOrderPreviewContent(PreviewOrderBean previewOrderBean) {
        DialogHelper.stopProgressMD();
        System.out.println("=======object " + GsonUtil.toJson(previewOrderBean));

        Intent intent = new Intent(this, ConfirmBillActivity.class);
        intent.putExtra("ChargeBean", chargeBean);
        intent.putExtra("PreviewOrderBean", previewOrderBean);
        if (chargeType.equals("1")) {
            intent.putExtra("orderType", "ROUTINE");
        } else {
            intent.putExtra("orderType", "TEMPORARY");
        }
        startActivity(intent);

    }

    @Override
    public void showTemporaryList(TemporaryListBean temporaryListBean) {

    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultActivityAction action) {
        if (action != null) {
            if ("type_close_and_refresh".equals(action.getType())) {
                finish();
            }

        }

    }

    /**
     * Creates the routine adapter on the first call, bound to routineFeeList itself. Later calls
     * only notify it, so items added to that list appear without building a new adapter.
     */
    public final void refreshRoutineList() {
        if (routineAdapter == null) {
            routineAdapter = new BaseRecyclerAdapter<RoomFeeSumBean.FeeListBean>(CreatedBillActivity.this, routineFeeList) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, RoomFeeSumBean.FeeListBean model) {
                    holder.getTextView(R.id.tv_title).setText(model.getFeeName());
                    holder.getTextView(R.id.tv_original_price).setText("￥" + MyDateUtils.getDoubleNum(model.getFeeAmount()));
                    // A currPrices of 0 means no bills are picked for this fee, so the current
                    // price and its divider are hidden and only the full amount shows.
                    if (model.getCurrPrices() == 0) {
                        holder.getTextView(R.id.tv_current_price).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_div).setVisibility(View.GONE);
                    } else {
                        holder.getTextView(R.id.tv_current_price).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_current_price).setText("￥" + MyDateUtils.getDoubleNum(model.getCurrPrices()));
                        holder.getTextView(R.id.tv_div).setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.charge_created_cost_item;
                }
            };
            routineRecycler.setAdapter(routineAdapter);
            routineAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The clicked position indexes routineFeeList directly. Request code 2018
                    // routes the result to the routine branch of onActivityResult.
                    Intent intent = new Intent(CreatedBillActivity.this, PropertyFeeListActivity.class);
                    int mFeeId = routineFeeList.get(position).getFeeId();
                    intent.putExtra("FeeId", mFeeId);//费项id
                    intent.putExtra("ChargeBean", chargeBean);
                    intent.putExtra("mAddressId", chargeBean.getAddressId());
                    startActivityForResult(intent, 2018);
                }
            });
        } else {
            routineAdapter.notifyDataSetChanged();
        }
    }

    //刷新选中的总金额和数量
    public final void refreshSelectionSummary(ArrayList<RoomFeeSumBean.FeeListBean> feeList, Map<Integer, List<ChargeBean>> beans) {
        double temporaryMoney = 0;
        for (RoomFeeSumBean.FeeListBean feeListBean : feeList) {
            temporaryMoney = temporaryMoney + feeListBean.getCurrPrices();
        }
        int temporaryNum = 0;
        for (List<ChargeBean> chargeBeans : beans.values()) {
            temporaryNum = temporaryNum + chargeBeans.size();
        }
        if (temporaryNum == 0) {
            selectNumText.setVisibility(View.INVISIBLE);
        } else {
            selectNumText.setVisibility(View.VISIBLE);
            selectNumText.setText(temporaryNum + "");
        }
        feeSumPriceText.setText("￥" + MyDateUtils.getDoubleNum(temporaryMoney));
    }
}
