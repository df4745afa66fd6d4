package com.meltavel.sc.componentservice.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List row that slides left to show its menu. The first child is the row's content and fills the
 * width; the other children are the menu buttons, laid out to the right of it. The row is driven
 * by OnSwipeItemTouchListener added to the RecyclerView that holds it.
 */
public class SwipeItemLayout extends ViewGroup {

    private final Scroller scroller;
    private int menuWidth;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childWidthSpec = i == 0
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, lp.width);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) {
                menuWidth += child.getMeasuredWidth();
            }
        }
        // Menu buttons take the row's height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getMeasuredHeight() != height) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    public boolean isOpen() {
        return menuWidth > 0 && getScrollX() >= menuWidth;
    }

    public void open() {
        smoothScrollTo(menuWidth);
    }

    public void close() {
        smoothScrollTo(0);
    }

    /** The content view of the row (first child), or null. */
    View getMainView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    void dragBy(int dx) {
        int x = Math.max(0, Math.min(menuWidth, getScrollX() + dx));
        scrollTo(x, 0);
    }

    /** After a drag: open when more than half the menu shows, else close. */
    void settle() {
        if (getScrollX() * 2 >= menuWidth) {
            open();
        } else {
            close();
        }
    }

    private void smoothScrollTo(int x) {
        scroller.abortAnimation();
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        scroller.abortAnimation();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    /**
     * Touch handling for a RecyclerView whose rows are SwipeItemLayouts: a horizontal drag slides
     * the row under the finger, and touching anywhere closes a row that is open (the touch then
     * does nothing else, except on the open row's menu).
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        private SwipeItemLayout openItem;
        private SwipeItemLayout touchedItem;
        private float downX;
        private float downY;
        private float lastX;
        private boolean dragging;
        private boolean consumeUntilUp;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    consumeUntilUp = false;
                    touchedItem = findItem(rv, e.getX(), e.getY());
                    if (openItem != null && !openItem.isOpen() && openItem.getScrollX() == 0) {
                        openItem = null;
                    }
                    if (openItem != null) {
                        if (openItem != touchedItem || inMainView(openItem, e)) {
                            openItem.close();
                            openItem = null;
                            consumeUntilUp = true;
                            return true;
                        }
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (touchedItem == null) {
                        return false;
                    }
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        lastX = e.getX();
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (consumeUntilUp) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (dragging && touchedItem != null) {
                        touchedItem.dragBy((int) (lastX - e.getX()));
                        lastX = e.getX();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && touchedItem != null) {
                        touchedItem.settle();
                        openItem = touchedItem.getScrollX() * 2 >= touchedItem.menuWidth ? touchedItem : null;
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private static SwipeItemLayout findItem(RecyclerView rv, float x, float y) {
            View child = rv.findChildViewUnder(x, y);
            return child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
        }

        private static boolean inMainView(SwipeItemLayout item, MotionEvent e) {
            View main = item.getMainView();
            if (main == null) {
                return false;
            }
            Rect rect = new Rect();
            main.getHitRect(rect);
            rect.offset(item.getLeft() - item.getScrollX(), item.getTop());
            return rect.contains((int) e.getX(), (int) e.getY());
        }
    }
}
