/*
 * Base pager adapter that adds getRealCount: the number of data items behind a page count that may
 * be larger.
 */
package com.dralavel.library.banner;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 可循环的轮播适配器: getCount 可以大于数据条数, getRealCount 返回数据条数.
 */
public abstract class AutoAdapter extends PagerAdapter {

    public abstract int getRealCount();
}
