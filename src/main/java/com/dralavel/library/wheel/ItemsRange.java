/*
 * Immutable range of first..first+count-1, inclusive at both ends. For example, (3, 4) contains 3
 * to 6. A count of 0 makes getLast first-1, so contains is false for every index.
 */
package com.dralavel.library.wheel;

/**
 * 条目的范围: 从 first 开始的 count 个条目下标. 无参构造的范围是空的.
 */
public class ItemsRange {

    private final int first;
    private final int count;

    public ItemsRange() {
        this(0, 0);
    }

    public ItemsRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return first + count - 1;
    }

    public int getCount() {
        return count;
    }

    public boolean contains(int index) {
        return index >= first && index <= getLast();
    }
}
