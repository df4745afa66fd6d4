/*
 * An abstract Android wheel picker. It builds a row of item views from a WheelViewAdapter inside
 * an itemsLayout and leaves measuring, layout and drawing to subclasses. Each onMeasure refills
 * the layout around currentItem, loads drawables and then defers to setMeasure. onDraw runs
 * updateView, then drawItems, drawCenterRect and drawShadows. Touches go to the scroller, and its
 * ScrollingListener callbacks shift scrollingOffset through doScroll and limitScroll, then reset
 * it and notify listeners when motion ends. WheelRecycle keeps detached item views between
 * rebuilds, and invalidateWheel chooses between recycling them and dropping them. Subclasses must
 * assign itemsLayout in createItemsLayout and the scroller before any touch.
 */
package com.dralavel.library.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.dralavel.library.R;
import com.dralavel.library.wheel.adapter.WheelViewAdapter;
import com.dralavel.library.wheel.scroller.AbstractWheelScroller;

import java.util.LinkedList;
import java.util.List;

/**
 * Registers itself as a global layout listener so that the first completed layout can mark the
 * current item selected and notify select listeners once.
 */
public abstract class AbstractWheelView extends View implements ViewTreeObserver.OnGlobalLayoutListener {

    public static final int PADDING = 10;
    /**
     * Used by getDesiredHeight and getDesiredWidth. ITEM_OFFSET_PERCENT * size / 50 removes a
     * fifth of one item from the desired size.
     */
    public static final int ITEM_OFFSET_PERCENT = 10;
    public static final int[] SHADOWS_COLORS = new int[]{0xff111111, 0x00AAAAAA, 0x00AAAAAA};

    // 当前的第一个条目.
    public int firstItem;

    // 当前的激活的条目.
    public int currentItem = 0;
    // 可见条目的数量.
    public int visibleItems = 5;
    /**
     * 条目的高度
     */
    public int itemHeight = 0;
    /**
     * 条目的宽度
     */
    public int itemWidth = 0;

    /**
     * 是否显示阴影
     */
    public boolean showShadow = true;
    /**
     * 是否是循环滚动.
     */
    public boolean isCyclic = false;

    // 条目布局
    public LinearLayout itemsLayout;

    // 滚动的偏移量
    public int scrollingOffset;

    /**
     * Only created through initShadow and drawn through drawShadows, which both run only while
     * showShadow is true.
     */
    public GradientDrawable beginShadow;
    public GradientDrawable endShadow;

    // Wheel scrolling
    public boolean scrolling;
    /**
     * Only the horizontal coordinate is kept, so the click test in onTouchEvent measures
     * horizontal movement alone.
     */
    public float touchDownX;  //屏幕Touch的位置

    // 中间选中区域的图片
    public Drawable centerDrawable;
    /**
     * 条目滚动器
     */
    public AbstractWheelScroller scroller;
    /**
     * 条目滚动的监听器
     */
    public AbstractWheelScroller.ScrollingListener scrollingListener = new AbstractWheelScroller.ScrollingListener() {

        @Override
        public void onStarted() {
            // The flag is set before listeners are told, and onFinished uses it to decide whether
            // end notifications are due.
            scrolling = true;
            notifyScrollingListenersAboutStart();
            // No item view shows as selected while the wheel is moving. updateItemSelections
            // restores the mark when the wheel stops.
            clearItemSelections();
        }

        @Override
        public void onScroll(int distance) {
            // The subclass moves scrollingOffset by the pixel distance, and limitScroll then keeps
            // the offset inside its allowed bounds.
            doScroll(distance);

            // 调整条目的偏移,做下限制.
            limitScroll();
        }

        @Override
        public void onFinished() {
            // End notifications fire only if onStarted ran first. Otherwise only the offset is
            // reset.
            if (scrolling) {
                notifyScrollingListenersAboutEnd();
                // Selection views are updated before select listeners run, so a listener that
                // calls findItemView sees the current item already marked.
                updateItemSelections();
                notifySelectListeners(currentItem);
                scrolling = false;
            }

            // Clearing the offset after every finish makes the next draw place items exactly on
            // currentItem.
            scrollingOffset = 0;
            invalidate();
        }

        @Override
        public void onJustify() {
            // A leftover offset of one pixel or less is left alone. Anything larger is handed back
            // to the scroller as a distance to cover.
            if (Math.abs(scrollingOffset) > 1) {
                scroller.scroll(scrollingOffset, 0);
            }
        }
    };


    /**
     * 值改变的监听器.
     */
    public List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

    /**
     * 条目滚动的监听器
     */
    public List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

    /**
     * 条目被点击的监听器
     */
    public List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();

    /**
     * 条目被选择的监听器
     */
    public List<OnWheelSelectedListener> selectListeners = new LinkedList<OnWheelSelectedListener>();

    // 条目的数据适配器
    public WheelViewAdapter viewAdapter;

    public int wheelCenterResource;
    /**
     * A chained assignment, so both resources start as the same drawable. The background is
     * reapplied on every measure, but the center drawable is loaded only once.
     */
    public int wheelBGResource = wheelCenterResource = R.drawable.wheel_val;

    /**
     * 是否是首次进行了尺寸调整
     **/
    public boolean globalLayoutDone = false;

    //复用机制
    public WheelRecycle recycler = new WheelRecycle(this);

    /**
     * A content change recycles the existing item views so they can be reused. Invalidation drops
     * all cached views.
     */
    public DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    public AbstractWheelView(Context context) {
        this(context, null);
    }

    public AbstractWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs from the superclass constructor, so field initializers declared in a subclass
        // have not yet run. Fields of this class, such as the listeners and recycler, are already
        // set.
        initData(context);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 初始化
     */
    public abstract void initData(Context context);

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Items are created before setMeasure so that the subclass can measure real children.
        // initResourcesIfNecessary then runs on every measure pass.
        populateItems();
        initResourcesIfNecessary();
        setMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 计算尺寸
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    public abstract void setMeasure(int widthMeasureSpec, int heightMeasureSpec);


    //填充子条目
    public final void populateItems() {
        // On later passes the existing children are handed to the recycler before the layout is
        // refilled. Only the first pass creates the layout.
        if (itemsLayout != null) {
            recycler.recycleItems(itemsLayout, firstItem, new ItemsRange());
        } else {
            createItemsLayout();
        }

        // The loop covers currentItem ± visibleItems/2 and inserts each view at the front, so
        // children end up in ascending order. For example, currentItem 3 with 5 visible adds
        // 5,4,3,2,1, leaving the order 1..5 and firstItem 1. With 4 visible it still adds five
        // views.
        int scrollOffset = visibleItems / 2;
        for (int index = currentItem + scrollOffset; index >= currentItem - scrollOffset; index--) {
            if (addItem(index, true)) {
                firstItem = index;
            }
        }
    }

    /**
     * 判定对应的索引位置是否是合法的条目.
     *
     * @param item
     * @return
     */
    public final boolean isItemValid(int item) {
        // && binds tighter than ||, so cyclic mode accepts any index once the adapter has items.
        // Otherwise the index must lie in 0..count-1.
        return viewAdapter != null && viewAdapter.getItemsCount() > 0 &&
                (isCyclic || item >= 0 && item < viewAdapter.getItemsCount());
    }

    /**
     * 添加一个条目
     *
     * @param item
     * @param first      是否是首部
     * @return true=条目添加成功
     */
    public final boolean addItem(int item, boolean first) {
        // Returns false only when no view could be produced: no adapter, an empty adapter, or the
        // adapter returning null.
        View view = createItemView(item);

        if (view != null) {
            if (first) {
                // Front insertion keeps the children ordered when callers walk indices downward.
                itemsLayout.addView(view, 0);
            } else {
                itemsLayout.addView(view);
            }
            return true;
        }
        return false;
    }

    /**
     * 创建条目
     *
     * @param item
     * @return
     */
    public final View createItemView(int item) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return null;
        }

        int count = viewAdapter.getItemsCount();
        View view;
        if (!isItemValid(item)) {
            // Out-of-range positions in non-cyclic mode get an untagged empty view, so selection
            // and findItemView skip them.
            view = viewAdapter.getEmptyItem(recycler.getEmptyItem(), itemsLayout);
        } else {
            // Wraps raw indices into range. For example, -7 with 5 items becomes -2, then 3, and %
            // 5 keeps 3. A value of 12 becomes 2.
            while (item < 0) {
                item = count + item;
            }
            int itemIndex = item % count;//保证不大于条目的最大数量
            view = viewAdapter.getItem(itemIndex, recycler.getItem(), itemsLayout);
            // The tag holds the wrapped adapter index. updateItemSelections and findItemView
            // compare against it.
            view.setTag(Integer.valueOf(itemIndex));
        }

        return view;
    }

    /**
     * 创建条目的容器.一个LinearLayout.
     */
    public abstract void createItemsLayout();


    /**
     * 重构条目.
     *
     * @return true if items are rebuilt
     */
    public boolean rebuildItems() {
        boolean updated;
        // The subclass decides which raw indices should currently exist. The rest of the method
        // makes the children match that range.
        ItemsRange ranges = getItemsRange();

        if (itemsLayout != null) {
            // The recycler keeps views inside the range and returns the index of the first child
            // it kept.
            int first = recycler.recycleItems(itemsLayout, firstItem, ranges);
            updated = firstItem != first;
            firstItem = first;
        } else {
            createItemsLayout();
            updated = true;
        }

        if (!updated) {
            // Even with an unchanged first index, a wrong start or child count means the items
            // must count as rebuilt.
            updated = firstItem != ranges.getFirst() || itemsLayout.getChildCount() != ranges.getCount();
        }

        // When the kept block starts inside the range, missing items are prepended one by one down
        // to the range start, stopping at the first index that yields no view. Otherwise counting
        // restarts at the range start.
        if (firstItem > ranges.getFirst() && firstItem <= ranges.getLast()) {
            for (int itemIndex = firstItem - 1; itemIndex >= ranges.getFirst(); itemIndex--) {
                if (!addItem(itemIndex, true)) {
                    break;
                } else {
                    firstItem = itemIndex;
                }
            }
        } else {
            firstItem = ranges.getFirst();
        }

        int offset = firstItem;
        // i starts at the current child count, so each appended item gets index firstItem + i.
        for (int i = itemsLayout.getChildCount(); i < ranges.getCount(); i++) {
            // Leading failures while the layout is still empty shift the first index forward. For
            // example, with range 0..2, if item 0 fails then items 1 and 2 are added and firstItem
            // becomes 1.
            if (!addItem(firstItem + i, false) && itemsLayout.getChildCount() == 0) {
                offset++;
            }
        }
        firstItem = offset;

        return updated;
    }

    /**
     * 更新 Wheel View.
     */
    public abstract void updateView();

    /**
     * 计算布局的宽度.
     *
     * @param width     the layout width
     * @param mode      the layout mode
     * @return the width
     */
    public abstract int calculateLayoutWidth(int width, int mode);

    /**
     * 计算布局的高度.
     *
     * @param height    the layout height
     * @param mode      the layout mode
     * @return the height
     */
    public abstract int calculateLayoutHeight(int height, int mode);

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Passes the view's width and height, not its screen right and bottom coordinates.
        layout(right - left, bottom - top);
    }

    /**
     * 进行布局
     *
     * @param r the right value of this view on screen
     * @param b the bottom value of this view on screen
     */
    public abstract void layout(int r, int b);

    /**
     * getDrawable(int) is deprecated, which is why the warning is suppressed.
     */
    @SuppressWarnings("deprecation")
    public void initResourcesIfNecessary() {
        if (centerDrawable == null) {
            // Loaded only while null, so setWheelCenterResource has no effect once a drawable is
            // loaded.
            centerDrawable = getContext().getResources().getDrawable(wheelCenterResource);
        }
        if (showShadow) {
            // Runs on every measure while shadows are enabled.
            initShadow();
        }
        setBackgroundResource(wheelBGResource);
    }

    public abstract void initShadow();

    @Override
    public void onGlobalLayout() {
        // The listener stays registered, and this flag makes every layout after the first a no-op.
        if (!globalLayoutDone) {
            updateItemSelections();
            notifySelectListeners(currentItem);
            globalLayoutDone = true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Items and the center area are drawn only when the adapter has items. Shadows are drawn
        // even without an adapter.
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            updateView();
            drawItems(canvas);
            drawCenterRect(canvas);
        }

        if (showShadow) {
            drawShadows(canvas);
        }
    }

    /**
     * 绘制条目.
     *
     * @param canvas the canvas for drawing
     */
    public abstract void drawItems(Canvas canvas);

    /**
     * 绘制选中区域.
     *
     * @param canvas the canvas for drawing
     */
    public abstract void drawCenterRect(Canvas canvas);

    /**
     * 绘制shadows.
     *
     * @param canvas the canvas for drawing
     */
    public abstract void drawShadows(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the touch without scrolling when the view is disabled or has no
        // adapter.
        if (!isEnabled() || getViewAdapter() == null) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture once the finger moves.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float distance = event.getX() - touchDownX;
                // A release counts as a click when no scroll is running, or when one is running
                // but the finger moved less than 10 px horizontally. An offset of 0 means the
                // center item and produces no click.
                if (!scrolling) {
                    //当前没有在滚动状态
                    // process the item if it was not scrolling now
                    int offset = getOnTouchActionUpItem(event);
                    if (offset != 0 && isItemValid(currentItem + offset)) {
                        notifyClickListenersAboutClick(currentItem + offset);
                    }
                } else if (Math.abs(distance) < 10) {
                    //小范围移动计做点击事件
                    int offset = getOnTouchActionUpItem(event);
                    if (offset != 0 && isItemValid(currentItem + offset)) {
                        notifyClickListenersAboutClick(currentItem + offset);
                    }
                }
                break;
        }

        // Every event, including a release already handled as a click, still reaches the scroller,
        // and its result decides whether the event was consumed.
        return scroller.onTouchEvent(event);
    }

    /**
     * 计算要偏移的条目的数量.
     *
     * @param event the motion event
     * @return the offset in items
     */
    public abstract int getOnTouchActionUpItem(MotionEvent event);


    /**
     * 通知条目值改变的监听器.
     *
     * @param oldCurrentItem the old value of item
     * @param newCurrentItem the new value of item
     */
    public void notifyChangingListeners(int oldCurrentItem, int newCurrentItem) {
        // The list is iterated directly, so listeners must not add or remove listeners of the same
        // kind during the callback.
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldCurrentItem, newCurrentItem);
        }
    }

    /**
     * 通知点击事件的监听器..
     *
     * @param item the item which was clicked
     */
    public void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickedListener listener : clickingListeners) {
            listener.onItemClicked(this, item);
        }
    }

    /**
     * 通知滚动结束的监听器.
     */
    public void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    /**
     * 通知滚动开始的监听器
     */
    public void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    /**
     * 通知条目被选中的监听器.
     *
     * @param item the item which was seleceted
     */
    public void notifySelectListeners(int item) {
        for (OnWheelSelectedListener listener : selectListeners) {
            listener.onItemSelected(this, item);
        }
    }

    /**
     * 添加用户的点击事件监听器
     *
     * @param listener the OnWheelClickedListener
     */
    public void addClickingListener(OnWheelClickedListener listener) {
        // LinkedList accepts duplicates, so a listener added twice is called twice. Each remove
        // call drops one occurrence.
        clickingListeners.add(listener);
    }

    /**
     * 移除用户的点击事件监听器
     *
     * @param listener the OnWheelClickedListener
     */
    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    /**
     * 添加滚动的监听器.
     *
     * @param listener the OnWheelScrollListener
     */
    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * 移除滚动的监听器
     *
     * @param listener the OnWheelScrollListener
     */
    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    /**
     * 增加条目值改变的监听器
     *
     * @param listener the OnWheelChangedListener
     */
    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * 移除条目的值改变的监听器
     *
     * @param listener the OnWheelChangedListener
     */
    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    /**
     * 增加条目选择监听器.
     *
     * @param listener the OnWheelSelectListener to add
     */
    public void addSelectListener(OnWheelSelectedListener listener) {
        selectListeners.add(listener);
    }

    /**
     * 移除条目选择监听器.
     *
     * @param listener the OnWheelSelectListener to remove
     */
    public void removeSelectListener(OnWheelSelectedListener listener) {
        selectListeners.remove(listener);
    }

    /**
     * Scroll the wheel
     *
     * @param itemsOffset - 需要滚动的条目数
     * @param time        - 滚动时长
     */
    public void scroll(int itemsOffset, int time) {
        // The subclass converts an item count into pixels before the scroller runs.
        int distance = getScrollDistance(itemsOffset);
        scroller.scroll(distance, time);
    }

    public abstract int getScrollDistance(int itemsOffset);

    /**
     * 调整滚动的偏移量.
     */
    public abstract void limitScroll();

    /**
     * 滚动的实现
     *
     * @param distance
     */
    public abstract void doScroll(int distance);

    //----------------------------公共方法实现---------开始--------------------//

    /**
     * @return true = 是否支持循环滚动
     */
    public boolean isCyclic() {
        return isCyclic;
    }

    /**
     * wheel view 是否可循环.
     * wheel is cyclic
     *
     * @param isCyclic
     */
    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        // Cached views are recycled rather than dropped, because only index wrapping changes.
        invalidateWheel(false);
    }

    public void setInterpolator(Interpolator interpolator) {
        // The scroller must already exist.
        scroller.setInterpolator(interpolator);
    }

    /**
     * 获取条目的数据源.
     *
     * @return the current view adapter
     */
    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * 为wheel 设置一个数据适配器. 此操作将会重构所有的条目.
     *
     * @param viewAdapter the view adapter
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (this.viewAdapter != null) {
            // The wheel stops observing the old adapter, so its data changes no longer redraw this
            // wheel.
            this.viewAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.viewAdapter = viewAdapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataSetObserver);
        }
        // Cached views came from the previous adapter, so they are discarded. currentItem is left
        // unchanged.
        invalidateWheel(true);
    }

    /**
     * 设置选中哪个条目
     *
     * @param item - 条目的下标.
     */
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    /**
     * 设置选中哪个条目
     *
     * @param index       - 条目的下标.
     * @param animated if current item should be animated to
     */
    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }

        int itemCount = viewAdapter.getItemsCount();
        // Cyclic mode wraps out-of-range indices, for example -1 to 9 and 23 to 3 with 10 items.
        // Non-cyclic mode ignores the call.
        if (index < 0 || index >= itemCount) {
            if (isCyclic) {
                while (index < 0) {
                    index += itemCount;
                }
                index %= itemCount;
            } else {
                return;
            }
        }
        if (index != currentItem) {
            if (animated) {
                int itemsToScroll = index - currentItem;
                if (isCyclic) {
                    // Distance the other way around the wheel. With 10 items, current 1 and target
                    // 9, the direct move is +8 and the wrap is 10+1-9 = 2. Since 2 < 8, the wheel
                    // scrolls -2 items past index 0.
                    int scroll = itemCount + Math.min(index, currentItem) - Math.max(index, currentItem);
                    if (scroll < Math.abs(itemsToScroll)) {
                        itemsToScroll = itemsToScroll < 0 ? scroll : -scroll;
                    }
                }
                // This path only starts the scroller and does not assign currentItem.
                scroll(itemsToScroll, 0);
            } else {
                // The immediate path resets the offset, switches the item and tells change
                // listeners, but not select listeners.
                scrollingOffset = 0;

                int old = currentItem;
                currentItem = index;

                notifyChangingListeners(old, currentItem);

                invalidate();
            }
        }
    }

    /**
     * 使wheel view 无效
     *
     * @param clearCaches if views caches should be clear
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            // Dropping caches also clears the layout and the offset, so the next measure rebuilds
            // from scratch.
            recycler.clearAll();
            if (itemsLayout != null) {
                itemsLayout.removeAllViews();
            }
            scrollingOffset = 0;
        } else if (itemsLayout != null) {
            // cache all items
            recycler.recycleItems(itemsLayout, firstItem, new ItemsRange());
        }
        invalidate();
    }

    /**
     * 更新条目的选择状态.
     */
    public void updateItemSelections() {

        // Only the first child tagged with currentItem is marked. Other children are not cleared
        // here, because clearItemSelections already runs when scrolling starts.
        if (itemsLayout == null) {
            return;
        }
        int childCount = itemsLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = itemsLayout.getChildAt(i);
            if (itemView.getTag() == null) {
                continue;
            }
            int item = (Integer) itemView.getTag();
            if (item != currentItem) {
                // 当前没有被选择
                continue;
            }
            itemView.setSelected(true);
            if (viewAdapter != null) {
                viewAdapter.updateItem(itemView, true);
            }
            break;
        }
    }

    /**
     * 清除所有的条目的选择状态.
     * Clears selection of all items
     */
    public final void clearItemSelections() {
        // Unlike updateItemSelections, this touches every child, including untagged empty items.
        if (itemsLayout == null) {
            return;
        }
        int childCount = itemsLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View itemView = itemsLayout.getChildAt(i);
            itemView.setSelected(false);
            if (viewAdapter != null) {
                viewAdapter.updateItem(itemView, false);
            }
        }
    }

    /**
     * 返回条目的绘制范围.
     *
     * @return the items range
     */
    public abstract ItemsRange getItemsRange();

    /**
     * 可见条目的数量
     *
     * @return count of visible items
     */
    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * 设置条目可见数量
     *
     * @param count - 条目可见数量.
     */
    public void setVisibleItems(int count) {
        // No relayout is requested, so the new count applies at the next measure.
        visibleItems = count;
    }

    /***
     * 设置WheelView的背景资源
     *
     * @param wheelBackground Resource id.
     */
    public void setWheelBGResource(int wheelBackground) {
        // Applied at the next measure, because initResourcesIfNecessary calls
        // setBackgroundResource on every pass.
        this.wheelBGResource = wheelBackground;
    }

    /**
     * 设置WheelView中间部分的资源
     *
     * @param wheelCenter Resource id.
     */
    public void setWheelCenterResource(int wheelCenter) {
        this.wheelCenterResource = wheelCenter;
    }


    /**
     * 查询下标为 {@code index}的条目的视图
     *
     * @param index 条目的索引位置
     * @return 返回条目不存在或者没有绘制的情况返回null.
     */
    public View findItemView(int index) {
        // Returns the first child whose wrapped index matches, or null when no such child exists,
        // including when the layout has not been created yet.
        if (itemsLayout == null) {
            return null;
        }
        int count = itemsLayout.getChildCount();

        for (int i = 0; i < count; i++) {
            View itemView = itemsLayout.getChildAt(i);
            if (itemView.getTag() == null) {
                continue;
            }
            int tag = ((Integer) itemView.getTag());
            if (tag == index) {
                return itemView;
            }
        }
        return null;
    }

    /**
     * 标识是否显示阴影.
     *
     * @param show
     */
    public void setShowShadow(boolean show) {
        // No redraw is requested, so the change appears on the next draw or measure.
        showShadow = show;
    }

    /**
     * @return 当前条目的高度
     */
    public int getItemHeight() {
        // A non-zero cached value wins. Otherwise the first child's height is read and stored, and
        // while that height is 0 the lookup repeats on later calls.
        if (itemHeight != 0) {
            return itemHeight;
        }

        if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
            itemHeight = itemsLayout.getChildAt(0).getHeight();
            return itemHeight;
        }

        // The fallback is not cached. For example, 300 px with 5 visible items gives 60, and a
        // visibleItems of 0 would divide by zero.
        return getHeight() / visibleItems;
    }

    /**
     * @return 当前条目的宽度
     */
    public int getItemWidth() {
        if (itemWidth != 0) {
            return itemWidth;
        }

        View itemView = null;
        if (itemsLayout != null) {
            itemView = itemsLayout.getChildAt(0);
        }
        if (itemView != null) {
            itemWidth = itemView.getWidth();
            return itemWidth;
        }

        // Same fallback as the height: 400 px with 5 visible items gives 80, uncached.
        return getWidth() / visibleItems;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 获取期望的高度
     *
     * @param itemsLayout the items layout
     * @return the desired height
     */
    public int getDesiredHeight(LinearLayout itemsLayout) {
        if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
            // Measured height is used because this runs during measuring, before real heights
            // exist. It also overwrites the value getItemHeight returns.
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }

        // Shrinks the total by a fifth of one item. For example, 50 px items with 5 visible give
        // 250 - 10 = 240. With no child and no stored height the result is 0, so the suggested
        // minimum applies.
        int desired = itemHeight * visibleItems - ITEM_OFFSET_PERCENT * itemHeight / 50;
        return Math.max(desired, getSuggestedMinimumHeight());
    }

    /**
     * 获取期望的宽度
     *
     * @param itemsLayout the items layout
     * @return the desired width
     */
    public int getDesiredWidth(LinearLayout itemsLayout) {
        if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
            itemWidth = itemsLayout.getChildAt(0).getMeasuredWidth();
        }
        // Same rule as the height: 80 px items with 5 visible give 400 - 16 = 384.
        int desired = itemWidth * visibleItems - ITEM_OFFSET_PERCENT * itemWidth / 50;
        return Math.max(desired, getSuggestedMinimumWidth());
    }

    /**
     * 停止滚动
     */
    public void stopScrolling() {
        scroller.stopScrolling();
    }
    //----------------------------方法实现---------结束------------------------//
}
