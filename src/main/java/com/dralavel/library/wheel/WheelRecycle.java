/*
 * Pool of item views taken out of a wheel's item layout. recycleItems moves children outside a
 * range into one of two lists, valid or empty, by the wheel's isItemValid. getItem and
 * getEmptyItem hand them out again oldest first. clearAll empties both lists.
 */
package com.dralavel.library.wheel;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * 条目视图的复用池: 移出可见范围的条目视图存起来, 供下次创建条目时复用.
 */
public class WheelRecycle {

    private final AbstractWheelView wheel;
    // 有效条目的视图
    private final List<View> items = new LinkedList<View>();
    // 空条目的视图
    private final List<View> emptyItems = new LinkedList<View>();

    public WheelRecycle(AbstractWheelView wheel) {
        this.wheel = wheel;
    }

    /**
     * 回收 layout 中不在 range 内的子条目.
     *
     * @param layout    条目容器, 第一个子视图的下标是 firstItem
     * @param firstItem 第一个子视图的条目下标
     * @param range     需要保留的范围
     * @return 回收后第一个子视图的条目下标
     */
    public int recycleItems(LinearLayout layout, int firstItem, ItemsRange range) {
        int index = firstItem;
        // i only advances when a child is kept, because a removal shifts the next child into slot
        // i. index advances on every pass.
        for (int i = 0; i < layout.getChildCount(); ) {
            if (!range.contains(index)) {
                View view = layout.getChildAt(i);
                layout.removeViewAt(i);
                if (wheel.isItemValid(index)) {
                    items.add(view);
                } else {
                    emptyItems.add(view);
                }
                // Only removals at the front move the first index. For example, with firstItem 5,
                // children 5..9 and range 6..8, child 5 goes (firstItem becomes 6), 6 to 8 stay
                // and 9 goes, so 6 is returned.
                if (i == 0) {
                    firstItem++;
                }
            } else {
                i++;
            }
            index++;
        }
        return firstItem;
    }

    /**
     * @return 可复用的条目视图, 没有时返回null
     */
    public View getItem() {
        return items.isEmpty() ? null : items.remove(0);
    }

    /**
     * @return 可复用的空条目视图, 没有时返回null
     */
    public View getEmptyItem() {
        return emptyItems.isEmpty() ? null : emptyItems.remove(0);
    }

    public void clearAll() {
        items.clear();
        emptyItems.clear();
    }
}
