/*
 * ViewFlipper that shows a SimpleMF's TextViews one at a time, fading between them every 3000 ms
 * while flipping. setMarqueeFactory replaces all children, and a click on the strip maps the
 * displayed child's index back to the factory's data list before reporting it to the listener.
 */
package com.meltavel.sc.componentservice.view.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One-line notice strip that flips upwards through the texts of a SimpleMF every few seconds.
 * Tapping it tells the OnItemClickListener the item shown.
 */
public class SimpleMarqueeView<E> extends ViewFlipper {

    private SimpleMF<E> factory;
    private OnItemClickListener<TextView, E> onItemClickListener;

    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClick();
            }
        });
    }

    public void setMarqueeFactory(SimpleMF<E> factory) {
        this.factory = factory;
        // Flipping is stopped before the children are swapped and is not restarted here.
        stopFlipping();
        removeAllViews();
        for (TextView view : factory.getMarqueeViews()) {
            // Views already attached to a parent are skipped, because adding them again would
            // throw.
            if (view.getParent() == null) {
                addView(view);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener<TextView, E> listener) {
        this.onItemClickListener = listener;
    }

    private void notifyClick() {
        // With no listener, no factory or no children, the tap is dropped.
        if (onItemClickListener == null || factory == null || getChildCount() == 0) {
            return;
        }
        int position = getDisplayedChild();
        List<E> data = factory.getData();
        // Guards against the child index running past the data, e.g. 3 children over 2 items.
        if (position < data.size()) {
            onItemClickListener.onItemClickListener((TextView) getCurrentView(), data.get(position), position);
        }
    }
}
