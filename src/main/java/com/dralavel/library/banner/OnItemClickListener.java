/*
 * A one-method callback, so it can be supplied as a lambda.
 */
package com.dralavel.library.banner;

/**
 * 轮播条目点击监听, position 是数据中的真实下标.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
