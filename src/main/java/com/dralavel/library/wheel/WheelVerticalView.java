/*
 * Vertical wheel. Items are stacked in a vertical LinearLayout that is measured to the view width
 * less padding on both sides. That layout is drawn translated so the current item sits at the
 * vertical centre, shifted by scrollingOffset while scrolling. doScroll turns whole item heights
 * of offset into a change of current item and keeps the remainder as offset. limitScroll cuts the
 * offset at the ends of a non-cyclic list. getItemsRange gives the indices that must exist as
 * views around the current item.
 */
package com.dralavel.library.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dralavel.library.wheel.scroller.WheelScroller;

/**
 * 竖直方向的滚轮: 条目从上到下排列, 当前条目画在中间.
 */
public class WheelVerticalView extends AbstractWheelView {

    public WheelVerticalView(Context context) {
        super(context);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData(Context context) {
        // Scroll events from this scroller go to scrollingListener.
        scroller = new WheelScroller(context, scrollingListener);
    }

    @Override
    public void setMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Working out the width also measures itemsLayout at its final width before the height is
        // worked out.
        int width = calculateLayoutWidth(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getMode(widthMeasureSpec));
        int height = calculateLayoutHeight(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.getMode(heightMeasureSpec));
        setMeasuredDimension(width, height);
    }

    @Override
    public void createItemsLayout() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    @Override
    public void updateView() {
        rebuildItems();
        // Remeasures the items at the current width with EXACTLY, so the item layout follows the
        // view. The returned width is not needed here.
        calculateLayoutWidth(getWidth(), MeasureSpec.EXACTLY);
        layout(getWidth(), getHeight());
    }

    @Override
    public int calculateLayoutWidth(int width, int mode) {
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The first measure is unconstrained, to learn the natural width of the widest item.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int result;
        if (mode == MeasureSpec.EXACTLY) {
            result = width;
        } else {
            // Items 120 px wide give 120 + 2·PADDING, unless the suggested minimum is larger.
            // AT_MOST then caps the result at the given width.
            result = Math.max(itemsLayout.getMeasuredWidth() + 2 * PADDING, getSuggestedMinimumWidth());
            if (mode == MeasureSpec.AT_MOST && width < result) {
                result = width;
            }
        }
        // The second measure fixes the items at the chosen width minus both paddings, never below
        // 0.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(Math.max(result - 2 * PADDING, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return result;
    }

    @Override
    public int calculateLayoutHeight(int height, int mode) {
        if (mode == MeasureSpec.EXACTLY) {
            return height;
        }
        // EXACTLY returns early. Otherwise the desired height is used, capped at the given height
        // for AT_MOST.
        int desired = getDesiredHeight(itemsLayout);
        return mode == MeasureSpec.AT_MOST ? Math.min(desired, height) : desired;
    }

    @Override
    public void layout(int r, int b) {
        // The items are laid out from the origin. Their place on screen comes from the translate
        // in drawItems.
        itemsLayout.layout(0, 0, r - 2 * PADDING, itemsLayout.getMeasuredHeight());
    }

    @Override
    public void initShadow() {
        if (beginShadow == null) {
            // Each shadow is built once. The top one runs top to bottom and the bottom one bottom
            // to top, so both start at their edge.
            beginShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOWS_COLORS);
        }
        if (endShadow == null) {
            endShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOWS_COLORS);
        }
    }

    @Override
    public void drawItems(Canvas canvas) {
        canvas.save();
        // The current item's top is moved to the middle of the view, then shifted by the offset
        // of the scroll in progress.
        int top = (currentItem - firstItem) * getItemHeight() + (getItemHeight() - getHeight()) / 2;
        canvas.translate(PADDING, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void drawCenterRect(Canvas canvas) {
        // The band is one item high and centred. For example, a 200 px view with 40 px items gives
        // 80..120.
        int center = getHeight() / 2;
        int half = getItemHeight() / 2;
        centerDrawable.setBounds(0, center - half, getWidth(), center + half);
        centerDrawable.draw(canvas);
    }

    @Override
    public void drawShadows(Canvas canvas) {
        // Each shadow covers one and a half items from its edge, for example 60 px for 40 px
        // items.
        int height = (int) (1.5 * getItemHeight());
        beginShadow.setBounds(0, 0, getWidth(), height);
        beginShadow.draw(canvas);
        endShadow.setBounds(0, getHeight() - height, getWidth(), getHeight());
        endShadow.draw(canvas);
    }

    @Override
    public int getOnTouchActionUpItem(MotionEvent event) {
        // Signed item count from the centre to the touch, rounded. For example, y = 170 in a 200
        // px view with 40 px items gives 70/40 = 1.75, so 2 items below. Touches above the centre
        // give negative counts.
        float distance = event.getY() - getHeight() / 2f;
        return Math.round(distance / getItemHeight());
    }

    @Override
    public int getScrollDistance(int itemsOffset) {
        // Items become pixels, keeping the sign.
        return itemsOffset * getItemHeight();
    }

    @Override
    public void limitScroll() {
        // A non-cyclic wheel stops at its ends: no offset past the first or the last item.
        if (isCyclic || viewAdapter == null) {
            return;
        }
        // A positive offset brings earlier items toward the middle, so it is cut at the first
        // item; a negative offset is cut at the last.
        if (currentItem <= 0 && scrollingOffset > 0) {
            scrollingOffset = 0;
        }
        if (currentItem >= viewAdapter.getItemsCount() - 1 && scrollingOffset < 0) {
            scrollingOffset = 0;
        }
    }

    @Override
    public void doScroll(int distance) {
        // With no items there is nothing to move, and count is later used in a modulo.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        int itemHeight = getItemHeight();
        scrollingOffset += distance;
        // Whole items passed, rounded: a positive offset brings earlier items to the middle.
        int passed = Math.round((float) scrollingOffset / itemHeight);
        if (passed == 0) {
            invalidate();
            return;
        }
        // For example, with 40 px items and a distance of 50, the offset becomes 50, passed is
        // round(1.25) = 1, the target is currentItem − 1, and 10 px stays as offset.
        int target = currentItem - passed;
        if (isCyclic) {
            // Wraps in both directions. For example, with count 10, −3 becomes 7 and 12 becomes 2.
            while (target < 0) {
                target += count;
            }
            target %= count;
        } else {
            target = Math.max(0, Math.min(count - 1, target));
            // passed is recomputed after clamping, so only the items actually moved are
            // subtracted. For example, with currentItem 1, offset 120 and 40 px items, the target
            // is 0, passed is 1 and 80 px stays.
            passed = currentItem - target;
        }
        int offset = scrollingOffset - passed * itemHeight;
        // setCurrentItem clears the offset, so the remainder is put back afterwards.
        setCurrentItem(target, false);
        scrollingOffset = offset;
        invalidate();
    }

    @Override
    public ItemsRange getItemsRange() {
        // One extra item on each side shows while the wheel is between two positions.
        int half = visibleItems / 2 + 1;
        // For example, visibleItems 5 gives half 3, the range currentItem−3..currentItem+3, seven
        // indices. It may reach below 0 or past the last item.
        return new ItemsRange(currentItem - half, 2 * half + 1);
    }
}
