/*
 * Draws the items of a WheelAdapter at offsets computed from one float, scrollPos, so drawing
 * needs no child views. Drags move scrollPos directly through the GestureDetector. Flings and
 * snaps run on an OverScroller, and computeScroll copies the scroller's position back on each
 * frame while settling is true. If the scroller finishes away from an item boundary, another snap
 * starts; once on a boundary, the item there becomes selectedItem and the listener is called.
 * setCurrentItem and measureItemHeight rewrite scrollPos directly so the selected item stays
 * centered.
 */
package com.meltavel.sc.componentservice.view.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.meltavel.sc.componentservice.view.wheelview.adapter.WheelAdapter;
import com.meltavel.sc.componentservice.view.wheelview.listener.OnItemSelectedListener;

/**
 * Vertical wheel of texts. The item in the middle, between the two divider lines, is the
 * selected one; dragging or flinging turns the wheel and it settles on the nearest item, then
 * tells the OnItemSelectedListener. A cyclic wheel wraps from the last item to the first.
 */
public class WheelView extends View {

    /**
     * The number of rows the measured height fits; onDraw also paints the partial rows beyond
     * them.
     */
    private static final int VISIBLE_ITEMS = 7;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private boolean alphaGradient;
    private float lineSpacingMultiplier = 1.6f;
    private String label;
    private int textXOffset;
    /**
     * Text height times lineSpacingMultiplier; every row position and the view height are derived
     * from it.
     */
    private float itemHeight;
    /** Scroll position in pixels: item k is in the middle when scrollPos == k * itemHeight. */
    private float scrollPos;
    private int selectedItem;
    /**
     * True while the scroller drives scrollPos after a fling or a snap; computeScroll does nothing
     * when it is false.
     */
    private boolean settling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        setTextSize(16);
        centerPaint.setColor(Color.parseColor("#333333"));
        outPaint.setColor(Color.parseColor("#AAAAAA"));
        dividerPaint.setColor(Color.parseColor("#DDDDDD"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any fling or snap at the current position.
                scroller.forceFinished(true);
                settling = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises scrollPos and
                // brings later items toward the center.
                scrollPos = clampScroll(scrollPos + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int count = getItemsCount();
                // A cyclic wheel gets bounds at half the int range, which leaves it in effect
                // unbounded.
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) ((count - 1) * itemHeight);
                // Velocity is negated to match the sign of distanceY: a fast upward swipe gives a
                // negative velocityY and a rising scrollPos.
                scroller.fling(0, (int) scrollPos, 0, (int) -velocityY, 0, 0, min, max);
                // Set here so that the ACTION_UP ending this fling does not start a snap;
                // computeScroll snaps once the fling stops.
                settling = true;
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Every new adapter starts at item 0, and the listener is not called.
        setCurrentItem(0);
        requestLayout();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    /** Text size in sp. */
    public final void setTextSize(float size) {
        // Example: 16sp at a font scale of 2.0 gives 32px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outPaint.setTextSize(px);
        measureItemHeight();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            // Wider values than 4 spread the items too far for seven to be shown.
            lineSpacingMultiplier = Math.max(1.0f, Math.min(4.0f, multiplier));
            measureItemHeight();
        }
    }

    /** Text put after each item, e.g. a unit. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setTextXOffset(int offset) {
        this.textXOffset = offset;
        invalidate();
    }

    public final int getCurrentItem() {
        return selectedItem;
    }

    public final void setCurrentItem(int index) {
        int count = getItemsCount();
        // Example: with 10 items, index 15 selects 9 and index -3 selects 0.
        selectedItem = count == 0 ? 0 : Math.max(0, Math.min(count - 1, index));
        scroller.forceFinished(true);
        settling = false;
        scrollPos = selectedItem * itemHeight;
        invalidate();
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void measureItemHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // Example: an ascent of -30 and a descent of 8 with multiplier 1.6 give 38 * 1.6 = 60.8px.
        itemHeight = (fm.descent - fm.ascent) * lineSpacingMultiplier;
        // Recomputed so the selected item stays centered when the row height changes.
        scrollPos = selectedItem * itemHeight;
        requestLayout();
        invalidate();
    }

    private float clampScroll(float pos) {
        if (cyclic) {
            return pos;
        }
        int count = getItemsCount();
        // Example: 5 items of 60px keep pos between 0 and 240.
        return Math.max(0, Math.min(Math.max(0, count - 1) * itemHeight, pos));
    }

    private int indexAt(int position) {
        int count = getItemsCount();
        if (count == 0) {
            return -1;
        }
        if (cyclic) {
            // The double modulo keeps the result non-negative: with 12 items, -1 gives 11 and 25
            // gives 1.
            return ((position % count) + count) % count;
        }
        // -1 tells onDraw to skip the row and tells computeScroll to keep the old selection.
        return position >= 0 && position < count ? position : -1;
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        String text = item == null ? "" : item.toString();
        return label == null ? text : text + label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: an itemHeight of 60.8 gives 425px plus padding; resolveSize lets a fixed or
        // smaller limit from the parent win.
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A drag released without a fling snaps to the nearest row. After a fling, settling is
        // already true and the scroller finishes first.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !settling) {
            settleToNearest();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    private void settleToNearest() {
        // Example: with itemHeight 60 and scrollPos 130, rounding gives item 2, so the scroller
        // moves -10px over 200ms to 120.
        int target = Math.round(scrollPos / itemHeight);
        scroller.startScroll(0, (int) scrollPos, 0, (int) (target * itemHeight - scrollPos), 200);
        settling = true;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (!settling) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollPos = clampScroll(scroller.getCurrY());
            postInvalidateOnAnimation();
            return;
        }
        // A fling ends wherever its velocity runs out, usually between rows, so a second snap
        // follows when scrollPos is more than 1px off a row.
        float target = Math.round(scrollPos / itemHeight) * itemHeight;
        if (Math.abs(target - scrollPos) > 1) {
            settleToNearest();
            return;
        }
        settling = false;
        scrollPos = target;
        // On a cyclic wheel, scrollPos may be negative or beyond the last item; indexAt wraps it,
        // so -3 with 12 items gives 9.
        int index = indexAt(Math.round(scrollPos / itemHeight));
        if (index >= 0) {
            selectedItem = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getItemsCount() == 0 || itemHeight == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f + textXOffset;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        // Starts one row above the half-window and covers ten rows, so partly visible rows at both
        // edges are drawn. Example: scrollPos 130 with itemHeight 60 draws positions -2 to 7.
        int first = (int) Math.floor(scrollPos / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // Moves the baseline so the middle of the text sits on y: an ascent of -30 and a descent
        // of 8 give a shift of 11.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        for (int position = first; position <= first + VISIBLE_ITEMS + 2; position++) {
            int index = indexAt(position);
            if (index < 0) {
                continue;
            }
            // Example: position 3, itemHeight 60 and scrollPos 130 place the row 50px below the
            // center.
            float y = centerY + position * itemHeight - scrollPos;
            float distance = Math.abs(y - centerY);
            // Only the row within half an item of the center, the one between the lines, gets the
            // center color.
            Paint paint = distance < itemHeight / 2 ? centerPaint : outPaint;
            int alpha = 255;
            if (alphaGradient) {
                // Fades with distance but never below 20%: 255 at the center, 51 at half the view
                // height or more.
                alpha = (int) (255 * Math.max(0.2f, 1 - distance / (getHeight() / 2f)));
            }
            paint.setAlpha(alpha);
            canvas.drawText(textAt(index), centerX, y + baselineShift, paint);
            // The paints are shared by all rows, so alpha is reset before the next row.
            paint.setAlpha(255);
        }
    }
}
