/*
 * Binds the top level of an expandable address book: each row is a department with a "+" or "-"
 * marker and, when open, a nested list of its people and sub-departments. Taps on people at the
 * second level, and at the third level through AddressBookSecondListAdapter, are packed into a
 * TestBean and passed up through a single ItemCallBack.
 */
package com.meltavel.sc.oacomponent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AddressBookListRsp;
import com.meltavel.sc.oacomponent.R;

public class AddressBookListAdapter extends BaseQuickAdapter<AddressBookListRsp.DataBean, BaseViewHolder> {

    /**
     * Receiver for tapped people; while it is null, those taps are dropped.
     */
    public ItemCallBack callBack;

    public AddressBookListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setOnItemClickCallBack(ItemCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void convert(BaseViewHolder helper, AddressBookListRsp.DataBean item) {
        View cl_titl = helper.getView(R.id.cl_title);
        TextView tv_title_icon = helper.getView(R.id.tv_title_icon);
        TextView tv_title = helper.getView(R.id.tv_title);
        RecyclerView recyclerview = helper.getView(R.id.recyclerview);

        if (item.isOpen()) {
            tv_title_icon.setText("-");
            recyclerview.setVisibility(View.VISIBLE);
            // A new layout manager and nested adapter are made on every bind, so the nested list
            // always reflects the item's current data and open flags.
            recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            AddressBookSecondListAdapter mAdapter = new AddressBookSecondListAdapter(R.layout.oa_item_activity_address_book_second, item.getList());
            recyclerview.setAdapter(mAdapter);
            recyclerview.setVisibility(View.VISIBLE);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AddressBookListRsp.DataBean.SecondItemsBean secondItemsBean = (AddressBookListRsp.DataBean.SecondItemsBean) adapter.getData().get(position);
                    if (secondItemsBean.isPeople()) {
                        // Maps the person into TestBean: id from the account id, content from the
                        // real name and date from the phone number.
                        TestBean testBean = new TestBean();
                        testBean.setId(secondItemsBean.getAccountId());
                        testBean.setContent(secondItemsBean.getRealName());
                        testBean.setDate(secondItemsBean.getPhone());
                        if (callBack != null) {
                            callBack.itemCallBack(testBean);
                        }
                    } else {
                        // A sub-department tap flips its open flag and rebinds this whole outer
                        // list, which rebuilds the nested adapter so that sub-department expands
                        // or collapses.
                        secondItemsBean.setOpen(!secondItemsBean.isOpen());
                        notifyDataSetChanged();
                    }
                }
            });
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });


            // Passes on people tapped at the third level, which the second-level adapter reports
            // through its own callback.
            mAdapter.setOnItemClickCallBack(new AddressBookSecondListAdapter.ItemCallBack() {
                @Override
                public void itemCallBack(TestBean testBean) {
                    if (callBack != null) {
                        callBack.itemCallBack(testBean);
                    }

                }
            });

        } else {
            // The nested list is only hidden, so any adapter set earlier stays attached until the
            // next open bind replaces it.
            tv_title_icon.setText("+");
            recyclerview.setVisibility(View.GONE);
        }
        tv_title.setText(item.getDepartmentName());
    }

    public interface ItemCallBack {
        void itemCallBack(TestBean testBean);
    }
}
