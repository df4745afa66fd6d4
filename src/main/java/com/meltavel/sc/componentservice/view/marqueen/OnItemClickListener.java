/*
 * Callback that receives a tapped marquee item's view, data and position.
 */
package com.meltavel.sc.componentservice.view.marqueen;

import android.view.View;

/**
 * Told which item of a marquee was tapped: its view, its data and its position.
 */
public interface OnItemClickListener<V extends View, E> {

    void onItemClickListener(V mView, E mData, int mPosition);
}
