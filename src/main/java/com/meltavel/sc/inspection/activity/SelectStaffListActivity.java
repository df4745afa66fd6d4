/*
 * Lists inspection staff and reports the tapped person through an event bus. On start it asks the
 * SDK common service for users with role key "INSPECTION_OPERATOR" under app key "FMP" in
 * InspectionTodoListActivity.curAreaId. It turns each returned user detail into a
 * StaffListBean.ItemsBean and then builds or refreshes the adapter. The presenter path,
 * showGetStaffListContent, replaces the whole list instead of appending. Tapping a row fetches
 * that person's account info by unique id, sends a PatrolTaskUserAction and closes the screen.
 * staffItems is the single list shared by the adapter, both loading paths and the click handler.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.StaffListBean;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskUserAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionStaffModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionStaffPresenterIml;
import com.meltavel.sc.componentservice.utils.glide.GlideCircleTransform;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.AreaBasicsBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检人员选择
 */
@Route(path = "/inspection/SelectStaffListActivity")
public class SelectStaffListActivity extends MvpBaseActivity<InspectionStaffPresenterIml, InspectionStaffModelIml> implements InspectionContract.InspectionStaffView, BaseRecyclerAdapter.OnItemClickListener {
    public String netTag;
    public FraToolBar toolBar;
    public RecyclerView staffRecyclerView;
    public BaseRecyclerAdapter adapter;
    public List<StaffListBean.ItemsBean> staffItems;

    /**
     * Static wrappers let the anonymous service callback reach instance methods. The raw List must
     * hold AreaBasicsBean.UserDetailsBean elements, or the loop in addStaffItems fails with a cast
     * error.
     */
    public static void forwardStaffs(SelectStaffListActivity activity, List list) {
        activity.addStaffItems(list);
    }

    public static void refreshAdapter(SelectStaffListActivity activity) {
        activity.updateAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_select_staff_list;
    }

    /**
     * Must run before updateAdapter, because the adapter wraps this very list instance and later
     * in-place changes rely on that shared reference.
     */
    public final void initData() {
        staffItems = new ArrayList<>();
        netTag = getIntent().getStringExtra("netTag");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initData();
        toolBar = findViewById(R.id.toolbar);
        staffRecyclerView = findViewById(R.id.rv_staff_list);
        staffRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        staffRecyclerView.setHasFixedSize(true);
        initViewData();
        setBackListener();
        String manageId = InspectionTodoListActivity.curAreaId + ",[\"2140\"]";
        // onError and onInvalid do nothing, so a failed or empty response simply leaves the list
        // empty.
        SmartSdk.getInstance().getCommonService().getUserDetailsByAppKey_RoleKey_ManageAreaId("FMP", "INSPECTION_OPERATOR", InspectionTodoListActivity.curAreaId, new ServiceCallback() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    List<AreaBasicsBean.UserDetailsBean> userDetailsBeans = JSON.parseArray(result, AreaBasicsBean.UserDetailsBean.class);
                    // Users are appended to staffItems, not swapped in, and then the adapter is
                    // created or notified.
                    forwardStaffs(SelectStaffListActivity.this, userDetailsBeans);
                    refreshAdapter(SelectStaffListActivity.this);
                }
            }
            @Override
            public void onError(ApiException apiException) {

            }

            @Override
            public void onInvalid() {

            }
        });
    }

    public final void initViewData() {
        toolBar.setTitle("人员选择");
    }

    public final void updateAdapter() {
        // The adapter is created lazily on the first data and the item click listener is
        // registered only once, here. Later calls just notify.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<StaffListBean.ItemsBean>(this, staffItems) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, StaffListBean.ItemsBean item) {
                    // Avatars are centre-cropped and drawn as circles, with the default user photo
                    // shown while loading and on error. Items built by addStaffItems set no
                    // avatar.
                    Glide.with(SelectStaffListActivity.this).load(item.getAvatar()).centerCrop()
                            .placeholder(R.drawable.login_photo_user).error(R.drawable.login_photo_user)
                            .transform(new GlideCircleTransform(SelectStaffListActivity.this)).into(holder.getImageView(R.id.iv_head_img));
                    holder.getTextView(R.id.tv_name).setText(item.getUser_name());
                    holder.getTextView(R.id.tv_phone).setText(item.getPhone_number());
                }
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_staff;
                }
            };
            staffRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        } else {
            // The refresh is skipped only when the list is both not idle and computing layout at
            // the same moment.
            if (staffRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !staffRecyclerView.isComputingLayout()) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes staffItems directly, which matches the rows because the adapter
        // holds the same list.
        SmartSdk.getInstance().getCommonService().getAccountInfo("FMP", staffItems.get(position).getUnique_id(), new ServiceCallback() {
            @Override
            public void onSuccess(String result) {
                AreaBasicsBean.AccountInfoBean accountInfoBean = JSON.parseObject(result, AreaBasicsBean.AccountInfoBean.class);
                // Receivers on the bus pick this up by the type string
                // "type_get_patrol_task_user". The staff fields are filled from the fetched
                // account info, not from the list row.
                PatrolTaskUserAction staffAction = new PatrolTaskUserAction("type_get_patrol_task_user", null);
                staffAction.staffId = accountInfoBean.getOpen_id();
                staffAction.staffName = accountInfoBean.getName();
                staffAction.staffPhone = accountInfoBean.getPhone_number();
                staffAction.staffAvatar = accountInfoBean.getAvatar();
                DataTransmissionProvider.getInstance().sendMessage(staffAction);
                // The screen closes only after the account lookup succeeds. On error the user
                // stays on the list.
                SelectStaffListActivity.this.finish();
            }
            @Override
            public void onError(ApiException apiException) {

            }
            @Override
            public void onInvalid() {

            }
        });
    }

    @Override
    public void showError(com.meltavel.sc.basenetworkframe.net.exception.ApiException e) {

    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the context for the presenter's view contract.
        return this;
    }

    @Override
    public void showGetStaffListContent(StaffListBean staffListBean) {
        // A null bean leaves the current list as it is. Otherwise the list is cleared and refilled
        // before the refresh.
        if (staffListBean != null) {
            staffItems.clear();
            staffItems.addAll(staffListBean.getItems());
            updateAdapter();
        }
    }

    /**
     * Copies only the name, phone and unique id. The unique id is what onItemClick later uses to
     * look up the account.
     */
    public final void addStaffItems(List<AreaBasicsBean.UserDetailsBean> items) {
        for (AreaBasicsBean.UserDetailsBean item : items) {
            StaffListBean.ItemsBean staffItem = new StaffListBean.ItemsBean();
            staffItem.setUser_name(item.getName());
            staffItem.setPhone_number(item.getPhone_number());
            staffItem.setUnique_id(item.getUnique_id());
            staffItems.add(staffItem);
        }
    }

    /**
     * 设置返回监听
     */
    public final void setBackListener() {
        // The toolbar back button closes the screen without sending any staff action.
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectStaffListActivity.this.finish();
            }
        });
    }
}
