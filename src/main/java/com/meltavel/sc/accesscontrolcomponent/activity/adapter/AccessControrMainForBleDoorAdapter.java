/*
 * Shows each entrance access group as a row with the group's name above a nested vertical list of
 * its doors, drawn by AccessControrItemForBleDoorAdapter. On every bind the row hides its check
 * icon and resets the checked and checked-icon flags on each door bean before passing the list to
 * the inner adapter. Every time a row is bound, its doors therefore appear unchecked.
 */
package com.meltavel.sc.accesscontrolcomponent.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.accesscontrolcomponent.R;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessListRsp;

public class AccessControrMainForBleDoorAdapter extends BaseQuickAdapter<AccessListRsp.DataBean.EntranceAccessGroupsBean,BaseViewHolder> {
    /**
     * Context handed to each nested door adapter created in convert.
     */
    public Context context;
    public AccessControrMainForBleDoorAdapter(Context context) {
        super(R.layout.accesscontrol_item_main_adapter);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder helper, AccessListRsp.DataBean.EntranceAccessGroupsBean entranceAccessGroupsBean) {
        ImageView iv_checked = helper.getView(R.id.iv_checked);
        TextView tv_areaName = helper.getView(R.id.tv_areaName);
        RelativeLayout rl_title = helper.getView(R.id.rl_title);
        RecyclerView recyclerView=helper.getView(R.id.door_recyclerView);
        // A new layout manager and inner adapter are built on every bind, so a recycled row never
        // keeps the previous group's door list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        BaseQuickAdapter baseQuickAdapter=new AccessControrItemForBleDoorAdapter(context);
        iv_checked.setVisibility(View.GONE);
        // Both flags are cleared on the beans themselves before the inner adapter gets the list,
        // so any selection saved in the data is dropped whenever this row is bound again, for
        // example after scrolling away and back.
        for (AccessListRsp.DataBean.EntranceAccessGroupsBean.EntranceAccessListBean accessBean : entranceAccessGroupsBean.getEntranceAccessList()) {
            accessBean.setCheckedIconShow(false);
            accessBean.setCheked(false);
        }
        tv_areaName.setText(entranceAccessGroupsBean.getName());
        baseQuickAdapter.setNewData(entranceAccessGroupsBean.getEntranceAccessList());
        recyclerView.setAdapter(baseQuickAdapter);
    }
}
