/*
 * Lists the company's maintenance contracts, opens an existing one for editing and starts creation
 * of a new one. initView sets up the toolbar, the refresh layout and a BaseQuickAdapter, then
 * calls refreshData, which sends companyId and companyType from shared preferences to the
 * presenter. The presenter answers through showGetMaintenanceContractList, which fills the adapter
 * or swaps in the empty view. The create button shows only when the stored permission string
 * grants contract management, and that is checked at start and again on tap. A
 * PatrolTaskCommonAction of type type_close_and_refresh reloads the list.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.MaintenanceContractDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.MaintenanceContractRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectContractModelImpl;
import com.meltavel.sc.inspection.mvp.presenter.InspectContractPresenterImpl;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * The route path lets other modules open this screen through ARouter without referring to the
 * class.
 */
@Route(path = "/inspection/InspectionContractActivity")
@BindEventBus
public class InspectionContractActivity extends MvpBaseActivity<InspectContractPresenterImpl, InspectContractModelImpl> implements View.OnClickListener, InspectionContract.InspectContractView, SwipeRefreshLayout.OnRefreshListener {
    public FraToolBar toolbar;
    public RecyclerView contract_list;
    public LinearLayout ll_contract_no_data;
    public MyAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView tv_contract_area;
    public ImageView iv_contract_area;
    public RelativeLayout rl_contract_area;
    public FloatingActionButton fab_contract_create;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_contract;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        iconfont = Typeface.createFromAsset(getAssets(), "iconfont/iconfont.ttf");
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_white));
        toolbar.setTitle("维保合同管理");
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        swipeRefreshLayout.setOnRefreshListener(this);
        rl_contract_area = findViewById(R.id.rl_contract_area);
        tv_contract_area = findViewById(R.id.tv_contract_area);
        iv_contract_area = findViewById(R.id.iv_contract_area);
        fab_contract_create = findViewById(R.id.fab_contract_create);
        contract_list = findViewById(R.id.rv_contract_list);
        fab_contract_create.setOnClickListener(this);
        rl_contract_area.setOnClickListener(this);
        contract_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        adapter = new MyAdapter();
        contract_list.setAdapter(adapter);
        // Each tap opens the image screen in edit mode with the contract's id, name, status,
        // community name and community id, and ids are turned into strings first. The position
        // indexes adapter.getData(), so it matches only while that list is the one on screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(InspectionContractActivity.this, ContractImageActivity.class);
                intent.putExtra("maintenance_contract_id", String.valueOf(InspectionContractActivity.this.adapter.getData().get(position).getId()));
                intent.putExtra("maintenance_contract_name", InspectionContractActivity.this.adapter.getData().get(position).getName());
                intent.putExtra("maintenance_contract_status", InspectionContractActivity.this.adapter.getData().get(position).getStatus());
                intent.putExtra("maintenance_area_name", InspectionContractActivity.this.adapter.getData().get(position).getCommunityName());
                intent.putExtra("contract_area_id", String.valueOf(InspectionContractActivity.this.adapter.getData().get(position).getCommunityId()));
                intent.putExtra("contract_type", "edit");
                InspectionContractActivity.this.startActivity(intent);
            }
        });
        ll_contract_no_data = findViewById(R.id.ll_contract_no_data);
        // The list is requested before the permission check, so loading does not depend on it; the
        // check affects only the create button.
        refreshData();
        // The stored permission string is checked against the two contract management keys; a
        // false result hides the create button.
        boolean isContract = AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_CONTRACT_MANAGE, AppPermissionUtils.KEY_ROUTING_CONTRACT_MANAGE_EK1);
        if (!isContract){
            fab_contract_create.hide();
        }else {
            fab_contract_create.show();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_contract_area) {
            // Tapping the area row only switches the arrow to its up image; this method makes no
            // area selection.
            iv_contract_area.setImageResource(R.drawable.maintenance_up_iv);
        } else if (view.getId() == R.id.fab_contract_create) {
            // The check runs again on tap, so a user without the right gets a toast instead of
            // reaching the create screen.
            boolean isContract = AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_CONTRACT_MANAGE, AppPermissionUtils.KEY_ROUTING_CONTRACT_MANAGE_EK1);
            if (!isContract){
                ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                return;
            }
            Intent intent = new Intent(this, ContractCreateActivity.class);
            intent.putExtra("contract_type", "create");
            startActivity(intent);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(ApiException e) {

    }

    /**
     * Only the type_close_and_refresh type reloads the list and any other type is ignored;
     * TextUtils.equals treats a null type as no match.
     */
    @Subscribe
    public void onEvent(PatrolTaskCommonAction event) {
        if (TextUtils.equals(event.getType(), "type_close_and_refresh")) {
            refreshData();
        }
    }

    /**
     * Pulling down only stops the spinner right away; the list is reloaded by refreshData from
     * initView and from the close-and-refresh event.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Appending an empty string sends whatever getCompanyid returns in its string form.
     */
    public final void refreshData() {
        Map<String, String> param = new HashMap<>();
        param.put("companyId", SharedPreferenceHelper.getCompanyid() + "");
        param.put("companyType", SharedPreferenceHelper.getCompanyType());
        mPresenter.getMaintenanceContractList(param);
    }

    @Override
    public void showGetMaintenanceContractList(MaintenanceContractRsp bean) {

        // A failed response leaves the current rows and view visibility as they were and only
        // shows the server's error message.
        if (bean.isSuccess()) {
            // Null or empty list data counts as having no contracts, and setNewData replaces the
            // adapter's rows rather than adding to them.
            if (bean.getListData() != null && bean.getListData().size() > 0) {
                showList();
                adapter.setNewData(bean.getListData());
            } else {
                showEmptyView();
            }
        } else {
            ToastUtils.showNormalShortToast(bean.getErrorMsg());
        }
    }

    @Override
    public void showGetIsHaveContract(BaseCommonBooleanBean bean) {

    }

    @Override
    public void showGetMaintenanceContract(MaintenanceContractDetailRsp bean) {

    }

    @Override
    public void showGetVillageData(GroupTenantListRsp bean) {

    }

    /**
     * showList and showEmptyView set the same two views to opposite states, so only one of them is
     * visible at a time.
     */
    public final void showList() {
        contract_list.setVisibility(View.VISIBLE);
        ll_contract_no_data.setVisibility(View.GONE);
    }

    public final void showEmptyView() {
        contract_list.setVisibility(View.GONE);
        ll_contract_no_data.setVisibility(View.VISIBLE);
    }

    /**
     * Binds one contract row, which has a name, a date range, a community and a status badge.
     */
    public class MyAdapter extends BaseQuickAdapter<MaintenanceContractRsp.ListDataBean, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.inspection_item_contract);
        }

        @Override
        public void convert(BaseViewHolder helper, MaintenanceContractRsp.ListDataBean item) {
            TextView tv_inspection_contract_name = helper.getView(R.id.tv_inspection_contract_name);
            TextView tv_contract_date = helper.getView(R.id.tv_contract_date);
            TextView tv_contract_area = helper.getView(R.id.tv_contract_area);
            TextView tv_contract_state = helper.getView(R.id.tv_contract_state);
            tv_inspection_contract_name.setText(item.getName());
            // Start and end dates must be strings of epoch milliseconds, since Long.parseLong
            // reads them. They are shown in the yyyy/MM/dd pattern and joined by a tilde.
            tv_contract_date.setText("合同日期：" + MyDateUtils.formatDateLongToString(Long.parseLong(item.getStartDate()), "yyyy/MM/dd") + "~" + MyDateUtils.formatDateLongToString(Long.parseLong(item.getEndDate()), "yyyy/MM/dd"));
            tv_contract_area.setText("所属小区：" + item.getCommunityName());
            // NOT_START gets gray text on a gray badge, EXECUTING gets white on blue and COMPLETED
            // gets white on red. For any other status this method sets no text or color on the
            // badge.
            if (item.getStatus().equals("NOT_START")) {
                tv_contract_state.setText("未开始");
                tv_contract_state.setTextColor(getResources().getColor(R.color.common_color_gray_99));
                tv_contract_state.setBackground(getResources().getDrawable(R.drawable.common_fillet_gray_r15_bg1));
                tv_contract_state.setBackground(getResources().getDrawable(R.drawable.common_fillet_gray_r15_bg));
            } else if (item.getStatus().equals("EXECUTING")) {
                tv_contract_state.setText("已生效");
                tv_contract_state.setTextColor(getResources().getColor(R.color.common_color_white));
                tv_contract_state.setBackground(getResources().getDrawable(R.drawable.common_fillet_blue_r15_bg));
            } else if (item.getStatus().equals("COMPLETED")) {
                tv_contract_state.setText("已过期");
                tv_contract_state.setTextColor(getResources().getColor(R.color.common_color_white));
                tv_contract_state.setBackground(getResources().getDrawable(R.drawable.common_fillet_red_r15_bg));
            }

        }
    }
}
