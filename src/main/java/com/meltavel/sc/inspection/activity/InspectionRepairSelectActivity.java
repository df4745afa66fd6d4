/*
 * Lets the user pick one device for a repair from a two-pane screen, with categories on the left
 * and the selected category's devices on the right. On start it asks the presenter for the area's
 * categories. When they arrive it fills the left list and at once requests devices for the first
 * category, and each later category tap repeats that request for the tapped one. Devices come back
 * as headed groups, each shown with its own nested list. Tapping a device writes its details into
 * the launching intent, returns it with RESULT_OK and closes the screen.
 */
package com.meltavel.sc.inspection.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionSearchBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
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

import java.util.ArrayList;
import java.util.List;

/** * 选择维修设备：左侧设备分类，右侧分类下的设备 */
public class InspectionRepairSelectActivity extends MvpBaseActivity<InspectionDevicePresenterIml, InspectionDeviceModelIml> implements InspectionContract.InspectionDeviceView {
    public FraToolBar toolBar;
    public SmartRefreshLayout leftRefreshLayout, rightRefreshLayout;
    public RecyclerView leftRecyclerView, rightRecyclerView;
    public BaseRecyclerAdapter<DeviceCategoryListBean.ItemsBean> categoryAdapter;
    public BaseRecyclerAdapter<DeviceListBean.DataBean> deviceAdapter;
    /**
     * Backing list handed to the category adapter. It is cleared and refilled in place, never
     * replaced, so the adapter always sees the current data.
     */
    public List<DeviceCategoryListBean.ItemsBean> categoryList = new ArrayList<>();
    /**
     * Backing list of device groups handed to the device adapter; like categoryList, it is only
     * ever cleared and refilled in place.
     */
    public List<DeviceListBean.DataBean> deviceList = new ArrayList<>();
    /**
     * Position in categoryList whose devices are shown and whose row is highlighted. It starts at
     * 0 to match the first category requested after the categories load.
     */
    public int selectedCategoryIndex = 0;
    /**
     * Area taken from the "curAreaId" extra and passed into both the category request and every
     * device request.
     */
    public String areaId;
    /**
     * After a category response or an error, either noDataLayout or dataContainer is made visible
     * and the other is hidden.
     */
    public LinearLayout leftListLayout,noDataLayout,dataContainer;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_repair_select;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        areaId = getIntent().getStringExtra("curAreaId");
        toolBar = findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolBar.setBackTextViewVisable(true);
        toolBar.getBackTextView().setText("取消");
        toolBar.getBackTextView().setTextColor(getResources().getColor(R.color.common_color_34));
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no
                // device.
                finish();
            }
        });
        toolBar.setTitle("选择设备");
        leftRefreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout_left);
        leftRefreshLayout.setEnablePureScrollMode(true); //开启纯滚动模式
        rightRefreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout_right);
        rightRefreshLayout.setEnablePureScrollMode(true); //开启纯滚动模式
        leftRecyclerView = (RecyclerView)findViewById(R.id.rv_inspection_left);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        leftRecyclerView.setHasFixedSize(true);
        rightRecyclerView = (RecyclerView)findViewById(R.id.rv_inspection_right);
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rightRecyclerView.setHasFixedSize(true);
        leftListLayout = findViewById(R.id.ll_left_list_manager);
        noDataLayout = findViewById(R.id.ll_inspection_step2_no_data);
        dataContainer = findViewById(R.id.ll_data_container);
        String key= areaId+",NO,";

        // The progress dialog is closed by whichever callback arrives next:
        // showGetDeviceCategoryList or showError.
        DialogHelper.showProgressPayDil(InspectionRepairSelectActivity.this,"请稍等...");
        // The reply comes back in showGetDeviceCategoryList on success or in showError on failure.
        mPresenter.getDeviceCategoryList("NO",areaId);
    }

    @Override
    public void showGetDeviceCategoryList(DeviceCategoryListBean deviceCategoryListBean) {
        DialogHelper.stopProgressMD();
        // A null bean and an empty item list both fall to the no-data branch.
        if(deviceCategoryListBean!=null&&deviceCategoryListBean.getItems().size()>0){
            noDataLayout.setVisibility(View.GONE);
            dataContainer.setVisibility(View.VISIBLE);
            // The list is refilled rather than reassigned, because the adapter keeps a reference
            // to categoryList.
            categoryList.clear();
            categoryList.addAll(deviceCategoryListBean.getItems());
            refreshCategoryAdapter();
            // The state view is injected over the left list layout and stays in loading until
            // showGetDeviceListByCategoryId calls showContent. That method relies on mStateView
            // having been set here or in reloadDevices.
            mStateView = StateView.inject(leftListLayout);
            mStateView.showLoading();
            // Index 0 is requested here to match the initial selectedCategoryIndex, so the
            // highlighted row and the shown devices agree. The user token is read from the SDK's
            // common bean at call time.
            mPresenter.getDeviceListByCategoryId(areaId, String.valueOf(deviceCategoryListBean.getItems().get(0).getCategory_id()), SmartSdk.getInstance().getCommonBean().getxUserToken());
        }else{
            noDataLayout.setVisibility(View.VISIBLE);
            dataContainer.setVisibility(View.GONE);
        }


    }

    @Override
    public void showGetDeviceListByCategoryId(DeviceListBean deviceListBean) {
        DialogHelper.stopProgressMD();
        // Ends the loading state started before the request, even when the bean is null.
        mStateView.showContent();
        // On a null bean the previous device list stays as it is. After a category switch, that is
        // the list reloadDevices has already emptied.
        if (deviceListBean != null) {
            deviceList.clear();
            deviceList.addAll(deviceListBean.getData());
            refreshDeviceAdapter();
        }
    }
    @Override
    public void showGetDeviceListSearch(InspectionSearchBean inspectionSearchBean) {
        // 不需要实现 不处理
    }

    @Override
    public void showAreaListContent(TollCollectorsBean tollCollectorsBean) {
// 不需要实现 不处理
    }


    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        dataContainer.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    /**********************************分类列表部分****************************************/
    //刷新分类列表
    public final void refreshCategoryAdapter() {
        // The adapter is created and bound to categoryList on the first call only; later calls
        // just notify it.
        if (categoryAdapter == null) {
            categoryAdapter = new BaseRecyclerAdapter<DeviceCategoryListBean.ItemsBean>(InspectionRepairSelectActivity.this, categoryList) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, DeviceCategoryListBean.ItemsBean item) {
                    RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.rl_inspection_item);
                    // Only the selected row gets a white background and the darker title colour.
                    // Every other row is transparent with the lighter gray, so rebinding after the
                    // index changes moves the highlight.
                    if (selectedCategoryIndex == position) {
                        relativeLayout.setBackgroundColor(Color.rgb(255, 255, 255));
                        holder.getTextView(R.id.tv_inspection_title).setTextColor(getResources().getColor(R.color.common_color_gray_33));
                    } else {
                        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
                        holder.getTextView(R.id.tv_inspection_title).setTextColor(getResources().getColor(R.color.common_color_gray_66));
                    }
                    holder.getTextView(R.id.tv_inspection_title).setText(item.getName());

                }
                @Override
                public int getItemLayoutId(int position) {
                    return R.layout.inspection_item_repair_select_left;
                }
            };
            leftRecyclerView.setAdapter(categoryAdapter);
            categoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // Tapping the category that is already selected does nothing, so no duplicate
                    // request is sent.
                    if (position == selectedCategoryIndex) {
                        return;
                    }
                    selectedCategoryIndex = position;
                    reloadDevices();
                }
            });
        } else {
            // The adapter is notified unless the list is both scrolling and in a layout pass;
            // either an idle scroll state or no layout in progress is enough.
            if (leftRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    || !leftRecyclerView.isComputingLayout()) {
                categoryAdapter.notifyDataSetChanged();
            }
        }
    }

    //切换分类刷新设备列表
    public final void reloadDevices() {
        // The old devices are dropped right away and the right list is emptied at once. The new
        // devices are shown when the response arrives.
        deviceList.clear();
        refreshDeviceAdapter();
        // Loading is shown over the left list layout while the new category's devices are fetched.
        mStateView = StateView.inject(leftListLayout);
        mStateView.showLoading();

        // Requests the devices of the newly selected category. For example, tapping row 2 sends
        // the category_id of categoryList.get(2).
        mPresenter.getDeviceListByCategoryId(areaId, String.valueOf(categoryList.get(selectedCategoryIndex).getCategory_id()), SmartSdk.getInstance().getCommonBean().getxUserToken());
        // Rebinding the categories moves the highlight to the new selectedCategoryIndex.
        refreshCategoryAdapter();
    }


    /**********************************设备列表部分****************************************/
    //刷新设备列表
    public final void refreshDeviceAdapter() {
        // Created once and bound to deviceList. Each outer row is one group, with a title and a
        // nested RecyclerView of that group's devices.
        if (deviceAdapter == null) {
            deviceAdapter = new BaseRecyclerAdapter<DeviceListBean.DataBean>(InspectionRepairSelectActivity.this, deviceList) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, @NonNull final DeviceListBean.DataBean category) {
                    holder.getTextView(R.id.tv_right_title_name).setText(category.getCategoryName());

                    RecyclerView childRoomList = (RecyclerView) holder.getView(R.id.rv_inspection_list);
                    // A new layout manager and adapter are built for the nested list on every
                    // bind, so a recycled row shows only the current group's items.
                    childRoomList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                    BaseRecyclerAdapter<DeviceListBean.DataBean.ItemsBean> recycleyViewAdapter = new BaseRecyclerAdapter<DeviceListBean.DataBean.ItemsBean>(InspectionRepairSelectActivity.this, category.getItems()) {
                        @Override
                        public void bindData(RecyclerViewHolder holder, int position, DeviceListBean.DataBean.ItemsBean category_dataBean) {
                            holder.getTextView(R.id.tv_inspection_title).setText(category_dataBean.getDevice_name());
                            holder.getTextView(R.id.tv_inspection_content_mid).setText(category_dataBean.getDevice_serial_number());
                            holder.getTextView(R.id.tv_inspection_address).setText(category_dataBean.getPosition());


                            // Loads the device's template icon, showing white while it loads and
                            // if loading fails.
                            Glide
                                    .with(InspectionRepairSelectActivity.this)
                                    .load(category_dataBean.getTemplate_icon_url())
                                    .placeholder(R.color.common_color_white)
                                    .error(R.color.common_color_white)
                                    .into(holder.getImageView(R.id.iv_img_todo_list_detail));
                        }
                        @Override
                        public int getItemLayoutId(int position) {
                            return R.layout.inspection_item_repair_select_right;
                        }
                    };
                    childRoomList.setAdapter(recycleyViewAdapter);
                    recycleyViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            // The result is written into the intent that started this screen, so
                            // its original extras, such as "curAreaId", go back alongside the
                            // device fields.
                            Intent todoListIntent = getIntent();
                            // The position is the index within this group's items, so
                            // category.getItems().get(position) is the tapped device.
                            todoListIntent.putExtra("repair_name",category.getItems().get(position).getDevice_name());
                            todoListIntent.putExtra("repair_num",category.getItems().get(position).getDevice_serial_number());
                            todoListIntent.putExtra("repair_address",category.getItems().get(position).getPosition());
                            todoListIntent.putExtra("repair_template_id",category.getItems().get(position).getDevice_template_id());
                            todoListIntent.putExtra("repair_category_type",category.getItems().get(position).getDevice_category_name());
                            todoListIntent.putExtra("repair_category_icon_url",category.getItems().get(position).getTemplate_icon_url());
                            // This is the only place a selection is reported back to the caller.
                            setResult(Activity.RESULT_OK, todoListIntent);
                            finish();
                        }
                    });
                }
                @Override
                public int getItemLayoutId(int position) {
                    return R.layout.inspection_item_repair_select_right_title;
                }
            };
            rightRecyclerView.setAdapter(deviceAdapter);

        } else {
            if (rightRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    || !rightRecyclerView.isComputingLayout()) {
                deviceAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public Context getContext() {
        return this;
    }
}
