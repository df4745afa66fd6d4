/*
 * Base for banner pager adapters that keep a list of items of type T and inflate one page view per
 * item; subclasses supply getView and read mDatas and mContext. The list can be swapped at runtime
 * through updata, which also refreshes the pager.
 */
package com.meltavel.sc.transaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralavel.library.banner.BannerPagerView;
import com.dralavel.library.banner.adpater.LoopPagerAdapter;

import java.util.List;

/**
 * 轮播图通用Adapter
 */
public abstract class AdBasePagerAdapter<T> extends LoopPagerAdapter {

    public List<T> mDatas;
    public Context mContext;
    public LayoutInflater inflater;

    public AdBasePagerAdapter(BannerPagerView viewPager, Context mContext, List<T> mDatas) {
        super(viewPager);
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    /**
     * Passing false leaves attaching to the caller while the container's layout params still
     * apply.
     */
    public View getLayoutView(ViewGroup container, int layoutId) {
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public int getRealCount() {
        // A null list counts as zero pages, the same as an empty one.
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }

    public void updata(List<T> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }
}
