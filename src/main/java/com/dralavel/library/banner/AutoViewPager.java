/*
 * Pages through its adapter on a timer and reports single taps as item clicks. Setting the adapter
 * or the play delay (re)starts a java.util.Timer whose AutoPlayTask runs on the timer's own
 * thread. When the pager is shown and untouched for longer than playDelay, the task posts a
 * message to PagerHandler, which advances the page on the handler's looper and wraps to 0.
 * dispatchTouchEvent records lastTouchTime, which the task reads, and feeds the gesture detector;
 * the task and the handler hold the pager only weakly.
 */
package com.dralavel.library.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dralavel.library.banner.magic.ScaleInTransformer;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>描述：自动轮动的ViewPager<br></p>
 * 设置播放间隔时间 {@link #setPlayDelay(int)} 后自动轮播
 */
public class AutoViewPager extends ViewPager {

    /**
     * Current timer, or null after cancelTimer; startTimer cancels and replaces it.
     */
    public Timer timer;//定时器
    /**
     * Written on the UI thread and read on the timer thread; a tick is skipped while now minus
     * this is at most playDelay.
     */
    public long lastTouchTime;//触碰时间
    /**
     * Interval in milliseconds, used both as first delay and as period; zero or less keeps
     * startTimer from scheduling.
     */
    public int playDelay = 0;//播放时间
    public GestureDetector gestureDetector;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the pager.
     */
    public PagerHandler handler = new PagerHandler(this);
    public OnItemClickListener onItemClickListener; //item监听

    public AutoViewPager(Context context) {
        super(context);
        initGestureDetector(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector(context);
    }

    /**
     * 记录触碰时间，并交给手势监听
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded for every event, so a drag pauses autoplay until playDelay ms after its last
        // event.
        lastTouchTime = System.currentTimeMillis();
        gestureDetector.onTouchEvent(ev);
        // The detector's result is ignored, so the normal ViewPager touch handling still runs.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        addOnPageChangeListener(null);
        // Every adapter change also installs ScaleInTransformer, replacing any earlier
        // transformer.
        setPageTransformer(true, new ScaleInTransformer());
        //启动定时器
        startTimer();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置时间间隔
     *
     * @param delay
     */
    public void setPlayDelay(int delay) {
        playDelay = delay;
        // Restarts so a new interval applies at once; before an adapter is set this does nothing,
        // and setAdapter starts the timer later.
        startTimer();
    }

    /**
     * 初始化手势监听
     */
    public final void initGestureDetector(Context context) {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (null != onItemClickListener) {
                    if (getAdapter() instanceof AutoAdapter) {
                        // With an AutoAdapter whose getRealCount() is 3, current item 7 reports 7
                        // % 3 = 1.
                        onItemClickListener.onItemClick(getCurrentItem() % ((AutoAdapter) getAdapter()).getRealCount());
                    } else {
                        onItemClickListener.onItemClick(getCurrentItem());
                    }
                }
                // Returns the superclass result, so the tap is not reported as consumed.
                return super.onSingleTapUp(e);
            }
        });
    }

    /**
     * 销毁定时器
     */
    public final void cancelTimer() {
        if (null != timer) {
            // A cancelled Timer cannot be rescheduled, so the field is cleared and the next
            // startTimer builds a new one.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 启动自动轮播定时器
     */
    public final void startTimer() {
        // Needs a positive delay, an adapter and more than one page; if any is missing an existing
        // timer is left as it is.
        if (playDelay > 0 && getAdapter() != null && getAdapter().getCount() > 1) {
            if (null != timer) {
                // Cancelled first so two timers never tick at once.
                timer.cancel();
            }
            timer = new Timer();
            // For playDelay 3000 the first tick comes after 3 s, then every 3 s.
            timer.schedule(new AutoPlayTask(this), playDelay, playDelay);
        }
    }

    /**
     * 自动轮播任务
     */
    public static class AutoPlayTask extends TimerTask {
        public WeakReference<AutoViewPager> pagerRef;

        public AutoPlayTask(AutoViewPager pager) {
            pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void run() {
            final AutoViewPager pager = pagerRef.get();
            if (pager != null) {
                // Example: playDelay 3000 and a touch 2000 ms ago skips this tick.
                if (pager.isShown() && System.currentTimeMillis() - pager.lastTouchTime > pager.playDelay) {
                    pager.handler.sendEmptyMessage(0);
                }
            } else {
                // The pager has been collected, so this task stops itself.
                cancel();
            }
        }
    }

    /**
     * handler使用静态，并为弱引用
     */
    public static final class PagerHandler extends Handler {
        public WeakReference<AutoViewPager> pagerRef;

        public PagerHandler(AutoViewPager pager) {
            pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            AutoViewPager pager = pagerRef.get();
            if (pager == null) {
                return;
            }
            if (pager.getAdapter() == null) {
                pager.cancelTimer();
                return;
            }
            int current = pager.getCurrentItem() + 1;
            // With 5 pages, current item 4 gives 5, which is not below 5, so the pager wraps to 0.
            pager.setCurrentItem(current >= pager.getAdapter().getCount() ? 0 : current);
            // Stops autoplay once the adapter has shrunk to one page or none.
            if (pager.getAdapter().getCount() <= 1) {
                pager.cancelTimer();
            }
        }
    }
}
