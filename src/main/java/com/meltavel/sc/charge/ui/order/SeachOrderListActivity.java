/*
 * Searches charge orders as the user types, fills in house, owner and collector details through
 * chained SmartSdk lookups, and lists the results grouped by project in nested lists. Each text
 * change queues a delayed message on searchHandler, which asks the presenter for the order list.
 * The result arrives in showChargeListContent, which adds details to the same ChargeBean objects
 * one lookup after another. It then rebuilds chargeBeans and searchBeans and calls initFloorList.
 * That method creates an outer adapter row per project, each holding an inner list of its orders;
 * tapping an order opens OrderDetailActivity.
 */
package com.meltavel.sc.charge.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.HouseInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.SearchBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionUserInfoBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeListDetailsModelIml;
import com.meltavel.sc.charge.mvp.presenter.ChargeListPresenterIml;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SeachOrderListActivity extends MvpBaseActivity<ChargeListPresenterIml,ChargeListDetailsModelIml> implements ChargeContract.ChargeListView {
    public EditText etContent;
    public ImageView imageDelete;
    public TextView tvReturn;
    public RecyclerView searchRecyclerView;
    /**
     * Flat list of the latest result's orders. It is refilled in the last step of
     * showChargeListContent and used only to group the orders by project.
     */
    public List<ChargeBean> chargeBeans = new ArrayList<>();
    /**
     * Grouped results, one SearchBean per project, backing floorAdapter. It is always cleared and
     * refilled in place, so the adapter and this field keep sharing one list object.
     */
    public List<SearchBean> searchBeans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.charge_search_bill_list_activity;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The outer list is vertical; each row sets up its own vertical list in initFloorList.
        searchRecyclerView = (RecyclerView) findViewById(R.id.search_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        searchRecyclerView.setLayoutManager(manager);
        tvReturn = findViewById(R.id.tv_return);
        imageDelete = findViewById(R.id.image_delete);
        etContent = findViewById(R.id.et_content);

        tvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher below. The results are emptied at once and
                // an empty search is still scheduled.
                etContent.setText("");
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the empty case acts here: old results are cleared at once instead of
                // waiting for the delayed search. floorAdapter is null until the first result has
                // been shown, hence the check.
                if (s.length() > 0) {

                } else {
                    searchBeans.clear();
                    if (floorAdapter != null) {
                        floorAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce. Any pending message 3 is dropped and a new one is queued, so typing
                // "abc" quickly gives a single search, one second after the "c".
                if (searchHandler.hasMessages(3)){
                    searchHandler.removeMessages(3);
                }
                searchHandler.sendEmptyMessageDelayed(3,1000);
            }
        });



    }
    // Runs the search one second after the input stops changing.
    public Handler searchHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Old groups are cleared before the request, so earlier results are not shown while
            // the new request runs.
            searchBeans.clear();
            if (floorAdapter != null) {
                floorAdapter.notifyDataSetChanged();
            }
            // The current search text and the launching Intent's "orderType" extra go to the
            // presenter together with ChargeListActivity.curAreaId; the other arguments are fixed.
            mPresenter.getChargeList(ChargeListActivity.curAreaId, "", 0, 1000, "",getIntent().getStringExtra("orderType"),
                    etContent.getText().toString(), "");
        }
    };

    @Override
    public void showChargeListContent(ChargeListBean chargeListBean) {

        // With no items nothing more happens, so the list stays as searchHandler left it, already
        // cleared.
        if (chargeListBean.getItems().size() > 0) {
            // Non-empty openIds go to phoneNumberList for the collector lookup. addressIds, one
            // per item including repeats, feed the house and owner lookups.
            final List<String> phoneNumberList = new ArrayList<>();
            final List<String> addressId = new ArrayList<>();
            for (ChargeBean bean : chargeListBean.getItems()) {
                if (!TextUtils.isEmpty(bean.getOpenId())){
                    phoneNumberList.add(bean.getOpenId());
                }
                addressId.add(bean.getAddressId());
            }
            // The lookups run in sequence, each started from the previous onSuccess: houses, then
            // owners, then collectors if any openIds exist. Each lookup writes into the same
            // ChargeBean objects from chargeListBean.getItems().
            SmartSdk.getInstance().getCommonService().getHouseByAddressId(addressId, new ServiceCallback() {
                @Override
                public void onSuccess(String response) {
                    List<AreaBasicsBean.AddressBean> addressBeans = JSON.parseArray(response, AreaBasicsBean.AddressBean.class);
                    Map<String, AreaBasicsBean.AddressBean> maps = new HashMap<>();
                    for (AreaBasicsBean.AddressBean bean : addressBeans) {
                        // Ids are turned into strings so they can be matched against
                        // ChargeBean.getAddressId(); a repeated id keeps the last entry.
                        maps.put(bean.getId() + "", bean);
                    }
                    List<ChargeBean> items = chargeListBean.getItems();
                    for (int i = 0; i < items.size(); i++) {
                        // Items with no matching house keep their existing address, room and
                        // project fields.
                        if (maps.get(items.get(i).getAddressId()) != null) {
                            String houseAddress = maps.get(items.get(i).getAddressId()).getAddress().getBuildingNumber();
                            // Builds building-unit-house with "-". An empty building number gets
                            // "--" so the cleanup below can remove it. For example 3/2/101 gives
                            // "3-2-101", and an empty building with unit 2 gives "--2-101".
                            if (TextUtils.isEmpty(houseAddress)){
                                houseAddress = houseAddress+"--"+maps.get(items.get(i).getAddressId()).getAddress().getUnitNumber();
                            }else {
                                houseAddress = houseAddress+"-"+maps.get(items.get(i).getAddressId()).getAddress().getUnitNumber();
                            }
                            houseAddress = houseAddress+"-"+maps.get(items.get(i).getAddressId()).getAddress().getHouseNumber();
                            // With both building and unit empty the text is "---101", and removing
                            // "---" leaves "101".
                            if (houseAddress.contains("---")){
                                houseAddress = houseAddress.replace("---","");
                            }
                            // Collapses the remaining double separators. "--2-101" becomes
                            // "-2-101", and building 3 with an empty unit turns "3--101" into
                            // "3-101".
                            houseAddress = houseAddress.replace("--","-");
                            items.get(i).setHouseAddress(houseAddress);
                            items.get(i).setRoom(maps.get(items.get(i).getAddressId()).getAddress().getHouseNumber());
                            // The project id and name set here are later used to group the items
                            // into project sections.
                            items.get(i).setProjectId(maps.get(items.get(i).getAddressId()).getAddress().getProjectId()+"");
                            items.get(i).setProjectName(maps.get(items.get(i).getAddressId()).getAddress().getProjectName());

                        }
                    }
                    SmartSdk.getInstance().getCommonService().getOwnerByAddressId(addressId, new ServiceCallback() {
                        @Override
                        public void onSuccess(String data) {
                            List<AreaBasicsBean.PagedResidents.ItemsBean> ownerList = JSON.parseArray(data, AreaBasicsBean.PagedResidents.ItemsBean.class);
                            Map<String, AreaBasicsBean.PagedResidents.ItemsBean> residenMap = new HashMap<>();
                            for (int i = 0; i < ownerList.size(); i++) {
                                // Only the first resident returned for each addressId is kept;
                                // later ones for the same address are ignored.
                                if (!residenMap.containsKey(ownerList.get(i).getAddressId())){
                                    residenMap.put(ownerList.get(i).getAddressId(), ownerList.get(i));
                                }

                            }
                            List<ChargeBean> items = chargeListBean.getItems();
                            for (int i = 0; i < items.size(); i++) {
                                if (residenMap.get(items.get(i).getAddressId()) != null) {
                                    items.get(i).setResidenName(residenMap.get(items.get(i).getAddressId()).getName());
                                    items.get(i).setResidenPhone(residenMap.get(items.get(i).getAddressId()).getPhone());

                                }
                            }
                            // Without any openIds the collector lookup is skipped, and the else
                            // branch runs the same grouping steps directly.
                            if (phoneNumberList.size() > 0) {
                                SmartSdk.getInstance().getCommonService().getUserDetailsByOpenId(phoneNumberList, new ServiceCallback() {
                                    @Override
                                    public void onSuccess(String response) {
                                        List<InspectionUserInfoBean> inspectionUserInfoBeans = JSON.parseArray(response, InspectionUserInfoBean.class);
                                        Map<String, InspectionUserInfoBean> maps = new HashMap<>();
                                        for (InspectionUserInfoBean bean : inspectionUserInfoBeans) {
                                            // Collectors are keyed by open_id; if the same id
                                            // appears twice, the last entry wins.
                                            maps.put(bean.getOpen_id(), bean);
                                        }
                                        List<ChargeBean> items = chargeListBean.getItems();
                                        for (int i = 0; i < items.size(); i++) {
                                            if (maps.get(items.get(i).getOpenId()) != null) {
                                                items.get(i).setStaffName(maps.get(items.get(i).getOpenId()).getName());
                                                items.get(i).setStaffPhone(maps.get(items.get(i).getOpenId()).getPhone_number());
                                            }

                                        }
                                        // The progress dialog is stopped here, in the else
                                        // branch, and in each lookup's error handler.
                                        DialogHelper.stopProgressMD();
                                        // chargeBeans is refilled with this result's items,
                                        // replacing any earlier search.
                                        if (chargeBeans != null) {
                                            chargeBeans.clear();
                                        }
                                        if (chargeListBean.getItems().size()!=0){
                                            chargeBeans.addAll(chargeListBean.getItems());
                                        }
                                        // Distinct project ids. HashSet keeps no set order, so the
                                        // project groups can appear in any order.
                                        Set<String> projectIdSet = new HashSet<>();
                                        List<SearchBean>  searchBeanList = new ArrayList<>();
                                        for (ChargeBean chargeBean : chargeBeans) {
                                            projectIdSet.add(chargeBean.getProjectId());
                                        }
                                        Object projectIds[] = projectIdSet.toArray();
                                        // Collects each project's orders in their original order.
                                        // A group is never empty, because its id came from one of
                                        // these orders, so get(0) safely supplies the project id
                                        // and name. Orders with projects A, B, A give A=[1st, 3rd]
                                        // and B=[2nd].
                                        for (int i = 0; i < projectIds.length; i++) {
                                            List<ChargeBean> chargeBeanList = new ArrayList<>();
                                            for (ChargeBean chargeBean : chargeBeans) {
                                                if (projectIds[i].equals(chargeBean.getProjectId())) {
                                                    chargeBeanList.add(chargeBean);
                                                }
                                            }
                                            SearchBean searchBean = new SearchBean();
                                            searchBean.setProjectId(chargeBeanList.get(0).getProjectId());
                                            searchBean.setProjectName(chargeBeanList.get(0).getProjectName());
                                            searchBean.setChargeBeanList(chargeBeanList);
                                            searchBeanList.add(searchBean);
                                        }
                                        // The groups are stored on chargeListBean and then copied
                                        // into searchBeans in place, keeping the list object the
                                        // adapter already holds.
                                        chargeListBean.setSearchList(searchBeanList);
                                        searchBeans.clear();
                                        searchBeans.addAll(chargeListBean.getSearchList());
                                        // A new outer adapter is built for every result instead of
                                        // notifying the old one.
                                        SeachOrderListActivity.this.initFloorList();
                                    }

                                    @Override
                                    public void onError(ApiException e) {
                                        DialogHelper.stopProgressMD();
                                        ToastUtils.showCenterToast("人员信息获取错误");
                                    }

                                    @Override
                                    public void onInvalid() {

                                    }
                                });
                            } else {
                                DialogHelper.stopProgressMD();
                                if (chargeBeans != null) {
                                    chargeBeans.clear();
                                }
                                if (chargeListBean.getItems().size()!=0){
                                    chargeBeans.addAll(chargeListBean.getItems());
                                }
                                // Repeats the grouping from the collector branch above; a change
                                // to one copy must be made in the other too.
                                Set<String> projectIdSet = new HashSet<>();
                                List<SearchBean>  searchBeanList = new ArrayList<>();
                                for (ChargeBean chargeBean : chargeBeans) {
                                    projectIdSet.add(chargeBean.getProjectId());
                                }
                                Object projectIds[] = projectIdSet.toArray();
                                for (int i = 0; i < projectIds.length; i++) {
                                    List<ChargeBean> chargeBeanList = new ArrayList<>();
                                    for (ChargeBean chargeBean : chargeBeans) {
                                        if (projectIds[i].equals(chargeBean.getProjectId())) {
                                            chargeBeanList.add(chargeBean);
                                        }
                                    }
                                    SearchBean searchBean = new SearchBean();
                                    searchBean.setProjectId(chargeBeanList.get(0).getProjectId());
                                    searchBean.setProjectName(chargeBeanList.get(0).getProjectName());
                                    searchBean.setChargeBeanList(chargeBeanList);
                                    searchBeanList.add(searchBean);
                                }
                                chargeListBean.setSearchList(searchBeanList);
                                searchBeans.clear();
                                searchBeans.addAll(chargeListBean.getSearchList());
                                SeachOrderListActivity.this.initFloorList();
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            DialogHelper.stopProgressMD();
                            ToastUtils.showCenterToast("业主信息获取错误");
                        }

                        @Override
                        public void onInvalid() {

                        }
                    });

                }

                @Override
                public void onError(ApiException e) {
                    DialogHelper.stopProgressMD();
                    ToastUtils.showCenterToast("房屋信息获取错误");
                }

                @Override
                public void onInvalid() {

                }
            });
        }

    }

    @Override
    public void showHouseInfo(HouseInfoBean houseInfoBean, ChargeListBean chargeListBean) {

    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException apiException) {

    }
    public BaseRecyclerAdapter floorAdapter;
    public BaseRecyclerAdapter roomAdapter;

    public final void initFloorList() {

        // One row per project: the project name as the title and a nested RecyclerView of its
        // orders. The adapter is built over the shared searchBeans list.
        floorAdapter = new BaseRecyclerAdapter<SearchBean>(SeachOrderListActivity.this, searchBeans) {
            @Override
            public void bindData(RecyclerViewHolder mHolder, int mPosition, final SearchBean searchBean) {
                TextView inspection_title = mHolder.getTextView(R.id.tv_inspection_title);
                inspection_title.setText(searchBean.getProjectName());
                RecyclerView rv_floor = (RecyclerView) mHolder.getView(R.id.rv_floor);
                // Each bind creates a fresh layout manager and inner adapter for that row's
                // orders.
                LinearLayoutManager manager = new LinearLayoutManager(SeachOrderListActivity.this);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_floor.setLayoutManager(manager);
                // roomAdapter ends up pointing to the adapter of whichever row was bound last.
                roomAdapter = new BaseRecyclerAdapter<ChargeBean>(mContext, searchBean.getChargeBeanList()) {
                    @Override
                    public void bindData(RecyclerViewHolder mHolder, final int mPosition, final ChargeBean bean) {
                        ImageView ivRefund = mHolder.getImageView(R.id.iv_refund);
                        TextView tvComplete = mHolder.getTextView(R.id.tv_complete);
                        RelativeLayout rlItemBg = (RelativeLayout) mHolder.getView(R.id.rl_item_bg);
                        // "PAID" orders hide the refund icon and show a green amount on white. Any
                        // other status shows the icon with a grey amount on an off-white
                        // background.
                        if (bean.getOrderStatus().equals("PAID")) {
                            ivRefund.setVisibility(View.GONE);
                            tvComplete.setTextColor(getResources().getColor(R.color.common_color_green_07));
                            rlItemBg.setBackgroundColor(getResources().getColor(R.color.common_color_white));
                        } else {
                            ivRefund.setVisibility(View.VISIBLE);
                            tvComplete.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                            rlItemBg.setBackgroundColor(getResources().getColor(R.color.common_white_color_FA));
                        }
                        // The paid amount is shown with a yuan sign in front.
                        tvComplete.setText("￥"+bean.getPaidAmount());
                        // Shows "暂无" when the owner lookup found no resident for this address.
                        if (TextUtils.isEmpty(bean.getResidenName())) {
                            mHolder.getTextView(R.id.tv_name).setText("业主:暂无");
                        } else {
                            mHolder.getTextView(R.id.tv_name).setText("业主:" + bean.getResidenName() + " " + bean.getResidenPhone());
                        }
                        mHolder.getTextView(R.id.tv_address).setText(bean.getHouseAddress());
                        // Shows "暂无" when there is no openId or no collector details matched it.
                        if (TextUtils.isEmpty(bean.getStaffName())) {
                            mHolder.getTextView(R.id.tv_tollName).setText("收费人:暂无");
                        } else {
                            mHolder.getTextView(R.id.tv_tollName).setText("收费人:" + bean.getStaffName());
                        }
                    }

                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.charge_item_room;
                    }
                };
                rv_floor.setAdapter(roomAdapter);
                // The listener holds this row's searchBean, so position indexes that project's
                // order list, not the whole result.
                roomAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(SeachOrderListActivity.this, OrderDetailActivity.class);
                        // OrderDetailActivity gets the order itself, its id, the "order" tag and
                        // ChargeListActivity.roleType.
                        intent.putExtra("ChargeBean", searchBean.getChargeBeanList().get(position));
                        intent.putExtra("mId", searchBean.getChargeBeanList().get(position).getId());
                        intent.putExtra("tag", "order");
                        intent.putExtra("roleType", ChargeListActivity.roleType);
                        startActivity(intent);
                    }
                });


            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.charge_item_floor_list_left;
            }
        };
        // Setting a new adapter redraws the whole result list.
        searchRecyclerView.setAdapter(floorAdapter);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
