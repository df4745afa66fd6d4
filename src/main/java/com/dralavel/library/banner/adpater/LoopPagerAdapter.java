/*
 * With two or more items, reports LOOP_TIMES copies of the data and maps each page back to an item
 * by modulo. It also asks its pager to reset whenever its data changes. Subclasses supply
 * getRealCount and a view per item.
 */
package com.dralavel.library.banner.adpater;

import android.view.View;
import android.view.ViewGroup;

import com.dralavel.library.banner.AutoAdapter;
import com.dralavel.library.banner.BannerPagerView;

/**
 * 循环轮播适配器: 多于一页时页数放大 LOOP_TIMES 倍, 每页显示 position % getRealCount() 条数据.
 * 子类只需给出每条数据的视图.
 */
public abstract class LoopPagerAdapter extends AutoAdapter {

    public static final int LOOP_TIMES = 200;

    public BannerPagerView viewPager;

    public LoopPagerAdapter(BannerPagerView viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * @param position 数据中的真实下标
     */
    public abstract View getView(ViewGroup container, int position);

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // For example, 5 items give 1000 pages. A single item gives 1 page, so it cannot loop, and
        // 0 items give 0 pages.
        return realCount > 1 ? realCount * LOOP_TIMES : realCount;
    }

    /**
     * 第一条数据在中间那一轮的位置, 使两个方向都能滑动.
     */
    public int getStartPosition() {
        // For example, 5 items give 5 * 100 = 500, and 500 % 5 = 0. The start page therefore shows
        // the first item, with 500 pages on either side.
        return getCount() > 1 ? getRealCount() * (LOOP_TIMES / 2) : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt on every data change.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Only the pager this adapter is currently set on is reset, and it goes back to the start
        // page on every data change.
        if (viewPager != null && viewPager.getAdapter() == this) {
            viewPager.onDataChanged();
        }
    }
}
