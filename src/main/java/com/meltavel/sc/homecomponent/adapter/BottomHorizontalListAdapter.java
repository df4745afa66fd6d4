/*
 * Binds TestBean entries into a horizontal strip in which each item holds a vertical table drawn
 * by BottomVerticalListAdapter and filled from the item's customData. The order of steps matters:
 * onBindViewHolder creates a fresh nested adapter, stores it in mListAdapter and attaches it to
 * the row's RecyclerView, and only then does the super call reach convert, which fills that
 * adapter.
 */
package com.meltavel.sc.homecomponent.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.homecomponent.R;

import java.util.ArrayList;

/**
 * 描述:    底部横向列表，每个item放标题和表格
 * <p>
 */
public class BottomHorizontalListAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {
    /**
     * Holds the nested adapter of the row bound most recently, and every bind replaces it.
     */
    public BottomVerticalListAdapter mListAdapter;

    public BottomHorizontalListAdapter() {
        super(R.layout.home_item_bottom_horizontal_list);

    }

    @Override
    public void convert(BaseViewHolder helper, TestBean item) {
        // customData is cast to ArrayList, so a non-null value of any other type throws
        // ClassCastException.
        ArrayList<TestBean> customData = (ArrayList<TestBean>) item.getCustomData();
        mListAdapter.setNewData(customData);

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {

        RecyclerView rv_list = helper.getView(R.id.rv_list);

        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        mListAdapter = new BottomVerticalListAdapter();
        rv_list.setAdapter(mListAdapter);
        mListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (getOnItemChildClickListener() != null) {
                    // This forwards the nested table adapter and the cell's index inside it, so
                    // the outer row's position is not passed on.
                    getOnItemChildClickListener().onItemChildClick(adapter, view, position);
                }
            }
        });

        super.onBindViewHolder(helper, position);

    }
}
