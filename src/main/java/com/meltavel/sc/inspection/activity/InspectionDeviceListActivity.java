/*
 * Shows the devices of one managed area in two panes, with categories on the left and devices
 * grouped by category on the right, plus an area dropdown under the title and a filter screen
 * behind the right toolbar text. Control starts in initView, which wires the views and calls
 * loadAreaList. That callback picks the area and asks the presenter for categories. Once
 * categories arrive, showGetDeviceCategoryList requests a page of devices, and the right list is
 * filled from showGetDeviceListSearch. The filter fields, pageIndex and selectedCategoryIndex are
 * shared state read by every request, and brand and model ids of zero are sent as empty strings.
 * Picking an area, clearing the filter and returning from the filter screen each rewrite that
 * state and reset pageIndex before asking for categories again.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltavel.sc.baselibrary.utils.InvokeStartActivityUtils;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PopupWindowEntity;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionSearchBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.adapter.PopupWindowAdapter;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.base.stateview.StateView;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionDeviceModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionDevicePresenterIml;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/inspection/InspectionDeviceListActivity")

public class InspectionDeviceListActivity extends MvpBaseActivity<InspectionDevicePresenterIml, InspectionDeviceModelIml> implements InspectionContract.InspectionDeviceView, PopupWindowAdapter.OnBackClickListener {
    /**
     * Set by ARouter injection at the start of initView and replaced whenever the user picks an
     * area; if it is null or empty, loadAreaList chooses the cached area or the first one.
     */
    @Autowired
    public String curAreaId;
    private FraToolBar toolBar;//头部
    private SmartRefreshLayout leftRefreshLayout;//左侧刷新
    private SmartRefreshLayout rightRefreshLayout;//右侧刷新
    private RecyclerView leftRecyclerView;//左侧recyclerview
    private RecyclerView rightRecyclerView;//右侧rv
    private RecyclerView popupRecyclerView;//下拉选择小区recyclerview
    private LinearLayout noDataLayout;//没数据
    private LinearLayout rightListContainer;//右侧容器
    private LinearLayout dataContainer;//数据
    private List<PopupWindowEntity> popupEntities = new ArrayList<>();//下拉小区
    private List<DeviceCategoryListBean.ItemsBean> categoryList = new ArrayList<>();//筛选类别列表
    private List<InspectionSearchBean.ListDataBean> searchList = new ArrayList<>();//设备列表
    /**
     * Position in categoryList of the highlighted left item; requests use it only while
     * subCategoryId is 0, and only an area change resets it to 0.
     */
    private int selectedCategoryIndex = 0;//选择的类别
    private String curAreaName;//小区名称
    private BaseRecyclerAdapter<DeviceCategoryListBean.ItemsBean> categoryAdapter;//类别adapter
    private BaseRecyclerAdapter<InspectionSearchBean.ListDataBean> searchAdapter;//设备adapter
    private PopupWindowAdapter popupAdapter;//小区adapter
    private PopupWindow popupWindow;//下拉小区选择
    private long categoryId; // 设备一级类别ID
    /**
     * Zero means no filter category; onActivityResult copies categoryId into it when the filter
     * screen returns no second-level id, so requests then use it instead of the left selection.
     */
    private long subCategoryId; // 根据设备一级类别找到该二级类别所包含的所有设备列表
    private long brandId; // 设备品牌ID
    private long modelId; // 设备型号ID
    /**
     * Null until a filter is applied or cleared; clearing sets both text filters to empty strings,
     * and they are passed to the presenter as they are.
     */
    private String deviceName; // 设备名称
    private String deviceNum; // 设备编号
    /**
     * Zero-based page number sent with a fixed page size of 10; load-more adds one, and an empty
     * page steps it back by one so the next load-more asks for that page again.
     */
    private int pageIndex = 0; // 请求设备列表的页数

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_device_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before curAreaId is read, since it copies the intent extra into that field
        // through the generated injector.
        ARouter.getInstance().inject(this);
        //初始化字体
        iconfont = Typeface.createFromAsset(this.getAssets(), "iconfont/iconfont.ttf");
        //头部初始化
        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the area name in the title opens the area dropdown.
        toolBar.getTitleTextView().setOnClickListener(titleClickListener);
        toolBar.getRightTextView().setVisibility(View.VISIBLE);
        toolBar.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        toolBar.getRightTextView().setText("筛选");
        toolBar.getRightTextView().setTypeface(iconfont);
        toolBar.getRightTextView().setTextColor(getResources().getColor(R.color.common_color_gray_33));
        // Starts in the unfiltered state, showing the filter icon and the 筛选 label that the click
        // handler below tests.
        setRightTitleHint(0);
        toolBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as the mode flag: 筛选 opens the filter screen, and any other
                // text (清除筛选 after filtering) clears every filter field and reloads categories for
                // the current area.
                if (toolBar.getRightTextView().getText().equals("筛选")) {
                    Intent intent = new Intent(InspectionDeviceListActivity.this, InspectionDeviceFilterActivity.class);
                    intent.putExtra("inspection_communityId", curAreaId);
                    intent.putExtra("inspection_communityName", curAreaName);
                    // Request code 1027 pairs with the 1027 and 1028 check in onActivityResult.
                    InvokeStartActivityUtils.startActivityForResult(InspectionDeviceListActivity.this, intent, 1027, false);
                } else {
                    setRightTitleHint(0);
                    categoryId = 0;
                    subCategoryId = 0;
                    brandId = 0;
                    modelId = 0;
                    deviceName = "";
                    deviceNum = "";
                    pageIndex = 0;
                    // selectedCategoryIndex is kept here, so the reloaded list highlights and
                    // loads the same left position as before the clear.
                    mPresenter.getDeviceCategoryList("NO", curAreaId, subCategoryId + "",
                            brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum);
                }
            }
        });

        //初始化左侧刷新
        leftRefreshLayout = findViewById(R.id.refreshLayout_left);
        // Pure scroll mode gives the category pane overscroll bounce without refresh or load-more.
        leftRefreshLayout.setEnablePureScrollMode(true);
        //设置header、并设置start刷新样式并设置正在刷新样式
        //初始化右侧下拉刷新上拉加载
        rightRefreshLayout = findViewById(R.id.refreshLayout_right);
        rightRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        rightRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        rightRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh always restarts from the first page, which
                // showGetDeviceListSearch treats as a fresh list.
                pageIndex = 0;
                refreshData();
            }
        });
        rightRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Load-more requests the next page; if it comes back empty,
                // showGetDeviceListSearch undoes this increment.
                pageIndex++;
                refreshData();
            }
        });

        //左侧recyclerview初始化
        leftRecyclerView = (RecyclerView) findViewById(R.id.rv_inspection_left);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        leftRecyclerView.setHasFixedSize(true);
        //右侧recyclerview初始化
        rightRecyclerView = (RecyclerView) findViewById(R.id.rv_inspection_right);
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rightRecyclerView.setHasFixedSize(true);
        //数据
        dataContainer = (LinearLayout) findViewById(R.id.ll_inspection_data_container);
        //空数据
        noDataLayout = (LinearLayout) findViewById(R.id.ll_inspection_no_data);
        //右侧容器
        rightListContainer = (LinearLayout) findViewById(R.id.ll_right_list_container);

        //popwindow
        popupRecyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.inspection_layout_popupwindow, null);
        // The adapter shares the popupEntities list, which loadAreaList appends to and
        // titleClickListener hands back through updateData.
        popupAdapter = new PopupWindowAdapter(this, popupEntities);
        popupRecyclerView.setAdapter(popupAdapter);
        // A grid with one span and vertical orientation acts as a single-column list.
        popupRecyclerView.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false));
        popupAdapter.setOnBackClickListener(this);
        //加载小区列表
        loadAreaList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the filter screen's result code 1028 applies; any other result, such as a back
        // press with its cancel code, leaves the filters as they were.
        if (requestCode == 1027 && resultCode == 1028) {
            // Missing extras read as 0 for the ids and null for the two text fields.
            categoryId = data.getLongExtra("inspection_category_id", 0);
            subCategoryId = data.getLongExtra("inspection_category_id2", 0);
            brandId = data.getLongExtra("inspection_brand_id", 0);
            modelId = data.getLongExtra("inspection_model_id", 0);
            deviceName = data.getStringExtra("inspection_et_device_name");
            deviceNum = data.getStringExtra("inspection_et_device_num");
            // With no second-level category chosen, the first-level id serves as the category,
            // e.g. category 12 with sub 0 gives subCategoryId 12, so device requests ignore the
            // left-pane selection.
            if (subCategoryId == 0) {
                subCategoryId = categoryId;
            }
            mPresenter.getDeviceCategoryList("NO", curAreaId, subCategoryId + "",
                    brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum);
            pageIndex = 0;
            // Switches the right label to 清除筛选, so the next tap clears the filter instead of
            // opening the filter screen.
            setRightTitleHint(1);
        }
    }

    /**
     * Turns the title arrow up, refreshes the dropdown rows and shows the dropdown under the
     * title; the dismiss listener set in showPopup turns the arrow back down.
     */
    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //下拉图标切换
            toolBar.getTitleImageView().setImageDrawable(getResources().getDrawable(R.drawable.maintenance_up_iv));
            popupAdapter.updateData(popupEntities, "0");
            showPopup(toolBar.getTitleTextView());
        }
    };

    //下拉小区回调
    @Override
    public void onBackClick(PopupWindowEntity entity) {
        // Called by PopupWindowAdapter when an area row is chosen; the area becomes current and is
        // cached under device_cur_areaId, which loadAreaList reads when the activity starts
        // without a curAreaId extra.
        curAreaId = entity.getId();
        curAreaName = entity.getName();
        SharedPreferenceHelper.setCurAreaId("device_cur_areaId", curAreaId);
        toolBar.getTitleTextView().setText(curAreaName);
        LogUtils.e(curAreaId);
        // Closes the window created by the latest showPopup call.
        popupWindow.dismiss();
        setRightTitleHint(0);
        categoryId = 0;
        subCategoryId = 0;
        brandId = 0;
        modelId = 0;
        deviceName = "";
        deviceNum = "";
        pageIndex = 0;
        // Unlike the clear-filter path, the left selection also resets, because the new area's
        // category list may be shorter and an index past its end would fail when the first device
        // page is requested.
        selectedCategoryIndex = 0;
        mPresenter.getDeviceCategoryList("NO", curAreaId, subCategoryId + "",
                brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum);
    }

    //刷新
    private void refreshData() {
        // Pages the current category: the left selection when no filter category is set, otherwise
        // the filter's subCategoryId.
        if (subCategoryId == 0) {
            mPresenter.getDeviceListByCategoryId(curAreaId, categoryList.get(selectedCategoryIndex).getCategory_id() + "", pageIndex + "", 10 + "",
                    brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum, SmartSdk.getInstance().getCommonBean().getxUserToken());
        } else {
            mPresenter.getDeviceListByCategoryId(curAreaId, subCategoryId + "", pageIndex + "", 10 + "",
                    brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum, SmartSdk.getInstance().getCommonBean().getxUserToken());

        }
        // Both indicators stop as soon as the request is issued, not when the page arrives.
        rightRefreshLayout.finishRefresh();
        rightRefreshLayout.finishLoadmore();
    }

    public void setRightTitleHint(int fromType) { // fromType:1  从筛选页面返回；0 初始状态/从下拉框选择小区返回
        // Any fromType other than 0 or 1 leaves the label unchanged.
        if (1 == fromType) {
            toolBar.getRightTextView().setCompoundDrawables(null, null, null, null);
            toolBar.getRightTextView().setText("清除筛选");
        } else if (0 == fromType) {
            // setCompoundDrawables draws with bounds that are already set, so they are set here:
            // left 0, top 5, right and bottom the drawable's minimum size; e.g. a 40x40 icon gets
            // a box 40 wide and 35 high that starts 5 px down.
            Drawable iconDecorate = getResources().getDrawable(R.drawable.inspection_device_filter);
            iconDecorate.setBounds(0, 5, iconDecorate.getMinimumWidth(),
                    iconDecorate.getMinimumHeight());
            toolBar.getRightTextView().setCompoundDrawables(iconDecorate, null, null, null);
            toolBar.getRightTextView().setText("筛选");
        }
    }

    @Override
    public void showError(ApiException errorMsg) {
        // Clears the loading state and then shows the no-data layout in place of both panes,
        // whichever request failed.
        mStateView.showContent();
        noDataLayout.setVisibility(View.VISIBLE);
        dataContainer.setVisibility(View.GONE);
    }

    @Override
    public void showAreaListContent(TollCollectorsBean tollCollectorsBean) {
    }

    @Override
    public void showGetDeviceListByCategoryId(DeviceListBean bean) {
    }

    @Override
    public void showGetDeviceListSearch(final InspectionSearchBean bean) {
        mStateView.showContent();
        if (bean != null) {
            // Page 0 starts a fresh list, and the adapter is notified at once so old groups
            // disappear even if this page turns out empty.
            if (0 == pageIndex) {
                searchList.clear();
                populateSearchList();
            }
            if (bean.getListData() == null || bean.getListData().size() == 0) {
                // An empty page undoes the load-more increment, e.g. an empty page 3 sets
                // pageIndex back to 2 so the next load-more asks for 3 again; an empty page 0
                // gives -1, so the next load-more asks for page 0.
                pageIndex = pageIndex - 1;
            } else {
                // Merges the page into the groups already shown: items of a known category are
                // appended to that group and the incoming group is removed, so only categories not
                // yet shown remain.
                for (int i = 0; i < bean.getListData().size(); i++) {
                    for (int j = 0; j < searchList.size(); j++) {
                        if (searchList.get(j).getCategoryId().equals(bean.getListData().get(i).getCategoryId())) {
                            searchList.get(j).getItems().addAll(bean.getListData().get(i).getItems());
                            bean.getListData().remove(i);
                            // 移除后下一项前移到当前位置
                            i--;
                            break;
                        }
                    }
                }
                // Groups left after the merge are categories not yet shown, and they are appended
                // at the end in server order.
                searchList.addAll(bean.getListData());
                populateSearchList();
            }
        }
    }

    @Override
    public void showGetDeviceCategoryList(DeviceCategoryListBean bean) {
        if (bean != null) {
            noDataLayout.setVisibility(View.GONE);
            dataContainer.setVisibility(View.VISIBLE);
            categoryList.clear();
            categoryList.addAll(bean.getItems());
            populateCategoryList();
            // A fresh StateView is injected over the right container for each load; its loading
            // view is cleared by showGetDeviceListSearch or showError.
            if (categoryList.size() > 0) {
                mStateView = StateView.inject(rightListContainer);
                mStateView.showLoading();
                // Same category choice as refreshData: the left selection unless a filter category
                // is set.
                if (subCategoryId == 0) {
                    mPresenter.getDeviceListByCategoryId(curAreaId, categoryList.get(selectedCategoryIndex).getCategory_id() + "", pageIndex + "", 10 + "",
                            brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum, SmartSdk.getInstance().getCommonBean().getxUserToken());
                } else {
                    mPresenter.getDeviceListByCategoryId(curAreaId, subCategoryId + "", pageIndex + "", 10 + "",
                            brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum, SmartSdk.getInstance().getCommonBean().getxUserToken());
                }
            } else {
                // An area with no categories shows the no-data layout, and no device request is
                // sent.
                noDataLayout.setVisibility(View.VISIBLE);
                dataContainer.setVisibility(View.GONE);
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            dataContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Runs when the left selection changes: it redraws the highlight, shows loading on the right
     * and requests the page at pageIndex, which the click handler has just set to 0.
     */
    private void loadDeviceList() {
        populateCategoryList();
        mStateView = StateView.inject(rightListContainer);
        mStateView.showLoading();

        if (subCategoryId == 0) {
            mPresenter.getDeviceListByCategoryId(curAreaId, categoryList.get(selectedCategoryIndex).getCategory_id() + "", pageIndex + "", 10 + "",
                    brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum, SmartSdk.getInstance().getCommonBean().getxUserToken());
        } else {
            mPresenter.getDeviceListByCategoryId(curAreaId, subCategoryId + "", pageIndex + "", 10 + "",
                    brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum, SmartSdk.getInstance().getCommonBean().getxUserToken());
        }
    }

    //加载右侧数据
    private void populateSearchList() {
        // The adapter is built once over searchList itself, so later changes to that list need
        // only a notify.
        if (searchAdapter == null) {
            searchAdapter = new BaseRecyclerAdapter<InspectionSearchBean.ListDataBean>(this, searchList) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, final InspectionSearchBean.ListDataBean listDataBean) {
                    holder.getTextView(R.id.tv_right_title_name).setText(listDataBean.getCategoryName());
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_inspection_list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    // Each bind builds a new inner adapter over the group's own items list, so
                    // items added by the merge appear once the outer notify rebinds the row.
                    BaseRecyclerAdapter<InspectionSearchBean.ListDataBean.ItemsBean> adapter = new BaseRecyclerAdapter<InspectionSearchBean.ListDataBean.ItemsBean>(InspectionDeviceListActivity.this, listDataBean.getItems()) {
                        @Override
                        public void bindData(RecyclerViewHolder holder, int position, InspectionSearchBean.ListDataBean.ItemsBean itemsBean) {
                            holder.getTextView(R.id.tv_inspection_title).setText(itemsBean.getDevice_name());
                            holder.getTextView(R.id.tv_inspection_content_mid).setText(itemsBean.getDevice_serial_number());
                            holder.getTextView(R.id.tv_inspection_address).setText(itemsBean.getPosition());
                            //异常的时候normal为"NO"
                            holder.getTextView(R.id.tv_inspection_status).setText(TextUtils.equals("NO", itemsBean.getNormal()) ? "异常" : "正常");
                            holder.getTextView(R.id.tv_inspection_status).setTextColor(TextUtils.equals("NO", itemsBean.getNormal()) ? getResources().getColor(R.color.common_color_ED) : getResources().getColor(R.color.common_door_online_color));
                            // Glide fills both the placeholder and the error state with plain
                            // white.
                            Glide.with(InspectionDeviceListActivity.this).load(itemsBean.getTemplate_icon_url()).placeholder(R.color.common_color_white).error(R.color.common_color_white).into(holder.getImageView(R.id.iv_img_todo_list_detail));
                        }

                        @Override
                        public int getItemLayoutId(int position) {
                            return R.layout.inspection_item_device_list_right;
                        }
                    };
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position2) {
                            // Opening the detail screen needs the DEVICE/DETAIL permission for app
                            // key FMP; without it, only a toast is shown.
                            if(!SmartSdk.getInstance().getCommonService().checkPermission("FMP","DEVICE/DETAIL","")){
                                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                                return;
                            }
                            Intent intent = new Intent(InspectionDeviceListActivity.this, InspectionFacilityInfoActivity.class);
                            intent.putExtra("curAreaId", curAreaId);
                            intent.putExtra("curAreaName", curAreaName);
                            // listDataBean is the group bound to this row, so position2 indexes
                            // into that group's items.
                            intent.putExtra("serial_number", listDataBean.getItems().get(position2).getDevice_serial_number());
                            // The detail screen loads the device by this id.
                            intent.putExtra("device_id", listDataBean.getItems().get(position2).getDeviceId());
                            InvokeStartActivityUtils.startActivity(InspectionDeviceListActivity.this, intent, false);
                        }
                    });
                }

                @Override
                public int getItemLayoutId(int position) {
                    return R.layout.inspection_item_device_list_right_title;
                }
            };
            rightRecyclerView.setAdapter(searchAdapter);
        } else {
            // RecyclerView raises an exception if it is notified while computing layout, so the
            // update is dropped when the list is both scrolling and in a layout pass.
            if (rightRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && rightRecyclerView.isComputingLayout()) {
                return;
            }
            searchAdapter.notifyDataSetChanged();
        }
    }

    //加载设备类别数据
    private void populateCategoryList() {
        // Built once over categoryList; the highlight comes from selectedCategoryIndex at bind
        // time, so a notify is enough to move it.
        if (categoryAdapter == null) {
            categoryAdapter = new BaseRecyclerAdapter<DeviceCategoryListBean.ItemsBean>(InspectionDeviceListActivity.this, categoryList) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, DeviceCategoryListBean.ItemsBean itemsBean) {
                    RelativeLayout view = holder.getView(R.id.rl_inspection_item);
                    // The selected row gets a white background and darker text, and every other
                    // row a transparent background and lighter text.
                    if (selectedCategoryIndex == position) {
                        view.setBackgroundColor(Color.rgb(255, 255, 255));
                        holder.getTextView(R.id.tv_inspection_title).setTextColor(getResources().getColor(R.color.common_color_gray_33));
                    } else {
                        view.setBackgroundColor(Color.TRANSPARENT);
                        holder.getTextView(R.id.tv_inspection_title).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                    }
                    holder.getTextView(R.id.tv_inspection_title).setText(itemsBean.getName());
                }

                @Override
                public int getItemLayoutId(int position) {
                    return R.layout.inspection_item_device_list_left;
                }
            };

            leftRecyclerView.setAdapter(categoryAdapter);
            categoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Tapping the category that is already selected does nothing, so the loaded
                    // pages are kept.
                    if (position == selectedCategoryIndex) {
                        return;
                    }
                    pageIndex = 0;
                    selectedCategoryIndex = position;
                    // loadDeviceList calls populateCategoryList, which notifies the adapter and
                    // moves the highlight.
                    loadDeviceList();
                }
            });
        } else {
            // Same guard as in populateSearchList: notifying during a layout pass while scrolling
            // would raise an exception.
            if (leftRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && leftRecyclerView.isComputingLayout()) {
                return;
            }
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * popupWindow 小区选择
     */
    private void loadAreaList() {
        // Fetches the areas this user manages for app key FMP and role OPERATOR_MANAGER, fills
        // popupEntities, chooses the current area and then requests its categories.
        SmartSdk.getInstance().getCommonService().getManagerAreaBasicsByAppKey_RoleKey("FMP", "OPERATOR_MANAGER", new ServiceCallback() {
            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                // On error only a toast appears; no category or device request follows.
                ToastUtils.showCenterToast("error");
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.e(TextUtils.isEmpty(result) ? "无小区数据" : result);
                List<AreaBasicsBean.ManageAreaDetailsBean> areaList = JSON.parseArray(result, AreaBasicsBean.ManageAreaDetailsBean.class);
                // A null list skips everything below, and null entries are skipped inside the
                // loop.
                if (areaList != null) {
                    for (int i = 0; i < areaList.size(); i++) {
                        if (areaList.get(i) == null) {
                            continue;
                        }
                        AreaBasicsBean.ManageAreaDetailsBean manageAreaDetailsBean = areaList.get(i);
                        PopupWindowEntity entity = new PopupWindowEntity();
                        entity.setId(manageAreaDetailsBean.getId() + "");
                        entity.setName(manageAreaDetailsBean.getFullName());
                        entity.setBoolean(false);
                        // Each call appends to the list; loadAreaList is called only from
                        // initView.
                        popupEntities.add(entity);
                        // Fills in the name when curAreaId came from the intent.
                        if (TextUtils.equals(curAreaId, manageAreaDetailsBean.getId() + "")) {
                            curAreaName = manageAreaDetailsBean.getFullName();
                        }
                    }
                    // An empty area list leaves the title unset and sends no request.
                    if (areaList.size() > 0) {
                        // Without an intent area, the cached area wins if it is still in the list,
                        // otherwise the first area does; e.g. cache "7" with areas 3 and 7 picks
                        // 7, and cache "9" picks 3.
                        if (TextUtils.isEmpty(curAreaId)) {
                            String cache;
                            if ((cache = SharedPreferenceHelper.getCurAreaId("device_cur_areaId")) != null && !TextUtils.isEmpty(cache)) {
                                boolean isExist = false;
                                for (AreaBasicsBean.ManageAreaDetailsBean bean : areaList) {
                                    if (TextUtils.equals(String.valueOf(bean.getId()), cache)) {
                                        curAreaId = String.valueOf(bean.getId());
                                        curAreaName = bean.getFullName();
                                        isExist = true;
                                    }
                                }
                                if (!isExist) {
                                    curAreaId = String.valueOf(areaList.get(0).getId());
                                    curAreaName = areaList.get(0).getFullName();
                                }

                            } else {
                                curAreaId = String.valueOf(areaList.get(0).getId());
                                curAreaName = areaList.get(0).getFullName();
                            }
                        }
                        // If an intent curAreaId matches none of the areas, curAreaName is still
                        // null here.
                        toolBar.getTitleTextView().setText(curAreaName);
                        toolBar.getTitleImageView().setImageDrawable(getResources().getDrawable(R.drawable.maintenance_down_iv));
                        // This first category request passes null for the sub-category, while
                        // later reloads pass subCategoryId as a string.
                        mPresenter.getDeviceCategoryList("NO", curAreaId, null,
                                brandId == 0 ? "" : brandId + "", modelId == 0 ? "" : modelId + "", deviceName, deviceNum);

                    }
                }

            }

            @Override
            public void onInvalid() {

            }
        });

    }

    /**
     * 显示下拉框
     *
     * @param dropDownView
     */

    private void showPopup(View dropDownView) {
        // A new window is created each time it opens, wrapping the one shared popupRecyclerView;
        // passing true makes it focusable, so the back key dismisses it.
        popupWindow = new PopupWindow(popupRecyclerView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // A transparent background is set because older platform versions dismiss on outside touch
        // only when the window has a background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Turns the title arrow back down however the dropdown closes.
                toolBar.getTitleImageView().setImageDrawable(getResources().getDrawable(R.drawable.maintenance_down_iv));
            }
        });
        showAsDropDown(popupWindow, dropDownView, 0, 0);

    }

    /**
     * From API 24 the height is set to the space between the anchor's visible bottom and the
     * screen bottom, e.g. a 1920 px screen with the anchor's bottom at 200 gives 1720 px; earlier
     * versions keep the wrap-content height set in showPopup.
     */
    public static void showAsDropDown(PopupWindow window, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();

            anchor.getGlobalVisibleRect(visibleFrame);

            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            window.setHeight(height);
            window.showAsDropDown(anchor, xoff, yoff);
        } else {
            window.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
