/*
 * Shows a paged list of charge orders for one fee type, filtered by a building picked in a side
 * list and by an order status picked in a popup. On lazy load it fetches the project and building
 * addresses of the current area, builds a two-level project/building list, selects the first
 * building and starts a reload. Pull-to-refresh, the status filter, building clicks and payment or
 * refund events all reload through resetAndReload, which clears the list and posts a delayed
 * message whose handler asks the presenter for page 0. Load-more asks the presenter for the next
 * page directly. The presenter answers through showChargeListContent, which fills in house, owner
 * and staff details with three chained service calls before appending the page, or through
 * showHouseInfo, which fills them in from one combined response.
 */
package com.meltavel.sc.charge.ui.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.AreaProjectBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.HouseInfoBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionUserInfoBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeListDetailsModelIml;
import com.meltavel.sc.charge.mvp.presenter.ChargeListPresenterIml;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayRefundActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ChargeListFragment extends MvpBaseFragment<ChargeListPresenterIml, ChargeListDetailsModelIml> implements ChargeContract.ChargeListView, BaseRecyclerAdapter.OnItemClickListener {

    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list of the order adapter; pages are appended here and cleared on every reload, and
     * the adapter holds this same list instance.
     */
    private List<ChargeBean> chargeBeans;
    /**
     * Set to null by resetAndReload so that the next refreshChargeAdapter call builds a new
     * adapter instead of only notifying the old one.
     */
    private BaseRecyclerAdapter chargeAdapter;
    private RelativeLayout screenLayout;
    private PopupWindow screenPopup;
    private View powView;
    private RecyclerView floorRecyclerView;
    private BaseRecyclerAdapter floorAdapter;
    /**
     * Points at the inner building adapter of whichever project row setupFloorList bound most
     * recently, because each outer bind overwrites it.
     */
    BaseRecyclerAdapter buildingAdapter;
    /**
     * Stores the fee-type label in the arguments; initUI reads it back and mapFeeType turns it
     * into the fee-type code sent with every list request.
     */
    public static ChargeListFragment newInstance(String contentType) {
        ChargeListFragment fragment = new ChargeListFragment();
        Bundle args = new Bundle();
        args.putString("contentType", contentType);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Hosts the charge order list; refreshChargeAdapter attaches its adapter.
     */
    private RecyclerView inspectionRoomRecyclerView;
    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_list_layout;
    }

    @Override
    public void initLazyLoadData() {
        //加载小区楼号
        ArrayList<String> extendTypes = new ArrayList<>();
        extendTypes.add("PROJECT");//添加项目类型
        extendTypes.add("BUILDING");//添加楼栋类型
        // Asks for every PROJECT and BUILDING address under the area id shared by
        // ChargeListActivity, passing "0" and "1000" as the string arguments after the type list;
        // the result builds the side list.
        SmartSdk.getInstance().getCommonService().getAddressByManageAreaIdAndExtendTypes(ChargeListActivity.curAreaId, extendTypes, 0 + "", "1000", new ServiceCallback() {
            @Override
            public void onInvalid() {

            }

            @Override
            public void onSuccess(String response) {
                // A null parse result is replaced with an empty list, so the loops below run zero
                // times instead of failing; that also makes the null test further down always
                // true.
                List<AreaBasicsBean.AddressBean> addressBeans = JSON.parseArray(response, AreaBasicsBean.AddressBean.class);
                if (addressBeans == null) {
                    addressBeans = new ArrayList<>();
                }
                List<AreaProjectBean> areaProjectBeans = new ArrayList<>();
                List<AreaProjectBean.BuildingsBean> buildingsBeans = new ArrayList<>();
                // Addresses of any other extend type are skipped; the two kinds are collected
                // separately because a building can appear before its project in the response.
                for (AreaBasicsBean.AddressBean addressBean : addressBeans) {
                    //项目对象
                    if (addressBean.getExtendType().equals("PROJECT")) {
                        AreaProjectBean projectBean = new AreaProjectBean();
                        projectBean.setId(addressBean.getId());
                        projectBean.setName(addressBean.getName());
                        projectBean.setProjectId(addressBean.getAddress().getProjectId());
                        areaProjectBeans.add(projectBean);
                        //楼栋对象
                    } else if (addressBean.getExtendType().equals("BUILDING")) {
                        AreaProjectBean.BuildingsBean buildingsBean = new AreaProjectBean.BuildingsBean();
                        buildingsBean.setName(addressBean.getAddress().getBuildingName());
                        buildingsBean.setNumber(addressBean.getAddress().getBuildingNumber());
                        buildingsBean.setProjectName(addressBean.getAddress().getProjectName());
                        buildingsBean.setId(addressBean.getAddress().getBuildingId());
                        buildingsBean.setParentId(addressBean.getParentId());
                        buildingsBean.setProjectId(addressBean.getAddress().getProjectId());
                        buildingsBeans.add(buildingsBean);
                    }
                }
                for (AreaProjectBean projectBean : areaProjectBeans) {
                    List<AreaProjectBean.BuildingsBean> buildings = new ArrayList<>();
                    for (AreaProjectBean.BuildingsBean buildingsBean : buildingsBeans) {
                        // A building joins a project when its parent id equals the project's own
                        // id, not the project's projectId.
                        if (buildingsBean.getParentId() == projectBean.getId()) {
                            buildings.add(buildingsBean);
                        }
                    }
                    // Each project gets a trailing "其他" entry with id 0 whose parent id is the
                    // project's projectId; setupFloorList and the building click handler use that
                    // parent id to tell the "其他" entries of different projects apart.
                    AreaProjectBean.BuildingsBean other = new AreaProjectBean.BuildingsBean();
                    other.setParentId(projectBean.getProjectId());
                    other.setId(0);
                    other.setName("其他");
                    other.setNumber("");
                    buildings.add(other);
                    projectBean.setBuildings(buildings);
                }

                // Appends to projects, which initUI resets to an empty list, and then rebuilds the
                // side list from it.
                projects.addAll(areaProjectBeans);
                setupFloorList();
                if (addressBeans != null && addressBeans.size() > 0) {
                    // The first project always has at least its "其他" entry, so this holds whenever
                    // at least one PROJECT address came back; with only BUILDING addresses
                    // projects stays empty and no reload starts.
                    if (projects.size() > 0 && projects.get(0).getBuildings() != null && projects.get(0).getBuildings().size() > 0) {
                        // Selects the first entry of the first project, a real building when it
                        // has any, otherwise its "其他" entry with id 0.
                        buildingId = projects.get(0).getBuildings().get(0).getId();

                        // The progress dialog is closed later by whichever presenter callback
                        // answers the reload.
                        DialogHelper.showProgressPayDil(getActivity(), "请稍后...");
                        resetAndReload();
                    }
                } else {
                    // With no addresses at all, clears the selection and rebuilds an empty order
                    // adapter so the list shows nothing.
                    chargeBeans.clear();
                    chargeAdapter = null;
                    buildingId = 0;
                    currentProjectId = "";
                    refreshChargeAdapter();
                }
            }

            @Override
            public void onError(ApiException apiException) {

            }
        });

    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // Both lists are created before any callback can touch them, and floorAdapter and
        // buildingAdapter start as null.
        projects = new ArrayList<>();
        chargeBeans = new ArrayList<>();
        floorAdapter = null;
        buildingAdapter = null;


        // The fee-type label given to newInstance; getArguments() is only non-null when the
        // fragment came from that factory.
        contentType = getArguments().getString("contentType");
        screenLayout = (RelativeLayout) view.findViewById(R.id.rl_screen);
        powView = view.findViewById(R.id.v_pow);
        // The popup must exist before the screen layout's click listener can show it.
        initScreenPopup();
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mActivity));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Pull-to-refresh goes through the same debounced reset as every other reload,
                // starting again from page 0.
                resetAndReload();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more skips the reset and delay and requests pageIndex + 1 at once.
                loadNextPage();
            }
        });

        //添加楼号列表
        floorRecyclerView = (RecyclerView) view.findViewById(R.id.floor_recyclerView);
        LinearLayoutManager floorLayoutManager = new LinearLayoutManager(mActivity);
        floorLayoutManager.setOrientation(RecyclerView.VERTICAL);
        floorRecyclerView.setLayoutManager(floorLayoutManager);
        //添加房屋列表
        inspectionRoomRecyclerView = (RecyclerView) view.findViewById(R.id.rv_inspection_room);
        LinearLayoutManager inspectionRoomLayoutManager = new LinearLayoutManager(mActivity);
        inspectionRoomLayoutManager.setOrientation(RecyclerView.VERTICAL);
        inspectionRoomRecyclerView.setLayoutManager(inspectionRoomLayoutManager);

        floorRecyclerView.removeAllViews();
        // Tapping the filter bar drops the status popup below powView.
        screenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screenPopup.showAsDropDown(powView);
            }
        });
    }

    /**
     * 初始化选择状态弹框
     */
    private void initScreenPopup() {

        // The popup layout holds three status choices; each click sets orderStatus, reloads from
        // page 0 and closes the popup.
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.charge_pow_screen_layout, null, false);
        final RadioGroup radioGroup = (RadioGroup) popupView.findViewById(R.id.btn_radio_group);

        // The last argument makes the popup focusable, and with the white background and
        // outside-touchable set, a touch outside it dismisses it.
        screenPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        screenPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        screenPopup.setOutsideTouchable(true);
        screenPopup.setTouchable(true);

        RadioButton all = (RadioButton) popupView.findViewById(R.id.btn_all_state);
        RadioButton paid = (RadioButton) popupView.findViewById(R.id.btn_pay_done);
        RadioButton unpaid = (RadioButton) popupView.findViewById(R.id.btn_unpay);

        // An empty orderStatus is sent to the presenter for the all-status choice.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderStatus = "";
                DialogHelper.showProgressPayDil(getActivity(), "请稍后....");
                resetAndReload();
                screenPopup.dismiss();
            }
        });
        paid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogHelper.showProgressPayDil(getActivity(), "请稍后....");
                orderStatus = "PAID";
                resetAndReload();
                screenPopup.dismiss();
            }
        });
        unpaid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third choice sends "REFUNDED" as orderStatus.
                orderStatus = "REFUNDED";
                DialogHelper.showProgressPayDil(getActivity(), "请稍后....");

                resetAndReload();
                screenPopup.dismiss();
            }
        });
        // Does nothing; the per-button click listeners above handle every choice.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
    }

    /**
     * 刷新Adapter
     */
    private void refreshChargeAdapter() {
        // A null adapter means the list was reset or never shown; a new adapter is created over
        // chargeBeans and attached, otherwise the existing one is only notified.
        if (chargeAdapter == null) {
            chargeAdapter = new BaseRecyclerAdapter<ChargeBean>(mContext, chargeBeans) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, ChargeBean item) {
                    ImageView iv_refund = holder.getImageView(R.id.iv_refund);
                    TextView tv_complete = holder.getTextView(R.id.tv_complete);
                    RelativeLayout rl_item_bg = (RelativeLayout) holder.getView(R.id.rl_item_bg);
                    // Paid orders hide the refund badge and use green amount text on a white row;
                    // any other status shows the badge with gray text and a tinted background.
                    if (item.getOrderStatus().equals("PAID")) {// 已缴纳
                        iv_refund.setVisibility(View.GONE);
                        tv_complete.setTextColor(getResources().getColor(R.color.common_color_green_07));
                        //设置背景颜色区分
                        rl_item_bg.setBackgroundColor(getResources().getColor(R.color.common_color_white));
                    } else {
                        iv_refund.setVisibility(View.VISIBLE);
                        tv_complete.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                        rl_item_bg.setBackgroundColor(getResources().getColor(R.color.common_white_color_FA));
                    }
                    // The amount is shown as the yen sign followed by getPaidAmount() as text.
                    tv_complete.setText("￥" + item.getPaidAmount());
                    // Owner and collector names come from the lookups in showChargeListContent or
                    // showHouseInfo; items with no match show the "暂无" placeholder.
                    if (TextUtils.isEmpty(item.getResidenName())) {
                        holder.getTextView(R.id.tv_name).setText("业主:暂无");
                    } else {
                        holder.getTextView(R.id.tv_name).setText("业主:" + item.getResidenName() + " " + item.getResidenPhone());
                    }
                    holder.getTextView(R.id.tv_address).setText(item.getHouseAddress());
                    if (TextUtils.isEmpty(item.getStaffName())) {
                        holder.getTextView(R.id.tv_tollName).setText("收费人:暂无");
                    } else {
                        holder.getTextView(R.id.tv_tollName).setText("收费人:" + item.getStaffName());
                    }
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.charge_item_room;
                }
            };
            inspectionRoomRecyclerView.setAdapter(chargeAdapter);
            // The fragment itself handles order taps through onItemClick.
            chargeAdapter.setOnItemClickListener(this);
        } else {
            // The notify is skipped only when the list is scrolling and computing layout at the
            // same time.
            if (inspectionRoomRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !inspectionRoomRecyclerView.isComputingLayout()) {
                chargeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the event bus that @BindEventBus registers the fragment on, if it is
        // still registered, before the view goes away.
        if (DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().unregister(this);
        }
        super.onDestroyView();
    }

    //收取通知刷新状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultActivityAction action) {
        // Only "type_close_and_refresh" triggers a reload; other types of this action are ignored.
        if (action != null) {
            if ("type_close_and_refresh".equals(action.getType())) {
                resetAndReload();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes the tapped order, its id, the role type shared by ChargeListActivity and the tag
        // "order" to the detail screen; the position indexes chargeBeans, which backs the adapter.
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("ChargeBean", chargeBeans.get(position));
        intent.putExtra("mId", chargeBeans.get(position).getId());
        intent.putExtra("roleType", ChargeListActivity.roleType);
        intent.putExtra("tag", "order");
        startActivity(intent);
    }

    /**
     * 加载列表内容
     */
    @Override
    public void showChargeListContent(ChargeListBean listBean) {
        // An empty page skips all lookups; see the else branch at the end for how the list and
        // refresh state are settled.
        if (listBean.getItems().size() > 0) {
            // Staff open ids and address ids are gathered in item order, one per item, so ids is
            // never empty when this branch runs.
            ArrayList<String> ids = new ArrayList<>();
            ArrayList<String> addressIds = new ArrayList<>();
            for (ChargeBean item : listBean.getItems()) {
                ids.add(item.getOpenId());
                addressIds.add(item.getAddressId());
            }
            // First of three chained lookups: house data by address, then owners by address, then
            // staff by open id; the page is appended only after the chain finishes.
            SmartSdk.getInstance().getCommonService().getHouseByAddressId(addressIds, new ServiceCallback() {
                @Override
                public void onInvalid() {

                }

                @Override
                public void onSuccess(String response) {
                    // Address ids are keyed as text with "" appended so they match the string
                    // address ids on the charge items.
                    List<AreaBasicsBean.AddressBean> addressBeans = JSON.parseArray(response, AreaBasicsBean.AddressBean.class);
                    Map<String, AreaBasicsBean.AddressBean> addressMap = new HashMap<>();
                    for (AreaBasicsBean.AddressBean addressBean : addressBeans) {
                        String addressId = addressBean.getId() + "";
                        addressMap.put(addressId, addressBean);
                    }
                    // Items whose address id has no match keep their earlier house fields.
                    List<ChargeBean> items = listBean.getItems();
                    for (int i = 0; i < items.size(); i++) {
                        if (addressMap.get(items.get(i).getAddressId()) != null) {
                            String houseAddress;
                            String buildingNumber = addressMap.get(items.get(i).getAddressId()).getAddress().getBuildingNumber();
                            // Joins building, unit and house numbers with dashes, using a double
                            // dash when the building is empty, then drops "---" and turns "--"
                            // into "-". For building 3, unit 2, house 101 the result is "3-2-101";
                            // for building 3, empty unit and house 101, "3--101" becomes "3-101";
                            // for empty building and unit, "---101" becomes "101".
                            if (TextUtils.isEmpty(buildingNumber)) {
                                houseAddress = buildingNumber + "--" + addressMap.get(items.get(i).getAddressId()).getAddress().getUnitNumber();
                            } else {
                                houseAddress = buildingNumber + "-" + addressMap.get(items.get(i).getAddressId()).getAddress().getUnitNumber();
                            }
                            houseAddress = houseAddress + "-" + addressMap.get(items.get(i).getAddressId()).getAddress().getHouseNumber();
                            if (houseAddress.contains("---")) {
                                houseAddress = houseAddress.replace("---", "");
                            }
                            houseAddress = houseAddress.replace("--", "-");
                            items.get(i).setHouseAddress(houseAddress);
                            // The room is the house number alone; the project id is stored as text
                            // so it can be compared with the id strings used elsewhere.
                            items.get(i).setRoom(addressMap.get(items.get(i).getAddressId()).getAddress().getHouseNumber());
                            items.get(i).setProjectId(addressMap.get(items.get(i).getAddressId()).getAddress().getProjectId() + "");
                            items.get(i).setProjectName(addressMap.get(items.get(i).getAddressId()).getAddress().getProjectName());
                        }
                    }

                    //查询业主信息
                    SmartSdk.getInstance().getCommonService().getOwnerByAddressId(addressIds, new ServiceCallback() {
                        @Override
                        public void onInvalid() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            // Several residents can share an address; only the first one listed
                            // for each address id is kept as the owner.
                            List<AreaBasicsBean.PagedResidents.ItemsBean> residenMasters = JSON.parseArray(response, AreaBasicsBean.PagedResidents.ItemsBean.class);
                            Map<String, AreaBasicsBean.PagedResidents.ItemsBean> residenMasterMap = new HashMap<>();
                            for (AreaBasicsBean.PagedResidents.ItemsBean residenMaster : residenMasters) {
                                if (!residenMasterMap.containsKey(residenMaster.getAddressId())) {
                                    residenMasterMap.put(residenMaster.getAddressId(), residenMaster);
                                }
                            }
                            // Fills owner name and phone; items with no owner match keep empty
                            // values, which bindData shows as "业主:暂无".
                            List<ChargeBean> items = listBean.getItems();
                            for (int i = 0; i < items.size(); i++) {
                                if (residenMasterMap.get(items.get(i).getAddressId()) != null) {
                                    items.get(i).setResidenName(residenMasterMap.get(items.get(i).getAddressId()).getName());
                                    items.get(i).setResidenPhone(residenMasterMap.get(items.get(i).getAddressId()).getPhone());
                                }
                            }

                            // Always true here, since ids got one entry per item, so the else
                            // branch below is not reached from this method.
                            if (ids.size() > 0) {
                                SmartSdk.getInstance().getCommonService().getUserDetailsByOpenId(ids, new ServiceCallback() {
                                    @Override
                                    public void onInvalid() {

                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        // Staff are keyed by open id; a later entry with the same
                                        // open id replaces an earlier one.
                                        List<InspectionUserInfoBean> staffBeans = JSON.parseArray(result, InspectionUserInfoBean.class);
                                        Map<String, InspectionUserInfoBean> staffBeanMap = new HashMap<>();
                                        for (InspectionUserInfoBean bean : staffBeans) {
                                            staffBeanMap.put(bean.getOpen_id(), bean);
                                        }
                                        List<ChargeBean> items = listBean.getItems();
                                        for (int i = 0; i < items.size(); i++) {
                                            if (staffBeanMap.get(items.get(i).getOpenId()) != null) {
                                                items.get(i).setStaffName(staffBeanMap.get(items.get(i).getOpenId()).getName());
                                                items.get(i).setStaffPhone(staffBeanMap.get(items.get(i).getOpenId()).getPhone_number());
                                            }
                                        }
                                        // Stops the progress dialog and both refresh animations
                                        // before the page is appended.
                                        DialogHelper.stopProgressMD();
                                        refreshLayout.finishRefresh();
                                        refreshLayout.finishLoadmore();
                                        // Load-more is turned off when the reported total is below
                                        // the page size. With page_size 10, a total of 7 appends
                                        // the items and turns it off, while a total of 25 or 10
                                        // turns it on.
                                        if (listBean.getTotal() < listBean.getPage_size()) {
                                            if (listBean.getItems().size() != 0) {
                                                chargeBeans.addAll(listBean.getItems());
                                            }
                                            refreshLayout.setEnableLoadmore(false);//设置不可加载
                                        } else {
                                            refreshLayout.setEnableLoadmore(true);//设置可加载
                                            chargeBeans.addAll(listBean.getItems());
                                        }
                                        // Rebuilds the adapter if a reset nulled it, otherwise
                                        // notifies the existing one.
                                        refreshChargeAdapter();
                                    }

                                    @Override
                                    public void onError(ApiException apiException) {
                                        // When the staff lookup fails, the page is still appended
                                        // without collector names and the load-more state stays as
                                        // it was.
                                        ToastUtils.showCenterToast("人员信息获取错误");
                                        DialogHelper.stopProgressMD();
                                        refreshLayout.finishRefresh();
                                        refreshLayout.finishLoadmore();
                                        chargeBeans.addAll(listBean.getItems());
                                        refreshChargeAdapter();
                                    }
                                });
                            } else {
                                // Same finish and append rules as the staff success path.
                                DialogHelper.stopProgressMD();
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadmore();
                                if (listBean.getTotal() < listBean.getPage_size()) {
                                    if (listBean.getItems().size() != 0) {
                                        chargeBeans.addAll(listBean.getItems());
                                    }
                                    refreshLayout.setEnableLoadmore(false);//设置不可加载
                                } else {
                                    refreshLayout.setEnableLoadmore(true);//设置可加载
                                    chargeBeans.addAll(listBean.getItems());
                                }
                                refreshChargeAdapter();
                            }

                        }

                        @Override
                        public void onError(ApiException apiException) {
                            // On this error, and on the house lookup error below, the progress
                            // dialog is closed, the refresh header and footer finish as failed and
                            // the page index is stepped back. The page is not appended.
                            DialogHelper.stopProgressMD();
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (pageIndex > 0) {
                                pageIndex = pageIndex - 1;
                            }
                        }
                    });

                }

                @Override
                public void onError(ApiException e) {
                    // When the house lookup fails, the refresh finishes as failed and pageIndex
                    // steps back so the next load-more asks for the same page again; the page is
                    // not appended.
                    DialogHelper.stopProgressMD();
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (pageIndex > 0) {
                        pageIndex = pageIndex - 1;
                    }
                }
            });
        } else {
            // An empty page only rebuilds the adapter when the list is empty, which after a reset
            // shows an empty list; otherwise it just stops the dialog and the refresh animations,
            // leaving load-more enabled.
            if (chargeBeans.size() == 0) {
                refreshChargeAdapter();
            }
            DialogHelper.stopProgressMD();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException apiException) {
        // Presenter failure: stops the dialog and marks both refresh animations failed; unlike the
        // lookup errors, pageIndex is not stepped back.
        DialogHelper.stopProgressMD();
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadmore(false);
    }

    @Override
    public void showHouseInfo(HouseInfoBean houseInfoBean, ChargeListBean listBean) {
        // Second answer path from the presenter: house, resident and staff data arrive in one
        // response, so no further service calls are made before appending.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // Three lookup maps: residents and houses keyed by address id, staff by open id; a later
        // entry with the same key replaces an earlier one.
        Map<String, HouseInfoBean.BillResidentResponsesBean> residentResponsesBeanMap = new HashMap<>();
        for (HouseInfoBean.BillResidentResponsesBean bean : houseInfoBean.getBillResidentResponses()) {
            residentResponsesBeanMap.put(bean.getAddressId(), bean);
        }
        Map<String, HouseInfoBean.BillHouseResponsesBean> housesMap = new HashMap<>();
        for (HouseInfoBean.BillHouseResponsesBean bean : houseInfoBean.getBillHouseResponses()) {
            housesMap.put(bean.getAddressId(), bean);
        }
        Map<String, HouseInfoBean.StaffResponsesBean> staffsMap = new HashMap<>();
        for (HouseInfoBean.StaffResponsesBean bean : houseInfoBean.getStaffResponses()) {
            staffsMap.put(bean.getOpen_id(), bean);
        }
        // Each item takes the collector's username, its house address and room, and the resident's
        // name and phone wherever a key matches.
        List<ChargeBean> items = listBean.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (staffsMap.get(items.get(i).getOpenId()) != null) {
                items.get(i).setStaffName(staffsMap.get(items.get(i).getOpenId()).getUsername());
                items.get(i).setStaffPhone(staffsMap.get(items.get(i).getOpenId()).getPhone_number());
            }
            if (housesMap.get(items.get(i).getAddressId()) != null) {
                items.get(i).setHouseAddress(housesMap.get(items.get(i).getAddressId()).getHouseAddress());
                items.get(i).setRoom(housesMap.get(items.get(i).getAddressId()).getRoom());
            }
            if (residentResponsesBeanMap.get(items.get(i).getAddressId()) != null) {
                items.get(i).setResidenName(residentResponsesBeanMap.get(items.get(i).getAddressId()).getName());
                items.get(i).setResidenPhone(residentResponsesBeanMap.get(items.get(i).getAddressId()).getPhone());
            }
        }
        DialogHelper.stopProgressMD();
        // Here load-more is turned off when the page size is at least the total, so with page_size
        // 10 a total of exactly 10 turns it off, unlike showChargeListContent.
        if (listBean.getPage_size() >= listBean.getTotal()) {
            if (listBean.getItems().size() != 0) {
                chargeBeans.addAll(listBean.getItems());
            }
            refreshLayout.setEnableLoadmore(false);//设置不可加载
        } else {
            refreshLayout.setEnableLoadmore(true);//设置可加载
            chargeBeans.addAll(listBean.getItems());
        }
        refreshChargeAdapter();
    }


    private void loadNextPage() {
        // The page number is raised before the request; the lookup error paths in
        // showChargeListContent lower it again on failure.
        pageIndex = pageIndex + 1;
        // Same request as the handler's, with the current building, status, fee type and project
        // filters; the project id is only non-empty when a "其他" entry is selected.
        mPresenter.getChargeList(ChargeListActivity.curAreaId, buildingId + "", pageIndex, pageSize, orderStatus, mapFeeType(contentType), "", currentProjectId);
    }

    private void resetAndReload() {
        // Calls within 300 ms of the last accepted reset are dropped, so a burst of events or taps
        // starts only one reload.
        long current = System.currentTimeMillis();
        if (current - lastRefreshTime > 300) {
            lastRefreshTime = current;
            // Clears the list and notifies the old adapter before dropping it, so the list is
            // empty on screen while the request is pending.
            chargeBeans.clear();
            if (chargeAdapter != null) {
                chargeAdapter.notifyDataSetChanged();
                chargeAdapter = null;
            }
            // Every reset restarts paging at page 0.
            pageIndex = 0;
            // Replaces any pending reload message, so only the newest reset's request is sent.
            if (refreshHandler.hasMessages(3)) {
                refreshHandler.removeMessages(3);
            }
            // The request itself runs in refreshHandler one second later, using whichever filters
            // are set at that moment.
            refreshHandler.sendEmptyMessageDelayed(3, 1000);
        }
    }

    /**
     * Zero-based page number sent to the presenter; set to 0 by resetAndReload, raised by
     * loadNextPage and lowered on lookup failures.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    private String contentType = "";
    /**
     * Time in milliseconds of the last accepted resetAndReload, used for its 300 ms debounce.
     */
    private long lastRefreshTime = 0;

    /**
     * Projects, each with its buildings and a trailing "其他" entry, that back the side list.
     */
    private List<AreaProjectBean> projects = new ArrayList<>();

    private void setupFloorList() {
        // Builds a new outer adapter each time; each project row binds its own inner building
        // list, so rebuilding redraws the highlight across all projects.
        floorAdapter = new BaseRecyclerAdapter<AreaProjectBean>(getActivity(), projects) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, AreaProjectBean item) {
                RecyclerView rv_floor = (RecyclerView) holder.getView(R.id.rv_floor);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mActivity);
                linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
                rv_floor.setLayoutManager(linearLayoutManager1);
                // The inner adapter is created anew each time a project row is bound and stored in
                // the shared buildingAdapter field.
                buildingAdapter = new BaseRecyclerAdapter<AreaProjectBean.BuildingsBean>(getActivity(), item.getBuildings()) {
                    @Override
                    public void bindData(RecyclerViewHolder holder, int position, AreaProjectBean.BuildingsBean item) {
                        TextView tv_floor_name = holder.getTextView(R.id.tv_floor_name);
                        RelativeLayout rl_inspection_item = (RelativeLayout) holder.getView(R.id.rl_inspection_item);
                        // Shows number and name together; "其他" has an empty number, so only its
                        // name shows.
                        tv_floor_name.setText(item.getNumber() + item.getName());
                        // A row is highlighted when its id equals buildingId. Every "其他" row has
                        // id 0, so for id 0 the parent id must also equal currentProjectId: after
                        // clicking the "其他" of the project whose projectId is 7, currentProjectId
                        // is "7" and only that project's "其他" is highlighted.
                        if (buildingId == item.getId()) {
                            if (buildingId == 0) {
                                if (currentProjectId.equals("" + item.getParentId())) {
                                    rl_inspection_item.setBackgroundColor(Color.rgb(255, 255, 255));
                                    tv_floor_name.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                                } else {
                                    rl_inspection_item.setBackgroundColor(getResources().getColor(R.color.common_color_white_bj));
                                    tv_floor_name.setTextColor(getResources().getColor(R.color.common_color_gray_66));
                                }
                            } else {
                                rl_inspection_item.setBackgroundColor(Color.rgb(255, 255, 255));
                                tv_floor_name.setTextColor(getResources().getColor(R.color.common_color_gray_33));
                            }
                        } else {
                            rl_inspection_item.setBackgroundColor(getResources().getColor(R.color.common_color_white_bj));
                            tv_floor_name.setTextColor(getResources().getColor(R.color.common_color_gray_66));
                        }

                    }

                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.charge_item_floor_left;
                    }
                };
                rv_floor.setAdapter(buildingAdapter);
                buildingAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Building click: stores the selection, reloads the orders from page 0,
                        // then rebuilds the side list so the highlight moves.
                        DialogHelper.showProgressPayDil(getActivity(), "请稍后....");
                        buildingId = item.getBuildings().get(position).getId();
                        // Choosing "其他" filters by its project through currentProjectId with
                        // buildingId 0; a real building clears the project filter.
                        if (item.getBuildings().get(position).getId() == 0) {
                            currentProjectId = item.getBuildings().get(position).getParentId() + "";
                        } else {
                            currentProjectId = "";
                        }
                        // Notifies the inner adapter stored last in the field, which may belong to
                        // another project row; the setupFloorList call below rebinds every row
                        // regardless.
                        buildingAdapter.notifyDataSetChanged();
                        resetAndReload();
                        ChargeListFragment.this.setupFloorList();
                    }
                });
                // Sets the project name as the section title above its buildings.
                holder.getTextView(R.id.tv_inspection_title).setText(item.getName());
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.charge_item_floor_list_left;

            }
        };
        floorRecyclerView.setAdapter(floorAdapter);
    }


    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment. Message 3, posted by resetAndReload, clears the list again and
     * requests page pageIndex with the current filters.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (chargeBeans!=null){
                chargeBeans.clear();
            }
            if (chargeAdapter!=null){
                chargeAdapter.notifyDataSetChanged();
            }
            // resetAndReload has just set pageIndex to 0, so this asks for the first page unless a
            // load-more ran during the one-second delay.
            mPresenter.getChargeList(ChargeListActivity.curAreaId, buildingId + "", pageIndex, pageSize, orderStatus, mapFeeType(contentType), "", currentProjectId);
        }
    };
    /**
     * Status filter sent with every request: "" for all, "PAID" or "REFUNDED", set by the popup.
     */
    private String orderStatus = "";
    /**
     * Selected building id; 0 means none, or a "其他" entry when currentProjectId is set.
     */
    private int buildingId = 0;
    /**
     * Project id as text, set only while a "其他" entry is selected and cleared otherwise.
     */
    private String currentProjectId = "";

    /**
     * Maps the fee-type label to a request code; "临时费项" gives "TEMPORARY", while "常规费项", any other
     * label and null all give "ROUTINE".
     */
    private String mapFeeType(String contentType) {
        if ("常规费项".equals(contentType)) {
            return "ROUTINE";
        }
        if ("临时费项".equals(contentType)) {
            return "TEMPORARY";
        }
        return "ROUTINE";
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayRefundActivityAction action) {
        if (action != null) {
            // Only "type_refund_finsh" triggers a reload; other types of this action are ignored.
            if ("type_refund_finsh".equals(action.getType())) {
                resetAndReload();
            }
        }
    }
}
