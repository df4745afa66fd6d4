/*
 * Single-method callback whose untyped Object argument the receiver must cast.
 */
package com.meltavel.sc.charge.view.listener;

/**
 * PopupWindow消失前的数据回调
 */
public interface OnDismissListener {
    void onDismiss(Object object);
}
