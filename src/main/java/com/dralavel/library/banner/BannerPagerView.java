/*
 * Pager that reacts to each adapter change or data change in two steps. First it jumps, without
 * animation, to a loop adapter's start page. Then it starts or cancels the inherited timer
 * according to one flag shared by all banners.
 */
package com.dralavel.library.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

import com.dralavel.library.banner.adpater.LoopPagerAdapter;

/**
 * 循环轮播图: 设置 LoopPagerAdapter 后从中间那一轮的第一页开始, 按 {@link #setIsPlay(boolean)}
 * 自动轮播.
 */
public class BannerPagerView extends AutoViewPager {

    public static final int PLAY_DELAY = 3000;

    // 所有轮播图共用的自动播放开关
    private static boolean isPlay = true;

    public BannerPagerView(Context context) {
        super(context);
    }

    public BannerPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否自动轮播; 下次设置适配器或数据变化时生效.
     */
    public static void setIsPlay(boolean play) {
        isPlay = play;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        onDataChanged();
    }

    /**
     * 数据变化后回到第一页, 并按开关启动或停止轮播.
     */
    public void onDataChanged() {
        if (getAdapter() instanceof LoopPagerAdapter) {
            // Passing false skips the scroll animation, so the jump across hundreds of pages is
            // not shown.
            setCurrentItem(((LoopPagerAdapter) getAdapter()).getStartPosition(), false);
        }
        // isPlay is static, so setIsPlay applies to every banner, each one the next time its data
        // changes.
        if (isPlay) {
            setPlayDelay(PLAY_DELAY);
        } else {
            cancelTimer();
        }
    }
}
