/*
 * Base for looping banner adapters that hold a typed data list and an inflater. Subclasses build
 * each page's view from mDatas, and updata swaps in a new list and asks the pager to refresh.
 */
package com.meltavel.sc.ui.ticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralavel.library.banner.BannerPagerView;
import com.dralavel.library.banner.adpater.LoopPagerAdapter;

import java.util.List;

public abstract class AdBasePagerAdapter<T> extends LoopPagerAdapter {

    public LayoutInflater inflater;

    public Context mContext;

    public List<T> mDatas;

    public AdBasePagerAdapter(BannerPagerView viewPager, Context mContext, List<T> mDatas) {
        super(viewPager);
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
    }

    public View getLayoutView(ViewGroup container, int layoutResId) {
        return inflater.inflate(layoutResId, container, false);
    }

    /**
     * A null list and an empty list both count as zero real pages.
     */
    @Override
    public int getRealCount() {
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }

    public void updata(List<T> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }
}
