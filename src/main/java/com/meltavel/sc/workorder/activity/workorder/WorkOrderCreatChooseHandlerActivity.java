/*
 * Lists the project managers handed over by the caller and returns the chosen one through the
 * event bus. The caller passes a serializable List of WorkOrderProjectManagerRsp.DataBean under
 * "handlerList". initView(Bundle) runs init() before getIntentParms(), so the adapter exists when
 * that list is given to it. Tapping a row looks the item up by position in the adapter's own data,
 * sends it in a CommonAction tagged "workorder_creat_choosehandler" via sendDelayMessage, and
 * finishes the activity. Each row shows only the user name.
 */
package com.meltavel.sc.workorder.activity.workorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderProjectManagerRsp;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.ConfirmDialog;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.workorder.R;

import java.util.List;

public class WorkOrderCreatChooseHandlerActivity extends MvpBaseActivity implements  View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView mRecycleView;
    public MyAdapter mAdapter;
    public FraToolBar mToolBar;

    public void getIntentParms() {
        Intent intent = getIntent();
        if (intent != null) {
            // The cast is unchecked, so element types are not verified here. A list holding other
            // element types would only fail later, in convert, when a row is bound.
            List<WorkOrderProjectManagerRsp.DataBean> data = (List<WorkOrderProjectManagerRsp.DataBean>) intent.getSerializableExtra("handlerList");
            mAdapter.setNewData(data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_creat_order_choose;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        getIntentParms();
    }

    public void init() {

        mToolBar = (FraToolBar) findViewById(R.id.toolbar);
        mToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolBar = (FraToolBar) findViewById(R.id.toolbar);
        mRecycleView = (RecyclerView) findViewById(R.id.recycleView);
        ConfirmDialog mConfirmDialog = new ConfirmDialog(this); // 弹窗
        mAdapter = new MyAdapter();
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter handed to the callback, so position indexes
                // the same data the rows were bound from.
                List<WorkOrderProjectManagerRsp.DataBean> projectManagers =adapter.getData();
                WorkOrderProjectManagerRsp.DataBean projectManager = projectManagers.get(position);
                // The selected manager object travels as the payload, and the tag string names the
                // handler-selection event.
                DataTransmissionProvider.getInstance().sendDelayMessage(
                        new CommonAction("workorder_creat_choosehandler",
                        projectManager));
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onClick(View v) {
    }
    public class MyAdapter extends BaseQuickAdapter<WorkOrderProjectManagerRsp.DataBean,BaseViewHolder>{

        public MyAdapter() {
            super(R.layout.workorder_item_activity_creat_order_choose
            );
        }
        @Override
        public void convert(BaseViewHolder helper, final WorkOrderProjectManagerRsp.DataBean item) {
            TextView tvName=helper.getView(R.id.tvName);
            TextView tvPhone=helper.getView(R.id.tvPhone);
            tvName.setText(item.getUserName());
            // The phone view is reset on every bind, so a recycled row never keeps an old value
            // and the phone text stays blank.
            tvPhone.setText("");
        }
    }
}
