/*
 * Lets the user pick one device of an area and hands it back to the screen that opened it. Control
 * runs from loadAreaList, which fetches the areas and settles the current one, to the presenter's
 * category request; showGetDeviceCategoryList fills the left category list and asks for devices,
 * and showGetDeviceListByCategoryId merges each page of devices into the right list, grouped by
 * category. The filter screen (request code 1029), the area popup and the clear-filter action all
 * rewrite the shared filter fields, pageNumber and selectedCategoryIndex, which every device
 * request reads. Tapping a device ends the activity with result code 1030 and the device's id,
 * name, position and serial number.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionSearchBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.base.stateview.StateView;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionChoiceDeviceModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.InspectionChoiceDevicePresenterImpl;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path so other modules can open the screen by path instead of
 * by class.
 */
@Route(path = "/inspection/InspectionChoiceDeviceActivity")
public class InspectionChoiceDeviceActivity extends MvpBaseActivity<InspectionChoiceDevicePresenterImpl, InspectionChoiceDeviceModelImpl> implements InspectionContract.InspectionChoiceDeviceView, PopupWindowAdapter.OnBackClickListener {

    private FraToolBar toolbar;

    private SmartRefreshLayout leftRefreshLayout;
    private SmartRefreshLayout rightRefreshLayout;

    private RecyclerView leftRecyclerView;
    private RecyclerView rightRecyclerView;

    private LinearLayout noDataLayout;

    private BaseRecyclerAdapter<DeviceCategoryListBean.ItemsBean> leftAdapter;
    private BaseRecyclerAdapter<InspectionSearchBean.ListDataBean> rightAdapter;

    /**
     * Position in categoryItems of the highlighted left row; its category id is used for device
     * requests only while categoryId2 is 0. Only a change of area resets it.
     */
    private int selectedCategoryIndex = 0;   //设备选中分类
    /**
     * Parent category id from the filter screen; it is only used as the fallback for categoryId2
     * when no sub-category comes back.
     */
    private long categoryId = 0;  //筛选的分类id
    /**
     * Category sent with device requests when non-zero, overriding the left selection; 0 means no
     * filter category is active.
     */
    private long categoryId2 = 0;   //父类+子类
    /**
     * For brandId and modelId, 0 means no filter; requests then send an empty string instead of
     * the number.
     */
    private long brandId = 0;
    private long modelId = 0;
    /**
     * deviceName and deviceNum stay null until the filter screen returns or a reset sets them to
     * "", and are passed to the presenter as they are.
     */
    private String deviceName;
    private String deviceNum;

    /**
     * String form of the selected area's id; also saved under "device_cur_areaId" so the next
     * launch can start with it.
     */
    private String curAreaId;   //当前小区id
    private String curAreaName; //当前小区名称

    /**
     * One entry per area, filled by loadAreaList. The popup adapter is given this same list.
     */
    private List<PopupWindowEntity> popupWindowEntities = new ArrayList<>();
    private List<DeviceCategoryListBean.ItemsBean> categoryItems = new ArrayList<>(); //设备左侧列表
    /**
     * Backing list of rightAdapter, with one group per category and its devices. It is changed in
     * place, so a notifyDataSetChanged call is enough to redraw it.
     */
    private List<InspectionSearchBean.ListDataBean> listDataItems = new ArrayList<>();    //设备右侧列表

    private PopupWindowAdapter popupWindowAdapter;
    private RecyclerView popupRecyclerView;
    private PopupWindow popupWindow;
    private LinearLayout dataContainer;
    private LinearLayout rightListContainer;
    /**
     * Zero-based page index sent with a page size of "10". Load-more raises it before the request;
     * an empty later page or an error takes it back down.
     */
    private int pageNumber = 0;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_choice_device;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Loads the icon font from assets into the inherited iconfont field; it is applied to the
        // toolbar's right text below.
        iconfont = Typeface.createFromAsset(getAssets(),
                "iconfont/iconfont.ttf");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setBackOnClickListener(v -> finish());
        toolbar.getTitleTextView().setOnClickListener(titleClickListener);

        toolbar.getRightTextView().setVisibility(View.VISIBLE);
        toolbar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        toolbar.getRightTextView().setText("筛选");
        toolbar.getRightTextView().setTypeface(iconfont);
        toolbar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_gray_33));
        // State 0 shows the filter icon and "筛选". The click listener below reads this text to
        // decide its branch, so the text also records whether a filter is active.
        setRightTitleHint(0);
        toolbar.getRightTextView().setOnClickListener(v -> {
            // "筛选" opens the filter screen; any other text, which is "清除筛选" after a filter is
            // applied, clears the filter.
            if (toolbar.getRightTextView().getText().equals("筛选")) {
                //跳转到筛选页面
                Intent intent = new Intent(this, InspectionChoiceDeviceFilterActivity.class);
                intent.putExtra("inspection_communityId", curAreaId);
                intent.putExtra("inspection_communityName", curAreaName);
                // Request code 1029; onActivityResult acts only when the result code is also 1029.
                InvokeStartActivityUtils.startActivityForResult(this, intent, 1029, false);
            } else {  //清除筛选
                setRightTitleHint(0);
                pageNumber = 0;
                categoryId = 0;
                categoryId2 = 0;
                brandId = 0;
                modelId = 0;
                deviceName = "";
                deviceNum = "";
                // Reloads categories with every filter cleared. categoryId2 + "" sends "0" here,
                // and selectedCategoryIndex is left as it was, so the previous left row stays
                // selected.
                mPresenter.getDeviceCategoryList("NO", curAreaId, categoryId2 + "", brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum);
            }
        });
        leftRefreshLayout = findViewById(R.id.refreshLayout_left);
        // Pure scroll mode gives the left list an over-scroll bounce without pull-to-refresh or
        // load-more.
        leftRefreshLayout.setEnablePureScrollMode(true);
        rightRefreshLayout = findViewById(R.id.refreshLayout_right);
        rightRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 0 makes showGetDeviceListByCategoryId clear the right list
                // before adding the new results.
                pageNumber = 0;
                refreshData();
            }
        });
        rightRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request is made. An empty page or showError lowers
                // it again, so a failed load-more asks for the same page next time.
                pageNumber++;
                refreshData();
            }
        });
        leftRecyclerView = findViewById(R.id.rv_inspection_left);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        leftRecyclerView.setHasFixedSize(true);
        rightRecyclerView = findViewById(R.id.rv_inspection_right);
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rightRecyclerView.setHasFixedSize(true);
        dataContainer = findViewById(R.id.ll_inspection_data_container);
        noDataLayout = findViewById(R.id.ll_inspection_no_data);
        rightListContainer = findViewById(R.id.ll_right_list_container);
        //popupWindow布局
        popupRecyclerView = (RecyclerView) LayoutInflater.from(InspectionChoiceDeviceActivity.this).inflate(R.layout.inspection_layout_popupwindow, null);
        popupWindowAdapter = new PopupWindowAdapter(InspectionChoiceDeviceActivity.this, popupWindowEntities);
        popupRecyclerView.setAdapter(popupWindowAdapter);
        popupRecyclerView.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false));
        popupWindowAdapter.setOnBackClickListener(this);
        // Nothing else loads until the area list returns; its success callback starts the category
        // request.
        loadAreaList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the filter screen carrying code 1029 is used. The extras below are
        // then read from data.
        if (requestCode == 1029 && resultCode == 1029) {
            categoryId = data.getLongExtra("inspection_category_id", 0);
            categoryId2 = data.getLongExtra("inspection_category_id2", 0);
            brandId = data.getLongExtra("inspection_brand_id", 0);
            modelId = data.getLongExtra("inspection_model_id", 0);
            deviceName = data.getStringExtra("inspection_et_device_name");
            deviceNum = data.getStringExtra("inspection_et_device_num");
            // When the filter returns only a parent category (second id 0), that parent becomes
            // the effective filter. For example, category 12 with no sub-category makes
            // categoryId2 equal to 12.
            if (categoryId2 == 0) {
                categoryId2 = categoryId;
            }
            mPresenter.getDeviceCategoryList("NO", curAreaId, categoryId2 + "", brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum);
            pageNumber = 0;
            // Puts "清除筛选" in the toolbar, which the right-text click listener takes to mean a
            // filter is active.
            setRightTitleHint(1);
        }
    }

    @Override
    public void onBackClick(PopupWindowEntity popupWindowEntity) {
        curAreaId = popupWindowEntity.getId();
        curAreaName = popupWindowEntity.getName();
        // Saved so that loadAreaList starts with this area on the next launch when curAreaId is
        // still empty.
        SharedPreferenceHelper.setCurAreaId("device_cur_areaId",curAreaId);
        toolbar.getTitleTextView().setText(curAreaName);
        popupWindow.dismiss();
        pageNumber = 0;
        selectedCategoryIndex = 0;
        setRightTitleHint(0);
        categoryId = 0;
        categoryId2 = 0;
        brandId = 0;
        modelId = 0;
        deviceName = "";
        deviceNum = "";
        mPresenter.getDeviceCategoryList("NO", curAreaId, categoryId2 + "", brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum);
    }

    //下拉刷新或者上拉加载的逻辑
    private void refreshData() {
        // Uses the same category choice as the first load: the highlighted left category while no
        // filter category is set, which needs categoryItems to be non-empty, and categoryId2
        // otherwise.
        if (categoryId2 == 0) {
            mPresenter.getDeviceListByCategoryId(curAreaId, String.valueOf(categoryItems.get(selectedCategoryIndex).getCategory_id()), pageNumber + "", "10", brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum, SmartSdk.getInstance().getCommonBean().getxUserToken());
        } else {
            mPresenter.getDeviceListByCategoryId(curAreaId, categoryId2 + "", pageNumber + "", "10", brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum, SmartSdk.getInstance().getCommonBean().getxUserToken());
        }
        // Both indicators are stopped right after the request is issued, without waiting for its
        // response.
        rightRefreshLayout.finishRefresh();
        rightRefreshLayout.finishLoadmore();
    }

    //设置右侧文字提示
    public void setRightTitleHint(int flag) {
        // Flag 1 means a filter is active and flag 0 is the default state; any other value leaves
        // the toolbar unchanged.
        if (flag == 1) {
            toolbar.getRightTextView().setCompoundDrawables(null, null, null, null);
            //清除筛选
            toolbar.getRightTextView().setText("清除筛选");
        } else if (flag == 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.inspection_device_filter);
            // The top bound of 5 moves the icon down by 5 px, so it is drawn minHeight − 5 px
            // tall.
            drawable.setBounds(0, 5, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            toolbar.getRightTextView().setCompoundDrawables(drawable, null, null, null);
            toolbar.getRightTextView().setText("筛选");
        }
    }

    @Override
    public void showGetDeviceCategoryList(DeviceCategoryListBean data) {
        // A null response shows the no-data layout and hides the lists.
        if (data != null) {
            noDataLayout.setVisibility(View.GONE);
            dataContainer.setVisibility(View.VISIBLE);
            categoryItems.clear();
            // The items go into the same list object the left adapter holds, so updateLeftAdapter
            // only needs to notify it.
            categoryItems.addAll(data.getItems());
            updateLeftAdapter();
            if (categoryItems.size() > 0) {
                // A loading view is put over the right container each time.
                // showGetDeviceListByCategoryId calls showContent on this mStateView, so a device
                // request may only run after one of these injections.
                mStateView = StateView.inject(rightListContainer);
                mStateView.showLoading();
                if (categoryId2 == 0) {
                    mPresenter.getDeviceListByCategoryId(curAreaId, String.valueOf(categoryItems.get(selectedCategoryIndex).getCategory_id()), pageNumber + "", "10", brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum, SmartSdk.getInstance().getCommonBean().getxUserToken());
                } else {
                    mPresenter.getDeviceListByCategoryId(curAreaId, categoryId2 + "", pageNumber + "", "10", brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum, SmartSdk.getInstance().getCommonBean().getxUserToken());
                }
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                dataContainer.setVisibility(View.GONE);
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            dataContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGetDeviceListByCategoryId(InspectionSearchBean data) {
        // Relies on mStateView having been set by showGetDeviceCategoryList or reloadDeviceList,
        // since every device request starts after one of them.
        mStateView.showContent();
        if (data != null) {
            // Page 0 replaces the list; later pages add to it.
            if (pageNumber == 0) {
                listDataItems.clear();
            }
            // An empty later page steps pageNumber back so the next load-more asks for the same page
            // again instead of skipping past it. An empty first page shows the cleared list.
            if (data.getListData() == null || data.getListData().size() == 0) {
                if (pageNumber == 0) {
                    updateRightAdapter();
                } else {
                    pageNumber--;
                }
            } else {
                //已有的分类合并设备，不重复添加分类
                for (int i = 0; i < data.getListData().size(); i++) {
                    for (int j = 0; j < listDataItems.size(); j++) {
                        // Category ids are compared with equals, so equal values match even when
                        // they are separate objects.
                        if (listDataItems.get(j).getCategoryId().equals(data.getListData().get(i).getCategoryId())) {
                            listDataItems.get(j).getItems().addAll(data.getListData().get(i).getItems());
                            data.getListData().remove(i);
                            i--;
                            break;
                        }
                    }
                }
                // The remaining groups are categories not seen before, appended in the order the
                // response gives them.
                listDataItems.addAll(data.getListData());
                updateRightAdapter();
            }
        }
    }

    /**
     * Used after a left-row tap. It redraws the highlight, shows loading over the right list and
     * requests the page the caller has already reset to 0.
     */
    private void reloadDeviceList() {
        updateLeftAdapter();
        mStateView = StateView.inject(rightListContainer);
        mStateView.showLoading();
        if (categoryId2 == 0) {
            mPresenter.getDeviceListByCategoryId(curAreaId, String.valueOf(categoryItems.get(selectedCategoryIndex).getCategory_id()), pageNumber + "", "10", brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum, SmartSdk.getInstance().getCommonBean().getxUserToken());
        } else {
            mPresenter.getDeviceListByCategoryId(curAreaId, categoryId2 + "", pageNumber + "", "10", brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum, SmartSdk.getInstance().getCommonBean().getxUserToken());
        }
    }

    /**
     * The adapter is built once over listDataItems; later calls only notify it of changes.
     */
    private void updateRightAdapter() {
        if (rightAdapter == null) {
            rightAdapter = new BaseRecyclerAdapter<InspectionSearchBean.ListDataBean>(this, listDataItems) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_device_list_right_title;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, InspectionSearchBean.ListDataBean item) {
                    TextView categoryName = holder.getTextView(R.id.tv_right_title_name);
                    categoryName.setText(item.getCategoryName());
                    // Each category row holds a nested list, and every bind gives it a new layout
                    // manager and adapter over that group's devices.
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_inspection_list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    BaseRecyclerAdapter<InspectionSearchBean.ListDataBean.ItemsBean> adapter = new BaseRecyclerAdapter<InspectionSearchBean.ListDataBean.ItemsBean>(InspectionChoiceDeviceActivity.this, item.getItems()) {
                        @Override
                        public int getItemLayoutId(int viewType) {
                            return R.layout.inspection_item_device_list_right;
                        }

                        @Override
                        public void bindData(RecyclerViewHolder holder, int position, InspectionSearchBean.ListDataBean.ItemsBean bean) {
                            holder.getTextView(R.id.tv_inspection_title).setText(bean.getDevice_name());
                            holder.getTextView(R.id.tv_inspection_content_mid).setText(bean.getDevice_serial_number());
                            holder.getTextView(R.id.tv_inspection_address).setText(bean.getPosition());
                            Glide.with(InspectionChoiceDeviceActivity.this).load(bean.getTemplate_icon_url()).placeholder(R.color.common_color_white).error(R.color.common_color_white).into(holder.getImageView(R.id.iv_img_todo_list_detail));
                        }
                    };
                    recyclerView.setAdapter(adapter);
                    // position indexes the devices of the group bound to this row (item), not the
                    // outer list.
                    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //返回给列表携带的数据
                            Intent intent = new Intent();
                            intent.putExtra("inspection_choice_relate_device_id", item.getItems().get(position).getDeviceId());
                            intent.putExtra("inspection_choice_relate_device_name", item.getItems().get(position).getDevice_name());
                            intent.putExtra("inspection_choice_relate_device_position", item.getItems().get(position).getPosition());
                            intent.putExtra("inspection_choice_relate_device_num", item.getItems().get(position).getDevice_serial_number());
                            // Result code 1030 carries the chosen device's id, name, position and
                            // serial number back to the screen that opened this one.
                            setResult(1030, intent);
                            finish();
                        }
                    });
                }
            };
            rightRecyclerView.setAdapter(rightAdapter);
        } else {
            // The notify is skipped only when the list is scrolling and also in a layout pass. The
            // data has changed by then, but it is redrawn only on a later notify.
            if (rightRecyclerView.getScrollState() != 0 && rightRecyclerView.isComputingLayout()) {
                return;
            }
            rightAdapter.notifyDataSetChanged();
        }
    }

    private void updateLeftAdapter() {
        if (leftAdapter == null) {
            leftAdapter = new BaseRecyclerAdapter<DeviceCategoryListBean.ItemsBean>(this, categoryItems) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_device_list_left;
                }

                @Override
                public void bindData(RecyclerViewHolder holder, int position, DeviceCategoryListBean.ItemsBean item) {
                    final RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.rl_inspection_item);
                    // The selected row gets a white background and darker text; other rows are
                    // transparent with lighter text.
                    if (selectedCategoryIndex == position) {
                        relativeLayout.setBackgroundColor(Color.rgb(255, 255, 255));
                        holder.getTextView(R.id.tv_inspection_title).setTextColor(getResources().getColor(R.color.common_color_gray_33));
                    } else {
                        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
                        holder.getTextView(R.id.tv_inspection_title).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                    }
                    holder.getTextView(R.id.tv_inspection_title).setText(item.getName());
                }
            };
            leftRecyclerView.setAdapter(leftAdapter);
            leftAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Tapping the row that is already selected does nothing.
                    if (position == selectedCategoryIndex) {
                        return;
                    }
                    pageNumber = 0;
                    selectedCategoryIndex = position;
                    // categoryId2 is not touched here. While a filter category is active, the
                    // request still uses it and only the highlight moves.
                    reloadDeviceList();
                }
            });
        } else {
            if (leftRecyclerView.getScrollState() != 0 && leftRecyclerView.isComputingLayout()) {
                return;
            }
            leftAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 加载所有片区
     */
    private void loadAreaList() {
        // Asks the SDK for the areas of app key "FMP" and role "OPERATOR_MANAGER"; every later
        // load starts from the success callback.
        SmartSdk.getInstance().getCommonService().getManagerAreaBasicsByAppKey_RoleKey("FMP", "OPERATOR_MANAGER", new ServiceCallback() {

            @Override
            public void onError(ApiException apiException) {
                // On error only a toast is shown, and no category request is made.
                ToastUtils.showCenterToast("error");
            }

            @Override
            public void onSuccess(String data) {
                LogUtils.e(TextUtils.isEmpty(data) ? "无小区数据" : data);
                // Parses the response as a JSON array of area beans. Null entries are skipped, and
                // each other entry becomes one popup entry.
                List<AreaBasicsBean.ManageAreaDetailsBean> strings = JSON.parseArray(data, AreaBasicsBean.ManageAreaDetailsBean.class);
                if (strings != null) {
                    for (int i = 0; i < strings.size(); i++) {
                        if (strings.get(i) != null) {
                            AreaBasicsBean.ManageAreaDetailsBean manageAreaDetailsBean = strings.get(i);
                            PopupWindowEntity popupWindowEntity = new PopupWindowEntity();
                            popupWindowEntity.setId(String.valueOf(manageAreaDetailsBean.getId()));
                            popupWindowEntity.setName(manageAreaDetailsBean.getFullName());
                            popupWindowEntity.setBoolean(false);
                            // Entries are appended without clearing the list first; initView calls
                            // loadAreaList once.
                            popupWindowEntities.add(popupWindowEntity);
                            // If an area is already set, its display name is taken from the
                            // matching entry.
                            if (TextUtils.equals(curAreaId, String.valueOf(manageAreaDetailsBean.getId())))
                                curAreaName = manageAreaDetailsBean.getFullName();
                        }
                    }
                    // An empty list leaves the title unchanged and makes no category request, so
                    // no data is shown.
                    if (strings.size() > 0) {
                        // The area is chosen in this order: the one already set, then the saved id
                        // if it is in the list, then the first entry. For example, saved "7" with
                        // ids 3 and 7 gives 7, while saved "9" gives 3.
                        if (TextUtils.isEmpty(curAreaId)) {
                            String area_id = SharedPreferenceHelper.getCurAreaId("device_cur_areaId");
                            if (TextUtils.isEmpty(area_id)) {
                                curAreaId = String.valueOf(strings.get(0).getId());
                                curAreaName = strings.get(0).getFullName();
                            } else {
                                boolean flagName = false;
                                // The loop does not break, so if more than one entry matches, the
                                // last one wins.
                                for (AreaBasicsBean.ManageAreaDetailsBean item : strings) {
                                    if (TextUtils.equals(String.valueOf(item.getId()), area_id)) {
                                        curAreaId = String.valueOf(item.getId());
                                        curAreaName = item.getFullName();
                                        flagName = true;
                                    }
                                }
                                if (!flagName) {
                                    curAreaId = String.valueOf(strings.get(0).getId());
                                    curAreaName = strings.get(0).getFullName();
                                }
                            }
                        }
                        toolbar.getTitleTextView().setText(curAreaName);
                        toolbar.getTitleImageView().setImageDrawable(getResources().getDrawable(R.drawable.maintenance_down_iv));
                        //初始化分类
                        mPresenter.getDeviceCategoryList("NO", curAreaId, null, brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum);
                    }
                }
            }

            @Override
            public void onInvalid() {

            }


        });
    }

    /**
     * Turns the title arrow up, pushes the current area entries to the popup adapter with "0", and
     * opens the popup under the title.
     */
    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //tittle
            toolbar.getTitleImageView().setImageDrawable(getResources().getDrawable(R.drawable.maintenance_up_iv));
            popupWindowAdapter.updateData(popupWindowEntities, "0");
            showAreaPopup(toolbar.getTitleTextView());
        }
    };

    private void showAreaPopup(final View anchor) {
        // A new window is made on each open around the shared popupRecyclerView. The true argument
        // makes it focusable.
        popupWindow = new PopupWindow(popupRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置PopupWindow可触摸
        popupWindow.setTouchable(true);
        //设置非PopupWindow区域可触摸
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false means the interceptor consumes no touch, so the window handles
                // touches as usual.
                return false;
            }
        });
        // A transparent background, so only the list content is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The arrow goes back down however the popup closes, whether by a selection in
                // onBackClick or otherwise.
                toolbar.getTitleImageView().setImageDrawable(getResources().getDrawable(R.drawable.maintenance_down_iv));
            }
        });
        showAsDropDown(popupWindow, anchor, 0, 0);
    }

    //----------------------------适配7.0
    public static void showAsDropDown(final PopupWindow popWindow, final View anchor, final int xOffset, final int yOffset) {
        // From API 24 on, the height is set to the space between the anchor's visible bottom and
        // the bottom of the display. For example, a 1920 px display with the anchor ending at 200
        // gives 1720 px. Earlier versions keep the WRAP_CONTENT height from the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popWindow.setHeight(height);
            popWindow.showAsDropDown(anchor, xOffset, yOffset);
        } else {
            popWindow.showAsDropDown(anchor, xOffset, yOffset);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {
        // A failed load-more is undone so the next attempt asks for the same page; page 0 stays at
        // 0.
        if (pageNumber > 0) {
            pageNumber--;
        }
    }
}
