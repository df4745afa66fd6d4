/*
 * Shows top-level departments as collapsible rows, each hosting a nested list of its second-level
 * items when the department's open flag is set. Tapping a person there turns the person into a
 * TestBean passed to this adapter's callback. Tapping a sub-department flips its open flag and
 * rebinds everything. Selections from the third level reach the same callback through the
 * second-level adapter's own callback.
 */
package com.meltavel.sc.workorder.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.ProjectDepartmentListRsp;
import com.meltavel.sc.workorder.R;

public class WorkOrderChooseWorkerListAdapter extends BaseQuickAdapter<ProjectDepartmentListRsp.DataBean, BaseViewHolder> {

    /**
     * Read at click time rather than when rows are bound, so it may be set before or after the
     * data arrives. While it is null, chosen people are dropped.
     */
    public ItemCallBack itemClickCallBack;

    public WorkOrderChooseWorkerListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, ProjectDepartmentListRsp.DataBean item) {

        helper.getView(R.id.cl_title);

        TextView tv_title_icon = helper.getView(R.id.tv_title_icon);

        TextView tv_title = helper.getView(R.id.tv_title);
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        if (item.isOpen()) {

            tv_title_icon.setText("-");

            recyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and second-level adapter are attached on every bind of an open
            // department, so the nested views are rebuilt from item.getList() each time the outer
            // list refreshes.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            WorkOrderChooseWorkerSecondListAdapter adapter = new WorkOrderChooseWorkerSecondListAdapter(R.layout.workorder_item_activity_choose_worker_second, item.getList());
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ProjectDepartmentListRsp.DataBean.SecondItemsBean itemsBean = (ProjectDepartmentListRsp.DataBean.SecondItemsBean) adapter.getData().get(position);
                    if (itemsBean.isPeople()) {
                        // The person is packed as open id in id, name in content, phone in date,
                        // record id in name2 and the post list in object. The second-level adapter
                        // packs third-level people the same way.
                        TestBean testBean = new TestBean();
                        testBean.setId(itemsBean.getUserOpenId());
                        testBean.setContent(itemsBean.getName());
                        testBean.setDate(itemsBean.getPhone());
                        testBean.setName2(itemsBean.getId());
                        testBean.setObject(itemsBean.getPostPosition());

                        if (itemClickCallBack != null) {
                            itemClickCallBack.itemCallBack(testBean);
                        }
                    } else {
                        itemsBean.setOpen(!itemsBean.isOpen());
                        // The whole outer adapter is refreshed because the sub-department's
                        // expanded view is drawn by the second-level adapter, which this rebind
                        // recreates with the new open flag.
                        WorkOrderChooseWorkerListAdapter.this.notifyDataSetChanged();
                    }
                }
            });
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            adapter.setOnItemClickCallBack(new WorkOrderChooseWorkerSecondListAdapter.ItemCallBack() {
                @Override
                public void itemCallBack(TestBean testBean) {
                    if (itemClickCallBack != null) {
                        itemClickCallBack.itemCallBack(testBean);
                    }
                }
            });
        } else {
            tv_title_icon.setText("+");
            recyclerView.setVisibility(View.GONE);
        }

        tv_title.setText(item.getDepartmentName());
    }


    public interface ItemCallBack {
        void itemCallBack(TestBean testBean);
    }

    /***
     * 回调
     * @param itemClickCallBack
     */
    public void setOnItemClickCallBack(ItemCallBack itemClickCallBack) {
        this.itemClickCallBack = itemClickCallBack;
    }

}
