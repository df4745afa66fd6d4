/*
 * Runs a keyword search over charge bills and shows the hits grouped by project in a nested list.
 * Each edit to the search box restarts a one-second timer on searchHandler. When the timer fires,
 * the old groups are cleared and the presenter is asked for matching bills, which come back
 * through showChargeListContent. That method fills in the returned ChargeBean objects through up
 * to three chained SmartSdk lookups (house address, owner, then staff by open id), and only after
 * the last one does it rebuild chargeBeans and searchList and call refreshFloorList.
 * refreshFloorList builds one outer row per project and an inner row per bill, where a bill can be
 * reminded or opened in CreatedBillActivity.
 */
package com.meltavel.sc.charge.ui.bill;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonStrBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.HouseInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.SearchBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionUserInfoBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeBillListModelIml;
import com.meltavel.sc.charge.mvp.presenter.ChargeBillListPresenterIml;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * description：搜索账单列表
 */
public class SeachBillListActivity extends MvpBaseActivity<ChargeBillListPresenterIml, ChargeBillListModelIml> implements ChargeContract.ChargeBillListView {

    /**
     * Outer list of project groups; each call to refreshFloorList gives it a new adapter.
     */
    private RecyclerView searchRecyclerView;
    /**
     * Stays null until the first search result is shown, which is why the text watcher and
     * searchHandler check it before notifying.
     */
    private BaseRecyclerAdapter floorAdapter;
    /**
     * Flat list of the bills from the latest completed lookup chain. It is cleared and refilled
     * before grouping, so it never mixes the results of two searches.
     */
    private List<ChargeBean> chargeBeans = new ArrayList<>();
    private EditText searchEdit;
    private ImageView deleteImage;
    private BaseRecyclerAdapter roomAdapter;
    /**
     * Project groups given to floorAdapter. The screen is emptied by clearing this list and
     * calling notifyDataSetChanged on floorAdapter, without building a new adapter.
     */
    private List<SearchBean> searchList = new ArrayList<>();
    private TextView returnView;
    /**
     * 延时搜索消息
     */
    private static final int SEARCH_DELAY = 3;

    /**
     * Layout holding the return button, the search box with its delete icon, and
     * search_recycler_view.
     */
    @Override
    public int getLayoutId() {
        return R.layout.charge_search_bill_list_activity;
    }

    /**
     * Wires the views. A search is started only by the text watcher set up here, never directly
     * from this method.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        searchRecyclerView = findViewById(R.id.search_recycler_view);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManagers = new LinearLayoutManager(this);
        mLayoutManagers.setOrientation(OrientationHelper.VERTICAL);
        searchRecyclerView.setLayoutManager(mLayoutManagers);
        returnView = findViewById(R.id.tv_return);
        deleteImage = findViewById(R.id.image_delete);
        searchEdit = findViewById(R.id.et_content);
        // Return leaves through onBackPressed, so the screen closes the same way as with the
        // system back key.
        returnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Clearing goes through setText, so the watcher below runs as if the user had deleted the
        // text: the groups are emptied and a new search with an empty keyword is scheduled.
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied box clears the groups at once instead of waiting for the delayed
                // search, so old hits do not stay visible during that second.
                if (s.length() > 0) {
                } else {
                    searchList.clear();
                    if (floorAdapter != null) {
                        floorAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: each edit drops any pending SEARCH_DELAY message and posts a new one
                // 1000 ms later. Typing "abc" within a second therefore sends one request for
                // "abc", not three. This also runs for an empty box, so clearing the text still
                // sends a request with an empty keyword.
                if (searchHandler.hasMessages(SEARCH_DELAY)) {
                    searchHandler.removeMessages(SEARCH_DELAY);
                }
                searchHandler.sendEmptyMessageDelayed(SEARCH_DELAY, 1000);
            }
        });
    }

    /**
     * 延时发起搜索
     */
    @SuppressLint("HandlerLeak")
    private Handler searchHandler = new Handler() {
        // Runs one second after the last edit and reads the box's text at that moment, not the
        // text at the time the message was posted.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Old results are cleared before the request so they do not stay visible while it
            // runs.
            searchList.clear();
            if (floorAdapter != null) {
                floorAdapter.notifyDataSetChanged();
            }
            // The area id comes from the static ChargeManagerListActivity.curAreaId, and the
            // search type comes from the "searchType" extra of the intent that opened this screen.
            // The remaining numeric and empty-string arguments are the same for every search.
            mPresenter.getChargeList(ChargeManagerListActivity.curAreaId, searchEdit.getText().toString(),
                    getIntent().getStringExtra("searchType"), 0, 1000,
                    "", "", "", "", "");
        }
    };

    /**
     * 催缴推送结果
     *
     * @param commonStrBean
     */
    @Override
    public void showPushContent(CommonStrBean commonStrBean) {

    }

    /**
     * Returns the activity itself as the Context required by the ChargeBillListView contract.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 获取账单列表
     */
    @Override
    public void showChargeListContent(ChargeListBean chargeListBean) {
        // Fills in the returned bills and then shows them through a chain of callbacks, where each
        // lookup starts only from the previous one's callback. An empty result does nothing here,
        // so the list stays as searchHandler cleared it. All setters write into the ChargeBean
        // objects of chargeListBean.getItems(), which later become chargeBeans and the groups.
        if (chargeListBean.getItems().size() > 0) {
            List<String> openIdList = new ArrayList<>();
            List<String> addressIds = new ArrayList<>();
            // Bills without an open id are left out of the staff lookup. Every bill's address id
            // is sent to the house and owner lookups, with duplicates included.
            for (ChargeBean chargeBean : chargeListBean.getItems()) {
                if (!TextUtils.isEmpty(chargeBean.getOpenId())) {
                    openIdList.add(chargeBean.getOpenId());
                }
                addressIds.add(chargeBean.getAddressId());
            }
            //房屋地址
            SmartSdk.getInstance().getCommonService().getHouseByAddressId(addressIds, new ServiceCallback() {
                @Override
                public void onSuccess(String response) {
                    // Keys are built with getId() + "" so they match the String address ids of the
                    // bills.
                    List<AreaBasicsBean.AddressBean> beanList = JSON.parseArray(response, AreaBasicsBean.AddressBean.class);
                    Map<String, AreaBasicsBean.AddressBean> addressMap = new HashMap<>();
                    for (AreaBasicsBean.AddressBean addressBean : beanList) {
                        addressMap.put(addressBean.getId() + "", addressBean);
                    }
                    List<ChargeBean> chargeBeanList = chargeListBean.getItems();
                    for (int i = 0; i < chargeBeanList.size(); i++) {
                        // Bills whose address did not come back keep their house address, room and
                        // project fields as they were.
                        if (addressMap.get(chargeBeanList.get(i).getAddressId()) != null) {
                            String finalAdressStr = addressMap.get(chargeBeanList.get(i).getAddressId()).getAddress().getBuildingNumber();
                            // Builds "building-unit-house" and then removes the gaps left by empty
                            // parts. Building "3", unit "2", house "101" gives "3-2-101". An empty
                            // building gives "--2", then "--2-101", and replacing "--" with "-"
                            // yields "-2-101". An empty building and unit give "---101", which
                            // becomes "101". Building "3" with an empty unit gives "3--101", which
                            // becomes "3-101".
                            String buildingAndUnit = TextUtils.isEmpty(finalAdressStr) ? finalAdressStr + "--" + addressMap.get(chargeBeanList.get(i).getAddressId()).getAddress().getUnitNumber() :
                                    finalAdressStr + "-" + addressMap.get(chargeBeanList.get(i).getAddressId()).getAddress().getUnitNumber();
                            finalAdressStr = buildingAndUnit + "-" + addressMap.get(chargeBeanList.get(i).getAddressId()).getAddress().getHouseNumber();
                            if (finalAdressStr.contains("---")) {
                                finalAdressStr = finalAdressStr.replace("---", "");
                            }
                            finalAdressStr = finalAdressStr.replace("--", "-");
                            chargeBeanList.get(i).setHouseAddress(finalAdressStr);
                            // Room is the bare house number, kept apart from the formatted address
                            // shown in the list. The project id is turned into a String with + ""
                            // so the grouping below compares strings.
                            chargeBeanList.get(i).setRoom(addressMap.get(chargeBeanList.get(i).getAddressId()).getAddress().getHouseNumber());
                            chargeBeanList.get(i).setProjectId(addressMap.get(chargeBeanList.get(i).getAddressId()).getAddress().getProjectId() + "");
                            chargeBeanList.get(i).setProjectName(addressMap.get(chargeBeanList.get(i).getAddressId()).getAddress().getProjectName());
                        }
                    }
                    //业主信息
                    SmartSdk.getInstance().getCommonService().getOwnerByAddressId(addressIds, new ServiceCallback() {
                        @Override
                        public void onSuccess(String response) {
                            List<AreaBasicsBean.PagedResidents.ItemsBean> itemsBeans = JSON.parseArray(response, AreaBasicsBean.PagedResidents.ItemsBean.class);
                            Map<String, AreaBasicsBean.PagedResidents.ItemsBean> residentMap = new HashMap<>();
                            for (AreaBasicsBean.PagedResidents.ItemsBean resident : itemsBeans) {
                                // Only the first resident returned for each address is kept, so a
                                // house with several residents shows that one's name and phone.
                                if (!residentMap.containsKey(resident.getAddressId())) {
                                    residentMap.put(resident.getAddressId(), resident);
                                }
                            }
                            List<ChargeBean> chargeBeanList = chargeListBean.getItems();
                            for (int i = 0; i < chargeBeanList.size(); i++) {
                                if (residentMap.get(chargeBeanList.get(i).getAddressId()) != null) {
                                    chargeBeanList.get(i).setResidenName(residentMap.get(chargeBeanList.get(i).getAddressId()).getName());
                                    chargeBeanList.get(i).setResidenPhone(residentMap.get(chargeBeanList.get(i).getAddressId()).getPhone());
                                }
                            }
                            // The staff lookup is skipped when no bill has an open id. In both
                            // branches the same rebuild and grouping steps follow.
                            if (openIdList.size() > 0) {
                                SmartSdk.getInstance().getCommonService().getUserDetailsByOpenId(openIdList, new ServiceCallback() {
                                    @Override
                                    public void onSuccess(String response) {
                                        List<InspectionUserInfoBean> userInfoBeans = JSON.parseArray(response, InspectionUserInfoBean.class);
                                        Map<String, InspectionUserInfoBean> userInfoMap = new HashMap<>();
                                        for (InspectionUserInfoBean user : userInfoBeans) {
                                            // A repeated open id overwrites the earlier entry, so
                                            // the last returned user is the one kept.
                                            userInfoMap.put(user.getOpen_id(), user);
                                        }
                                        List<ChargeBean> chargeBeanList = chargeListBean.getItems();
                                        for (int i = 0; i < chargeBeanList.size(); i++) {
                                            if (userInfoMap.get(chargeBeanList.get(i).getOpenId()) != null) {
                                                chargeBeanList.get(i).setStaffName(userInfoMap.get(chargeBeanList.get(i).getOpenId()).getName());
                                                chargeBeanList.get(i).setStaffPhone(userInfoMap.get(chargeBeanList.get(i).getOpenId()).getPhone_number());
                                            }
                                        }
                                        // Grouping runs only after every lookup in the chain has
                                        // returned, so the shown rows already carry address, owner
                                        // and staff.
                                        DialogHelper.stopProgressMD();
                                        if (chargeBeans != null) {
                                            chargeBeans.clear();
                                        }
                                        if (chargeListBean.getItems().size() != 0) {
                                            chargeBeans.addAll(chargeListBean.getItems());
                                        }
                                        // Groups bills by project id. The set collects the
                                        // distinct ids, then each id gathers its bills by scanning
                                        // all of chargeBeans. With bills A(p1), B(p2), C(p1) the
                                        // groups are p1:[A, C] and p2:[B]. Bills keep their order
                                        // inside a group, but the order of the groups follows
                                        // HashSet iteration, not the order of the results.
                                        Set<String> projectIds = new HashSet<>();
                                        List<SearchBean> searchBeanList = new ArrayList<>();
                                        for (ChargeBean chargeBean : chargeBeans) {
                                            projectIds.add(chargeBean.getProjectId());
                                        }
                                        Object[] projectIdArray = projectIds.toArray();// 按照Id分组
                                        int projectInspectionBeanSize = projectIdArray.length;
                                        List<ChargeBean> projectChargeBeanList;
                                        SearchBean projectSearchBean;
                                        for (int i = 0; i < projectInspectionBeanSize; i++) {
                                            projectChargeBeanList = new ArrayList<>();
                                            for (ChargeBean chargeBean : chargeBeans) {
                                                if (projectIdArray[i].equals(chargeBean.getProjectId())) {
                                                    projectChargeBeanList.add(chargeBean);
                                                }
                                            }
                                            projectSearchBean = new SearchBean();
                                            // get(0) always exists, since every id in the set came
                                            // from at least one bill; that bill's project name
                                            // labels the group.
                                            projectSearchBean.setProjectId(projectChargeBeanList.get(0).getProjectId());
                                            projectSearchBean.setProjectName(projectChargeBeanList.get(0).getProjectName());
                                            projectSearchBean.setChargeBeanList(projectChargeBeanList);
                                            searchBeanList.add(projectSearchBean);
                                        }
                                        // The groups are also stored on chargeListBean, and
                                        // searchList is refilled from there.
                                        chargeListBean.setSearchList(searchBeanList);
                                        // The grouped results replace the earlier ones in
                                        // searchList.
                                        searchList.clear();
                                        searchList.addAll(chargeListBean.getSearchList());
                                        // A new outer adapter is built over searchList after every
                                        // completed search.
                                        refreshFloorList();
                                    }

                                    @Override
                                    public void onError(ApiException apiException) {
                                        // A failed staff lookup still shows the bills. onSuccess
                                        // runs with an empty array, so the staff fields stay as
                                        // they were.
                                        ToastUtils.showCenterToast("人员信息获取错误");
                                        onSuccess("[]");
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
                                if (chargeListBean.getItems().size() != 0) {
                                    chargeBeans.addAll(chargeListBean.getItems());
                                }
                                // Same grouping as in the staff callback: distinct project ids
                                // from a HashSet, one SearchBean per id, holding its bills in
                                // result order.
                                Set<String> projectIds = new HashSet<>();
                                List<SearchBean> searchBeanList = new ArrayList<>();
                                for (ChargeBean chargeBean : chargeBeans) {
                                    projectIds.add(chargeBean.getProjectId());
                                }
                                Object[] projectIdArray = projectIds.toArray();// 按照Id分组
                                int projectInspectionBeanSize = projectIdArray.length;
                                List<ChargeBean> projectChargeBeanList;
                                SearchBean projectSearchBean;
                                for (int i = 0; i < projectInspectionBeanSize; i++) {
                                    projectChargeBeanList = new ArrayList<>();
                                    for (ChargeBean chargeBean : chargeBeans) {
                                        if (projectIdArray[i].equals(chargeBean.getProjectId())) {
                                            projectChargeBeanList.add(chargeBean);
                                        }
                                    }
                                    projectSearchBean = new SearchBean();
                                    projectSearchBean.setProjectId(projectChargeBeanList.get(0).getProjectId());
                                    projectSearchBean.setProjectName(projectChargeBeanList.get(0).getProjectName());
                                    projectSearchBean.setChargeBeanList(projectChargeBeanList);
                                    searchBeanList.add(projectSearchBean);
                                }
                                chargeListBean.setSearchList(searchBeanList);
                                searchList.clear();
                                searchList.addAll(chargeListBean.getSearchList());
                                refreshFloorList();
                            }
                        }

                        @Override
                        public void onError(ApiException apiException) {
                            // A failed owner lookup goes on as if no owner was found, so the chain
                            // still reaches the staff lookup or the grouping.
                            ToastUtils.showCenterToast("业主信息获取错误");
                            onSuccess("[]");
                        }

                        @Override
                        public void onInvalid() {

                        }
                    });
                }

                @Override
                public void onError(ApiException apiException) {
                    // A failed house lookup ends the chain here. No owner or staff lookup runs,
                    // and the groups cleared by searchHandler stay empty.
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

    /**
     * Shows a toast with error_description only when the error carries an ErrorInfo; without one
     * nothing is shown.
     */
    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException apiException) {
        com.meltavel.sc.basenetworkframe.net.exception.ApiException.ErrorInfo errorInfo = apiException.errorInfo;
        if (errorInfo != null) {
            ToastUtils.showToast(this, errorInfo.error_description);
        }
    }

    /**
     * 刷新楼宇数据
     */
    private void refreshFloorList() {
        // Each outer row shows a project name and holds its own inner RecyclerView of bills. The
        // inner layout manager and adapter are created anew every time a row is bound, including
        // when a row is rebound while scrolling.
        floorAdapter = new BaseRecyclerAdapter<SearchBean>(this, searchList) {
            @Override
            public void bindData(@NonNull RecyclerViewHolder holder,
                                 final int i, final SearchBean searchBean) {
                holder.getTextView(R.id.tv_inspection_title).setText(searchBean.getProjectName());
                RecyclerView roomRecycler = (RecyclerView) holder.getView(R.id.rv_floor);
                //创建默认的线性LayoutManager
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(SeachBillListActivity.this);
                mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                roomRecycler.setLayoutManager(mLayoutManager);
                // The roomAdapter field is reassigned for every project row bound. It only ever
                // refers to the last bound inner adapter.
                roomAdapter = new BaseRecyclerAdapter<ChargeBean>(mContext, searchBean.getChargeBeanList()) {
                    @Override
                    public void bindData(@NonNull RecyclerViewHolder holder,
                                         int i, final ChargeBean chargeBean) {
                        TextView tvComplete = holder.getTextView(R.id.tv_complete);
                        RelativeLayout itemBg = (RelativeLayout) holder.getView(R.id.rl_item_bg);
                        // Colors are set on every bind because rows are recycled and must not keep
                        // the look of a previous bill.
                        tvComplete.setTextColor(getResources().getColor(R.color.common_color_red_f7));
                        itemBg.setBackgroundColor(getResources().getColor(R.color.common_color_white));
                        TextView textView = holder.getTextView(R.id.tv_Reminder);

                        // The reminder button is blue and enabled only while isReminder() is true.
                        // Otherwise it is grey and disabled, so it ignores taps.
                        if (!chargeBean.isReminder()) {
                            textView.setTextColor(getResources().getColor(R.color.common_color_gray_bb));
                            textView.setBackgroundResource(R.drawable.common_shape_corner_r10_solid_gray_bg);
                            textView.setEnabled(false);
                        } else {
                            textView.setTextColor(getResources().getColor(R.color.common_color_34));
                            textView.setBackgroundResource(R.drawable.common_shape_corner_r10_solid_blue_bg);
                            textView.setEnabled(true);
                        }
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The flag is cleared and the row rebound before the request, so
                                // the button turns grey and disabled at once and a later tap on
                                // that row cannot send another push. i is the position captured
                                // when the row was bound.
                                chargeBean.setReminder(false);
                                notifyItemChanged(i);
                                mPresenter.getOrderPush(chargeBean.getAddressId());
                            }
                        });
                        // getAmountSum is read with Double.parseDouble, so an amount string that
                        // is not a number throws NumberFormatException during binding. The parsed
                        // value is passed through MyDateUtils.getDoubleNum and shown after a yuan
                        // sign.
                        tvComplete.setText("￥" + MyDateUtils.getDoubleNum(Double.parseDouble(chargeBean.getAmountSum())));
                        // Owner and staff fall back to "暂无" when the lookups left the name empty.
                        if (!TextUtils.isEmpty(chargeBean.getResidenName())) {
                            holder.getTextView(R.id.tv_name).setText("业主:" + chargeBean.getResidenName() + " " + chargeBean.getResidenPhone());
                        } else {
                            holder.getTextView(R.id.tv_name).setText("业主:暂无");
                        }
                        if (TextUtils.isEmpty(chargeBean.getStaffName())) {
                            holder.getTextView(R.id.tv_tollName).setText("收费员:暂无");
                        } else {
                            holder.getTextView(R.id.tv_tollName).setText("收费员:" + chargeBean.getStaffName());
                        }

                        // Shows the address formatted during the house lookup. For bills whose
                        // address was not found, it shows whatever value the bean already had.
                        holder.getTextView(R.id.tv_address).setText(chargeBean.getHouseAddress());
                    }

                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.charge_bill_item_room;
                    }
                };
                roomRecycler.setAdapter(roomAdapter);
                // position indexes this project's own bill list. The selected ChargeBean is passed
                // to CreatedBillActivity as a Serializable extra named "ChargeBean".
                roomAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //增加点击事件
                        Intent bIntent = new Intent(SeachBillListActivity.this, CreatedBillActivity.class);
                        bIntent.putExtra("ChargeBean", (Serializable) searchBean.getChargeBeanList().get(position));
                        startActivity(bIntent);
                    }

                });

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.charge_item_floor_list_left;
            }
        };
        searchRecyclerView.setAdapter(floorAdapter);
    }
}
